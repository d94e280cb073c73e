/*
 * Receives font results for GreetingCardFontFragment: type 0 takes a FontsCollection and passes
 * its name and fonts to populateFonts, and any other type takes a font name, sets it on the
 * current TextSticker of dividerThirteen and redraws that view. Every call returns Unit.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import app.action.DatabaseAction
import com.selsavel.android.muslimandquranpro.sticker.StickerView
import com.selsavel.android.muslimandquranpro.sticker.TextSticker
import font.FontsCollection as FontCollection

// Text / font callbacks
class GreetingCardTextCallback(
    private val fragment: GreetingCardFontFragment,
    private val type: Int
) : DatabaseAction {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val fc = p1 as FontCollection
                fragment.populateFonts(fc.name, fc.fonts)
            }
            else -> {
                val s = p1 as String
                val greetingCardActivity = fragment.listener as GreetingCardActivity
                val activityFinish = greetingCardActivity.binding
                val textSticker = (activityFinish.dividerThirteen as StickerView).currentSticker as TextSticker
                val name = s
                textSticker.setFontName(name)
                (greetingCardActivity.binding.dividerThirteen as StickerView).invalidate()
            }
        }
        return Unit
    }
}
