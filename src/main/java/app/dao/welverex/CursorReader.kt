/*
 * Turns rows from a SQLite connection into app model objects, and also serves as a callback that
 * fills a kotlinx serial descriptor builder. A caller builds a CursorReader with a kind number and
 * invokes it with one argument. For kinds 0 to 28, invoke picks one private reader. That reader
 * prepares a fixed SQL statement, looks up its columns by name, steps through the rows building
 * one model object per row, and closes the statement in a finally block. Readers that return a
 * list give an empty list when there are no rows; readers that return one value give null, or 0
 * for the name-length reader. The KSerializer constructor fixes kind 29, whose invoke only clears
 * the builder's annotations.
 */
package app.dao.welverex

import androidx.room.util.getColumnIndexOrThrow
import app.events.CalendarEvent
import app.model.dua.ArabicPhrase
import app.model.dua.MoodEntry
import app.model4.BookmarkedTranslation
import app.model4.ChapterInfo
import app.model4.TranslatedNames
import app.prayer.model.Prayer
import com.selsavel.android.muslimandquranpro.data.db.quran.NoteWithCount as VerseNoteWithCount
import com.selsavel.android.muslimandquranpro.data.model.privera.NoteWithCount as FenlaToWithCount
import com.selsavel.android.muslimandquranpro.data.model.islamicBabyNames.Name
import com.selsavel.android.muslimandquranpro.data.model.moodSupplication.NoteWithCount
import com.selsavel.android.muslimandquranpro.data.model.quran.Bookmark
import com.selsavel.android.muslimandquranpro.data.model.quran.Highlight
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse
import com.selsavel.android.muslimandquranpro.data.model.reciter.Speaker
import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh
import com.selsavel.android.muslimandquranpro.data.model.zakat.Zakat
import androidx.sqlite.SQLiteConnection
import converter.DateConverter
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.KSerializer

/**
 * kind is set once at construction and picks the query that every later invoke runs; the instance
 * holds no other state, so it can be invoked many times, each call preparing and closing its own
 * statement. Implementing the function type (Any) -> Any? lets an instance be passed as a plain
 * one-argument function. The parameter has to be Any because kinds 0 to 28 expect a
 * SQLiteConnection while the remaining kinds expect a ClassSerialDescriptorBuilder, and the caller
 * must pair each kind with the right argument type.
 */
class CursorReader(
    val kind: Int
) : (Any) -> Any? {

    // Variant whose invoke fills a serial descriptor builder instead of running a query.
    constructor(owner: KSerializer<*>) : this(29)

    /**
     * Reads every Event row into a list of CalendarEvent. The query has no ORDER BY, so rows come
     * back in whatever order SQLite produces and callers must not rely on it. Each CalendarEvent
     * is made with its no-argument constructor and then filled one property at a time. An empty
     * table gives an empty list rather than null.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readEvents(db: Any): ArrayList<CalendarEvent> {
        // The cast runs before any statement exists, so a wrong argument type throws
        // ClassCastException with nothing to clean up. prepare also sits outside the try, so if
        // preparing fails there is no statement left to close.
        val statement = (db as SQLiteConnection).prepare("SELECT * FROM Event")
        // The result list is created before the try so it can be returned after the finally block
        // has closed the statement.
        val _collectionNote = java.util.ArrayList<CalendarEvent>()
        try {
            // Every column index is resolved by name once, before the first step, so the loop
            // reads by position and does not depend on the table's physical column order. If the
            // result lacks a named column, getColumnIndexOrThrow throws, and because the lookups
            // sit inside try the statement is still closed.
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _cursorIndexOfDay = getColumnIndexOrThrow(statement, "day")
            val _cursorIndexOfMonth = getColumnIndexOrThrow(statement, "month")
            val _cursorIndexOfTitle = getColumnIndexOrThrow(statement, "title")
            val _cursorIndexOfLink = getColumnIndexOrThrow(statement, "link")
            // The lookup name is isImportant, while the model property is also isImportant; the
            // bare cursor variable name only drops the prefix.
            val _cursorIndexOfImportant = getColumnIndexOrThrow(statement, "isImportant")
            val _cursorIndexOfDeletable = getColumnIndexOrThrow(statement, "isDeletable")
            // step moves to the next row and returns false once the rows run out, which ends the
            // loop; on an empty table the body never runs.
            while (statement.step()) {
                val _item: CalendarEvent
                // A new CalendarEvent is made for every row, so no object in the returned list
                // shares state with another.
                _item = CalendarEvent()
                val _tmpId: Int
                // Integer columns are read as Long and narrowed with toInt, which keeps only the
                // low 32 bits: a stored 4294967297 would come out as 1. Values inside the Int
                // range pass through unchanged.
                _tmpId = statement.getLong(_cursorIndexOfId).toInt()
                _item.id = _tmpId
                val _tmpDay: Int
                _tmpDay = statement.getLong(_cursorIndexOfDay).toInt()
                _item.day = _tmpDay
                val _tmpMonth: Int
                _tmpMonth = statement.getLong(_cursorIndexOfMonth).toInt()
                _item.month = _tmpMonth
                // Nullable text always follows the same pattern: isNull is checked first, so a SQL
                // NULL becomes Kotlin null instead of being read through getText.
                val _tmpTitle: String?
                if (statement.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = statement.getText(_cursorIndexOfTitle)
                }
                // Properties are assigned right after each column is read; the order of these
                // assignments does not matter, because they touch only the new object and the
                // current row.
                _item.title = _tmpTitle
                // link is read the same way as title and may be null.
                val _tmpLink: String?
                if (statement.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null
                } else {
                    _tmpLink = statement.getText(_cursorIndexOfLink)
                }
                // Nothing here checks the link text; it is stored exactly as found in the column.
                _item.link = _tmpLink
                // Flags are stored as integers. Any non-zero value counts as true, so 1, 2 and -1
                // all give true, and only 0 gives false.
                val _tmpImportant: Boolean
                val _tmp: Int
                _tmp = statement.getLong(_cursorIndexOfImportant).toInt()
                _tmpImportant = _tmp != 0
                _item.isImportant = _tmpImportant
                val _tmpDeletable: Boolean
                val _tmp_1: Int
                _tmp_1 = statement.getLong(_cursorIndexOfDeletable).toInt()
                _tmpDeletable = _tmp_1 != 0
                _item.isDeletable = _tmpDeletable
                // The item is added only after every field is set, so a read that throws midway
                // leaves no half-filled object in the list.
                _collectionNote.add(_item)
            }
        } finally {
            // Closing in finally releases the prepared statement whether the loop ends normally or
            // a column read throws.
            statement.close()
        }
        // The list is handed back after the statement is closed and keeps no reference to it.
        return _collectionNote
    }

    /**
     * Reads a table named Category in its mood form, with the columns id, mood, description,
     * isBookmarked and bookmarkDateTime. readTranslatedNames also reads a table named Category but
     * asks for _id and language columns, so each kind works only on a connection whose Category
     * table has the columns its own reader looks up; any missing column makes
     * getColumnIndexOrThrow throw before a row is read.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readMoodCategories(db: Any): ArrayList<MoodEntry> {
        // No WHERE and no ORDER BY: every category is returned, in SQLite's order, whether or not
        // it is bookmarked.
        val statement = (db as SQLiteConnection).prepare("SELECT * FROM Category")
        // A table with no rows leaves this list empty.
        val _collectionNote = java.util.ArrayList<MoodEntry>()
        try {
            // Lookups happen before stepping, in the same order for every row, so a missing column
            // fails at once rather than partway through the table.
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _cursorIndexOfMood = getColumnIndexOrThrow(statement, "mood")
            val _cursorIndexOfDescription = getColumnIndexOrThrow(statement, "description")
            val _cursorIndexOfBookmarked = getColumnIndexOrThrow(statement, "isBookmarked")
            val _cursorIndexOfBookmarkDateTime = getColumnIndexOrThrow(statement, "bookmarkDateTime")
            // Each iteration handles exactly one Category row.
            while (statement.step()) {
                val _item: MoodEntry
                // mood and description must be read before the object exists, because MoodEntry
                // takes both as constructor arguments.
                val _tmpMood: String?
                if (statement.isNull(_cursorIndexOfMood)) {
                    _tmpMood = null
                } else {
                    _tmpMood = statement.getText(_cursorIndexOfMood)
                }
                val _tmpDescription: String?
                if (statement.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = statement.getText(_cursorIndexOfDescription)
                }
                // After construction, id, isBookmarked and bookmarkDateTime are set as properties,
                // since they are not constructor parameters.
                _item = MoodEntry(_tmpMood,_tmpDescription)
                val _tmpId: Int
                _tmpId = statement.getLong(_cursorIndexOfId).toInt()
                // The id read here overrides whatever default MoodEntry gave its id property.
                _item.id = _tmpId
                // isBookmarked follows the integer flag rule: 0 gives false, anything else gives
                // true.
                val _tmpBookmarked: Boolean
                val _tmp: Int
                _tmp = statement.getLong(_cursorIndexOfBookmarked).toInt()
                _tmpBookmarked = _tmp != 0
                _item.isBookmarked = _tmpBookmarked
                // bookmarkDateTime is nullable text; a category that was never bookmarked can
                // leave it NULL.
                val _tmpBookmarkDateTime: String?
                if (statement.isNull(_cursorIndexOfBookmarkDateTime)) {
                    _tmpBookmarkDateTime = null
                } else {
                    _tmpBookmarkDateTime = statement.getText(_cursorIndexOfBookmarkDateTime)
                }
                // The timestamp is kept as raw text; nothing here parses or validates it.
                _item.bookmarkDateTime = _tmpBookmarkDateTime
                // One MoodEntry per row, appended in the order the rows arrive.
                _collectionNote.add(_item)
            }
        } finally {
            // The statement is closed even if building a MoodEntry throws.
            statement.close()
        }
        // Returns the filled list, which is empty when the table has no rows.
        return _collectionNote
    }

    /**
     * Builds one mixed list of bookmarked duas and bookmarked mood categories, newest bookmark
     * first. The type column tells the two kinds of row apart: 0 marks a row that comes from a
     * bookmarked Dua, and 1 marks a row that stands for a whole bookmarked Category. Every value
     * reaches ArabicPhrase through its constructor; no property is set afterwards.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readBookmarkedDuas(db: Any): ArrayList<ArabicPhrase> {
        // The first half of the UNION ALL returns every Dua whose isBookmarked is non-zero, with
        // its category, and uses the dua's own bookmarkDateTime. The second half returns each
        // bookmarked Category once, because of GROUP BY, and uses the category's bookmarkDateTime;
        // its Dua columns come from one joined dua that SQLite chooses, or are NULL for a category
        // with no duas. UNION ALL keeps duplicates, so a bookmarked dua inside a bookmarked
        // category appears twice, once with each type. The outer ORDER BY then sorts both halves
        // together.
        val statement = (db as SQLiteConnection).prepare("SELECT * FROM (SELECT Category.id as categoryId, Category.mood as category, Dua.id, Dua.number, Dua.translation, Dua.arabic, Dua.bookmarkDateTime, 0 as type FROM Dua LEFT JOIN Category ON Category.id = Dua.categoryId WHERE Dua.isBookmarked UNION ALL SELECT Category.id as categoryId, Category.mood as category, Dua.id, Dua.number, Dua.translation, Dua.arabic, Category.bookmarkDateTime, 1 as type FROM Category LEFT JOIN Dua ON Category.id = Dua.categoryId WHERE Category.isBookmarked GROUP BY (Category.id)) ORDER BY bookmarkDateTime desc")
        // Rows from both halves of the union land in this one list, already sorted by the query.
        val _collectionNote = java.util.ArrayList<ArabicPhrase>()
        try {
            // bookmarkDateTime is selected only so the outer ORDER BY can sort on it; it is never
            // looked up, so ArabicPhrase does not receive it.
            val _cursorIndexOfCategoryId = getColumnIndexOrThrow(statement, "categoryId")
            val _cursorIndexOfCategory = getColumnIndexOrThrow(statement, "category")
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _cursorIndexOfNumber = getColumnIndexOrThrow(statement, "number")
            val _cursorIndexOfTranslation = getColumnIndexOrThrow(statement, "translation")
            val _cursorIndexOfArabic = getColumnIndexOrThrow(statement, "arabic")
            // type is the literal 0 or 1 written into each half of the union, so after toInt it is
            // always one of those two values.
            val _cursorIndexOfType = getColumnIndexOrThrow(statement, "type")
            // Rows arrive sorted by bookmarkDateTime, highest first, and the list keeps that
            // order.
            while (statement.step()) {
                val _item: ArabicPhrase
                // categoryId and category come from the Category side of the join in both halves
                // of the union.
                val _tmpCategoryId: Int
                _tmpCategoryId = statement.getLong(_cursorIndexOfCategoryId).toInt()
                // category is the Category.mood text, renamed by the query, and may be NULL if the
                // join finds no category.
                val _tmpCategory: String?
                if (statement.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null
                } else {
                    _tmpCategory = statement.getText(_cursorIndexOfCategory)
                }
                val _tmpId: Int
                _tmpId = statement.getLong(_cursorIndexOfId).toInt()
                val _tmpNumber: Int
                _tmpNumber = statement.getLong(_cursorIndexOfNumber).toInt()
                // translation and arabic come from the Dua side and are NULL in a type 1 row whose
                // category has no duas.
                val _tmpTranslation: String?
                if (statement.isNull(_cursorIndexOfTranslation)) {
                    _tmpTranslation = null
                } else {
                    _tmpTranslation = statement.getText(_cursorIndexOfTranslation)
                }
                val _tmpArabic: String?
                if (statement.isNull(_cursorIndexOfArabic)) {
                    _tmpArabic = null
                } else {
                    _tmpArabic = statement.getText(_cursorIndexOfArabic)
                }
                // Callers can read type to tell dua bookmarks from category bookmarks without a
                // second query.
                val _tmpType: Int
                _tmpType = statement.getLong(_cursorIndexOfType).toInt()
                // The constructor order is id, categoryId, number, category, arabic, translation,
                // type, which differs from the lookup order. Several of these arguments share a
                // type, so a swap would compile and quietly mix up fields; check the ArabicPhrase
                // parameter list before reordering anything.
                _item = ArabicPhrase(_tmpId,_tmpCategoryId,_tmpNumber,_tmpCategory,_tmpArabic,_tmpTranslation,_tmpType)
                // Each row becomes exactly one ArabicPhrase; rows are not merged or filtered here.
                _collectionNote.add(_item)
            }
        } finally {
            // The statement is closed in every case.
            statement.close()
        }
        // Returns the combined list in bookmark-time order.
        return _collectionNote
    }

    /**
     * Returns one entry for each dua that has notes. Each entry carries the newest note's fields
     * plus the number of notes for that dua, and the list is sorted by that newest note's
     * dateTime, latest first. An empty DuaNote table gives an empty list.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readDuaNotesWithCount(db: Any): ArrayList<NoteWithCount> {
        // GROUP BY Dua.id folds all notes of one dua into one row. Because max(dateTime) is the
        // only min or max aggregate in the query, SQLite takes the bare DuaNote.* columns from the
        // row that holds the maximum, so id, title and desc describe the latest note. For example,
        // three notes on one dua with dateTimes A < B < C give a single row with note C's fields
        // and count 3. Notes whose dua row is missing have a NULL Dua.id and are grouped together.
        val statement = (db as SQLiteConnection).prepare("SELECT DuaNote.* , max(dateTime), count(DISTINCT DuaNote.id) as count , Category.id as categoryId, Category.mood as category, Dua.number from DuaNote left join Dua on (Dua.id = DuaNote.duaId) left join category on Dua.categoryId = Category.id group by Dua.id order by DuaNote.dateTime desc")
        val _collectionNote = java.util.ArrayList<NoteWithCount>()
        try {
            // id is the newest note's id, not the dua's id; the dua is identified by duaId.
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
            // dateTime resolves to DuaNote's own column; the unaliased max(dateTime) result is a
            // separate column under a different name. Under the bare-column rule both hold the
            // same value. If dateTime holds text, max compares it as text.
            val _cursorIndexOfDateTime = getColumnIndexOrThrow(statement, "dateTime")
            val _cursorIndexOfTitle = getColumnIndexOrThrow(statement, "title")
            val _cursorIndexOfDesc = getColumnIndexOrThrow(statement, "desc")
            val _cursorIndexOfDuaId = getColumnIndexOrThrow(statement, "duaId")
            // count comes from count(DISTINCT DuaNote.id), so a note that the joins repeat across
            // several rows is still counted once.
            val _cursorIndexOfCount = getColumnIndexOrThrow(statement, "count")
            // categoryId and category come through the second left join, from Dua to Category.
            val _cursorIndexOfCategoryId = getColumnIndexOrThrow(statement, "categoryId")
            val _cursorIndexOfCategory = getColumnIndexOrThrow(statement, "category")
            // number is the Dua's own number column, reached through the first left join.
            val _cursorIndexOfNumber = getColumnIndexOrThrow(statement, "number")
            while (statement.step()) {
                // Each grouped row maps to exactly one NoteWithCount, passed as constructor
                // arguments only.
                val _item: NoteWithCount
                val _tmpId: Int
                _tmpId = statement.getLong(_cursorIndexOfId).toInt()
                // The date is kept as the raw text stored in the note.
                val _tmpDateTime: String?
                if (statement.isNull(_cursorIndexOfDateTime)) {
                    _tmpDateTime = null
                } else {
                    _tmpDateTime = statement.getText(_cursorIndexOfDateTime)
                }
                val _tmpTitle: String?
                if (statement.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = statement.getText(_cursorIndexOfTitle)
                }
                val _tmpDesc: String?
                if (statement.isNull(_cursorIndexOfDesc)) {
                    _tmpDesc = null
                } else {
                    _tmpDesc = statement.getText(_cursorIndexOfDesc)
                }
                // duaId comes from the newest note in the group, which is also the grouping key
                // when that dua exists.
                val _tmpDuaId: Int
                _tmpDuaId = statement.getLong(_cursorIndexOfDuaId).toInt()
                // Every note of the dua counts once, so a dua with five notes reports 5 here.
                val _tmpCount: Int
                _tmpCount = statement.getLong(_cursorIndexOfCount).toInt()
                // categoryId is read as nullable because a note whose dua or category is missing
                // leaves it NULL after the left joins.
                val _tmpCategoryId: Int?
                if (statement.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null
                } else {
                    _tmpCategoryId = statement.getLong(_cursorIndexOfCategoryId).toInt()
                }
                val _tmpCategory: String?
                if (statement.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null
                } else {
                    _tmpCategory = statement.getText(_cursorIndexOfCategory)
                }
                // number is read as a plain Int with no null check.
                val _tmpNumber: Int
                _tmpNumber = statement.getLong(_cursorIndexOfNumber).toInt()
                // The constructor takes category before categoryId, the reverse of the lookup
                // order. Keep these arguments matched to NoteWithCount's parameters when either
                // side changes.
                _item = NoteWithCount(_tmpId,_tmpDateTime,_tmpTitle,_tmpDesc,_tmpDuaId,_tmpCount,_tmpCategory,_tmpCategoryId,_tmpNumber)
                _collectionNote.add(_item)
            }
        } finally {
            // Closed even if a constructor call throws.
            statement.close()
        }
        // Returns the list in the query's order, latest note first.
        return _collectionNote
    }

    /**
     * Returns the CalviVel row with the largest prayerTime, or null when the table is empty.
     * prayerTime is stored as a number and only converted after it is read, so DESC orders it
     * numerically. SQLite sorts NULL lowest, so a row with a NULL prayerTime comes back only when
     * no row has a value.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readLatestCalviVel(db: Any): Prayer? {
        // LIMIT 1 means at most one step can succeed, so the reader uses if rather than a loop.
        val statement = (db as SQLiteConnection).prepare("SELECT * FROM CalviVel ORDER BY prayerTime DESC LIMIT 1")
        // The column lookups are inside try, so a schema mismatch still closes the statement.
        try {
            // Nine columns are looked up even though only one row is read, because every one of
            // them is copied into Prayer.
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _cursorIndexOfPrayerId = getColumnIndexOrThrow(statement, "prayerId")
            val _cursorIndexOfPrayerName = getColumnIndexOrThrow(statement, "prayerName")
            val _cursorIndexOfPrayerDate = getColumnIndexOrThrow(statement, "prayerDate")
            val _cursorIndexOfPrayerTime = getColumnIndexOrThrow(statement, "prayerTime")
            val _cursorIndexOfPrayerStatus = getColumnIndexOrThrow(statement, "prayerStatus")
            val _cursorIndexOfLastUpdated = getColumnIndexOrThrow(statement, "lastUpdated")
            val _cursorIndexOfIsUserLogged = getColumnIndexOrThrow(statement, "isUserLogged")
            val _cursorIndexOfIsSyncedWithCloud = getColumnIndexOrThrow(statement, "isSyncedWithCloud")
            // _result is assigned in both branches below, so it is always set before the return.
            val _result: Prayer?
            if (statement.step()) {
                // Prayer is created only after step returns true, so an empty table never yields a
                // half-filled object.
                _result = Prayer()
                // id and prayerId are separate integer columns, each narrowed to Int.
                _result.id = statement.getLong(_cursorIndexOfId).toInt()
                _result.prayerId = statement.getLong(_cursorIndexOfPrayerId).toInt()
                // prayerName is the only text column here and may be NULL.
                if (statement.isNull(_cursorIndexOfPrayerName)) {
                    _result.prayerName = null
                } else {
                    _result.prayerName = statement.getText(_cursorIndexOfPrayerName)
                }
                // The raw Long is kept as null for a NULL column, so DateConverter.fromTimestamp receives
                // null rather than 0.
                val _tmp: Long?
                if (statement.isNull(_cursorIndexOfPrayerDate)) {
                    _tmp = null
                } else {
                    _tmp = statement.getLong(_cursorIndexOfPrayerDate)
                }
                // prayerDate, prayerTime and lastUpdated all take the same nullable-Long path into
                // DateConverter.fromTimestamp.
                _result.prayerDate = DateConverter.fromTimestamp(_tmp)
                val _tmp_1: Long?
                if (statement.isNull(_cursorIndexOfPrayerTime)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = statement.getLong(_cursorIndexOfPrayerTime)
                }
                // prayerTime, the column this query sorts on, is converted the same way as
                // prayerDate.
                _result.prayerTime = DateConverter.fromTimestamp(_tmp_1)
                // prayerStatus is an integer code kept as Int; nothing here interprets its values.
                _result.prayerStatus = statement.getLong(_cursorIndexOfPrayerStatus).toInt()
                val _tmp_2: Long?
                if (statement.isNull(_cursorIndexOfLastUpdated)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = statement.getLong(_cursorIndexOfLastUpdated)
                }
                // lastUpdated is converted the same way as the two prayer timestamps.
                _result.lastUpdated = DateConverter.fromTimestamp(_tmp_2)
                // isUserLogged and isSyncedWithCloud follow the integer flag rule, where non-zero
                // means true.
                val _tmp_3: Int
                _tmp_3 = statement.getLong(_cursorIndexOfIsUserLogged).toInt()
                _result.isUserLogged = _tmp_3 != 0
                val _tmp_4: Int
                _tmp_4 = statement.getLong(_cursorIndexOfIsSyncedWithCloud).toInt()
                // This is the last field filled before the object is returned.
                _result.isSyncedWithCloud = _tmp_4 != 0
            } else {
                // An empty table, or no row at all, yields null instead of a default Prayer.
                _result = null
            }
            // The return sits inside try, so finally closes the statement after the result is
            // computed and before control leaves the method.
            return _result
        } finally {
            // Runs on every exit path, including the return just above.
            statement.close()
        }
    }

    /**
     * Counts VerseNote rows whose id is not NULL. COUNT without GROUP BY always yields exactly one
     * row, so an empty table gives 0 here, not null.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readVerseNoteCount(db: Any): Int? {
        // A fresh statement is prepared on each call; nothing is cached between invocations.
        val statement = (db as SQLiteConnection).prepare("SELECT COUNT(id) FROM VerseNote")
        try {
            // The return type is Int?, although the count itself is always a number.
            val _result: Int?
            if (statement.step()) {
                // Column 0 is read by position because the unaliased aggregate has no simple name
                // to look up.
                val _tmp: Int?
                if (statement.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = statement.getLong(0).toInt()
                }
                // The narrowed count is passed through unchanged.
                _result = _tmp
            } else {
                // Reached only if step finds no row.
                _result = null
            }
            // Returned from inside try; the statement is still closed by finally.
            return _result
        } finally {
            statement.close()
        }
    }

    /**
     * Works like readDuaNotesWithCount but groups by Verse.verseId: each row carries the latest
     * VerseNote's fields plus the number of notes for that verse, newest first. The join to Verse
     * only supplies the grouping key. Every mapped field, including verseNo, surahId, juz and both
     * titles, comes from VerseNote.* itself, so those columns must exist on VerseNote.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readVerseNotesWithCount(db: Any): ArrayList<VerseNoteWithCount> {
        // Because max(dateTime) is the only min or max aggregate, the bare VerseNote columns come
        // from the newest note in each group. Notes whose verId matches no Verse get a NULL
        // verseId and fall into one shared group, reported as a single row with their combined
        // count.
        val statement = (db as SQLiteConnection).prepare("SELECT VerseNote.* , max(dateTime), count(DISTINCT VerseNote.id) as count from VerseNote left join Verse on (Verse.verseId = VerseNote.verId ) group by Verse.verseId order by VerseNote.dateTime desc")
        // One entry per group, in the query's descending dateTime order.
        val _collectionNote = java.util.ArrayList<VerseNoteWithCount>()
        try {
            // Eleven columns are resolved before stepping; count is the only one that the query
            // computes.
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _cursorIndexOfDateTime = getColumnIndexOrThrow(statement, "dateTime")
            val _cursorIndexOfTitle = getColumnIndexOrThrow(statement, "title")
            val _cursorIndexOfDesc = getColumnIndexOrThrow(statement, "desc")
            // verId is the note's link to a verse, read from VerseNote, not from the joined Verse
            // row.
            val _cursorIndexOfVerId = getColumnIndexOrThrow(statement, "verId")
            val _cursorIndexOfVerseNo = getColumnIndexOrThrow(statement, "verseNo")
            val _cursorIndexOfSurahId = getColumnIndexOrThrow(statement, "surahId")
            val _cursorIndexOfJuz = getColumnIndexOrThrow(statement, "juz")
            val _cursorIndexOfEngTitle = getColumnIndexOrThrow(statement, "engTitle")
            val _cursorIndexOfArabicTitle = getColumnIndexOrThrow(statement, "arabicTitle")
            // count is the number of distinct VerseNote ids in the group.
            val _cursorIndexOfCount = getColumnIndexOrThrow(statement, "count")
            // Each step yields one verse group.
            while (statement.step()) {
                val _item: VerseNoteWithCount
                val _tmpId: Int
                _tmpId = statement.getLong(_cursorIndexOfId).toInt()
                val _tmpDateTime: String?
                if (statement.isNull(_cursorIndexOfDateTime)) {
                    _tmpDateTime = null
                } else {
                    _tmpDateTime = statement.getText(_cursorIndexOfDateTime)
                }
                val _tmpTitle: String?
                if (statement.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = statement.getText(_cursorIndexOfTitle)
                }
                val _tmpDesc: String?
                if (statement.isNull(_cursorIndexOfDesc)) {
                    _tmpDesc = null
                } else {
                    _tmpDesc = statement.getText(_cursorIndexOfDesc)
                }
                // verId, verseNo, surahId and juz are integers taken from the newest note in the
                // group.
                val _tmpVerId: Int
                _tmpVerId = statement.getLong(_cursorIndexOfVerId).toInt()
                val _tmpVerseNo: Int
                _tmpVerseNo = statement.getLong(_cursorIndexOfVerseNo).toInt()
                val _tmpSurahId: Int
                _tmpSurahId = statement.getLong(_cursorIndexOfSurahId).toInt()
                val _tmpJuz: Int
                _tmpJuz = statement.getLong(_cursorIndexOfJuz).toInt()
                // engTitle and arabicTitle are nullable text copied from the note.
                val _tmpEngTitle: String?
                if (statement.isNull(_cursorIndexOfEngTitle)) {
                    _tmpEngTitle = null
                } else {
                    _tmpEngTitle = statement.getText(_cursorIndexOfEngTitle)
                }
                val _tmpArabicTitle: String?
                if (statement.isNull(_cursorIndexOfArabicTitle)) {
                    _tmpArabicTitle = null
                } else {
                    _tmpArabicTitle = statement.getText(_cursorIndexOfArabicTitle)
                }
                // Read as a non-null Int from the aggregate.
                val _tmpCount: Int
                _tmpCount = statement.getLong(_cursorIndexOfCount).toInt()
                // VerseNoteWithCount takes dateTime first and arabicTitle last, an order unlike
                // the lookup order. Match it to the class's parameters when editing, since many
                // arguments share a type.
                _item = VerseNoteWithCount(_tmpDateTime,_tmpId,_tmpVerId,_tmpVerseNo,_tmpSurahId,_tmpTitle,_tmpDesc,_tmpJuz,_tmpEngTitle,_tmpCount,_tmpArabicTitle)
                _collectionNote.add(_item)
            }
        } finally {
            // Closed whether or not mapping succeeds.
            statement.close()
        }
        // Returns the list, which is empty when there are no notes.
        return _collectionNote
    }

    /**
     * Returns every VerseBookmark row, newest dateTime first. dateTime is read as text, so the
     * sort uses SQLite's text comparison, which follows time order only if every stored value uses
     * the same sortable format.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readVerseBookmarks(db: Any): ArrayList<Bookmark> {
        // No filter: every bookmark row is returned.
        val statement = (db as SQLiteConnection).prepare("SELECT * FROM VerseBookmark order by dateTime desc")
        val _collectionNote = java.util.ArrayList<Bookmark>()
        try {
            // id is looked up with the others but set only after the constructor runs.
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _cursorIndexOfVerId = getColumnIndexOrThrow(statement, "verId")
            val _cursorIndexOfVerseNo = getColumnIndexOrThrow(statement, "verseNo")
            val _cursorIndexOfSurahId = getColumnIndexOrThrow(statement, "surahId")
            val _cursorIndexOfJuz = getColumnIndexOrThrow(statement, "juz")
            val _cursorIndexOfEngTitle = getColumnIndexOrThrow(statement, "engTitle")
            val _cursorIndexOfArabicTitle = getColumnIndexOrThrow(statement, "arabicTitle")
            val _cursorIndexOfDateTime = getColumnIndexOrThrow(statement, "dateTime")
            // Each iteration maps one bookmark row.
            while (statement.step()) {
                val _item: Bookmark
                // The verse position fields verId, verseNo, surahId and juz are integers and must
                // not be NULL for a clean read.
                val _tmpVerId: Int
                _tmpVerId = statement.getLong(_cursorIndexOfVerId).toInt()
                val _tmpVerseNo: Int
                _tmpVerseNo = statement.getLong(_cursorIndexOfVerseNo).toInt()
                val _tmpSurahId: Int
                _tmpSurahId = statement.getLong(_cursorIndexOfSurahId).toInt()
                val _tmpJuz: Int
                _tmpJuz = statement.getLong(_cursorIndexOfJuz).toInt()
                val _tmpEngTitle: String?
                if (statement.isNull(_cursorIndexOfEngTitle)) {
                    _tmpEngTitle = null
                } else {
                    _tmpEngTitle = statement.getText(_cursorIndexOfEngTitle)
                }
                val _tmpArabicTitle: String?
                if (statement.isNull(_cursorIndexOfArabicTitle)) {
                    _tmpArabicTitle = null
                } else {
                    _tmpArabicTitle = statement.getText(_cursorIndexOfArabicTitle)
                }
                // dateTime, the sort key, is also carried into the model as text.
                val _tmpDateTime: String?
                if (statement.isNull(_cursorIndexOfDateTime)) {
                    _tmpDateTime = null
                } else {
                    _tmpDateTime = statement.getText(_cursorIndexOfDateTime)
                }
                // Bookmark's constructor takes the verse fields, both titles and dateTime; id is
                // not one of its parameters.
                _item = Bookmark(_tmpVerId,_tmpVerseNo,_tmpSurahId,_tmpJuz,_tmpEngTitle,_tmpArabicTitle,_tmpDateTime)
                val _tmpId: Int
                // The row's primary id is copied onto the object after construction.
                _tmpId = statement.getLong(_cursorIndexOfId).toInt()
                _item.id = _tmpId
                // The list order follows the query's descending dateTime.
                _collectionNote.add(_item)
            }
        } finally {
            // Closed on every exit path.
            statement.close()
        }
        // An empty table gives an empty list.
        return _collectionNote
    }

    /**
     * Loads the whole Verse table with no filter and no ORDER BY, so row order is whatever SQLite
     * returns. Each of the 27 looked-up columns is copied into a Verse made with its no-argument
     * constructor. For a large table this builds every object in memory at once.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readVerses(db: Any): ArrayList<Verse> {
        // SELECT * lets the column set follow the table. Adding a column does no harm here, but
        // renaming or dropping one that is looked up below makes getColumnIndexOrThrow throw on
        // that lookup.
        val statement = (db as SQLiteConnection).prepare("SELECT * FROM Verse")
        val _collectionNote = java.util.ArrayList<Verse>()
        try {
            // The lookups run in a fixed order before any row is read, so a missing column is
            // found before any object is built.
            val _cursorIndexOfVerseId = getColumnIndexOrThrow(statement, "verseId")
            val _cursorIndexOfHizb = getColumnIndexOrThrow(statement, "hizb")
            val _cursorIndexOfIndoPakPageNo = getColumnIndexOrThrow(statement, "indoPakPageNo")
            val _cursorIndexOfJuzNo = getColumnIndexOrThrow(statement, "juzNo")
            val _cursorIndexOfJuz = getColumnIndexOrThrow(statement, "juz")
            val _cursorIndexOfManzil = getColumnIndexOrThrow(statement, "manzil")
            val _cursorIndexOfMushafPageNo = getColumnIndexOrThrow(statement, "mushafPageNo")
            val _cursorIndexOfRuba = getColumnIndexOrThrow(statement, "ruba")
            val _cursorIndexOfRuku = getColumnIndexOrThrow(statement, "ruku")
            val _cursorIndexOfSajda = getColumnIndexOrThrow(statement, "sajda")
            val _cursorIndexOfSurahNo = getColumnIndexOrThrow(statement, "surahNo")
            val _cursorIndexOfTranslation = getColumnIndexOrThrow(statement, "translation")
            val _cursorIndexOfTransliteration = getColumnIndexOrThrow(statement, "transliteration")
            val _cursorIndexOfAbsoluteIndex = getColumnIndexOrThrow(statement, "absoluteIndex")
            val _cursorIndexOfArabicClean = getColumnIndexOrThrow(statement, "arabicClean")
            val _cursorIndexOfIndoPak = getColumnIndexOrThrow(statement, "indoPak")
            val _cursorIndexOfIndoPakTajweed = getColumnIndexOrThrow(statement, "indoPakTajweed")
            val _cursorIndexOfMushaf = getColumnIndexOrThrow(statement, "mushaf")
            val _cursorIndexOfNo = getColumnIndexOrThrow(statement, "no")
            val _cursorIndexOfUthmanic = getColumnIndexOrThrow(statement, "uthmanic")
            val _cursorIndexOfSurahId = getColumnIndexOrThrow(statement, "surahId")
            // The last six lookups cover per-verse user state: isBookmarked, isHighlight, bgColor,
            // fgColor, isNoteAdded and isRead.
            val _cursorIndexOfBookmarked = getColumnIndexOrThrow(statement, "isBookmarked")
            val _cursorIndexOfHighlight = getColumnIndexOrThrow(statement, "isHighlight")
            val _cursorIndexOfBgColor = getColumnIndexOrThrow(statement, "bgColor")
            val _cursorIndexOfFgColor = getColumnIndexOrThrow(statement, "fgColor")
            val _cursorIndexOfNoteAdded = getColumnIndexOrThrow(statement, "isNoteAdded")
            val _cursorIndexOfRead = getColumnIndexOrThrow(statement, "isRead")
            // One Verse per row.
            while (statement.step()) {
                val _item: Verse
                // Verse starts from its defaults, and every looked-up column then overwrites one
                // property.
                _item = Verse()
                val _tmpVerseId: Int
                _tmpVerseId = statement.getLong(_cursorIndexOfVerseId).toInt()
                _item.verseId = _tmpVerseId
                // Section markers such as hizb, juz, manzil, ruba, ruku and sajda are nullable
                // text columns, while the page, surah and juzNo numbers are read as Int.
                val _tmpHizb: String?
                if (statement.isNull(_cursorIndexOfHizb)) {
                    _tmpHizb = null
                } else {
                    _tmpHizb = statement.getText(_cursorIndexOfHizb)
                }
                _item.hizb = _tmpHizb
                // indoPakPageNo and mushafPageNo are two separate page numbers, each kept as Int.
                val _tmpIndoPakPageNo: Int
                _tmpIndoPakPageNo = statement.getLong(_cursorIndexOfIndoPakPageNo).toInt()
                _item.indoPakPageNo = _tmpIndoPakPageNo
                val _tmpJuzNo: Int
                _tmpJuzNo = statement.getLong(_cursorIndexOfJuzNo).toInt()
                _item.juzNo = _tmpJuzNo
                // juz is text here, while juzNo, read just above, is the numeric form.
                val _tmpJuz: String?
                if (statement.isNull(_cursorIndexOfJuz)) {
                    _tmpJuz = null
                } else {
                    _tmpJuz = statement.getText(_cursorIndexOfJuz)
                }
                _item.juz = _tmpJuz
                val _tmpManzil: String?
                if (statement.isNull(_cursorIndexOfManzil)) {
                    _tmpManzil = null
                } else {
                    _tmpManzil = statement.getText(_cursorIndexOfManzil)
                }
                _item.manzil = _tmpManzil
                // mushafPageNo is narrowed to Int like the other integer columns.
                val _tmpMushafPageNo: Int
                _tmpMushafPageNo = statement.getLong(_cursorIndexOfMushafPageNo).toInt()
                _item.mushafPageNo = _tmpMushafPageNo
                val _tmpRuba: String?
                if (statement.isNull(_cursorIndexOfRuba)) {
                    _tmpRuba = null
                } else {
                    _tmpRuba = statement.getText(_cursorIndexOfRuba)
                }
                _item.ruba = _tmpRuba
                val _tmpRuku: String?
                if (statement.isNull(_cursorIndexOfRuku)) {
                    _tmpRuku = null
                } else {
                    _tmpRuku = statement.getText(_cursorIndexOfRuku)
                }
                _item.ruku = _tmpRuku
                val _tmpSajda: String?
                if (statement.isNull(_cursorIndexOfSajda)) {
                    _tmpSajda = null
                } else {
                    _tmpSajda = statement.getText(_cursorIndexOfSajda)
                }
                _item.sajda = _tmpSajda
                // surahNo and surahId are both read and kept as separate properties.
                val _tmpSurahNo: Int
                _tmpSurahNo = statement.getLong(_cursorIndexOfSurahNo).toInt()
                _item.surahNo = _tmpSurahNo
                // translation and transliteration are nullable text.
                val _tmpTranslation: String?
                if (statement.isNull(_cursorIndexOfTranslation)) {
                    _tmpTranslation = null
                } else {
                    _tmpTranslation = statement.getText(_cursorIndexOfTranslation)
                }
                _item.translation = _tmpTranslation
                val _tmpTransliteration: String?
                if (statement.isNull(_cursorIndexOfTransliteration)) {
                    _tmpTransliteration = null
                } else {
                    _tmpTransliteration = statement.getText(_cursorIndexOfTransliteration)
                }
                _item.transliteration = _tmpTransliteration
                // absoluteIndex is copied as a plain integer.
                val _tmpAbsoluteIndex: Int
                _tmpAbsoluteIndex = statement.getLong(_cursorIndexOfAbsoluteIndex).toInt()
                _item.absoluteIndex = _tmpAbsoluteIndex
                // The several Arabic script forms (arabicClean, indoPak, indoPakTajweed, mushaf,
                // uthmanic) are each stored as separate nullable text and copied without change.
                val _tmpArabicClean: String?
                if (statement.isNull(_cursorIndexOfArabicClean)) {
                    _tmpArabicClean = null
                } else {
                    _tmpArabicClean = statement.getText(_cursorIndexOfArabicClean)
                }
                _item.arabicClean = _tmpArabicClean
                val _tmpIndoPak: String?
                if (statement.isNull(_cursorIndexOfIndoPak)) {
                    _tmpIndoPak = null
                } else {
                    _tmpIndoPak = statement.getText(_cursorIndexOfIndoPak)
                }
                _item.indoPak = _tmpIndoPak
                val _tmpIndoPakTajweed: String?
                if (statement.isNull(_cursorIndexOfIndoPakTajweed)) {
                    _tmpIndoPakTajweed = null
                } else {
                    _tmpIndoPakTajweed = statement.getText(_cursorIndexOfIndoPakTajweed)
                }
                _item.indoPakTajweed = _tmpIndoPakTajweed
                // mushaf is text here, distinct from the numeric mushafPageNo.
                val _tmpMushaf: String?
                if (statement.isNull(_cursorIndexOfMushaf)) {
                    _tmpMushaf = null
                } else {
                    _tmpMushaf = statement.getText(_cursorIndexOfMushaf)
                }
                _item.mushaf = _tmpMushaf
                // no is an integer column copied as Int.
                val _tmpNo: Int
                _tmpNo = statement.getLong(_cursorIndexOfNo).toInt()
                _item.no = _tmpNo
                val _tmpUthmanic: String?
                if (statement.isNull(_cursorIndexOfUthmanic)) {
                    _tmpUthmanic = null
                } else {
                    _tmpUthmanic = statement.getText(_cursorIndexOfUthmanic)
                }
                _item.uthmanic = _tmpUthmanic
                // surahId comes after the script columns in the lookup order, but the property
                // order does not matter.
                val _tmpSurahId: Int
                _tmpSurahId = statement.getLong(_cursorIndexOfSurahId).toInt()
                _item.surahId = _tmpSurahId
                // The four flags isBookmarked, isHighlight, isNoteAdded and isRead all map
                // non-zero to true.
                val _tmpBookmarked: Boolean
                val _tmp: Int
                _tmp = statement.getLong(_cursorIndexOfBookmarked).toInt()
                _tmpBookmarked = _tmp != 0
                _item.isBookmarked = _tmpBookmarked
                val _tmpHighlight: Boolean
                val _tmp_1: Int
                _tmp_1 = statement.getLong(_cursorIndexOfHighlight).toInt()
                _tmpHighlight = _tmp_1 != 0
                _item.isHighlight = _tmpHighlight
                // bgColor and fgColor stay nullable strings; no colour parsing happens while
                // reading.
                val _tmpBgColor: String?
                if (statement.isNull(_cursorIndexOfBgColor)) {
                    _tmpBgColor = null
                } else {
                    _tmpBgColor = statement.getText(_cursorIndexOfBgColor)
                }
                _item.bgColor = _tmpBgColor
                val _tmpFgColor: String?
                if (statement.isNull(_cursorIndexOfFgColor)) {
                    _tmpFgColor = null
                } else {
                    _tmpFgColor = statement.getText(_cursorIndexOfFgColor)
                }
                _item.fgColor = _tmpFgColor
                // isNoteAdded is stored on the verse row itself, separately from the VerseNote
                // table.
                val _tmpNoteAdded: Boolean
                val _tmp_2: Int
                _tmp_2 = statement.getLong(_cursorIndexOfNoteAdded).toInt()
                _tmpNoteAdded = _tmp_2 != 0
                _item.isNoteAdded = _tmpNoteAdded
                val _tmpRead: Boolean
                val _tmp_3: Int
                _tmp_3 = statement.getLong(_cursorIndexOfRead).toInt()
                _tmpRead = _tmp_3 != 0
                _item.isRead = _tmpRead
                // Appended only once every property is set.
                _collectionNote.add(_item)
            }
        } finally {
            // Closed even if a column read throws.
            statement.close()
        }
        // Returns every verse, or an empty list.
        return _collectionNote
    }

    /**
     * Reads every VerseHighlight row into Highlight objects, passing all ten values through the
     * constructor. There is no ORDER BY, so callers that need newest first must sort by dateTime
     * themselves.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readVerseHighlights(db: Any): ArrayList<Highlight> {
        // Every highlight row is selected; nothing filters by verse.
        val statement = (db as SQLiteConnection).prepare("SELECT * FROM VerseHighlight")
        val _collectionNote = java.util.ArrayList<Highlight>()
        try {
            // All ten columns are looked up before the first row is read.
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _cursorIndexOfVerId = getColumnIndexOrThrow(statement, "verId")
            val _cursorIndexOfVerseNo = getColumnIndexOrThrow(statement, "verseNo")
            val _cursorIndexOfSurahId = getColumnIndexOrThrow(statement, "surahId")
            val _cursorIndexOfJuz = getColumnIndexOrThrow(statement, "juz")
            val _cursorIndexOfEngTitle = getColumnIndexOrThrow(statement, "engTitle")
            val _cursorIndexOfArabicTitle = getColumnIndexOrThrow(statement, "arabicTitle")
            val _cursorIndexOfBgColor = getColumnIndexOrThrow(statement, "bgColor")
            val _cursorIndexOfFgColor = getColumnIndexOrThrow(statement, "fgColor")
            val _cursorIndexOfDateTime = getColumnIndexOrThrow(statement, "dateTime")
            // One Highlight per row.
            while (statement.step()) {
                val _item: Highlight
                val _tmpId: Int
                _tmpId = statement.getLong(_cursorIndexOfId).toInt()
                val _tmpVerId: Int
                _tmpVerId = statement.getLong(_cursorIndexOfVerId).toInt()
                val _tmpVerseNo: Int
                _tmpVerseNo = statement.getLong(_cursorIndexOfVerseNo).toInt()
                val _tmpSurahId: Int
                _tmpSurahId = statement.getLong(_cursorIndexOfSurahId).toInt()
                // juz is an Int in this table, whereas the Verse table stores juz as text and
                // juzNo as the number.
                val _tmpJuz: Int
                _tmpJuz = statement.getLong(_cursorIndexOfJuz).toInt()
                val _tmpEngTitle: String?
                if (statement.isNull(_cursorIndexOfEngTitle)) {
                    _tmpEngTitle = null
                } else {
                    _tmpEngTitle = statement.getText(_cursorIndexOfEngTitle)
                }
                val _tmpArabicTitle: String?
                if (statement.isNull(_cursorIndexOfArabicTitle)) {
                    _tmpArabicTitle = null
                } else {
                    _tmpArabicTitle = statement.getText(_cursorIndexOfArabicTitle)
                }
                // bgColor and fgColor are nullable text, copied as stored.
                val _tmpBgColor: String?
                if (statement.isNull(_cursorIndexOfBgColor)) {
                    _tmpBgColor = null
                } else {
                    _tmpBgColor = statement.getText(_cursorIndexOfBgColor)
                }
                val _tmpFgColor: String?
                if (statement.isNull(_cursorIndexOfFgColor)) {
                    _tmpFgColor = null
                } else {
                    _tmpFgColor = statement.getText(_cursorIndexOfFgColor)
                }
                // dateTime is nullable text, kept unparsed.
                val _tmpDateTime: String?
                if (statement.isNull(_cursorIndexOfDateTime)) {
                    _tmpDateTime = null
                } else {
                    _tmpDateTime = statement.getText(_cursorIndexOfDateTime)
                }
                // The constructor order matches the lookup order: id, verId, verseNo, surahId,
                // juz, both titles, both colours, then dateTime.
                _item = Highlight(_tmpId,_tmpVerId,_tmpVerseNo,_tmpSurahId,_tmpJuz,_tmpEngTitle,_tmpArabicTitle,_tmpBgColor,_tmpFgColor,_tmpDateTime)
                _collectionNote.add(_item)
            }
        } finally {
            // Closed in every case.
            statement.close()
        }
        // Returns the highlights in SQLite's order.
        return _collectionNote
    }

    /**
     * Loads Verse rows whose verseId lies between two fixed bounds, with both ends included, and
     * maps them exactly as readVerses does. Any change to the Verse mapping has to be made here,
     * in readVerses and in readSelectedVerses alike.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readVersesInRange(db: Any): ArrayList<Verse> {
        // The two ? placeholders must be bound before the first step. SQLite treats an unbound
        // parameter as NULL, and a comparison with NULL matches no row.
        val statement = (db as SQLiteConnection).prepare("SELECT * FROM Verse WHERE verseId >= ? AND verseId <= ?")
        val _collectionNote = java.util.ArrayList<Verse>()
        try {
            // Parameter indexes start at 1, not 0: index 1 is the lower bound, index 2 the upper.
            var _argIndex: Int = 1
            // The lower bound is bound as a Long.
            statement.bindLong(_argIndex, 8L)
            // The index is moved on to the second placeholder before binding it.
            _argIndex = 2
            // With bounds 8 and 148, a row with verseId 8 or 148 is included and one with 7 or 149
            // is not.
            statement.bindLong(_argIndex, 148L)
            // The lookups come after binding but before stepping; both orders work, as long as
            // binding precedes step.
            val _cursorIndexOfVerseId = getColumnIndexOrThrow(statement, "verseId")
            val _cursorIndexOfHizb = getColumnIndexOrThrow(statement, "hizb")
            val _cursorIndexOfIndoPakPageNo = getColumnIndexOrThrow(statement, "indoPakPageNo")
            val _cursorIndexOfJuzNo = getColumnIndexOrThrow(statement, "juzNo")
            val _cursorIndexOfJuz = getColumnIndexOrThrow(statement, "juz")
            val _cursorIndexOfManzil = getColumnIndexOrThrow(statement, "manzil")
            val _cursorIndexOfMushafPageNo = getColumnIndexOrThrow(statement, "mushafPageNo")
            val _cursorIndexOfRuba = getColumnIndexOrThrow(statement, "ruba")
            val _cursorIndexOfRuku = getColumnIndexOrThrow(statement, "ruku")
            val _cursorIndexOfSajda = getColumnIndexOrThrow(statement, "sajda")
            val _cursorIndexOfSurahNo = getColumnIndexOrThrow(statement, "surahNo")
            val _cursorIndexOfTranslation = getColumnIndexOrThrow(statement, "translation")
            val _cursorIndexOfTransliteration = getColumnIndexOrThrow(statement, "transliteration")
            val _cursorIndexOfAbsoluteIndex = getColumnIndexOrThrow(statement, "absoluteIndex")
            val _cursorIndexOfArabicClean = getColumnIndexOrThrow(statement, "arabicClean")
            val _cursorIndexOfIndoPak = getColumnIndexOrThrow(statement, "indoPak")
            val _cursorIndexOfIndoPakTajweed = getColumnIndexOrThrow(statement, "indoPakTajweed")
            val _cursorIndexOfMushaf = getColumnIndexOrThrow(statement, "mushaf")
            val _cursorIndexOfNo = getColumnIndexOrThrow(statement, "no")
            val _cursorIndexOfUthmanic = getColumnIndexOrThrow(statement, "uthmanic")
            val _cursorIndexOfSurahId = getColumnIndexOrThrow(statement, "surahId")
            val _cursorIndexOfBookmarked = getColumnIndexOrThrow(statement, "isBookmarked")
            val _cursorIndexOfHighlight = getColumnIndexOrThrow(statement, "isHighlight")
            val _cursorIndexOfBgColor = getColumnIndexOrThrow(statement, "bgColor")
            val _cursorIndexOfFgColor = getColumnIndexOrThrow(statement, "fgColor")
            val _cursorIndexOfNoteAdded = getColumnIndexOrThrow(statement, "isNoteAdded")
            val _cursorIndexOfRead = getColumnIndexOrThrow(statement, "isRead")
            // Only rows inside the bound range reach this loop, and they arrive in no guaranteed
            // order.
            while (statement.step()) {
                val _item: Verse
                // A fresh Verse is made for each matching row.
                _item = Verse()
                val _tmpVerseId: Int
                // verseId is copied as read; the query's range check has already been applied to
                // it.
                _tmpVerseId = statement.getLong(_cursorIndexOfVerseId).toInt()
                _item.verseId = _tmpVerseId
                val _tmpHizb: String?
                if (statement.isNull(_cursorIndexOfHizb)) {
                    _tmpHizb = null
                } else {
                    _tmpHizb = statement.getText(_cursorIndexOfHizb)
                }
                _item.hizb = _tmpHizb
                val _tmpIndoPakPageNo: Int
                _tmpIndoPakPageNo = statement.getLong(_cursorIndexOfIndoPakPageNo).toInt()
                _item.indoPakPageNo = _tmpIndoPakPageNo
                val _tmpJuzNo: Int
                _tmpJuzNo = statement.getLong(_cursorIndexOfJuzNo).toInt()
                _item.juzNo = _tmpJuzNo
                val _tmpJuz: String?
                if (statement.isNull(_cursorIndexOfJuz)) {
                    _tmpJuz = null
                } else {
                    _tmpJuz = statement.getText(_cursorIndexOfJuz)
                }
                _item.juz = _tmpJuz
                // manzil, ruba, ruku and sajda follow the nullable text pattern.
                val _tmpManzil: String?
                if (statement.isNull(_cursorIndexOfManzil)) {
                    _tmpManzil = null
                } else {
                    _tmpManzil = statement.getText(_cursorIndexOfManzil)
                }
                _item.manzil = _tmpManzil
                val _tmpMushafPageNo: Int
                _tmpMushafPageNo = statement.getLong(_cursorIndexOfMushafPageNo).toInt()
                _item.mushafPageNo = _tmpMushafPageNo
                val _tmpRuba: String?
                if (statement.isNull(_cursorIndexOfRuba)) {
                    _tmpRuba = null
                } else {
                    _tmpRuba = statement.getText(_cursorIndexOfRuba)
                }
                _item.ruba = _tmpRuba
                val _tmpRuku: String?
                if (statement.isNull(_cursorIndexOfRuku)) {
                    _tmpRuku = null
                } else {
                    _tmpRuku = statement.getText(_cursorIndexOfRuku)
                }
                _item.ruku = _tmpRuku
                val _tmpSajda: String?
                if (statement.isNull(_cursorIndexOfSajda)) {
                    _tmpSajda = null
                } else {
                    _tmpSajda = statement.getText(_cursorIndexOfSajda)
                }
                _item.sajda = _tmpSajda
                val _tmpSurahNo: Int
                _tmpSurahNo = statement.getLong(_cursorIndexOfSurahNo).toInt()
                _item.surahNo = _tmpSurahNo
                // The translation texts are copied unchanged.
                val _tmpTranslation: String?
                if (statement.isNull(_cursorIndexOfTranslation)) {
                    _tmpTranslation = null
                } else {
                    _tmpTranslation = statement.getText(_cursorIndexOfTranslation)
                }
                _item.translation = _tmpTranslation
                val _tmpTransliteration: String?
                if (statement.isNull(_cursorIndexOfTransliteration)) {
                    _tmpTransliteration = null
                } else {
                    _tmpTransliteration = statement.getText(_cursorIndexOfTransliteration)
                }
                _item.transliteration = _tmpTransliteration
                // absoluteIndex is a separate number from verseId and is not checked against the
                // bounds.
                val _tmpAbsoluteIndex: Int
                _tmpAbsoluteIndex = statement.getLong(_cursorIndexOfAbsoluteIndex).toInt()
                _item.absoluteIndex = _tmpAbsoluteIndex
                val _tmpArabicClean: String?
                if (statement.isNull(_cursorIndexOfArabicClean)) {
                    _tmpArabicClean = null
                } else {
                    _tmpArabicClean = statement.getText(_cursorIndexOfArabicClean)
                }
                _item.arabicClean = _tmpArabicClean
                val _tmpIndoPak: String?
                if (statement.isNull(_cursorIndexOfIndoPak)) {
                    _tmpIndoPak = null
                } else {
                    _tmpIndoPak = statement.getText(_cursorIndexOfIndoPak)
                }
                _item.indoPak = _tmpIndoPak
                val _tmpIndoPakTajweed: String?
                if (statement.isNull(_cursorIndexOfIndoPakTajweed)) {
                    _tmpIndoPakTajweed = null
                } else {
                    _tmpIndoPakTajweed = statement.getText(_cursorIndexOfIndoPakTajweed)
                }
                _item.indoPakTajweed = _tmpIndoPakTajweed
                val _tmpMushaf: String?
                if (statement.isNull(_cursorIndexOfMushaf)) {
                    _tmpMushaf = null
                } else {
                    _tmpMushaf = statement.getText(_cursorIndexOfMushaf)
                }
                _item.mushaf = _tmpMushaf
                val _tmpNo: Int
                _tmpNo = statement.getLong(_cursorIndexOfNo).toInt()
                _item.no = _tmpNo
                // uthmanic is the last of the script text columns.
                val _tmpUthmanic: String?
                if (statement.isNull(_cursorIndexOfUthmanic)) {
                    _tmpUthmanic = null
                } else {
                    _tmpUthmanic = statement.getText(_cursorIndexOfUthmanic)
                }
                _item.uthmanic = _tmpUthmanic
                val _tmpSurahId: Int
                _tmpSurahId = statement.getLong(_cursorIndexOfSurahId).toInt()
                _item.surahId = _tmpSurahId
                val _tmpBookmarked: Boolean
                val _tmp: Int
                _tmp = statement.getLong(_cursorIndexOfBookmarked).toInt()
                _tmpBookmarked = _tmp != 0
                _item.isBookmarked = _tmpBookmarked
                // The same non-zero rule applies to isHighlight.
                val _tmpHighlight: Boolean
                val _tmp_1: Int
                _tmp_1 = statement.getLong(_cursorIndexOfHighlight).toInt()
                _tmpHighlight = _tmp_1 != 0
                _item.isHighlight = _tmpHighlight
                val _tmpBgColor: String?
                if (statement.isNull(_cursorIndexOfBgColor)) {
                    _tmpBgColor = null
                } else {
                    _tmpBgColor = statement.getText(_cursorIndexOfBgColor)
                }
                _item.bgColor = _tmpBgColor
                val _tmpFgColor: String?
                if (statement.isNull(_cursorIndexOfFgColor)) {
                    _tmpFgColor = null
                } else {
                    _tmpFgColor = statement.getText(_cursorIndexOfFgColor)
                }
                _item.fgColor = _tmpFgColor
                // isNoteAdded and isRead complete the per-verse flags.
                val _tmpNoteAdded: Boolean
                val _tmp_2: Int
                _tmp_2 = statement.getLong(_cursorIndexOfNoteAdded).toInt()
                _tmpNoteAdded = _tmp_2 != 0
                _item.isNoteAdded = _tmpNoteAdded
                val _tmpRead: Boolean
                val _tmp_3: Int
                _tmp_3 = statement.getLong(_cursorIndexOfRead).toInt()
                _tmpRead = _tmp_3 != 0
                _item.isRead = _tmpRead
                _collectionNote.add(_item)
            }
        } finally {
            // Closed on every path.
            statement.close()
        }
        // An empty list means no verseId fell inside the bounds.
        return _collectionNote
    }

    /**
     * Loads the Verse rows whose verseId is 5 or 6. Both values are written as literals in the
     * SQL, so nothing is bound, and the rows are mapped exactly as readVerses maps them.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readSelectedVerses(db: Any): ArrayList<Verse> {
        // No ORDER BY is given, so the two ids are not guaranteed to come back in numeric order.
        val statement = (db as SQLiteConnection).prepare("SELECT * FROM Verse WHERE verseId = 5 OR verseId = 6")
        val _collectionNote = java.util.ArrayList<Verse>()
        try {
            // The lookup list matches readVerses column for column.
            val _cursorIndexOfVerseId = getColumnIndexOrThrow(statement, "verseId")
            val _cursorIndexOfHizb = getColumnIndexOrThrow(statement, "hizb")
            val _cursorIndexOfIndoPakPageNo = getColumnIndexOrThrow(statement, "indoPakPageNo")
            val _cursorIndexOfJuzNo = getColumnIndexOrThrow(statement, "juzNo")
            val _cursorIndexOfJuz = getColumnIndexOrThrow(statement, "juz")
            val _cursorIndexOfManzil = getColumnIndexOrThrow(statement, "manzil")
            val _cursorIndexOfMushafPageNo = getColumnIndexOrThrow(statement, "mushafPageNo")
            val _cursorIndexOfRuba = getColumnIndexOrThrow(statement, "ruba")
            val _cursorIndexOfRuku = getColumnIndexOrThrow(statement, "ruku")
            val _cursorIndexOfSajda = getColumnIndexOrThrow(statement, "sajda")
            val _cursorIndexOfSurahNo = getColumnIndexOrThrow(statement, "surahNo")
            val _cursorIndexOfTranslation = getColumnIndexOrThrow(statement, "translation")
            val _cursorIndexOfTransliteration = getColumnIndexOrThrow(statement, "transliteration")
            val _cursorIndexOfAbsoluteIndex = getColumnIndexOrThrow(statement, "absoluteIndex")
            val _cursorIndexOfArabicClean = getColumnIndexOrThrow(statement, "arabicClean")
            val _cursorIndexOfIndoPak = getColumnIndexOrThrow(statement, "indoPak")
            val _cursorIndexOfIndoPakTajweed = getColumnIndexOrThrow(statement, "indoPakTajweed")
            val _cursorIndexOfMushaf = getColumnIndexOrThrow(statement, "mushaf")
            val _cursorIndexOfNo = getColumnIndexOrThrow(statement, "no")
            val _cursorIndexOfUthmanic = getColumnIndexOrThrow(statement, "uthmanic")
            val _cursorIndexOfSurahId = getColumnIndexOrThrow(statement, "surahId")
            val _cursorIndexOfBookmarked = getColumnIndexOrThrow(statement, "isBookmarked")
            val _cursorIndexOfHighlight = getColumnIndexOrThrow(statement, "isHighlight")
            val _cursorIndexOfBgColor = getColumnIndexOrThrow(statement, "bgColor")
            val _cursorIndexOfFgColor = getColumnIndexOrThrow(statement, "fgColor")
            val _cursorIndexOfNoteAdded = getColumnIndexOrThrow(statement, "isNoteAdded")
            val _cursorIndexOfRead = getColumnIndexOrThrow(statement, "isRead")
            // The loop runs once for each stored row whose verseId is 5 or 6.
            while (statement.step()) {
                val _item: Verse
                // Each matching row becomes its own Verse.
                _item = Verse()
                val _tmpVerseId: Int
                _tmpVerseId = statement.getLong(_cursorIndexOfVerseId).toInt()
                _item.verseId = _tmpVerseId
                val _tmpHizb: String?
                if (statement.isNull(_cursorIndexOfHizb)) {
                    _tmpHizb = null
                } else {
                    _tmpHizb = statement.getText(_cursorIndexOfHizb)
                }
                _item.hizb = _tmpHizb
                val _tmpIndoPakPageNo: Int
                _tmpIndoPakPageNo = statement.getLong(_cursorIndexOfIndoPakPageNo).toInt()
                _item.indoPakPageNo = _tmpIndoPakPageNo
                val _tmpJuzNo: Int
                _tmpJuzNo = statement.getLong(_cursorIndexOfJuzNo).toInt()
                _item.juzNo = _tmpJuzNo
                // juz is nullable text; juzNo, read above, holds the number.
                val _tmpJuz: String?
                if (statement.isNull(_cursorIndexOfJuz)) {
                    _tmpJuz = null
                } else {
                    _tmpJuz = statement.getText(_cursorIndexOfJuz)
                }
                _item.juz = _tmpJuz
                val _tmpManzil: String?
                if (statement.isNull(_cursorIndexOfManzil)) {
                    _tmpManzil = null
                } else {
                    _tmpManzil = statement.getText(_cursorIndexOfManzil)
                }
                _item.manzil = _tmpManzil
                val _tmpMushafPageNo: Int
                _tmpMushafPageNo = statement.getLong(_cursorIndexOfMushafPageNo).toInt()
                _item.mushafPageNo = _tmpMushafPageNo
                val _tmpRuba: String?
                if (statement.isNull(_cursorIndexOfRuba)) {
                    _tmpRuba = null
                } else {
                    _tmpRuba = statement.getText(_cursorIndexOfRuba)
                }
                _item.ruba = _tmpRuba
                val _tmpRuku: String?
                if (statement.isNull(_cursorIndexOfRuku)) {
                    _tmpRuku = null
                } else {
                    _tmpRuku = statement.getText(_cursorIndexOfRuku)
                }
                _item.ruku = _tmpRuku
                val _tmpSajda: String?
                if (statement.isNull(_cursorIndexOfSajda)) {
                    _tmpSajda = null
                } else {
                    _tmpSajda = statement.getText(_cursorIndexOfSajda)
                }
                _item.sajda = _tmpSajda
                val _tmpSurahNo: Int
                _tmpSurahNo = statement.getLong(_cursorIndexOfSurahNo).toInt()
                _item.surahNo = _tmpSurahNo
                // translation is nullable and copied as is.
                val _tmpTranslation: String?
                if (statement.isNull(_cursorIndexOfTranslation)) {
                    _tmpTranslation = null
                } else {
                    _tmpTranslation = statement.getText(_cursorIndexOfTranslation)
                }
                _item.translation = _tmpTranslation
                val _tmpTransliteration: String?
                if (statement.isNull(_cursorIndexOfTransliteration)) {
                    _tmpTransliteration = null
                } else {
                    _tmpTransliteration = statement.getText(_cursorIndexOfTransliteration)
                }
                _item.transliteration = _tmpTransliteration
                // absoluteIndex is narrowed to Int like the other integers.
                val _tmpAbsoluteIndex: Int
                _tmpAbsoluteIndex = statement.getLong(_cursorIndexOfAbsoluteIndex).toInt()
                _item.absoluteIndex = _tmpAbsoluteIndex
                val _tmpArabicClean: String?
                if (statement.isNull(_cursorIndexOfArabicClean)) {
                    _tmpArabicClean = null
                } else {
                    _tmpArabicClean = statement.getText(_cursorIndexOfArabicClean)
                }
                _item.arabicClean = _tmpArabicClean
                val _tmpIndoPak: String?
                if (statement.isNull(_cursorIndexOfIndoPak)) {
                    _tmpIndoPak = null
                } else {
                    _tmpIndoPak = statement.getText(_cursorIndexOfIndoPak)
                }
                _item.indoPak = _tmpIndoPak
                val _tmpIndoPakTajweed: String?
                if (statement.isNull(_cursorIndexOfIndoPakTajweed)) {
                    _tmpIndoPakTajweed = null
                } else {
                    _tmpIndoPakTajweed = statement.getText(_cursorIndexOfIndoPakTajweed)
                }
                _item.indoPakTajweed = _tmpIndoPakTajweed
                val _tmpMushaf: String?
                if (statement.isNull(_cursorIndexOfMushaf)) {
                    _tmpMushaf = null
                } else {
                    _tmpMushaf = statement.getText(_cursorIndexOfMushaf)
                }
                _item.mushaf = _tmpMushaf
                // no is an integer column.
                val _tmpNo: Int
                _tmpNo = statement.getLong(_cursorIndexOfNo).toInt()
                _item.no = _tmpNo
                val _tmpUthmanic: String?
                if (statement.isNull(_cursorIndexOfUthmanic)) {
                    _tmpUthmanic = null
                } else {
                    _tmpUthmanic = statement.getText(_cursorIndexOfUthmanic)
                }
                _item.uthmanic = _tmpUthmanic
                val _tmpSurahId: Int
                _tmpSurahId = statement.getLong(_cursorIndexOfSurahId).toInt()
                _item.surahId = _tmpSurahId
                // isBookmarked: non-zero gives true.
                val _tmpBookmarked: Boolean
                val _tmp: Int
                _tmp = statement.getLong(_cursorIndexOfBookmarked).toInt()
                _tmpBookmarked = _tmp != 0
                _item.isBookmarked = _tmpBookmarked
                val _tmpHighlight: Boolean
                val _tmp_1: Int
                _tmp_1 = statement.getLong(_cursorIndexOfHighlight).toInt()
                _tmpHighlight = _tmp_1 != 0
                _item.isHighlight = _tmpHighlight
                val _tmpBgColor: String?
                if (statement.isNull(_cursorIndexOfBgColor)) {
                    _tmpBgColor = null
                } else {
                    _tmpBgColor = statement.getText(_cursorIndexOfBgColor)
                }
                _item.bgColor = _tmpBgColor
                // fgColor may be NULL and then stays null.
                val _tmpFgColor: String?
                if (statement.isNull(_cursorIndexOfFgColor)) {
                    _tmpFgColor = null
                } else {
                    _tmpFgColor = statement.getText(_cursorIndexOfFgColor)
                }
                _item.fgColor = _tmpFgColor
                val _tmpNoteAdded: Boolean
                val _tmp_2: Int
                _tmp_2 = statement.getLong(_cursorIndexOfNoteAdded).toInt()
                _tmpNoteAdded = _tmp_2 != 0
                _item.isNoteAdded = _tmpNoteAdded
                val _tmpRead: Boolean
                val _tmp_3: Int
                _tmp_3 = statement.getLong(_cursorIndexOfRead).toInt()
                _tmpRead = _tmp_3 != 0
                _item.isRead = _tmpRead
                // Rows are appended in the order SQLite returns them.
                _collectionNote.add(_item)
            }
        } finally {
            // Closed whether or not mapping succeeds.
            statement.close()
        }
        // Returns the matching verses, or an empty list if neither id exists.
        return _collectionNote
    }

    /**
     * Reads every Speaker row. Eight values go through the Speaker constructor; id,
     * allAyahDownloadStatus and allDownloadedSurahFileSizes are not constructor parameters and are
     * set on the object afterwards. There is no ORDER BY.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readSpeakers(db: Any): ArrayList<Speaker> {
        // Every speaker is selected, unfiltered.
        val statement = (db as SQLiteConnection).prepare("SELECT * FROM Speaker")
        val _collectionNote = java.util.ArrayList<Speaker>()
        try {
            // Eleven columns are looked up before any row is read.
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _cursorIndexOfAllAyahDownloadStatus = getColumnIndexOrThrow(statement, "allAyahDownloadStatus")
            val _cursorIndexOfAllDownloadedSurahFileSizes = getColumnIndexOrThrow(statement, "allDownloadedSurahFileSizes")
            val _cursorIndexOfAllSurahFileSizes = getColumnIndexOrThrow(statement, "allSurahFileSizes")
            val _cursorIndexOfAudioDurationData = getColumnIndexOrThrow(statement, "audioDurationData")
            val _cursorIndexOfInfoLink = getColumnIndexOrThrow(statement, "infoLink")
            val _cursorIndexOfLanguage = getColumnIndexOrThrow(statement, "language")
            val _cursorIndexOfLink = getColumnIndexOrThrow(statement, "link")
            val _cursorIndexOfImageName = getColumnIndexOrThrow(statement, "imageName")
            val _cursorIndexOfName = getColumnIndexOrThrow(statement, "name")
            val _cursorIndexOfTranslationId = getColumnIndexOrThrow(statement, "translationId")
            // One Speaker per row.
            while (statement.step()) {
                val _item: Speaker
                // The constructor values are read first, because the object cannot exist without
                // them.
                val _tmpAllSurahFileSizes: String?
                if (statement.isNull(_cursorIndexOfAllSurahFileSizes)) {
                    _tmpAllSurahFileSizes = null
                } else {
                    _tmpAllSurahFileSizes = statement.getText(_cursorIndexOfAllSurahFileSizes)
                }
                // audioDurationData is a BLOB read into a ByteArray with getBlob; its byte layout
                // is not interpreted here.
                val _tmpAudioDurationData: ByteArray?
                if (statement.isNull(_cursorIndexOfAudioDurationData)) {
                    _tmpAudioDurationData = null
                } else {
                    // The bytes are passed to the constructor as returned by getBlob.
                    _tmpAudioDurationData = statement.getBlob(_cursorIndexOfAudioDurationData)
                }
                // infoLink, language, link, imageName, name and translationId are all nullable
                // text.
                val _tmpInfoLink: String?
                if (statement.isNull(_cursorIndexOfInfoLink)) {
                    _tmpInfoLink = null
                } else {
                    _tmpInfoLink = statement.getText(_cursorIndexOfInfoLink)
                }
                val _tmpLanguage: String?
                if (statement.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null
                } else {
                    _tmpLanguage = statement.getText(_cursorIndexOfLanguage)
                }
                val _tmpLink: String?
                if (statement.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null
                } else {
                    _tmpLink = statement.getText(_cursorIndexOfLink)
                }
                val _tmpImageName: String?
                if (statement.isNull(_cursorIndexOfImageName)) {
                    _tmpImageName = null
                } else {
                    _tmpImageName = statement.getText(_cursorIndexOfImageName)
                }
                val _tmpName: String?
                if (statement.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = statement.getText(_cursorIndexOfName)
                }
                // translationId is read as text, not as a number.
                val _tmpTranslationId: String?
                if (statement.isNull(_cursorIndexOfTranslationId)) {
                    _tmpTranslationId = null
                } else {
                    _tmpTranslationId = statement.getText(_cursorIndexOfTranslationId)
                }
                // The constructor order is allSurahFileSizes, audioDurationData, infoLink,
                // language, link, imageName, name, translationId, which differs from the lookup
                // order.
                _item = Speaker(_tmpAllSurahFileSizes,_tmpAudioDurationData,_tmpInfoLink,_tmpLanguage,_tmpLink,_tmpImageName,_tmpName,_tmpTranslationId)
                val _tmpId: Int
                // id is set only after construction.
                _tmpId = statement.getLong(_cursorIndexOfId).toInt()
                _item.id = _tmpId
                // The download status and downloaded-sizes strings are stored raw; nothing here
                // parses them.
                val _tmpAllAyahDownloadStatus: String?
                if (statement.isNull(_cursorIndexOfAllAyahDownloadStatus)) {
                    _tmpAllAyahDownloadStatus = null
                } else {
                    _tmpAllAyahDownloadStatus = statement.getText(_cursorIndexOfAllAyahDownloadStatus)
                }
                _item.allAyahDownloadStatus = _tmpAllAyahDownloadStatus
                // allDownloadedSurahFileSizes sits beside allSurahFileSizes, which went through
                // the constructor.
                val _tmpAllDownloadedSurahFileSizes: String?
                if (statement.isNull(_cursorIndexOfAllDownloadedSurahFileSizes)) {
                    _tmpAllDownloadedSurahFileSizes = null
                } else {
                    _tmpAllDownloadedSurahFileSizes = statement.getText(_cursorIndexOfAllDownloadedSurahFileSizes)
                }
                _item.allDownloadedSurahFileSizes = _tmpAllDownloadedSurahFileSizes
                // Appended once all eleven fields are set.
                _collectionNote.add(_item)
            }
        } finally {
            // The statement is closed on every path.
            statement.close()
        }
        // Returns every speaker, or an empty list.
        return _collectionNote
    }

    /**
     * Runs the same SELECT * FROM Speaker with the same mapping as readSpeakers, so kinds 24 and
     * 25 give equal lists for the same data. The two bodies are separate, so a change to one
     * reader does not carry over to the other.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readSpeakerList(db: Any): ArrayList<Speaker> {
        // Same statement text as readSpeakers.
        val statement = (db as SQLiteConnection).prepare("SELECT * FROM Speaker")
        val _collectionNote = java.util.ArrayList<Speaker>()
        try {
            // The lookup order matches readSpeakers.
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _cursorIndexOfAllAyahDownloadStatus = getColumnIndexOrThrow(statement, "allAyahDownloadStatus")
            val _cursorIndexOfAllDownloadedSurahFileSizes = getColumnIndexOrThrow(statement, "allDownloadedSurahFileSizes")
            val _cursorIndexOfAllSurahFileSizes = getColumnIndexOrThrow(statement, "allSurahFileSizes")
            val _cursorIndexOfAudioDurationData = getColumnIndexOrThrow(statement, "audioDurationData")
            val _cursorIndexOfInfoLink = getColumnIndexOrThrow(statement, "infoLink")
            val _cursorIndexOfLanguage = getColumnIndexOrThrow(statement, "language")
            val _cursorIndexOfLink = getColumnIndexOrThrow(statement, "link")
            val _cursorIndexOfImageName = getColumnIndexOrThrow(statement, "imageName")
            val _cursorIndexOfName = getColumnIndexOrThrow(statement, "name")
            val _cursorIndexOfTranslationId = getColumnIndexOrThrow(statement, "translationId")
            // One Speaker per row.
            while (statement.step()) {
                val _item: Speaker
                val _tmpAllSurahFileSizes: String?
                if (statement.isNull(_cursorIndexOfAllSurahFileSizes)) {
                    _tmpAllSurahFileSizes = null
                } else {
                    _tmpAllSurahFileSizes = statement.getText(_cursorIndexOfAllSurahFileSizes)
                }
                // The BLOB is copied as bytes, unchanged.
                val _tmpAudioDurationData: ByteArray?
                if (statement.isNull(_cursorIndexOfAudioDurationData)) {
                    _tmpAudioDurationData = null
                } else {
                    _tmpAudioDurationData = statement.getBlob(_cursorIndexOfAudioDurationData)
                }
                val _tmpInfoLink: String?
                if (statement.isNull(_cursorIndexOfInfoLink)) {
                    _tmpInfoLink = null
                } else {
                    _tmpInfoLink = statement.getText(_cursorIndexOfInfoLink)
                }
                val _tmpLanguage: String?
                if (statement.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null
                } else {
                    _tmpLanguage = statement.getText(_cursorIndexOfLanguage)
                }
                val _tmpLink: String?
                if (statement.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null
                } else {
                    _tmpLink = statement.getText(_cursorIndexOfLink)
                }
                val _tmpImageName: String?
                if (statement.isNull(_cursorIndexOfImageName)) {
                    _tmpImageName = null
                } else {
                    _tmpImageName = statement.getText(_cursorIndexOfImageName)
                }
                val _tmpName: String?
                if (statement.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = statement.getText(_cursorIndexOfName)
                }
                val _tmpTranslationId: String?
                if (statement.isNull(_cursorIndexOfTranslationId)) {
                    _tmpTranslationId = null
                } else {
                    _tmpTranslationId = statement.getText(_cursorIndexOfTranslationId)
                }
                // Same constructor order as in readSpeakers.
                _item = Speaker(_tmpAllSurahFileSizes,_tmpAudioDurationData,_tmpInfoLink,_tmpLanguage,_tmpLink,_tmpImageName,_tmpName,_tmpTranslationId)
                val _tmpId: Int
                _tmpId = statement.getLong(_cursorIndexOfId).toInt()
                // id is assigned after construction.
                _item.id = _tmpId
                val _tmpAllAyahDownloadStatus: String?
                if (statement.isNull(_cursorIndexOfAllAyahDownloadStatus)) {
                    _tmpAllAyahDownloadStatus = null
                } else {
                    _tmpAllAyahDownloadStatus = statement.getText(_cursorIndexOfAllAyahDownloadStatus)
                }
                _item.allAyahDownloadStatus = _tmpAllAyahDownloadStatus
                // The downloaded-sizes text is kept raw.
                val _tmpAllDownloadedSurahFileSizes: String?
                if (statement.isNull(_cursorIndexOfAllDownloadedSurahFileSizes)) {
                    _tmpAllDownloadedSurahFileSizes = null
                } else {
                    _tmpAllDownloadedSurahFileSizes = statement.getText(_cursorIndexOfAllDownloadedSurahFileSizes)
                }
                _item.allDownloadedSurahFileSizes = _tmpAllDownloadedSurahFileSizes
                _collectionNote.add(_item)
            }
        } finally {
            // Closed whether mapping succeeds or throws.
            statement.close()
        }
        // Returns every speaker.
        return _collectionNote
    }

    /**
     * Returns every Tasbeeh sorted by its order column, smallest first. Each one is made with the
     * no-argument constructor and then filled. Ties in order come back in no guaranteed sequence.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readTasbeehs(db: Any): ArrayList<Tasbeeh> {
        // order is an SQL keyword, so the column is quoted with backticks inside the query;
        // without the quotes the statement would not parse.
        val statement = (db as SQLiteConnection).prepare("Select * FROM Tasbeeh order by Tasbeeh.`order` asc")
        val _collectionNote = java.util.ArrayList<Tasbeeh>()
        try {
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _cursorIndexOfTasbeehTitle = getColumnIndexOrThrow(statement, "tasbeehTitle")
            val _cursorIndexOfTarget = getColumnIndexOrThrow(statement, "target")
            val _cursorIndexOfStepSize = getColumnIndexOrThrow(statement, "stepSize")
            // getColumnIndexOrThrow takes the bare result name order, without quotes.
            val _cursorIndexOfOrder = getColumnIndexOrThrow(statement, "order")
            val _cursorIndexOfTasbeehType = getColumnIndexOrThrow(statement, "tasbeehType")
            val _cursorIndexOfLastRecited = getColumnIndexOrThrow(statement, "lastRecited")
            // Rows arrive already sorted by the query.
            while (statement.step()) {
                val _item: Tasbeeh
                // Defaults are overwritten by every column below.
                _item = Tasbeeh()
                val _tmpId: Int
                _tmpId = statement.getLong(_cursorIndexOfId).toInt()
                _item.id = _tmpId
                // tasbeehTitle is nullable text.
                val _tmpTasbeehTitle: String?
                if (statement.isNull(_cursorIndexOfTasbeehTitle)) {
                    _tmpTasbeehTitle = null
                } else {
                    _tmpTasbeehTitle = statement.getText(_cursorIndexOfTasbeehTitle)
                }
                _item.tasbeehTitle = _tmpTasbeehTitle
                // target and stepSize are copied as Int without any range check, so zero or
                // negative values pass through.
                val _tmpTarget: Int
                _tmpTarget = statement.getLong(_cursorIndexOfTarget).toInt()
                _item.target = _tmpTarget
                val _tmpStepSize: Int
                _tmpStepSize = statement.getLong(_cursorIndexOfStepSize).toInt()
                _item.stepSize = _tmpStepSize
                // order, the sort key, is also stored on the object.
                val _tmpOrder: Int
                _tmpOrder = statement.getLong(_cursorIndexOfOrder).toInt()
                _item.order = _tmpOrder
                // tasbeehType is an integer code kept as is.
                val _tmpTasbeehType: Int
                _tmpTasbeehType = statement.getLong(_cursorIndexOfTasbeehType).toInt()
                _item.tasbeehType = _tmpTasbeehType
                // lastRecited is nullable text.
                val _tmpLastRecited: String?
                if (statement.isNull(_cursorIndexOfLastRecited)) {
                    _tmpLastRecited = null
                } else {
                    _tmpLastRecited = statement.getText(_cursorIndexOfLastRecited)
                }
                _item.lastRecited = _tmpLastRecited
                _collectionNote.add(_item)
            }
        } finally {
            // Closed on every path.
            statement.close()
        }
        // Returns the ordered list, or an empty one.
        return _collectionNote
    }

    /**
     * Returns every Zakat record, newest dateCreated first. Each amount, whether asset, liability
     * or result, is a nullable Double, so a NULL column stays null instead of becoming 0.0 and an
     * empty field stays distinct from a zero amount.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readZakatRecords(db: Any): ArrayList<Zakat> {
        // dateCreated is read as a Long below, so the DESC sort is numeric: a record with
        // dateCreated 200 comes before one with 100.
        val statement = (db as SQLiteConnection).prepare("SELECT * FROM Zakat order by Zakat.dateCreated desc")
        val _collectionNote = java.util.ArrayList<Zakat>()
        try {
            // Thirty-seven columns are resolved before any row is read; a mismatch in any single
            // name makes the whole call throw.
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _cursorIndexOfCashInHand = getColumnIndexOrThrow(statement, "cashInHand")
            val _cursorIndexOfCashInBankAccount = getColumnIndexOrThrow(statement, "cashInBankAccount")
            // The gold columns use underscores (gold_18, gold_22, gold_24), and the lookup strings
            // must match them exactly.
            val _cursorIndexOfGold18 = getColumnIndexOrThrow(statement, "gold_18")
            val _cursorIndexOfGold22 = getColumnIndexOrThrow(statement, "gold_22")
            val _cursorIndexOfGold24 = getColumnIndexOrThrow(statement, "gold_24")
            val _cursorIndexOfSilver = getColumnIndexOrThrow(statement, "silver")
            val _cursorIndexOfProperties = getColumnIndexOrThrow(statement, "properties")
            val _cursorIndexOfRentalIncomes = getColumnIndexOrThrow(statement, "rentalIncomes")
            val _cursorIndexOfBusinessCash = getColumnIndexOrThrow(statement, "businessCash")
            val _cursorIndexOfGoodsAndStocks = getColumnIndexOrThrow(statement, "goodsAndStocks")
            val _cursorIndexOfShares = getColumnIndexOrThrow(statement, "shares")
            val _cursorIndexOfOtherInvestments = getColumnIndexOrThrow(statement, "otherInvestments")
            val _cursorIndexOfAgricultureByRain = getColumnIndexOrThrow(statement, "agricultureByRain")
            val _cursorIndexOfAgricultureByIrrigation = getColumnIndexOrThrow(statement, "agricultureByIrrigation")
            val _cursorIndexOfAgricultureByBoth = getColumnIndexOrThrow(statement, "agricultureByBoth")
            val _cursorIndexOfCattleCow = getColumnIndexOrThrow(statement, "cattleCow")
            val _cursorIndexOfCattleCamel = getColumnIndexOrThrow(statement, "cattleCamel")
            val _cursorIndexOfCattleSheep = getColumnIndexOrThrow(statement, "cattleSheep")
            val _cursorIndexOfPreciousStones = getColumnIndexOrThrow(statement, "preciousStones")
            val _cursorIndexOfPension = getColumnIndexOrThrow(statement, "pension")
            val _cursorIndexOfLoansToFamilyAndOthers = getColumnIndexOrThrow(statement, "loansToFamilyAndOthers")
            val _cursorIndexOfOtherAssets = getColumnIndexOrThrow(statement, "otherAssets")
            val _cursorIndexOfCreditCardPayment = getColumnIndexOrThrow(statement, "creditCardPayment")
            val _cursorIndexOfHomePayment = getColumnIndexOrThrow(statement, "homePayment")
            val _cursorIndexOfCarPayment = getColumnIndexOrThrow(statement, "carPayment")
            val _cursorIndexOfBusinessPayment = getColumnIndexOrThrow(statement, "businessPayment")
            val _cursorIndexOfLoansOwedToFamilyAndOthers = getColumnIndexOrThrow(statement, "loansOwedToFamilyAndOthers")
            val _cursorIndexOfDebtToOthers = getColumnIndexOrThrow(statement, "debtToOthers")
            val _cursorIndexOfTotalAssets = getColumnIndexOrThrow(statement, "totalAssets")
            val _cursorIndexOfZakatDue = getColumnIndexOrThrow(statement, "zakatDue")
            val _cursorIndexOfNisab = getColumnIndexOrThrow(statement, "nisab")
            // currency is the only text column among the amounts.
            val _cursorIndexOfCurrency = getColumnIndexOrThrow(statement, "currency")
            val _cursorIndexOfDateCreated = getColumnIndexOrThrow(statement, "dateCreated")
            val _cursorIndexOfDateFrom = getColumnIndexOrThrow(statement, "dateFrom")
            val _cursorIndexOfDateTill = getColumnIndexOrThrow(statement, "dateTill")
            val _cursorIndexOfPaid = getColumnIndexOrThrow(statement, "isPaid")
            // One Zakat per row, in descending dateCreated order.
            while (statement.step()) {
                val _item: Zakat
                // Zakat starts from its defaults, and each column then overwrites one property.
                _item = Zakat()
                val _tmpId: Int
                _tmpId = statement.getLong(_cursorIndexOfId).toInt()
                _item.id = _tmpId
                // Each amount uses the same nullable pattern: isNull first, then getDouble.
                val _tmpCashInHand: Double?
                if (statement.isNull(_cursorIndexOfCashInHand)) {
                    _tmpCashInHand = null
                } else {
                    _tmpCashInHand = statement.getDouble(_cursorIndexOfCashInHand)
                }
                _item.cashInHand = _tmpCashInHand
                val _tmpCashInBankAccount: Double?
                if (statement.isNull(_cursorIndexOfCashInBankAccount)) {
                    _tmpCashInBankAccount = null
                } else {
                    _tmpCashInBankAccount = statement.getDouble(_cursorIndexOfCashInBankAccount)
                }
                _item.cashInBankAccount = _tmpCashInBankAccount
                // Gold amounts by purity are kept as three separate properties.
                val _tmpGold_18: Double?
                if (statement.isNull(_cursorIndexOfGold18)) {
                    _tmpGold_18 = null
                } else {
                    _tmpGold_18 = statement.getDouble(_cursorIndexOfGold18)
                }
                _item.gold_18 = _tmpGold_18
                val _tmpGold_22: Double?
                if (statement.isNull(_cursorIndexOfGold22)) {
                    _tmpGold_22 = null
                } else {
                    _tmpGold_22 = statement.getDouble(_cursorIndexOfGold22)
                }
                _item.gold_22 = _tmpGold_22
                val _tmpGold_24: Double?
                if (statement.isNull(_cursorIndexOfGold24)) {
                    _tmpGold_24 = null
                } else {
                    _tmpGold_24 = statement.getDouble(_cursorIndexOfGold24)
                }
                _item.gold_24 = _tmpGold_24
                val _tmpSilver: Double?
                if (statement.isNull(_cursorIndexOfSilver)) {
                    _tmpSilver = null
                } else {
                    _tmpSilver = statement.getDouble(_cursorIndexOfSilver)
                }
                _item.silver = _tmpSilver
                val _tmpProperties: Double?
                if (statement.isNull(_cursorIndexOfProperties)) {
                    _tmpProperties = null
                } else {
                    _tmpProperties = statement.getDouble(_cursorIndexOfProperties)
                }
                _item.properties = _tmpProperties
                val _tmpRentalIncomes: Double?
                if (statement.isNull(_cursorIndexOfRentalIncomes)) {
                    _tmpRentalIncomes = null
                } else {
                    _tmpRentalIncomes = statement.getDouble(_cursorIndexOfRentalIncomes)
                }
                _item.rentalIncomes = _tmpRentalIncomes
                val _tmpBusinessCash: Double?
                if (statement.isNull(_cursorIndexOfBusinessCash)) {
                    _tmpBusinessCash = null
                } else {
                    _tmpBusinessCash = statement.getDouble(_cursorIndexOfBusinessCash)
                }
                _item.businessCash = _tmpBusinessCash
                val _tmpGoodsAndStocks: Double?
                if (statement.isNull(_cursorIndexOfGoodsAndStocks)) {
                    _tmpGoodsAndStocks = null
                } else {
                    _tmpGoodsAndStocks = statement.getDouble(_cursorIndexOfGoodsAndStocks)
                }
                _item.goodsAndStocks = _tmpGoodsAndStocks
                // shares and otherInvestments are read the same way as the cash amounts.
                val _tmpShares: Double?
                if (statement.isNull(_cursorIndexOfShares)) {
                    _tmpShares = null
                } else {
                    _tmpShares = statement.getDouble(_cursorIndexOfShares)
                }
                _item.shares = _tmpShares
                val _tmpOtherInvestments: Double?
                if (statement.isNull(_cursorIndexOfOtherInvestments)) {
                    _tmpOtherInvestments = null
                } else {
                    _tmpOtherInvestments = statement.getDouble(_cursorIndexOfOtherInvestments)
                }
                _item.otherInvestments = _tmpOtherInvestments
                // The three agriculture amounts are read separately and are not combined here.
                val _tmpAgricultureByRain: Double?
                if (statement.isNull(_cursorIndexOfAgricultureByRain)) {
                    _tmpAgricultureByRain = null
                } else {
                    _tmpAgricultureByRain = statement.getDouble(_cursorIndexOfAgricultureByRain)
                }
                _item.agricultureByRain = _tmpAgricultureByRain
                val _tmpAgricultureByIrrigation: Double?
                if (statement.isNull(_cursorIndexOfAgricultureByIrrigation)) {
                    _tmpAgricultureByIrrigation = null
                } else {
                    _tmpAgricultureByIrrigation = statement.getDouble(_cursorIndexOfAgricultureByIrrigation)
                }
                _item.agricultureByIrrigation = _tmpAgricultureByIrrigation
                val _tmpAgricultureByBoth: Double?
                if (statement.isNull(_cursorIndexOfAgricultureByBoth)) {
                    _tmpAgricultureByBoth = null
                } else {
                    _tmpAgricultureByBoth = statement.getDouble(_cursorIndexOfAgricultureByBoth)
                }
                _item.agricultureByBoth = _tmpAgricultureByBoth
                // The cattle amounts are Doubles like the rest, with no rounding.
                val _tmpCattleCow: Double?
                if (statement.isNull(_cursorIndexOfCattleCow)) {
                    _tmpCattleCow = null
                } else {
                    _tmpCattleCow = statement.getDouble(_cursorIndexOfCattleCow)
                }
                _item.cattleCow = _tmpCattleCow
                val _tmpCattleCamel: Double?
                if (statement.isNull(_cursorIndexOfCattleCamel)) {
                    _tmpCattleCamel = null
                } else {
                    _tmpCattleCamel = statement.getDouble(_cursorIndexOfCattleCamel)
                }
                _item.cattleCamel = _tmpCattleCamel
                val _tmpCattleSheep: Double?
                if (statement.isNull(_cursorIndexOfCattleSheep)) {
                    _tmpCattleSheep = null
                } else {
                    _tmpCattleSheep = statement.getDouble(_cursorIndexOfCattleSheep)
                }
                _item.cattleSheep = _tmpCattleSheep
                // preciousStones, pension, loansToFamilyAndOthers and otherAssets complete the
                // asset side.
                val _tmpPreciousStones: Double?
                if (statement.isNull(_cursorIndexOfPreciousStones)) {
                    _tmpPreciousStones = null
                } else {
                    _tmpPreciousStones = statement.getDouble(_cursorIndexOfPreciousStones)
                }
                _item.preciousStones = _tmpPreciousStones
                val _tmpPension: Double?
                if (statement.isNull(_cursorIndexOfPension)) {
                    _tmpPension = null
                } else {
                    _tmpPension = statement.getDouble(_cursorIndexOfPension)
                }
                _item.pension = _tmpPension
                val _tmpLoansToFamilyAndOthers: Double?
                if (statement.isNull(_cursorIndexOfLoansToFamilyAndOthers)) {
                    _tmpLoansToFamilyAndOthers = null
                } else {
                    _tmpLoansToFamilyAndOthers = statement.getDouble(_cursorIndexOfLoansToFamilyAndOthers)
                }
                _item.loansToFamilyAndOthers = _tmpLoansToFamilyAndOthers
                val _tmpOtherAssets: Double?
                if (statement.isNull(_cursorIndexOfOtherAssets)) {
                    _tmpOtherAssets = null
                } else {
                    _tmpOtherAssets = statement.getDouble(_cursorIndexOfOtherAssets)
                }
                _item.otherAssets = _tmpOtherAssets
                // The liability amounts (creditCardPayment through debtToOthers) are read exactly
                // like the assets; no sign is applied here.
                val _tmpCreditCardPayment: Double?
                if (statement.isNull(_cursorIndexOfCreditCardPayment)) {
                    _tmpCreditCardPayment = null
                } else {
                    _tmpCreditCardPayment = statement.getDouble(_cursorIndexOfCreditCardPayment)
                }
                _item.creditCardPayment = _tmpCreditCardPayment
                val _tmpHomePayment: Double?
                if (statement.isNull(_cursorIndexOfHomePayment)) {
                    _tmpHomePayment = null
                } else {
                    _tmpHomePayment = statement.getDouble(_cursorIndexOfHomePayment)
                }
                _item.homePayment = _tmpHomePayment
                val _tmpCarPayment: Double?
                if (statement.isNull(_cursorIndexOfCarPayment)) {
                    _tmpCarPayment = null
                } else {
                    _tmpCarPayment = statement.getDouble(_cursorIndexOfCarPayment)
                }
                _item.carPayment = _tmpCarPayment
                val _tmpBusinessPayment: Double?
                if (statement.isNull(_cursorIndexOfBusinessPayment)) {
                    _tmpBusinessPayment = null
                } else {
                    _tmpBusinessPayment = statement.getDouble(_cursorIndexOfBusinessPayment)
                }
                _item.businessPayment = _tmpBusinessPayment
                val _tmpLoansOwedToFamilyAndOthers: Double?
                if (statement.isNull(_cursorIndexOfLoansOwedToFamilyAndOthers)) {
                    _tmpLoansOwedToFamilyAndOthers = null
                } else {
                    _tmpLoansOwedToFamilyAndOthers = statement.getDouble(_cursorIndexOfLoansOwedToFamilyAndOthers)
                }
                _item.loansOwedToFamilyAndOthers = _tmpLoansOwedToFamilyAndOthers
                val _tmpDebtToOthers: Double?
                if (statement.isNull(_cursorIndexOfDebtToOthers)) {
                    _tmpDebtToOthers = null
                } else {
                    _tmpDebtToOthers = statement.getDouble(_cursorIndexOfDebtToOthers)
                }
                _item.debtToOthers = _tmpDebtToOthers
                // totalAssets, zakatDue and nisab are copied as stored; nothing here recomputes
                // them from the other fields.
                val _tmpTotalAssets: Double?
                if (statement.isNull(_cursorIndexOfTotalAssets)) {
                    _tmpTotalAssets = null
                } else {
                    _tmpTotalAssets = statement.getDouble(_cursorIndexOfTotalAssets)
                }
                _item.totalAssets = _tmpTotalAssets
                val _tmpZakatDue: Double?
                if (statement.isNull(_cursorIndexOfZakatDue)) {
                    _tmpZakatDue = null
                } else {
                    _tmpZakatDue = statement.getDouble(_cursorIndexOfZakatDue)
                }
                _item.zakatDue = _tmpZakatDue
                val _tmpNisab: Double?
                if (statement.isNull(_cursorIndexOfNisab)) {
                    _tmpNisab = null
                } else {
                    _tmpNisab = statement.getDouble(_cursorIndexOfNisab)
                }
                _item.nisab = _tmpNisab
                // currency is nullable text copied as stored.
                val _tmpCurrency: String?
                if (statement.isNull(_cursorIndexOfCurrency)) {
                    _tmpCurrency = null
                } else {
                    _tmpCurrency = statement.getText(_cursorIndexOfCurrency)
                }
                _item.currency = _tmpCurrency
                // dateCreated, dateFrom and dateTill are non-null Longs copied without any
                // conversion.
                val _tmpDateCreated: Long
                _tmpDateCreated = statement.getLong(_cursorIndexOfDateCreated)
                _item.dateCreated = _tmpDateCreated
                val _tmpDateFrom: Long
                _tmpDateFrom = statement.getLong(_cursorIndexOfDateFrom)
                _item.dateFrom = _tmpDateFrom
                val _tmpDateTill: Long
                _tmpDateTill = statement.getLong(_cursorIndexOfDateTill)
                _item.dateTill = _tmpDateTill
                // isPaid has three states: NULL gives null, 0 gives false, and any other integer
                // gives true, so 1 gives true.
                val _tmpPaid: Boolean?
                val _tmp: Int?
                if (statement.isNull(_cursorIndexOfPaid)) {
                    _tmp = null
                } else {
                    _tmp = statement.getLong(_cursorIndexOfPaid).toInt()
                }
                // let runs only for a non-null value, which is how NULL survives as null.
                _tmpPaid = _tmp?.let { it != 0 }
                // The value goes through setPaid rather than a property assignment, and Zakat
                // decides how it stores a null.
                _item.setPaid(_tmpPaid)
                _collectionNote.add(_item)
            }
        } finally {
            // Closed even if a read throws.
            statement.close()
        }
        // Returns the records newest first.
        return _collectionNote
    }

    /**
     * Uses the same columns and mapping as readZakatRecords, but LIMIT 1 keeps only the record
     * with the largest dateCreated, and the method returns null when the table is empty. If two
     * records share that dateCreated, the query does not decide which one comes back.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readLatestZakat(db: Any): Zakat? {
        // At most one row can be stepped.
        val statement = (db as SQLiteConnection).prepare("SELECT * FROM Zakat order by Zakat.dateCreated desc LIMIT 1")
        try {
            // The full column set is resolved even for a single row, because every field is
            // filled.
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _cursorIndexOfCashInHand = getColumnIndexOrThrow(statement, "cashInHand")
            val _cursorIndexOfCashInBankAccount = getColumnIndexOrThrow(statement, "cashInBankAccount")
            val _cursorIndexOfGold18 = getColumnIndexOrThrow(statement, "gold_18")
            val _cursorIndexOfGold22 = getColumnIndexOrThrow(statement, "gold_22")
            val _cursorIndexOfGold24 = getColumnIndexOrThrow(statement, "gold_24")
            val _cursorIndexOfSilver = getColumnIndexOrThrow(statement, "silver")
            val _cursorIndexOfProperties = getColumnIndexOrThrow(statement, "properties")
            val _cursorIndexOfRentalIncomes = getColumnIndexOrThrow(statement, "rentalIncomes")
            val _cursorIndexOfBusinessCash = getColumnIndexOrThrow(statement, "businessCash")
            val _cursorIndexOfGoodsAndStocks = getColumnIndexOrThrow(statement, "goodsAndStocks")
            val _cursorIndexOfShares = getColumnIndexOrThrow(statement, "shares")
            val _cursorIndexOfOtherInvestments = getColumnIndexOrThrow(statement, "otherInvestments")
            val _cursorIndexOfAgricultureByRain = getColumnIndexOrThrow(statement, "agricultureByRain")
            val _cursorIndexOfAgricultureByIrrigation = getColumnIndexOrThrow(statement, "agricultureByIrrigation")
            val _cursorIndexOfAgricultureByBoth = getColumnIndexOrThrow(statement, "agricultureByBoth")
            val _cursorIndexOfCattleCow = getColumnIndexOrThrow(statement, "cattleCow")
            val _cursorIndexOfCattleCamel = getColumnIndexOrThrow(statement, "cattleCamel")
            val _cursorIndexOfCattleSheep = getColumnIndexOrThrow(statement, "cattleSheep")
            val _cursorIndexOfPreciousStones = getColumnIndexOrThrow(statement, "preciousStones")
            val _cursorIndexOfPension = getColumnIndexOrThrow(statement, "pension")
            val _cursorIndexOfLoansToFamilyAndOthers = getColumnIndexOrThrow(statement, "loansToFamilyAndOthers")
            val _cursorIndexOfOtherAssets = getColumnIndexOrThrow(statement, "otherAssets")
            val _cursorIndexOfCreditCardPayment = getColumnIndexOrThrow(statement, "creditCardPayment")
            val _cursorIndexOfHomePayment = getColumnIndexOrThrow(statement, "homePayment")
            val _cursorIndexOfCarPayment = getColumnIndexOrThrow(statement, "carPayment")
            val _cursorIndexOfBusinessPayment = getColumnIndexOrThrow(statement, "businessPayment")
            val _cursorIndexOfLoansOwedToFamilyAndOthers = getColumnIndexOrThrow(statement, "loansOwedToFamilyAndOthers")
            val _cursorIndexOfDebtToOthers = getColumnIndexOrThrow(statement, "debtToOthers")
            val _cursorIndexOfTotalAssets = getColumnIndexOrThrow(statement, "totalAssets")
            val _cursorIndexOfZakatDue = getColumnIndexOrThrow(statement, "zakatDue")
            val _cursorIndexOfNisab = getColumnIndexOrThrow(statement, "nisab")
            val _cursorIndexOfCurrency = getColumnIndexOrThrow(statement, "currency")
            val _cursorIndexOfDateCreated = getColumnIndexOrThrow(statement, "dateCreated")
            val _cursorIndexOfDateFrom = getColumnIndexOrThrow(statement, "dateFrom")
            val _cursorIndexOfDateTill = getColumnIndexOrThrow(statement, "dateTill")
            val _cursorIndexOfPaid = getColumnIndexOrThrow(statement, "isPaid")
            // Assigned in both branches before the return.
            val _result: Zakat?
            if (statement.step()) {
                // The object is made only after a row is confirmed.
                _result = Zakat()
                val _tmpId: Int
                _tmpId = statement.getLong(_cursorIndexOfId).toInt()
                _result.id = _tmpId
                // The amount fields follow readZakatRecords exactly.
                val _tmpCashInHand: Double?
                if (statement.isNull(_cursorIndexOfCashInHand)) {
                    _tmpCashInHand = null
                } else {
                    _tmpCashInHand = statement.getDouble(_cursorIndexOfCashInHand)
                }
                _result.cashInHand = _tmpCashInHand
                val _tmpCashInBankAccount: Double?
                if (statement.isNull(_cursorIndexOfCashInBankAccount)) {
                    _tmpCashInBankAccount = null
                } else {
                    _tmpCashInBankAccount = statement.getDouble(_cursorIndexOfCashInBankAccount)
                }
                _result.cashInBankAccount = _tmpCashInBankAccount
                val _tmpGold_18: Double?
                if (statement.isNull(_cursorIndexOfGold18)) {
                    _tmpGold_18 = null
                } else {
                    _tmpGold_18 = statement.getDouble(_cursorIndexOfGold18)
                }
                _result.gold_18 = _tmpGold_18
                val _tmpGold_22: Double?
                if (statement.isNull(_cursorIndexOfGold22)) {
                    _tmpGold_22 = null
                } else {
                    _tmpGold_22 = statement.getDouble(_cursorIndexOfGold22)
                }
                _result.gold_22 = _tmpGold_22
                val _tmpGold_24: Double?
                if (statement.isNull(_cursorIndexOfGold24)) {
                    _tmpGold_24 = null
                } else {
                    _tmpGold_24 = statement.getDouble(_cursorIndexOfGold24)
                }
                _result.gold_24 = _tmpGold_24
                val _tmpSilver: Double?
                if (statement.isNull(_cursorIndexOfSilver)) {
                    _tmpSilver = null
                } else {
                    _tmpSilver = statement.getDouble(_cursorIndexOfSilver)
                }
                _result.silver = _tmpSilver
                val _tmpProperties: Double?
                if (statement.isNull(_cursorIndexOfProperties)) {
                    _tmpProperties = null
                } else {
                    _tmpProperties = statement.getDouble(_cursorIndexOfProperties)
                }
                _result.properties = _tmpProperties
                val _tmpRentalIncomes: Double?
                if (statement.isNull(_cursorIndexOfRentalIncomes)) {
                    _tmpRentalIncomes = null
                } else {
                    _tmpRentalIncomes = statement.getDouble(_cursorIndexOfRentalIncomes)
                }
                _result.rentalIncomes = _tmpRentalIncomes
                val _tmpBusinessCash: Double?
                if (statement.isNull(_cursorIndexOfBusinessCash)) {
                    _tmpBusinessCash = null
                } else {
                    _tmpBusinessCash = statement.getDouble(_cursorIndexOfBusinessCash)
                }
                _result.businessCash = _tmpBusinessCash
                val _tmpGoodsAndStocks: Double?
                if (statement.isNull(_cursorIndexOfGoodsAndStocks)) {
                    _tmpGoodsAndStocks = null
                } else {
                    _tmpGoodsAndStocks = statement.getDouble(_cursorIndexOfGoodsAndStocks)
                }
                _result.goodsAndStocks = _tmpGoodsAndStocks
                // shares is read the same way as the other assets.
                val _tmpShares: Double?
                if (statement.isNull(_cursorIndexOfShares)) {
                    _tmpShares = null
                } else {
                    _tmpShares = statement.getDouble(_cursorIndexOfShares)
                }
                _result.shares = _tmpShares
                val _tmpOtherInvestments: Double?
                if (statement.isNull(_cursorIndexOfOtherInvestments)) {
                    _tmpOtherInvestments = null
                } else {
                    _tmpOtherInvestments = statement.getDouble(_cursorIndexOfOtherInvestments)
                }
                _result.otherInvestments = _tmpOtherInvestments
                val _tmpAgricultureByRain: Double?
                if (statement.isNull(_cursorIndexOfAgricultureByRain)) {
                    _tmpAgricultureByRain = null
                } else {
                    _tmpAgricultureByRain = statement.getDouble(_cursorIndexOfAgricultureByRain)
                }
                _result.agricultureByRain = _tmpAgricultureByRain
                val _tmpAgricultureByIrrigation: Double?
                if (statement.isNull(_cursorIndexOfAgricultureByIrrigation)) {
                    _tmpAgricultureByIrrigation = null
                } else {
                    _tmpAgricultureByIrrigation = statement.getDouble(_cursorIndexOfAgricultureByIrrigation)
                }
                _result.agricultureByIrrigation = _tmpAgricultureByIrrigation
                val _tmpAgricultureByBoth: Double?
                if (statement.isNull(_cursorIndexOfAgricultureByBoth)) {
                    _tmpAgricultureByBoth = null
                } else {
                    _tmpAgricultureByBoth = statement.getDouble(_cursorIndexOfAgricultureByBoth)
                }
                _result.agricultureByBoth = _tmpAgricultureByBoth
                val _tmpCattleCow: Double?
                if (statement.isNull(_cursorIndexOfCattleCow)) {
                    _tmpCattleCow = null
                } else {
                    _tmpCattleCow = statement.getDouble(_cursorIndexOfCattleCow)
                }
                _result.cattleCow = _tmpCattleCow
                val _tmpCattleCamel: Double?
                if (statement.isNull(_cursorIndexOfCattleCamel)) {
                    _tmpCattleCamel = null
                } else {
                    _tmpCattleCamel = statement.getDouble(_cursorIndexOfCattleCamel)
                }
                _result.cattleCamel = _tmpCattleCamel
                val _tmpCattleSheep: Double?
                if (statement.isNull(_cursorIndexOfCattleSheep)) {
                    _tmpCattleSheep = null
                } else {
                    _tmpCattleSheep = statement.getDouble(_cursorIndexOfCattleSheep)
                }
                _result.cattleSheep = _tmpCattleSheep
                val _tmpPreciousStones: Double?
                if (statement.isNull(_cursorIndexOfPreciousStones)) {
                    _tmpPreciousStones = null
                } else {
                    _tmpPreciousStones = statement.getDouble(_cursorIndexOfPreciousStones)
                }
                _result.preciousStones = _tmpPreciousStones
                val _tmpPension: Double?
                if (statement.isNull(_cursorIndexOfPension)) {
                    _tmpPension = null
                } else {
                    _tmpPension = statement.getDouble(_cursorIndexOfPension)
                }
                _result.pension = _tmpPension
                val _tmpLoansToFamilyAndOthers: Double?
                if (statement.isNull(_cursorIndexOfLoansToFamilyAndOthers)) {
                    _tmpLoansToFamilyAndOthers = null
                } else {
                    _tmpLoansToFamilyAndOthers = statement.getDouble(_cursorIndexOfLoansToFamilyAndOthers)
                }
                _result.loansToFamilyAndOthers = _tmpLoansToFamilyAndOthers
                val _tmpOtherAssets: Double?
                if (statement.isNull(_cursorIndexOfOtherAssets)) {
                    _tmpOtherAssets = null
                } else {
                    _tmpOtherAssets = statement.getDouble(_cursorIndexOfOtherAssets)
                }
                _result.otherAssets = _tmpOtherAssets
                val _tmpCreditCardPayment: Double?
                if (statement.isNull(_cursorIndexOfCreditCardPayment)) {
                    _tmpCreditCardPayment = null
                } else {
                    _tmpCreditCardPayment = statement.getDouble(_cursorIndexOfCreditCardPayment)
                }
                _result.creditCardPayment = _tmpCreditCardPayment
                val _tmpHomePayment: Double?
                if (statement.isNull(_cursorIndexOfHomePayment)) {
                    _tmpHomePayment = null
                } else {
                    _tmpHomePayment = statement.getDouble(_cursorIndexOfHomePayment)
                }
                _result.homePayment = _tmpHomePayment
                val _tmpCarPayment: Double?
                if (statement.isNull(_cursorIndexOfCarPayment)) {
                    _tmpCarPayment = null
                } else {
                    _tmpCarPayment = statement.getDouble(_cursorIndexOfCarPayment)
                }
                _result.carPayment = _tmpCarPayment
                val _tmpBusinessPayment: Double?
                if (statement.isNull(_cursorIndexOfBusinessPayment)) {
                    _tmpBusinessPayment = null
                } else {
                    _tmpBusinessPayment = statement.getDouble(_cursorIndexOfBusinessPayment)
                }
                _result.businessPayment = _tmpBusinessPayment
                val _tmpLoansOwedToFamilyAndOthers: Double?
                if (statement.isNull(_cursorIndexOfLoansOwedToFamilyAndOthers)) {
                    _tmpLoansOwedToFamilyAndOthers = null
                } else {
                    _tmpLoansOwedToFamilyAndOthers = statement.getDouble(_cursorIndexOfLoansOwedToFamilyAndOthers)
                }
                _result.loansOwedToFamilyAndOthers = _tmpLoansOwedToFamilyAndOthers
                val _tmpDebtToOthers: Double?
                if (statement.isNull(_cursorIndexOfDebtToOthers)) {
                    _tmpDebtToOthers = null
                } else {
                    _tmpDebtToOthers = statement.getDouble(_cursorIndexOfDebtToOthers)
                }
                _result.debtToOthers = _tmpDebtToOthers
                // The stored totals are copied, not recalculated.
                val _tmpTotalAssets: Double?
                if (statement.isNull(_cursorIndexOfTotalAssets)) {
                    _tmpTotalAssets = null
                } else {
                    _tmpTotalAssets = statement.getDouble(_cursorIndexOfTotalAssets)
                }
                _result.totalAssets = _tmpTotalAssets
                val _tmpZakatDue: Double?
                if (statement.isNull(_cursorIndexOfZakatDue)) {
                    _tmpZakatDue = null
                } else {
                    _tmpZakatDue = statement.getDouble(_cursorIndexOfZakatDue)
                }
                _result.zakatDue = _tmpZakatDue
                val _tmpNisab: Double?
                if (statement.isNull(_cursorIndexOfNisab)) {
                    _tmpNisab = null
                } else {
                    _tmpNisab = statement.getDouble(_cursorIndexOfNisab)
                }
                _result.nisab = _tmpNisab
                val _tmpCurrency: String?
                if (statement.isNull(_cursorIndexOfCurrency)) {
                    _tmpCurrency = null
                } else {
                    _tmpCurrency = statement.getText(_cursorIndexOfCurrency)
                }
                _result.currency = _tmpCurrency
                // The date Longs are copied unchanged.
                val _tmpDateCreated: Long
                _tmpDateCreated = statement.getLong(_cursorIndexOfDateCreated)
                _result.dateCreated = _tmpDateCreated
                val _tmpDateFrom: Long
                _tmpDateFrom = statement.getLong(_cursorIndexOfDateFrom)
                _result.dateFrom = _tmpDateFrom
                val _tmpDateTill: Long
                _tmpDateTill = statement.getLong(_cursorIndexOfDateTill)
                _result.dateTill = _tmpDateTill
                // The same three-state isPaid rule applies here.
                val _tmpPaid: Boolean?
                val _tmp: Int?
                if (statement.isNull(_cursorIndexOfPaid)) {
                    _tmp = null
                } else {
                    _tmp = statement.getLong(_cursorIndexOfPaid).toInt()
                }
                _tmpPaid = _tmp?.let { it != 0 }
                // setPaid receives null, false or true.
                _result.setPaid(_tmpPaid)
            } else {
                // An empty table yields null.
                _result = null
            }
            // Returned from inside try, so finally still closes the statement.
            return _result
        } finally {
            // Runs on every exit.
            statement.close()
        }
    }

    /**
     * Reads a table named Category in its translated form: an integer _id plus text columns named
     * en, id, az, zh, ru, ar, fr, ms and de. There is no ORDER BY. This schema differs from the
     * Category table that readMoodCategories expects.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readTranslatedNames(db: Any): ArrayList<TranslatedNames> {
        // Every row is selected.
        val statement = (db as SQLiteConnection).prepare("SELECT * FROM Category")
        val _collectionNote = java.util.ArrayList<TranslatedNames>()
        try {
            // _id is the integer key; it is set after construction.
            val _cursorIndexOf_id = getColumnIndexOrThrow(statement, "_id")
            val _cursorIndexOfEn = getColumnIndexOrThrow(statement, "en")
            // id here is a text column read with getText, not the row key.
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _cursorIndexOfAz = getColumnIndexOrThrow(statement, "az")
            val _cursorIndexOfZh = getColumnIndexOrThrow(statement, "zh")
            val _cursorIndexOfRu = getColumnIndexOrThrow(statement, "ru")
            val _cursorIndexOfAr = getColumnIndexOrThrow(statement, "ar")
            val _cursorIndexOfFr = getColumnIndexOrThrow(statement, "fr")
            val _cursorIndexOfMs = getColumnIndexOrThrow(statement, "ms")
            val _cursorIndexOfDe = getColumnIndexOrThrow(statement, "de")
            // One TranslatedNames object per row.
            while (statement.step()) {
                val _item: TranslatedNames
                // Each of the nine text columns may be NULL and then stays null.
                val _tmpEn: String?
                if (statement.isNull(_cursorIndexOfEn)) {
                    _tmpEn = null
                } else {
                    _tmpEn = statement.getText(_cursorIndexOfEn)
                }
                // The text column id is handled exactly like the other eight text columns.
                val _tmpId: String?
                if (statement.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = statement.getText(_cursorIndexOfId)
                }
                val _tmpAz: String?
                if (statement.isNull(_cursorIndexOfAz)) {
                    _tmpAz = null
                } else {
                    _tmpAz = statement.getText(_cursorIndexOfAz)
                }
                val _tmpZh: String?
                if (statement.isNull(_cursorIndexOfZh)) {
                    _tmpZh = null
                } else {
                    _tmpZh = statement.getText(_cursorIndexOfZh)
                }
                val _tmpRu: String?
                if (statement.isNull(_cursorIndexOfRu)) {
                    _tmpRu = null
                } else {
                    _tmpRu = statement.getText(_cursorIndexOfRu)
                }
                val _tmpAr: String?
                if (statement.isNull(_cursorIndexOfAr)) {
                    _tmpAr = null
                } else {
                    _tmpAr = statement.getText(_cursorIndexOfAr)
                }
                val _tmpFr: String?
                if (statement.isNull(_cursorIndexOfFr)) {
                    _tmpFr = null
                } else {
                    _tmpFr = statement.getText(_cursorIndexOfFr)
                }
                val _tmpMs: String?
                if (statement.isNull(_cursorIndexOfMs)) {
                    _tmpMs = null
                } else {
                    _tmpMs = statement.getText(_cursorIndexOfMs)
                }
                val _tmpDe: String?
                if (statement.isNull(_cursorIndexOfDe)) {
                    _tmpDe = null
                } else {
                    _tmpDe = statement.getText(_cursorIndexOfDe)
                }
                // The constructor order is en, id, az, zh, ru, ar, fr, ms, de, matching the lookup
                // order.
                _item = TranslatedNames(_tmpEn,_tmpId,_tmpAz,_tmpZh,_tmpRu,_tmpAr,_tmpFr,_tmpMs,_tmpDe)
                // _id is read as an integer and narrowed with toInt.
                val _tmp_id: Int
                _tmp_id = statement.getLong(_cursorIndexOf_id).toInt()
                // _id is assigned after construction because it is not a constructor parameter.
                _item._id = _tmp_id
                _collectionNote.add(_item)
            }
        } finally {
            // Closed on every path.
            statement.close()
        }
        // Returns every row, or an empty list.
        return _collectionNote
    }

    /**
     * Reads every Chapter row with no filter, including each row's bookmark flag and time. Rows
     * are not limited to bookmarked chapters and come back in SQLite's order. Kinds 1 and 2 both
     * call this reader.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readBookmarkedChapters(db: Any): ArrayList<BookmarkedTranslation> {
        // No WHERE clause, so isBookmarked is only reported per row, not used to filter.
        val statement = (db as SQLiteConnection).prepare("SELECT * FROM Chapter")
        val _collectionNote = java.util.ArrayList<BookmarkedTranslation>()
        try {
            // _id is the chapter's integer key.
            val _cursorIndexOf_id = getColumnIndexOrThrow(statement, "_id")
            val _cursorIndexOfEn = getColumnIndexOrThrow(statement, "en")
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _cursorIndexOfAz = getColumnIndexOrThrow(statement, "az")
            val _cursorIndexOfZh = getColumnIndexOrThrow(statement, "zh")
            val _cursorIndexOfRu = getColumnIndexOrThrow(statement, "ru")
            val _cursorIndexOfAr = getColumnIndexOrThrow(statement, "ar")
            val _cursorIndexOfFr = getColumnIndexOrThrow(statement, "fr")
            val _cursorIndexOfMs = getColumnIndexOrThrow(statement, "ms")
            val _cursorIndexOfDe = getColumnIndexOrThrow(statement, "de")
            // isBookmarked and bookmarkDateTime are set after construction.
            val _cursorIndexOfBookmarked = getColumnIndexOrThrow(statement, "isBookmarked")
            val _cursorIndexOfBookmarkDateTime = getColumnIndexOrThrow(statement, "bookmarkDateTime")
            val _cursorIndexOfCategoryId = getColumnIndexOrThrow(statement, "categoryId")
            // One BookmarkedTranslation per chapter row.
            while (statement.step()) {
                val _item: BookmarkedTranslation
                // The nine language texts are read with the same nullable pattern used in
                // readTranslatedNames.
                val _tmpEn: String?
                if (statement.isNull(_cursorIndexOfEn)) {
                    _tmpEn = null
                } else {
                    _tmpEn = statement.getText(_cursorIndexOfEn)
                }
                val _tmpId: String?
                if (statement.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = statement.getText(_cursorIndexOfId)
                }
                val _tmpAz: String?
                if (statement.isNull(_cursorIndexOfAz)) {
                    _tmpAz = null
                } else {
                    _tmpAz = statement.getText(_cursorIndexOfAz)
                }
                val _tmpZh: String?
                if (statement.isNull(_cursorIndexOfZh)) {
                    _tmpZh = null
                } else {
                    _tmpZh = statement.getText(_cursorIndexOfZh)
                }
                val _tmpRu: String?
                if (statement.isNull(_cursorIndexOfRu)) {
                    _tmpRu = null
                } else {
                    _tmpRu = statement.getText(_cursorIndexOfRu)
                }
                val _tmpAr: String?
                if (statement.isNull(_cursorIndexOfAr)) {
                    _tmpAr = null
                } else {
                    _tmpAr = statement.getText(_cursorIndexOfAr)
                }
                val _tmpFr: String?
                if (statement.isNull(_cursorIndexOfFr)) {
                    _tmpFr = null
                } else {
                    _tmpFr = statement.getText(_cursorIndexOfFr)
                }
                val _tmpMs: String?
                if (statement.isNull(_cursorIndexOfMs)) {
                    _tmpMs = null
                } else {
                    _tmpMs = statement.getText(_cursorIndexOfMs)
                }
                val _tmpDe: String?
                if (statement.isNull(_cursorIndexOfDe)) {
                    _tmpDe = null
                } else {
                    _tmpDe = statement.getText(_cursorIndexOfDe)
                }
                // categoryId is a non-null Int that links the chapter to its category.
                val _tmpCategoryId: Int
                _tmpCategoryId = statement.getLong(_cursorIndexOfCategoryId).toInt()
                // Nine language texts come first, then categoryId last.
                _item = BookmarkedTranslation(_tmpEn,_tmpId,_tmpAz,_tmpZh,_tmpRu,_tmpAr,_tmpFr,_tmpMs,_tmpDe,_tmpCategoryId)
                val _tmp_id: Int
                _tmp_id = statement.getLong(_cursorIndexOf_id).toInt()
                _item._id = _tmp_id
                // Non-zero isBookmarked gives true.
                val _tmpBookmarked: Boolean
                val _tmp: Int
                _tmp = statement.getLong(_cursorIndexOfBookmarked).toInt()
                _tmpBookmarked = _tmp != 0
                _item.isBookmarked = _tmpBookmarked
                // bookmarkDateTime is nullable text kept raw.
                val _tmpBookmarkDateTime: String?
                if (statement.isNull(_cursorIndexOfBookmarkDateTime)) {
                    _tmpBookmarkDateTime = null
                } else {
                    _tmpBookmarkDateTime = statement.getText(_cursorIndexOfBookmarkDateTime)
                }
                _item.bookmarkDateTime = _tmpBookmarkDateTime
                _collectionNote.add(_item)
            }
        } finally {
            // Closed even if a read throws.
            statement.close()
        }
        // Returns every chapter.
        return _collectionNote
    }

    /**
     * Mixes bookmarked duas (type 0) and bookmarked chapters (type 1) into one list, sorted by
     * bookmark time with the newest first. Each row carries its chapter and category names and
     * ids, along with the dua's title fields.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readBookmarkedChapterInfo(db: Any): ArrayList<ChapterInfo> {
        // Each half walks Dua, Chapter and Category through LEFT JOINs, so a missing chapter or
        // category leaves those columns NULL instead of dropping the row. The chapter half groups
        // by Chapter._id to give one row per bookmarked chapter, with dua columns taken from one
        // member dua chosen by SQLite, or NULL for an empty chapter. UNION ALL keeps both rows
        // when a bookmarked dua sits in a bookmarked chapter. SQLite matches table names
        // case-insensitively, so chapter and Chapter name the same table.
        val statement = (db as SQLiteConnection).prepare("SELECT * FROM (SELECT Category._id as categoryId, Category.en as category, Chapter._id as chapterId, Chapter.en as chapter, Dua._id , Dua.en, Dua.arabicTitle, Dua.bookmarkDateTime, 0 as type FROM Dua LEFT JOIN Chapter ON Chapter._id = Dua.chapterId LEFT JOIN Category ON Category._id = Chapter.categoryId WHERE Dua.isBookmarked UNION ALL SELECT Category._id as categoryId, Category.en as category, Chapter._id as chapterId, Chapter.en as chapter, Dua._id, Dua.en, Dua.arabicTitle, chapter.bookmarkDateTime, 1 as type FROM Chapter LEFT JOIN Dua ON Chapter._id = Dua.chapterId LEFT JOIN Category ON Category._id = Chapter.categoryId WHERE Chapter.isBookmarked GROUP BY (Chapter._id)) ORDER BY bookmarkDateTime desc")
        val _collectionNote = java.util.ArrayList<ChapterInfo>()
        try {
            // categoryId and chapterId are aliases set in both halves of the union.
            val _cursorIndexOfCategoryId = getColumnIndexOrThrow(statement, "categoryId")
            val _cursorIndexOfCategory = getColumnIndexOrThrow(statement, "category")
            val _cursorIndexOfChapterId = getColumnIndexOrThrow(statement, "chapterId")
            val _cursorIndexOfChapter = getColumnIndexOrThrow(statement, "chapter")
            // _id is the dua's key in both halves.
            val _cursorIndexOf_id = getColumnIndexOrThrow(statement, "_id")
            val _cursorIndexOfEn = getColumnIndexOrThrow(statement, "en")
            val _cursorIndexOfArabicTitle = getColumnIndexOrThrow(statement, "arabicTitle")
            // type is the literal 0 or 1 from the half that produced the row.
            val _cursorIndexOfType = getColumnIndexOrThrow(statement, "type")
            // Rows arrive in descending bookmarkDateTime order.
            while (statement.step()) {
                val _item: ChapterInfo
                val _tmpCategoryId: Int
                _tmpCategoryId = statement.getLong(_cursorIndexOfCategoryId).toInt()
                val _tmpCategory: String?
                if (statement.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null
                } else {
                    _tmpCategory = statement.getText(_cursorIndexOfCategory)
                }
                // chapterId is read as a non-null Int.
                val _tmpChapterId: Int
                _tmpChapterId = statement.getLong(_cursorIndexOfChapterId).toInt()
                val _tmpChapter: String?
                if (statement.isNull(_cursorIndexOfChapter)) {
                    _tmpChapter = null
                } else {
                    _tmpChapter = statement.getText(_cursorIndexOfChapter)
                }
                // _id is passed as the first constructor argument.
                val _tmp_id: Int
                _tmp_id = statement.getLong(_cursorIndexOf_id).toInt()
                val _tmpEn: String?
                if (statement.isNull(_cursorIndexOfEn)) {
                    _tmpEn = null
                } else {
                    _tmpEn = statement.getText(_cursorIndexOfEn)
                }
                val _tmpArabicTitle: String?
                if (statement.isNull(_cursorIndexOfArabicTitle)) {
                    _tmpArabicTitle = null
                } else {
                    _tmpArabicTitle = statement.getText(_cursorIndexOfArabicTitle)
                }
                // After toInt, type is always 0 or 1.
                val _tmpType: Int
                _tmpType = statement.getLong(_cursorIndexOfType).toInt()
                // ChapterInfo receives _id first, then categoryId and chapterId, then category,
                // chapter, arabicTitle and en, with type last. This differs from the lookup order.
                _item = ChapterInfo(_tmp_id,_tmpCategoryId,_tmpChapterId,_tmpCategory,_tmpChapter,_tmpArabicTitle,_tmpEn,_tmpType)
                _collectionNote.add(_item)
            }
        } finally {
            // Closed on every path.
            statement.close()
        }
        // Returns the merged list.
        return _collectionNote
    }

    /**
     * Follows the same single-row COUNT pattern as readVerseNoteCount, applied to DuaNote. Kinds 4
     * and 14 both call it. An empty table gives 0.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readDuaNoteCount(db: Any): Int? {
        // COUNT(id) skips rows whose id is NULL.
        val statement = (db as SQLiteConnection).prepare("SELECT COUNT(id) FROM DuaNote")
        try {
            // Always assigned before return.
            val _result: Int?
            if (statement.step()) {
                // The count is read by position 0.
                val _tmp: Int?
                if (statement.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = statement.getLong(0).toInt()
                }
                // Passed through unchanged.
                _result = _tmp
            } else {
                // Reached only if no row is produced.
                _result = null
            }
            return _result
        } finally {
            // Closed after the return value is computed.
            statement.close()
        }
    }

    /**
     * Lists the newest note for each dua, for a schema where duas belong to chapters and chapters
     * to categories, all keyed by _id. Grouped by Dua._id, the max(dateTime) rule again makes
     * DuaNote.* come from each dua's latest note, and count holds that dua's number of distinct
     * notes. The results are sorted newest first.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readWelverexNotesWithCount(db: Any): ArrayList<FenlaToWithCount> {
        // refTitle is the SQL string literal 'Reference', so every row carries that same text.
        // refText is the dua's ref column and is NULL when the note's dua is missing. Notes with
        // no matching dua share one NULL group.
        val statement = (db as SQLiteConnection).prepare("SELECT DuaNote.* , max(dateTime), count(DISTINCT DuaNote.id) as count , Category._id as categoryId, Chapter._id as chapterId, Category.en as category, Chapter.en as chapter , 'Reference' as refTitle, Dua.ref as refText from DuaNote left join Dua on (Dua._id = DuaNote.duaId) Left JOIN Chapter ON chapter._id = dua.chapterId left join category on chapter.categoryId = Category._id group by Dua._id order by DuaNote.dateTime desc")
        val _collectionNote = java.util.ArrayList<FenlaToWithCount>()
        try {
            // id is the newest note's id in the group.
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _cursorIndexOfDateTime = getColumnIndexOrThrow(statement, "dateTime")
            val _cursorIndexOfTitle = getColumnIndexOrThrow(statement, "title")
            val _cursorIndexOfDesc = getColumnIndexOrThrow(statement, "desc")
            val _cursorIndexOfDuaId = getColumnIndexOrThrow(statement, "duaId")
            // count is the number of distinct notes for the dua.
            val _cursorIndexOfCount = getColumnIndexOrThrow(statement, "count")
            val _cursorIndexOfCategoryId = getColumnIndexOrThrow(statement, "categoryId")
            val _cursorIndexOfChapterId = getColumnIndexOrThrow(statement, "chapterId")
            val _cursorIndexOfCategory = getColumnIndexOrThrow(statement, "category")
            val _cursorIndexOfChapter = getColumnIndexOrThrow(statement, "chapter")
            // refTitle and refText are looked up by their query aliases.
            val _cursorIndexOfRefTitle = getColumnIndexOrThrow(statement, "refTitle")
            val _cursorIndexOfRefText = getColumnIndexOrThrow(statement, "refText")
            // One entry per dua group.
            while (statement.step()) {
                val _item: FenlaToWithCount
                val _tmpId: Int
                _tmpId = statement.getLong(_cursorIndexOfId).toInt()
                val _tmpDateTime: String?
                if (statement.isNull(_cursorIndexOfDateTime)) {
                    _tmpDateTime = null
                } else {
                    _tmpDateTime = statement.getText(_cursorIndexOfDateTime)
                }
                val _tmpTitle: String?
                if (statement.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = statement.getText(_cursorIndexOfTitle)
                }
                val _tmpDesc: String?
                if (statement.isNull(_cursorIndexOfDesc)) {
                    _tmpDesc = null
                } else {
                    _tmpDesc = statement.getText(_cursorIndexOfDesc)
                }
                val _tmpDuaId: Int
                _tmpDuaId = statement.getLong(_cursorIndexOfDuaId).toInt()
                val _tmpCount: Int
                _tmpCount = statement.getLong(_cursorIndexOfCount).toInt()
                // categoryId and chapterId are nullable, because either LEFT JOIN can fail to
                // match.
                val _tmpCategoryId: Int?
                if (statement.isNull(_cursorIndexOfCategoryId)) {
                    _tmpCategoryId = null
                } else {
                    _tmpCategoryId = statement.getLong(_cursorIndexOfCategoryId).toInt()
                }
                // chapterId comes from Chapter._id through the join on dua.chapterId.
                val _tmpChapterId: Int?
                if (statement.isNull(_cursorIndexOfChapterId)) {
                    _tmpChapterId = null
                } else {
                    _tmpChapterId = statement.getLong(_cursorIndexOfChapterId).toInt()
                }
                val _tmpCategory: String?
                if (statement.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null
                } else {
                    _tmpCategory = statement.getText(_cursorIndexOfCategory)
                }
                val _tmpChapter: String?
                if (statement.isNull(_cursorIndexOfChapter)) {
                    _tmpChapter = null
                } else {
                    _tmpChapter = statement.getText(_cursorIndexOfChapter)
                }
                // refTitle is read with the usual null check, although the query always supplies
                // the literal.
                val _tmpRefTitle: String?
                if (statement.isNull(_cursorIndexOfRefTitle)) {
                    _tmpRefTitle = null
                } else {
                    _tmpRefTitle = statement.getText(_cursorIndexOfRefTitle)
                }
                val _tmpRefText: String?
                if (statement.isNull(_cursorIndexOfRefText)) {
                    _tmpRefText = null
                } else {
                    _tmpRefText = statement.getText(_cursorIndexOfRefText)
                }
                // The constructor takes the category and chapter names before their ids, with
                // refTitle and refText last.
                _item = FenlaToWithCount(_tmpId,_tmpDateTime,_tmpTitle,_tmpDesc,_tmpDuaId,_tmpCount,_tmpCategory,_tmpChapter,_tmpCategoryId,_tmpChapterId,_tmpRefTitle,_tmpRefText)
                _collectionNote.add(_item)
            }
        } finally {
            // Closed in every case.
            statement.close()
        }
        // Returns the groups newest first.
        return _collectionNote
    }

    /**
     * Returns the length of the longest name in the Name table, or 0 when the table has no rows.
     * Sorting by LENGTH descending with LIMIT 1 picks that maximum. For text values SQLite's
     * LENGTH counts characters, so a 12-character name gives 12.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readMaxNameLength(db: Any): Int {
        // SQLite sorts NULL lowest, so under DESC a NULL name is picked only when no name has a
        // length.
        val statement = (db as SQLiteConnection).prepare("SELECT LENGTH(name) FROM Name ORDER BY LENGTH(name) DESC LIMIT 1")
        try {
            // Unlike the other single-value readers, this one returns a non-null Int.
            val _result: Int
            // At most one row can come back.
            if (statement.step()) {
                // The single unaliased column is read by position.
                _result = statement.getLong(0).toInt()
            } else {
                // An empty table gives 0 rather than null.
                _result = 0
            }
            // Returned inside try, so finally still closes the statement.
            return _result
        } finally {
            statement.close()
        }
    }

    /**
     * Returns Name rows whose isBookmarked is non-zero, sorted by name with letter case folded, so
     * "ab", "Ab" and "b" sort as ab, Ab, b or Ab, ab, b, with both forms of ab before b. Each row
     * maps to one Name.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readBookmarkedBabyNames(db: Any): ArrayList<Name> {
        // WHERE isBookmarked uses SQLite's rule that a non-zero number is true, the same rule the
        // reader applies below. SQLite's built-in LOWER folds only ASCII letters, so other scripts
        // sort by their stored form.
        val statement = (db as SQLiteConnection).prepare("SELECT * FROM Name WHERE isBookmarked ORDER BY LOWER(name) ASC")
        val _collectionNote = java.util.ArrayList<Name>()
        try {
            // Nine columns are resolved once before the loop.
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _cursorIndexOfMainId = getColumnIndexOrThrow(statement, "mainId")
            val _cursorIndexOfGender = getColumnIndexOrThrow(statement, "gender")
            val _cursorIndexOfName = getColumnIndexOrThrow(statement, "name")
            val _cursorIndexOfMeaning = getColumnIndexOrThrow(statement, "meaning")
            val _cursorIndexOfOrigin = getColumnIndexOrThrow(statement, "origin")
            val _cursorIndexOfDetails = getColumnIndexOrThrow(statement, "details")
            val _cursorIndexOfBookmarked = getColumnIndexOrThrow(statement, "isBookmarked")
            val _cursorIndexOfDeletable = getColumnIndexOrThrow(statement, "isDeletable")
            // One Name per bookmarked row, in case-folded name order.
            while (statement.step()) {
                val _item: Name
                // gender is an integer code passed to the constructor.
                val _tmpGender: Int
                _tmpGender = statement.getLong(_cursorIndexOfGender).toInt()
                val _tmpName: String?
                if (statement.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = statement.getText(_cursorIndexOfName)
                }
                val _tmpMeaning: String?
                if (statement.isNull(_cursorIndexOfMeaning)) {
                    _tmpMeaning = null
                } else {
                    _tmpMeaning = statement.getText(_cursorIndexOfMeaning)
                }
                val _tmpOrigin: String?
                if (statement.isNull(_cursorIndexOfOrigin)) {
                    _tmpOrigin = null
                } else {
                    _tmpOrigin = statement.getText(_cursorIndexOfOrigin)
                }
                val _tmpDetails: String?
                if (statement.isNull(_cursorIndexOfDetails)) {
                    _tmpDetails = null
                } else {
                    _tmpDetails = statement.getText(_cursorIndexOfDetails)
                }
                // isDeletable is a constructor argument and is read before the object is made.
                val _tmpDeletable: Boolean
                val _tmp: Int
                _tmp = statement.getLong(_cursorIndexOfDeletable).toInt()
                _tmpDeletable = _tmp != 0
                // Name's constructor takes gender, name, meaning, origin, details and the
                // deletable flag; id, mainId and isBookmarked are set on the result.
                _item = Name(_tmpGender,_tmpName,_tmpMeaning,_tmpOrigin,_tmpDetails,_tmpDeletable)
                val _tmpId: Int
                _tmpId = statement.getLong(_cursorIndexOfId).toInt()
                _item.id = _tmpId
                // mainId is nullable and stays null when the column is NULL.
                val _tmpMainId: Int?
                if (statement.isNull(_cursorIndexOfMainId)) {
                    _tmpMainId = null
                } else {
                    _tmpMainId = statement.getLong(_cursorIndexOfMainId).toInt()
                }
                _item.mainId = _tmpMainId
                // The row passed the filter, so this flag reads true.
                val _tmpBookmarked: Boolean
                val _tmp_1: Int
                _tmp_1 = statement.getLong(_cursorIndexOfBookmarked).toInt()
                _tmpBookmarked = _tmp_1 != 0
                _item.isBookmarked = _tmpBookmarked
                _collectionNote.add(_item)
            }
        } finally {
            // Closed on every path.
            statement.close()
        }
        return _collectionNote
    }

    /**
     * Returns each distinct origin once, sorted with letter case folded. A NULL origin makes the
     * != comparison NULL, which WHERE treats as false, so NULL origins are dropped before DISTINCT
     * applies.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readOrigins(db: Any): ArrayList<String?> {
        // DISTINCT compares case-sensitively, so values that differ only in letter case stay
        // separate entries, and the LOWER ordering places them next to each other.
        val statement = (db as SQLiteConnection).prepare("SELECT DISTINCT origin FROM Name WHERE origin != \"\" ORDER BY LOWER(origin) ASC")
        val _collectionNote = java.util.ArrayList<String?>()
        try {
            // The query returns one column, so it is read by position 0 with no lookup.
            while (statement.step()) {
                // The element type allows null, although the filter already removes NULL origins.
                val _item: String?
                if (statement.isNull(0)) {
                    _item = null
                } else {
                    _item = statement.getText(0)
                }
                // Values are appended in the query's sorted order.
                _collectionNote.add(_item)
            }
        } finally {
            // Closed in every case.
            statement.close()
        }
        // Returns the origins, or an empty list.
        return _collectionNote
    }

    /**
     * Returns the first entry that readOrigins would list, or null when no origin passes the
     * filter. LIMIT 1 applies after DISTINCT and ORDER BY.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readFirstOrigin(db: Any): String? {
        // Same filter and ordering as readOrigins, cut to one row.
        val statement = (db as SQLiteConnection).prepare("SELECT DISTINCT origin FROM Name WHERE origin != \"\" ORDER BY LOWER(origin) ASC LIMIT 1")
        try {
            // Assigned in both branches.
            val _result: String?
            if (statement.step()) {
                // Read by position 0.
                val _tmp: String?
                if (statement.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = statement.getText(0)
                }
                // Passed through unchanged.
                _result = _tmp
            } else {
                // Null when no row qualifies.
                _result = null
            }
            return _result
        } finally {
            statement.close()
        }
    }

    /**
     * Uses the same mapping as readBookmarkedBabyNames without the bookmark filter: every Name
     * row, in case-folded alphabetical order.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun readAllBabyNames(db: Any): ArrayList<Name> {
        // No WHERE clause, so bookmarked and unbookmarked names both appear.
        val statement = (db as SQLiteConnection).prepare("SELECT * FROM Name ORDER BY LOWER(name) ASC")
        val _collectionNote = java.util.ArrayList<Name>()
        try {
            // The lookups match readBookmarkedBabyNames.
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
            val _cursorIndexOfMainId = getColumnIndexOrThrow(statement, "mainId")
            val _cursorIndexOfGender = getColumnIndexOrThrow(statement, "gender")
            val _cursorIndexOfName = getColumnIndexOrThrow(statement, "name")
            val _cursorIndexOfMeaning = getColumnIndexOrThrow(statement, "meaning")
            val _cursorIndexOfOrigin = getColumnIndexOrThrow(statement, "origin")
            val _cursorIndexOfDetails = getColumnIndexOrThrow(statement, "details")
            val _cursorIndexOfBookmarked = getColumnIndexOrThrow(statement, "isBookmarked")
            val _cursorIndexOfDeletable = getColumnIndexOrThrow(statement, "isDeletable")
            // One Name per row.
            while (statement.step()) {
                val _item: Name
                val _tmpGender: Int
                _tmpGender = statement.getLong(_cursorIndexOfGender).toInt()
                val _tmpName: String?
                if (statement.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = statement.getText(_cursorIndexOfName)
                }
                val _tmpMeaning: String?
                if (statement.isNull(_cursorIndexOfMeaning)) {
                    _tmpMeaning = null
                } else {
                    _tmpMeaning = statement.getText(_cursorIndexOfMeaning)
                }
                val _tmpOrigin: String?
                if (statement.isNull(_cursorIndexOfOrigin)) {
                    _tmpOrigin = null
                } else {
                    _tmpOrigin = statement.getText(_cursorIndexOfOrigin)
                }
                val _tmpDetails: String?
                if (statement.isNull(_cursorIndexOfDetails)) {
                    _tmpDetails = null
                } else {
                    _tmpDetails = statement.getText(_cursorIndexOfDetails)
                }
                val _tmpDeletable: Boolean
                val _tmp: Int
                _tmp = statement.getLong(_cursorIndexOfDeletable).toInt()
                _tmpDeletable = _tmp != 0
                // The constructor arguments are the same six as in the bookmarked reader.
                _item = Name(_tmpGender,_tmpName,_tmpMeaning,_tmpOrigin,_tmpDetails,_tmpDeletable)
                val _tmpId: Int
                _tmpId = statement.getLong(_cursorIndexOfId).toInt()
                _item.id = _tmpId
                // A NULL mainId stays null.
                val _tmpMainId: Int?
                if (statement.isNull(_cursorIndexOfMainId)) {
                    _tmpMainId = null
                } else {
                    _tmpMainId = statement.getLong(_cursorIndexOfMainId).toInt()
                }
                _item.mainId = _tmpMainId
                val _tmpBookmarked: Boolean
                val _tmp_1: Int
                _tmp_1 = statement.getLong(_cursorIndexOfBookmarked).toInt()
                _tmpBookmarked = _tmp_1 != 0
                _item.isBookmarked = _tmpBookmarked
                // The list follows the query's order.
                _collectionNote.add(_item)
            }
        } finally {
            statement.close()
        }
        // Returns every name, or an empty list.
        return _collectionNote
    }

    // Runs the query picked by kind; any other kind fills a serial descriptor builder.
    override fun invoke(db: Any): Any? = when (kind) {
        // Kinds 0 through 28 require db to be a SQLiteConnection, because every reader casts it and
        // throws ClassCastException otherwise. The result type depends on the kind: a list, a
        // single row object or null, or an Int.
        0 -> readTranslatedNames(db)
        // Kinds 1 and 2 both run readBookmarkedChapters, so they return the same list for the same
        // connection.
        1 -> readBookmarkedChapters(db)
        // The result type is ArrayList<BookmarkedTranslation>.
        2 -> readBookmarkedChapters(db)
        // Returns ArrayList<ChapterInfo>.
        3 -> readBookmarkedChapterInfo(db)
        // Kinds 4 and 14 both return the DuaNote count as Int?.
        4 -> readDuaNoteCount(db)
        // Returns ArrayList of the note-with-count type imported as FenlaToWithCount.
        5 -> readWelverexNotesWithCount(db)
        // Kind 6 returns a non-null Int, 0 for an empty Name table.
        6 -> readMaxNameLength(db)
        // Returns only bookmarked names.
        7 -> readBookmarkedBabyNames(db)
        // Returns ArrayList<String?> of origins.
        8 -> readOrigins(db)
        // Returns a single String? or null.
        9 -> readFirstOrigin(db)
        // Returns every Name row.
        10 -> readAllBabyNames(db)
        // Returns ArrayList<CalendarEvent>.
        11 -> readEvents(db)
        // Returns ArrayList<MoodEntry>.
        12 -> readMoodCategories(db)
        // Returns the mixed dua and category bookmark list.
        13 -> readBookmarkedDuas(db)
        // Same reader as kind 4.
        14 -> readDuaNoteCount(db)
        // Returns NoteWithCount entries, one per dua.
        15 -> readDuaNotesWithCount(db)
        // Kind 16 returns a Prayer or null.
        16 -> readLatestCalviVel(db)
        // Returns Int?, 0 for an empty VerseNote table.
        17 -> readVerseNoteCount(db)
        // Returns one entry per verse group.
        18 -> readVerseNotesWithCount(db)
        // Returns ArrayList<Bookmark>, newest first.
        19 -> readVerseBookmarks(db)
        // Kinds 20, 22 and 23 all return ArrayList<Verse>: all rows, the fixed id range, and ids 5
        // and 6.
        20 -> readVerses(db)
        // Returns ArrayList<Highlight>.
        21 -> readVerseHighlights(db)
        // Runs the bound range query.
        22 -> readVersesInRange(db)
        // Runs the two-id query.
        23 -> readSelectedVerses(db)
        // Kinds 24 and 25 run identical Speaker queries.
        24 -> readSpeakers(db)
        // Returns the same list as kind 24.
        25 -> readSpeakerList(db)
        // Returns Tasbeeh rows ordered by order.
        26 -> readTasbeehs(db)
        // Kind 27 returns the full Zakat list, newest first.
        27 -> readZakatRecords(db)
        // Kind 28 returns the newest Zakat or null.
        28 -> readLatestZakat(db)
        else -> {
            // Kind 29 from the secondary constructor reaches this branch, and so does any kind
            // outside 0 to 28, negatives included. The cast throws ClassCastException if db is not
            // a ClassSerialDescriptorBuilder, for example a SQLiteConnection passed with kind 30.
            val builder = db as ClassSerialDescriptorBuilder
            // Setting annotations to an empty list is the whole of the builder handling here; no
            // elements are added.
            builder.annotations = emptyList()
            // The branch yields Unit, so invoke returns Unit for these kinds rather than null.
            Unit
        }
    }
}
