/*
 * Connects a colour picker preference to a ColorPickerPresenter. The presenter is fetched and
 * subscribed on attachment, receives each chosen colour, and answers through showColor and close.
 * Removal dismisses the view and unsubscribes the presenter.
 */
package app.picker;

import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import app.R;
import app.inject.ScopeHolder;

/**
 * The colour entry: a picked colour, or none for the default, goes to the presenter, and the
 * stored colour is shown.
 */
public final class ColorPickerPreference extends ColorPickerView implements PickerContract {
    private ColorPickerPresenter presenter;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setNoneButtonText(context.getText(R.string.color_default));
        // Returning false stops the preference from persisting the value itself, which leaves
        // storing and showing the colour to the presenter.
        setOnPreferenceChangeListener((preference, color) -> {
            presenter.applyColor((Integer) color);
            return false;
        });
    }

    @Override
    protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        presenter = (ColorPickerPresenter) ScopeHolder.Companion.from(getContext()).getScope().get(ColorPickerPresenter.class, this);
        presenter.subscribe();
    }

    @Override
    public void showColor(int color) {
        setColor(color);
    }

    @Override
    public void close() {
        Dialog dialog = getDialog();
        // getDialog is null when no dialog is showing, and close then does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onPrepareForRemoval() {
        super.onPrepareForRemoval();
        // The view is dismissed before the presenter unsubscribes.
        presenter.dismissView();
        presenter.unsubscribe();
    }
}
