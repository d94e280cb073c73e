/*
 * Scrolls the layout manager to IslamicGalleryMainActivity.currentIndex, reading the index when
 * the task runs rather than when it is posted.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToSelectedRunnable implements Runnable {
    public final RecyclerView.LayoutManager layoutManager;

    public ScrollToSelectedRunnable(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void run() {
        layoutManager.scrollToPosition(IslamicGalleryMainActivity.currentIndex);
    }
}
