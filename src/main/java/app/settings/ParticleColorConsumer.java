package app.settings;

import app.engine.ParticleConfiguration;

import d3.p_2;

import m3.k_2;
import m3.l_2;

/**
 * Applies a colour update to both particles and lines.
 */
final class ParticleColorConsumer extends l_2 implements l3.l_2 {
  final ParticleConfiguration configuration;

  ParticleColorConsumer(ParticleConfiguration configuration) {
    this.configuration = configuration;
    super(1);
  }

  public Object c(Object colorObj) {
    // The value must be an Integer, or the cast throws.
    applyParticleColor((Integer) colorObj);
    return p_2.a;
  }

  public final void applyParticleColor(Integer color) {
    ParticleConfiguration configuration = this.configuration;
    k_2.c(color);
    // One value sets both the particle and the line colour. There is no lock and no controller
    // refresh here.
    configuration.setParticleColor(color);
    configuration.setLineColor(color);
  }
}
