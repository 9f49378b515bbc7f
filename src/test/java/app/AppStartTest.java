package app;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.preferences.Settings;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appResolvesSettings() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(app.getScope().get(Settings.class));
    }
}
