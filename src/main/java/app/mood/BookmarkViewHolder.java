/*
 * Holds the adapter and binding of one bookmark row and, when built, wires its row, delete and
 * edit views to BookmarkItemClickListener with actions 0, 1 and 2.
 */
package app.mood;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.recordings.MultiViewAdapter;

import app.views.ActivityCategoryBinding;

public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter adapter;
    public final ActivityCategoryBinding binding;

    public BookmarkViewHolder(MultiViewAdapter adapter, ActivityCategoryBinding binding) {
        // binding.rootLayout becomes the holder's itemView and must be a RelativeLayout, or the
        // cast throws.
        super((RelativeLayout) binding.rootLayout);
        this.adapter = adapter;
        this.binding = binding;
        ((RelativeLayout) binding.itemLayout).setOnClickListener(new BookmarkItemClickListener(this, 0));
        ((ImageView) binding.deleteButton).setOnClickListener(new BookmarkItemClickListener(this, 1));
        ((ImageView) binding.editButton).setOnClickListener(new BookmarkItemClickListener(this, 2));
    }
}
