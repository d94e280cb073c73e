/*
 * Writes a new notes text and lastUpdated timestamp to the Fasting row with the given id through
 * the SQLiteConnection passed to invoke, and returns null. Null notes, or a date the converter
 * maps to null, are stored as SQL NULL. The statement is closed after stepping, or before the
 * exception is rethrown.
 */
package app.data.query;

import converter.DateConverter;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import java.util.Date;

public final class UpdateFastingNotes implements Function1 {
    public final Date lastUpdated;
    public final String notes;
    public final int rowId;

    public UpdateFastingNotes(Date lastUpdated, String notes, int rowId) {
        this.lastUpdated = lastUpdated;
        this.notes = notes;
        this.rowId = rowId;
    }

    @Override
    public final Object invoke(Object connection) {
        Date lastUpdated = this.lastUpdated;
        int rowId = this.rowId;
        // Both columns change in the one statement, so notes and lastUpdated are written together.
        // An id with no row updates nothing without error.
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare("UPDATE Fasting SET lastUpdated=?,notes=? WHERE id = ?");
        try {
            Long timestamp = DateConverter.toTimestamp(lastUpdated);
            if (timestamp == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, timestamp);
            }
            String notes = this.notes;
            if (notes == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, notes);
            }
            // Bound last because it fills the WHERE placeholder, the third in the SQL.
            statement.bindLong(3, (long) rowId);
            statement.step();
            statement.close();
            return null;
        } catch (Throwable e) {
            statement.close();
            throw e;
        }
    }
}
