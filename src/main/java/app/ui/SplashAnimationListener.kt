package app.ui

import android.animation.Animator
import com.selsavel.android.muslimandquranpro.ui.onboarding.SplashActivity
import en.Invokable

class SplashAnimationListener(val activity: SplashActivity, val onEnd: Invokable?) :
    Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // The flag is set before onEnd runs, so the callback already sees the animation as ended.
        activity.isAnimationEnded = true
        onEnd?.invoke()
    }

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
