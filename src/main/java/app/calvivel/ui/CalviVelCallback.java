/*
 * Callback with a single no-argument update() method for implementers.
 */
package app.calvivel.ui;

public interface CalviVelCallback {
    void update();

}
