package app.settings;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Maps a slider value to a min/max range of one to three times that value.
 */
public final class LineScale {
  public static final LineScale INSTANCE = new LineScale();

  private LineScale() {
  }

  /**
   * The range runs from v to 3v, so 0.5 gives 0.5 to 1.5 and zero gives 0 to 0.
   */
  public final Pair computeRange(float sliderValue) {
    float min = 1.0f * sliderValue;
    float max = 3.0f * sliderValue;
    return TuplesKt.to(min, max);
  }
}
