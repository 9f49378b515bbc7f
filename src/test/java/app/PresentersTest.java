/*
 * Resolves presenters from the App's Scope with the Views proxy and checks their number
 * conversions at the slider ends. It also checks which null inputs they drop and which string
 * values they reject with IllegalArgumentException. Construction itself drives the proxy, so its
 * recorded calls are checked or cleared before later assertions.
 */
package app;

import app.di.SettingsPresenter;
import app.display.FrameRatePresenter;
import app.preferences.Settings;
import app.settings3.EngineValueMapper;
import app.settings4.MultisampleLabels;
import app.volume.VolumePresenter;

import di.scope.Scope;

import io.reactivex.observers.TestObserver;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The conversions the presenters make, at their edges and on the inputs they refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentersTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final Scope scope = app.getScope();
    /**
     * Settings is resolved from the same scope as the presenters, and the observers below watch it
     * for writes they make.
     */
    private final Settings settings = (Settings) scope.get(Settings.class);
    private final Views views = new Views();

    @Test
    public void slidersMapTheirRangeAndIgnoreANullPosition() {
        SettingsPresenter value = (SettingsPresenter) scope.get(SettingsPresenter.class, views.view);
        VolumePresenter volume = (VolumePresenter) scope.get(VolumePresenter.class, views.view);
        // Resolving each presenter calls setMax on the proxy: the value slider first with 40, then
        // volume with 140. The order of the two gets above therefore matters.
        assertEquals(Arrays.asList("setMax[40]", "setMax[140]"), views.calls);
        // The value slider's ends fit 0.1 plus 0.1 per position: position 40 gives 0.1 + 40 × 0.1
        // = 4.1, and 0.1 maps back to index 0.
        assertEquals(0.1f, value.toValue(0), 1e-6f);
        assertEquals(4.1f, value.toValue(40), 1e-6f);
        assertEquals(0, value.toIndex(0.1f));
        // Volume's ends fit 0.5 plus 0.2 per position: 140 gives 0.5 + 28 = 28.5. The value 1.6
        // lies midway between positions 5 (1.5) and 6 (1.7) and is asserted to map to 6.
        assertEquals(0.5f, volume.toSliderValue(0), 1e-6f);
        assertEquals(28.5f, volume.toSliderValue(140), 1e-6f);
        assertEquals(6, volume.fromSliderValue(1.6f));
        // Each observer gets one value on subscribing. A count still at 1 after the null changes
        // shows that nothing was written.
        TestObserver values = settings.observeValue().test();
        TestObserver volumes = settings.volumeChanges().test();
        value.onSliderChanged(null);
        volume.onVolumeChanged(null);
        values.assertValueCount(1);
        volumes.assertValueCount(1);
    }

    @Test
    public void frameRatePositionsRatesAndIntervals() {
        FrameRatePresenter frameRate = (FrameRatePresenter) scope.get(FrameRatePresenter.class, app, views.view);
        // Rate 0 sits at position 25 and rate 60 at position 56. Position 100 maps back to rate 0.
        assertEquals(25, frameRate.positionForRate(0));
        assertEquals(56, frameRate.positionForRate(60));
        assertEquals(60, (int) frameRate.rateForPosition(56));
        assertEquals(0, (int) frameRate.rateForPosition(100));
        // Cleared because constructing the presenter already logged calls on the proxy.
        views.calls.clear();
        frameRate.onFrameRateSelected(0);
        frameRate.onFrameRateSelected(84);
        // A null selection adds no call, so three selections give two recorded intervals.
        frameRate.onFrameRateSelected(null);
        // Rate 116 gives 8 ms; rate 32 gives 31 ms, capped at the display's 16 ms.
        assertEquals(Arrays.asList("setFrameInterval[8]", "setFrameInterval[16]"), views.calls);
    }

    @Test
    public void engineValuesAndMultisampleLabelsRefuseUnknownValues() {
        EngineValueMapper engines = (EngineValueMapper) scope.get(EngineValueMapper.class);
        // The mapper accepts "opengl" as true and treats null as false, and false maps back to
        // "canvas".
        assertTrue(engines.isOpenGlValue("opengl"));
        assertFalse(engines.isOpenGlValue(null));
        assertEquals("canvas", engines.engineValue(false));
        MultisampleLabels labels = (MultisampleLabels) scope.get(MultisampleLabels.class);
        // Entry values always start with "0" and are then sorted. The HashSet's iteration order is
        // unspecified, yet {"4", "2"} still comes out as 0, 2, 4.
        assertArrayEquals(new CharSequence[] {"0"}, labels.getEntryValues(Collections.emptySet()));
        assertArrayEquals(new CharSequence[] {"0", "2", "4"}, labels.getEntryValues(new HashSet<>(Arrays.asList("4", "2"))));
        // fail() throws AssertionError, which the catch does not take, so a refused call that
        // returns normally fails the test.
        for (Runnable refused : new Runnable[] {() -> engines.isOpenGlValue("vulkan"),
                () -> labels.getEntries(Collections.singleton("8"))}) {
            try {
                refused.run();
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
