package app.core2;

import app.adapter.EntityWriteAdapter;
import app.function.DatabaseAction;
import app.model.dua.DuaEntry;
import app.sqlite.SqlDatabase;
import app.bridge.EntityUpdateAdapter;

/**
 * Runs one batch operation over notes against the SqlDatabase passed to invoke. owner supplies
 * both adapters.
 */
public final class DbActionFunction implements DatabaseAction {
    public final int kind;

    public final TaggedHolder owner;
    public final DuaEntry[] notes;

    public DbActionFunction(TaggedHolder taggedHolder, DuaEntry[] duaEntryArr, int kind) {
        this.kind = kind;
        owner = taggedHolder;
        notes = duaEntryArr;
    }

    // Kind 0 runs the update adapter, any other kind the write adapter.
    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        SqlDatabase db = (SqlDatabase) o;
        switch (kind) {
            case 0:
                ((EntityUpdateAdapter) owner.updateAdapter).updateAll(db, notes);
                break;
            default:
                ((EntityWriteAdapter) owner.writeAdapter).writeAll(db, notes);
                break;
        }
        // Always null; the action is run only for its effect on the database.
        return null;
    }
}
