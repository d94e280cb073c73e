/*
 * Routes the result of a network download to the screen that asked for it, choosing the branch by
 * the integer kind given at construction. Kinds 0 to 2 hand a response body to
 * AudioFileUtils.saveDownloadedFile along with the location's calculation method. Kinds 3 to 11
 * and 13 to 23 save an audio body under its URL, reset a per-screen field, look up the local path
 * and start playback; when the body is null they stop or reset playback and show the error dialog
 * instead. Kind 12 copies a video body into the cache directory itself and plays it, and every
 * other kind parses a JSON reply with a status and predictions into the location sheet's search
 * results. Each branch casts target and payload, so the kind must match the screen type and
 * payload type that branch expects. The private extensions at the end expose some screens'
 * adapters and playback methods under the names the branches call.
 */
package com.selsavel.android.muslimandquranpro.ui.home

import core.HomeUtils
import app.alphabet.LetterSection
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson1.Elements
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationBottomSheet
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedCombinedLettersActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedFathaActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedFathaPracticeActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedHarakaatActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedHuroofLeenActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedHuroofMuqattaatActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedIntroBottomSheet
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedLettersInGroupActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedMakharijActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedMakharijMoreSheet
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedPracticeFromQuranActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedPunctuationMarksActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedRuleOfTanweenActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedShortFormActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedShortFormPracticeActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedSingleLettersActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedSingleLettersPracticeActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedSubIntroBottomSheet
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedSukoonActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedSukoonPracticeActivity
import letters.TajweedLetterItem
import app.model.lesson.AllElements
import app.model.lesson.AudioItem
import content.model.Element
import hd.CityItem
import okhttp3.ResponseBody
import lessons.LessonElement
import lesson.LessonElements
import storage.AudioFileUtils
import app.model.AllElements as TanweenElements
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import org.json.JSONException
import org.json.JSONObject

/**
 * Receives a downloaded response; [kind] selects which screen ([target]) handles it
 * and [payload] carries the item the download was made for.
 */
class AudioDownloadCallback(
    val kind: Int,
    val target: Any,
    val payload: Any
) : Observer<Any?> {
    /**
     * Runs once per emitted value, with o being the response body or null. A null value is the
     * failure signal for every kind. Kinds 0 to 2 then do nothing, the audio kinds stop or reset
     * playback and show the error dialog, and kind 12 and the default branch only show the dialog.
     * Any kind outside 0 to 23, negative ones included, falls to the else branch.
     */
    override fun onChanged(value: Any?) {
        val o = value
        // The branch is chosen by the constructor's kind, not by the value, so one instance
        // handles every response it receives the same way.
        when (kind) {
            // Kinds 0, 1 and 2 differ only in the screen type. The body is saved with the
            // payload's calculationMethod, and a null body is ignored without any message or state
            // change.
            0 -> {
                // Each cast throws ClassCastException if the kind was paired with a different
                // screen or payload type at construction.
                val activity = target as Home1Activity
                val data = payload as LocationData
                // A nullable cast succeeds on null, so the null check that follows is what
                // separates a received body from a failed request.
                val body = o as ResponseBody?
                if (o != null) {
                    AudioFileUtils.saveDownloadedFile(activity, body, data.calculationMethod)
                }
            }

            1 -> {
                val activity = target as Home2Activity
                val data = payload as LocationData
                val body = o as ResponseBody?
                if (o != null) {
                    AudioFileUtils.saveDownloadedFile(activity, body, data.calculationMethod)
                }
            }

            2 -> {
                val activity = target as Home4Activity
                val data = payload as LocationData
                val body = o as ResponseBody?
                if (o != null) {
                    AudioFileUtils.saveDownloadedFile(activity, body, data.calculationMethod)
                }
            }

            // Only the first letter of the section is used. Its audio URL keys both the save and
            // the path lookup, so section.letters must not be empty or get(0) throws. The whole
            // section, not that letter, is then passed to playAudio.
            3 -> {
                val activity = target as TajweedCombinedLettersActivity
                val section = payload as LetterSection
                val audioResponse = o as ResponseBody?
                val audioUrl: String
                val audioPath: String
                if (o != null) {
                    audioUrl = section.letters.get(0).audio
                    AudioFileUtils.saveDownloadedAudio(
                        activity,
                        audioResponse,
                        audioUrl
                    )
                    // The field is reset after the save and before the path lookup, and the list
                    // is redrawn so each row is bound again with it empty before playback starts.
                    activity.adapter.selectedAudio = ""
                    activity.adapter.notifyDataSetChanged()
                    audioPath = AudioFileUtils.getLocalAudioPath(
                        activity.applicationContext, section.letters.get(0)
                            .audio
                    )
                    // Playback is the last step of the success path and receives the path returned
                    // for the same URL that was just saved.
                    activity.playAudio(section, audioPath)
                } else {
                    // Failure path: playback is stopped with true first, then the shared error
                    // string is shown with a null anchor view.
                    activity.stopPlayback(true)
                    val message = activity.getString(R.string.error_message)
                    HomeUtils.showDialogAlert(activity, message, null)
                }
            }

            // Same sequence as kind 3 but for a single AudioItem: the item's own audio URL keys
            // the save and the lookup, and startPlayback receives the item.
            4 -> {
                val activity = target as TajweedFathaActivity
                val item = payload as AudioItem
                val audioResponse = o as ResponseBody?
                val audioUrl: String
                val audioPath: String
                if (o != null) {
                    audioUrl = item.audio
                    AudioFileUtils.saveDownloadedAudio(
                        activity,
                        audioResponse,
                        audioUrl
                    )
                    activity.adapter.loadingAudio = ""
                    activity.adapter.notifyDataSetChanged()
                    audioPath = AudioFileUtils.getLocalAudioPath(
                        activity.applicationContext, item.audio
                    )
                    activity.startPlayback(item, audioPath)
                } else {
                    activity.resetPlayback(true)
                    val message = activity.getString(R.string.error_message)
                    HomeUtils.showDialogAlert(activity, message, null)
                }
            }

            // Unlike kinds 3 and 4, the adapter is reset through setLoadingAudio, and this branch
            // issues no notifyDataSetChanged call.
            5 -> {
                val activity = target as TajweedFathaPracticeActivity
                val item = payload as AudioItem
                val audioResponse = o as ResponseBody?
                val audioUrl: String
                val localPath: String
                if (o != null) {
                    audioUrl = item.audio
                    AudioFileUtils.saveDownloadedAudio(
                        activity,
                        audioResponse,
                        audioUrl
                    )
                    activity.adapter.setLoadingAudio("")
                    localPath = AudioFileUtils.getLocalAudioPath(
                        activity.applicationContext, item.audio
                    )
                    activity.playAudio(item, localPath)
                } else {
                    activity.stopPlayback(true)
                    val message = activity.getString(R.string.error_message)
                    HomeUtils.showDialogAlert(activity, message, null)
                }
            }

            // Payload is the lesson AllElements. The adapter field cleared is selectedAudioUrl,
            // and failure calls resetPlayer(true) rather than stopPlayback.
            6 -> {
                val activity = target as TajweedHarakaatActivity
                val item = payload as AllElements
                val audioResponse = o as ResponseBody?
                val audioUrl: String
                val localAudioPath: String
                if (o != null) {
                    audioUrl = item.audio
                    AudioFileUtils.saveDownloadedAudio(
                        activity,
                        audioResponse,
                        audioUrl
                    )
                    activity.adapter.selectedAudioUrl = ""
                    activity.adapter.notifyDataSetChanged()
                    localAudioPath = AudioFileUtils.getLocalAudioPath(
                        activity.applicationContext, item.audio
                    )
                    activity.playAudio(item, localAudioPath)
                } else {
                    activity.resetPlayer(true)
                    val message = activity.getString(R.string.error_message)
                    HomeUtils.showDialogAlert(activity, message, null)
                }
            }

            // Same payload type as kind 6, but the cleared field is loadingAudio and failure uses
            // stopPlayback(true).
            7 -> {
                val activity = target as TajweedHuroofLeenActivity
                val item = payload as AllElements
                val audioResponse = o as ResponseBody?
                val audioUrl: String
                val itemAudioPath: String
                if (o != null) {
                    audioUrl = item.audio
                    AudioFileUtils.saveDownloadedAudio(
                        activity,
                        audioResponse,
                        audioUrl
                    )
                    activity.adapter.loadingAudio = ""
                    activity.adapter.notifyDataSetChanged()
                    itemAudioPath = AudioFileUtils.getLocalAudioPath(
                        activity.applicationContext, item.audio
                    )
                    activity.playAudio(item, itemAudioPath)
                } else {
                    activity.stopPlayback(true)
                    val message = activity.getString(R.string.error_message)
                    HomeUtils.showDialogAlert(activity, message, null)
                }
            }

            // AudioItem payload. The cleared adapter field is auxData, and failure resets with
            // resetPlayback(true).
            8 -> {
                val activity = target as TajweedHuroofMuqattaatActivity
                val item = payload as AudioItem
                val audioResponse = o as ResponseBody?
                val itemAudioUrl: String
                val itemLocalPath: String
                if (o != null) {
                    itemAudioUrl = item.audio
                    AudioFileUtils.saveDownloadedAudio(
                        activity,
                        audioResponse,
                        itemAudioUrl
                    )
                    activity.adapter.auxData = ""
                    activity.adapter.notifyDataSetChanged()
                    itemLocalPath = AudioFileUtils.getLocalAudioPath(
                        activity.applicationContext, item.audio
                    )
                    activity.playAudio(item, itemLocalPath)
                } else {
                    activity.resetPlayback(true)
                    val message = activity.getString(R.string.error_message)
                    HomeUtils.showDialogAlert(activity, message, null)
                }
            }

            // The bottom-sheet kinds 9, 13 and 21 take the audio URL itself as payload. They use
            // the sheet's attachedContext for the save and the lookup instead of an activity.
            9 -> {
                val binding = target as TajweedIntroBottomSheet
                val audioUrl = payload as String
                val audioResponse = o as ResponseBody?
                val localPath: String
                if (o != null) {
                    AudioFileUtils.saveDownloadedAudio(
                        binding.attachedContext,
                        audioResponse,
                        audioUrl
                    )
                    // The flag is lowered after the save and before playAudio, and the sheet then
                    // plays from the local path.
                    binding.isAudioPending = false
                    localPath = AudioFileUtils.getLocalAudioPath(
                        binding.attachedContext,
                        audioUrl
                    )
                    binding.playAudio(localPath)
                } else {
                    binding.stopPlayback(true)
                    val message = binding.getString(R.string.error_message)
                    // The safe call yields a null root when the sheet's binding is null, and that
                    // null is passed on to the dialog. Otherwise the root comes from the rootView
                    // extension at the end.
                    val root = binding.binding?.rootView
                    HomeUtils.showDialogAlert(binding.attachedContext, message, root)
                }
            }

            // Payload is a TajweedLetterItem. The cleared field is playingAudio, and playback goes
            // through playAudioFile with the item and the local path.
            10 -> {
                val activity = target as TajweedLettersInGroupActivity
                val letterItem = payload as TajweedLetterItem
                val audioResponse = o as ResponseBody?
                val audioPath: String
                val localPath: String
                if (o != null) {
                    audioPath = letterItem.audio
                    AudioFileUtils.saveDownloadedAudio(
                        activity,
                        audioResponse,
                        audioPath
                    )
                    activity.adapter.playingAudio = ""
                    activity.adapter.notifyDataSetChanged()
                    localPath = AudioFileUtils.getLocalAudioPath(
                        activity.applicationContext, letterItem.audio
                    )
                    activity.playAudioFile(letterItem, localPath)
                } else {
                    activity.stopPlayback(true)
                    val message = activity.getString(R.string.error_message)
                    HomeUtils.showDialogAlert(activity, message, null)
                }
            }

            // Unlike the other audio kinds, no adapter is touched: the screen's currentVideo is
            // cleared and the list is not redrawn. Failure calls resetAudio() with no argument.
            11 -> {
                val activity = target as TajweedMakharijActivity
                val item = payload as Elements
                val audioResponse = o as ResponseBody?
                val audioUrl: String
                val localAudioPath: String
                if (o != null) {
                    audioUrl = item.audio
                    AudioFileUtils.saveDownloadedAudio(
                        activity,
                        audioResponse,
                        audioUrl
                    )
                    activity.currentVideo = ""
                    localAudioPath = AudioFileUtils.getLocalAudioPath(
                        activity.applicationContext, item.audio
                    )
                    activity.playAudio(item, localAudioPath)
                } else {
                    activity.resetAudio()
                    val message = activity.getString(R.string.error_message)
                    HomeUtils.showDialogAlert(activity, message, null)
                }
            }

            // Second branch for the same screen as kind 11, for video. The payload is the file
            // name, and this branch writes the body to cacheDir/video/tajweed/<name> itself rather
            // than through AudioFileUtils. A null body only shows the error dialog and, unlike
            // kind 11, does not reset audio.
            12 -> {
                val activity = target as TajweedMakharijActivity
                val videoName = payload as String
                val videoResponse = o as ResponseBody?
                val localVideoPath: String
                val targetDir: File
                if (o != null) {
                    // Copy the downloaded video into the cache; a write failure drops the partial
                    // file and shows the error dialog
                    var input: InputStream? = null
                    var output: OutputStream? = null
                    try {
                        // mkdirs creates any missing parent folders too. Its boolean result is not
                        // checked, so a folder that could not be made surfaces as an IOException
                        // when the output stream is opened.
                        targetDir = File(activity.cacheDir.toString() + "/video/tajweed")
                        if (!targetDir.exists()) {
                            targetDir.mkdirs()
                        }
                        // An existing file with the same name is overwritten, since
                        // FileOutputStream opens it for writing without append.
                        val targetFile = File(
                            activity.cacheDir.toString() + "/video/tajweed/" + videoName
                        )
                        try {
                            // Copies in 4096-byte chunks. read returns how many bytes it filled,
                            // which can be fewer than 4096, and only that many are written; -1
                            // marks the end. For example, a 10000-byte body read in full chunks is
                            // written as 4096, 4096 and 1808 bytes.
                            val buffer = ByteArray(4096)
                            videoResponse!!.contentLength()
                            input = videoResponse.byteStream()
                            output = FileOutputStream(targetFile)
                            while (true) {
                                val bytesRead = input!!.read(buffer)
                                if (bytesRead == -1) break
                                output.write(buffer, 0, bytesRead)
                            }
                            output.flush()
                        } catch (ex: IOException) {
                            throw ex
                        } finally {
                            // Both streams are closed whether the copy finished or threw. An
                            // IOException thrown by close also reaches the outer catch.
                            if (input != null) {
                                input.close()
                            }
                            if (output != null) {
                                output.close()
                            }
                        }
                    } catch (ex: IOException) {
                        // The outer catch deletes whatever was written, so no partial file stays
                        // under that name. It returns before playback is attempted.
                        File(activity.cacheDir.toString() + "/video/tajweed/" + videoName).delete()
                        val message = activity.getString(R.string.error_message)
                        HomeUtils.showDialogAlert(activity, message, null)
                        return
                    }
                    // Playback starts only once the copy above completed. It uses the path
                    // from getLocalVideoPath rather than targetFile.
                    localVideoPath = AudioFileUtils.getLocalVideoPath(
                        activity.applicationContext, videoName
                    )
                    activity.playVideo(localVideoPath)
                } else {
                    val message = activity.getString(R.string.error_message)
                    HomeUtils.showDialogAlert(activity, message, null)
                }
            }

            // Same steps as kind 9 for another sheet. The flag reset here is isPrepared, and
            // rootView is read without a safe call.
            13 -> {
                val binding = target as TajweedMakharijMoreSheet
                val audioUrl = payload as String
                val audioResponse = o as ResponseBody?
                val localPath: String
                if (o != null) {
                    AudioFileUtils.saveDownloadedAudio(
                        binding.attachedContext,
                        audioResponse,
                        audioUrl
                    )
                    binding.isPrepared = false
                    localPath = AudioFileUtils.getLocalAudioPath(
                        binding.attachedContext,
                        audioUrl
                    )
                    binding.playAudio(localPath)
                } else {
                    binding.stopPlayback(true)
                    val message = binding.getString(R.string.error_message)
                    val root = binding.binding.rootView
                    HomeUtils.showDialogAlert(binding.attachedContext, message, root)
                }
            }

            // Same save, clear, redraw and play sequence for an AudioItem. lessonAdapter is the
            // extension at the end that returns the screen's adapter.
            14 -> {
                val activity = target as TajweedPracticeFromQuranActivity
                val item = payload as AudioItem
                val audioResponse = o as ResponseBody?
                val audioPath: String
                val localPath: String
                if (o != null) {
                    audioPath = item.audio
                    AudioFileUtils.saveDownloadedAudio(
                        activity,
                        audioResponse,
                        audioPath
                    )
                    activity.lessonAdapter.loadingAudio = ""
                    activity.lessonAdapter.notifyDataSetChanged()
                    localPath = AudioFileUtils.getLocalAudioPath(
                        activity.applicationContext, item.audio
                    )
                    activity.playAudio(item, localPath)
                } else {
                    activity.stopPlayback(true)
                    val message = activity.getString(R.string.error_message)
                    HomeUtils.showDialogAlert(activity, message, null)
                }
            }

            // LessonElement payload, otherwise the same sequence: save, clear loadingAudio,
            // redraw, then play the local path.
            15 -> {
                val activity = target as TajweedPunctuationMarksActivity
                val item = payload as LessonElement
                val audioResponse = o as ResponseBody?
                val audioPath: String
                val localPath: String
                if (o != null) {
                    audioPath = item.audio
                    AudioFileUtils.saveDownloadedAudio(
                        activity,
                        audioResponse,
                        audioPath
                    )
                    activity.adapter.loadingAudio = ""
                    activity.adapter.notifyDataSetChanged()
                    localPath = AudioFileUtils.getLocalAudioPath(
                        activity.applicationContext, item.audio
                    )
                    activity.playAudio(item, localPath)
                } else {
                    activity.stopPlayback(true)
                    val message = activity.getString(R.string.error_message)
                    HomeUtils.showDialogAlert(activity, message, null)
                }
            }

            // The payload type is app.model.AllElements, imported as TanweenElements because its
            // simple name clashes with the lesson AllElements used by kinds 6 and 7.
            16 -> {
                val activity = target as TajweedRuleOfTanweenActivity
                val item = payload as TanweenElements
                val audioResponse = o as ResponseBody?
                val audioPath: String
                val localPath: String
                if (o != null) {
                    audioPath = item.audio
                    AudioFileUtils.saveDownloadedAudio(
                        activity,
                        audioResponse,
                        audioPath
                    )
                    activity.elementAdapter.auxData = ""
                    activity.elementAdapter.notifyDataSetChanged()
                    localPath = AudioFileUtils.getLocalAudioPath(
                        activity.applicationContext, item.audio
                    )
                    activity.playAudio(item, localPath)
                } else {
                    activity.stopPlayback(true)
                    val message = activity.getString(R.string.error_message)
                    HomeUtils.showDialogAlert(activity, message, null)
                }
            }

            // playAudio and stopPlayback here are the extensions at the end, which forward to
            // playAudioFile and resetAudioState. setLoadingAudio is not followed by a redraw in
            // this branch.
            17 -> {
                val activity = target as TajweedShortFormActivity
                val item = payload as LessonElements
                val audioResponse = o as ResponseBody?
                val audioUrl: String
                val localAudioPath: String
                if (o != null) {
                    audioUrl = item.audio
                    AudioFileUtils.saveDownloadedAudio(
                        activity,
                        audioResponse,
                        audioUrl
                    )
                    activity.adapter.setLoadingAudio("")
                    localAudioPath = AudioFileUtils.getLocalAudioPath(
                        activity.applicationContext, item.audio
                    )
                    activity.playAudio(item, localAudioPath)
                } else {
                    activity.stopPlayback(true)
                    val message = activity.getString(R.string.error_message)
                    HomeUtils.showDialogAlert(activity, message, null)
                }
            }

            // Same payload type as kind 17, but failure uses resetPlayer(true). As in kind 17, no
            // list redraw follows setLoadingAudio.
            18 -> {
                val activity = target as TajweedShortFormPracticeActivity
                val item = payload as LessonElements
                val audioResponse = o as ResponseBody?
                val itemAudioUrl: String
                val itemAudioPath: String
                if (o != null) {
                    itemAudioUrl = item.audio
                    AudioFileUtils.saveDownloadedAudio(
                        activity,
                        audioResponse,
                        itemAudioUrl
                    )
                    activity.adapter.setLoadingAudio("")
                    itemAudioPath = AudioFileUtils.getLocalAudioPath(
                        activity.applicationContext, item.audio
                    )
                    activity.playAudio(item, itemAudioPath)
                } else {
                    activity.resetPlayer(true)
                    val message = activity.getString(R.string.error_message)
                    HomeUtils.showDialogAlert(activity, message, null)
                }
            }

            // Element payload. The adapter field cleared is imageDir, and playback starts with
            // startPlayback rather than playAudio.
            19 -> {
                val activity = target as TajweedSingleLettersActivity
                val item = payload as Element
                val audioResponse = o as ResponseBody?
                val audioUrl: String
                val localAudioPath: String
                if (o != null) {
                    audioUrl = item.audio
                    AudioFileUtils.saveDownloadedAudio(
                        activity,
                        audioResponse,
                        audioUrl
                    )
                    activity.adapter.imageDir = ""
                    activity.adapter.notifyDataSetChanged()
                    localAudioPath = AudioFileUtils.getLocalAudioPath(
                        activity.applicationContext, item.audio
                    )
                    activity.startPlayback(item, localAudioPath)
                } else {
                    activity.stopPlayback(true)
                    val message = activity.getString(R.string.error_message)
                    HomeUtils.showDialogAlert(activity, message, null)
                }
            }

            // Same payload type as kind 19, but it clears auxData and plays with playAudio.
            20 -> {
                val activity = target as TajweedSingleLettersPracticeActivity
                val element = payload as Element
                val audioResponse = o as ResponseBody?
                val itemAudioUrl: String
                val itemAudioPath: String
                if (o != null) {
                    itemAudioUrl = element.audio
                    AudioFileUtils.saveDownloadedAudio(
                        activity,
                        audioResponse,
                        itemAudioUrl
                    )
                    activity.adapter.auxData = ""
                    activity.adapter.notifyDataSetChanged()
                    itemAudioPath = AudioFileUtils.getLocalAudioPath(
                        activity.applicationContext, element.audio
                    )
                    activity.playAudio(element, itemAudioPath)
                } else {
                    activity.stopPlayback(true)
                    val message = activity.getString(R.string.error_message)
                    HomeUtils.showDialogAlert(activity, message, null)
                }
            }

            // Third bottom-sheet kind, following kind 9's steps. The flag reset here is
            // isAudioLoaded.
            21 -> {
                val binding = target as TajweedSubIntroBottomSheet
                val audioUrl = payload as String
                val audioResponse = o as ResponseBody?
                val localPath: String
                if (o != null) {
                    AudioFileUtils.saveDownloadedAudio(
                        binding.attachedContext,
                        audioResponse,
                        audioUrl
                    )
                    binding.isAudioLoaded = false
                    localPath = AudioFileUtils.getLocalAudioPath(
                        binding.attachedContext,
                        audioUrl
                    )
                    binding.playAudio(localPath)
                } else {
                    binding.stopPlayback(true)
                    val message = binding.getString(R.string.error_message)
                    // The nullable cast lets a null root through but throws ClassCastException if
                    // the root view is some other layout type.
                    val root = binding.binding.rootView as RelativeLayout?
                    HomeUtils.showDialogAlert(binding.attachedContext, message, root)
                }
            }

            // AudioItem payload, with lessonAdapter.auxData cleared and the list redrawn before
            // playAudio.
            22 -> {
                val activity = target as TajweedSukoonActivity
                val item = payload as AudioItem
                val audioResponse = o as ResponseBody?
                val audioUrl: String
                val localAudioPath: String
                if (o != null) {
                    audioUrl = item.audio
                    AudioFileUtils.saveDownloadedAudio(
                        activity,
                        audioResponse,
                        audioUrl
                    )
                    activity.lessonAdapter.auxData = ""
                    activity.lessonAdapter.notifyDataSetChanged()
                    localAudioPath = AudioFileUtils.getLocalAudioPath(
                        activity.applicationContext, item.audio
                    )
                    activity.playAudio(item, localAudioPath)
                } else {
                    activity.stopPlayback(true)
                    val message = activity.getString(R.string.error_message)
                    HomeUtils.showDialogAlert(activity, message, null)
                }
            }

            // The local names are swapped relative to the other branches: itemAudioPath holds the
            // URL passed to the save, and itemAudioUrl holds the local path given to
            // playAudioFile.
            23 -> {
                val activity = target as TajweedSukoonPracticeActivity
                val item = payload as AudioItem
                val audioResponse = o as ResponseBody?
                val itemAudioPath: String
                val itemAudioUrl: String
                if (o != null) {
                    itemAudioPath = item.audio
                    AudioFileUtils.saveDownloadedAudio(
                        activity,
                        audioResponse,
                        itemAudioPath
                    )
                    activity.adapter.playingAudio = ""
                    activity.adapter.notifyDataSetChanged()
                    itemAudioUrl = AudioFileUtils.getLocalAudioPath(
                        activity.applicationContext, item.audio
                    )
                    activity.playAudioFile(item, itemAudioUrl)
                } else {
                    activity.stopPlayback(true)
                    val message = activity.getString(R.string.error_message)
                    HomeUtils.showDialogAlert(activity, message, null)
                }
            }

            else -> {
                // Catch-all for every kind outside 0 to 23. Target must be a LocationBottomSheet,
                // and the body is JSON text with a status field and a predictions array.
                val binding = target as LocationBottomSheet
                // The payload is the typed text, kept so a non-OK status can search it again.
                val requestUrl = payload as String
                val responseBody = o as ResponseBody?
                if (o != null) {
                    try {
                        // string() reads the whole body into memory. An IOException from that read
                        // lands in the second catch, and a body that is not a JSON object lands in
                        // the first.
                        val json = JSONObject(responseBody!!.string())
                        // A missing status field throws JSONException. Any status other than "OK"
                        // hands the typed text to searchCity, the AccuWeather city search.
                        if (json.get("status") == "OK") {
                            // Old results are cleared only on an OK status, so a non-OK reply
                            // leaves the previous list in place while searchCity runs.
                            binding.searchResults.clear()
                            (binding.binding.loadingLayout as LinearLayout).setVisibility(
                                View.GONE
                            )
                            val predictions = json.getJSONArray("predictions")
                            var i = 0
                            while (i < predictions.length()) {
                                val item = CityItem()
                                // Each prediction's terms array is split by its length into name,
                                // state and country. A missing terms key throws JSONException and
                                // ends the whole parse.
                                val terms = predictions.getJSONObject(i).getJSONArray("terms")
                                val termsLen = terms.length()
                                val name: String
                                // Worked example: for terms [A, B, C, D], termsLen is 4, so the
                                // country is D and the state is C. The loop covers j = 0 and 1,
                                // building "A, B, ", which the substring trims to "A, B".
                                if (termsLen > 2) {
                                    // Last term is the country, the one before it the region, the rest the name
                                    item.countryName = terms.getJSONObject(termsLen - 1)
                                        .getString("value")
                                    item.state = terms.getJSONObject(termsLen - 2)
                                        .getString("value")
                                    var address = ""
                                    var j = 0
                                    while (j < termsLen - 2) {
                                        address = address + terms.getJSONObject(j)
                                            .getString("value") + ", "
                                        j++
                                    }
                                    // Drops the trailing comma and space after the last part.
                                    // termsLen > 2 guarantees at least one part, so the string
                                    // always has at least 2 characters to cut.
                                    name = address.substring(0, address.length - 2)
                                    item.cityName = name
                                } else if (termsLen == 2) {
                                    // Two terms: the first is the city and the second the country.
                                    // state is not set in this case.
                                    item.cityName =
                                        predictions.getJSONObject(i).getJSONArray("terms")
                                            .getJSONObject(0).getString("value")
                                    item.countryName =
                                        predictions.getJSONObject(i).getJSONArray("terms")
                                            .getJSONObject(1).getString("value")
                                } else {
                                    // One term gives only the city. An empty terms array makes
                                    // getJSONObject(0) throw JSONException, which is handled like
                                    // any malformed reply.
                                    item.cityName =
                                        predictions.getJSONObject(i).getJSONArray("terms")
                                            .getJSONObject(0).getString("value")
                                }
                                // placeId comes from each prediction's reference string. A missing
                                // reference throws JSONException and stops the loop, leaving the
                                // items already added in searchResults.
                                item.placeId =
                                    predictions.getJSONObject(i).getString("reference")
                                binding.searchResults.add(item)
                                i++
                            }
                            // The empty layout is shown only when an OK reply had no predictions.
                            if (binding.searchResults.size == 0) {
                                (binding.binding.emptyLayout as RelativeLayout)
                                    .setVisibility(View.VISIBLE)
                            }
                            binding.resultsAdapter.notifyDataSetChanged()
                        } else {
                            binding.searchCity(requestUrl)
                        }
                    } catch (ex: JSONException) {
                        // Parse errors and read errors get the same handling: hide the loading
                        // view, then show the error text anchored to errorLayout.
                        ex.printStackTrace()
                        (binding.binding.loadingLayout as LinearLayout).setVisibility(View.GONE)
                        HomeUtils.showDialogAlert(
                            binding.attachedContext, binding.getString(
                                R.string.error_message
                            ), binding.binding.errorLayout as RelativeLayout?
                        )
                    } catch (ex: IOException) {
                        // Same handling as the JSONException case, for a failure while reading the
                        // body.
                        ex.printStackTrace()
                        (binding.binding.loadingLayout as LinearLayout).setVisibility(View.GONE)
                        HomeUtils.showDialogAlert(
                            binding.attachedContext, binding.getString(
                                R.string.error_message
                            ), binding.binding.errorLayout as RelativeLayout?
                        )
                    }
                } else {
                    (binding.binding.loadingLayout as LinearLayout).setVisibility(View.GONE)
                    // A null body is treated like a failed parse: the loading view is hidden and
                    // the error dialog is shown on errorLayout.
                    HomeUtils.showDialogAlert(
                        binding.attachedContext, binding.getString(
                            R.string.error_message
                        ), binding.binding.errorLayout as RelativeLayout?
                    )
                }
            }
        }
    }
}

// The screens' adapters under the names this callback reads. TajweedAdapter keeps the loading
// audio in secondary; PracticeAdapter's selected audio is the one loading (as kind 1 clears it).
private val TajweedHuroofLeenActivity.adapter get() = contentAdapter
/**
 * Exposes the screen's adapter under the name lessonAdapter that kind 14 reads.
 */
private val TajweedPracticeFromQuranActivity.lessonAdapter get() = adapter
/**
 * The getter casts secondary to String, so it throws if secondary holds null or another type. The
 * setter stores the string back into secondary.
 */
private var com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedAdapter.loadingAudio: String
    get() = secondary as String
    set(value) { secondary = value }
/**
 * Forwards to setSelectedAudio, so the empty string the branches pass becomes the selected audio.
 */
private fun com.selsavel.android.muslimandquranpro.ui.tajweed.PracticeAdapter.setLoadingAudio(audio: String) =
    setSelectedAudio(audio)
/**
 * Takes a nullable adapter receiver so callers holding a nullable adapter can call it. The !!
 * throws NullPointerException when that adapter is null.
 */
private fun com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedPracticeAdapter?.setLoadingAudio(audio: String) =
    this!!.setLoadingAudio(audio)
/**
 * Maps playAudio onto playAudioFile with the same item and path, for kind 17.
 */
private fun TajweedShortFormActivity.playAudio(item: LessonElements, path: String) = playAudioFile(item, path)
/**
 * Maps stopPlayback onto resetAudioState, passing the flag through unchanged.
 */
private fun TajweedShortFormActivity.stopPlayback(resetPlayer: Boolean) = resetAudioState(resetPlayer)
/**
 * The !! makes reading rootView throw NullPointerException on a null binding. A safe call such as
 * the one in kind 9 skips the read and yields null instead.
 */
private val app.ui.binding.WebViewFragmentBinding?.rootView get() = this!!.rootLayout
