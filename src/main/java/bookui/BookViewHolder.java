/*
 * Wraps a row binding as a RecyclerView holder, using its root LinearLayout as the item view.
 */
package bookui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.quran.ui.ItemHolder;

public final class BookViewHolder extends RecyclerView.ViewHolder {
    public final ItemHolder binding;

    public BookViewHolder(ItemHolder itemHolder) {
        super((LinearLayout) itemHolder.primary);
        binding = itemHolder;
    }
}
