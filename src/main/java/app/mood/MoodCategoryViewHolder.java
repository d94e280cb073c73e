/*
 * Binds a row of the mood category list and turns a tap on it into launching MoodDuaActivity. The
 * holder keeps the MultiViewAdapter so that, on click, it can read the adapter's host activity and
 * the MoodEntry at the holder's current adapter position. It then sends that entry's id as
 * "categoryId" and its mood string as "mood".
 */
package app.mood;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.dua.MoodEntry;
import app.recordings.MultiViewAdapter;
import app.ui.binding.ItemRowBinding;

import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodSupplicationCategoryActivity;

import java.util.List;

public final class MoodCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final MultiViewAdapter adapter;
    public final ItemRowBinding binding;

    public MoodCategoryViewHolder(MultiViewAdapter multiViewAdapter, ItemRowBinding binding2) {
        super(binding2.rootLayout);
        this.adapter = multiViewAdapter;
        this.binding = binding2;
        // Registering on itemView makes the whole row the tap target, and the holder itself is the
        // listener.
        this.itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        final MultiViewAdapter a = this.adapter;
        // The host is cast to MoodSupplicationCategoryActivity; when it is null the tap does
        // nothing.
        MoodSupplicationCategoryActivity activity = (MoodSupplicationCategoryActivity) a.host;
        if (activity != null) {
            // The position is read at click time, so the entry matches the row's current place in
            // the list rather than where it was first bound.
            int id = ((MoodEntry) ((List) a.items).get(this.getAdapterPosition())).getId();
            String mood = ((MoodEntry) ((List) a.items).get(this.getAdapterPosition())).getMood();
            activity.startActivity(new Intent(activity, MoodDuaActivity.class)
                    .putExtra("categoryId", id)
                    .putExtra("mood", mood));
        }
    }
}
