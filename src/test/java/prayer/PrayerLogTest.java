/*
 * Checks that CalviVelUpdate, invoked on a raw in-memory SQLite connection, rewrites the one
 * logged prayer. The test creates the table and seeds a row, runs the update with date 200, no
 * time, status 4 and last-updated 230, then reads the row back. The prayer name stays unchanged,
 * and isUserLogged becomes 1.
 */
package prayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.driver.AndroidSQLiteDriver;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrayerLogTest {
    @Test
    public void reloggingAPrayerStoresItsNewStatusAsTheUsers() {
        // The CalviVel (prayer log) table as its database creates it, with one prayer the app
        // logged itself (isUserLogged 0) as missed (status 2).
        SQLiteConnection db = new AndroidSQLiteDriver().open(":memory:");
        // Each statement is prepared, stepped once and closed in turn; the table must exist before
        // the insert runs.
        for (String sql : new String[]{
                "CREATE TABLE `CalviVel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `prayerId` INTEGER NOT NULL, `prayerName` TEXT, `prayerDate` INTEGER, `prayerTime` INTEGER, `prayerStatus` INTEGER NOT NULL, `lastUpdated` INTEGER, `isUserLogged` INTEGER NOT NULL, `isSyncedWithCloud` INTEGER NOT NULL)",
                "INSERT INTO CalviVel (prayerId, prayerName, prayerDate, prayerTime, prayerStatus, lastUpdated, isUserLogged, isSyncedWithCloud) VALUES (1, 'Fajr', 100, 110, 2, 120, 0, 0)"}) {
            SQLiteStatement statement = db.prepare(sql);
            statement.step();
            statement.close();
        }
        // The Dates are built from epoch millis, so the expected 200 and 230 read back below show
        // that the date columns store the raw millisecond values.
        new CalviVelUpdate(new Date(200L), null, 4, new Date(230L), 1).invoke(db);
        // "prayerTime IS NULL" turns the null time into 1, so it can be checked in the same joined
        // string as the other columns.
        SQLiteStatement row = db.prepare("SELECT prayerDate, prayerTime IS NULL, prayerStatus, lastUpdated, isUserLogged, prayerName FROM CalviVel WHERE id = 1");
        // step returns true only if the row with id 1 is still there, so an update that dropped or
        // replaced the row fails here.
        assertTrue(row.step());
        assertEquals("200 1 4 230 1 Fajr", row.getLong(0) + " " + row.getLong(1) + " " + row.getLong(2) + " "
                + row.getLong(3) + " " + row.getLong(4) + " " + row.getText(5));
        row.close();
        db.close();
    }
}
