package ads

/** Waits for the ad that is being loaded in advance, and is told once it has loaded. */
fun interface PreloadedAd {
    fun onAdLoaded()
}
