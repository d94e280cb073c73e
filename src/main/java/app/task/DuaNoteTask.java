/*
 * Runs note changes for duas off the main thread through Room. Mode 0 deletes notes by id with a
 * built IN query. Mode 1 and any other mode hand the entries to DbActionFunction and differ only
 * in its last argument.
 */
package app.task;

import android.os.AsyncTask;

import androidx.room.RoomDatabase;

import app.core.DbActionFunction;
import app.core.TaggedHolder;
import app.dao.welverex.ArgsBinder;
import app.model.dua.DuaEntry;

public final class DuaNoteTask extends AsyncTask {

    public final TaggedHolder dao;
    public final int mode;

    public DuaNoteTask(TaggedHolder dao, int mode) {
        this.mode = mode;
        this.dao = dao;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        TaggedHolder noteDao;
        DuaEntry[] entries;
        switch (mode) {
            case 0: {
                Integer[] ids = (Integer[]) params;
                noteDao = this.dao;
                StringBuilder builder = new StringBuilder();
                builder.append("DELETE FROM DuaNote WHERE id IN (");
                // One bind placeholder per id, at least one
                androidx.room.util.StringUtil.appendPlaceholders(builder, ids == null ? 1 : ids.length);
                builder.append(")");
                String sql = builder.toString();
                androidx.room.util.DBUtil.performBlocking((RoomDatabase) noteDao.first, false, true, new ArgsBinder(sql, ids, 1));
                break;
            }
            case 1: {
                entries = (DuaEntry[]) params;
                noteDao = this.dao;
                // The delete and both entry modes all run on a writable connection inside a
                // transaction.
                androidx.room.util.DBUtil.performBlocking((RoomDatabase) noteDao.first, false, true, new DbActionFunction(noteDao, entries, 1));
                break;
            }
            default: {
                entries = (DuaEntry[]) params;
                noteDao = this.dao;
                androidx.room.util.DBUtil.performBlocking((RoomDatabase) noteDao.first, false, true, new DbActionFunction(noteDao, entries, 0));
            }
        }

        return null;
    }
}
