/*
 * Implements LineCircleSink by drawing onto whichever Canvas was last passed to setCanvas, reusing
 * one anti-aliased Paint for every call.
 */
package app.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import render.LineCircleSink;

/**
 * Class for painting lines and circles onto an Android canvas.
 */
public final class CanvasPainter implements LineCircleSink {

  /**
   * Shared by both draw methods and returned by getPaint, so settings left by one call, such as
   * stroke width, carry into later calls that do not reset them.
   */
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Canvas canvas;

  @Override
  public void drawLine(float x1, float y1, float x2, float y2, float lineWidth,
      int color) {
    // Until setCanvas supplies a non-null canvas, both draw methods throw.
    if (canvas == null) {
      throw new IllegalStateException("Called in wrong state");
    }
    paint.setStrokeWidth(lineWidth);
    paint.setColor(color);
    canvas.drawLine(x1, y1, x2, y2, paint);
  }

  @Override
  public void drawCircle(float x, float y, float radius, int color) {
    if (canvas == null) {
      throw new IllegalStateException("Called in wrong state");
    }
    paint.setColor(color);
    canvas.drawCircle(x, y, radius, paint);
  }

  public Paint getPaint() {
    return paint;
  }

  public void setCanvas(Canvas canvas) {
    this.canvas = canvas;
  }
}
