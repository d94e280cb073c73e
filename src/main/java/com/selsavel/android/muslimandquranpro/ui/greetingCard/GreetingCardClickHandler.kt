/*
 * Routes a click to the adapter's listener, cast to GreetingCardBgListener: type 0 calls
 * setupLayer, type 1 calls setupIcon, and any other value also calls setupLayer.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.view.View

// Click handler that forwards to the host's listener
class GreetingCardClickHandler(
    private val host: GreetingCardBgAdapter,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (host.listener as GreetingCardBgListener).setupLayer()
            1 -> (host.listener as GreetingCardBgListener).setupIcon()
            else -> (host.listener as GreetingCardBgListener).setupLayer()
        }
    }
}
