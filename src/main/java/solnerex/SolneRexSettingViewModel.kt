package solnerex

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.selsavel.android.muslimandquranpro.data.db.quran.QuranDatabase
import com.selsavel.android.muslimandquranpro.data.model.quran.QuranVerse

/**
 * Reads single verses, by surah and verse number, from the bundled Quran database for the home
 * screens' daily verse card.
 */
class SolneRexSettingViewModel(application: Application) : AndroidViewModel(application) {

    private val dao = QuranDatabase.getInstance(application).getSecondaryDao()

    fun getVerse(surah: Int, verse: Int): QuranVerse = dao.fetchQuranVerse(surah, verse)
}
