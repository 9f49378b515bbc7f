/*
 * Slider view that also receives the frame interval computed by FrameRatePresenter.
 */
package app.display;

import ui.SliderView;

public interface FrameRateView extends SliderView {
    void setFrameInterval(int interval);
}
