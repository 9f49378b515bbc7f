/*
 * The volume slider row. It resolves VolumePresenter with itself as the view, forwards each
 * released position to onVolumeChanged, and shows the values the presenter sets.
 */
package app.volume;

import android.content.Context;
import android.util.AttributeSet;

import app.screen.SliderPreference;

public final class VolumePreference extends SliderPreference implements VolumeView {
    private VolumePresenter presenter;

    public VolumePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bind() {
        presenter = (VolumePresenter) presenter(VolumePresenter.class, this);
        presenter.bind();
    }

    @Override
    protected void onPrepareForRemoval() {
        super.onPrepareForRemoval();
        presenter.unbind();
    }

    @Override
    protected void onSliderChanged(int position) {
        presenter.onVolumeChanged(position);
    }

    @Override
    public void setValue(int value) {
        // A value pushed by the presenter becomes the slider position and is shown on the next
        // view bind.
        setProgress(value);
    }
}
