/*
 * Row holder for TajweedPracticeAdapter items. A click looks up the AudioItem at the row's
 * position and asks the TajweedItemListener stored in the adapter's tag to start or stop its
 * audio, also passing the adapter's item width. Nothing happens when no listener is set.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dao.welverex.AlphabetItemBinding;
import app.model.lesson.AudioItem;

public final class TajweedLessonViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AlphabetItemBinding binding;
    public final TajweedPracticeAdapter adapter;

    public TajweedLessonViewHolder2(TajweedPracticeAdapter adapter, AlphabetItemBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        boolean isPlaying = false; // Play or Stop
        TajweedPracticeAdapter adapter = this.adapter;
        TajweedItemListener listener = (TajweedItemListener) adapter.tag;
        if (listener != null) {
            AudioItem audioItem = (AudioItem) adapter.items.get(getAdapterPosition());
            // If neither is Loading nor Playing, we Start
            if (!audioItem.getAudio().equals(adapter.loadingAudio) && !audioItem.getAudio().equals(adapter.playingAudio))  {
                // Audio names are compared with equals against the adapter's loading and playing
                // names, so a row whose audio is already loading or playing sends false, meaning
                // stop.
                isPlaying = true;
            }
            ( listener).onTajweedItemAction(adapter.itemWidth, audioItem, isPlaying);
        }
    }
}
