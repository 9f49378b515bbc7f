package service;

/**
 * Receives the scene's events; no event is recorded yet.
 */
public final class EventLogger {
}
