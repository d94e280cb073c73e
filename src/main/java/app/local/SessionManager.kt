/*
 * Keeps values in a private SharedPreferences store: an int list that is saved as JSON and read
 * back with Gson, and a plain int index.
 */
package app.local

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SessionManager(context: Context) {

    companion object {
        private const val MOSQUE_IMAGES = "mosque_images"
    }

    val preferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
    val gson = Gson()

    fun getMosqueImages(): ArrayList<Int>? {
        // A missing key returns null before Gson parses anything.
        val string = preferences.getString(MOSQUE_IMAGES, null) ?: return null
        val type = object : TypeToken<ArrayList<Int>>() {}.type
        return gson.fromJson(string, type)
    }

    fun setMosqueIndex(mi: Int) {
        preferences.edit().putInt("mosque_index", mi).apply()
    }

}
