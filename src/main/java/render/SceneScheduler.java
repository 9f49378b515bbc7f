/*
 * PathPainter calls scheduleFrame right after each draw and passes its delay through unchanged.
 */
package render;

/**
 * Asks for the next frame.
 */
public interface SceneScheduler {
    void scheduleFrame(long delayMillis);
}
