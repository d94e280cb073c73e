package com.selsavel.android.muslimandquranpro.ui.greetingCard

/**
 * The host of the sticker sheets and pages (the stickers screen, the card editor's sticker sheet):
 * told which sticker was picked, by its index in the list and its name.
 */
interface GreetingCardStickerBottomSheetListener {
    fun onItemPicked(itemId: Int, name: String)
}
