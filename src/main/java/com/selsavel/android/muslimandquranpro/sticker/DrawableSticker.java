/*
 * Draws a Drawable at its intrinsic size through the sticker's transformation matrix and lets
 * callers tint it with a color string. Once release drops the drawable, draw, getWidth, getHeight2
 * and tinting can no longer be called.
 */
package com.selsavel.android.muslimandquranpro.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link Sticker2} implementation that draws an {@link Drawable} as a sticker.
 */
public class DrawableSticker extends Sticker2 {
    public final Rect bounds;

    public String tintColor;
    public String tag;

    public Drawable drawable;

    public DrawableSticker(@NonNull Drawable drawable) {
        this.drawable = drawable;
        // The bounds are fixed to the intrinsic size at construction. A drawable without an
        // intrinsic size reports -1, which leaves an empty rectangle.
        bounds = new Rect(0, 0, this.drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight());
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        canvas.save();
        // save and restore keep this sticker's matrix from affecting later drawing on the same
        // canvas.
        canvas.concat(matrix);
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Nullable
    @Override
    public final String getTintColor() {
        return tintColor;
    }

    @Override
    public final Sticker2 setTintColor(String tintColor) {
        applyTint(tintColor);
        return this;
    }

    public final void applyTint(String tintColor) {
        // The string is stored before Color.parseColor runs. parseColor accepts forms such as
        // #FF0000 or #80FF0000 and throws IllegalArgumentException for text it cannot parse.
        this.tintColor = tintColor;
        drawable.setTint(Color.parseColor(tintColor));
    }

    @Override
    public final int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public final int getHeight2() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public final void release() {
        if (drawable != null) {
            drawable = null;
        }
    }
}
