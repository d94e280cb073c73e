/*
 * Row holder for a single-letter list that hands each tap to
 * TajweedSingleLettersActivity.playElement. It passes the tapped Element and whether that
 * element's audio differs from both audio keys the adapter holds, and the activity decides what to
 * play or stop.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ContinuousBinding;
import content.model.Element;

import java.util.List;

public final class TajweedSingleLetterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TajweedLessonAdapter adapter;
    public final ContinuousBinding binding;

    public TajweedSingleLetterViewHolder(TajweedLessonAdapter tajweedLessonAdapter, ContinuousBinding continuousBinding) {
        super((RelativeLayout) continuousBinding.root);
        this.adapter = tajweedLessonAdapter;
        this.binding = continuousBinding;
        // Registers the holder itself, so a tap anywhere on the row reaches onClick.
        this.itemView.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        TajweedSingleLettersActivity tajweedSingleLettersActivity = (TajweedSingleLettersActivity) this.adapter.activity;
        if (tajweedSingleLettersActivity != null) {
            List list = this.adapter.items;
            int adapterPosition = getAdapterPosition();
            Element element = (Element) list.get(adapterPosition);
            TajweedSingleLettersActivity tajweedSingleLettersActivity2 = tajweedSingleLettersActivity;
            // true when the tapped item's audio is neither of the adapter's current ones
            boolean isNewAudio = !element.getAudio().equals(this.adapter.imageDir) && !element.getAudio().equals(this.adapter.audioDir);
            // For example, if the element's audio equals adapter.audioDir, isNewAudio is false,
            // and the same happens when it equals imageDir.
            tajweedSingleLettersActivity2.playElement(element, isNewAudio);
        }
    }
}
