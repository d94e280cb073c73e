/*
 * Runs one action picked by kind against target. Kind 3 polls the system DownloadManager for a
 * font download, posts (text, percent) pairs to a shared LiveData and unpacks the finished zip
 * under the app's external downloads folder. Kinds 14 to 24 read a fragment's list position and
 * store a derived index in one of that fragment's fields. Every branch casts target first, and
 * kind 3 also casts the downloader's primary, secondary and tertiary values and the adapter's
 * target. Any other kind does nothing.
 */
package tasks

import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.FontDownloader
import app.quran.ui.MultiAdapter
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.BookmarksFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.DailyVerseFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.HighlightsFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.HizbFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.JuzFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.ManzilFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.NotesFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RubaFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RukuFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SajdaFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SurahFragment
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile

/**
 * Runs one of several actions chosen by kind. Target must be the type that kind casts it to, or a
 * ClassCastException is thrown. Kinds 3 and 14-24 are the app's; the libraries' actions merged in
 * under the other kinds (slider, colour picker, messaging, dropdown, player, ad SDK internals) stay
 * out: the served libraries run their own, and nothing in the app asks for them.
 */
class TaskRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The FontDownloader's primary must be a Context, its secondary a DownloadManager and
            // its tertiary an AppSharedPreferences whose editor is a SharedPreferences.Editor, or
            // the casts below throw on the first pass.
            3 -> (target as FontDownloader).run {
                // -1 paired with empty text tells observers that the download failed or no longer
                // exists.
                val failedProgress = -1f
                val instance = MultiAdapter.getInstance()
                // Progress goes through the MultiAdapter singleton's target, which must be a
                // MutableLiveData. postValue hands the value to the main thread, so this loop may
                // run on any thread.
                val progressData = instance.target as MutableLiveData<Any?>
                // Kept across passes, so the success branch reposts the last text shown while
                // running, now with 100.
                var progressText = ""
                // Polls the download until it finishes, fails or disappears
                while (true) {
                    val downloadManager = secondary as DownloadManager
                    val context = primary as Context
                    val preferences = tertiary as AppSharedPreferences
                    val editor = preferences.editor as SharedPreferences.Editor
                    // Each pass opens a fresh cursor filtered by the stored download ID, and the
                    // finally block closes it on every exit, including continue and break.
                    val cursor = downloadManager.query(DownloadManager.Query().setFilterById(preferences.getQuranFontDownloadId()))
                    try {
                    // No row means the download manager does not know this ID, for example after
                    // the download was removed. That case is handled like a failure and the stored
                    // ID is reset to -1.
                    if (!cursor.moveToFirst()) {
                        progressData.postValue(Pair("", failedProgress))
                        editor.putLong("quran_font_download_id", -1L).apply()
                        break
                    }
                    // Statuses other than running, successful and failed, such as pending or
                    // paused, fall to the empty else, and the loop queries again.
                    when (cursor.getInt(cursor.getColumnIndex("status"))) {
                        DownloadManager.STATUS_RUNNING -> {
                            // Sizes are in KB. total_size is -1 while the size is unknown, which
                            // gives a negative value, so continue skips posting and polls again.
                            val size = cursor.getLong(cursor.getColumnIndex("total_size")) / 1024f
                            if (size < 0) continue
                            val soFar = cursor.getLong(cursor.getColumnIndex("bytes_so_far")) / 1024f
                            // Percent of bytes received: 512 KB of 2048 KB gives 25.
                            val progress = (soFar * 100) / size
                            // Below 1024 KB the received amount shows in KB with two decimals,
                            // otherwise in MB with one. 512 of 2048 KB gives "(512.00 KB / 2.0
                            // MB)", and 3072 of 10240 KB gives "(3.0 MB / 10.0 MB)".
                            progressText = if (soFar < 1024) "(" + "%.2f".format(soFar) + " KB / " +
                                    "%.1f".format(size / 1024.0) + " MB)" else
                                "(" + "%.1f".format(soFar / 1024) + " MB / " + "%.1f".format(size / 1024.0) + " MB)"
                            progressData.postValue(Pair(progressText, progress))
                        }
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            // The archive is expected at this fixed name in the app's external
                            // downloads folder. getExternalFilesDir returns null when that storage
                            // is unavailable, and !! then throws.
                            val zipFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
                                .path + "/mushafalmadinah_604_fonts.zip")
                            // Unpacks next to the archive, into a folder named after the part of
                            // the file name before the first dot.
                            val destDirectory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path + "/" +
                                    "mushafalmadinah_604_fonts.zip".split(".")[0]
                            val dir = File(destDirectory)
                            if (!dir.exists()) { dir.mkdirs() }
                            // use closes the zip and each entry's stream even when a copy throws.
                            ZipFile(zipFile).use { zip -> zip.entries().asSequence().forEach { entry ->
                                zip.getInputStream(entry).use { input ->
                                    val newFile = "$destDirectory${File.separator}${entry.name}"
                                    // Skip entries that would be written outside the target directory
                                    if (!File(newFile).canonicalPath.startsWith(dir.canonicalPath + File.separator)) return@use
                                    // File entries are copied in 4096-byte chunks.
                                    // FileOutputStream truncates any existing file, so a repeated
                                    // unpack overwrites earlier output.
                                    if (!entry.isDirectory) {
                                        val output = BufferedOutputStream(FileOutputStream(newFile))
                                        var read: Int; val buffer = ByteArray(4096)
                                        while (input.read(buffer).also { read = it } != -1) { output.write(buffer, 0, read) }
                                        output.close()
                                    } else { File(newFile).mkdir() }
                                }
                            } }; if (zipFile.exists()) zipFile.delete()
                            // Only after unpacking and deleting the archive is the stored ID
                            // cleared and 100 posted, so observers see completion once the files
                            // exist.
                            editor.putLong("quran_font_download_id", -1L).apply()
                            progressData.postValue(Pair(progressText, 100f))
                            break
                        }
                        // A failed download is reported like a missing one: failure progress, and
                        // the stored ID is reset to -1.
                        DownloadManager.STATUS_FAILED -> {
                            progressData.postValue(Pair("", failedProgress))
                            editor.putLong("quran_font_download_id", -1L).apply(); break }
                        else -> {}
                    } } finally { cursor.close() } }
            }
            // Kinds 14 to 24 share this computation and differ only in which list view they read
            // and which field receives the result. binding!! throws if the fragment's binding is
            // null, and every branch throws if the layout manager is null or not a
            // LinearLayoutManager.
            14 -> (target as BookmarksFragment).let { it.run rv@{
                // The threshold for the scroll-up button is the last visible index plus half of it: 10 gives 15. With
                // nothing visible, -1 + (-1 / 2 = 0) keeps -1.
                val idx = (binding!!.recyclerList.layoutManager as LinearLayoutManager).run { findLastVisibleItemPosition() +
                        findLastVisibleItemPosition().div(2) }; count = idx
            } }
            // Same threshold, stored in verseIndex. Here binding is read without !!.
            15 -> (target as DailyVerseFragment).let { it.run rv@{
                val idx = (binding.rvData.layoutManager as LinearLayoutManager).run { findLastVisibleItemPosition() +
                        findLastVisibleItemPosition().div(2) }; verseIndex = idx
            } }
            16 -> (target as HighlightsFragment).let { it.run rv@{
                val idx = (binding!!.recyclerList.layoutManager as LinearLayoutManager).run { findLastVisibleItemPosition() +
                        findLastVisibleItemPosition().div(2) }; count = idx
            } }
            17 -> (target as HizbFragment).let { it.run rv@{
                // The binding's recyclerView is cast to RecyclerView before its layout manager is
                // read, so it must be one.
                val idx = ((it.binding.recyclerView as RecyclerView).layoutManager as LinearLayoutManager).run {
                    findLastVisibleItemPosition() + findLastVisibleItemPosition().div(2) }; verseIndex =
                    idx
            } }
            // The result goes to currentJuz.
            18 -> (target as JuzFragment).let { it.run rv@{
                val idx = ((binding.recyclerView as RecyclerView).layoutManager as LinearLayoutManager).run {
                    findLastVisibleItemPosition() + findLastVisibleItemPosition().div(2) }; currentJuz =
                    idx
            } }
            // The result goes to currentManzil.
            19 -> (target as ManzilFragment).let { it.run rv@{
                val idx = ((binding.recyclerView as RecyclerView).layoutManager as LinearLayoutManager).run {
                    findLastVisibleItemPosition() + findLastVisibleItemPosition().div(2) }; currentManzil =
                    idx
            } }
            // Same as kind 14, with the result written to count.
            20 -> (target as NotesFragment).let { it.run rv@{
                val idx = (binding!!.recyclerList.layoutManager as LinearLayoutManager).run { findLastVisibleItemPosition() +
                        findLastVisibleItemPosition().div(2) }; count = idx
            } }
            // Kinds 21, 22 and 23 all write to selectedIndex in their own fragment.
            21 -> (target as RubaFragment).let { it.run rv@{
                val idx = ((binding.recyclerView as RecyclerView).layoutManager as LinearLayoutManager).run {
                    findLastVisibleItemPosition() + findLastVisibleItemPosition().div(2) }; selectedIndex =
                    idx
            } }
            22 -> (target as RukuFragment).let { it.run rv@{
                val idx = ((binding.recyclerView as RecyclerView).layoutManager as LinearLayoutManager).run {
                    findLastVisibleItemPosition() + findLastVisibleItemPosition().div(2) }; selectedIndex =
                    idx
            } }
            23 -> (target as SajdaFragment).let { it.run rv@{
                val idx = ((it.binding.recyclerView as RecyclerView).layoutManager as LinearLayoutManager).run {
                    findLastVisibleItemPosition() + findLastVisibleItemPosition().div(2) }; selectedIndex =
                    idx
            } }
            // The result goes to currentSurah. A kind outside these branches matches nothing, and
            // run returns without effect.
            24 -> (target as SurahFragment).let { it.run rv@{
                val idx = ((binding.recyclerView as RecyclerView).layoutManager as LinearLayoutManager).run {
                    findLastVisibleItemPosition() + findLastVisibleItemPosition().div(2) }; currentSurah =
                    idx
            } }
        }
    }
}
