/*
 * Rescales a packed ARGB color's alpha by scale/255 and keeps its RGB bits.
 */
package app.color;

import android.graphics.Color;

public abstract class ColorAlpha {
    public static int withAlphaScale(int color, int scale) {
        return (Color.alpha(color) * scale / 0xFF) << 24 | color & 0xFFFFFF;
    }
}
