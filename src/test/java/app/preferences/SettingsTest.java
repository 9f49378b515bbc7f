/*
 * Checks the Settings store resolved from the App's Scope. Each observe stream first delivers the
 * stored value and then every change until it is disposed. The reset use case writes every default
 * back, releases the persisted URI permission and restores multisampling.
 */
package app.preferences;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import app.App;
import app.settings2.SettingsUseCase;

import di.scope.Scope;

import io.reactivex.observers.TestObserver;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final Scope scope = app.getScope();
    private final Settings settings = (Settings) scope.get(Settings.class);

    @Test
    public void observersGetTheStoredValueThenEachChange() {
        // The first value, 0xFFFFFFFF, is the stored default, delivered on subscribe before any
        // change.
        TestObserver colors = settings.observeColor().test();
        settings.setColor(0xFF112233);
        colors.assertValues(0xFFFFFFFF, 0xFF112233);
        // After dispose the observer gets nothing more, so the count stays at 2.
        colors.dispose();
        settings.setColor(0xFF445566);
        colors.assertValueCount(2);
        // The delay derives from the frame rate: 50 gives 1000 / 50 = 20, and rate 0 gives delay
        // 0, the same as the starting value.
        TestObserver delays = settings.observeFrameDelay().test();
        settings.setFrameRate(50);
        settings.setFrameRate(0);
        delays.assertValues(0, 20, 0);
    }

    @Test
    public void resetWritesEveryDefaultReleasesTheUriAndResetsOpenGl() {
        ContentResolver resolver = app.getContentResolver();
        Uri uri = Uri.parse("content://documents/1");
        // Taking a persistable read permission here lets the last assertion show that the reset
        // released it.
        resolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        settings.setUri(uri.toString());
        // Every value is first moved away from its default, so any field the reset missed would
        // differ from Defaults.
        settings.setColor(1);
        settings.setDensity(1);
        settings.setFrameRate(1);
        settings.setLineLength(1);
        settings.setLineThickness(9);
        settings.setSpeedRatio(9);
        settings.setSpeedFactor(9);
        settings.setToggled(true);
        settings.setVolume(9);
        settings.setValue(9);
        settings.setOpenGlEnabled(true);
        SettingsOpenGL settingsOpenGL = (SettingsOpenGL) scope.get(SettingsOpenGL.class);
        // blockingAwait below waits for the reset Completable to finish and rethrows its error, so
        // the checks after it see the finished reset.
        settingsOpenGL.setMultisampling("4");

        ((SettingsUseCase) scope.get(SettingsUseCase.class)).toAction().blockingAwait();

        Defaults defaults = new Defaults();
        // The two lists are compared position by position, so each default must stay aligned with
        // its observer. Each observe call's test() reads the first emission, which is the stored
        // value.
        assertEquals(Arrays.asList(defaults.defaultColor(), defaults.defaultDensity(), defaults.defaultFrameRate(),
                defaults.defaultLineLength(), defaults.defaultLineThickness(), defaults.defaultSpeedRatio(),
                defaults.defaultSpeedFactor(), defaults.defaultToggled(), defaults.defaultVolume(), defaults.defaultValue(),
                defaults.defaultOpenGlEnabled()), Arrays.asList(settings.observeColor().test().values().get(0),
                settings.observeDensity().test().values().get(0), settings.observeFrameRate().test().values().get(0),
                settings.observeLineLength().test().values().get(0), settings.observeLineThickness().test().values().get(0),
                settings.observeSpeedRatio().test().values().get(0), settings.observeSpeedFactor().test().values().get(0),
                settings.toggleChanges().test().values().get(0), settings.volumeChanges().test().values().get(0),
                settings.observeValue().test().values().get(0), settings.isOpenGlEnabled()));
        assertEquals(defaults.getUri(), settings.getUri());
        assertEquals(defaults.defaultMultisampling(), settingsOpenGL.getMultisampling());
        // Empty persisted permissions show that the reset released the URI taken above.
        assertTrue(resolver.getPersistedUriPermissions().isEmpty());
    }
}
