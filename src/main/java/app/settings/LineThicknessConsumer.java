package app.settings;

import app.engine.ParticleConfiguration;
import app.engine.ParticleController;

import d3.p_2;

import m3.k_2;
import m3.l_2;

/**
 * Applies new line thickness values within a lock for configuration mutation.
 */
final class LineThicknessConsumer extends l_2 implements l3.l_2 {
  final Object configurationLock;
  final ParticleConfiguration configuration;
  final ParticleController controller;

  LineThicknessConsumer(Object configurationLock, ParticleConfiguration configuration, ParticleController controller) {
    this.configurationLock = configurationLock;
    this.configuration = configuration;
    this.controller = controller;
    super(1);
  }

  public Object c(Object thicknessObj) {
    // The value must be a Float. Any other Number type throws ClassCastException here.
    applyLineThickness((Float) thicknessObj);
    return p_2.a;
  }

  public final void applyLineThickness(Float thickness) {
    // The thickness write and the controller refresh run under the same lock, so the refresh
    // always follows the new thickness before other holders proceed.
    synchronized (configurationLock) {
      k_2.c(thickness);
      configuration.setLineThickness(thickness);
      controller.refresh();
    }
  }
}
