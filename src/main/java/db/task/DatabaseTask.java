/*
 * Runs one of three Room database jobs on an AsyncTask worker thread, chosen by the mode fixed at
 * construction. doInBackground casts the execute arguments to an Integer array for mode 0 and to a
 * HadithNote array for any other mode. It wraps them in a callback and runs it through
 * DBUtil.performBlocking against the binding's database, waiting for it to finish, and always
 * returns null.
 */
package db.task;

import android.os.AsyncTask;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;

import app.model.HadithNote;

import app.bridge.ActivityBinding;
import app.bridge.PairDispatchCallback;
import app.bridge.RoomQueryRunner;

public final class DatabaseTask extends AsyncTask {
    public final int mode;
    public final ActivityBinding dao;

    public DatabaseTask(final ActivityBinding dao, final int mode) {
        this.mode = mode;
        this.dao = dao;
    }

    @Override
    public final Object doInBackground(final Object[] params) {
        switch (mode) {
            case 0: {
                // Only the first integer is read, so execute must receive at least one.
                int value = ((Integer[]) params)[0];
                DBUtil.performBlocking((RoomDatabase) dao.database, false, true, new RoomQueryRunner(value, 12));
                break;
            }
            case 1: {
                HadithNote[] notes = (HadithNote[]) params;
                DBUtil.performBlocking((RoomDatabase) dao.database, false, true, new PairDispatchCallback(dao, notes, 1));
                break;
            }
            default: {
                HadithNote[] notes = (HadithNote[]) params;
                DBUtil.performBlocking((RoomDatabase) dao.database, false, true, new PairDispatchCallback(dao, notes, 0));
                break;
            }
        }
        return null;
    }
}
