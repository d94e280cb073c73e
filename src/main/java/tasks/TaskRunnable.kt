package tasks

import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import android.util.Log
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.z_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.m_2
import app.media.FontDownloader
import app.quran.ui.MultiAdapter
import audio.PlayerStateReceiver
import rollout.CacheEntry
import rollout.CacheStore
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputLayout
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
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar
import com.vungle.ads.internal.session.UnclosedAdDetector
import dispatch.Dispatcher
import dropdown.DropdownHelper
import dropdown.PopupToggler
import media.CounterHolder
import media.RequestHandler
import media.ScopeHolder
import messaging.MessagingIntentService
import messaging.PreferencesQueue
import app.dao.welverex.TaggedHolder
import request.CacheRequest
import video.VideoSurfaceHolder
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.ZipFile

/**
 * Runs one of several actions chosen by kind. Target must be the type that kind casts it to, or a
 * ClassCastException is thrown; any kind not listed is treated as a MaterialButton.
 */
class TaskRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as Slider).run { setActiveThumbIndex(-1); invalidate() }
            1 -> (target as PreferencesQueue).run {
                // Holding the queue lock keeps items from changing mid-join, so the stored string
                // is one consistent snapshot. Every item, the last included, is followed by the
                // separator: "a", "b" with "," store "a,b,".
                synchronized(internalQueue as ArrayDeque<*>) {
                    (sharedPreferences as SharedPreferences).edit().putString(queueName as String, buildString {
                        for (item in internalQueue as ArrayDeque<String>) { append(item); append(itemSeparator as String) }
                    }).commit()
                }
            }
            2 -> (target as MessagingIntentService).run {
                // trySetResult does not throw if the result is already set, so this timeout path
                // cannot fail when destroy has already finished.
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + intent.action + " finishing."
                ); fallbackToSuperOnDestroyCalled.trySetResult(null)
            }
            3 -> (target as FontDownloader).run {
                val failedProgress = -1f
                val instance = MultiAdapter.getInstance()
                val progressData = instance.target as MutableLiveData<Any?>
                var progressText = ""
                // Polls the download until it finishes, fails or disappears
                while (true) {
                    val downloadManager = secondary as DownloadManager
                    val context = primary as Context
                    val preferences = tertiary as AppSharedPreferences
                    val editor = preferences.editor as SharedPreferences.Editor
                    val cursor = downloadManager.query(DownloadManager.Query().setFilterById(preferences.quranFontDownloadId))
                    // The download row is gone, so failure (-1) is reported and the stored id is
                    // reset to -1 so it is not polled again.
                    if (!cursor.moveToFirst()) {
                        progressData.postValue(Pair("", failedProgress))
                        editor.putLong("quran_font_download_id", -1L).apply()
                        break
                    }
                    when (cursor.getInt(cursor.getColumnIndex("status"))) {
                        DownloadManager.STATUS_RUNNING -> {
                            // Sizes are in KB. Total size is -1 while unknown, so the result is
                            // negative and the pass is retried.
                            val size = cursor.getLong(cursor.getColumnIndex("total_size")) / 1024f
                            if (size < 0) continue
                            val soFar = cursor.getLong(cursor.getColumnIndex("bytes_so_far")) / 1024f
                            // With 5,242,880 bytes total and 524,288 so far, size is 5120 KB,
                            // soFar 512 KB, progress 10 and the text "(512.00 KB / 5.0 MB)". At
                            // 2048 KB so far it reads "(2.0 MB / 5.0 MB)".
                            val progress = (soFar * 100) / size
                            progressText = if (soFar < 1024) "(" + "%.2f".format(soFar) + " KB / " +
                                    "%.1f".format(size / 1024.0) + " MB)" else
                                "(" + "%.1f".format(soFar / 1024) + " MB / " + "%.1f".format(size / 1024.0) + " MB)"
                            progressData.postValue(Pair(progressText, progress))
                        }
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            val zipFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
                                .path + "/mushafalmadinah_604_fonts.zip")
                            // The archive is unpacked into a folder named after everything before
                            // the first dot in its file name.
                            val destDirectory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path + "/" +
                                    "mushafalmadinah_604_fonts.zip".split(".")[0]
                            val dir = File(destDirectory)
                            if (!dir.exists()) { dir.mkdirs() }
                            ZipFile(zipFile).use { zip -> zip.entries().asSequence().forEach { entry ->
                                zip.getInputStream(entry).use { input ->
                                    val newFile = "$destDirectory${File.separator}${entry.name}"
                                    // Skip entries that would be written outside the target directory
                                    if (!File(newFile).canonicalPath.startsWith(dir.canonicalPath + File.separator)) return@use
                                    if (!entry.isDirectory) {
                                        val output = BufferedOutputStream(FileOutputStream(newFile))
                                        var read: Int; val buffer = ByteArray(4096)
                                        while (input.read(buffer).also { read = it } != -1) { output.write(buffer, 0, read) }
                                        output.close()
                                    } else { File(newFile).mkdir() }
                                }
                            } }; if (zipFile.exists()) zipFile.delete()
                            editor.putLong("quran_font_download_id", -1L).apply()
                            // Completion reuses the last progress text and forces 100.
                            progressData.postValue(Pair(progressText, 100f))
                            break
                        }
                        DownloadManager.STATUS_FAILED -> {
                            // Failure is reported as -1, the same as a vanished row.
                            progressData.postValue(Pair("", failedProgress))
                            editor.putLong("quran_font_download_id", -1L).apply(); break }
                        else -> {}
                    } }
            }
            4 -> (target as ColorPickerView).run { a(color); e(c) }
            5 -> Dispatcher.dispatch(target as Dispatcher)
            6 -> (target as ScopeHolder).scope.cancel()
            7 -> (target as CounterHolder).onPreAdEndCalled--
            8 -> RequestHandler.process(target as RequestHandler)
            9 -> (target as PopupToggler).toggle(true)
            10 -> (target as DropdownHelper).run {
                // The popup state is read once, so the icon and the stored flag always agree.
                val popupShowing = autoCompleteView.isPopupShowing
                setIconChecked(popupShowing); popupWasShowing = popupShowing
            }
            11 -> (target as TextInputLayout).e.requestLayout()
            12 -> (target as m_2).run f2@{
                var map: Map<String, Any>? = null
                (c as AtomicReference<Any?>).set(null)
                synchronized(this) {
                    val markable = b as AtomicMarkableReference<CacheEntry>
                    // Values are copied only when marked. The mark is then cleared and the entry
                    // kept, so a later change must mark it again before it is saved.
                    if (markable.isMarked) {
                        val entry = markable.reference as CacheEntry
                        // The copy is taken under the entry's lock so writers cannot change values
                        // during the copy.
                        synchronized(entry) { map = Collections.unmodifiableMap(HashMap(entry.values)) }
                        markable.set(markable.reference, false)
                    }
                }
                // The save runs outside both locks and is skipped when nothing was marked.
                map?.let { values ->
                    (d as CacheRequest).run { (store as CacheStore).save(id as String, values, this@f2.a) }
                }
            }
            13 -> (target as VideoSurfaceHolder).run {
                val currentSurface = surface
                // Listeners are told the surface is gone only if one existed.
                if (currentSurface != null) {
                    for (listener in videoSurfaceListeners as CopyOnWriteArrayList<z_2>) { listener.a.i0(null) }
                }
                surfaceTexture?.release(); currentSurface?.release()
                // Fields are nulled after release, so a second run releases nothing.
                surfaceTexture = null; surface = null
            }
            14 -> (target as BookmarksFragment).let { it.run rv@{
                // The threshold for the scroll-up button is the last visible index plus half of it: 10 gives 15. With
                // nothing visible, -1 + (-1 / 2 = 0) keeps -1.
                val idx = (binding.recyclerView.layoutManager as LinearLayoutManager).run { findLastVisibleItemPosition() +
                        findLastVisibleItemPosition().div(2) }; count = idx
            } }
            15 -> (target as DailyVerseFragment).let { it.run rv@{
                val idx = (binding.recyclerView.layoutManager as LinearLayoutManager).run { findLastVisibleItemPosition() +
                        findLastVisibleItemPosition().div(2) }; verseIndex = idx
            } }
            16 -> (target as HighlightsFragment).let { it.run rv@{
                val idx = (binding.recyclerView.layoutManager as LinearLayoutManager).run { findLastVisibleItemPosition() +
                        findLastVisibleItemPosition().div(2) }; count = idx
            } }
            17 -> (target as HizbFragment).let { it.run rv@{
                val idx = ((it.binding.recyclerView as RecyclerView).layoutManager as LinearLayoutManager).run {
                    findLastVisibleItemPosition() + findLastVisibleItemPosition().div(2) }; verseIndex =
                    idx
            } }
            18 -> (target as JuzFragment).let { it.run rv@{
                val idx = ((binding.recyclerView as RecyclerView).layoutManager as LinearLayoutManager).run {
                    findLastVisibleItemPosition() + findLastVisibleItemPosition().div(2) }; currentJuz =
                    idx
            } }
            19 -> (target as ManzilFragment).let { it.run rv@{
                val idx = ((binding.recyclerView as RecyclerView).layoutManager as LinearLayoutManager).run {
                    findLastVisibleItemPosition() + findLastVisibleItemPosition().div(2) }; currentManzil =
                    idx
            } }
            20 -> (target as NotesFragment).let { it.run rv@{
                val idx = (binding.recyclerView.layoutManager as LinearLayoutManager).run { findLastVisibleItemPosition() +
                        findLastVisibleItemPosition().div(2) }; count = idx
            } }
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
            24 -> (target as SurahFragment).let { it.run rv@{
                val idx = ((binding.recyclerView as RecyclerView).layoutManager as LinearLayoutManager).run {
                    findLastVisibleItemPosition() + findLastVisibleItemPosition().div(2) }; currentSurah =
                    idx
            } }
            25 -> (target as BrightnessSlideBar).let {
                if (!it.l) {
                    // This is the rightmost selector position and the default when nothing is
                    // saved.
                    val value = it.width - it.j.width
                    if (it.preferenceName != null) {
                        val prefsHolder = TaggedHolder.getPrefsHolder(it.context)
                        val preferenceName = it.preferenceName
                        val savedPosition = (prefsHolder.payload as SharedPreferences).getInt("${preferenceName}_SLIDER_BRIGHTNESS", value)
                        // A saved position is offset by half the selector size.
                        it.g(it.selectorSize / 2 + savedPosition)
                    } else { it.j.x = value.toFloat() }
                }
            }
            26 -> UnclosedAdDetector.c(target as UnclosedAdDetector)
            27 -> (target as m_2).run {
                (b as Context).unregisterReceiver(c as PlayerStateReceiver)
            }
            28 -> (target as PlayerStateReceiver).run {
                // The player is only changed while the receiver is registered.
                if (controller.receiverRegistered) { listener.player.o0(3, false) }
            }
            else -> MaterialButton.a(target as MaterialButton)
        }
    }
}
