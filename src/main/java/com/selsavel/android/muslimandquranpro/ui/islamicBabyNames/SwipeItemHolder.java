/*
 * Value holder for SwipeToDeleteCallBack. Its owner, start and end indexes and name listener are
 * fixed at construction, while bounds and position are left for callers to assign.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import android.graphics.RectF;

public final class SwipeItemHolder {

    public final SwipeToDeleteCallBack owner;
    public final int startIndex;
    public final int endIndex;
    public final OnNameSelectedListener listener;
    public RectF bounds;
    public int position;

    public SwipeItemHolder(SwipeToDeleteCallBack owner, int start, int end, OnNameSelectedListener listener) {
        this.owner = owner;
        this.startIndex = start;
        this.endIndex = end;
        this.listener = listener;
    }
}
