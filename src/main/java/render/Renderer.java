/*
 * Takes a PathData and draws it; PathPainter calls it before scheduling.
 */
package render;

import path.PathData;

public interface Renderer {
    void draw(PathData pathData);
}
