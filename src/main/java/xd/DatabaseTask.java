package xd;

import android.os.AsyncTask;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.dao.welverex.ComponentHolder;
import app.dao.welverex.TaskRunner;
import app.model4.DuaEntry;

/** Writes dua notes off the main thread: mode 2 updates existing notes, mode 1 inserts new ones. */
public final class DatabaseTask extends AsyncTask {
    public final ComponentHolder dao;
    public final int mode;

    public DatabaseTask(ComponentHolder dao, int mode) {
        this.dao = dao;
        this.mode = mode;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        DuaEntry[] entries = (DuaEntry[]) params;
        // TaskRunner kind 0 runs the update adapter, any other kind the insert adapter.
        DBUtil.performBlocking((RoomDatabase) dao.primary, false, true, new TaskRunner(dao, entries, mode == 2 ? 0 : 1));
        return null;
    }
}
