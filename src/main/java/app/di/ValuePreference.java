/*
 * Forwards slider moves to a SettingsPresenter that bind obtains and binds, and unbinds that
 * presenter when the preference is removed.
 */
package app.di;

import android.content.Context;
import android.util.AttributeSet;

import app.screen.SliderPreference;

import view.SettingsView;

public final class ValuePreference extends SliderPreference implements SettingsView {
    private SettingsPresenter presenter;

    public ValuePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bind() {
        // presenter stays null until bind runs, and both onSliderChanged and onPrepareForRemoval
        // depend on it being set.
        presenter = (SettingsPresenter) presenter(SettingsPresenter.class, this);
        presenter.bind();
    }

    @Override
    protected void onPrepareForRemoval() {
        super.onPrepareForRemoval();
        presenter.unbind();
    }

    @Override
    protected void onSliderChanged(int position) {
        presenter.onSliderChanged(position);
    }
}
