/*
 * ViewDragHelper callback that drags the layout's dragView horizontally, using the layout's
 * listener to clamp positions, convert a position into an offset and pick the settle target. Each
 * position change stores the offset, forwards it to the layout's view, rounds or squares the card
 * corners of every holder's activity, and invalidates the layout. The dragCancelled flag links
 * onEdgeTouched to tryCaptureView, and onViewDragStateChanged records settleState and recomputes
 * atRest once motion stops.
 */
package app.slidingrootnav

import android.util.TypedValue
import android.view.View
import androidx.customview.widget.ViewDragHelper
import app.tasks.StringUtils
import com.google.android.material.card.MaterialCardView
import com.selsavel.android.muslimandquranpro.presentation.home.HomeActivity
import com.selsavel.android.muslimandquranpro.presentation.home.HomeActivityHolder
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import com.selsavel.android.muslimandquranpro.ui.home.Home4Activity

class HomeSlideCallback(val dragState: SlidingRootNavLayout) : ViewDragHelper.Callback() {

    /**
     * Set by an edge touch and cleared by the next capture attempt, so one edge touch allows at
     * most one capture from rest.
     */
    var dragCancelled = false

    override fun clampViewPositionHorizontal(view: View, left: Int, dx: Int): Int {
        // The listener receives the proposed left and the drag range, and its result becomes the
        // view's actual left.
        return dragState.let { it.listener.indexOf(left, it.dragRange) }
    }

    override fun getViewHorizontalDragRange(view: View): Int {
        // Only dragView reports a range; every other child gets 0, which means it cannot be
        // dragged horizontally.
        return dragState.takeIf { view === it.dragView }?.dragRange ?: 0
    }

    override fun onEdgeTouched(edgeFlags: Int, pointerId: Int) {
        dragCancelled = true
    }


    override fun onViewDragStateChanged(state: Int) {
        val layout: SlidingRootNavLayout = dragState
        val listeners = layout.listeners
        if (layout.settleState == 0 && state != 0) {
            if (listeners.size > 0) {
                throw ClassCastException()
            }
        } else if (layout.settleState != 0 && state == 0) {
            // When settling ends, the layout counts as at rest only if the offset is exactly 0f.
            layout.atRest = layout.offset == 0f

            val iterator = listeners.iterator()
            if (iterator.hasNext()) {
                throw StringUtils.castFailure(iterator)
            }
        }
        // Stored last, so the next call compares the new state against this one.
        layout.settleState = state
    }

    override fun onViewPositionChanged(view: View, left: Int, top: Int, dx: Int, dy: Int) {
        dragState.let {
            // For example, a listener that divides left by the range gives 0.5 for a left of 150
            // out of 300.
            it.offset = it.listener.offsetFor(left, it.dragRange)
            it.view.onSlide(it.dragView, it.offset)
            // sliding animation: round the home card corners while the drawer is open
            for (holder: HomeActivityHolder in it.holders) {
                val offset = it.offset
                val activity = holder.activity
                // The index picks the activity type: 0 is HomeActivity, 1 is Home2Activity, and
                // any other value is Home4Activity. The cast throws if the index and the activity
                // class disagree.
                when (holder.index) {
                    0 -> {
                        val homeActivity: HomeActivity = activity as HomeActivity
                        val card = homeActivity.binding.root as MaterialCardView
                        // The radius checks make each change happen once per transition: corners
                        // are rounded only while the radius is still 0 and reset only while it is
                        // nonzero, so later drag frames do not repeat the calls.
                        if (offset == 0f && card.getRadius() != 0.0F) {
                            card.setRadius(0.0F)
                            homeActivity.setBlurEnabled(true)
                        } else if (offset > 0f && card.getRadius() == 0.0F) {
                            card.setRadius(homeActivity.cornerRadiusPx)
                            homeActivity.setBlurEnabled(false)
                        }
                    }
                    1 -> {
                        val home2Activity = activity as Home2Activity
                        val card = home2Activity.binding.root as MaterialCardView
                        if (offset == 0.0F && card.getRadius() != 0.0F) {
                            card.setRadius(0.0F)
                        } else if (offset != 0.0F) {
                            if (card.getRadius() == 0.0F) {
                                // 32dp is converted to pixels from the display metrics; a density
                                // of 2.0 gives 64px. This panel has no blur toggle.
                                card.setRadius(
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 32.0F,
                                        home2Activity.resources.displayMetrics
                                    )
                                )
                            }
                        }
                    }
                    else -> {
                        val home4Activity = activity as Home4Activity
                        val card = home4Activity.binding.root as MaterialCardView
                        if (offset == 0.0F && card.getRadius() != 0.0F) {
                            card.setRadius(0.0F)
                            home4Activity.setBlurEnabled(true)
                        } else if (offset != 0.0F) {
                            if (card.getRadius() == 0.0F) {
                                card.setRadius(
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 32.0F,
                                        home4Activity.resources.displayMetrics
                                    )
                                )
                                // Blur is turned off only in the branch that rounds the corners
                                // from 0, so it changes once per opening.
                                home4Activity.setBlurEnabled(false)
                            }
                        }
                    }
                }
            }
            it.invalidate()
        }
    }

    override fun onViewReleased(view: View, xvel: Float, yvel: Float) {
        dragState.let {
            // The target x comes from resolveAnimation and the current top is kept, so settling
            // moves only horizontally. The release velocities are ignored.
            it.dragHelper.settleCapturedViewAt(
                it.listener.resolveAnimation(it.dragRange, it.offset, it.atRest),
                it.dragView.top
            )
            it.invalidate()
        }
    }

    override fun tryCaptureView(view: View, pointerId: Int): Boolean {
        // A locked layout never captures.
        if (!dragState.locked) {
            // The flag is read and then reset before any return, so the earlier edge touch counts
            // for this attempt only.
            val wasCancelled = dragCancelled
            dragCancelled = false
            // At rest, only dragView can be captured, and only after an edge touch. While open, a
            // touch on any other child redirects the capture to dragView and returns false for
            // that child.
            if (dragState.atRest) {
                if (view !== dragState.dragView || !wasCancelled) {
                    return false
                }
            } else if (view !== dragState.dragView) {
                dragState.dragHelper.captureChildView(dragState.dragView, pointerId)
                return false
            }
            return true
        }
        return false
    }
}

/** The home panels' header blur, turned off while the drawer is open. */
private fun Home4Activity.setBlurEnabled(enabled: Boolean) = setViewsEnabledState(enabled)
