/*
 * A ViewGroup for greeting cards that stores a layout mode passed at construction; onLayout and
 * the seven private layout helpers all have empty bodies, so this class positions no child views
 * itself.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import android.content.Context;
import android.view.ViewGroup;

public final class GreetingCardLayout extends ViewGroup {
    public final int layoutMode;

    /**
     * The only constructor takes a Context and a mode, so the view cannot be inflated from XML,
     * which calls the (Context, AttributeSet) constructor.
     */
    public GreetingCardLayout(Context context, int mode) {
        super(context);
        this.layoutMode = mode;
    }

    private final void layoutTop(int left, int top, int right, int bottom, boolean changed) {
    }

    private final void layoutBottom(int left, int top, int right, int bottom, boolean changed) {
    }

    private final void layoutLeft(int left, int top, int right, int bottom, boolean changed) {
    }

    private final void layoutRight(int left, int top, int right, int bottom, boolean changed) {
    }

    private final void layoutCenter(int left, int top, int right, int bottom, boolean changed) {
    }

    private final void layoutFooter(int left, int top, int right, int bottom, boolean changed) {
    }

    private final void layoutHeader(int left, int top, int right, int bottom, boolean changed) {
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are not positioned here.
    }
}
