/*
 * Callback that takes a single boolean for showing or hiding something.
 */
package app.ui;

public interface BooleanCallback {
    void setVisible(boolean visible);
}
