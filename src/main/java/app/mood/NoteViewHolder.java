/*
 * Keeps one note row's binding and the adapter whose items and extra NoteItemClickListener reads;
 * binding.primaryLayout becomes the item view and must be a RelativeLayout.
 */
package app.mood;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.recordings.MultiViewAdapter;
import app.ui.binding.ListRowBinding;

public final class NoteViewHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter adapter;
    public final ListRowBinding binding;

    public NoteViewHolder(MultiViewAdapter adapter, ListRowBinding binding) {
        super((RelativeLayout) binding.primaryLayout);
        this.adapter = adapter;
        this.binding = binding;
    }
}
