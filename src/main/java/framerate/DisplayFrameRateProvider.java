/*
 * Derives a frame interval in milliseconds from the refresh rate of the default display, found
 * through the window service.
 */
package framerate;

import android.content.Context;
import android.view.WindowManager;

public final class DisplayFrameRateProvider {
    /**
     * Milliseconds per frame of the default display: 16 at 60 Hz.
     */
    public final int getFrameInterval(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The float quotient is truncated toward zero, so 90 Hz gives 11 (from 11.1).
        return (int) (1000 / windowManager.getDefaultDisplay().getRefreshRate());
    }
}
