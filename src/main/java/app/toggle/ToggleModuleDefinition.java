package app.toggle;

import di.definition.InstanceKind;
import di.definition.ServiceDefinition;

import functions.UnaryFunction;

import lang.NoResult;

import modules.ServiceModule;

import runtime.Checks;
import runtime.ClassRefs;
import runtime.LambdaBase;

/**
 * Module body that registers how TogglePresenter instances are built. It is shared as the single
 * INSTANCE.
 */
final class ToggleModuleDefinition extends LambdaBase implements UnaryFunction {
    public static final ToggleModuleDefinition INSTANCE = new ToggleModuleDefinition();

    ToggleModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        defineModule((ServiceModule) o);
        return NoResult.INSTANCE;
    }

    public final void defineModule(ServiceModule module) {
        Checks.checkNotNullParameter(module, "$this$module");
        TogglePresenterFactory factory = new TogglePresenterFactory(module);
        InstanceKind kind = InstanceKind.Factory;
        // This is an empty-named Factory definition. Construction goes to TogglePresenterFactory,
        // which takes the view from the call parameters.
        ServiceDefinition definition = new ServiceDefinition("", ClassRefs.classOf(TogglePresenter.class), null, null, kind, false, false, null, factory, 140, null);
        module.getDefinitions().add(definition);
    }
}
