package app.picker;

import di.dsl.ModuleDslKt;

import kotlin.jvm.functions.Function0;

/**
 * Dependency injection module that registers the colour picker presenter.
 */
public abstract class PickerModule {
  public static final Function0 createModule() {
    // The definitions come from ModuleDefinition.INSTANCE, which registers the presenter factory.
    return ModuleDslKt.module$default(null, false, false, ModuleDefinition.INSTANCE, 7, null);
  }
}
