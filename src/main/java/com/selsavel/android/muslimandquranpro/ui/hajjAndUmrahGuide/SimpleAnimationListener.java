package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.view.animation.Animation;

/**
 * An animation listener for animations whose screen needs no step at their start, end or
 * repeat; kind is unused.
 */
public final class SimpleAnimationListener implements Animation.AnimationListener {
    public final int kind;

    public SimpleAnimationListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
