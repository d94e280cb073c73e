package app.local

import android.content.Context
import com.google.gson.c_2
import rc.a_2

class SessionManager(context: Context) {

    companion object {
        private const val MOSQUE_IMAGES = "mosque_images"
    }

    /**
     * The file name must stay unchanged, or values stored earlier are no longer found.
     */
    val preferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
    val gson = c_2()

    fun getMosqueImages(): ArrayList<MosqueImageResponse>? {
        // Returns null before any parsing when nothing is stored under the key.
        val string = preferences.getString(MOSQUE_IMAGES, null) ?: return null
        val type = object : a_2<ArrayList<MosqueImageResponse>>() {}.y()
        return gson.c(string, a_2<ArrayList<MosqueImageResponse>>(type)) as ArrayList<MosqueImageResponse>
    }

    fun setMosqueIndex(mi: Int) {
        // apply() persists in the background.
        preferences.edit().putInt("mosque_index", mi).apply()
    }

}
