/*
 * Module body that registers a single Factory-kind definition for VolumePresenter. The
 * definition's VolumePresenterFactory keeps a reference to this module, so its dependency lookups
 * use the module's registry.
 */
package app.volume;

import di.definition.InstanceKind;
import di.definition.ServiceDefinition;
import di.module.DiModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class VolumeModuleDefinition extends Lambda implements Function1 {
    public static final VolumeModuleDefinition INSTANCE = new VolumeModuleDefinition();

    VolumeModuleDefinition() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        defineModule((DiModule) o);
        // The module body produces nothing, so the Unit marker is returned.
        return Unit.INSTANCE;
    }

    public final void defineModule(DiModule module) {
        // The receiver module must be non-null; this throws before any definition is created.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        VolumePresenterFactory factory = new VolumePresenterFactory(module);
        InstanceKind kind = InstanceKind.Factory;
        // The definition pairs the VolumePresenter class, under an empty qualifier, with the
        // factory that builds each instance.
        ServiceDefinition definition = new ServiceDefinition("", Reflection.getOrCreateKotlinClass(VolumePresenter.class), null, null, kind, false, false, null, factory, 140, null);
        // Appending the definition to the module's list is the only step that makes it resolvable.
        module.getDefinitions().add(definition);
    }
}
