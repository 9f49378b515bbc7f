package app.display;

import d3.p_2;

import m3.k_2;
import m3.l_2;
import m3.o_2;

final class DisplayModule extends l_2 implements l3.l_2 {

    public final static DisplayModule INSTANCE = new DisplayModule();

    DisplayModule(){
        super(1);
    }

    /**
     * A receiver that is not a d4.a_2 throws ClassCastException.
     */
    @Override
    public Object c(Object receiver) {
        this.defineDisplay((d4.a_2) receiver);
        return p_2.a;
    }

    public final void defineDisplay(d4.a_2 $this$module){
        k_2.f($this$module, "$this$module");
        // The factory keeps this module to look up the presenter's dependencies when it is
        // created.
        DisplayPresenterFactory factory = new DisplayPresenterFactory($this$module);
        e4.b_2 kind = e4.b_2.Factory;
        // FrameRatePresenter is registered with kind Factory.
        e4.a_2 definition = new e4.a_2("",
                o_2.b(FrameRatePresenter.class), null, null,
                kind,false,false,null,
                factory,140,null);
        $this$module.b().add(definition);
    }
}
