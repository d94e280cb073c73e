/*
 * Routes ViewPager page events to one of several calendar screens, picked by the type code given
 * at construction, and casts target to the screen that code expects. Type 0 serves
 * PrayerTimingsActivity: each scroll step resets its scroll view to the top, and selecting a page
 * turns that page's day offset into a date. Types 1, 3 and the default case serve month pagers:
 * selecting a page reads that position's year and month from the screen's IntPair list, marks day
 * 1 or today in the grid tagged with the position, and refreshes the date header and bottom sheet.
 * Type 2 forwards scroll progress and does nothing on selection.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.icu.util.IslamicCalendar;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.calendar.CalendarAdapter;
import app.calendar.CalendarMonthPagerAdapter;
import app.calendar.IntPair;
import app.calvivel.ui.CalendarDayAdapter;
import app.calvivel.ui.PrayerCalendarView;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.CalendarControl;
import com.selsavel.android.muslimandquranpro.ui.ramadan.FastingTrackerCalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanCalendarAdapter;

import scrolling.ScrollProgressListener;

import java.util.ArrayList;
import java.util.Calendar;

public final class CalendarPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Picks the branch in both callbacks; 0 to 3 have their own cases, and in onPageSelected any
     * other value falls through to the CalendarMonthActivity case.
     */
    public final int type;
    /**
     * Must be an instance of the class that the type code casts it to, or the callbacks throw
     * ClassCastException.
     */
    public final Object target;

    public CalendarPageChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only types 0 and 2 react to scrolling; every other type ignores it.
        switch (type) {
            // Keeps the prayer scroll view at the top during every scroll step, so a newly shown
            // day starts unscrolled.
            case 0: {
                ((PrayerTimingsActivity) target).binding.scrollView.scrollTo(0, 0);
                break;
            }
            // The fraction and the left page's index are passed in swapped order: offset first,
            // then position.
            case 2: {
                ((ScrollProgressListener) target).onScrollProgress(positionOffset, position);
                break;
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (type) {
            case 0: {
                PrayerTimingsActivity activity = (PrayerTimingsActivity) target;

                // Starts from the current moment and adds the page's offset in days, so pages map
                // to dates through dayOffsets; an offset of -1 gives yesterday.
                activity.selectedDate = Calendar.getInstance();
                int dayOffset = activity.dayOffsets.get(position);
                activity.selectedDate.add(Calendar.DATE, dayOffset);

                // dates before 16 July 622 are clamped to it
                Calendar earliest = Calendar.getInstance();
                earliest.clear();

                earliest.set(622, Calendar.JULY, 16);

                // Only year, month and day are copied back after clear(), which drops the time of
                // day, so the date is midnight before it is compared with earliest.
                int year = activity.selectedDate.get(Calendar.YEAR);
                int month = activity.selectedDate.get(Calendar.MONTH);
                int day = activity.selectedDate.get(Calendar.DATE);
                activity.selectedDate.clear();
                activity.selectedDate.set(year, month, day);

                // Both values are midnight in the same zone, so a selected date of exactly 16 July
                // 622 is kept as is.
                if (activity.selectedDate.before(earliest)) {
                    activity.selectedDate.clear();
                    activity.selectedDate.set(earliest.get(Calendar.YEAR), earliest.get(Calendar.MONTH), earliest.get(Calendar.DATE));
                }

                // Called only after selectedDate is final, so the activity reloads with the
                // clamped date.
                activity.onSelectedDateChanged();
                break;
            }
            case 1: {
                // Fasting tracker case: builds a date in the Islamic calendar for the selected
                // page's month.
                FastingTrackerCalendarMonthActivity fastingActivity = (FastingTrackerCalendarMonthActivity) target;

                fastingActivity.selectedPosition = position;
                ArrayList<IntPair> months = fastingActivity.monthItems;
                // Each IntPair holds the year in first and the month in second.
                int month = months.get(position).second;
                int year = months.get(position).first;
                android.icu.util.Calendar calendar = new android.icu.util.IslamicCalendar();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, 1);

                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and is used directly as the
                // grid index of day 1, except that Saturday is mapped to 0.
                int firstDay = calendar.get(Calendar.DAY_OF_WEEK);

                if (firstDay == Calendar.SATURDAY) firstDay = 0;

                android.icu.util.Calendar today = new IslamicCalendar();
                SharedPreferences preferences = fastingActivity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                preferences.edit();
                // The stored adjustment shifts today by that many days before the month test; with
                // an adjustment of 1, today in the Islamic calendar is one day later.
                int adjustment = preferences.getInt("islamic_date_adjustment", 0);
                today.add(Calendar.DAY_OF_MONTH, adjustment);


                // When the page shows the current month, the selection moves from day 1 to today:
                // if day 1 sits at index 3 and today is the 10th, the index becomes 12.
                if (today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month) {
                    calendar.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
                    firstDay += today.get(Calendar.DAY_OF_MONTH) - 1;
                }

                // The month view is found by a tag equal to its page position, so each page view
                // is expected to carry its position as its tag.
                CalendarControl monthView = (CalendarControl) ((ViewPager) fastingActivity.binding.trailingView).findViewWithTag(fastingActivity.selectedPosition);
                RamadanCalendarAdapter adapter = monthView.adapter;

                adapter.selectedPosition = firstDay;
                adapter.notifyDataSetChanged();

                // Shows either day 1 of the page's month or today, depending on the month test
                // above.
                fastingActivity.showFastingDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));


                // Builds day 1 of the month in the activity's islamicCalendar field, not the
                // page's month, and takes its weekday modulo 7, so Saturday (7) becomes 0 and
                // Sunday to Friday keep 1 to 6.
                IslamicCalendar monthStart = new IslamicCalendar();
                monthStart.clear();
                monthStart.set(Calendar.YEAR, fastingActivity.islamicCalendar.get(Calendar.YEAR));
                monthStart.set(Calendar.MONTH, fastingActivity.islamicCalendar.get(Calendar.MONTH));
                monthStart.set(Calendar.DAY_OF_MONTH, 1);

                fastingActivity.positionBottomSheet(monthStart.get(Calendar.DAY_OF_WEEK) % 7, monthStart);


                break;
            }
            // Scroll-progress targets need no work when a page is selected.
            case 2: {
                break;
            }
            case 3: {
                // Gregorian version of the month selection, using java.util.Calendar in the
                // default time zone and no day adjustment.
                CalviVelCalendarMonthActivity calviVelActivity = (CalviVelCalendarMonthActivity) target;

                calviVelActivity.initialMonthPage = position;
                ArrayList<IntPair> months = calviVelActivity.months;
                int month = months.get(position).second;
                int year = months.get(position).first;
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, 1);

                // Zero-based weekday of day 1, from 0 for Sunday to 6 for Saturday. The unchanged
                // value goes to computeSheetPeekHeight, while adjusted may move on to today's
                // cell.
                int firstDayOffset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                int adjusted = firstDayOffset;

                Calendar today = Calendar.getInstance();
                // Same rule for today as in the fasting case, without any stored adjustment.
                if (today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month) {
                    calendar.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
                    adjusted += today.get(Calendar.DAY_OF_MONTH) - 1;
                }

                PrayerCalendarView view = (PrayerCalendarView) calviVelActivity.binding.viewPagerCalendar.findViewWithTag(calviVelActivity.initialMonthPage);
                CalendarDayAdapter adapter = view.adapter;
                adapter.selectedPosition = adjusted;
                adapter.notifyDataSetChanged();

                calviVelActivity.updateDateDisplay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                // The peek height is set the same way in both branches; only when rvCalendar is
                // not visible does the sheet state change as well.
                if (calviVelActivity.binding.rvCalendar.getVisibility() == View.VISIBLE) {
                    calviVelActivity.bottomSheet.setPeekHeight(calviVelActivity.computeSheetPeekHeight(firstDayOffset, calendar));
                } else {
                    calviVelActivity.bottomSheet.setPeekHeight(calviVelActivity.computeSheetPeekHeight(firstDayOffset, calendar));
                    calviVelActivity.bottomSheet.setState(4);
                }

                calviVelActivity.updateCalendarGrid(year, month, true);
                break;
            }
            default: {
                // Islamic month calendar case; any type code outside 0 to 3 also reaches it.
                CalendarMonthActivity calendarActivity = (CalendarMonthActivity) target;

                calendarActivity.currentPage = position;

                ArrayList<IntPair> months = calendarActivity.months;

                int month = months.get(position).second;
                int year = months.get(position).first;

                IslamicCalendar islamicCalendar = new IslamicCalendar();
                islamicCalendar.set(Calendar.YEAR, year);
                islamicCalendar.set(Calendar.MONTH, month);
                islamicCalendar.set(Calendar.DAY_OF_MONTH, 1);

                SharedPreferences preferences = calendarActivity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                preferences.edit();

                int adjustment = preferences.getInt("islamic_date_adjustment", 0);

                // Shifts the weekday of day 1 back by the adjustment and wraps it into 0..6:
                // Monday (2) with an adjustment of 2 gives 2 - 1 - 2 = -1, which becomes 6.
                int firstDayOffset = islamicCalendar.get(Calendar.DAY_OF_WEEK) - 1 - adjustment;

                if (firstDayOffset < 0) firstDayOffset += 7;
                else if (firstDayOffset > 6) firstDayOffset -= 7;

                // Today moves forward by the same adjustment, so the month test and the day index
                // agree with the shifted grid.
                android.icu.util.Calendar today = new IslamicCalendar();
                today.add(Calendar.DAY_OF_MONTH, adjustment);

                int selectedIndex = firstDayOffset;
                if (today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month) {
                    islamicCalendar.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
                    selectedIndex += today.get(Calendar.DAY_OF_MONTH) - 1;
                }

                // Uses currentPage, which was set at the top of this case, as the tag that finds
                // the page's grid view.
                CalendarMonthPagerAdapter monthView = (CalendarMonthPagerAdapter) ((ViewPager) calendarActivity.binding.spacerView).findViewWithTag(calendarActivity.currentPage);
                CalendarAdapter adapter = monthView.adapter;

                adapter.selectedPosition = selectedIndex;
                adapter.notifyDataSetChanged();

                calendarActivity.updateDateHeader(islamicCalendar.get(Calendar.YEAR), islamicCalendar.get(Calendar.MONTH), islamicCalendar.get(Calendar.DAY_OF_MONTH));

                // Loads the month's events before currentEvents is read below; its arguments are
                // month, then year, while loadMonthEvents takes year, then month.
                calendarActivity.loadDayEvents(month, year);

                calendarActivity.eventsLayoutManager.scrollToPosition(0);


                android.icu.util.Calendar selectedDay = new IslamicCalendar();
                selectedDay.setTime(islamicCalendar.getTime());

                // Only the first event's day is compared with the selected day. A match highlights
                // that day, and otherwise the highlight is cleared with -1; both paths reset
                // selectedPosition to -1.
                if (calendarActivity.currentEvents.get(0).getDay() == selectedDay.get(Calendar.DAY_OF_MONTH)) {
                    calendarActivity.eventAdapter.highlightedDay = calendarActivity.currentEvents.get(0).getDay();
                    calendarActivity.eventAdapter.selectedPosition = -1;
                    calendarActivity.eventAdapter.notifyDataSetChanged();
                } else {
                    calendarActivity.eventAdapter.highlightedDay = -1;
                    calendarActivity.eventAdapter.selectedPosition = -1;
                    calendarActivity.eventAdapter.notifyDataSetChanged();
                }

                // The collapsed height is computed in both branches, but the guideline is animated
                // to it only when summaryText is not visible.
                if (((RecyclerView) calendarActivity.binding.summaryText).getVisibility() == View.VISIBLE) {
                    calendarActivity.computeCollapsedHeight(firstDayOffset, islamicCalendar);
                } else {
                    int height = calendarActivity.computeCollapsedHeight(firstDayOffset, islamicCalendar);
                    calendarActivity.animateGuideline(height, true);
                }

                calendarActivity.loadMonthEvents(year, month, true);

            }
        }
    }
}
