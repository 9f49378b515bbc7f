/*
 * A ListPreference whose entries and values come from the EngineValueMapper in the scope. Its
 * choices are routed to EnginePresenter instead of being stored directly. The presenter is
 * resolved on attach with this view, fills in the summary, and is disposed when the row is
 * removed.
 */
package app.settings3;

import android.app.Activity;
import android.content.Context;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import app.inject.ScopeHolder;

import di.scope.Scope;

/**
 * The engine list. A pick goes to the presenter, which switches at once or asks first through
 * setOpenGlEnabled; the value shown is the stored engine.
 */
public final class EnginePreference extends ListPreference implements EngineView {
    private EnginePresenter presenter;

    public EnginePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreferenceChangeListener((preference, engine) -> {
            presenter.selectEngine((CharSequence) engine);
            // Returning false stops the ListPreference from saving the pick itself, so the value
            // changes only through the presenter.
            return false;
        });
    }

    @Override
    protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        Scope scope = ScopeHolder.Companion.from(getContext()).getScope();
        EngineValueMapper mapper = (EngineValueMapper) scope.get(EngineValueMapper.class);
        setEntries(mapper.engineLabels());
        setEntryValues(mapper.engineValues());
        presenter = (EnginePresenter) scope.get(EnginePresenter.class, this);
        presenter.bindEngineSummary();
    }

    @Override
    public void setOpenGlEnabled(boolean enable) {
        // Shows the dialog for the requested engine under the tag "engine"; the context must be an
        // Activity.
        EngineDialogFactory.newInstance(enable).show(((Activity) getContext()).getFragmentManager(), "engine");
    }

    @Override
    protected void onPrepareForRemoval() {
        super.onPrepareForRemoval();
        presenter.dispose();
    }
}
