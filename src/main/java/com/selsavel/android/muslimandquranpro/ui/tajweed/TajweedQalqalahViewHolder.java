/*
 * Wires one practice row to the qalqalah screen. On a tap, the row is read from the adapter's data
 * list at the holder's current position. It is reported to the activity held in the adapter's
 * allItems field, together with the adapter's highlight value and a flag.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TajweedPracticeBinding;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter;
import app.model.lesson.AudioItem;

import java.util.List;

/**
 * allItems holds the activity, data holds the item list, and the code is compared against
 * selectedCode and context.
 */
public final class TajweedQalqalahViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TajweedPracticeBinding binding;
    public final PrayerListAdapter adapter;

    public TajweedQalqalahViewHolder(PrayerListAdapter adapter, TajweedPracticeBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        PrayerListAdapter adapter = this.adapter;
        // With no activity set in the adapter, the tap is ignored.
        if ((TajweedQalqalahActivity) adapter.allItems != null) {
            int pos = getAdapterPosition();
            AudioItem item = (AudioItem) ((List) adapter.data).get(pos);
            // The flag is true only when the item's audio matches neither selectedCode nor
            // context; for example, tapping the item whose audio equals selectedCode passes false.
            boolean playing = !item.getAudio().equals((String) adapter.selectedCode)
                    && !item.getAudio().equals((String) adapter.context);
            ((TajweedQalqalahActivity) adapter.allItems).onTajweedItemAction(adapter.highlight, item, playing);
        }
    }

}
