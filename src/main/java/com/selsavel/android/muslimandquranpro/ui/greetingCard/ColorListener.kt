package com.selsavel.android.muslimandquranpro.ui.greetingCard

/**
 * The card editor as the shadow colour page's host: told the colour picked for the text's shadow.
 */
interface ColorListener {
    fun onShadowColorSelected(color: String)
    fun onShadowOpacitySelected(progress: Int)
}
