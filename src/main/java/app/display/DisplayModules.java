package app.display;

public abstract class DisplayModules {

    /**
     * Passes the single DisplayModule instance, whose defineDisplay adds the FrameRatePresenter
     * definition.
     */
    public static final l3.a_2 createModule(){
       return f4.a_2.b(null,false,false, DisplayModule.INSTANCE, 7, null);
    }
}
