/*
 * Applies each line-thickness emission from ConfigBinder to the configuration and then refreshes
 * the controller, both inside the shared configuration lock.
 */
package app.settings;

import app.engine.ParticleConfiguration;
import app.engine.ParticleController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Applies new line thickness values within a lock for configuration mutation.
 */
final class LineThicknessConsumer extends Lambda implements Function1 {
  final Object configurationLock;
  final ParticleConfiguration configuration;
  final ParticleController controller;

  LineThicknessConsumer(Object configurationLock, ParticleConfiguration configuration, ParticleController controller) {
    super(1);
    this.configurationLock = configurationLock;
    this.configuration = configuration;
    this.controller = controller;
  }

  public Object invoke(Object thicknessObj) {
    // The cast requires the stream to emit Float values. An Integer here would throw
    // ClassCastException, unlike the binders that accept any Number.
    applyLineThickness((Float) thicknessObj);
    return Unit.INSTANCE;
  }

  public final void applyLineThickness(Float thickness) {
    synchronized (configurationLock) {
      Intrinsics.checkNotNull(thickness);
      configuration.setLineThickness(thickness);
      // The refresh follows the setter inside the lock, so the controller refreshes after the new
      // thickness is set.
      controller.refresh();
    }
  }
}
