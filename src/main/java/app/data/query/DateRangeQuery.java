/*
 * Reads, by the kind fixed at construction, either fasting entries or prayer logs whose date
 * column falls between two bounds, mapping each row into a FastingEntry or a Prayer. The object
 * passed to invoke is cast to SQLiteConnection. Both bounds are converted with DateConverter and
 * bound as parameters 1 and 2. Column positions are resolved by name before the rows are stepped
 * through. Each branch closes its statement in a finally block, so it is released even if
 * conversion or mapping throws.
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
 * Reads every row whose date lies in a closed range, from CalviVel or from Fasting, and returns
 * them in a new list.
 */
public final class DateRangeQuery implements Function1 {
    public final int kind;
    /**
     * Inclusive lower bound; converted and bound as parameter 1 in both branches.
     */
    public final Date from;
    /**
     * Inclusive upper bound; converted and bound as parameter 2 in both branches.
     */
    public final Date to;

    public DateRangeQuery(Date from, Date to, int kind) {
        this.kind = kind;
        this.from = from;
        this.to = to;
    }

    @Override
    public final Object invoke(Object connection) {
        int kind = this.kind;
        // kind 0 reads fasting entries, any other kind reads prayer logs
        if (kind != 0) {
            Date from = this.from;
            Date to = this.to;
            // Both comparisons are inclusive: with bounds converted to 1000 and 2000, rows at 1000
            // and 2000 are returned and a row at 2001 is not. If from converts to a value above
            // to, no row satisfies both, and the list is empty.
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM CalviVel WHERE prayerDate >= ? AND prayerDate <= ?");
            try {
                Long fromTimestamp = DateConverter.toTimestamp(from);
                // A null bound becomes SQL NULL, and a comparison with NULL is never true, so one
                // null bound yields an empty list rather than an open-ended range.
                if (fromTimestamp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, fromTimestamp);
                }
                Long toTimestamp = DateConverter.toTimestamp(to);
                if (toTimestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, toTimestamp);
                }
                // getColumnIndexOrThrow fails if CalviVel lacks any of these nine columns, before
                // any row is read.
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int prayerIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prayerId");
                int prayerNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prayerName");
                int prayerDateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prayerDate");
                int prayerTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prayerTime");
                int prayerStatusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "prayerStatus");
                int lastUpdatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastUpdated");
                int userLoggedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isUserLogged");
                int syncedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isSyncedWithCloud");
                ArrayList logs = new ArrayList();
                // The query has no ORDER BY, so rows arrive in whatever order SQLite returns them,
                // not necessarily by date.
                while (statement.step()) {
                    Prayer prayer = new Prayer();
                    prayer.setId((int) statement.getLong(idIndex));
                    prayer.setPrayerId((int) statement.getLong(prayerIdIndex));
                    prayer.setPrayerName(statement.isNull(prayerNameIndex) ? null : statement.getText(prayerNameIndex));
                    prayer.setPrayerDate(DateConverter.fromTimestamp(statement.isNull(prayerDateIndex) ? null : Long.valueOf(statement.getLong(prayerDateIndex))));
                    prayer.setPrayerTime(DateConverter.fromTimestamp(statement.isNull(prayerTimeIndex) ? null : Long.valueOf(statement.getLong(prayerTimeIndex))));
                    // prayerStatus is read without a NULL check, so a NULL there comes back as 0.
                    prayer.setPrayerStatus((int) statement.getLong(prayerStatusIndex));
                    // Reset for each row so a NULL lastUpdated does not inherit the previous row's
                    // value. It is checked for NULL first because getLong would read NULL as 0.
                    Long lastUpdated = null;
                    if (!statement.isNull(lastUpdatedIndex)) {
                        lastUpdated = Long.valueOf(statement.getLong(lastUpdatedIndex));
                    }
                    prayer.setLastUpdated(DateConverter.fromTimestamp(lastUpdated));
                    // Any nonzero stored integer maps to true for both flags.
                    prayer.setIsUserLogged(((int) statement.getLong(userLoggedIndex)) != 0);
                    prayer.setSyncedWithCloud(((int) statement.getLong(syncedIndex)) != 0);
                    logs.add(prayer);
                }
                // A fresh list is returned on every call, empty rather than null when no row is in
                // range.
                return logs;
            } finally {
                statement.close();
            }
        } else {
            Date from = this.from;
            Date to = this.to;
            // Same inclusive range rule as above, applied to Fasting.date, with the same empty
            // result for a null bound.
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM Fasting WHERE date >= ? AND date <= ?");
            try {
                Long fromTimestamp = DateConverter.toTimestamp(from);
                if (fromTimestamp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, fromTimestamp);
                }
                Long toTimestamp = DateConverter.toTimestamp(to);
                if (toTimestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, toTimestamp);
                }
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int notesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "notes");
                int dateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "date");
                int lastUpdatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastUpdated");
                int fastingStatusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fastingStatus");
                int syncedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isSyncedWithCloud");
                // Collects every matching Fasting row; the list is empty, not null, when none
                // match.
                ArrayList entries = new ArrayList();
                while (statement.step()) {
                    FastingEntry fastingEntry = new FastingEntry();
                    fastingEntry.setId((int) statement.getLong(idIndex));
                    fastingEntry.setNotes(statement.isNull(notesIndex) ? null : statement.getText(notesIndex));
                    fastingEntry.setDate(DateConverter.fromTimestamp(statement.isNull(dateIndex) ? null : Long.valueOf(statement.getLong(dateIndex))));
                    // Reset for each row so a NULL value is not carried over from the previous
                    // row.
                    Long lastUpdated = null;
                    if (!statement.isNull(lastUpdatedIndex)) {
                        lastUpdated = Long.valueOf(statement.getLong(lastUpdatedIndex));
                    }
                    fastingEntry.setLastUpdated(DateConverter.fromTimestamp(lastUpdated));
                    // fastingStatus has no NULL check; a NULL stored status is read as 0.
                    fastingEntry.setFastingStatus((int) statement.getLong(fastingStatusIndex));
                    fastingEntry.setSyncedWithCloud(((int) statement.getLong(syncedIndex)) != 0);
                    entries.add(fastingEntry);
                }
                return entries;
            } finally {
                statement.close();
            }
        }
    }
}
