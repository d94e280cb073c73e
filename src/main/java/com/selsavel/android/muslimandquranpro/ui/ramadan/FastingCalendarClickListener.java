/*
 * Dispatches clicks on the fasting tracker calendar screen by the action id fixed at construction:
 * 0 goes back, 1 opens the year picker sheet, and any other value opens the subscription sheet.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.os.Bundle;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalenderYearBottomSheet;

public final class FastingCalendarClickListener implements View.OnClickListener {
    public final int actionId;
    public final FastingTrackerCalendarActivity activity;

    public FastingCalendarClickListener(FastingTrackerCalendarActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (actionId) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                Bundle b = new Bundle();
                b.putInt("current", activity.currentYear);
                // The selected year is the label of the first visible row of the year list, so
                // every label must be a plain integer string or parseInt throws.
                b.putInt("selected", Integer.parseInt(activity.yearLabels.get(activity.layoutManager.findFirstVisibleItemPosition())));
                b.putInt("type", 1);
                CalenderYearBottomSheet bottomSheet = new CalenderYearBottomSheet();
                bottomSheet.setArguments(b);
                // The tag lookup stops a second sheet from being shown while one is already
                // attached; in that case the newly built sheet is dropped.
                if (activity.getSupportFragmentManager().findFragmentByTag("CalenderYearBottomSheet") == null) {
                    bottomSheet.show(activity.getSupportFragmentManager(), "CalenderYearBottomSheet");
                }

                break;
            default:
                activity.showSubscriptionSheet();

                break;
        }
    }
}
