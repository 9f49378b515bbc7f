/*
 * A Preference that, on click, runs the SettingsPresenter and then asks it to refresh. The
 * presenter is resolved from the scope with this view as its parameter. refresh recreates the
 * hosting Activity, so every row is rebuilt from the stored values.
 */
package app.settings2;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import app.inject.ScopeHolder;

/**
 * A click puts every setting back to its default.
 */
public final class ResetPreference extends Preference implements SettingsView {
    private SettingsPresenter presenter;

    public ResetPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        // Resolved each time the row joins the hierarchy; onClick relies on it having been set.
        presenter = (SettingsPresenter) ScopeHolder.Companion.from(getContext()).getScope().get(SettingsPresenter.class, this);
    }

    @Override
    protected void onClick() {
        presenter.run();
        presenter.refresh();
    }

    /**
     * The screen is built again, so every entry reads the stored values anew.
     */
    @Override
    public void refresh() {
        ((Activity) getContext()).recreate();
    }
}
