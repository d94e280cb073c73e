/*
 * Declares a single no-argument refresh callback for implementers to define.
 */
package app.mood;

public interface Refreshable {
    void refresh();
}
