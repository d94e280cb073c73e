package app.dao.impl;

import androidx.collection.LongSparseArray;

import kotlin.Unit;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Runs one ItemSearchBinding loader against the stored database. arg0 must be the LongSparseArray to fill.
 */
public final class PrefetchTask implements Function1 {

    // 0: loads stickers, otherwise: loads text boxes
    public final int kind;
    public final ItemSearchBinding dao;
    public final SQLiteConnection database;
    public PrefetchTask(ItemSearchBinding dao, SQLiteConnection database, int kind) {
        this.kind = kind; this.dao = dao; this.database = database;
    }
    @Override
    public Object invoke(Object arg0) {
        switch (this.kind) {
            case 0:
                this.dao.loadStickers(this.database, (LongSparseArray) arg0);
                break;
            default:
                this.dao.loadTextBoxes(this.database, (LongSparseArray) arg0);
                break;
        }
        // Returns Unit.INSTANCE because loading only fills arg0.
        return Unit.INSTANCE;
    }
}
