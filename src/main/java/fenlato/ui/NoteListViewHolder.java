/*
 * Row holder for the per-dua note list: it keeps the adapter so NoteListClickListener can find the
 * clicked DuaEntry, and the binding whose root, cast to RelativeLayout, becomes the item view.
 */
package fenlato.ui;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;

import notebinding.ActivityCategoryBinding;

public final class NoteListViewHolder extends RecyclerView.ViewHolder {
    public final HajjAndUmrahGuideAdapter adapter;
    public final ActivityCategoryBinding binding;

    public NoteListViewHolder(HajjAndUmrahGuideAdapter hajjAndUmrahGuideAdapter, ActivityCategoryBinding activityCategoryBinding) {
        super((RelativeLayout) activityCategoryBinding.root);
        this.adapter = hajjAndUmrahGuideAdapter;
        this.binding = activityCategoryBinding;
    }
}
