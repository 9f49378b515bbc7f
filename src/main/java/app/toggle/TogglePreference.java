/*
 * A CheckBoxPreference whose clicks go to TogglePresenter instead of flipping the box. onClick
 * passes the opposite of the current check state, and the presenter is bound on attach and unbound
 * on removal.
 */
package app.toggle;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import app.inject.ScopeHolder;

/**
 * A click stores the other state; the check mark follows the stored one.
 */
public final class TogglePreference extends CheckBoxPreference implements CheckableView {
    private TogglePresenter presenter;

    public TogglePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        presenter = (TogglePresenter) ScopeHolder.Companion.from(getContext()).getScope().get(TogglePresenter.class, this);
        presenter.bind();
    }

    @Override
    protected void onClick() {
        // super.onClick is not called, so the box does not toggle on its own.
        presenter.updateChecked(!isChecked());
    }

    @Override
    protected void onPrepareForRemoval() {
        super.onPrepareForRemoval();
        presenter.unbind();
    }
}
