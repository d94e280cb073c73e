/*
 * Sets up a card that holds a horizontal RecyclerView backed by a MultiViewAdapter, built with the
 * controller's context. Three views in the binding get ExpandClickListener handlers with codes 0,
 * 1 and 2, each given this holder. The same CardsController is stored in both host and parent, so
 * code reading either field reaches the same controller.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.assetpacks.z1_2;

import app.recordings.MultiViewAdapter;

public final class ScrollableSectionViewHolder extends RecyclerView.ViewHolder {
    public final z1_2 binding;
    public final CardsController host;
    /**
     * Starts null; this constructor never assigns it.
     */
    public CountDownTimer timer;
    public final MultiViewAdapter adapter;

    /** The card adapter, as the countdown names it. */
    public final CardsController parent;

    public ScrollableSectionViewHolder(CardsController host, z1_2 binding) {
        super((LinearLayout) binding.a);
        this.host = host;
        this.parent = host;
        this.binding = binding;
        adapter = new MultiViewAdapter(host.context);

        RecyclerView rv = (RecyclerView) binding.g;
        // The false argument keeps items in adapter order from left to right instead of reversing
        // them.
        LinearLayoutManager llm = new LinearLayoutManager(host.context, RecyclerView.HORIZONTAL, false);
        rv.setLayoutManager(llm);
        rv.setAdapter(adapter);
        ((ImageButton) binding.c).setOnClickListener(new ExpandClickListener(this, 0));
        ((ImageButton) binding.b).setOnClickListener(new ExpandClickListener(this, 1));
        ((LinearLayout) binding.j).setOnClickListener(new ExpandClickListener(this, 2));

        View scrollView = (HorizontalScrollView) binding.e;
        // The outline follows the background drawable, and clipToOutline trims children to that
        // shape, such as rounded corners.
        scrollView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        scrollView.setClipToOutline(true);
    }
}
