/*
 * Runs a delayed splash step chosen by mode. Mode 1 jumps the primary Lottie animation to its last
 * frame and posts mode 2 after finishDelay. Modes 0 and 2, and any other value, navigate to the
 * next screen.
 */
package app.ui

import com.selsavel.android.muslimandquranpro.ui.onboarding.SplashActivity
import com.airbnb.lottie.LottieAnimationView

class SplashRunnable(val activity: SplashActivity, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                activity.navigateToNextScreen()
            }

            1 -> {
                (activity.binding.primary as LottieAnimationView).setProgress(1f)
                activity.handler.postDelayed(SplashRunnable(activity, 2), activity.finishDelay)
            }

            else -> {
                activity.navigateToNextScreen()
            }
        }
    }
}
