/*
 * Feeds a RecyclerView of module icon tiles. onCreateViewHolder inflates a ContinuousBinding for
 * each tile and wraps it in ModuleIconViewHolder, which applies itemSize and textSize once.
 * onBindViewHolder then fills the label, icon and background tint from each HomeItem. darkMode
 * switches the tint between the item's own color and the fixed module_icon_bg color.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;
import java.util.List;

import bindings.ContinuousBinding;

public final class ModuleAdapter extends RecyclerView.Adapter {
    public final IndexListener listener;
    public final Context context;
    /**
     * Mutable and read on every count and bind; a null list makes getItemCount return 0, so
     * nothing is bound.
     */
    public List items;
    public final int itemSize;
    public final float textSize;
    public final boolean darkMode;

    public ModuleAdapter(AppCompatActivity context, IndexListener listener, ArrayList<? extends HomeItem> items, int itemSize, float textSize, boolean darkMode) {
        this.context = context;
        this.itemSize = itemSize;
        this.listener = listener;
        this.items = items;
        this.textSize = textSize;
        this.darkMode = darkMode;
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModuleIconViewHolder v = (ModuleIconViewHolder) holder;
        HomeItem item = (HomeItem) items.get(position);

        // Binding is skipped for items whose day is -1. Otherwise year is used as the tint color
        // int and month as the icon drawable resource.
        if(item.day != -1) {
            // v.adapter is this adapter, since onCreateViewHolder passes this to the holder.
            if(!v.adapter.darkMode) {
                ((RelativeLayout) v.binding.container).setBackgroundTintList(ColorStateList.valueOf(item.year));
            }
            else {
                ((RelativeLayout) v.binding.container).setBackgroundTintList(ColorStateList.valueOf(v.adapter.context.getColor(R.color.module_icon_bg)));
            }

            ((TextView) v.binding.label).setText(item.label);
            ((ImageView) v.binding.icon).setImageResource(item.month);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContinuousBinding binding = ContinuousBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new ModuleIconViewHolder(this, binding);
    }
}
