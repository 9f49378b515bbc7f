/*
 * Receives EnginePresenter's output: an engine choice to confirm, and the current engine string.
 */
package app.settings3;

public interface EngineView {
    void setOpenGlEnabled(boolean enable);

    void setValue(String value);
}
