/*
 * Runs one of three UI tasks, chosen by kind, and casts first and second to the types that task
 * expects. Kind 3 adds a sticker to a sticker view. Kind 8 sizes the CalviVel month screen's
 * bottom sheet and sets its peek height. Any other kind sizes the Islamic month screen's expanded
 * area and moves its guideline. Both calendar tasks take the free height below the header, work
 * out the weekday the shown month starts on, and pass that weekday to the activity's own height
 * computation.
 */
package app.tasks

import android.icu.util.IslamicCalendar
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.selsavel.android.muslimandquranpro.sticker.Sticker2
import com.selsavel.android.muslimandquranpro.sticker.StickerView2
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalendarMonthActivity
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarMonthActivity
import com.selsavel.android.muslimandquranpro.ui.ramadan.FastingPageTransformer
import app.media.DimensionUtils
import java.util.Calendar
import org.joda.time.DateTime

// Shared runnable; `kind` selects which task run() performs. Only the app's kinds (3, 8 and the
// Islamic calendar's) are built; the library kinds that the release build merged in stay out (README).
class DispatchRunnable : Runnable {
    /**
     * The kind's two arguments: the sticker and its view, or the month shown and its screen.
     */
    @JvmField
    val second: Any?
    @JvmField
    var first: Any?

    @JvmField
    val kind : Int

    /**
     * Stores the arguments unchecked; if their types don't fit kind, run() fails with
     * ClassCastException.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Fills the same three fields, with the arguments in a different order.
     */
    constructor(second: Any?, swipeDismissViewWG: Boolean, first: Any?, kind : Int) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    override fun run() {
        when (kind) {
            3 -> {
                val sticker = first as Sticker2
                val stickerView = second as StickerView2
                stickerView.stickers.add(sticker)
                // invalidate() makes the view redraw, so the added sticker is drawn.
                stickerView.invalidate()

            }
            8 -> {
                val activity = second as CalviVelCalendarMonthActivity
                val displayMetrics = activity.resources.displayMetrics
                val location = IntArray(2)
                (activity.binding.header as ConstraintLayout).getLocationOnScreen(location)
                val screenHeight = displayMetrics.heightPixels

                val marginHeight = DimensionUtils.dpToPx(activity, 38f)
                val addHeight = DimensionUtils.dpToPx(activity, 52f)
                val weekHeaderHeight = DimensionUtils.dpToPx(activity, 15.5f)
                // The free height is the screen height minus the header's top and height and
                // 105.5dp of fixed space; at density 2 on a 2000px screen with the header at 100px
                // and 300px tall, 2000-100-300-76-104-31 = 1389px.
                val availableHeight = screenHeight - location[1] - (activity.binding.header as ConstraintLayout).height - marginHeight - addHeight - weekHeaderHeight
                // The sheet reaches up to one day row under the header: material 1.4 has no
                // setMaxHeight, so the match_parent sheet gets that height.
                activity.binding.bottomLayout.layoutParams.height = Math.round(availableHeight)
                // requestLayout() makes the changed height take effect in the next layout pass.
                activity.binding.bottomLayout.requestLayout()


                val calendar = Calendar.getInstance()
                calendar.set(Calendar.YEAR, (first as DateTime).year)
                calendar.set(Calendar.MONTH, (first as DateTime).monthOfYear - 1) // Calendar.MONTH starts at 0
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                val day = calendar.get(Calendar.DAY_OF_WEEK)
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the modulo maps
                // Saturday to 0 and Sunday to 1; a month that starts on Saturday gives 0.
                val firstDay = (day) % 7

                // A new callback is added on each run, so running this kind more than once stacks
                // callbacks on the same sheet.
                activity.bottomSheet.addBottomSheetCallback(FastingPageTransformer(this, 1))
                activity.bottomSheet.setPeekHeight(activity.computeSheetPeekHeight(firstDay, calendar))
                // The peek height is set before the state, and 4 is BottomSheetBehavior's
                // collapsed state, so the sheet rests at that height; the placeholder then gives
                // way to the pager.
                activity.bottomSheet.setState(4)
                activity.binding.placeholderView.visibility = View.GONE
                (activity.binding.viewPagerCalendar as ViewPager).visibility = View.VISIBLE
            }
            else -> {
                val activity = second as CalendarMonthActivity
                val displayMetrics = activity.resources.displayMetrics
                val location = IntArray(2)
                (activity.binding.contentLayout as ConstraintLayout).getLocationOnScreen(location)
                val screenHeight = displayMetrics.heightPixels

                val marginHeight = DimensionUtils.dpToPx(activity, 38f)
                val addHeight = DimensionUtils.dpToPx(activity, 52f)
                val weekHeaderHeight = DimensionUtils.dpToPx(activity, 15.5f)
                val availableHeight = screenHeight - location[1] - (activity.binding.contentLayout as ConstraintLayout).height - marginHeight - addHeight - weekHeaderHeight
                // Here the height is stored on the activity rather than set on a layout.
                activity.expandedHeight = Math.round(availableHeight)

                val calendar = IslamicCalendar()
                // The year and month are copied from the DateTime into the IslamicCalendar fields
                // unchanged.
                calendar.set(Calendar.YEAR, (first as DateTime).year)
                calendar.set(Calendar.MONTH, (first as DateTime).monthOfYear - 1) // Calendar.MONTH starts at 0
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                val day = calendar.get(Calendar.DAY_OF_WEEK)
                // The same modulo as kind 8, so Saturday gives 0.
                val firstDay = day % 7

                // The collapsed height comes from the activity, and the guideline is moved to it;
                // false is passed as the second argument.
                activity.animateGuideline(activity.computeCollapsedHeight(firstDay, calendar), false)
                (activity.binding.labelText as RecyclerView).visibility = View.GONE
                (activity.binding.spacerView as ViewPager).visibility = View.VISIBLE

                // This runs last, once the label is hidden and the pager is shown.
                CalendarMonthActivity.updateScrollAlpha(activity)
            }
        }
    }
}
