/*
 * Runs one of twenty fixed SQLite statements, chosen by queryType and parameterized by argument,
 * against a connection. It turns the rows into dua, verse, note, bookmark, highlight, read-marker,
 * surah transliteration and tasbeeh-session results. A QuranQuery is built with both integers and
 * then invoked as a function with the connection, so the same instance can be applied again and
 * gives the same outcome for the same data. Inside invoke, each branch prepares its statement,
 * binds its parameters, steps through the rows, builds the result and closes the statement in a
 * finally block before returning. Reads yield a count, one entity or null, or a list, and deletes
 * yield null.
 */
package app.core

import androidx.room.util.getColumnIndexOrThrow
import app.model.dua.CategoryItem
import app.model.dua.DuaEntry
import app.settings.TasbeehSession
import com.selsavel.android.muslimandquranpro.data.model.quran.Bookmark
import com.selsavel.android.muslimandquranpro.data.model.quran.Highlight
import com.selsavel.android.muslimandquranpro.data.model.quran.Note
import com.selsavel.android.muslimandquranpro.data.model.quran.ReadMarker
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse
import androidx.sqlite.SQLiteConnection

/**
 * Runs the query selected by [queryType] on the given connection, binding [argument]
 * as its parameter.
 */
class QuranQuery(val argument: Int, val queryType: Int) :
    (Any) -> Any? {

    /**
     * Throws ClassCastException when db is not a SQLiteConnection. Every branch binds argument as its
     * first parameter and returns from inside its own try, so nothing runs after the when.
     */
    override operator fun invoke(db: Any): Any? {
        (db as SQLiteConnection).run {
            // Each queryType selects one fixed statement and one result shape: a nullable count, a
            // single nullable entity, a list, a non-null count, or null after a delete. Any value
            // outside 0 to 19 gives null.
            when (queryType) {
                0 -> {
                    // prepare sits before try, so if compiling the statement throws, there is no
                    // statement to close and the finally block is never entered. Once prepare
                    // returns, every exit path goes through close.
                    val _stmt = db.prepare("SELECT count(id) FROM DuaNote WHERE duaId = ?")
                    try {
                        // SQLite parameter indexes start at 1, not 0.
                        var _argIndex = 1
                        // argument is widened from Int to Long without change, so any Int id,
                        // including 0 or a negative one, is bound as is. An id that matches no
                        // note is counted as 0 under SQLite's count semantics.
                        _stmt.bindLong(_argIndex, argument.toLong())
                        // The result is nullable because an absent row or a NULL column yields
                        // null instead of 0. Callers must handle both.
                        val _result: Int?
                        if (_stmt.step()) {
                            // count() without GROUP BY returns one row even when nothing matches.
                            // For a dua with three notes, step returns true once and this reads 3,
                            // and for a dua with none it reads 0 rather than taking the null
                            // paths.
                            if (_stmt.isNull(0)) {
                                _result = null
                            } else {
                                // getLong returns the 64-bit count, which is narrowed to Int for
                                // the caller.
                                _result = _stmt.getLong(0).toInt()
                            }
                        } else {
                            _result = null
                        }
                        // Returning from inside try still runs the finally block, so the statement
                        // is closed after the value is computed and before it reaches the caller.
                        return _result
                    } finally {
                        // Closing in finally releases the statement on every path, including when
                        // a getter or constructor throws mid-read.
                        _stmt.close()
                    }
                }
                // Resolves the category of one dua, identified by its Dua.id, into a CategoryItem
                // that carries the category id, its mood text and the dua's number.
                1 -> {
                    // The LEFT JOIN keeps a Dua that has no matching Category, with the Category
                    // columns NULL. group by Dua.id makes it one row per Dua, and only the first
                    // row is read.
                    val _stmt = db.prepare("SELECT Category.id as categoryId, Category.mood as category, Dua.number as number FROM Dua LEFT JOIN Category ON category.id = Dua.categoryId WHERE Dua.id = ? group by Dua.id")
                    // The lowercase category.id in the ON clause names the same Category table,
                    // because SQLite identifiers are not case-sensitive. Renaming the table means
                    // updating both spellings.
                    try {
                        var _argIndex = 1
                        // The single placeholder is the Dua.id in the WHERE clause, because the
                        // join condition takes no parameter.
                        _stmt.bindLong(_argIndex, argument.toLong())
                        // A dua without a matching category still produces an item, so null here
                        // only means that no Dua row has this id.
                        val _result: CategoryItem?
                        if (_stmt.step()) {
                            // Columns are read by position, 0 for categoryId, 1 for category and 2
                            // for number, matching the order of the SELECT list. Reordering that
                            // list without changing these indexes would put values into the wrong
                            // fields.
                            val _item: CategoryItem
                            // When no Category matched, categoryId is NULL and getLong reads it as
                            // 0, while the mood column becomes null through the isNull check.
                            // number is read the same way, so a NULL number also arrives as 0.
                            _item = CategoryItem(_stmt.getLong(0).toInt(),
                                if (_stmt.isNull(1)) {
                                    null
                                } else {
                                    _stmt.getText(1)
                                },
                                _stmt.getLong(2).toInt())
                            _result = _item
                        } else {
                            _result = null
                        }
                        return _result
                    } finally {
                        _stmt.close()
                    }
                }
                // Lists every note of one dua as DuaEntry objects, newest first.
                2 -> {
                    // Rows come newest first, ordered by the stored dateTime text as SQLite
                    // compares it.
                    val _stmt = db.prepare("SELECT * FROM DuaNote WHERE duaId = ? order by DuaNote.dateTime desc")
                    try {
                        var _argIndex = 1
                        // argument is the duaId to match, the same key that queryType 0 counts by.
                        _stmt.bindLong(_argIndex, argument.toLong())
                        // The column positions are looked up by name once, before the loop, and
                        // reused for every row. This is why SELECT * still maps correctly if the
                        // column order changes.
                        val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                        val _cursorIndexOfDate = getColumnIndexOrThrow(_stmt, "dateTime")
                        val _cursorIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                        val _cursorIndexOfDesc = getColumnIndexOrThrow(_stmt, "desc")
                        // getColumnIndexOrThrow throws when a name is missing from the result. A
                        // renamed column therefore fails here, before any row is read, instead of
                        // silently mapping to a wrong position.
                        val _cursorIndexOfDuaId = getColumnIndexOrThrow(_stmt, "duaId")
                        // With no notes for the dua, the result is an empty list, never null.
                        val _result = mutableListOf<DuaEntry>()
                        // step moves to the next row and returns false after the last one, so the
                        // loop body runs once per note. For a dua with two notes it runs twice and
                        // the list ends with two entries.
                        while (_stmt.step()) {
                            val _item: DuaEntry
                            // dateTime, title and desc are nullable text, and each isNull check
                            // keeps a NULL as null instead of calling getText on it.
                            val _tmpDate: String?
                            if (_stmt.isNull(_cursorIndexOfDate)) {
                                _tmpDate = null
                            } else {
                                _tmpDate = _stmt.getText(_cursorIndexOfDate)
                            }
                            val _tmpTitle: String?
                            if (_stmt.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null
                            } else {
                                _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
                            }
                            val _tmpDesc: String?
                            if (_stmt.isNull(_cursorIndexOfDesc)) {
                                _tmpDesc = null
                            } else {
                                _tmpDesc = _stmt.getText(_cursorIndexOfDesc)
                            }
                            // DuaEntry takes date, title, desc and duaId in this order. The three
                            // Strings share a type, so swapping any two would still compile while
                            // storing values in the wrong fields.
                            _item = DuaEntry(
                                _tmpDate, _tmpTitle, _tmpDesc, _stmt.getLong(_cursorIndexOfDuaId).toInt()
                            )
                            // id is not a constructor parameter, so it is assigned after
                            // construction. Dropping this line leaves the entity with its default
                            // id.
                            _item.id = _stmt.getLong(_cursorIndexOfId).toInt()
                            // Rows are appended in the order step delivers them, which keeps the
                            // descending dateTime order from the query.
                            _result.add(_item)
                        }
                        // The list leaves invoke typed as Any?, so callers cast it back to a list
                        // of DuaEntry themselves.
                        return _result
                    } finally {
                        _stmt.close()
                    }
                }
                // Counts the notes attached to one verse, keyed by verId. Apart from the table and
                // column, the result is read the same way as in queryType 0, so an unmatched verId
                // yields 0.
                3 -> {
                    val _stmt = db.prepare("SELECT count(id) FROM VerseNote WHERE verId = ?")
                    try {
                        var _argIndex = 1
                        // argument is a verse id here, matched against VerseNote.verId and not
                        // against the note's own id.
                        _stmt.bindLong(_argIndex, argument.toLong())
                        val _result: Int?
                        if (_stmt.step()) {
                            if (_stmt.isNull(0)) {
                                _result = null
                            } else {
                                // For a verse with two notes, step returns true once and this
                                // reads 2.
                                _result = _stmt.getLong(0).toInt()
                            }
                        } else {
                            _result = null
                        }
                        return _result
                    } finally {
                        _stmt.close()
                    }
                }
                4 -> {
                    // The filter is on the note's own id, not on verId as in queryTypes 3, 5 and
                    // 7.
                    val _stmt = db.prepare("SELECT * FROM VerseNote WHERE id = ?")
                    // The try opens right after prepare, so the statement is also closed when one
                    // of the getColumnIndexOrThrow calls below throws.
                    try {
                        var _argIndex = 1
                        // argument is a VerseNote.id. Passing a verse id here would look up
                        // whichever note happens to have that id, or none.
                        _stmt.bindLong(_argIndex, argument.toLong())
                        val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                        val _cursorIndexOfDate = getColumnIndexOrThrow(_stmt, "dateTime")
                        val _cursorIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                        val _cursorIndexOfDesc = getColumnIndexOrThrow(_stmt, "desc")
                        val _cursorIndexOfVerseId = getColumnIndexOrThrow(_stmt, "verId")
                        val _cursorIndexOfVerseNo = getColumnIndexOrThrow(_stmt, "verseNo")
                        val _cursorIndexOfSurahId = getColumnIndexOrThrow(_stmt, "surahId")
                        val _cursorIndexOfJuz = getColumnIndexOrThrow(_stmt, "juz")
                        val _cursorIndexOfEngTitle = getColumnIndexOrThrow(_stmt, "engTitle")
                        val _cursorIndexOfArabicTitle = getColumnIndexOrThrow(_stmt, "arabicTitle")
                        // Only the first row is read. If several rows matched, the rest are
                        // dropped when the statement is closed.
                        val _result: Note?
                        if (_stmt.step()) {
                            val _item: Note
                            // Text columns go through isNull so that NULL becomes null, while the
                            // four integer columns that follow are read directly with getLong.
                            val _tmpDate: String?
                            if (_stmt.isNull(_cursorIndexOfDate)) {
                                _tmpDate = null
                            } else {
                                _tmpDate = _stmt.getText(_cursorIndexOfDate)
                            }
                            val _tmpTitle: String?
                            if (_stmt.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null
                            } else {
                                _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
                            }
                            val _tmpDesc: String?
                            if (_stmt.isNull(_cursorIndexOfDesc)) {
                                _tmpDesc = null
                            } else {
                                _tmpDesc = _stmt.getText(_cursorIndexOfDesc)
                            }
                            val _tmpVerseId: Int
                            // Integer columns are read without isNull checks, so a NULL arrives as
                            // 0. toInt keeps only the low 32 bits of the stored long.
                            _tmpVerseId = _stmt.getLong(_cursorIndexOfVerseId).toInt()
                            val _tmpVerseNo: Int
                            // For example, a stored 5000000000 arrives as 705032704 after
                            // narrowing, while values inside the Int range pass through unchanged.
                            _tmpVerseNo = _stmt.getLong(_cursorIndexOfVerseNo).toInt()
                            val _tmpSurahId: Int
                            _tmpSurahId = _stmt.getLong(_cursorIndexOfSurahId).toInt()
                            val _tmpJuz: Int
                            _tmpJuz = _stmt.getLong(_cursorIndexOfJuz).toInt()
                            val _tmpEngTitle: String?
                            if (_stmt.isNull(_cursorIndexOfEngTitle)) {
                                _tmpEngTitle = null
                            } else {
                                _tmpEngTitle = _stmt.getText(_cursorIndexOfEngTitle)
                            }
                            val _tmpArabicTitle: String?
                            if (_stmt.isNull(_cursorIndexOfArabicTitle)) {
                                _tmpArabicTitle = null
                            } else {
                                _tmpArabicTitle = _stmt.getText(_cursorIndexOfArabicTitle)
                            }
                            // Note takes date, title, desc, verseId, verseNo, surahId, juz,
                            // engTitle and arabicTitle in this order. Neighbours share types
                            // (three Strings, four Ints, two Strings), so a swap inside a group
                            // would compile and silently misassign fields.
                            _item = Note(
                                _tmpDate,
                                _tmpTitle,
                                _tmpDesc,
                                _tmpVerseId,
                                _tmpVerseNo,
                                _tmpSurahId,
                                _tmpJuz,
                                _tmpEngTitle,
                                _tmpArabicTitle
                            )
                            // id is written after construction because Note takes no id argument.
                            // Without this line the note would carry the class's default id
                            // instead of the row's id, which is the key queryType 6 deletes by.
                            _item.id = _stmt.getLong(_cursorIndexOfId).toInt()
                            _result = _item
                        } else {
                            _result = null
                        }
                        return _result
                    } finally {
                        _stmt.close()
                    }
                }
                5 -> {
                    // This returns every note attached to one verse, newest first by dateTime. The
                    // mapping must match queryType 4, which reads the same columns.
                    val _stmt = db.prepare("SELECT * FROM VerseNote WHERE verId = ? order by VerseNote.dateTime desc")
                    try {
                        var _argIndex = 1
                        // Binds the verse id, so notes of other verses are excluded by the WHERE
                        // clause before ordering.
                        _stmt.bindLong(_argIndex, argument.toLong())
                        val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                        val _cursorIndexOfDate = getColumnIndexOrThrow(_stmt, "dateTime")
                        val _cursorIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                        val _cursorIndexOfDesc = getColumnIndexOrThrow(_stmt, "desc")
                        val _cursorIndexOfVerseId = getColumnIndexOrThrow(_stmt, "verId")
                        val _cursorIndexOfVerseNo = getColumnIndexOrThrow(_stmt, "verseNo")
                        val _cursorIndexOfSurahId = getColumnIndexOrThrow(_stmt, "surahId")
                        val _cursorIndexOfJuz = getColumnIndexOrThrow(_stmt, "juz")
                        val _cursorIndexOfEngTitle = getColumnIndexOrThrow(_stmt, "engTitle")
                        val _cursorIndexOfArabicTitle = getColumnIndexOrThrow(_stmt, "arabicTitle")
                        // The list starts empty, so a verse with no notes returns an empty list
                        // rather than null. queryType 4, by contrast, returns null when nothing
                        // matches.
                        val _result = mutableListOf<Note>()
                        // Each pass maps exactly one row to one Note, and the column indexes found
                        // above are reused for every row.
                        while (_stmt.step()) {
                            val _item: Note
                            val _tmpDate: String?
                            if (_stmt.isNull(_cursorIndexOfDate)) {
                                _tmpDate = null
                            } else {
                                _tmpDate = _stmt.getText(_cursorIndexOfDate)
                            }
                            val _tmpTitle: String?
                            if (_stmt.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null
                            } else {
                                _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
                            }
                            val _tmpDesc: String?
                            if (_stmt.isNull(_cursorIndexOfDesc)) {
                                _tmpDesc = null
                            } else {
                                _tmpDesc = _stmt.getText(_cursorIndexOfDesc)
                            }
                            val _tmpVerseId: Int
                            _tmpVerseId = _stmt.getLong(_cursorIndexOfVerseId).toInt()
                            val _tmpVerseNo: Int
                            _tmpVerseNo = _stmt.getLong(_cursorIndexOfVerseNo).toInt()
                            val _tmpSurahId: Int
                            _tmpSurahId = _stmt.getLong(_cursorIndexOfSurahId).toInt()
                            val _tmpJuz: Int
                            _tmpJuz = _stmt.getLong(_cursorIndexOfJuz).toInt()
                            val _tmpEngTitle: String?
                            if (_stmt.isNull(_cursorIndexOfEngTitle)) {
                                _tmpEngTitle = null
                            } else {
                                _tmpEngTitle = _stmt.getText(_cursorIndexOfEngTitle)
                            }
                            val _tmpArabicTitle: String?
                            if (_stmt.isNull(_cursorIndexOfArabicTitle)) {
                                _tmpArabicTitle = null
                            } else {
                                _tmpArabicTitle = _stmt.getText(_cursorIndexOfArabicTitle)
                            }
                            // Same argument order as the Note built in queryType 4.
                            _item = Note(
                                _tmpDate,
                                _tmpTitle,
                                _tmpDesc,
                                _tmpVerseId,
                                _tmpVerseNo,
                                _tmpSurahId,
                                _tmpJuz,
                                _tmpEngTitle,
                                _tmpArabicTitle
                            )
                            // As in queryType 4, the row id is set after construction so that each
                            // listed note keeps its own key.
                            _item.id = _stmt.getLong(_cursorIndexOfId).toInt()
                            // Appending preserves the newest-first order delivered by the ORDER
                            // BY.
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        _stmt.close()
                    }
                }
                6 -> {
                    // Deletes by note id. When nothing matches, the statement is a no-op, and the
                    // branch still returns null.
                    val _stmt = db.prepare("DELETE FROM VerseNote WHERE id = ?")
                    try {
                        var _argIndex = 1
                        // argument is the note id, the same value that queryType 4 reads back into
                        // Note.id.
                        _stmt.bindLong(_argIndex, argument.toLong())
                        // step runs the DELETE. The number of removed rows is not read, so callers
                        // cannot tell whether anything was deleted.
                        _stmt.step()
                    } finally {
                        // Closing in finally runs whether step succeeds or throws, so the
                        // statement is released on both paths. A failing step still passes its
                        // exception on to the caller.
                        _stmt.close()
                    }
                    // The return sits after the try-finally because the delete has no value to
                    // report, and invoke's Any? type allows null here.
                    return null
                }
                7 -> {
                    // COUNT() with no argument counts rows like COUNT(*), including rows whose id
                    // is NULL. count(id) in queryType 3 skips those rows.
                    val _stmt = db.prepare("SELECT COUNT() FROM VerseNote WHERE verId = ?")
                    try {
                        var _argIndex = 1
                        // argument is the verId, as in queryType 3.
                        _stmt.bindLong(_argIndex, argument.toLong())
                        // Unlike queryType 3, this count is a non-null Int. A missing row gives 0
                        // instead of null.
                        val _result: Int
                        // COUNT() without GROUP BY produces one row in SQLite, so step returns
                        // true and the fallback below applies only if no row arrives.
                        if (_stmt.step()) {
                            // The count is read with getLong and narrowed, so a verse with four
                            // notes returns 4.
                            _result = _stmt.getLong(0).toInt()
                        } else {
                            _result = 0
                        }
                        // The value is a non-null Int carried as Any?, so callers can cast it to
                        // Int without a null check.
                        return _result
                    } finally {
                        _stmt.close()
                    }
                }
                8 -> {
                    // Removes every bookmark for the verse, not just one, because the filter is
                    // verId, not the bookmark id.
                    val _stmt = db.prepare("DELETE FROM VerseBookmark WHERE verId = ?")
                    try {
                        var _argIndex = 1
                        // argument is matched against VerseBookmark.verId, so a verse id, not a
                        // bookmark id, selects the rows to remove.
                        _stmt.bindLong(_argIndex, argument.toLong())
                        // For a DELETE, step executes the statement and returns false because
                        // there is no result row. That return value is not used.
                        _stmt.step()
                    } finally {
                        _stmt.close()
                    }
                    // On the same data afterwards, queryType 15 with this verse id returns null.
                    return null
                }
                // Fetches the read marker of one verse, identified by verId, as a ReadMarker, or
                // null when the verse has no row in VerseRead.
                9 -> {
                    val _stmt = db.prepare("SELECT * FROM VerseRead WHERE verId = ?")
                    try {
                        var _argIndex = 1
                        _stmt.bindLong(_argIndex, argument.toLong())
                        // Only id and verId are looked up by name, so any other column that SELECT
                        // * brings back is never read.
                        val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                        val _cursorIndexOfVerId = getColumnIndexOrThrow(_stmt, "verId")
                        // When several markers share the verId, only the first row delivered is
                        // used.
                        val _result: ReadMarker?
                        if (_stmt.step()) {
                            // ReadMarker is built empty and then filled, so only id and verId are
                            // set from the row. Any other fields keep their defaults.
                            _result = ReadMarker()
                            _result.id = _stmt.getLong(_cursorIndexOfId).toInt()
                            _result.verId = _stmt.getLong(_cursorIndexOfVerId).toInt()
                        } else {
                            _result = null
                        }
                        return _result
                    } finally {
                        _stmt.close()
                    }
                }
                10 -> {
                    // There is no ORDER BY, so row order is whatever SQLite returns. Callers that
                    // need verses in verseId order must not rely on it.
                    val _stmt = db.prepare("SELECT * FROM Verse WHERE verseId >= ? AND verseId <= ?")
                    try {
                        var _argIndex = 1
                        // The lower bound is always 8; only the upper bound comes from argument.
                        // Both ends are inclusive, so argument 12 selects verseId 8 through 12 (at
                        // most 5 rows), and any argument below 8 gives an empty list.
                        _stmt.bindLong(_argIndex, 8.toLong())
                        // The second placeholder gets index 2 because placeholders are numbered by
                        // their position in the SQL, left to right.
                        _argIndex = 2
                        _stmt.bindLong(_argIndex, argument.toLong())
                        // Twenty-seven columns are located by name before the loop. Each name must
                        // exist in Verse, or the branch throws before reading any row.
                        val _cursorIndexOfVerseId = getColumnIndexOrThrow(_stmt, "verseId")
                        val _cursorIndexOfHizb = getColumnIndexOrThrow(_stmt, "hizb")
                        val _cursorIndexOfIndoPakPageNo = getColumnIndexOrThrow(_stmt, "indoPakPageNo")
                        val _cursorIndexOfJuzNo = getColumnIndexOrThrow(_stmt, "juzNo")
                        val _cursorIndexOfJuz = getColumnIndexOrThrow(_stmt, "juz")
                        val _cursorIndexOfManzil = getColumnIndexOrThrow(_stmt, "manzil")
                        val _cursorIndexOfMushafPageNo = getColumnIndexOrThrow(_stmt, "mushafPageNo")
                        val _cursorIndexOfRuba = getColumnIndexOrThrow(_stmt, "ruba")
                        val _cursorIndexOfRuku = getColumnIndexOrThrow(_stmt, "ruku")
                        val _cursorIndexOfSajda = getColumnIndexOrThrow(_stmt, "sajda")
                        val _cursorIndexOfSurahNo = getColumnIndexOrThrow(_stmt, "surahNo")
                        val _cursorIndexOfTranslation = getColumnIndexOrThrow(_stmt, "translation")
                        val _cursorIndexOfTransliteration = getColumnIndexOrThrow(_stmt, "transliteration")
                        val _cursorIndexOfAbsoluteIndex = getColumnIndexOrThrow(_stmt, "absoluteIndex")
                        val _cursorIndexOfArabicClean = getColumnIndexOrThrow(_stmt, "arabicClean")
                        val _cursorIndexOfIndoPak = getColumnIndexOrThrow(_stmt, "indoPak")
                        val _cursorIndexOfIndoPakTajweed = getColumnIndexOrThrow(_stmt, "indoPakTajweed")
                        val _cursorIndexOfMushaf = getColumnIndexOrThrow(_stmt, "mushaf")
                        val _cursorIndexOfNo = getColumnIndexOrThrow(_stmt, "no")
                        val _cursorIndexOfUthmanic = getColumnIndexOrThrow(_stmt, "uthmanic")
                        val _cursorIndexOfSurahId = getColumnIndexOrThrow(_stmt, "surahId")
                        val _cursorIndexOfBookmarked = getColumnIndexOrThrow(_stmt, "isBookmarked")
                        val _cursorIndexOfHighlight = getColumnIndexOrThrow(_stmt, "isHighlight")
                        val _cursorIndexOfBgColor = getColumnIndexOrThrow(_stmt, "bgColor")
                        val _cursorIndexOfFgColor = getColumnIndexOrThrow(_stmt, "fgColor")
                        val _cursorIndexOfNoteAdded = getColumnIndexOrThrow(_stmt, "isNoteAdded")
                        val _cursorIndexOfRead = getColumnIndexOrThrow(_stmt, "isRead")
                        // An empty list, not null, comes back when no verseId lies between 8 and
                        // argument.
                        val _result = mutableListOf<Verse>()
                        // Each pass creates a fresh Verse, so no field carries over from the
                        // previous row.
                        while (_stmt.step()) {
                            val _item: Verse
                            val _tmpVerseId: Int
                            // verseId is the only column read before Verse() is called, and it is
                            // assigned right after construction.
                            _tmpVerseId = _stmt.getLong(_cursorIndexOfVerseId).toInt()
                            // Verse has a no-argument constructor, so each column is copied into a
                            // property one by one. A column added to the table is ignored until a
                            // matching assignment is added here.
                            _item = Verse()
                            _item.verseId = _tmpVerseId
                            val _tmpHizb: String?
                            if (_stmt.isNull(_cursorIndexOfHizb)) {
                                _tmpHizb = null
                            } else {
                                _tmpHizb = _stmt.getText(_cursorIndexOfHizb)
                            }
                            _item.hizb = _tmpHizb
                            val _tmpIndoPakPageNo: Int
                            // indoPakPageNo, juzNo, mushafPageNo, surahNo, absoluteIndex, no and
                            // surahId are all read this way. A 0 on a Verse may therefore mean
                            // either a stored 0 or a NULL.
                            _tmpIndoPakPageNo = _stmt.getLong(_cursorIndexOfIndoPakPageNo).toInt()
                            _item.indoPakPageNo = _tmpIndoPakPageNo
                            val _tmpJuzNo: Int
                            _tmpJuzNo = _stmt.getLong(_cursorIndexOfJuzNo).toInt()
                            _item.juzNo = _tmpJuzNo
                            // juz is read as text here while juzNo is the integer column. Note and
                            // Bookmark, by contrast, hold juz as an Int.
                            val _tmpJuz: String?
                            if (_stmt.isNull(_cursorIndexOfJuz)) {
                                _tmpJuz = null
                            } else {
                                _tmpJuz = _stmt.getText(_cursorIndexOfJuz)
                            }
                            _item.juz = _tmpJuz
                            val _tmpManzil: String?
                            if (_stmt.isNull(_cursorIndexOfManzil)) {
                                _tmpManzil = null
                            } else {
                                _tmpManzil = _stmt.getText(_cursorIndexOfManzil)
                            }
                            _item.manzil = _tmpManzil
                            val _tmpMushafPageNo: Int
                            _tmpMushafPageNo = _stmt.getLong(_cursorIndexOfMushafPageNo).toInt()
                            _item.mushafPageNo = _tmpMushafPageNo
                            val _tmpRuba: String?
                            if (_stmt.isNull(_cursorIndexOfRuba)) {
                                _tmpRuba = null
                            } else {
                                _tmpRuba = _stmt.getText(_cursorIndexOfRuba)
                            }
                            _item.ruba = _tmpRuba
                            val _tmpRuku: String?
                            if (_stmt.isNull(_cursorIndexOfRuku)) {
                                _tmpRuku = null
                            } else {
                                _tmpRuku = _stmt.getText(_cursorIndexOfRuku)
                            }
                            _item.ruku = _tmpRuku
                            val _tmpSajda: String?
                            if (_stmt.isNull(_cursorIndexOfSajda)) {
                                _tmpSajda = null
                            } else {
                                _tmpSajda = _stmt.getText(_cursorIndexOfSajda)
                            }
                            _item.sajda = _tmpSajda
                            val _tmpSurahNo: Int
                            _tmpSurahNo = _stmt.getLong(_cursorIndexOfSurahNo).toInt()
                            _item.surahNo = _tmpSurahNo
                            val _tmpTranslation: String?
                            if (_stmt.isNull(_cursorIndexOfTranslation)) {
                                _tmpTranslation = null
                            } else {
                                _tmpTranslation = _stmt.getText(_cursorIndexOfTranslation)
                            }
                            _item.translation = _tmpTranslation
                            val _tmpTransliteration: String?
                            if (_stmt.isNull(_cursorIndexOfTransliteration)) {
                                _tmpTransliteration = null
                            } else {
                                _tmpTransliteration = _stmt.getText(_cursorIndexOfTransliteration)
                            }
                            _item.transliteration = _tmpTransliteration
                            val _tmpAbsoluteIndex: Int
                            _tmpAbsoluteIndex = _stmt.getLong(_cursorIndexOfAbsoluteIndex).toInt()
                            _item.absoluteIndex = _tmpAbsoluteIndex
                            val _tmpArabicClean: String?
                            if (_stmt.isNull(_cursorIndexOfArabicClean)) {
                                _tmpArabicClean = null
                            } else {
                                _tmpArabicClean = _stmt.getText(_cursorIndexOfArabicClean)
                            }
                            _item.arabicClean = _tmpArabicClean
                            val _tmpIndoPak: String?
                            if (_stmt.isNull(_cursorIndexOfIndoPak)) {
                                _tmpIndoPak = null
                            } else {
                                _tmpIndoPak = _stmt.getText(_cursorIndexOfIndoPak)
                            }
                            _item.indoPak = _tmpIndoPak
                            val _tmpIndoPakTajweed: String?
                            if (_stmt.isNull(_cursorIndexOfIndoPakTajweed)) {
                                _tmpIndoPakTajweed = null
                            } else {
                                _tmpIndoPakTajweed = _stmt.getText(_cursorIndexOfIndoPakTajweed)
                            }
                            _item.indoPakTajweed = _tmpIndoPakTajweed
                            val _tmpMushaf: String?
                            if (_stmt.isNull(_cursorIndexOfMushaf)) {
                                _tmpMushaf = null
                            } else {
                                _tmpMushaf = _stmt.getText(_cursorIndexOfMushaf)
                            }
                            _item.mushaf = _tmpMushaf
                            val _tmpNo: Int
                            _tmpNo = _stmt.getLong(_cursorIndexOfNo).toInt()
                            _item.no = _tmpNo
                            val _tmpUthmanic: String?
                            if (_stmt.isNull(_cursorIndexOfUthmanic)) {
                                _tmpUthmanic = null
                            } else {
                                _tmpUthmanic = _stmt.getText(_cursorIndexOfUthmanic)
                            }
                            _item.uthmanic = _tmpUthmanic
                            val _tmpSurahId: Int
                            _tmpSurahId = _stmt.getLong(_cursorIndexOfSurahId).toInt()
                            _item.surahId = _tmpSurahId
                            val _tmpIsBookmarked: Boolean
                            val _tmp: Int
                            _tmp = _stmt.getLong(_cursorIndexOfBookmarked).toInt()
                            // Flags are stored as integers: any nonzero value is true. A NULL
                            // reads as 0 and so becomes false.
                            _tmpIsBookmarked = _tmp != 0
                            _item.isBookmarked = _tmpIsBookmarked
                            val _tmpIsHighlight: Boolean
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_cursorIndexOfHighlight).toInt()
                            // isHighlight is converted like isBookmarked, so a stored 2 also reads
                            // as true, since only 0 maps to false.
                            _tmpIsHighlight = _tmp_1 != 0
                            _item.isHighlight = _tmpIsHighlight
                            val _tmpBgColor: String?
                            if (_stmt.isNull(_cursorIndexOfBgColor)) {
                                _tmpBgColor = null
                            } else {
                                _tmpBgColor = _stmt.getText(_cursorIndexOfBgColor)
                            }
                            _item.bgColor = _tmpBgColor
                            val _tmpFgColor: String?
                            if (_stmt.isNull(_cursorIndexOfFgColor)) {
                                _tmpFgColor = null
                            } else {
                                _tmpFgColor = _stmt.getText(_cursorIndexOfFgColor)
                            }
                            _item.fgColor = _tmpFgColor
                            val _tmpIsNoteAdded: Boolean
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_cursorIndexOfNoteAdded).toInt()
                            _tmpIsNoteAdded = _tmp_2 != 0
                            _item.isNoteAdded = _tmpIsNoteAdded
                            val _tmpIsRead: Boolean
                            val _tmp_3: Int
                            _tmp_3 = _stmt.getLong(_cursorIndexOfRead).toInt()
                            _tmpIsRead = _tmp_3 != 0
                            _item.isRead = _tmpIsRead
                            // Each fully populated Verse is appended in the order SQLite returns
                            // rows.
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        _stmt.close()
                    }
                }
                11 -> {
                    // Clears the read markers for one verse. Like the other deletes, it returns
                    // null whether or not a row existed.
                    val _stmt = db.prepare("DELETE FROM VerseRead WHERE verId = ?")
                    try {
                        var _argIndex = 1
                        // argument is the verse id, matched against VerseRead.verId, the same key
                        // queryType 9 reads by.
                        _stmt.bindLong(_argIndex, argument.toLong())
                        // step runs the DELETE, and on the same data afterwards queryType 9 for
                        // that verse returns null.
                        _stmt.step()
                    } finally {
                        _stmt.close()
                    }
                    return null
                }
                12 -> {
                    // no is quoted because NO is an SQLite keyword. Without the backticks the
                    // statement may not parse.
                    val _stmt = db.prepare("SELECT transliteration FROM Surah WHERE Surah.`no` = ?")
                    try {
                        var _argIndex = 1
                        // argument is a surah number matched against Surah.no, not a row id.
                        _stmt.bindLong(_argIndex, argument.toLong())
                        val _result: String?
                        if (_stmt.step()) {
                            // null is returned both when no Surah has this number and when its
                            // transliteration is NULL.
                            if (_stmt.isNull(0)) {
                                _result = null
                            } else {
                                // Only the transliteration column is selected, so it always sits
                                // at position 0 and needs no name lookup.
                                _result = _stmt.getText(0)
                            }
                        } else {
                            _result = null
                        }
                        return _result
                    } finally {
                        _stmt.close()
                    }
                }
                13 -> {
                    // Removes every highlight for the verse, matching the verId-based lookup in
                    // queryType 16.
                    val _stmt = db.prepare("DELETE FROM VerseHighlight WHERE verId = ?")
                    try {
                        var _argIndex = 1
                        _stmt.bindLong(_argIndex, argument.toLong())
                        // step runs the DELETE, and on the same data afterwards queryType 16 for
                        // this verse id returns null.
                        _stmt.step()
                    } finally {
                        _stmt.close()
                    }
                    return null
                }
                14 -> {
                    // Looks up a single verse by its verseId. The same column mapping as queryType
                    // 10 is repeated here, so the two must be changed together.
                    val _stmt = db.prepare("SELECT * FROM Verse WHERE verseId = ?")
                    try {
                        var _argIndex = 1
                        // argument is the verseId itself, unlike queryType 10, where it is only
                        // the upper bound of a range starting at 8.
                        _stmt.bindLong(_argIndex, argument.toLong())
                        val _cursorIndexOfVerseId = getColumnIndexOrThrow(_stmt, "verseId")
                        val _cursorIndexOfHizb = getColumnIndexOrThrow(_stmt, "hizb")
                        val _cursorIndexOfIndoPakPageNo = getColumnIndexOrThrow(_stmt, "indoPakPageNo")
                        val _cursorIndexOfJuzNo = getColumnIndexOrThrow(_stmt, "juzNo")
                        val _cursorIndexOfJuz = getColumnIndexOrThrow(_stmt, "juz")
                        val _cursorIndexOfManzil = getColumnIndexOrThrow(_stmt, "manzil")
                        val _cursorIndexOfMushafPageNo = getColumnIndexOrThrow(_stmt, "mushafPageNo")
                        val _cursorIndexOfRuba = getColumnIndexOrThrow(_stmt, "ruba")
                        val _cursorIndexOfRuku = getColumnIndexOrThrow(_stmt, "ruku")
                        val _cursorIndexOfSajda = getColumnIndexOrThrow(_stmt, "sajda")
                        val _cursorIndexOfSurahNo = getColumnIndexOrThrow(_stmt, "surahNo")
                        val _cursorIndexOfTranslation = getColumnIndexOrThrow(_stmt, "translation")
                        val _cursorIndexOfTransliteration = getColumnIndexOrThrow(_stmt, "transliteration")
                        val _cursorIndexOfAbsoluteIndex = getColumnIndexOrThrow(_stmt, "absoluteIndex")
                        val _cursorIndexOfArabicClean = getColumnIndexOrThrow(_stmt, "arabicClean")
                        val _cursorIndexOfIndoPak = getColumnIndexOrThrow(_stmt, "indoPak")
                        val _cursorIndexOfIndoPakTajweed = getColumnIndexOrThrow(_stmt, "indoPakTajweed")
                        val _cursorIndexOfMushaf = getColumnIndexOrThrow(_stmt, "mushaf")
                        val _cursorIndexOfNo = getColumnIndexOrThrow(_stmt, "no")
                        val _cursorIndexOfUthmanic = getColumnIndexOrThrow(_stmt, "uthmanic")
                        val _cursorIndexOfSurahId = getColumnIndexOrThrow(_stmt, "surahId")
                        val _cursorIndexOfBookmarked = getColumnIndexOrThrow(_stmt, "isBookmarked")
                        val _cursorIndexOfHighlight = getColumnIndexOrThrow(_stmt, "isHighlight")
                        val _cursorIndexOfBgColor = getColumnIndexOrThrow(_stmt, "bgColor")
                        val _cursorIndexOfFgColor = getColumnIndexOrThrow(_stmt, "fgColor")
                        val _cursorIndexOfNoteAdded = getColumnIndexOrThrow(_stmt, "isNoteAdded")
                        val _cursorIndexOfRead = getColumnIndexOrThrow(_stmt, "isRead")
                        // Null when no Verse has this verseId. Otherwise only the first matching
                        // row is mapped.
                        val _result: Verse?
                        if (_stmt.step()) {
                            val _item: Verse
                            val _tmpVerseId: Int
                            _tmpVerseId = _stmt.getLong(_cursorIndexOfVerseId).toInt()
                            // The Verse is created before the remaining columns are read and is
                            // then filled field by field, in the same order in which the columns
                            // were looked up.
                            _item = Verse()
                            _item.verseId = _tmpVerseId
                            val _tmpHizb: String?
                            if (_stmt.isNull(_cursorIndexOfHizb)) {
                                _tmpHizb = null
                            } else {
                                _tmpHizb = _stmt.getText(_cursorIndexOfHizb)
                            }
                            _item.hizb = _tmpHizb
                            val _tmpIndoPakPageNo: Int
                            _tmpIndoPakPageNo = _stmt.getLong(_cursorIndexOfIndoPakPageNo).toInt()
                            _item.indoPakPageNo = _tmpIndoPakPageNo
                            val _tmpJuzNo: Int
                            _tmpJuzNo = _stmt.getLong(_cursorIndexOfJuzNo).toInt()
                            _item.juzNo = _tmpJuzNo
                            val _tmpJuz: String?
                            if (_stmt.isNull(_cursorIndexOfJuz)) {
                                _tmpJuz = null
                            } else {
                                _tmpJuz = _stmt.getText(_cursorIndexOfJuz)
                            }
                            _item.juz = _tmpJuz
                            val _tmpManzil: String?
                            if (_stmt.isNull(_cursorIndexOfManzil)) {
                                _tmpManzil = null
                            } else {
                                _tmpManzil = _stmt.getText(_cursorIndexOfManzil)
                            }
                            _item.manzil = _tmpManzil
                            val _tmpMushafPageNo: Int
                            _tmpMushafPageNo = _stmt.getLong(_cursorIndexOfMushafPageNo).toInt()
                            _item.mushafPageNo = _tmpMushafPageNo
                            val _tmpRuba: String?
                            if (_stmt.isNull(_cursorIndexOfRuba)) {
                                _tmpRuba = null
                            } else {
                                _tmpRuba = _stmt.getText(_cursorIndexOfRuba)
                            }
                            _item.ruba = _tmpRuba
                            val _tmpRuku: String?
                            if (_stmt.isNull(_cursorIndexOfRuku)) {
                                _tmpRuku = null
                            } else {
                                _tmpRuku = _stmt.getText(_cursorIndexOfRuku)
                            }
                            _item.ruku = _tmpRuku
                            val _tmpSajda: String?
                            if (_stmt.isNull(_cursorIndexOfSajda)) {
                                _tmpSajda = null
                            } else {
                                _tmpSajda = _stmt.getText(_cursorIndexOfSajda)
                            }
                            _item.sajda = _tmpSajda
                            val _tmpSurahNo: Int
                            _tmpSurahNo = _stmt.getLong(_cursorIndexOfSurahNo).toInt()
                            _item.surahNo = _tmpSurahNo
                            val _tmpTranslation: String?
                            if (_stmt.isNull(_cursorIndexOfTranslation)) {
                                _tmpTranslation = null
                            } else {
                                _tmpTranslation = _stmt.getText(_cursorIndexOfTranslation)
                            }
                            _item.translation = _tmpTranslation
                            val _tmpTransliteration: String?
                            if (_stmt.isNull(_cursorIndexOfTransliteration)) {
                                _tmpTransliteration = null
                            } else {
                                _tmpTransliteration = _stmt.getText(_cursorIndexOfTransliteration)
                            }
                            _item.transliteration = _tmpTransliteration
                            val _tmpAbsoluteIndex: Int
                            _tmpAbsoluteIndex = _stmt.getLong(_cursorIndexOfAbsoluteIndex).toInt()
                            _item.absoluteIndex = _tmpAbsoluteIndex
                            val _tmpArabicClean: String?
                            if (_stmt.isNull(_cursorIndexOfArabicClean)) {
                                _tmpArabicClean = null
                            } else {
                                _tmpArabicClean = _stmt.getText(_cursorIndexOfArabicClean)
                            }
                            _item.arabicClean = _tmpArabicClean
                            val _tmpIndoPak: String?
                            if (_stmt.isNull(_cursorIndexOfIndoPak)) {
                                _tmpIndoPak = null
                            } else {
                                _tmpIndoPak = _stmt.getText(_cursorIndexOfIndoPak)
                            }
                            _item.indoPak = _tmpIndoPak
                            val _tmpIndoPakTajweed: String?
                            if (_stmt.isNull(_cursorIndexOfIndoPakTajweed)) {
                                _tmpIndoPakTajweed = null
                            } else {
                                _tmpIndoPakTajweed = _stmt.getText(_cursorIndexOfIndoPakTajweed)
                            }
                            _item.indoPakTajweed = _tmpIndoPakTajweed
                            val _tmpMushaf: String?
                            if (_stmt.isNull(_cursorIndexOfMushaf)) {
                                _tmpMushaf = null
                            } else {
                                _tmpMushaf = _stmt.getText(_cursorIndexOfMushaf)
                            }
                            _item.mushaf = _tmpMushaf
                            val _tmpNo: Int
                            _tmpNo = _stmt.getLong(_cursorIndexOfNo).toInt()
                            _item.no = _tmpNo
                            val _tmpUthmanic: String?
                            if (_stmt.isNull(_cursorIndexOfUthmanic)) {
                                _tmpUthmanic = null
                            } else {
                                _tmpUthmanic = _stmt.getText(_cursorIndexOfUthmanic)
                            }
                            _item.uthmanic = _tmpUthmanic
                            val _tmpSurahId: Int
                            _tmpSurahId = _stmt.getLong(_cursorIndexOfSurahId).toInt()
                            _item.surahId = _tmpSurahId
                            val _tmpIsBookmarked: Boolean
                            val _tmp: Int
                            _tmp = _stmt.getLong(_cursorIndexOfBookmarked).toInt()
                            // Same conversion as in queryType 10: only 0, including a NULL read as
                            // 0, gives false.
                            _tmpIsBookmarked = _tmp != 0
                            _item.isBookmarked = _tmpIsBookmarked
                            val _tmpIsHighlight: Boolean
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_cursorIndexOfHighlight).toInt()
                            _tmpIsHighlight = _tmp_1 != 0
                            _item.isHighlight = _tmpIsHighlight
                            val _tmpBgColor: String?
                            if (_stmt.isNull(_cursorIndexOfBgColor)) {
                                _tmpBgColor = null
                            } else {
                                _tmpBgColor = _stmt.getText(_cursorIndexOfBgColor)
                            }
                            _item.bgColor = _tmpBgColor
                            val _tmpFgColor: String?
                            if (_stmt.isNull(_cursorIndexOfFgColor)) {
                                _tmpFgColor = null
                            } else {
                                _tmpFgColor = _stmt.getText(_cursorIndexOfFgColor)
                            }
                            _item.fgColor = _tmpFgColor
                            val _tmpIsNoteAdded: Boolean
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_cursorIndexOfNoteAdded).toInt()
                            _tmpIsNoteAdded = _tmp_2 != 0
                            _item.isNoteAdded = _tmpIsNoteAdded
                            val _tmpIsRead: Boolean
                            val _tmp_3: Int
                            _tmp_3 = _stmt.getLong(_cursorIndexOfRead).toInt()
                            _tmpIsRead = _tmp_3 != 0
                            _item.isRead = _tmpIsRead
                            _result = _item
                        } else {
                            _result = null
                        }
                        return _result
                    } finally {
                        _stmt.close()
                    }
                }
                15 -> {
                    // Only the first bookmark for the verse is returned, even if several rows
                    // share this verId.
                    val _stmt = db.prepare("SELECT * FROM VerseBookmark WHERE verId = ?")
                    try {
                        var _argIndex = 1
                        // argument is a verse id matched against VerseBookmark.verId, the same key
                        // queryType 8 deletes by.
                        _stmt.bindLong(_argIndex, argument.toLong())
                        val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                        val _cursorIndexOfVerseId = getColumnIndexOrThrow(_stmt, "verId")
                        val _cursorIndexOfVerseNo = getColumnIndexOrThrow(_stmt, "verseNo")
                        val _cursorIndexOfSurahId = getColumnIndexOrThrow(_stmt, "surahId")
                        val _cursorIndexOfJuz = getColumnIndexOrThrow(_stmt, "juz")
                        val _cursorIndexOfEngTitle = getColumnIndexOrThrow(_stmt, "engTitle")
                        val _cursorIndexOfArabicTitle = getColumnIndexOrThrow(_stmt, "arabicTitle")
                        val _cursorIndexOfDate = getColumnIndexOrThrow(_stmt, "dateTime")
                        // Null means the verse has no bookmark row.
                        val _result: Bookmark?
                        if (_stmt.step()) {
                            val _item_1: Bookmark
                            val _tmpVerseId: Int
                            _tmpVerseId = _stmt.getLong(_cursorIndexOfVerseId).toInt()
                            val _tmpVerseNo: Int
                            _tmpVerseNo = _stmt.getLong(_cursorIndexOfVerseNo).toInt()
                            val _tmpSurahId: Int
                            _tmpSurahId = _stmt.getLong(_cursorIndexOfSurahId).toInt()
                            val _tmpJuz: Int
                            _tmpJuz = _stmt.getLong(_cursorIndexOfJuz).toInt()
                            val _tmpEngTitle: String?
                            if (_stmt.isNull(_cursorIndexOfEngTitle)) {
                                _tmpEngTitle = null
                            } else {
                                _tmpEngTitle = _stmt.getText(_cursorIndexOfEngTitle)
                            }
                            val _tmpArabicTitle: String?
                            if (_stmt.isNull(_cursorIndexOfArabicTitle)) {
                                _tmpArabicTitle = null
                            } else {
                                _tmpArabicTitle = _stmt.getText(_cursorIndexOfArabicTitle)
                            }
                            val _tmpDate: String?
                            if (_stmt.isNull(_cursorIndexOfDate)) {
                                _tmpDate = null
                            } else {
                                _tmpDate = _stmt.getText(_cursorIndexOfDate)
                            }
                            // Bookmark takes verseId, verseNo, surahId, juz, engTitle, arabicTitle
                            // and date, with date last, whereas Note takes date first. Copying
                            // argument lists between the two would misplace fields.
                            _item_1 = Bookmark(
                                _tmpVerseId,
                                _tmpVerseNo,
                                _tmpSurahId,
                                _tmpJuz,
                                _tmpEngTitle,
                                _tmpArabicTitle,
                                _tmpDate
                            )
                            // Bookmark takes no id in its constructor, so the row id is set
                            // afterwards. Highlight below takes it as its first constructor
                            // argument instead.
                            _item_1.id = _stmt.getLong(_cursorIndexOfId).toInt()
                            _result = _item_1
                        } else {
                            _result = null
                        }
                        return _result
                    } finally {
                        _stmt.close()
                    }
                }
                16 -> {
                    // "SELECT*" without a space is valid SQLite. It selects all columns like the
                    // other queries.
                    val _stmt = db.prepare("SELECT* FROM VerseHighlight WHERE verId = ?")
                    try {
                        var _argIndex = 1
                        // argument is the verse id, compared with VerseHighlight.verId.
                        _stmt.bindLong(_argIndex, argument.toLong())
                        val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                        val _cursorIndexOfVerseId = getColumnIndexOrThrow(_stmt, "verId")
                        val _cursorIndexOfVerseNo = getColumnIndexOrThrow(_stmt, "verseNo")
                        val _cursorIndexOfSurahId = getColumnIndexOrThrow(_stmt, "surahId")
                        val _cursorIndexOfJuz = getColumnIndexOrThrow(_stmt, "juz")
                        val _cursorIndexOfEngTitle = getColumnIndexOrThrow(_stmt, "engTitle")
                        val _cursorIndexOfArabicTitle = getColumnIndexOrThrow(_stmt, "arabicTitle")
                        val _cursorIndexOfBgColor = getColumnIndexOrThrow(_stmt, "bgColor")
                        val _cursorIndexOfFgColor = getColumnIndexOrThrow(_stmt, "fgColor")
                        val _cursorIndexOfDate = getColumnIndexOrThrow(_stmt, "dateTime")
                        // Only the first matching highlight is read, and null means the verse has
                        // none.
                        val _result: Highlight?
                        if (_stmt.step()) {
                            val _item_2: Highlight
                            val _tmpId: Int
                            // The id goes into the Highlight constructor here, unlike Bookmark and
                            // Note, which receive it after construction.
                            _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                            val _tmpVerseId: Int
                            _tmpVerseId = _stmt.getLong(_cursorIndexOfVerseId).toInt()
                            val _tmpVerseNo: Int
                            _tmpVerseNo = _stmt.getLong(_cursorIndexOfVerseNo).toInt()
                            val _tmpSurahId: Int
                            _tmpSurahId = _stmt.getLong(_cursorIndexOfSurahId).toInt()
                            val _tmpJuz: Int
                            _tmpJuz = _stmt.getLong(_cursorIndexOfJuz).toInt()
                            val _tmpEngTitle: String?
                            if (_stmt.isNull(_cursorIndexOfEngTitle)) {
                                _tmpEngTitle = null
                            } else {
                                _tmpEngTitle = _stmt.getText(_cursorIndexOfEngTitle)
                            }
                            val _tmpArabicTitle: String?
                            if (_stmt.isNull(_cursorIndexOfArabicTitle)) {
                                _tmpArabicTitle = null
                            } else {
                                _tmpArabicTitle = _stmt.getText(_cursorIndexOfArabicTitle)
                            }
                            // bgColor and fgColor stay nullable text exactly as stored, and
                            // nothing here parses them into colour values.
                            val _tmpBgColor: String?
                            if (_stmt.isNull(_cursorIndexOfBgColor)) {
                                _tmpBgColor = null
                            } else {
                                _tmpBgColor = _stmt.getText(_cursorIndexOfBgColor)
                            }
                            val _tmpFgColor: String?
                            if (_stmt.isNull(_cursorIndexOfFgColor)) {
                                _tmpFgColor = null
                            } else {
                                _tmpFgColor = _stmt.getText(_cursorIndexOfFgColor)
                            }
                            val _tmpDate: String?
                            if (_stmt.isNull(_cursorIndexOfDate)) {
                                _tmpDate = null
                            } else {
                                _tmpDate = _stmt.getText(_cursorIndexOfDate)
                            }
                            // Highlight takes id, verseId, verseNo, surahId, juz, engTitle,
                            // arabicTitle, bgColor, fgColor and date. The last five are
                            // consecutive nullable Strings, so a swap among them would compile
                            // unnoticed.
                            _item_2 = Highlight(
                                _tmpId,
                                _tmpVerseId,
                                _tmpVerseNo,
                                _tmpSurahId,
                                _tmpJuz,
                                _tmpEngTitle,
                                _tmpArabicTitle,
                                _tmpBgColor,
                                _tmpFgColor,
                                _tmpDate
                            )
                            _result = _item_2
                        } else {
                            _result = null
                        }
                        return _result
                    } finally {
                        _stmt.close()
                    }
                }
                17 -> {
                    // Deletes one history row by its own id, not all sessions of an entry, which
                    // are keyed by tasbeehEntryId.
                    val _stmt = db.prepare("DELETE FROM TasbeehHistory WHERE id = ?")
                    try {
                        var _argIndex = 1
                        // argument is a TasbeehHistory.id, so only rows whose id equals it are
                        // removed.
                        _stmt.bindLong(_argIndex, argument.toLong())
                        // step runs the delete, and its return value is not used.
                        _stmt.step()
                    } finally {
                        _stmt.close()
                    }
                    return null
                }
                18 -> {
                    // Newest sessions come first by endTime. In SQLite, NULLs sort last under
                    // DESC, so sessions with a null endTime appear at the end of the list.
                    val _stmt = db.prepare("Select * FROM TasbeehHistory where tasbeehEntryId = ? order by TasbeehHistory.endTime desc")
                    try {
                        var _argIndex = 1
                        // argument is a tasbeehEntryId and selects every session row that carries
                        // that entry id.
                        _stmt.bindLong(_argIndex, argument.toLong())
                        val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                        val _cursorIndexOfTasbeehEntryId =
                            getColumnIndexOrThrow(_stmt, "tasbeehEntryId")
                        val _cursorIndexOfStartTime = getColumnIndexOrThrow(_stmt, "startTime")
                        val _cursorIndexOfEndTime = getColumnIndexOrThrow(_stmt, "endTime")
                        // The totalCounted column feeds the fourth TasbeehSession argument, held
                        // in _tmpCounted.
                        val _cursorIndexOfCounted = getColumnIndexOrThrow(_stmt, "totalCounted")
                        val _cursorIndexOfDoneReciting =
                            getColumnIndexOrThrow(_stmt, "doneReciting")
                        // No matching sessions give an empty list.
                        val _result = mutableListOf<TasbeehSession>()
                        while (_stmt.step()) {
                            val _item: TasbeehSession
                            val _tmpTasbeehEntryId: Int
                            // For every matched row this equals argument, because the WHERE clause
                            // selected on it.
                            _tmpTasbeehEntryId =
                                _stmt.getLong(_cursorIndexOfTasbeehEntryId).toInt()
                            // startTime and endTime stay null when the column is NULL, so a
                            // session that is missing either time keeps that as null rather than
                            // 0.
                            val _tmpStartTime: Long?
                            if (_stmt.isNull(_cursorIndexOfStartTime)) {
                                _tmpStartTime = null
                            } else {
                                // Times are kept as full 64-bit Long values with no narrowing,
                                // unlike the Int columns.
                                _tmpStartTime = _stmt.getLong(_cursorIndexOfStartTime)
                            }
                            val _tmpEndTime: Long?
                            if (_stmt.isNull(_cursorIndexOfEndTime)) {
                                _tmpEndTime = null
                            } else {
                                _tmpEndTime = _stmt.getLong(_cursorIndexOfEndTime)
                            }
                            val _tmpCounted: Int
                            // totalCounted is narrowed to Int, like the other counters in this
                            // class.
                            _tmpCounted = _stmt.getLong(_cursorIndexOfCounted).toInt()
                            val _tmpDoneReciting: Boolean
                            val _tmp: Int
                            // doneReciting is stored as an integer: nonzero means true, and NULL
                            // reads as 0 and so false.
                            _tmp = _stmt.getLong(_cursorIndexOfDoneReciting).toInt()
                            _tmpDoneReciting = _tmp != 0
                            // TasbeehSession takes entry id, start, end, count and done flag in
                            // that order. startTime and endTime are both Long?, so swapping them
                            // would compile silently.
                            _item = TasbeehSession(
                                _tmpTasbeehEntryId, _tmpStartTime, _tmpEndTime, _tmpCounted,
                                _tmpDoneReciting
                            )
                            // TasbeehSession receives its id after construction. Leaving this out
                            // would give every session the default id.
                            _item.id = _stmt.getLong(_cursorIndexOfId).toInt()
                            _result.add(_item)
                        }
                        // The list keeps the endTime-descending order from the query.
                        return _result
                    } finally {
                        _stmt.close()
                    }
                }
                19 -> {
                // Same query and row mapping as queryType 18, so both values return the same list
                // for the same entry id.
                val _stmt = db.prepare("Select * FROM TasbeehHistory where tasbeehEntryId = ? order by TasbeehHistory.endTime desc")
                try {
                    var _argIndex = 1
                    // argument is the tasbeehEntryId, as in queryType 18.
                    _stmt.bindLong(_argIndex, argument.toLong())
                    val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfTasbeehEntryId =
                        getColumnIndexOrThrow(_stmt, "tasbeehEntryId")
                    val _cursorIndexOfStartTime = getColumnIndexOrThrow(_stmt, "startTime")
                    val _cursorIndexOfEndTime = getColumnIndexOrThrow(_stmt, "endTime")
                    val _cursorIndexOfCounted = getColumnIndexOrThrow(_stmt, "totalCounted")
                    val _cursorIndexOfDoneReciting =
                        getColumnIndexOrThrow(_stmt, "doneReciting")
                    val _result = mutableListOf<TasbeehSession>()
                    // Row mapping mirrors queryType 18 line for line. A change to one branch's
                    // columns or constructor call has to be made in the other too for their
                    // results to stay identical.
                    while (_stmt.step()) {
                        val _item: TasbeehSession
                        val _tmpTasbeehEntryId: Int
                        _tmpTasbeehEntryId =
                            _stmt.getLong(_cursorIndexOfTasbeehEntryId).toInt()
                        val _tmpStartTime: Long?
                        if (_stmt.isNull(_cursorIndexOfStartTime)) {
                            _tmpStartTime = null
                        } else {
                            _tmpStartTime = _stmt.getLong(_cursorIndexOfStartTime)
                        }
                        val _tmpEndTime: Long?
                        if (_stmt.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null
                        } else {
                            _tmpEndTime = _stmt.getLong(_cursorIndexOfEndTime)
                        }
                        val _tmpCounted: Int
                        _tmpCounted = _stmt.getLong(_cursorIndexOfCounted).toInt()
                        val _tmpDoneReciting: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_cursorIndexOfDoneReciting).toInt()
                        _tmpDoneReciting = _tmp != 0
                        _item = TasbeehSession(
                            _tmpTasbeehEntryId, _tmpStartTime, _tmpEndTime, _tmpCounted,
                            _tmpDoneReciting
                        )
                        // id is set after construction, as in queryType 18.
                        _item.id = _stmt.getLong(_cursorIndexOfId).toInt()
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
                }
                // WorkManager's query of unscheduled work, merged in here by the release build,
                // stays out with workdb/.
                else -> return null
            }
        }
    }
}
