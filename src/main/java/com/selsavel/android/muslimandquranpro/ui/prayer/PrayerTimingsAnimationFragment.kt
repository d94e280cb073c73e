package com.selsavel.android.muslimandquranpro.ui.prayer

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.CountdownAction
import app.tasks.TaskRunnable
import com.airbnb.lottie.LottieAnimationView
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimingsCloud
import com.selsavel.android.muslimandquranpro.data.model.prayer.SunData
import particles.ParticleSystem
import kotlin.random.Random

/**
 * The animated sky behind the prayer timings: sun, moon, stars, clouds and particles. Its state is
 * read and written by PrayerAnimationTask, PrayerTimingsTask, the animation listeners,
 * CountdownAction and TaskRunnable.
 */
class PrayerTimingsAnimationFragment : Fragment() {
    lateinit var binding: PrayerTimingsAnimationBinding

    /** The host activity; only valid while the fragment is attached. */
    @get:JvmName("getHostActivity")
    val activity: FragmentActivity
        get() = requireActivity()

    @JvmField var sunData: SunData? = null
    @JvmField var moonData: SunData? = null
    @JvmField var prayerTimingsCloud = PrayerTimingsCloud()
    @JvmField var isLoaded = false
    @JvmField var sunReady = false
    @JvmField var animating = false
    @JvmField var rotationStarted = false
    @JvmField var moonAnimated = false
    @JvmField var starState = 0
    @JvmField var animationState = 0
    @JvmField var timingsIndex = 0
    @JvmField var periodIndex = 0
    @JvmField var selectedIndex = 0
    @JvmField var glowStep = 0
    @JvmField var progress = 0f
    @JvmField var durationMillis = 0L
    @JvmField var countdownTimer: CountdownAction? = null

    // Moon appearance, applied to the views by TaskRunnable kind 19
    @JvmField var moonSize = 0
    @JvmField var moonGlowSize = 0f
    @JvmField var moonTopMargin = 0
    @JvmField var moonTint = 0
    @JvmField var moonImageAlpha = 1f
    @JvmField var moonRotation = 0f
    @JvmField var moonTranslationX = 0f
    @JvmField var moonAlpha = 1f
    @JvmField var moonImageRes = 0
    @JvmField var moonGlowDrawable: Drawable? = null

    // Particles
    @JvmField var starParticles: MutableList<ParticleSystem> = ArrayList()
    @JvmField var gradientParticles: MutableList<ParticleSystem> = ArrayList()
    @JvmField var shineParticles: MutableList<ParticleSystem> = ArrayList()
    @JvmField var cloudParticles: MutableList<ParticleSystem> = ArrayList()
    @JvmField var cloudItems: MutableList<Any> = ArrayList()
    @JvmField var particleSystems: MutableList<Any> = ArrayList()
    @JvmField var particleRunningTimes: MutableList<Long> = ArrayList()
    @JvmField var particleLifetimes: MutableList<Long> = ArrayList()
    @JvmField var cloudBitmap: Bitmap? = null
    @JvmField var particleBitmap: Bitmap? = null
    @JvmField var velocityDivisor = 1.0
    @JvmField var cloudDelay = 0.0
    @JvmField var nextSpawnDelay = 0.0

    // Handlers, each cleared on its own
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val starHandler = Handler(Looper.getMainLooper())
    @JvmField val cloudHandler = Handler(Looper.getMainLooper())
    @JvmField val rainHandler = Handler(Looper.getMainLooper())
    @JvmField val flashHandler = Handler(Looper.getMainLooper())
    @JvmField val runningTimeHandler = Handler(Looper.getMainLooper())
    @JvmField val flyingAnimationHandler = Handler(Looper.getMainLooper())
    @JvmField val particleCleanupHandler = Handler(Looper.getMainLooper())
    @JvmField val stateHandler = Handler(Looper.getMainLooper())
    @JvmField val spawnHandler = Handler(Looper.getMainLooper())
    @JvmField val removeHandler = Handler(Looper.getMainLooper())
    @JvmField val fadeHandler = Handler(Looper.getMainLooper())

    @JvmField var starTimeoutTask: Runnable? = null
    @JvmField var stateRunnable: Runnable? = null
    @JvmField val starTask = Runnable { setLottieState(binding.starAnimation, false) }

    /** Drops the oldest cloud system once its 210 s have run out. */
    @JvmField val particleCleanupRunnable = Runnable {
        if (particleSystems.isNotEmpty()) particleSystems.removeAt(0)
        if (particleRunningTimes.isNotEmpty()) particleRunningTimes.removeAt(0)
    }

    /** Starts the next particle system of the current cloud. */
    @JvmField val spawnRunnable = Runnable {
        TaskRunnable(21, prayerTimingsCloud.data[periodIndex / 2], this).run()
    }

    /** Drops the oldest particle system when its fade begins. */
    @JvmField val removeRunnable = Runnable {
        if (particleSystems.isNotEmpty()) particleSystems.removeAt(0)
        if (particleLifetimes.isNotEmpty()) particleLifetimes.removeAt(0)
    }

    /** Counts every lifetime down by a second, once a second. */
    @JvmField val fadeRunnable: Runnable = object : Runnable {
        override fun run() {
            particleLifetimes = particleLifetimes.map { it - 1000L }.toMutableList()
            fadeHandler.postDelayed(this, 1000L)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PrayerTimingsAnimationBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        handler.post(PrayerAnimationTask(this, durationMillis, 0))
        runningTimeHandler.post(PrayerTimingsTask(this, 1))
        flyingAnimationHandler.post(PrayerTimingsTask(this, 2))
    }

    override fun onPause() {
        countdownTimer?.cancel()
        for (h in listOf(handler, starHandler, cloudHandler, rainHandler, flashHandler, runningTimeHandler,
            flyingAnimationHandler, particleCleanupHandler, stateHandler, spawnHandler, removeHandler, fadeHandler)) {
            h.removeCallbacksAndMessages(null)
        }
        super.onPause()
    }

    /** Turns the sun to where the countdown's progress has moved it. */
    fun refresh() {
        val sun = sunData ?: return
        val start = sun.startsAngle ?: return
        val end = sun.flareAngle ?: start
        handler.post(LottieRotationTask(this, start + (end - start) * progress))
    }

    fun refreshTimings() = refresh()

    /** Shows the animation and plays it, or resumes it where it stopped. */
    fun setLottieState(view: LottieAnimationView, resume: Boolean) {
        view.visibility = View.VISIBLE
        if (resume) view.resumeAnimation() else view.playAnimation()
    }

    /** Stops and hides the animation; a started one is rewound too. */
    fun resetLottieState(view: LottieAnimationView, started: Boolean) {
        view.cancelAnimation()
        if (started) view.progress = 0f
        view.visibility = View.GONE
    }

    fun setFrameVisible(view: LottieAnimationView, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) view.cancelAnimation()
    }

    /** Fades the view in, or shows it at once when it was shown already. */
    fun animateView(view: View, shown: Boolean) {
        view.visibility = View.VISIBLE
        if (shown) view.alpha = 1f else view.animate().alpha(1f).setDuration(FADE_MILLIS).start()
    }

    /** Fades the view out, or hides it at once when it was hidden already. */
    fun animateDefault(view: View, hidden: Boolean) {
        if (hidden) view.alpha = 0f else view.animate().alpha(0f).setDuration(FADE_MILLIS).start()
    }

    companion object {
        private const val FADE_MILLIS = 1000L

        @JvmStatic
        fun randomBetween(min: Float, max: Float): Float =
            if (max <= min) min else min + Random.nextFloat() * (max - min)
    }
}
