package app.picker;

import app.preferences.Defaults;
import app.preferences.Settings;
import app.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Connects the colour setting to a PickerContract view. Only the latest subscription is kept, so
 * call unsubscribe before calling subscribe again.
 */
public final class ColorPickerPresenter {
  private final Defaults defaults;
  private final SchedulerProvider schedulers;
  private final Settings settings;
  private final PickerContract view;
  private Disposable disposable;

  /** Stores the defaults, schedulers, settings store and picker view. */
  public ColorPickerPresenter(
      Defaults defaults,
      SchedulerProvider schedulers,
      Settings settings,
      PickerContract view
  ) {
    Intrinsics.checkNotNullParameter(defaults, "defaults");
    Intrinsics.checkNotNullParameter(schedulers, "schedulers");
    Intrinsics.checkNotNullParameter(settings, "settings");
    Intrinsics.checkNotNullParameter(view, "view");
    this.defaults = defaults;
    this.schedulers = schedulers;
    this.settings = settings;
    this.view = view;
  }

  /** Gives nested listeners access to the picker view. */
  public static final PickerContract getView(ColorPickerPresenter presenter) {
    // ColorListener reaches the view through this accessor.
    return presenter.view;
  }

  /** Asks the picker view to close. */
  public final void dismissView() {
    view.close();
  }

  /** Stores the given colour, or the default colour when it is null. */
  public final void applyColor(Integer color) {
    // A null colour stores defaults.defaultColor(), so the setting is reset instead of being left
    // unchanged.
    int resolved = color != null ? color.intValue() : defaults.defaultColor();
    settings.setColor(resolved);
  }

  /** Listens for colour emissions and forwards them to the picker view. */
  public final void subscribe() {
    // Reads run on schedulers.io() and delivery happens on schedulers.mainThread(), so the view's
    // showColor is called on that scheduler.
    Observable observable =
        settings.observeColor()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread());
    final class ColorListener extends Lambda implements Function1 {
      ColorListener() {
        super(1);
      }

      public final void pushColor(Integer it) {
        PickerContract contract = getView(ColorPickerPresenter.this);
        // The Integer is unboxed for showColor(int), so a null value cannot be passed through.
        Intrinsics.checkNotNull(it);
        contract.showColor(it);
      }

      @Override
      public Object invoke(Object obj) {
        pushColor((Integer) obj);
        return Unit.INSTANCE;
      }
    }
    Function1 listener = new ColorListener();
    this.disposable =
        observable.subscribe(
            value -> listener.invoke(value)
        );
  }

  /** Disposes any active subscription to preference updates. */
  public final void unsubscribe() {
    // The reference is not cleared, so a second call invokes dispose() on the same object
    // again.
    Disposable disposableRef = disposable;
    if (disposableRef != null) {
      disposableRef.dispose();
    }
  }
}
