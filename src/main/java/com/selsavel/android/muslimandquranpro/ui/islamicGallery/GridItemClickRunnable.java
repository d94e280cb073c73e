/*
 * Performs a click on the grid cell at the fragment's dailyImageId, so that cell's own click
 * handler runs.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class GridItemClickRunnable implements Runnable {
    public final IslamicGalleryGridFragment fragment;

    public GridItemClickRunnable(IslamicGalleryGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        IslamicGalleryGridFragment fragment = this.fragment;
        // Throws NullPointerException if that position has no view holder yet, such as before the
        // first layout.
        Objects.requireNonNull(((RecyclerView) fragment.binding.components).findViewHolderForAdapterPosition(fragment.dailyImageId)).itemView.performClick();
    }
}
