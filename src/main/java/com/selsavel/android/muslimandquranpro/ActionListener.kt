package com.selsavel.android.muslimandquranpro

/** Waits for an interstitial ad that is being loaded, and is told once it has loaded. */
fun interface ActionListener {
    fun onAdLoaded()
}
