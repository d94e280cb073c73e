package dao;

import app.bridge.EntityUpdateAdapter;
import app.data.query.ColumnInfoFactory;
import app.settings2.TasbeehSession;
import en.DatabaseAction;
import f4.SqlDatabase;
import tasbeehdao.CategorySummaryBinding;

/**
 * One write of tasbeeh sessions (the TasbeehHistory table) on the connection it is invoked with:
 * kind 1 deletes the sessions, any other kind inserts them.
 */
public final class PageWriter implements DatabaseAction {
    public final int kind;
    public final CategorySummaryBinding dao;
    public final TasbeehSession[] sessions;

    public PageWriter(CategorySummaryBinding dao, TasbeehSession[] sessions, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.sessions = sessions;
    }

    @Override
    public final Object invoke(Object obj) {
        SqlDatabase db = (SqlDatabase) obj;
        if (this.kind == 1) {
            ((EntityUpdateAdapter) this.dao.tasbeehHistoryDeleteAdapter).updateAll(db, this.sessions);
        } else {
            ((ColumnInfoFactory) this.dao.tasbeehHistoryInsertAdapter).insertAll(db, this.sessions);
        }
        return null;
    }
}
