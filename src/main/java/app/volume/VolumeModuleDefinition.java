package app.volume;

import di.definition.InstanceKind;
import di.definition.ServiceDefinition;

import functions.UnaryFunction;

import lang.NoResult;

import modules.ServiceModule;

import runtime.Checks;
import runtime.ClassRefs;
import runtime.LambdaBase;

/**
 * Module body that registers how VolumePresenter instances are built. It is shared as the single
 * INSTANCE.
 */
final class VolumeModuleDefinition extends LambdaBase implements UnaryFunction {
    public static final VolumeModuleDefinition INSTANCE;

    VolumeModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        defineModule((ServiceModule) o);
        // The module body produces nothing, so the NoResult marker is returned.
        return NoResult.INSTANCE;
    }

    public final void defineModule(ServiceModule module) {
        Checks.checkNotNullParameter(module, "$this$module");
        VolumePresenterFactory factory = new VolumePresenterFactory(module);
        InstanceKind kind = InstanceKind.Factory;
        // This is an empty-named Factory definition. Construction goes to VolumePresenterFactory,
        // which takes the view from the call parameters.
        ServiceDefinition definition = new ServiceDefinition("", ClassRefs.classOf(VolumePresenter.class), null, null, kind, false, false, null, factory, 140, null);
        module.getDefinitions().add(definition);
    }

    static {
        VolumeModuleDefinition volumeModuleDefinition = new VolumeModuleDefinition();
        INSTANCE = volumeModuleDefinition;
    }
}
