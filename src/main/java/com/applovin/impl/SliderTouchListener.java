package com.applovin.impl;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a slider's drag inside a scrolling sheet for the slider: while it is touched, its parents
 * don't take the gesture over. The touch goes on to the slider. kind is unused.
 */
public final class SliderTouchListener implements View.OnTouchListener {
    public final int kind;

    public SliderTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
