/*
 * Sets the bookmark flag of one row by id, reading a database connection as its single argument:
 * invoke prepares an UPDATE on the Name table, binds the stored flag and id, runs it once with
 * step, and returns null.
 */
package app.bookmark;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class BookmarkUpdater implements Function1 {

    public final int bookId;
    public final boolean bookmarked;

    public BookmarkUpdater(boolean bookmarked, int bookId) {
        this.bookmarked = bookmarked;
        this.bookId = bookId;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;
        String sql = "UPDATE Name SET isBookmarked=? WHERE id = ?";
        boolean _arg1 = this.bookmarked;
        int _arg2 = this.bookId;
        SQLiteStatement statement = _connection.prepare(sql);
        // The finally block closes the statement even when binding or step throws.
        try {
            // The flag is stored as an integer, so true becomes 1 and false becomes 0.
            statement.bindLong(1, _arg1 ? 1L : 0L);
            statement.bindLong(2, (long) _arg2);
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }
}
