/*
 * Builds a Presenter for the registry from three services resolved out of the module's instance
 * registry: a Glide RequestManager, an EventLogger and a SchedulerProvider. ControllerFactory
 * looks up Presenter through the same registry, so the SceneController it builds receives its
 * Presenter through this definition.
 */
package app.scene;

import app.rx.SchedulerProvider;

import com.bumptech.glide.RequestManager;

import di.module.DiModule;
import di.parameter.ParametersHolder;
import di.parameter.ParametersKt;
import di.scope.InstanceCreationContext;
import di.scope.Scope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import service.EventLogger;

final class PresenterFactory extends Lambda implements Function1 {

   final DiModule module;

   PresenterFactory(DiModule module) {
      super(1);
      this.module = module;
   }

   @Override
   public Object invoke(Object params) {
      // Untyped entry point used by the registry; it casts the argument and forwards it to create.
      return this.create((ParametersHolder)params);
   }

   public final Presenter create(ParametersHolder params) {
      Intrinsics.checkNotNullParameter(params, "it");
      // Arguments must follow the Presenter constructor order: request manager, then logger, then
      // scheduler provider. None of these three types is registered by SceneModuleDefinition, so
      // other definitions in the registry have to supply them.
      return new Presenter(
            (RequestManager) Scope.get$default(
               this.module.getRegistry().getInstanceRegistry(),
               new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(RequestManager.class), null, ParametersKt.emptyParameters()),
               null,
               2,
               null
            ),
            (EventLogger) Scope.get$default(
               this.module.getRegistry().getInstanceRegistry(),
               new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(EventLogger.class), null, ParametersKt.emptyParameters()),
               null,
               2,
               null
            ),
            (SchedulerProvider) Scope.get$default(
               this.module.getRegistry().getInstanceRegistry(),
               new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(SchedulerProvider.class), null, ParametersKt.emptyParameters()),
               null,
               2,
               null
            )
      );
   }
}
