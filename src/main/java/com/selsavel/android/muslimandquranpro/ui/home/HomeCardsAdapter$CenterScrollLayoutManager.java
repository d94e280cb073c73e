package com.selsavel.android.muslimandquranpro.ui.home;

import androidx.recyclerview.widget.LinearLayoutManager;

public class HomeCardsAdapter$CenterScrollLayoutManager extends LinearLayoutManager {
    public final CardsController hostAdapter;

    public HomeCardsAdapter$CenterScrollLayoutManager(CardsController adapter) {
        super(adapter.context, HORIZONTAL, false);
        this.hostAdapter = adapter;
    }

    @Override
    public void scrollToPosition(int position) {
        // Puts the item's start edge at half the screen width, e.g. 540 px on a 1080 px display;
        // the screen width is used, not the list's own width.
        int availableWidth = hostAdapter.context.getResources().getDisplayMetrics().widthPixels;
        int scrollOffset = availableWidth / 2;
        super.scrollToPositionWithOffset(position, scrollOffset);
    }
}
