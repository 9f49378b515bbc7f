/*
 * Takes each line with its width and color, and each circle with its radius and color.
 */
package render;

/**
 * Receives the shapes of one frame.
 */
public interface LineCircleSink {
    void drawLine(float x1, float y1, float x2, float y2, float lineWidth, int color);

    void drawCircle(float x, float y, float radius, int color);
}
