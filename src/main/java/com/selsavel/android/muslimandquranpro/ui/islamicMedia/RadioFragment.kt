/*
 * Lists radio channels read from an asset text file in a RecyclerView and plays the chosen stream
 * through one MediaPlayer, with an optional screen wake lock. onCreateView builds the binding and
 * wires the player buttons, and onViewCreated then creates the preferences, view model, wake lock
 * and player and loads the channels, so it relies on binding already being set. playChannel stops
 * the current stream and marks the new item selected. It then either prepares a direct URL
 * asynchronously or has the view model fetch a .m3u or .pls playlist. The playing and wakeLockHeld
 * flags are shared by playChannel, onToggle and onDestroy, which decide from them whether to
 * acquire or release the lock.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicMedia

import app.recordings.RadioClickListener
import app.recordings.MediaPreparedListener
import app.recordings.MediaResponseCallback
import app.recordings.MultiViewAdapter
import app.recordings.RadioItem
import app.recordings.ToggleCallback
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences as SettingsPreferences
import recycler.RecyclerViewUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.bridge.ViewFinder
import binding.CacheRequest
import app.viewmodel.recitation.RecitationViewModel

class RadioFragment : Fragment(), ToggleCallback {
    lateinit var binding: CacheRequest
    /**
     * The JvmName renames keep this property's accessors from clashing with Fragment's own
     * getContext() on the JVM.
     */
    @get:JvmName("getRadioContext") @set:JvmName("setRadioContext")
    lateinit var context: Context
    lateinit var adapter: MultiViewAdapter
    lateinit var preferences: SettingsPreferences

    lateinit var channels: ArrayList<RadioItem>
    lateinit var viewModel: RecitationViewModel
    lateinit var wakeLock: PowerManager.WakeLock
    /**
     * True only while this fragment has acquired wakeLock; every release in this class is guarded
     * by it, since releasing an unheld reference-counted wake lock throws.
     */
    @JvmField var wakeLockHeld = false
    lateinit var mediaPlayer: MediaPlayer
    /**
     * Reset to false on every channel switch and on destroy; onToggle acquires the lock only while
     * it is true.
     */
    @JvmField var playing: Boolean = false
    /**
     * Index into channels of the selected item, or -1 when nothing is selected, which playChannel
     * checks before clearing the old selection.
     */
    @JvmField var playingIndex: Int = 0
    /**
     * Set true in onViewCreated and cleared only inside the Friday time window, which changes how
     * many channel lines are loaded.
     */
    var inHoliday = false


    /**
     * Saves the switch state, then acts only on a change that matters, for example switching on
     * while playing acquires the lock and switching off releases it only if it was held.
     */
    override fun onToggle(checked: Boolean) {
        preferences.editor.apply {
            putBoolean("islamic_media_wake_lock_settings", checked)
            apply()
        }
        if (checked && playing) {
            wakeLock.acquire()
            wakeLockHeld = true
        } else if (!checked && wakeLockHeld) {
            wakeLock.release()
            wakeLockHeld = false
        }
    }

    /**
     * Switches playback to channels[i], using item for its name and URL.
     */
    fun playChannel(item: RadioItem, i: Int) {
        playing = false
        // Drops the wake lock while the new stream loads, so the screen is not held on during
        // buffering.
        if (wakeLockHeld) {
            wakeLock.release()
            wakeLockHeld = false
        }
        binding.player.visibility = View.VISIBLE
        if (playingIndex > -1) {
            channels[playingIndex].selected = false
        }
        // stop then reset returns the player to its idle state, which setDataSource requires
        // before a new source can be set.
        mediaPlayer.stop()
        mediaPlayer.reset()
        channels[i].selected = true
        playingIndex = i
        // Reassigns the list and refreshes every row so both the old and the new selection redraw.
        adapter.items = channels
        adapter.notifyDataSetChanged()
        binding.pgLoading.visibility = View.VISIBLE
        binding.tvPlayerTitle.text = item.name
        val url = item.url
        // Playlist URLs are not played directly; the fetched response goes to
        // MediaResponseCallback with the captured index and a type code, 0 for .m3u and 1 for
        // .pls.
        if (url.endsWith(".m3u")) {
            val index = playingIndex
            viewModel.fetchReciters(url).observe(viewLifecycleOwner, MediaResponseCallback(index,0,this))
        } else if (url.endsWith(".pls")) {
            val index = playingIndex
            viewModel.fetchReciters(url).observe(viewLifecycleOwner,
                MediaResponseCallback(index,1,this))
        } else {
            // A direct stream is prepared asynchronously, and the prepared listener set in
            // onViewCreated handles the ready player.
            try {
                mediaPlayer.setDataSource(url)
                mediaPlayer.prepareAsync()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    /**
     * Looks up each required child in a fixed order, and i holds the id currently sought, so the
     * first lookup that returns null leaves its id for the exception at the end. For example, if
     * rv_data is absent, the message names rv_data's resource name.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_islamic_media_radio, container, false)
        var i = R.id.next
        val next = ViewFinder.findChildViewById(R.id.next, view) as ImageView?
        if (next != null) {
            i = R.id.pg_loading
            val pgLoading = ViewFinder.findChildViewById(R.id.pg_loading, view) as ProgressBar?
            if (pgLoading != null) {
                i = R.id.play
                val play = ViewFinder.findChildViewById(R.id.play, view) as ImageView?
                if (play != null) {
                    i = R.id.play_stop
                    val playStop = ViewFinder.findChildViewById(R.id.play_stop, view) as RelativeLayout?
                    if (playStop != null) {
                        i = R.id.player
                        val player = ViewFinder.findChildViewById(R.id.player, view) as RelativeLayout?
                        if (player != null) {
                            i = R.id.player_touchable_area
                            val playerTouchArea = ViewFinder.findChildViewById(R.id.player_touchable_area, view) as RelativeLayout?
                            if (playerTouchArea != null) {
                                i = R.id.previous
                                val previous = ViewFinder.findChildViewById(R.id.previous, view) as ImageView?
                                if (previous != null) {
                                    i = R.id.rv_data
                                    val rvData = ViewFinder.findChildViewById(R.id.rv_data, view) as RecyclerView?
                                    if (rvData != null) {
                                        i = R.id.tune
                                        val tune = ViewFinder.findChildViewById(R.id.tune, view) as ImageView?
                                        if (tune != null) {
                                            i = R.id.tv_player_title
                                            val tvPlayerTitle = ViewFinder.findChildViewById(R.id.tv_player_title, view) as TextView?
                                            if (tvPlayerTitle != null) {
                                                // The layout's root must be a ConstraintLayout, or
                                                // this cast throws.
                                                val root = view as ConstraintLayout
                                                val itemSearchBinding = CacheRequest(root, next, pgLoading, playStop, player,
                                                    previous, rvData, tune, tvPlayerTitle)
                                                binding = itemSearchBinding
                                                // Each button gets a listener on this fragment with
                                                // its own code from 0 to 3.
                                                playStop.setOnClickListener(RadioClickListener(this, 0))
                                                binding.next.setOnClickListener(RadioClickListener(this, 1))
                                                binding.previous.setOnClickListener(RadioClickListener(this, 2))
                                                binding.tune.setOnClickListener(RadioClickListener(this, 3))
                                                return root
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
        val missingId = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    /**
     * Tears down playback. Once released, the player cannot be reused; onViewCreated builds a
     * fresh one.
     */
    override fun onDestroy() {
        super.onDestroy()
        playing = false
        if (wakeLockHeld) {
            wakeLock.release()
            wakeLockHeld = false
        }
        mediaPlayer.stop()
        mediaPlayer.reset()
        mediaPlayer.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        inHoliday = true
        channels = ArrayList()
        preferences = SettingsPreferences(context, 0)
        viewModel = ViewModelProvider(this)[RecitationViewModel::class.java]
        viewModel.initRepository()
        playing = false
        // Releases a lock still held from an earlier view before the wake lock object is replaced.
        if (wakeLockHeld) wakeLock.release()
        wakeLockHeld = false
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness while held.
        wakeLock = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
            "MyApp::MyWakelockTag"
        )
        // Frees a player left from a previous view before creating the new one.
        if (::mediaPlayer.isInitialized) mediaPlayer.release()
        mediaPlayer = MediaPlayer().apply {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
            setAudioAttributes(audioAttributes)
            setOnPreparedListener(MediaPreparedListener(this@RadioFragment, 0))
        }
        // No channel is selected until playChannel runs.
        playingIndex = -1
        //read from file
        val lineList: MutableList<String> = mutableListOf()

        var bufferedReader: BufferedReader? = null
        try {
            // Reads the file line by line; if an IOException occurs, the lines read so far are
            // kept and the reader is still closed.
            bufferedReader = BufferedReader(InputStreamReader(context.assets.open("islamicMedia/RadioChannels.txt")))
            while (true) {
                val line = bufferedReader.readLine() ?: break
                lineList.add(line)
            }
        } catch (e: IOException) {
            // keep whatever lines were read before the failure
        } finally {
            try {
                bufferedReader?.close()
            } catch (e: IOException) {
            }
        }
        // Formats the current time in GMT+3 as a day abbreviation and a 0–23 hour, for example
        // "Fri,12", then splits it into day and hour.
        val calendar: Calendar = Calendar.getInstance()
        val now: Date = calendar.timeInMillis.let { Date(it) }
        val formatter: SimpleDateFormat = SimpleDateFormat("E,H", Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("GMT+3:00")
        val dayString  = formatter.format(now)
        val dayArray: List<String> = dayString.split(",")
        val h: Int = Integer.parseInt(dayArray[1])
        val day: String = dayArray[0]
        // The window covers hours 10 through 14. At 09:30 h is 9 and fails h > 9, and at 14:59 h
        // is 14 and passes.
        if(day.trim().equals("fri", ignoreCase = true) && h > 9 && h < 15) {
            inHoliday = false
        }
        // c counts every line read, not only the ones added, so outside the window the first seven
        // lines (c 0 to 6) are skipped and inside it all lines are kept.
        var c = 0
        for (s in lineList) {
            if (!inHoliday || c >= 7) {
                // Each line must hold at least name, url and label separated by commas; fewer
                // fields throw here, and a comma inside a name shifts the fields.
                val line = s.split(",")
                val item = RadioItem()
                item.name = line[0]
                item.url = line[1]
                item.label = line[2]
                item.selected = false
                channels.add(item)
            }
            c++
        }
        // The adapter gets this fragment as extra alongside the host context and the shared
        // channels list.
        adapter = MultiViewAdapter(0).also {
            it.host = context
            it.items = channels
            it.extra = this
        }
        // Runs after onCreateView has set binding, so rvData is available here.
        RecyclerViewUtils.setup(binding.rvData)
        binding.rvData.adapter = adapter
    }
}
