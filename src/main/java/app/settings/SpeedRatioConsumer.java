/*
 * Turns each speed-ratio slider value into a speed range and applies it to the configuration, then
 * refreshes the controller, all under the shared configuration lock.
 */
package app.settings;

import app.engine.ParticleConfiguration;
import app.engine.ParticleController;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Translates slider values to speed ranges before updating the configuration.
 */
final class SpeedRatioConsumer extends Lambda implements Function1 {
  final Object configurationLock;
  final ParticleConfiguration configuration;
  final ParticleController controller;

  SpeedRatioConsumer(Object configurationLock, ParticleConfiguration configuration, ParticleController controller) {
    super(1);
    this.configurationLock = configurationLock;
    this.configuration = configuration;
    this.controller = controller;
  }

  public Object invoke(Object ratioObj) {
    applySpeedRatio((Float) ratioObj);
    return Unit.INSTANCE;
  }

  public final void applySpeedRatio(Float ratio) {
    synchronized (configurationLock) {
      Intrinsics.checkNotNull(ratio);
      // LineScale returns one and three times the ratio. For example, 0.5 yields 0.5 and 1.5,
      // which are passed to setSpeedRange as first then second.
      Pair range = LineScale.INSTANCE.computeRange(ratio);
      configuration.setSpeedRange(
          ((Number) range.getFirst()).floatValue(),
          ((Number) range.getSecond()).floatValue()
      );
      // The refresh stays inside the lock, so code synchronizing on the same object never runs
      // between the range update and the refresh.
      controller.refresh();
    }
  }
}
