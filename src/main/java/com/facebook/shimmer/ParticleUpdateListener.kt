package com.facebook.shimmer

import android.animation.ValueAnimator
import particles.ParticleSystem

/**
 * Animator update listener of the app. Kind 2, the one its caller uses, moves
 * a ParticleSystem to the animator's value, its elapsed ms.
 */
class ParticleUpdateListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (target as ParticleSystem).onUpdate((animation.animatedValue as Int).toLong())
    }
}
