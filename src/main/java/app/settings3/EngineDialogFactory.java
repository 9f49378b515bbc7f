/*
 * Builds an EngineDialogFragment whose arguments Bundle carries the requested OpenGL flag under
 * the key the fragment reads back.
 */
package app.settings3;

import android.os.Bundle;

public abstract class EngineDialogFactory {
    public static final EngineDialogFragment newInstance(boolean enableOpenGl) {
        EngineDialogFragment fragment = new EngineDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("ARG_SHOULD_ENABLE_OPENGL", enableOpenGl);
        fragment.setArguments(args);
        return fragment;
    }
}
