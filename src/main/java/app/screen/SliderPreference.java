/*
 * A Preference row whose layout holds a SeekBar. Subclasses bind a presenter when the row joins
 * the hierarchy and receive each released position through onSliderChanged. max and progress live
 * in fields and are copied into the SeekBar whenever the row view is bound, so setMax and
 * setProgress take effect by calling notifyChanged to rebind.
 */
package app.screen;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import app.R;
import app.inject.ScopeHolder;

/**
 * A preference row with a slider from 0 to its maximum. A position the user lets go of is handed
 * to onSliderChanged; the presenter sets the position shown.
 */
public abstract class SliderPreference extends Preference implements SeekBar.OnSeekBarChangeListener {
    /**
     * Starts at 100 until setMax is called.
     */
    private int max = 100;
    private int progress;

    public SliderPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_slider);
    }

    /**
     * Builds and binds the presenter, with this preference as its view.
     */
    protected abstract void bind();

    protected abstract void onSliderChanged(int position);

    /**
     * Looks up presenterClass in the Scope kept for this preference's context, passing the given
     * values as the request's parameters.
     */
    protected final Object presenter(Class presenterClass, Object... parameters) {
        return ScopeHolder.Companion.from(getContext()).getScope().get(presenterClass, parameters);
    }

    @Override
    protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        super.onAttachedToHierarchy(preferenceManager);
        bind();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        SeekBar seekBar = view.findViewById(R.id.seekbar);
        // The listener is detached while the stored values are written and attached again
        // afterwards, so it only sees the user's own moves.
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setMax(max);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(this);
    }

    public void setMax(int max) {
        this.max = max;
        notifyChanged();
    }

    public int getMaxPosition() {
        return max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        notifyChanged();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The position is kept before calling out, so a later rebind shows it rather than the
        // older stored value.
        progress = seekBar.getProgress();
        onSliderChanged(progress);
    }
}
