/*
 * Wraps SharedPreferences for every setting. Each setter writes one key, and the observe methods
 * share one helper that registers a change listener per subscriber and reads with a Defaults
 * fallback, so a key that was never written yields its default. All setters use apply except the
 * OpenGL flag, which commits.
 */
package app.preferences;

import android.content.SharedPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import kotlin.jvm.functions.Function0;

/**
 * The app's settings in its SharedPreferences. Each observe and changes stream emits the stored
 * value when subscribed, then the value after every change of its key.
 */
public final class Settings {
    /**
     * Package-visible key for the engine flag, shared by the plain read, the stream and the
     * committing write.
     */
    static final String KEY_OPENGL = "opengl";

    private final SharedPreferences preferences;
    private final Defaults defaults;

    public Settings(SharedPreferences preferences, Defaults defaults) {
        this.preferences = preferences;
        this.defaults = defaults;
    }

    private Observable observe(String key, Function0 read) {
        return Observable.create(source -> {
            // The emitter is serialised so that onNext calls from the change listener and from the
            // subscribing thread never overlap.
            ObservableEmitter emitter = source.serialize();
            SharedPreferences.OnSharedPreferenceChangeListener listener = (changedPreferences, changed) -> {
                // changed is the key that was written, so writes to other keys in the same file
                // are ignored. The value is read again rather than taken from the event.
                if (key.equals(changed)) {
                    emitter.onNext(read.invoke());
                }
            };
            // The listener is registered before the first read so that a write in between is not
            // missed, though that write may then be emitted twice.
            preferences.registerOnSharedPreferenceChangeListener(listener);
            // Disposing the subscription unregisters the listener; without this, every past
            // subscriber would stay registered.
            emitter.setCancellable(() -> preferences.unregisterOnSharedPreferenceChangeListener(listener));
            emitter.onNext(read.invoke());
        });
    }

    public final Observable observeColor() {
        // Each key must always be written with the same type, because SharedPreferences typed
        // getters throw ClassCastException on a mismatch.
        return observe("color", () -> preferences.getInt("color", defaults.defaultColor()));
    }

    public final void setColor(int color) {
        preferences.edit().putInt("color", color).apply();
    }

    public final Observable observeDensity() {
        return observe("density", () -> preferences.getInt("density", defaults.defaultDensity()));
    }

    public final void setDensity(int density) {
        preferences.edit().putInt("density", density).apply();
    }

    public final Observable observeFrameRate() {
        return observe("frame_rate", () -> preferences.getInt("frame_rate", defaults.defaultFrameRate()));
    }

    /**
     * The rate is in frames per second, and 0 means follow the display, as observeFrameDelay maps
     * it.
     */
    public final void setFrameRate(int rate) {
        preferences.edit().putInt("frame_rate", rate).apply();
    }

    /**
     * Milliseconds per frame for the stored frame rate; 0 for rate 0, which follows the display.
     */
    public final Observable observeFrameDelay() {
        // Uses integer division, so 60 gives 16 ms and 30 gives 33 ms. Rate 0 maps to 0 before any
        // division, so it never divides by zero.
        return observeFrameRate().map(rate -> (Integer) rate == 0 ? 0 : 1000 / (Integer) rate);
    }

    public final Observable observeLineLength() {
        return observe("line_length", () -> preferences.getInt("line_length", defaults.defaultLineLength()));
    }

    public final void setLineLength(int length) {
        preferences.edit().putInt("line_length", length).apply();
    }

    public final Observable observeLineThickness() {
        // Float settings use getFloat and putFloat throughout, so thickness, ratio, factor, volume
        // and value stay floats.
        return observe("line_thickness", () -> preferences.getFloat("line_thickness", defaults.defaultLineThickness()));
    }

    public final void setLineThickness(float thickness) {
        preferences.edit().putFloat("line_thickness", thickness).apply();
    }

    public final Observable observeSpeedRatio() {
        return observe("speed_ratio", () -> preferences.getFloat("speed_ratio", defaults.defaultSpeedRatio()));
    }

    public final void setSpeedRatio(float ratio) {
        preferences.edit().putFloat("speed_ratio", ratio).apply();
    }

    public final Observable observeSpeedFactor() {
        return observe("speed_factor", () -> preferences.getFloat("speed_factor", defaults.defaultSpeedFactor()));
    }

    public final void setSpeedFactor(float factor) {
        preferences.edit().putFloat("speed_factor", factor).apply();
    }

    public final Observable toggleChanges() {
        return observe("toggled", () -> preferences.getBoolean("toggled", defaults.defaultToggled()));
    }

    public final void setToggled(boolean toggled) {
        preferences.edit().putBoolean("toggled", toggled).apply();
    }

    public final Observable volumeChanges() {
        return observe("volume", () -> preferences.getFloat("volume", defaults.defaultVolume()));
    }

    public final void setVolume(float volume) {
        preferences.edit().putFloat("volume", volume).apply();
    }

    public final Observable observeValue() {
        return observe("value", () -> preferences.getFloat("value", defaults.defaultValue()));
    }

    public final void setValue(float value) {
        preferences.edit().putFloat("value", value).apply();
    }

    public final String getUri() {
        // Not observable; the value is read fresh on each call.
        return preferences.getString("uri", defaults.getUri());
    }

    public final void setUri(String uri) {
        preferences.edit().putString("uri", uri).apply();
    }

    public final boolean isOpenGlEnabled() {
        // A plain one-time read; observeOpenGlEnabled wraps this same read in a stream.
        return preferences.getBoolean(KEY_OPENGL, defaults.defaultOpenGlEnabled());
    }

    public final Observable observeOpenGlEnabled() {
        // Emits again whenever setOpenGlEnabled commits this key.
        return observe(KEY_OPENGL, this::isOpenGlEnabled);
    }

    /**
     * Committed at once, so a restart that follows starts on the stored engine.
     */
    public final void setOpenGlEnabled(boolean enabled) {
        // commit writes to disk before it returns, unlike the apply used by the other setters. Its
        // boolean result is not used.
        preferences.edit().putBoolean(KEY_OPENGL, enabled).commit();
    }
}
