package app.settings;

import app.engine.ParticleConfiguration;

import d3.p_2;

import l3.l_2;

/**
 * Forwards line length updates into the live configuration.
 */
final class LineLengthBinder extends m3.j_2 implements l_2 {
  LineLengthBinder(Object configuration) {
    // Binds setLineLength(float) on ParticleConfiguration, with the passed configuration as the
    // receiver.
    super(1, configuration, ParticleConfiguration.class, "setLineLength", "setLineLength(F)V", 0);
  }

  public Object c(Object lengthObj) {
    // Any Number is accepted and converted with floatValue, so an Integer 40 becomes 40.0f.
    applyLineLength(((Number) lengthObj).floatValue());
    return p_2.a;
  }

  public final void applyLineLength(float length) {
    ((ParticleConfiguration) this.b).setLineLength(length);
  }
}
