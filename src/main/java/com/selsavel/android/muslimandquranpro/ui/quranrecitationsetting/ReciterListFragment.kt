/*
 * Shows a searchable list of reciters inside a settings screen, in one of two modes chosen by the
 * "type" argument. onCreateView finds each required view, builds the binding, reads the saved
 * Quran settings and theme, and tints the follow switch. For type 0 or 1 it then subscribes to
 * changes in the Room "Speaker" table through an observer that gets this fragment and the mode.
 * The adapter, layout manager, search watcher and click listeners all receive this fragment, which
 * exposes its state through public @JvmField fields. The binding exists only between onCreateView
 * and onDestroyView, so dismissSheet needs a live view.
 */
package com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import com.google.android.material.textfield.TextInputEditText
import com.google.android.play.core.assetpacks.z1_2
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran
import com.selsavel.android.muslimandquranpro.data.model.reciter.Speaker
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.greetingCard.SearchTextWatcher
import com.selsavel.android.muslimandquranpro.ui.home.GrandSettingsBottomSheet
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4 as ReciterAdapter
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator as SettingsHost
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.NameMatchPredicate
import com.selsavel.android.muslimandquranpro.ui.quransetting.QuranSettingsBottomSheet
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter
import app.core.TypedHolder
import app.bridge.ViewFinder
import app.subscription.ResultCallback as OnResultListener
import app.dispatch.ActionDispatcher
import java.util.ArrayList
import java.util.stream.Collectors
import app.dao.welverex.CursorReader
import app.dispatch.ReciterClickListener
import app.dispatch.ReciterLayoutManager
import reciterlist.SpeakerFilter
import app.dispatch.ReciterObserver as SpeakerListObserver
import audio.AudioFileUtils as ThemeHelper
import viewmodels.ReciterViewModel

/**
 * Implements OnResultListener, so a result callback closes the sheet through onResult; the class
 * is open, so it can be subclassed.
 */
open class ReciterListFragment : Fragment(), OnResultListener {

    /**
     * Set in onCreateView to the parent fragment when this fragment is nested, and to the activity
     * otherwise; whichever is used must implement SettingsHost, or the cast throws
     * ClassCastException.
     */
    @JvmField
    var host: SettingsHost? = null
    /**
     * Shadows the activity property that Kotlin derives from getActivity(), so inside this class
     * `activity` means this field, which onAttach fills.
     */
    @JvmField
    var activity: FragmentActivity? = null
    /**
     * Resolved from the saved Quran theme. Its settingsTintOptionsTick string goes to
     * Color.parseColor, so it must be a colour string that parseColor accepts.
     */
    @JvmField
    var theme: ThemeQuran? = null
    /**
     * Assigned near the end of onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ReciterAdapter
    /**
     * Read from the "type" argument. Only 0 and 1 select a title and an observed list; the -1
     * default, used when the key is absent, matches neither branch.
     */
    @JvmField
    var type: Int = 0
    /**
     * Scoped to this fragment by ViewModelProvider(this), so it is kept across configuration
     * changes of this fragment and is not shared with other fragments.
     */
    @JvmField
    var viewModel: ReciterViewModel? = null
    @JvmField
    var prefManager: AppSharedPreferences? = null
    /**
     * Read once in onCreateView, so later preference changes do not appear here unless it is read
     * again.
     */
    @JvmField
    var settings: SettingsModel? = null
    @JvmField
    var items: ArrayList<Speaker>? = null
    @JvmField
    var layoutManager: ReciterLayoutManager? = null
    @JvmField
    var binding: z1_2? = null
    /**
     * Set by dismissSheet; nothing in this class resets it.
     */
    @JvmField
    var dismissed: Boolean = false
    /**
     * Starts at -1, which is not a valid list position.
     */
    @JvmField
    var selectedIndex: Int = -1
    /**
     * Starts true, and the type 0 branch of onCreateView sets it to true again.
     */
    @JvmField
    var showSpeakers: Boolean = true

    companion object {
        @JvmStatic
        fun findSpeaker(item: String?, list: List<*>): Speaker? {
            // Copies the input list so that the stream works on a snapshot, then keeps only the
            // elements that pass SpeakerFilter.
            val il: List<Any?> = ArrayList<Any?>(list).stream().filter(SpeakerFilter()).collect(Collectors.toList())
            return try {
                // findAny().get() throws NoSuchElementException when nothing matches, and the cast
                // throws if the match is not a Speaker. Both land in the catch, so an empty list
                // or no match gives null. If several elements match, findAny may return any one of
                // them.
                il.stream().filter(NameMatchPredicate(item, 2)).findAny().get() as Speaker
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun onResult() {
        dismissSheet()
    }

    /**
     * Needs the view to exist: binding is force-unwrapped here and is null after onDestroyView.
     */
    fun dismissSheet() {
        dismissed = true
        (binding!!.i as TextView).setVisibility(View.INVISIBLE)
        // Only a GrandSettingsBottomSheet or QuranSettingsBottomSheet parent gets its ad call.
        // With any other parent, or none, only the flag and the visibility change.
        if (getParentFragment() is GrandSettingsBottomSheet) (getParentFragment() as GrandSettingsBottomSheet?)!!.releaseAdView() else if (getParentFragment() is QuranSettingsBottomSheet) (getParentFragment() as QuranSettingsBottomSheet?)!!.hideAds()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cached here because onAttach runs before onCreateView, which passes it to AppSharedPreferences,
        // ThemeHelper and the adapter.
        activity = getActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts this fragment into options-menu callbacks from its host.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this).get(ReciterViewModel::class.java)
        val view = inflater.inflate(R.layout.fragment_reciter_list, container, false)
        // Each required view is looked up in turn; the first missing one is reported below
        var missingId = R.id.back
        // Example: if the header view is absent, missingId already holds R.id.header when that
        // lookup returns null, so the exception at the end names the header.
        val back = ViewFinder.findChildViewById(R.id.back, view) as ImageView?
        if (back != null) {
            missingId = R.id.close
            val close = ViewFinder.findChildViewById(R.id.close, view) as ImageView?
            if (close != null) {
                missingId = R.id.header
                val header = ViewFinder.findChildViewById(R.id.header, view) as LinearLayout?
                if (header != null) {
                    missingId = R.id.icon1
                    // icon1, textView1 and tv_follow_on are only checked for presence; they are
                    // not passed into the binding.
                    if ((ViewFinder.findChildViewById(R.id.icon1, view) as ImageView?) != null) {
                        missingId = R.id.layout_search
                        val searchView = ViewFinder.findChildViewById(R.id.layout_search, view)
                        if (searchView != null) {
                            // The search layout is wrapped in a TypedHolder; later code reads its
                            // first element as an ImageView and its second as the
                            // TextInputEditText.
                            val searchLayout = TypedHolder.bind(searchView)
                            missingId = R.id.no_result
                            val noResult = ViewFinder.findChildViewById(R.id.no_result, view) as RelativeLayout?
                            if (noResult != null) {
                                // The inflated root itself must be a LinearLayout, or this cast
                                // throws ClassCastException.
                                val root = view as LinearLayout
                                missingId = R.id.rv_data
                                val rvData = ViewFinder.findChildViewById(R.id.rv_data, view) as RecyclerView?
                                if (rvData != null) {
                                    missingId = R.id.switch_follow
                                    val switchFollow = ViewFinder.findChildViewById(R.id.switch_follow, view) as SwitchCompat?
                                    if (switchFollow != null) {
                                        missingId = R.id.textView1
                                        if ((ViewFinder.findChildViewById(R.id.textView1, view) as TextView?) != null) {
                                            missingId = R.id.title
                                            val title = ViewFinder.findChildViewById(R.id.title, view) as TextView?
                                            if (title != null) {
                                                missingId = R.id.tv_follow_on
                                                if ((ViewFinder.findChildViewById(R.id.tv_follow_on, view) as TextView?) != null) {
                                                    missingId = R.id.tv_premium
                                                    val tvPremium = ViewFinder.findChildViewById(R.id.tv_premium, view) as TextView?
                                                    if (tvPremium != null) {
                                                        missingId = R.id.view
                                                        val separator = ViewFinder.findChildViewById(R.id.view, view)
                                                        if (separator != null) {
                                                            // The binding is built only after every lookup has
                                                            // succeeded, so a partial binding is never stored.
                                                            binding = z1_2(
                                                                root, back, close, header, searchLayout, noResult,
                                                                rvData, switchFollow, title, tvPremium, separator
                                                            )
                                                            // Relies on onAttach having set activity; a null
                                                            // activity throws here.
                                                            prefManager = AppSharedPreferences(activity!!, Context.MODE_PRIVATE)
                                                            settings = prefManager!!.getQuranSettings()
                                                            // arguments!! throws if the fragment was created
                                                            // without an arguments bundle.
                                                            type = arguments!!.getInt("type", -1)
                                                            // A nested fragment reports to its parent; a
                                                            // fragment placed directly in an activity reports to
                                                            // the activity.
                                                            if (parentFragment != null) {
                                                                host = parentFragment as SettingsHost?
                                                            } else {
                                                                host = activity as SettingsHost?
                                                            }
                                                            theme = ThemeHelper.getQuranTheme(activity, prefManager!!.getQuranSettings().theme)
                                                            // A negative state attribute means "not in that
                                                            // state", so index 0 matches unchecked and index 1
                                                            // matches checked. The colour arrays below line up
                                                            // with these indices.
                                                            val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))

                                                            // Define the colors for the Switch states
                                                            val ThumbColors = intArrayOf(Color.WHITE, Color.WHITE)
                                                            // The unchecked track uses a fixed colour, and the
                                                            // checked track uses the theme's tick colour, so the
                                                            // switch follows the chosen Quran theme.
                                                            val colors = intArrayOf(Color.parseColor("#d9d9d9"), Color.parseColor(theme!!.settingsTintOptionsTick))
                                                            // The thumb is white in both states, so only the
                                                            // track shows whether the switch is on.
                                                            ThumbTrackTinter.tintThumbTrack(states, ThumbColors, (binding!!.g as SwitchCompat).getThumbDrawable())
                                                            ThumbTrackTinter.tintThumbTrack(states, colors, (binding!!.g as SwitchCompat).getTrackDrawable())
                                                            // Both branches observe the same Room invalidation
                                                            // LiveData on the Speaker table and differ in title
                                                            // and in the mode passed to the observer.
                                                            // Observation is tied to the view lifecycle, so it
                                                            // stops at onDestroyView.
                                                            if (type == 0) {
                                                                (binding!!.h as TextView).setText(R.string.main_reciter)
                                                                (binding!!.c as LinearLayout).setVisibility(View.GONE)
                                                                ((viewModel!!.repository.dao as ActionDispatcher).database as RoomDatabase)
                                                                    .invalidationTracker
                                                                    .createLiveData(arrayOf("Speaker"), false, CursorReader(25))
                                                                    .observe(getViewLifecycleOwner(), SpeakerListObserver(this, 0))
                                                                showSpeakers = true
                                                                (binding!!.j as View).setVisibility(View.GONE)
                                                                (binding!!.i as TextView).setVisibility(View.INVISIBLE)
                                                            } else if (type == 1) {
                                                                (binding!!.h as TextView).setText(R.string.follow_reciter)
                                                                ((viewModel!!.repository.dao as ActionDispatcher).database as RoomDatabase)
                                                                    .invalidationTracker
                                                                    .createLiveData(arrayOf("Speaker"), false, CursorReader(25))
                                                                    .observe(getViewLifecycleOwner(), SpeakerListObserver(this, 1))
                                                            }
                                                            // The layout manager, adapter, search watcher and
                                                            // click listeners are all attached after the type
                                                            // branch, so they are set up even when type matches
                                                            // neither mode.
                                                            layoutManager = ReciterLayoutManager(this, 0)
                                                            adapter = ReciterAdapter(this, activity!!)
                                                            (binding!!.f as RecyclerView).setLayoutManager(layoutManager)
                                                            (binding!!.f as RecyclerView).setAdapter(adapter)
                                                            ((binding!!.d as TypedHolder).second as TextInputEditText)
                                                                .addTextChangedListener(SearchTextWatcher(this, 8))
                                                            ((binding!!.d as TypedHolder).first as ImageView)
                                                                .setOnClickListener(ReciterClickListener(this, 0))
                                                            (binding!!.a as ImageView).setOnClickListener(ReciterClickListener(this, 1))
                                                            (binding!!.b as ImageView).setOnClickListener(ReciterClickListener(this, 2))
                                                            // Reached only when every required view was found.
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
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns missingId into its full
        // resource name for the exception message.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A fragment on the back stack outlives its view, so clearing the binding drops references
        // to the destroyed view hierarchy. Any use of binding after this point fails at its !!
        // unwrap.
        binding = null
    }
}
