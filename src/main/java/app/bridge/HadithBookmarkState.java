/*
 * Reads hadith rows into maps keyed by row id, and also builds the tajweed letter tile binding.
 * Each loader takes a LongSparseArray whose keys are the wanted ids. prepareIn builds an IN query
 * with one bound parameter per key. The loader then steps through the result and writes rows back
 * into that same array. Single-row loaders (Book, Kitab) replace a key's value; list loaders
 * (Reference, HadithNote) append to the list already stored under a content id. The caller's array
 * is therefore the result, and the loaders use none of the instance fields.
 */
package app.bridge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.collection.LongSparseArray;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;

import app.model.HadithNote;
import app.model.Kitab;
import app.model.Reference2;
import app.model.Surah;

/**
 * One class for several small roles, all created with kind 0:
 * the hadith database's reference DAO (HadithDatabase_Impl sets database and updateAdapter; the
 * bookmarked-content query loads the rows' books, kitabs and references through loadBooks,
 * loadKitabs and loadReferences), the hadith note view model's state (source: the note DAO,
 * liveData: its query), the notifications screen's binding (first: enable button, second: list)
 * and the tajweed letter tile's binding (root, rootView, imgLetter).
 */
public final class HadithBookmarkState implements kd.NameSelectionListener {
    /**
     * Only stored; nothing in this class branches on it.
     */
    public final int kind;
    /**
     * Untyped slots that each role fills as it needs; a state used only for loading can leave them
     * all null.
     */
    public Object database;
    public Object updateAdapter;
    public Object source;
    public Object liveData;
    public Object first;
    public Object second;
    public Object root;
    public Object rootView;
    public Object imgLetter;

    public HadithBookmarkState(int kind) {
        this.kind = kind;
    }

    /** The note view model's source (the hadith note DAO), as the note screens name it. */
    public Object getDao() { return source; }

    /** The letter tile: a RelativeLayout holding the letter's image. */
    public static HadithBookmarkState inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot false keeps the tile out of parent; parent only supplies layout parameters.
        View view = inflater.inflate(R.layout.item_tajweed_letter_tile, parent, false);
        // The search skips the inflated root and looks only among its descendants, so imgLetter
        // must be a child of the tile.
        ImageView image = (ImageView) ViewFinder.findChildViewById(R.id.imgLetter, view);
        // A layout without imgLetter fails at once with the id's resource name instead of yielding
        // a binding with a null image.
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.imgLetter));
        }
        HadithBookmarkState binding = new HadithBookmarkState(0);
        // The cast requires the layout's root to be a RelativeLayout; root and rootView then hold
        // the same view.
        binding.root = (RelativeLayout) view;
        binding.rootView = view;
        binding.imgLetter = image;
        return binding;
    }

    /** Fills each key of books with its Book row (null when none). */
    public void loadBooks(SQLiteConnection db, LongSparseArray<Surah> books) {
        // With no keys prepareIn returns null, no query runs, and the array stays as given.
        SQLiteStatement statement = prepareIn(db, "SELECT * FROM Book WHERE id IN (", books);
        if (statement == null) {
            return;
        }
        try {
            // Column indexes are looked up by name once before stepping; a missing column throws
            // instead of reading the wrong field.
            int id = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int number = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "number");
            int engName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "engName");
            int arabicName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "arabicName");
            while (statement.step()) {
                long key = statement.getLong(id);
                // Rows whose id is not a key are skipped; a key with no matching row keeps the
                // value it already held.
                if (books.containsKey(key)) {
                    // Book rows become Surah objects; number is narrowed to int, and a NULL name
                    // column becomes null through text.
                    Surah book = new Surah((int) statement.getLong(number), text(statement, engName), text(statement, arabicName));
                    // The constructor takes no id, so it is set from the key afterwards.
                    book.setId((int) key);
                    books.put(key, book);
                }
            }
        } finally {
            // finally closes the statement even when a column lookup or step throws.
            statement.close();
        }
    }

    /** Fills each key of kitabs with its Kitab row (null when none). */
    public void loadKitabs(SQLiteConnection db, LongSparseArray<Kitab> kitabs) {
        SQLiteStatement statement = prepareIn(db, "SELECT * FROM Kitab WHERE id IN (", kitabs);
        if (statement == null) {
            return;
        }
        try {
            int id = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int number = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "number");
            int index = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "index");
            int engName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "engName");
            int arabicName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "arabicName");
            int bookId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bookId");
            while (statement.step()) {
                long key = statement.getLong(id);
                // Same rule as loadBooks: only ids among the keys are stored, replacing the
                // placeholder value.
                if (kitabs.containsKey(key)) {
                    Kitab kitab = new Kitab((int) statement.getLong(number), (int) statement.getLong(index),
                            text(statement, engName), text(statement, arabicName), (int) statement.getLong(bookId));
                    kitab.setId((int) key);
                    kitabs.put(key, kitab);
                }
            }
        } finally {
            statement.close();
        }
    }

    /** Adds to each content id's list the Reference rows that point at it. */
    public void loadReferences(SQLiteConnection db, LongSparseArray<ArrayList<Reference2>> references) {
        // Keys here are content ids, not Reference ids, so one key can match many rows.
        SQLiteStatement statement = prepareIn(db, "SELECT * FROM Reference WHERE contentId IN (", references);
        if (statement == null) {
            return;
        }
        try {
            int id = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int title = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int text = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "text");
            int contentId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contentId");
            while (statement.step()) {
                // The list must already sit in the array under its content id; ids without a list
                // are ignored. Rows are appended, so loading twice duplicates them.
                ArrayList<Reference2> list = references.get(statement.getLong(contentId));
                if (list != null) {
                    Reference2 reference = new Reference2(text(statement, title), text(statement, text), statement.getLong(contentId));
                    reference.setId((int) statement.getLong(id));
                    list.add(reference);
                }
            }
        } finally {
            statement.close();
        }
    }

    /** The Content queries' names for the loaders above (kd.AdStateListener). */
    @Override
    public void attachBooks(SQLiteConnection db, LongSparseArray books) {
        // Passes the raw array straight to the typed loader.
        loadBooks(db, books);
    }

    @Override
    public void attachReferences(SQLiteConnection db, LongSparseArray references) {
        loadReferences(db, references);
    }

    @Override
    public void fetchRelatedEntries(SQLiteConnection db, LongSparseArray kitabs) {
        // The related entries are Kitab rows keyed by kitab id.
        loadKitabs(db, kitabs);
    }

    /** Adds to each content id's list the HadithNote rows written on it. */
    @Override
    public void attachHadithNotes(SQLiteConnection db, LongSparseArray hadithNotes) {
        // Same list-append pattern as loadReferences, keyed by content id.
        SQLiteStatement statement = prepareIn(db, "SELECT * FROM HadithNote WHERE contentId IN (", hadithNotes);
        if (statement == null) {
            return;
        }
        try {
            int id = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int dateTime = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateTime");
            int title = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int desc = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "desc");
            int contentId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contentId");
            while (statement.step()) {
                // The array is raw here, so this cast is unchecked; callers must store
                // ArrayList<HadithNote> values under each content id.
                ArrayList<HadithNote> list = (ArrayList<HadithNote>) hadithNotes.get(statement.getLong(contentId));
                if (list != null) {
                    // dateTime is passed on as stored text; contentId is narrowed to int here,
                    // while Reference2 keeps it as long.
                    HadithNote note = new HadithNote(text(statement, dateTime), text(statement, title), text(statement, desc), (int) statement.getLong(contentId));
                    note.setId((int) statement.getLong(id));
                    list.add(note);
                }
            }
        } finally {
            statement.close();
        }
    }

    /** The query with one bound parameter per key, or null when there are no keys. */
    private static SQLiteStatement prepareIn(SQLiteConnection db, String head, LongSparseArray<?> keys) {
        int size = keys.size();
        if (size == 0) {
            return null;
        }
        // For three keys the SQL becomes head followed by "?,?,?)".
        StringBuilder sql = new StringBuilder(head);
        for (int i = 0; i < size; i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        SQLiteStatement statement = db.prepare(sql.append(")").toString());
        for (int i = 0; i < size; i++) {
            // SQLite parameters count from 1, so the key at index i binds to parameter i + 1.
            statement.bindLong(i + 1, keys.keyAt(i));
        }
        return statement;
    }

    private static String text(SQLiteStatement statement, int column) {
        // A NULL column is checked before getText so it always comes back as null.
        return statement.isNull(column) ? null : statement.getText(column);
    }
}
