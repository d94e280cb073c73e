/*
 * Callbacks a guide screen implements for toggling, selection changes and refreshing.
 */
package app.pelverel;

public interface PelveRelCallbacks {
    void onToggle(boolean keepOpen);
    void onSelectionChanged(String name1, String name2, String schoolTitle);
    void onRefresh();
}
