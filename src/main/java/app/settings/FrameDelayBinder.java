package app.settings;

import app.engine.ParticleConfiguration;

import d3.p_2;

import l3.l_2;

/**
 * Propagates frame delay changes into the live configuration.
 */
final class FrameDelayBinder extends m3.j_2 implements l_2 {
  FrameDelayBinder(Object configuration) {
    // Binds setFrameDelay(int) on ParticleConfiguration, with the passed configuration as the
    // receiver.
    super(1, configuration, ParticleConfiguration.class, "setFrameDelay", "setFrameDelay(I)V", 0);
  }

  public Object c(Object delayObj) {
    // Any Number is accepted, and intValue truncates, so 16.9 becomes 16.
    applyFrameDelay(((Number) delayObj).intValue());
    return p_2.a;
  }

  public final void applyFrameDelay(int delay) {
    ((ParticleConfiguration) this.b).setFrameDelay(delay);
  }
}
