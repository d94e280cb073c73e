package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import views.ItemBinding;

public final class DuaViewHolder
extends RecyclerView.ViewHolder {
    public final ItemBinding binding;
    public final CardsController adapter;

    public DuaViewHolder(CardsController homeAdapter2, ItemBinding itemBinding) {
        super((LinearLayout)itemBinding.root);
        this.adapter = homeAdapter2;
        // All three listeners share one class. Codes 0, 1 and 2 select the duas' section, the
        // card's sheet and opening the chapter.
        this.binding = itemBinding;
        ((LinearLayout)itemBinding.firstView).setOnClickListener(new HomeClickListener2(this, 0));
        ((ImageView)itemBinding.secondView).setOnClickListener(new HomeClickListener2(this, 1));
        ((RelativeLayout)itemBinding.thirdView).setOnClickListener(new HomeClickListener2(this, 2));
    }
}
