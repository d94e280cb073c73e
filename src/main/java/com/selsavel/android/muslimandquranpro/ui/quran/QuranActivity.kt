/*
 * Presents the Quran text as a RecyclerView list and hosts the reader tools around it: the verse
 * menu and highlight sheets, the obbetro panel, the recitation sheet, search navigation,
 * auto-scroll, and the theme and display settings. onCreate reads the saved QuranSettings into the
 * companion's settings, wires the views and sheets, and calls loadQuranItems. That method turns
 * the view model's sections into quranItems for the chosen layoutType and hands them to a new
 * QuranAdapter. scrollToVerse, scrollToVerseSmooth and setCurrentVerse map a surah and verse
 * number back to a list position, and they keep the saved reading position and the header in step.
 * Listener classes elsewhere receive this activity and read its public fields and alias properties
 * by name, so onCreate must assign those fields before any listener or theme method runs.
 */
package com.selsavel.android.muslimandquranpro.ui.quran

import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selsavel.android.muslimandquranpro.FloatValueCallback
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.PinchRecyclerView
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.quran.Bookmark
import com.selsavel.android.muslimandquranpro.data.model.quran.Highlight
import com.selsavel.android.muslimandquranpro.data.model.quran.ReadMarker
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse
import com.selsavel.android.muslimandquranpro.data.model.obbetro.ObbetroModel
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardActivity
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.ActivityDataObserver
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.NinetyNineNamesAdapter
import com.selsavel.android.muslimandquranpro.ui.qurannote.AddQuranNoteActivity
import com.selsavel.android.muslimandquranpro.ui.qurannote.QuranNoteListActivity
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.AudioSheet
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.QuranHost
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.DownloadCancelable as RecitationAudio
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.RecitationPlayer
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioItem
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedMultiTypeAdapter
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import app.dispatch.ConnectionActionLambda as ClickListener
import core.HomeUtils
import app.core.ResizableContainer
import androidx.core.content.ContextCompat
import app.ui.binding.MainScreenBinding
import app.time.DateTimeUtils
import helper.SlideAnimations
import network.NetworkUtils
import app.core.QuranQuery
import reader.ActionClickListener
import app.quran.ui.ActivityActionRunnable
import app.quran.ui.ActivityBoundItem
import app.quran.ui.ActivityHolder
import app.quran.ui.ActivityScrollSpeedScroller
import reader.FragmentClickListener
import app.quran.ui.HighlightColorListener
import androidx.media3.exoplayer.PendingScroll
import reader.PremiumStatus
import app.quran.ui.QuranAdapter
import reader.QuranCallback
import app.quran.ui.QuranClickListener
import app.quran.ui.QuranDismissListener
import app.quran.ui.QuranOptionClickListener
import reader.Verse as QuranVerse
import app.quran.ui.ScrollToVerseLineRunnable
import app.quran.ui.ShareCardClickListener
import app.quran.ui.NoteBookmarkClickListener as VerseActionClickListener
import app.quran.ui.VerseHighlightAdapter
import app.quran.ui.VerseActionClickListener as VerseOptionClickListener
import app.subscription.ResultCallback
import elvolio.engine.ElvoLioState as ItemSearchBinding
import session.SessionState
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.SettingsHost as SettingsHostListener
import app.recordings.EntrySorter
import style.ListUtils
import app.ui.surah.SurahSelectListener
import audio.AudioFileUtils
import app.media.DimensionUtils
import app.media.FontDownloader
import solnerex.SolneRexSettingViewModel
import viewmodel.ReaderViewModel
import recycler.RecyclerViewUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Collections
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Each implemented interface lets another component call back into this activity. The pinch scale
 * reports a factor through setProgress2, and the recitation sheet and its player reach the
 * activity as their host and listener. The subscription and settings hosts call
 * onSensorTypeChanged and onThemeSelected. Many members below are only second names for the same
 * view or method, because the listener classes look them up by those names.
 */
class QuranActivity : AppCompatActivity(), FloatValueCallback,
    QuranHost, QuranCallback, FragmentClickListener, SurahSelectListener, SettingsHostListener,
    ResultCallback {
    /**
     * Static state shared with adapters and listener classes for the life of the process. It
     * outlives any one QuranActivity, so each new instance overwrites settings and quranItems in
     * onCreate and loadQuranItems.
     */
    companion object {
        @JvmField
        var currentSearchIndex: Int? = null
        /**
         * searchIndex is a second name for currentSearchIndex, and both read and write the same
         * field. showSearchNavigation sets it and then reads it with !!, so it stays null until
         * the first search result is shown.
         */
        var searchIndex: Int?
            get() = currentSearchIndex
            set(value) { currentSearchIndex = value }
        /**
         * Assigned in onCreate from settingsPrefs. Methods here change it in place and write it
         * back with setQuranSettings, as onThemeSelected and setProgress2 do. Reading it before
         * any onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var settings: SettingsModel
        /** The Quran index screen's tab, kept while the app runs. */
        @JvmField
        var tabMode: Int = 0
        /** The verse menu's state, which QuranDismissListener reads when the menu closes. */
        @JvmField
        var dialogState: Int = 0
        /**
         * Rebuilt from scratch by loadQuranItems, and its indexes are the main list's adapter
         * positions. Type 0 entries are headers with no verse. Type 1 entries carry one verse in
         * layouts 1 and 2, or in layouts 3 and 4 a whole section with its verses list and
         * character offsets.
         */
        lateinit var quranItems: ArrayList<QuranItem>
        var pageSize: Int = 0

        @JvmStatic
        fun normalizeArabicSpacing(s: String): String {
            // Every "**" is stripped first, then three constant rewrites follow. Each contains
            // test only guards its replace, so text without a pattern comes back unchanged apart
            // from the "**" removal.
            var text = s.replace("**", "")
            // For each of the two short patterns, a copy preceded by a space loses that space and
            // gains a U+2009 thin space after it. Example: "A" + " " + P + "B" becomes "A" + P +
            // U+2009 + "B", so the string length stays the same.
            if (text.contains(" \u062d\u0645\u0653\uf611")) {
                text = text.replace(" \u062d\u0645\u0653\uf611", "\u062d\u0645\u0653\uf611\u2009")
            }
            if (text.contains(" \u0627\u0644\u0653\u0645\u0653\uf611")) {
                text = text.replace(" \u0627\u0644\u0653\u0645\u0653\uf611", "\u0627\u0644\u0653\u0645\u0653\uf611\u2009")
            }
            // The long pattern keeps its own text and only gains a trailing U+2009, so each
            // replaced copy adds one character; replace acts on every copy in the string.
            // loadQuranItems measures uthmanic lengths after this call, so the offsets in layouts
            // 3 and 4 already include that extra character.
            return if (text.contains("\u0648\u064e\u0671\u0644\u0651\u064e\u0630\u0650\u064a\u0646\u064e \u064a\u064f\u0624\u0652\u0645\u0650\u0646\u064f\u0648\u0646\u064e \u0628\u0650\u0645\u064e\u0622 \u0623\u064f\u0646\u0632\u0650\u0644\u064e \u0625\u0650\u0644\u064e\u064a\u0652\u0643\u064e \u0648\u064e\u0645\u064e\u0622 \u0623\u064f\u0646\u0632\u0650\u0644\u064e \u0645\u0650\u0646 \u0642\u064e\u0628\u0652\u0644\u0650\u0643\u064e \u0648\u064e\u0628\u0650\u0671\u0644\u06e1\u0623\u064e\u062e\u0650\u0631\u064e\u0629\u0650 \u0647\u064f\u0645\u0652 \u064a\u064f\u0648\u0642\u0650\u0646\u064f\u0648\u0646\u064e\uf614"))
                text.replace(
                    "\u0648\u064e\u0671\u0644\u0651\u064e\u0630\u0650\u064a\u0646\u064e \u064a\u064f\u0624\u0652\u0645\u0650\u0646\u064f\u0648\u0646\u064e \u0628\u0650\u0645\u064e\u0622 \u0623\u064f\u0646\u0632\u0650\u0644\u064e \u0625\u0650\u0644\u064e\u064a\u0652\u0643\u064e \u0648\u064e\u0645\u064e\u0622 \u0623\u064f\u0646\u0632\u0650\u0644\u064e \u0645\u0650\u0646 \u0642\u064e\u0628\u0652\u0644\u0650\u0643\u064e \u0648\u064e\u0628\u0650\u0671\u0644\u06e1\u0623\u064e\u062e\u0650\u0631\u064e\u0629\u0650 \u0647\u064f\u0645\u0652 \u064a\u064f\u0648\u0642\u0650\u0646\u064f\u0648\u0646\u064e\uf614",
                    "\u0648\u064e\u0671\u0644\u0651\u064e\u0630\u0650\u064a\u0646\u064e \u064a\u064f\u0624\u0652\u0645\u0650\u0646\u064f\u0648\u0646\u064e \u0628\u0650\u0645\u064e\u0622 \u0623\u064f\u0646\u0632\u0650\u0644\u064e \u0625\u0650\u0644\u064e\u064a\u0652\u0643\u064e \u0648\u064e\u0645\u064e\u0622 \u0623\u064f\u0646\u0632\u0650\u0644\u064e \u0645\u0650\u0646 \u0642\u064e\u0628\u0652\u0644\u0650\u0643\u064e \u0648\u064e\u0628\u0650\u0671\u0644\u06e1\u0623\u064e\u062e\u0650\u0631\u064e\u0629\u0650 \u0647\u064f\u0645\u0652 \u064a\u064f\u0648\u0642\u0650\u0646\u064f\u0648\u0646\u064e\uf614\u2009"
                )
            else
                text
        }

        /**
         * Called with a download's id while recitation audio downloads, and findRecitationItem
         * matches that id against download URLs. Nothing happens unless that download is the
         * playlist's current entry. In that case the byte counts are stored on it, the main list
         * highlights the current surah and verse, and the audio sheet's progress bar shows the
         * fraction on a 0 to 1000 scale.
         */
        @JvmStatic
        fun onDownloadProgress(activity: QuranActivity, id: String, downloaded: Long, total: Long) {
            val audio = activity.findRecitationItem(id)
            val player = RecitationPlayer.getInstance(activity)
            if (audio != null) {
                val playlist = player.playlist
                // The id must equal the download's URL exactly in findRecitationItem, but that URL
                // need only match the playlist entry's URL ignoring case.
                if (audio.url.equals(playlist[player.currentIndex].url, ignoreCase = true)) {
                    audio.downloadedBytes = downloaded
                    audio.totalBytes = total
                    val adapter = activity.quranAdapter
                    val surahNo = playlist[player.currentIndex].surahNo
                    val verseNo = playlist[player.currentIndex].verseNo
                    adapter.playingAudio = audio
                    adapter.highlightSurahNo = surahNo
                    adapter.highlightVerseNo = verseNo
                    // notifyDataSetChanged rebinds every visible row on each progress report, not
                    // just the row of the verse being played.
                    adapter.notifyDataSetChanged()
                    val sheet = activity.audioSheet
                    val totalBytes = audio.totalBytes
                    // Both checks guard the division. The bar is set only for a positive total and
                    // a non-negative downloaded count, and the return keeps it visible. Example:
                    // 3,145,728 of 12,582,912 bytes gives 0.25 * 1000 = 250 of 1000. A zero or
                    // negative total falls through and hides the bar.
                    if (totalBytes > 0L) {
                        val downloadedBytes = audio.downloadedBytes
                        if (downloadedBytes >= 0L) {
                            sheet.downloadProgress.progressMax = 1000.0f
                            sheet.downloadProgress.progress =
                                (downloadedBytes * 1.0 / totalBytes * 1000.0).toInt().toFloat()
                            return
                        }
                    }
                    sheet.downloadProgress.visibility = View.GONE
                }
            }
        }

        /**
         * Children are deleted before the directory itself, because File.delete fails on a
         * directory that still has entries. listFiles returns null on an I/O error, and then only
         * the directory's own delete is tried. The results of delete are ignored, so a failed
         * delete leaves the file in place without any signal.
         */
        @JvmStatic
        fun deleteRecursive(file: File) {
            if (file.isDirectory) {
                val files = file.listFiles()
                if (files != null) {
                    for (child in files) {
                        deleteRecursive(child)
                    }
                }
            }
            file.delete()
        }

        // Adds direction marks around verse-end signs and expands the private-use ligatures.
        @JvmStatic
        fun fixTajweedMarks(s: String): String {
            // Each link in the chain looks for U+06DD followed by one of the ten digits U+06F0 to
            // U+06F9 and puts U+202E in front of it; the U+06F0 case also puts U+202C ahead of
            // that. Every pattern begins with U+06DD, so the marks inserted by one replace never
            // match a later one and no pair is marked twice. The last replace puts U+202E between
            // U+06E2 and U+0652. Example: U+06DD U+06F3 becomes U+202E U+06DD U+06F3, one
            // character longer.
            var text = s.replace("**", "").replace("\u06dd\u06f0", "\u202c\u202e\u06dd\u06f0")
                .replace("\u06dd\u06f1", "\u202e\u06dd\u06f1").replace("\u06dd\u06f2", "\u202e\u06dd\u06f2")
                .replace("\u06dd\u06f3", "\u202e\u06dd\u06f3").replace("\u06dd\u06f4", "\u202e\u06dd\u06f4")
                .replace("\u06dd\u06f5", "\u202e\u06dd\u06f5").replace("\u06dd\u06f6", "\u202e\u06dd\u06f6")
                .replace("\u06dd\u06f7", "\u202e\u06dd\u06f7").replace("\u06dd\u06f8", "\u202e\u06dd\u06f8")
                .replace("\u06dd\u06f9", "\u202e\u06dd\u06f9").replace("\u06e2\u0652", "\u06e2\u202e\u0652")
            // Each U+FFC0 expands to six code points and each U+FFC1 to five, so the text grows.
            // loadQuranItems measures indoPak lengths after this call, so its offsets index the
            // expanded text.
            if (text.contains("\uffc0")) {
                text = text.replace("\uffc0", "\u0628\u0650\u0645\u064f\u0624\u0652")
            }
            return if (text.contains("\uffc1")) text.replace("\uffc1", "\u0645\u0651\u064f\u0624\u0652") else text
        }
    }

    /**
     * Created in onCreate. It supplies the saved QuranSettings, the saved surah and verse that
     * scrollToVerse and loadQuranItems return to, and the auto-scroll speed.
     */
    lateinit var settingsPrefs: AppSharedPreferences
    /** The arabic type options (the style titles and captions) under the names QuranOptionClickListener styles them by. */
    val arabicTypeOneOption get() = styleTitle1
    val arabicTypeTwoOption get() = styleTitle2
    val arabicTypeThreeOption get() = styleTitle3
    val arabicTypeOneCaption get() = styleCaption1
    val arabicTypeTwoCaption get() = styleCaption2
    val arabicTypeThreeCaption get() = styleCaption3
    /** The fonts download sheet; the download progress observer closes it as progressDialog. */
    lateinit var progressDialog: com.google.android.material.bottomsheet.BottomSheetDialog
    /**
     * Delegating to a property reference makes fontsSheet and progressDialog one storage slot.
     * Assigning either sets both, and reading either before the first assignment throws because
     * progressDialog is lateinit.
     */
    var fontsSheet by this::progressDialog
    /** The fonts sheet's views under the names the font download state reads them by. */
    var downloadLayout: RelativeLayout
        get() = fontDownloadFooterLayout!!
        set(value) { fontDownloadFooterLayout = value }
    var stopLayout: RelativeLayout
        get() = fontDownloadDoneLayout
        set(value) { fontDownloadDoneLayout = value }
    var startLayout: LinearLayout
        get() = fontDownloadStatusLayout
        set(value) { fontDownloadStatusLayout = value }
    /**
     * Each of these names passes through two delegations to one field; for example,
     * downloadProgress reads fontProgressSecondary, which reads bottomProgressBar. This getter
     * applies !!, so it throws while bottomProgressBar is null. checkFontDownloadState instead
     * reads fontProgressSecondary and tests it for null first.
     */
    var downloadProgress: CircularProgressBar
        get() = fontProgressSecondary!!
        set(value) { fontProgressSecondary = value }
    var sizeText: TextView
        get() = fontSizeText
        set(value) { fontSizeText = value }
    /**
     * Set in onCreate to the process-wide ItemSearchBinding.instance, so search results stay there
     * between screens until showSearchNavigation(false) calls clear. showSearchNavigation counts
     * and indexes its results list.
     */
    lateinit var searchManager: ItemSearchBinding
    /**
     * Makes the intent's verseNo and surahNo extras count only on the first loadQuranItems call.
     * Later rebuilds, such as after a layout change, return to the saved position instead, which
     * already holds those extras because they were written to settingsPrefs.
     */
    var isIntentExtraDone = false
    lateinit var binding: MainScreenBinding
    lateinit var activity: QuranActivity
    /** The context that ReaderScrollListener hands to the glide helper, as QuranClickListener hands the activity. */
    @JvmField val appContext: Context = this
    /**
     * Added to the recitation player's listeners in onCreate and removed in onDestroy. The player
     * comes from getInstance and outlives this activity. Without the removal it would keep this
     * listener, and through it the activity, after destruction.
     */
    val scrollListener = ActivityHolder(this)
    lateinit var obbetroCard: View
    lateinit var stickersBottomSheet: RelativeLayout
    lateinit var obbetroHandle: RelativeLayout
    lateinit var obbetroSettingButton: ImageButton
    lateinit var obbetroCloseButton: ImageButton
    /**
     * autoScrollActive and autoScrollPaused are always set as a pair: false and true in onCreate
     * and stopAutoScroll, true and false in startAutoScroll.
     */
    @JvmField
    var autoScrollActive = false
    @JvmField
    var autoScrollPaused = false
    /**
     * Loaded in onCreate from the "quran_scroll_speed" preference, defaulting to 6000 when unset.
     */
    @JvmField
    var scrollSpeed = 0f
    /** The auto-scroll speed bottom sheet (sheet_scroll_speed), opened by the speed button. */
    lateinit var speedSheet: BottomSheetDialog
    /**
     * Holds the scroller made by startAutoScroll, whose target is the last entry of quranItems.
     */
    @JvmField
    var smoothScroller: RecyclerView.SmoothScroller? = null
    var pendingScroll1: PendingScroll? = null
    var pendingScroll2: PendingScroll? = null
    var pendingScroll3: PendingScroll? = null
    /**
     * Nullable. onResume and onSensorTypeChanged2 skip it when it is null, but onThemeSelected
     * applies !! and throws if no adapter has been set by then.
     */
    @JvmField
    var headerAdapter: NinetyNineNamesAdapter? = null
    /**
     * Found by id in onCreate, with this activity set as its listener. playVerseAudio casts that
     * listener back to QuranActivity, so the two must stay paired.
     */
    lateinit var audioSheet: AudioSheet
    lateinit var viewModel: SolneRexSettingViewModel
    /**
     * Replaced by a new QuranAdapter in every loadQuranItems layout branch and on each theme
     * change, and each new one is attached to rvData. Code must reach the adapter through this
     * field rather than keep an earlier instance.
     */
    lateinit var quranAdapter: QuranAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * currentItem and currentPosition name the quranItems entry that contains the saved verse.
     * loadQuranItems and setCurrentVerse set them, and when no entry matches they keep their
     * previous values. updateHeader reads currentItem with !!, so the first loadQuranItems must
     * find a match.
     */
    @JvmField
    var currentItem: QuranItem? = null
    @JvmField
    var currentPosition: Int = 0
    var spareSheet1: BottomSheetDialog? = null
    var spareSheet2: BottomSheetDialog? = null
    /** The verse menu sheet and the highlight colour sheet, under the names the verse actions' listeners read them by. */
    lateinit var dialog: BottomSheetDialog
    lateinit var colorDialog: BottomSheetDialog
    var quranLogSheet: BottomSheetDialog get() = dialog; set(value) { dialog = value }
    var highlightSheet: BottomSheetDialog get() = colorDialog; set(value) { colorDialog = value }
    var spareSheet3: BottomSheetDialog? = null
    var spareSheet4: BottomSheetDialog? = null
    /**
     * Wraps stickersBottomSheet. Its isExpanded state decides the Obbetro button's colors in
     * applyTheme and whether the bottom labels are hidden.
     */
    lateinit var obbetroContainer: ResizableContainer
    /**
     * Filled by loadObbetroData and handed by reference to each TajweedMultiTypeAdapter. The
     * adapter built by applyTheme(true) therefore still shows the parsed entries without parsing
     * again.
     */
    val obbetroList = ArrayList<ObbetroModel>()
    lateinit var obbetroAdapter: TajweedMultiTypeAdapter
    lateinit var obbetroRecyclerView: PinchRecyclerView
    lateinit var obbetroLayoutManager: LinearLayoutManager
    lateinit var obbetroTitle: TextView

    /**
     * The font download row and the fonts sheet's footer. The font download progress observer
     * (ActivityDataObserver kind 7) reads them as fields under the first name of each pair.
     */
    lateinit var titleView: TextView
    var fontSizeText by this::titleView
    @JvmField var navBar: RelativeLayout? = null
    var fontDownloadFooterLayout by this::navBar
    lateinit var navHideView: RelativeLayout
    var fontDownloadDoneLayout by this::navHideView
    lateinit var navShowView: LinearLayout
    var fontDownloadStatusLayout by this::navShowView
    lateinit var actionButton: RelativeLayout
    var fontDownloadCancelLayout by this::actionButton
    lateinit var loadingView: RelativeLayout
    var fontDownloadCard by this::loadingView
    lateinit var actionIcon: ImageView
    var fontDownloadIcon by this::actionIcon
    lateinit var progressBar: CircularProgressBar
    var fontProgress by this::progressBar
    @JvmField var bottomProgressBar: CircularProgressBar? = null
    var fontProgressSecondary by this::bottomProgressBar
    lateinit var topRow: LinearLayout
    lateinit var bottomRow: LinearLayout
    /**
     * The display panel views and the card style views below must be assigned before
     * applyDisplayPanelTheme or updateCardStyleSelection runs. Both methods write to them, and all
     * are lateinit.
     */
    lateinit var displayPanel: RelativeLayout
    lateinit var displayOptionLayout: RelativeLayout
    lateinit var displayPanelSeparator: View
    /**
     * styleCard1 to styleCard4 stand for layoutType 1 to 4 in updateCardStyleSelection. Their
     * icons are grouped by card: styleIcon1 to 3 on the first card, 4 to 6 on the second, 7 and 8
     * on the third, and 9 on the fourth. layoutCaption1 to 4 follow the same order.
     */
    lateinit var styleCard1: RelativeLayout
    lateinit var styleCard2: RelativeLayout
    lateinit var styleCard3: RelativeLayout
    lateinit var styleCard4: RelativeLayout
    lateinit var layoutCaption1: TextView
    lateinit var layoutCaption2: TextView
    lateinit var layoutCaption3: TextView
    lateinit var layoutCaption4: TextView
    lateinit var styleIcon1: ImageView
    lateinit var styleIcon2: ImageView
    lateinit var styleIcon3: ImageView
    lateinit var styleIcon4: ImageView
    lateinit var styleIcon5: ImageView
    lateinit var styleIcon6: ImageView
    lateinit var styleIcon7: ImageView
    lateinit var styleIcon8: ImageView
    lateinit var styleIcon9: ImageView
    lateinit var panelTitle: TextView
    lateinit var panelTitleIcon: ImageView
    lateinit var panelLabel1: TextView
    lateinit var panelLabel2: TextView
    lateinit var panelLabel3: TextView
    lateinit var panelLabel4: TextView
    lateinit var panelLabel5: TextView
    lateinit var panelIcon1: ImageView
    lateinit var panelIcon2: ImageView
    lateinit var panelLabel6: TextView
    lateinit var panelLabel7: TextView
    lateinit var panelLabel8: TextView
    lateinit var panelLabel9: TextView
    lateinit var panelLabel10: TextView
    lateinit var panelLabel11: TextView
    /**
     * In applyDisplayPanelTheme, styleTitle1 to 3 and their captions match arabicText.type 1, 2
     * and any other value. scrollToVerse uses the same three-way choice to pick its offsets list.
     */
    var styleTitle1: TextView get() = styleOptionOne; set(value) { styleOptionOne = value }
    var styleCaption1: TextView get() = styleOptionOneCaption; set(value) { styleOptionOneCaption = value }
    var styleTitle2: TextView get() = styleOptionTwo; set(value) { styleOptionTwo = value }
    var styleCaption2: TextView get() = styleOptionTwoCaption; set(value) { styleOptionTwoCaption = value }
    var styleTitle3: TextView get() = styleOptionThree; set(value) { styleOptionThree = value }
    var styleCaption3: TextView get() = styleOptionThreeCaption; set(value) { styleOptionThreeCaption = value }
    /** The style options under the names FontDownloadClickListener reads. */
    lateinit var styleOptionOne: TextView
    lateinit var styleOptionOneCaption: TextView
    lateinit var styleOptionTwo: TextView
    lateinit var styleOptionTwoCaption: TextView
    lateinit var styleOptionThree: TextView
    lateinit var styleOptionThreeCaption: TextView
    /**
     * The three switches whose thumb and track drawables applyDisplayPanelTheme tints by checked
     * state.
     */
    lateinit var switchFontA: SwitchCompat
    lateinit var switchFontB: SwitchCompat
    lateinit var switchFontC: SwitchCompat
    /**
     * The display panel's Arabic, translation and transliteration switches and their
     * DisplayToggleListeners, under the names QuranClickListener (arabicCheck, arabicListener)
     * and DisplayToggleListener (arabicCheckBox, arabicCheckedListener) read.
     */
    @JvmField var arabicCheck: CompoundButton? = null
    @JvmField var translationCheck: CompoundButton? = null
    @JvmField var transliterationCheck: CompoundButton? = null
    @JvmField var arabicCheckBox: CompoundButton? = null
    @JvmField var translationCheckBox: CompoundButton? = null
    @JvmField var transliterationCheckBox: CompoundButton? = null
    @JvmField var arabicListener: CompoundButton.OnCheckedChangeListener? = null
    @JvmField var translationListener: CompoundButton.OnCheckedChangeListener? = null
    @JvmField var transliterationListener: CompoundButton.OnCheckedChangeListener? = null
    @JvmField var arabicCheckedListener: CompoundButton.OnCheckedChangeListener? = null
    @JvmField var translationCheckedListener: CompoundButton.OnCheckedChangeListener? = null
    @JvmField var transliterationCheckedListener: CompoundButton.OnCheckedChangeListener? = null
    lateinit var fontSeekBar: AppCompatSeekBar

    /**
     * The verse menu's views, taken from the sheet_quran_log layout in onCreate. showQuranLogSheet
     * recolors them and replaces their click listeners each time the menu opens, so the listeners
     * always carry the verse last opened.
     */
    lateinit var titleEng: TextView
    lateinit var titleArabic: TextView
    lateinit var markLabel: TextView
    lateinit var noteLabel: TextView
    lateinit var highlightLabel: TextView
    lateinit var bookmarkLabel: TextView
    var playLabel: TextView get() = playPauseLabel; set(value) { playPauseLabel = value }
    lateinit var playPauseLabel: TextView
    lateinit var wordLabel: TextView
    lateinit var copyLabel: TextView
    lateinit var shareLabel: TextView
    lateinit var obbetroLabel: TextView
    lateinit var wordLayout: ConstraintLayout
    lateinit var obbetroLayout: ConstraintLayout
    lateinit var copyLayout: ConstraintLayout
    lateinit var shareLayout: ConstraintLayout
    lateinit var markLayout: ConstraintLayout
    lateinit var noteLayout: ConstraintLayout
    lateinit var highlightLayout: ConstraintLayout
    lateinit var bookmarkLayout: ConstraintLayout
    lateinit var playLayout: ConstraintLayout
    lateinit var separatorView: View
    lateinit var playIcon: ImageView
    lateinit var markIcon: ImageView
    /**
     * The verse menu's header background, tinted with the theme's bottom bar color.
     */
    lateinit var colorView: RelativeLayout
    var highlightRecyclerView: RecyclerView get() = colorRecycler; set(value) { colorRecycler = value }
    var highlightAdapter: VerseHighlightAdapter? get() = colorAdapter; set(value) { colorAdapter = value }
    /** The highlight sheet's colour list and its adapter, under the names ColorPickerClickListener sets them by. */
    lateinit var colorRecycler: RecyclerView
    @JvmField var colorAdapter: VerseHighlightAdapter? = null
    /**
     * Posts to the main thread. onDestroy removes every pending callback and message from it. That
     * also covers work posted through the alias handler, since both names hold the same Handler.
     */
    val uiHandler = Handler(Looper.getMainLooper())
    /** uiHandler under the name the recitation player and its downloads post to. */
    @JvmField val handler: Handler = uiHandler
    val requestMap = HashMap<Any, Any>()

    /**
     * Fills and shows the verse menu for one verse. Each action's color comes from the verse's
     * saved state in the view model: whether a bookmark exists, the note count, the saved
     * highlight and the read marker. Play or pause follows the adapter's highlighted verse. Each
     * action then gets a new listener carrying this verse's data, so the menu acts on the verse
     * last opened.
     */
    fun showQuranLogSheet(
        adapterPosition: Int,
        contentId: Int,
        position: Int,
        verseNo: Int,
        surahNo: Int,
        juz: Int,
        engTitle: String,
        arabicTitle: String,
        arabicText: String,
        translation: String,
        transliteration: String,
        cardArabic: String,
        fontName: String
    ) {
        // The theme is looked up again from settings.theme on every call, so a changed theme shows
        // the next time the menu opens.
        val theme = AudioFileUtils.loadTheme(this@QuranActivity, settings.theme)
        // Formats with the default locale. Example: engTitle "Al-Fatihah" and verseNo 7 give
        // "Al-Fatihah: 7".
        titleEng.text = String.format("%s: %d", engTitle, verseNo)
        titleArabic.text = arabicTitle + ": " + HomeUtils.formatArabicNumber(verseNo)
        RecyclerViewUtils.tintRelativeLayout(theme.quranBGBottomBar, colorView)
        titleEng.setTextColor(Color.parseColor(theme.quranTintBottomBar))
        titleArabic.setTextColor(Color.parseColor(theme.quranTextColorVerseMenuArabicTitle))
        separatorView.setBackgroundColor(Color.parseColor(theme.quranBGBottomBarSeperater))
        quranLogSheet.show()
        // compoundDrawables returns the left, top, right and bottom drawables, so index 1 is the
        // icon above the label, and the layout must give each such label a top drawable. mutate
        // gives this label its own drawable state, so the color filter does not spread to other
        // views loaded from the same resource.
        val bookmarkDrawable = bookmarkLabel.compoundDrawables[1].mutate()
        if (viewModel.getBookmark(contentId) != null) {
            bookmarkDrawable.colorFilter =
                PorterDuffColorFilter(getColor(R.color.bookmark_active), PorterDuff.Mode.SRC_IN)
            bookmarkLabel.setTextColor(getColor(R.color.bookmark_active))
            // "#1aFFA23B" is an ARGB value with alpha 0x1A, about 10 percent opacity, giving a
            // faint tinted background behind the active bookmark.
            ListUtils.tintBackground(bookmarkLayout, "#1aFFA23B")
        } else {
            bookmarkDrawable.colorFilter =
                PorterDuffColorFilter(Color.parseColor(theme.quranTintBottomBarButton), PorterDuff.Mode.SRC_IN)
            bookmarkLabel.setTextColor(Color.parseColor(theme.quranTintBottomBarButton))
            ListUtils.tintBackground(bookmarkLayout, theme.quranBGBottomBarButtonCard)
        }
        val noteDrawable = noteLabel.compoundDrawables[1].mutate()
        // A verse with any notes shows the edit label in the note color. A verse with zero notes
        // shows the add label in the theme tint.
        if (viewModel.getNoteCount(contentId) != 0) {
            noteDrawable.colorFilter =
                PorterDuffColorFilter(getColor(R.color.note_active), PorterDuff.Mode.SRC_IN)
            noteLabel.setTextColor(getColor(R.color.note_active))
            noteLabel.text = getString(R.string.edit_notes)
            ListUtils.tintBackground(noteLayout, "#1a5776c0")
        } else {
            noteDrawable.colorFilter =
                PorterDuffColorFilter(Color.parseColor(theme.quranTintBottomBarButton), PorterDuff.Mode.SRC_IN)
            noteLabel.setTextColor(Color.parseColor(theme.quranTintBottomBarButton))
            noteLabel.text = getString(R.string.add_notes)
            ListUtils.tintBackground(noteLayout, theme.quranBGBottomBarButtonCard)
        }
        // A null highlight means none is saved. Otherwise its bgColor tints the icon and the label
        // and, made translucent, fills the action's background.
        val highlight = viewModel.getHighlight(contentId)
        val highlightDrawable = highlightLabel.compoundDrawables[1].mutate()
        if (highlight == null) {
            highlightDrawable.colorFilter =
                PorterDuffColorFilter(Color.parseColor(theme.quranTintBottomBarButton), PorterDuff.Mode.SRC_IN)
            highlightLabel.setTextColor(Color.parseColor(theme.quranTintBottomBarButton))
            ListUtils.tintBackground(highlightLayout, theme.quranBGBottomBarButtonCard)
        } else {
            highlightDrawable.colorFilter =
                PorterDuffColorFilter(Color.parseColor(highlight.bgColor), PorterDuff.Mode.SRC_IN)
            highlightLabel.setTextColor(Color.parseColor(highlight.bgColor))
            val bgColor = highlight.bgColor
            // Inserts "1a" right after "#", producing a 10 percent alpha version of the color.
            // Example: "#ff8d6e" becomes "#1aff8d6e".
            val tint = bgColor[0].toString() + "1a" + bgColor.substring(1)
            ListUtils.tintBackground(highlightLayout, tint)
        }
        // isVerseUnread runs a blocking database query on this thread; true selects the "mark as
        // read" look.
        if (isVerseUnread(contentId)) {
            markLabel.setText(R.string.mark_as_read)
            markLabel.setTextColor(Color.parseColor(theme.quranTintBottomBarButton))
            markIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_verse_unread_1))
            markIcon.setColorFilter(Color.parseColor(theme.quranTintBottomBarButton), PorterDuff.Mode.SRC_IN)
            ListUtils.tintBackground(markLayout, theme.quranBGBottomBarButtonCard)
        } else {
            markLabel.setText(R.string.mark_as_unread)
            markLabel.setTextColor(Color.parseColor(theme.quranBGNavBar))
            markIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_verse_read_1))
            markIcon.setColorFilter(Color.parseColor(theme.quranBGNavBar), PorterDuff.Mode.SRC_IN)
            // substring(3) drops "#" and the first two hex digits, which hold the alpha of an
            // eight-digit "#AARRGGBB" theme color, and "1A" takes their place. Example:
            // "#FF2E7D32" becomes "#1A2E7D32". This needs the theme color in the eight-digit form.
            val tint = "#1A" + theme.quranBGNavBar.substring(3)
            ListUtils.tintBackground(markLayout, tint)
        }
        val adapter = quranAdapter
        // The verse counts as playing when it equals the surah and verse the adapter highlights.
        // onDownloadProgress sets that pair from the player's current entry, and
        // resetPlaybackState clears it to -1.
        if (adapter.highlightVerseNo == verseNo && adapter.highlightSurahNo == surahNo) {
            playLabel.setText(R.string.pause)
            playIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_verse_pause_1))
        } else {
            playLabel.setText(R.string.play)
            playIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_verse_play_1))
        }
        ListUtils.tintBackground(playLayout, theme.quranBGBottomBarButtonCard)
        ListUtils.tintBackground(wordLayout, theme.quranBGBottomBarButtonCard)
        ListUtils.tintBackground(copyLayout, theme.quranBGBottomBarButtonCard)
        ListUtils.tintBackground(shareLayout, theme.quranBGBottomBarButtonCard)
        ListUtils.tintBackground(obbetroLayout, theme.quranBGBottomBarButtonCard)
        playLabel.setTextColor(Color.parseColor(theme.quranTintBottomBarButton))
        wordLabel.setTextColor(Color.parseColor(theme.quranTintBottomBarButton))
        copyLabel.setTextColor(Color.parseColor(theme.quranTintBottomBarButton))
        shareLabel.setTextColor(Color.parseColor(theme.quranTintBottomBarButton))
        obbetroLabel.setTextColor(Color.parseColor(theme.quranTintBottomBarButton))
        val mode = PorterDuff.Mode.SRC_IN
        playIcon.setColorFilter(Color.parseColor(theme.quranTintBottomBarButton), mode)
        wordLabel.compoundDrawables[1].mutate().colorFilter =
            PorterDuffColorFilter(Color.parseColor(theme.quranTintBottomBarButton), mode)
        copyLabel.compoundDrawables[1].mutate().colorFilter =
            PorterDuffColorFilter(Color.parseColor(theme.quranTintBottomBarButton), mode)
        shareLabel.compoundDrawables[1].mutate().colorFilter =
            PorterDuffColorFilter(Color.parseColor(theme.quranTintBottomBarButton), mode)
        obbetroLabel.compoundDrawables[1].mutate().colorFilter =
            PorterDuffColorFilter(Color.parseColor(theme.quranTintBottomBarButton), mode)
        // The trailing integer selects the action within the shared listener class. The positional
        // arguments differ in order between actions, for example (verseNo, surahNo) here and
        // (surahNo, verseNo) for word and obbetro, so each call must match what its action reads.
        playLayout.setOnClickListener(VerseOptionClickListener(this, verseNo, surahNo, 0))
        bookmarkLayout.setOnClickListener(
            VerseActionClickListener(this, contentId, verseNo, surahNo, juz, engTitle, arabicTitle, position)
        )
        markLayout.setOnClickListener(VerseOptionClickListener(this, contentId, position, 1))
        noteLayout.setOnClickListener(
            VerseActionClickListener(this, contentId, position, verseNo, surahNo, juz, engTitle, arabicTitle)
        )
        wordLayout.setOnClickListener(VerseOptionClickListener(this, surahNo, verseNo, 2))
        obbetroLayout.setOnClickListener(VerseOptionClickListener(this, surahNo, verseNo, 3))
        copyLayout.setOnClickListener(com.applovin.impl.pa_2(this, arabicText, transliteration, translation, 6))
        // Sharing receives cardArabic rather than the arabicText that copying receives, plus the
        // font name.
        shareLayout.setOnClickListener(
            ShareCardClickListener(this, cardArabic, transliteration, translation, engTitle, verseNo, fontName)
        )
        // The highlight listener receives the current highlight, which may be null, and both
        // adapterPosition and position. It is the only action here given both positions.
        highlightLayout.setOnClickListener(
            HighlightColorListener(
                this, highlight, theme, contentId, verseNo, surahNo, juz, engTitle, arabicTitle,
                adapterPosition, position
            )
        )
    }

    /**
     * Undoes startAutoScroll and restores the reading chrome. stopScroll halts the running smooth
     * scroll, the scroll panel slides out, quranTop hides, the toolbar comes back, and the bottom
     * bar, the obbetro sheet and the shadow return to translationY 0.
     */
    fun stopAutoScroll() {
        autoScrollActive = false
        autoScrollPaused = true
        binding.rvData.stopScroll()
        val scrollLayout = binding.scrollLayout
        scrollLayout.startAnimation(SlideAnimations.slideOut(scrollLayout))
        binding.quranTop.visibility = View.GONE
        animateHeaderVisibility(false)
        binding.layoutBottom.animate().translationY(0.0f).setInterpolator(DecelerateInterpolator(2.0f)).start()
        stickersBottomSheet.animate().translationY(0.0f).setInterpolator(DecelerateInterpolator(2.0f)).start()
        binding.shadow.animate().translationY(0.0f).setInterpolator(DecelerateInterpolator(2.0f)).start()
        // Releasing a reference-counted wake lock that is not held throws, so the isHeld check
        // keeps a stop without a held lock from crashing.
        val wakeLock = RecitationPlayer.getInstance(this).wakeLock
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
    }

    /**
     * Moves the list without animation so that the verse shows at the top. verseNo 0 means the
     * surah itself, so the surah's first entry, its header where one exists, goes to the top.
     * Layouts other than 1 and 2 keep several verses in one entry and scroll to the line where the
     * verse begins. Layouts 1 and 2 keep one verse per entry and scroll to that entry. A surah or
     * verse with no match leaves the list where it was.
     */
    fun scrollToVerse(surahNo: Int, verseNo: Int) {
        if (verseNo == 0) {
            for (i in 0 until quranItems.size) {
                if (surahNo == quranItems[i].surah.no) {
                    layoutManager.scrollToPositionWithOffset(i, 0)
                    return
                }
            }
        } else if (settings.layoutType != 1 && settings.layoutType != 2) {
            for (i in 0 until quranItems.size) {
                val item = quranItems[i]
                if (item.verses != null) {
                    var offsets: List<Int> = ArrayList()
                    // Each offsets list holds the start index of every verse in the entry's joined
                    // text for one script, chosen by arabicText.type: 1 picks indoPak, 2 uthmanic,
                    // anything else mushaf. Example: verses of lengths 12 and 30 give offsets [0,
                    // 12, 42], so verse index 1 starts at character 12.
                    offsets = if (settings.arabicText.type == 1) {
                        item.verse.indoPakOffsets
                    } else if (settings.arabicText.type == 2) {
                        item.verse.uthmanicOffsets
                    } else {
                        item.verse.mushafOffsets
                    }
                    for (j in 0 until item.verses.size) {
                        if (surahNo == item.surah.no && verseNo == item.verses[j].no) {
                            val holder = binding.rvData.findViewHolderForAdapterPosition(i)
                            // findViewHolderForAdapterPosition returns null for an entry that is
                            // not laid out now, and then there is no text layout to measure. The
                            // code scrolls the entry into view and posts a VerseLineScrollTask
                            // with the entry, the offsets and the verse index 50 ms later.
                            if (holder == null) {
                                layoutManager.scrollToPositionWithOffset(i, 0)
                                Handler(Looper.myLooper()!!).postDelayed(
                                    com.mbridge.msdk.config.dynamic.utils.image.VerseLineScrollTask(this, i, offsets, j), 50L
                                )
                                break
                            }
                            // The first of Arabic, transliteration and translation that is
                            // displayed supplies the TextView whose layout is measured.
                            val view: TextView = if (settings.arabicText.isDisplay()) {
                                holder.itemView.findViewById(R.id.tv_arabic_txt)
                            } else if (settings.transliterationText.isDisplay()) {
                                holder.itemView.findViewById(R.id.tv_transliteration)
                            } else {
                                holder.itemView.findViewById(R.id.tv_translation)
                            }
                            // getLineForOffset finds the line holding the verse's first character,
                            // and getLineTop gives that line's pixel top within the TextView. The
                            // negative offset pulls the entry up by that amount. Example: a line
                            // top of 480 px scrolls to position i with offset -480, putting that
                            // line at the top of the list.
                            val line = view.layout.getLineForOffset(offsets[j])
                            val top = view.layout.getLineTop(line).toFloat()
                            layoutManager.scrollToPositionWithOffset(i, -top.toInt())
                            break
                        }
                    }
                }
            }
        } else {
            // In layouts 1 and 2, headers have a null verse and are skipped; the entry whose verse
            // number and surah both match goes to the top.
            for (i in 0 until quranItems.size) {
                val item = quranItems[i]
                val verse = item.verse
                if (verse != null && surahNo == item.surah.no && verseNo == verse.no) {
                    layoutManager.scrollToPositionWithOffset(i, 0)
                    return
                }
            }
        }
    }

    /**
     * Searches the obbetro entries in order and keeps the last one in the same surah whose verseNo
     * is at or below the requested verse. That is the entry covering a verse when entries span
     * verse ranges, and it assumes entries are ordered by verse within each surah.
     */
    fun showObbetro(surahNo: Int, verseNo: Int, open: Boolean) {
        // The settings are read fresh from preferences rather than taken from the companion's
        // settings.
        val mSettings = settingsPrefs.getQuranSettings()
        // The obbetro flag is set on a copy just read from preferences and is not saved here.
        mSettings.obbetro.setObbetro(true)
        if (!mSettings.obbetro.obbetroTitle.isEmpty()) {
            obbetroTitle.text = mSettings.obbetro.obbetroTitle
        }
        // The loop runs to the end with no break, so a later match replaces an earlier one.
        // Example: entries for surah 2 at verses 1, 6 and 12 give the verse 6 entry for verse 10,
        // and the verse 12 entry for verse 12.
        val items = obbetroAdapter.items
        var index = -1
        for (i in 0 until items.size) {
            val obbetro = items[i] as ObbetroModel
            if (obbetro.surahNo == surahNo && obbetro.verseNo <= verseNo) {
                index = i
            }
        }
        // With open true, the handle and sheet, which onCreate hid, become visible and the sheet
        // expands. With open false, expand is called only when the sheet is already expanded, so a
        // collapsed sheet stays closed.
        if (open) {
            val container = obbetroContainer
            container.handleLayout.visibility = View.VISIBLE
            container.sheetLayout.visibility = View.VISIBLE
            obbetroContainer.expand()
        } else if (obbetroContainer.isExpanded()) {
            obbetroContainer.expand()
        }
        // The scroll is posted on the obbetro list 260 ms later instead of running now. Nothing is
        // posted unless index is above 0.
        if (index > 0) {
            obbetroRecyclerView.postDelayed(PendingScroll(index, 10, this), 260L)
        }
    }

    /**
     * Saves the verse as the reading position, points currentItem and currentPosition at the entry
     * containing it, and refreshes the header. The argument order is (verseNo, surahNo), the
     * reverse of scrollToVerse's (surahNo, verseNo). onActivityResult calls both with the numbers
     * swapped to match.
     */
    fun setCurrentVerse(verseNo: Int, surahNo: Int) {
        settingsPrefs.setQuranVerse(verseNo)
        settingsPrefs.setQuranSurah(surahNo)
        com.bumptech.glide.f_2.c0(this)
        for (i in 0 until quranItems.size) {
            val item = quranItems[i]
            // Multi-verse layouts match when the verse lies between the entry's first and last
            // verse numbers. Example: an entry of surah 3 holding verses 5 to 9 matches verse 7
            // but not verse 10. A non-null verse is the test that skips headers, and
            // loadQuranItems sets verses on every entry it gives a verse.
            if (settings.layoutType != 1 && settings.layoutType != 2) {
                if (item.verse != null && item.surah.no == surahNo) {
                    val verses = item.verses
                    if (verses[0].no <= verseNo && verses[verses.size - 1].no >= verseNo) {
                        currentPosition = i
                        currentItem = quranItems[i]
                        break
                    }
                }
            } else {
                val verse = item.verse
                if (verse != null && verse.no == verseNo && item.surah.no == surahNo) {
                    currentPosition = i
                    currentItem = quranItems[i]
                    break
                }
            }
        }
        // updateHeader reads currentItem with !!, so it throws if no call has found a match yet.
        updateHeader()
    }

    /** hideBottomLabels under the name the panels' listeners call: true while a panel is open. */
    fun setBottomBarVisibility(panelShown: Boolean) = hideBottomLabels(panelShown)

    /**
     * Hides or shows all six bottom bar labels together; the icons and their cards stay visible
     * either way.
     */
    fun hideBottomLabels(hide: Boolean) {
        if (hide) {
            binding.tvListen.visibility = View.GONE
            binding.tvObbetro.visibility = View.GONE
            binding.tvDisplay.visibility = View.GONE
            binding.tvSearch.visibility = View.GONE
            binding.tvJump.visibility = View.GONE
            binding.tvScroll.visibility = View.GONE
            return
        }
        binding.tvListen.visibility = View.VISIBLE
        binding.tvObbetro.visibility = View.VISIBLE
        binding.tvDisplay.visibility = View.VISIBLE
        binding.tvSearch.visibility = View.VISIBLE
        binding.tvJump.visibility = View.VISIBLE
        binding.tvScroll.visibility = View.VISIBLE
    }

    /**
     * themeIndex counts from 0 and theme numbers from 1, so index 0 saves theme 1. After saving
     * and recoloring the chrome, a new QuranAdapter is attached so every row binds again with the
     * new theme. The last step scrolls back to the saved verse.
     */
    override fun onThemeSelected(themeIndex: Int) {
        val themeNo = themeIndex + 1
        settings.theme = themeNo
        val theme = AudioFileUtils.loadTheme(this, themeNo)
        settingsPrefs.setQuranSettings(settings)
        binding.toolbar.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(theme.quranBGNavBar))
        // For an image background, the drawable named by the lowercased pageBackgroundImage is
        // loaded, center-cropped, into binding.bg. For a color background, resource 0 clears the
        // image.
        if (!theme.isPageBackgroundColor) {
            (com.bumptech.glide.Glide.with(this)
                .load(com.bumptech.glide.DrawableUtils.drawableId(this, theme.pageBackgroundImage.lowercase(Locale.getDefault())))
                .centerCrop()).into(binding.bg)
        } else {
            binding.bg.setImageResource(0)
        }
        val win = this.window
        // From API 30 the insets controller sets the status bar appearance. Below that,
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for statusBarColor to take effect, and
        // translucent status is cleared so that the color shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            win.setDecorFitsSystemWindows(true)
            val controller = win.insetsController
            if (controller != null) {
                // APPEARANCE_LIGHT_STATUS_BARS, passed as both value
                // and mask, so only that flag changes. On API 30 and above the status bar color is
                // not set here.
                controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            }
        } else {
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            win.statusBarColor = Color.parseColor(theme.quranBGNavBar)
            // Assigning systemUiVisibility replaces every other flag in it with this single light
            // status bar flag.
            win.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        binding.separator1.setBackgroundColor(Color.parseColor(theme.quranBGNavBarSurahCardSeperaters))
        binding.separator2.setBackgroundColor(Color.parseColor(theme.quranBGNavBarSurahCardSeperaters))
        RecyclerViewUtils.tintLinearLayout(theme.quranBGNavBarSurahCard, binding.layoutQuranHeader)
        // Throws if headerAdapter is still null at this point.
        headerAdapter!!.notifyDataSetChanged()
        applyDisplayPanelTheme()
        applyTheme(true)
        // applyTheme(true) above also rebuilds the obbetro adapter, so both lists pick up the new
        // theme.
        quranAdapter = QuranAdapter(this, this)
        binding.rvData.adapter = quranAdapter
        quranAdapter.updateItems(quranItems, settings)
        scrollToVerse(settingsPrefs.getQuranSurah(), settingsPrefs.getQuranVerse())
    }

    /**
     * Recolors the display panel from the current theme. It covers the panel's text and icons, the
     * three switches by checked state, the three Arabic style options with the selected one
     * highlighted, and the font size slider, then the layout cards through
     * updateCardStyleSelection.
     */
    fun applyDisplayPanelTheme() {
        val theme = AudioFileUtils.loadTheme(this, settings.theme)
        RecyclerViewUtils.tintRelativeLayout(theme.quranDisplayPanelBG, displayPanel)
        displayPanelSeparator.setBackgroundColor(Color.parseColor(theme.quranDisplayPanelBGSeperater))
        panelTitle.setTextColor(Color.parseColor(theme.quranTintBottomBar))
        val mode = PorterDuff.Mode.SRC_IN
        panelTitleIcon.setColorFilter(Color.parseColor(theme.quranBGNavBar), mode)
        panelLabel1.setTextColor(Color.parseColor(theme.quranTintBottomBar))
        panelLabel2.setTextColor(Color.parseColor(theme.quranTintBottomBar))
        panelLabel3.setTextColor(Color.parseColor(theme.quranTintBottomBar))
        panelLabel4.setTextColor(Color.parseColor(theme.quranTintBottomBar))
        panelLabel5.setTextColor(Color.parseColor(theme.quranTintBottomBar))
        panelIcon1.setColorFilter(Color.parseColor(theme.quranTintBottomBar), mode)
        panelIcon2.setColorFilter(Color.parseColor(theme.quranTintBottomBar), mode)
        panelLabel6.setTextColor(Color.parseColor(theme.quranTintBottomBar))
        panelLabel7.setTextColor(Color.parseColor(theme.quranTintBottomBar))
        panelLabel8.setTextColor(Color.parseColor(theme.quranTintBottomBar))
        panelLabel9.setTextColor(Color.parseColor(theme.quranTintBottomBar))
        panelLabel10.setTextColor(Color.parseColor(theme.quranTintBottomBar))
        panelLabel11.setTextColor(Color.parseColor(theme.quranTintBottomBar))
        // The minus sign marks a state as absent, so index 0 pairs with the unchecked state and
        // index 1 with the checked state. Each colors array below follows the same index order.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)
        )
        // Themes numbered 10 and above give the unchecked thumb the slider's on color and the
        // checked thumb the thumb color; lower themes use the thumb color for both. The track
        // always uses the off color when unchecked and the on color when checked.
        val thumbColor = if (settings.theme >= 10) {
            intArrayOf(
                Color.parseColor(theme.generalActionSheetsTintSliderSwitchOn),
                Color.parseColor(theme.quranDisplayPanelSwitchThumb)
            )
        } else {
            intArrayOf(
                Color.parseColor(theme.quranDisplayPanelSwitchThumb),
                Color.parseColor(theme.quranDisplayPanelSwitchThumb)
            )
        }
        val trackColor = intArrayOf(
            Color.parseColor(theme.generalActionSheetsTintSliderSwitchOff),
            Color.parseColor(theme.generalActionSheetsTintSliderSwitchOn)
        )
        com.mbridge.msdk.advanced.signal.ThumbTrackTinter.tintThumbTrack(states, thumbColor, switchFontA.thumbDrawable)
        com.mbridge.msdk.advanced.signal.ThumbTrackTinter.tintThumbTrack(states, thumbColor, switchFontB.thumbDrawable)
        com.mbridge.msdk.advanced.signal.ThumbTrackTinter.tintThumbTrack(states, thumbColor, switchFontC.thumbDrawable)
        com.mbridge.msdk.advanced.signal.ThumbTrackTinter.tintThumbTrack(states, trackColor, switchFontA.trackDrawable)
        com.mbridge.msdk.advanced.signal.ThumbTrackTinter.tintThumbTrack(states, trackColor, switchFontB.trackDrawable)
        com.mbridge.msdk.advanced.signal.ThumbTrackTinter.tintThumbTrack(states, trackColor, switchFontC.trackDrawable)
        styleTitle1.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOption))
        styleTitle2.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOption))
        styleTitle3.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOption))
        styleCaption1.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOptionCaption))
        styleCaption2.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOptionCaption))
        styleCaption3.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOptionCaption))
        com.google.android.gms.internal.ads.c_2.w(styleTitle1, theme.quranBGNormalCardStyleOption)
        com.google.android.gms.internal.ads.c_2.w(styleTitle2, theme.quranBGNormalCardStyleOption)
        com.google.android.gms.internal.ads.c_2.w(styleTitle3, theme.quranBGNormalCardStyleOption)
        // All three options are first painted as unselected, then the one matching arabicText.type
        // is repainted as selected: 1 the first option, 2 the second, any other value the third.
        when (settings.arabicText.type) {
            1 -> {
                styleTitle1.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOption))
                styleCaption1.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOptionCaption))
                com.google.android.gms.internal.ads.c_2.w(styleTitle1, theme.quranBGSelectedCardStyleOption)
            }

            2 -> {
                styleTitle2.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOption))
                styleCaption2.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOptionCaption))
                com.google.android.gms.internal.ads.c_2.w(styleTitle2, theme.quranBGSelectedCardStyleOption)
            }

            else -> {
                styleTitle3.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOption))
                styleCaption3.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOptionCaption))
                com.google.android.gms.internal.ads.c_2.w(styleTitle3, theme.quranBGSelectedCardStyleOption)
            }
        }
        val thumbDrawable = ContextCompat.getDrawable(this@QuranActivity, R.drawable.quran_font_seek)
        thumbDrawable.setTint(Color.parseColor(theme.generalActionSheetsTintSliderSwitchOn))
        fontSeekBar.thumb = thumbDrawable
        // MULTIPLY blends the on color with the progress drawable's own colors, instead of
        // replacing them as SRC_IN would.
        fontSeekBar.progressDrawable.setColorFilter(
            Color.parseColor(theme.generalActionSheetsTintSliderSwitchOn), PorterDuff.Mode.MULTIPLY
        )
        updateCardStyleSelection(settings.layoutType)
    }

    /**
     * Builds the header texts from currentItem, which must be non-null. The short pair goes to
     * setHeaderTexts, the combined line to tvTransliteration, and its Arabic form with Arabic
     * numerals to tvNameArabic. Example: surah 2, transliteration "Al-Baqarah", juz 1 in a
     * single-juz section gives "2-Al-Baqarah" and "Juz 1", with the combined line "2-Al-Baqarah /
     * Juz 1".
     */
    fun updateHeader() {
        val english: String
        val arabic: String
        val item = currentItem!!
        // A section spanning more than one juz shows a range. Example: juzNo 1 and endJuzNo 2 give
        // "Juz 1 - 2" and the combined line "2-Al-Baqarah / Juz 1 - 2".
        if (item.section.hasMultipleJuzInPage) {
            setHeaderTexts(
                "${item.surah.no}-${item.surah.transliteration}",
                "Juz " + item.section.juzNo + " - " + item.section.endJuzNo
            )
            english = "${item.surah.no}-${item.surah.transliteration}" + " / Juz " + item.section.juzNo +
                " - " + item.section.endJuzNo
            // The Arabic line joins the surah name, its number in Arabic numerals, a constant
            // Arabic label, and the juz numbers in Arabic numerals.
            arabic = item.surah.name + HomeUtils.toArabicNumeral(item.surah.no) + " / \u062c\u0632\u0621" +
                HomeUtils.toArabicNumeral(item.section.juzNo) + " - " +
                HomeUtils.toArabicNumeral(item.section.endJuzNo)
        } else {
            setHeaderTexts(
                "${item.surah.no}-${item.surah.transliteration}",
                "Juz " + item.section.juzNo
            )
            english = "${item.surah.no}-${item.surah.transliteration}" + " / Juz " + item.section.juzNo
            arabic = item.surah.name + HomeUtils.toArabicNumeral(item.surah.no) + " / \u062c\u0632\u0621" +
                HomeUtils.toArabicNumeral(item.section.juzNo)
        }
        binding.tvTransliteration.text = english
        binding.tvNameArabic.text = arabic
    }

    /**
     * Rebuilds quranItems and a fresh QuranAdapter for settings.layoutType, then finds the verse
     * to open, sets the header and posts the scroll. Layouts 1 and 2 build one entry per verse,
     * while layouts 3 and 4 build one entry per section with joined texts and offsets. Layout 4
     * alone fetches with the second argument true and adds headers for juz titles. A layoutType
     * outside 1 to 4 builds nothing and leaves the earlier list and adapter in place.
     */
    fun loadQuranItems() {
        when (settings.layoutType) {
            1 -> {
                quranAdapter = QuranAdapter(this, this)
                quranItems = ArrayList()
                val lang = settings.arabicText.type == 1
                val data = viewModel.getQuranContent(lang, false)
                // Sorts the fetched sections in place with EntrySorter(15) before any entry is
                // built, so quranItems follows that order.
                Collections.sort(data, EntrySorter(15))
                // number tracks the juz being counted and i the running ruba count within it.
                // Headers take the current count, first resetting it to 1 when their juz differs
                // from number. Each verse raises the count when it carries a ruba value and resets
                // it to 1 when it carries a juz value. Example: within one juz, verses with ruba
                // values at the 2nd and 5th place get rubaNo 1, 2, 2, 2, 3.
                var number = 1
                var i = 1
                for (item in data) {
                    // Only sections whose title carries the surah number get a header entry of
                    // type 0 here.
                    if (item.section.hasSurahNoInTitle()) {
                        val first = QuranItem()
                        first.section.hasSurahNoInTitle = item.section.hasSurahNoInTitle()
                        first.section.hasJuzNoInTitle = item.section.hasJuzNoInTitle()
                        item.section.hasMultipleJuz()
                        first.section.hasMultipleJuzInPage = item.section.hasMultipleJuzInPage()
                        first.section.displayPageNo = item.section.getDisplayPageNo()
                        first.section.endJuzNo = item.section.getEndJuzNumber()
                        first.section.juzNo = item.section.getJuzNo()
                        first.surah.id = item.surah.getId()
                        first.surah.no = item.surah.getNo()
                        first.surah.name = item.surah.getName()
                        first.surah.transliteration = item.surah.getTransliteration()
                        first.type = 0
                        val juzNo = first.section.juzNo
                        if (juzNo != number) {
                            number = juzNo
                            i = 1
                        }
                        first.rubaNo = i
                        quranItems.add(first)
                    }
                    var no = 0
                    for (verse in item.verses) {
                        val second = QuranItem()
                        // The fetched Verse objects are rewritten in place before their fields are
                        // copied, so those same objects also hold the cleaned text afterwards.
                        verse.indoPak = fixTajweedMarks(verse.indoPak)
                        verse.uthmanic = normalizeArabicSpacing(verse.uthmanic)
                        verse.mushaf = verse.mushaf.replace("**", "")
                        second.section.hasSurahNoInTitle = item.section.hasSurahNoInTitle()
                        second.section.hasJuzNoInTitle = item.section.hasJuzNoInTitle()
                        item.section.hasMultipleJuz()
                        second.section.hasMultipleJuzInPage = item.section.hasMultipleJuzInPage()
                        second.section.displayPageNo = item.section.getDisplayPageNo()
                        second.section.endJuzNo = item.section.getEndJuzNumber()
                        second.section.juzNo = item.section.getJuzNo()
                        second.surah.id = item.surah.getId()
                        second.surah.no = item.surah.getNo()
                        second.surah.name = item.surah.getName()
                        second.surah.transliteration = item.surah.getTransliteration()
                        // QuranVerse is reader.Verse, a different type from the data model Verse
                        // the fields are copied from.
                        second.verse = QuranVerse()
                        second.verse.verseId = verse.getVerseId()
                        second.verse.arabicClean = verse.getArabicClean()
                        second.verse.indoPak = verse.getIndoPak()
                        second.verse.indoPakTajweed = verse.getIndoPakTajweed()
                        second.verse.uthmanic = verse.getUthmanic()
                        second.verse.mushafPageNo = verse.getMushafPageNo()
                        second.verse.mushaf = verse.getMushaf()
                        second.verse.hizb = verse.getHizb()
                        second.verse.juz = verse.getJuz()
                        second.verse.manzil = verse.getManzil()
                        second.verse.ruba = verse.getRuba()
                        second.verse.ruku = verse.getRuku()
                        second.verse.sajda = verse.getSajda()
                        second.verse.no = verse.getNo()
                        second.verse.translation = verse.getTranslation()
                        second.verse.transliteration = verse.getTransliteration()
                        second.verse.bookmarked = verse.isBookmarked()
                        second.verse.highlight = verse.isHighlight()
                        second.verse.bgColor = verse.getBgColor()
                        second.verse.fgColor = verse.getFgColor()
                        second.verse.noteAdded = verse.isNoteAdded()
                        second.verse.read = verse.isRead()
                        second.type = 1
                        // Only the final verse of each fetched section has last set; in a
                        // one-verse section that verse is the only one.
                        if (no == item.verses.size - 1) {
                            second.last = true
                        }
                        val secondVerse = second.verse
                        if (secondVerse.ruba != null) {
                            i++
                        }
                        // The ruba check comes before the juz check, so a verse carrying both ends
                        // with a count of 1. number is taken from the section's juzNo, not from
                        // the verse's own juz value.
                        if (secondVerse.juz != null) {
                            number = second.section.juzNo
                            i = 1
                        }
                        second.rubaNo = i
                        quranItems.add(second)
                        no++
                    }
                }
                binding.rvData.adapter = quranAdapter
                quranAdapter.updateItems(quranItems, settings)
            }

            // Builds the same list as layout 1, step for step.
            2 -> {
                quranAdapter = QuranAdapter(this, this)
                quranItems = ArrayList()
                val lang2 = settings.arabicText.type == 1
                val data2 = viewModel.getQuranContent(lang2, false)
                Collections.sort(data2, EntrySorter(15))
                var number = 1
                var i2 = 1
                for (item in data2) {
                    if (item.section.hasSurahNoInTitle()) {
                        val first = QuranItem()
                        first.section.hasSurahNoInTitle = item.section.hasSurahNoInTitle()
                        first.section.hasJuzNoInTitle = item.section.hasJuzNoInTitle()
                        item.section.hasMultipleJuz()
                        first.section.hasMultipleJuzInPage = item.section.hasMultipleJuzInPage()
                        first.section.displayPageNo = item.section.getDisplayPageNo()
                        first.section.endJuzNo = item.section.getEndJuzNumber()
                        first.section.juzNo = item.section.getJuzNo()
                        first.surah.id = item.surah.getId()
                        first.surah.no = item.surah.getNo()
                        first.surah.name = item.surah.getName()
                        first.surah.transliteration = item.surah.getTransliteration()
                        first.type = 0
                        val juzNo = first.section.juzNo
                        if (juzNo != number) {
                            number = juzNo
                            i2 = 1
                        }
                        first.rubaNo = i2
                        quranItems.add(first)
                    }
                    var verseIndex = 0
                    for (verse in item.verses) {
                        val itemNo = QuranItem()
                        verse.indoPak = fixTajweedMarks(verse.indoPak)
                        verse.uthmanic = normalizeArabicSpacing(verse.uthmanic)
                        verse.mushaf = verse.mushaf.replace("**", "")
                        itemNo.section.hasSurahNoInTitle = item.section.hasSurahNoInTitle()
                        itemNo.section.hasJuzNoInTitle = item.section.hasJuzNoInTitle()
                        item.section.hasMultipleJuz()
                        itemNo.section.hasMultipleJuzInPage = item.section.hasMultipleJuzInPage()
                        itemNo.section.displayPageNo = item.section.getDisplayPageNo()
                        itemNo.section.endJuzNo = item.section.getEndJuzNumber()
                        itemNo.section.juzNo = item.section.getJuzNo()
                        itemNo.surah.id = item.surah.getId()
                        itemNo.surah.no = item.surah.getNo()
                        itemNo.surah.name = item.surah.getName()
                        itemNo.surah.transliteration = item.surah.getTransliteration()
                        itemNo.verse = QuranVerse()
                        itemNo.verse.verseId = verse.getVerseId()
                        itemNo.verse.arabicClean = verse.getArabicClean()
                        itemNo.verse.indoPak = verse.getIndoPak()
                        itemNo.verse.indoPakTajweed = verse.getIndoPakTajweed()
                        itemNo.verse.uthmanic = verse.getUthmanic()
                        itemNo.verse.mushafPageNo = verse.getMushafPageNo()
                        itemNo.verse.mushaf = verse.getMushaf()
                        itemNo.verse.hizb = verse.getHizb()
                        itemNo.verse.juz = verse.getJuz()
                        itemNo.verse.manzil = verse.getManzil()
                        itemNo.verse.ruba = verse.getRuba()
                        itemNo.verse.ruku = verse.getRuku()
                        itemNo.verse.sajda = verse.getSajda()
                        itemNo.verse.no = verse.getNo()
                        itemNo.verse.translation = verse.getTranslation()
                        itemNo.verse.transliteration = verse.getTransliteration()
                        itemNo.verse.bookmarked = verse.isBookmarked()
                        itemNo.verse.highlight = verse.isHighlight()
                        itemNo.verse.bgColor = verse.getBgColor()
                        itemNo.verse.fgColor = verse.getFgColor()
                        itemNo.verse.noteAdded = verse.isNoteAdded()
                        itemNo.verse.read = verse.isRead()
                        itemNo.type = 1
                        if (verseIndex == item.verses.size - 1) {
                            itemNo.last = true
                        }
                        val itemVerse = itemNo.verse
                        if (itemVerse.ruba != null) {
                            i2++
                        }
                        if (itemVerse.juz != null) {
                            number = itemNo.section.juzNo
                            i2 = 1
                        }
                        itemNo.rubaNo = i2
                        quranItems.add(itemNo)
                        verseIndex++
                    }
                }
                binding.rvData.adapter = quranAdapter
                quranAdapter.updateItems(quranItems, settings)
            }

            // Layout 3 makes one entry per section. The entry holds all the section's verses as
            // joined strings, the start offset of each verse for each script, and the ruba number
            // for each verse.
            3 -> {
                quranAdapter = QuranAdapter(this, this)
                quranItems = ArrayList()
                val useTranslation = settings.arabicText.type == 1
                val data = viewModel.getQuranContent(useTranslation, false)
                Collections.sort(data, EntrySorter(15))
                var lastItemValue = 1
                var rubaValue = 1
                for (item in data) {
                    if (item.section.hasSurahNoInTitle()) {
                        val newItem = QuranItem()
                        newItem.section.hasSurahNoInTitle = item.section.hasSurahNoInTitle()
                        newItem.section.hasJuzNoInTitle = item.section.hasJuzNoInTitle()
                        item.section.hasMultipleJuz()
                        newItem.section.hasMultipleJuzInPage = item.section.hasMultipleJuzInPage()
                        newItem.section.displayPageNo = item.section.getDisplayPageNo()
                        newItem.section.endJuzNo = item.section.getEndJuzNumber()
                        newItem.section.juzNo = item.section.getJuzNo()
                        newItem.surah.id = item.surah.getId()
                        newItem.surah.no = item.surah.getNo()
                        newItem.surah.name = item.surah.getName()
                        newItem.surah.transliteration = item.surah.getTransliteration()
                        newItem.type = 0
                        val rubaEnd = newItem.section.juzNo
                        if (rubaEnd != lastItemValue) {
                            lastItemValue = rubaEnd
                            rubaValue = 1
                        }
                        newItem.rubaNo = rubaValue
                        quranItems.add(newItem)
                    }
                    // One builder per text stream; only arabicClean has no offsets list.
                    val translationText = StringBuilder()
                    val transliterationText = StringBuilder()
                    val indoPakText = StringBuilder()
                    val uthmanicText = StringBuilder()
                    val mushafText = StringBuilder()
                    val arabicCleanText = StringBuilder()
                    val indoPakOffsets = ArrayList<Int>()
                    val uthmanicOffsets = ArrayList<Int>()
                    val mushafOffsets = ArrayList<Int>()
                    val translationOffsets = ArrayList<Int>()
                    val transliterationOffsets = ArrayList<Int>()
                    val verseRubaNos = ArrayList<Int>()
                    var indoPakLength = 0
                    var uthmanicLength = 0
                    var mushafLength = 0
                    var translationLength = 0
                    var transliterationLength = 0
                    for (verse in item.verses) {
                        // The running lengths are recorded before the verse is appended, so
                        // offsets[k] is where verse k starts. After the loop the total length is
                        // added once more, giving verses.size + 1 values, and verse k spans
                        // offsets[k] up to offsets[k+1]. Example: lengths 10, 25 and 7 give [0,
                        // 10, 35, 42].
                        indoPakOffsets.add(indoPakLength)
                        uthmanicOffsets.add(uthmanicLength)
                        mushafOffsets.add(mushafLength)
                        translationOffsets.add(translationLength)
                        transliterationOffsets.add(transliterationLength)
                        // Lengths are taken after fixTajweedMarks and normalizeArabicSpacing, so
                        // the characters they add are counted and the offsets match the joined
                        // text the adapter receives.
                        verse.indoPak = fixTajweedMarks(verse.indoPak)
                        indoPakText.append(verse.indoPak)
                        indoPakLength += verse.indoPak.length
                        verse.uthmanic = normalizeArabicSpacing(verse.uthmanic)
                        uthmanicText.append(verse.uthmanic)
                        uthmanicLength += verse.uthmanic.length
                        verse.mushaf = verse.mushaf.replace("**", "")
                        mushafText.append(verse.mushaf)
                        mushafLength += verse.mushaf.length
                        // split takes a regex, so the braces are escaped to match the literal
                        // "{-}". Only the part before the first "{-}" is kept and counted.
                        // Example: "Praise{-}note" keeps "Praise", and a text with no marker is
                        // kept whole.
                        val translationValue = verse.translation.split("\\{-\\}".toRegex())
                        translationText.append(translationValue[0])
                        translationLength += translationValue[0].length
                        transliterationText.append(verse.transliteration)
                        transliterationLength += verse.transliteration.length
                        arabicCleanText.append(verse.arabicClean)
                        // Per-verse ruba numbers are stored because one entry spans verses with
                        // different counts, unlike layouts 1 and 2, where each verse entry carries
                        // its own rubaNo. The counter carries over from one section to the next.
                        if (verse.ruba != null) {
                            rubaValue++
                        }
                        if (verse.juz != null) {
                            lastItemValue = item.section.getJuzNo()
                            rubaValue = 1
                        }
                        verseRubaNos.add(rubaValue)
                    }
                    indoPakOffsets.add(indoPakLength)
                    uthmanicOffsets.add(uthmanicLength)
                    mushafOffsets.add(mushafLength)
                    translationOffsets.add(translationLength)
                    transliterationOffsets.add(transliterationLength)
                    val entry = QuranItem()
                    entry.section.hasSurahNoInTitle = item.section.hasSurahNoInTitle()
                    entry.section.hasJuzNoInTitle = item.section.hasJuzNoInTitle()
                    item.section.hasMultipleJuz()
                    entry.section.hasMultipleJuzInPage = item.section.hasMultipleJuzInPage()
                    entry.section.displayPageNo = item.section.getDisplayPageNo()
                    entry.section.endJuzNo = item.section.getEndJuzNumber()
                    entry.section.juzNo = item.section.getJuzNo()
                    entry.surah.id = item.surah.getId()
                    entry.surah.no = item.surah.getNo()
                    entry.surah.name = item.surah.getName()
                    entry.surah.transliteration = item.surah.getTransliteration()
                    entry.verse = QuranVerse()
                    entry.verse.arabicClean = arabicCleanText.toString()
                    entry.verse.translation = translationText.toString()
                    entry.verse.transliteration = transliterationText.toString()
                    entry.verse.indoPak = indoPakText.toString()
                    entry.verse.uthmanic = uthmanicText.toString()
                    entry.verse.mushaf = mushafText.toString()
                    entry.verse.indoPakOffsets = ArrayList()
                    entry.verse.indoPakOffsets.addAll(indoPakOffsets)
                    entry.verse.uthmanicOffsets = ArrayList()
                    entry.verse.uthmanicOffsets.addAll(uthmanicOffsets)
                    entry.verse.mushafOffsets = ArrayList()
                    entry.verse.mushafOffsets.addAll(mushafOffsets)
                    entry.verse.translationOffsets = ArrayList()
                    entry.verse.translationOffsets.addAll(translationOffsets)
                    entry.verse.transliterationOffsets = ArrayList()
                    entry.verse.transliterationOffsets.addAll(transliterationOffsets)
                    // entry.verses holds the same Verse objects just rewritten above, not copies.
                    val entryVerses = ArrayList<Verse>()
                    entry.verses = entryVerses
                    entryVerses.addAll(item.verses)
                    val entryRubaNos = ArrayList<Int>()
                    entry.verseRubaNo = entryRubaNos
                    entryRubaNos.addAll(verseRubaNos)
                    entry.type = 1
                    quranItems.add(entry)
                }
                binding.rvData.adapter = quranAdapter
                quranAdapter.updateItems(quranItems, settings)
            }

            // Layout 4 matches layout 3 except for the fetch argument and the header rule.
            4 -> {
                quranAdapter = QuranAdapter(this, this)
                quranItems = ArrayList()
                val useTranslation2 = settings.arabicText.type == 1
                // The second argument is true here, while layouts 1 to 3 pass false.
                val data2 = viewModel.getQuranContent(useTranslation2, true)
                Collections.sort(data2, EntrySorter(15))
                var rubaNo2 = 1
                var rubaValue2 = 1
                for (item in data2) {
                    // Headers here also appear for sections whose title has only a juz number.
                    if (item.section.hasSurahNoInTitle() || item.section.hasJuzNoInTitle()) {
                        val newItem = QuranItem()
                        newItem.section.hasSurahNoInTitle = item.section.hasSurahNoInTitle()
                        newItem.section.hasJuzNoInTitle = item.section.hasJuzNoInTitle()
                        item.section.hasMultipleJuz()
                        newItem.section.hasMultipleJuzInPage = item.section.hasMultipleJuzInPage()
                        newItem.section.displayPageNo = item.section.getDisplayPageNo()
                        newItem.section.endJuzNo = item.section.getEndJuzNumber()
                        newItem.section.juzNo = item.section.getJuzNo()
                        newItem.surah.id = item.surah.getId()
                        newItem.surah.no = item.surah.getNo()
                        newItem.surah.name = item.surah.getName()
                        newItem.surah.transliteration = item.surah.getTransliteration()
                        newItem.type = 0
                        val rubaEnd = newItem.section.juzNo
                        if (rubaEnd != rubaNo2) {
                            rubaValue2 = 1
                            rubaNo2 = rubaEnd
                        }
                        newItem.rubaNo = rubaValue2
                        quranItems.add(newItem)
                    }
                    val translationText = StringBuilder()
                    val transliterationText = StringBuilder()
                    val indoPakText = StringBuilder()
                    val uthmanicText = StringBuilder()
                    val mushafText = StringBuilder()
                    val arabicCleanText = StringBuilder()
                    val indoPakOffsets = ArrayList<Int>()
                    val uthmanicOffsets = ArrayList<Int>()
                    val mushafOffsets = ArrayList<Int>()
                    val translationOffsets = ArrayList<Int>()
                    val transliterationOffsets = ArrayList<Int>()
                    val verseRubaNos = ArrayList<Int>()
                    var indoPakLength = 0
                    var uthmanicLength = 0
                    var mushafLength = 0
                    var translationLength = 0
                    var transliterationLength = 0
                    for (verse in item.verses) {
                        indoPakOffsets.add(indoPakLength)
                        uthmanicOffsets.add(uthmanicLength)
                        mushafOffsets.add(mushafLength)
                        translationOffsets.add(translationLength)
                        transliterationOffsets.add(transliterationLength)
                        verse.indoPak = fixTajweedMarks(verse.indoPak)
                        indoPakText.append(verse.indoPak)
                        indoPakLength += verse.indoPak.length
                        verse.uthmanic = normalizeArabicSpacing(verse.uthmanic)
                        uthmanicText.append(verse.uthmanic)
                        uthmanicLength += verse.uthmanic.length
                        verse.mushaf = verse.mushaf.replace("**", "")
                        mushafText.append(verse.mushaf)
                        mushafLength += verse.mushaf.length
                        val translationValue = verse.translation.split("\\{-\\}".toRegex())
                        translationText.append(translationValue[0])
                        translationLength += translationValue[0].length
                        transliterationText.append(verse.transliteration)
                        transliterationLength += verse.transliteration.length
                        arabicCleanText.append(verse.arabicClean)
                        if (verse.ruba != null) {
                            rubaValue2++
                        }
                        if (verse.juz != null) {
                            rubaNo2 = item.section.getJuzNo()
                            rubaValue2 = 1
                        }
                        verseRubaNos.add(rubaValue2)
                    }
                    indoPakOffsets.add(indoPakLength)
                    uthmanicOffsets.add(uthmanicLength)
                    mushafOffsets.add(mushafLength)
                    translationOffsets.add(translationLength)
                    transliterationOffsets.add(transliterationLength)
                    val entry = QuranItem()
                    entry.section.hasSurahNoInTitle = item.section.hasSurahNoInTitle()
                    entry.section.hasJuzNoInTitle = item.section.hasJuzNoInTitle()
                    item.section.hasMultipleJuz()
                    entry.section.hasMultipleJuzInPage = item.section.hasMultipleJuzInPage()
                    entry.section.displayPageNo = item.section.getDisplayPageNo()
                    entry.section.endJuzNo = item.section.getEndJuzNumber()
                    entry.section.juzNo = item.section.getJuzNo()
                    entry.surah.id = item.surah.getId()
                    entry.surah.no = item.surah.getNo()
                    entry.surah.name = item.surah.getName()
                    entry.surah.transliteration = item.surah.getTransliteration()
                    entry.verse = QuranVerse()
                    entry.verse.arabicClean = arabicCleanText.toString()
                    entry.verse.translation = translationText.toString()
                    entry.verse.transliteration = transliterationText.toString()
                    entry.verse.indoPak = indoPakText.toString()
                    entry.verse.uthmanic = uthmanicText.toString()
                    entry.verse.mushaf = mushafText.toString()
                    entry.verse.indoPakOffsets = ArrayList()
                    entry.verse.indoPakOffsets.addAll(indoPakOffsets)
                    entry.verse.uthmanicOffsets = ArrayList()
                    entry.verse.uthmanicOffsets.addAll(uthmanicOffsets)
                    entry.verse.mushafOffsets = ArrayList()
                    entry.verse.mushafOffsets.addAll(mushafOffsets)
                    entry.verse.translationOffsets = ArrayList()
                    entry.verse.translationOffsets.addAll(translationOffsets)
                    entry.verse.transliterationOffsets = ArrayList()
                    entry.verse.transliterationOffsets.addAll(transliterationOffsets)
                    val entryVerses = ArrayList<Verse>()
                    entry.verses = entryVerses
                    entryVerses.addAll(item.verses)
                    val entryRubaNos = ArrayList<Int>()
                    entry.verseRubaNo = entryRubaNos
                    entryRubaNos.addAll(verseRubaNos)
                    entry.type = 1
                    quranItems.add(entry)
                }
                binding.rvData.adapter = quranAdapter
                quranAdapter.updateItems(quranItems, settings)
            }
        }
        // The intent's extras choose the verse only once per activity, and only when both are
        // present. They are saved to preferences so that later calls find them there.
        val verseNo: Int
        val surahNo: Int
        if (!isIntentExtraDone && intent.hasExtra("verseNo") && intent.hasExtra("surahNo")) {
            verseNo = intent.getIntExtra("verseNo", -1)
            surahNo = intent.getIntExtra("surahNo", -1)
            settingsPrefs.setQuranSurah(surahNo)
            settingsPrefs.setQuranVerse(verseNo)
            com.bumptech.glide.f_2.c0(activity)
            isIntentExtraDone = true
            // The "play" extra posts ActivityActionRunnable kind 0 on layoutBottom with (verseNo,
            // surahNo), so it runs from the message queue after this call returns. onCreate
            // handles the separate "playAudio" extra directly.
            if (intent.hasExtra("play") && intent.getBooleanExtra("play", false)) {
                binding.layoutBottom.post(ActivityActionRunnable(this@QuranActivity, verseNo, surahNo, 0))
            }
        } else {
            verseNo = settingsPrefs.getQuranVerse()
            surahNo = settingsPrefs.getQuranSurah()
        }
        // The same matching rule as in setCurrentVerse picks currentItem. A saved verse that
        // matches nothing leaves currentItem unchanged, and on the first build updateHeader then
        // throws.
        for (currentSection in 0 until quranItems.size) {
            val section = quranItems[currentSection]
            if (settings.layoutType != 1 && settings.layoutType != 2) {
                if (section.verse != null && section.surah.no == surahNo) {
                    val verses = section.verses
                    if (verses[0].no <= verseNo && verses[verses.size - 1].no >= verseNo) {
                        this.currentPosition = currentSection
                        this.currentItem = quranItems[currentSection]
                        break
                    }
                }
            } else {
                val verse = section.verse
                if (verse != null && verse.no == verseNo && section.surah.no == surahNo) {
                    this.currentPosition = currentSection
                    this.currentItem = quranItems[currentSection]
                    break
                }
            }
        }
        updateHeader()
        // The posted kind 1 action receives (surahNo, verseNo), the reverse of kind 0 above, and
        // runs from the message queue rather than during this call.
        binding.rvData.post(ActivityActionRunnable(this@QuranActivity, surahNo, verseNo, 1))
    }

    /**
     * Unlocks the header adapter's rows and redraws them; with no adapter set, nothing happens.
     */
    override fun onSensorTypeChanged2() {
        val adapter = headerAdapter
        if (adapter != null) {
            adapter.unlocked = true
            adapter.notifyDataSetChanged()
        }
    }

    fun setHeaderTexts(header: String, subHeader: String) {
        binding.tvSurah.text = header
        binding.tvJuz.text = subHeader
    }

    /**
     * Paints all four layout cards as unselected, then repaints the card for selectedSize, which
     * is a layoutType from 1 to 4. Any other value leaves every card unselected. Cards 1 and 2
     * have three icons each, card 3 has two and card 4 has one, and the selected colors cover the
     * same icons as the unselected ones.
     */
    fun updateCardStyleSelection(selectedSize: Int) {
        val theme = AudioFileUtils.loadTheme(this, settings.theme)
        RecyclerViewUtils.tintRelativeLayout(theme.quranBGNormalCardStyleOption, styleCard1)
        val mode = PorterDuff.Mode.SRC_IN
        styleIcon1.setColorFilter(Color.parseColor(theme.quranTintNormalCardStyleOptionAlternate), mode)
        styleIcon2.setColorFilter(Color.parseColor(theme.quranTintNormalCardStyleOption), mode)
        styleIcon3.setColorFilter(Color.parseColor(theme.quranTintNormalCardStyleOptionGrid), mode)
        layoutCaption1.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOptionCaption))
        RecyclerViewUtils.tintRelativeLayout(theme.quranBGNormalCardStyleOption, styleCard2)
        styleIcon4.setColorFilter(Color.parseColor(theme.quranTintNormalCardStyleOptionAlternate), mode)
        styleIcon5.setColorFilter(Color.parseColor(theme.quranTintNormalCardStyleOption), mode)
        styleIcon6.setColorFilter(Color.parseColor(theme.quranTintNormalCardStyleOptionGrid), mode)
        layoutCaption2.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOptionCaption))
        RecyclerViewUtils.tintRelativeLayout(theme.quranBGNormalCardStyleOption, styleCard3)
        styleIcon7.setColorFilter(Color.parseColor(theme.quranTintNormalCardStyleOption), mode)
        styleIcon8.setColorFilter(Color.parseColor(theme.quranTintNormalCardStyleOptionGrid), mode)
        layoutCaption3.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOptionCaption))
        RecyclerViewUtils.tintRelativeLayout(theme.quranBGNormalCardStyleOption, styleCard4)
        styleIcon9.setColorFilter(Color.parseColor(theme.quranTintNormalCardStyleOption), mode)
        layoutCaption4.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOptionCaption))
        when (selectedSize) {
            1 -> {
                RecyclerViewUtils.tintRelativeLayout(theme.quranBGSelectedCardStyleOption, styleCard1)
                styleIcon1.setColorFilter(Color.parseColor(theme.quranTintSelectedCardStyleOptionAlternate), mode)
                styleIcon2.setColorFilter(Color.parseColor(theme.quranTintSelectedCardStyleOption), mode)
                styleIcon3.setColorFilter(Color.parseColor(theme.quranTintSelectedCardStyleOptionGrid), mode)
                layoutCaption1.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOptionCaption))
            }

            2 -> {
                RecyclerViewUtils.tintRelativeLayout(theme.quranBGSelectedCardStyleOption, styleCard2)
                styleIcon4.setColorFilter(Color.parseColor(theme.quranTintSelectedCardStyleOptionAlternate), mode)
                styleIcon5.setColorFilter(Color.parseColor(theme.quranTintSelectedCardStyleOption), mode)
                styleIcon6.setColorFilter(Color.parseColor(theme.quranTintSelectedCardStyleOptionGrid), mode)
                layoutCaption2.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOptionCaption))
            }

            3 -> {
                RecyclerViewUtils.tintRelativeLayout(theme.quranBGSelectedCardStyleOption, styleCard3)
                styleIcon7.setColorFilter(Color.parseColor(theme.quranTintSelectedCardStyleOption), mode)
                styleIcon8.setColorFilter(Color.parseColor(theme.quranTintSelectedCardStyleOptionGrid), mode)
                layoutCaption3.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOptionCaption))
            }

            4 -> {
                RecyclerViewUtils.tintRelativeLayout(theme.quranBGSelectedCardStyleOption, styleCard4)
                styleIcon9.setColorFilter(Color.parseColor(theme.quranTintSelectedCardStyleOption), mode)
                layoutCaption4.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOptionCaption))
            }
        }
    }

    /**
     * When apply is true, the obbetro adapter is rebuilt with the new theme. onCreate passes false
     * because it has just built that adapter with the current theme.
     */
    fun applyTheme(apply: Boolean) {
        // Recolors the bottom bar, the auto-scroll panel, the obbetro panel, the header and the
        // window from settings.theme.
        val theme = AudioFileUtils.loadTheme(this@QuranActivity, settings.theme)
        RecyclerViewUtils.tintRelativeLayout(theme.quranBGNavBar, binding.layoutInfo)
        RecyclerViewUtils.tintLinearLayout(theme.quranBGBottomBar, binding.bottomBar)
        audioSheet.setTheme(theme)
        // The Listen and Obbetro buttons use the selected colors while their sheet is open, and
        // the bottom labels are hidden while either one is open.
        if (audioSheet.isShown) {
            RecyclerViewUtils.tintLinearLayout(theme.quranBGSelectionBottomBarButtonCard, binding.layoutListen)
            binding.icListen.setColorFilter(
                Color.parseColor(theme.quranTintSelectionBottomBarButtonCard), PorterDuff.Mode.SRC_IN
            )
        } else {
            RecyclerViewUtils.tintLinearLayout(theme.quranBGBottomBarButtonCard, binding.layoutListen)
            binding.icListen.setColorFilter(
                Color.parseColor(theme.quranTintBottomBarButton), PorterDuff.Mode.SRC_IN
            )
        }
        // The same rule applies to the Obbetro button, driven by whether the obbetro sheet is
        // expanded.
        if (obbetroContainer.isExpanded()) {
            RecyclerViewUtils.tintLinearLayout(theme.quranBGSelectionBottomBarButtonCard, binding.layoutObbetro)
            binding.icObbetro.setColorFilter(
                Color.parseColor(theme.quranTintSelectionBottomBarButtonCard), PorterDuff.Mode.SRC_IN
            )
        } else {
            RecyclerViewUtils.tintLinearLayout(theme.quranBGBottomBarButtonCard, binding.layoutObbetro)
            binding.icObbetro.setColorFilter(
                Color.parseColor(theme.quranTintBottomBarButton), PorterDuff.Mode.SRC_IN
            )
        }
        binding.tvListen.setTextColor(Color.parseColor(theme.quranTintBottomBarButton))
        binding.tvObbetro.setTextColor(Color.parseColor(theme.quranTintBottomBarButton))
        binding.tvDisplay.setTextColor(Color.parseColor(theme.quranTintBottomBarButton))
        binding.tvSearch.setTextColor(Color.parseColor(theme.quranTintBottomBarButton))
        binding.tvJump.setTextColor(Color.parseColor(theme.quranTintBottomBarButton))
        binding.tvScroll.setTextColor(Color.parseColor(theme.quranTintBottomBarButton))
        val mode = PorterDuff.Mode.SRC_IN
        binding.icDisplay.setColorFilter(Color.parseColor(theme.quranTintBottomBarButton), mode)
        binding.icSearch.setColorFilter(Color.parseColor(theme.quranTintBottomBarButton), mode)
        binding.icJump.setColorFilter(Color.parseColor(theme.quranTintBottomBarButton), mode)
        binding.icScroll.setColorFilter(Color.parseColor(theme.quranTintBottomBarButton), mode)
        hideBottomLabels(audioSheet.isShown || obbetroContainer.isExpanded())
        RecyclerViewUtils.tintLinearLayout(theme.quranBGBottomBarButtonCard, binding.layoutDisplay)
        RecyclerViewUtils.tintLinearLayout(theme.quranBGBottomBarButtonCard, binding.layoutSearch)
        RecyclerViewUtils.tintLinearLayout(theme.quranBGBottomBarButtonCard, binding.layoutJump)
        RecyclerViewUtils.tintLinearLayout(theme.quranBGBottomBarButtonCard, binding.layoutScroll)
        RecyclerViewUtils.tintRelativeLayout(theme.quranBGAutoScrollView, binding.scrollLayout)
        binding.tvJuzPart.setTextColor(Color.parseColor(theme.quranAutoScrollTintProgress))
        binding.tvScrollTitle.setTextColor(Color.parseColor(theme.quranAutoScrollTextColorTitle))
        binding.tvSpeed.setTextColor(Color.parseColor(theme.quranAutoScrollTextColorTitle))
        binding.tvSpeed.compoundDrawables[2].mutate().colorFilter =
            PorterDuffColorFilter(Color.parseColor(theme.quranAutoScrollTextColorTitle), mode)
        RecyclerViewUtils.tintLinearLayout(theme.quranAutoScrollBGBtnCards, binding.scrollUp)
        binding.icScrollUp.setColorFilter(Color.parseColor(theme.quranAutoScrollTintBtnCards), mode)
        binding.tvScrollUp.setTextColor(Color.parseColor(theme.quranAutoScrollTintBtnCards))
        RecyclerViewUtils.tintLinearLayout(theme.quranAutoScrollBGBtnCards, binding.scrollDown)
        binding.icScrollDown.setColorFilter(Color.parseColor(theme.quranAutoScrollTintBtnCards), mode)
        binding.tvScrollDown.setTextColor(Color.parseColor(theme.quranAutoScrollTintBtnCards))
        RecyclerViewUtils.tintLinearLayout(theme.quranAutoScrollBGPlayCards, binding.controlScroll)
        binding.icScrollPlay.setColorFilter(Color.parseColor(theme.quranAutoScrollTintPlayCards), mode)
        binding.tvScrollPlay.setTextColor(Color.parseColor(theme.quranAutoScrollTintPlayCards))
        RecyclerViewUtils.tintLinearLayout(theme.quranAutoScrollBGBtnCards, binding.reduceSpeed)
        binding.icReduce.setColorFilter(Color.parseColor(theme.quranAutoScrollTintBtnCards), mode)
        binding.tvReduce.setTextColor(Color.parseColor(theme.quranAutoScrollTintBtnCards))
        RecyclerViewUtils.tintLinearLayout(theme.quranAutoScrollBGBtnCards, binding.increaseSpeed)
        binding.icIncrease.setColorFilter(Color.parseColor(theme.quranAutoScrollTintBtnCards), mode)
        binding.tvIncrease.setTextColor(Color.parseColor(theme.quranAutoScrollTintBtnCards))
        obbetroCard.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor(theme.obbetroBGContent)
        )
        RecyclerViewUtils.tintRelativeLayout(theme.obbetroBGTitleView, obbetroHandle)
        obbetroSettingButton.setColorFilter(Color.parseColor(theme.obbetroTintTitleView), mode)
        obbetroCloseButton.setColorFilter(Color.parseColor(theme.obbetroTintTitleView), mode)
        // Drops the "#" and alpha digits of an eight-digit theme color and sets alpha 0x0D, about
        // 5 percent. Example: "#FFF5F5F5" becomes "#0DF5F5F5".
        val color = "#0D" + theme.quranBGNormalCardStyleOption.substring(3)
        obbetroSettingButton.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
        obbetroCloseButton.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
        obbetroTitle.setTextColor(Color.parseColor(theme.obbetroTextColorTitleView))
        binding.toolbar.backgroundTintList = ColorStateList.valueOf(Color.parseColor(theme.quranBGNavBar))
        // These are the same background and status bar steps as in onThemeSelected, so a theme
        // change runs this block twice with the same result.
        if (!theme.isPageBackgroundColor) {
            (com.bumptech.glide.Glide.with(this)
                .load(com.bumptech.glide.DrawableUtils.drawableId(this, theme.pageBackgroundImage.lowercase(Locale.getDefault())))
                .centerCrop()).into(binding.bg)
        } else {
            binding.bg.setImageResource(0)
        }
        val win = this.window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            win.setDecorFitsSystemWindows(true)
            val controller = win.insetsController
            if (controller != null) {
                controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            }
        } else {
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            win.statusBarColor = Color.parseColor(theme.quranBGNavBar)
            win.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        binding.separator1.setBackgroundColor(Color.parseColor(theme.quranBGNavBarSurahCardSeperaters))
        binding.separator2.setBackgroundColor(Color.parseColor(theme.quranBGNavBarSurahCardSeperaters))
        RecyclerViewUtils.tintLinearLayout(theme.quranBGNavBarSurahCard, binding.layoutQuranHeader)
        // A new adapter and layout manager are made over the same obbetroList, and the listener
        // set in onCreate is set again on the new adapter.
        if (apply) {
            obbetroAdapter = TajweedMultiTypeAdapter(this, obbetroList, theme)
            val manager = LinearLayoutManager(this)
            obbetroLayoutManager = manager
            obbetroRecyclerView.layoutManager = manager
            obbetroRecyclerView.adapter = obbetroAdapter
            val adapter = obbetroAdapter
            adapter.settings = settings
            adapter.notifyDataSetChanged()
            obbetroAdapter.listener = this
        }
    }

    /**
     * With show true, both adapters mark the search hit and the search bar shows the count as "n
     * of total". item must be non-null and index must be valid in searchManager.results, since
     * they are read with !! and by index. With show false, both adapters' search state is cleared
     * to -1 and null, the bar hides, and searchManager is emptied.
     */
    fun showSearchNavigation(show: Boolean, item: ElvoLioItem?, index: Int) {
        val theme = AudioFileUtils.loadTheme(this@QuranActivity, settings.theme)
        if (show) {
            searchIndex = index
            RecyclerViewUtils.tintRelativeLayout(theme.quranBGSubTitle, binding.searchLayout)
            binding.icon.setColorFilter(
                Color.parseColor(theme.quranTextColorSubTitle), PorterDuff.Mode.SRC_IN
            )
            binding.tvQuery.setTextColor(Color.parseColor(theme.quranTextColorSubTitle))
            binding.tvIndex.setTextColor(Color.parseColor(theme.quranTextColorSubTitle))
            binding.searchLayout.visibility = View.VISIBLE
            // Example: index 0 with 12 results shows "1 of 12".
            binding.tvIndex.text = String.format(
                Locale.getDefault(),
                "%d of %d",
                searchIndex!! + 1,
                searchManager.results.size
            )
            binding.tvQuery.text = getString(R.string.search_query, item!!.getQuery())
            // The main adapter takes its target from item, while the obbetro adapter takes its
            // target from results[searchIndex].
            quranAdapter.searchSurahNo = item.getSurahNo()
            quranAdapter.searchVerseNo = item.getVerseNo()
            val results = searchManager.results
            quranAdapter.searchResults = results
            obbetroAdapter.searchSurahNo = results[searchIndex!!].getSurahNo()
            obbetroAdapter.searchVerseNo = searchManager.results[searchIndex!!].getVerseNo()
            val adapter = obbetroAdapter
            adapter.searchResults = searchManager.results
            adapter.notifyDataSetChanged()
            quranAdapter.notifyDataSetChanged()
            return
        }
        binding.searchLayout.visibility = View.GONE
        val adapter = quranAdapter
        adapter.searchSurahNo = -1
        adapter.searchVerseNo = -1
        adapter.searchResults = null
        adapter.notifyDataSetChanged()
        val obbetro = obbetroAdapter
        obbetro.searchSurahNo = -1
        obbetro.searchVerseNo = -1
        obbetro.searchResults = null
        obbetro.notifyDataSetChanged()
        searchManager.clear()
    }

    /**
     * Works like scrollToVerse but moves less. In layouts 1 and 2, an entry already fully on
     * screen is left alone; otherwise the list jumps to it and the verse becomes the saved reading
     * position. Example: with entries 10 to 14 fully visible, entry 12 stays put and entry 20
     * scrolls. Other layouts post ScrollToVerseLineRunnable with the entry, the script's offsets,
     * the verse's index in the entry, and the verse and surah numbers.
     */
    fun scrollToVerseSmooth(surahNo: Int, verseNo: Int) {
        if (settings.layoutType == 1 || settings.layoutType == 2) {
            for (i in 0 until quranItems.size) {
                val item = quranItems[i]
                val verse = item.verse
                if (verse != null && surahNo == item.surah.no && verseNo == verse.no) {
                    // With no fully visible entry, both calls return -1, so every index falls
                    // outside the range and the list scrolls.
                    val firstItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val lastItem = layoutManager.findLastCompletelyVisibleItemPosition()
                    if (i >= firstItem && i <= lastItem) {
                        return
                    }
                    layoutManager.scrollToPositionWithOffset(i, 0)
                    setCurrentVerse(verseNo, surahNo)
                    return
                }
            }
            return
        }
        for (i2 in 0 until quranItems.size) {
            val item = quranItems[i2]
            if (item.verses != null) {
                var line: List<Int> = ArrayList()
                line = if (settings.arabicText.type == 1) {
                    item.verse.indoPakOffsets
                } else if (settings.arabicText.type == 2) {
                    item.verse.uthmanicOffsets
                } else {
                    item.verse.mushafOffsets
                }
                for (j in 0 until item.verses.size) {
                    if (surahNo == item.surah.no && verseNo == item.verses[j].no) {
                        binding.rvData.post(
                            ScrollToVerseLineRunnable(this@QuranActivity, i2, line, j, verseNo, surahNo)
                        )
                        break
                    }
                }
            }
        }
    }

    /**
     * Starts the font download only when online; offline it shows the no-internet message and
     * changes nothing. Online, the progress views appear with progress 1, and the footer gets the
     * dark download color and a new listener. Tapping the footer or the cancel row then runs
     * ActionClickListener kinds 2 and 3. The size text starts as "(0 KB / 130.1 MB)" and is set
     * only when the secondary progress bar exists.
     */
    fun checkFontDownloadState() {
        if (NetworkUtils.isConnected(this)) {
            fontDownloadIcon.visibility = View.GONE
            fontDownloadCard.visibility = View.VISIBLE
            FontDownloader(this@QuranActivity).startDownload()
            fontProgress.progress = 1.0f
            val progressBar = fontProgressSecondary
            if (progressBar != null) {
                progressBar.progress = 1.0f
                fontSizeText.text = "(0 KB / 130.1 MB)"
            }
            val footer = fontDownloadFooterLayout
            if (footer != null) {
                RecyclerViewUtils.tintRelativeLayout("#1a1a1a", footer)
                fontDownloadStatusLayout.visibility = View.GONE
                fontDownloadDoneLayout.visibility = View.VISIBLE
                footer.setOnClickListener(ActionClickListener(this, 2))
            }
            fontDownloadCancelLayout.setOnClickListener(ActionClickListener(this, 3))
            return
        }
        HomeUtils.showMessage(this, getString(R.string.no_internet_desc), binding.root)
    }

    /**
     * Reverses checkFontDownloadState. The system DownloadManager removes the download whose id is
     * stored under "quran_font_download_id" in the "Muslim&QuranProData" preferences. The download
     * icon returns, the card hides, and the footer and cancel row get ActionClickListener kinds 4
     * and 5.
     */
    fun cancelFontDownload() {
        val theme = AudioFileUtils.loadTheme(this@QuranActivity, settings.theme)
        val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val preferences = getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
        preferences.edit()
        manager.remove(preferences.getLong("quran_font_download_id", -1L))
        fontDownloadIcon.visibility = View.VISIBLE
        fontDownloadCard.visibility = View.GONE
        val footer = fontDownloadFooterLayout
        if (footer != null) {
            RecyclerViewUtils.tintRelativeLayout(theme.quranBGNavBar, footer)
            fontDownloadStatusLayout.visibility = View.VISIBLE
            fontDownloadDoneLayout.visibility = View.GONE
            footer.setOnClickListener(ActionClickListener(this, 4))
        }
        fontDownloadCancelLayout.setOnClickListener(ActionClickListener(this, 5))
    }

    /**
     * Scales all three font sizes by the pinch factor f, clamps each to the range 15 to 60, then
     * saves and redraws. Example: 28 times 1.5 gives 42; 28 times 2.5 gives 70, stored as 60; 20
     * times 0.5 gives 10, stored as 15. The clamped value is saved, so each later factor applies
     * to the last stored size.
     */
    override fun setProgress2(f: Float) {
        val arabicFontSize = settings.arabicText.font * f
        val minFont = 15f
        val maxFont = 60f
        val clampedArabic = when {
            arabicFontSize < minFont -> minFont
            arabicFontSize > maxFont -> maxFont
            else -> arabicFontSize
        }
        val translationFont = settings.translationText.font * f
        val clampedTranslation = when {
            translationFont < minFont -> minFont
            translationFont > maxFont -> maxFont
            else -> translationFont
        }
        val transliterationFont = settings.transliterationText.font * f
        val clampedTransliteration = when {
            transliterationFont < minFont -> minFont
            transliterationFont > maxFont -> maxFont
            else -> transliterationFont
        }
        settings.arabicText.font = clampedArabic
        settings.translationText.font = clampedTranslation
        settings.transliterationText.font = clampedTransliteration
        settingsPrefs.setQuranSettings(settings)
        quranAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the subscription sheet with position 4. The tag lookup skips it when a sheet with that
     * tag is already attached, so repeated calls do not stack sheets.
     */
    override fun onSensorTypeChanged() {
        val subscriptionBottomSheet = SubscriptionBottomSheet()
        val bundle = Bundle()
        bundle.putInt("position", 4)
        subscriptionBottomSheet.arguments = bundle
        if (supportFragmentManager.findFragmentByTag("SubscriptionBottomSheet") == null) {
            subscriptionBottomSheet.show(supportFragmentManager, "SubscriptionBottomSheet")
        }
    }

    /**
     * Reads data[0] as an array of arrays. Each entry needs surahNo, verseNo and
     * obbetroData[0].obbetroText, and surahNo is 1-based when indexing the name arrays. A JSON
     * error leaves the list cleared or partly filled, and the adapter is not notified.
     */
    fun loadObbetroData() {
        val jsonData = HomeUtils.loadObbetroJson(this)
        val surahNames = HomeUtils.getSurahNames(this)
        val surahArabicNames = HomeUtils.getSurahArabicNames(this)
        // Cleared before parsing so that a second call replaces the entries rather than adding
        // duplicates.
        obbetroList.clear()
        try {
            val jSonObj = JSONObject(jsonData)
            val dataArray = jSonObj.getJSONArray("data")
            val localObbetroArray = dataArray.getJSONArray(0)
            for (i in 0 until localObbetroArray.length()) {
                val subArray = localObbetroArray.getJSONArray(i)
                for (j in 0 until subArray.length()) {
                    val obbetroObj = ObbetroModel()
                    val subObj = subArray.getJSONObject(j)
                    val sNo = subObj.getInt("surahNo")
                    val vNo = subObj.getInt("verseNo")
                    obbetroObj.setSurahNo(sNo)
                    obbetroObj.setVerseNo(vNo)
                    val dataArray2 = subObj.getJSONArray("obbetroData")
                    val subObj2 = dataArray2.getJSONObject(0)
                    val tafsText = subObj2.getString("obbetroText")
                    // The first seven characters of each obbetro text are dropped. A text shorter
                    // than seven characters throws StringIndexOutOfBoundsException, which the
                    // JSONException handler does not catch.
                    obbetroObj.obbetro = tafsText.substring(7)
                    // Example: surahNo 2 and verseNo 255 take index 1 of the names array and give
                    // that name followed by ": 255".
                    obbetroObj.labelTitle = "${surahNames[sNo - 1]}: $vNo"
                    obbetroObj.arabicTitle =
                        "${surahArabicNames[sNo - 1]}: ${HomeUtils.toArabicNumeral(vNo)}"
                    obbetroList.add(obbetroObj)
                }
            }
            // The adapter gets settings read fresh from preferences, not the companion's settings.
            val mSettings = settingsPrefs.getQuranSettings()
            val adapter = obbetroAdapter
            adapter.settings = mSettings
            adapter.notifyDataSetChanged()
            obbetroTitle.text = mSettings.obbetro.obbetroTitle
            // The sheet collapses if obbetro has been turned off in the saved settings while it is
            // open.
            if (obbetroContainer.isExpanded() && !mSettings.obbetro.isObbetro) {
                obbetroContainer.collapse()
            }
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
    }

    /**
     * Starts auto-scroll. It shows quranTop, starts a smooth scroll toward the last entry with a
     * new ActivityScrollSpeedScroller, stores that scroller in smoothScroller, sets the flags, and
     * shows the pause icon on the play button.
     */
    fun startAutoScroll() {
        binding.quranTop.visibility = View.VISIBLE
        val scroller = ActivityScrollSpeedScroller(this, binding.rvData.context, 2)
        smoothScroller = scroller
        scroller.targetPosition = quranItems.size - 1
        layoutManager.startSmoothScroll(scroller)
        autoScrollActive = true
        autoScrollPaused = false
        binding.icScrollPlay.setImageResource(R.drawable.ic_verse_pause)
    }

    /**
     * Searches the player's downloads in order for the first whose url equals id exactly, and
     * returns null when none matches.
     */
    fun findRecitationItem(id: String): RecitationAudio? {
        val downloads = RecitationPlayer.getInstance(this).downloads
        val size = downloads.size
        var i = 0
        while (i < size) {
            val item = downloads[i]
            i++
            if (item.url == id) {
                return item
            }
        }
        return null
    }

    /**
     * With hide true, the toolbar moves up by its own height, past the top edge, on an
     * accelerating curve. With hide false, it returns to 0 on a decelerating curve. A toolbar that
     * has not been measured has height 0 and does not move.
     */
    fun animateHeaderVisibility(hide: Boolean) {
        if (hide) {
            binding.toolbar.animate().translationY(-binding.toolbar.height.toFloat())
                .setInterpolator(AccelerateInterpolator(2.0f)).start()
            return
        }
        binding.toolbar.animate().translationY(0.0f)
            .setInterpolator(DecelerateInterpolator(2.0f)).start()
    }

    /**
     * Only RESULT_OK, which is -1, is acted on, and each acting branch reads data with !!, so an
     * OK result must carry data. Request 1000 and a 1001 result that is not type 5 scroll to the
     * verse and save it. Note results for 1002 update the note flag at the given position.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            if (resultCode == -1) {
                // scrollToVerse takes (surahNo, verseNo) and setCurrentVerse takes (verseNo,
                // surahNo). An absent extra reads as 0, and verse 0 scrolls to the surah's first
                // entry.
                scrollToVerse(data!!.getIntExtra("surahNo", 0), data.getIntExtra("verseNo", 0))
                setCurrentVerse(data.getIntExtra("verseNo", 0), data.getIntExtra("surahNo", 0))
            }
        } else if (requestCode == 1001) {
            if (resultCode == -1) {
                // Search type 5 opens the obbetro for the verse instead of scrolling to it. Either
                // way the search bar is shown, and a cancelled search hides it and clears the
                // results.
                if (data!!.getIntExtra("type", 0) != 5) {
                    scrollToVerse(data.getIntExtra("surahNo", 0), data.getIntExtra("verseNo", 0))
                    setCurrentVerse(data.getIntExtra("verseNo", 0), data.getIntExtra("surahNo", 0))
                } else {
                    showObbetro(data.getIntExtra("surahNo", 0), data.getIntExtra("verseNo", 0), true)
                }
                showSearchNavigation(
                    true,
                    data.getSerializableExtra("details") as ElvoLioItem?,
                    data.getIntExtra("position", -1)
                )
                return
            }
            showSearchNavigation(false, null, -1)
        } else if (requestCode == 1002 && resultCode == -1) {
            // position is the quranItems index that openNoteActivity put into the request. A
            // result without it reads -1, and quranItems[-1] throws.
            val position: Int = data!!.getIntExtra("position", -1)
            val noteAdded = data.getBooleanExtra("added", false)
            quranItems[position].verse.noteAdded = noteAdded
            quranAdapter.updateItems(quranItems, settings)
        }
    }

    /**
     * When this activity is the only one in its task, back opens Home2Activity and finishes, so
     * the user lands on the home screen instead of leaving the app. Otherwise back behaves
     * normally.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(
                Intent(
                    this, Home2Activity::class.java
                )
            )
            finish()
            return
        }
        super.onBackPressed()
    }

    /**
     * Order matters here. settings, the audio sheet, the adapter and the layout manager are set
     * before loadQuranItems, and the obbetro views, the obbetro adapter and both sheets come after
     * it. applyTheme(false) runs only once the audio sheet and obbetro views exist, since it reads
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(SolneRexSettingViewModel::class.java)
        ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(ReaderViewModel::class.java)
        // SessionState.instance is created once per process and reused by later activities.
        if (SessionState.instance == null) {
            SessionState.instance = SessionState()
        }
        super.onCreate(savedInstanceState)
        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        settingsPrefs = AppSharedPreferences(this, 0)
        settings = settingsPrefs.getQuranSettings()
        audioSheet = findViewById(R.id.audio_sheet)
        autoScrollActive = false
        autoScrollPaused = true
        scrollSpeed = settingsPrefs.preferences.getFloat("quran_scroll_speed", 6000.0f)
        quranAdapter = QuranAdapter(this, this)
        layoutManager = LinearLayoutManager(this)
        // 66 dp converted to pixels, used as the list's top padding and handed to the scroll
        // listener. Example: at density 2.0 this is 132 px.
        val topPadding = DimensionUtils.dpToPx(this, 66.0f).toInt()
        binding.rvData.setPadding(
            binding.rvData.paddingLeft,
            topPadding,
            binding.rvData.paddingRight,
            binding.rvData.paddingBottom
        )
        binding.rvData.layoutManager = layoutManager
        binding.rvData.setListenerScaleEnd(this)
        binding.rvData.adapter = quranAdapter
        binding.rvData.addOnScrollListener(ActivityBoundItem(this, topPadding, topPadding))
        audioSheet.setListener(this)
        try {
            // Copies the bundled Al_Jalalain_Eng.json asset into the app's external downloads
            // folder under ObbetroBooks. The copy runs in 1024-byte chunks until read returns -1.
            val inputStream = resources.assets.open("Al_Jalalain_Eng.json")
            val folder = File(
                getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path,
                "ObbetroBooks/Al_Jalalain_Eng"
            )
            // The bundled obbetro file is copied only when the target file does not exist yet. The
            // folder test covers both a newly created folder and an existing one.
            if (folder.mkdirs() || folder.isDirectory) {
                val entryFile = File(
                    getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path,
                    "ObbetroBooks/Al_Jalalain_Eng/Al_Jalalain_Eng.json"
                )
                if (!entryFile.exists()) {
                    val outStream: OutputStream = FileOutputStream(entryFile)
                    val buffer = ByteArray(1024)
                    while (true) {
                        val readBytes = inputStream.read(buffer)
                        if (readBytes == -1) break
                        outStream.write(buffer, 0, readBytes)
                    }
                    inputStream.close()
                    outStream.flush()
                    outStream.close()
                }
            }
        } catch (e: IOException) {
            // The bundled obbetro copy is skipped when it cannot be written.
        }

        // Runs before the obbetro views exist; loadQuranItems needs only the main list's views.
        loadQuranItems()

        stickersBottomSheet = findViewById(R.id.stickers_bottom_sheet)
        // The container starts with its handle and sheet hidden; showObbetro with open true is
        // what makes them visible.
        val container = ResizableContainer(stickersBottomSheet)
        obbetroContainer = container
        container.handleLayout.visibility = View.GONE
        container.sheetLayout.visibility = View.GONE
        obbetroCard = stickersBottomSheet.findViewById(R.id.bottomCardLayout)
        obbetroHandle = stickersBottomSheet.findViewById(R.id.rv_handle)
        obbetroRecyclerView = obbetroCard.findViewById(R.id.obbetro_list)
        obbetroCloseButton = obbetroCard.findViewById(R.id.obbetroClose)
        obbetroTitle = obbetroCard.findViewById(R.id.obbetro_title)
        obbetroSettingButton = obbetroCard.findViewById(R.id.obbetroSetting)
        obbetroSettingButton.setOnClickListener(QuranClickListener(this, 18))
        obbetroRecyclerView.setListenerScaleEnd(app.quran.ui.ObbetroScaleCallback(this))
        val theme = AudioFileUtils.loadTheme(this@QuranActivity, settings.theme)
        obbetroCloseButton.setOnClickListener(QuranOptionClickListener(this, theme, 1))
        obbetroAdapter = TajweedMultiTypeAdapter(this, obbetroList, theme)
        obbetroLayoutManager = LinearLayoutManager(this)
        obbetroRecyclerView.layoutManager = obbetroLayoutManager
        obbetroRecyclerView.adapter = obbetroAdapter
        obbetroAdapter.listener = this
        loadObbetroData()
        // The verse menu sheet is built once here and reused, and showQuranLogSheet only refreshes
        // its views. BottomSheetBehavior.from needs the sheet container, which after
        // setContentView is the content view's parent. The 372 dp peek height sets how much of the
        // sheet shows when it opens collapsed.
        quranLogSheet = BottomSheetDialog(this)
        val inflate16 = layoutInflater.inflate(R.layout.sheet_quran_log, null)
        quranLogSheet.setContentView(inflate16)
        BottomSheetBehavior.from(inflate16.parent as View)
            .setPeekHeight(DimensionUtils.dpToPx(this, 372.0f).toInt())
        colorView = inflate16.findViewById(R.id.color)
        titleEng = inflate16.findViewById(R.id.title_eng)
        titleArabic = inflate16.findViewById(R.id.title_arabic)
        separatorView = inflate16.findViewById(R.id.view)
        markLabel = inflate16.findViewById(R.id.tv_mark)
        markIcon = inflate16.findViewById(R.id.ic_mark)
        playIcon = inflate16.findViewById(R.id.ic_play)
        playLabel = inflate16.findViewById(R.id.tv_play)
        wordLabel = inflate16.findViewById(R.id.tv_word)
        copyLabel = inflate16.findViewById(R.id.tv_copy)
        shareLabel = inflate16.findViewById(R.id.tv_share)
        obbetroLabel = inflate16.findViewById(R.id.tv_obbetro)
        noteLabel = inflate16.findViewById(R.id.tv_note)
        highlightLabel = inflate16.findViewById(R.id.tv_highlight)
        bookmarkLabel = inflate16.findViewById(R.id.tv_bookmark)
        wordLayout = inflate16.findViewById(R.id.word)
        obbetroLayout = inflate16.findViewById(R.id.obbetro)
        copyLayout = inflate16.findViewById(R.id.copy)
        shareLayout = inflate16.findViewById(R.id.share)
        markLayout = inflate16.findViewById(R.id.mark)
        noteLayout = inflate16.findViewById(R.id.note)
        highlightLayout = inflate16.findViewById(R.id.highlight)
        bookmarkLayout = inflate16.findViewById(R.id.bookmark)
        playLayout = inflate16.findViewById(R.id.play)
        quranLogSheet.setOnDismissListener(QuranDismissListener())
        highlightSheet = BottomSheetDialog(this)
        val highlightSheetView = layoutInflater.inflate(R.layout.sheet_highlight, null)
        highlightSheet.setContentView(highlightSheetView)
        highlightRecyclerView = highlightSheetView.findViewById(R.id.rv_data)
        // ItemSearchBinding.instance is made once per process if absent, so searchManager here is
        // the same object that other screens fill with results.
        if (ItemSearchBinding.instance == null) {
            ItemSearchBinding.instance = ItemSearchBinding()
        }
        searchManager = ItemSearchBinding.instance!!
        RecitationPlayer.getInstance(this).listeners.add(this.scrollListener)
        // Observing with this activity as lifecycle owner removes the observer when the activity
        // is destroyed, so onDestroy does not remove it.
        PremiumStatus.getInstance().liveData.observe(this, ActivityDataObserver(this, 7))
        applyTheme(false)
        // The number in each QuranClickListener and ActionClickListener selects which action that
        // shared listener runs, so each number must stay paired with its view.
        binding.imgClose.setOnClickListener(QuranClickListener(this, 2))
        binding.rightArrow.setOnClickListener(QuranClickListener(this, 7))
        binding.icLeftArrow.setOnClickListener(QuranClickListener(this, 8))
        binding.search.setOnClickListener(QuranClickListener(this, 9))
        binding.controlScroll.setOnClickListener(QuranClickListener(this, 10))
        binding.layoutSpeed.setOnClickListener(QuranClickListener(this, 11))
        binding.scrollUp.setOnClickListener(QuranClickListener(this, 12))
        binding.scrollDown.setOnClickListener(QuranClickListener(this, 13))
        binding.reduceSpeed.setOnClickListener(QuranClickListener(this, 14))
        binding.increaseSpeed.setOnClickListener(QuranClickListener(this, 17))
        binding.cancelScroll.setOnClickListener(QuranClickListener(this, 19))
        binding.layoutListen.setOnClickListener(QuranClickListener(this, 24))
        binding.layoutObbetro.setOnClickListener(QuranClickListener(this, 28))
        binding.layoutDisplay.setOnClickListener(ActionClickListener(this, 7))
        binding.layoutSearch.setOnClickListener(ActionClickListener(this, 9))
        binding.layoutJump.setOnClickListener(ActionClickListener(this, 10))
        binding.layoutScroll.setOnClickListener(ActionClickListener(this, 11))
        binding.quranTop.setOnClickListener(QuranClickListener(this, 0))
        binding.previous.setOnClickListener(QuranClickListener(this, 1))
        binding.next.setOnClickListener(QuranClickListener(this, 3))
        binding.layoutNavigate.setOnClickListener(QuranClickListener(this, 4))
        binding.actionSettings.setOnClickListener(QuranClickListener(this, 5))
        binding.actionBack.setOnClickListener(QuranClickListener(this, 6))
        // The "playAudio" extra starts playback at once through playVerseAudio, which takes
        // (verseNo, surahNo). This is separate from the "play" extra that loadQuranItems posts.
        if (intent.hasExtra("playAudio") && intent.getBooleanExtra("playAudio", false)) {
            playVerseAudio(
                intent.getIntExtra("verseNo", 0), intent.getIntExtra("surahNo", 0)
            )
        }
        // The display_subscription extra opens the subscription sheet at position 0, with the same
        // tag check as onSensorTypeChanged.
        if (intent.getBooleanExtra("display_subscription", false)) {
            val subscriptionBottomSheet = SubscriptionBottomSheet()
            val bundle = Bundle()
            bundle.putInt("position", 0)
            subscriptionBottomSheet.arguments = bundle
            if (supportFragmentManager.findFragmentByTag("SubscriptionBottomSheet") == null) {
                subscriptionBottomSheet.show(supportFragmentManager, "SubscriptionBottomSheet")
            }
        }
    }

    /**
     * Detaches from the shared recitation player and stops playback. It then drops every pending
     * uiHandler callback, so nothing posted there runs against the destroyed activity.
     */
    override fun onDestroy() {
        val player = RecitationPlayer.getInstance(this)
        player.listeners.remove(this.scrollListener)
        RecitationPlayer.getInstance(this).setPlaying(false)
        audioSheet.stopPlayback()
        uiHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Checked on every resume, so a premium status that changed while another screen was in front
     * shows here as unlocked header rows.
     */
    override fun onResume() {
        super.onResume()
        if ((application as MyApplication).hasPremium()) {
            val adapter = headerAdapter
            if (adapter != null) {
                adapter.unlocked = true
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Runs QuranQuery kind 9 for the id through performBlocking on the calling thread, and returns
     * true when the query returns null. showQuranLogSheet and toggleReadStatus use this result to
     * choose between the read and unread handling.
     */
    fun isVerseUnread(id: Int): Boolean {
        return performBlocking(
            viewModel.repository.dao.container as RoomDatabase, true, false, QuranQuery(id, 9)
        ) == null
    }

    /**
     * Accepts the downloaded fonts only when the base folder and its "Fonts for 604 Pages"
     * subfolder both exist and the subfolder lists at least 604 files whose names contain "QCF2".
     * Every other outcome deletes the whole base folder and returns false, so an incomplete set is
     * not kept. Example: 600 matching files fail the check and the folder is removed.
     */
    fun hasFontsInstalled(): Boolean {
        val folder1 = File(
            getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path + "/mushafalmadinah_604_fonts"
        )
        if (!folder1.exists()) {
            return false
        }
        val folder2 = File(
            getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path +
                "/mushafalmadinah_604_fonts/Fonts for 604 Pages"
        )
        if (!folder2.exists()) {
            deleteRecursive(folder1)
            return false
        }
        // listFiles returns null when the path is not a directory or cannot be read.
        val files = folder2.listFiles()
        if (files == null) {
            deleteRecursive(folder1)
            return false
        }
        var fontCount = 0
        for (listFile in files) {
            // The match is case-sensitive, and any file whose name contains "QCF2" counts,
            // whatever its extension.
            if (listFile.absoluteFile.name.contains("QCF2")) {
                fontCount++
            }
        }
        if (fontCount < 604) {
            deleteRecursive(folder1)
            return false
        }
        return true
    }

    /**
     * Flips the verse's bookmarked flag in the database. It then adds a Bookmark row if none
     * exists for contentId, or deletes the existing one, and mirrors the result into
     * quranItems[position]. The adapter gets the updated list only when arabicText.type is 1 or 2,
     * and the verse menu always closes.
     */
    fun toggleBookmark(
        contentId: Int, position: Int, verseNo: Int, surahId: Int, juz: Int, engTitle: String, arabicTitle: String
    ) {
        val verse = viewModel.getVerse(contentId)
        verse.isBookmarked = !verse.isBookmarked
        val list = ArrayList<Verse>()
        list.add(verse)
        viewModel.updateVerses(list)
        // Whether a row already exists, not the flipped flag, decides between adding and deleting.
        // The new row is stamped with DateTimeUtils.now().
        if (viewModel.getBookmark(contentId) == null) {
            val bookmark = Bookmark(
                contentId,
                verseNo,
                surahId,
                juz,
                engTitle,
                arabicTitle,
                DateTimeUtils.now()
            )
            viewModel.addBookmark(bookmark)
            quranItems[position].verse.bookmarked = true
        } else {
            viewModel.deleteBookmark(contentId)
            quranItems[position].verse.bookmarked = false
        }
        if (settings.arabicText.type == 1 || settings.arabicText.type == 2) {
            quranAdapter.updateItems(quranItems, settings)
        }
        quranLogSheet.dismiss()
    }

    /**
     * Joins the displayed parts in the set order Arabic, transliteration, translation, each
     * followed by a blank line. Example: with all three shown the clip is "A\n\nT\n\nR\n\n", and
     * with none shown it is an empty string. The clip's label is "text".
     */
    fun copyVerseText(
        fontArabic: String,
        transliteration: String,
        verseTranslation: String
    ) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val stringBuilder = StringBuilder()
        if (settings.arabicText.isDisplay()) {
            stringBuilder.append(fontArabic).append("\n\n")
        }
        if (settings.transliterationText.isDisplay()) {
            stringBuilder.append(transliteration).append("\n\n")
        }
        if (settings.translationText.isDisplay()) {
            stringBuilder.append(verseTranslation).append("\n\n")
        }
        val clip = ClipData.newPlainText("text", stringBuilder.toString())
        clipboard.setPrimaryClip(clip)
        clipboard.setPrimaryClip(clip)
        HomeUtils.showMessage(this, getString(R.string.copied_to_clipboard), null)
        quranLogSheet.dismiss()
    }

    /**
     * Closes the verse menu and opens the color sheet for this verse. The current colors come from
     * the saved highlight, or are transparent "#00ffffff" with the theme's Arabic text color when
     * none is saved. The palette holds 18 Highlight choices that share the same id, 0 when none is
     * saved, and the verse's data. The first is transparent with the theme's text color, and the
     * other 17 share one text color; a six-column grid shows them as three rows.
     */
    fun showHighlightSheet(
        contentId: Int,
        position: Int,
        verseNo: Int,
        surahNo: Int,
        juz: Int,
        engTitle: String,
        arabicTitle: String
    ) {
        val theme = AudioFileUtils.loadTheme(this@QuranActivity, settings.theme)
        val highlight = viewModel.getHighlight(contentId)
        quranLogSheet.dismiss()
        val highlightId: Int
        val bgColor: String
        val textColor: String
        if (highlight == null) {
            textColor = theme.quranTextColorContentArabic
            highlightId = 0
            bgColor = "#00ffffff"
        } else {
            highlightId = highlight.id
            bgColor = highlight.bgColor
            textColor = highlight.fgColor
        }
        val highlights = ArrayList<Highlight>()
        highlights.add(
            Highlight(
                highlightId, contentId, verseNo, surahNo, juz, engTitle, arabicTitle, "#00ffffff",
                theme.quranTextColorContentArabic, ""
            )
        )
        highlights.add(Highlight(highlightId, contentId, verseNo, surahNo, juz, engTitle, arabicTitle, "#ff8d6e", "#6c4d11", ""))
        highlights.add(Highlight(highlightId, contentId, verseNo, surahNo, juz, engTitle, arabicTitle, "#ff8f8f", "#6c4d11", ""))
        highlights.add(Highlight(highlightId, contentId, verseNo, surahNo, juz, engTitle, arabicTitle, "#fca3a3", "#6c4d11", ""))
        highlights.add(Highlight(highlightId, contentId, verseNo, surahNo, juz, engTitle, arabicTitle, "#ffceb6", "#6c4d11", ""))
        highlights.add(Highlight(highlightId, contentId, verseNo, surahNo, juz, engTitle, arabicTitle, "#fcd9a3", "#6c4d11", ""))
        highlights.add(Highlight(highlightId, contentId, verseNo, surahNo, juz, engTitle, arabicTitle, "#efe9a8", "#6c4d11", ""))
        highlights.add(Highlight(highlightId, contentId, verseNo, surahNo, juz, engTitle, arabicTitle, "#e3efa8", "#6c4d11", ""))
        highlights.add(Highlight(highlightId, contentId, verseNo, surahNo, juz, engTitle, arabicTitle, "#d0efa8", "#6c4d11", ""))
        highlights.add(Highlight(highlightId, contentId, verseNo, surahNo, juz, engTitle, arabicTitle, "#beefa8", "#6c4d11", ""))
        highlights.add(Highlight(highlightId, contentId, verseNo, surahNo, juz, engTitle, arabicTitle, "#7586c6", "#6c4d11", ""))
        highlights.add(Highlight(highlightId, contentId, verseNo, surahNo, juz, engTitle, arabicTitle, "#7785b7", "#6c4d11", ""))
        highlights.add(Highlight(highlightId, contentId, verseNo, surahNo, juz, engTitle, arabicTitle, "#77b7b6", "#6c4d11", ""))
        highlights.add(Highlight(highlightId, contentId, verseNo, surahNo, juz, engTitle, arabicTitle, "#77abb7", "#6c4d11", ""))
        highlights.add(Highlight(highlightId, contentId, verseNo, surahNo, juz, engTitle, arabicTitle, "#75b6c6", "#6c4d11", ""))
        highlights.add(Highlight(highlightId, contentId, verseNo, surahNo, juz, engTitle, arabicTitle, "#93c9d6", "#6c4d11", ""))
        highlights.add(Highlight(highlightId, contentId, verseNo, surahNo, juz, engTitle, arabicTitle, "#a0dadc", "#6c4d11", ""))
        highlights.add(Highlight(highlightId, contentId, verseNo, surahNo, juz, engTitle, arabicTitle, "#a0dcaf", "#6c4d11", ""))
        highlightAdapter = VerseHighlightAdapter(
            this,
            highlights,
            this,
            bgColor,
            textColor,
            -1,
            position, contentId
        )
        ListUtils.setGridSpan(highlightRecyclerView, 6)
        highlightRecyclerView.adapter = highlightAdapter
        highlightSheet.show()
    }

    /**
     * Flips the verse's read flag in the database, then asks isVerseUnread which way to go. With
     * no marker, it inserts a ReadMarker for the id and marks the entry read. Otherwise it runs
     * QuranQuery kind 11 and marks the entry unread. Both database steps block this thread, and
     * only arabicText.type 1 or 2 passes the list to the adapter again.
     */
    fun toggleReadStatus(id: Int, position: Int) {
        val verse = viewModel.getVerse(id)
        verse.isRead = !verse.isRead
        val list = ArrayList<Verse>()
        list.add(verse)
        viewModel.updateVerses(list)
        if (isVerseUnread(id)) {
            val marker = ReadMarker()
            marker.setVerId(id)
            val dao = viewModel.repository.dao
            performBlocking(dao.container as RoomDatabase, false, true, ClickListener(26, dao, marker))
            quranItems[position].verse.read = true
        } else {
            performBlocking(
                viewModel.repository.dao.container as RoomDatabase, false, true, QuranQuery(id, 11)
            )
            quranItems[position].verse.read = false
        }
        if (settings.arabicText.type != 1 && settings.arabicText.type != 2) {
            return
        }
        quranAdapter.updateItems(quranItems, settings)
    }

    /**
     * With no notes for the verse it opens AddQuranNoteActivity with the keyboard shown; otherwise
     * it opens QuranNoteListActivity. Both use request 1002, so onActivityResult later sets
     * noteAdded on quranItems[position]. The menu is dismissed after the activity starts.
     */
    fun openNoteActivity(
        contentId: Int,
        position: Int,
        verseNo: Int,
        surahId: Int,
        juz: Int,
        engTitle: String,
        arabicTitle: String
    ) {
        if (viewModel.getNoteCount(contentId) == 0) {
            startActivityForResult(
                Intent(this, AddQuranNoteActivity::class.java)
                    .putExtra("contentId", contentId)
                    .putExtra("position", position)
                    .putExtra("verseNo", verseNo).putExtra("surahId", surahId)
                    .putExtra("juz", juz).putExtra("engTitle", engTitle)
                    .putExtra("arabicTitle", arabicTitle).putExtra("showKeyboard", true), 1002
            )
        } else {
            startActivityForResult(
                Intent(
                    this,
                    QuranNoteListActivity::class.java
                ).putExtra("contentId", contentId).putExtra("position", position)
                    .putExtra("verseNo", verseNo).putExtra("surahId", surahId)
                    .putExtra("juz", juz).putExtra("engTitle", engTitle)
                    .putExtra("arabicTitle", arabicTitle), 1002
            )
        }
        quranLogSheet.dismiss()
    }

    /**
     * Takes (verseNo, surahNo) and converts the verse into a playlist index. It then resets the
     * audio sheet and player, rebuilds the playlist and plays; offline it only shows a message.
     * The first time, it opens the sheet and sets the Listen button to the selected colors.
     */
    fun playVerseAudio(b1Param: Int, c1Param: Int) {
        var b1 = b1Param
        val c1 = c1Param
        val theme = AudioFileUtils.loadTheme(this@QuranActivity, settings.theme)
        if (NetworkUtils.isConnected(this)) {
            RecitationPlayer.getInstance(this).setPlaying(true)
            if (!audioSheet.isShown) {
                audioSheet.visibility = View.VISIBLE
                binding.icListen.setColorFilter(
                    Color.parseColor(theme.quranTintSelectionBottomBarButtonCard), PorterDuff.Mode.SRC_IN
                )
                binding.layoutListen.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(theme.quranBGSelectionBottomBarButtonCard))
                hideBottomLabels(true)
                val shadow = binding.shadow
                // Shifts the shadow down by its own height minus the bottom bar's height.
                shadow.translationY = (shadow.height - binding.bottomBar.height).toFloat()
            }
            // Without follow-reciting, the index is the verse number, one less when the surah is 1
            // or 9 or the verse is 1. Example: surah 2 verse 5 gives 5, surah 1 verse 5 gives 4,
            // and surah 2 verse 1 gives 0.
            if (!settings.recitation.isFollwoReciting) {
                if (c1 == 1 || c1 == 9 || b1 == 1) {
                    b1--
                }
            } else {
                // With follow-reciting, the same base is doubled, and one is subtracted when no
                // exception applied. Example: surah 2 verse 5 gives 5 * 2 - 1 = 9, surah 1 verse 5
                // gives 4 * 2 = 8, and surah 2 verse 1 gives 0 * 2 = 0.
                val doubled = (if (c1 != 1 && c1 != 9 && b1 != 1) b1 else b1 - 1) * 2
                b1 = if (c1 != 1 && c1 != 9 && b1 != 1) {
                    doubled - 1
                } else {
                    doubled
                }
            }
            val sheet = audioSheet
            sheet.downloadProgress.progress = 0.0f
            sheet.downloadProgress.visibility = View.GONE
            (sheet.listener as QuranActivity).resetPlaybackState()
            sheet.stopPlayback()
            sheet.setAudioInitialized(false)
            // The index and surah are set on the player before buildPlaylist and play run.
            val player = sheet.manager
            player.currentIndex = b1
            player.surahNo = c1
            player.buildPlaylist()
            sheet.setVerseStartTimer(System.currentTimeMillis())
            sheet.setPlayedVerseCount(0.0f)
            sheet.setRepeatCount(0.0f)
            // Cancels downloads until the list is empty; the loop ends only if cancel removes each
            // download from that list.
            while (sheet.manager.downloads.size != 0) {
                sheet.manager.downloads[0].cancel()
            }
            sheet.manager.play()
            return
        }
        HomeUtils.showMessage(this, getString(R.string.error_no_internet), null)
    }

    fun openGreetingCard(
        arabic: String,
        transliteration: String,
        translation: String,
        engTitle: String,
        fontName: String,
        verseNo: Int
    ) {
        val intent = Intent(this, GreetingCardActivity::class.java)
        intent.putExtra("arabic", arabic)
        intent.putExtra("transliteration", transliteration)
        intent.putExtra("translation", translation)
        // Example: engTitle "Al-Fatihah" and verseNo 7 give the reference "(Al-Fatihah: 7)".
        intent.putExtra("reference", "(" + String.format("%s: %d", engTitle, verseNo) + ")")
        intent.putExtra("fontName", fontName)
        startActivity(intent)
    }

    fun stopAudio() {
        audioSheet.stopPlayback()
        RecitationPlayer.getInstance(this).setPlaying(false)
    }

    /**
     * -1 in both highlight fields means no verse is shown as playing, so showQuranLogSheet then
     * offers Play for every verse.
     */
    fun resetPlaybackState() {
        val adapter = quranAdapter
        adapter.playingAudio = null
        adapter.highlightSurahNo = -1
        adapter.highlightVerseNo = -1
        adapter.notifyDataSetChanged()
    }

    /** The verse menu and its actions under the names the verse adapters' listeners call them by. */
    fun showVerseMenu(adapterPosition: Int, contentId: Int, position: Int, verseNo: Int, surahNo: Int, juz: Int, engTitle: String,
        arabicTitle: String, arabicText: String, translation: String, transliteration: String, cardArabic: String, fontName: String) =
        showQuranLogSheet(adapterPosition, contentId, position, verseNo, surahNo, juz, engTitle, arabicTitle, arabicText,
            translation, transliteration, cardArabic, fontName)
    /**
     * Takes transliteration before translation, the reverse of showVerseMenu, and passes them to
     * showQuranLogSheet in its (translation, transliteration) order.
     */
    fun showBelneRel(adapterPosition: Int, contentId: Int, position: Int, verseNo: Int, surahNo: Int, juz: Int, engTitle: String,
        arabicTitle: String, arabicText: String, transliteration: String, translation: String, cardArabic: String, fontName: String) =
        showQuranLogSheet(adapterPosition, contentId, position, verseNo, surahNo, juz, engTitle, arabicTitle, arabicText,
            translation, transliteration, cardArabic, fontName)
    /**
     * Reorders the arguments to openGreetingCard's order, with transliteration before translation.
     */
    fun shareVerseImage(arabic: String, translation: String, transliteration: String, engTitle: String, fontName: String, verseNo: Int) =
        openGreetingCard(arabic, transliteration, translation, engTitle, fontName, verseNo)
    /**
     * Reorders the arguments to copyVerseText's (arabic, transliteration, translation).
     */
    fun copyVerse(arabic: String, translation: String, transliteration: String) = copyVerseText(arabic, transliteration, translation)
    fun showNoteSheet(contentId: Int, position: Int, verseNo: Int, surahId: Int, juz: Int, engTitle: String, arabicTitle: String) =
        openNoteActivity(contentId, position, verseNo, surahId, juz, engTitle, arabicTitle)
    fun showBookmarkSheet(contentId: Int, position: Int, verseNo: Int, surahId: Int, juz: Int, engTitle: String, arabicTitle: String) =
        toggleBookmark(contentId, position, verseNo, surahId, juz, engTitle, arabicTitle)
    fun toggleVerseMark(id: Int, position: Int) = toggleReadStatus(id, position)
    fun updateJuzHeader() = updateHeader()
    fun goToVerse(surahNo: Int, verseNo: Int, open: Boolean) = showObbetro(surahNo, verseNo, open)
    fun setWindowLayout(layoutType: Int) = updateCardStyleSelection(layoutType)
    fun stopAudioPlayback() = stopAudio()
    /** A verse row's play button: a verse now loading or playing stops, any other plays (verse first, then surah). */
    fun onVerseClicked() = stopAudio()
    /**
     * Passes (verseNo, surahNo) straight through in playVerseAudio's order.
     */
    fun onVerseSelected(verseNo: Int, surahNo: Int) = playVerseAudio(verseNo, surahNo)
    fun resetAudioState() = resetPlaybackState()
}
