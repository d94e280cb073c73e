/*
 * On mode 0, rebuilds the fragment's prayer-time scene in one pass. It restacks the layer views,
 * starts PrayerTimingsRunnable work on new threads, and stops early unless the fragment reports
 * isLoaded and then sunReady. The sun data then chooses the Lottie states, the star timeout, which
 * star animation plays and how fast the star, gradient and shine particle emitters move. The
 * current cloud entry is used to rebuild a tinted cloud bitmap and to position the emitter view.
 * Last, the countdown is restarted. All state lives on the fragment: handlers, flags, emitter
 * lists and cloud lists. That state is read and replaced here, so later passes depend on what
 * earlier passes left.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.selsavel.android.muslimandquranpro.R
import androidx.core.content.ContextCompat
import effects.AlphaModifier
import modifiers.ParticleModifier
import particles.ParticleSystem
import app.tasks.TaskRunnable as PrayerTimingsEmitter
import app.core.CountdownAction
import kotlin.math.roundToInt
import java.util.ArrayList

/**
 * Mode 0 refreshes the prayer scene and needs target to be a PrayerTimingsAnimationFragment; a
 * target of the wrong type throws ClassCastException. The ironSource SDK's role of this class
 * (other modes) stays out of the build.
 */
class PrayerAnimationTask(
    private val target: Any,
    private val timeMillis: Long,
    private val mode: Int
) : Runnable {

    /**
     * Any mode other than 0 matches no branch of the when, so the task then does nothing.
     */
    override fun run() {
        when (mode) {
            0 -> {
                val activity = target as PrayerTimingsAnimationFragment

                activity.apply {
                    // Each bringToFront moves the view to the top of its parent's drawing order,
                    // so later calls end up above earlier ones; reordering these lines changes
                    // which layers cover which.
                    binding.starImage.bringToFront()
                    binding.particleLayer.bringToFront()
                    binding.sceneLayout.bringToFront()
                    binding.skyView.bringToFront()
                    binding.overlayView.bringToFront()
                    binding.sunAnimation.bringToFront()
                    binding.rotatingAnimation.bringToFront()
                    binding.cloudLayer.bringToFront()
                    binding.moonAnimation.bringToFront()
                    binding.cloudAnimation.bringToFront()
                    binding.shootingStarAnimation.bringToFront()
                    binding.glowAnimation.bringToFront()

                    // Each PrayerTimingsRunnable is started on its own new thread, so it runs
                    // concurrently with the rest of this method and with the others, with no
                    // ordering between them.
                    Thread(PrayerTimingsRunnable(activity, 8))
                        .start()

                    // Everything below, including refreshTimings and all animation setup, is
                    // skipped until the fragment has set isLoaded.
                    if (activity.isLoaded) {
                        Thread(PrayerTimingsRunnable(activity, 10)).start()

                        // refreshTimings runs synchronously on this thread, between the starts of
                        // the code-10 and code-9 runnables.
                        activity.refreshTimings()

                        Thread(PrayerTimingsRunnable(activity, 9)).start()

                        if (activity.sunReady) {
                            Thread(PrayerTimingsRunnable(activity, 0)).start()

                            val handler = activity.handler

                            // Sun & Rotating Animation
                            val sunId = activity.sunData!!.id!!
                            // Both sunData and its id are force-unwrapped, so a null throws
                            // NullPointerException. The range is 18 through 27 inclusive: ids 18
                            // and 27 take this branch, 28 does not.
                            if (sunId >= 18 && sunId < 28) {
                                // On the first entry into the range, rotationStarted is false, so
                                // both animations get state false and the flag is set. Every later
                                // pass, while the flag stays set, passes true instead.
                                if (activity.rotationStarted) {
                                    activity.setLottieState(activity.binding.sunAnimation, true)
                                    activity.setLottieState(
                                        activity.binding.rotatingAnimation,
                                        true
                                    )
                                } else {
                                    activity.rotationStarted = true
                                    activity.setLottieState(activity.binding.sunAnimation, false)
                                    activity.setLottieState(
                                        activity.binding.rotatingAnimation,
                                        false
                                    )
                                }

                                Thread(PrayerTimingsRunnable(activity, 7))
                                    .start()

                                // The star timeout is scheduled only while starState is 0, then
                                // starState becomes 1. Later passes inside the range therefore do
                                // not reschedule it until the else branch resets starState.
                                if (activity.starState == 0) {
                                    // The timeout runnable is created once and reused on every
                                    // later scheduling.
                                    if (activity.starTimeoutTask == null) {
                                        activity.starTimeoutTask =
                                            PrayerTimingsRunnable(
                                                activity,
                                                11
                                            )
                                    } else {
                                        // removeCallbacksAndMessages(null) drops every pending
                                        // callback and message on this handler, not only an
                                        // earlier star timeout, before the new post.
                                        handler.removeCallbacksAndMessages(null)
                                    }
                                    // The timeout fires 15000 ms, that is 15 seconds, after this
                                    // pass.
                                    handler.postDelayed(activity.starTimeoutTask!!, 15000)
                                    activity.starState = 1
                                }
                            } else {
                                // Leaving the range resets starState so the timeout is scheduled
                                // again on the next entry. The handler is cleared only if a
                                // timeout task was ever created.
                                activity.starState = 0
                                if (activity.starTimeoutTask != null) {
                                    handler.removeCallbacksAndMessages(null)
                                }
                                activity.resetLottieState(activity.binding.sunAnimation,
                                    activity.rotationStarted)
                                activity.resetLottieState(activity.binding.rotatingAnimation,
                                    activity.rotationStarted)
                            }

                            val starHandler = activity.starHandler
                            // Clearing starHandler first means at most one starTask, the one
                            // posted below, is queued after this pass.
                            starHandler.removeCallbacksAndMessages(null)
                            // The match is exact and case-sensitive against either animation name;
                            // any other value resets the star animation instead.
                            if (activity.sunData!!.animationFile == "Star 03" || activity.sunData!!.animationFile2 == "Star 03") {
                                activity.binding.starAnimation.setAnimation(R.raw.star_03)
                                starHandler.post(activity.starTask)
                            } else {
                                activity.resetLottieState(activity.binding.starAnimation, false)
                            }

                            // Animation Particles
                            val key = activity.sunData!!.id
                            // A startsAngle of -1.0 on either the sun or the moon data skips
                            // building new emitters. The old emitters are still cleared just
                            // below.
                            val progress = activity.sunData!!.startsAngle
                            val moonProgress = activity.moonData!!.startsAngle

                            // The old emitters are cleared before any rebuild, so they stop even
                            // when the -1.0 check skips the rebuild and the lists keep them.
                            for (emitter in activity.starParticles) {
                                emitter.clear()
                            }

                            for (emitter in activity.gradientParticles) {
                                emitter.clear()
                            }

                            for (emitter in activity.shineParticles) {
                                emitter.clear()
                            }

                            if (progress != -1.0 && moonProgress != -1.0) {
                                // Speed range and particle count depend on the sun position
                                var st = 0f
                                var et = 0f
                                var count = 1
                                // Keys 11, 12, 13, 40 and 41 give speeds 0.08 to 0.09 and count 0,
                                // so no emitters are built. Keys 9, 10, 42 and 43 give 0.12 to
                                // 0.14 with one set. Every other key gives 0.12 to 0.29 with one
                                // set.
                                if (key == 11 || key == 12 || key == 13 || key == 40 || key == 41) {
                                    et = 0.09f
                                    st = 0.08f
                                    count = 0
                                } else if (key == 9 || key == 10 || key == 42 || key == 43) {
                                    et = 0.14f
                                    st = 0.12f
                                } else {
                                    et = 0.29f
                                    st = 0.12f
                                }

                                // Fresh lists replace the previous ones, so emitters from earlier
                                // passes are no longer referenced here.
                                activity.starParticles = ArrayList()
                                activity.gradientParticles = ArrayList()
                                activity.shineParticles = ArrayList()

                                val location = IntArray(2)
                                activity.binding.root.getLocationOnScreen(location)
                                // count is 0 or 1, so the loop builds at most one star, gradient
                                // and shine emitter triple.
                                for (i in 0 until count) {
                                    // The bounds sit 50 px inside the root view's on-screen edges.
                                    // For a root at screen x 0 with width 1080, x is taken between
                                    // 50 and 1030. The y bounds work the same way from the top
                                    // edge and height.
                                    val x = PrayerTimingsAnimationFragment.randomBetween(
                                        (location[0] + 50).toFloat(), (location[0] +
                                            activity.binding.root.width - 50).toFloat()
                                    )
                                    val y = PrayerTimingsAnimationFragment.randomBetween(
                                        (location[1] + 50).toFloat(), (location[1] +
                                            activity.binding.root.height - 50).toFloat()
                                    )
                                    // Both speeds use the same st and et bounds, and all three
                                    // emitters of this pass share them.
                                    val minSpeed = PrayerTimingsAnimationFragment.randomBetween(st, et)
                                    val maxSpeed = PrayerTimingsAnimationFragment.randomBetween(st, et)
                                    val quality = PrayerTimingsAnimationFragment.randomBetween(0.05f, 0.33f)
                                    // The star and gradient emitters share the position, speeds
                                    // and the constant 50000.
                                    var ps =
                                        ParticleSystem(
                                            activity.binding.particleLayer,
                                            ContextCompat.getDrawable(
                                                activity.activity,
                                                R.drawable.star_white_dot
                                            ),
                                            50000
                                        )
                                    ps.setSpeedRange(minSpeed, maxSpeed)
                                    ps.setPosition(x.toInt(), y.toInt())
                                    activity.starParticles.add(ps)

                                    ps =
                                        ParticleSystem(
                                            activity.binding.particleLayer,
                                            ContextCompat.getDrawable(
                                                activity.activity,
                                                R.drawable.star_gradient
                                            ),
                                            50000
                                        )
                                    ps.setSpeedRange(minSpeed, maxSpeed)
                                    ps.setPosition(x.toInt(), y.toInt())
                                    activity.gradientParticles.add(ps)

                                    // The shine emitter's third argument scales with quality:
                                    // quality 0.05 gives 500 and 0.33 gives 3300.
                                    ps = ParticleSystem(
                                        activity.binding.particleLayer,
                                        ContextCompat.getDrawable(
                                            activity.activity,
                                            R.drawable.shine
                                        ),
                                        (10000 * quality).toLong()
                                    )
                                    // A zero offset range, while the other two emitters keep
                                    // theirs.
                                    ps.setOffsetRange(0f, 0f)
                                    ps.setSpeedRange(minSpeed, maxSpeed)

                                    ps.particleModifiers.add(ParticleModifier(0))
                                    ps.particleModifiers.add(
                                        ParticleModifier(1)
                                    )

                                    val interpolator = LinearInterpolator()
                                    // The alpha change spans the last 2000 ms of ps.duration. For
                                    // a duration of 3000, startTime is 1000, endTime is 3000 and
                                    // duration is 2000. A duration below 2000 gives a negative
                                    // startTime.
                                    ps.alphaModifiers.add(
                                        AlphaModifier().apply {
                                            startTime = ps.duration - 2000
                                            endTime = ps.duration
                                            duration = endTime - startTime
                                            alpha = -255
                                            this.interpolator = interpolator
                                        }
                                    )

                                    ps.setPosition(x.toInt(), y.toInt())
                                    activity.shineParticles.add(ps)
                                }
                            }

                            // Cloud Particles
                            val cloudParticles = activity.cloudParticles
                            // Pending cloud, rain and flash work is cancelled before the cloud
                            // emitters are torn down, so none of it runs against the lists being
                            // emptied.
                            activity.cloudHandler.removeCallbacksAndMessages(null)
                            activity.rainHandler.removeCallbacksAndMessages(null)
                            activity.flashHandler.removeCallbacksAndMessages(null)
                            // Integer division maps two timings indexes to one cloud entry:
                            // indexes 4 and 5 both read entry 2.
                            val cloud = activity.prayerTimingsCloud.data[activity.timingsIndex / 2]
                            for (emitter in cloudParticles) {
                                emitter.clear()
                            }
                            // cloudParticles and cloudItems are emptied from the front in step.
                            // cloudItems must hold at least as many entries as cloudParticles, or
                            // removeAt throws IndexOutOfBoundsException.
                            while (cloudParticles.size > 0) {
                                cloudParticles[0].clear()
                                cloudParticles.removeAt(0)
                                activity.cloudItems.removeAt(0)
                            }

                            // An empty elementName skips the cloud build; comparing with ""
                            // ignoring case is the same as an emptiness check.
                            if (!cloud.elementName.equals("", ignoreCase = true)) {
                                val elementName = cloud.elementName
                                // Color.parseColor throws IllegalArgumentException when the color
                                // string is not in a format it accepts.
                                val color = Color.parseColor(cloud.color)
                                // getIdentifier returns 0 when no drawable has that name, and the
                                // lookup below then fails. The cast also requires the drawable to
                                // be a BitmapDrawable, or a ClassCastException is thrown.
                                val drawable: Int = activity.resources.getIdentifier(
                                    elementName, "drawable",
                                    activity.activity.packageName
                                )

                                // Get image as bitmap and change color
                                val originalBitmap = ContextCompat.getDrawable(
                                    activity.activity, drawable
                                ) as BitmapDrawable
                                val bitmap = originalBitmap.bitmap
                                val mPaint = Paint()
                                // SRC_IN keeps the source pixels' alpha and replaces their color,
                                // so the cloud shape is drawn entirely in the parsed color.
                                val cf: ColorFilter =
                                    PorterDuffColorFilter(
                                        color,
                                        PorterDuff.Mode.SRC_IN
                                    )
                                mPaint.colorFilter = cf

                                val w = bitmap.width
                                val h = bitmap.height
                                // The tint is drawn into a new ARGB_8888 bitmap of the same size,
                                // leaving the drawable's own bitmap unchanged. The copy is kept in
                                // cloudBitmap.
                                val bmpFinal = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(bmpFinal)
                                canvas.drawBitmap(bitmap, null, Rect(0, 0, w, h), mPaint)
                                activity.cloudBitmap = bmpFinal

                                val location = cloud.position
                                val locX = location[0].toInt()
                                val locY = location[1].toInt()
                                // The second emitterSize value becomes the emitter's height, and
                                // the emitter is 1 unit wide. Every value here is scaled by screen
                                // density.
                                val emitterSize = cloud.emitterSize[1].toFloat()
                                val emitterParams =
                                    activity.binding.emitterView.layoutParams as ConstraintLayout.LayoutParams
                                emitterParams.height =
                                    (emitterSize * activity.resources.displayMetrics.density).toInt()
                                emitterParams.width =
                                    (1 * activity.resources.displayMetrics.density).toInt()
                                emitterParams.topMargin =
                                    (locY * activity.resources.displayMetrics.density).toInt()
                                // leftMargin is rounded rather than truncated. For locX 33 at
                                // density 2.75, 90.75 becomes 91.
                                emitterParams.leftMargin =
                                    (locX * activity.resources.displayMetrics.density).roundToInt()
                                activity.binding.emitterView.layoutParams = emitterParams

                                // The divider takes the emitter's height and top offset at a width
                                // of 5. Its left margin is left as it was.
                                var layoutParams =
                                    activity.binding.divider.layoutParams as ConstraintLayout.LayoutParams
                                layoutParams.height =
                                    (emitterSize * activity.resources.displayMetrics.density).toInt()
                                layoutParams.width =
                                    (5 * activity.resources.displayMetrics.density).toInt()
                                layoutParams.topMargin =
                                    (locY * activity.resources.displayMetrics.density).roundToInt()
                                activity.binding.divider.layoutParams = layoutParams

                                // Posting to emitterView queues the code-21 runnable on the UI
                                // thread, so it runs after this pass has handed over the new
                                // layout params.
                                activity.binding.emitterView.post(
                                    PrayerTimingsEmitter(
                                        21,
                                        cloud, activity
                                    )
                                )
                            }

                            // Any earlier countdown is cancelled before it is replaced, so this
                            // path leaves only the new countdown, built from timeMillis, running.
                            activity.countdownTimer?.cancel()
                            activity.countdownTimer = CountdownAction(timeMillis, activity)
                            activity.countdownTimer!!.start()
                        }
                    }
                }
            }
        }
    }
}
