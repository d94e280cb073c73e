package mosques

import android.content.Context
import audio.AudioFileUtils
import com.selsavel.android.muslimandquranpro.ui.home.LocationData

/** The mosques of the home screens' top card, looked up by id in the metadata asset. */
object MosqueCatalog {
    @JvmStatic
    fun fromCode(context: Context, id: Int): LocationData = AudioFileUtils.getLocationData(context, id)
}
