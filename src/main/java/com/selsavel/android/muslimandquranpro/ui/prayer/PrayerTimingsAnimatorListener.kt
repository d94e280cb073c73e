/*
 * When an animator ends, this listener sets the fragment's animationState and schedules the shared
 * stateRunnable on stateHandler. taskId 0 sets state 2 and waits 5 seconds, and any other id sets
 * state 1 and waits 15 seconds.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class PrayerTimingsAnimatorListener(
    val fragment: PrayerTimingsAnimationFragment,
    val taskId: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (taskId) {
            0 -> {
                super.onAnimationEnd(animation)
                fragment.animationState = 2
                // stateRunnable must be set before any animation ends, or the !! throws.
                fragment.stateHandler.postDelayed(fragment.stateRunnable!!, 5000L)
            }
            else -> {
                super.onAnimationEnd(animation)
                fragment.animationState = 1
                fragment.stateHandler.postDelayed(fragment.stateRunnable!!, 15000L)
            }
        }
    }
}
