/*
 * Applies one batch of dua entries to the given SQLiteConnection and returns null. Kind 0 passes
 * the entries to the EntityUpdateAdapter in the owner's tertiary slot, and any other kind passes
 * them to the ColumnInfoFactory in its secondary slot.
 */
package app.dao.welverex;

import app.bridge.EntityUpdateAdapter;
import app.data.query.ColumnInfoFactory;
import app.model4.DuaEntry;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

public final class TaskRunner implements Function1 {

    public final int kind;
    public final ComponentHolder owner;
    public final DuaEntry[] tasks;

    public TaskRunner(ComponentHolder holder, DuaEntry[] entries, int kind) {
        this.kind = kind;
        this.owner = holder;
        this.tasks = entries;
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        SQLiteConnection database = (SQLiteConnection) o;
        switch (kind) {
            case 0:
                ((EntityUpdateAdapter) this.owner.tertiary).handleMultiple(database, this.tasks);
                break;
            default:
                ((ColumnInfoFactory) this.owner.secondary).insert(database, this.tasks);
                break;
        }
        return null;
    }
}
