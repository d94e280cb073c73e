/*
 * Callback with one method signalling that data changed, carrying no details.
 */
package app.calvivel.ui;

public interface DataChangeListener {
    void onDataChanged();
}
