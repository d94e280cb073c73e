/*
 * Click handler for the month calendar screen, chosen by mode: 0 goes back, 1 shows the legend
 * sheet, 2 opens the statistics screen, 3 pages the calendar back one page and any other value
 * pages it forward.
 */
package app.calvivel.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelLegendBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelStatsActivity;

public final class CalendarMonthClickListener implements View.OnClickListener {
    public final int mode;
    public final CalviVelCalendarMonthActivity activity;

    public CalendarMonthClickListener(CalviVelCalendarMonthActivity activity, int i2) {
        this.mode = i2;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        CalviVelCalendarMonthActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                final int DEFAULT_POSITION = CalviVelCalendarMonthActivity.DEFAULT_POSITION;
                activity.onBackPressed();
                return;
            case 1:

                final int DEFAULT_POSITION1 = CalviVelCalendarMonthActivity.DEFAULT_POSITION;
                DialogFragment bottomSheet = new CalviVelLegendBottomSheet();
                // The sheet is shown only when no fragment with this tag exists, so repeated taps
                // do not stack sheets.
                if (activity.getSupportFragmentManager().findFragmentByTag("CalviVelLegendBottomSheet") == null) {
                    bottomSheet.show(activity.getSupportFragmentManager(), "CalviVelLegendBottomSheet");
                }
                return;
            case 2:
                final int DEFAULT_POSITION2 = CalviVelCalendarMonthActivity.DEFAULT_POSITION;
                CalviVelCalendarMonthActivity calviVelCalendarMonthActivity = activity;
                Intent intent = new Intent(calviVelCalendarMonthActivity, CalviVelStatsActivity.class);
                calviVelCalendarMonthActivity.startActivity(intent);
                return;
            case 3:
                ViewPager vp = activity.binding.viewPagerCalendar;
                // Smooth-scrolls one page back; ViewPager clamps the index, so at the first page
                // the tap does nothing.
                vp.setCurrentItem(vp.getCurrentItem() - 1,true);
                return;
            default:
                ViewPager vp1 = activity.binding.viewPagerCalendar;
                // Same step forward; at the last page the clamped index leaves the pager where it
                // is.
                vp1.setCurrentItem(vp1.getCurrentItem() + 1,true);
        }
    }
}
