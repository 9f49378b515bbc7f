/*
 * Connects the frame rate slider to a FrameRatePresenter. bind obtains and subscribes it, slider
 * moves go to it, and it answers through setDefaultPosition, setPosition and setFrameInterval.
 * Removing the preference disposes the presenter.
 */
package app.display;

import android.content.Context;
import android.util.AttributeSet;

import app.R;
import app.screen.SliderPreference;

/**
 * The frame rate slider: higher positions give lower rates; its summary shows the frame interval.
 */
public final class FrameRatePreference extends SliderPreference implements FrameRateView {
    private FrameRatePresenter presenter;

    public FrameRatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bind() {
        // This presenter receives the Context as well as this view.
        presenter = (FrameRatePresenter) presenter(FrameRatePresenter.class, getContext(), this);
        presenter.subscribe();
    }

    @Override
    protected void onPrepareForRemoval() {
        super.onPrepareForRemoval();
        // The presenter is disposed after the base removal work has run.
        presenter.dispose();
    }

    @Override
    protected void onSliderChanged(int position) {
        // The raw slider position is passed on unchanged; turning it into a rate is left to the
        // presenter.
        presenter.onFrameRateSelected(position);
    }

    /**
     * The slider starts there until the stored rate arrives.
     */
    @Override
    public void setDefaultPosition(int position) {
        setProgress(position);
    }

    @Override
    public void setPosition(int position) {
        setProgress(position);
    }

    @Override
    public void setFrameInterval(int interval) {
        // The interval fills the format argument of the frame_interval string.
        setSummary(getContext().getString(R.string.frame_interval, interval));
    }
}
