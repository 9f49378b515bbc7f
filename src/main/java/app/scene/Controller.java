package app.scene;

/**
 * The wallpaper engine that owns a scene.
 */
public interface Controller {
}
