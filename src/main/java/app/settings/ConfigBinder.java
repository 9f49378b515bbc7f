package app.settings;

import app.engine.ParticleConfiguration;
import app.engine.ParticleController;
import app.preferences.Settings;
import app.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Forwards settings streams to the live particle configuration. */
public final class ConfigBinder {
  /**
   * Seeded with 1f. Only the density stream reads this value and combines it with the stored
   * density.
   */
  private final BehaviorSubject densityScale = BehaviorSubject.createDefault(1f);
  private final SchedulerProvider schedulers;

  /**
   * Null before the first bind and after dispose.
   */
  private CompositeDisposable subscriptions;

  /**
   * Stores scheduler dependencies used when subscribing to preference streams.
   *
   * @param schedulers provider of the scheduler used for subscribing
   */
  public ConfigBinder(SchedulerProvider schedulers) {
    Intrinsics.checkNotNullParameter(schedulers, "schedulers");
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
    CompositeDisposable previous = subscriptions;
    if (previous != null) {
      previous.dispose();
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
    densityScale.onNext(scale);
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
      Scheduler observeScheduler
  ) {
    Intrinsics.checkNotNullParameter(configuration, "configuration");
    Intrinsics.checkNotNullParameter(configurationLock, "configurationLock");
    Intrinsics.checkNotNullParameter(controller, "controller");
    Intrinsics.checkNotNullParameter(settings, "settings");
    // Every argument is checked before anything is cancelled, so a call that throws here leaves
    // the earlier subscriptions running.
    Intrinsics.checkNotNullParameter(observeScheduler, "observeScheduler");

    CompositeDisposable composite = new CompositeDisposable();

    // The old set is cancelled before the new one is stored, so a second bind never leaves two
    // streams writing the same configuration.
    CompositeDisposable previous = subscriptions;
    if (previous != null) {
      previous.dispose();
    }
    subscriptions = composite;

    // Density is the stored value multiplied by the current scale, truncated to int.
    Observable density = Observable.combineLatest(
        settings.observeDensity(),
        densityScale.hide(),
        (base, multiplier) -> (int) (((Integer) base).intValue() * (Float) multiplier)
    )
        .subscribeOn(schedulers.io())
        .observeOn(observeScheduler);
    // For example, density 150 with scale 0.75 gives 112.5, truncated to 112. This consumer takes
    // the lock and refreshes the controller.
    Function1 densityConsumer =
        new DensityConsumer(
            configurationLock,
            configuration,
            controller
        );
    // Every stream reads preferences on schedulers.io() and delivers to observeScheduler, so all
    // consumers run there.
    composite.add(
        density.subscribe(
            value -> densityConsumer.invoke(value)
        )
    );

    // Frame delay, line length, colour and speed factor are written without the lock or a
    // controller refresh. Only density, thickness and speed ratio get both.
    Observable frameDelay =
        settings.observeFrameDelay()
            .subscribeOn(schedulers.io())
            .observeOn(observeScheduler);
    Function1 frameDelayConsumer =
        new FrameDelayBinder(configuration);
    composite.add(
        frameDelay.subscribe(
            value -> frameDelayConsumer.invoke(value)
        )
    );

    Observable lineLength =
        settings.observeLineLength()
            .subscribeOn(schedulers.io())
            .observeOn(observeScheduler);
    Function1 lineLengthConsumer =
        new LineLengthBinder(configuration);
    composite.add(
        lineLength.subscribe(
            value -> lineLengthConsumer.invoke(value)
        )
    );

    Observable lineThickness =
        settings.observeLineThickness()
            .subscribeOn(schedulers.io())
            .observeOn(observeScheduler);
    Function1 lineThicknessConsumer =
        new LineThicknessConsumer(
            configurationLock,
            configuration,
            controller
        );
    composite.add(
        lineThickness.subscribe(
            value -> lineThicknessConsumer.invoke(value)
        )
    );

    Observable particleColor =
        settings.observeColor()
            .subscribeOn(schedulers.io())
            .observeOn(observeScheduler);
    Function1 particleColorConsumer =
        new ParticleColorConsumer(
            configuration
        );
    composite.add(
        particleColor.subscribe(
            value -> particleColorConsumer.invoke(value)
        )
    );

    Observable speedRatio =
        settings.observeSpeedRatio()
            .subscribeOn(schedulers.io())
            .observeOn(observeScheduler);
    Function1 speedRatioConsumer =
        new SpeedRatioConsumer(
            configurationLock,
            configuration,
            controller
        );
    composite.add(
        speedRatio.subscribe(
            value -> speedRatioConsumer.invoke(value)
        )
    );

    Observable speedFactor =
        settings.observeSpeedFactor()
            .subscribeOn(schedulers.io())
            .observeOn(observeScheduler);
    Function1 speedFactorConsumer =
        new SpeedFactorBinder(configuration);
    composite.add(
        speedFactor.subscribe(
            value -> speedFactorConsumer.invoke(value)
        )
    );
  }
}
