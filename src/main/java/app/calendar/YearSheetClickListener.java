/*
 * Mode 0 closes CalenderYearBottomSheet. Any other mode reads the selected entry from
 * gregorianYears when pickerType is 0, or from hijriYears otherwise, then parses it, stores it as
 * selectedYear and reports it to the listener. Confirming does not close the sheet.
 */
package app.calendar;

import android.view.View;
import android.widget.NumberPicker;

import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalenderYearBottomSheet;

public final class YearSheetClickListener implements View.OnClickListener {
    public final CalenderYearBottomSheet sheet;
    public final int mode;

    public YearSheetClickListener(CalenderYearBottomSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0)
            sheet.dismiss();
        else {
            // selectedIndex must lie within the array, and the entry must be a plain integer or
            // parseInt throws NumberFormatException. The picker value is then set to one more than
            // the index.
            if (sheet.pickerType == 0)
                sheet.selectedYear = Integer.parseInt(sheet.gregorianYears[sheet.selectedIndex]);
            else
                sheet.selectedYear = Integer.parseInt(sheet.hijriYears[sheet.selectedIndex]);

            ((NumberPicker) sheet.binding.moreIcon).setValue(sheet.selectedIndex + 1);
            sheet.listener.onYearSelected(sheet.selectedYear);
        }
    }
}
