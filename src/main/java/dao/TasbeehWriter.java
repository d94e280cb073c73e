package dao;

import app.bridge.EntityUpdateAdapter;
import app.data.query.ColumnInfoFactory;
import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh;
import en.DatabaseAction;
import f4.SqlDatabase;
import tasbeehdao.DirectionStepBinding;

/**
 * One write of tasbeehs (the Tasbeeh table) on the connection it is invoked with: kind 1 updates
 * them, kind 2 inserts them and any other kind deletes them.
 */
public final class TasbeehWriter implements DatabaseAction {
    public final int kind;
    public final DirectionStepBinding dao;
    public final Tasbeeh[] tasbeehs;

    public TasbeehWriter(DirectionStepBinding dao, Tasbeeh[] tasbeehs, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.tasbeehs = tasbeehs;
    }

    @Override
    public final Object invoke(Object obj) {
        SqlDatabase db = (SqlDatabase) obj;
        switch (this.kind) {
            case 1:
                ((EntityUpdateAdapter) this.dao.tasbeehUpdateAdapter).updateAll(db, this.tasbeehs);
                break;
            case 2:
                ((ColumnInfoFactory) this.dao.tasbeehInsertAdapter).insertAll(db, this.tasbeehs);
                break;
            default:
                ((EntityUpdateAdapter) this.dao.tasbeehDeleteAdapter).updateAll(db, this.tasbeehs);
                break;
        }
        return null;
    }
}
