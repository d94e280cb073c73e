/*
 * Builds a bottom sheet where the user picks one of three cities and a date from three number
 * pickers, with a text view whose text decides which calendar's ranges updateDaysForYear builds.
 * onCreateView inflates and checks the layout, reads the "show" index and the "calender" date from
 * the arguments, fills the city picker, and sets the date pickers to today with Gregorian month
 * names. Today is replaced by a fixed earliest date if it lies before it. updateDaysForYear
 * rebuilds the month and day ranges for a year through setMonthRange and setDayRange, using
 * maxDate and its Hijri counterpart islamicCalendar as upper bounds. All picker access goes
 * through binding, which lives from onCreateView to onDestroyView.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicMedia;

import app.recordings.DatePickerChangeListener;
import app.recordings.FilterSheetClickListener;
import app.recordings.SheetShowListener;

import android.content.Context;
import android.icu.util.IslamicCalendar;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.SharedViewBinding;

import core.HomeUtils;

import app.tasks.StringUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import app.bridge.ViewFinder;

public class FilterBottomSheet extends BottomSheetDialogFragment {
    public SharedViewBinding binding;
    public Calendar calendar;
    public int showType;
    /**
     * Set in onAttach; onCreateView uses it to build AppSharedPreferences.
     */
    public Context context;
    public RecordingsFragment recordingsFragment;
    /**
     * Holds the argument date's year, month and day in a fresh instance, so writes to it never
     * touch calendar; its time of day comes from the moment it is created.
     */
    public Calendar selectedCalendar;
    public AppSharedPreferences preferences;
    /**
     * Hijri view of maxDate's instant; the Hijri branch of updateDaysForYear takes its last
     * selectable year, month and day from it.
     */
    public IslamicCalendar islamicCalendar;
    /**
     * Latest selectable Gregorian date, 1500 years after onCreateView runs; it bounds the year
     * picker and, in its own year, the months and days.
     */
    public Calendar maxDate;
    /**
     * Final, so the same listener objects are attached in every onCreateView; the second
     * constructor argument, 0 or 1, is the only difference between the two listeners.
     */
    public final DatePickerChangeListener yearChangedListener = new DatePickerChangeListener(this,0);
    public final DatePickerChangeListener monthChangedListener = new DatePickerChangeListener(this,1);

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_islamic_media_recordings_filter, container, false);

        // Look up the required views, the first missing one is reported
        int missingId = R.id.city_picker;
        // missingId is set to each id just before its lookup, so when any lookup returns null, the
        // id left there names the absent view and viewBinding stays null.
        SharedViewBinding viewBinding = null;
        NumberPicker cityPicker = (NumberPicker) ViewFinder.findChildView(R.id.city_picker, view);
        if (cityPicker != null) {
            missingId = R.id.layout_close;
            LinearLayout layoutClose = (LinearLayout) ViewFinder.findChildView(R.id.layout_close, view);
            if (layoutClose != null) {
                missingId = R.id.layout_done;
                LinearLayout layoutDone = (LinearLayout) ViewFinder.findChildView(R.id.layout_done, view);
                if (layoutDone != null) {
                    missingId = R.id.layout_picker;
                    // layout_picker, tv_select_city, tv_select_date and tv_title are only checked
                    // for presence and are not passed into SharedViewBinding.
                    if ((LinearLayout) ViewFinder.findChildView(R.id.layout_picker, view) != null) {
                        missingId = R.id.np_date;
                        NumberPicker dayPicker = (NumberPicker) ViewFinder.findChildView(R.id.np_date, view);
                        if (dayPicker != null) {
                            missingId = R.id.np_month;
                            NumberPicker monthPicker = (NumberPicker) ViewFinder.findChildView(R.id.np_month, view);
                            if (monthPicker != null) {
                                missingId = R.id.np_year;
                                NumberPicker yearPicker = (NumberPicker) ViewFinder.findChildView(R.id.np_year, view);
                                if (yearPicker != null) {
                                    missingId = R.id.switch_calender;
                                    TextView switchCalendar = (TextView) ViewFinder.findChildView(R.id.switch_calender, view);
                                    if (switchCalendar != null) {
                                        missingId = R.id.tv_select_city;
                                        if ((TextView) ViewFinder.findChildView(R.id.tv_select_city, view) != null) {
                                            missingId = R.id.tv_select_date;
                                            if ((TextView) ViewFinder.findChildView(R.id.tv_select_date, view) != null) {
                                                missingId = R.id.tv_title;
                                                if ((TextView) ViewFinder.findChildView(R.id.tv_title, view) != null) {
                                                    missingId = R.id.view_separator;
                                                    View separator = ViewFinder.findChildView(R.id.view_separator, view);
                                                    if (separator != null) {
                                                        viewBinding = new SharedViewBinding((ConstraintLayout) view, cityPicker,
                                                                layoutClose, layoutDone, dayPicker, monthPicker,
                                                                yearPicker, switchCalendar, separator);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A null binding means one lookup failed; getResourceName turns the stored id into its
        // resource name, so a layout without these ids ends onCreateView with this exception.
        if (viewBinding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = viewBinding;

        // The sheet must be shown as a child of a RecordingsFragment or the cast throws
        // ClassCastException; with no parent fragment the field is just null.
        recordingsFragment = (RecordingsFragment) getParentFragment();

        // getDialog is non-null here because DialogFragment creates its dialog before it inflates
        // the content view.
        getDialog().setOnShowListener(new SheetShowListener(1));

        // Get date from bundle
        showType = getArguments().getInt("show");

        // getArguments must be non-null and carry a Calendar under the key spelled "calender"; a
        // missing value leaves calendar null and the next step throws.
        calendar = (Calendar) getArguments().getSerializable("calender");

        selectedCalendar = Calendar.getInstance();
        selectedCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Set cities picker
        String[] cities = getResources().getStringArray(R.array.cities);
        ((NumberPicker) binding.a).setDisplayedValues(cities);
        ((NumberPicker) binding.a).setMinValue(0);
        ((NumberPicker) binding.a).setMaxValue(2);
        ((NumberPicker) binding.a).setWrapSelectorWheel(false);
        ((NumberPicker) binding.a).setValue(showType);

        // init shared prefs
        preferences = new AppSharedPreferences(context, 0);
        ((TextView) binding.g).setText(getString(R.string.islamic_calender));


        ((NumberPicker) binding.e).setWrapSelectorWheel(true);
        ((NumberPicker) binding.d).setWrapSelectorWheel(true);
        ((NumberPicker) binding.f).setWrapSelectorWheel(true);

        maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR,1500);

        // Setting the same instant makes the Hijri year, month and day read later correspond to
        // maxDate.
        islamicCalendar = new IslamicCalendar();
        islamicCalendar.setTime(maxDate.getTime());

        Calendar currentDate = Calendar.getInstance();
        // Earliest date the pickers may start from; today is replaced by it only when today lies
        // before it.
        Calendar minDate = StringUtils.calendarOf(622, 6, 16);

        int year = currentDate.get(Calendar.YEAR);
        int month = currentDate.get(Calendar.MONTH);
        int day = currentDate.get(Calendar.DAY_OF_MONTH);
        // clear resets every field, including the time of day, and set restores only year, month
        // and day, so before compares dates without the current time.
        currentDate.clear();
        currentDate.set(year,month,day);
        if (currentDate.before(minDate)){
            currentDate.clear();
            currentDate.set(minDate.get(Calendar.YEAR),minDate.get(Calendar.MONTH),minDate.get(Calendar.DAY_OF_MONTH));
        }

        // Must run after preferences is built, because the Gregorian branch of setMonthRange reads
        // the app language from it to localize month names.
        setMonthRange(1, 12, false);
        // Calendar.MONTH is zero-based while the month picker runs 1 to 12, so March (MONTH 2)
        // becomes picker value 3.
        int currentMonth = currentDate.get(Calendar.MONTH) + 1;
        ((NumberPicker) binding.e).setValue(currentMonth);


        // The day range follows the month actually chosen, e.g. 29 for February of a leap year,
        // and is set before the day value so setValue lands inside it.
        setDayRange(1,currentDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        int currentDay = currentDate.get(Calendar.DAY_OF_MONTH);
        ((NumberPicker) binding.d).setValue(currentDay);


        // The year picker spans 622 to maxDate's year, which is 1500 above the current year, so
        // the current year is below the upper bound.
        int maxYear = maxDate.get(Calendar.YEAR);
        ((NumberPicker) binding.f).setMinValue(622);
        ((NumberPicker) binding.f).setMaxValue(maxYear);
        int currentYear = currentDate.get(Calendar.YEAR);
        ((NumberPicker) binding.f).setValue(currentYear);

        ((NumberPicker) binding.f).setOnValueChangedListener(yearChangedListener);

        ((NumberPicker) binding.e).setOnValueChangedListener(monthChangedListener);


        ((LinearLayout) binding.b).setOnClickListener(new FilterSheetClickListener(this,0));
        ((TextView) binding.g).setOnClickListener(new FilterSheetClickListener(this,1));
        ((LinearLayout) binding.c).setOnClickListener(new FilterSheetClickListener(this,2));


        return view;
    }

    /**
     * Sets only the bounds; NumberPicker moves the current value into them, so narrowing 1..31 to
     * 1..30 turns a selected 31 into 30.
     */
    public final void setDayRange(int min, int max) {
        ((NumberPicker) binding.d).setMinValue(min);
        ((NumberPicker) binding.d).setMaxValue(max);
    }

    /**
     * Labels month values min to max (1-based) with Hijri names from HomeUtils.MONTH_NAMES when
     * isIslamic is true, else with localized Gregorian names; copyOfRange(min - 1, max) yields
     * exactly max - min + 1 labels, e.g. 7..12 takes indexes 6 to 11. Displayed values are cleared
     * first so the old label array is not matched against the new bounds while they change.
     */
    public final void setMonthRange(int min, int max, boolean isIslamic) {
//        Get the date picker rang view "NumberPicker" and set it
        ((NumberPicker) binding.e).setDisplayedValues(null);
        ((NumberPicker) binding.e).setMinValue(min);
        ((NumberPicker) binding.e).setMaxValue(max);
//      Set Hijri month list to displayed to NumberPicker
        if (isIslamic) {
            ((NumberPicker) binding.e).setDisplayedValues(Arrays.copyOfRange(HomeUtils.MONTH_NAMES, min - 1, max));
        } else {
//         set Gregorian calender
//         init new Calender object to retrieve the current date
            Calendar cal = Calendar.getInstance();
//        New String list with a length of 12 will contain all months
            String[] months = new String[12];
//        Set day 1 of month
            cal.set(Calendar.DAY_OF_MONTH, 1);
            // Day 1 was set before the loop so changing the month never overflows: a current day
            // of 31 set into a 30-day month would roll into the next month and repeat a name.
            for (int i = 0; i < 12; i++) {
//        Set the month of calender object
                cal.set(Calendar.MONTH, i);
//        Assign every month to String month array
                months[i] = cal.getDisplayName(Calendar.MONTH,
                        Calendar.LONG, new Locale(preferences.getAppLanguage()));
            }
            ((NumberPicker) binding.e).setDisplayedValues(Arrays.copyOfRange(months, min - 1, max));
        }
    }

    /**
     * Recomputes month and day ranges after a year change. While the switch text equals the
     * islamic_calender string it builds Gregorian ranges: year 622 allows months 7 to 12 and, in
     * month 7, days from 16; maxDate's year caps the month and, in its last month, the day; any
     * other year allows all months. Otherwise it builds Hijri ranges from islamicCalendar. Day
     * maxima use the month value read after setMonthRange, which may have moved it.
     */
    public final void updateDaysForYear(int year) {
        if (((TextView) binding.g).getText().toString().equalsIgnoreCase(getString(R.string.islamic_calender))) {
            // setMonthRange runs before the month is read because raising the minimum to 7 pushes
            // a selected month of, say, 3 up to 7, which then gets days from 16.
            if (year == 622) {
                setMonthRange(7, 12, false);
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, (((NumberPicker) binding.e).getValue() - 1));
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                if (((NumberPicker) binding.e).getValue() == 7) {
                    setDayRange(16, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                } else {
                    setDayRange(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            } else if (year == maxDate.get(Calendar.YEAR)){
                setMonthRange(1, maxDate.get(Calendar.MONTH) + 1, false);
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, (((NumberPicker) binding.e).getValue() - 1));
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                if (((NumberPicker) binding.e).getValue() == maxDate.get(Calendar.MONTH) + 1) {
                    setDayRange(1, maxDate.get(Calendar.DAY_OF_MONTH));
                } else {
                    setDayRange(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            } else {
                setMonthRange(1, 12, false);
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, (((NumberPicker) binding.e).getValue() - 1));
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // Calendar months are zero-based, hence value - 1; for year 2024 and month value 2
                // the actual maximum is 29.
                setDayRange(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            }

        }else {
            // islamicCalendar is read with java.util.Calendar constants; YEAR, MONTH and
            // DAY_OF_MONTH carry the same numbers in android.icu.util.Calendar.
            if (year == islamicCalendar.get(Calendar.YEAR)){
                setMonthRange(1, islamicCalendar.get(Calendar.MONTH) + 1, true);
                // The IslamicCalendar constructor takes a zero-based month, so picker value 1 maps
                // to month 0, and getActualMaximum gives that Hijri month's length in the year.
                android.icu.util.Calendar calendar = new IslamicCalendar(year, (((NumberPicker) binding.e).getValue() - 1), 1);
                if (((NumberPicker) binding.e).getValue() == islamicCalendar.get(Calendar.MONTH) + 1) {
                    setDayRange(1, islamicCalendar.get(Calendar.DAY_OF_MONTH));
                } else {
                    setDayRange(1, calendar.getActualMaximum(android.icu.util.Calendar.DAY_OF_MONTH));
                }
            }else {
                // Outside the last Hijri year the month range is left as it is and only the day
                // range follows the selected month.
                android.icu.util.Calendar calendar = new IslamicCalendar(year, (((NumberPicker) binding.e).getValue() - 1), 1);
                setDayRange(1, calendar.getActualMaximum(android.icu.util.Calendar.DAY_OF_MONTH));
            }

        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed views; setDayRange, setMonthRange and
        // updateDaysForYear use binding, so they may only run while the view exists.
        binding = null;
    }
}
