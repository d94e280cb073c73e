/*
 * Wraps a database write or lookup in a function object that runs later against an
 * SQLiteConnection. The constructor's caseId picks the branch. Each branch casts first to the
 * object that owns an insert or update adapter, casts second to an entity or entity array, and
 * passes both, with the connection, to that adapter. Cases 6 and 8 return the id from
 * insertAndReturnId, cases 13 and 19 return Unit after fetchRelated, and the rest return null.
 * Case 10 is different: it prepares second as SQL text and binds the list held in first as
 * positional parameters.
 */
package app.dispatch

import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Sticker
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Template
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TextBox
import com.selsavel.android.muslimandquranpro.data.model.hadith.Content
import com.selsavel.android.muslimandquranpro.data.model.islamicBabyNames.Name
import com.selsavel.android.muslimandquranpro.data.model.quran.Bookmark
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse
import com.selsavel.android.muslimandquranpro.data.model.quran.Highlight
import com.selsavel.android.muslimandquranpro.data.model.quran.ReadMarker
import app.data.query.ColumnInfoFactory
import app.data.query.ObjectHolder
import app.fasting.FastingEntry
import app.dao.impl.ItemSearchBinding
import app.bridge.HadithBookmarkState
import app.bridge.EntityUpdateAdapter
import app.dao.welverex.ChapterDao
import app.dao.welverex.AlphabetItemBinding
import app.model4.BookmarkedTranslation
import app.model4.TranslatedVerse
import app.bookmark.AndroidHelper
import calendar.CrashlyticsHolder
import app.events.CalendarEvent
import app.core.TaskHolder
import app.core.TypedHolder
import app.model.dua.MoodEntry
import app.model.dua.MultilingualVerse
import prayer.CalviVelDao
import app.prayer.model.Prayer
import app.quran.ui.QuranFragmentBinding
import androidx.sqlite.SQLiteConnection
import androidx.collection.LongSparseArray

/**
 * One DatabaseAction carries many operations. `caseId` fixes the runtime types of `first`,
 * `second` and the invoke argument. Any caseId not listed returns null.
 */
class ConnectionActionLambda(@JvmField val caseId : Int, @JvmField val first : Any?, @JvmField val second : Any?) : (Any?) -> Any? {
    /**
     * Builds case 10 with the list in first and the SQL string in second, the reverse of this
     * constructor's argument order; case 10 casts them back in that same order.
     */
    constructor(string : String, arrayList : ArrayList<Long?>?) : this(10, arrayList, string)
    /**
     * Every cast runs inside invoke. A caseId paired with the wrong first, second or argument
     * types is caught only here, as a ClassCastException in the branch's opening casts, before any
     * adapter call.
     */
    override fun invoke(any : Any?) : Any? {
        when (caseId) {
            6 -> {
                val holder = first as ObjectHolder
                val fastingEntry = second as FastingEntry
                val db = any as SQLiteConnection
                // Hands back whatever insertAndReturnId yields for the fasting entry, so the
                // caller gets that value instead of null; the adapter field must hold a
                // ColumnInfoFactory or the cast fails.
                return (holder.fastingEntryInsertAdapter as ColumnInfoFactory).insertAndReturnId(db, fastingEntry)
            }
            7 -> {
                val binding = first as ItemSearchBinding
                val stickers = second as Array<Sticker>
                val db = any as SQLiteConnection

                (binding.extras as ColumnInfoFactory).insert(db, stickers)
                // Array inserts return nothing; only cases 6 and 8 report an inserted id.
                return null
            }
            8 -> {
                val binding = first as ItemSearchBinding
                val template = second as Template
                val db = any as SQLiteConnection

                // Like case 6, this returns insertAndReturnId's result for the single template.
                return (binding.secondary as ColumnInfoFactory).insertAndReturnId(db, template)
            }
            9 -> {
                val binding = first as ItemSearchBinding
                val array = second as Array<TextBox>
                val db = any as SQLiteConnection

                (binding.items as ColumnInfoFactory).insert(db, array)
                return null
            }
            10 -> {
                // This cast does not check the element type; an element that is not a Long fails
                // only when the loop below reads it.
                val ids = first as List<Long?>?
                val str = second as String
                val db = any as SQLiteConnection
                // The statement is prepared before the try, so a failed prepare leaves nothing to
                // close; once it is prepared, the finally closes it even if binding or step
                // throws.
                val statement = db.prepare(str)
                var i = 1
                try {
                    // A null list binds a single NULL at index 1; an empty list binds nothing.
                    if (ids == null) {
                        statement.bindNull(1)
                    } else {
                        // Parameters are bound in list order from index 1: for [5, null, 7], index
                        // 1 gets 5, index 2 gets NULL and index 3 gets 7.
                        for (l in ids) {
                            if (l == null) {
                                statement.bindNull(i)
                            } else {
                                statement.bindLong(i, l)
                            }
                            i++
                        }
                    }
                    // One step executes the statement; no rows it might produce are read, and the
                    // branch returns null.
                    statement.step()
                } finally {
                    statement.close()
                }
                return null
            }
            11 -> {
                // Array cases 11, 12, 14, 17, 18, 23 and 25 pass the whole array to handleMultiple
                // in one call and do not loop here.
                val bookmarkState = first as HadithBookmarkState
                val contents = second as Array<Content>
                val db = any as SQLiteConnection

                (bookmarkState.updateAdapter as EntityUpdateAdapter).handleMultiple(db, contents)
                return null
            }
            12 -> {
                val daoBookmarkedTranslation = first as ChapterDao
                val arrayList = second as Array<BookmarkedTranslation>
                val db = any as SQLiteConnection

                (daoBookmarkedTranslation.bookmarkedTranslationUpdateAdapter as EntityUpdateAdapter).handleMultiple(db, arrayList)
                return null
            }
            13 -> {
                val alphabetBinding = first as AlphabetItemBinding
                // Unlike the other cases, the connection comes in second and the invoke argument
                // is the key array, so this instance is built with its connection already fixed.
                val db = second as SQLiteConnection
                val keys = any as LongSparseArray<*>
                alphabetBinding.fetchRelated(db, keys)

                // Returns Unit, not null, once fetchRelated has run for these keys; case 19 has
                // the same shape.
                return Unit
            }
            14 -> {
                val daoTranslatedVerse = first as AlphabetItemBinding
                val arrayList2 = second as Array<TranslatedVerse>
                val db = any as SQLiteConnection
                (daoTranslatedVerse.translatedVerseUpdateAdapter as EntityUpdateAdapter).handleMultiple(db, arrayList2)
                return null
            }
            15 -> {
                val helper = first as AndroidHelper
                val name = second as Name
                val db = any as SQLiteConnection

                (helper.nameInsertAdapter as ColumnInfoFactory).insert(db, name)
                return null
            }
            16 -> {
                val crashlyticsHolder = first as CrashlyticsHolder
                val calendarEvent = second as CalendarEvent
                val db = any as SQLiteConnection

                (crashlyticsHolder.calendarEventInsertAdapter as ColumnInfoFactory).insert(db, calendarEvent)
                return null
            }
            17 -> {
                val taskHolder = first as TaskHolder
                val arrayList3 = second as Array<MoodEntry>
                val db = any as SQLiteConnection
                (taskHolder.moodEntryUpdateAdapter as EntityUpdateAdapter).handleMultiple(db, arrayList3)
                return null
            }
            18 -> {
                val typedHolder = first as TypedHolder
                val verses = second as Array<MultilingualVerse>
                val db = any as SQLiteConnection
                (typedHolder.multilingualVerseUpdateAdapter as EntityUpdateAdapter).handleMultiple(db, verses)
                return null
            }
            19 -> {
                val typedHolder = first as TypedHolder
                val db = second as SQLiteConnection
                val keys = any as LongSparseArray<*>

                typedHolder.fetchRelated(db, keys)
                return Unit
            }
            20 -> {
                val calviVelDao = first as CalviVelDao
                val prayer = second as Prayer
                val db = any as SQLiteConnection

                (calviVelDao.prayerInsertAdapter as ColumnInfoFactory).insert(db, prayer)
                return null
            }
            22 -> {
                // Cases 22 to 26 reach their adapters through QuranFragmentBinding fields named
                // bookmarkInsertAdapter, topButton, noResultView, components and recyclerView;
                // each cast needs that field to hold the matching adapter type.
                val quranFragmentBinding = first as QuranFragmentBinding
                val bookmark = second as Bookmark
                val db = any as SQLiteConnection

                (quranFragmentBinding.bookmarkInsertAdapter as ColumnInfoFactory).insert(db, bookmark)
                return null
            }
            23 -> {
                val quranBinding = first as QuranFragmentBinding
                val verseArr = second as Array<Verse>
                val db = any as SQLiteConnection

                (quranBinding.topButton as EntityUpdateAdapter).handleMultiple(db, verseArr)
                return null
            }
            24 -> {
                val quranBinding = first as QuranFragmentBinding
                val highlight = second as Highlight
                val db = any as SQLiteConnection

                (quranBinding.noResultView as ColumnInfoFactory).insert(db, highlight)
                return null
            }
            25 -> {
                val quranBinding = first as QuranFragmentBinding
                val highlights = second as Array<Highlight>
                val db = any as SQLiteConnection

                (quranBinding.components as EntityUpdateAdapter).handleMultiple(db, highlights)
                return null
            }
            26 -> {
                val quranBinding = first as QuranFragmentBinding
                val readMarker = second as ReadMarker
                val db = any as SQLiteConnection

                (quranBinding.recyclerView as ColumnInfoFactory).insert(db, readMarker)
                return null
            }
            else -> return null
        }
    }
}
