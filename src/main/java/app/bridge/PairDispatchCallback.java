/*
 * Applies one of two write calls for a HadithNote array on the SQLiteConnection that invoke
 * receives. Kind 0 passes the array to handleMultiple on the binding's updateAdapter, and any
 * other kind passes it to insert on its columnFactory. Both binding fields are cast only when
 * invoke runs, and invoke returns null in either case.
 */
package app.bridge;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import app.data.query.ColumnInfoFactory;
import app.model.HadithNote;

public final class PairDispatchCallback implements Function1<Object, Object> {
    public final int kind;
    public final ActivityBinding binding;
    public final HadithNote[] notes;

    public PairDispatchCallback(ActivityBinding activityBinding, HadithNote[] hadithNoteArr, int i) {
        this.kind = i;
        this.binding = activityBinding;
        this.notes = hadithNoteArr;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
        switch (i) {
            case 0:
                ((EntityUpdateAdapter) this.binding.updateAdapter).handleMultiple(sqlDatabase, this.notes);
                return null;
            default:
                ((ColumnInfoFactory) this.binding.columnFactory).insert(sqlDatabase, this.notes);
                return null;
        }
    }
}
