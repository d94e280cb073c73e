/*
 * Gives one list row its adapter and binding, and links each tappable part of the row to a
 * WelverexDuaItemClickListener. Each listener gets this holder and its own code from 2 to 9, so
 * one listener class can tell which part was tapped and reach the adapter and binding through the
 * holder's fields.
 */
package com.selsavel.android.muslimandquranpro.ui.hisnuldua;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FragmentIslamicBabyNameBinding;

public final class DuaViewHolder extends RecyclerView.ViewHolder {
    public final ContentAdapter adapter;
    public final FragmentIslamicBabyNameBinding binding;

    public DuaViewHolder(ContentAdapter adapter, FragmentIslamicBabyNameBinding binding) {
        // The binding's root view becomes this holder's itemView, so the cast assumes the row
        // layout's root is a LinearLayout.
        super((LinearLayout) binding.rootLayout);
        this.adapter = adapter;
        this.binding = binding;
        ((LinearLayout) binding.itemLayout).setOnClickListener(new WelverexDuaItemClickListener(this, 2));
        ((RelativeLayout) binding.firstActionLayout).setOnClickListener(new WelverexDuaItemClickListener(this, 3));
        ((RelativeLayout) binding.secondActionLayout).setOnClickListener(new WelverexDuaItemClickListener(this, 4));
        ((RelativeLayout) binding.thirdActionLayout).setOnClickListener(new WelverexDuaItemClickListener(this, 5));
        ((RelativeLayout) binding.fourthActionLayout).setOnClickListener(new WelverexDuaItemClickListener(this, 6));
        ((RelativeLayout) binding.fifthActionLayout).setOnClickListener(new WelverexDuaItemClickListener(this, 7));
        // The action button takes code 8, between the fifth (7) and sixth (9) action layouts, so
        // the codes do not follow the order of the layout names.
        binding.actionButton.setOnClickListener(new WelverexDuaItemClickListener(this, 8));
        ((RelativeLayout) binding.sixthActionLayout).setOnClickListener(new WelverexDuaItemClickListener(this, 9));
    }
}
