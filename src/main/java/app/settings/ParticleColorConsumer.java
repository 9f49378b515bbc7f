/*
 * Gives particles and connecting lines the same colour from each colour emission. It takes no lock
 * and does no controller refresh, unlike the density, thickness and speed-ratio consumers.
 */
package app.settings;

import app.engine.ParticleConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies a colour update to both particles and lines.
 */
final class ParticleColorConsumer extends Lambda implements Function1 {
  final ParticleConfiguration configuration;

  ParticleColorConsumer(ParticleConfiguration configuration) {
    super(1);
    this.configuration = configuration;
  }

  public Object invoke(Object colorObj) {
    applyParticleColor((Integer) colorObj);
    return Unit.INSTANCE;
  }

  public final void applyParticleColor(Integer color) {
    // A null emission throws here, so neither setter runs for it.
    Intrinsics.checkNotNull(color);
    configuration.setParticleColor(color);
    configuration.setLineColor(color);
  }
}
