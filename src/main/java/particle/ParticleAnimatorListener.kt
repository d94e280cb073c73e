package particle

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Takes a ParticleSystem's particles off the screen once its animation ends. */
class ParticleAnimatorListener(private val particleSystem: ParticleSystem) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        particleSystem.cleanup()
    }
}
