/*
 * Single-method callback for anything that reloads its content on request.
 */
package app.welverex;

public interface Refreshable {
    void refresh();
}
