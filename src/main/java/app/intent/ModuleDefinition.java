/*
 * Acts as the module-body lambda, passed to the DSL by IntentModules through its single INSTANCE.
 * It registers one factory definition for IntentPresenter on the module it receives.
 */
package app.intent;

import di.definition.InstanceKind;
import di.definition.ServiceDefinition;
import di.module.DiModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class ModuleDefinition extends Lambda implements Function1 {
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    ModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a DiModule; invoke always returns Unit.INSTANCE.
        defineModule((DiModule) obj);
        return Unit.INSTANCE;
    }

    public final void defineModule(DiModule module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");

        // The factory keeps the module so it can resolve IntentProvider from the module's registry
        // when a presenter is requested.
        IntentPresenterFactory factory = new IntentPresenterFactory(module);

        // Binds the IntentPresenter class to the factory above, passing InstanceKind.Factory as its
        // kind.
        ServiceDefinition definition = new ServiceDefinition(
                "", Reflection.getOrCreateKotlinClass(IntentPresenter.class), null, null, InstanceKind.Factory, false, false, null, factory, 140, null);

        // Appends the definition to the module. No IntentProvider lookup happens until the factory
        // is invoked.
        module.getDefinitions().add(definition);
    }
}
