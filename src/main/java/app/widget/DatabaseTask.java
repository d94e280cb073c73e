/*
 * Runs one of three Room operations off the main thread, chosen by mode. Each branch takes the
 * RoomDatabase from owner.primary and runs a work object through DBUtil.performBlocking. Mode 0
 * builds a QuranQuery from the first Integer argument. Mode 1 passes the Note arguments to
 * DispatchTask with 0, and every other mode does so with 1. The task always returns null.
 */
package app.widget;

import android.os.AsyncTask;

import androidx.room.RoomDatabase;

import app.core.QuranQuery;
import app.quran.ui.DispatchTask;
import app.quran.ui.ItemHolder;

import com.selsavel.android.muslimandquranpro.data.model.quran.Note;

public final class DatabaseTask extends AsyncTask {

    // Selects which database operation runs in the background.
    public final int mode;
    public final ItemHolder owner;

    public DatabaseTask(ItemHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        switch (mode) {
            case 0: {
                // The cast needs the varargs array itself to be an Integer[], which is what
                // execute with Integer arguments produces.
                Integer[] values = (Integer[]) objects;
                // Only the first value is used, and an empty argument array throws
                // ArrayIndexOutOfBoundsException.
                int chapterNumber = values[0];

                ItemHolder owner = this.owner;
                RoomDatabase handle = (RoomDatabase) owner.primary;
                QuranQuery query = new QuranQuery(chapterNumber, 6);
                androidx.room.util.DBUtil.performBlocking(handle, false, true, query);
                break;
            }
            case 1: {
                Note[] notes = (Note[]) objects;

                ItemHolder owner = this.owner;
                RoomDatabase handle = (RoomDatabase) owner.primary;
                DispatchTask task = new DispatchTask(owner, notes, 0);
                androidx.room.util.DBUtil.performBlocking(handle, false, true, task);
                break;
            }
            default: {
                // Any mode other than 0 or 1 lands here, so it behaves like a DispatchTask run
                // with 1.
                Note[] notes = (Note[]) objects;

                ItemHolder owner = this.owner;
                RoomDatabase handle = (RoomDatabase) owner.primary;
                DispatchTask task = new DispatchTask(owner, notes, 1);
                androidx.room.util.DBUtil.performBlocking(handle, false, true, task);
                break;
            }
        }
        return null;
    }
}
