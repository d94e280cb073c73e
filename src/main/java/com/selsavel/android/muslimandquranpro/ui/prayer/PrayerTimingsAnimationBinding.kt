/*
 * Holds typed references to the views of the prayer timings sky layout, each found once by id when
 * the binding is built. inflate creates the layout without attaching it, so onCreateView returns
 * root itself. PrayerTimingsAnimationFragment and the tasks it passes itself to then reach the
 * views through these properties and never search the tree again.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.selsavel.android.muslimandquranpro.R

/** Binds fragment_prayer_timings_animation: the sky scene behind the prayer timings. */
class PrayerTimingsAnimationBinding(val root: ConstraintLayout) {
    /**
     * Every lookup runs at construction. findViewById returns a platform type, so Kotlin checks
     * each result against the non-null property type, and a layout without one of these ids throws
     * as soon as the binding is built.
     */
    val skyView: View = root.findViewById(R.id.sky_view)
    val starImage: View = root.findViewById(R.id.star_image)
    val starsView: View = root.findViewById(R.id.stars_view)
    val particleLayer: FrameLayout = root.findViewById(R.id.particle_layer)
    val particleContainer: View = root.findViewById(R.id.particle_container)
    val sceneLayout: View = root.findViewById(R.id.scene_layout)
    val overlayView: View = root.findViewById(R.id.overlay_view)
    val glowView: View = root.findViewById(R.id.glow_view)
    /**
     * The LottieAnimationView properties are the ones that can be handed to the fragment's
     * setLottieState, resetLottieState and setFrameVisible.
     */
    val sunAnimation: LottieAnimationView = root.findViewById(R.id.sun_animation)
    val rotatingAnimation: LottieAnimationView = root.findViewById(R.id.rotating_animation)
    val cloudLayer: View = root.findViewById(R.id.cloud_layer)
    val moonAnimation: LottieAnimationView = root.findViewById(R.id.moon_animation)
    val cloudAnimation: LottieAnimationView = root.findViewById(R.id.cloud_animation)
    val shootingStarAnimation: LottieAnimationView = root.findViewById(R.id.shooting_star_animation)
    val glowAnimation: LottieAnimationView = root.findViewById(R.id.glow_animation)
    val starAnimation: LottieAnimationView = root.findViewById(R.id.star_animation)
    val flyingAnimation: View = root.findViewById(R.id.flying_animation)
    val frame15: View = root.findViewById(R.id.frame15)
    val frame34: View = root.findViewById(R.id.frame34)
    val emitterView: View = root.findViewById(R.id.emitter_view)
    val emitterAnchor: View = root.findViewById(R.id.emitter_anchor)
    val divider: View = root.findViewById(R.id.divider)
    val moonContainer: View = root.findViewById(R.id.moon_container)
    val moonBackground: View = root.findViewById(R.id.moon_background)
    /**
     * Because it is typed as ImageView, callers can set a picture on it without a cast.
     */
    val moonImage: ImageView = root.findViewById(R.id.moon_image)
    val moonGlowView: View = root.findViewById(R.id.moon_glow_view)

    companion object {
        // attachToRoot is false, so parent only supplies layout parameters. The cast requires the
        // layout's root element to be a ConstraintLayout.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): PrayerTimingsAnimationBinding =
            PrayerTimingsAnimationBinding(
                inflater.inflate(R.layout.fragment_prayer_timings_animation, parent, false) as ConstraintLayout
            )
    }
}
