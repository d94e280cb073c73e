/*
 * Invoked with a SQLiteConnection, the writer switches on kind. The update and delete paths pass
 * the whole array to an EntityUpdateAdapter built with a fixed adapter kind. The insert path
 * prepares one INSERT and reuses it for every tasbeeh in the array.
 */
package dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.bridge.EntityUpdateAdapter;

import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh;

import kotlin.jvm.functions.Function1;

import tasbeehdao.DirectionStepBinding;

/**
 * One write of tasbeehs (the Tasbeeh table) on the connection it is invoked with: kind 1 updates
 * them, kind 2 inserts them and any other kind deletes them.
 */
public final class TasbeehWriter implements Function1 {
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
        SQLiteConnection db = (SQLiteConnection) obj;
        // Any kind other than 1 or 2, including 0 or a negative value, falls to the default and
        // deletes.
        switch (this.kind) {
            case 1:
                // Kind 12 of the adapter is the Tasbeeh update.
                new EntityUpdateAdapter(12).handleMultiple(db, this.tasbeehs);
                break;
            case 2:
                insert(db);
                break;
            default:
                // Kind 11 of the adapter is the Tasbeeh delete.
                new EntityUpdateAdapter(11).handleMultiple(db, this.tasbeehs);
                break;
        }
        // Every path returns null, so the caller gets no row ids or counts back.
        return null;
    }

    private void insert(SQLiteConnection db) {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new row id. For example, id
        // 0 gets the next free id, while id 5 is inserted as row 5. OR ABORT makes an id that
        // already exists fail the statement.
        SQLiteStatement statement = db.prepare("INSERT OR ABORT INTO `Tasbeeh` (`id`,`tasbeehTitle`,`target`,"
                + "`stepSize`,`order`,`tasbeehType`,`lastRecited`) VALUES (nullif(?, 0),?,?,?,?,?,?)");
        try {
            // All seven columns are bound on every pass and reset readies the statement for the
            // next tasbeeh, so no value carries over. An empty array runs no insert.
            for (Tasbeeh tasbeeh : this.tasbeehs) {
                statement.bindLong(1, tasbeeh.getId());
                if (tasbeeh.getTasbeehTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, tasbeeh.getTasbeehTitle());
                }
                statement.bindLong(3, tasbeeh.getTarget());
                statement.bindLong(4, tasbeeh.getStepSize());
                statement.bindLong(5, tasbeeh.getOrder());
                statement.bindLong(6, tasbeeh.getTasbeehType());
                if (tasbeeh.getLastRecited() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, tasbeeh.getLastRecited());
                }
                statement.step();
                statement.reset();
            }
        } finally {
            // Closing in finally releases the statement even when an insert aborts partway. Rows
            // stepped before the failure are not undone here.
            statement.close();
        }
    }
}
