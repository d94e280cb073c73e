/*
 * Turns vertical drags into resizing of the activity's calendarContainer between collapsedHeight
 * and expandedHeight through animateGuideline, refreshing the scroll alpha after each step. Every
 * event is first passed to gestureDetector. In mode 0 the drag is shared with eventsRecyclerView:
 * the list scrolls before the container shrinks, and it scrolls once the container is fully
 * expanded. Any other mode only resizes, clamped to the two bounds. On ACTION_UP both modes snap
 * with animation to whichever bound is nearer. lastRawY and deltaY carry state from one event to
 * the next, so one instance should serve a single gesture stream.
 */
package app.calendar;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalendarMonthActivity;

public final class CalendarSwipeTouchListener implements View.OnTouchListener {
    public final CalendarMonthActivity activity;
    public final GestureDetector gestureDetector;
    public final int mode;
    /**
     * Raw screen Y of the previous event; it is set on DOWN and advanced on each MOVE.
     */
    public int lastRawY;
    /**
     * Positive when the finger moves up. Example: lastRawY 500 and current 480 give deltaY 20, so
     * the container would grow by 20px.
     */
    public int deltaY;

    public CalendarSwipeTouchListener(CalendarMonthActivity activity, GestureDetector gestureDetector, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.gestureDetector = gestureDetector;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (mode == 0) {
            gestureDetector.onTouchEvent(motionEvent);
            switch (motionEvent.getAction()) {
                // Both the month grid and the pager are made visible at the start of a drag so
                // they can cross-fade; CalendarTransitionListener hides one of them when the snap
                // ends.
                case MotionEvent.ACTION_DOWN -> {
                    ((RecyclerView) activity.binding.monthRecyclerView).setVisibility(View.VISIBLE);
                    ((ViewPager) activity.binding.viewPager).setVisibility(View.VISIBLE);
                    lastRawY = (int) motionEvent.getRawY();
                }
                case MotionEvent.ACTION_MOVE -> {
                    int currentRawY = (int) motionEvent.getRawY();
                    deltaY = lastRawY - currentRawY;
                    lastRawY = currentRawY;

                    int currentHeight = ((ConstraintLayout) activity.binding.calendarContainer).getHeight() + deltaY;
                    // When the finger moves down, the events list scrolls back toward its top
                    // first. Only when it cannot scroll further does the container shrink, and
                    // never below collapsedHeight.
                    if (deltaY < 0) {
                        if (((RecyclerView) activity.binding.eventsRecyclerView).canScrollVertically(-1))
                            ((RecyclerView) activity.binding.eventsRecyclerView).scrollBy(0, deltaY);
                        else {
                            activity.animateGuideline(Math.max(currentHeight, activity.collapsedHeight), false);
                            CalendarMonthActivity.updateScrollAlpha(activity);
                        }
                    } else {
                        // When the finger moves up, the container grows only while the new height
                        // stays under expandedHeight. Beyond that, the drag scrolls the list down
                        // instead.
                        if (currentHeight < activity.expandedHeight) {
                            activity.animateGuideline(currentHeight, false);
                            CalendarMonthActivity.updateScrollAlpha(activity);
                        } else {
                            if (((RecyclerView) activity.binding.eventsRecyclerView).canScrollVertically(1))
                                ((RecyclerView) activity.binding.eventsRecyclerView).scrollBy(0, deltaY);
                        }
                    }
                }
                case MotionEvent.ACTION_UP -> {
                    // Snaps to the nearer bound, and a tie collapses. Example: expanded 800,
                    // collapsed 300 and height 560 give 240 against 260, so it expands.
                    int expandedDiff = activity.expandedHeight - ((ConstraintLayout) activity.binding.calendarContainer).getHeight();
                    int collapseDiff = ((ConstraintLayout) activity.binding.calendarContainer).getHeight() - activity.collapsedHeight;
                    if (expandedDiff < collapseDiff)
                        activity.animateGuideline(activity.expandedHeight, true);
                    else
                        activity.animateGuideline(activity.collapsedHeight, true);
                }
            }
            // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
            // this listener.
            return true;
        } else {
            gestureDetector.onTouchEvent(motionEvent);
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN -> {
                    ((RecyclerView) activity.binding.monthRecyclerView).setVisibility(View.VISIBLE);
                    ((ViewPager) activity.binding.viewPager).setVisibility(View.VISIBLE);
                    lastRawY = (int) motionEvent.getRawY();
                }
                case MotionEvent.ACTION_MOVE -> {
                    int currentRawY = (int) motionEvent.getRawY();
                    deltaY = lastRawY - currentRawY;
                    lastRawY = currentRawY;

                    int currentHeight = ((ConstraintLayout) activity.binding.calendarContainer).getHeight() + deltaY;
                    // Clamps the height to [collapsedHeight, expandedHeight] no matter how far the
                    // finger moves.
                    currentHeight = Math.max(currentHeight, activity.collapsedHeight);
                    currentHeight = Math.min(currentHeight, activity.expandedHeight);

                    activity.animateGuideline(currentHeight, false);
                    CalendarMonthActivity.updateScrollAlpha(activity);
                }
                case MotionEvent.ACTION_UP -> {
                    int expandedDiff = activity.expandedHeight - ((ConstraintLayout) activity.binding.calendarContainer).getHeight();
                    int collapseDiff = ((ConstraintLayout) activity.binding.calendarContainer).getHeight() - activity.collapsedHeight;
                    if (expandedDiff < collapseDiff)
                        activity.animateGuideline(activity.expandedHeight, true);
                    else
                        activity.animateGuideline(activity.collapsedHeight, true);
                }
            }
            return true;
        }
    }
}
