package app.picker;

/**
 * Receives colours from ColorPickerPresenter on schedulers.mainThread() and close requests from
 * dismissView.
 */
public interface PickerContract {
  /** Displays the supplied color inside the picker. */
  void showColor(int color);

  /** Requests the picker to close its view layer. */
  void close();
}
