/*
 * Reads and writes the stored multisampling level in the shared preferences, falling back to
 * Defaults when nothing is stored. reset also rewrites the engine flag under Settings.KEY_OPENGL,
 * in the same edit, so both defaults are applied together.
 */
package app.preferences;

import android.content.SharedPreferences;

/**
 * The OpenGL engine's settings: the multisampling choice ("0", "2" or "4" samples).
 */
public final class SettingsOpenGL {
    private final SharedPreferences preferences;
    private final Defaults defaults;

    public SettingsOpenGL(SharedPreferences preferences, Defaults defaults) {
        this.preferences = preferences;
        this.defaults = defaults;
    }

    public final String getMultisampling() {
        // The level is kept as a string, and the OpenGL engine reads it with Integer.parseInt, so
        // it must hold digits.
        return preferences.getString("multisampling", defaults.defaultMultisampling());
    }

    public final void setMultisampling(String samples) {
        preferences.edit().putString("multisampling", samples).apply();
    }

    /**
     * Restores the multisampling default and the engine choice's default.
     */
    public final void reset() {
        preferences.edit()
                .putString("multisampling", defaults.defaultMultisampling())
                .putBoolean(Settings.KEY_OPENGL, defaults.defaultOpenGlEnabled())
                .apply();
    }
}
