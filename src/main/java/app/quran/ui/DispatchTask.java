/*
 * A function applied to a database connection that writes the held notes through one of the
 * target's adapters. For mode 0 the adapter is cast to ColumnInfoFactory, and for any other mode
 * to EntityUpdateAdapter; invoke always returns null.
 */
package app.quran.ui;

import com.selsavel.android.muslimandquranpro.data.model.quran.Note;

import kotlin.jvm.functions.Function1;

import app.bridge.EntityUpdateAdapter;
import app.data.query.ColumnInfoFactory;
import androidx.sqlite.SQLiteConnection;

public final class DispatchTask implements Function1 {
    public final int mode;

    public final Note[] items;
    public final ItemHolder target;

    /**
     * The mode is fixed at construction, so one instance always takes the same branch.
     */
    public DispatchTask(ItemHolder target, Note[] items, int mode) {
        this.mode = mode;
        this.target = target;
        this.items = items;
    }

    // mode 0 hands the notes to the secondary adapter, any other mode to the tertiary one
    @Override
    public final Object invoke(Object database) {
        switch (this.mode) {
            case 0:
                ((ColumnInfoFactory) this.target.secondary).insert((SQLiteConnection) database, this.items);
                break;
            default:
                ((EntityUpdateAdapter) this.target.tertiary).handleMultiple((SQLiteConnection) database, this.items);
                break;
        }
        return null;
    }
}
