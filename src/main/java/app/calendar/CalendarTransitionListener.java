/*
 * Settles the two calendar views once the height transition ends. If targetHeight equals the
 * activity's expandedHeight, the month RecyclerView ends opaque and visible and the ViewPager
 * transparent and gone; any other target gives the reverse. Alpha and visibility are both set, so
 * the next drag's cross-fade starts from settled values. The other callbacks do nothing, so a
 * cancelled transition leaves both views as the drag left them.
 */
package app.calendar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;
import androidx.viewpager.widget.ViewPager;

import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalendarMonthActivity;

public final class CalendarTransitionListener implements Transition.TransitionListener {
    public final CalendarMonthActivity activity;
    /**
     * The height this transition was started toward; it is compared by value with expandedHeight
     * only at the end.
     */
    public final int targetHeight;

    public CalendarTransitionListener(CalendarMonthActivity activity, int targetHeight) {
        this.activity = activity;
        this.targetHeight = targetHeight;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Any target other than expandedHeight, including heights in between, is treated as
        // collapsed.
        if (targetHeight == activity.expandedHeight) {
            ((RecyclerView) activity.binding.monthRecyclerView).setAlpha(1f);
            ((ViewPager) activity.binding.viewPager).setAlpha(0f);
            ((RecyclerView) activity.binding.monthRecyclerView).setVisibility(View.VISIBLE);
            ((ViewPager) activity.binding.viewPager).setVisibility(View.GONE);
        } else {
            ((RecyclerView) activity.binding.monthRecyclerView).setAlpha(0f);
            ((ViewPager) activity.binding.viewPager).setAlpha(1f);
            ((RecyclerView) activity.binding.monthRecyclerView).setVisibility(View.GONE);
            ((ViewPager) activity.binding.viewPager).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTransitionStart(Transition transition) {

    }

    @Override
    public void onTransitionCancel(Transition transition) {

    }

    @Override
    public void onTransitionPause(Transition transition) {

    }

    @Override
    public void onTransitionResume(Transition transition) {

    }
}
