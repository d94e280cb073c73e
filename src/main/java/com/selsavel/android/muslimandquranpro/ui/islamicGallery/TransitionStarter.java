/*
 * Starts the grid fragment's postponed enter transition once, when the image at the current index
 * reports that its load has finished.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TransitionStarter {

    public final IslamicGalleryGridFragment fragment;
    public final AtomicBoolean started;

    public TransitionStarter(IslamicGalleryGridFragment fragmentGrid) {
        this.fragment = fragmentGrid;
        this.started = new AtomicBoolean();
    }

    public final void startTransitionWhenReady(int position) {
        // getAndSet lets only the first matching call through; later calls, even for the same
        // position, do nothing.
        if (IslamicGalleryMainActivity.currentIndex == position && !this.started.getAndSet(true)) {
            this.fragment.startPostponedEnterTransition();
        }
    }
}
