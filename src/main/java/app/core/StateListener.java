/*
 * Lifecycle callbacks for a component told when it starts, pauses and stops.
 */
package app.core;

public interface StateListener {
    void onStart();
    void onPause();
    void onStop();
}
