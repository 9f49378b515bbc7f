/*
 * Wraps the ContentSource handed to its constructor and keeps it for its lifetime.
 */
package app.scene;

public final class ContentRepository {
    private final ContentSource contentSource;

    public ContentRepository(ContentSource contentSource) {
        this.contentSource = contentSource;
    }
}
