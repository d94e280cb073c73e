/*
 * Shows a bottom-sheet year picker whose range and starting value come from fragment arguments.
 * onCreateView locates the sheet's views, wraps them in a binding, colours the header for the
 * hosting activity and fills a NumberPicker with year strings. Type 0 lists Gregorian years from
 * 622 and any other type lists Hijri years from 1, both up to the year 1500 years after now.
 * Picker values are 1-based positions in that array, while selectedIndex keeps the 0-based index
 * of the current year. The host activity must implement YearSelectionListener.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicCalendar;

import android.content.Context;
import android.icu.util.IslamicCalendar;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.binding.ArticleVideoBinding;
import app.bridge.ViewFinder;
import app.calendar.YearSelectionListener;
import app.calendar.YearSheetClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicEvents.IslamicEventsActivity;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.FastingTrackerCalendarActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanPickerScrollListener;
import com.selsavel.android.muslimandquranpro.ui.tajweed.DialogShowListener;

import java.util.Calendar;

public class CalenderYearBottomSheet extends BottomSheetDialogFragment {

    public ArticleVideoBinding binding;
    /**
     * Display strings for the picker, index i holding the year shown at picker value i + 1; only
     * the array for the active type is filled.
     */
    public String[] gregorianYears, hijriYears;
    /**
     * selectedYear and currentYear come from arguments, pickerType 0 means Gregorian, and
     * selectedIndex stays 0 if currentYear is not in the list.
     */
    public int selectedYear, currentYear, pickerType, selectedIndex;
    public Context context;
    public YearSelectionListener listener;
    public FragmentActivity activity;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Cached at attach time because onCreateView reads colours from the context and checks the
        // activity's type.
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.sheet_calendar_year, container, false);
        // id tracks the view being looked up, so when a lookup fails the exception below names the
        // first missing ID.
        int id = R.id.cancel;
        TextView cancel = (TextView) ViewFinder.findChildView(R.id.cancel, view);
        if (cancel != null) {
            id = R.id.current;
            TextView current = (TextView) ViewFinder.findChildView(R.id.current, view);
            if (current != null) {
                id = R.id.number_picker;
                NumberPicker numberPicker = (NumberPicker) ViewFinder.findChildView(R.id.number_picker, view);
                if (numberPicker != null) {
                    id = R.id.title;
                    TextView title = (TextView) ViewFinder.findChildView(R.id.title, view);
                    if (title != null) {
                        id = R.id.toolbar;
                        RelativeLayout toolbar = (RelativeLayout) ViewFinder.findChildView(R.id.toolbar, view);
                        if (toolbar != null) {
                            id = R.id.view;
                            View divider = ViewFinder.findChildView(R.id.view, view);
                            if (divider != null) {
                                // title and toolbar are only checked for presence; the binding is
                                // built from the root, cancel, current, picker and divider.
                                binding = new ArticleVideoBinding((RelativeLayout) view, cancel, current, numberPicker, divider);
                                getDialog().setOnShowListener(new DialogShowListener(13));
                                // Header colour follows the host activity's type; any other host
                                // keeps the colour from the layout.
                                if (activity instanceof IslamicEventsActivity) {
                                    ((TextView) binding.headerView).setTextColor(context.getColor(R.color.islamic_events_1));
                                } else if (activity instanceof IslamicCalendarActivity) {
                                    ((TextView) binding.headerView).setTextColor(context.getColor(R.color.islamic_calendar1));
                                } else if (activity instanceof CalviVelCalendarActivity) {
                                    ((TextView) binding.headerView).setTextColor(context.getColor(R.color.prayer_log));
                                } else if (activity instanceof FastingTrackerCalendarActivity) {
                                    ((TextView) binding.headerView).setTextColor(context.getColor(R.color.ramadan_primary));
                                }
                                // The host must implement YearSelectionListener or this cast
                                // throws ClassCastException.
                                listener = (YearSelectionListener) activity;
                                // Arguments must be set; missing keys default to year 1 and type
                                // 0.
                                currentYear = getArguments().getInt("current", 1);
                                selectedYear = getArguments().getInt("selected", 1);
                                pickerType = getArguments().getInt("type", 0);
                                ((NumberPicker) binding.moreIcon).setWrapSelectorWheel(false);
                                ((NumberPicker) binding.moreIcon).setMinValue(1);
                                if (pickerType == 0) {
                                    // The upper bound is 1500 years past now. Example: if that
                                    // year were 3500, the array holds 3500 - 621 = 2879 strings,
                                    // 622 through 3500, and the picker's max value is 2879.
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.add(Calendar.YEAR, 1500);
                                    gregorianYears = new String[calendar.get(Calendar.YEAR) - 621];
                                    int i = 0;
                                    for (int j = 622; j <= calendar.get(Calendar.YEAR); j++) {
                                        gregorianYears[i] = String.valueOf(j);
                                        i++;
                                    }
                                    ((NumberPicker) binding.moreIcon).setMaxValue(calendar.get(Calendar.YEAR) - 621);
                                    ((NumberPicker) binding.moreIcon).setDisplayedValues(gregorianYears);

                                    // Picker value j + 1 shows gregorianYears[j]; if selectedYear
                                    // is outside the list, the picker keeps its initial value.
                                    for (int j = 0; j < gregorianYears.length; j++) {
                                        if (selectedYear == Integer.parseInt(gregorianYears[j])) {
                                            ((NumberPicker) binding.moreIcon).setValue(j + 1);
                                        }
                                        if (currentYear == Integer.parseInt(gregorianYears[j])) {
                                            selectedIndex = j;
                                        }
                                    }
                                } else {
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.add(Calendar.YEAR, 1500);
                                    // The same future moment converted to the Islamic calendar
                                    // gives the last Hijri year, and years 1 up to it fill the
                                    // array, so index j holds year j + 1.
                                    android.icu.util.Calendar hijriCalendar = new IslamicCalendar();
                                    hijriCalendar.setTime(calendar.getTime());
                                    hijriYears = new String[hijriCalendar.get(android.icu.util.Calendar.YEAR)];
                                    int i = 0;
                                    for (int j = 1; j <= hijriCalendar.get(android.icu.util.Calendar.YEAR); j++) {
                                        hijriYears[i] = String.valueOf(j);
                                        i++;
                                    }
                                    ((NumberPicker) binding.moreIcon).setMaxValue(hijriCalendar.get(android.icu.util.Calendar.YEAR));
                                    ((NumberPicker) binding.moreIcon).setDisplayedValues(hijriYears);

                                    // Same mapping as the Gregorian branch; because index j holds
                                    // year j + 1, selectedYear y ends at picker value y and
                                    // selectedIndex becomes currentYear - 1.
                                    for (int j = 0; j < hijriYears.length; j++) {
                                        if (selectedYear == Integer.parseInt(hijriYears[j])) {
                                            ((NumberPicker) binding.moreIcon).setValue(j + 1);
                                        }
                                        if (currentYear == Integer.parseInt(hijriYears[j])) {
                                            selectedIndex = j;
                                        }
                                    }
                                }
                                ((NumberPicker) binding.moreIcon).setOnScrollListener(new RamadanPickerScrollListener(CalenderYearBottomSheet.this, 1));

                                ((TextView) binding.root).setOnClickListener(new YearSheetClickListener(this, 0));

                                ((TextView) binding.headerView).setOnClickListener(new YearSheetClickListener(this, 1));

                                return view;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID into its resource
        // name for the message.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the destroyed view hierarchy; binding stays null until the next onCreateView.
        binding = null;
    }
}
