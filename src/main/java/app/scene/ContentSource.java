/*
 * Keeps the Android ContentResolver passed to its constructor in a final field.
 */
package app.scene;

import android.content.ContentResolver;

/**
 * The content resolver the scene reads documents through.
 */
public final class ContentSource {
    private final ContentResolver contentResolver;

    public ContentSource(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }
}
