/*
 * Takes the slider's maximum and its current progress, both as ints.
 */
package view;

/**
 * The value slider that app.di.SettingsPresenter drives.
 */
public interface SettingsView {
    void setMax(int max);

    void setProgress(int progress);
}
