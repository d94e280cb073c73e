package app.core;

import static org.junit.Assert.assertEquals;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.driver.AndroidSQLiteDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.settings.TasbeehSession;

@RunWith(RobolectricTestRunner.class)
public class TasbeehHistoryTest {
    @Test
    public void historyListsOneTasbeehsSessionsNewestFirstAndDeletesOneById() {
        // The TasbeehHistory table as its database creates it: three sessions of tasbeeh 5 (one
        // still running, with no end time) and one of tasbeeh 6.
        SQLiteConnection db = new AndroidSQLiteDriver().open(":memory:");
        for (String sql : new String[]{
                "CREATE TABLE `TasbeehHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tasbeehEntryId` INTEGER NOT NULL, `startTime` INTEGER, `endTime` INTEGER, `totalCounted` INTEGER NOT NULL, `doneReciting` INTEGER NOT NULL)",
                "INSERT INTO TasbeehHistory (tasbeehEntryId, startTime, endTime, totalCounted, doneReciting) VALUES (5, 10, 100, 33, 1)",
                "INSERT INTO TasbeehHistory (tasbeehEntryId, startTime, endTime, totalCounted, doneReciting) VALUES (5, 250, 300, 99, 1)",
                "INSERT INTO TasbeehHistory (tasbeehEntryId, startTime, endTime, totalCounted, doneReciting) VALUES (5, 400, NULL, 7, 0)",
                "INSERT INTO TasbeehHistory (tasbeehEntryId, startTime, endTime, totalCounted, doneReciting) VALUES (6, 150, 200, 11, 1)"}) {
            SQLiteStatement statement = db.prepare(sql);
            statement.step();
            statement.close();
        }
        // The history sheet's query (kind 18): only tasbeeh 5, newest end first, the running one last.
        assertEquals("2:99:true 1:33:true 3:7:false", sessions(new QuranQuery(5, 18).invoke(db)));
        // The delete (kind 17) takes a session's own id, not the tasbeeh's.
        new QuranQuery(2, 17).invoke(db);
        assertEquals("1:33:true 3:7:false", sessions(new QuranQuery(5, 18).invoke(db)));
        assertEquals("4:11:true", sessions(new QuranQuery(6, 18).invoke(db)));
        db.close();
    }

    private static String sessions(Object result) {
        List<String> parts = new ArrayList<>();
        for (Object item : (List<?>) result) {
            TasbeehSession session = (TasbeehSession) item;
            parts.add(session.getId() + ":" + session.getTotalCounted() + ":" + session.isDoneReciting());
        }
        return String.join(" ", parts);
    }
}
