/*
 * Turns a click into presenter.dispatchIntent. The IntentPresenter, fetched from the app Scope
 * when the preference joins its hierarchy, answers through showAvailable, showUnavailable or
 * showPending, and each of these shows its own dialog.
 */
package app.intent;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import app.inject.ScopeHolder;

/**
 * A click shows the dialog for how this wallpaper can be set on the device.
 */
public final class SetWallpaperPreference extends Preference implements IntentView {
    private IntentPresenter presenter;

    public SetWallpaperPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        // presenter is set only here, so onClick depends on attachment having happened first.
        presenter = (IntentPresenter) ScopeHolder.Companion.from(getContext()).getScope().get(IntentPresenter.class, this);
    }

    @Override
    protected void onClick() {
        presenter.dispatchIntent();
    }

    @Override
    public void showAvailable() {
        show(new ConfirmDialogFragment());
    }

    @Override
    public void showUnavailable() {
        show(new InfoDialogFragment());
    }

    @Override
    public void showPending() {
        show(new AlternateDialogFragment());
    }

    private void show(DialogFragment dialog) {
        // The context is cast to Activity, so the preference has to live inside an Activity. All
        // three dialogs use the same tag.
        dialog.show(((Activity) getContext()).getFragmentManager(), "intent");
    }
}
