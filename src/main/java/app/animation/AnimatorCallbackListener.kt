package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.DateConverterBottomSheet
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.BeadPathView

/**
 * One listener serves several targets: `type` decides which branch runs and what `target` must be.
 * A mismatched pair throws ClassCastException at the first callback that casts. Types 2 and 3 have
 * their own end branches. Any other value treats `target` as DateConverterBottomSheet.
 */
class AnimatorCallbackListener(@JvmField val target: Any, @JvmField val type: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        when (type) {
            2 -> {
                (target as View).setVisibility(View.GONE)
            }
            3 -> {
                val pathView = target as BeadPathView
                pathView.initPositions()
                pathView.invalidate()
            }

            else -> {
                (target as DateConverterBottomSheet).isReady = false
                super.onAnimationEnd(animator)
            }
        }
    }
}
