/*
 * Declares a single no-argument callback; no result value is passed.
 */
package app.subscription;

public interface ResultCallback {
    void onResult();
}
