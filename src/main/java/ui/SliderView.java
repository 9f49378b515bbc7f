/*
 * A slider that takes a default and a current position and reports its maximum.
 */
package ui;

public interface SliderView {
    void setDefaultPosition(int position);

    void setPosition(int position);

    int getMaxPosition();
}
