/*
 * Writes each density value emitted by ConfigBinder's combined density stream into the
 * configuration, then refreshes the controller while holding the shared configuration lock.
 */
package app.settings;

import app.engine.ParticleConfiguration;
import app.engine.ParticleController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies density updates to the shared configuration under lock.
 */
final class DensityConsumer extends Lambda implements Function1 {
  final Object configurationLock;
  final ParticleConfiguration configuration;
  final ParticleController controller;

  DensityConsumer(Object configurationLock, ParticleConfiguration configuration, ParticleController controller) {
    super(1);
    this.configurationLock = configurationLock;
    this.configuration = configuration;
    this.controller = controller;
  }

  public Object invoke(Object densityObj) {
    applyDensity((Integer) densityObj);
    return Unit.INSTANCE;
  }

  public final void applyDensity(Integer density) {
    // Both steps run inside one synchronized block, so code that synchronizes on the same object
    // cannot run between the density update and the refresh.
    synchronized (configurationLock) {
      Intrinsics.checkNotNull(density);
      configuration.setDensity(density);
      controller.refresh();
    }
  }
}
