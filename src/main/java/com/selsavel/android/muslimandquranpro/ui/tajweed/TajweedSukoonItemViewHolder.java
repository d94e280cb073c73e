/*
 * A practice row for the Sukoon screen that listens for taps on its own item view. A tap reads the
 * AudioItem at the row's position and tests its audio against the adapter's playingAudio and
 * selectedAudio. It then calls onPracticeItemClick on TajweedSukoonPracticeActivity with the item
 * and the flag.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.lesson.AudioItem;
import app.ui.binding.TajweedPracticeBinding;

public final class TajweedSukoonItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TajweedPracticeBinding binding;
    public final TajweedItemAdapter adapter;

    public TajweedSukoonItemViewHolder(TajweedItemAdapter adapter, TajweedPracticeBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When adapter.activity is null the tap is ignored; an activity of another type fails the
        // cast.
        if ((TajweedSukoonPracticeActivity) adapter.activity != null) {
            AudioItem item = (AudioItem) adapter.items.get(getAdapterPosition());
            // onPracticeItemClick gets true only when the audio matches neither playingAudio nor
            // selectedAudio.
            boolean finalIsPlaying = !(!item.getAudio().equals(adapter.playingAudio) && !item.getAudio().equals(adapter.selectedAudio));
            ((TajweedSukoonPracticeActivity) adapter.activity).onPracticeItemClick(item, !finalIsPlaying);
        }
    }
}
