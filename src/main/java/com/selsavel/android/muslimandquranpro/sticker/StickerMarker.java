/*
 * Declares no methods; implementing it only tags a type.
 */
package com.selsavel.android.muslimandquranpro.sticker;

public interface StickerMarker {
}
