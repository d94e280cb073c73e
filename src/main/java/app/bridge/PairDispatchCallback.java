package app.bridge;

import en.DatabaseAction;
import f4.SqlDatabase;
import app.data.query.ColumnInfoFactory;
import app.model3.HadithNote;

/**
 * Writes the held notes through the binding on the given connection. Kind 0 updates them and any
 * other kind inserts them; both return null.
 */
public final class PairDispatchCallback implements DatabaseAction {
    public final int kind;
    public final ActivityBinding binding;
    public final HadithNote[] notes;

    public PairDispatchCallback(ActivityBinding activityBinding, HadithNote[] hadithNoteArr, int i) {
        this.kind = i;
        this.binding = activityBinding;
        this.notes = hadithNoteArr;
    }

    @Override // en.DatabaseAction
    public final Object invoke(Object obj) {
        int i = this.kind;
        SqlDatabase sqlDatabase = (SqlDatabase) obj;
        switch (i) {
            case 0:
                ((EntityUpdateAdapter) this.binding.updateAdapter).updateAll(sqlDatabase, this.notes);
                return null;
            default:
                ((ColumnInfoFactory) this.binding.columnInfoFactory).insertAll(sqlDatabase, this.notes);
                return null;
        }
    }
}
