package dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.bridge.EntityUpdateAdapter;
import app.settings.TasbeehSession;

import kotlin.jvm.functions.Function1;

import tasbeehdao.CategorySummaryBinding;

/**
 * One write of tasbeeh sessions (the TasbeehHistory table) on the connection it is invoked with:
 * kind 1 deletes the sessions, kind 2 inserts them (the counter's new session) and any other kind
 * updates them by their ids (the counter's saves).
 */
public final class PageWriter implements Function1 {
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
        SQLiteConnection db = (SQLiteConnection) obj;
        if (this.kind != 2) {
            // Kind 13 of the adapter is the TasbeehHistory delete, kind 14 its update by id.
            new EntityUpdateAdapter(this.kind == 1 ? 13 : 14).handleMultiple(db, this.sessions);
            return null;
        }
        SQLiteStatement statement = db.prepare("INSERT OR ABORT INTO `TasbeehHistory` (`id`,`tasbeehEntryId`,"
                + "`startTime`,`endTime`,`totalCounted`,`doneReciting`) VALUES (nullif(?, 0),?,?,?,?,?)");
        try {
            for (TasbeehSession session : this.sessions) {
                statement.bindLong(1, session.getId());
                statement.bindLong(2, session.getTasbeehEntryId());
                if (session.getStartTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, session.getStartTime());
                }
                if (session.getEndTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, session.getEndTime());
                }
                statement.bindLong(5, session.getTotalCounted());
                statement.bindLong(6, session.isDoneReciting() ? 1L : 0L);
                statement.step();
                statement.reset();
            }
        } finally {
            statement.close();
        }
        return null;
    }
}
