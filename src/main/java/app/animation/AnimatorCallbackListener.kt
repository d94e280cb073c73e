package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import app.ads.AnimationTracker
import calendarview.CalendarEventCallback
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.HideViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.DateConverterBottomSheet
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.BeadPathView
import drawables.StateTintDrawable
import dropdown.DropdownHelper
import java.util.ArrayList
import listeners.BackgroundMoreClickListener
import tint.TintEntry
import ui.tooltip.TooltipDrawable
import viewutil.ActivityStartAnimator

/**
 * One listener serves many unrelated targets: `type` decides which branch runs and what `target`
 * must be. A mismatched pair throws ClassCastException at the first callback that casts. Types
 * 0–15 have their own end branches. Any other value treats `target` as DateConverterBottomSheet.
 */
class AnimatorCallbackListener(@JvmField val target: Any, @JvmField val type: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        when (type) {
            0 -> {
                val translateDownDownListener = target as NameSelectionListener
                // The view translation and the stored offset are both reset to 0 so they stay
                // equal once the animation has finished.
                translateDownDownListener.view.setTranslationY(0f)
                translateDownDownListener.setOffset(0f)
            }

            1 -> {
                val animationView = target as LottieAnimationView
                animationView.setVisibility(View.GONE)
                animationView.c()
            }
            2 -> {
                (target as View).setVisibility(View.GONE)
            }
            3 -> {
                val pathView = target as BeadPathView
                pathView.initPositions()
                pathView.invalidate()
            }

            4 -> {
                val sideSheetBehavior = target as SideSheetBehavior<*>
                sideSheetBehavior.x(5)
                val reference = sideSheetBehavior.p
                // The reference and its referent are both checked, so requestLayout is skipped
                // when no view is held.
                if (reference != null && reference.get() != null) {
                    (sideSheetBehavior.p.get() as View).requestLayout()
                }
            }

            5 -> {
                // Only types 5 and the fallback call super.onAnimationEnd, and they call it at
                // different points.
                super.onAnimationEnd(animator)
                val baseSlider = target as com.google.android.material.slider.a_2<*, *, *>
                val baseSlider2: View? = ActivityStartAnimator.findContentView(baseSlider)
                val viewOverlay = baseSlider2?.overlay
                if (viewOverlay != null) {
                    // The tooltip drawables are removed only when a content view was found.
                    // Otherwise they stay in whichever overlay holds them.
                    val arrayList = baseSlider.l
                    for (i in 0..<arrayList.size) {
                        viewOverlay.remove(arrayList[i] as TooltipDrawable)
                    }
                }
            }

            6 -> {
                (target as BackgroundMoreClickListener).onAnimationFinished()
                // The listener detaches itself, so onAnimationFinished runs only once even if the
                // same animator is started again.
                animator.removeListener(this)
            }

            7 -> {
                (target as HideBottomViewOnScrollBehavior<*>).k = null
            }

            8 -> {
                (target as HideViewOnScrollBehavior<*>).k = null
            }

            9 -> {
                val exposedDropdownMenuBoxScopeInstance = target as DropdownHelper
                exposedDropdownMenuBoxScopeInstance.refresh()
                // The next animator starts only after refresh, so it begins from the refreshed
                // state.
                exposedDropdownMenuBoxScopeInstance.nextAnimator.start()
            }
            10 -> {
                val decorOverlayLayout = target as ActionBarOverlayLayout
                // Cancel (type 10 below) clears the same two fields, so the layout ends in the
                // same state either way.
                decorOverlayLayout.w = null
                decorOverlayLayout.j = false
            }
            11 -> {
                val drawable = target as StateTintDrawable
                // The loop walks a copy, so changes to drawable.entries made during it don't
                // disturb iteration.
                val arrayList = ArrayList(drawable.entries)
                for (i in 0..<arrayList.size) {
                    val tintList = (arrayList[i] as TintEntry).source.tintList
                    if (tintList != null) {
                        // Each non-null list overrides the previous one, so the last entry with a
                        // tint list wins.
                        drawable.setTintList(tintList)
                    }
                }
            }

            12 -> {
                val bottomSheetBehavior = target as BottomSheetBehavior<*>
                bottomSheetBehavior.K(5)
                val reference = bottomSheetBehavior.W
                if (reference != null && reference.get() != null) {
                    (bottomSheetBehavior.W.get() as View).requestLayout()
                }
            }
            13 -> {
                (target as ExpandableTransformationBehavior<*>).b = null
            }
            14 -> {
                (target as AnimationTracker).onEnd()
            }
            15 -> {
                val dialogAlarmBinding = target as CalendarEventCallback
                // Cancel is not handled for type 15, but Animator.cancel also delivers
                // onAnimationEnd, so this reset still runs.
                dialogAlarmBinding.animationState = 0
                dialogAlarmBinding.currentAnimator = null
            }
            else -> {
                (target as DateConverterBottomSheet).isReady = false
                super.onAnimationEnd(animator)
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        when (type) {
            10 -> {
                val decorOverlayLayout = target as ActionBarOverlayLayout
                decorOverlayLayout.w = null
                decorOverlayLayout.j = false
            }
            14 -> {
                (target as AnimationTracker).onCancel()
            }
            else -> {
                super.onAnimationCancel(animator)
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (type) {
            11 -> {
                val drawable = target as StateTintDrawable
                val arrayList = ArrayList(drawable.entries)
                for (i in 0..<arrayList.size) {
                    val shadowSpan = (arrayList[i] as TintEntry).source
                    val tintList = shadowSpan.tintList
                    if (tintList != null) {
                        // At start the tint is fixed to the colour for the source's current
                        // drawable state, falling back to the default colour. At end (type 11) the
                        // whole tint list is restored.
                        drawable.setTint(tintList.getColorForState(shadowSpan.drawableState, tintList.defaultColor))
                    }
                }
            }
            14 -> {
                (target as AnimationTracker).onStart(animator)
            }
            15 -> {
                val dialogAlarmBinding = target as CalendarEventCallback
                // The callback is notified before animationState and currentAnimator are updated.
                dialogAlarmBinding.stateCallback.onStateChanged(0, false)
                // The state is 2 while running and 0 after the end, and currentAnimator is
                // non-null only in between.
                dialogAlarmBinding.animationState = 2
                dialogAlarmBinding.currentAnimator = animator
            }
            else -> {
                super.onAnimationStart(animator)
            }
        }
    }
}
