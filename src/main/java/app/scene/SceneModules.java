package app.scene;

import internal.Intrinsics;

import render.SceneScheduler;

import parameter.ParameterLists;

public abstract class SceneModules {

   public static final functions.Function0 sceneModule() {
      return dsl.ModuleDsl.module((String)null, false, false, SceneModuleDefinition.instance, 7, (Object)null);
   }


   /**
    * Returns the positional parameters for a SceneController lookup. ControllerFactory reads them
    * by index: 0 controller, 1 render-thread scheduler, 2 renderer, 3 scene scheduler.
    */
   public static final parameter.ParameterList createSceneController(
         Controller controller,
         threading.Scheduler renderThreadScheduler,
         SceneRenderer sceneRenderer,
         SceneScheduler sceneScheduler) {
      Intrinsics.checkNotNullParameter(controller, "controller");
      Intrinsics.checkNotNullParameter(renderThreadScheduler, "renderThreadScheduler");
      Intrinsics.checkNotNullParameter(sceneRenderer, "sceneRenderer");
      Intrinsics.checkNotNullParameter(sceneScheduler, "sceneScheduler");
      // Reordering these breaks the casts in ControllerFactory.
      return ParameterLists.of(controller, renderThreadScheduler, sceneRenderer, sceneScheduler);
   }
}
