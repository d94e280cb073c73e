/*
 * Row holder for the history list. It keeps the row's binding so SwipeToDeleteCallBack can
 * recolour the header view while the row is dragged.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ArticleVideoBinding;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {

    public final ArticleVideoBinding binding;

    public HistoryViewHolder(ArticleVideoBinding binding) {
        super((ConstraintLayout)binding.root);
        this.binding = binding;
    }

}
