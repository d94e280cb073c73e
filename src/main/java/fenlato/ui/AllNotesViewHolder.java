/*
 * Row holder for the all-notes list: it keeps the adapter so AllNotesClickListener can look up the
 * row's item, and the binding whose headerLayout becomes the item view.
 */
package fenlato.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.obbetro.ContentAdapter;
import app.ui.binding.PrayerRowBinding;

public final class AllNotesViewHolder extends RecyclerView.ViewHolder {
    public final ContentAdapter adapter;
    public final PrayerRowBinding binding;

    public AllNotesViewHolder(ContentAdapter contentAdapter, PrayerRowBinding prayerRowBinding) {
        super(prayerRowBinding.headerLayout);
        this.adapter = contentAdapter;
        this.binding = prayerRowBinding;
    }
}
