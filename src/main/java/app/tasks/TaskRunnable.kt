/*
 * Runs one of five deferred UI actions chosen by an integer kind, first casting the stored target
 * and argument to the pair that kind expects. Kinds 17 and 18 scroll a list so a chosen row comes
 * into view, 19 and 20 restyle the moon and glow views of the prayer-timings fragment, and 21
 * starts a cloud particle emitter and schedules that fragment's spawn, remove and fade handlers.
 * The runnable keeps no state of its own, so each run reads the fragment's fields as they are at
 * that moment. An unknown kind does nothing.
 */
package app.tasks

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ShapeDrawable
import android.icu.util.IslamicCalendar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsavel.android.muslimandquranpro.PinchRecyclerView
import com.selsavel.android.muslimandquranpro.data.model.privera.SearchItem
import com.selsavel.android.muslimandquranpro.data.model.prayer.CloudData
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaActivity
import com.selsavel.android.muslimandquranpro.ui.home.AppLanguageFragment
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsAnimationFragment
import ek.ParticleSystem
import kotlin.math.roundToInt

/**
 * Runs one deferred action picked by kind, casting target and argument to the types that kind
 * expects. A mismatched pair throws ClassCastException when run, not when constructed. Only the
 * app's kinds (17 to 21) are built; the library kinds that the release build merged in here stay
 * out (README).
 */
class TaskRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            17 -> {
                val activity = target as WelverexDuaActivity
                val item = argument as SearchItem
                // getChildAt counts only the children currently attached to the list, so
                // item.index must fall within that count. The fling(0) below replaces any running
                // fling before the smooth scroll to the row's y starts.
                val y = (activity.binding.rvData as PinchRecyclerView)
                    .getChildAt(item.index).getY()
                (activity.binding.nestedScroll as NestedScrollView).fling(0)
                (activity.binding.nestedScroll as NestedScrollView).smoothScrollTo(0, y.toInt())
            }
            18 -> {
                val fragment = target as AppLanguageFragment
                val linearLayoutManager = argument as LinearLayoutManager
                // The offset centres a 59dp row: half the list height minus half the row height in
                // pixels. For a list 1000 px tall, with toPixels returning 118, the offset is 500
                // - 59 = 441.
                linearLayoutManager.scrollToPositionWithOffset(
                    fragment.selectedIndex,
                    fragment.binding.recyclerList.height / 2 - Math.round(app.media.DimensionUtils.toPixels(fragment.activity, 59.0f) / 2.0f)
                )
            }
            19 -> {
                val prayerTimingsAnimationFragment = target as PrayerTimingsAnimationFragment
                val calendar = argument as IslamicCalendar

                // field 5 is the day of the month
                if (calendar[5] == 14) {
                    // On the 14th the stars get animateView, and on every other day they get
                    // animateDefault, both with false.
                    prayerTimingsAnimationFragment.animateView(prayerTimingsAnimationFragment.binding.starsView, false)
                } else {
                    prayerTimingsAnimationFragment.animateDefault(prayerTimingsAnimationFragment.binding.starsView, false)
                }
                // The glow is kept square, with its side set to moonGlowSize rounded to the
                // nearest pixel, so 120.6 becomes 121.
                val glowParams = prayerTimingsAnimationFragment.binding.moonGlowView.layoutParams
                glowParams.height = prayerTimingsAnimationFragment.moonGlowSize.roundToInt()
                glowParams.width = prayerTimingsAnimationFragment.moonGlowSize.roundToInt()
                // Reassigning layoutParams, rather than only mutating the object, is what makes
                // the view request a new layout.
                prayerTimingsAnimationFragment.binding.moonGlowView.layoutParams = glowParams
                prayerTimingsAnimationFragment.binding.moonGlowView.setBackground(prayerTimingsAnimationFragment.moonGlowDrawable)

                prayerTimingsAnimationFragment.binding.moonGlowView.alpha = prayerTimingsAnimationFragment.moonAlpha

                prayerTimingsAnimationFragment.binding.moonImage.setImageResource(prayerTimingsAnimationFragment.moonImageRes)
                prayerTimingsAnimationFragment.binding.moonImage.rotation = prayerTimingsAnimationFragment.moonRotation
                (prayerTimingsAnimationFragment.binding.moonContainer as ConstraintLayout).translationX = prayerTimingsAnimationFragment.moonTranslationX
                // Only a Home2Activity host gets the moon size and top margin overridden. Other
                // hosts keep the sizes from their layout.
                if (prayerTimingsAnimationFragment.activity is Home2Activity) {
                    val backgroundParams = prayerTimingsAnimationFragment.binding.moonBackground.layoutParams
                    backgroundParams.height = prayerTimingsAnimationFragment.moonSize
                    backgroundParams.width = prayerTimingsAnimationFragment.moonSize
                    prayerTimingsAnimationFragment.binding.moonBackground.layoutParams = backgroundParams
                    val imageParams = prayerTimingsAnimationFragment.binding.moonImage.layoutParams
                    imageParams.height = prayerTimingsAnimationFragment.moonSize
                    imageParams.width = prayerTimingsAnimationFragment.moonSize
                    prayerTimingsAnimationFragment.binding.moonImage.layoutParams = imageParams
                    // This cast requires the container's parent to be a ConstraintLayout, or it
                    // throws ClassCastException.
                    val containerParams = (prayerTimingsAnimationFragment.binding.moonContainer as ConstraintLayout).layoutParams as ConstraintLayout.LayoutParams
                    containerParams.topMargin = prayerTimingsAnimationFragment.moonTopMargin
                    (prayerTimingsAnimationFragment.binding.moonContainer as ConstraintLayout).layoutParams = containerParams
                }
                prayerTimingsAnimationFragment.binding.moonImage.setColorFilter(prayerTimingsAnimationFragment.moonTint)
                prayerTimingsAnimationFragment.binding.moonImage.alpha = prayerTimingsAnimationFragment.moonImageAlpha
                // moonAnimated acts as a first-run flag. The first run sets it and animates with
                // false, and every later run animates with true.
                if (prayerTimingsAnimationFragment.moonAnimated) {
                    prayerTimingsAnimationFragment.animateView(prayerTimingsAnimationFragment.binding.moonContainer as ConstraintLayout, true)
                } else {
                    prayerTimingsAnimationFragment.moonAnimated = true
                    prayerTimingsAnimationFragment.animateView(prayerTimingsAnimationFragment.binding.moonContainer as ConstraintLayout, false)
                }
            }
            20 -> {
                val fragment = target as PrayerTimingsAnimationFragment
                val drawable = argument as ShapeDrawable
                fragment.binding.glowView.setBackground(drawable)
            }
            21 -> {
                val cloudData = target as CloudData
                val fragment = argument as PrayerTimingsAnimationFragment
                val velocityDivisor = fragment.velocityDivisor
                val minVelocity: Double
                val maxVelocity: Double
                // Velocity and velocityRange are ordered so that min is never above max before
                // both are divided. With velocity 40, range 10 and divisor 100, min is 0.1 and max
                // is 0.4.
                if (cloudData.velocity < cloudData.velocityRange) {
                    minVelocity = (cloudData.velocity) / velocityDivisor
                    maxVelocity = (cloudData.velocityRange) / velocityDivisor
                } else {
                    minVelocity = (cloudData.velocityRange) / velocityDivisor
                    maxVelocity = (cloudData.velocity) / velocityDivisor
                }
                // Unlike the speeds, the scale bounds are passed in the order given, without being
                // swapped.
                val minScale = cloudData.scale.toDouble()
                val maxScale = cloudData.scaleRange.toDouble()
                // The system is built with 600 s. Removal is posted at 570 s, which is 600 s minus
                // the 30 s used as fadeOutTime and stored in particleLifetimes.
                val particleSystem = ParticleSystem(fragment.binding.particleLayer, BitmapDrawable(fragment.resources, fragment.particleBitmap), 600 * 1000L)
                particleSystem.setSpeedRange(minVelocity.toFloat(), maxVelocity.toFloat())
                particleSystem.setScaleRange(minScale.toFloat(), maxScale.toFloat())
                particleSystem.fadeOutTime = 30 * 1000L
                particleSystem.emit(fragment.binding.particleContainer)
                particleSystem.start()
                // particleSystems and particleLifetimes grow together, so the same index pairs
                // each system with its lifetime.
                fragment.particleSystems.add(particleSystem)
                fragment.particleLifetimes.add(30 * 1000L)
                val birthRate = (cloudData.birthRate.toDouble())
                // The delay in milliseconds is 1000 divided by birthRate, so a birthRate of 0.5
                // gives 2000 ms. A birthRate of 0 gives Infinity, which toLong turns into
                // Long.MAX_VALUE.
                fragment.nextSpawnDelay = (1.0 / birthRate) * 1000
                // Each run posts these three runnables again, and nothing here removes earlier
                // pending posts, so repeated runs queue more callbacks.
                fragment.spawnHandler.postDelayed(fragment.spawnRunnable, fragment.nextSpawnDelay.toLong())
                fragment.removeHandler.postDelayed(fragment.removeRunnable, 570 * 1000L)
                fragment.fadeHandler.postDelayed(fragment.fadeRunnable, 1000L)
            }
        }
    }

    companion object {
        // The speech screens' text joining, under this class's name.
        @JvmStatic
        fun concat(first: String?, second: String?): String = StringUtils.concat(first, second)
    }
}
