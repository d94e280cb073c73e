package com.selsavel.android.muslimandquranpro.ui.ramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsScreenTest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.calendar.IslamicCalendarYearTest;
import app.fasting.FastingEntry;
import com.selsavel.android.muslimandquranpro.util.YearView;
import prayer.PrayerTimesSource;
import tracker.FastingTrackerViewModel;

@RunWith(RobolectricTestRunner.class)
public class RamadanTimingsTest {
    @Test
    public void theSetCitysRamadanDaysShowSuhoorAndIftar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrayerTimingsScreenTest.firstStart(app);
        RamadanTimingsActivity screen = Robolectric.buildActivity(RamadanTimingsActivity.class,
                new Intent(app, RamadanTimingsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String subtitle = ((TextView) screen.findViewById(R.id.sub_title)).getText().toString();
        assertTrue(subtitle, subtitle.startsWith("Mecca, "));
        RecyclerView days = screen.findViewById(R.id.rv_data);
        assertEquals(30, days.getAdapter().getItemCount());

        // The first day's iftar is the city's Maghrib on that day (the list writes am/pm small).
        View first = days.getLayoutManager().findViewByPosition(0);
        assertEquals("01", ((TextView) first.findViewById(R.id.tv_number)).getText().toString());
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("dd MMMM yyyy", Locale.US).parse(
                ((TextView) first.findViewById(R.id.tv_date)).getText() + " " + subtitle.substring("Mecca, ".length())));
        assertEquals(new PrayerTimesSource(app).getPrayerTimes(app, day).get(4).toLowerCase(Locale.US),
                ((TextView) first.findViewById(R.id.tv_iftar)).getText().toString().toLowerCase(Locale.US));
    }

    /** The table lists the year's Ramadan from its first day, also in a year that opens inside the Ramadan begun the December before. */
    @Test
    public void theTableStartsOnTheFirstDayOfTheRamadanBegunInTheYear() {
        Application app = RuntimeEnvironment.getApplication();
        PrayerTimingsScreenTest.firstStart(app);
        RamadanTimingsActivity screen = Robolectric.buildActivity(RamadanTimingsActivity.class,
                new Intent(app, RamadanTimingsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(firstOfRamadan(Calendar.getInstance().get(Calendar.YEAR)), firstRowsDate(screen));
        // 2031 opens in the Ramadan begun in December 2030, and its own begins in December 2031.
        screen.findViewById(R.id.header).performClick();
        android.widget.NumberPicker years = screen.bottomSheet.findViewById(R.id.number_picker);
        years.setValue(2031 - 621);
        new RamadanPickerScrollListener(screen, 0).onScrollStateChange(years, android.widget.NumberPicker.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(firstOfRamadan(2031), firstRowsDate(screen));
    }

    /** The Gregorian day ("dd MMMM") on which the Ramadan that begins in the year begins. */
    private static String firstOfRamadan(int year) {
        android.icu.util.IslamicCalendar ramadan = new android.icu.util.IslamicCalendar();
        Calendar day = Calendar.getInstance();
        for (int hijri = year - 581; ; hijri++) {
            ramadan.clear();
            ramadan.set(hijri, 8, 1);
            day.setTime(ramadan.getTime());
            if (day.get(Calendar.YEAR) == year) return new SimpleDateFormat("dd MMMM", Locale.US).format(day.getTime());
        }
    }

    private static String firstRowsDate(RamadanTimingsActivity screen) {
        RecyclerView days = screen.findViewById(R.id.rv_data);
        days.scrollToPosition(0);
        days.measure(0, 0);
        days.layout(0, 0, 1000, 4000);
        return ((TextView) days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_date)).getText().toString();
    }

    /** With the Hijri date moved a day on, a month whose first day falls on a Sunday in the calendar starts in the Saturday column. */
    @Test
    public void aMonthMovedByTheDateAdjustmentStartsUnderItsWeekday() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit().putInt("islamic_date_adjustment", 1).commit();
        android.icu.util.IslamicCalendar first = new android.icu.util.IslamicCalendar();
        first.set(android.icu.util.Calendar.DAY_OF_MONTH, 1);
        while (first.get(android.icu.util.Calendar.DAY_OF_WEEK) != android.icu.util.Calendar.SUNDAY) {
            first.add(android.icu.util.Calendar.MONTH, 1);
        }
        // The month as the fasting tracker's year opens it on a tap.
        Intent tapped = new Intent(app, FastingTrackerCalendarMonthActivity.class).putExtra("details",
                new org.joda.time.DateTime(first.get(android.icu.util.Calendar.YEAR), first.get(android.icu.util.Calendar.MONTH) + 1, 1, 0, 0));
        FastingTrackerCalendarMonthActivity month = Robolectric.buildActivity(FastingTrackerCalendarMonthActivity.class, tapped).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CalendarControl page = (CalendarControl) month.binding.trailingView.findViewWithTag(month.selectedPosition);
        int blanks = 0;
        while (page.events.get(blanks).getDay() == -1) blanks++;
        assertEquals(6, blanks);
    }

    /** The fasting tracker's years are Hijri years: Ramadan drawn wide, a kept fast coloured in its Hijri day's cell, today marked in its Hijri month. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFastingTrackerYearShowsRamadanWideWithAKeptFast() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit().putString("app_language", "en").commit();
        // The 5th of this year's Ramadan logged as kept, stored as the tracker's month sheet stores it.
        android.icu.util.IslamicCalendar today = new android.icu.util.IslamicCalendar();
        android.icu.util.IslamicCalendar day = new android.icu.util.IslamicCalendar();
        day.clear();
        day.set(today.get(android.icu.util.Calendar.YEAR), 8, 5);
        FastingEntry kept = new FastingEntry();
        kept.setFastingStatus(1);
        kept.setDate(day.getTime());
        new FastingTrackerViewModel(app).insertEntry(kept);

        // Ramadan's fasting tracker opens its year list on the current Hijri year.
        RamadanActivity ramadan = Robolectric.buildActivity(RamadanActivity.class).setup().get();
        ramadan.findViewById(R.id.fasting_tracker).performClick();
        Intent opened = shadowOf(ramadan).getNextStartedActivity();
        FastingTrackerCalendarActivity tracker = Robolectric.buildActivity(FastingTrackerCalendarActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView years = (RecyclerView) tracker.binding.recyclerView;
        YearView year = (YearView) ((FastingYearViewHolder) years.getChildViewHolder(years.getChildAt(0))).binding.yearView;
        assertEquals(today.get(android.icu.util.Calendar.YEAR), year.year);
        year.draw(new Canvas(Bitmap.createBitmap(year.getWidth(), year.getHeight(), Bitmap.Config.ARGB_8888)));
        // Drawn again whole, as the last row of months may reach below the row on a small screen.
        Bitmap drawn = Bitmap.createBitmap(year.getWidth(), year.monthBounds[11].bottom + 1, Bitmap.Config.ARGB_8888);
        year.draw(new Canvas(drawn));

        // Ramadan spans the width; the kept day's cell, where 1 Ramadan's weekday puts the 5th, is green.
        Rect ramadanDays = year.dayCellRects[8];
        assertTrue(ramadanDays.width() > 2 * year.dayCellRects[0].width());
        day.set(android.icu.util.Calendar.DAY_OF_MONTH, 1);
        int cell = 4 + day.get(android.icu.util.Calendar.DAY_OF_WEEK) - 1;
        int size = year.hijriCellSize;
        assertEquals(year.fastingColors[0], drawn.getPixel(ramadanDays.left + cell % 7 * size + size / 4,
                ramadanDays.top + (cell / 7 + 1) * size + size / 4));
        // Today's red mark falls in today's Hijri month.
        Rect marked = IslamicCalendarYearTest.todaysMark(drawn);
        assertTrue(!marked.isEmpty() && year.monthBounds[today.get(android.icu.util.Calendar.MONTH)].contains(marked));
    }
}
