/*
 * Wraps one ContentResolver call so that code resolving this class from the Scope can drop a
 * persisted grant for a URI. Only the read flag is released.
 */
package app.permissions;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

/**
 * Gives back the read permission the app kept for a picked document.
 */
public final class ReleasePersistableUriPermissionUseCase {
    private final ContentResolver contentResolver;

    public ReleasePersistableUriPermissionUseCase(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    public final void execute(Uri uri) {
        // ContentResolver throws SecurityException when no such persisted grant is held.
        contentResolver.releasePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
