/*
 * A Runnable that makes a given sticker the active one on a StickerView and redraws the view. Mode
 * 0 also appends the sticker to the view's list; every other mode only selects it. invalidate must
 * be called on the UI thread, so run the task there.
 */
package com.selsavel.android.muslimandquranpro.sticker;

import androidx.annotation.NonNull;

public final class StickerUpdateTask implements Runnable {
    public final Sticker2 sticker;
    public final StickerView stickerView;
    public final int mode;

    public StickerUpdateTask(@NonNull StickerView stickerView, @NonNull Sticker2 sticker, int mode) {
        this.mode = mode;
        this.stickerView = stickerView;
        this.sticker = sticker;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                this.updateSticker();
                break;
            default:
                this.selectSticker();
                break;
        }
    }

    private void updateSticker() {
        this.stickerView.activeSticker = this.sticker;
        // Appends without checking, so running mode 0 twice puts the same sticker in the list
        // twice.
        this.stickerView.stickers.add(this.sticker);
        this.stickerView.invalidate();
    }

    private void selectSticker() {
        this.stickerView.activeSticker = this.sticker;
        this.stickerView.invalidate();
    }
}
