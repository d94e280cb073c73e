package solnerex

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.core.QuranQuery
import app.dispatch.ConnectionActionLambda
import app.quran.ui.QuranFragmentBinding
import app.quran.ui.SectionLoader
import com.selsavel.android.muslimandquranpro.data.db.quran.QuranDatabase
import com.selsavel.android.muslimandquranpro.data.model.quran.Bookmark
import com.selsavel.android.muslimandquranpro.data.model.quran.Highlight
import com.selsavel.android.muslimandquranpro.data.model.quran.QuranContent
import com.selsavel.android.muslimandquranpro.data.model.quran.QuranVerse
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse

/**
 * Reads single verses, by surah and verse number, from the bundled Quran database for the home
 * screens' daily verse card; for the Quran reader it loads the sections with their verses and
 * keeps each verse's bookmark, highlight, note count and read state through the database's DAO.
 */
class SolneRexSettingViewModel(application: Application) : AndroidViewModel(application) {

    private val dao = QuranDatabase.getInstance(application).getSecondaryDao()

    @JvmField
    val repository = Repository(dao)

    /** The Quran database's DAO; read markers are kept through the same DAO. */
    class Repository(@JvmField val dao: QuranFragmentBinding) {
        @JvmField
        val readPointerDao: QuranFragmentBinding = dao
    }

    private val database: RoomDatabase
        get() = dao.container as RoomDatabase

    fun getVerse(surah: Int, verse: Int): QuranVerse = dao.fetchQuranVerse(surah, verse)

    fun getVerse(verseId: Int): Verse = performBlocking(database, true, false, QuranQuery(verseId, 14)) as Verse

    /**
     * The layout previews' first two pages: the verses from Al-Baqarah's first (verseId 8) up to
     * lastVerseId, in verseId order.
     */
    @Suppress("UNCHECKED_CAST")
    fun getPageVerses(lastVerseId: Int): List<Verse> =
        (performBlocking(database, true, false, QuranQuery(lastVerseId, 10)) as List<Verse>).sortedBy { it.verseId }

    /** The continuous layout's preview: verseId 8 to 148 (CursorReader 22), in verseId order. */
    @Suppress("UNCHECKED_CAST")
    fun getRemainingVerses(): List<Verse> =
        (performBlocking(database, true, false, app.dao.welverex.CursorReader(22)) as List<Verse>).sortedBy { it.verseId }

    /** The sections of the IndoPak or the other scripts' paging, each with its verses and surah. */
    @Suppress("UNCHECKED_CAST")
    fun getQuranContent(indoPak: Boolean, noPaging: Boolean): MutableList<QuranContent> =
        performBlocking(database, true, true, SectionLoader(dao, indoPak, noPaging)) as MutableList<QuranContent>

    fun updateVerses(verses: List<Verse>) {
        performBlocking(database, false, true, ConnectionActionLambda(23, dao, verses.toTypedArray()))
    }

    /** Every verse and its save, as the translation list page rewrites the verses' joined translations. */
    @Suppress("UNCHECKED_CAST")
    val verses: List<Verse>
        get() = performBlocking(database, true, false, app.dao.welverex.CursorReader(20)) as List<Verse>
    val translations: List<Verse>
        get() = verses
    fun saveVerses(context: Context?, verses: List<Verse>) = updateVerses(verses)
    fun saveVerses(verses: List<Verse>) = updateVerses(verses)
    fun saveTranslations(context: Context?, verses: List<Verse>) = updateVerses(verses)

    fun getBookmark(verseId: Int): Bookmark? = performBlocking(database, true, false, QuranQuery(verseId, 15)) as Bookmark?

    fun insertBookmark(bookmark: Bookmark) {
        performBlocking(database, false, true, ConnectionActionLambda(22, dao, bookmark))
    }

    fun addBookmark(bookmark: Bookmark) = insertBookmark(bookmark)

    fun deleteBookmark(verseId: Int) {
        performBlocking(database, false, true, QuranQuery(verseId, 8))
    }

    fun getHighlight(verseId: Int): Highlight? = performBlocking(database, true, false, QuranQuery(verseId, 16)) as Highlight?

    fun getNoteCount(verseId: Int): Int = performBlocking(database, true, false, QuranQuery(verseId, 7)) as Int
}
