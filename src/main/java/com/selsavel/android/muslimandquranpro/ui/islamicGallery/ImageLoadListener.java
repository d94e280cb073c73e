/*
 * Glide listener on each grid image load that reports to the shared TransitionStarter when the
 * load finishes, whether it succeeded or failed. The starter acts only when the reported position
 * equals the current index. So the postponed transition back from the pager starts once that row's
 * image has settled, and a failed load still lets it start.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {

    /**
     * GalleryAdapter passes 0 for an asset image and 1 for a downloaded file; both branches below
     * do the same work.
     */
    public final int mode;
    public final GalleryItemViewHolder holder;
    /**
     * Adapter position taken at bind time. It is compared with the current index and is not read
     * again from the holder.
     */
    public final int position;

    public ImageLoadListener(GalleryItemViewHolder holder, int position, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onResourceReady(Drawable object, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        switch (mode) {
            case 0: {
                Drawable drawable = object;
                TransitionStarter transitionStarter = holder.transitionStarter;
                Object imageView = holder.binding.imageView;
                transitionStarter.startTransitionWhenReady(position);
                // Returning false lets Glide go on and put the drawable into the target itself.
                return false;
            }
            default: {
                Drawable drawable = object;
                TransitionStarter transitionStarter = holder.transitionStarter;
                Object imageView = holder.binding.imageView;
                transitionStarter.startTransitionWhenReady(position);
                return false;
            }
        }
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        switch (mode) {
            case 0: {
                TransitionStarter transitionStarter = holder.transitionStarter;
                Object imageView = holder.binding.imageView;
                transitionStarter.startTransitionWhenReady(position);
                // Returning false lets Glide run its own failure handling for the target.
                return false;
            }
            default: {
                TransitionStarter transitionStarter = holder.transitionStarter;
                Object imageView = holder.binding.imageView;
                transitionStarter.startTransitionWhenReady(position);
                return false;
            }
        }
    }
}
