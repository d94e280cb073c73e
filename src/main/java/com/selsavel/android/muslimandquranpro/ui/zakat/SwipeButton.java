/*
 * Holds one swipe action's row view, icon tint and background color. SwipeToDeleteCallback fills
 * rect and position with where, and for which adapter row, it last drew the button.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.graphics.RectF;
import android.view.View;

public final class SwipeButton {
    public final View view;
    public final int iconTint, backgroundColor;
    public final SwipeListener owner;
    public RectF rect;
    public int position;

    public SwipeButton(View view, int iconTint, int backgroundColor, ZakatActivity owner) {
        this.view = view;
        this.iconTint = iconTint;
        this.backgroundColor = backgroundColor;
        this.owner = owner;
    }
}
