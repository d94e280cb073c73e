package com.selsavel.android.muslimandquranpro.ui.islamicEvents;

import static com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.icu.util.IslamicCalendar;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.islamicCalendar.EventDatabase;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The events screen as the home screens open it, on the events.db that ships (important events shown first). */
@RunWith(RobolectricTestRunner.class)
public class IslamicEventsScreenTest {
    private EventDatabase events;

    @Before
    public void openEvents() {
        // The start sets the app language; the rows name their month with it.
        RuntimeEnvironment.getApplication().getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit()
                .putString("app_language", "en").commit();
        // The screen's view model reaches events.db through the application the view model
        // factory kept from the first test; this test's copy of the database is opened first.
        events = EventDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeEvents() {
        EventDatabase.instance.close();
        EventDatabase.instance = null;
    }

    private void storeImportant(String title, Calendar gregorianDay) {
        IslamicCalendar hijri = new IslamicCalendar();
        hijri.setTime(gregorianDay.getTime());
        events.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO Event (day, month, title, isDeletable, isImportant) VALUES (?, ?, ?, 1, 1)",
                new Object[] {hijri.get(IslamicCalendar.DAY_OF_MONTH), hijri.get(IslamicCalendar.MONTH) + 1, title});
    }

    private static IslamicEventsActivity open() {
        IslamicEventsActivity screen = Robolectric.buildActivity(IslamicEventsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The titled event's last row in the year (a Hijri date can fall twice in one), as the list binds it: its countdown. */
    private static String countdownOf(IslamicEventsActivity screen, String title) {
        int last = -1;
        for (int i = 0; i < screen.getEvents().size(); i++) {
            Event event = screen.getEvents().get(i);
            if (event.getItemType() != 1 && title.equals(event.getTitle())) {
                last = i;
            }
        }
        RecyclerView.ViewHolder row = screen.adapter.createViewHolder(screen.binding.rvEvents, screen.adapter.getItemViewType(last));
        screen.adapter.bindViewHolder(row, last);
        return ((TextView) ((EventViewHolder) row).binding.dateText).getText().toString();
    }

    @Test
    public void eachEventCountsTheDaysToIt() {
        Calendar today = Calendar.getInstance();
        Calendar ahead = Calendar.getInstance();
        ahead.add(Calendar.DATE, 10);
        storeImportant("Fast day", today);
        storeImportant("Family visit", ahead);
        IslamicEventsActivity screen = open();
        assertEquals("Today", countdownOf(screen, "Fast day"));
        // Whole days left until the event's day begins; the year picker shows the year it falls in.
        screen.onYearSelected(ahead.get(Calendar.YEAR));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9 days left", countdownOf(screen, "Family visit"));
    }

    private static List<Integer> newYearDaysOfYear(IslamicEventsActivity screen) {
        List<Integer> days = new ArrayList<>();
        for (Event event : screen.getEvents()) {
            if ("Islamic New Year".equals(event.getTitle())) {
                Calendar day = Calendar.getInstance();
                day.set(event.getGregorianYear(), event.getGregorianMonth(), event.getGregorianDate());
                days.add(day.get(Calendar.DAY_OF_YEAR));
            }
        }
        return days;
    }

    @Test
    public void aHijriDateFallingTwiceInAGregorianYearIsListedTwiceAndTheAdjustmentMovesIt() {
        IslamicEventsActivity screen = open();
        // 1 Muharram 1429 and 1 Muharram 1430 both fall in 2008 (January and December).
        screen.onYearSelected(2008);
        List<Integer> newYears = new ArrayList<>();
        for (Event event : screen.getEvents()) {
            if ("Islamic New Year".equals(event.getTitle())) {
                newYears.add(event.getYear());
                assertEquals(2008, event.getGregorianYear());
            }
        }
        assertEquals(List.of(1429, 1430), newYears);
        // With the user's Hijri date moved a day ahead, each Hijri day begins a Gregorian day earlier.
        List<Integer> plain = newYearDaysOfYear(screen);
        screen.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit().putInt("islamic_date_adjustment", 1).commit();
        screen.onYearSelected(2008);
        assertEquals(List.of(plain.get(0) - 1, plain.get(1) - 1), newYearDaysOfYear(screen));
    }

    @Test
    public void theFirstEventRowShowsItsTitleCountdownAndHijriDateInTheWindow() {
        IslamicEventsActivity screen = open();
        int first = 0;
        while (screen.getEvents().get(first).getItemType() == 1) {
            first++;
        }
        View row = screen.binding.rvEvents.findViewHolderForAdapterPosition(first).itemView;
        for (int id : new int[] {R.id.tv_date1, R.id.tv_date, R.id.tv_name}) {
            assertShownInWindow(row.findViewById(id));
        }
        // The countdown and the Hijri date share the line under the title.
        assertEquals(row.findViewById(R.id.tv_date).getTop(), row.findViewById(R.id.tv_name).getTop());
    }
}
