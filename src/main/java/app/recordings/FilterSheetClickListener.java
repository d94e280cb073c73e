/*
 * Handles the buttons of FilterBottomSheet by mode: 0 closes the sheet, 1 converts the three date
 * pickers between Gregorian and Islamic dates, and any other mode applies the picked date and
 * filter type to RecordingsFragment. Which calendar the pickers show is read from the sheet's
 * calendar label, which names the other calendar, the one a mode 1 press switches to; mode 1
 * rewrites it on each press. Applying a new date turns it into a Hijri year-month key, looks that
 * up in the fragment's monthsByKey to compute a start index, and asks the fragment to load
 * recordings from there.
 */
package app.recordings;

import android.icu.util.Calendar;
import android.icu.util.IslamicCalendar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.FilterBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.RecordingsFragment;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

public final class FilterSheetClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 dismisses, 1 swaps the calendar, any other value applies the
     * filter and dismisses.
     */
    public final int mode;

    public final FilterBottomSheet sheet;

    public FilterSheetClickListener(final FilterBottomSheet filterBottomSheet, final int arg) {
        this.mode = arg;
        this.sheet = filterBottomSheet;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.mode) {
            case 0:
                sheet.dismiss();
                break;
            case 1: {
                final FilterBottomSheet filterBottomSheet0 = this.sheet;
                NumberPicker monthPicker0 = (NumberPicker) filterBottomSheet0.binding.e;
                // The month and year change listeners are detached while the pickers are
                // rewritten, so the range and setValue calls below don't fire them mid-conversion;
                // they are attached again once the conversion is done.
                monthPicker0.setOnValueChangedListener(null);
                NumberPicker yearPicker0 = (NumberPicker) filterBottomSheet0.binding.f;
                yearPicker0.setOnValueChangedListener(null);
                final String calendarElement = ((TextView) filterBottomSheet0.binding.g).getText().toString();
                final String islamicText = filterBottomSheet0.getString(R.string.islamic_calender);
                // The label reads the Islamic name while the pickers hold a Gregorian date, so
                // this branch converts Gregorian to Hijri and the else branch Hijri to Gregorian.
                if (calendarElement.equalsIgnoreCase(islamicText)) {
                    final String gregorianText = filterBottomSheet0.getString(R.string.gregorian_calender);
                    ((TextView) filterBottomSheet0.binding.g).setText(gregorianText);

                    int currentYear = ((NumberPicker) filterBottomSheet0.binding.f).getValue();
                    // Picker months run 1–12 while Calendar months are zero-based, hence the minus
                    // one here and the plus one when writing back.
                    final int currentMonth = ((NumberPicker) filterBottomSheet0.binding.e).getValue() - 1;
                    final int currentDay = ((NumberPicker) filterBottomSheet0.binding.d).getValue();
                    final java.util.Calendar gregorian = new GregorianCalendar(currentYear, currentMonth, currentDay);
                    final Calendar hijri = new IslamicCalendar();
                    hijri.setTime(gregorian.getTime());
                    // Field 5 is DAY_OF_MONTH: the user's Hijri offset in days is added after
                    // conversion, and the reverse branch subtracts it before converting. With
                    // offset 1, a Gregorian day that converts to the 10th of a Hijri month shows
                    // as the 11th.
                    hijri.add(5, filterBottomSheet0.preferences.getHijriOffset());

                    int newDay = hijri.get(5);
                    int newMonth = hijri.get(2);
                    int newYear = hijri.get(1);

                    // The year range runs from 1 up to the year held by the sheet's
                    // islamicCalendar; ranges are set before the values so the converted values
                    // fall inside them.
                    final int maxHijriYear = filterBottomSheet0.islamicCalendar.get(1);
                    NumberPicker yearPicker1 = (NumberPicker) filterBottomSheet0.binding.f;
                    yearPicker1.setMinValue(1);
                    ((NumberPicker) filterBottomSheet0.binding.f).setMaxValue(maxHijriYear);
                    ((NumberPicker) filterBottomSheet0.binding.f).setValue(newYear);
                    filterBottomSheet0.setMonthRange(1, 12, true);
                    ((NumberPicker) filterBottomSheet0.binding.e).setValue(newMonth + 1);
                    filterBottomSheet0.updateDaysForYear(newYear);
                    ((NumberPicker) filterBottomSheet0.binding.d).setValue(newDay);
                } else {
                    final String islamicText2 = filterBottomSheet0.getString(R.string.islamic_calender);
                    ((TextView) filterBottomSheet0.binding.g).setText(islamicText2);

                    int currentYear = ((NumberPicker) filterBottomSheet0.binding.f).getValue();
                    final int currentMonth = ((NumberPicker) filterBottomSheet0.binding.e).getValue() - 1;
                    final int currentDay = ((NumberPicker) filterBottomSheet0.binding.d).getValue();
                    // The picker values are read as a Hijri date, and the offset is taken off
                    // before conversion, undoing the one added when the pickers were filled.
                    final Calendar hijri = new IslamicCalendar(currentYear, currentMonth, currentDay);
                    hijri.add(5, -filterBottomSheet0.preferences.getHijriOffset());
                    final java.util.Calendar gregorian = java.util.Calendar.getInstance();
                    gregorian.setTime(hijri.getTime());

                    int newDay = gregorian.get(5);
                    // Both calendar classes use the same field numbers: 1 is the year, 2 the
                    // zero-based month and 5 the day of month.
                    int newMonth = gregorian.get(2);
                    int newYear = gregorian.get(1);

                    // The Gregorian range starts at 622, the year Hijri year 1 begins in, and ends
                    // at the year held by maxDate.
                    int maxGregorianYear = filterBottomSheet0.maxDate.get(1);
                    NumberPicker yearPicker1 = (NumberPicker) filterBottomSheet0.binding.f;
                    yearPicker1.setMinValue(622);
                    ((NumberPicker) filterBottomSheet0.binding.f).setMaxValue(maxGregorianYear);
                    ((NumberPicker) filterBottomSheet0.binding.f).setValue(newYear);
                    filterBottomSheet0.updateDaysForYear(newYear);
                    ((NumberPicker) filterBottomSheet0.binding.e).setValue(newMonth + 1);
                    ((NumberPicker) filterBottomSheet0.binding.d).setValue(newDay);
                }
                // The listeners come back only after all three pickers hold the converted date.
                monthPicker0 = (NumberPicker) filterBottomSheet0.binding.e;
                monthPicker0.setOnValueChangedListener(filterBottomSheet0.monthChangedListener);
                yearPicker0 = (NumberPicker) filterBottomSheet0.binding.f;
                yearPicker0.setOnValueChangedListener(filterBottomSheet0.yearChangedListener);
                break;
            }
            default: {
                final FilterBottomSheet filterBottomSheet = this.sheet;
                // Same label test as mode 1: a label other than the Islamic name means the pickers
                // hold a Hijri date.
                final String calendarElement2 = ((TextView) filterBottomSheet.binding.g).getText().toString();
                final String islamicText3 = filterBottomSheet.getString(R.string.islamic_calender);
                final boolean isIslamicCalendarSelected = calendarElement2.equalsIgnoreCase(islamicText3);
                if (!isIslamicCalendarSelected) {
                    final int selectedYear = ((NumberPicker) filterBottomSheet.binding.f).getValue();
                    final int selectedMonth = ((NumberPicker) filterBottomSheet.binding.e).getValue() - 1;
                    final int selectedDay = ((NumberPicker) filterBottomSheet.binding.d).getValue();

                    // Hijri picker values are converted, with the offset removed, and stored in
                    // selectedCalendar; in the else branch the pickers already hold a Gregorian
                    // date and are set directly.
                    final Calendar selectedDate = new IslamicCalendar(
                            selectedYear,
                            selectedMonth,
                            selectedDay
                    );
                    selectedDate.add(5, -filterBottomSheet.preferences.getHijriOffset());

                    final Date newDate = selectedDate.getTime();
                    filterBottomSheet.selectedCalendar.setTime(newDate);
                } else {
                    final int selectedYear = ((NumberPicker) filterBottomSheet.binding.f).getValue();
                    final int selectedMonth = ((NumberPicker) filterBottomSheet.binding.e).getValue() - 1;
                    final int selectedDay = ((NumberPicker) filterBottomSheet.binding.d).getValue();

                    filterBottomSheet.selectedCalendar.set(
                            selectedYear,
                            selectedMonth,
                            selectedDay
                    );
                }
                final RecordingsFragment recordingsFragment = filterBottomSheet.recordingsFragment;
                // The value of picker a is the filter type, compared against and stored into the
                // fragment's filterMode.
                final int filterType = ((NumberPicker) filterBottomSheet.binding.a).getValue();

                final java.util.Calendar viewCalendar = recordingsFragment.dateCalendar;
                final int viewYear = viewCalendar.get(1);
                final int selectedYear2 = filterBottomSheet.selectedCalendar.get(1);
                // The fragment's dateCalendar is compared with the selection field by field; only
                // a match on year, month and day counts as the same date.
                final boolean isSameYear = viewYear == selectedYear2;

                final java.util.Calendar viewCalendar2 = recordingsFragment.dateCalendar;
                final int viewMonth = viewCalendar2.get(2);
                final int selectedMonth2 = filterBottomSheet.selectedCalendar.get(2);
                final boolean isSameMonth = viewMonth == selectedMonth2;

                final java.util.Calendar viewCalendar3 = recordingsFragment.dateCalendar;
                final int viewDay = viewCalendar3.get(5);
                final int selectedDay2 = filterBottomSheet.selectedCalendar.get(5);
                final boolean isSameDay = viewDay == selectedDay2;

                // Same date: only the filter can change, and applyFilter runs only if it did; if
                // neither changed, the sheet simply closes.
                if (isSameYear && isSameMonth && isSameDay) {
                    final int currentFilterMode = recordingsFragment.filterMode;
                    final boolean isDifferentFilter = currentFilterMode != filterType;
                    if (isDifferentFilter) {
                        recordingsFragment.filterMode = filterType;
                        recordingsFragment.applyFilter();
                    }
                } else {
                    // A new date: the fragment's calendar and filterMode are updated, the shimmer
                    // placeholder is shown and started while the content views are hidden and the
                    // text cleared, then a fetch for the new date starts.
                    recordingsFragment.calendar.set(
                            filterBottomSheet.selectedCalendar.get(1),
                            filterBottomSheet.selectedCalendar.get(2),
                            filterBottomSheet.selectedCalendar.get(5)
                    );
                    recordingsFragment.filterMode = filterType;
                    ((ShimmerFrameLayout) recordingsFragment.views.bottomRightCorner).startShimmer();
                    ((LinearLayout) recordingsFragment.views.topLeftSize).setVisibility(View.GONE);
                    ((RecyclerView) recordingsFragment.views.bottomLeftSize).setVisibility(View.GONE);
                    ((ShimmerFrameLayout) recordingsFragment.views.bottomRightCorner).setVisibility(View.VISIBLE);
                    ((TextView) recordingsFragment.views.bottomEdge).setText("");

                    final Date selectedDate = new Date(recordingsFragment.calendar.getTimeInMillis());

                    // monthDurations is read with three kinds of key, all holding Float: "year"
                    // for a year's length, the month number for the month's start, and
                    // "<month>-offset" for the step per day.
                    final HashMap currentYearMap = recordingsFragment.monthDurations;
                    final Calendar islamicCalendar = new IslamicCalendar();
                    islamicCalendar.setTime(selectedDate);

                    final int dayOfMonth = islamicCalendar.get(5);

                    // The Hijri month is made 1-based, so keys read like "1445-9" for year 1445,
                    // month 9.
                    final int month = islamicCalendar.get(2) + 1;
                    final int year = islamicCalendar.get(1);

                    final HashMap monthMap = recordingsFragment.monthsByKey;
                    final String currentKey = year + "-" + month;
                    // An exact month entry gives the index directly as day × scale + endX; with
                    // scale 2.0, endX 100 and day 10 that is 120.
                    DimensionHolder exactMonthObj = (DimensionHolder) monthMap.get(currentKey);

                    int kx = 0;
                    if (exactMonthObj == null) {

                        // Otherwise the first month of the same year that has an entry, trying 1
                        // to 12 in order, becomes the base.
                        int searchM = 1;
                        DimensionHolder firstMonthFound;
                        do {
                            final String searchKey = year + "-" + searchM;
                            firstMonthFound = (DimensionHolder) monthMap.get(searchKey);
                            searchM++;
                        } while (firstMonthFound == null && searchM <= 12);

                        DimensionHolder fallbackMonth = firstMonthFound;
                        final float offsetPerDay;
                        final float monthBase;

                        if (fallbackMonth == null) {
                            // For each month 1–12 the upper year is tried before the lower one,
                            // and a pass ends at its first hit. The loop stops only on a hit, so
                            // monthsByKey must hold at least one entry.
                            int upperY = year + 1;
                            int lowerY = year - 1;

                            // Search the neighbouring years, moving one year further out on each pass
                            for (;;) {
                                int testM = 1;
                                boolean foundInYear = false;
                                while (testM <= 12) {
                                    final String upKey = upperY + "-" + testM;
                                    fallbackMonth = (DimensionHolder) monthMap.get(upKey);

                                    if (fallbackMonth == null) {
                                        final String downKey = lowerY + "-" + testM;
                                        fallbackMonth = (DimensionHolder) monthMap.get(downKey);
                                    }

                                    if (fallbackMonth != null) {
                                        foundInYear = true;
                                        break;
                                    }
                                    testM++;
                                }

                                // Both bounds move outward after every pass; a hit already found
                                // stays in fallbackMonth, so these increments don't change it.
                                upperY++;
                                lowerY--;

                                if (foundInYear) {
                                    break;
                                }
                            }

                            // The entry's startX is taken as its year, and one year length is
                            // added per year of distance. Example: year 1446, an entry with startX
                            // 1444 and endY 500, year length 355, month start 30: base = 355 × 2 +
                            // 500 + 30 = 1240; with a step of 1.0 and day 5 the index is 1245. An
                            // entry from a later year makes yearDiff negative and moves the base
                            // back.
                            final int yearDiff = year - fallbackMonth.startX;
                            final int yearLength = Math.round(((Float) currentYearMap.get("year")).floatValue());
                            final int monthStart = Math.round(((Float) currentYearMap.get(Integer.valueOf(month))).floatValue());
                            offsetPerDay = (Float) currentYearMap.get(month + "-offset");
                            monthBase = yearLength * yearDiff + fallbackMonth.endY + monthStart;
                        } else {
                            // A month of the same year was found, so there is no year term: base =
                            // endY + the target month's start.
                            final int monthStart = Math.round(((Float) currentYearMap.get(Integer.valueOf(month))).floatValue());
                            offsetPerDay = (Float) currentYearMap.get(month + "-offset");
                            monthBase = fallbackMonth.endY + monthStart;
                        }

                        // The float result is cast to int, dropping any fraction.
                        kx = (int) (offsetPerDay * dayOfMonth + monthBase);
                    } else {
                        kx = (int) (dayOfMonth * exactMonthObj.scale + exactMonthObj.endX);
                    }

                    // pendingIndex is set to 0 and the recordings list emptied before fetchLatest
                    // receives the computed index.
                    recordingsFragment.pendingIndex = 0;

                    recordingsFragment.recordings.clear();
                    final int targetIndex = kx;
                    recordingsFragment.fetchLatest(targetIndex);
                }
                // The sheet closes in both date branches, after any refresh has been started.
                filterBottomSheet.dismiss();
            }
        }
    }
}
