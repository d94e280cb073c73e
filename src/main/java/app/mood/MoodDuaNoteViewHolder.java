/*
 * Holds one dua note row. It keeps the HajjAndUmrahGuideAdapter, which MoodDuaNoteClickListener
 * reads for items and the list activity, and the ActivityCategoryBinding, whose rootLayout cast to
 * RelativeLayout is the itemView.
 */
package app.mood;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import notebinding.ActivityCategoryBinding;

import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;

public final class MoodDuaNoteViewHolder extends RecyclerView.ViewHolder {

    public final HajjAndUmrahGuideAdapter adapter;
    public final ActivityCategoryBinding binding;

    public MoodDuaNoteViewHolder(HajjAndUmrahGuideAdapter guideAdapter, ActivityCategoryBinding binding2) {
        super((RelativeLayout) binding2.rootLayout);
        this.adapter = guideAdapter;
        this.binding = binding2;
    }
}
