package app.picker;

import app.preferences.Defaults;
import app.preferences.Settings;
import app.rx.SchedulerProvider;

import m3.k_2;
import m3.l_2;
import m3.o_2;

import w3.g_2;

/** Resolves the presenter's dependencies from the module and builds it for the given view. */
final class PresenterFactory extends l_2 implements l3.l_2 {
  final d4.a_2 module;

  PresenterFactory(d4.a_2 module) {
    this.module = module;
    super(1);
  }

  @Override
  public Object c(Object obj) {
    return createPresenter((x3.a_2) obj);
  }

  /**
   * Defaults, SchedulerProvider and Settings are each resolved by class from the module's
   * registry, so all three must be registered there before this runs.
   */
  public final ColorPickerPresenter createPresenter(x3.a_2 it) {
    k_2.f(it, "it");
    l3.a_2 parameters = x3.b_2.a();
    w3.f_2 registry = module.c().a();
    o3.b_2 defaultsClass = o_2.b(Defaults.class);
    Defaults defaults = (Defaults) w3.f_2.j(registry, new g_2("", defaultsClass, null, parameters), null, 2, null);
    l3.a_2 schedulerParams = x3.b_2.a();
    w3.f_2 schedulerRegistry = module.c().a();
    o3.b_2 schedulerClass = o_2.b(SchedulerProvider.class);
    SchedulerProvider schedulers = (SchedulerProvider) w3.f_2.j(schedulerRegistry, new g_2("", schedulerClass, null, schedulerParams), null, 2, null);
    l3.a_2 settingsParams = x3.b_2.a();
    w3.f_2 settingsRegistry = module.c().a();
    o3.b_2 settingsClass = o_2.b(Settings.class);
    Settings settings = (Settings) w3.f_2.j(settingsRegistry, new g_2("", settingsClass, null, settingsParams), null, 2, null);
    // The view is the first parameter the caller supplies. It must implement PickerContract, or
    // this cast throws.
    PickerContract view = (PickerContract) it.a(0);
    return new  ColorPickerPresenter(
        defaults,
        schedulers,
        settings,
        view
    );
  }
}
