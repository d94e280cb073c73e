package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.transition.Transition;
import android.widget.ImageView;

/**
 * Listens to the pager's shared-element enter transition: once the image has moved into place,
 * it is shown whole (fit center) instead of cropped like its grid cell.
 */
public final class EnterTransitionListener implements Transition.TransitionListener {

    public final ViewImageFragment fragment;

    public EnterTransitionListener(ViewImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        if (fragment.imageView != null) {
            fragment.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionPause(Transition transition) {
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }
}
