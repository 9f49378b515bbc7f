/*
 * Registers how the injection module builds a FrameRatePresenter. Invoking the singleton on a
 * DiModule adds one definition of kind Factory, whose creator is a DisplayPresenterFactory bound
 * to that same module.
 */
package app.display;

import di.definition.InstanceKind;
import di.definition.ServiceDefinition;
import di.module.DiModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class DisplayModule extends Lambda implements Function1 {

    public final static DisplayModule INSTANCE = new DisplayModule();

    DisplayModule(){
        super(1);
    }

    /**
     * A receiver that is not a DiModule throws ClassCastException.
     */
    @Override
    public Object invoke(Object receiver) {
        this.defineDisplay((DiModule) receiver);
        return Unit.INSTANCE;
    }

    public final void defineDisplay(DiModule module){
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // The factory keeps this module so that each later create call can look up the presenter's
        // other dependencies in the module registry.
        DisplayPresenterFactory factory = new DisplayPresenterFactory(module);
        InstanceKind kind = InstanceKind.Factory;
        ServiceDefinition definition = new ServiceDefinition("",
                Reflection.getOrCreateKotlinClass(FrameRatePresenter.class), null, null,
                kind,false,false,null,
                factory,140,null);
        // Appending to the list is the only step that registers the definition.
        module.getDefinitions().add(definition);
    }
}
