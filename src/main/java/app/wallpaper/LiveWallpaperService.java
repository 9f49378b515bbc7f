/*
 * Picks a canvas or an OpenGL engine from the stored setting and builds a SceneController for each
 * one through the scope. Each engine serves as the scene's Controller and SceneScheduler:
 * scheduleFrame posts to a main-thread Handler. The engine then either draws on the holder's
 * canvas or requests a GL render that calls frame. Destroying an engine drops pending posts and
 * stops the scene.
 */
package app.wallpaper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import app.canvas.CanvasPainter;
import app.canvas.ShapeDrawer;
import app.gl.GlRenderer;
import app.gl.MultisampleConfigChooser;
import app.inject.ScopeHolder;
import app.preferences.Settings;
import app.preferences.SettingsOpenGL;
import app.rx.EngineScheduler;
import app.scene.Controller;
import app.scene.SceneController;
import app.scene.SceneModules;
import app.scene.SceneRenderer;

import di.scope.InstanceCreationContext;
import di.scope.Scope;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Reflection;

import path.PathData;

import render.Renderer;
import render.SceneScheduler;

/**
 * The particle wallpaper. Each engine runs on the engine stored when it is created: the canvas
 * one on the main thread, or the OpenGL one on its GL thread.
 */
public final class LiveWallpaperService extends GlWallpaperService {
    @Override
    public Engine onCreateEngine() {
        Settings settings = (Settings) scope().get(Settings.class);
        // Read once per engine, so a changed setting applies only to engines created afterwards.
        return settings.isOpenGlEnabled() ? new OpenGlEngine() : new CanvasEngine();
    }

    private Scope scope() {
        return ScopeHolder.Companion.from(this).getScope();
    }

    /**
     * Builds the scene of an engine and binds it to the settings.
     */
    private SceneController startScene(Controller controller, Scheduler renderScheduler, SceneRenderer sceneRenderer,
            SceneScheduler sceneScheduler) {
        // This engine's own controller, schedulers and renderer reach the definition through the
        // request's parameter supplier.
        SceneController scene = (SceneController) scope().get(new InstanceCreationContext("",
                Reflection.getOrCreateKotlinClass(SceneController.class), null,
                () -> SceneModules.createSceneController(controller, renderScheduler, sceneRenderer, sceneScheduler)));
        scene.start((Settings) scope().get(Settings.class));
        return scene;
    }

    /**
     * Draws each frame on the surface's canvas, on the main thread, while visible.
     */
    final class CanvasEngine extends Engine implements Controller, SceneRenderer, Renderer, SceneScheduler {
        /**
         * Frames are posted to the main looper, so the scene's step and the drawing run on the
         * main thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final CanvasPainter painter = new CanvasPainter();
        private final ShapeDrawer drawer = new ShapeDrawer(painter);
        private SceneController scene;
        /**
         * A single Runnable instance lets removeCallbacks cancel any pending frame before another
         * one is posted.
         */
        private final Runnable frame = () -> scene.frame();
        private SurfaceHolder holder;
        private int width;
        private int height;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            scene = startScene(this, AndroidSchedulers.mainThread(), this, this);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.holder = holder;
            this.width = width;
            this.height = height;
            // A new surface size starts drawing at once, replacing any frame already pending.
            scheduleFrame(0);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Pending frames are dropped and holder is cleared, so no frame is posted again until
            // a new surface arrives.
            handler.removeCallbacks(frame);
            this.holder = null;
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            handler.removeCallbacks(frame);
            // When hidden or without a surface, no frame is posted and drawing stops; turning
            // visible again restarts it at once.
            if (visible && holder != null) {
                handler.post(frame);
            }
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(frame);
            // Pending frames are removed before the scene stops, so none runs after its settings
            // binding ends.
            scene.stop();
            super.onDestroy();
        }

        @Override
        public void scheduleFrame(long delayMillis) {
            handler.removeCallbacks(frame);
            handler.postDelayed(frame, delayMillis);
        }

        @Override
        public void draw(PathData pathData) {
            // lockCanvas can return null when the surface cannot be locked, and the frame is then
            // skipped.
            Canvas canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            // Black fills the whole canvas first, because a locked canvas may still hold an older
            // frame.
            canvas.drawColor(Color.BLACK);
            // The painter holds the canvas only while drawing and is cleared afterwards, so it
            // keeps no reference to a posted canvas.
            painter.setCanvas(canvas);
            drawer.draw(pathData);
            painter.setCanvas(null);
            holder.unlockCanvasAndPost(canvas);
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }
    }

    /**
     * Draws with OpenGL when the GL thread renders; frames after the first are requested from the
     * main thread after the frame delay.
     */
    final class OpenGlEngine extends GlEngine implements Controller, SceneScheduler {
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * requestRender only marks the surface dirty; the GL thread then draws, and GlRenderer
         * calls scene.frame there.
         */
        private final Runnable render = this::requestRender;
        private SceneController scene;
        private final GlRenderer glRenderer = new GlRenderer(() -> scene.frame());

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            SettingsOpenGL settingsOpenGL = (SettingsOpenGL) scope().get(SettingsOpenGL.class);
            // Requests an OpenGL ES 2 context. The config chooser gets the stored sample count,
            // parsed from its string form, so a change applies only to engines created later.
            setEglContextVersion(2);
            setEglConfigChooser(new MultisampleConfigChooser(Integer.parseInt(settingsOpenGL.getMultisampling())));
            setRenderer(glRenderer);
            // Rendering happens only when requested, so the delays given to scheduleFrame set the
            // frame rate.
            setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            scene = startScene(this, new EngineScheduler(this), glRenderer, this);
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(render);
            scene.stop();
            if (renderer != null) {
                renderer.release();
            }
            super.onDestroy();
        }

        @Override
        public void scheduleFrame(long delayMillis) {
            handler.removeCallbacks(render);
            handler.postDelayed(render, delayMillis);
        }
    }
}
