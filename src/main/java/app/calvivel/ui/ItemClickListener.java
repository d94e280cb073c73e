/*
 * Callback that receives the adapter position of a clicked item.
 */
package app.calvivel.ui;

public interface ItemClickListener {
    void onItemClick(int position);
}
