package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dao.welverex.AlphabetItemBinding;

/**
 * Holder for a header row. The binding root must be a ConstraintLayout, or the cast in the
 * constructor throws.
 */
public final class AlphabetHeaderViewHolder extends RecyclerView.ViewHolder {
    public final AlphabetItemBinding binding;

    /**
     * Creates a header row holder.
     *
     * @param binding view binding for the header row
     */
    public AlphabetHeaderViewHolder(AlphabetItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
