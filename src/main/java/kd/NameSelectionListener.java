package kd;

import androidx.collection.LongSparseArray;
import androidx.sqlite.SQLiteConnection;

/**
 * The hadith database's relation loaders that the Content queries (AdStateListener) call between
 * their two passes over the rows, each filling what the lookup keeps under every book or content
 * id. The database's reference DAO, app.bridge.HadithBookmarkState, is the one that loads them.
 */
public interface NameSelectionListener {
    void attachBooks(SQLiteConnection db, LongSparseArray books);

    void attachReferences(SQLiteConnection db, LongSparseArray references);

    void attachHadithNotes(SQLiteConnection db, LongSparseArray hadithNotes);

    /** attachReferences under the name the kitab content query (app.bridge.ContentLoadCallback) calls. */
    default void fetchReferences(SQLiteConnection db, LongSparseArray references) {
        attachReferences(db, references);
    }

    /** attachHadithNotes under the name the kitab content query calls. */
    default void fetchHadithNotes(SQLiteConnection db, LongSparseArray hadithNotes) {
        attachHadithNotes(db, hadithNotes);
    }

    /** attachBooks under the name the relation loaders' batches (app.bridge.DispatchCallback kind 1) call. */
    default void fetchRelatedItems(SQLiteConnection db, LongSparseArray books) {
        attachBooks(db, books);
    }

    /** The kitab rows by id, as DispatchCallback kind 2 loads them. */
    void fetchRelatedEntries(SQLiteConnection db, LongSparseArray kitabs);
}
