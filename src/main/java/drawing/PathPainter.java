/*
 * Draws the current path data through the renderer and then asks the scheduler for the next frame,
 * so each paint call sets up the next one. All three collaborators are fixed at construction.
 */
package drawing;

import path.PathData;

import render.Renderer;
import render.SceneScheduler;

public final class PathPainter {
    private final PathData pathData;
    private final SceneScheduler scheduler;
    private final Renderer renderer;

    public PathPainter(PathData pathData, SceneScheduler scheduler, Renderer renderer) {
        this.pathData = pathData;
        this.scheduler = scheduler;
        this.renderer = renderer;
    }

    /**
     * Draws the path data, then asks for the next frame after delayMillis.
     */
    public void paint(long delayMillis) {
        renderer.draw(pathData);
        scheduler.scheduleFrame(delayMillis);
    }
}
