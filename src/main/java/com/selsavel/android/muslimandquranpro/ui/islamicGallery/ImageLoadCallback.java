package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import imageloading.ImageLoadListener;

/**
 * Starts the shared transition whether the image became ready or the load was cleared.
 */
public final class ImageLoadCallback implements ImageLoadListener {
    public final int type;
    public final ViewImageFragment fragment;

    public ImageLoadCallback(ViewImageFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onResourceReady(Object resource) {
        // Both branches make the same call, so type never changes the outcome.
        switch (type) {
            case 0:
                ViewImageFragment.startSharedTransition(fragment);
                break;
            default:
                ViewImageFragment.startSharedTransition(fragment);
                break;
        }
    }

    @Override
    public final void onLoadCleared() {
        switch (type) {
            case 0:
                ViewImageFragment.startSharedTransition(fragment);
                break;
            default:
                ViewImageFragment.startSharedTransition(fragment);
                break;
        }
    }
}
