/*
 * Captures the generic type GreetingCardFonts so Gson can deserialize into it.
 */
package com.selsavel.android.muslimandquranpro.sticker;

import font.GreetingCardFonts;
import com.google.gson.reflect.TypeToken;

class StickerHolder extends TypeToken<GreetingCardFonts> {
    public StickerHolder() {
    }
}
