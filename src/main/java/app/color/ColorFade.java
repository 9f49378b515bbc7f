package app.color;

/**
 * Alpha shrinks linearly with distance, then replaces the color's own alpha.
 */
public abstract class ColorFade {
    // Scales alpha down linearly from full at distance 0 to zero at distance == maxDistance.
    private static int scaleAlpha(int alpha, float maxDistance, float distance) {
        // The factor is truncated before scaling: at maxDistance / 2 it is 127, so 200 becomes 99.
        return (int) ((1 - distance / maxDistance) * 255) * alpha / 255;
    }

    public static int blendColor(int alpha, int color, float maxDistance, float distance) {
        // Drop the color's own alpha so only the scaled one remains.
        int opaque = color & 0xFFFFFF;
        return (scaleAlpha(alpha, maxDistance, distance) << 24) | opaque;
    }
}
