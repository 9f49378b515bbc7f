/*
 * Sets up the app's dependency container when the process starts. onCreate loads the root module
 * and every feature module into one Scope, and getScope hands that Scope to any caller that casts
 * the Application to ScopeHolder. The Scope field exists from construction on, but it holds no
 * definitions until onCreate has run.
 */
package app;

import android.app.Application;

import app.di.AppModuleKt;
import app.display.DisplayModules;
import app.inject.ScopeHolder;
import app.injection.ResolutionContext;
import app.intent.IntentModules;
import app.picker.PickerModule;
import app.scene.SceneModules;
import app.toggle.ToggleDi;
import app.volume.VolumeDi;

import di.property.PropertyResolver;
import di.scope.Scope;
import di.scope.ScopeRegistry;

import java.util.Arrays;

/**
 * Starts the container: the root module and every feature module, resolved from one Scope.
 */
public final class App extends Application implements ScopeHolder {
    private final Scope scope = new Scope();

    @Override
    public void onCreate() {
        super.onCreate();
        // The context ties the Scope to a fresh ScopeRegistry and PropertyResolver, and it is used
        // only for this one load.
        ResolutionContext context = new ResolutionContext(scope, new ScopeRegistry(), new PropertyResolver());
        // RootModule is built with this Application, so its Context binding resolves to the app
        // context.
        scope.loadModules(context, Arrays.asList(
                RootModule.create(this),
                AppModuleKt.appModule(),
                app.settings2.SettingsModule.createModule(),
                app.settings3.SettingsModule.create(),
                app.settings4.AppModule.createModule(),
                PickerModule.createModule(),
                DisplayModules.createModule(),
                IntentModules.createIntentModule(),
                ToggleDi.createModule(),
                VolumeDi.createModule(),
                SceneModules.sceneModule()));
    }

    @Override
    public Scope getScope() {
        return scope;
    }
}
