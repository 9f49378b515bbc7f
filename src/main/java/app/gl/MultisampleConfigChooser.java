/*
 * Lets GLSurfaceView pick its EGL config. chooseConfig asks for the given sample count and, when
 * nothing matches, asks again with multisampling off.
 */
package app.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks an OpenGL ES 2 RGB888 configuration with the stored number of samples, or without
 * multisampling when the device has none.
 */
public final class MultisampleConfigChooser implements GLSurfaceView.EGLConfigChooser {
    /**
     * Same value as EGL14.EGL_OPENGL_ES2_BIT, which EGL10 does not define.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;

    private final int samples;

    public MultisampleConfigChooser(int samples) {
        this.samples = samples;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        EGLConfig config = choose(egl, display, samples);
        // With samples 0 both attempts make the same request. If both fail, null goes back to
        // GLSurfaceView.
        return config != null ? config : choose(egl, display, 0);
    }

    private static EGLConfig choose(EGL10 egl, EGLDisplay display, int samples) {
        // Sample buffers is 1 only when samples is positive, so samples 4 asks for one buffer of
        // four samples and samples 0 asks for none.
        int[] attributes = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_SAMPLE_BUFFERS, samples > 0 ? 1 : 0,
                EGL10.EGL_SAMPLES, samples, EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Only the first matching config is taken, in the order EGL returns matches.
        return egl.eglChooseConfig(display, attributes, configs, 1, count) && count[0] > 0 ? configs[0] : null;
    }
}
