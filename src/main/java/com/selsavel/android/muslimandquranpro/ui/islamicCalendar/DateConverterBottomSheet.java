/*
 * Converts a date between the Gregorian and Islamic (Hijri) calendars in a bottom sheet, using
 * three NumberPickers: the year picker is tvIftarCounter, the month picker is tvFastingTitle and
 * the day picker is ivMoreCounterUnused. The text of fastingDuaTitle records which calendar the
 * pickers hold. When it reads islamic_calender the pickers hold a Gregorian date, otherwise a
 * Hijri one, and updatePreview, toggleCalendarType and updateDaysForYear all branch on that text.
 * onCreateView builds the binding, fixes the bounds (from 622 up to today plus 1500 years, kept in
 * maxDate and hijriCalendar), starts the pickers on today and draws the first preview.
 * updatePreview fills the Gregorian and Hijri rows from the pickers and applies the stored Islamic
 * date adjustment to the Hijri side only. toggleCalendarType re-expresses the picked day in the
 * other calendar and re-bounds the pickers to match.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicCalendar;

import app.animation.AnimatorCallbackListener;


import app.text.StringUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.icu.util.IslamicCalendar;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bridge.ViewFinder;

import app.calendar.DateConverterClickListener;
import app.calendar.DateConverterScrollListener;
import app.calendar.DatePickerListener;

import app.ui.binding.FastingCardBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedSheetShowListener;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateConverterBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; every method below dereferences it without
     * a check, so they may only run while the view exists.
     */
    public FastingCardBinding binding;
    /**
     * Today plus 1500 years. Its year caps the Gregorian year picker, and in that last year its
     * month and day cap the month and day pickers in updateDaysForYear.
     */
    public Calendar maxDate;
    /**
     * The same instant as maxDate read in the Islamic calendar; its year, month and day give the
     * Hijri pickers' upper bounds.
     */
    public IslamicCalendar hijriCalendar;
    /**
     * Created in onCreateView; supplies the Islamic date adjustment in days and the app language
     * for month names, so it must exist before setMonthRange or updatePreview runs.
     */
    public AppSharedPreferences prefs;
    /**
     * Stored in onAttach; used for color lookups and for creating prefs.
     */
    public Context context;
    public boolean isReady = false;

    /**
     * Kept as fields so toggleCalendarType can detach and then reattach these same instances on
     * the year and month pickers.
     */
    public final DatePickerListener yearChangedListener = new DatePickerListener(this, 0);

    public final DatePickerListener monthChangedListener = new DatePickerListener(this, 1);

    /**
     * Swaps the converter's two rows on screen: the labels and colors change to one of two fixed
     * sets, then iftarCounterLayout and fastingDua are animated over 250 ms to each other's x and
     * y. Each target position is read while the animators are built, and ViewPropertyAnimator
     * starts on the next animation frame, so all four reads see the original positions and the two
     * layouts trade places. Calls to animate() on one view return the same animator, so x and y
     * run together; the callback listener sits only on fastingDua's animator.
     */
    public final void switchConverterSides() {
        // The current tvFasting label picks the branch, so each call flips the direction:
        // from_gregorian becomes to_gregorian with the root tinted and the header outlined, and
        // the other branch restores from_gregorian with the colors swapped back.
        if (binding.tvFasting.getText().toString().equalsIgnoreCase(getString(R.string.from_gregorian))) {
            binding.tvFasting.setText(getString(R.string.to_gregorian));
            ((LinearLayout) binding.root).setBackgroundResource(R.drawable.bg_20_corners);
            ((LinearLayout) binding.root).setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.islamic_calendar1)));
            ((TextView) binding.suhoorCounterTv).setTextColor(Color.parseColor("#FFFFFF"));
            binding.tvFastingDuaArabic.setTextColor(Color.parseColor("#FFFFFF"));
            binding.tvFastingDate.setText(getString(R.string.from_hijri));
            ((LinearLayout) binding.header).setBackgroundResource(R.drawable.bg_20_corners_stroke);
            ((LinearLayout) binding.header).setBackgroundTintList(null);
            ((TextView) binding.tvSuhoorTime).setTextColor(Color.parseColor("#999999"));
            ((TextView) binding.tvFastingDuaTranslation).setTextColor(context.getColor(R.color.islamic_calendar1));

        } else {
            binding.tvFasting.setText(getString(R.string.from_gregorian));
            ((LinearLayout) binding.root).setBackgroundResource(R.drawable.bg_20_corners_stroke);
            ((LinearLayout) binding.root).setBackgroundTintList(null);
            ((TextView) binding.suhoorCounterTv).setTextColor(Color.parseColor("#999999"));
            binding.tvFastingDuaArabic.setTextColor(context.getColor(R.color.islamic_calendar1));
            binding.tvFastingDate.setText(getString(R.string.to_hijri));
            ((LinearLayout) binding.header).setBackgroundResource(R.drawable.bg_20_corners);
            ((LinearLayout) binding.header).setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.islamic_calendar1)));
            ((TextView) binding.tvSuhoorTime).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) binding.tvFastingDuaTranslation).setTextColor(Color.parseColor("#FFFFFF"));
        }

        ((LinearLayout) binding.iftarCounterLayout)
                .animate()
                .y(((LinearLayout) binding.fastingDua).getY())
                .setDuration(250);
        ((LinearLayout) binding.iftarCounterLayout)
                .animate()
                .x(((LinearLayout) binding.fastingDua).getX())
                .setDuration(250);
        ((LinearLayout) binding.fastingDua)
                .animate()
                .y(((LinearLayout) binding.iftarCounterLayout).getY())
                .setDuration(250);
        ((LinearLayout) binding.fastingDua)
                .animate()
                .x(((LinearLayout) binding.iftarCounterLayout).getX())
                .setDuration(250)
                .setListener(new AnimatorCallbackListener(this, 16));
    }

    /**
     * Recomputes both preview rows from the three pickers. The calendar they hold is read from
     * fastingDuaTitle's text, and the stored adjustment (in days, possibly negative) shifts only
     * the Hijri row.
     */
    public final void updatePreview() {
        String title = binding.fastingDuaTitle.getText().toString();
        // Hijri month names, indexed by the Islamic calendar's 0-based MONTH field in both
        // branches.
        String[] monthNames = core.HomeUtils.MONTH_NAMES;

        // islamic_calender on the button means the pickers currently hold a Gregorian date.
        if (title.equalsIgnoreCase(getString(R.string.islamic_calender))) {
            // 1. Source of Truth: Gregorian Picker Values
            int year = ((NumberPicker) binding.tvIftarCounter).getValue();
            int month = ((NumberPicker) binding.tvFastingTitle).getValue() - 1; // 0-based
            int day = ((NumberPicker) binding.ivMoreCounterUnused).getValue();

            // Calendar is lenient by default, so a day past the month's length would roll into the
            // next month rather than fail; the day picker's bounds from setDayRange decide which
            // dates reach this point.
            Calendar greg = new GregorianCalendar(year, month, day);
            // The Islamic calendar object is set to the same instant as the Gregorian date, then
            // shifted by the adjustment.
            IslamicCalendar calendar = HomeUtils.newClearedIslamicCalendar();
            calendar.setTime(greg.getTime());

            // Example: with an adjustment of +1, a day the calendar reads as the 9th of a Hijri
            // month is shown as the 10th, and the Hijri weekday row moves one day on as well.
            calendar.add(Calendar.DAY_OF_MONTH, prefs.getIslamicDateAdjustment());

            // Gregorian Display (Side A)
            // A1. Week Day (From Gregorian)
            int dow = greg.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so week_list is read with Sunday at index 0
            // and needs seven entries.
            String[] weekDays = getResources().getStringArray(R.array.week_list);
            ((TextView) binding.suhoorCounterTv).setText(weekDays[dow - 1]);

            // A2. Gregorian Date with the full month name
            String gregMonthFull = greg.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale(prefs.getAppLanguage()));
            int gregDay = greg.get(Calendar.DAY_OF_MONTH);
            int gregYear = greg.get(Calendar.YEAR);

            // Gregorian row text: the day, the full month name in the app language and the year,
            // separated by spaces.
            binding.tvFastingDuaArabic.setText(gregDay + " " + gregMonthFull + " " + gregYear);

            // Hijri Display (Side B)
            // B1. Week Day (From the adjusted Hijri Date)
            int hDow = calendar.get(Calendar.DAY_OF_WEEK);
            // The Hijri weekday comes from the adjusted date, so with a non-zero adjustment it can
            // differ from the Gregorian weekday above.
            String[] hWeekDays = getResources().getStringArray(R.array.week_list);
            ((TextView) binding.tvSuhoorTime).setText(hWeekDays[hDow - 1]);

            // B2. Hijri Date
            int hDay = calendar.get(Calendar.DAY_OF_MONTH);
            // The Islamic MONTH field is 0-based (0 to 11), so core.HomeUtils.MONTH_NAMES needs at
            // least 12 names in calendar order.
            String hMonth = monthNames[calendar.get(Calendar.MONTH)];
            int hYear = calendar.get(Calendar.YEAR);
            ((TextView) binding.tvFastingDuaTranslation).setText(hDay + " " + hMonth + " " + hYear);
        } else {
            // 1. Source of Truth: Hijri Picker Values
            int year = ((NumberPicker) binding.tvIftarCounter).getValue();
            int month = ((NumberPicker) binding.tvFastingTitle).getValue() - 1; // 0-based
            int day = ((NumberPicker) binding.ivMoreCounterUnused).getValue();

            // The ICU constructor takes a 0-based month, hence the minus one above. The picker
            // date is taken as already carrying the adjustment.
            IslamicCalendar calendar = new IslamicCalendar(year, month, day);

            // Gregorian Display (Side A)
            Calendar greg = new GregorianCalendar();
            // The picker date carries the adjustment, so it is removed before the Gregorian row
            // is derived and added back after this point.
            calendar.add(Calendar.DAY_OF_MONTH, -prefs.getIslamicDateAdjustment());
            // Example: with an adjustment of 2, picking day 10 steps back to day 8, and the
            // Gregorian row shows the day the calendar assigns to day 8; adding 2 back below
            // returns the Hijri row to day 10.
            greg.setTime(calendar.getTime());

            // A1. Week Day (From Gregorian)
            int dow = greg.get(Calendar.DAY_OF_WEEK);
            String[] weekDays = getResources().getStringArray(R.array.week_list);
            ((TextView) binding.suhoorCounterTv).setText(weekDays[dow - 1]);

            // A2. Gregorian Date with the full month name
            String gregMonthFull = greg.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale(prefs.getAppLanguage()));
            int gregDay = greg.get(Calendar.DAY_OF_MONTH);
            int gregYear = greg.get(Calendar.YEAR);

            binding.tvFastingDuaArabic.setText(gregDay + " " + gregMonthFull + " " + gregYear);

            // The adjustment only applies to the Hijri side
            calendar.add(Calendar.DAY_OF_MONTH, prefs.getIslamicDateAdjustment());

            // Hijri Display (Side B)
            // B1. Week Day (From the adjusted Hijri Date)
            int hDow = calendar.get(Calendar.DAY_OF_WEEK);
            String[] hWeekDays = getResources().getStringArray(R.array.week_list);
            ((TextView) binding.tvSuhoorTime).setText(hWeekDays[hDow - 1]);

            // B2. Hijri Date
            int hDay = calendar.get(Calendar.DAY_OF_MONTH);
            String hMonth = monthNames[calendar.get(Calendar.MONTH)];
            int hYear = calendar.get(Calendar.YEAR);
            ((TextView) binding.tvFastingDuaTranslation).setText(hDay + " " + hMonth + " " + hYear);
        }
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so the context is available when the view is built
        // and prefs are created.
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.sheet_date_converter, container, false);

        // Look up every required view; the id of the first missing one is reported below
        int missingId = R.id.close;
        // missingId is moved to each id just before that id is looked up. When the chain stops on
        // a null, missingId still holds the id that failed, and it is turned into a resource name
        // after the chain.
        ImageView close = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
        if (close != null) {
            missingId = R.id.layout1;
            LinearLayout layout1 = (LinearLayout) ViewFinder.findChildViewById(R.id.layout1, view);
            if (layout1 != null) {
                missingId = R.id.layout2;
                LinearLayout layout2 = (LinearLayout) ViewFinder.findChildViewById(R.id.layout2, view);
                if (layout2 != null) {
                    missingId = R.id.layoutBottom;
                    LinearLayout layoutBottom = (LinearLayout) ViewFinder.findChildViewById(R.id.layoutBottom, view);
                    if (layoutBottom != null) {
                        missingId = R.id.layout_picker;
                        // layout_picker is only checked for presence; it is not passed to the
                        // binding.
                        if (ViewFinder.findChildViewById(R.id.layout_picker, view) != null) {
                            missingId = R.id.layoutTop;
                            LinearLayout layoutTop = (LinearLayout) ViewFinder.findChildViewById(R.id.layoutTop, view);
                            if (layoutTop != null) {
                                missingId = R.id.np_date;
                                NumberPicker npDate = (NumberPicker) ViewFinder.findChildViewById(R.id.np_date, view);
                                if (npDate != null) {
                                    missingId = R.id.np_month;
                                    NumberPicker npMonth = (NumberPicker) ViewFinder.findChildViewById(R.id.np_month, view);
                                    if (npMonth != null) {
                                        missingId = R.id.np_year;
                                        NumberPicker npYear = (NumberPicker) ViewFinder.findChildViewById(R.id.np_year, view);
                                        if (npYear != null) {
                                            missingId = R.id.switch_calender;
                                            TextView switchCalender = (TextView) ViewFinder.findChildViewById(R.id.switch_calender, view);
                                            if (switchCalender != null) {
                                                missingId = R.id.switcher;
                                                ImageView switcher = (ImageView) ViewFinder.findChildViewById(R.id.switcher, view);
                                                if (switcher != null) {
                                                    missingId = R.id.toolbar;
                                                    // toolbar is likewise only checked and not passed to
                                                    // the binding.
                                                    if (ViewFinder.findChildViewById(R.id.toolbar, view) != null) {
                                                        missingId = R.id.tv1;
                                                        TextView tv1 = (TextView) ViewFinder.findChildViewById(R.id.tv1, view);
                                                        if (tv1 != null) {
                                                            missingId = R.id.tv2;
                                                            TextView tv2 = (TextView) ViewFinder.findChildViewById(R.id.tv2, view);
                                                            if (tv2 != null) {
                                                                missingId = R.id.tvDate1;
                                                                TextView tvDate1 = (TextView) ViewFinder.findChildViewById(R.id.tvDate1, view);
                                                                if (tvDate1 != null) {
                                                                    missingId = R.id.tvDate2;
                                                                    TextView tvDate2 = (TextView) ViewFinder.findChildViewById(R.id.tvDate2, view);
                                                                    if (tvDate2 != null) {
                                                                        missingId = R.id.tvDay1;
                                                                        TextView tvDay1 = (TextView) ViewFinder.findChildViewById(R.id.tvDay1, view);
                                                                        if (tvDay1 != null) {
                                                                            missingId = R.id.tvDay2;
                                                                            TextView tvDay2 = (TextView) ViewFinder.findChildViewById(R.id.tvDay2, view);
                                                                            if (tvDay2 != null) {
                                                                                missingId = R.id.view;
                                                                                View separator = ViewFinder.findChildViewById(R.id.view, view);
                                                                                if (separator != null) {
                                                                                    // The inflated layout's root must be a
                                                                                    // RelativeLayout; it becomes the binding root and
                                                                                    // the returned view.
                                                                                    RelativeLayout root = (RelativeLayout) view;
                                                                                    // The binding takes the views in this order; the
                                                                                    // methods here reach them through the binding's
                                                                                    // field names, such as tvIftarCounter for the year
                                                                                    // picker, not through these ids.
                                                                                    binding = new FastingCardBinding(root,
                                                                                            close, layout1, layout2, layoutBottom,
                                                                                            layoutTop, npDate, npMonth, npYear,
                                                                                            switchCalender, switcher, tv1, tv2, tvDate1,
                                                                                            tvDate2, tvDay1, tvDay2, separator);

                                                                                    getDialog().setOnShowListener(new TajweedSheetShowListener(15));

                                                                                    // Initialize Prefs
                                                                                    prefs = new AppSharedPreferences(context, 0);

                                                                                    // 1. The button offers the Islamic calendar, so the pickers start as Gregorian
                                                                                    binding.fastingDuaTitle.setText(getString(R.string.islamic_calender));

                                                                                    // 2. Setup Pickers (Force Wrapping for all)
                                                                                    ((NumberPicker) binding.tvFastingTitle).setWrapSelectorWheel(true);
                                                                                    ((NumberPicker) binding.ivMoreCounterUnused).setWrapSelectorWheel(true);
                                                                                    ((NumberPicker) binding.tvIftarCounter).setWrapSelectorWheel(true);

                                                                                    // 3. Define Maxes (Today + 1500 Years, in both calendars)
                                                                                    maxDate = Calendar.getInstance();
                                                                                    // Example: if today falls in year Y, the Gregorian
                                                                                    // year picker runs from 622 to Y + 1500.
                                                                                    maxDate.add(Calendar.YEAR, 1500);
                                                                                    hijriCalendar = new IslamicCalendar();
                                                                                    // hijriCalendar reads the same future instant, so
                                                                                    // its year becomes the Hijri year picker's maximum
                                                                                    // after a toggle.
                                                                                    hijriCalendar.setTime(maxDate.getTime());

                                                                                    // 4. Set Initial Value to Today
                                                                                    Calendar todayGreg = Calendar.getInstance();
                                                                                    // Earliest supported Gregorian date (16 July 622)
                                                                                    Calendar minSupportDate = StringUtils.calendarOf(622, 6, 16);
                                                                                    int year = todayGreg.get(Calendar.YEAR);
                                                                                    int month = todayGreg.get(Calendar.MONTH);
                                                                                    int day = todayGreg.get(Calendar.DAY_OF_MONTH);

                                                                                    // Clear everything to ensure no leftover data
                                                                                    todayGreg.clear();
                                                                                    // clear() followed by set(year, month, day) drops
                                                                                    // the time of day, so the comparison with
                                                                                    // minSupportDate below is by date only.
                                                                                    todayGreg.set(year, month, day);

                                                                                    // Check if today's date is before the minimum supported date
                                                                                    if (todayGreg.before(minSupportDate)) {
                                                                                        // Reached only when the device date lies before the
                                                                                        // minimum; the sheet then starts on the minimum
                                                                                        // date.
                                                                                        todayGreg.clear();
                                                                                        todayGreg.set(minSupportDate.get(Calendar.YEAR),
                                                                                                minSupportDate.get(Calendar.MONTH),
                                                                                                minSupportDate.get(Calendar.DAY_OF_MONTH));
                                                                                    }
                                                                                    // Setup Month Picker with Gregorian month names
                                                                                    setMonthRange(1, 12, false);
                                                                                    // Picker values are 1-based months, so
                                                                                    // Calendar.MONTH is shifted by one. The range was
                                                                                    // set just before, so the value falls inside it.
                                                                                    int currentMonth = todayGreg.get(Calendar.MONTH) + 1;
                                                                                    ((NumberPicker) binding.tvFastingTitle).setValue(currentMonth);

                                                                                    // The day range is today's month length, for example
                                                                                    // 29 for February in a leap year, and it is set
                                                                                    // before the day value.
                                                                                    setDayRange(1, todayGreg.getActualMaximum(Calendar.DAY_OF_MONTH));
                                                                                    int currentDay = todayGreg.get(Calendar.DAY_OF_MONTH);
                                                                                    ((NumberPicker) binding.ivMoreCounterUnused).setValue(currentDay);

                                                                                    // Year bounds run from 622 to maxDate's year, and
                                                                                    // the picker then takes today's year.
                                                                                    int maxYear = maxDate.get(Calendar.YEAR);
                                                                                    ((NumberPicker) binding.tvIftarCounter).setMinValue(622);
                                                                                    ((NumberPicker) binding.tvIftarCounter).setMaxValue(maxYear);

                                                                                    int currentYear = todayGreg.get(Calendar.YEAR);
                                                                                    ((NumberPicker) binding.tvIftarCounter).setValue(currentYear);

                                                                                    ((NumberPicker) binding.tvIftarCounter).setOnValueChangedListener(yearChangedListener);
                                                                                    ((NumberPicker) binding.tvFastingTitle).setOnValueChangedListener(monthChangedListener);

                                                                                    ((NumberPicker) binding.tvIftarCounter).setOnScrollListener(new DateConverterScrollListener(this, 0));

                                                                                    ((NumberPicker) binding.tvFastingTitle).setOnScrollListener(new DateConverterScrollListener(this, 1));

                                                                                    ((NumberPicker) binding.ivMoreCounterUnused).setOnScrollListener(new DateConverterScrollListener(this, 2));

                                                                                    // The pickers already hold today's Gregorian date,
                                                                                    // so the first preview shows today in both
                                                                                    // calendars, with the Hijri row including the
                                                                                    // adjustment.
                                                                                    updatePreview();
                                                                                    ((ImageView) binding.ivMore).setOnClickListener(new DateConverterClickListener(this, 0));
                                                                                    ((ImageView) binding.tvIftarTime).setOnClickListener(new DateConverterClickListener(this, 1));
                                                                                    binding.fastingDuaTitle.setOnClickListener(new DateConverterClickListener(this, 2));

                                                                                    return root;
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception message carries the resource
        // name of the first missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is destroyed, even though the fragment itself
        // may live on; any later call into the methods here would throw on binding.
        binding = null;
    }

    /**
     * Re-expresses the day on the pickers in the other calendar and re-bounds the pickers for it.
     * The button label is changed before updateDaysForYear runs because that method picks its
     * branch from the label.
     */
    public final void toggleCalendarType() {
        // 1. Disconnect listeners so they don't fire while we are updating pickers
        ((NumberPicker) binding.tvFastingTitle).setOnValueChangedListener(null);
        ((NumberPicker) binding.tvIftarCounter).setOnValueChangedListener(null);

        // Check the CURRENT state of the button text
        String currentLabel = binding.fastingDuaTitle.getText().toString();

        // --- CASE A: Pickers currently HIJRI -> Switch to GREGORIAN ---
        if (!currentLabel.equalsIgnoreCase(getString(R.string.islamic_calender))) {

            // 1. Update Button Text
            binding.fastingDuaTitle.setText(getString(R.string.islamic_calender));

            // 2. Read Hijri Values
            int hYear = ((NumberPicker) binding.tvIftarCounter).getValue();
            int hMonth = ((NumberPicker) binding.tvFastingTitle).getValue() - 1; // 0-based
            int hDay = ((NumberPicker) binding.ivMoreCounterUnused).getValue();

            // 3. Convert to Gregorian (removing the adjustment)
            IslamicCalendar inputCal = new IslamicCalendar(hYear, hMonth, hDay);
            // Hijri picker dates include the adjustment, so it is subtracted before conversion.
            // For example, with +1, Hijri day 10 becomes day 9 before its Gregorian day is read.
            inputCal.add(Calendar.DAY_OF_MONTH, -prefs.getIslamicDateAdjustment());

            // The default calendar for the device locale receives the Hijri instant, and the new
            // picker values are read from it.
            Calendar cal = Calendar.getInstance();
            cal.setTime(inputCal.getTime());

            int gDay = cal.get(Calendar.DAY_OF_MONTH);
            int gMonth = cal.get(Calendar.MONTH); // 0-11
            int gYear = cal.get(Calendar.YEAR);

            // 4. Update Year Picker (Switch to Gregorian Limits: 622 to MaxGregYear)
            int greMaxYear = maxDate.get(Calendar.YEAR);
            ((NumberPicker) binding.tvIftarCounter).setMinValue(622);
            ((NumberPicker) binding.tvIftarCounter).setMaxValue(greMaxYear);
            ((NumberPicker) binding.tvIftarCounter).setValue(gYear);

            // 5. Refresh Helpers for Gregorian Logic
            setMonthRange(1, 12, false);
            ((NumberPicker) binding.tvFastingTitle).setValue(gMonth + 1);
            // Runs after the month value is set because it reads the month picker. With the label
            // already islamic_calender it takes the Gregorian branch, narrowing months and days
            // for year 622 or maxDate's year.
            updateDaysForYear(gYear);

            // 6. Set Month (picker is 1-based)
            ((NumberPicker) binding.tvFastingTitle).setValue(gMonth + 1);

            // 7. Set Day
            ((NumberPicker) binding.ivMoreCounterUnused).setValue(gDay);

            // --- CASE B: Pickers currently GREGORIAN -> Switch to HIJRI ---
        } else {

            // 1. Update Button Text
            binding.fastingDuaTitle.setText(getString(R.string.gregorian_calender));

            // 2. Read Gregorian Values
            int gYear = ((NumberPicker) binding.tvIftarCounter).getValue();
            int gMonth = ((NumberPicker) binding.tvFastingTitle).getValue() - 1; // 0-based
            int gDay = ((NumberPicker) binding.ivMoreCounterUnused).getValue();

            // 3. Convert to Hijri (WITH ADJUSTMENT)
            Calendar inputCal = new GregorianCalendar(gYear, gMonth, gDay);

            // A default IslamicCalendar is set to the Gregorian instant and then shifted by the
            // adjustment, so the Hijri pickers hold the adjusted date that updatePreview expects
            // in Hijri mode.
            IslamicCalendar cal = new IslamicCalendar();
            cal.setTime(inputCal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, prefs.getIslamicDateAdjustment());

            int hDay = cal.get(Calendar.DAY_OF_MONTH);
            int hMonth = cal.get(Calendar.MONTH); // 0-11
            int hYear = cal.get(Calendar.YEAR);

            // 4. Update Year Picker (Switch to Hijri Limits: 1 to MaxHijriYear)
            int hijriMaxYear = hijriCalendar.get(Calendar.YEAR);
            ((NumberPicker) binding.tvIftarCounter).setMinValue(1);
            ((NumberPicker) binding.tvIftarCounter).setMaxValue(hijriMaxYear);
            ((NumberPicker) binding.tvIftarCounter).setValue(hYear);

            // 5. Refresh Helpers for Hijri Logic
            setMonthRange(1, 12, true);

            // 6. Set Month (0-based map index, but picker is 1-based value)
            ((NumberPicker) binding.tvFastingTitle).setValue(hMonth + 1);
            // The label now selects the Hijri branch, which sets the day range to the picked
            // month's length or caps it at hijriCalendar's day in the last allowed month.
            updateDaysForYear(hYear);

            // 7. Set Day
            ((NumberPicker) binding.ivMoreCounterUnused).setValue(hDay);
        }

        // 8. Reconnect Listeners
        ((NumberPicker) binding.tvFastingTitle).setOnValueChangedListener(monthChangedListener);
        ((NumberPicker) binding.tvIftarCounter).setOnValueChangedListener(yearChangedListener);
    }


    // --- Helpers to Keep Code Clean ---

    public final void setDayRange(int min, int max) {
        ((NumberPicker) binding.ivMoreCounterUnused).setMinValue(min);
        ((NumberPicker) binding.ivMoreCounterUnused).setMaxValue(max);
    }

    /**
     * Sets the month picker to the values min to max (1-based) with matching names: Hijri names
     * from core.HomeUtils.MONTH_NAMES, or Gregorian names built here. Displayed values are cleared
     * first because NumberPicker needs its displayed array to cover max - min + 1 values, so an
     * old shorter array must not meet a wider range. Example: min 7 and max 12 copy indices 6 to
     * 11, which are the six names from the seventh month on.
     */
    public final void setMonthRange(
            int min,
            int max,
            boolean isIslamicCalender
    ) {
        ((NumberPicker) binding.tvFastingTitle).setDisplayedValues(null);

        ((NumberPicker) binding.tvFastingTitle).setMinValue(min);
        ((NumberPicker) binding.tvFastingTitle).setMaxValue(max);

        // true shows core.HomeUtils.MONTH_NAMES; false builds Gregorian month names in the app
        // language.
        if (isIslamicCalender) {
            ((NumberPicker) binding.tvFastingTitle).setDisplayedValues(Arrays.copyOfRange(core.HomeUtils.MONTH_NAMES, min - 1, max));
        } else {
            // All twelve names are built on each call and then sliced to the requested range.
            String[] monthNames = new String[12];
            Calendar calendar = Calendar.getInstance();
            // Day 1 keeps a month change from rolling over into the following month
            calendar.set(Calendar.DAY_OF_MONTH, 1);

            // Fill Gregorian month names
            for (int i = 0; i < 12; i++) {
                calendar.set(Calendar.MONTH, i);
                // Only the month name is read, so the calendar's current year and time do not
                // affect the result; the language comes from the app setting, not the device
                // locale.
                monthNames[i] = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale(prefs.getAppLanguage()));
            }

            ((NumberPicker) binding.tvFastingTitle).setDisplayedValues(Arrays.copyOfRange(monthNames, min - 1, max));
        }
    }

    /**
     * Sets month and day bounds for the given year from the month picker's current value. The
     * branch is chosen by the button label, so callers must set the label to match the calendar
     * the pickers hold.
     */
    public final void updateDaysForYear(int year) {
        String currentMode = binding.fastingDuaTitle.getText().toString();

        if (currentMode.equalsIgnoreCase(getString(R.string.islamic_calender))) {
            // --- Gregorian pickers ---
            if (year == 622) {
                // In year 622 only months 7 to 12 are offered, and in month 7 the days start at
                // the 16th, matching minSupportDate.
                setMonthRange(7, 12, false);
                Calendar calCheck = Calendar.getInstance();
                // clear() before setting the year, the month and day 1 leaves no time or day
                // fields that could move the check into another month.
                calCheck.clear();
                calCheck.set(Calendar.YEAR, year);
                calCheck.set(Calendar.MONTH, ((NumberPicker) binding.tvFastingTitle).getValue() - 1);
                calCheck.set(Calendar.DAY_OF_MONTH, 1);

                if (((NumberPicker) binding.tvFastingTitle).getValue() == 7) {
                    setDayRange(16, calCheck.getActualMaximum(Calendar.DAY_OF_MONTH));
                } else {
                    setDayRange(1, calCheck.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            } else if (year == maxDate.get(Calendar.YEAR)) {
                // In maxDate's year the months stop at maxDate's month, and in that month the days
                // stop at maxDate's day; for example, a maxDate on the 10th of month 3 offers
                // months 1 to 3 and days 1 to 10 in month 3.
                setMonthRange(1, maxDate.get(Calendar.MONTH) + 1, false);
                Calendar calCheck = Calendar.getInstance();
                calCheck.clear();
                calCheck.set(Calendar.YEAR, year);
                calCheck.set(Calendar.MONTH, ((NumberPicker) binding.tvFastingTitle).getValue() - 1);
                calCheck.set(Calendar.DAY_OF_MONTH, 1);
                if (((NumberPicker) binding.tvFastingTitle).getValue() == (maxDate.get(Calendar.MONTH) + 1)) {
                    setDayRange(1, maxDate.get(Calendar.DAY_OF_MONTH));
                } else {
                    setDayRange(1, calCheck.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            } else {
                // Any other Gregorian year offers all twelve months and the picked month's full
                // length, for example 29 days for February in a leap year.
                setMonthRange(1, 12, false);
                Calendar calCheck = Calendar.getInstance();
                calCheck.clear();
                calCheck.set(Calendar.YEAR, year);
                calCheck.set(Calendar.MONTH, ((NumberPicker) binding.tvFastingTitle).getValue() - 1);
                calCheck.set(Calendar.DAY_OF_MONTH, 1);
                setDayRange(1, calCheck.getActualMaximum(Calendar.DAY_OF_MONTH));
            }

        } else {
            // --- Hijri pickers ---
            if (year == hijriCalendar.get(Calendar.YEAR)) {
                // The last Hijri year mirrors the Gregorian last-year case, with hijriCalendar's
                // month and day as the caps.
                setMonthRange(1, hijriCalendar.get(Calendar.MONTH) + 1, true);

                // IslamicCalendar's month is 0-based, so the picker value is shifted down; day 1
                // is only a probe for the month's length.
                IslamicCalendar monthCheck = new IslamicCalendar(year, ((NumberPicker) binding.tvFastingTitle).getValue() - 1, 1);

                if (((NumberPicker) binding.tvFastingTitle).getValue() == (hijriCalendar.get(Calendar.MONTH) + 1)) {
                    setDayRange(1, hijriCalendar.get(Calendar.DAY_OF_MONTH));
                } else {
                    setDayRange(1, monthCheck.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            } else {
                // This branch leaves the month range as it is and sets the days from 1 to the
                // picked Hijri month's length.
                IslamicCalendar cal = new IslamicCalendar(year, ((NumberPicker) binding.tvFastingTitle).getValue() - 1, 1);
                setDayRange(1, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        }
    }
}
