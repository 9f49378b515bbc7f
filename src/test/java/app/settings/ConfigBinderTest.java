/*
 * Checks that ConfigBinder copies Settings changes into a ParticleConfiguration on the scheduler
 * it is given, and only while it holds the given lock. The test holds that lock itself to show an
 * update waits for it, and steps a ParticleController to show the new density reaches the path
 * points.
 */
package app.settings;

import app.App;
import app.engine.ParticleConfiguration;
import app.engine.ParticleController;
import app.preferences.Settings;

import di.scope.Scope;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import path.PathData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigBinderTest {
    @After
    public void resetHooks() {
        RxJavaPlugins.reset();
    }

    @Test
    public void settingChangesReachTheConfigurationUnderTheLock() throws Exception {
        // Setters run on the test thread, while the binder applies changes on Schedulers.single(),
        // another thread, hence the polling in await.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Scope scope = ((App) RuntimeEnvironment.getApplication()).getScope();
        Settings settings = (Settings) scope.get(Settings.class);
        ParticleConfiguration configuration = new ParticleConfiguration();
        PathData pathData = new PathData();
        ParticleController controller = new ParticleController(configuration, pathData);
        Object lock = new Object();
        ((ConfigBinder) scope.get(ConfigBinder.class)).bind(configuration, lock, controller, settings, Schedulers.single());

        settings.setDensity(7);
        settings.setColor(0xFF00FF00);
        settings.setSpeedRatio(2f);
        settings.setSpeedFactor(1.5f);
        // Waits for the last change set; the earlier ones are checked after it.
        await(() -> configuration.getSpeedFactor() == 1.5f);
        assertEquals(7, configuration.getDensity());
        assertEquals(0xFF00FF00, configuration.getParticleColor());
        assertEquals(0xFF00FF00, configuration.getLineColor());
        assertEquals(2f, configuration.getMinSpeed(), 0);
        assertEquals(6f, configuration.getMaxSpeed(), 0);
        // One step lays down one path point per particle, so density 7 gives 7 points.
        controller.step(100, 100);
        assertEquals(7, pathData.getPointCount());

        // While the test holds the lock the new density cannot be applied; the sleep gives the
        // binder's thread time to try, and the old value stays.
        synchronized (lock) {
            settings.setDensity(3);
            Thread.sleep(100);
            assertEquals(7, configuration.getDensity());
        }
        // Releasing the lock lets the waiting update through.
        await(() -> configuration.getDensity() == 3);
        controller.step(100, 100);
        assertEquals(3, pathData.getPointCount());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms up to 500 times, about five seconds, then asserts so a timeout fails
        // with the condition still false.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
