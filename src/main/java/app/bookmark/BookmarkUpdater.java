package app.bookmark;

import en.l_2;

import f4.a_2;

import f4.c_2;

/**
 * Sets isBookmarked on the Name row whose id equals bookId. The flag is stored as 1 or 0, and the
 * call returns null.
 */
public final class BookmarkUpdater implements l_2 {

    public final int bookId;
    public final boolean bookmarked;

    public BookmarkUpdater(boolean bookmarked, int bookId) {
        this.bookmarked = bookmarked;
        this.bookId = bookId;
    }

    @Override
    public final Object invoke(Object obj) {
        a_2 _connection = (a_2) obj;
        String sql = "UPDATE Name SET isBookmarked=? WHERE id = ?";
        boolean _arg1 = this.bookmarked;
        int _arg2 = this.bookId;
        c_2 statement = _connection.U(sql);
        // The finally block closes the statement even when binding or S throws.
        try {
            statement.c(1, _arg1 ? 1L : 0L);
            statement.c(2, (long) _arg2);
            statement.S();
            return null;
        } finally {
            statement.close();
        }
    }
}
