/*
 * Click handler for the stickers fragment. Mode 0 calls onDismissed on its homeNavigator, and any
 * other mode returns that navigator to page 0 through showPage.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.view.View

@Suppress("DEPRECATION")
class GreetingCardStickersClickListener(
    val fragment: GreetingCardStickersFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val listener = fragment.homeNavigator
                listener.onDismissed()
            }
            else -> {
                val listener = fragment.homeNavigator
                listener.showPage(0)
            }
        }
    }
}
