/*
 * Shows the details of one channel passed in the intent as a ChannelData under "item": its bundled
 * icon and name first, then, when online, the YouTube Data API channels lookup for its first
 * channel id. Offline, onCreate goes straight to bindChannelState. Each response is observed
 * through ChannelDetailsResponseCallback, built with mode 0 for the channel lookup and 1 for the
 * live search. bindChannelState reads isLive, channelName, imageUrl and aboutText, so those fields
 * must hold their values before it is called. Both requests share one API key, kept in shared
 * preferences and drawn at random from a resource array the first time one is needed.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicMedia

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.islamicMedia.ChannelData
import app.recordings.ChannelDetailsClickListener
import app.recordings.ChannelDetailsResponseCallback
import app.ui.binding.ChannelDetailsBinding as WebViewFragmentBinding
import app.viewmodel.recitation.RecitationViewModel
import network.NetworkUtils
import java.util.Locale
import java.util.Random
import org.json.JSONArray

/**
 * Activity for live streaming and channel data.
 */
class IslamicMediaChannelDetailsActivity : AppCompatActivity() {

    @JvmField var jsonArray: JSONArray? = null

    lateinit var binding: WebViewFragmentBinding

    /**
     * Holds this activity once onCreate has run; it is the Context for resource lookups, the
     * network check and Glide.
     */
    lateinit var activity: IslamicMediaChannelDetailsActivity
    /**
     * Starts false and is reset in onCreate; bindChannelState shows the live layout only while it
     * is true.
     */
    @JvmField var isLive = false
    lateinit var viewModel: RecitationViewModel

    lateinit var channelData: ChannelData
    @JvmField var channelName: String? = null
    var subtitle: String? = null
    var label: String? = null
    lateinit var channelId: String
    lateinit var liveUrl: String
    @JvmField var imageUrl: String? = null
    @JvmField var aboutText: String? = null
    // The live video's id, which the main image's tap hands to the player.
    @JvmField var videoId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.hide()
         window.statusBarColor = getColor(R.color.white_three)
         window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        viewModel = ViewModelProvider(this).get(RecitationViewModel::class.java)
        viewModel.initRepository()

        isLive = false
        // A missing "item" extra gives null here, and this cast then throws.
        channelData = intent.getSerializableExtra("item") as ChannelData

        // For example, a bundled image name of "Makkah TV" becomes the drawable name "makkah_tv";
        // lowercasing uses the device's default locale.
        val drawableName = channelData.bundelImageName
            .replace(" ", "_")
            .lowercase(Locale.getDefault())

        // getIdentifier returns 0 when no drawable has that name.
        val resId = resources.getIdentifier(drawableName, "drawable", activity.packageName)
        binding.ivIcon.setImageResource(resId)
        binding.webView.text = channelData.channelName
        binding.previousContainer.text = "We are trying to connect with ${channelData.channelName}"

        // Only the first id is used, so channelID must not be empty.
        channelId = channelData.channelID[0]
        liveUrl = "https://youtube.com/channel/${channelId}/live"

        if (NetworkUtils.isConnected(activity)) {
            loadChannelDetails()
        } else {
            bindChannelState()
        }
        // The second argument tells the shared listener which view was tapped: 0 is the back
        // action and 1 is the main image.
        binding.actionBack.setOnClickListener(ChannelDetailsClickListener(this, 0))
        binding.ivMain.setOnClickListener(ChannelDetailsClickListener(this, 1))
    }

    /**
     * Builds the request as channels?part=snippet&id=<channelId>&key=<stored key>.
     */
    fun loadChannelDetails() {
        val baseUrl = "https://youtube.googleapis.com/youtube/v3/channels"
        val params = StringBuilder()
        params.append("?part=snippet")
        params.append("&id=")
        params.append(channelId)
        params.append("&key=")
        val sharedPreferences =
            getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val youtubeKey = sharedPreferences.getString("youtube_key", null)
        // A key is drawn only when none is stored; later calls reuse it. apply updates the
        // in-memory preferences at once, so the read below already sees the new key.
        if (youtubeKey == null) {
            val testArray = resources.getStringArray(R.array.youtube_api_keys)
            val number = Random().nextInt(testArray.size)
            editor.putString("youtube_key", testArray[number])
            editor.apply()
        }
        params.append(sharedPreferences.getString("youtube_key", null))
        // The observer is bound to this activity's lifecycle and uses mode DEFAULT_VALUE (0).
        viewModel.fetchReciter(baseUrl + params).observe(
            this,
            ChannelDetailsResponseCallback(this, DEFAULT_VALUE)
        )
    }

    /**
     * Builds the same kind of request against search, limited to the channel's live videos by
     * eventType=live and type=video. The result is observed with mode 1.
     */
    fun loadLiveSearch() {
        val baseUrl = "https://content.googleapis.com/youtube/v3/search"
        val params = StringBuilder()
        params.append("?part=snippet")
        params.append("&channelId=")
        params.append(channelId)
        params.append("&eventType=live")
        params.append("&type=video")
        params.append("&key=")
        val sharedPreferences =
            getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val youtubeKey = sharedPreferences.getString("youtube_key", null)
        if (youtubeKey == null) {
            val testArray = resources.getStringArray(R.array.youtube_api_keys)
            val number = Random().nextInt(testArray.size)
            editor.putString("youtube_key", testArray[number])
            editor.apply()
        }
        params.append(sharedPreferences.getString("youtube_key", null))
        viewModel.fetchReciter(baseUrl + params)
            .observe(this, ChannelDetailsResponseCallback(this, 1))
    }

    /**
     * Renders the live or offline state from the fields, then shows the about text when there is
     * any.
     */
    fun bindChannelState() {
        if (isLive) {
            binding.tvTitle.backgroundTintList = ColorStateList.valueOf(getColor(R.color.green))
            binding.tvSubTitle.text = channelName
            binding.layoutConnecting.visibility = View.GONE
            binding.layoutOffline.visibility = View.GONE
            binding.ivMain.visibility = View.VISIBLE
            binding.tvConnectingChannel.visibility = View.VISIBLE
            Glide.with(activity)
                .load(imageUrl)
                .centerCrop()
                .into(binding.ivMain)
        } else {
            // Clearing the tint undoes the green shown for a live channel.
            binding.tvTitle.backgroundTintList = null
            binding.layoutConnecting.visibility = View.GONE
            binding.layoutOffline.visibility = View.VISIBLE
        }
        // A null or blank about text leaves both about views as the layout defines them.
        if (aboutText != null && aboutText!!.trim().isNotEmpty()) {
            binding.tvAboutChannelTitle.visibility = View.VISIBLE
            binding.tvAboutChannel.visibility = View.VISIBLE
            binding.tvAboutChannel.text = aboutText!!.trim()
        }
    }

    companion object {
        /**
         * Mode passed to the response callback for the channel lookup.
         */
        const val DEFAULT_VALUE = 0
    }

}
