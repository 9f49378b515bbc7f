/*
 * Builds a ColorPickerPresenter on request. invoke casts its argument to ParametersHolder and
 * hands it to createPresenter. That method takes Defaults, SchedulerProvider and Settings from the
 * registry of the module captured at construction, and takes the view from the call's own
 * parameters. The lookups depend on the module passed in by ModuleDefinition.
 */
package app.picker;

import app.preferences.Defaults;
import app.preferences.Settings;
import app.rx.SchedulerProvider;

import di.module.DiModule;
import di.parameter.ParametersHolder;
import di.parameter.ParametersKt;
import di.scope.InstanceCreationContext;
import di.scope.Scope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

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

  public final ColorPickerPresenter createPresenter(ParametersHolder it) {
    Intrinsics.checkNotNullParameter(it, "it");
    // Each dependency is looked up by its class alone, with an empty name string and empty
    // parameters, through the same module registry.
    Defaults defaults = (Defaults) Scope.get$default(module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(Defaults.class), null, ParametersKt.emptyParameters()), null, 2, null);
    SchedulerProvider schedulers = (SchedulerProvider) Scope.get$default(module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(SchedulerProvider.class), null, ParametersKt.emptyParameters()), null, 2, null);
    Settings settings = (Settings) Scope.get$default(module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(Settings.class), null, ParametersKt.emptyParameters()), null, 2, null);
    // The view does not come from the registry. The caller must supply a PickerContract as
    // parameter 0, and any other type there makes this cast throw ClassCastException.
    PickerContract view = (PickerContract) it.get(0);
    return new  ColorPickerPresenter(
        defaults,
        schedulers,
        settings,
        view
    );
  }
}
