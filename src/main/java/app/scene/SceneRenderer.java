/*
 * Gives the surface width and height that each frame passes to the particle step.
 */
package app.scene;

/**
 * The surface a scene draws on; its size bounds the particles.
 */
public interface SceneRenderer {
    int getWidth();

    int getHeight();
}
