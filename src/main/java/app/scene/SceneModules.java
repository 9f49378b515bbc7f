/*
 * Exposes the scene module for DI setup and a helper that packs the four runtime values a
 * SceneController needs into a parameter holder.
 */
package app.scene;

import di.dsl.ModuleDslKt;
import di.parameter.ParametersHolder;
import di.parameter.ParametersKt;

import io.reactivex.Scheduler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import render.SceneScheduler;

public abstract class SceneModules {

   public static final Function0 sceneModule() {
      // The body is SceneModuleDefinition.instance; the other arguments pass through Kotlin's
      // default-argument bridge.
      return ModuleDslKt.module$default(null, false, false, SceneModuleDefinition.instance, 7, null);
   }


   public static final ParametersHolder createSceneController(
         Controller controller,
         Scheduler renderThreadScheduler,
         SceneRenderer sceneRenderer,
         SceneScheduler sceneScheduler) {
      Intrinsics.checkNotNullParameter(controller, "controller");
      Intrinsics.checkNotNullParameter(renderThreadScheduler, "renderThreadScheduler");
      Intrinsics.checkNotNullParameter(sceneRenderer, "sceneRenderer");
      Intrinsics.checkNotNullParameter(sceneScheduler, "sceneScheduler");
      // This order is the contract ControllerFactory reads by index: 0 controller, 1 scheduler, 2
      // renderer, 3 scene scheduler.
      return ParametersKt.parametersOf(controller, renderThreadScheduler, sceneRenderer, sceneScheduler);
   }
}
