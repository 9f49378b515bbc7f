package app.settings;

import app.engine.ParticleConfiguration;
import app.engine.ParticleController;

import d3.i_2;
import d3.p_2;

import m3.k_2;
import m3.l_2;

/**
 * Translates slider values to speed ranges before updating the configuration.
 */
final class SpeedRatioConsumer extends l_2 implements l3.l_2 {
  final Object configurationLock;
  final ParticleConfiguration configuration;
  final ParticleController controller;

  SpeedRatioConsumer(Object configurationLock, ParticleConfiguration configuration, ParticleController controller) {
    this.configurationLock = configurationLock;
    this.configuration = configuration;
    this.controller = controller;
    super(1);
  }

  public Object c(Object ratioObj) {
    // The value must be a Float, or the cast throws.
    applySpeedRatio((Float) ratioObj);
    return p_2.a;
  }

  public final void applySpeedRatio(Float ratio) {
    // Min, max and the refresh are applied under one lock, so no holder of the lock sees a
    // half-updated range.
    synchronized (configurationLock) {
      LineScale lineScale = LineScale.INSTANCE;
      k_2.c(ratio);
      // A ratio of 2 gives a speed range of 2 to 6.
      i_2 range = lineScale.computeRange((ratio).floatValue());
      configuration.setSpeedRange(
          ((Number) range.c()).floatValue(),
          ((Number) range.d()).floatValue()
      );
      controller.refresh();
    }
  }
}
