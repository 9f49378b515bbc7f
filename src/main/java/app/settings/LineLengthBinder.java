/*
 * Function reference to ParticleConfiguration.setLineLength, bound to the configuration given at
 * construction. Each line-length emission from ConfigBinder is narrowed to a float and set
 * directly, with no lock and no controller refresh.
 */
package app.settings;

import app.engine.ParticleConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Forwards line length updates into the live configuration.
 */
final class LineLengthBinder extends FunctionReferenceImpl implements Function1 {
  LineLengthBinder(Object configuration) {
    super(1, configuration, ParticleConfiguration.class, "setLineLength", "setLineLength(F)V", 0);
  }

  public Object invoke(Object lengthObj) {
    applyLineLength(((Number) lengthObj).floatValue());
    return Unit.INSTANCE;
  }

  public final void applyLineLength(float length) {
    ((ParticleConfiguration) this.receiver).setLineLength(length);
  }
}
