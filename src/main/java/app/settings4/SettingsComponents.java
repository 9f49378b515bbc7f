/*
 * The presenter behind MultisamplePreference. bind reads the supported sample counts off the main
 * thread and fills the view's list. onValueSelected stores a pick and checks whether the wallpaper
 * is live. dispose cancels both kinds of subscription through one CompositeDisposable. Every view
 * call runs on the main-thread scheduler.
 */
package app.settings4;

import java.util.Arrays;
import java.util.Set;

import app.config.ConfigSource;
import app.preferences.SettingsOpenGL;
import app.rx.SchedulerProvider;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Presents the multisampling choice: the levels the device supports as the list, the stored level
 * as its value.
 */
public final class SettingsComponents {
    private final SchedulerProvider schedulers;
    private final ConfigSource configSource;
    private final SettingsOpenGL settingsOpenGL;
    private final MultisampleLabels labels;
    private final PreferenceView view;
    private final WallpaperChecker wallpaperChecker;
    /**
     * Collects every subscription from bind and onValueSelected; clear cancels them but leaves the
     * container usable for a later bind.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SettingsComponents(SchedulerProvider schedulers, ConfigSource configSource, SettingsOpenGL settingsOpenGL,
            MultisampleLabels labels, PreferenceView view, WallpaperChecker wallpaperChecker) {
        this.schedulers = schedulers;
        this.configSource = configSource;
        this.settingsOpenGL = settingsOpenGL;
        this.labels = labels;
        this.view = view;
        this.wallpaperChecker = wallpaperChecker;
    }

    /**
     * EGL is asked on the io scheduler. A stored level the device lacks shows as off, the first
     * entry; with off the only entry, the list is disabled.
     */
    public final void bind() {
        disposables.add(Single.fromCallable(configSource::getSupportedMultisampleValues)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(values -> {
                    CharSequence[] entryValues = labels.getEntryValues((Set<String>) values);
                    view.setEntries(labels.getEntries((Set<String>) values));
                    view.setEntryValues(entryValues);
                    // indexOf gives -1 when the stored level is not among the entries, and
                    // Math.max turns that into 0. With entries "0" and "2" and a stored "4", index
                    // 0 is chosen.
                    view.setValueIndex(Math.max(0, Arrays.asList(entryValues).indexOf(settingsOpenGL.getMultisampling())));
                    // A single entry leaves nothing to choose, so the row is disabled.
                    view.setEnabled(entryValues.length > 1);
                }));
    }

    /**
     * Stores the level. A running wallpaper keeps its surface, so when this one is active the view
     * offers to set it again.
     */
    public final void onValueSelected(String samples) {
        // Stored before the check, so the level is saved even if the subscription is disposed
        // before it answers.
        settingsOpenGL.setMultisampling(samples);
        disposables.add(wallpaperChecker.observeWallpaperActive()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(active -> {
                    if ((Boolean) active) {
                        view.reset();
                    }
                }));
    }

    public final void dispose() {
        disposables.clear();
    }
}
