/*
 * Forwards each intent unchanged to startActivity on the one Fragment it was built with.
 */
package navigation;

import android.app.Fragment;
import android.content.Intent;

/**
 * Starts activities from the fragment that shows the current dialog.
 */
public final class FragmentHost {
    private final Fragment fragment;

    public FragmentHost(Fragment fragment) {
        this.fragment = fragment;
    }

    public final void startActivity(Intent intent) {
        fragment.startActivity(intent);
    }
}
