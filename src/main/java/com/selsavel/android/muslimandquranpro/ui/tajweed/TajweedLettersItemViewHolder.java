/*
 * A practice row bound through TajweedPracticeBinding that makes itself the click listener of its
 * item view. A tap takes the letter at the row's position and compares its audio with the
 * adapter's playingAudio and selectedAudio. It then calls playLetter on
 * TajweedLettersInGroupActivity with the letter and the flag.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import letters.TajweedLetterItem;
import app.ui.binding.TajweedPracticeBinding;

public final class TajweedLettersItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TajweedPracticeBinding binding;
    public final TajweedItemAdapter adapter;

    public TajweedLettersItemViewHolder(TajweedItemAdapter adapter, TajweedPracticeBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null adapter.activity makes the tap a no-op, and any other activity type fails the
        // cast.
        if ((TajweedLettersInGroupActivity) adapter.activity != null) {
            TajweedLetterItem item = (TajweedLetterItem) adapter.items.get(getAdapterPosition());
            // playLetter gets true only when the audio matches neither playingAudio nor
            // selectedAudio.
            boolean finalIsPlaying = !(!item.getAudio().equals(adapter.playingAudio) && !item.getAudio().equals(adapter.selectedAudio));
            ((TajweedLettersInGroupActivity) adapter.activity).playLetter(item, !finalIsPlaying);
        }
    }
}
