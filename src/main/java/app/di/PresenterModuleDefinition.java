/*
 * Module body run on a DiModule: it adds one definition, so the SettingsPresenter class resolves
 * through a PresenterFactory bound to that same module. AppModuleKt passes the shared INSTANCE to
 * the module builder.
 */
package app.di;

import di.definition.InstanceKind;
import di.definition.ServiceDefinition;
import di.module.DiModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class PresenterModuleDefinition extends Lambda implements Function1 {
    public static final PresenterModuleDefinition INSTANCE = new PresenterModuleDefinition();

    PresenterModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object module) {
        define((DiModule) module);
        return Unit.INSTANCE;
    }

    public final void define(DiModule module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");

        PresenterFactory factory = new PresenterFactory(module);
        // Keyed by the SettingsPresenter class with an empty qualifier; the factory above supplies
        // each instance.
        ServiceDefinition definition = new ServiceDefinition("", Reflection.getOrCreateKotlinClass(SettingsPresenter.class), null, null, InstanceKind.Factory, false, false, null, factory, 140, null);
        module.getDefinitions().add(definition);
    }
}
