/*
 * Dispatches clicks on PrayerTimeTableBottomSheet buttons by type. Types 0 and 2 both share the
 * table image, type 1 dismisses the sheet, and any other type opens a CalendarBottomSheet set to
 * the date currently shown.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.CalendarBottomSheet;
import com.selsavel.android.muslimandquranpro.R;

import java.text.ParseException;
import java.util.Calendar;

public final class PrayerTimeTableClickListener implements View.OnClickListener {
    // Selects which button this listener handles
    public final int type;
    public final PrayerTimeTableBottomSheet sheet;

    public PrayerTimeTableClickListener(PrayerTimeTableBottomSheet prayerTimeTableBottomSheet, int i) {
        this.type = i;
        this.sheet = prayerTimeTableBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.sheet.shareImage();
                return;
            case 1:
                this.sheet.dismiss();
                return;
            case 2:
                this.sheet.shareImage();
                return;
            default:
                PrayerTimeTableBottomSheet prayerTimeTableBottomSheet = this.sheet;
                Calendar instance = Calendar.getInstance();
                // The calendar is cleared before parsing. If dateText cannot be parsed, the
                // exception is only printed and the bundle gets the cleared calendar's time, the
                // start of 1970 in the default time zone, instead of the current moment.
                instance.clear();
                try {
                    instance.setTime(prayerTimeTableBottomSheet.dateFormat.parse(((TextView) prayerTimeTableBottomSheet.binding.dateText).getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Bundle bundle = new Bundle();
                bundle.putLong("date", instance.getTimeInMillis());
                // Both colors are resolved to color ints here, so the calendar sheet receives
                // color values rather than resource ids.
                bundle.putInt("color", prayerTimeTableBottomSheet.context.getColor(R.color.prayer_timings_primary));
                bundle.putInt("color1", prayerTimeTableBottomSheet.context.getColor(R.color.prayer_timings_calendar_title));
                CalendarBottomSheet newInstance = new CalendarBottomSheet();
                newInstance.setArguments(bundle);
                // The tag check stops a second calendar sheet from being shown while one is
                // already attached to this sheet's child fragment manager, for example after a
                // double tap.
                if (prayerTimeTableBottomSheet.getChildFragmentManager().findFragmentByTag("CalendarBottomSheet") == null) {
                    newInstance.show(prayerTimeTableBottomSheet.getChildFragmentManager(), "CalendarBottomSheet");
                    return;
                }
                return;
        }
    }
}
