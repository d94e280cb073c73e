/*
 * A drawable sticker that is also its own touch listener. It passes each down, move and up event
 * to the listener field when one is set and drops the event otherwise.
 */
package com.selsavel.android.muslimandquranpro.sticker;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * A sticker that forwards touch events to an optional {@link StickerTouchListener}.
 */
public final class ForwardingSticker extends DrawableSticker implements StickerTouchListener {

    public final int tag2;
    /**
     * May be null or replaced at any time; each callback reads it when the event arrives.
     */
    public StickerTouchListener listener;
    public final float defaultSize = 50f;

    public float downX;
    public float downY;

    /**
     * The int argument is stored in tag2, separately from the inherited String tag.
     */
    public ForwardingSticker(@NonNull Drawable drawable, int tag) {
        super(drawable);
        this.tag2 = tag;
    }

    @Override
    public void onTouchDown(@NonNull StickerView stickerView, @NonNull MotionEvent event) {
        if (listener != null) {
            listener.onTouchDown(stickerView, event);
        }
    }

    @Override
    public void onTouchMove(@NonNull StickerView stickerView, @NonNull MotionEvent event) {
        if (listener != null) {
            listener.onTouchMove(stickerView, event);
        }
    }

    @Override
    public void onTouchUp(@NonNull StickerView stickerView, @NonNull MotionEvent event) {
        if (listener != null) {
            listener.onTouchUp(stickerView, event);
        }
    }
}
