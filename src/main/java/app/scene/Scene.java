package app.scene;

/**
 * Marks a screen that belongs to the scene.
 */
public interface Scene {
}
