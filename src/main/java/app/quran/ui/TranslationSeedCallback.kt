/*
 * Room callback that, when a destructive migration rebuilds the database, rewrites the stored
 * Quran settings so the translation list holds one predefined Urdu translation, then saves them
 * back to shared preferences.
 */
package app.quran.ui

import android.content.Context

import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences

import java.util.ArrayList

class TranslationSeedCallback(@JvmField val context: Context) : androidx.room.RoomDatabase.Callback() {

    /**
     * Reads the saved settings, replaces only the translation list and writes the whole settings
     * object back, so other settings keep their stored values.
     */
    override fun onDestructiveMigration(connection: androidx.sqlite.SQLiteConnection) {
        val prefs = AppSharedPreferences(context, 0)
        val settings = prefs.getQuranSettings()

        settings.translationText.apply {
            this.isDisplay = this.isDisplay
            val predefinedList = ArrayList<SettingsModel.TranslationText.Translation>().apply {
                add(SettingsModel.TranslationText.Translation(
                    1000,
                    0,
                    "Sheikh-ul-Hind Maulana Mahmood Hasan",
                    "اردو",
                    "Urdu"
                ))
            }
            // Any translations saved before are dropped, not merged.
            this.translationList = predefinedList
            this.font = this.font
        }

        settings.translationText = settings.translationText
        prefs.setQuranSettings(settings)
    }
}
