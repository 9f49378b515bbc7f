/*
 * One-method view contract that displays a boolean checked state.
 */
package app.toggle;

public interface CheckableView {
    void setChecked(boolean isChecked);
}
