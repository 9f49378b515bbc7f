/*
 * Puts GLSurfaceView's render-thread calls under names a wallpaper engine can call, and makes the
 * protected detach callback reachable through release.
 */
package app.gl;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * A GLSurfaceView driven by a wallpaper engine rather than by a window.
 */
public class GlWallpaperSurfaceView extends GLSurfaceView {
    public GlWallpaperSurfaceView(Context context) {
        super(context);
    }

    public void enqueueEvent(Runnable event) {
        queueEvent(event);
    }

    public void requestFrame() {
        requestRender();
    }

    public void pauseRendering() {
        onPause();
    }

    public void resumeRendering() {
        onResume();
    }

    /**
     * Ends the render thread, as a window does when the view leaves it.
     */
    public void release() {
        // With no window the view never gets this callback by itself, so the render thread stops
        // only when release is called.
        onDetachedFromWindow();
    }
}
