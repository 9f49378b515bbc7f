/*
 * Function reference to ParticleConfiguration.setSpeedFactor, bound to the configuration given at
 * construction. ConfigBinder feeds it each speed-factor emission, which invoke narrows to a float,
 * with no lock and no controller refresh.
 */
package app.settings;

import app.engine.ParticleConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Applies speed factor updates to the live configuration.
 */
final class SpeedFactorBinder extends FunctionReferenceImpl implements Function1 {
  SpeedFactorBinder(Object configuration) {
    super(1, configuration, ParticleConfiguration.class, "setSpeedFactor", "setSpeedFactor(F)V", 0);
  }

  public Object invoke(Object speedObj) {
    applySpeedFactor(((Number) speedObj).floatValue());
    return Unit.INSTANCE;
  }

  public final void applySpeedFactor(float speed) {
    ((ParticleConfiguration) this.receiver).setSpeedFactor(speed);
  }
}
