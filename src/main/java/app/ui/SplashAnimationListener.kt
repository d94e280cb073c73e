/*
 * Reacts only to the end of a splash animation. It sets isAnimationEnded on the activity and then
 * runs onEnd if one was given.
 */
package app.ui

import android.animation.Animator
import com.selsavel.android.muslimandquranpro.ui.onboarding.SplashActivity
import kotlin.jvm.functions.Function0

class SplashAnimationListener(val activity: SplashActivity, val onEnd: Function0<*>?) :
    Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // The flag is set before the callback runs, so onEnd already sees the animation as ended.
        activity.isAnimationEnded = true
        onEnd?.invoke()
    }

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
