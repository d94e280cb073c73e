/*
 * Row holder for the all-notes list. It keeps its adapter so click listeners can reach the host
 * activity and items, and the binding whose headerLayout is the row view.
 */
package app.ui.hadithnote;

import app.recordings.MultiViewAdapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PrayerRowBinding;

public final class HadithAllNoteViewHolder extends RecyclerView.ViewHolder {

    public final MultiViewAdapter adapter;

    public final PrayerRowBinding binding;

    public HadithAllNoteViewHolder(MultiViewAdapter multiViewAdapter, PrayerRowBinding prayerRowBinding) {
        super(prayerRowBinding.headerLayout);
        this.adapter = multiViewAdapter;
        this.binding = prayerRowBinding;
    }
}
