package com.selsavel.android.muslimandquranpro.sticker;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * A listener for touch events on a {@link StickerView}.
 */
public interface StickerTouchListener {

    /**
     * One callback per touch phase, each given the view and the raw event.
     */
    void onTouchDown(@NonNull StickerView stickerView, @NonNull MotionEvent event);

    void onTouchMove(@NonNull StickerView stickerView, @NonNull MotionEvent event);

    void onTouchUp(@NonNull StickerView stickerView, @NonNull MotionEvent event);
}
