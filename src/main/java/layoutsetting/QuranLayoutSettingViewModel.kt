package layoutsetting

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.dao.welverex.CursorReader
import app.dispatch.ConnectionActionLambda
import com.selsavel.android.muslimandquranpro.data.db.quran.QuranDatabase
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse

/**
 * Every verse of the Quran database, as the translation settings page rewrites their joined
 * translations when a translation is removed, and the save of the rewritten verses.
 */
class QuranLayoutSettingViewModel(application: Application) : AndroidViewModel(application) {

    private val dao = QuranDatabase.getInstance(application).getSecondaryDao()

    private val database: RoomDatabase
        get() = dao.container as RoomDatabase

    /** Read on each access, so it reflects the last save. */
    @Suppress("UNCHECKED_CAST")
    val verses: List<Verse>
        get() = performBlocking(database, true, false, CursorReader(20)) as List<Verse>

    fun saveVerses(context: Context?, verses: List<Verse>) {
        performBlocking(database, false, true, ConnectionActionLambda(23, dao, verses.toTypedArray()))
    }
}
