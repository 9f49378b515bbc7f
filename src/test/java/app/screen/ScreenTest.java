/*
 * Drives the settings screen under Robolectric the way a user would: each test opens
 * SettingsActivity, takes the PreferenceFragment placed in the content frame, clicks rows, moves
 * sliders and presses dialog buttons, then reads back what the shared Settings store holds and
 * what the summaries show. Every helper that acts ends by idling the main looper, so posted work
 * such as a dialog fragment being shown or a summary being updated has run before the assertion.
 * The before hook runs RxJava's io work on the calling thread, so stored values can be read right
 * after they are set. The wallpaper shadow decides whether the app's own live wallpaper counts as
 * running.
 */
package app.screen;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import app.App;
import app.R;
import app.entry.AppEntry;
import app.intent.AlternateDialogFragment;
import app.intent.InfoDialogFragment;
import app.preferences.Settings;
import app.preferences.SettingsOpenGL;
import app.settings3.EngineDialogFragment;
import app.wallpaper.LiveWallpaperService;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenTest.ActiveWallpaper.class)
public class ScreenTest {
    /**
     * The application and its scope are shared with the screen, so values set on settings before
     * open() are the ones the screen reads.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    private final Settings settings = (Settings) app.getScope().get(Settings.class);
    /**
     * Set only by open(); dialogFragment and proceedFromDialog read it, so they need open() to
     * have run first.
     */
    private SettingsActivity activity;

    @Before
    public void readOnTheTestThread() {
        // The field is static, so a wallpaper activated by an earlier test would otherwise still
        // count as running here.
        ActiveWallpaper.info = null;
        // The trampoline runs io work at once on the caller, which keeps setters and the first
        // value of a fresh subscription on the test thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetHooks() {
        // Puts back RxJava's real schedulers so the hook does not reach other test classes.
        RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setupActivity takes the activity through create, start and resume; idling then runs what it
     * posted. The cast expects a PreferenceFragment in the content frame and fails otherwise.
     */
    private PreferenceFragment open() {
        activity = Robolectric.setupActivity(SettingsActivity.class);
        idle();
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Only the screen's top-level preferences are searched, so a key inside a category is never
     * clicked; each match is clicked with its index as the list position and no row view. The
     * preference is returned after idling, so a caller can reach the dialog the click opened.
     */
    private Preference click(PreferenceFragment fragment, String key) {
        PreferenceScreen screen = fragment.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            if (key.equals(screen.getPreference(i).getKey())) {
                screen.onItemClick(fragment.getListView(), null, i, 0);
            }
        }
        idle();
        return fragment.findPreference(key);
    }

    /** The row of a preference as the list shows it. */
    private static View row(PreferenceFragment fragment, String key) {
        // A fresh row is built from the preference with no recycled view, so it shows the
        // preference's current state rather than a row already on screen.
        return fragment.findPreference(key).getView(null, fragment.getListView());
    }

    private static SeekBar slider(PreferenceFragment fragment, String key) {
        // Gives null if the row's layout has no view with this id.
        return row(fragment, key).findViewById(R.id.seekbar);
    }

    private void slide(PreferenceFragment fragment, String key, int position) {
        SeekBar slider = slider(fragment, key);
        // setProgress alone does not store anything; the preference itself is cast to the slider's
        // listener and told the drag ended, which is the point where it commits. A preference that
        // does not implement the listener makes the cast throw.
        slider.setProgress(position);
        ((SeekBar.OnSeekBarChangeListener) fragment.findPreference(key)).onStopTrackingTouch(slider);
        idle();
    }

    /**
     * Clicks one of the AlertDialog's buttons, for example DialogInterface.BUTTON_POSITIVE; a
     * dialog that is not an AlertDialog fails the cast.
     */
    private static void press(android.app.Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        idle();
    }

    private DialogFragment dialogFragment(String tag) {
        // Idles first so a dialog fragment shown by the last action has been committed; the result
        // is null when nothing is shown under the tag.
        idle();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Robolectric's own WallpaperManager shadow does not load on SDK 35 (it names a class of a
     * later SDK); this one only tells which live wallpaper runs.
     */
    @Implements(WallpaperManager.class)
    public static final class ActiveWallpaper {
        /**
         * Static because Robolectric makes a shadow per manager, while tests set this directly;
         * null means no live wallpaper runs.
         */
        static WallpaperInfo info;

        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            return info;
        }
    }

    private void activateWallpaper() throws Exception {
        // Looks up the app's own wallpaper service by the wallpaper service action within its
        // package; get(0) throws if none is declared. GET_META_DATA is asked for because
        // WallpaperInfo is built from the service's metadata.
        Intent wallpapers = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        ActiveWallpaper.info = new WallpaperInfo(app,
                app.getPackageManager().queryIntentServices(wallpapers, PackageManager.GET_META_DATA).get(0));
    }

    private static ResolveInfo handler(String name) {
        // A resolvable activity of a made-up picker package; the name lets each test tell which
        // handler an intent went to.
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.name = name;
        handler.activityInfo.packageName = "wallpaper.picker";
        handler.activityInfo.applicationInfo = new ApplicationInfo();
        handler.activityInfo.applicationInfo.packageName = "wallpaper.picker";
        return handler;
    }

    @Test
    public void opensWithEveryStoredValueShown() {
        settings.setColor(0xFF336699);
        settings.setFrameRate(60);
        settings.setValue(1.1f);
        settings.setVolume(2.5f);
        settings.setToggled(true);
        settings.setOpenGlEnabled(true);
        ((SettingsOpenGL) app.getScope().get(SettingsOpenGL.class)).setMultisampling("2");
        PreferenceFragment fragment = open();
        // The summary drops the alpha byte and shows six hex digits: 0xFF336699 gives #336699.
        assertEquals("#336699", fragment.findPreference("color").getSummary());
        // The slider position is the rate minus four, so 60 frames per second sits at 56; the
        // summary is 1000 / 60 = 16.67, shown as 16 ms.
        assertEquals(56, slider(fragment, "frame_rate").getProgress());
        assertEquals("16 ms per frame", fragment.findPreference("frame_rate").getSummary());
        // The value is a tenth plus a tenth per step: 0.1 + 10 × 0.1 = 1.1 gives position 10; the
        // volume is a half plus a fifth per step: 0.5 + 10 × 0.2 = 2.5, also position 10.
        assertEquals(10, slider(fragment, "value").getProgress());
        assertEquals(10, slider(fragment, "volume").getProgress());
        assertTrue(((CheckBox) row(fragment, "toggled").findViewById(android.R.id.checkbox)).isChecked());
        // With OpenGL enabled the engine row reads OpenGL, and multisampling level "2" is shown as
        // 2x.
        assertEquals("OpenGL", fragment.findPreference("engine").getSummary());
        assertEquals("2x", fragment.findPreference("multisampling").getSummary());
    }

    @Test
    public void colourIsPickedInTheDialogOrSetBackToTheDefault() {
        PreferenceFragment fragment = open();
        DialogPreference color = (DialogPreference) click(fragment, "color");
        List<SeekBar> channels = new ArrayList<>();
        // The colour dialog's sliders are gathered in layout order, which the next lines take as
        // red, green and blue.
        collect(color.getDialog().getWindow().getDecorView(), channels);
        channels.get(0).setProgress(0x33);
        channels.get(1).setProgress(0x66);
        channels.get(2).setProgress(0x99);
        press(color.getDialog(), DialogInterface.BUTTON_POSITIVE);
        // A fresh subscription's first value is the stored colour; 0x33, 0x66 and 0x99 with full
        // alpha give 0xFF336699.
        assertEquals(0xFF336699, settings.observeColor().test().values().get(0));
        assertEquals("#336699", color.getSummary());
        click(fragment, "color");
        // The neutral button reopens nothing new: it sets the colour back to the default white,
        // 0xFFFFFFFF.
        press(color.getDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(0xFFFFFFFF, settings.observeColor().test().values().get(0));
        assertEquals("#FFFFFF", color.getSummary());
    }

    private static void collect(View view, List<SeekBar> seekBars) {
        // Depth-first, so sliders are added in the order the layout holds them.
        if (view instanceof SeekBar) {
            seekBars.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), seekBars);
            }
        }
    }

    @Test
    public void frameRateSliderStoresTheRateAndShowsTheInterval() {
        PreferenceFragment fragment = open();
        // Position 56 is stored as 60 frames per second, and the summary follows at once.
        slide(fragment, "frame_rate", 56);
        assertEquals(60, settings.observeFrameRate().test().values().get(0));
        assertEquals("16 ms per frame", fragment.findPreference("frame_rate").getSummary());
    }

    @Test
    public void valueSliderStoresATenthPerStepFromATenth() {
        PreferenceFragment fragment = open();
        // Position 10 is stored as 1.1; the second slide checks that position 20 stays where it
        // was put.
        slide(fragment, "value", 10);
        assertEquals(1.1f, (Float) settings.observeValue().test().values().get(0), 1e-6f);
        slide(fragment, "value", 20);
        assertEquals(20, slider(fragment, "value").getProgress());
    }

    @Test
    public void volumeSliderStoresAFifthPerStepFromAHalf() {
        PreferenceFragment fragment = open();
        slide(fragment, "volume", 10);
        assertEquals(2.5f, (Float) settings.volumeChanges().test().values().get(0), 1e-6f);
        // Position 1 stands for 0.5 + 0.2 = 0.7; only the slider position is checked.
        slide(fragment, "volume", 1);
        assertEquals(1, slider(fragment, "volume").getProgress());
    }

    @Test
    public void toggleStoresTheOtherState() {
        PreferenceFragment fragment = open();
        // One click from the default state, which this test takes to be off, stores true and shows
        // the box ticked.
        click(fragment, "toggled");
        assertEquals(true, settings.toggleChanges().test().values().get(0));
        assertTrue(((CheckBox) row(fragment, "toggled").findViewById(android.R.id.checkbox)).isChecked());
    }

    private void pickFromList(PreferenceFragment fragment, String key, int index) {
        // Opens the list preference's dialog and clicks a row of its list directly, as a tap on
        // that entry would.
        DialogPreference list = (DialogPreference) click(fragment, key);
        ((AlertDialog) list.getDialog()).getListView().performItemClick(null, index, 0);
        idle();
    }

    @Test
    public void engineSwitchesAtOnceUnlessThisWallpaperRuns() throws Exception {
        PreferenceFragment fragment = open();
        // Entry 0 is OpenGL; with no live wallpaper of this app running the choice is stored at
        // once and no confirmation is shown.
        pickFromList(fragment, "engine", 0);
        assertTrue(settings.isOpenGlEnabled());
        assertNull(dialogFragment("engine"));

        // Once this wallpaper runs, picking entry 1 leaves the setting unchanged until the
        // confirmation is accepted, which stores it and kills the app's process, as the
        // Robolectric process shadow records.
        activateWallpaper();
        pickFromList(fragment, "engine", 1);
        assertTrue(settings.isOpenGlEnabled());
        DialogFragment confirm = dialogFragment("engine");
        assertTrue(confirm instanceof EngineDialogFragment);
        press(confirm.getDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(settings.isOpenGlEnabled());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void multisamplingListsTheSupportedLevelsAndStoresTheChoice() throws Exception {
        PreferenceFragment fragment = open();
        android.preference.ListPreference list = (android.preference.ListPreference) fragment.findPreference("multisampling");
        // Entries are Off, 2x and 4x; picking index 2 stores "4" with no dialog while the
        // wallpaper is not running.
        assertArrayEquals(new CharSequence[] {"Off", "2x", "4x"}, list.getEntries());
        pickFromList(fragment, "multisampling", 2);
        assertEquals("4", ((SettingsOpenGL) app.getScope().get(SettingsOpenGL.class)).getMultisampling());
        assertNull(dialogFragment("multisampling"));
        activateWallpaper();
        pickFromList(fragment, "multisampling", 1);
        // With this wallpaper running, a change asks for confirmation first.
        assertTrue(dialogFragment("multisampling") instanceof app.settings4.ConfirmDialogFragment);
    }

    @Test
    public void resetPutsBackTheDefaults() {
        settings.setColor(0xFF336699);
        PreferenceFragment fragment = open();
        // The reset row puts the colour back to white without a dialog.
        click(fragment, "reset");
        assertEquals(0xFFFFFFFF, settings.observeColor().test().values().get(0));
    }

    private Intent proceedFromDialog(Class dialogClass) {
        // Asserts the kind of dialog shown under the intent tag, presses its positive button and
        // returns the activity intent that started, or null if none did.
        DialogFragment dialog = dialogFragment("intent");
        assertTrue(dialogClass.isInstance(dialog));
        press(dialog.getDialog(), DialogInterface.BUTTON_POSITIVE);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void setWallpaperOffersTheWayThisDeviceHas() {
        PackageManager packageManager = app.getPackageManager();
        // A device with live wallpapers but only the chooser: the screen offers the chooser
        // through an alternate dialog.
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, true);
        shadowOf(packageManager).addResolveInfoForIntent(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), handler("Chooser"));
        PreferenceFragment fragment = open();
        click(fragment, "set_wallpaper");
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, proceedFromDialog(AlternateDialogFragment.class).getAction());

        // Once a preview activity also resolves, the screen goes to it directly and names
        // LiveWallpaperService as the wallpaper to preview.
        shadowOf(packageManager).addResolveInfoForIntent(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER), handler("Preview"));
        click(fragment, "set_wallpaper");
        Intent started = proceedFromDialog(app.intent.ConfirmDialogFragment.class);
        assertEquals(new ComponentName(app, LiveWallpaperService.class),
                started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // Without the live wallpaper feature only an info dialog is shown.
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, false);
        click(fragment, "set_wallpaper");
        assertTrue(dialogFragment("intent") instanceof InfoDialogFragment);
    }

    @Test
    public void closedScreenNoLongerFollowsTheSettings() {
        // Built through a controller so the activity can be taken down; the colour row is kept to
        // look at after destroy.
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        idle();
        Preference color = ((PreferenceFragment) screen.get().getFragmentManager().findFragmentById(android.R.id.content))
                .findPreference("color");
        screen.pause().stop().destroy();
        settings.setColor(0xFF000000);
        idle();
        // The summary still shows the default white, so the destroyed screen has stopped reacting
        // to the stored colour.
        assertEquals("#FFFFFF", color.getSummary());
    }

    @Test
    public void appEntryOpens() {
        // Opening the app's entry activity leaves it running rather than finishing at once.
        AppEntry entry = Robolectric.buildActivity(AppEntry.class).setup().get();
        assertFalse(entry.isFinishing());
    }
}
