/*
 * Runs one scene's particles. The constructor builds a ParticleController over the configuration
 * and the path data; start binds setting changes into that configuration; each frame steps the
 * particles within the renderer's size and paints them; and stop ends the binding. The binder
 * writes the configuration on the render scheduler while frame reads it, and configurationLock is
 * shared between them.
 */
package app.scene;

import app.compat.SdkVersionProvider;
import app.engine.ParticleConfiguration;
import app.engine.ParticleController;
import app.preferences.Settings;
import app.rx.SchedulerProvider;
import app.settings.ConfigBinder;

import drawing.PathPainter;

import io.reactivex.Scheduler;

import path.PathData;

import service.EventLogger;

/**
 * One running scene: its particle configuration follows the settings, and each frame moves the
 * particles and paints them. The SDK provider, content repository, presenter, controller,
 * schedulers and logger that ControllerFactory also hands in are not needed for frames.
 */
public final class SceneController {
    /**
     * Created here and shared: the ParticleController reads it and the binder writes it.
     */
    private final ParticleConfiguration configuration = new ParticleConfiguration();
    /**
     * Passed to the binder along with the configuration; frame holds it while the particles step.
     */
    private final Object configurationLock = new Object();
    private final ParticleController particleController;
    private final ConfigBinder configBinder;
    private final PathPainter pathPainter;
    private final Scheduler renderScheduler;
    private final SceneRenderer sceneRenderer;

    public SceneController(SdkVersionProvider sdkVersionProvider, ContentRepository contentRepository, Presenter presenter,
            ConfigBinder configBinder, Controller controller, PathPainter pathPainter, Scheduler renderScheduler,
            SceneRenderer sceneRenderer, SchedulerProvider schedulers, EventLogger eventLogger, PathData pathData) {
        this.configBinder = configBinder;
        this.pathPainter = pathPainter;
        this.renderScheduler = renderScheduler;
        this.sceneRenderer = sceneRenderer;
        this.particleController = new ParticleController(configuration, pathData);
    }

    /**
     * Setting changes reach the configuration on the render scheduler.
     */
    public void start(Settings settings) {
        configBinder.bind(configuration, configurationLock, particleController, settings, renderScheduler);
    }

    /**
     * Moves the particles, then paints them and asks for the next frame after the frame delay.
     */
    public void frame() {
        // Only the step runs under the lock. Painting happens outside it, and the frame delay is
        // read after the lock is released.
        synchronized (configurationLock) {
            particleController.step(sceneRenderer.getWidth(), sceneRenderer.getHeight());
        }
        pathPainter.paint(configuration.getFrameDelay());
    }

    public void stop() {
        configBinder.dispose();
    }
}
