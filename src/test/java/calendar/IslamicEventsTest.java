/*
 * Looks up and edits Hijri events in an in-memory Event table through FastingAndEventQuery kind 1
 * and EventUpdateFunction. Each test starts from the same two rows, and lookups go by day and
 * month only.
 */
package calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.driver.AndroidSQLiteDriver;

import app.data.query.FastingAndEventQuery;
import app.events.CalendarEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IslamicEventsTest {
    private SQLiteConnection db;

    @Before
    public void openEventTable() {
        // Hijri events keyed by day and (zero-based) month, as the events asset holds them.
        db = new AndroidSQLiteDriver().open(":memory:");
        // Every column is given in the insert below, and the ids are fixed, so the edit can target
        // row 1.
        SQLiteStatement create = db.prepare("CREATE TABLE Event (id INTEGER PRIMARY KEY, day INTEGER NOT NULL, month INTEGER NOT NULL, title TEXT, link TEXT, isImportant INTEGER NOT NULL, isDeletable INTEGER NOT NULL)");
        create.step();
        create.close();
        // Row 1 is day 10, month 0, important, not deletable, with a link. Row 2 is day 27, month
        // 8, important, deletable, with no link.
        SQLiteStatement insert = db.prepare("INSERT INTO Event VALUES (1, 10, 0, 'Ashura', 'ashura', 1, 0), (2, 27, 8, 'Laylat al-Qadr', NULL, 1, 1)");
        insert.step();
        insert.close();
    }

    @After
    public void close() {
        db.close();
    }

    private CalendarEvent eventOn(int day, int month) {
        // Kind 1 returns the event on that day and month, or null when no row matches.
        return (CalendarEvent) new FastingAndEventQuery(day, month, 1).invoke(db);
    }

    @Test
    public void theEventOfAHijriDayIsFoundByDayAndMonth() {
        CalendarEvent ashura = eventOn(10, 0);
        assertEquals("Ashura", ashura.getTitle());
        assertEquals("ashura", ashura.getLink());
        assertFalse(ashura.isDeletable());
        CalendarEvent qadr = eventOn(27, 8);
        assertNull(qadr.getLink());
        // isDeletable reads true here only because row 2 stores 1 in that column.
        assertEquals(true, qadr.isDeletable());
        // The same day of another month has no event.
        assertNull(eventOn(10, 1));
    }

    @Test
    public void anEditedEventMovesAndLosesItsMark() {
        // The user's edit: another day and month, no title, not important; the other row stays.
        new EventUpdateFunction(11, 2, null, false, 1).invoke(db);
        // Day 10 of month 0 no longer finds the moved row.
        assertNull(eventOn(10, 0));
        CalendarEvent moved = eventOn(11, 2);
        assertNull(moved.getTitle());
        assertFalse(moved.isImportant());
        // Row 2 keeps its title, so the edit touched row 1 only.
        assertEquals("Laylat al-Qadr", eventOn(27, 8).getTitle());
    }
}
