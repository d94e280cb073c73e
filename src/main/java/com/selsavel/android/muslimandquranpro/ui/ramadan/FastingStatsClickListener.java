/*
 * Handles three buttons of the fasting statistics screen, chosen by mode. Mode 0 goes back, mode 1
 * opens a date picker sheet for the start date, and any other mode opens it for the end date.
 * Before showing the sheet it sets the activity's forward flag to true for the start date and
 * false for the end date, which records the bound the sheet was opened for.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.os.Bundle;
import android.view.View;

import com.selsavel.android.muslimandquranpro.CalendarBottomSheet;
import com.selsavel.android.muslimandquranpro.R;

import java.util.Date;

public final class FastingStatsClickListener implements View.OnClickListener {
    public final int mode;

    public final FastingTrackerStatsActivity activity;

    public FastingStatsClickListener(FastingTrackerStatsActivity receiver, int mode) {
        this.mode = mode;
        this.activity = receiver;
    }

    @Override
    final public void onClick(View it) {
        int mode = this.mode;
        FastingTrackerStatsActivity thisActivity = this.activity;
        switch (mode) {
            case 0:
                thisActivity.onBackPressed();
                break;

            case 1:
                thisActivity.forward = true;
                // The sheet receives the current start date in epoch milliseconds, plus two theme
                // colours, under the keys date, color and color1.
                Date chosen = new Date(thisActivity.fromCalendar.getTimeInMillis());
                CalendarBottomSheet sheet = new CalendarBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putLong("date", chosen.getTime());
                bundle.putInt("color", thisActivity.getColor(R.color.ramadan_primary));
                bundle.putInt("color1", thisActivity.getColor(R.color.ramadan_primary_8_opacity));
                sheet.setArguments(bundle);
                // The tag lookup stops a second tap from stacking another sheet while one is
                // already shown; the forward flag is still updated either way.
                if (thisActivity.getSupportFragmentManager().findFragmentByTag("CalendarBottomSheet") == null) {
                    sheet.show(thisActivity.getSupportFragmentManager(), "CalendarBottomSheet");
                }
                break;

            default:
                // The end-date path mirrors mode 1 but reads tillCalendar.
                thisActivity.forward = false;
                Date chosen1 = new Date(thisActivity.tillCalendar.getTimeInMillis());
                CalendarBottomSheet sheet1 = new CalendarBottomSheet();
                Bundle bundle1 = new Bundle();
                bundle1.putLong("date", chosen1.getTime());
                bundle1.putInt("color", thisActivity.getColor(R.color.ramadan_primary));
                bundle1.putInt("color1", thisActivity.getColor(R.color.ramadan_primary_8_opacity));
                sheet1.setArguments(bundle1);
                if (thisActivity.getSupportFragmentManager().findFragmentByTag("CalendarBottomSheet") == null) {
                    sheet1.show(thisActivity.getSupportFragmentManager(), "CalendarBottomSheet");
                }
                break;
        }
    }
}
