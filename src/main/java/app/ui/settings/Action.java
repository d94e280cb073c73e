/*
 * Single callback with no arguments and no result, for code to run later.
 */
package app.ui.settings;

public interface Action {
    void run();
}
