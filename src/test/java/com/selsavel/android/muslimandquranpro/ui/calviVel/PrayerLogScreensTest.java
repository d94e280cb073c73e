package com.selsavel.android.muslimandquranpro.ui.calviVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calvivel.ui.CheckableItemHolder;
import app.calvivel.ui.ExpandableGroupItem;
import app.calvivel.ui.YearCalendarHolder;
import app.ui.PrayerStatsAdapter;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsScreenTest;
import com.selsavel.android.muslimandquranpro.util.YearView;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrayerLogScreensTest {
    @Test
    public void aPrayerLoggedFromItsReminderIsCountedInTheStats() {
        Application app = RuntimeEnvironment.getApplication();
        PrayerTimingsScreenTest.firstStart(app);
        // Yesterday's Dhuhr (prayer 1), as the reminder receiver opens the log screen for it.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DATE, -1);
        time.set(Calendar.HOUR_OF_DAY, 13);
        Calendar day = dayOf(time);
        LogPrayerActivity screen = openFromReminder(app, 1, day, time);
        LogPrayerBottomSheet sheet = (LogPrayerBottomSheet) screen.getSupportFragmentManager().findFragmentByTag("LogPrayerBottomSheet");
        assertEquals(app.getString(R.string.did_you_offer_prayer, app.getResources().getStringArray(R.array._5_prayer_names)[1]),
                ((TextView) sheet.getDialog().findViewById(R.id.tv_title)).getText().toString());

        // The user answers with the second option (value 1).
        answer(sheet, 1);
        assertEquals(1, sheet.viewModel.getDayRecords(day).get(1).status);
        assertTrue(screen.isFinishing());

        // The home card's stats cover the last 14 days: 70 prayers, one of them offered.
        CalviVelStatsActivity stats = Robolectric.buildActivity(CalviVelStatsActivity.class,
                new Intent(app, CalviVelStatsActivity.class).putExtra("from_home_card", true)).setup().get();
        PrayerStatsAdapter groups = (PrayerStatsAdapter) ((RecyclerView) stats.binding.suhoorCounterTv).getAdapter();
        assertEquals(70, ((ExpandableGroupItem) groups.items.get(0)).count);
        assertEquals(1, ((ExpandableGroupItem) groups.items.get(1)).count);
    }

    /** A range picked across the spring clock change counts each of its days: 20 March to 2 April in London, 14 days of 5 prayers. */
    @Test
    public void aRangeAcrossTheClockChangeCountsEachOfItsDays() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/London"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            PrayerTimingsScreenTest.firstStart(app);
            CalviVelStatsActivity stats = Robolectric.buildActivity(CalviVelStatsActivity.class,
                    new Intent(app, CalviVelStatsActivity.class).putExtra("from_home_card", true)).setup().get();
            // As the calendar sheet hands back the end date picked, then the start date.
            stats.isDateFromChanging = false;
            stats.onDateChanged(new java.util.GregorianCalendar(2026, Calendar.APRIL, 2));
            stats.isDateFromChanging = true;
            stats.onDateChanged(new java.util.GregorianCalendar(2026, Calendar.MARCH, 20));
            PrayerStatsAdapter groups = (PrayerStatsAdapter) ((RecyclerView) stats.binding.suhoorCounterTv).getAdapter();
            assertEquals(70, ((ExpandableGroupItem) groups.items.get(0)).count);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** The log's year view colours a day by the prayers logged on it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLoggedPrayerColoursItsDayInTheYearView() {
        Application app = RuntimeEnvironment.getApplication();
        PrayerTimingsScreenTest.firstStart(app);
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DATE, -1);
        time.set(Calendar.HOUR_OF_DAY, 13);
        LogPrayerActivity screen = openFromReminder(app, 1, dayOf(time), time);
        LogPrayerBottomSheet sheet = (LogPrayerBottomSheet) screen.getSupportFragmentManager().findFragmentByTag("LogPrayerBottomSheet");
        answer(sheet, 1);

        // The home grid's prayer log opens on the year; a day with prayers offered takes the colour of their count.
        YearView year = yearInTheLog(time.get(Calendar.YEAR));
        Bitmap drawn = drawn(year);
        int coloured = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                // One or more prayers offered that day (other tests may log the same day): colours 1 to 5.
                for (int status = 1; status < 6; status++) {
                    coloured += drawn.getPixel(x, y) == year.prayerStatusColors[status] ? 1 : 0;
                }
            }
        }
        assertTrue(coloured > 0);
    }

    /** The log's year view (weeks from Sunday) marks today in its month, under today's weekday. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theYearViewMarksTodayUnderItsWeekday() {
        PrayerTimingsScreenTest.firstStart(RuntimeEnvironment.getApplication());
        Calendar today = Calendar.getInstance();
        YearView year = yearInTheLog(today.get(Calendar.YEAR));
        android.graphics.Rect marked = app.calendar.IslamicCalendarYearTest.todaysMark(drawn(year));
        android.graphics.Rect month = year.dayCellRects[today.get(Calendar.MONTH)];
        assertTrue(month.contains(marked));
        assertEquals(today.get(Calendar.DAY_OF_WEEK) - 1, (marked.centerX() - month.left) / year.dayCellSize);
    }

    @Test
    public void aMonthOpenedFromTheYearViewShowsWeekdaysOnlyInItsDayStrip() {
        Application app = RuntimeEnvironment.getApplication();
        PrayerTimingsScreenTest.firstStart(app);
        // The year view's month tap (YearCalendarHolder.onTick) passes the tapped time as "details".
        CalviVelCalendarMonthActivity month = Robolectric.buildActivity(CalviVelCalendarMonthActivity.class,
                new Intent(app, CalviVelCalendarMonthActivity.class).putExtra("details", new DateTime(2024, 3, 10, 0, 0))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The day strip names each day's weekday (1 March 2024 was a Friday); the month grid's
        // cells, bound by the same adapter, show the day number alone.
        RecyclerView strip = month.binding.rvCalendar;
        TextView weekday = strip.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvDay);
        assertEquals(View.VISIBLE, weekday.getVisibility());
        assertEquals("Fr", weekday.getText().toString());
        // It stands above the day's number, not on it.
        TextView date = strip.getLayoutManager().findViewByPosition(0).findViewById(R.id.date);
        assertTrue(weekday.getBottom() <= date.getTop());
    }

    @Test
    public void aPrayerStillToComeCannotBeLogged() {
        Application app = RuntimeEnvironment.getApplication();
        PrayerTimingsScreenTest.firstStart(app);
        // Tomorrow's Fajr (prayer 0).
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DATE, 1);
        Calendar day = dayOf(time);
        LogPrayerActivity screen = openFromReminder(app, 0, day, time);
        LogPrayerBottomSheet sheet = (LogPrayerBottomSheet) screen.getSupportFragmentManager().findFragmentByTag("LogPrayerBottomSheet");
        answer(sheet, 0);
        // The dialog says so; nothing is stored and the sheet stays.
        assertEquals(app.getString(R.string.you_cannot_track_future_dates), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_heading)).getText().toString());
        assertEquals(6, sheet.viewModel.getDayRecords(day).get(0).status);
        assertFalse(screen.isFinishing());
    }

    /** On a past day, a prayer marked "Not logged" (as the start's default rows are) is not counted as logged. */
    @Test
    public void aPrayerMarkedNotLoggedLeavesTheDayWithNoPrayerLogged() {
        Application app = RuntimeEnvironment.getApplication();
        PrayerTimingsScreenTest.firstStart(app);
        Calendar past = Calendar.getInstance();
        past.add(Calendar.DATE, -2);
        CalviVelCalendarMonthActivity month = Robolectric.buildActivity(CalviVelCalendarMonthActivity.class,
                new Intent(app, CalviVelCalendarMonthActivity.class).putExtra("details", new DateTime(past.getTimeInMillis()))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The day's cell in the month's day strip, then Fajr's last option, "Not logged".
        RecyclerView strip = month.binding.rvCalendar;
        strip.scrollToPosition(past.get(Calendar.DAY_OF_MONTH) - 1);
        strip.measure(0, 0);
        strip.layout(0, 0, 1080, 400);
        strip.findViewHolderForAdapterPosition(past.get(Calendar.DAY_OF_MONTH) - 1).itemView.performClick();
        RecyclerView options = month.binding.rvEntry;
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        options.findViewHolderForAdapterPosition(5).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, month.selectedStatus);
        assertEquals(app.getString(R.string.no_prayer_log), month.binding.tvCount.getText().toString());
    }

    private static Calendar dayOf(Calendar time) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    /** Taps the sheet's option at that position. */
    private static void answer(LogPrayerBottomSheet sheet, int option) {
        RecyclerView options = sheet.getDialog().findViewById(R.id.rv_entry);
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        ((CheckableItemHolder) options.findViewHolderForAdapterPosition(option)).contentLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The log screen as the prayer's reminder opens it. */
    private static LogPrayerActivity openFromReminder(Application app, int prayer, Calendar day, Calendar time) {
        LogPrayerActivity screen = Robolectric.buildActivity(LogPrayerActivity.class, new Intent(app, LogPrayerActivity.class)
                .putExtra("prayer_id", prayer).putExtra("prayer_date", day.getTimeInMillis())
                .putExtra("prayer_time", time.getTimeInMillis())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The prayer log screen, as the home grid opens it, scrolled to that year: the year's view, laid out. */
    private static YearView yearInTheLog(int yearNumber) {
        CalviVelCalendarActivity log = Robolectric.buildActivity(CalviVelCalendarActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        int row = ((java.util.List<?>) log.getAdapter().items).indexOf(yearNumber);
        log.binding.rv.scrollToPosition(row);
        log.binding.rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        log.binding.rv.layout(0, 0, 1080, 1920);
        return (YearView) ((YearCalendarHolder) log.binding.rv.findViewHolderForAdapterPosition(row)).binding.getExtras();
    }

    private static Bitmap drawn(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn;
    }
}
