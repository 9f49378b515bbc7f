/*
 * Builds a SettingsPresenter each time it is invoked. It resolves the scheduler provider and
 * settings from the registry of the module it holds, and takes the view from the call's
 * parameters. PresenterModuleDefinition creates it with that module and registers it as a
 * definition's factory.
 */
package app.di;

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

import view.SettingsView;

final class PresenterFactory extends Lambda implements Function1 {
    final DiModule module;

    PresenterFactory(DiModule module) {
        super(1);
        this.module = module;
    }

    @Override
    public Object invoke(Object parameters) {
        return create((ParametersHolder) parameters);
    }

    /**
     * The parameters must carry the SettingsView at index 0; the other two dependencies are looked
     * up by class with an empty qualifier and no parameters of their own.
     */
    public final SettingsPresenter create(ParametersHolder it) {
        Intrinsics.checkNotNullParameter(it, "it");

        SchedulerProvider schedulers = (SchedulerProvider) Scope.get$default(module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(SchedulerProvider.class), null, ParametersKt.emptyParameters()), null, 2, null);
        Settings settings = (Settings) Scope.get$default(module.getRegistry().getInstanceRegistry(), new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(Settings.class), null, ParametersKt.emptyParameters()), null, 2, null);

        SettingsView view = (SettingsView) it.get(0);
        return new SettingsPresenter(schedulers, settings, view);
    }
}
