/*
 * Assembles a SceneController from three kinds of input. Shared services come from the module's
 * instance registry. A PathData, a ContentRepository over the app's content resolver and a
 * PathPainter are built fresh here. Four caller-supplied values are read by position from the
 * parameter holder, in the order SceneModules.createSceneController packs them. The one PathData
 * instance goes to both the painter and the controller, so they work on the same path state.
 */
package app.scene;

import android.content.ContentResolver;

import app.compat.SdkVersionProvider;
import app.rx.SchedulerProvider;
import app.settings.ConfigBinder;

import context.ContextAccess;

import di.module.DiModule;
import di.parameter.ParametersHolder;
import di.parameter.ParametersKt;
import di.scope.InstanceCreationContext;
import di.scope.Scope;

import drawing.PathPainter;

import io.reactivex.Scheduler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import path.PathData;

import render.Renderer;
import render.SceneScheduler;

import service.EventLogger;

final class ControllerFactory extends Lambda implements Function1 {

   final DiModule module;

   ControllerFactory(DiModule module) {
      super(1);
      this.module = module;
   }

   @Override
   public Object invoke(Object params) {
      return this.create((ParametersHolder)params);
   }

   public final SceneController create(ParametersHolder params) {
      Intrinsics.checkNotNullParameter(params, "it");
      // Created up front because it is passed twice below: once into PathPainter and once as the
      // controller's last argument.
      PathData pathData = new PathData();
      SdkVersionProvider sdkVersionProvider = (SdkVersionProvider)Scope.get$default(
            this.module.getRegistry().getInstanceRegistry(),
            new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(SdkVersionProvider.class), null, ParametersKt.emptyParameters()),
            null,
            2,
            null
      );
      // The resolver comes from the module's Android context rather than from the registry, and
      // the null check throws before a null resolver can reach ContentSource.
      ContentResolver contentResolver = ContextAccess.getContext(this.module).getContentResolver();
      Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
      // Holder positions follow createSceneController: get(0) is the controller, get(1) the
      // render-thread scheduler, get(2) the scene renderer and get(3) the scene scheduler. Index 2
      // is read twice, as Renderer for the painter and as SceneRenderer for the controller, so
      // that one object must pass both casts.
      return new SceneController(
            sdkVersionProvider,
            new ContentRepository(
               new ContentSource(contentResolver)
            ),
            (Presenter)Scope.get$default(
               this.module.getRegistry().getInstanceRegistry(),
               new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(Presenter.class), null, ParametersKt.emptyParameters()),
               null,
               2,
               null
            ),
            (ConfigBinder)Scope.get$default(
               this.module.getRegistry().getInstanceRegistry(),
               new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(ConfigBinder.class), null, ParametersKt.emptyParameters()),
               null,
               2,
               null
            ),
            (Controller)params.get(0),
            new PathPainter(
               pathData,
               (SceneScheduler)params.get(3),
               (Renderer)params.get(2)
            ),
            (Scheduler)params.get(1),
            (SceneRenderer)params.get(2),
            (SchedulerProvider)Scope.get$default(
               this.module.getRegistry().getInstanceRegistry(),
               new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(SchedulerProvider.class), null, ParametersKt.emptyParameters()),
               null,
               2,
               null
            ),
            (EventLogger)Scope.get$default(
               this.module.getRegistry().getInstanceRegistry(),
               new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(EventLogger.class), null, ParametersKt.emptyParameters()),
               null,
               2,
               null
            ),
            pathData
      );
   }
}
