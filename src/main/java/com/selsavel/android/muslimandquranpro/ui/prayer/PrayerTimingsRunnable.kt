package com.selsavel.android.muslimandquranpro.ui.prayer

import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.icu.util.IslamicCalendar
import android.view.View
import app.tasks.TaskRunnable

/**
 * The animation scene's steps that PrayerAnimationTask and CountdownAction start on their own
 * threads: each reads the fragment's sun data and posts the view work to the fragment's handler.
 * Kind 0 shows or hides the sun, 7 turns the rotating animation by the countdown's progress, 8
 * paints the sun's glow, 9 lays out the moon for today's Hijri day, 10 colours the sky and the
 * sun's backdrop, 11 (the 15-second star timeout) plays the shooting star and lets the next
 * timeout be scheduled. Sun colours are six hex digits without '#'.
 */
class PrayerTimingsRunnable(private val fragment: PrayerTimingsAnimationFragment, private val kind: Int) :
    Runnable {

    override fun run() {
        val f = fragment
        val sun = f.sunData
        when (kind) {
            0 -> if (sun != null) {
                val shown = sun.shouldShowSun == 1
                f.handler.post { f.binding.sunAnimation.visibility = if (shown) View.VISIBLE else View.GONE }
            }
            7 -> f.refresh()
            8 -> if (sun?.sunGlowColor != null) {
                val glow = ShapeDrawable(OvalShape())
                glow.paint.color = withOpacity(sun.sunGlowColor, sun.sunGlowOpacity)
                f.handler.post(TaskRunnable(20, f, glow))
            }
            9 -> f.handler.post(TaskRunnable(19, f, IslamicCalendar()))
            10 -> if (sun?.mainScreenBgColor != null) {
                val sky = Color.parseColor("#" + sun.mainScreenBgColor)
                val backdrop = if (sun.sunBgColor != null) withOpacity(sun.sunBgColor, sun.sunBgOpacity) else Color.TRANSPARENT
                f.handler.post {
                    f.binding.skyView.setBackgroundColor(sky)
                    f.binding.overlayView.setBackgroundColor(backdrop)
                }
            }
            11 -> {
                f.setLottieState(f.binding.shootingStarAnimation, false)
                f.starState = 0
            }
        }
    }

    private fun withOpacity(hex: String, opacity: Double?): Int {
        val color = Color.parseColor("#$hex")
        val alpha = Math.round((opacity ?: 1.0) * 255).toInt().coerceIn(0, 255)
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }
}
