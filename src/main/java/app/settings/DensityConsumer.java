package app.settings;

import app.engine.ParticleConfiguration;
import app.engine.ParticleController;

import d3.p_2;

import m3.k_2;
import m3.l_2;

/**
 * Applies density updates to the shared configuration under lock.
 */
final class DensityConsumer extends l_2 implements l3.l_2 {
  final Object configurationLock;
  final ParticleConfiguration configuration;
  final ParticleController controller;

  DensityConsumer(Object configurationLock, ParticleConfiguration configuration, ParticleController controller) {
    this.configurationLock = configurationLock;
    this.configuration = configuration;
    this.controller = controller;
    super(1);
  }

  /**
   * The value must be an Integer, and the scaled density stream emits ints.
   */
  public Object c(Object densityObj) {
    applyDensity((Integer) densityObj);
    return p_2.a;
  }

  public final void applyDensity(Integer density) {
    // The write and the refresh share one lock, so no other holder of the lock sees the new
    // density before the refresh runs.
    synchronized (configurationLock) {
      k_2.c(density);
      configuration.setDensity(density);
      controller.refresh();
    }
  }
}
