package com.selsavel.android.muslimandquranpro.ui.ramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

    /** The fasting tracker's years are Hijri years: Ramadan drawn wide, a kept fast coloured in its Hijri day's cell, today marked in its Hijri month. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFastingTrackerYearShowsRamadanWideWithAKeptFast() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Muslim&QuranProData", 0).edit().putString("app_language", "en").commit();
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
