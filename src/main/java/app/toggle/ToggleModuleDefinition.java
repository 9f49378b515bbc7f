/*
 * Module body that registers a single Factory-kind definition for TogglePresenter. The definition
 * carries a TogglePresenterFactory bound to the same module, so lookups made while creating an
 * instance go through that module's registry.
 */
package app.toggle;

import di.definition.InstanceKind;
import di.definition.ServiceDefinition;
import di.module.DiModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class ToggleModuleDefinition extends Lambda implements Function1 {
    public static final ToggleModuleDefinition INSTANCE = new ToggleModuleDefinition();

    ToggleModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        defineModule((DiModule) o);
        return Unit.INSTANCE;
    }

    public final void defineModule(DiModule module) {
        // The receiver module must be non-null; this throws before anything is registered.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        TogglePresenterFactory factory = new TogglePresenterFactory(module);
        InstanceKind kind = InstanceKind.Factory;
        // The definition pairs the TogglePresenter class, under an empty qualifier, with the
        // factory lambda that builds instances.
        ServiceDefinition definition = new ServiceDefinition("", Reflection.getOrCreateKotlinClass(TogglePresenter.class), null, null, kind, false, false, null, factory, 140, null);
        // Adding the definition to the module's list is what makes TogglePresenter resolvable once
        // the module is loaded.
        module.getDefinitions().add(definition);
    }
}
