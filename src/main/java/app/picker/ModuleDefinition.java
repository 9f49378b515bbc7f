package app.picker;

import d3.p_2;

import m3.k_2;
import m3.l_2;
import m3.o_2;

/** Adds a factory definition for {@link ColorPickerPresenter} to a module. */
final class ModuleDefinition extends l_2 implements l3.l_2 {
  /**
   * Holds no state, so one shared instance serves every module.
   */
  public static final ModuleDefinition INSTANCE = new ModuleDefinition();

  ModuleDefinition() {
    super(1);
  }

  public Object c(Object moduleObj) {
    defineModule((d4.a_2) moduleObj);
    return p_2.a;
  }

  public final void defineModule(d4.a_2 module) {
    k_2.f(module, "$this$module");
    PresenterFactory factory = new PresenterFactory(module);
    // Keyed by the ColorPickerPresenter class and marked e4.b_2.Factory. PresenterFactory builds
    // each instance.
    e4.a_2 definition =  new e4.a_2(
        "",
        o_2.b(ColorPickerPresenter.class),
        null,
        null,
        e4.b_2.Factory,
        false,
        false,
        null,
        factory,
        140,
        null
    );
    // The definition is appended to the module's list.
    module.b().add(definition);
  }
}
