/*
 * Clicks the grid cell at the fragment's dailyImageId, then removes "widget_image" from the given
 * bundle so the same request is not handled again.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class WidgetImageClickRunnable implements Runnable {
    public final IslamicGalleryGridFragment fragment;
    public final Bundle bundle;

    public WidgetImageClickRunnable(IslamicGalleryGridFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        IslamicGalleryGridFragment fragment = this.fragment;
        // Throws NullPointerException if no view holder is bound there yet; in that case the
        // bundle key stays.
        Objects.requireNonNull(((RecyclerView) fragment.binding.recyclerView).findViewHolderForAdapterPosition(fragment.dailyImageId)).itemView.performClick();
        bundle.remove("widget_image");
    }
}
