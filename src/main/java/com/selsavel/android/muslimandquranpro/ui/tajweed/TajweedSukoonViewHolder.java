/*
 * A Sukoon practice row bound through AlphabetItemBinding whose whole item view acts as one
 * button. A tap takes the AudioItem at the row's current position and compares its audio with the
 * adapter's playingAudio and selectedAudio. It then forwards the item and the flag to
 * TajweedSukoonPracticeActivity.onPracticeItemClick.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dao.welverex.AlphabetItemBinding;
import app.model.lesson.AudioItem;

public final class TajweedSukoonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AlphabetItemBinding binding;
    public final TajweedItemAdapter adapter;

    public TajweedSukoonViewHolder(TajweedItemAdapter adapter, AlphabetItemBinding binding) {
        // The binding's root must be a LinearLayout, or this cast throws ClassCastException.
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null adapter.activity turns the tap into a no-op.
        if ((TajweedSukoonPracticeActivity) adapter.activity != null) {
            AudioItem item = (AudioItem) adapter.items.get(getAdapterPosition());
            // onPracticeItemClick gets true only when the audio matches neither playingAudio nor
            // selectedAudio.
            boolean finalIsPlaying = !(!item.getAudio().equals(adapter.playingAudio) && !item.getAudio().equals(adapter.selectedAudio));
            ((TajweedSukoonPracticeActivity) adapter.activity).onPracticeItemClick(item, !finalIsPlaying);
        }
    }
}
