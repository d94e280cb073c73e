/*
 * Runs one Room write off the main thread, chosen by the mode fixed at construction.
 * doInBackground passes the owner's database and a write block to performBlocking, with flags
 * asking for a writable connection inside a transaction, and then returns null.
 */
package app.tasks;

import android.os.AsyncTask;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.core.QuranQuery;
import tasbeehdao.CategorySummaryBinding;
import dao.PageWriter;
import app.settings.TasbeehSession;

public final class ArrayWriteTask extends AsyncTask {

    // Selects which database write runs in the background.
    public final int mode;
    public final CategorySummaryBinding owner;

    public ArrayWriteTask(CategorySummaryBinding owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object doInBackground(Object... notes) {
        switch (this.mode) {
            case 0: {
                // The cast needs execute to receive a TasbeehSession[] as the whole argument
                // array; separate arguments arrive as an Object[] and throw ClassCastException.
                TasbeehSession[] sessions = (TasbeehSession[]) notes;
                CategorySummaryBinding dao = this.owner;
                DBUtil.performBlocking((RoomDatabase) dao.database, false, true, new PageWriter(dao, sessions, 1));
                break;
            }
            case 1: {
                // Only the first element is read: an empty array throws
                // ArrayIndexOutOfBoundsException, and a null element throws NullPointerException
                // on unboxing.
                int value = ((Integer[]) notes)[0];
                DBUtil.performBlocking((RoomDatabase) this.owner.database, false, true, new QuranQuery(value, 17));
                break;
            }
            default: {
                TasbeehSession[] sessions = (TasbeehSession[]) notes;
                CategorySummaryBinding dao = this.owner;
                DBUtil.performBlocking((RoomDatabase) dao.database, false, true, new PageWriter(dao, sessions, 0));
                break;
            }
        }
        return null;
    }
}
