/*
 * Checks that the App's Scope, as built at startup under Robolectric, can produce every presenter,
 * use case and data class the app declares. One proxy from Views serves as every view, so each
 * definition is resolved with the same argument. The frame-rate presenter also takes the App, and
 * the scene controller is built through an explicit InstanceCreationContext.
 */
package app;

import app.di.SettingsPresenter;
import app.display.FrameRatePresenter;
import app.intent.IntentPresenter;
import app.picker.ColorPickerPresenter;
import app.scene.Controller;
import app.scene.Presenter;
import app.scene.SceneController;
import app.scene.SceneModules;
import app.scene.SceneRenderer;
import app.settings2.SettingsUseCase;
import app.settings3.EnginePresenter;
import app.settings3.EngineValueMapper;
import app.settings4.MultisampleLabels;
import app.settings4.SettingsComponents;
import app.settings4.WallpaperChecker;
import app.toggle.TogglePresenter;
import app.volume.VolumePresenter;

import data.DataSource;

import di.scope.InstanceCreationContext;
import di.scope.Scope;

import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import render.SceneScheduler;

import system.ContextProvider;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void theAppsScopeResolvesEveryDefinition() {
        App app = (App) RuntimeEnvironment.getApplication();
        Scope scope = app.getScope();
        Object view = new Views().view;
        for (Class presented : new Class[] {SettingsPresenter.class, IntentPresenter.class, ColorPickerPresenter.class,
                SettingsUseCase.class, app.settings2.SettingsPresenter.class, EnginePresenter.class, EngineValueMapper.class,
                SettingsComponents.class, MultisampleLabels.class, WallpaperChecker.class, TogglePresenter.class,
                VolumePresenter.class, Presenter.class, ContextProvider.class, DataSource.class}) {
            // The class is known only at runtime, hence isInstance. A resolution that returns the
            // wrong type, or throws, fails the test.
            assertTrue(presented.isInstance(scope.get(presented, view)));
        }
        // This definition takes the App before the view.
        assertTrue(scope.get(FrameRatePresenter.class, app, view) instanceof FrameRatePresenter);
        // The factory lambda casts the single proxy to three roles, which works because Views
        // implements Controller, SceneRenderer and SceneScheduler. The trampoline scheduler runs
        // its work on the calling thread.
        Object scene = scope.get(new InstanceCreationContext("", Reflection.getOrCreateKotlinClass(SceneController.class), null,
                () -> SceneModules.createSceneController((Controller) view, Schedulers.trampoline(), (SceneRenderer) view,
                        (SceneScheduler) view)));
        assertTrue(scene instanceof SceneController);
    }
}
