package com.selsavel.android.muslimandquranpro.ui.greetingCard

/**
 * The card editor as the sticker preview sheet's host; the sheet reaches the editor through it.
 */
interface StickerBottomSheetListener
