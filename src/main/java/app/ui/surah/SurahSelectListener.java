/*
 * Receives the number of the selected item, or a call when a locked item is tapped.
 */
package app.ui.surah;

public interface SurahSelectListener {
    void onSurahSelected(int id);

    void onLocked();
}
