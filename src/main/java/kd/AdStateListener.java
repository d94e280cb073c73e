/*
 * Loads rows of the Content table over a given SQLite connection and shapes them into result
 * objects, with the query picked by an integer selector fixed at construction. Selectors 0 and 1
 * both filter on abIndex and build one result from the first row. Selector 0 pairs that row's
 * Content with a Surah looked up by bookId, and selector 1 pairs it with lists of references and
 * hadith notes keyed by id. Selector 2 filters on bookId, any other selector also requires
 * isHeader = 0, and both return a list with one entry per row. Each query reads its rows twice: a
 * first pass gathers keys into KeyLookup maps, the dao's attach methods receive those maps, and
 * after a reset a second pass builds results from the rows and the maps.
 */
package kd;

import androidx.room.util.SQLiteStatementUtil;
import com.selsavel.android.muslimandquranpro.data.model.hadith.Content;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.model.BookContent;
import app.model.ContentWithNotes;
import app.model.Surah;
import t.KeyLookup;

import java.util.ArrayList;
import java.util.List;

/**
 * Works as a one-argument function whose argument is the open connection and whose return value is
 * the query result. The three fields are final and set only in the constructor, so one instance
 * runs the same query with the same bound value on every call. invoke casts its argument to
 * SQLiteConnection without a check, so passing anything else throws ClassCastException before any
 * SQL runs.
 */
public final class AdStateListener implements Function1 {
    // selects which Content query invoke() runs
    public final int queryType;
    /**
     * Supplies attachBooks, attachReferences and attachHadithNotes. invoke calls them between its
     * two passes, passing the connection and the key lookups it built, and the second pass then
     * reads related values back out of those same lookups.
     */
    public final NameSelectionListener dao;
    // abIndex or bookId bound into the query
    public final int key;

    /**
     * Arguments arrive as (dao, key, queryType) but the fields are assigned type first. Swapping
     * the two ints gives a different query or bound value with no error. For example, (dao, 2, 7)
     * runs the default isHeader query bound to bookId 2, while (dao, 7, 2) runs the bookId list
     * query for bookId 7.
     */
    public AdStateListener(NameSelectionListener nameSelectionListener, int key, int queryType) {
        this.queryType = queryType;
        this.dao = nameSelectionListener;
        this.key = key;
    }

    /**
     * Dispatches on queryType. Case 0 returns a BookContent or null, and case 1 returns a
     * ContentWithNotes or null. Case 2 and every other value return a List of ContentWithNotes,
     * which is empty when no row matches. Each branch prepares its own statement and closes it in
     * a finally block. Every branch returns from inside its try, so no case falls through into the
     * next one.
     */
    @Override
    public final Object invoke(Object obj) {
        // Any value other than 0, 1 or 2, negative values included, reaches the default branch and
        // its header-excluding query.
        switch (this.queryType) {
            case 0:
                int i0 = this.key;
                SQLiteConnection _connection0 = (SQLiteConnection) obj;
                NameSelectionListener this$00 = this.dao;
                // A row whose abIndex is NULL never matches, because NULL = ? is not true in SQL.
                // Such rows are never seen by either pass.
                String _sql0 = "SELECT * FROM Content WHERE abIndex = ?";
                // The statement is prepared before the try, so a failure here leaves nothing to
                // close. Everything after this point is covered by the finally block.
                SQLiteStatement _stmt0 = _connection0.prepare(_sql0);
                try {
                    // bindLong widens the int key, so 12 binds as 12L. Parameter positions start
                    // at 1, matching the single placeholder in the SQL.
                    _stmt0.bindLong(1, i0);
                    // Column positions are resolved by name once, before any row is read, so both
                    // row passes use plain integer indexes. getColumnIndexOrThrow throws when a
                    // name is absent from the result, and the finally block still closes the
                    // statement in that case.
                    final int _columnIndexOfId0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "id");
                    final int _columnIndexOfNumber0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "number");
                    final int _columnIndexOfIndex0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "index");
                    final int _columnIndexOfAbIndex0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "abIndex");
                    final int _columnIndexOfEngName0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "engName");
                    final int _columnIndexOfArabicName0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "arabicName");
                    final int _columnIndexOfArabicInfo0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "arabicInfo");
                    final int _columnIndexOfEngInfo0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "engInfo");
                    final int _columnIndexOfNarratedBy0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "narratedBy");
                    final int _columnIndexOfTranslationNarratedBy0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "translationNarratedBy");
                    final int _columnIndexOfEngText0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "engText");
                    final int _columnIndexOfArabicText0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "arabicText");
                    final int _columnIndexOfTranslationText0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "translationText");
                    final int _columnIndexOfTranslationCode0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "translationCode");
                    final int _columnIndexOfTranslated0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "isTranslated");
                    final int _columnIndexOfHeader0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "isHeader");
                    final int _columnIndexOfBookmarked0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "isBookmarked");
                    final int _columnIndexOfBookmarkDateTime0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "bookmarkDateTime");
                    final int _columnIndexOfBookId0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "bookId");
                    final int _columnIndexOfAutoId0 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt0, "kitabId");
                    // Keyed by bookId, with every value starting as null. attachBooks receives the
                    // whole lookup, and the second pass expects to find each Surah stored under
                    // its bookId.
                    final KeyLookup _collectionBook = new KeyLookup();
                    // First pass over all matching rows. It gathers only distinct bookIds and
                    // builds no objects. Two rows with bookId 4 store null under 4 twice, which
                    // leaves a single entry.
                    while (_stmt0.step()) {
                        final Long _tmpKey_8;
                        if (_stmt0.isNull(_columnIndexOfBookId0)) {
                            _tmpKey_8 = null;
                        } else {
                            _tmpKey_8 = _stmt0.getLong(_columnIndexOfBookId0);
                        }
                        // A row with a NULL bookId adds no key, so that row later gets a null
                        // book.
                        if (_tmpKey_8 != null) {
                            _collectionBook.put(_tmpKey_8, null);
                        }
                    }
                    // Rewinds the statement so the next step starts again at the first matching
                    // row. Without it, the exhausted statement would report no row and the method
                    // would return null. The bound abIndex stays in place, because SQLite's reset
                    // does not clear bindings.
                    _stmt0.reset();
                    // Runs after the first pass, which is the only place the key set is built, and
                    // before the second pass reads books back out of the lookup.
                    this$00.attachBooks(_connection0, _collectionBook);
                    final BookContent _result0;
                    // Only one row is stepped, even when several rows share the abIndex. No ORDER
                    // BY is given, so SQLite decides which row comes first. When no row matches at
                    // all, the result is null rather than an empty BookContent.
                    if (_stmt0.step()) {
                        final Content _tmpContent0;
                        // A Content is built unless all twenty columns are NULL. A single non-NULL
                        // column, such as isHeader holding 0, is enough to create the object. Only
                        // a fully NULL row leaves content null.
                        if (_stmt0.isNull(_columnIndexOfId0) && _stmt0.isNull(_columnIndexOfNumber0) && _stmt0.isNull(_columnIndexOfIndex0) && _stmt0.isNull(_columnIndexOfAbIndex0) && _stmt0.isNull(_columnIndexOfEngName0) && _stmt0.isNull(_columnIndexOfArabicName0) && _stmt0.isNull(_columnIndexOfArabicInfo0) && _stmt0.isNull(_columnIndexOfEngInfo0) && _stmt0.isNull(_columnIndexOfNarratedBy0) && _stmt0.isNull(_columnIndexOfTranslationNarratedBy0) && _stmt0.isNull(_columnIndexOfEngText0) && _stmt0.isNull(_columnIndexOfArabicText0) && _stmt0.isNull(_columnIndexOfTranslationText0) && _stmt0.isNull(_columnIndexOfTranslationCode0) && _stmt0.isNull(_columnIndexOfTranslated0) && _stmt0.isNull(_columnIndexOfHeader0) && _stmt0.isNull(_columnIndexOfBookmarked0) && _stmt0.isNull(_columnIndexOfBookmarkDateTime0) && _stmt0.isNull(_columnIndexOfBookId0) && _stmt0.isNull(_columnIndexOfAutoId0)) {
                            _tmpContent0 = null;
                        } else {
                            _tmpContent0 = new Content();
                            final int _tmp_40;
                            // id is read with no NULL check and narrowed to int. SQLite reads a
                            // NULL as 0. A stored value above Integer.MAX_VALUE keeps only its low
                            // 32 bits, so 4294967297 becomes 1.
                            _tmp_40 = (int) (_stmt0.getLong(_columnIndexOfId0));
                            _tmpContent0.setId(_tmp_40);
                            final Integer _tmp_41;
                            // number is nullable: a NULL column gives a null Integer rather than
                            // 0, unlike id and index.
                            if (_stmt0.isNull(_columnIndexOfNumber0)) {
                                _tmp_41 = null;
                            } else {
                                _tmp_41 = (int) (_stmt0.getLong(_columnIndexOfNumber0));
                            }
                            _tmpContent0.setNumber(_tmp_41);
                            final int _tmp_42;
                            // index has no NULL check, like id, so a NULL index would be set as 0.
                            _tmp_42 = (int) (_stmt0.getLong(_columnIndexOfIndex0));
                            _tmpContent0.setIndex(_tmp_42);
                            final Integer _tmp_43;
                            if (_stmt0.isNull(_columnIndexOfAbIndex0)) {
                                _tmp_43 = null;
                            } else {
                                _tmp_43 = (int) (_stmt0.getLong(_columnIndexOfAbIndex0));
                            }
                            _tmpContent0.setAbIndex(_tmp_43);
                            final String _tmp_44;
                            // Every text column follows this pattern: a NULL column becomes a null
                            // String, and otherwise getText returns the stored text.
                            if (_stmt0.isNull(_columnIndexOfEngName0)) {
                                _tmp_44 = null;
                            } else {
                                _tmp_44 = _stmt0.getText(_columnIndexOfEngName0);
                            }
                            _tmpContent0.setEngName(_tmp_44);
                            final String _tmp_45;
                            if (_stmt0.isNull(_columnIndexOfArabicName0)) {
                                _tmp_45 = null;
                            } else {
                                _tmp_45 = _stmt0.getText(_columnIndexOfArabicName0);
                            }
                            _tmpContent0.setArabicName(_tmp_45);
                            final String _tmp_46;
                            if (_stmt0.isNull(_columnIndexOfArabicInfo0)) {
                                _tmp_46 = null;
                            } else {
                                _tmp_46 = _stmt0.getText(_columnIndexOfArabicInfo0);
                            }
                            _tmpContent0.setArabicInfo(_tmp_46);
                            final String _tmp_47;
                            if (_stmt0.isNull(_columnIndexOfEngInfo0)) {
                                _tmp_47 = null;
                            } else {
                                _tmp_47 = _stmt0.getText(_columnIndexOfEngInfo0);
                            }
                            _tmpContent0.setEngInfo(_tmp_47);
                            final String _tmp_48;
                            if (_stmt0.isNull(_columnIndexOfNarratedBy0)) {
                                _tmp_48 = null;
                            } else {
                                _tmp_48 = _stmt0.getText(_columnIndexOfNarratedBy0);
                            }
                            _tmpContent0.setNarratedBy(_tmp_48);
                            final String _tmp_49;
                            if (_stmt0.isNull(_columnIndexOfTranslationNarratedBy0)) {
                                _tmp_49 = null;
                            } else {
                                _tmp_49 = _stmt0.getText(_columnIndexOfTranslationNarratedBy0);
                            }
                            _tmpContent0.setTranslationNarratedBy(_tmp_49);
                            final String _tmp_50;
                            if (_stmt0.isNull(_columnIndexOfEngText0)) {
                                _tmp_50 = null;
                            } else {
                                _tmp_50 = _stmt0.getText(_columnIndexOfEngText0);
                            }
                            _tmpContent0.setEngText(_tmp_50);
                            final String _tmp_51;
                            if (_stmt0.isNull(_columnIndexOfArabicText0)) {
                                _tmp_51 = null;
                            } else {
                                _tmp_51 = _stmt0.getText(_columnIndexOfArabicText0);
                            }
                            _tmpContent0.setArabicText(_tmp_51);
                            final String _tmp_52;
                            if (_stmt0.isNull(_columnIndexOfTranslationText0)) {
                                _tmp_52 = null;
                            } else {
                                _tmp_52 = _stmt0.getText(_columnIndexOfTranslationText0);
                            }
                            _tmpContent0.setTranslationText(_tmp_52);
                            final String _tmp_53;
                            if (_stmt0.isNull(_columnIndexOfTranslationCode0)) {
                                _tmp_53 = null;
                            } else {
                                _tmp_53 = _stmt0.getText(_columnIndexOfTranslationCode0);
                            }
                            _tmpContent0.setTranslationCode(_tmp_53);
                            final boolean _tmp_54;
                            // Flags are stored as integers, and any non-zero value is true: 1 or 2
                            // give true, 0 gives false. The long is narrowed to int before the
                            // test, so 4294967296 narrows to 0 and reads as false.
                            _tmp_54 = (int) (_stmt0.getLong(_columnIndexOfTranslated0)) != 0;
                            _tmpContent0.setTranslated(_tmp_54);
                            final boolean _tmp_55;
                            _tmp_55 = (int) (_stmt0.getLong(_columnIndexOfHeader0)) != 0;
                            _tmpContent0.setHeader(_tmp_55);
                            final boolean _tmp_56;
                            _tmp_56 = (int) (_stmt0.getLong(_columnIndexOfBookmarked0)) != 0;
                            _tmpContent0.setBookmarked(_tmp_56);
                            final String _tmp_57;
                            if (_stmt0.isNull(_columnIndexOfBookmarkDateTime0)) {
                                _tmp_57 = null;
                            } else {
                                _tmp_57 = _stmt0.getText(_columnIndexOfBookmarkDateTime0);
                            }
                            _tmpContent0.setBookmarkDateTime(_tmp_57);
                            final int _tmp_58;
                            // bookId is read here without a NULL check. A row with a NULL bookId
                            // therefore gets 0 in its Content, while its book below stays null.
                            _tmp_58 = (int) (_stmt0.getLong(_columnIndexOfBookId0));
                            _tmpContent0.setBookId(_tmp_58);
                            final Integer _tmp_59;
                            // kitabId keeps NULL as a null Integer and is passed to setKitabId.
                            if (_stmt0.isNull(_columnIndexOfAutoId0)) {
                                _tmp_59 = null;
                            } else {
                                _tmp_59 = (int) (_stmt0.getLong(_columnIndexOfAutoId0));
                            }
                            _tmpContent0.setKitabId(_tmp_59);
                        }
                        final Surah _tmpBook;
                        final Long _tmpKey_9;
                        // The bookId is read again from the current row, this time as a nullable
                        // key for the lookup filled around attachBooks.
                        if (_stmt0.isNull(_columnIndexOfBookId0)) {
                            _tmpKey_9 = null;
                        } else {
                            _tmpKey_9 = _stmt0.getLong(_columnIndexOfBookId0);
                        }
                        if (_tmpKey_9 != null) {
                            // A key missing from the lookup, or one still holding the null stored
                            // in the first pass, yields a null book. The cast assumes any non-null
                            // value under the key is a Surah; any other type throws
                            // ClassCastException.
                            _tmpBook = (Surah) _collectionBook.get(_tmpKey_9);
                        } else {
                            _tmpBook = null;
                        }
                        // The wrapper is built even when content is null, so a non-null
                        // BookContent can still carry a null content.
                        final BookContent _item0 = new BookContent();
                        _item0.content = _tmpContent0;
                        _item0.book = _tmpBook;
                        _result0 = _item0;
                    } else {
                        _result0 = null;
                    }
                    // Returning inside the try still runs the finally block, so the statement is
                    // closed before the caller receives the result.
                    return _result0;
                } finally {
                    _stmt0.close();
                }
            // Runs the same abIndex query as case 0. Here the related data is keyed by the row's
            // id rather than its bookId, and it is held in two lookups: one for references and one
            // for hadith notes.
            case 1:
                int i = this.key;
                SQLiteConnection _connection = (SQLiteConnection) obj;
                NameSelectionListener this$0 = this.dao;
                String _sql = "SELECT * FROM Content WHERE abIndex = ?";
                SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    _stmt.bindLong(1, i);
                    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
                    final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
                    final int _columnIndexOfAbIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "abIndex");
                    final int _columnIndexOfEngName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engName");
                    final int _columnIndexOfArabicName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arabicName");
                    final int _columnIndexOfArabicInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arabicInfo");
                    final int _columnIndexOfEngInfo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engInfo");
                    final int _columnIndexOfNarratedBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "narratedBy");
                    final int _columnIndexOfTranslationNarratedBy = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationNarratedBy");
                    final int _columnIndexOfEngText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "engText");
                    final int _columnIndexOfArabicText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arabicText");
                    final int _columnIndexOfTranslationText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationText");
                    final int _columnIndexOfTranslationCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationCode");
                    final int _columnIndexOfTranslated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTranslated");
                    final int _columnIndexOfHeader = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHeader");
                    final int _columnIndexOfBookmarked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBookmarked");
                    final int _columnIndexOfBookmarkDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkDateTime");
                    final int _columnIndexOfBookId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookId");
                    final int _columnIndexOfAutoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "kitabId");
                    // Each lookup maps a Content id to a list. The empty lists are created in the
                    // first pass, so every registered id already has a list when the attach calls
                    // receive the lookups.
                    final KeyLookup _collectionReferences = new KeyLookup();
                    final KeyLookup _collectionHadithNotes = new KeyLookup();
                    // First pass: for each distinct non-NULL id, one empty list goes into each
                    // lookup.
                    while (_stmt.step()) {
                        final Long _tmpKey;
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _stmt.getLong(_columnIndexOfId);
                        }
                        if (_tmpKey != null) {
                            // The containsKey check keeps the first list for an id. Two rows with
                            // id 9 therefore share one list, rather than the second put replacing
                            // it.
                            if (!_collectionReferences.containsKey(_tmpKey)) {
                                _collectionReferences.put(_tmpKey, new ArrayList<>());
                            }
                        }
                        // id is read again for the second lookup. The two lookups get separate
                        // list objects, so references and notes never share one list.
                        final Long _tmpKey_1;
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpKey_1 = null;
                        } else {
                            _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
                        }
                        if (_tmpKey_1 != null) {
                            if (!_collectionHadithNotes.containsKey(_tmpKey_1)) {
                                _collectionHadithNotes.put(_tmpKey_1, new ArrayList<>());
                            }
                        }
                    }
                    // Rewinds before the attach calls, as in case 0, so the next step starts at
                    // the first row with the bound abIndex still in place.
                    _stmt.reset();
                    // Both attach calls get the connection and the full id set from the first
                    // pass. The second pass only reads lists back out of the two lookups.
                    this$0.attachReferences(_connection, _collectionReferences);
                    this$0.attachHadithNotes(_connection, _collectionHadithNotes);
                    final ContentWithNotes _result;
                    // Only the first row becomes the result. No row at all gives null, not a
                    // wrapper with empty lists.
                    if (_stmt.step()) {
                        final Content _tmpContent;
                        // Uses the same all-NULL test as case 0. A row with any non-NULL column,
                        // including id, yields a Content.
                        if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfNumber) && _stmt.isNull(_columnIndexOfIndex) && _stmt.isNull(_columnIndexOfAbIndex) && _stmt.isNull(_columnIndexOfEngName) && _stmt.isNull(_columnIndexOfArabicName) && _stmt.isNull(_columnIndexOfArabicInfo) && _stmt.isNull(_columnIndexOfEngInfo) && _stmt.isNull(_columnIndexOfNarratedBy) && _stmt.isNull(_columnIndexOfTranslationNarratedBy) && _stmt.isNull(_columnIndexOfEngText) && _stmt.isNull(_columnIndexOfArabicText) && _stmt.isNull(_columnIndexOfTranslationText) && _stmt.isNull(_columnIndexOfTranslationCode) && _stmt.isNull(_columnIndexOfTranslated) && _stmt.isNull(_columnIndexOfHeader) && _stmt.isNull(_columnIndexOfBookmarked) && _stmt.isNull(_columnIndexOfBookmarkDateTime) && _stmt.isNull(_columnIndexOfBookId) && _stmt.isNull(_columnIndexOfAutoId)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = new Content();
                            final int _tmp;
                            // id plays two roles here. It is narrowed to int for setId, while the
                            // lookups below are keyed with the full long value read from the same
                            // column.
                            _tmp = (int) (_stmt.getLong(_columnIndexOfId));
                            _tmpContent.setId(_tmp);
                            final Integer _tmp_1;
                            if (_stmt.isNull(_columnIndexOfNumber)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = (int) (_stmt.getLong(_columnIndexOfNumber));
                            }
                            _tmpContent.setNumber(_tmp_1);
                            final int _tmp_2;
                            // index has no NULL check, so a NULL reads as 0.
                            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIndex));
                            _tmpContent.setIndex(_tmp_2);
                            final Integer _tmp_3;
                            if (_stmt.isNull(_columnIndexOfAbIndex)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = (int) (_stmt.getLong(_columnIndexOfAbIndex));
                            }
                            _tmpContent.setAbIndex(_tmp_3);
                            final String _tmp_4;
                            if (_stmt.isNull(_columnIndexOfEngName)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _stmt.getText(_columnIndexOfEngName);
                            }
                            _tmpContent.setEngName(_tmp_4);
                            final String _tmp_5;
                            if (_stmt.isNull(_columnIndexOfArabicName)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _stmt.getText(_columnIndexOfArabicName);
                            }
                            _tmpContent.setArabicName(_tmp_5);
                            final String _tmp_6;
                            if (_stmt.isNull(_columnIndexOfArabicInfo)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _stmt.getText(_columnIndexOfArabicInfo);
                            }
                            _tmpContent.setArabicInfo(_tmp_6);
                            final String _tmp_7;
                            if (_stmt.isNull(_columnIndexOfEngInfo)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _stmt.getText(_columnIndexOfEngInfo);
                            }
                            _tmpContent.setEngInfo(_tmp_7);
                            final String _tmp_8;
                            if (_stmt.isNull(_columnIndexOfNarratedBy)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _stmt.getText(_columnIndexOfNarratedBy);
                            }
                            _tmpContent.setNarratedBy(_tmp_8);
                            final String _tmp_9;
                            if (_stmt.isNull(_columnIndexOfTranslationNarratedBy)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _stmt.getText(_columnIndexOfTranslationNarratedBy);
                            }
                            _tmpContent.setTranslationNarratedBy(_tmp_9);
                            final String _tmp_10;
                            if (_stmt.isNull(_columnIndexOfEngText)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _stmt.getText(_columnIndexOfEngText);
                            }
                            _tmpContent.setEngText(_tmp_10);
                            final String _tmp_11;
                            if (_stmt.isNull(_columnIndexOfArabicText)) {
                                _tmp_11 = null;
                            } else {
                                _tmp_11 = _stmt.getText(_columnIndexOfArabicText);
                            }
                            _tmpContent.setArabicText(_tmp_11);
                            final String _tmp_12;
                            if (_stmt.isNull(_columnIndexOfTranslationText)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = _stmt.getText(_columnIndexOfTranslationText);
                            }
                            _tmpContent.setTranslationText(_tmp_12);
                            final String _tmp_13;
                            if (_stmt.isNull(_columnIndexOfTranslationCode)) {
                                _tmp_13 = null;
                            } else {
                                _tmp_13 = _stmt.getText(_columnIndexOfTranslationCode);
                            }
                            _tmpContent.setTranslationCode(_tmp_13);
                            final boolean _tmp_14;
                            // isTranslated, isHeader and isBookmarked each become a boolean by
                            // comparing the narrowed value with 0.
                            _tmp_14 = (int) (_stmt.getLong(_columnIndexOfTranslated)) != 0;
                            _tmpContent.setTranslated(_tmp_14);
                            final boolean _tmp_15;
                            _tmp_15 = (int) (_stmt.getLong(_columnIndexOfHeader)) != 0;
                            _tmpContent.setHeader(_tmp_15);
                            final boolean _tmp_16;
                            _tmp_16 = (int) (_stmt.getLong(_columnIndexOfBookmarked)) != 0;
                            _tmpContent.setBookmarked(_tmp_16);
                            final String _tmp_17;
                            if (_stmt.isNull(_columnIndexOfBookmarkDateTime)) {
                                _tmp_17 = null;
                            } else {
                                _tmp_17 = _stmt.getText(_columnIndexOfBookmarkDateTime);
                            }
                            _tmpContent.setBookmarkDateTime(_tmp_17);
                            final int _tmp_18;
                            // bookId is set without a NULL check. This branch does not use bookId
                            // for any lookup.
                            _tmp_18 = (int) (_stmt.getLong(_columnIndexOfBookId));
                            _tmpContent.setBookId(_tmp_18);
                            final Integer _tmp_19;
                            if (_stmt.isNull(_columnIndexOfAutoId)) {
                                _tmp_19 = null;
                            } else {
                                _tmp_19 = (int) (_stmt.getLong(_columnIndexOfAutoId));
                            }
                            _tmpContent.setKitabId(_tmp_19);
                        }
                        final ArrayList _tmpReferencesCollection;
                        final Long _tmpKey_2;
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpKey_2 = null;
                        } else {
                            _tmpKey_2 = _stmt.getLong(_columnIndexOfId);
                        }
                        if (_tmpKey_2 != null) {
                            // A row with a non-NULL id gets the same list object that sits in the
                            // lookup, so whatever the attach call left in it is what the caller
                            // sees. The cast assumes the value stored under the key is an
                            // ArrayList.
                            _tmpReferencesCollection = (ArrayList) _collectionReferences.get(_tmpKey_2);
                        } else {
                            // A NULL id cannot key the lookups, so that row gets a new empty list
                            // that no attach call ever saw.
                            _tmpReferencesCollection = new ArrayList<>();
                        }
                        final ArrayList _tmpHadithNotesCollection;
                        final Long _tmpKey_3;
                        if (_stmt.isNull(_columnIndexOfId)) {
                            _tmpKey_3 = null;
                        } else {
                            _tmpKey_3 = _stmt.getLong(_columnIndexOfId);
                        }
                        if (_tmpKey_3 != null) {
                            _tmpHadithNotesCollection = (ArrayList) _collectionHadithNotes.get(_tmpKey_3);
                        } else {
                            _tmpHadithNotesCollection = new ArrayList<>();
                        }
                        // The wrapper holds the Content and both lists together. content can be
                        // null only in the all-NULL case above.
                        final ContentWithNotes _item = new ContentWithNotes();
                        _item.content = _tmpContent;
                        _item.references = _tmpReferencesCollection;
                        _item.hadithNotes = _tmpHadithNotesCollection;
                        _result = _item;
                    } else {
                        _result = null;
                    }
                    // The finally block closes the statement after this return value is computed.
                    return _result;
                } finally {
                    _stmt.close();
                }
            // Filters by bookId instead of abIndex and keeps every matching row, returning a list.
            // An unmatched bookId returns an empty list, never null.
            case 2:
                int i2 = this.key;
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                NameSelectionListener this$02 = this.dao;
                String _sql2 = "SELECT * FROM Content WHERE bookId = ?";
                SQLiteStatement _stmt2 = _connection2.prepare(_sql2);
                try {
                    // The int key is bound as bookId; no other parameter exists in this query.
                    _stmt2.bindLong(1, i2);
                    final int _columnIndexOfId2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "id");
                    final int _columnIndexOfNumber2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "number");
                    final int _columnIndexOfIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "index");
                    final int _columnIndexOfAbIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "abIndex");
                    final int _columnIndexOfEngName2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "engName");
                    final int _columnIndexOfArabicName2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "arabicName");
                    final int _columnIndexOfArabicInfo2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "arabicInfo");
                    final int _columnIndexOfEngInfo2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "engInfo");
                    final int _columnIndexOfNarratedBy2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "narratedBy");
                    final int _columnIndexOfTranslationNarratedBy2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "translationNarratedBy");
                    final int _columnIndexOfEngText2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "engText");
                    final int _columnIndexOfArabicText2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "arabicText");
                    final int _columnIndexOfTranslationText2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "translationText");
                    final int _columnIndexOfTranslationCode2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "translationCode");
                    final int _columnIndexOfTranslated2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "isTranslated");
                    final int _columnIndexOfHeader2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "isHeader");
                    final int _columnIndexOfBookmarked2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "isBookmarked");
                    final int _columnIndexOfBookmarkDateTime2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "bookmarkDateTime");
                    final int _columnIndexOfBookId2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "bookId");
                    final int _columnIndexOfAutoId2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "kitabId");
                    // The lookups are created fresh on each call, so data from an earlier invoke
                    // never mixes into this one.
                    final KeyLookup _collectionReferences_1 = new KeyLookup();
                    final KeyLookup _collectionHadithNotes_1 = new KeyLookup();
                    // The first pass registers one empty list per distinct id in each lookup,
                    // exactly as in case 1.
                    while (_stmt2.step()) {
                        final Long _tmpKey_4;
                        if (_stmt2.isNull(_columnIndexOfId2)) {
                            _tmpKey_4 = null;
                        } else {
                            _tmpKey_4 = _stmt2.getLong(_columnIndexOfId2);
                        }
                        if (_tmpKey_4 != null) {
                            // Duplicate ids keep the list already stored, so rows sharing an id
                            // will share their reference and note lists.
                            if (!_collectionReferences_1.containsKey(_tmpKey_4)) {
                                _collectionReferences_1.put(_tmpKey_4, new ArrayList<>());
                            }
                        }
                        final Long _tmpKey_5;
                        if (_stmt2.isNull(_columnIndexOfId2)) {
                            _tmpKey_5 = null;
                        } else {
                            _tmpKey_5 = _stmt2.getLong(_columnIndexOfId2);
                        }
                        if (_tmpKey_5 != null) {
                            if (!_collectionHadithNotes_1.containsKey(_tmpKey_5)) {
                                _collectionHadithNotes_1.put(_tmpKey_5, new ArrayList<>());
                            }
                        }
                    }
                    // Rewinds so the list loop below revisits every matching row from the start,
                    // with the bookId binding kept.
                    _stmt2.reset();
                    // Both attach calls run after the full id set is known and before any
                    // ContentWithNotes is built.
                    this$02.attachReferences(_connection2, _collectionReferences_1);
                    this$02.attachHadithNotes(_connection2, _collectionHadithNotes_1);
                    // The list keeps the row order of the second pass, and its size equals the
                    // number of matching rows. Two rows with id 9 give two entries that share the
                    // same reference list and the same note list.
                    final List<ContentWithNotes> _result_1 = new ArrayList<ContentWithNotes>();
                    // Second pass: every row, not just the first, becomes an entry.
                    while (_stmt2.step()) {
                        final Content _tmpContent2;
                        // A fully NULL row still adds an entry; only its content is null.
                        if (_stmt2.isNull(_columnIndexOfId2) && _stmt2.isNull(_columnIndexOfNumber2) && _stmt2.isNull(_columnIndexOfIndex2) && _stmt2.isNull(_columnIndexOfAbIndex2) && _stmt2.isNull(_columnIndexOfEngName2) && _stmt2.isNull(_columnIndexOfArabicName2) && _stmt2.isNull(_columnIndexOfArabicInfo2) && _stmt2.isNull(_columnIndexOfEngInfo2) && _stmt2.isNull(_columnIndexOfNarratedBy2) && _stmt2.isNull(_columnIndexOfTranslationNarratedBy2) && _stmt2.isNull(_columnIndexOfEngText2) && _stmt2.isNull(_columnIndexOfArabicText2) && _stmt2.isNull(_columnIndexOfTranslationText2) && _stmt2.isNull(_columnIndexOfTranslationCode2) && _stmt2.isNull(_columnIndexOfTranslated2) && _stmt2.isNull(_columnIndexOfHeader2) && _stmt2.isNull(_columnIndexOfBookmarked2) && _stmt2.isNull(_columnIndexOfBookmarkDateTime2) && _stmt2.isNull(_columnIndexOfBookId2) && _stmt2.isNull(_columnIndexOfAutoId2)) {
                            _tmpContent2 = null;
                        } else {
                            _tmpContent2 = new Content();
                            final int _tmp_20;
                            // id is narrowed as elsewhere. A stored id of 2147483648 becomes
                            // -2147483648 in the Content, while the lookup key below keeps
                            // 2147483648.
                            _tmp_20 = (int) (_stmt2.getLong(_columnIndexOfId2));
                            _tmpContent2.setId(_tmp_20);
                            final Integer _tmp_21;
                            // number stays nullable; a NULL gives a null Integer.
                            if (_stmt2.isNull(_columnIndexOfNumber2)) {
                                _tmp_21 = null;
                            } else {
                                _tmp_21 = (int) (_stmt2.getLong(_columnIndexOfNumber2));
                            }
                            _tmpContent2.setNumber(_tmp_21);
                            final int _tmp_22;
                            _tmp_22 = (int) (_stmt2.getLong(_columnIndexOfIndex2));
                            _tmpContent2.setIndex(_tmp_22);
                            final Integer _tmp_23;
                            if (_stmt2.isNull(_columnIndexOfAbIndex2)) {
                                _tmp_23 = null;
                            } else {
                                _tmp_23 = (int) (_stmt2.getLong(_columnIndexOfAbIndex2));
                            }
                            _tmpContent2.setAbIndex(_tmp_23);
                            final String _tmp_24;
                            if (_stmt2.isNull(_columnIndexOfEngName2)) {
                                _tmp_24 = null;
                            } else {
                                _tmp_24 = _stmt2.getText(_columnIndexOfEngName2);
                            }
                            _tmpContent2.setEngName(_tmp_24);
                            final String _tmp_25;
                            if (_stmt2.isNull(_columnIndexOfArabicName2)) {
                                _tmp_25 = null;
                            } else {
                                _tmp_25 = _stmt2.getText(_columnIndexOfArabicName2);
                            }
                            _tmpContent2.setArabicName(_tmp_25);
                            final String _tmp_26;
                            if (_stmt2.isNull(_columnIndexOfArabicInfo2)) {
                                _tmp_26 = null;
                            } else {
                                _tmp_26 = _stmt2.getText(_columnIndexOfArabicInfo2);
                            }
                            _tmpContent2.setArabicInfo(_tmp_26);
                            final String _tmp_27;
                            if (_stmt2.isNull(_columnIndexOfEngInfo2)) {
                                _tmp_27 = null;
                            } else {
                                _tmp_27 = _stmt2.getText(_columnIndexOfEngInfo2);
                            }
                            _tmpContent2.setEngInfo(_tmp_27);
                            final String _tmp_28;
                            if (_stmt2.isNull(_columnIndexOfNarratedBy2)) {
                                _tmp_28 = null;
                            } else {
                                _tmp_28 = _stmt2.getText(_columnIndexOfNarratedBy2);
                            }
                            _tmpContent2.setNarratedBy(_tmp_28);
                            final String _tmp_29;
                            if (_stmt2.isNull(_columnIndexOfTranslationNarratedBy2)) {
                                _tmp_29 = null;
                            } else {
                                _tmp_29 = _stmt2.getText(_columnIndexOfTranslationNarratedBy2);
                            }
                            _tmpContent2.setTranslationNarratedBy(_tmp_29);
                            final String _tmp_30;
                            if (_stmt2.isNull(_columnIndexOfEngText2)) {
                                _tmp_30 = null;
                            } else {
                                _tmp_30 = _stmt2.getText(_columnIndexOfEngText2);
                            }
                            _tmpContent2.setEngText(_tmp_30);
                            final String _tmp_31;
                            if (_stmt2.isNull(_columnIndexOfArabicText2)) {
                                _tmp_31 = null;
                            } else {
                                _tmp_31 = _stmt2.getText(_columnIndexOfArabicText2);
                            }
                            _tmpContent2.setArabicText(_tmp_31);
                            final String _tmp_32;
                            if (_stmt2.isNull(_columnIndexOfTranslationText2)) {
                                _tmp_32 = null;
                            } else {
                                _tmp_32 = _stmt2.getText(_columnIndexOfTranslationText2);
                            }
                            _tmpContent2.setTranslationText(_tmp_32);
                            final String _tmp_33;
                            if (_stmt2.isNull(_columnIndexOfTranslationCode2)) {
                                _tmp_33 = null;
                            } else {
                                _tmp_33 = _stmt2.getText(_columnIndexOfTranslationCode2);
                            }
                            _tmpContent2.setTranslationCode(_tmp_33);
                            final boolean _tmp_34;
                            // The flag is true for any non-zero stored value after narrowing to
                            // int.
                            _tmp_34 = (int) (_stmt2.getLong(_columnIndexOfTranslated2)) != 0;
                            _tmpContent2.setTranslated(_tmp_34);
                            final boolean _tmp_35;
                            _tmp_35 = (int) (_stmt2.getLong(_columnIndexOfHeader2)) != 0;
                            _tmpContent2.setHeader(_tmp_35);
                            final boolean _tmp_36;
                            _tmp_36 = (int) (_stmt2.getLong(_columnIndexOfBookmarked2)) != 0;
                            _tmpContent2.setBookmarked(_tmp_36);
                            final String _tmp_37;
                            if (_stmt2.isNull(_columnIndexOfBookmarkDateTime2)) {
                                _tmp_37 = null;
                            } else {
                                _tmp_37 = _stmt2.getText(_columnIndexOfBookmarkDateTime2);
                            }
                            _tmpContent2.setBookmarkDateTime(_tmp_37);
                            final int _tmp_38;
                            // No NULL check is needed for matching rows. The WHERE clause requires
                            // bookId = ?, and NULL never equals a value, so every row read here
                            // has a non-NULL bookId.
                            _tmp_38 = (int) (_stmt2.getLong(_columnIndexOfBookId2));
                            _tmpContent2.setBookId(_tmp_38);
                            final Integer _tmp_39;
                            // kitabId is the only integer column besides number and abIndex that
                            // keeps NULL as null.
                            if (_stmt2.isNull(_columnIndexOfAutoId2)) {
                                _tmp_39 = null;
                            } else {
                                _tmp_39 = (int) (_stmt2.getLong(_columnIndexOfAutoId2));
                            }
                            _tmpContent2.setKitabId(_tmp_39);
                        }
                        final ArrayList _tmpReferencesCollection_1;
                        final Long _tmpKey_6;
                        // Lists are fetched with the row's id. A row with a NULL id gets new,
                        // unshared empty lists instead.
                        if (_stmt2.isNull(_columnIndexOfId2)) {
                            _tmpKey_6 = null;
                        } else {
                            _tmpKey_6 = _stmt2.getLong(_columnIndexOfId2);
                        }
                        if (_tmpKey_6 != null) {
                            _tmpReferencesCollection_1 = (ArrayList) _collectionReferences_1.get(_tmpKey_6);
                        } else {
                            _tmpReferencesCollection_1 = new ArrayList<>();
                        }
                        final ArrayList _tmpHadithNotesCollection_1;
                        final Long _tmpKey_7;
                        if (_stmt2.isNull(_columnIndexOfId2)) {
                            _tmpKey_7 = null;
                        } else {
                            _tmpKey_7 = _stmt2.getLong(_columnIndexOfId2);
                        }
                        if (_tmpKey_7 != null) {
                            // The cast assumes the lookup holds an ArrayList under this id.
                            _tmpHadithNotesCollection_1 = (ArrayList) _collectionHadithNotes_1.get(_tmpKey_7);
                        } else {
                            _tmpHadithNotesCollection_1 = new ArrayList<>();
                        }
                        // The entry combines the row's Content with the lists found for its id.
                        final ContentWithNotes _item_1 = new ContentWithNotes();
                        _item_1.content = _tmpContent2;
                        _item_1.references = _tmpReferencesCollection_1;
                        _item_1.hadithNotes = _tmpHadithNotesCollection_1;
                        _result_1.add(_item_1);
                    }
                    // The list is returned after the loop, and the finally block then closes the
                    // statement.
                    return _result_1;
                } finally {
                    _stmt2.close();
                }
            // Reached by any queryType other than 0, 1 or 2. It matches bookId like case 2 but
            // also requires isHeader = 0, so rows whose isHeader is NULL or non-zero are dropped.
            default:
                int i3 = this.key;
                SQLiteConnection _connection3 = (SQLiteConnection) obj;
                NameSelectionListener this$03 = this.dao;
                // Every row returned has isHeader equal to 0, so each Content built here receives
                // false from setHeader.
                String _sql3 = "SELECT * FROM Content WHERE isHeader = 0 AND bookId = ?";
                SQLiteStatement _stmt3 = _connection3.prepare(_sql3);
                try {
                    // The int key is bound as bookId; the isHeader value is fixed in the SQL text
                    // and is not a parameter.
                    _stmt3.bindLong(1, i3);
                    final int _columnIndexOfId3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "id");
                    final int _columnIndexOfNumber3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "number");
                    final int _columnIndexOfIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "index");
                    final int _columnIndexOfAbIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "abIndex");
                    final int _columnIndexOfEngName3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "engName");
                    final int _columnIndexOfArabicName3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "arabicName");
                    final int _columnIndexOfArabicInfo3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "arabicInfo");
                    final int _columnIndexOfEngInfo3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "engInfo");
                    final int _columnIndexOfNarratedBy3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "narratedBy");
                    final int _columnIndexOfTranslationNarratedBy3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "translationNarratedBy");
                    final int _columnIndexOfEngText3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "engText");
                    final int _columnIndexOfArabicText3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "arabicText");
                    final int _columnIndexOfTranslationText3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "translationText");
                    final int _columnIndexOfTranslationCode3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "translationCode");
                    final int _columnIndexOfTranslated3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "isTranslated");
                    final int _columnIndexOfHeader3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "isHeader");
                    final int _columnIndexOfBookmarked3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "isBookmarked");
                    final int _columnIndexOfBookmarkDateTime3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "bookmarkDateTime");
                    final int _columnIndexOfBookId3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "bookId");
                    final int _columnIndexOfAutoId3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt3, "kitabId");
                    // Fresh lookups per call, keyed by Content id, one for references and one for
                    // hadith notes.
                    final KeyLookup _collectionReferences_3 = new KeyLookup();
                    final KeyLookup _collectionHadithNotes_3 = new KeyLookup();
                    // The first pass covers only rows that pass both filters, so header rows never
                    // get lists and never reach the attach calls.
                    while (_stmt3.step()) {
                        final Long _tmpKey_10;
                        if (_stmt3.isNull(_columnIndexOfId3)) {
                            _tmpKey_10 = null;
                        } else {
                            _tmpKey_10 = _stmt3.getLong(_columnIndexOfId3);
                        }
                        if (_tmpKey_10 != null) {
                            // The first list registered for an id is kept; later rows with the
                            // same id reuse it.
                            if (!_collectionReferences_3.containsKey(_tmpKey_10)) {
                                _collectionReferences_3.put(_tmpKey_10, new ArrayList<>());
                            }
                        }
                        final Long _tmpKey_11;
                        if (_stmt3.isNull(_columnIndexOfId3)) {
                            _tmpKey_11 = null;
                        } else {
                            _tmpKey_11 = _stmt3.getLong(_columnIndexOfId3);
                        }
                        if (_tmpKey_11 != null) {
                            if (!_collectionHadithNotes_3.containsKey(_tmpKey_11)) {
                                _collectionHadithNotes_3.put(_tmpKey_11, new ArrayList<>());
                            }
                        }
                    }
                    // Rewinds so the second pass starts at the first non-header row again, with
                    // the binding kept.
                    _stmt3.reset();
                    // The attach calls see only the ids of non-header rows for this bookId.
                    this$03.attachReferences(_connection3, _collectionReferences_3);
                    this$03.attachHadithNotes(_connection3, _collectionHadithNotes_3);
                    // The list holds one entry per matching row, in the order the second pass
                    // reads them; no match gives an empty list.
                    final List<ContentWithNotes> _result_3 = new ArrayList<ContentWithNotes>();
                    while (_stmt3.step()) {
                        final Content _tmpContent3;
                        // With isHeader fixed at 0 and bookId matched, those two columns are never
                        // NULL here, so this test never yields a null content in this branch.
                        if (_stmt3.isNull(_columnIndexOfId3) && _stmt3.isNull(_columnIndexOfNumber3) && _stmt3.isNull(_columnIndexOfIndex3) && _stmt3.isNull(_columnIndexOfAbIndex3) && _stmt3.isNull(_columnIndexOfEngName3) && _stmt3.isNull(_columnIndexOfArabicName3) && _stmt3.isNull(_columnIndexOfArabicInfo3) && _stmt3.isNull(_columnIndexOfEngInfo3) && _stmt3.isNull(_columnIndexOfNarratedBy3) && _stmt3.isNull(_columnIndexOfTranslationNarratedBy3) && _stmt3.isNull(_columnIndexOfEngText3) && _stmt3.isNull(_columnIndexOfArabicText3) && _stmt3.isNull(_columnIndexOfTranslationText3) && _stmt3.isNull(_columnIndexOfTranslationCode3) && _stmt3.isNull(_columnIndexOfTranslated3) && _stmt3.isNull(_columnIndexOfHeader3) && _stmt3.isNull(_columnIndexOfBookmarked3) && _stmt3.isNull(_columnIndexOfBookmarkDateTime3) && _stmt3.isNull(_columnIndexOfBookId3) && _stmt3.isNull(_columnIndexOfAutoId3)) {
                            _tmpContent3 = null;
                        } else {
                            _tmpContent3 = new Content();
                            final int _tmp_60;
                            // id is narrowed to int for setId; the lookups below still use the
                            // long value.
                            _tmp_60 = (int) (_stmt3.getLong(_columnIndexOfId3));
                            _tmpContent3.setId(_tmp_60);
                            final Integer _tmp_61;
                            if (_stmt3.isNull(_columnIndexOfNumber3)) {
                                _tmp_61 = null;
                            } else {
                                _tmp_61 = (int) (_stmt3.getLong(_columnIndexOfNumber3));
                            }
                            _tmpContent3.setNumber(_tmp_61);
                            final int _tmp_62;
                            // index has no NULL check, so a NULL would be set as 0.
                            _tmp_62 = (int) (_stmt3.getLong(_columnIndexOfIndex3));
                            _tmpContent3.setIndex(_tmp_62);
                            final Integer _tmp_63;
                            if (_stmt3.isNull(_columnIndexOfAbIndex3)) {
                                _tmp_63 = null;
                            } else {
                                _tmp_63 = (int) (_stmt3.getLong(_columnIndexOfAbIndex3));
                            }
                            _tmpContent3.setAbIndex(_tmp_63);
                            final String _tmp_64;
                            if (_stmt3.isNull(_columnIndexOfEngName3)) {
                                _tmp_64 = null;
                            } else {
                                _tmp_64 = _stmt3.getText(_columnIndexOfEngName3);
                            }
                            _tmpContent3.setEngName(_tmp_64);
                            final String _tmp_65;
                            if (_stmt3.isNull(_columnIndexOfArabicName3)) {
                                _tmp_65 = null;
                            } else {
                                _tmp_65 = _stmt3.getText(_columnIndexOfArabicName3);
                            }
                            _tmpContent3.setArabicName(_tmp_65);
                            final String _tmp_66;
                            if (_stmt3.isNull(_columnIndexOfArabicInfo3)) {
                                _tmp_66 = null;
                            } else {
                                _tmp_66 = _stmt3.getText(_columnIndexOfArabicInfo3);
                            }
                            _tmpContent3.setArabicInfo(_tmp_66);
                            final String _tmp_67;
                            if (_stmt3.isNull(_columnIndexOfEngInfo3)) {
                                _tmp_67 = null;
                            } else {
                                _tmp_67 = _stmt3.getText(_columnIndexOfEngInfo3);
                            }
                            _tmpContent3.setEngInfo(_tmp_67);
                            final String _tmp_68;
                            if (_stmt3.isNull(_columnIndexOfNarratedBy3)) {
                                _tmp_68 = null;
                            } else {
                                _tmp_68 = _stmt3.getText(_columnIndexOfNarratedBy3);
                            }
                            _tmpContent3.setNarratedBy(_tmp_68);
                            final String _tmp_69;
                            if (_stmt3.isNull(_columnIndexOfTranslationNarratedBy3)) {
                                _tmp_69 = null;
                            } else {
                                _tmp_69 = _stmt3.getText(_columnIndexOfTranslationNarratedBy3);
                            }
                            _tmpContent3.setTranslationNarratedBy(_tmp_69);
                            final String _tmp_70;
                            if (_stmt3.isNull(_columnIndexOfEngText3)) {
                                _tmp_70 = null;
                            } else {
                                _tmp_70 = _stmt3.getText(_columnIndexOfEngText3);
                            }
                            _tmpContent3.setEngText(_tmp_70);
                            final String _tmp_71;
                            if (_stmt3.isNull(_columnIndexOfArabicText3)) {
                                _tmp_71 = null;
                            } else {
                                _tmp_71 = _stmt3.getText(_columnIndexOfArabicText3);
                            }
                            _tmpContent3.setArabicText(_tmp_71);
                            final String _tmp_72;
                            if (_stmt3.isNull(_columnIndexOfTranslationText3)) {
                                _tmp_72 = null;
                            } else {
                                _tmp_72 = _stmt3.getText(_columnIndexOfTranslationText3);
                            }
                            _tmpContent3.setTranslationText(_tmp_72);
                            final String _tmp_73;
                            if (_stmt3.isNull(_columnIndexOfTranslationCode3)) {
                                _tmp_73 = null;
                            } else {
                                _tmp_73 = _stmt3.getText(_columnIndexOfTranslationCode3);
                            }
                            _tmpContent3.setTranslationCode(_tmp_73);
                            final boolean _tmp_74;
                            _tmp_74 = (int) (_stmt3.getLong(_columnIndexOfTranslated3)) != 0;
                            _tmpContent3.setTranslated(_tmp_74);
                            final boolean _tmp_75;
                            // isHeader is still read and mapped, even though the filter fixes it
                            // at 0. This keeps the same Content shape as the other branches.
                            _tmp_75 = (int) (_stmt3.getLong(_columnIndexOfHeader3)) != 0;
                            _tmpContent3.setHeader(_tmp_75);
                            final boolean _tmp_76;
                            _tmp_76 = (int) (_stmt3.getLong(_columnIndexOfBookmarked3)) != 0;
                            _tmpContent3.setBookmarked(_tmp_76);
                            final String _tmp_77;
                            if (_stmt3.isNull(_columnIndexOfBookmarkDateTime3)) {
                                _tmp_77 = null;
                            } else {
                                _tmp_77 = _stmt3.getText(_columnIndexOfBookmarkDateTime3);
                            }
                            _tmpContent3.setBookmarkDateTime(_tmp_77);
                            final int _tmp_78;
                            // bookId is non-NULL for every row here because of the bookId = ?
                            // filter.
                            _tmp_78 = (int) (_stmt3.getLong(_columnIndexOfBookId3));
                            _tmpContent3.setBookId(_tmp_78);
                            final Integer _tmp_79;
                            if (_stmt3.isNull(_columnIndexOfAutoId3)) {
                                _tmp_79 = null;
                            } else {
                                _tmp_79 = (int) (_stmt3.getLong(_columnIndexOfAutoId3));
                            }
                            _tmpContent3.setKitabId(_tmp_79);
                        }
                        final ArrayList _tmpReferencesCollection_3;
                        final Long _tmpKey_12;
                        if (_stmt3.isNull(_columnIndexOfId3)) {
                            _tmpKey_12 = null;
                        } else {
                            _tmpKey_12 = _stmt3.getLong(_columnIndexOfId3);
                        }
                        if (_tmpKey_12 != null) {
                            // The reference list comes straight from the lookup, so it is the same
                            // object the attach call received.
                            _tmpReferencesCollection_3 = (ArrayList) _collectionReferences_3.get(_tmpKey_12);
                        } else {
                            _tmpReferencesCollection_3 = new ArrayList<>();
                        }
                        final ArrayList _tmpHadithNotesCollection_3;
                        final Long _tmpKey_13;
                        if (_stmt3.isNull(_columnIndexOfId3)) {
                            _tmpKey_13 = null;
                        } else {
                            _tmpKey_13 = _stmt3.getLong(_columnIndexOfId3);
                        }
                        if (_tmpKey_13 != null) {
                            // The hadith note list is fetched the same way; a NULL id would
                            // instead get a new empty list.
                            _tmpHadithNotesCollection_3 = (ArrayList) _collectionHadithNotes_3.get(_tmpKey_13);
                        } else {
                            _tmpHadithNotesCollection_3 = new ArrayList<>();
                        }
                        // Each entry bundles the Content with both lists for its id.
                        final ContentWithNotes _item_3 = new ContentWithNotes();
                        _item_3.content = _tmpContent3;
                        _item_3.references = _tmpReferencesCollection_3;
                        _item_3.hadithNotes = _tmpHadithNotesCollection_3;
                        _result_3.add(_item_3);
                    }
                    return _result_3;
                } finally {
                    // Closing in the finally block releases the prepared statement even when a
                    // getter or an attach call throws.
                    _stmt3.close();
                }
        }
    }
}
