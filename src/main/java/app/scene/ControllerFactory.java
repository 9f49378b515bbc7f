package app.scene;

import android.content.ContentResolver;

import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;

import module.Module;

import render.Renderer;
import render.SceneScheduler;

import service.EventLogger;

import parameter.ParameterList;
import parameter.ParameterLists;

import scope.Lookup;
import scope.Scope;

import threading.Scheduler;

import app.settings.ConfigBinder;
import app.compat.SdkVersionProvider;
import context.ContextAccess;
import drawing.PathPainter;
import app.rx.SchedulerProvider;
import path.PathData;

final class ControllerFactory extends Lambda implements functions.Function1 {

   final Module module;

   ControllerFactory(Module module) {
      super(1);
      this.module = module;
   }

   @Override
   public Object invoke(Object params) {
      return this.create((ParameterList)params);
   }

   /**
    * Expects the list built by SceneModules.createSceneController: 0 Controller, 1 Scheduler, 2
    * SceneRenderer, 3 SceneScheduler. A shorter or reordered list fails in the casts below.
    */
   public final SceneController create(ParameterList params) {
      Intrinsics.checkNotNullParameter(params, "it");
      // One PathData goes to both the PathPainter and the SceneController, so they share path
      // state. Creating two would split it.
      PathData pathData = new PathData();
      SdkVersionProvider sdkVersionProvider = (SdkVersionProvider)Scope.get(
            this.module.getContainer().getScope(),
            new Lookup("", Reflection.getOrCreateKotlinClass(SdkVersionProvider.class), null, ParameterLists.emptySupplier()),
            null,
            2,
            null
      );
      // The content resolver comes from the module's context, not from a container lookup. The
      // following check fails fast if it is null.
      ContentResolver contentResolver = ContextAccess.getContext(this.module).getContentResolver();
      Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
      // Index 2 is used both as the painter's Renderer and as the controller's SceneRenderer, so
      // one object must implement both. Presenter is a Factory definition, so each controller gets
      // a fresh presenter.
      return new SceneController(
            sdkVersionProvider,
            new ContentRepository(
               new ContentSource(contentResolver)
            ),
            (Presenter)Scope.get(
               this.module.getContainer().getScope(),
               new Lookup("", Reflection.getOrCreateKotlinClass(Presenter.class), null, ParameterLists.emptySupplier()),
               null,
               2,
               null
            ),
            (ConfigBinder)Scope.get(
               this.module.getContainer().getScope(),
               new Lookup("", Reflection.getOrCreateKotlinClass(ConfigBinder.class), null, ParameterLists.emptySupplier()),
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
            (SchedulerProvider)Scope.get(
               this.module.getContainer().getScope(),
               new Lookup("", Reflection.getOrCreateKotlinClass(SchedulerProvider.class), null, ParameterLists.emptySupplier()),
               null,
               2,
               null
            ),
            (EventLogger)Scope.get(
               this.module.getContainer().getScope(),
               new Lookup("", Reflection.getOrCreateKotlinClass(EventLogger.class), null, ParameterLists.emptySupplier()),
               null,
               2,
               null
            ),
            pathData
      );
   }
}
