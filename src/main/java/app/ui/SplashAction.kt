/*
 * Runs a splash step chosen by mode. In mode 0 it navigates at once if the activity is ready.
 * Otherwise it shows and plays the secondary Lottie animation and posts SplashRunnable mode 0,
 * which navigates after navigationDelay. Every other mode navigates immediately.
 */
package app.ui

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.selsavel.android.muslimandquranpro.ui.onboarding.SplashActivity
import kotlin.jvm.functions.Function0

class SplashAction(val activity: SplashActivity, val mode: Int) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> {
                if (activity.isReady) activity.navigateToNextScreen()
                else {
                    (activity.binding.secondary as LottieAnimationView).visibility = View.VISIBLE
                    (activity.binding.secondary as LottieAnimationView).playAnimation()
                    // The navigation is posted on the activity's handler, so it runs after
                    // navigationDelay milliseconds and not while the animation starts.
                    activity.handler.postDelayed(
                        SplashRunnable(
                            activity,
                            0
                        ), activity.navigationDelay
                    )
                }
            }

            1 -> {
                activity.navigateToNextScreen()
            }

            else -> {
                activity.navigateToNextScreen()
            }
        }
    }
}
