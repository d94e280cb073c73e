package com.google.android.material.datepicker;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * The app's list scroller, one kind per list that builds it: 1 the 99 names, 2 and 3 the Ramadan
 * duas' previous and next, 4 the location screen, 5 the onboarding feature list, 6 the Quran
 * list's smooth scroll, 7 and 8 the hadith rows' previous and next. Each brings its target row to
 * the top of the list.
 */
public final class SnapToTopScroller extends LinearSmoothScroller {
    public final int kind;

    public SnapToTopScroller(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
