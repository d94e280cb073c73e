/*
 * Handles clicks on CalendarMonthActivity's navigation controls, with type choosing the action.
 * Type 0 goes back, types 1 and 2 move the month ViewPager one page back or forward with a smooth
 * scroll, and any other value opens a CreateEventBottomSheet whose "date" argument is the current
 * dateText.
 */
package app.calendar;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CreateEventBottomSheet;

public final class CalendarNavClickListener implements View.OnClickListener {

    public final CalendarMonthActivity activity;
    public final int type;

    public CalendarNavClickListener(CalendarMonthActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0 -> activity.onBackPressed();
            case 1 -> {
                // No bounds check is needed here because ViewPager clamps setCurrentItem to its
                // first and last page.
                ViewPager vp = (ViewPager) activity.binding.viewPager;
                vp.setCurrentItem(vp.getCurrentItem() - 1, true);
            }
            case 2 -> {
                ViewPager vp = (ViewPager) activity.binding.viewPager;
                vp.setCurrentItem(vp.getCurrentItem() + 1, true);
            }
            default -> {
                Bundle args = new Bundle();
                args.putString("date", activity.binding.dateText.getText().toString());
                CreateEventBottomSheet fragment = new CreateEventBottomSheet();
                fragment.setArguments(args);
                // The tag lookup stops a rapid second tap from stacking a second sheet.
                if (activity.getSupportFragmentManager().findFragmentByTag("CreateEventBottomSheet") == null)
                    fragment.show(activity.getSupportFragmentManager(), "CreateEventBottomSheet");
            }
        }
    }
}
