/*
 * Click handler for the statistics screen, chosen by mode: 0 goes back, 1 shows the legend sheet,
 * 2 opens a date picker for the start of the range and any other value opens it for the end. Each
 * picker branch first records on the activity which bound is being edited. It then passes the
 * current bound in milliseconds and two prayer_log colours to the sheet through its arguments
 * bundle.
 */
package app.calvivel.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.selsavel.android.muslimandquranpro.CalendarBottomSheet;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelLegendBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelStatsActivity;

import java.util.Date;

public final class StatsClickListener implements View.OnClickListener {
    public final int mode;
    public final CalviVelStatsActivity activity;

    public StatsClickListener(CalviVelStatsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        CalviVelStatsActivity activity = this.activity;
        switch (mode)
        {
            case 0:
                final int DEFAULT_POSITION = CalviVelStatsActivity.DEFAULT_POSITION;
                activity.onBackPressed();
                return;

            case 1:
                final int DEFAULT_POSITION1 = CalviVelStatsActivity.DEFAULT_POSITION;
                DialogFragment bottomSheet = new CalviVelLegendBottomSheet();
                // The tag lookup stops repeated taps from stacking a second legend sheet.
                if (activity.getSupportFragmentManager().findFragmentByTag("CalviVelLegendBottomSheet") == null) {
                    bottomSheet.show(activity.getSupportFragmentManager(), "CalviVelLegendBottomSheet");
                }
                return;
            case 2:
                // Set before the duplicate-sheet check, so the flag changes even when a picker is
                // already open.
                activity.isDateFromChanging = true;
                Date selectedDate = new Date(activity.dateFrom.getTimeInMillis());
                CalendarBottomSheet bottomSheet1 = new CalendarBottomSheet();
                Bundle bundle = new Bundle();
                // The Date round trip keeps the same millisecond value as dateFrom, which the
                // sheet receives under the key "date".
                bundle.putLong("date", selectedDate.getTime());
                bundle.putInt("color",activity.getColor(R.color.prayer_log));
                bundle.putInt("color1", activity.getColor(R.color.prayer_log_8_opacity));
                bottomSheet1.setArguments(bundle);
                if (activity.getSupportFragmentManager().findFragmentByTag("CalendarBottomSheet") == null) {
                    bottomSheet1.show(activity.getSupportFragmentManager(), "CalendarBottomSheet");
                }
                return;

            default:
                // false marks the end bound, dateTill, as the one being picked.
                activity.isDateFromChanging = false;
                Date selectedDate1 = new Date(activity.dateTill.getTimeInMillis());
                CalendarBottomSheet bottomSheet2 = new CalendarBottomSheet();
                Bundle bundle1 = new Bundle();
                bundle1.putLong("date", selectedDate1.getTime());
                bundle1.putInt("color",activity.getColor(R.color.prayer_log));
                bundle1.putInt("color1", activity.getColor(R.color.prayer_log_8_opacity));
                bottomSheet2.setArguments(bundle1);
                // Same tag as the start picker, so only one date sheet can be open at a time for
                // either bound.
                if (activity.getSupportFragmentManager().findFragmentByTag("CalendarBottomSheet") == null) {
                    bottomSheet2.show(activity.getSupportFragmentManager(), "CalendarBottomSheet");
                }
        }
    }
}
