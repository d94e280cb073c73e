/*
 * When a view animation ends, this listener hides one of two Lottie frames through the fragment's
 * setFrameVisible: taskId 0 hides frame15 and any other id hides frame34. Start and repeat events
 * do nothing.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer

import android.view.animation.Animation
import com.airbnb.lottie.LottieAnimationView

class PrayerTimingsAnimationListener(
    val fragment: PrayerTimingsAnimationFragment,
    val taskId: Int
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        when (taskId) {
            0 -> fragment.setFrameVisible(fragment.binding.frame15 as LottieAnimationView, false)
            else -> fragment.setFrameVisible(fragment.binding.frame34 as LottieAnimationView, false)
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
