/*
 * Lists TV channels from the channel data saved in AppSharedPreferences. The first two entries are
 * featured and the rest fill a three-column grid through ChannelAdapter. When online,
 * onViewCreated searches for a live video of the second featured channel. loadMeccaLive and
 * loadMedinaLive search the first featured channel's first and second ids. Each result reaches
 * LiveStreamingResponseCallback with mode 0, 1 or 2 naming its request. onAttach must set
 * attachedContext before onCreateView builds sharedPreferences, and onViewCreated uses both.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicMedia

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.islamicMedia.ChannelData
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import app.recordings.ChannelAdapter
import app.recordings.LiveStreamingClickListener
import app.recordings.LiveStreamingResponseCallback
import app.viewmodel.recitation.RecitationViewModel
import app.quran.ui.QuranFragmentBinding
import network.NetworkUtils
import util.InputUtils

/**
 * Fragment for live streaming channels.
 */
class LiveStreamingFragment : Fragment() {

    lateinit var binding: QuranFragmentBinding

    lateinit var viewModel: RecitationViewModel
    /**
     * Set in onAttach; reading it before the fragment is attached throws.
     */
    lateinit var attachedContext: Context
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_islamic_media_live, container, false)

        binding = QuranFragmentBinding.bind(view)
        // Modes 0 and 1 tell the shared listener which view was tapped.
        binding.layoutMeccaLive.setOnClickListener(LiveStreamingClickListener(this, 0))
        (binding.container as View).setOnClickListener(LiveStreamingClickListener(this, 1))
        // Created here because onViewCreated reads it straight after.
        sharedPreferences = AppSharedPreferences(attachedContext, 0)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // New lists on each view creation stop a recreated view from adding the channels twice.
        featuredChannels = ArrayList()
        otherChannels = ArrayList()
        viewModel = ViewModelProvider(this).get(RecitationViewModel::class.java)
        viewModel.initRepository()
        // Throws if no channel data has been stored.
        val channelDatum = sharedPreferences.getTvChannelsData()!!.data

        // The first two channels are the featured ones.
        for (i in 0 until 2) {
            // Fewer than two stored channels makes this throw IndexOutOfBoundsException.
            featuredChannels.add(channelDatum[i])
        }

        // The remaining channels go to the grid.
        for (i in 2 until channelDatum.size) {
            otherChannels.add(channelDatum[i])
        }
        adapter = ChannelAdapter(attachedContext, otherChannels, this)
        // Three columns.
        InputUtils.setupGrid(binding.recyclerView as RecyclerView, 3)
        (binding.recyclerView as RecyclerView).adapter = adapter

        // Offline, no search is made and only the local list is shown.
        if (NetworkUtils.isConnected(attachedContext)) {
            val baseUrl = "https://content.googleapis.com/youtube/v3/search"
            // For featured id UCabc the query reads
            // ?part=snippet&channelId=UCabc&eventType=live&type=video&key=<stored key>.
            val params = "?part=snippet" + "&channelId=" +
                    featuredChannels.get(1).channelID[0] +
                    "&eventType=live" + "&type=video" + "&key=" + sharedPreferences.getYoutubeKey()
            // Observing with viewLifecycleOwner ends delivery once the view is destroyed.
            viewModel.fetchReciter(baseUrl + params)
                .observe(viewLifecycleOwner, LiveStreamingResponseCallback(this, 0))
        }
    }

    /**
     * Searches the first featured channel's first id and observes with mode 1.
     */
    fun loadMeccaLive() {
        val baseUrl = "https://content.googleapis.com/youtube/v3/search"
        val params = "?part=snippet" + "&channelId=" +
                featuredChannels.get(0).channelID[0] +
                "&eventType=live" + "&type=video" + "&key=" + sharedPreferences.getYoutubeKey()
        viewModel.fetchReciter(baseUrl + params)
            .observe(viewLifecycleOwner, LiveStreamingResponseCallback(this, 1))
    }

    /**
     * Uses the first featured channel's second id, so its channelID needs at least two entries.
     * The result is observed with mode 2.
     */
    fun loadMedinaLive() {
        val baseUrl = "https://content.googleapis.com/youtube/v3/search"
        val params = "?part=snippet" + "&channelId=" +
                featuredChannels.get(0).channelID[1] +
                "&eventType=live" + "&type=video" + "&key=" + sharedPreferences.getYoutubeKey()
        viewModel.fetchReciter(baseUrl + params)
            .observe(viewLifecycleOwner, LiveStreamingResponseCallback(this, 2))
    }

    /**
     * Assigned in onCreateView, not at declaration.
     */
    lateinit var sharedPreferences: AppSharedPreferences
    lateinit var featuredChannels: ArrayList<ChannelData>
    lateinit var otherChannels: ArrayList<ChannelData>
    lateinit var adapter: ChannelAdapter
}
