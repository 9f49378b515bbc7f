package service;

/**
 * The app's persistent store, handed to the scene's context and data source.
 */
public interface DataStore {
}
