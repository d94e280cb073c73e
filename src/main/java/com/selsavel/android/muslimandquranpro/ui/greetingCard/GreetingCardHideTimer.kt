/*
 * Counts down 2250 ms and then hides the activity's title text and first separator, clearing
 * whichever edit target the mode names. Mode 0 clears textBox, and every other mode clears
 * sticker. The 1 ms tick interval only drives onTick, which does nothing in any mode.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.os.CountDownTimer
import android.view.View

@Suppress("DEPRECATION")
class GreetingCardHideTimer(val activity: GreetingCardActivity, val mode: Int) :
    CountDownTimer(2250L, 1L) {

    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            0 -> {
            }
            1 -> {
            }
            else -> {
            }
        }
    }

    /**
     * CountDownTimer posts its callbacks to the thread that created it, so the timer must be built
     * on the UI thread for these view changes to be allowed.
     */
    override fun onFinish() {
        when (mode) {
            0 -> {
                activity.textBox = null
                activity.binding.titleText.visibility = View.GONE
                activity.binding.separatorOne.visibility = View.GONE
            }
            1 -> {
                activity.sticker = null
                activity.binding.titleText.visibility = View.GONE
                activity.binding.separatorOne.visibility = View.GONE
            }
            else -> {
                activity.sticker = null
                activity.binding.titleText.visibility = View.GONE
                activity.binding.separatorOne.visibility = View.GONE
            }
        }
    }

    private fun pauseHide(millisUntilFinished: Long) {
    }

    private fun restartHide(milliSecond: Long) {
    }

    private fun cancelPendingHide(millisUntilFinished: Long) {
    }
}
