/*
 * Holds a bookmark row with its binding and adapter, and wires three views to
 * BookmarkItemClickListener: content and open both open the entry, and delete asks to remove it.
 */
package bookmark;

import app.recordings.MultiViewAdapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.WelverexBookmarkBinding;

public final class WelverexBookmarkViewHolder extends RecyclerView.ViewHolder {
    public final WelverexBookmarkBinding binding;
    public final MultiViewAdapter adapter;

    public WelverexBookmarkViewHolder(MultiViewAdapter adapter, WelverexBookmarkBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;

        // Each listener keeps this holder and reads its adapter position only when tapped.
        binding.contentLayout.setOnClickListener(new BookmarkItemClickListener(this, 0));
        binding.deleteButton.setOnClickListener(new BookmarkItemClickListener(this, 1));
        binding.openButton.setOnClickListener(new BookmarkItemClickListener(this, 2));
    }
}
