package com.selsavel.android.muslimandquranpro.ui.home;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Holder of the home cards' horizontal list's layout manager. */
public final class HomeCardsAdapter {

    /** Scrolls a card's start edge to the middle of the screen. */
    public static class CenterScrollLayoutManager extends LinearLayoutManager {
        public final CardsController hostAdapter;

        public CenterScrollLayoutManager(CardsController adapter) {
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
}
