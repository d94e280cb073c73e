package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TajweedPracticeBinding;
import app.alphabet.LetterSection;

/**
 * Tajweed combined letters group ViewHolder with tap handling.
 */
public final class TajweedGroupViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TajweedCombinedLettersAdapter adapter;
    public final TajweedPracticeBinding binding;

    /**
     * The binding root becomes itemView, and the holder handles taps on the whole group cell.
     */
    public TajweedGroupViewHolder2(@NonNull TajweedCombinedLettersAdapter adapter, @NonNull TajweedPracticeBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;

        itemView.setOnClickListener(this);
    }

    /**
     * Same tap rule as the letter cell: only the first letter's audio decides isPlay, which is
     * false for a repeat tap on the selected or playing audio. Nothing happens while ref
     * is null.
     */
    @Override
    public void onClick(View view) {
        TajweedCombinedLettersAdapter tajweedCombinedLettersAdapter = this.adapter;
        if (tajweedCombinedLettersAdapter.ref != null) {
            LetterSection single=(LetterSection) tajweedCombinedLettersAdapter.sections
                    .get(getAdapterPosition());

            boolean isPlay = true;
            if(single.getLetters().get(0).getAudio().equals(tajweedCombinedLettersAdapter.selectedAudio) || single.getLetters().get(0).getAudio().equals(tajweedCombinedLettersAdapter.playingAudio))
            {
                isPlay = false;
            }

            tajweedCombinedLettersAdapter.ref.onLetterSelected(single, isPlay);
        }
    }
}
