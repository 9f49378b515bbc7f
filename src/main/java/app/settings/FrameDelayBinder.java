/*
 * Function reference to ParticleConfiguration.setFrameDelay, bound to the configuration given at
 * construction. ConfigBinder feeds it each frame-delay emission, which invoke narrows to an int,
 * with no lock and no controller refresh.
 */
package app.settings;

import app.engine.ParticleConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Propagates frame delay changes into the live configuration.
 */
final class FrameDelayBinder extends FunctionReferenceImpl implements Function1 {
  FrameDelayBinder(Object configuration) {
    super(1, configuration, ParticleConfiguration.class, "setFrameDelay", "setFrameDelay(I)V", 0);
  }

  public Object invoke(Object delayObj) {
    applyFrameDelay(((Number) delayObj).intValue());
    return Unit.INSTANCE;
  }

  public final void applyFrameDelay(int delay) {
    ((ParticleConfiguration) this.receiver).setFrameDelay(delay);
  }
}
