package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.islamicCalendar.EventDatabase;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CreateEventBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;

// A phone's screen: on Robolectric's default 470 px one the events sheet under a whole month is
// only as high as its title.
@Config(qualifiers = "w360dp-h740dp")
@RunWith(RobolectricTestRunner.class)
public class CalendarMonthScreenTest {
    private CalendarMonthActivity screen;

    @Before
    public void openMuharram1446() {
        // The app language is set at the start (onboarding); the header formats its date with it.
        RuntimeEnvironment.getApplication().getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit()
                .putString("app_language", "en").commit();
        // The screen's view model reaches events.db through the application the view model
        // factory kept from the first test; this test's copy of the database is opened first.
        EventDatabase.getInstance(RuntimeEnvironment.getApplication());
        // As the year view sends a tapped month: the Hijri year and 1-based month in a DateTime.
        DateTime tapped = new DateTime().withYear(1446).withMonthOfYear(1).withDayOfMonth(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarMonthActivity.class)
                .putExtra("details", tapped);
        screen = Robolectric.buildActivity(CalendarMonthActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeEvents() {
        // events.db is one shared instance: the next test opens its own fresh copy.
        EventDatabase.instance.close();
        EventDatabase.instance = null;
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnTheTappedMonthWithItsEvents() {
        assertEquals("Muharram 1446", text(R.id.tv_islamic_date));
        assertEquals("Events in Muharram", text(R.id.tv_title));
        assertEquals("2 events", text(R.id.tv_count));
        assertEquals("Day of Ashura", screen.currentEvents.get(1).getTitle());
        // The first row shows too: only the line above its day is hidden.
        RecyclerView events = screen.findViewById(R.id.rvEvents);
        assertEquals(View.VISIBLE, events.findViewHolderForAdapterPosition(0).itemView.getVisibility());
    }

    @Test
    public void theMonthTitleWeekdaysDayGridAndEventListShowInOrder() {
        View window = screen.getWindow().getDecorView();
        // The events sheet starts as high as the space under the whole month's grid.
        View sheet = screen.findViewById(R.id.bottom_layout);
        assertEquals(screen.collapsedHeight, sheet.getHeight());
        assertTrue(bottom(R.id.tv_islamic_date) <= top(R.id.week_days));
        assertTrue(bottom(R.id.week_days) <= top(R.id.view_pager_calendar));
        assertTrue(bottom(R.id.view_pager_calendar) <= top(R.id.rvEvents));
        View events = screen.findViewById(R.id.rvEvents);
        assertTrue(events.getHeight() > 0);
        assertTrue(bottom(R.id.rvEvents) <= window.getHeight());
    }

    private int top(int id) {
        int[] at = new int[2];
        screen.findViewById(id).getLocationInWindow(at);
        return at[1];
    }

    private int bottom(int id) {
        return top(id) + screen.findViewById(id).getHeight();
    }

    @Test
    public void nextPagesToTheFollowingMonthAndItsEvents() {
        screen.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Safar 1446", text(R.id.tv_islamic_date));
        assertEquals("Events in Safar", text(R.id.tv_title));
        assertEquals("1 events", text(R.id.tv_count));
        assertEquals(1, screen.currentEvents.get(0).getDay());
    }

    @Test
    public void aTappedDayShowsItsDateAndHighlightsItsEvents() {
        // The day strip shows once the events sheet is dragged up to its full height.
        screen.animateGuideline(screen.expandedHeight, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView days = screen.findViewById(R.id.rvCalendar);
        assertEquals(View.VISIBLE, days.getVisibility());
        days.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        days.findViewHolderForAdapterPosition(9).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Event tenth = screen.getEvents().get(9);
        assertEquals(10, tenth.getDay());
        assertEquals(10, screen.eventAdapter.highlightedDay);
        assertEquals(9, screen.getMonthAdapter().selectedPosition);
    }

    @Test
    public void anEventCreatedFromTheSheetIsListedInItsMonth() {
        screen.findViewById(R.id.action_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CreateEventBottomSheet sheet = (CreateEventBottomSheet) screen.getSupportFragmentManager()
                .findFragmentByTag("CreateEventBottomSheet");
        // The sheet takes the header's Gregorian date, 1 Muharram 1446.
        assertEquals(text(R.id.tv_date), sheet.binding.dateText.getText().toString());
        // Without a title, Save writes nothing and the sheet stays.
        sheet.binding.saveButton.performClick();
        assertTrue(sheet.isAdded());
        sheet.binding.titleInput.setText("Family visit");
        sheet.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3 events", text(R.id.tv_count));
        List<String> titles = new ArrayList<>();
        for (Event event : screen.currentEvents) {
            titles.add(event.getTitle());
        }
        assertTrue(titles.contains("Family visit"));
    }
}
