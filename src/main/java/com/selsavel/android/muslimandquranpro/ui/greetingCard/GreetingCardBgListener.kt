package com.selsavel.android.muslimandquranpro.ui.greetingCard

/**
 * The card editor as the background list's host: the layer and the icon buttons of the list.
 */
interface GreetingCardBgListener {
    fun setupLayer()

    fun setupIcon()
}
