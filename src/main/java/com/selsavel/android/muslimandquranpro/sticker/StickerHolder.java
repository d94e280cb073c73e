package com.selsavel.android.muslimandquranpro.sticker;

import font.GreetingCardFonts;
import reflect.TypeToken2;

/**
 * Subclassing keeps GreetingCardFonts in the generic superclass signature, readable at run time;
 * the empty body is enough.
 */
class StickerHolder extends TypeToken2<GreetingCardFonts> {
    public StickerHolder() {
    }
}
