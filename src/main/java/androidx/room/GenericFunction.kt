/*
 * Maps each integer kind to one operation behind a single Function1 entry point, so the same class
 * can be passed wherever a one-argument lambda is expected. The low kinds turn a statement, map
 * entry, number, PDF page or byte into another value. The higher kinds take an open connection,
 * prepare one fixed query, read the rows into model objects or a count, and close the statement.
 * The only state is the immutable kind, and the argument must have the type that kind expects.
 */
package androidx.room

import android.graphics.pdf.PdfRenderer
import android.util.Size
import com.selsavel.android.muslimandquranpro.data.model.hadith.NoteWithCount
import androidx.sqlite.SQLiteConnection as SqlDatabase
import androidx.sqlite.SQLiteStatement as SqliteStatement
import app.model.Surah

/**
 * Single-argument function whose behaviour is selected by [kind]: small conversions and Room
 * queries. The libraries' functions merged in under other kinds (WorkManager, JSON serializer,
 * Firebase sessions and ad SDK internals) stay out; nothing in the app asks for them.
 */
class GenericFunction(
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * The argument is cast to the type its kind expects, so a mismatched argument fails with
     * ClassCastException instead of being converted.
     */
    override fun invoke(arg1: Any?): Any? {
        when (kind) {
            1 -> {
                arg1 as SqliteStatement
                // Advances the statement by one row and returns whether a row was there, so true
                // means the query produced at least one result.
                return (arg1.step() as Object)
            }

            2 -> {
                arg1 as SqliteStatement
                return buildSet {
                    // Reads column 0 of every row. The set drops repeated values, toInt keeps only
                    // the low 32 bits of each Long, and a query with no rows gives an empty set.
                    while (arg1.step()) {
                        add(arg1.getLong(0).toInt())
                    }
                }
            }

            3 -> {
                arg1 as Map.Entry<String, Any?>
                val key = arg1.key
                var value = arg1.value
                // Arrays are expanded so their elements show: key ids with arrayOf(1, 2) gives
                // "ids : [1, 2]". Other values, including null, use their plain string form, as in
                // "ids : null".
                if (value is Array<*>) {
                    value = value.contentToString()
                }
                return (buildString { append(key).append(" : ").append(value) } as Object)
            }

            // Adds 1000 to a Long argument, so 5 gives 1005. Any other boxed number type fails the
            // cast.
            8 -> return ((arg1 as Long) + 1000)

            9 -> {
                arg1 as PdfRenderer.Page
                // Copies the page's width and height into a Size.
                return (Size(arg1.width, arg1.height) as Object)
            }

            10 -> {
                arg1 as Byte
                // Formats one byte as two lowercase hex digits. 10 gives 0a, and a negative byte
                // such as -1 prints as its unsigned 8-bit value, ff.
                return (String.format("%02x", arg1) as Object)
            }

            25 -> {
                arg1 as SqlDatabase
                val statement = arg1.prepare("SELECT * FROM Book")
                try {
                    // Column positions are looked up by name once, before the loop. The lookup
                    // throws if a column is absent, so a renamed column fails here instead of
                    // reading the wrong position.
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val numberIndex = androidx.room.util.getColumnIndexOrThrow(statement, "number")
                    val engNameIndex = androidx.room.util.getColumnIndexOrThrow(statement, "engName")
                    val arabicNameIndex = androidx.room.util.getColumnIndexOrThrow(statement, "arabicName")
                    val list = ArrayList<Surah>()
                    while (statement.step()) {
                        val number = statement.getLong(numberIndex).toInt()
                        // Each text column is checked with isNull first, so an SQL NULL becomes a
                        // Kotlin null.
                        val engName = if (statement.isNull(engNameIndex)) null else statement.getText(
                            engNameIndex
                        )
                        val surah = Surah(
                            number,
                            engName,
                            if (statement.isNull(arabicNameIndex)) null else statement.getText(
                                arabicNameIndex
                            )
                        )
                        // The id is not a constructor argument, so it is assigned after each Surah
                        // is built.
                        surah.id = statement.getLong(idIndex).toInt()
                        list.add(surah)
                    }
                    return list
                } finally {
                    // Closes the statement after a normal return and also when reading throws.
                    statement.close()
                }
            }

            26 -> {
                arg1 as SqlDatabase
                val statement =
                    arg1.prepare("SELECT COUNT(id) FROM Content WHERE isHeader = 0 AND isBookmarked = 1")
                try {
                    // COUNT returns exactly one row even when nothing matches, and gives 0 in that
                    // case. Null comes back only if no row or a NULL value is returned.
                    return if (!statement.step() || statement.isNull(
                            0
                        )
                    ) null else statement.getLong(
                        0
                    ).toInt()
                } finally {
                    statement.close()
                }
            }

            27 -> {
                arg1 as SqlDatabase
                val statement =
                    arg1.prepare("SELECT COUNT(id) FROM HadithNote")
                try {
                    // Reads the single count row the same way as the bookmark count, here over all
                    // HadithNote rows.
                    return if (!statement.step() || statement.isNull(
                            0
                        )
                    ) null else statement.getLong(0).toInt()
                } finally {
                    statement.close()
                }
            }

            28 -> {
                arg1 as SqlDatabase
                // Returns one row per Content.id. count(DISTINCT HadithNote.id) stops a content
                // item with several Reference rows from counting the same note twice. Because
                // max(dateTime) is the only min or max aggregate, SQLite takes the bare HadithNote
                // columns from the row with the latest dateTime. Groups are then ordered newest
                // first.
                val statement =
                    arg1.prepare(
                        "SELECT HadithNote.* , max(dateTime), count(DISTINCT HadithNote.id) as count ,  Book.id as bookId, kitab.id as kitabId, Book.engName as bookName, kitab.engName as kitabName , Content.number as contentNumber, Reference.title as refTitle, Reference.text as refText from HadithNote left join Content on (Content.id = HadithNote.ContentId) Left JOIN Book ON Book.id = Content.bookId left join Kitab on Content.kitabId = Kitab.id left join Reference on Reference.contentId = Content.id group by Content.id order by HadithNote.dateTime desc"
                    )
                try {
                    // The columns id, dateTime, title, desc and contentId come through
                    // HadithNote.*, and the rest come through the query's aliases. Each alias must
                    // match the name looked up here.
                    val idIndex = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val dateTimeIndex = androidx.room.util.getColumnIndexOrThrow(statement, "dateTime")
                    val titleIndex = androidx.room.util.getColumnIndexOrThrow(statement, "title")
                    val descIndex = androidx.room.util.getColumnIndexOrThrow(statement, "desc")
                    val contentIdIndex = androidx.room.util.getColumnIndexOrThrow(statement, "contentId")
                    val countIndex = androidx.room.util.getColumnIndexOrThrow(statement, "count")
                    val bookIdIndex = androidx.room.util.getColumnIndexOrThrow(statement, "bookId")
                    val kitabIdIndex = androidx.room.util.getColumnIndexOrThrow(statement, "kitabId")
                    val bookNameIndex = androidx.room.util.getColumnIndexOrThrow(statement, "bookName")
                    val kitabNameIndex = androidx.room.util.getColumnIndexOrThrow(statement, "kitabName")
                    val contentNumberIndex = androidx.room.util.getColumnIndexOrThrow(statement, "contentNumber")
                    val refTitleIndex = androidx.room.util.getColumnIndexOrThrow(statement, "refTitle")
                    val refTextIndex = androidx.room.util.getColumnIndexOrThrow(statement, "refText")
                    val list = ArrayList<NoteWithCount>()
                    // Among the numeric columns, only kitabId is checked with isNull. It can
                    // therefore be null when the left join finds no Kitab row, while the other
                    // numbers are read directly.
                    while (statement.step()) {
                        // The arguments are positional and follow the NoteWithCount constructor,
                        // not the SELECT order. For example, contentNumber and count come before
                        // bookName, and bookId comes after kitabName.
                        list.add(
                            NoteWithCount(
                                statement.getLong(
                                    idIndex
                                ).toInt(),
                                if (statement.isNull(
                                        dateTimeIndex
                                    )
                                ) null else statement.getText(
                                    dateTimeIndex
                                ),
                                if (statement.isNull(
                                        titleIndex
                                    )
                                ) null else statement.getText(
                                    titleIndex
                                ),
                                if (statement.isNull(
                                        descIndex
                                    )
                                ) null else statement.getText(
                                    descIndex
                                ),
                                statement.getLong(
                                    contentIdIndex
                                ).toInt(),
                                statement.getLong(
                                    contentNumberIndex
                                ).toInt(),
                                statement.getLong(
                                    countIndex
                                ).toInt(),
                                if (statement.isNull(
                                        bookNameIndex
                                    )
                                ) null else statement.getText(
                                    bookNameIndex
                                ),
                                if (statement.isNull(
                                        kitabNameIndex
                                    )
                                ) null else statement.getText(
                                    kitabNameIndex
                                ),
                                statement.getLong(
                                    bookIdIndex
                                ).toInt(),
                                if (statement.isNull(
                                        kitabIdIndex
                                    )
                                ) null else statement.getLong(
                                    kitabIdIndex
                                ).toInt(),
                                if (statement.isNull(
                                        refTitleIndex
                                    )
                                ) null else statement.getText(
                                    refTitleIndex
                                ),
                                if (statement.isNull(
                                        refTextIndex
                                    )
                                ) null else statement.getText(
                                    refTextIndex
                                )
                            )
                        )
                    }
                    // Returns an empty list when there are no notes.
                    return list
                } finally {
                    // Closes the statement after a normal return and also when reading or mapping
                    // throws.
                    statement.close()
                }
            }

            // No other kind is built by the app.
            else -> return null
        }
    }
}
