/*
 * Runs one of three single-date reads against the SQLite connection handed to invoke: the Fasting
 * row for a date, that row's fastingStatus alone, or every CalviVel row whose prayerDate equals
 * the date. The kind fixed at construction picks the branch. Each branch converts the date with
 * DateConverter, binds it as the only parameter, steps the statement and maps rows into
 * FastingEntry, Integer or a list of Prayer. Each branch closes its prepared statement in a
 * finally block, so it is released even when binding or mapping throws.
 */
package app.data.query;

import androidx.room.util.SQLiteStatementUtil;
import converter.DateConverter;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.fasting.FastingEntry;
import kotlin.jvm.functions.Function1;
import app.prayer.model.Prayer;

import java.util.ArrayList;
import java.util.Date;

/**
 * The argument to invoke is cast to SQLiteConnection, so passing any other object fails with
 * ClassCastException before a statement is prepared.
 */
public final class DateQuery implements Function1 {
    /**
     * Only 0 and 1 are tested, so any other value, negatives included, falls through to the
     * prayer-log branch.
     */
    public final int kind;
    public final Date date;

    public DateQuery(Date date, int kind) {
        this.kind = kind;
        this.date = date;
    }

    @Override
    public final Object invoke(Object connection) {
        int kind = this.kind;
        // These defaults are what comes back when no row matches: null for kind 0 and status 0 for
        // kind 1, so a missing day and a stored status of 0 look the same to the caller.
        FastingEntry fastingEntry = null;
        Long lastUpdated = null;
        int fastingStatus = 0;
        // kind 0: fasting entry of the day, 1: its fasting status, otherwise: prayer logs of the day
        if (kind == 0) {
            Date date = this.date;
            // Because the query uses SELECT *, column positions are not assumed; they are looked
            // up by name below, and getColumnIndexOrThrow fails if any of the six columns is
            // absent.
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM Fasting WHERE date = ?");
            try {
                Long timestamp = DateConverter.toTimestamp(date);
                // A null timestamp is bound as SQL NULL, and date = NULL is never true in SQL, so
                // no row matches and the method returns null.
                if (timestamp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, timestamp);
                }
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int notesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "notes");
                int dateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date");
                int lastUpdatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastUpdated");
                int fastingStatusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fastingStatus");
                int syncedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isSyncedWithCloud");
                // Only the first matching row is read; other rows with the same date are ignored.
                if (statement.step()) {
                    FastingEntry entry = new FastingEntry();
                    entry.setId((int) statement.getLong(idIndex));
                    entry.setNotes(statement.isNull(notesIndex) ? null : statement.getText(notesIndex));
                    entry.setDate(DateConverter.fromTimestamp(statement.isNull(dateIndex) ? null : Long.valueOf(statement.getLong(dateIndex))));
                    // NULL is checked before getLong because SQLite reads NULL as 0, which would
                    // turn a missing timestamp into epoch zero instead of null.
                    if (!statement.isNull(lastUpdatedIndex)) {
                        lastUpdated = Long.valueOf(statement.getLong(lastUpdatedIndex));
                    }
                    entry.setLastUpdated(DateConverter.fromTimestamp(lastUpdated));
                    entry.setFastingStatus((int) statement.getLong(fastingStatusIndex));
                    // The flag is stored as an integer; any nonzero value maps to true.
                    entry.setSyncedWithCloud(((int) statement.getLong(syncedIndex)) != 0);
                    fastingEntry = entry;
                }
                return fastingEntry;
            } finally {
                statement.close();
            }
        } else if (kind != 1) {
            Date date = this.date;
            // Matching is exact equality on the stored timestamp, so a row is returned only if its
            // prayerDate equals the converted date to the millisecond unit the converter uses.
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM CalviVel WHERE prayerDate = ?");
            try {
                Long timestamp = DateConverter.toTimestamp(date);
                if (timestamp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, timestamp);
                }
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int prayerIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prayerId");
                int prayerNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prayerName");
                int prayerDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prayerDate");
                int prayerTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prayerTime");
                int prayerStatusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prayerStatus");
                int lastUpdatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastUpdated");
                int userLoggedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isUserLogged");
                int syncedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isSyncedWithCloud");
                // A new list is built on every call; it is empty, not null, when nothing matches.
                ArrayList logs = new ArrayList();
                while (statement.step()) {
                    Prayer prayer = new Prayer();
                    prayer.setId((int) statement.getLong(idIndex));
                    prayer.setPrayerId((int) statement.getLong(prayerIdIndex));
                    prayer.setPrayerName(statement.isNull(prayerNameIndex) ? null : statement.getText(prayerNameIndex));
                    prayer.setPrayerDate(DateConverter.fromTimestamp(statement.isNull(prayerDateIndex) ? null : Long.valueOf(statement.getLong(prayerDateIndex))));
                    prayer.setPrayerTime(DateConverter.fromTimestamp(statement.isNull(prayerTimeIndex) ? null : Long.valueOf(statement.getLong(prayerTimeIndex))));
                    prayer.setPrayerStatus((int) statement.getLong(prayerStatusIndex));
                    // Reset for each row so that a NULL lastUpdated is not filled with the
                    // previous row's value.
                    Long logLastUpdated = null;
                    if (!statement.isNull(lastUpdatedIndex)) {
                        logLastUpdated = Long.valueOf(statement.getLong(lastUpdatedIndex));
                    }
                    prayer.setLastUpdated(DateConverter.fromTimestamp(logLastUpdated));
                    // Both flags treat any nonzero stored integer as true.
                    prayer.setIsUserLogged(((int) statement.getLong(userLoggedIndex)) != 0);
                    prayer.setSyncedWithCloud(((int) statement.getLong(syncedIndex)) != 0);
                    logs.add(prayer);
                }
                return logs;
            } finally {
                statement.close();
            }
        } else {
            Date date = this.date;
            // Only one column is selected, so it is read by position 0 instead of by name.
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT fastingStatus FROM Fasting WHERE date = ?");
            try {
                Long timestamp = DateConverter.toTimestamp(date);
                if (timestamp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, timestamp);
                }
                // With no matching row the default 0 is returned; with several, only the first
                // row's status is used.
                if (statement.step()) {
                    fastingStatus = (int) statement.getLong(0);
                }
                // Boxed because Function1.invoke returns Object.
                return Integer.valueOf(fastingStatus);
            } finally {
                statement.close();
            }
        }
    }
}
