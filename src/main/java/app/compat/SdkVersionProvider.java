/*
 * Wraps Build.VERSION.SDK_INT so the platform API level is read through an instance.
 */
package app.compat;

import android.os.Build;

public final class SdkVersionProvider {

    public final int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

}
