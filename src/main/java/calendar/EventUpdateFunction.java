/*
 * Captures the new values of one calendar event. When invoked with a database connection, it runs
 * a single UPDATE on the row with the given id. It returns null, so callers use it only for its
 * side effect.
 */
package calendar;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class EventUpdateFunction implements Function1 {
    public final int day;
    public final boolean isImportant;
    public final int month;
    public final String title;
    public final int id;

    public EventUpdateFunction(int day, int month, String title, boolean isImportant, int id) {
        this.day = day;
        this.month = month;
        this.title = title;
        this.isImportant = isImportant;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            SQLiteConnection database = (SQLiteConnection) obj;
            SQLiteStatement statement = database.prepare("UPDATE Event SET day=?, month=?, title=?, isImportant=? WHERE id = ?");
            // SQLite has no boolean column type, so the flag is stored as 1 for true and 0 for
            // false.
            int importantFlag = 1;
            try {
                statement.bindInt(1, this.day);
                statement.bindInt(2, this.month);
                String title = this.title;
                // A null title is bound as SQL NULL instead of being passed to bindText.
                if (title != null) {
                    statement.bindText(3, title);
                } else {
                    statement.bindNull(3);
                }
                if (!this.isImportant) {
                    importantFlag = 0;
                }
                statement.bindInt(4, importantFlag);
                statement.bindInt(5, this.id);
                statement.step();
            } catch (Throwable th) {
                statement.close();
                throw th;
            }
            statement.close();
            return null;
        } catch (Throwable thrown) {
            // Checked exceptions escape unchanged through an interface method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
