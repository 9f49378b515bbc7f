package app.settings;

import app.engine.ParticleConfiguration;
import app.engine.ParticleController;
import app.preferences.Settings;
import app.rx.SchedulerProvider;

import k2.e_2;
import k2.h_2;

import l3.l_2;

import m3.k_2;

/** Forwards settings streams to the live particle configuration. */
public final class ConfigBinder {
  /**
   * Seeded with 1f. Only the density stream reads this value and combines it with the stored
   * density.
   */
  private final c3.b_2 densityScale = c3.b_2.D(1f);
  private final SchedulerProvider schedulers;

  /**
   * Null before the first bind and after dispose.
   */
  private n2.a_2 subscriptions;

  /**
   * Stores scheduler dependencies used when subscribing to preference streams.
   *
   * @param schedulers provider of the scheduler used for subscribing
   */
  public ConfigBinder(SchedulerProvider schedulers) {
    k_2.f(schedulers, "schedulers");
    this.schedulers = schedulers;
  }

  /**
   * Disposes any active rx subscriptions.
   *
   * Cancels every subscription registered through {@link #bind} and clears the retained reference.
   *
   * @see #bind
   */
  public final void dispose() {
    // Calling this again, or before bind, does nothing further because the field is already null.
    n2.a_2 previous = subscriptions;
    if (previous != null) {
      previous.g();
    }
    subscriptions = null;
  }

  /**
   * Updates the multiplier applied to the density setting.
   *
   * @param scale density multiplier
   */
  public final void pushDensityScale(float scale) {
    // Only density reacts to this value. The other settings are not scaled.
    densityScale.f(scale);
  }

  /**
   * Subscribes to the provided settings and forwards values to the configuration sink.
   *
   * Replaces any previous subscriptions and wires the scaled density, frame delay, line
   * metrics, colour, and speed values through dedicated consumers.
   *
   * @param configuration configuration sink that receives updates
   * @param configurationLock lock guarding configuration mutations
   * @param controller controller refreshed after locked configuration changes
   * @param settings rx-backed settings store that streams preference values
   * @param observeScheduler scheduler that should receive downstream emissions
   */
  public final void bind(
      ParticleConfiguration configuration,
      Object configurationLock,
      ParticleController controller,
      Settings settings,
      h_2 observeScheduler
  ) {
    k_2.f(configuration, "configuration");
    k_2.f(configurationLock, "configurationLock");
    k_2.f(controller, "controller");
    k_2.f(settings, "settings");
    // Every argument is checked before anything is cancelled, so a call that throws here leaves
    // the earlier subscriptions running.
    k_2.f(observeScheduler, "observeScheduler");

    n2.a_2 composite = new n2.a_2();

    // The old set is cancelled before the new one is stored, so a second bind never leaves two
    // streams writing the same configuration.
    n2.a_2 previous = subscriptions;
    if (previous != null) {
      previous.g();
    }
    subscriptions = composite;

    // Density is the stored value multiplied by the current scale, truncated to int.
    e_2 density = e_2.i(
        settings.observeDensity(),
        densityScale.l(),
        (base, multiplier) -> (int) (((Integer) base).intValue() * (Float) multiplier)
    )
        .z(schedulers.io2())
        .t(observeScheduler);
    // For example, density 150 with scale 0.75 gives 112.5, truncated to 112. This consumer takes
    // the lock and refreshes the controller.
    l_2 densityConsumer =
        (l_2)
            new DensityConsumer(
                configurationLock,
                configuration,
                controller
            );
    // Every stream reads preferences on schedulers.io2() and delivers to observeScheduler, so all
    // consumers run there.
    composite.a(
        density.v(
            value -> densityConsumer.c(value)
        )
    );

    // Frame delay, line length, colour and speed factor are written without the lock or a
    // controller refresh. Only density, thickness and speed ratio get both.
    e_2 frameDelay =
        settings.observeFrameDelay()
            .z(schedulers.io2())
            .t(observeScheduler);
    l_2 frameDelayConsumer =
        (l_2)
            new FrameDelayBinder(configuration);
    composite.a(
        frameDelay.v(
            value -> frameDelayConsumer.c(value)
        )
    );

    e_2 lineLength =
        settings.observeLineLength()
            .z(schedulers.io2())
            .t(observeScheduler);
    l_2 lineLengthConsumer =
        (l_2)
            new LineLengthBinder(configuration);
    composite.a(
        lineLength.v(
            value -> lineLengthConsumer.c(value)
        )
    );

    e_2 lineThickness =
        settings.observeLineThickness()
            .z(schedulers.io2())
            .t(observeScheduler);
    l_2 lineThicknessConsumer =
        (l_2)
            new LineThicknessConsumer(
                configurationLock,
                configuration,
                controller
            );
    composite.a(
        lineThickness.v(
            value -> lineThicknessConsumer.c(value)
        )
    );

    e_2 particleColor =
        settings.observeColor()
            .z(schedulers.io2())
            .t(observeScheduler);
    l_2 particleColorConsumer =
        (l_2)
            new ParticleColorConsumer(
                configuration
            );
    composite.a(
        particleColor.v(
            value -> particleColorConsumer.c(value)
        )
    );

    e_2 speedRatio =
        settings.observeSpeedRatio()
            .z(schedulers.io2())
            .t(observeScheduler);
    l_2 speedRatioConsumer =
        (l_2)
            new SpeedRatioConsumer(
                configurationLock,
                configuration,
                controller
            );
    composite.a(
        speedRatio.v(
            value -> speedRatioConsumer.c(value)
        )
    );

    e_2 speedFactor =
        settings.observeSpeedFactor()
            .z(schedulers.io2())
            .t(observeScheduler);
    l_2 speedFactorConsumer =
        (l_2)
            new SpeedFactorBinder(configuration);
    composite.a(
        speedFactor.v(
            value -> speedFactorConsumer.c(value)
        )
    );
  }
}
