/*
 * Runs one of two SELECTs over the Content table for a bookId and kitabId and turns each row into
 * a ContentWithNotes that holds the row's Content plus its references and hadith notes. invoke
 * first steps through the rows and registers each non-null id as a key in two KeyLookup maps. It
 * then resets the statement, hands those maps with the same connection to the listener's
 * fetchReferences and fetchHadithNotes, and steps through the rows again to build the items. Both
 * query kinds keep this order of steps; they differ only in whether the SQL filters on isHeader.
 */
package app.bridge;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.room.util.SQLiteStatementUtil;

import com.selsavel.android.muslimandquranpro.data.model.hadith.Content;

import en.DatabaseAction;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kd.NameSelectionListener;

import app.model.ContentWithNotes;

import t.KeyLookup;

import java.util.ArrayList;

/**
 * The hadith content queries of a kitab, kind 0 with its header rows and kind 1 without, as
 * ContentQueryFunction(bookId, kitabId, kind, dao) in the content screen. The two int fields are
 * the bookId and kitabId query arguments.
 */
public final class ContentLoadCallback implements DatabaseAction {
    /**
     * Picks the switch branch in invoke: 0 and 1 run a query, and any other value makes invoke
     * return null without touching the connection.
     */
    public final int kind;
    /**
     * Cast to NameSelectionListener by both query branches, which call its fetchReferences and
     * fetchHadithNotes; an object of another type fails with a ClassCastException once invoke runs
     * a query.
     */
    public final Object target;
    /**
     * Bound to the first placeholder with bindLong, so the int is widened to a long before SQLite
     * compares it with the bookId column.
     */
    public final int bookIdOrPosition;
    /**
     * Bound to the second placeholder, the one after kitabId = in each SQL string.
     */
    public final int kitabIdOrWidth;

    /**
     * Arguments arrive in a different order from the fields: the first two ints are the query
     * values and the third is the kind, so new ContentLoadCallback(3, 12, 1, dao) runs the
     * isHeader = 0 query with bookId 3 and kitabId 12.
     */
    public ContentLoadCallback(int i, int i2, int i3, Object obj) {
        this.kind = i3;
        this.target = obj;
        this.bookIdOrPosition = i;
        this.kitabIdOrWidth = i2;
    }

    /**
     * Returns a new ArrayList of ContentWithNotes, one per row in the order the statement yields
     * them, or an empty list when no row matches; the connection cast throws for an argument that
     * is not a SQLiteConnection.
     */
    @Override // en.DatabaseAction
    public final Object invoke(Object _connection) {
        // The argument is the Room connection the query runs on.
        switch (this.kind) {
            case 0: {
                final NameSelectionListener dao_1 = (NameSelectionListener) this.target;
                final SQLiteConnection connection_1 = (SQLiteConnection) _connection;
                // Matches header and non-header rows alike, and with no ORDER BY the list follows
                // whatever row order SQLite returns.
                final String _sql_1 = "SELECT * FROM Content WHERE bookId = ? AND kitabId = ?";
                // The prepared statement is the only resource this branch opens; the finally block
                // below closes it whether the branch returns or throws.
                final SQLiteStatement _stmt_1 = connection_1.prepare(_sql_1);
                ArrayList _collectionResult_1;
                try {
                    // Placeholders are 1-based: index 1 takes bookId and index 2 takes kitabId,
                    // matching their order in the SQL.
                    int _argIndex_1 = 1;
                    _stmt_1.bindLong(_argIndex_1, bookIdOrPosition);
                    _argIndex_1 = 2;
                    _stmt_1.bindLong(_argIndex_1, kitabIdOrWidth);
                    // From here the same variable no longer holds a placeholder index but the
                    // result column index of id; every later read of the id, in both passes, goes
                    // through it.
                    _argIndex_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "id");
                    // Each lookup resolves a column by name in the SELECT * result and throws when
                    // the column is absent, so a table lacking any of these twenty columns fails
                    // before a single row is read.
                    int _cursorIndexOfNumber_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "number");
                    int _cursorIndexOfIndex_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "index");
                    int _cursorIndexOfAbIndex_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "abIndex");
                    int _cursorIndexOfEngName_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "engName");
                    int _cursorIndexOfArabicName_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "arabicName");
                    int _cursorIndexOfArabicInfo_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "arabicInfo");
                    int _cursorIndexOfEngInfo_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "engInfo");
                    int _cursorIndexOfNarratedBy_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "narratedBy");
                    int _cursorIndexOfTranslationNarratedBy_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "translationNarratedBy");
                    int _cursorIndexOfEngText_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "engText");
                    int _cursorIndexOfArabicText_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "arabicText");
                    int _cursorIndexOfTranslationText_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "translationText");
                    int _cursorIndexOfTranslationCode_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "translationCode");
                    int _cursorIndexOfIsTranslated_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "isTranslated");
                    int _cursorIndexOfIsHeader_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "isHeader");
                    int _cursorIndexOfIsBookmarked_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "isBookmarked");
                    int _cursorIndexOfBookmarkDateTime_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "bookmarkDateTime");
                    int _cursorIndexOfBookId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "bookId");
                    int _cursorIndexOfKitabId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "kitabId");
                    // Both maps are keyed by the content id as a Long, and the lists stored under
                    // those keys are what the items later receive as references and hadith notes.
                    final KeyLookup referencesMap_1 = new KeyLookup();
                    final KeyLookup notesMap_1 = new KeyLookup();
                    // First pass: collect the content ids whose relations must be loaded
                    while (_stmt_1.step()) {
                        Long _tmpKey_1;
                        // A NULL id gives no key, so such a row registers nothing here and later
                        // gets fresh empty lists.
                        if (_stmt_1.isNull(_argIndex_1)) {
                            _tmpKey_1 = null;
                        } else {
                            _tmpKey_1 = Long.valueOf(_stmt_1.getLong(_argIndex_1));
                        }
                        if (_tmpKey_1 != null) {
                            // The containsKey check keeps a single list per id, so if the same id
                            // came back on two rows both items would later share that one list.
                            if (!referencesMap_1.containsKey(_tmpKey_1)) {
                                final ArrayList _tmpRelation_1 = new ArrayList();
                                referencesMap_1.put(_tmpKey_1, _tmpRelation_1);
                            }
                        }
                        // The id is read again for the notes map under the same null rule, so both
                        // maps end up with the same key set.
                        Long _tmpKey_2;
                        if (_stmt_1.isNull(_argIndex_1)) {
                            _tmpKey_2 = null;
                        } else {
                            _tmpKey_2 = Long.valueOf(_stmt_1.getLong(_argIndex_1));
                        }
                        if (_tmpKey_2 != null) {
                            if (!notesMap_1.containsKey(_tmpKey_2)) {
                                ArrayList _tmpRelation_1_1 = new ArrayList();
                                notesMap_1.put(_tmpKey_2, _tmpRelation_1_1);
                            }
                        }
                    }
                    // Rewinds the statement so the second loop sees the same rows again; the bound
                    // bookId and kitabId stay in place because a reset does not clear bindings.
                    _stmt_1.reset();
                    // Called once per map after every id is known rather than once per row, on the
                    // same connection as the main query; both calls must finish before the second
                    // pass reads the lists out of the maps.
                    dao_1.fetchReferences(connection_1, referencesMap_1);
                    dao_1.fetchHadithNotes(connection_1, notesMap_1);
                    _collectionResult_1 = new ArrayList();
                    // Second pass: builds one item per row, in the same row order as the first
                    // pass.
                    while (_stmt_1.step()) {
                        Content _tmpEntity_1;
                        // Only a row whose twenty columns are all NULL yields a null content; a
                        // single non-NULL column is enough to build a full Content, with the other
                        // columns read by the rules below.
                        if (_stmt_1.isNull(_argIndex_1) && _stmt_1.isNull(_cursorIndexOfNumber_1) && _stmt_1.isNull(_cursorIndexOfIndex_1) && _stmt_1.isNull(_cursorIndexOfAbIndex_1) && _stmt_1.isNull(_cursorIndexOfEngName_1) && _stmt_1.isNull(_cursorIndexOfArabicName_1) && _stmt_1.isNull(_cursorIndexOfArabicInfo_1) && _stmt_1.isNull(_cursorIndexOfEngInfo_1) && _stmt_1.isNull(_cursorIndexOfNarratedBy_1) && _stmt_1.isNull(_cursorIndexOfTranslationNarratedBy_1) && _stmt_1.isNull(_cursorIndexOfEngText_1) && _stmt_1.isNull(_cursorIndexOfArabicText_1) && _stmt_1.isNull(_cursorIndexOfTranslationText_1) && _stmt_1.isNull(_cursorIndexOfTranslationCode_1) && _stmt_1.isNull(_cursorIndexOfIsTranslated_1) && _stmt_1.isNull(_cursorIndexOfIsHeader_1) && _stmt_1.isNull(_cursorIndexOfIsBookmarked_1) && _stmt_1.isNull(_cursorIndexOfBookmarkDateTime_1) && _stmt_1.isNull(_cursorIndexOfBookId_1) && _stmt_1.isNull(_cursorIndexOfKitabId_1)) {
                            _tmpEntity_1 = null;
                        } else {
                            Content _v_1 = new Content();
                            // id, index and bookId are read as plain ints, so a NULL there becomes
                            // 0, while number, abIndex and kitabId keep NULL as a null Integer;
                            // each (int) cast keeps only the low 32 bits, so a stored value beyond
                            // the int range wraps.
                            _v_1.setId((int) _stmt_1.getLong(_argIndex_1));
                            Integer tmpNumber_1 = _stmt_1.isNull(_cursorIndexOfNumber_1) ? null : Integer.valueOf((int) _stmt_1.getLong(_cursorIndexOfNumber_1));
                            _v_1.setNumber(tmpNumber_1);
                            _v_1.setIndex((int) _stmt_1.getLong(_cursorIndexOfIndex_1));
                            tmpNumber_1 = _stmt_1.isNull(_cursorIndexOfAbIndex_1) ? null : Integer.valueOf((int) _stmt_1.getLong(_cursorIndexOfAbIndex_1));
                            _v_1.setAbIndex(tmpNumber_1);
                            // Text columns map NULL to null and otherwise take the stored text
                            // unchanged.
                            String tmpEngName_1 = _stmt_1.isNull(_cursorIndexOfEngName_1) ? null : _stmt_1.getText(_cursorIndexOfEngName_1);
                            _v_1.setEngName(tmpEngName_1);
                            String tmpArabicName_1 = _stmt_1.isNull(_cursorIndexOfArabicName_1) ? null : _stmt_1.getText(_cursorIndexOfArabicName_1);
                            _v_1.setArabicName(tmpArabicName_1);
                            String tmpArabicInfo_1 = _stmt_1.isNull(_cursorIndexOfArabicInfo_1) ? null : _stmt_1.getText(_cursorIndexOfArabicInfo_1);
                            _v_1.setArabicInfo(tmpArabicInfo_1);
                            String tmpEngInfo_1 = _stmt_1.isNull(_cursorIndexOfEngInfo_1) ? null : _stmt_1.getText(_cursorIndexOfEngInfo_1);
                            _v_1.setEngInfo(tmpEngInfo_1);
                            String tmpNarratedBy_1 = _stmt_1.isNull(_cursorIndexOfNarratedBy_1) ? null : _stmt_1.getText(_cursorIndexOfNarratedBy_1);
                            _v_1.setNarratedBy(tmpNarratedBy_1);
                            String tmpTranslationNarratedBy_1 = _stmt_1.isNull(_cursorIndexOfTranslationNarratedBy_1) ? null : _stmt_1.getText(_cursorIndexOfTranslationNarratedBy_1);
                            _v_1.setTranslationNarratedBy(tmpTranslationNarratedBy_1);
                            String tmpEngText_1 = _stmt_1.isNull(_cursorIndexOfEngText_1) ? null : _stmt_1.getText(_cursorIndexOfEngText_1);
                            _v_1.setEngText(tmpEngText_1);
                            String tmpArabicText_1 = _stmt_1.isNull(_cursorIndexOfArabicText_1) ? null : _stmt_1.getText(_cursorIndexOfArabicText_1);
                            _v_1.setArabicText(tmpArabicText_1);
                            String tmpTranslationText_1 = _stmt_1.isNull(_cursorIndexOfTranslationText_1) ? null : _stmt_1.getText(_cursorIndexOfTranslationText_1);
                            _v_1.setTranslationText(tmpTranslationText_1);
                            String tmpTranslationCode_1 = _stmt_1.isNull(_cursorIndexOfTranslationCode_1) ? null : _stmt_1.getText(_cursorIndexOfTranslationCode_1);
                            _v_1.setTranslationCode(tmpTranslationCode_1);
                            // Flags are true for any non-zero value, so 1 and 2 both give true,
                            // and a NULL reads as 0 and gives false.
                            boolean bl = (int) _stmt_1.getLong(_cursorIndexOfIsTranslated_1) != 0;
                            _v_1.setTranslated(bl);
                            bl = (int) _stmt_1.getLong(_cursorIndexOfIsHeader_1) != 0;
                            _v_1.setHeader(bl);
                            bl = (int) _stmt_1.getLong(_cursorIndexOfIsBookmarked_1) != 0;
                            _v_1.setBookmarked(bl);
                            String tmpBookmarkDateTime_1 = _stmt_1.isNull(_cursorIndexOfBookmarkDateTime_1) ? null : _stmt_1.getText(_cursorIndexOfBookmarkDateTime_1);
                            _v_1.setBookmarkDateTime(tmpBookmarkDateTime_1);
                            _v_1.setBookId((int) _stmt_1.getLong(_cursorIndexOfBookId_1));
                            tmpNumber_1 = _stmt_1.isNull(_cursorIndexOfKitabId_1) ? null : Integer.valueOf((int) _stmt_1.getLong(_cursorIndexOfKitabId_1));
                            _v_1.setKitabId(tmpNumber_1);
                            _tmpEntity_1 = _v_1;
                        }
                        Long _tmpKey_3;
                        if (_stmt_1.isNull(_argIndex_1)) {
                            _tmpKey_3 = null;
                        } else {
                            _tmpKey_3 = Long.valueOf(_stmt_1.getLong(_argIndex_1));
                        }
                        // With a non-null id the list is the one stored under that id in the first
                        // pass; with a null id the item gets a new empty list that no other item
                        // holds.
                        final ArrayList _tmpAllRelation_1 = _tmpKey_3 != null ? (ArrayList) referencesMap_1.get(_tmpKey_3) : new ArrayList();
                        Long _tmpKey_4;
                        if (_stmt_1.isNull(_argIndex_1)) {
                            _tmpKey_4 = null;
                        } else {
                            _tmpKey_4 = Long.valueOf(_stmt_1.getLong(_argIndex_1));
                        }
                        final ArrayList _tmpAllRelation_1_1 = _tmpKey_4 != null ? (ArrayList) notesMap_1.get(_tmpKey_4) : new ArrayList();
                        // Each item is added even when its content is null, so the list size
                        // equals the number of rows stepped.
                        final ContentWithNotes _item_2 = new ContentWithNotes();
                        _item_2.content = _tmpEntity_1;
                        _item_2.references = _tmpAllRelation_1;
                        _item_2.hadithNotes = _tmpAllRelation_1_1;
                        _collectionResult_1.add(_item_2);
                    }
                } finally {
                    // Runs on the normal exit and on any exception from binding, column lookup,
                    // the fetch calls or row reading, so the statement is closed before control
                    // leaves the branch.
                    _stmt_1.close();
                }
                // This class keeps no reference to the list it returns.
                return _collectionResult_1;
            }
            case 1: {
                final NameSelectionListener dao_2 = (NameSelectionListener) this.target;
                final SQLiteConnection connection_2 = (SQLiteConnection) _connection;
                // Adds isHeader = 0, so only rows whose flag is exactly 0 come back; a row with
                // isHeader NULL or any non-zero value is left out, even though the mapping below
                // would read NULL as false.
                final String _sql_2 = "SELECT * FROM Content WHERE isHeader = 0 AND bookId = ? AND kitabId = ?";
                final SQLiteStatement _stmt_2 = connection_2.prepare(_sql_2);
                ArrayList _collectionResult_2;
                try {
                    // Binding mirrors kind 0: index 1 gets bookId and index 2 gets kitabId, the
                    // isHeader condition being a literal in the SQL rather than a placeholder.
                    int _argIndex_2 = 1;
                    _stmt_2.bindLong(_argIndex_2, bookIdOrPosition);
                    _argIndex_2 = 2;
                    _stmt_2.bindLong(_argIndex_2, kitabIdOrWidth);
                    // As in kind 0, the placeholder counter is reused from here as the id column
                    // index.
                    _argIndex_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "id");
                    int _cursorIndexOfNumber_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "number");
                    int _cursorIndexOfIndex_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "index");
                    int _cursorIndexOfAbIndex_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "abIndex");
                    int _cursorIndexOfEngName_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "engName");
                    int _cursorIndexOfArabicName_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "arabicName");
                    int _cursorIndexOfArabicInfo_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "arabicInfo");
                    int _cursorIndexOfEngInfo_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "engInfo");
                    int _cursorIndexOfNarratedBy_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "narratedBy");
                    int _cursorIndexOfTranslationNarratedBy_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "translationNarratedBy");
                    int _cursorIndexOfEngText_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "engText");
                    int _cursorIndexOfArabicText_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "arabicText");
                    int _cursorIndexOfTranslationText_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "translationText");
                    int _cursorIndexOfTranslationCode_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "translationCode");
                    int _cursorIndexOfIsTranslated_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "isTranslated");
                    int _cursorIndexOfIsHeader_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "isHeader");
                    int _cursorIndexOfIsBookmarked_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "isBookmarked");
                    int _cursorIndexOfBookmarkDateTime_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "bookmarkDateTime");
                    int _cursorIndexOfBookId_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "bookId");
                    int _cursorIndexOfKitabId_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "kitabId");
                    // Same two-map setup as kind 0, but the ids come only from the rows the
                    // isHeader filter lets through, so relations are requested for those ids
                    // alone.
                    final KeyLookup referencesMap_2 = new KeyLookup();
                    final KeyLookup notesMap_2 = new KeyLookup();
                    // First pass: collect the content ids whose relations must be loaded
                    while (_stmt_2.step()) {
                        Long _tmpKey_9;
                        if (_stmt_2.isNull(_argIndex_2)) {
                            _tmpKey_9 = null;
                        } else {
                            _tmpKey_9 = Long.valueOf(_stmt_2.getLong(_argIndex_2));
                        }
                        if (_tmpKey_9 != null) {
                            if (!referencesMap_2.containsKey(_tmpKey_9)) {
                                final ArrayList _tmpRelation_2 = new ArrayList();
                                referencesMap_2.put(_tmpKey_9, _tmpRelation_2);
                            }
                        }
                        Long _tmpKey_10;
                        if (_stmt_2.isNull(_argIndex_2)) {
                            _tmpKey_10 = null;
                        } else {
                            _tmpKey_10 = Long.valueOf(_stmt_2.getLong(_argIndex_2));
                        }
                        if (_tmpKey_10 != null) {
                            if (!notesMap_2.containsKey(_tmpKey_10)) {
                                ArrayList _tmpRelation_2_1 = new ArrayList();
                                notesMap_2.put(_tmpKey_10, _tmpRelation_2_1);
                            }
                        }
                    }
                    // Bindings survive the reset, so the second loop repeats the same filtered
                    // query.
                    _stmt_2.reset();
                    // The listener calls match kind 0 and must come before the second loop, which
                    // reads the lists out of these maps.
                    dao_2.fetchReferences(connection_2, referencesMap_2);
                    dao_2.fetchHadithNotes(connection_2, notesMap_2);
                    _collectionResult_2 = new ArrayList();
                    while (_stmt_2.step()) {
                        Content _tmpEntity_2;
                        // The all-NULL test and each column rule below are the same as in kind 0,
                        // so a change to the Content mapping has to be made in both branches to
                        // keep the two lists alike.
                        if (_stmt_2.isNull(_argIndex_2) && _stmt_2.isNull(_cursorIndexOfNumber_2) && _stmt_2.isNull(_cursorIndexOfIndex_2) && _stmt_2.isNull(_cursorIndexOfAbIndex_2) && _stmt_2.isNull(_cursorIndexOfEngName_2) && _stmt_2.isNull(_cursorIndexOfArabicName_2) && _stmt_2.isNull(_cursorIndexOfArabicInfo_2) && _stmt_2.isNull(_cursorIndexOfEngInfo_2) && _stmt_2.isNull(_cursorIndexOfNarratedBy_2) && _stmt_2.isNull(_cursorIndexOfTranslationNarratedBy_2) && _stmt_2.isNull(_cursorIndexOfEngText_2) && _stmt_2.isNull(_cursorIndexOfArabicText_2) && _stmt_2.isNull(_cursorIndexOfTranslationText_2) && _stmt_2.isNull(_cursorIndexOfTranslationCode_2) && _stmt_2.isNull(_cursorIndexOfIsTranslated_2) && _stmt_2.isNull(_cursorIndexOfIsHeader_2) && _stmt_2.isNull(_cursorIndexOfIsBookmarked_2) && _stmt_2.isNull(_cursorIndexOfBookmarkDateTime_2) && _stmt_2.isNull(_cursorIndexOfBookId_2) && _stmt_2.isNull(_cursorIndexOfKitabId_2)) {
                            _tmpEntity_2 = null;
                        } else {
                            Content _v_2 = new Content();
                            _v_2.setId((int) _stmt_2.getLong(_argIndex_2));
                            Integer tmpNumber_2 = _stmt_2.isNull(_cursorIndexOfNumber_2) ? null : Integer.valueOf((int) _stmt_2.getLong(_cursorIndexOfNumber_2));
                            _v_2.setNumber(tmpNumber_2);
                            _v_2.setIndex((int) _stmt_2.getLong(_cursorIndexOfIndex_2));
                            tmpNumber_2 = _stmt_2.isNull(_cursorIndexOfAbIndex_2) ? null : Integer.valueOf((int) _stmt_2.getLong(_cursorIndexOfAbIndex_2));
                            _v_2.setAbIndex(tmpNumber_2);
                            String tmpEngName_2 = _stmt_2.isNull(_cursorIndexOfEngName_2) ? null : _stmt_2.getText(_cursorIndexOfEngName_2);
                            _v_2.setEngName(tmpEngName_2);
                            String tmpArabicName_2 = _stmt_2.isNull(_cursorIndexOfArabicName_2) ? null : _stmt_2.getText(_cursorIndexOfArabicName_2);
                            _v_2.setArabicName(tmpArabicName_2);
                            String tmpArabicInfo_2 = _stmt_2.isNull(_cursorIndexOfArabicInfo_2) ? null : _stmt_2.getText(_cursorIndexOfArabicInfo_2);
                            _v_2.setArabicInfo(tmpArabicInfo_2);
                            String tmpEngInfo_2 = _stmt_2.isNull(_cursorIndexOfEngInfo_2) ? null : _stmt_2.getText(_cursorIndexOfEngInfo_2);
                            _v_2.setEngInfo(tmpEngInfo_2);
                            String tmpNarratedBy_2 = _stmt_2.isNull(_cursorIndexOfNarratedBy_2) ? null : _stmt_2.getText(_cursorIndexOfNarratedBy_2);
                            _v_2.setNarratedBy(tmpNarratedBy_2);
                            String tmpTranslationNarratedBy_2 = _stmt_2.isNull(_cursorIndexOfTranslationNarratedBy_2) ? null : _stmt_2.getText(_cursorIndexOfTranslationNarratedBy_2);
                            _v_2.setTranslationNarratedBy(tmpTranslationNarratedBy_2);
                            String tmpEngText_2 = _stmt_2.isNull(_cursorIndexOfEngText_2) ? null : _stmt_2.getText(_cursorIndexOfEngText_2);
                            _v_2.setEngText(tmpEngText_2);
                            String tmpArabicText_2 = _stmt_2.isNull(_cursorIndexOfArabicText_2) ? null : _stmt_2.getText(_cursorIndexOfArabicText_2);
                            _v_2.setArabicText(tmpArabicText_2);
                            String tmpTranslationText_2 = _stmt_2.isNull(_cursorIndexOfTranslationText_2) ? null : _stmt_2.getText(_cursorIndexOfTranslationText_2);
                            _v_2.setTranslationText(tmpTranslationText_2);
                            String tmpTranslationCode_2 = _stmt_2.isNull(_cursorIndexOfTranslationCode_2) ? null : _stmt_2.getText(_cursorIndexOfTranslationCode_2);
                            _v_2.setTranslationCode(tmpTranslationCode_2);
                            boolean bl2 = (int) _stmt_2.getLong(_cursorIndexOfIsTranslated_2) != 0;
                            _v_2.setTranslated(bl2);
                            // The SQL only returns rows with isHeader = 0, so this reads 0 and
                            // every Content from this kind has its header flag set to false.
                            bl2 = (int) _stmt_2.getLong(_cursorIndexOfIsHeader_2) != 0;
                            _v_2.setHeader(bl2);
                            bl2 = (int) _stmt_2.getLong(_cursorIndexOfIsBookmarked_2) != 0;
                            _v_2.setBookmarked(bl2);
                            String tmpBookmarkDateTime_2 = _stmt_2.isNull(_cursorIndexOfBookmarkDateTime_2) ? null : _stmt_2.getText(_cursorIndexOfBookmarkDateTime_2);
                            _v_2.setBookmarkDateTime(tmpBookmarkDateTime_2);
                            _v_2.setBookId((int) _stmt_2.getLong(_cursorIndexOfBookId_2));
                            tmpNumber_2 = _stmt_2.isNull(_cursorIndexOfKitabId_2) ? null : Integer.valueOf((int) _stmt_2.getLong(_cursorIndexOfKitabId_2));
                            _v_2.setKitabId(tmpNumber_2);
                            _tmpEntity_2 = _v_2;
                        }
                        Long _tmpKey_12;
                        if (_stmt_2.isNull(_argIndex_2)) {
                            _tmpKey_12 = null;
                        } else {
                            _tmpKey_12 = Long.valueOf(_stmt_2.getLong(_argIndex_2));
                        }
                        // Lookups follow kind 0: a non-null id takes the list stored under it in
                        // the first pass, and a null id takes a new empty list.
                        final ArrayList _tmpAllRelation_2 = _tmpKey_12 != null ? (ArrayList) referencesMap_2.get(_tmpKey_12) : new ArrayList();
                        Long _tmpKey_14;
                        if (_stmt_2.isNull(_argIndex_2)) {
                            _tmpKey_14 = null;
                        } else {
                            _tmpKey_14 = Long.valueOf(_stmt_2.getLong(_argIndex_2));
                        }
                        final ArrayList _tmpAllRelation_2_1 = _tmpKey_14 != null ? (ArrayList) notesMap_2.get(_tmpKey_14) : new ArrayList();
                        final ContentWithNotes _item_3 = new ContentWithNotes();
                        _item_3.content = _tmpEntity_2;
                        _item_3.references = _tmpAllRelation_2;
                        _item_3.hadithNotes = _tmpAllRelation_2_1;
                        // One item per filtered row, so a kitab whose rows are all headers gives
                        // an empty list.
                        _collectionResult_2.add(_item_3);
                    }
                } finally {
                    // Closes the statement on every exit from this branch, as in kind 0.
                    _stmt_2.close();
                }
                return _collectionResult_2;
            }
            default:
                // The PDF viewer's page sizing, merged into this class, is left out (README).
                return null;
        }
    }
}
