/*
 * Glide listener that starts the fragment's shared-element transition when an image request ends.
 * It does this whether the image loaded or the load failed, so the transition starts in both
 * cases.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadCallback implements RequestListener<Drawable> {
    /**
     * Any value leads to the same call in both callbacks below.
     */
    public final int type;
    public final ViewImageFragment fragment;

    public ImageLoadCallback(ViewImageFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Runs on success, before Glide hands the drawable to its target.
        switch (type) {
            case 0:
                ViewImageFragment.startSharedTransition(fragment);
                break;
            default:
                ViewImageFragment.startSharedTransition(fragment);
                break;
        }
        // false: Glide still sets the image on the view.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On failure the transition is still started, so the screen goes on the same way as after
        // a successful load.
        switch (type) {
            case 0:
                ViewImageFragment.startSharedTransition(fragment);
                break;
            default:
                ViewImageFragment.startSharedTransition(fragment);
                break;
        }
        // false: Glide still sets the image on the view.
        return false;
    }
}
