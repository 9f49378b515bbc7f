/*
 * Probes the default EGL display on each call. For each sample count it asks for an OpenGL ES 2
 * config with multisampling and collects the counts that match, then terminates the display.
 */
package app.config;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

import java.util.HashSet;
import java.util.Set;

/**
 * Asks the device's EGL which multisampling levels an OpenGL ES 2 surface can have.
 */
public final class ConfigSource {
    /**
     * The supported sample counts among "2" and "4"; empty when EGL cannot be initialised.
     */
    public final Set<String> getSupportedMultisampleValues() {
        Set<String> values = new HashSet<>();
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        // The version outputs are discarded. A failed initialise returns the empty set and skips
        // eglTerminate.
        if (!EGL14.eglInitialize(display, new int[1], 0, new int[1], 0)) {
            return values;
        }
        for (String samples : new String[] {"2", "4"}) {
            int[] attributes = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SAMPLE_BUFFERS, 1, EGL14.EGL_SAMPLES, Integer.parseInt(samples), EGL14.EGL_NONE};
            int[] count = new int[1];
            // One config slot is enough, because a count above zero already shows the level is
            // supported.
            if (EGL14.eglChooseConfig(display, attributes, 0, new EGLConfig[1], 0, 1, count, 0) && count[0] > 0) {
                values.add(samples);
            }
        }
        // This line is reached only when initialise succeeded, after both probes.
        EGL14.eglTerminate(display);
        return values;
    }
}
