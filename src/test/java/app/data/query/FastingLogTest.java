/*
 * Checks two writes to the Fasting table on an in-memory SQLite connection. The first is kind 0 of
 * the shared query class, which changes one day's fasting status. The second is
 * UpdateFastingNotes, which sets or clears a day's notes together with their time. Each test
 * starts from a fresh table of two rows, ids 1 and 2, and reads rows back with plain SQL.
 */
package app.data.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.driver.AndroidSQLiteDriver;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FastingLogTest {
    /**
     * Opened anew before each test and closed after it, so no test sees another test's writes.
     */
    private SQLiteConnection db;

    @Before
    public void openFastingTable() {
        // The Fasting table as the fasting database creates it, with two logged days.
        db = new AndroidSQLiteDriver().open(":memory:");
        exec("CREATE TABLE `Fasting` (`fastingStatus` INTEGER NOT NULL, `date` INTEGER, `isSyncedWithCloud` INTEGER NOT NULL, `lastUpdated` INTEGER, `notes` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Both rows start with status 0 and lastUpdated 5. A 5 still there after the status write
        // shows that write leaves lastUpdated alone.
        exec("INSERT INTO Fasting (fastingStatus, isSyncedWithCloud, lastUpdated, notes) VALUES (0, 0, 5, 'suhoor late'), (0, 0, 5, 'kept')");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Runs a statement that returns no rows: one step executes it, and the statement is closed
     * before the next one is prepared.
     */
    private void exec(String sql) {
        SQLiteStatement statement = db.prepare(sql);
        statement.step();
        statement.close();
    }

    private String row(int id) {
        SQLiteStatement statement = db.prepare("SELECT fastingStatus, lastUpdated, notes FROM Fasting WHERE id = " + id);
        assertTrue(statement.step());
        // getLong on a NULL column gives 0, so isNull is checked first to tell a cleared value
        // from a zero. For example, a fully cleared row prints as 0|null|null.
        String row = statement.getLong(0) + "|" + (statement.isNull(1) ? "null" : statement.getLong(1)) + "|"
                + (statement.isNull(2) ? "null" : statement.getText(2));
        statement.close();
        return row;
    }

    @Test
    public void loggingADayChangesThatDayOnly() {
        // Kind 0 of the shared query class sets the day's fasting status, keyed by row id.
        new FastingAndEventQuery(2, 1, 0).invoke(db);
        // The arguments (2, 1, 0) put status 2 on row 1, as the assertions show, while row 2 keeps
        // status 0.
        assertEquals("2|5|suhoor late", row(1));
        assertEquals("0|5|kept", row(2));
    }

    @Test
    public void notesAreStoredWithTheirTimeAndNullClearsThem() {
        // The Date is stored as its millisecond count, so new Date(1000L) reads back as 1000.
        new UpdateFastingNotes(new Date(1000L), "broke fast early", 1).invoke(db);
        assertEquals("0|1000|broke fast early", row(1));
        // Null date and null notes write NULL to both columns, and fastingStatus stays 0.
        new UpdateFastingNotes(null, null, 2).invoke(db);
        assertEquals("0|null|null", row(2));
    }
}
