package app.settings;

import app.engine.ParticleConfiguration;

import d3.p_2;

import l3.l_2;

/**
 * Applies speed factor updates to the live configuration.
 */
final class SpeedFactorBinder extends m3.j_2 implements l_2 {
  SpeedFactorBinder(Object configuration) {
    // Binds setSpeedFactor(float) on ParticleConfiguration, with the passed configuration as the
    // receiver.
    super(1, configuration, ParticleConfiguration.class, "setSpeedFactor", "setSpeedFactor(F)V", 0);
  }

  public Object c(Object speedObj) {
    // Any Number is accepted and converted with floatValue.
    applySpeedFactor(((Number) speedObj).floatValue());
    return p_2.a;
  }

  public final void applySpeedFactor(float speed) {
    ((ParticleConfiguration) this.b).setSpeedFactor(speed);
  }
}
