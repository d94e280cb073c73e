/*
 * RecyclerView holder whose item view is the binding's first field, cast to ConstraintLayout; the
 * binding itself is kept for filling rows.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicEvents;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dao.impl.ItemSearchBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ItemSearchBinding binding;

    public BindingViewHolder(ItemSearchBinding itemSearchBinding) {
        super((ConstraintLayout) itemSearchBinding.first);
        this.binding = itemSearchBinding;
    }
}
