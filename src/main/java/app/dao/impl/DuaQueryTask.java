/*
 * Runs one of four read queries on the SQLiteConnection passed to invoke, choosing the query by
 * kind and binding argId as its parameter. The three list queries share a two-pass shape. A first
 * pass over the rows stores each distinct non-null id as a key in a LongSparseArray, mapped to an
 * empty list. The statement is then reset, the dao's loader receives the connection and that map,
 * and a second pass over the same rows builds one entity per row and pairs it with the list stored
 * under its id. The remaining kind reads a single nullable Integer for a date and an id, and every
 * branch closes its statement in a finally block while any Throwable leaves invoke unchanged
 * through sneakyThrow.
 */
package app.dao.impl;

import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Template;
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties;
import com.selsavel.android.muslimandquranpro.data.model.moodSupplication.DuaWithNotes;

import androidx.collection.LongSparseArray;

import converter.DateConverter;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import app.dao.welverex.AlphabetItemBinding;

import app.model4.TranslatedVerse;

import app.core.TypedHolder;

import app.model.dua.MultilingualVerse;

import java.util.ArrayList;
import java.util.Date;

/**
 * Holds what to query in three final fields set once by the constructor, so an instance always
 * runs the same query with the same parameter. invoke can still be called again with another
 * connection, since each call prepares, steps and closes its own statement.
 */
public final class DuaQueryTask implements Function1 {

    // 0: templates by category, 1: welverex duas by chapter, 2: mood duas by category, otherwise: prayer status by date
    public final int kind;
    // DAO or date the query runs against, depending on kind
    public final Object dao;
    /**
     * Bound as the query parameter: the category for kinds 0 and 2, the chapterId for kind 1 (not
     * bound when negative), and the prayerId as the second parameter in the default kind. bindLong
     * widens the int with its sign, so -5 is bound as -5.
     */
    public final int argId;
    /**
     * The parameter order differs from the field order: argId first, then kind, then dao. The dao
     * object must match the type that kind casts to (ItemSearchBinding, AlphabetItemBinding,
     * TypedHolder or Date), or the cast in invoke throws ClassCastException.
     */
    public DuaQueryTask(int argId, int kind, Object dao) {
        this.kind = kind; this.dao = dao; this.argId = argId;
    }
    /**
     * arg0 must be a SQLiteConnection. Each branch prepares its own statement on it and closes it.
     */
    @Override
    public Object invoke(Object arg0) { try { return switch (this.kind) {
        // Yields an ArrayList of TemplateWithProperties for one category, with one item per row
        // stepped. Each item pairs the row's Template with the text-box and sticker lists the
        // loaders put under that template id.
        case 0 -> {
            // kind 0 needs a ItemSearchBinding here; any other dao type throws ClassCastException.
            final var _d = (ItemSearchBinding) this.dao;
            final var _argIndex = this.argId;
            // SELECT * returns every Template column, and the indexes below are looked up by name
            // rather than by position, so the order of columns in the table does not change what
            // is read.
            final var _stmt = ((SQLiteConnection) arg0).prepare("SELECT * FROM Template WHERE category = ?");
            try {
                // Placeholder indexes start at 1. The binding survives the reset between the
                // passes, so the second pass walks the same filtered rows as the first.
                _stmt.bindLong(1, _argIndex);
                // getColumnIndexOrThrow throws when a named column is absent from the result. If
                // any of these nine names is missing, the branch fails here before a row is read,
                // and the finally block still closes the statement.
                final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfBackgroundImage = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backgroundImage");
                final int _columnIndexOfType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                final int _columnIndexOfCategory = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
                final int _columnIndexOfStickerColor = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stickerColor");
                final int _columnIndexOfOverlayTint = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "overlayTint");
                final int _columnIndexOfOverlayOpacity = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "overlayOpacity");
                final int _columnIndexOfBlur = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "blur");
                final int _columnIndexOfIsUserDefine = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isUserDefine");
                // Both maps are keyed by template id, and their values are raw ArrayLists for the
                // loaders to fill. The first pass gives both maps the same key set, so each loader
                // is handed exactly the ids of the selected rows.
                final LongSparseArray _collectionTextBoxes = new LongSparseArray();
                final LongSparseArray _collectionStickers = new LongSparseArray();
                // First pass: only the id column is read, to collect keys. Rows with a NULL id add
                // nothing. A repeated id keeps its first list, so ids 4, 4, 9 give two keys, 4 and
                // 9, each with one empty list.
                while (_stmt.step()) {
                    final Long _tmpKey;
                    // isNull is checked before getLong so that a NULL id becomes a null key and is
                    // skipped, rather than being read as a number.
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _stmt.getLong(_columnIndexOfId);
                    }
                    if (_tmpKey != null) {
                        // The containsKey check keeps the list already stored for a repeated id
                        // instead of replacing it with a new empty one.
                        if (!_collectionTextBoxes.containsKey(_tmpKey)) {
                            _collectionTextBoxes.put(_tmpKey, new ArrayList<>());
                        }
                    }
                    // The id is read a second time for the sticker map. The row has not moved, so
                    // the key matches the one used for the text-box map.
                    final Long _tmpKey_1;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpKey_1 = null;
                    } else {
                        _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
                    }
                    if (_tmpKey_1 != null) {
                        if (!_collectionStickers.containsKey(_tmpKey_1)) {
                            _collectionStickers.put(_tmpKey_1, new ArrayList<>());
                        }
                    }
                }
                // reset rewinds the statement to before its first row, so the second loop steps
                // through the same rows again with the category still bound.
                _stmt.reset();
                // The loaders run between the two passes while the statement is reset but still
                // open. The second pass only reads the lists, so anything the loaders put in them
                // must be in place before the loop below starts.
                _d.loadTextBoxes((SQLiteConnection) arg0, _collectionTextBoxes);
                _d.loadStickers((SQLiteConnection) arg0, _collectionStickers);
                // The result list is typed, while the two maps hold raw ArrayLists, so the list
                // casts further down are unchecked.
                final ArrayList<TemplateWithProperties> _result = new ArrayList<TemplateWithProperties>();
                // Second pass: every step adds exactly one item, so the result holds as many items
                // as there are rows. That includes rows with a NULL id and rows where every column
                // is NULL.
                while (_stmt.step()) {
                    final Template _tmpTemplate;
                    // The Template stays null only when all nine columns are NULL. If even one has
                    // a value, the else branch builds a Template and reads every field. For
                    // example, a row whose only non-null value is blur still gets a Template.
                    if (_stmt.isNull(_columnIndexOfId)
                            && _stmt.isNull(_columnIndexOfBackgroundImage)
                            && _stmt.isNull(_columnIndexOfType)
                            && _stmt.isNull(_columnIndexOfCategory)
                            && _stmt.isNull(_columnIndexOfStickerColor)
                            && _stmt.isNull(_columnIndexOfOverlayTint)
                            && _stmt.isNull(_columnIndexOfOverlayOpacity)
                            && _stmt.isNull(_columnIndexOfBlur)
                            && _stmt.isNull(_columnIndexOfIsUserDefine)) {
                        // A null template still produces an item below, carrying whatever lists
                        // its id maps to, or empty lists for a NULL id.
                        _tmpTemplate = null;
                    } else {
                        // Nullable text columns are read only after an isNull check, so a NULL
                        // column reaches the constructor as null and not as text.
                        final String _tmpBackgroundImage;
                        if (_stmt.isNull(_columnIndexOfBackgroundImage)) {
                            _tmpBackgroundImage = null;
                        } else {
                            _tmpBackgroundImage = _stmt.getText(_columnIndexOfBackgroundImage);
                        }
                        final int _tmpCategory;
                        // The category is read as a long and narrowed to int. A stored value past
                        // the int range wraps, so 2147483648 becomes -2147483648.
                        _tmpCategory = (int) (_stmt.getLong(_columnIndexOfCategory));
                        final String _tmpStickerColor;
                        if (_stmt.isNull(_columnIndexOfStickerColor)) {
                            _tmpStickerColor = null;
                        } else {
                            _tmpStickerColor = _stmt.getText(_columnIndexOfStickerColor);
                        }
                        final String _tmpOverlayTint;
                        if (_stmt.isNull(_columnIndexOfOverlayTint)) {
                            _tmpOverlayTint = null;
                        } else {
                            _tmpOverlayTint = _stmt.getText(_columnIndexOfOverlayTint);
                        }
                        // The constructor takes the background image, category, sticker colour and
                        // overlay tint. The id, type, opacity, blur and user-defined flag are
                        // applied through setters afterwards.
                        _tmpTemplate = new Template(_tmpBackgroundImage,_tmpCategory,_tmpStickerColor,_tmpOverlayTint);
                        final long _tmp;
                        // The id is read as a primitive long for setId. The lookups below read the
                        // same column again with their own isNull check.
                        _tmp = _stmt.getLong(_columnIndexOfId);
                        _tmpTemplate.setId(_tmp);
                        final int _tmp_1;
                        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfType));
                        _tmpTemplate.setType(_tmp_1);
                        final float _tmp_2;
                        // SQLite reals come back as double and are narrowed to float, so an
                        // opacity such as 0.1 is held as the nearest float value.
                        _tmp_2 = (float) (_stmt.getDouble(_columnIndexOfOverlayOpacity));
                        _tmpTemplate.setOverlayOpacity(_tmp_2);
                        final float _tmp_3;
                        _tmp_3 = (float) (_stmt.getDouble(_columnIndexOfBlur));
                        _tmpTemplate.setBlur(_tmp_3);
                        final boolean _tmp_4;
                        final int _tmp_5;
                        _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsUserDefine));
                        // Any nonzero stored value counts as true: 1 or 2 give true, and 0 gives
                        // false.
                        _tmp_4 = _tmp_5 != 0;
                        _tmpTemplate.setUserDefine(_tmp_4);
                    }
                    // The row's lists are looked up by id again. A non-null id returns the list
                    // registered in the first pass, filled by the loader. A NULL id gets a fresh
                    // empty list that nothing fills.
                    final ArrayList _tmpTextBoxesCollection;
                    final Long _tmpKey_2;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpKey_2 = null;
                    } else {
                        _tmpKey_2 = _stmt.getLong(_columnIndexOfId);
                    }
                    if (_tmpKey_2 != null) {
                        // longValue unboxes the key for LongSparseArray.get(long). Rows that share
                        // an id receive the same list object, so two rows with id 4 both point at
                        // one list.
                        _tmpTextBoxesCollection = (ArrayList) _collectionTextBoxes.get(_tmpKey_2.longValue());
                    } else {
                        _tmpTextBoxesCollection = new ArrayList<>();
                    }
                    final ArrayList _tmpStickersCollection;
                    final Long _tmpKey_3;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpKey_3 = null;
                    } else {
                        _tmpKey_3 = _stmt.getLong(_columnIndexOfId);
                    }
                    if (_tmpKey_3 != null) {
                        _tmpStickersCollection = (ArrayList) _collectionStickers.get(_tmpKey_3.longValue());
                    } else {
                        _tmpStickersCollection = new ArrayList<>();
                    }
                    // The fields are assigned directly. Every item gets its template, which may be
                    // null, and both of its lists.
                    final TemplateWithProperties _item = new TemplateWithProperties();
                    _item.template=_tmpTemplate;
                    _item.textBoxes=_tmpTextBoxesCollection;
                    _item.stickers=_tmpStickersCollection;
                    _result.add(_item);
                }
                // yield passes the list out of the switch expression. The finally block below
                // still runs and closes the statement before invoke returns.
                yield _result;
            } finally {
                // Runs on success and on any exception, including one thrown by a loader or by
                // getColumnIndexOrThrow, so close is called on every path out of this branch.
                _stmt.close();
            }
        }
        // Same two-pass pattern as case 0, with one notes map and a WelverexDao.
        case 1 -> {
            var _d = (AlphabetItemBinding) this.dao;
            final var _argIndex = this.argId;
            // A negative chapter id (the dua screen's x_2) reads every dua of every chapter.
            final var _stmt = ((SQLiteConnection) arg0).prepare(_argIndex < 0 ? "SELECT * FROM Dua" : "SELECT * FROM Dua WHERE chapterId = ?");
            try {
                // Binding is skipped for a negative id because the unfiltered query has no
                // placeholder. Zero takes the filtered form, so 0 selects rows with chapterId = 0,
                // not every row.
                if (_argIndex >= 0) _stmt.bindLong(1, _argIndex);
                // This table has two id-like columns. _id is read as an integer: it keys the notes
                // map and is passed to set_id. id is read as text and passed to the
                // TranslatedVerse constructor.
                final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
                final int _columnIndexOfArabicTitle = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arabicTitle");
                final int _columnIndexOfEn = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "en");
                final int _columnIndexOfId_1 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfAz = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "az");
                final int _columnIndexOfZh = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zh");
                final int _columnIndexOfRu = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ru");
                final int _columnIndexOfAr = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ar");
                final int _columnIndexOfFr = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fr");
                final int _columnIndexOfMs = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ms");
                final int _columnIndexOfDe = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "de");
                final int _columnIndexOfTrans = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trans");
                final int _columnIndexOfRef = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ref");
                final int _columnIndexOfTranslationText = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationText");
                final int _columnIndexOfTranslationCode = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationCode");
                final int _columnIndexOfIsTranslated = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTranslated");
                final int _columnIndexOfIsBookmarked = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBookmarked");
                final int _columnIndexOfBookmarkDateTime = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkDateTime");
                final int _columnIndexOfChapterId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterId");
                // There is one map here, holding notes keyed by the integer _id. As in kind 0,
                // each distinct non-null _id maps to one empty list that the loader fills.
                final LongSparseArray _collectionDuaNotes = new LongSparseArray();
                while (_stmt.step()) {
                    final Long _tmpKey;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _stmt.getLong(_columnIndexOfId);
                    }
                    if (_tmpKey != null) {
                        if (!_collectionDuaNotes.containsKey(_tmpKey)) {
                            _collectionDuaNotes.put(_tmpKey, new ArrayList<>());
                        }
                    }
                }
                // Rewinds for the second pass. Any chapter binding is kept, and with no binding
                // the whole table is walked again.
                _stmt.reset();
                // Called once, with every collected key, before any item is built. The second pass
                // only reads the map, so the notes must be in the lists when this call returns.
                _d.loadDuaNotes((SQLiteConnection) arg0, _collectionDuaNotes);
                // The fully qualified privera DuaWithNotes is spelled out because the imported
                // simple name refers to the moodSupplication class, which kind 2 returns.
                final ArrayList<com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes> _result = new ArrayList<com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes>();
                while (_stmt.step()) {
                    final TranslatedVerse _tmpDua;
                    // TranslatedVerse stays null only when all nineteen columns are NULL.
                    // Otherwise it is built even when, for example, only chapterId holds a value.
                    if (_stmt.isNull(_columnIndexOfId)
                            && _stmt.isNull(_columnIndexOfArabicTitle)
                            && _stmt.isNull(_columnIndexOfEn)
                            && _stmt.isNull(_columnIndexOfId_1)
                            && _stmt.isNull(_columnIndexOfAz)
                            && _stmt.isNull(_columnIndexOfZh)
                            && _stmt.isNull(_columnIndexOfRu)
                            && _stmt.isNull(_columnIndexOfAr)
                            && _stmt.isNull(_columnIndexOfFr)
                            && _stmt.isNull(_columnIndexOfMs)
                            && _stmt.isNull(_columnIndexOfDe)
                            && _stmt.isNull(_columnIndexOfTrans)
                            && _stmt.isNull(_columnIndexOfRef)
                            && _stmt.isNull(_columnIndexOfTranslationText)
                            && _stmt.isNull(_columnIndexOfTranslationCode)
                            && _stmt.isNull(_columnIndexOfIsTranslated)
                            && _stmt.isNull(_columnIndexOfIsBookmarked)
                            && _stmt.isNull(_columnIndexOfBookmarkDateTime)
                            && _stmt.isNull(_columnIndexOfChapterId)) {
                        _tmpDua = null;
                    } else {
                        final String _tmpArabicTitle;
                        if (_stmt.isNull(_columnIndexOfArabicTitle)) {
                            _tmpArabicTitle = null;
                        } else {
                            _tmpArabicTitle = _stmt.getText(_columnIndexOfArabicTitle);
                        }
                        final String _tmpEn;
                        if (_stmt.isNull(_columnIndexOfEn)) {
                            _tmpEn = null;
                        } else {
                            _tmpEn = _stmt.getText(_columnIndexOfEn);
                        }
                        final String _tmpId;
                        if (_stmt.isNull(_columnIndexOfId_1)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _stmt.getText(_columnIndexOfId_1);
                        }
                        final String _tmpAz;
                        if (_stmt.isNull(_columnIndexOfAz)) {
                            _tmpAz = null;
                        } else {
                            _tmpAz = _stmt.getText(_columnIndexOfAz);
                        }
                        final String _tmpZh;
                        if (_stmt.isNull(_columnIndexOfZh)) {
                            _tmpZh = null;
                        } else {
                            _tmpZh = _stmt.getText(_columnIndexOfZh);
                        }
                        final String _tmpRu;
                        if (_stmt.isNull(_columnIndexOfRu)) {
                            _tmpRu = null;
                        } else {
                            _tmpRu = _stmt.getText(_columnIndexOfRu);
                        }
                        final String _tmpAr;
                        if (_stmt.isNull(_columnIndexOfAr)) {
                            _tmpAr = null;
                        } else {
                            _tmpAr = _stmt.getText(_columnIndexOfAr);
                        }
                        final String _tmpFr;
                        if (_stmt.isNull(_columnIndexOfFr)) {
                            _tmpFr = null;
                        } else {
                            _tmpFr = _stmt.getText(_columnIndexOfFr);
                        }
                        final String _tmpMs;
                        if (_stmt.isNull(_columnIndexOfMs)) {
                            _tmpMs = null;
                        } else {
                            _tmpMs = _stmt.getText(_columnIndexOfMs);
                        }
                        final String _tmpDe;
                        if (_stmt.isNull(_columnIndexOfDe)) {
                            _tmpDe = null;
                        } else {
                            _tmpDe = _stmt.getText(_columnIndexOfDe);
                        }
                        final String _tmpTrans;
                        if (_stmt.isNull(_columnIndexOfTrans)) {
                            _tmpTrans = null;
                        } else {
                            _tmpTrans = _stmt.getText(_columnIndexOfTrans);
                        }
                        final String _tmpRef;
                        if (_stmt.isNull(_columnIndexOfRef)) {
                            _tmpRef = null;
                        } else {
                            _tmpRef = _stmt.getText(_columnIndexOfRef);
                        }
                        final int _tmpChapterId;
                        // chapterId is read as a long and narrowed to int, wrapping above
                        // 2147483647 as kind 0's category does.
                        _tmpChapterId = (int) (_stmt.getLong(_columnIndexOfChapterId));
                        // The constructor receives thirteen values: the twelve text columns from
                        // arabicTitle to ref, including the text id, plus chapterId. _id, the
                        // translation fields, both flags and the bookmark time are applied by
                        // setters afterwards.
                        _tmpDua = new TranslatedVerse(_tmpArabicTitle,_tmpEn,_tmpId,_tmpAz,_tmpZh,_tmpRu,_tmpAr,_tmpFr,_tmpMs,_tmpDe,_tmpTrans,_tmpRef,_tmpChapterId);
                        final int _tmp_2;
                        // _id is narrowed to int for set_id, while the notes map uses the full
                        // long. An _id of 2147483648 is stored on the dua as -2147483648 but still
                        // finds its notes under 2147483648.
                        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfId));
                        _tmpDua.set_id(_tmp_2);
                        final String _tmp_3;
                        if (_stmt.isNull(_columnIndexOfTranslationText)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _stmt.getText(_columnIndexOfTranslationText);
                        }
                        _tmpDua.setTranslationText(_tmp_3);
                        final String _tmp_4;
                        if (_stmt.isNull(_columnIndexOfTranslationCode)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _stmt.getText(_columnIndexOfTranslationCode);
                        }
                        _tmpDua.setTranslationCode(_tmp_4);
                        final boolean _tmp_5;
                        final int _tmp_6;
                        _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsTranslated));
                        // A nonzero isTranslated gives true and 0 gives false. isBookmarked below
                        // follows the same rule.
                        _tmp_5 = _tmp_6 != 0;
                        _tmpDua.setTranslated(_tmp_5);
                        final boolean _tmp_7;
                        final int _tmp_8;
                        _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsBookmarked));
                        _tmp_7 = _tmp_8 != 0;
                        _tmpDua.setBookmarked(_tmp_7);
                        final String _tmp_9;
                        if (_stmt.isNull(_columnIndexOfBookmarkDateTime)) {
                            _tmp_9 = null;
                        } else {
                            // The bookmark time is kept as the stored text and is not converted to
                            // a date here.
                            _tmp_9 = _stmt.getText(_columnIndexOfBookmarkDateTime);
                        }
                        _tmpDua.setBookmarkDateTime(_tmp_9);
                    }
                    // The notes lookup works as in kind 0: a non-null _id returns its shared,
                    // filled list, and a NULL _id gets a new empty list.
                    final ArrayList _tmpDuaNotesCollection;
                    final Long _tmpKey_1;
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpKey_1 = null;
                    } else {
                        _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
                    }
                    if (_tmpKey_1 != null) {
                        // The boxed Long is unboxed to the long key by LongSparseArray.get.
                        _tmpDuaNotesCollection = (ArrayList) _collectionDuaNotes.get(_tmpKey_1);
                    } else {
                        _tmpDuaNotesCollection = new ArrayList<>();
                    }
                    // Every row yields one item, even when its dua is null, so the result size
                    // equals the row count.
                    final com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes _item = new com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes();
                    _item.dua=_tmpDua;
                    _item.duaNotes=_tmpDuaNotesCollection;
                    _result.add(_item);
                }
                // The items are in the order the rows came back during the second pass.
                yield _result;
            } finally {
                _stmt.close();
            }
        }
        // Kind 2 is handled in its own method. Its list holds moodSupplication DuaWithNotes items
        // built around MultilingualVerse, not the privera type from kind 1.
        case 2 -> queryDuasByCategory(arg0);
        // Every kind other than 0, 1 and 2 lands here, so 3 and -1 behave alike. dao must be a
        // Date, and argId is bound as the prayer id.
        default -> {
            var _d = (Date) this.dao;
            final var _argIndex = this.argId;
            // Only one column is selected, so it is read by position 0 rather than by looking up a
            // column name.
            final var _stmt = ((SQLiteConnection) arg0).prepare("SELECT prayerStatus FROM CalviVel WHERE prayerDate = ? AND prayerId = ?");
            try {
                // DateConverter turns the Date into a Long timestamp. A null Long binds SQL NULL,
                // and prayerDate = NULL is never true in SQL, so that case finds no row and yields
                // null.
                final Long _tmp = DateConverter.toTimestamp(_d);
                if (_tmp == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindLong(1, _tmp);
                }
                // The prayer id is the second placeholder and is bound after the date.
                _stmt.bindLong(2, _argIndex);
                final Integer _result;
                // Only the first matching row is read, and any further matches are ignored. No row
                // at all yields null, and so does a row whose prayerStatus is NULL, so the result
                // alone does not tell these two cases apart.
                if (_stmt.step()) {
                    final Integer _tmp_1;
                    if (_stmt.isNull(0)) {
                        _tmp_1 = null;
                    } else {
                        // The status is narrowed from long to int, so a stored 2 comes back as
                        // Integer 2.
                        _tmp_1 = (int) (_stmt.getLong(0));
                    }
                    _result = _tmp_1;
                } else {
                    _result = null;
                }
                // This branch yields an Integer or null, unlike the three branches that yield
                // lists.
                yield _result;
            } finally {
                // close is called whether the step succeeds, finds nothing or throws.
                _stmt.close();
            }
        }
    }; } catch (Throwable thrown) { throw sneakyThrow(thrown); } }
    /**
     * Reads Dua rows by categoryId and pairs each with its notes, using the same two passes as
     * kinds 0 and 1. The method is declared to throw Exception, and invoke's catch passes any such
     * exception on through sneakyThrow.
     */
    private Object queryDuasByCategory(Object db) throws Exception {
        // dao must be a TypedHolder here. Its loadDuaNotes is the call that fills the notes map
        // between the passes.
        final var _d = (TypedHolder) this.dao;
        final var _argIndex = this.argId;
        // Unlike kind 1, there is no unfiltered form. A negative id is bound as it is, so -1
        // matches only rows whose categoryId is -1.
        final var _stmt = ((SQLiteConnection) db).prepare("SELECT * FROM Dua WHERE categoryId = ?");
        try {
            _stmt.bindLong(1, _argIndex);
            // Forty column names are looked up. If any is missing, getColumnIndexOrThrow throws
            // before a row is read, and the finally block still closes the statement.
            final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
            final int _columnIndexOfArabic = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arabic");
            final int _columnIndexOfTransliteration = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transliteration");
            final int _columnIndexOfTranslation = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translation");
            final int _columnIndexOfTranslationDE = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationDE");
            final int _columnIndexOfTranslationES = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationES");
            final int _columnIndexOfTranslationFR = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationFR");
            final int _columnIndexOfTranslationID = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationID");
            final int _columnIndexOfTranslationIT = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationIT");
            final int _columnIndexOfTranslationJA = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationJA");
            final int _columnIndexOfTranslationMS = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationMS");
            final int _columnIndexOfTranslationNL = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationNL");
            final int _columnIndexOfTranslationPT = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationPT");
            final int _columnIndexOfTranslationRU = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationRU");
            final int _columnIndexOfTranslationTH = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationTH");
            final int _columnIndexOfTranslationTR = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationTR");
            final int _columnIndexOfTranslationUR = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationUR");
            final int _columnIndexOfTranslationZH = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationZH");
            final int _columnIndexOfComment = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment");
            final int _columnIndexOfCommentDE = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentDE");
            final int _columnIndexOfCommentES = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentES");
            final int _columnIndexOfCommentFR = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentFR");
            final int _columnIndexOfCommentID = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentID");
            final int _columnIndexOfCommentIT = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentIT");
            final int _columnIndexOfCommentJA = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentJA");
            final int _columnIndexOfCommentMS = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentMS");
            final int _columnIndexOfCommentNL = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentNL");
            final int _columnIndexOfCommentPT = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentPT");
            final int _columnIndexOfCommentRU = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentRU");
            final int _columnIndexOfCommentTH = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentTH");
            final int _columnIndexOfCommentTR = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentTR");
            final int _columnIndexOfCommentUR = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentUR");
            final int _columnIndexOfCommentZH = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentZH");
            final int _columnIndexOfTranslationText = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationText");
            final int _columnIndexOfTranslationCode = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationCode");
            final int _columnIndexOfIsTranslated = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTranslated");
            final int _columnIndexOfIsBookmarked = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBookmarked");
            final int _columnIndexOfBookmarkDateTime = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkDateTime");
            final int _columnIndexOfCategoryId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
            // The keys come from the integer id column. Repeated ids share one list, and NULL ids
            // add no entry.
            final LongSparseArray _collectionDuaNotes = new LongSparseArray();
            // First pass: only id is read, to build the key set handed to the loader.
            while (_stmt.step()) {
                final Long _tmpKey;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getLong(_columnIndexOfId);
                }
                if (_tmpKey != null) {
                    if (!_collectionDuaNotes.containsKey(_tmpKey)) {
                        _collectionDuaNotes.put(_tmpKey, new ArrayList<>());
                    }
                }
            }
            // Rewinds the statement with the category still bound, so the second loop sees the
            // same rows.
            _stmt.reset();
            // The loader is called once with the full key set. The lists have to be filled by the
            // time it returns, because the loop below only reads them.
            _d.loadDuaNotes((SQLiteConnection) db, _collectionDuaNotes);
            // This typed list uses the imported moodSupplication DuaWithNotes.
            final ArrayList<DuaWithNotes> _result = new ArrayList<DuaWithNotes>();
            while (_stmt.step()) {
                final MultilingualVerse _tmpDua;
                // MultilingualVerse stays null only when all forty columns are NULL. A row
                // holding, for example, just a number still gets an object.
                if (_stmt.isNull(_columnIndexOfId)
                        && _stmt.isNull(_columnIndexOfNumber)
                        && _stmt.isNull(_columnIndexOfArabic)
                        && _stmt.isNull(_columnIndexOfTransliteration)
                        && _stmt.isNull(_columnIndexOfTranslation)
                        && _stmt.isNull(_columnIndexOfTranslationDE)
                        && _stmt.isNull(_columnIndexOfTranslationES)
                        && _stmt.isNull(_columnIndexOfTranslationFR)
                        && _stmt.isNull(_columnIndexOfTranslationID)
                        && _stmt.isNull(_columnIndexOfTranslationIT)
                        && _stmt.isNull(_columnIndexOfTranslationJA)
                        && _stmt.isNull(_columnIndexOfTranslationMS)
                        && _stmt.isNull(_columnIndexOfTranslationNL)
                        && _stmt.isNull(_columnIndexOfTranslationPT)
                        && _stmt.isNull(_columnIndexOfTranslationRU)
                        && _stmt.isNull(_columnIndexOfTranslationTH)
                        && _stmt.isNull(_columnIndexOfTranslationTR)
                        && _stmt.isNull(_columnIndexOfTranslationUR)
                        && _stmt.isNull(_columnIndexOfTranslationZH)
                        && _stmt.isNull(_columnIndexOfComment)
                        && _stmt.isNull(_columnIndexOfCommentDE)
                        && _stmt.isNull(_columnIndexOfCommentES)
                        && _stmt.isNull(_columnIndexOfCommentFR)
                        && _stmt.isNull(_columnIndexOfCommentID)
                        && _stmt.isNull(_columnIndexOfCommentIT)
                        && _stmt.isNull(_columnIndexOfCommentJA)
                        && _stmt.isNull(_columnIndexOfCommentMS)
                        && _stmt.isNull(_columnIndexOfCommentNL)
                        && _stmt.isNull(_columnIndexOfCommentPT)
                        && _stmt.isNull(_columnIndexOfCommentRU)
                        && _stmt.isNull(_columnIndexOfCommentTH)
                        && _stmt.isNull(_columnIndexOfCommentTR)
                        && _stmt.isNull(_columnIndexOfCommentUR)
                        && _stmt.isNull(_columnIndexOfCommentZH)
                        && _stmt.isNull(_columnIndexOfTranslationText)
                        && _stmt.isNull(_columnIndexOfTranslationCode)
                        && _stmt.isNull(_columnIndexOfIsTranslated)
                        && _stmt.isNull(_columnIndexOfIsBookmarked)
                        && _stmt.isNull(_columnIndexOfBookmarkDateTime)
                        && _stmt.isNull(_columnIndexOfCategoryId)) {
                    _tmpDua = null;
                } else {
                    final int _tmpNumber;
                    // number is read without an isNull check and narrowed to int, wrapping values
                    // above 2147483647.
                    _tmpNumber = (int) (_stmt.getLong(_columnIndexOfNumber));
                    final String _tmpArabic;
                    if (_stmt.isNull(_columnIndexOfArabic)) {
                        _tmpArabic = null;
                    } else {
                        _tmpArabic = _stmt.getText(_columnIndexOfArabic);
                    }
                    final String _tmpTransliteration;
                    if (_stmt.isNull(_columnIndexOfTransliteration)) {
                        _tmpTransliteration = null;
                    } else {
                        _tmpTransliteration = _stmt.getText(_columnIndexOfTransliteration);
                    }
                    final String _tmpTranslation;
                    if (_stmt.isNull(_columnIndexOfTranslation)) {
                        _tmpTranslation = null;
                    } else {
                        _tmpTranslation = _stmt.getText(_columnIndexOfTranslation);
                    }
                    final String _tmpTranslationDE;
                    if (_stmt.isNull(_columnIndexOfTranslationDE)) {
                        _tmpTranslationDE = null;
                    } else {
                        _tmpTranslationDE = _stmt.getText(_columnIndexOfTranslationDE);
                    }
                    final String _tmpTranslationES;
                    if (_stmt.isNull(_columnIndexOfTranslationES)) {
                        _tmpTranslationES = null;
                    } else {
                        _tmpTranslationES = _stmt.getText(_columnIndexOfTranslationES);
                    }
                    final String _tmpTranslationFR;
                    if (_stmt.isNull(_columnIndexOfTranslationFR)) {
                        _tmpTranslationFR = null;
                    } else {
                        _tmpTranslationFR = _stmt.getText(_columnIndexOfTranslationFR);
                    }
                    final String _tmpTranslationID;
                    if (_stmt.isNull(_columnIndexOfTranslationID)) {
                        _tmpTranslationID = null;
                    } else {
                        _tmpTranslationID = _stmt.getText(_columnIndexOfTranslationID);
                    }
                    final String _tmpTranslationIT;
                    if (_stmt.isNull(_columnIndexOfTranslationIT)) {
                        _tmpTranslationIT = null;
                    } else {
                        _tmpTranslationIT = _stmt.getText(_columnIndexOfTranslationIT);
                    }
                    final String _tmpTranslationJA;
                    if (_stmt.isNull(_columnIndexOfTranslationJA)) {
                        _tmpTranslationJA = null;
                    } else {
                        _tmpTranslationJA = _stmt.getText(_columnIndexOfTranslationJA);
                    }
                    final String _tmpTranslationMS;
                    if (_stmt.isNull(_columnIndexOfTranslationMS)) {
                        _tmpTranslationMS = null;
                    } else {
                        _tmpTranslationMS = _stmt.getText(_columnIndexOfTranslationMS);
                    }
                    final String _tmpTranslationNL;
                    if (_stmt.isNull(_columnIndexOfTranslationNL)) {
                        _tmpTranslationNL = null;
                    } else {
                        _tmpTranslationNL = _stmt.getText(_columnIndexOfTranslationNL);
                    }
                    final String _tmpTranslationPT;
                    if (_stmt.isNull(_columnIndexOfTranslationPT)) {
                        _tmpTranslationPT = null;
                    } else {
                        _tmpTranslationPT = _stmt.getText(_columnIndexOfTranslationPT);
                    }
                    final String _tmpTranslationRU;
                    if (_stmt.isNull(_columnIndexOfTranslationRU)) {
                        _tmpTranslationRU = null;
                    } else {
                        _tmpTranslationRU = _stmt.getText(_columnIndexOfTranslationRU);
                    }
                    final String _tmpTranslationTH;
                    if (_stmt.isNull(_columnIndexOfTranslationTH)) {
                        _tmpTranslationTH = null;
                    } else {
                        _tmpTranslationTH = _stmt.getText(_columnIndexOfTranslationTH);
                    }
                    final String _tmpTranslationTR;
                    if (_stmt.isNull(_columnIndexOfTranslationTR)) {
                        _tmpTranslationTR = null;
                    } else {
                        _tmpTranslationTR = _stmt.getText(_columnIndexOfTranslationTR);
                    }
                    final String _tmpTranslationUR;
                    if (_stmt.isNull(_columnIndexOfTranslationUR)) {
                        _tmpTranslationUR = null;
                    } else {
                        _tmpTranslationUR = _stmt.getText(_columnIndexOfTranslationUR);
                    }
                    final String _tmpTranslationZH;
                    if (_stmt.isNull(_columnIndexOfTranslationZH)) {
                        _tmpTranslationZH = null;
                    } else {
                        _tmpTranslationZH = _stmt.getText(_columnIndexOfTranslationZH);
                    }
                    final int _tmpCategoryId;
                    // categoryId is read the same way as number: as a long narrowed to int, with
                    // no null check.
                    _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
                    // The constructor takes nineteen values: number, the Arabic text,
                    // transliteration, the base translation, the fourteen per-language
                    // translations and the category id. The id, the fifteen comment columns, the
                    // translation fields, both flags and the bookmark time are set through setters
                    // afterwards.
                    _tmpDua = new MultilingualVerse(_tmpNumber,_tmpArabic,_tmpTransliteration,_tmpTranslation,_tmpTranslationDE,_tmpTranslationES,_tmpTranslationFR,_tmpTranslationID,_tmpTranslationIT,_tmpTranslationJA,_tmpTranslationMS,_tmpTranslationNL,_tmpTranslationPT,_tmpTranslationRU,_tmpTranslationTH,_tmpTranslationTR,_tmpTranslationUR,_tmpTranslationZH,_tmpCategoryId);
                    final int _tmp;
                    // id is narrowed to int for setId, while the notes map keeps the full long key
                    // read separately below.
                    _tmp = (int) (_stmt.getLong(_columnIndexOfId));
                    _tmpDua.setId(_tmp);
                    final String _tmp_1;
                    if (_stmt.isNull(_columnIndexOfComment)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfComment);
                    }
                    // Each comment column follows the same pattern: a NULL is read as null and
                    // handed to its setter, and a value is read as text.
                    _tmpDua.setComment(_tmp_1);
                    final String _tmp_2;
                    if (_stmt.isNull(_columnIndexOfCommentDE)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfCommentDE);
                    }
                    _tmpDua.setCommentDE(_tmp_2);
                    final String _tmp_3;
                    if (_stmt.isNull(_columnIndexOfCommentES)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfCommentES);
                    }
                    _tmpDua.setCommentES(_tmp_3);
                    final String _tmp_4;
                    if (_stmt.isNull(_columnIndexOfCommentFR)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfCommentFR);
                    }
                    _tmpDua.setCommentFR(_tmp_4);
                    final String _tmp_5;
                    if (_stmt.isNull(_columnIndexOfCommentID)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _stmt.getText(_columnIndexOfCommentID);
                    }
                    _tmpDua.setCommentID(_tmp_5);
                    final String _tmp_6;
                    if (_stmt.isNull(_columnIndexOfCommentIT)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfCommentIT);
                    }
                    _tmpDua.setCommentIT(_tmp_6);
                    final String _tmp_7;
                    if (_stmt.isNull(_columnIndexOfCommentJA)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _stmt.getText(_columnIndexOfCommentJA);
                    }
                    _tmpDua.setCommentJA(_tmp_7);
                    final String _tmp_8;
                    if (_stmt.isNull(_columnIndexOfCommentMS)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfCommentMS);
                    }
                    _tmpDua.setCommentMS(_tmp_8);
                    final String _tmp_9;
                    if (_stmt.isNull(_columnIndexOfCommentNL)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _stmt.getText(_columnIndexOfCommentNL);
                    }
                    _tmpDua.setCommentNL(_tmp_9);
                    final String _tmp_10;
                    if (_stmt.isNull(_columnIndexOfCommentPT)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _stmt.getText(_columnIndexOfCommentPT);
                    }
                    _tmpDua.setCommentPT(_tmp_10);
                    final String _tmp_11;
                    if (_stmt.isNull(_columnIndexOfCommentRU)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _stmt.getText(_columnIndexOfCommentRU);
                    }
                    _tmpDua.setCommentRU(_tmp_11);
                    final String _tmp_12;
                    if (_stmt.isNull(_columnIndexOfCommentTH)) {
                        _tmp_12 = null;
                    } else {
                        _tmp_12 = _stmt.getText(_columnIndexOfCommentTH);
                    }
                    _tmpDua.setCommentTH(_tmp_12);
                    final String _tmp_13;
                    if (_stmt.isNull(_columnIndexOfCommentTR)) {
                        _tmp_13 = null;
                    } else {
                        _tmp_13 = _stmt.getText(_columnIndexOfCommentTR);
                    }
                    _tmpDua.setCommentTR(_tmp_13);
                    final String _tmp_14;
                    if (_stmt.isNull(_columnIndexOfCommentUR)) {
                        _tmp_14 = null;
                    } else {
                        _tmp_14 = _stmt.getText(_columnIndexOfCommentUR);
                    }
                    _tmpDua.setCommentUR(_tmp_14);
                    final String _tmp_15;
                    if (_stmt.isNull(_columnIndexOfCommentZH)) {
                        _tmp_15 = null;
                    } else {
                        _tmp_15 = _stmt.getText(_columnIndexOfCommentZH);
                    }
                    _tmpDua.setCommentZH(_tmp_15);
                    final String _tmp_16;
                    if (_stmt.isNull(_columnIndexOfTranslationText)) {
                        _tmp_16 = null;
                    } else {
                        _tmp_16 = _stmt.getText(_columnIndexOfTranslationText);
                    }
                    _tmpDua.setTranslationText(_tmp_16);
                    final String _tmp_17;
                    if (_stmt.isNull(_columnIndexOfTranslationCode)) {
                        _tmp_17 = null;
                    } else {
                        _tmp_17 = _stmt.getText(_columnIndexOfTranslationCode);
                    }
                    _tmpDua.setTranslationCode(_tmp_17);
                    final boolean _tmp_18;
                    final int _tmp_19;
                    _tmp_19 = (int) (_stmt.getLong(_columnIndexOfIsTranslated));
                    // A nonzero isTranslated gives true and 0 gives false. isBookmarked below
                    // follows the same rule.
                    _tmp_18 = _tmp_19 != 0;
                    _tmpDua.setTranslated(_tmp_18);
                    final boolean _tmp_20;
                    final int _tmp_21;
                    _tmp_21 = (int) (_stmt.getLong(_columnIndexOfIsBookmarked));
                    _tmp_20 = _tmp_21 != 0;
                    _tmpDua.setBookmarked(_tmp_20);
                    final String _tmp_22;
                    if (_stmt.isNull(_columnIndexOfBookmarkDateTime)) {
                        _tmp_22 = null;
                    } else {
                        _tmp_22 = _stmt.getText(_columnIndexOfBookmarkDateTime);
                    }
                    // The bookmark time is passed on as the stored text, with NULL kept as null.
                    _tmpDua.setBookmarkDateTime(_tmp_22);
                }
                // Same lookup as the other two list queries: a non-null id gets its shared, filled
                // list, and a NULL id gets a new empty one.
                final ArrayList _tmpDuaNotesCollection;
                final Long _tmpKey_1;
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpKey_1 = null;
                } else {
                    _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
                }
                if (_tmpKey_1 != null) {
                    _tmpDuaNotesCollection = (ArrayList) _collectionDuaNotes.get(_tmpKey_1);
                } else {
                    _tmpDuaNotesCollection = new ArrayList<>();
                }
                // One item is added per row, even when its dua is null.
                final DuaWithNotes _item = new DuaWithNotes();
                _item.dua=_tmpDua;
                _item.duaNotes=_tmpDuaNotesCollection;
                _result.add(_item);
            }
            // return is used instead of yield because this is a separate method. The finally block
            // still closes the statement before the list reaches invoke.
            return _result;
        } finally {
            // close runs on every exit from the try block, including exceptions from the loader or
            // from a column lookup.
            _stmt.close();
        }
    }
    // Rethrows checked exceptions from the queries without declaring them on invoke
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as it is,
        // checked or not. The method never returns normally. Its RuntimeException return type only
        // lets the caller write throw sneakyThrow(...) to end the catch block.
        throw (T) thrown;
    }
}
