package app.scene;

import core.Unit;

import di.definition.InstanceKind;
import di.definition.ServiceDefinition;

import data.DataSource;

import system.ContextProvider;

import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;

import module.Module;

/**
 * Singleton configuration lambda handed to module(). It registers the scene definitions on
 * whichever Module it receives.
 */
final class SceneModuleDefinition extends Lambda implements functions.Function1 {
   public static final SceneModuleDefinition instance = new SceneModuleDefinition();

   SceneModuleDefinition() {
      super(1);
   }

   @Override
   public Object invoke(Object argument) {
      Module module = (Module)argument;
      this.configure(module);
      return Unit.INSTANCE;
   }

   /**
    * All four definitions use the Factory kind, so every lookup builds a new instance and nothing
    * here is cached between lookups.
    */
   public final void configure(Module module) {
      Intrinsics.checkNotNullParameter(module, "$this$module");

      PresenterFactory presenterFactory = new PresenterFactory(module);
      InstanceKind factory = InstanceKind.Factory;
      ServiceDefinition presenterDefinition = new ServiceDefinition("", Reflection.getOrCreateKotlinClass(Presenter.class), null, null, factory, false, false, null, presenterFactory, 140, null);
      module.getDefinitions().add(presenterDefinition);

      ControllerFactory controllerFactory = new ControllerFactory(module);
      ServiceDefinition controllerDefinition = new ServiceDefinition("", Reflection.getOrCreateKotlinClass(SceneController.class), null, null, factory, false, false, null, controllerFactory, 140, null);
      module.getDefinitions().add(controllerDefinition);

      // ContextProvider is registered in this module because DataSourceFactory resolves it from
      // the same container when building each DataSource.
      ContextFactory contextFactory = new ContextFactory(module);
      ServiceDefinition contextDefinition = new ServiceDefinition("", Reflection.getOrCreateKotlinClass(ContextProvider.class), null, null, factory, false, false, null, contextFactory, 140, null);
      module.getDefinitions().add(contextDefinition);

      DataSourceFactory dataSourceFactory = new DataSourceFactory(module);
      ServiceDefinition dataSourceDefinition = new ServiceDefinition("", Reflection.getOrCreateKotlinClass(DataSource.class), null, null, factory, false, false, null, dataSourceFactory, 140, null);
      module.getDefinitions().add(dataSourceDefinition);
   }
}
