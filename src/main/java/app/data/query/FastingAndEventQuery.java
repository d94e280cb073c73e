/*
 * Performs one of three operations on the SQLiteConnection passed to invoke, chosen by kind,
 * reusing two int keys whose meaning depends on the branch. Kind 0 updates a fasting status by row
 * id and returns null. Kind 1 looks up a CalendarEvent by day and month. Any other kind looks up a
 * QuranVerse by surah and verse number. The lookups map only the first matching row and return
 * null when none matches. Every branch closes its prepared statement before returning or
 * rethrowing.
 */
package app.data.query;

import androidx.room.util.SQLiteStatementUtil;
import com.selsavel.android.muslimandquranpro.data.model.quran.QuranVerse;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.events.CalendarEvent;
import kotlin.jvm.functions.Function1;

public final class FastingAndEventQuery implements Function1 {
    public final int kind;
    /**
     * First key: the new fastingStatus for kind 0, the day for kind 1, the surah number otherwise.
     */
    public final int key1;
    /**
     * Second key: the Fasting row id for kind 0, the month for kind 1, the verse number otherwise.
     */
    public final int key2;

    public FastingAndEventQuery(int key1, int key2, int kind) {
        this.kind = kind;
        this.key1 = key1;
        this.key2 = key2;
    }

    @Override
    public final Object invoke(Object connection) {
        int kind = this.kind;
        // Each flag starts at the value it keeps when the column is zero or nonzero respectively.
        // deletable is only ever set true and noteAdded is only ever set false, so each ends equal
        // to the row's column once a row is read.
        boolean deletable = false;
        boolean noteAdded = true;
        // kind 0: update fasting status, 1: event by day and month, otherwise: verse by surah and verse number
        if (kind != 0) {
            if (kind != 1) {
                int surahNo = this.key1;
                int verseNo = this.key2;
                // Columns are listed explicitly with aliases and read by position 0 to 12 below,
                // so adding or reordering a column in this SELECT means shifting every index after
                // it. If no row matches both numbers, null is returned.
                SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT Surah.`no` AS surahNo, Surah.name, Surah.transliteration, Verse.verseId, Verse.`no` AS verseNo, Verse.juzNo ,Verse.indoPak, Verse.uthmanic, Verse.mushaf, Verse.mushafPageNo, Verse.translation, Verse.isBookmarked, Verse.isNoteAdded  FROM Surah LEFT JOIN Verse ON Verse.surahNo = Surah.`no` WHERE Surah.`no` = ? AND Verse.`no` = ?");
                try {
                    statement.bindLong(1, (long) surahNo);
                    statement.bindLong(2, (long) verseNo);
                    QuranVerse quranVerse = null;
                    // Only the first row is mapped; any further matches are ignored.
                    if (statement.step()) {
                        quranVerse = new QuranVerse();
                        quranVerse.setSurahNo((int) statement.getLong(0));
                        quranVerse.setName(statement.isNull(1) ? null : statement.getText(1));
                        quranVerse.setTransliteration(statement.isNull(2) ? null : statement.getText(2));
                        quranVerse.setVerseId((int) statement.getLong(3));
                        quranVerse.setVerseNo((int) statement.getLong(4));
                        quranVerse.setJuzNo((int) statement.getLong(5));
                        quranVerse.setIndoPak(statement.isNull(6) ? null : statement.getText(6));
                        quranVerse.setUthmanic(statement.isNull(7) ? null : statement.getText(7));
                        quranVerse.setMushaf(statement.isNull(8) ? null : statement.getText(8));
                        quranVerse.setMushafPageNo((int) statement.getLong(9));
                        quranVerse.setTranslation(statement.isNull(10) ? null : statement.getText(10));
                        // Stored integers map to booleans: zero is false, any other value true.
                        quranVerse.setBookmarked(((int) statement.getLong(11)) != 0);
                        if (((int) statement.getLong(12)) == 0) {
                            noteAdded = false;
                        }
                        quranVerse.setNoteAdded(noteAdded);
                    }
                    return quranVerse;
                } finally {
                    statement.close();
                }
            } else {
                int day = this.key1;
                int month = this.key2;
                // SELECT * is read through name lookups, so column order in the Event table does
                // not matter, but each of the seven columns must exist.
                SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM Event WHERE day = ? AND month = ?");
                try {
                    statement.bindLong(1, (long) day);
                    statement.bindLong(2, (long) month);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int dayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day");
                    int monthIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "month");
                    int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                    int linkIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "link");
                    int importantIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isImportant");
                    int deletableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isDeletable");
                    CalendarEvent calendarEvent = null;
                    // Only the first event with this day and month is returned; others sharing the
                    // date are ignored.
                    if (statement.step()) {
                        CalendarEvent event = new CalendarEvent();
                        event.setId((int) statement.getLong(idIndex));
                        event.setDay((int) statement.getLong(dayIndex));
                        event.setMonth((int) statement.getLong(monthIndex));
                        event.setTitle(statement.isNull(titleIndex) ? null : statement.getText(titleIndex));
                        event.setLink(statement.isNull(linkIndex) ? null : statement.getText(linkIndex));
                        event.setImportant(((int) statement.getLong(importantIndex)) != 0);
                        if (((int) statement.getLong(deletableIndex)) != 0) {
                            deletable = true;
                        }
                        event.setDeletable(deletable);
                        calendarEvent = event;
                    }
                    return calendarEvent;
                } finally {
                    statement.close();
                }
            }
        } else {
            int fastingStatus = this.key1;
            int rowId = this.key2;
            // Run once with step. An id with no Fasting row changes nothing and raises no error,
            // and null is returned either way, so the result does not tell whether a row changed.
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare("UPDATE Fasting SET fastingStatus=? WHERE id = ?");
            try {
                statement.bindLong(1, (long) fastingStatus);
                statement.bindLong(2, (long) rowId);
                statement.step();
                // Closed here on success and in the catch on failure, so the statement is closed
                // once on either path; the catch rethrows the original Throwable unchanged.
                statement.close();
                return null;
            } catch (Throwable e) {
                statement.close();
                throw e;
            }
        }
    }
}
