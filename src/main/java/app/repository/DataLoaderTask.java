package app.repository;

import android.os.AsyncTask;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.bridge.RoomQueryRunner;
import app.dao.welverex.AlphabetItemBinding;
import app.dispatch.ConnectionActionLambda;
import app.model4.TranslatedVerse;

/**
 * The dua database's write task, as BookmarkUpdateTask is the mood database's. Mode 0 writes the
 * given duas; any other mode flips the bookmark flag of one dua looked up by its _id.
 */
public final class DataLoaderTask extends AsyncTask {

    public final AlphabetItemBinding dao;
    public final int mode;

    public DataLoaderTask(AlphabetItemBinding dao, int mode) {
        this.mode = mode;
        this.dao = dao;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        TranslatedVerse[] duas;
        if (mode == 0) {
            duas = (TranslatedVerse[]) params;
        } else {
            int duaId = ((Integer[]) params)[0];
            TranslatedVerse dua = (TranslatedVerse) DBUtil.performBlocking((RoomDatabase) dao.database, true, false, new RoomQueryRunner(duaId, 17));
            dua.setBookmarked(!dua.isBookmarked());
            duas = new TranslatedVerse[]{dua};
        }
        // Action 14 writes the duas through the DAO's update adapter.
        DBUtil.performBlocking((RoomDatabase) dao.database, false, true, new ConnectionActionLambda(14, dao, duas));
        return null;
    }
}
