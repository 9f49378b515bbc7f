/*
 * Gives callers access to a SurfaceHolder through one getter.
 */
package app.surface;

import android.view.SurfaceHolder;

public interface SurfaceProvider {
    SurfaceHolder getSurfaceHolder();
}
