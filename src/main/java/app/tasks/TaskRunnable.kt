package app.tasks

import app.tasks.e0_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ShapeDrawable
import android.icu.util.IslamicCalendar
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.media3.exoplayer.f0_2
import androidx.media3.exoplayer.g1_2
import androidx.media3.exoplayer.k0_2
import androidx.media3.exoplayer.m1_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.g0_2
import androidx.work.impl.WorkDatabase
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.n2_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.inmobi.ads.InMobiBanner
import com.selsavel.android.muslimandquranpro.PinchRecyclerView
import com.selsavel.android.muslimandquranpro.data.model.privera.SearchItem
import com.selsavel.android.muslimandquranpro.data.model.prayer.CloudData
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaActivity
import com.selsavel.android.muslimandquranpro.ui.home.AppLanguageFragment
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsAnimationFragment
import com.ironsource.environment.thread.IronSourceThreadManager
import com.mbridge.msdk.config.component.wei.WeiCpt
import ek.ParticleSystem
import n1.p0_2
import n1.r0_2
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.CountDownLatch
import kotlin.math.roundToInt

/**
 * Runs one deferred action picked by kind, casting target and argument to the types that kind
 * expects. A mismatched pair throws ClassCastException when run, not when constructed, and any
 * kind above 28 falls to the last branch.
 */
class TaskRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val tagHolder = target as e0_2
                val views = argument as Array<View>
                // Each key is used only when it is not -1. Views get a System.nanoTime() stamp
                // under p and have the tag under q cleared to null.
                if (tagHolder.p != -1) {
                    for (view in views) {
                        view.setTag(tagHolder.p, System.nanoTime())
                    }
                }
                if (tagHolder.q != -1) {
                    for (view in views) {
                        view.setTag(tagHolder.q, null)
                    }
                }
            }
            1 -> ComponentActivity.`_access$addObserverForBackInvoker`(target as ComponentActivity, argument as androidx.activity.b0_2)
            2 -> {
                val player = target as f0_2
                val update = argument as k0_2
                // The count drops by update.a, and the work below runs only once it reaches
                // exactly zero.
                player.K -= update.a
                val pendingCount = player.K
                var discontinuity = true
                // M is set here and stays true across updates until the zero-count pass clears it
                // below.
                if (update.c) {
                    player.L = update.d
                    player.M = true
                }
                if (pendingCount == 0) {
                    val timeline: r0_2 = (update.e as g1_2).a
                    var windowIndex = -1
                    // r0 and s0 are reset to -1 and 0 only when the current timeline is non-empty
                    // and the incoming one is empty.
                    if (!player.q0.a.p() && timeline.p()) {
                        player.r0 = -1
                        player.s0 = 0L
                    }
                    if (!timeline.p()) {
                        val timelines = Arrays.asList(*(timeline as m1_2).h)
                        // The copy below pairs entries by index, so it relies on h and q having
                        // the same size.
                        com.google.common.base.h.p(timelines.size == player.q.size)
                        for (i2 in 0 until timelines.size) {
                            (player.q[i2] as androidx.media3.exoplayer.b0_2).b = timelines[i2] as r0_2
                        }
                    }
                    // This is Long.MIN_VALUE + 1. It stays the position passed to p0 unless a
                    // discontinuity is computed.
                    var position = -9223372036854775807L
                    if (player.M) {
                        val bothEmpty = (update.e as g1_2).a.p() && player.q0.a.p()
                        val samePeriod = (update.e as g1_2).b == player.q0.b
                        val samePosition = (update.e as g1_2).d == player.q0.s
                        // No discontinuity is reported when both timelines are empty, or when b
                        // and the position both match the current state.
                        if (bothEmpty || samePeriod && samePosition) {
                            discontinuity = false
                        }
                        if (discontinuity) {
                            windowIndex = player.H()
                            // When the timeline is non-empty and b.b() is false, g fills period
                            // and its e is added, so d of 2000 and e of 500 give 2500.
                            if (!timeline.p() && !(update.e as g1_2).b.b()) {
                                val info = update.e as g1_2
                                val periodId: f2.b0_2 = info.b
                                val startPosition = info.d
                                val periodUid = periodId.a
                                val period: p0_2 = player.p
                                timeline.g(periodUid, period)
                                position = startPosition + period.e
                            } else {
                                position = (update.e as g1_2).d
                            }
                        }
                    } else {
                        discontinuity = false
                    }
                    // M is cleared on every zero-count pass, whether or not a discontinuity was
                    // reported.
                    player.M = false
                    player.p0(update.e as g1_2, 1, discontinuity, player.L, position, windowIndex, false)
                }
            }
            3 -> {
                val task = target as Runnable
                val finisher = argument as g0_2
                // finisher.a() runs even when task throws, and the exception still propagates
                // after it.
                try {
                    task.run()
                } finally {
                    finisher.a()
                }
            }
            4 -> {
                val processor = target as androidx.work.impl.d_2
                val workId = argument as x4.h
                // Every listener is notified with the id and false while processor.k is held.
                synchronized(processor.k) {
                    val listeners = processor.j
                    val size = listeners.size
                    var i = 0
                    while (i < size) {
                        val listener = listeners[i]
                        i++
                        (listener as androidx.work.impl.a_2).c(workId, false)
                    }
                }
            }
            5 -> {
                val workDatabase = target as WorkDatabase
                val workManager = argument as androidx.work.impl.u_2
                val dao: x4.q_2 = workDatabase.A()
                val ids = androidx.room.util.performBlocking(dao.a, true, false, vn.f_2(6)) as List<String>
                for (s in ids) {
                    // Each returned id is passed to g_2.a separately, in list order.
                    androidx.work.impl.utils.g_2.a(workManager, s)
                }
            }
            6 -> {
                val workManager = target as androidx.work.impl.u_2
                val string = (argument as UUID).toString()
                androidx.work.impl.utils.g_2.a(workManager, string)
            }
            7 -> {
                val executor = target as c2.c_2
                val runnable = argument as TaskRunnable
                // e() runs before the lock is taken. b() and the nested runnable then both run
                // while lockHolder.a is held.
                executor.c.e()
                val lockHolder: c2.f_2 = executor.b
                synchronized(lockHolder.a) {
                    lockHolder.b()
                    runnable.run()
                }
            }
            8 -> {
                val dispatcher = target as c2.r_2
                val request = argument as id.f_2
                // The result of v replaces whatever D held before.
                dispatcher.D.set(dispatcher.v(request, dispatcher.x, 0))
            }
            9 -> InMobiBanner.a(target as InMobiBanner, argument as en.a_2)
            10 -> AppLovinFullscreenActivity.c(target as AppLovinFullscreenActivity, argument as Long)
            11 -> AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity, argument as n2_2)
            12 -> com.applovin.impl.adview.a_2.a(target as com.applovin.impl.adview.a_2, argument as MotionEvent)
            13 -> com.applovin.impl.adview.a_2.t(target as com.applovin.impl.adview.a_2, argument as WebView)
            14 -> com.applovin.impl.adview.a_2.p(target as com.applovin.impl.adview.a_2, argument as AppLovinAd)
            15 -> com.applovin.impl.sdk.nativeAd.b_2.e(target as com.applovin.impl.sdk.nativeAd.b_2, argument as AppLovinNativeAdImpl)
            16 -> AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener, argument as AppLovinAd)
            17 -> {
                val activity = target as WelverexDuaActivity
                val item = argument as SearchItem
                // item.index must name a child currently attached to the recycler, since
                // getChildAt returns null for any other index.
                val y = (activity.binding.rvData as PinchRecyclerView)
                    .getChildAt(item.index).getY()
                (activity.binding.nestedScroll as NestedScrollView).fling(0)
                (activity.binding.nestedScroll as NestedScrollView).smoothScrollTo(0, y.toInt())
            }
            18 -> {
                val fragment = target as AppLanguageFragment
                val linearLayoutManager = argument as LinearLayoutManager
                // Puts the selected row's top at half the list height less half of n(context, 59).
                // A height of 1200 with n returning 150 gives 600 - 75 = 525.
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
                    // On day 14 the stars view uses animateView, and on any other day it uses
                    // animateDefault.
                    prayerTimingsAnimationFragment.animateView(prayerTimingsAnimationFragment.binding.starsView, false)
                } else {
                    prayerTimingsAnimationFragment.animateDefault(prayerTimingsAnimationFragment.binding.starsView, false)
                }
                val glowParams = prayerTimingsAnimationFragment.binding.moonGlowView.layoutParams
                glowParams.height = prayerTimingsAnimationFragment.moonGlowSize.roundToInt()
                glowParams.width = prayerTimingsAnimationFragment.moonGlowSize.roundToInt()
                // Assigning layoutParams back is what makes the view lay out again, while mutating
                // the object alone does not.
                prayerTimingsAnimationFragment.binding.moonGlowView.layoutParams = glowParams
                prayerTimingsAnimationFragment.binding.moonGlowView.setBackground(prayerTimingsAnimationFragment.moonGlowDrawable)

                prayerTimingsAnimationFragment.binding.moonGlowView.alpha = prayerTimingsAnimationFragment.moonAlpha

                prayerTimingsAnimationFragment.binding.moonImage.setImageResource(prayerTimingsAnimationFragment.moonImageRes)
                prayerTimingsAnimationFragment.binding.moonImage.rotation = prayerTimingsAnimationFragment.moonRotation
                (prayerTimingsAnimationFragment.binding.moonContainer as ConstraintLayout).translationX = prayerTimingsAnimationFragment.moonTranslationX
                // Sizes and top margin are applied only under Home2Activity, and other hosts keep
                // the layout's own values.
                if (prayerTimingsAnimationFragment.activity is Home2Activity) {
                    val backgroundParams = prayerTimingsAnimationFragment.binding.moonBackground.layoutParams
                    backgroundParams.height = prayerTimingsAnimationFragment.moonSize
                    backgroundParams.width = prayerTimingsAnimationFragment.moonSize
                    prayerTimingsAnimationFragment.binding.moonBackground.layoutParams = backgroundParams
                    val imageParams = prayerTimingsAnimationFragment.binding.moonImage.layoutParams
                    imageParams.height = prayerTimingsAnimationFragment.moonSize
                    imageParams.width = prayerTimingsAnimationFragment.moonSize
                    prayerTimingsAnimationFragment.binding.moonImage.layoutParams = imageParams
                    val containerParams = (prayerTimingsAnimationFragment.binding.moonContainer as ConstraintLayout).layoutParams as ConstraintLayout.LayoutParams
                    containerParams.topMargin = prayerTimingsAnimationFragment.moonTopMargin
                    (prayerTimingsAnimationFragment.binding.moonContainer as ConstraintLayout).layoutParams = containerParams
                }
                prayerTimingsAnimationFragment.binding.moonImage.setColorFilter(prayerTimingsAnimationFragment.moonTint)
                prayerTimingsAnimationFragment.binding.moonImage.alpha = prayerTimingsAnimationFragment.moonImageAlpha
                // moonAnimated is set on the first run, so the first call passes false and later
                // ones pass true.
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
                val velocityDivisor = fragment.velocityDivisor.toDouble()
                val minVelocity: Double
                val maxVelocity: Double
                // Min and max are ordered so setSpeedRange gets the smaller value first. Velocity
                // 30, range 10 and divisor 100 give 0.1 to 0.3.
                if (cloudData.velocity < cloudData.velocityRange) {
                    minVelocity = (cloudData.velocity) / velocityDivisor
                    maxVelocity = (cloudData.velocityRange) / velocityDivisor
                } else {
                    minVelocity = (cloudData.velocityRange) / velocityDivisor
                    maxVelocity = (cloudData.velocity) / velocityDivisor
                }
                // Scale values are passed as given, with no reordering.
                val minScale = cloudData.scale.toDouble()
                val maxScale = cloudData.scaleRange.toDouble()
                // The system is built with 600,000. Its fade time and the recorded lifetime are
                // both 30,000.
                val particleSystem = ParticleSystem(fragment.binding.particleLayer as FrameLayout, BitmapDrawable(fragment.resources, fragment.particleBitmap), 600 * 1000L)
                particleSystem.setSpeedRange(minVelocity.toFloat(), maxVelocity.toFloat())
                particleSystem.setScaleRange(minScale.toFloat(), maxScale.toFloat())
                particleSystem.fadeOutTime = 30 * 1000L
                particleSystem.emit(fragment.binding.particleContainer)
                particleSystem.start()
                fragment.particleSystems.add(particleSystem)
                fragment.particleLifetimes.add(30 * 1000L)
                val birthRate = (cloudData.birthRate.toDouble())
                // The delay is 1000 / birthRate ms, so birthRate 0.5 gives 2000 ms. A birthRate of
                // 0 gives Infinity, which toLong turns into Long.MAX_VALUE.
                fragment.nextSpawnDelay = (1.0 / birthRate) * 1000
                fragment.spawnHandler.postDelayed(fragment.spawnRunnable, fragment.nextSpawnDelay.toLong())
                // 570,000 ms is 600,000 less the 30,000 fade time.
                fragment.removeHandler.postDelayed(fragment.removeRunnable, 570 * 1000L)
                fragment.fadeHandler.postDelayed(fragment.fadeRunnable, 1000L)
            }
            22 -> IronSourceThreadManager.b(target as Runnable, argument as CountDownLatch)
            23 -> com.ironsource.sdk.controller.v_2.f(target as com.ironsource.sdk.controller.v_2, argument as String)
            24 -> com.mbridge.msdk.config.component.info.provider.subprovider.a_2.a(target as com.mbridge.msdk.config.component.info.provider.subprovider.a_2, argument as com.mbridge.msdk.config.component.info.provider.listener.a_2)
            25 -> com.mbridge.msdk.config.component.info.provider.subprovider.e_2.b(target as com.mbridge.msdk.config.component.info.provider.subprovider.e_2, argument as com.mbridge.msdk.config.component.info.provider.listener.a_2)
            26 -> com.mbridge.msdk.config.component.info.provider.subprovider.e_2.a(target as com.mbridge.msdk.config.component.info.provider.subprovider.e_2, argument as Context)
            27 -> WeiCpt.g(target as WeiCpt, argument as com.mbridge.msdk.config.component.wei.model.a_2)
            28 -> com.mbridge.msdk.config.dynamic.utils.image.b_2.b(target as Array<Bitmap>, argument as ImageView)
            else -> com.mbridge.msdk.config.dynamic.utils.image.b_2.i(target as ImageView, argument as com.mbridge.msdk.video.dynview.shape.a_2)
        }
    }
}
