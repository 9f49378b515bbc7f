/*
 * Stores the OpenGL engine choice and, on request, ends the process so that the choice takes
 * effect when the process starts again.
 */
package app.opengl;

import android.os.Process;

import app.preferences.Settings;

/**
 * Stores the engine choice. The wallpaper service picks its engine when it creates one, so a
 * running wallpaper switches only when its process starts again.
 */
public final class OpenGlEnabledStateChanger {
    private final Settings settings;

    public OpenGlEnabledStateChanger(Settings settings) {
        this.settings = settings;
    }

    /**
     * With restart, the process ends once the choice is stored, and the system starts the active
     * wallpaper again on the chosen engine.
     */
    public final void setOpenGlEnabled(boolean enabled, boolean restart) {
        // Settings commits this write synchronously, so the value is on disk before killProcess
        // ends the process.
        settings.setOpenGlEnabled(enabled);
        if (restart) {
            Process.killProcess(Process.myPid());
        }
    }
}
