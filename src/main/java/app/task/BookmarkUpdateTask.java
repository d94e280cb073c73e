/*
 * Runs bookmark writes for verse rows off the main thread through Room. Mode 0 writes the verses
 * passed in. Any other mode loads one verse by id, flips its bookmark flag and writes it back.
 */
package app.task;

import app.bridge.RoomQueryRunner;
import app.core.TypedHolder;
import app.dispatch.ConnectionActionLambda;
import app.model.dua.MultilingualVerse;

import android.os.AsyncTask;

import androidx.room.RoomDatabase;

public final class BookmarkUpdateTask extends AsyncTask {

    public final TypedHolder dao;
    public final int mode;

    public BookmarkUpdateTask(TypedHolder dao, int mode) {
        this.mode = mode;
        this.dao = dao;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        MultilingualVerse[] verses;
        TypedHolder dao;
        switch (mode) {
            case 0: {
                verses = (MultilingualVerse[]) params;
                dao = this.dao;
                // The flags ask for a writable connection inside a transaction, so all the given
                // verses are written together or not at all.
                androidx.room.util.DBUtil.performBlocking((RoomDatabase) dao.first, false, true, new ConnectionActionLambda(18, dao, verses));
                break;
            }
            default: {
                verses = new MultilingualVerse[1];
                int duaId = ((Integer[]) params)[0];
                dao = this.dao;
                // A read-only call without a transaction. The id must match a row, because the
                // result is used without a null check.
                MultilingualVerse verse = (MultilingualVerse) androidx.room.util.DBUtil.performBlocking((RoomDatabase) dao.first, true, false, new RoomQueryRunner(duaId, 28));
                verses[0] = verse;
                verse.setBookmarked(!verse.isBookmarked());
                androidx.room.util.DBUtil.performBlocking((RoomDatabase) dao.first, false, true, new ConnectionActionLambda(18, dao, verses));
            }
        }

        return null;
    }
}
