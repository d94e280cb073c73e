/*
 * A RecyclerView row in the letters list that listens for taps on its whole item view. On a tap it
 * reads the letter at the row's current position from the adapter's items. It checks that letter's
 * audio against the adapter's playingAudio and selectedAudio, then hands the letter and the
 * resulting flag to TajweedLettersInGroupActivity.playLetter.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ActivityBinding;
import letters.TajweedLetterItem;

public final class TajweedLettersGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ActivityBinding binding;
    public final TajweedItemAdapter adapter;

    public TajweedLettersGroupViewHolder(TajweedItemAdapter adapter, ActivityBinding binding) {
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cast requires adapter.activity to be a TajweedLettersInGroupActivity or null; when
        // it is null the tap does nothing.
        if ((TajweedLettersInGroupActivity) adapter.activity != null) {
            TajweedLetterItem item = (TajweedLetterItem) adapter.items.get(getAdapterPosition());
            // True when the audio matches playingAudio or selectedAudio, so playLetter gets true
            // only when neither matches.
            boolean finalIsPlaying = !(!item.getAudio().equals(adapter.playingAudio) && !item.getAudio().equals(adapter.selectedAudio));
            ((TajweedLettersInGroupActivity) adapter.activity).playLetter(item, !finalIsPlaying);
        }
    }
}
