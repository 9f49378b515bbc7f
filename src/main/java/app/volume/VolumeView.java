/*
 * Implemented by VolumePreference, whose SliderPreference base supplies setMax.
 */
package app.volume;

/**
 * The volume slider that VolumePresenter drives.
 */
public interface VolumeView {
    void setMax(int max);

    void setValue(int value);
}
