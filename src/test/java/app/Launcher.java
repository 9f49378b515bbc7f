/*
 * Renders the settings activity's window into a bitmap and saves it. It then creates the wallpaper
 * engine, points it at a 720 by 1280 BitmapSurfaceHolder, runs main-looper tasks and saves that
 * holder's bitmap. settle follows each setup so that work posted from other threads reaches the
 * main looper before anything is drawn.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import app.screen.SettingsActivity;
import app.wallpaper.BitmapSurfaceHolder;
import app.wallpaper.LiveWallpaperService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app under Robolectric, opens the settings screen and
 * the wallpaper engine, lets frames run and writes a screenshot of each to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {
    /**
     * Fifty rounds of a 10 ms sleep and a main-looper idle, about half a second in all, give
     * background work time to post results, which idle() then runs.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void save(Bitmap bitmap, String name) throws Exception {
        // The path is relative to the working directory; target must already exist, or
        // FileOutputStream throws FileNotFoundException.
        File file = new File("target", name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
    }

    @Test
    public void start() throws Exception {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        settle();
        View screen = activity.getWindow().getDecorView();
        // The qualifiers give 360 by 640 dp at xhdpi, which is twice density, so the screen is 720
        // by 1280 pixels, the same size as the wallpaper surface. A decor view of zero width or
        // height would make createBitmap throw IllegalArgumentException.
        Bitmap settings = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(settings));
        save(settings, "settings.png");

        WallpaperService.Engine engine = Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        // onCreate receives the engine's own holder. The bitmap-backed holder is handed in only at
        // onSurfaceChanged, with format 0.
        engine.onCreate(engine.getSurfaceHolder());
        settle();
        BitmapSurfaceHolder surface = new BitmapSurfaceHolder(720, 1280);
        engine.onSurfaceChanged(surface, 0, 720, 1280);
        // Each runOneTask runs only the next queued main-looper task, so frames the engine posts
        // for itself are processed one task at a time.
        for (int frame = 0; frame < 120; frame++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        save(surface.bitmap, "wallpaper.png");
        // The engine is destroyed only after the save, so the saved bitmap holds the frames drawn
        // above.
        engine.onDestroy();
    }
}
