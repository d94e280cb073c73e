package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.graphics.drawable.Drawable;

import imaging.LoadListener;

/**
 * Glide callback for one grid cell. Success and failure both try to start the grid's postponed
 * transition, so a failed load does not hold the screen back.
 */
public final class ImageLoadListener implements LoadListener {

    public final int mode;
    public final GalleryItemViewHolder holder;
    public final int position;

    public ImageLoadListener(GalleryItemViewHolder holder, int position, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onLoaded(Object object) {
        // Both modes run identical code. Mode only records the source GalleryAdapter passed: 0 for
        // assets, 1 for files.
        switch (mode) {
            case 0: {
                Drawable drawable = (Drawable) object;
                TransitionStarter transitionStarter = holder.transitionStarter;
                Object imageView = holder.binding.imageView;
                // Only the cell whose position equals selectedIndex starts the transition, and all
                // other cells do nothing.
                transitionStarter.startTransitionWhenReady(position);
                return;
            }
            default: {
                Drawable drawable = (Drawable) object;
                TransitionStarter transitionStarter = holder.transitionStarter;
                Object imageView = holder.binding.imageView;
                transitionStarter.startTransitionWhenReady(position);
                return;
            }
        }
    }

    @Override
    public final void onLoadFailed() {
        switch (mode) {
            case 0: {
                TransitionStarter transitionStarter = holder.transitionStarter;
                Object imageView = holder.binding.imageView;
                transitionStarter.startTransitionWhenReady(position);
                return;
            }
            default: {
                TransitionStarter transitionStarter = holder.transitionStarter;
                Object imageView = holder.binding.imageView;
                transitionStarter.startTransitionWhenReady(position);
                return;
            }
        }
    }
}
