/*
 * Runs LiveWallpaperService's engine in both drawing modes under Robolectric. The canvas engine
 * draws into a BitmapSurfaceHolder whose pixels are then counted; the OpenGL engine's renderer is
 * called by hand while a GLES20 shadow records each glDrawArrays. Each test fixes the frame rate
 * at 50 and runs io work on the calling thread, and the EngineScheduler checks show that tasks
 * wait for the engine's GL thread and run there.
 */
package app.wallpaper;

import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import app.App;
import app.preferences.Settings;
import app.rx.EngineScheduler;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.RecordingGles.class)
public class WallpaperTest {
    private final Settings settings = (Settings) ((App) RuntimeEnvironment.getApplication()).getScope().get(Settings.class);

    /** Records the draw calls the OpenGL renderer makes; the host has no GL. */
    @Implements(GLES20.class)
    public static final class RecordingGles {
        /**
         * Static and shared by every test, so each test clears it before drawing.
         */
        static final List<String> draws = new ArrayList<>();

        @Implementation
        protected static void glDrawArrays(int mode, int first, int count) {
            draws.add((mode == GLES20.GL_LINES ? "lines " : "points ") + count);
        }
    }

    @Before
    public void readOnTheTestThread() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        settings.setFrameRate(50);
    }

    @After
    public void resetHooks() {
        RxJavaPlugins.reset();
    }

    private WallpaperService.Engine engine(boolean openGl) {
        // Set before the engine is created, since it decides which engine is made: the GL tests
        // cast the result to GlEngine.
        settings.setOpenGlEnabled(openGl);
        WallpaperService.Engine engine = Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        return engine;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void canvasEngineDrawsParticlesAndTheLinesBetweenThem() {
        WallpaperService.Engine engine = engine(false);
        BitmapSurfaceHolder surface = new BitmapSurfaceHolder(200, 200);
        // Handing the engine the bitmap surface makes it draw; idling the main looper runs the
        // posted frame.
        engine.onSurfaceChanged(surface, 0, 200, 200);
        shadowOf(Looper.getMainLooper()).idle();
        int particle = 0;
        int line = 0;
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                int pixel = surface.bitmap.getPixel(x, y);
                // Pure white pixels count as particles; other pixels with any red count as line
                // pixels, of which there must be more than 1000.
                particle += pixel == Color.WHITE ? 1 : 0;
                line += pixel != Color.WHITE && Color.red(pixel) > 0 ? 1 : 0;
            }
        }
        assertTrue(particle > 0);
        assertTrue(line > 1000);
        engine.onDestroy();
    }

    @Test
    public void openGlEngineReplaysItsSetupOnceTheSurfaceExistsAndDraws() throws Exception {
        settings.setDensity(2);
        settings.setLineLength(1000);
        GlWallpaperService.GlEngine engine = (GlWallpaperService.GlEngine) engine(true);
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // Frames are drawn only when requested, not continuously.
        assertEquals(GLSurfaceView.RENDERMODE_WHEN_DIRTY, engine.renderer.getRenderMode());
        CountDownLatch configured = new CountDownLatch(1);
        // A task put through the engine's scheduler runs after the setup queued before it, so once
        // it has run the configuration is in place.
        new EngineScheduler(engine).scheduleDirect(configured::countDown);
        assertTrue(configured.await(5, TimeUnit.SECONDS));

        // The renderer is taken from the view's private field and driven directly on the test
        // thread with null GL arguments.
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(engine.renderer, "mRenderer");
        RecordingGles.draws.clear();
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 200, 200);
        renderer.onDrawFrame(null);
        assertEquals(List.of("lines 2", "points 2"), RecordingGles.draws);
        engine.onDestroy();
    }

    @Test
    public void engineSchedulerRunsTasksOnTheEnginesQueueOnly() throws Exception {
        GlWallpaperService.GlEngine engine = (GlWallpaperService.GlEngine) engine(true);
        Scheduler.Worker worker = new EngineScheduler(engine).createWorker();
        List<String> ran = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        // Scheduled before the surface exists and disposed before it runs, so it never runs.
        Disposable skipped = worker.schedule(() -> ran.add("disposed"));
        worker.schedule(() -> {
            ran.add(Thread.currentThread().getName());
            done.countDown();
        });
        skipped.dispose();
        try {
            // A delayed schedule is refused with IllegalArgumentException.
            worker.schedule(() -> ran.add("delayed"), 1, TimeUnit.MILLISECONDS);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // Only once the surface exists do queued tasks run, here on a thread whose name starts
        // with GLThread.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1, ran.size());
        assertTrue(ran.get(0), ran.get(0).startsWith("GLThread"));
        engine.onDestroy();
    }
}
