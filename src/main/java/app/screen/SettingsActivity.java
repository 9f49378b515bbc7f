/*
 * Hosts the settings fragment, which inflates R.xml.settings. When the fragment is destroyed, it
 * removes every preference so that each one can release its presenter.
 */
package app.screen;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import app.R;
import app.activity.BaseActivity;

/**
 * The settings screen: the launcher entry and the wallpaper's settings activity.
 */
public final class SettingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a first start. After recreation the fragment manager
        // restores the existing fragment, and adding another would stack a second one on top.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }

    /**
     * Each preference binds its presenter when it joins the screen and releases it when removed.
     */
    public static final class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings);
        }

        /**
         * Removing the preferences lets each one release its presenter.
         */
        @Override
        public void onDestroy() {
            // Removal runs each preference's onPrepareForRemoval before the fragment goes away.
            getPreferenceScreen().removeAll();
            super.onDestroy();
        }
    }
}
