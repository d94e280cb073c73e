/*
 * Gives the UI access to a MultiListener repository built with code 13. loadByKind runs a
 * QuranQuery for the given kind against the repository's Room database and blocks the caller until
 * the list returns. add passes a TasbeehSession to an ArrayWriteTask.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.room.RoomDatabase;

import app.adapter.MultiListener;
import app.core.QuranQuery;
import app.settings.TasbeehSession;
import app.tasks.ArrayWriteTask;

import java.util.List;

import tasbeehdao.CategorySummaryBinding;

public class ItemViewModel extends AndroidViewModel {
    public final MultiListener repository;

    public ItemViewModel(@NonNull Application application) {
        super(application);
        repository = new MultiListener(application, 13);
    }

    /**
     * The repository target must be a CategorySummaryBinding whose database is a RoomDatabase, or
     * these casts throw ClassCastException.
     */
    public final List loadByKind(int kind) {
        // performBlocking is called read-only and outside a transaction, and its untyped result is
        // cast to List.
        return (List) androidx.room.util.DBUtil.performBlocking((RoomDatabase) ((CategorySummaryBinding) repository.target).database, true, false, new QuranQuery(kind, 19));
    }

    public final void add(TasbeehSession session) {
        // A new task is created on every call, with the single session wrapped in a one-element
        // array and mode 2.
        new ArrayWriteTask((CategorySummaryBinding) repository.target, 2).execute(new TasbeehSession[]{session});
    }
}
