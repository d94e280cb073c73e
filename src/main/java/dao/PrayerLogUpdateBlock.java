/*
 * Holds the five values of one prayer-log row and, when invoked with a SQLite connection, binds
 * them to a single prepared UPDATE and steps it once. Each Date goes through
 * DateConverter.toTimestamp and then the private bind helper, so a null timestamp is written as
 * SQL NULL. The statement is closed in a finally block whether the step succeeds or throws, and
 * the block always returns null.
 */
package dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import converter.DateConverter;

import java.util.Date;

import kotlin.jvm.functions.Function1;

/**
 * Rewrites one logged prayer of the CalviVel table, found by its row id: its day, its time, the
 * new status and when it was logged. Run through DBUtil.performBlocking on CalviVelDatabase.
 */
public final class PrayerLogUpdateBlock implements Function1<SQLiteConnection, Object> {
    public final Date prayerDate;
    public final Date prayerTime;
    public final int prayerStatus;
    public final Date lastUpdated;
    public final int id;

    public PrayerLogUpdateBlock(Date prayerDate, Date prayerTime, int prayerStatus, Date lastUpdated, int id) {
        this.prayerDate = prayerDate;
        this.prayerTime = prayerTime;
        this.prayerStatus = prayerStatus;
        this.lastUpdated = lastUpdated;
        this.id = id;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        // Placeholders are 1-based and follow SET order, then WHERE, so 1 to 4 are the new values
        // and 5 is the row id. An id that matches no row updates nothing and raises no error.
        SQLiteStatement statement = connection.prepare(
                "UPDATE `CalviVel` SET `prayerDate` = ?, `prayerTime` = ?, `prayerStatus` = ?, `lastUpdated` = ? WHERE `id` = ?");
        try {
            bind(statement, 1, DateConverter.toTimestamp(prayerDate));
            bind(statement, 2, DateConverter.toTimestamp(prayerTime));
            statement.bindLong(3, prayerStatus);
            bind(statement, 4, DateConverter.toTimestamp(lastUpdated));
            statement.bindLong(5, id);
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    /**
     * Binds a nullable Long: null goes to bindNull, because handing it to bindLong would unbox
     * null and throw.
     */
    private static void bind(SQLiteStatement statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }
}
