/*
 * Runs one of several fixed SQLite statements, chosen by kind, over the connection handed in at
 * call time. The six search kinds prepare a query, bind text into the select list as mQuery and
 * number as a book id, step through every row and build a SearchItem from fixed column positions.
 * Kind 6 reads a single SystemIdInfo row, and kind 7 and the fallback branch each run one update.
 * Each branch prepares and closes its own statement, so an instance keeps no connection state and
 * can be invoked again.
 */
package app.bridge

import app.action.DatabaseAction
import androidx.room.util.getColumnIndexOrThrow
import com.selsavel.android.muslimandquranpro.data.model.hadith.SearchItem
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.SystemIdInfo

/**
 * Runs one statement chosen by kind against the SQLiteConnection given to invoke. text and number fill
 * the placeholders, and their order differs between the search queries and the stop-reason update.
 */
class RoomQueryFunction(
    val text: String?,
    val number: Int,
    val kind: Int
) : DatabaseAction {

    /**
     * Passing (number, text) always gives kind 8, which falls to the else branch and writes number
     * as the stop reason of the work spec whose id is text.
     */
    constructor(number: Int, text: String?) : this(
        text = text,
        number = number,
        kind = 8
    )

    // kind selects the statement to run; 8 (and any unknown kind) updates the stop reason
    override operator fun invoke(subject: Any?): Any? {
        // Kinds 0-5 return a list, empty when nothing matches. Kind 6 returns one row or null, and
        // the updates return Unit. A subject that is not a SQLiteConnection fails the cast.
        return when (kind) {
            // Lists every Kitab of book number, with the literal type 0; columns are read by
            // position, so reordering the select list changes which SearchItem arguments receive
            // them.
            0 -> {
                val statement = (subject as SQLiteConnection).prepare("SELECT Kitab.`index`, Book.id as bookId, Book.engName as bookEngName, Kitab.engName as kitabEngName, 0 as type, ? as mQuery FROM Kitab JOIN Book ON Book.id = Kitab.bookId WHERE bookId = ?")
                val keywords = text
                statement.use {
                    val results = mutableListOf<SearchItem>()
                    // Placeholder 1 sits in the select list, so text is echoed back unchanged on
                    // every row; a null text gives a null mQuery rather than filtering anything.
                    if (keywords == null) statement.bindNull(1) else statement.bindText(1, keywords)
                    // number is widened to Long for binding; for example number 3 keeps only rows
                    // whose bookId is 3.
                    statement.bindLong(2, number.toLong())
                    // step returns true while a row is available, so a book with no matching rows
                    // leaves the list empty.
                    while (statement.step()) {
                        // Kitab.index goes first and bookId second; text columns are checked with
                        // isNull before reading, so SQL NULLs become Kotlin nulls.
                        results.add(
                            SearchItem(
                                statement.getLong(0).toInt(),
                                statement.getLong(1).toInt(),
                                if (statement.isNull(2)) null else statement.getText(2),
                                if (statement.isNull(3)) null else statement.getText(3),
                                statement.getLong(4).toInt(),
                                if (statement.isNull(5)) null else statement.getText(5),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null
                            )
                        )
                    }
                    results
                }
            }
            // English hadith text from untranslated, non-header Content rows of the book, type 4;
            // the LEFT JOINs keep rows without a Kitab, GROUP BY Content.id folds a content's
            // several Reference rows into one, and HAVING MIN(Reference.id) drops any group whose
            // smallest reference id is null or zero, so content with no reference at all is left
            // out.
            1 -> {
                val statement = (subject as SQLiteConnection).prepare("SELECT Book.id as bookId, Kitab.id as kitabId, Book.engName as bookEngName, Kitab.engName as kitabEngName, Content.`index`, Content.engText as hadithTextEng, Reference.text as refText, 4 as type, ? as mQuery FROM Content JOIN Book ON Book.id = Content.bookId LEFT JOIN Kitab ON Kitab.id = Content.kitabId LEFT JOIN Reference ON Reference.contentId = Content.id WHERE Content.isHeader = 0 AND Book.id = ? AND Content.isTranslated = 0 GROUP BY Content.id HAVING MIN(Reference.id)")
                val keywords = text
                statement.use {
                    val results = mutableListOf<SearchItem>()
                    if (keywords == null) statement.bindNull(1) else statement.bindText(1, keywords)
                    statement.bindLong(2, number.toLong())
                    while (statement.step()) {
                        // Here Content.index (column 4) comes first and bookId (column 0) second,
                        // the reverse of kinds 0 and 5; kitabId fills the eighth argument, refText
                        // the eleventh and the English text the twelfth.
                        results.add(
                            SearchItem(
                                statement.getLong(4).toInt(),
                                statement.getLong(0).toInt(),
                                if (statement.isNull(2)) null else statement.getText(2),
                                if (statement.isNull(3)) null else statement.getText(3),
                                statement.getLong(7).toInt(),
                                if (statement.isNull(8)) null else statement.getText(8),
                                null,
                                if (statement.isNull(1)) null else statement.getLong(1).toInt(),
                                null,
                                null,
                                if (statement.isNull(6)) null else statement.getText(6),
                                if (statement.isNull(5)) null else statement.getText(5),
                                null
                            )
                        )
                    }
                    results
                }
            }
            // Same shape as kind 1 but reads arabicText with type 5 and has no isTranslated
            // filter, so every non-header content row with a reference qualifies.
            2 -> {
                val statement = (subject as SQLiteConnection).prepare("SELECT Book.id as bookId, Kitab.id as kitabId, Book.engName as bookEngName, Kitab.engName as kitabEngName, Content.`index`, Content.arabicText as hadithTextArabic, Reference.text as refText, 5 as type, ? as mQuery FROM Content JOIN Book ON Book.id = Content.bookId LEFT JOIN Kitab ON Kitab.id = Content.kitabId LEFT JOIN Reference ON Reference.contentId = Content.id WHERE Content.isHeader = 0 AND Book.id = ? GROUP BY Content.id HAVING MIN(Reference.id)")
                val keywords = text
                statement.use {
                    val results = mutableListOf<SearchItem>()
                    if (keywords == null) statement.bindNull(1) else statement.bindText(1, keywords)
                    statement.bindLong(2, number.toLong())
                    while (statement.step()) {
                        // The Arabic text lands in the thirteenth argument and the twelfth stays
                        // null, so the two text searches differ by which slot is filled as well as
                        // by type.
                        results.add(
                            SearchItem(
                                statement.getLong(4).toInt(),
                                statement.getLong(0).toInt(),
                                if (statement.isNull(2)) null else statement.getText(2),
                                if (statement.isNull(3)) null else statement.getText(3),
                                statement.getLong(7).toInt(),
                                if (statement.isNull(8)) null else statement.getText(8),
                                null,
                                if (statement.isNull(1)) null else statement.getLong(1).toInt(),
                                null,
                                null,
                                if (statement.isNull(6)) null else statement.getText(6),
                                null,
                                if (statement.isNull(5)) null else statement.getText(5)
                            )
                        )
                    }
                    results
                }
            }
            // Header rows only (isHeader = 1) give English chapter titles with type 2; without a
            // Reference join there is no grouping, so each header row yields exactly one item.
            3 -> {
                val statement = (subject as SQLiteConnection).prepare("SELECT Book.id as bookId, Kitab.id as kitabId, Book.engName as bookEngName, Kitab.engName as kitabEngName, Content.`index`, Content.engName as chapterTitleEng, 2 as type, ? as mQuery FROM Content JOIN Book ON Book.id = Content.bookId LEFT JOIN Kitab ON Kitab.id = Content.kitabId WHERE Content.isHeader = 1 AND Book.id = ? ")
                val keywords = text
                statement.use {
                    val results = mutableListOf<SearchItem>()
                    if (keywords == null) statement.bindNull(1) else statement.bindText(1, keywords)
                    statement.bindLong(2, number.toLong())
                    while (statement.step()) {
                        // The English chapter title (column 5) fills the ninth argument; the text
                        // and reference slots stay null.
                        results.add(
                            SearchItem(
                                statement.getLong(4).toInt(),
                                statement.getLong(0).toInt(),
                                if (statement.isNull(2)) null else statement.getText(2),
                                if (statement.isNull(3)) null else statement.getText(3),
                                statement.getLong(6).toInt(),
                                if (statement.isNull(7)) null else statement.getText(7),
                                null,
                                if (statement.isNull(1)) null else statement.getLong(1).toInt(),
                                if (statement.isNull(5)) null else statement.getText(5),
                                null,
                                null,
                                null,
                                null
                            )
                        )
                    }
                    results
                }
            }
            // Like kind 3 but also selects arabicName with type 3, so type and mQuery move to
            // columns 7 and 8.
            4 -> {
                val statement = (subject as SQLiteConnection).prepare("SELECT Book.id as bookId, Kitab.id as kitabId, Book.engName as bookEngName, Kitab.engName as kitabEngName, Content.`index`, Content.engName as chapterTitleEng , Content.arabicName as chapterTitleArabic, 3 as type, ? as mQuery FROM Content JOIN Book ON Book.id = Content.bookId LEFT JOIN Kitab ON Kitab.id = Content.kitabId WHERE Content.isHeader = 1 AND Book.id = ? ")
                val keywords = text
                statement.use {
                    val results = mutableListOf<SearchItem>()
                    if (keywords == null) statement.bindNull(1) else statement.bindText(1, keywords)
                    statement.bindLong(2, number.toLong())
                    while (statement.step()) {
                        // The Arabic chapter title (column 6) fills the tenth argument, next to
                        // the English title in the ninth.
                        results.add(
                            SearchItem(
                                statement.getLong(4).toInt(),
                                statement.getLong(0).toInt(),
                                if (statement.isNull(2)) null else statement.getText(2),
                                if (statement.isNull(3)) null else statement.getText(3),
                                statement.getLong(7).toInt(),
                                if (statement.isNull(8)) null else statement.getText(8),
                                null,
                                if (statement.isNull(1)) null else statement.getLong(1).toInt(),
                                if (statement.isNull(5)) null else statement.getText(5),
                                if (statement.isNull(6)) null else statement.getText(6),
                                null,
                                null,
                                null
                            )
                        )
                    }
                    results
                }
            }
            // Like kind 0 with Kitab.arabicName added and type 1; the extra column shifts type and
            // mQuery to positions 5 and 6.
            5 -> {
                val statement = (subject as SQLiteConnection).prepare("SELECT Kitab.`index`, Book.id as bookId, Book.engName as bookEngName, Kitab.engName as kitabEngName, Kitab.arabicName as kitabArabicName , 1 as type, ? as mQuery FROM Kitab JOIN Book ON Book.id = Kitab.bookId WHERE bookId = ?")
                val keywords = text
                statement.use {
                    val results = mutableListOf<SearchItem>()
                    if (keywords == null) statement.bindNull(1) else statement.bindText(1, keywords)
                    statement.bindLong(2, number.toLong())
                    while (statement.step()) {
                        // This is the only kind that fills the seventh argument, with
                        // kitabArabicName from column 4.
                        results.add(
                            SearchItem(
                                statement.getLong(0).toInt(),
                                statement.getLong(1).toInt(),
                                if (statement.isNull(2)) null else statement.getText(2),
                                if (statement.isNull(3)) null else statement.getText(3),
                                statement.getLong(5).toInt(),
                                if (statement.isNull(6)) null else statement.getText(6),
                                if (statement.isNull(4)) null else statement.getText(4),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null
                            )
                        )
                    }
                    results
                }
            }
            // Looks up the system id recorded for the work spec id in text and the generation in
            // number.
            6 -> {
                val statement = (subject as SQLiteConnection).prepare("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
                // Unlike the search kinds, a null text throws here instead of binding NULL.
                val keywords = text as String
                statement.use {
                    val results: SystemIdInfo?
                    statement.bindText(1, keywords)
                    statement.bindLong(2, number.toLong())
                    // Column indices are resolved by name before stepping, and a missing column
                    // throws, whereas the search kinds rely on fixed positions.
                    val idxWorkSpecId = getColumnIndexOrThrow(statement, "work_spec_id")
                    val idxGeneration = getColumnIndexOrThrow(statement, "generation")
                    val idxSystemId = getColumnIndexOrThrow(statement, "system_id")
                    // Only the first row is read: no row gives null, and any further row with the
                    // same key is ignored.
                    results = if (statement.step()) {
                        SystemIdInfo(
                            statement.getText(idxWorkSpecId),
                            statement.getLong(idxGeneration).toInt(),
                            statement.getLong(idxSystemId).toInt()
                        )
                    } else {
                        null
                    }
                    results
                }
            }
            // Sets next_schedule_time_override to the largest signed 64-bit value for the spec
            // whose id is text, only while its next_schedule_time_override_generation equals
            // number, so a row with another generation is left untouched.
            7 -> {
                val statement = (subject as SQLiteConnection).prepare("UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)")
                val keywords = text as String
                statement.use {
                    statement.bindText(1, keywords)
                    statement.bindLong(2, number.toLong())
                    // A single step runs the update; the changed-row count is not read, so an id
                    // or generation that matches nothing passes silently.
                    statement.step()
                }
                Unit
            }
            else -> {
                // Placeholder order is reversed here: stop_reason is placeholder 1 and id is
                // placeholder 2, so number binds first.
                val statement = (subject as SQLiteConnection).prepare("UPDATE workspec SET stop_reason=? WHERE id=?")
                val jValue  = number
                // A null text throws here, before anything is bound or stepped.
                val keywords = text as String
                statement.use {
                    statement.bindLong(1, jValue.toLong())
                    statement.bindText(2, keywords)
                    statement.step()
                }
                // Unit is returned after use has closed the statement, the same as kind 7.
                Unit
            }
        }
    }
}
