/*
 * Immutable description of one swipe-revealed button: an icon with its tint, a background color,
 * label text with its font, color and size, and a tagged click handler. Only bounds and position
 * change after construction.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicEvents;

import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public final class SwipeAction {
    public final Drawable icon;
    public final int backgroundColor, iconTint;
    public final int textColor;
    public final float textSize;
    public final String text;
    public final Typeface typeface;
    public final TaggedValue onClick;

    /**
     * Last drawn rectangle and adapter position, rewritten by SwipeActionCallback.onChildDraw on
     * each frame the button is drawn.
     */
    public RectF bounds;
    public int position;

    public SwipeAction(Drawable icon, int iconTint,
                int backgroundColor,
                String text, Typeface typeface,
                int textColor, float textSize,
                TaggedValue onClick) {
        this.icon = icon;
        this.iconTint = iconTint;

        this.backgroundColor = backgroundColor;

        this.text = text;
        this.typeface = typeface;
        this.textColor = textColor;
        this.textSize = textSize;

        this.onClick = onClick;
    }
}
