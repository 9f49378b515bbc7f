/*
 * Fixed fallback values that Settings passes to its SharedPreferences reads, so each read returns
 * these until its key is written.
 */
package app.preferences;

/**
 * The value each setting has before the user changes it, and again after a reset.
 */
public final class Defaults {
    public final int defaultColor() {
        // Opaque white in ARGB.
        return 0xFFFFFFFF;
    }

    public final int defaultDensity() {
        return 50;
    }

    /**
     * 0 follows the display's own rate.
     */
    public final int defaultFrameRate() {
        return 0;
    }

    public final int defaultLineLength() {
        return 200;
    }

    public final float defaultLineThickness() {
        return 2f;
    }

    public final float defaultSpeedRatio() {
        return 0.5f;
    }

    public final float defaultSpeedFactor() {
        return 1f;
    }

    public final boolean defaultToggled() {
        return false;
    }

    public final float defaultVolume() {
        return 1f;
    }

    public final float defaultValue() {
        return 1f;
    }

    public final String getUri() {
        return "";
    }

    public final boolean defaultOpenGlEnabled() {
        return false;
    }

    /**
     * Kept as a string to match the form of the sample counts that ConfigSource reports.
     */
    public final String defaultMultisampling() {
        return "0";
    }
}
