/*
 * Runs once after the grid's next layout and checks the cell at
 * IslamicGalleryMainActivity.currentIndex. If that cell is not laid out or is only partly visible,
 * it posts a task that scrolls to it.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridLayoutChangeListener implements View.OnLayoutChangeListener {
    public final IslamicGalleryGridFragment fragment;

    public GridLayoutChangeListener(IslamicGalleryGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        IslamicGalleryGridFragment fragment = this.fragment;
        ((RecyclerView) fragment.binding.components).removeOnLayoutChangeListener(this);
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) fragment.binding.components).getLayoutManager();
        View selectedChild = layoutManager.findViewByPosition(IslamicGalleryMainActivity.currentIndex);
        // A null child means the cell is not laid out at all, for example when it is far off
        // screen; the posted scroll then runs after this layout pass.
        if (selectedChild == null || layoutManager.isViewPartiallyVisible(selectedChild, false, true)) {
            ((RecyclerView) fragment.binding.components).post(new ScrollToSelectedRunnable(layoutManager));
        }
    }
}
