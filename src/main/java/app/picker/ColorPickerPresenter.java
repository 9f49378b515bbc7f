package app.picker;

import app.preferences.Defaults;
import app.preferences.Settings;
import app.rx.SchedulerProvider;

import d3.p_2;

import l3.l_2;

import m3.k_2;

/**
 * Connects the colour setting to a PickerContract view. Only the latest subscription is kept, so
 * call unsubscribe before calling subscribe again.
 */
public final class ColorPickerPresenter {
  private final Defaults defaults;
  private final SchedulerProvider schedulers;
  private final Settings settings;
  private final PickerContract view;
  private n2.b_2 disposable;

  /** Stores the defaults, schedulers, settings store and picker view. */
  public ColorPickerPresenter(
      Defaults defaults,
      SchedulerProvider schedulers,
      Settings settings,
      PickerContract view
  ) {
    k_2.f(defaults, "defaults");
    k_2.f(schedulers, "schedulers");
    k_2.f(settings, "settings");
    k_2.f(view, "view");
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
    // Reads run on schedulers.io2() and delivery happens on schedulers.single(), so the view's
    // showColor is called on that scheduler.
    k2.e_2 observable =
        settings.observeColor()
            .z(schedulers.io2())
            .t(schedulers.single());
    final class ColorListener extends m3.l_2 implements l_2 {
      ColorListener() {
        super(1);
      }

      public final void pushColor(Integer it) {
        PickerContract contract = getView(ColorPickerPresenter.this);
        // The Integer is unboxed for showColor(int), so a null value cannot be passed through.
        k_2.c(it);
        contract.showColor(it);
      }

      @Override
      public Object c(Object obj) {
        pushColor((Integer) obj);
        return p_2.a;
      }
    }
    l_2 listener = new ColorListener();
    this.disposable =
        observable.v(
            value -> listener.c(value)
        );
  }

  /** Disposes any active subscription to preference updates. */
  public final void unsubscribe() {
    // The reference is not cleared, so a second call invokes g() on the same object again.
    n2.b_2 disposableRef = disposable;
    if (disposableRef != null) {
      disposableRef.g();
    }
  }
}
