/*
 * Runs one of three repeating jobs for the animated prayer times fragment, chosen by taskId, and
 * each job reschedules itself on its own fragment handler. Id 0 builds a particle system that
 * emits the cloud bitmap for 210 seconds, records it in particleSystems and particleRunningTimes,
 * and posts the cleanup runnable after the same span. Id 1 passes every running time through a
 * mapper once per second. Any other id moves the flying Lottie view to a random spot and plays it
 * again every 10 seconds. The three handlers and the fragment's shared lists are the state these
 * jobs work on together.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer

import android.animation.ValueAnimator
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import particle.ParticleAnimatorListener
import particle.ParticleField
import particle.ParticleSystem
import app.media.DimensionUtils
import java.util.stream.Collectors

class PrayerTimingsTask(
    val fragment: PrayerTimingsAnimationFragment,
    val taskId: Int
) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                // Cloud settings are picked by periodIndex / 2, so two periods in a row share one
                // entry; for example, periodIndex 5 reads data[2].
                val divisor = fragment.velocityDivisor
                val data = fragment.prayerTimingsCloud.data.get(fragment.periodIndex / 2)
                val velocity = data.velocity
                val velocityRange = data.velocityRange
                val minSpeed: Double
                val maxSpeed: Double
                // The two values are ordered so that minSpeed never exceeds maxSpeed; for example,
                // velocity 40, velocityRange 20 and divisor 10 give min 2.0 and max 4.0.
                if (velocity < velocityRange) {
                    minSpeed = velocity / divisor
                    maxSpeed = velocityRange / divisor
                } else {
                    maxSpeed = velocity / divisor
                    minSpeed = velocityRange / divisor
                }
                val scale = data.scale
                val scaleRange = data.scaleRange
                val container = fragment.binding.particleContainer as FrameLayout
                val drawable = BitmapDrawable(fragment.resources, fragment.cloudBitmap)
                // The 210000 ms here matches emittingTime and the cleanup delay below.
                val particleSystem = ParticleSystem(container, drawable, 210000L)
                particleSystem.setSpeedRange(minSpeed.toFloat(), maxSpeed.toFloat())
                particleSystem.setScaleRange(scale.toFloat(), scaleRange.toFloat())
                particleSystem.configureEmitter(fragment.binding.emitterAnchor)
                // Starts with no active particles and a rate of 1/1000 per millisecond, which is
                // one particle per second.
                particleSystem.activatedParticles = 0
                particleSystem.particlesPerMillisecond = 1 / 1000.0f
                // Attach a drawing view that renders the active particles
                val field = ParticleField(particleSystem.parentView.context)
                particleSystem.drawingView = field
                particleSystem.parentView.addView(field)
                field.particles = particleSystem.activeParticles
                particleSystem.prepareParticles()
                val emittingTime = 210000L
                particleSystem.emittingTime = emittingTime
                val interpolator = LinearInterpolator()
                // The animator covers the emission time plus timeToLive; for example, a timeToLive
                // of 5000 gives 215000 ms.
                val duration = emittingTime + particleSystem.timeToLive
                val animator = ValueAnimator.ofInt(0, duration.toInt())
                particleSystem.animator = animator
                animator.setDuration(duration)
                animator.addUpdateListener(com.facebook.shimmer.ParticleUpdateListener(particleSystem, 2))
                animator.addListener(ParticleAnimatorListener(particleSystem))
                animator.setInterpolator(interpolator)
                animator.start()
                // Each run adds one system and one running time of 0, so the two lists grow
                // together.
                fragment.particleSystems.add(particleSystem)
                // Reposts this same task, so a new system is created every cloudDelay ms for as
                // long as these posts stay on the handler.
                fragment.cloudHandler.postDelayed(this, fragment.cloudDelay.toLong())
                // Each system gets its own cleanup post, timed to the 210000 ms emission span.
                fragment.particleCleanupHandler.postDelayed(fragment.particleCleanupRunnable, 210000L)
                fragment.particleRunningTimes.add(0L)
            }
            1 -> {
                val mapper = androidx.room.GenericFunction(8)
                // Builds a new list of each running time passed through mapper, in the same order;
                // an empty list stays empty.
                val collected = fragment.particleRunningTimes.stream()
                    .map { mapper.invoke(it) }
                    .collect(Collectors.toList())
                // The cast is unchecked, so mapper must return Long values for later reads as Long
                // to work.
                @Suppress("UNCHECKED_CAST")
                fragment.particleRunningTimes = collected as MutableList<Long>
                // Repeats every second.
                fragment.runningTimeHandler.postDelayed(this, 1000L)
            }
            else -> {
                // x falls across the root's full width, and y runs from 100 px above the top down
                // to half the height; for example, a 1080 x 1920 root gives x between 0 and 1080
                // and y between -100 and 960.
                val x = PrayerTimingsAnimationFragment.randomBetween(0.0f, fragment.binding.root.width.toFloat())
                val y = PrayerTimingsAnimationFragment.randomBetween(-100.0f, fragment.binding.root.height / 2.0f)
                // Only the width is set, to 67 dp converted to pixels; the height keeps its layout
                // value.
                val size = DimensionUtils.dpToPx(fragment.activity, 67.0f).toInt()
                val params = (fragment.binding.flyingAnimation as LottieAnimationView).layoutParams as ConstraintLayout.LayoutParams
                params.width = size
                (fragment.binding.flyingAnimation as LottieAnimationView).layoutParams = params
                (fragment.binding.flyingAnimation as LottieAnimationView).translationX = x
                (fragment.binding.flyingAnimation as LottieAnimationView).translationY = y
                (fragment.binding.flyingAnimation as LottieAnimationView).visibility = View.VISIBLE
                (fragment.binding.flyingAnimation as LottieAnimationView).playAnimation()
                // Replays every 10 seconds, each time at a new random position.
                fragment.flyingAnimationHandler.postDelayed(this, 10000L)
            }
        }
    }
}
