/*
 * Routes one relation-loading call to a NameSelectionListener over a fixed SQLiteConnection,
 * passing on the KeyLookup that invoke receives. kind picks the method: 0 calls fetchReferences, 1
 * fetchRelatedItems, 2 fetchRelatedEntries and any other value fetchHadithNotes, and every branch
 * returns Unit.INSTANCE.
 */
package app.bridge;

import en.DatabaseAction;
import androidx.sqlite.SQLiteConnection;
import kd.NameSelectionListener;
import kotlin.Unit;
import t.KeyLookup;

public final class DispatchCallback implements DatabaseAction {
    public final int kind;
    public final NameSelectionListener listener;
    public final SQLiteConnection connection;

    public DispatchCallback(NameSelectionListener nameSelectionListener, SQLiteConnection sqlDatabase, int i) {
        this.kind = i;
        this.listener = nameSelectionListener;
        this.connection = sqlDatabase;
    }

    @Override // en.DatabaseAction
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.listener.fetchReferences(this.connection, (KeyLookup) obj);
                return Unit.INSTANCE;
            case 1:
                this.listener.fetchRelatedItems(this.connection, (KeyLookup) obj);
                return Unit.INSTANCE;
            case 2:
                this.listener.fetchRelatedEntries(this.connection, (KeyLookup) obj);
                return Unit.INSTANCE;
            // The catch-all branch: a kind of 3, of -1 or of any other unmatched value calls
            // fetchHadithNotes.
            default:
                this.listener.fetchHadithNotes(this.connection, (KeyLookup) obj);
                return Unit.INSTANCE;
        }
    }
}
