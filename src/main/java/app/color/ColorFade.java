package app.color;

/**
 * Alpha shrinks linearly with elapsed time, then replaces the color's own alpha.
 */
public abstract class ColorFade {
    // Scales alpha down linearly from full at elapsed 0 to zero at elapsed == duration.
    private static int scaleAlpha(int alpha, float duration, float elapsed) {
        // The factor is truncated before scaling: half elapsed gives 127, so alpha 200 becomes 99.
        return (int) ((1 - elapsed / duration) * 255) * alpha / 255;
    }

    public static int blendColor(int alpha, int color, float duration, float elapsed) {
        // Drop the color's own alpha so only the scaled one remains.
        int opaque = color & 0xFFFFFF;
        return (scaleAlpha(alpha, duration, elapsed) << 24) | opaque;
    }
}
