/*
 * Copies the stored rotation, narrowed from Double to Float, onto the fragment's rotating
 * animation view.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer

class LottieRotationTask(
    private val activity: PrayerTimingsAnimationFragment,
    private val rotation: Double
) : Runnable {
    override fun run() {
        activity.binding.rotatingAnimation.rotation = rotation.toFloat()
    }
}
