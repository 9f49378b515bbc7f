/*
 * Holds one frame's points as x,y pairs interleaved in a float array, with a parallel FloatBuffer
 * of radii, plus colors, line width and a maximum line distance. A writer sizes it with
 * setPointCount, fills each index with setPoint and sets the style. Readers then walk the indexes
 * below getPointCount. Alpha is fixed at 0xFF.
 */
package path;

import java.nio.FloatBuffer;

/**
 * The points of one frame, with their radii, and the style of points and lines.
 */
public final class PathData {
    private final int alpha = 0xFF;
    private float[] coordinates = new float[0];
    private FloatBuffer radii = FloatBuffer.allocate(0);
    private int pointCount;
    private int color;
    private int lineColor;
    private float lineWidth;
    private float maxLineDistance;

    /**
     * Keeps room for count points; the coordinates of points kept are not cleared.
     */
    public void setPointCount(int count) {
        // Storage grows only when capacity falls short. Going from 4 to 10 points replaces both
        // stores with new zeroed ones of 20 coordinates and 10 radii; shrinking keeps the larger
        // stores.
        if (radii.capacity() < count) {
            coordinates = new float[count * 2];
            radii = FloatBuffer.allocate(count);
        }
        pointCount = count;
    }

    /**
     * Point i sits at 2i and 2i+1. An index past capacity throws ArrayIndexOutOfBoundsException,
     * while one between pointCount and capacity is written without complaint.
     */
    public void setPoint(int index, float x, float y, float radius) {
        coordinates[index * 2] = x;
        coordinates[index * 2 + 1] = y;
        // The absolute put leaves the buffer's position where it was.
        radii.put(index, radius);
    }

    public void setStyle(int color, int lineColor, float lineWidth, float maxLineDistance) {
        this.color = color;
        this.lineColor = lineColor;
        this.lineWidth = lineWidth;
        this.maxLineDistance = maxLineDistance;
    }

    public int getPointCount() {
        return pointCount;
    }

    public float getX(int index) {
        return coordinates[index * 2];
    }

    public float getY(int index) {
        return coordinates[index * 2 + 1];
    }

    public FloatBuffer getRadii() {
        return radii;
    }

    public int getColor() {
        return color;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getLineColor() {
        return lineColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getMaxLineDistance() {
        return maxLineDistance;
    }
}
