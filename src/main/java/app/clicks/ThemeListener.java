/*
 * Single-method callback, onChanged, which takes no arguments and returns nothing.
 */
package app.clicks;

public interface ThemeListener {
    void onChanged();
}
