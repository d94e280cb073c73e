package app.welverex.task;

import android.os.AsyncTask;

import androidx.room.RoomDatabase;

import app.dao.welverex.ArgsBinder;
import app.dao.welverex.ComponentHolder;
import app.dao.welverex.TaskRunner;
import app.model4.DuaEntry;

/**
 * Writes welverex notes in the background. Mode 0 deletes the notes with the given ids, mode 1
 * inserts the given entries and any other mode updates them.
 */
public final class FenlaToTask extends AsyncTask {

    public final ComponentHolder dao;
    public final int mode;

    public FenlaToTask(ComponentHolder dao, int mode) {
        this.mode = mode;
        this.dao = dao;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        RoomDatabase database = (RoomDatabase) dao.primary;
        switch (mode) {
            case 0: {
                // Callers pass the ids one by one, so params may be an Object[] of Integers.
                Integer[] ids = new Integer[params.length];
                for (int i = 0; i < params.length; i++) {
                    ids[i] = (Integer) params[i];
                }
                StringBuilder builder = new StringBuilder("DELETE FROM DuaNote WHERE id IN (");
                androidx.room.util.StringUtil.appendPlaceholders(builder, ids.length);
                builder.append(")");
                androidx.room.util.DBUtil.performBlocking(database, false, true, new ArgsBinder(builder.toString(), ids, 1));
                break;
            }
            case 1:
                androidx.room.util.DBUtil.performBlocking(database, false, true, new TaskRunner(dao, entries(params), 1));
                break;
            default:
                androidx.room.util.DBUtil.performBlocking(database, false, true, new TaskRunner(dao, entries(params), 0));
        }
        return null;
    }

    private static DuaEntry[] entries(Object[] params) {
        DuaEntry[] entries = new DuaEntry[params.length];
        for (int i = 0; i < params.length; i++) {
            entries[i] = (DuaEntry) params[i];
        }
        return entries;
    }
}
