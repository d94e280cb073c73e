/*
 * Handles the clicks of the Ramadan timings screen by action id: 0 goes back, 1 opens a year
 * picker sheet, and any other value shows the subscription sheet. The picker's scroll listener
 * writes the chosen year back to the activity and reloads the timings.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.icu.util.IslamicCalendar;
import android.view.View;
import android.widget.NumberPicker;

import com.selsavel.android.muslimandquranpro.R;

import app.articles.ClickDispatcher;

import java.util.Calendar;

public final class RamadanTimingsClickListener implements View.OnClickListener {
    public final int actionId;
    public final RamadanTimingsActivity activity;

    public RamadanTimingsClickListener(RamadanTimingsActivity activity, int actionId) {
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
                // A new sheet is built only when none is showing, so repeated taps never stack
                // sheets.
                if (activity.bottomSheet == null || !activity.bottomSheet.isShowing()) {
                    activity.bottomSheet = new com.google.android.material.bottomsheet.BottomSheetDialog(activity);
                    View sheetView = activity.getLayoutInflater().inflate(R.layout.sheet_ramdan_year, null);
                    activity.bottomSheet.setContentView(sheetView);
                    NumberPicker numberPicker = sheetView.findViewById(R.id.number_picker);

                    sheetView.findViewById(R.id.current).setOnClickListener(new ClickDispatcher(7, activity, numberPicker));

                    numberPicker.setWrapSelectorWheel(false);
                    // With a minimum of 1, picker values are 1-based indexes into activity.years.
                    numberPicker.setMinValue(1);

                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.YEAR, 1500);
                    IslamicCalendar currentHijriCalendar = new IslamicCalendar();
                    currentHijriCalendar.setTime(calendar.getTime());
                    // The maximum comes from the Gregorian year field: a year Y gives (Y + 1500) −
                    // 621 = Y + 879.
                    int currentHijriYear = calendar.get(Calendar.YEAR) - 621;

                    numberPicker.setMaxValue(currentHijriYear);

                    // NumberPicker requires the displayed array to hold at least max − min + 1
                    // entries, so years must have at least that many labels.
                    numberPicker.setDisplayedValues(activity.years);
                    numberPicker.setOnScrollListener(new RamadanPickerScrollListener(activity, 0));
                    // The picker starts on the activity's selectedYear: a match at years[4] sets
                    // value 5 and lastMonthIndex 4. With no match, the value stays at the minimum.
                    for (int i = 0; i < activity.years.length; i++) {
                        if (activity.selectedYear == Integer.parseInt(activity.years[i])) {
                            numberPicker.setValue(i + 1);
                            activity.lastMonthIndex = i;
                            break;
                        }
                    }
                    activity.bottomSheet.show();
                }

                break;
            default:
                activity.showSubscriptionSheet();

                break;
        }
    }
}
