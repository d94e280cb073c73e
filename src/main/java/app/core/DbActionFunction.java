package app.core;

import androidx.sqlite.SQLiteConnection;

import app.data.query.ColumnInfoFactory;
import app.model.dua.DuaEntry;
import app.bridge.EntityUpdateAdapter;

import kotlin.jvm.functions.Function1;

/**
 * Runs one batch operation over notes against the connection passed to invoke. owner, the mood
 * notes DAO, supplies both adapters: its insert adapter in second and its update adapter in third.
 */
public final class DbActionFunction implements Function1 {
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
        SQLiteConnection db = (SQLiteConnection) o;
        switch (kind) {
            case 0:
                ((EntityUpdateAdapter) owner.third).handleMultiple(db, notes);
                break;
            default:
                ((ColumnInfoFactory) owner.second).insert(db, notes);
                break;
        }
        // Always null; the action is run only for its effect on the database.
        return null;
    }
}
