/*
 * Reads the verse numbers from the launching intent and looks the verse up in the Quran database.
 * It then shows the verse in an alert dialog. The activity finishes itself whenever the dialog
 * goes away, whether through either button or a back press, so it never lingers behind the dialog.
 */
package com.selsavel.android.muslimandquranpro

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.selsavel.android.muslimandquranpro.data.db.quran.QuranDatabase
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity

/**
 * Shows the daily verse over the running app: its Arabic text and translation, with a button that
 * opens it in the Quran reader.
 */
class DailyVerseDialog : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both numbers default to -1 when the extra is absent. They are passed on unchanged to the
        // database lookup and to the reader's intent.
        val verseNo = intent.getIntExtra("verseNo", -1)
        val surahNo = intent.getIntExtra("surahNo", -1)
        val verse = QuranDatabase.getInstance(this).getSecondaryDao().findVerse(surahNo, verseNo)
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.verse_of_the_day) + " " + surahNo + ":" + verseNo)
            .setMessage(verse.uthmanic + "\n\n" + verse.translation)
            .setPositiveButton(R.string.ok) { _, _ ->
                startActivity(
                    Intent(this, QuranActivity::class.java)
                        .putExtra("verseNo", verseNo).putExtra("surahNo", surahNo)
                )
            }
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener { finish() }
            .show()
    }
}
