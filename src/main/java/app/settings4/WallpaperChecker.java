/*
 * Reports whether the device's current live wallpaper comes from this app's own package. It
 * compares the package name in the WallpaperManager's WallpaperInfo with the context's package
 * name. observeWallpaperActive wraps the check in a Single built with fromCallable. The check
 * therefore runs on each subscription, on whatever thread the subscriber chooses.
 */
package app.settings4;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperChecker {
    private final Context context;

    public WallpaperChecker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    // True when the active live wallpaper belongs to this app.
    private final boolean checkWallpaperActive(WallpaperChecker wallpaperChecker) {
        WallpaperInfo wallpaperInfo;
        WallpaperManager wallpaperManager = (WallpaperManager) wallpaperChecker.context.getSystemService(Context.WALLPAPER_SERVICE);
        // A missing wallpaper service or a static wallpaper, where getWallpaperInfo is null,
        // yields null, which never equals the package name, so the result is false.
        return Intrinsics.areEqual((wallpaperManager == null || (wallpaperInfo = wallpaperManager.getWallpaperInfo()) == null) ? null : wallpaperInfo.getPackageName(), wallpaperChecker.context.getPackageName());
    }

    public final Single observeWallpaperActive() {
        Single single = Single.fromCallable(() -> {
            return checkWallpaperActive(this);
        });
        Intrinsics.checkNotNullExpressionValue(single, "fromCallable(...)");
        return single;
    }
}
