package com.selsavel.android.muslimandquranpro.ui.greetingCard

/**
 * The card editor as the colour picker page's host; the page reaches the editor through it.
 */
interface ColorPickerListener
