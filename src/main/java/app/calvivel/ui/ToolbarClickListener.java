/*
 * Single click listener class whose buttonId chooses the action for a control on the calendar
 * activity. 0 goes back, 1 opens the CalenderYearBottomSheet, 2 the settings sheet, 3 the legend
 * sheet, 4 starts the stats activity, and any other id opens the subscription sheet. Each sheet is
 * shown under its own tag only when no fragment with that tag exists yet, so repeated taps do not
 * stack copies.
 */
package app.calvivel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalenderYearBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarActivity;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelLegendBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelSettingBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelStatsActivity;

public final class ToolbarClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so each button needs its own listener instance.
     */
    public final int buttonId;
    public final CalviVelCalendarActivity activity;

    public ToolbarClickListener(CalviVelCalendarActivity activity, int buttonId) {
        this.buttonId = buttonId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int id = this.buttonId;

        switch (id) {
            case 0:
                int initialValue = CalviVelCalendarActivity.INITIAL_VALUE;
                CalviVelCalendarActivity calviVelCalendarActivity = this.activity;
                calviVelCalendarActivity.onBackPressed();
                break;
            case 1:
                initialValue = CalviVelCalendarActivity.INITIAL_VALUE;
                calviVelCalendarActivity = this.activity;
                // The sheet gets the activity's current year, the year taken from the label of the
                // first visible list item, and type 0.
                Bundle bundle = new Bundle();
                bundle.putInt("current", calviVelCalendarActivity.currentYear);
                // Integer.parseInt throws NumberFormatException if that label is not a plain
                // integer, and findFirstVisibleItemPosition returns -1 when no item is laid out.
                bundle.putInt("selected", Integer.parseInt((String) calviVelCalendarActivity.yearLabels.get(calviVelCalendarActivity.layoutManager.findFirstVisibleItemPosition())));
                bundle.putInt("type", 0);
                DialogFragment dialogFragment2 = new CalenderYearBottomSheet();
                dialogFragment2.setArguments(bundle);
                FragmentManager mFragment = calviVelCalendarActivity.getSupportFragmentManager();
                // The dialog object is created before this check but is discarded if a sheet with
                // this tag has already been added.
                if (mFragment.findFragmentByTag("CalenderYearBottomSheet") == null) {
                    dialogFragment2.show(calviVelCalendarActivity.getSupportFragmentManager(), "CalenderYearBottomSheet");
                }

                break;
            case 2:
                initialValue = CalviVelCalendarActivity.INITIAL_VALUE;
                calviVelCalendarActivity = this.activity;
                DialogFragment dialogFragment3 = new CalviVelSettingBottomSheet();
                FragmentManager mFragment2 = calviVelCalendarActivity.getSupportFragmentManager();
                if (mFragment2.findFragmentByTag("CalviVelSettingBottomSheet") == null) {
                    dialogFragment3.show(calviVelCalendarActivity.getSupportFragmentManager(), "CalviVelSettingBottomSheet");
                }
                break;
            case 3:
                initialValue = CalviVelCalendarActivity.INITIAL_VALUE;
                calviVelCalendarActivity = this.activity;
                dialogFragment3 = new CalviVelLegendBottomSheet();
                mFragment2 = calviVelCalendarActivity.getSupportFragmentManager();
                if (mFragment2.findFragmentByTag("CalviVelLegendBottomSheet") == null) {
                    dialogFragment3.show(calviVelCalendarActivity.getSupportFragmentManager(), "CalviVelLegendBottomSheet");
                }
                break;
            case 4:
                initialValue = CalviVelCalendarActivity.INITIAL_VALUE;
                calviVelCalendarActivity = this.activity;
                Intent intent = new Intent(calviVelCalendarActivity, CalviVelStatsActivity.class);
                // The stats activity is started with an explicit intent carrying no extras.
                calviVelCalendarActivity.startActivity(intent);
                break;
            default:
                initialValue = CalviVelCalendarActivity.INITIAL_VALUE;
                calviVelCalendarActivity = this.activity;
                // Any id outside 0 to 4 ends up here.
                calviVelCalendarActivity.showSubscriptionSheet();
                break;
        }

    }
}
