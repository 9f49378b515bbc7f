/*
 * A ListPreference for the multisampling level. SettingsComponents fills its list and current
 * value once the row joins the hierarchy, receives each pick, and is disposed when the row is
 * removed.
 */
package app.settings4;

import android.app.Activity;
import android.content.Context;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import app.inject.ScopeHolder;

/**
 * The multisampling list of the OpenGL engine.
 */
public final class MultisamplePreference extends ListPreference implements PreferenceView {
    private SettingsComponents presenter;

    public MultisamplePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreferenceChangeListener((preference, samples) -> {
            presenter.onValueSelected((String) samples);
            // Returning true lets the ListPreference accept the pick and show it as its value.
            return true;
        });
    }

    @Override
    protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        presenter = (SettingsComponents) ScopeHolder.Companion.from(getContext()).getScope().get(SettingsComponents.class, this);
        presenter.bind();
    }

    /**
     * The active wallpaper keeps its surface: offer to set it again, so the new level applies.
     */
    @Override
    public void reset() {
        // The context is cast to Activity to reach its fragment manager.
        new ConfirmDialogFragment().show(((Activity) getContext()).getFragmentManager(), "multisampling");
    }

    @Override
    protected void onPrepareForRemoval() {
        super.onPrepareForRemoval();
        presenter.dispose();
    }
}
