/*
 * Updates one CalviVel row's date, time, status and last-updated time, and marks the row
 * user-logged. The values are captured in the constructor. invoke prepares the statement on the
 * connection it receives, binds all seven placeholders in query order, steps once and closes the
 * statement in finally, so the statement is released even when a bind throws.
 */
package prayer;

import kotlin.jvm.functions.Function1;

import java.util.Date;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import converter.DateConverter;

/**
 * Updates one CalviVel row chosen by id. invoke expects the SQLiteConnection as its argument and
 * always returns null.
 */
public final class CalviVelUpdate implements Function1 {
    public final Date prayerDate;
    public final Date prayerTime;
    public final int prayerStatus;
    public final Date lastUpdated;
    /**
     * Bound last, to the id in the WHERE clause.
     */
    public final int logId;

    public CalviVelUpdate(Date prayerDate, Date prayerTime, int prayerStatus, Date lastUpdated, int logId) {
        this.prayerDate = prayerDate;
        this.prayerTime = prayerTime;
        this.prayerStatus = prayerStatus;
        this.lastUpdated = lastUpdated;
        this.logId = logId;
    }

    @Override
    public final Object invoke(Object object) {
        SQLiteConnection sqlDatabase = (SQLiteConnection) object;
        // Placeholder order: 1 date, 2 time, 3 and 4 status, 5 last updated, 6 isUserLogged, 7 id.
        SQLiteStatement statement = sqlDatabase.prepare("UPDATE CalviVel SET prayerDate=?,prayerTime=?,prayerStatus=?,prayerStatus=?, lastUpdated=?, isUserLogged=? WHERE id = ?");
        try {
            Date date = this.prayerDate;
            Date time = this.prayerTime;
            int status = this.prayerStatus;
            Date updated = this.lastUpdated;
            int id = this.logId;
            // A null Date, or a null result from the converter, is written as SQL NULL. Otherwise
            // the converted timestamp is stored as a long.
            Long dateValue = DateConverter.toTimestamp(date);
            if (dateValue == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, dateValue.longValue());
            }
            Long timeValue = DateConverter.toTimestamp(time);
            if (timeValue == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, timeValue.longValue());
            }
            // The query lists prayerStatus twice, so the status is bound to both placeholders.
            statement.bindLong(3, (long) status);
            statement.bindLong(4, (long) status);
            Long updatedValue = DateConverter.toTimestamp(updated);
            if (updatedValue == null) {
                statement.bindNull(5);
            } else {
                statement.bindLong(5, updatedValue.longValue());
            }
            // isUserLogged is always written as 1, whatever the captured values are.
            statement.bindLong(6, (long) 1);
            statement.bindLong(7, (long) id);
            // Runs the update once. The UPDATE returns no rows to read.
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }
}
