/*
 * Decides how the user can be led to set this wallpaper. getIntent builds the direct change
 * intent, canHandle checks that some activity resolves an intent, and resolveIntent combines the
 * two into the first usable intent or null.
 */
package app.intent;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.wallpaper.LiveWallpaperService;

/**
 * The intents that set this wallpaper: the direct one that opens its preview, and the live
 * wallpaper list as the alternate.
 */
public final class IntentProvider {
    private final Context context;

    public IntentProvider(Context context) {
        this.context = context;
    }

    /**
     * The direct intent, or null on a device without live wallpapers.
     */
    public final Intent getIntent() {
        // The feature is checked first, so a device without live wallpapers gets null here and
        // from resolveIntent.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER)) {
            return null;
        }
        return new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(context, LiveWallpaperService.class));
    }

    public final boolean canHandle(Intent intent) {
        // A null intent counts as unhandled without any lookup, which is how the null from
        // getIntent flows through.
        return intent != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * The direct intent when an activity handles it, else the live wallpaper list when one handles
     * that, else null.
     */
    public final Intent resolveIntent() {
        Intent intent = getIntent();
        if (canHandle(intent)) {
            return intent;
        }
        Intent chooser = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        // The list is offered only when the device has the feature. With the feature but no
        // handler for either intent, the result is null.
        return intent != null && canHandle(chooser) ? chooser : null;
    }
}
