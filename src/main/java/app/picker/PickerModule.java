package app.picker;

/**
 * Dependency injection module that registers the colour picker presenter.
 */
public abstract class PickerModule {
  public static final l3.a_2 createModule() {
    // The definitions come from ModuleDefinition.INSTANCE, which registers the presenter factory.
    return f4.a_2.b(null, false, false, ModuleDefinition.INSTANCE, 7, null);
  }
}
