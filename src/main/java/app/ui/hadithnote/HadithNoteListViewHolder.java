/*
 * Row holder for a content's note list. It keeps its adapter so click listeners can reach the host
 * activity and items, and keeps the row binding.
 */
package app.ui.hadithnote;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;

import notebinding.ActivityCategoryBinding;

public final class HadithNoteListViewHolder extends RecyclerView.ViewHolder {

    public final HajjAndUmrahGuideAdapter adapter;

    public final ActivityCategoryBinding binding;

    public HadithNoteListViewHolder(HajjAndUmrahGuideAdapter hajjAndUmrahGuideAdapter, ActivityCategoryBinding activityCategoryBinding) {
        // The binding's root must be a RelativeLayout; otherwise this cast throws
        // ClassCastException.
        super((RelativeLayout) activityCategoryBinding.root);
        this.adapter = hajjAndUmrahGuideAdapter;
        this.binding = activityCategoryBinding;
    }
}
