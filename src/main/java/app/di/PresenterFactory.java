package app.di;

import app.rx.SchedulerProvider;

import functions.Function1;

import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;

import module.Module;

import parameter.DefinitionParameters;
import parameter.DefinitionParametersKt;

import scope.InstanceRequest;
import scope.Scope;

import settings.SettingsRepository;

import view.SettingsView;

/**
 * Builds a SettingsPresenter from the module container's root scope plus the parameters passed at
 * resolution.
 */
final class PresenterFactory extends Lambda implements Function1 {
    final Module module;

    PresenterFactory(Module module) {
        super(1);
        this.module = module;
    }

    @Override
    public Object invoke(Object p1) {
        return create((DefinitionParameters) p1);
    }

    /**
     * Callers must pass the SettingsView as parameter 0; any other type fails the cast.
     */
    public final SettingsPresenter create(DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(it, "it");

        // Both dependencies are resolved from the root scope each time create runs, not when the
        // module is defined.
        SchedulerProvider schedulers = (SchedulerProvider) Scope.get$default(module.getContainer().getRootScope(), new InstanceRequest("", Reflection.getOrCreateKotlinClass(SchedulerProvider.class), null, DefinitionParametersKt.emptyParameters()), null, 2, null);
        SettingsRepository settings = (SettingsRepository) Scope.get$default(module.getContainer().getRootScope(), new InstanceRequest("", Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, DefinitionParametersKt.emptyParameters()), null, 2, null);

        SettingsView view = (SettingsView) it.get(0);
        return new SettingsPresenter(schedulers, settings, view);
    }
}
