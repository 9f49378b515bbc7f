/*
 * Registers how ColorPickerPresenter instances are made. invoke receives the module being built,
 * and defineModule adds one factory-kind ServiceDefinition whose builder is a PresenterFactory
 * that captures that same module.
 */
package app.picker;

import di.definition.InstanceKind;
import di.definition.ServiceDefinition;
import di.module.DiModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/** Adds a factory definition for {@link ColorPickerPresenter} to a module. */
final class ModuleDefinition extends Lambda implements Function1 {
  /**
   * Single shared instance, handed to the module DSL as the module body by
   * PickerModule.createModule.
   */
  public static final ModuleDefinition INSTANCE = new ModuleDefinition();

  ModuleDefinition() {
    super(1);
  }

  public Object invoke(Object moduleObj) {
    defineModule((DiModule) moduleObj);
    return Unit.INSTANCE;
  }

  public final void defineModule(DiModule module) {
    Intrinsics.checkNotNullParameter(module, "$this$module");
    PresenterFactory factory = new PresenterFactory(module);
    // Keyed by the ColorPickerPresenter class and marked InstanceKind.Factory. PresenterFactory
    // builds each instance.
    ServiceDefinition definition =  new ServiceDefinition(
        "",
        Reflection.getOrCreateKotlinClass(ColorPickerPresenter.class),
        null,
        null,
        InstanceKind.Factory,
        false,
        false,
        null,
        factory,
        140,
        null
    );
    // Adding the definition is the only effect here. No presenter is built until the registered
    // PresenterFactory is invoked.
    module.getDefinitions().add(definition);
  }
}
