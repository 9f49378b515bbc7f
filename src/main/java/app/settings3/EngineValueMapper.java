/*
 * Translates between the boolean OpenGL flag and the engine strings "opengl" and "canvas", and
 * supplies localized labels for the same two choices.
 */
package app.settings3;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class EngineValueMapper {
    private final Resources resources;

    public EngineValueMapper(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.resources = resources;
    }

    public final String engineValue(boolean value) {
        return value ? "opengl" : "canvas";
    }

    /**
     * Labels line up by index with engineValues, with index 0 for OpenGL and index 1 for canvas,
     * so both arrays must change together.
     */
    public final CharSequence[] engineLabels() {
        return new CharSequence[]{
                resources.getText(app.R.string.engine_opengl),
                resources.getText(app.R.string.engine_canvas)
        };
    }

    public final CharSequence[] engineValues() {
        return new CharSequence[]{"opengl", "canvas"};
    }

    /**
     * Inverse of engineValue: "opengl" gives true, "canvas" gives false, and any other non-null
     * text throws.
     */
    public final boolean isOpenGlValue(CharSequence engine) {
        // A missing value falls back to the canvas engine
        if (Intrinsics.areEqual(engine, "canvas") || engine == null) {
            return false;
        }
        if (!Intrinsics.areEqual(engine, "opengl")) {
            throw new IllegalArgumentException("Unexpected value for engine: " + engine);
        }
        return true;
    }
}
