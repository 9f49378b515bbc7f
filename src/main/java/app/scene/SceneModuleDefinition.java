/*
 * Given a DiModule, it adds four definitions, for Presenter, SceneController, ContextProvider and
 * DataSource. Each one is backed by a factory lambda that holds this same module, so when the
 * registry later runs a factory, the factory can resolve its dependencies from that module's
 * registry. SceneModules passes the shared instance as the module body.
 */
package app.scene;

import data.DataSource;

import di.definition.InstanceKind;
import di.definition.ServiceDefinition;
import di.module.DiModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import system.ContextProvider;

/**
 * Singleton configuration lambda handed to module(). It registers the scene definitions on
 * whichever DiModule it receives.
 */
final class SceneModuleDefinition extends Lambda implements Function1 {
   public static final SceneModuleDefinition instance = new SceneModuleDefinition();

   SceneModuleDefinition() {
      super(1);
   }

   @Override
   public Object invoke(Object argument) {
      DiModule module = (DiModule)argument;
      this.configure(module);
      // Function1 has to return a value, so the Unit singleton is returned once configuration is
      // done.
      return Unit.INSTANCE;
   }

   public final void configure(DiModule module) {
      // A null module throws here, before any definition is added.
      Intrinsics.checkNotNullParameter(module, "$this$module");

      PresenterFactory presenterFactory = new PresenterFactory(module);
      // All four definitions share this kind, an empty name and the same remaining constructor
      // arguments; only the class key and the factory lambda differ.
      InstanceKind factory = InstanceKind.Factory;
      ServiceDefinition presenterDefinition = new ServiceDefinition("", Reflection.getOrCreateKotlinClass(Presenter.class), null, null, factory, false, false, null, presenterFactory, 140, null);
      module.getDefinitions().add(presenterDefinition);

      ControllerFactory controllerFactory = new ControllerFactory(module);
      ServiceDefinition controllerDefinition = new ServiceDefinition("", Reflection.getOrCreateKotlinClass(SceneController.class), null, null, factory, false, false, null, controllerFactory, 140, null);
      module.getDefinitions().add(controllerDefinition);

      ContextFactory contextFactory = new ContextFactory(module);
      ServiceDefinition contextDefinition = new ServiceDefinition("", Reflection.getOrCreateKotlinClass(ContextProvider.class), null, null, factory, false, false, null, contextFactory, 140, null);
      module.getDefinitions().add(contextDefinition);

      DataSourceFactory dataSourceFactory = new DataSourceFactory(module);
      ServiceDefinition dataSourceDefinition = new ServiceDefinition("", Reflection.getOrCreateKotlinClass(DataSource.class), null, null, factory, false, false, null, dataSourceFactory, 140, null);
      module.getDefinitions().add(dataSourceDefinition);
   }
}
