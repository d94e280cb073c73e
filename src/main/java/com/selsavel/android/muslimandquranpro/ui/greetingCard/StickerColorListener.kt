package com.selsavel.android.muslimandquranpro.ui.greetingCard

/**
 * The card editor as the sticker colour page's host: told the colour picked for the sticker.
 */
interface StickerColorListener {
    fun onColorSelected(color: String)
}
