package app.intent;

import d3.p_2;

import m3.k_2;
import m3.l_2;
import m3.o_2;

final class ModuleDefinition extends l_2 implements l3.l_2 {
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    ModuleDefinition() {
        super(1);
    }

    @Override
    public Object c(Object obj) {
        // The argument must be a d4.a_2; c always returns p_2.a.
        defineModule((d4.a_2) obj);
        return p_2.a;
    }

    public final void defineModule(d4.a_2 module) {
        k_2.f(module, "$this$module");

        IntentPresenterFactory factory = new IntentPresenterFactory(module);

        // Binds the IntentPresenter class to the factory above, passing e4.b_2.Factory as its
        // kind.
        e4.a_2 definition = new e4.a_2(
                "", o_2.b(IntentPresenter.class), null, null, e4.b_2.Factory, false, false, null, factory, 140, null);

        module.b().add(definition);
    }
}
