/*
 * Renders one PathData through a LineCircleSink. Each point becomes a circle, and each pair of
 * points closer than the maximum line distance is joined by a line whose color ColorFade derives
 * from that distance. Nothing is drawn for an empty path.
 */
package app.canvas;

import java.nio.FloatBuffer;

import app.color.ColorAlpha;
import app.color.ColorFade;
import app.color.GeometryUtils;

import path.PathData;

import render.LineCircleSink;
import render.Renderer;

/**
 * Class for drawing lines and circles onto a graphics context.
 */
public class ShapeDrawer implements Renderer {

  private final LineCircleSink sink;

  public ShapeDrawer(LineCircleSink graphicsContext) {
    this.sink = graphicsContext;
  }

  @Override
  public void draw(PathData pathData) {
    if(pathData.getPointCount() > 0) {
      // The circle color is the path color with its alpha scaled by the path alpha, and it is the
      // same for every point.
      final int color = ColorAlpha.withAlphaScale(pathData.getColor(), pathData.getAlpha());

      final FloatBuffer pointRadiusBase = pathData.getRadii();
      final int numPoints = pathData.getPointCount();
      // connect every pair of points that lie closer than the maximum line distance
      for (int aIdx = 0; aIdx < numPoints; aIdx++) {
        final float aX = pathData.getX(aIdx);
        final float aY = pathData.getY(aIdx);
        // Starting at aIdx + 1 visits each unordered pair once and skips self-pairs, so 4 points
        // give 6 distance checks.
        for (int bIdx = aIdx + 1; bIdx < numPoints; bIdx++) {
          final float bX = pathData.getX(bIdx);
          final float bY = pathData.getY(bIdx);
          final float distance = GeometryUtils.distance(aX, aY, bX, bY);
          if (distance < pathData.getMaxLineDistance()) {
            final int lineColor = ColorFade
                .blendColor(pathData.getAlpha(),
                    pathData.getLineColor(),
                    pathData.getMaxLineDistance(),
                    distance);
            sink.drawLine(aX, aY, bX, bY,
                pathData.getLineWidth(),
                lineColor);
          }
        }
        // An absolute get reads the radius at aIdx without moving the buffer position.
        float pointRadius = pointRadiusBase.get(aIdx);
        sink.drawCircle(aX, aY, pointRadius, color);
      }
    }
  }
}
