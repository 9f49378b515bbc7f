package app.picker;

import app.preferences.Defaults;
import app.preferences.Settings;
import app.rx.SchedulerProvider;

import di.module.DiModule;
import di.parameter.ParametersHolder;
import di.parameter.ParametersKt;
import di.scope.InstanceCreationContext;
import di.scope.Scope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Resolves the presenter's dependencies from the module and builds it for the given view. */
final class PresenterFactory extends Lambda implements Function1 {
  final DiModule module;

  PresenterFactory(DiModule module) {
    super(1);
    this.module = module;
  }

  @Override
  public Object invoke(Object obj) {
    return createPresenter((ParametersHolder) obj);
  }

  /**
   * Defaults, SchedulerProvider and Settings are each resolved by class from the module's
   * registry, so all three must be registered there before this runs.
   */
  public final ColorPickerPresenter createPresenter(ParametersHolder it) {
    Intrinsics.checkNotNullParameter(it, "it");
    Function0 parameters = ParametersKt.emptyParameters();
    Scope registry = module.getRegistry().getInstanceRegistry();
    KClass defaultsClass = Reflection.getOrCreateKotlinClass(Defaults.class);
    Defaults defaults = (Defaults) Scope.get$default(registry, new InstanceCreationContext("", defaultsClass, null, parameters), null, 2, null);
    Function0 schedulerParams = ParametersKt.emptyParameters();
    Scope schedulerRegistry = module.getRegistry().getInstanceRegistry();
    KClass schedulerClass = Reflection.getOrCreateKotlinClass(SchedulerProvider.class);
    SchedulerProvider schedulers = (SchedulerProvider) Scope.get$default(schedulerRegistry, new InstanceCreationContext("", schedulerClass, null, schedulerParams), null, 2, null);
    Function0 settingsParams = ParametersKt.emptyParameters();
    Scope settingsRegistry = module.getRegistry().getInstanceRegistry();
    KClass settingsClass = Reflection.getOrCreateKotlinClass(Settings.class);
    Settings settings = (Settings) Scope.get$default(settingsRegistry, new InstanceCreationContext("", settingsClass, null, settingsParams), null, 2, null);
    // The view is the first parameter the caller supplies. It must implement PickerContract, or
    // this cast throws.
    PickerContract view = (PickerContract) it.get(0);
    return new  ColorPickerPresenter(
        defaults,
        schedulers,
        settings,
        view
    );
  }
}
