/*
 * Implemented by ResetPreference, whose refresh recreates the hosting Activity.
 */
package app.settings2;

/**
 * The reset entry; refresh shows the settings again after a reset.
 */
public interface SettingsView {
    void refresh();
}
