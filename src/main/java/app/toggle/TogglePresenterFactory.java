/*
 * Factory lambda the DI module calls with a ParametersHolder to build a new TogglePresenter. It
 * resolves SchedulerProvider and Settings from the module's instance registry, and takes the view
 * from the caller's parameters.
 */
package app.toggle;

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

final class TogglePresenterFactory extends Lambda implements Function1 {
    final DiModule module;

    TogglePresenterFactory(DiModule module) {
        super(1);
        this.module = module;
    }

    @Override
    public Object invoke(Object o) {
        return createPresenter((ParametersHolder) o);
    }

    public final TogglePresenter createPresenter(ParametersHolder it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Each lookup uses an empty qualifier and empty parameters, and runs on every invocation,
        // matching the Factory kind.
        SchedulerProvider schedulers = (SchedulerProvider) Scope.get$default(module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(SchedulerProvider.class), null, ParametersKt.emptyParameters()), null, 2, null);
        Settings settings = (Settings) Scope.get$default(module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(Settings.class), null, ParametersKt.emptyParameters()), null, 2, null);
        // The view is not looked up in the registry, so callers must pass it as parameter 0; any
        // other type fails the cast.
        CheckableView view = (CheckableView) it.get(0);
        return new TogglePresenter(schedulers, settings, view);
    }
}
