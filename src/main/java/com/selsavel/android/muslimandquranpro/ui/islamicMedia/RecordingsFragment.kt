/*
 * Shows a list of recitation recordings with an audio player, a location filter and a wake-lock
 * switch, all inside one fragment. onCreateView stores each required view in a ShapeSpecBuilder,
 * whose slots carry shape names rather than view names. onViewCreated then builds the adapter,
 * media player and wake lock, and builds a Hijri month index from a bundled JSON asset. It
 * finishes by requesting recordings from the network, or by posting the empty-state task when
 * offline. applyFilter fills filteredRecordings from recordings by filterMode and hands it to the
 * adapter; openVideo reads filteredRecordings at selectedPosition. isPlaying, wakeLockHeld, the
 * main-thread handler and mediaPlayer carry playback state across the toggle, seek, completion and
 * destroy callbacks.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicMedia

import android.content.Context
import android.content.Intent
import android.icu.util.IslamicCalendar
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MultiListener
import network.NetworkUtils
import app.recordings.DimensionHolder
import app.recordings.EntrySorter
import app.recordings.MediaPreparedListener
import app.recordings.MultiViewAdapter
import app.recordings.RecordingItem
import app.recordings.RecordingsClickListener
import app.recordings.RecordingsLoadCallback
import app.recordings.RecordingsRefreshTask
import app.recordings.ToggleCallback
import app.ui.binding.ShapeSpecBuilder
import app.viewmodel.recitation.RecitationViewModel
import app.bridge.ViewFinder as ViewLookup
import com.facebook.shimmer.ShimmerFrameLayout
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.VideoYoutubePlayerActivity
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the completion, seek-bar and toggle callbacks, so this one instance handles the end
 * of playback, user seeking and the wake-lock switch.
 */
class RecordingsFragment : Fragment(), MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, ToggleCallback {

    /**
     * Holds the bound views under shape-named slots: rv_data is in bottomLeftSize, seek_bar in
     * bottomLeftCorner, shimmer_layout in bottomRightCorner, ln_not_found in topLeftSize and
     * player in topRightCorner, so every later cast must match these slots.
     */
    lateinit var views: ShapeSpecBuilder
    lateinit var appContext: Context
    lateinit var viewModel: RecitationViewModel
    lateinit var preferences: AppSharedPreferences
    /**
     * Full list for the screen; applyFilter derives filteredRecordings from it, and that filtered
     * list is the one selectedPosition indexes.
     */
    lateinit var recordings: ArrayList<RecordingItem>
    lateinit var filteredRecordings: ArrayList<RecordingItem>

    lateinit var adapter: MultiViewAdapter
    lateinit var layoutManager: LinearLayoutManager
    @JvmField var selectedPosition = 0
    /**
     * Bound to the main looper so posted work may touch views; removeCallbacksAndMessages(null)
     * clears every pending callback at once.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Filled by buildMonthIndex with keys built from year and month without padding, for example
     * "1445-9".
     */
    @JvmField val monthsByKey: HashMap<String, DimensionHolder> = HashMap()
    /**
     * Keys of mixed types map to Float values: the String "year", Int month numbers and Strings
     * such as "3-offset". The values carry over from one year to the next in buildMonthIndex.
     */
    @JvmField val monthDurations: HashMap<Any, Any> = HashMap()

    /**
     * Stays null when the asset could not be read or parsed.
     */
    var islamicDates: ArrayList<DimensionHolder>? = null
    lateinit var calendar: Calendar
    lateinit var dateCalendar: Calendar
    /**
     * 0 keeps every recording, 1 keeps subtitles containing cities[1], and any other value keeps
     * subtitles containing cities[2].
     */
    @JvmField var filterMode = 0
    lateinit var mediaPlayer: MediaPlayer
    lateinit var timeFormatter: MultiListener
    @JvmField var isPlaying = false
    lateinit var wakeLock: PowerManager.WakeLock
    @JvmField val progressUpdater: RecordingsRefreshTask = RecordingsRefreshTask(this, 1)
    /**
     * True only between an acquire and its matching release, so release is never called on a lock
     * that is not held.
     */
    @JvmField var wakeLockHeld = false

    /**
     * Saves the switch state first, then acquires the lock only while audio is playing. Switching
     * it on while stopped leaves the lock unheld, and switching it off releases only a lock this
     * fragment holds.
     */
    override fun onToggle(isChecked: Boolean) {
        val editor = preferences.editor
        editor.putBoolean("islamic_media_wake_lock_settings", isChecked)
        editor.apply()
        if (isChecked) {
            if (isPlaying) {
                wakeLock.acquire()
                wakeLockHeld = true
            }
        } else {
            if (wakeLockHeld) {
                wakeLock.release()
                wakeLockHeld = false
            }
        }
    }

    @JvmField var pendingCount = 0
    @JvmField var pendingIndex = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for later use as the source of assets, system services and preferences.
        this.appContext = context
    }

    /**
     * Looks up each required view in a fixed order and sets missingId before each lookup, so the
     * first view not found is the one named in the exception. For example, if rv_data is absent,
     * the chain stops with missingId equal to R.id.rv_data.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_islamic_media_recordigns, container, false)
        var missingId = R.id.layout_not_found

        val ln_not_found = ViewLookup.findChild(R.id.layout_not_found, root) as LinearLayout?
        if (ln_not_found != null) {
            missingId = R.id.pg_loading
            val pg_loading = ViewLookup.findChild(R.id.pg_loading, root) as ProgressBar?
            if (pg_loading != null) {
                missingId = R.id.play
                val play = ViewLookup.findChild(R.id.play, root) as ImageView?
                if (play != null) {
                    missingId = R.id.play_stop
                    val play_stop = ViewLookup.findChild(R.id.play_stop, root) as RelativeLayout?
                    if (play_stop != null) {
                        missingId = R.id.player
                        val player = ViewLookup.findChild(R.id.player, root) as RelativeLayout?
                        if (player != null) {
                            missingId = R.id.player_touchable_area
                            val player_touchable_area = ViewLookup.findChild(R.id.player_touchable_area, root) as RelativeLayout?
                            if (player_touchable_area != null) {
                                missingId = R.id.rv_data
                                val rv_data = ViewLookup.findChild(R.id.rv_data, root) as RecyclerView?
                                if (rv_data != null) {
                                    missingId = R.id.seek_bar
                                    val seek_bar = ViewLookup.findChild(R.id.seek_bar, root) as AppCompatSeekBar?
                                    if (seek_bar != null) {
                                        missingId = R.id.shimmer_layout
                                        val shimmer_layout = ViewLookup.findChild(R.id.shimmer_layout, root) as ShimmerFrameLayout?
                                        if (shimmer_layout != null) {
                                            missingId = R.id.tune
                                            val tune = ViewLookup.findChild(R.id.tune, root) as ImageView?
                                            if (tune != null) {
                                                missingId = R.id.tv_date
                                                val tv_date = ViewLookup.findChild(R.id.tv_date, root) as TextView?
                                                if (tv_date != null) {
                                                    missingId = R.id.tv_duration
                                                    val tv_duration = ViewLookup.findChild(R.id.tv_duration, root) as TextView?
                                                    if (tv_duration != null) {
                                                        missingId = R.id.tv_filter
                                                        val tv_filter = ViewLookup.findChild(R.id.tv_filter, root) as TextView?
                                                        if (tv_filter != null) {
                                                            missingId = R.id.tv_haramain_recordings
                                                            val tv_haramain_recordings = ViewLookup.findChild(R.id.tv_haramain_recordings, root) as TextView?
                                                            if (tv_haramain_recordings != null) {
                                                                missingId = R.id.tv_player_title
                                                                val tv_player_title = ViewLookup.findChild(R.id.tv_player_title, root) as TextView?
                                                                if (tv_player_title != null) {
                                                                    missingId = R.id.view_separator
                                                                    val view_separator = ViewLookup.findChild(R.id.view_separator, root)
                                                                    if (view_separator != null) {
                                                                        // The root is cast to ConstraintLayout only after
                                                                        // every required view has been found.
                                                                        val rootLayout = root as ConstraintLayout
                                                                        this.views = ShapeSpecBuilder(0)
                                                                        this.views.topLeftSize = ln_not_found
                                                                        this.views.topLeftCorner = pg_loading
                                                                        this.views.topRightCorner = player
                                                                        this.views.bottomLeftSize = rv_data
                                                                        this.views.bottomLeftCorner = seek_bar
                                                                        this.views.bottomRightCorner = shimmer_layout
                                                                        this.views.topRightSize = tune as ImageView?
                                                                        this.views.bottomEdge = tv_date as TextView?
                                                                        this.views.leftEdge = tv_duration as TextView?
                                                                        this.views.rightEdge = tv_filter as TextView?
                                                                        this.views.bottomRightSize = tv_player_title
                                                                        this.views.topEdge = view_separator
                                                                        // The three listeners differ only by their second
                                                                        // argument: 0 is for play_stop, 1 for tune and 2 for
                                                                        // tv_filter.
                                                                        play_stop.setOnClickListener(RecordingsClickListener(this, 0))
                                                                        (this.views.topRightSize as ImageView).setOnClickListener(RecordingsClickListener(this, 1))
                                                                        (this.views.rightEdge as TextView).setOnClickListener(RecordingsClickListener(this, 2))
                                                                        return rootLayout
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Depends on onCreateView having filled views. It also creates preferences and the lists
     * before any load callback can call applyFilter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel =
            ViewModelProvider(this).get(RecitationViewModel::class.java)
        viewModel.initRepository()
        preferences = AppSharedPreferences(appContext, 0)
        dateCalendar = Calendar.getInstance()
        filteredRecordings = ArrayList()
        recordings = ArrayList()

        layoutManager = LinearLayoutManager(appContext)
        adapter = MultiViewAdapter(1)
        adapter.host = appContext
        // The adapter starts on the full recordings list; applyFilter later replaces it with
        // filteredRecordings.
        adapter.items = recordings
        adapter.extra = this
        (views.bottomLeftSize as RecyclerView?)!!.setLayoutManager(layoutManager)
        (views.bottomLeftSize as RecyclerView?)!!.setAdapter(adapter)

        // Playback flags are reset here because fields of a fragment instance can outlive its
        // view.
        filterMode = 0
        isPlaying = false
        wakeLockHeld = false
        // Only created here, not acquired; a SCREEN_BRIGHT wake lock keeps the screen on and
        // bright while it is held.
        wakeLock = (appContext.getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MyApp::MyWakelockTag")
        timeFormatter = MultiListener(7)

        mediaPlayer = MediaPlayer()
        (views.bottomLeftCorner as AppCompatSeekBar).setOnSeekBarChangeListener(this)
        // Listeners and audio attributes are set before any data source is given to the player.
        mediaPlayer.setOnCompletionListener(this)
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
        )

        mediaPlayer.setOnPreparedListener(MediaPreparedListener(this, 1))

        // A local list is used so that this.islamicDates becomes either the fully parsed list or
        // null, never a half-built one.
        var islamicDates: ArrayList<DimensionHolder>? = ArrayList()
        try {
            val json: String
            val `is`: InputStream = appContext.assets.open("islamicMedia/HaramainMapData.json")
            val len: Int = `is`.available()
            val arr = ByteArray(len)
            `is`.read(arr)
            `is`.close()
            json = String(arr, StandardCharsets.UTF_8)
            val converterJsonObject = JSONObject(json)
            val dates = converterJsonObject.getJSONArray("data")
            // Each element of "data" is an array of a day number and a "year-month-day" string.
            // For example, [236, "1445-9-1"] gives endX 236, startX 1445 and startY 9. The day
            // part is parsed but not stored.
            for (i in 0 until dates.length()) {
                val date = DimensionHolder()
                val dayOfYear: Int = dates.getJSONArray(i).getInt(0)
                val gValues: List<String> = dates.getJSONArray(i).getString(1).split("-")
                val year = gValues[0].toInt()
                val month = gValues[1].toInt()
                gValues[2].toInt()
                date.endX = dayOfYear
                date.startX = year
                date.startY = month
                islamicDates!!.add(date)
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            islamicDates = null
        } catch (ex: JSONException) {
            ex.printStackTrace()
            islamicDates = null
        }
        this.islamicDates = islamicDates

        calendar = Calendar.getInstance()
        try { buildMonthIndex() }
        catch (ex: Exception) { ex.printStackTrace() }

        // Online, the shimmer runs while the first request, sent with an empty maxId, is observed
        // by RecordingsLoadCallback(this, 0). Offline, the shimmer is hidden and
        // RecordingsRefreshTask(this, 0) is posted to the not-found layout's queue.
        if (NetworkUtils.isNetworkAvailable(appContext)) {
            (views.bottomRightCorner as ShimmerFrameLayout).startShimmer()
            viewModel.fetchReciters("https://haramain.app/api/v1/latest/?maxId=").observe(viewLifecycleOwner, RecordingsLoadCallback(this, 0))

        } else {
            (views.bottomRightCorner as ShimmerFrameLayout).stopShimmer()
            (views.bottomRightCorner as ShimmerFrameLayout).setVisibility(View.GONE)
            (views.topLeftSize as LinearLayout).post(RecordingsRefreshTask(this, 0))
        }
    }

    /**
     * Walks each Islamic year from 1431 up to the current one. For each year it gathers that
     * year's entries, its month-1 entry (yearStart) and the next year's month-1 entry (nextYear).
     * A month's length is the next month's start minus its own start; month 12 uses nextYear. A
     * missing later month is estimated from the offsets stored by an earlier year.
     */
    fun buildMonthIndex() {
        val now = System.currentTimeMillis()
        val islamicCalendar = IslamicCalendar()
        islamicCalendar.time = Date(now)
        // Field 1 is Calendar.YEAR, read in the Islamic calendar for the present moment.
        val currentYear = islamicCalendar[1]
        var year = 1431

        while (year <= currentYear) {
            val entries: MutableList<DimensionHolder> = ArrayList()
            var yearStart: DimensionHolder? = null
            var nextYear: DimensionHolder? = null
            for (d in islamicDates!!) {
                if (d.startX == year) {
                    entries.add(d)
                    if (d.startY == 1) yearStart = d
                } else if (d.startX == year + 1 && d.startY == 1) {
                    nextYear = d
                }
            }
            // When several entries share a month, the month scan below keeps the last one in the
            // order set by EntrySorter(0).
            Collections.sort(entries, EntrySorter(0))

            var hasYearLen = false
            if (nextYear != null) {
                // Year length is the distance between the two month-1 starts. For example, 0 and
                // 354 give 354.0, which is overwritten each year.
                monthDurations.put("year", (nextYear.endX - yearStart!!.endX).toFloat())
                hasYearLen = true
            }

            for (m in 1..12) {
                var curMonth: DimensionHolder? = null
                var nextMonth: DimensionHolder? = null
                for (d in entries) {
                    if (d.startY == m) curMonth = d
                    else if (d.startY == m + 1) nextMonth = d
                }
                if (curMonth != null) {
                    if (nextMonth == null) {
                        if (curMonth!!.startY == 12) nextMonth = nextYear
                        else {
                            // Uses month m+1's offset from the start of an earlier year. For
                            // example, a stored 59.0 places the next month at yearStart.endX + 59.
                            val durationDays = Math.round(monthDurations[m + 1] as Float)
                            nextMonth = DimensionHolder()
                            nextMonth.endX = yearStart!!.endX + durationDays
                        }
                    }
                    val days = nextMonth!!.endX - curMonth!!.endX
                    // endY records the year's start, so endX - endY is the month's offset within
                    // the year.
                    curMonth.endY = yearStart!!.endX
                    // A 30-unit month gives scale 1 and a 29-unit month gives about 0.97.
                    curMonth.scale = days / 30f
                    monthsByKey["$year-$m"] = curMonth
                    // Offsets are saved only for years whose following month 1 exists, so the
                    // latest year reuses the last complete year's values.
                    if (hasYearLen) {
                        monthDurations.put(m, (curMonth.endX - curMonth.endY).toFloat())
                        monthDurations.put("$m-offset", curMonth.scale)
                    }
                }
            }
            year++
        }
    }

    /**
     * Requests recordings up to the given maxId; the result goes to RecordingsLoadCallback(this,
     * 1), which is a separate path from the first load's callback 0.
     */
    fun fetchLatest(maxId: Int) {
        viewModel.fetchReciters("https://haramain.app/api/v1/latest/?maxId=$maxId").observe(viewLifecycleOwner, RecordingsLoadCallback(this, 1))
    }

    fun applyFilter() {
        if (recordings.size == 0) {
            showNotFound()

        } else {
            // The header date always comes from recordings[0], whatever the filter. The item month
            // is 1-based while Calendar's month is 0-based: month 9 becomes 8.
            val tsi: RecordingItem = recordings[0]
            dateCalendar.set(tsi.year, tsi.month - 1, tsi.day)
            // Uses the app language; LLL is the stand-alone month name.
            val formatter = SimpleDateFormat("EEE, dd LLL yyyy", Locale(preferences.getAppLanguage()))
            val formattedTo: String = formatter.format(Date(dateCalendar.getTimeInMillis()))
            (views.bottomEdge as TextView?)!!.setText(
                when (filterMode) {
                    0 -> "" + formattedTo + getString(R.string.makkah_madeenah)
                    1 -> "" + formattedTo + getString(R.string.makkah)

                    else -> "" + formattedTo + getString(R.string.madeenah)
                }
            )
            // Rebuilt on every call. If it ends up empty, the not-found state is shown and the
            // adapter keeps its previous items.
            filteredRecordings.clear()
            for (ts: RecordingItem in recordings) {
                if (filterMode == 0) {
                    filteredRecordings.add(ts)
                } else if (filterMode == 1) {
                    // Matching is a case-sensitive substring test of the subtitle against the city
                    // name at index 1 or 2 of R.array.cities.
                    if (ts.subtitle
                            .contains(resources.getStringArray(R.array.cities).get(1))
                    ) {
                        filteredRecordings.add(ts)
                    }
                } else if (ts.subtitle
                        .contains(resources.getStringArray(R.array.cities).get(2))
                ) {
                    filteredRecordings.add(ts)
                }
            }
            if (filteredRecordings.size == 0) {
                showNotFound()

            } else {
                // The adapter now shares filteredRecordings, which the next call clears in place,
                // so notifyDataSetChanged has to follow every refill.
                adapter.items = filteredRecordings
                adapter.notifyDataSetChanged()
                (views.bottomRightCorner as ShimmerFrameLayout?)!!.stopShimmer()
                (views.bottomRightCorner as ShimmerFrameLayout?)!!.setVisibility(View.GONE)
                (views.bottomLeftSize as RecyclerView?)!!.setVisibility(View.VISIBLE)

            }
        }
    }

    /**
     * Stops and hides the shimmer and shows the empty layout; it does not hide the RecyclerView.
     */
    fun showNotFound(){
        (views.bottomRightCorner as ShimmerFrameLayout?)!!.stopShimmer()
        (views.bottomRightCorner as ShimmerFrameLayout?)!!.setVisibility(View.GONE)
        (views.topLeftSize as LinearLayout?)!!.setVisibility(View.VISIBLE)
    }

    /**
     * The seek bar works in whole seconds: a duration of 125400 ms gives max 125, and a position
     * of 61900 ms gives progress 61.
     */
    fun updateProgress() {
        val dur = mediaPlayer.duration
        val cur = mediaPlayer.currentPosition
        (views.leftEdge as TextView).setText(
            getString(
                R.string.audio_duration,
                MultiListener.formatDuration(cur.toLong()),
                MultiListener.formatDuration(dur.toLong())))
        (views.bottomLeftCorner as AppCompatSeekBar).max = dur / 1000
        (views.bottomLeftCorner as AppCompatSeekBar).progress = cur / 1000
    }

    /**
     * Takes index 0 of files for HD and index 1 otherwise. The video id is the last path segment,
     * so "a/b/xyz" gives "xyz".
     */
    fun openVideo(hd: Boolean) {
        val ts: RecordingItem = filteredRecordings[selectedPosition]
        val url2: String
        try {
            url2 = ts.files.getString((if (hd) 0 else 1))
        } catch (ex: JSONException) {
            ex.printStackTrace()
            return
        }
        // Splits like Java's String.split, dropping trailing empty parts
        val urlWithParams = Pattern.compile("/").split(url2)
        val videoId: String = urlWithParams[urlWithParams.size - 1]
        startActivity(
            Intent(
                getActivity(),
                VideoYoutubePlayerActivity::class.java
            )
                .putExtra("videoId", videoId)
                .putExtra("videoUrl", url2)
        )
    }

    /**
     * Ignored here; the seek is applied only when the user releases the thumb.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Stops pending progress work so it cannot move the thumb while the user drags it.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Seconds back to milliseconds: progress 61 seeks to 61000 ms.
        mediaPlayer.seekTo(seekBar.progress * 1000)
        updateProgress()
        // Restarts the periodic progress task one second after the seek.
        handler.postDelayed(progressUpdater, 1000L)
    }

    /**
     * Clears pending updates and rewinds so the time text and seek bar show zero before
     * stopPlayback hides the player.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.seekTo(0)
        updateProgress()
        stopPlayback()
    }

    /**
     * After reset, the player needs a new data source and a new prepare before it can play again.
     */
    fun stopPlayback() {
        isPlaying = false
        if (wakeLockHeld) {
            wakeLock.release()
            wakeLockHeld = false
        }
        (views.topRightCorner as RelativeLayout?)!!.setVisibility(View.GONE)
        mediaPlayer.stop()
        mediaPlayer.reset()
    }

    /**
     * Release frees the player's native resources, so mediaPlayer must not be used after this
     * point; the handler is cleared first so no posted task reaches it.
     */
    override fun onDestroy() {
        super.onDestroy()
        isPlaying = false
        if (wakeLockHeld) {
            wakeLock.release()
            wakeLockHeld = false
        }
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.stop()
        mediaPlayer.reset()
        mediaPlayer.release()
    }
}
