package com.selsavel.android.muslimandquranpro.ui.greetingCard

/**
 * The host of GreetingCardAlignmentFragment: applies the picked text alignment (0, 1 or 2) to the
 * card.
 */
interface AlignmentListener {
    fun applyAlignment(alignment: Int)
}
