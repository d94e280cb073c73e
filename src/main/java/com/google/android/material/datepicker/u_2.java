package com.google.android.material.datepicker;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * The app's list smooth scroller under the release build's short name: it brings the target row to
 * the start of the list. kind tells who built it: 1 the 99 names player, 2 and 3 the Ramadan duas'
 * previous and next, 4 the location screen, 5 the onboarding showcase, 6 the Quran reader's layout
 * manager, 7 and 8 the hadith player's previous and next.
 */
public final class u_2 extends LinearSmoothScroller {
    public final int kind;

    public u_2(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
