/*
 * Holds one practice row and makes the whole row clickable. The holder registers itself as its
 * item view's listener, and a click looks up the row's Element and asks
 * TajweedSingleLettersActivity to play it.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import content.model.Element;
import app.ui.binding.TajweedPracticeBinding;

public final class TajweedSingleLetterViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TajweedPracticeBinding binding;
    public final TajweedLessonAdapter adapter;

    public TajweedSingleLetterViewHolder2(TajweedLessonAdapter adapter, TajweedPracticeBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        this.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when the adapter has no activity. A non-null activity of another class
        // fails the cast below.
        if (adapter.activity != null) {
            Element element = (Element) adapter.items.get(getAdapterPosition());
            // playOrStop is true only when the element's audio equals neither adapter.imageDir nor
            // adapter.audioDir. For example, audio equal to audioDir gives false.
            boolean playOrStop = !element.getAudio().equals(adapter.imageDir) &&
                    !element.getAudio().equals(adapter.audioDir);

            ((TajweedSingleLettersActivity) adapter.activity).playElement(element, playOrStop);
        }
    }
}
