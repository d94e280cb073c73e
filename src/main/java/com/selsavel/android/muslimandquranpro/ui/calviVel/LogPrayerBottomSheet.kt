/*
 * Shows a bottom sheet asking whether one of five daily prayers was offered, chosen by the
 * "prayer_id" argument, which indexes the Arabic name, color, image and localized name arrays, so
 * it must lie in 0..4. onCreateView looks up each required child in turn and throws with the name
 * of the first one missing. It then reads the prayer time and date from the arguments and loads
 * that day's record from the PrayerScheduler view model to fill prayedCount and qadaCount before
 * building the entry list. When activityHolder is set, dismissing the sheet finishes the held
 * LogPrayerActivity.
 */
package com.selsavel.android.muslimandquranpro.ui.calviVel

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.BackClickListener
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedAdapter
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedSheetShowListener
import app.dao.welverex.TaggedHolder
import app.calvivel.ui.DataChangeListener
import app.calvivel.ui.DayRecord
import viewmodel.PrayerScheduler
import viewbinding.ContinuousBinding
import app.bridge.ViewFinder
import java.util.Calendar
import java.util.Date

class LogPrayerBottomSheet : BottomSheetDialogFragment() {

    /**
     * Null unless a caller sets it; read only in onDismiss.
     */
    var activityHolder: TaggedHolder? = null
    @JvmField
    var prayerRepository: DataChangeListener? = null
    /**
     * Indexed by prayerId, in the same order as prayerColors, the drawables picked in onCreateView
     * and the localized prayer name array.
     */
    val arabicPrayerNames = arrayOf("الْفَجْرَ", "ٱلظُّهْر", "\u0627\u0644\u0652\u0639\u064e\u0635\u0652\u0631", "الْمَغْرِبَ", "الْعِشَاءِ")
    /**
     * Hex strings passed to Color.parseColor for the Arabic title color, one per prayerId.
     */
    val prayerColors = arrayOf("#401956", "#355757", "#3b7666", "#463a2c", "#faf5e1")
    /**
     * Saved in onAttach and used as the context for the list's layout manager and adapter.
     */
    var attachedContext: Context? = null
    /**
     * Set only after every required view is found, and cleared in onDestroyView, so it is null
     * outside the view's lifetime.
     */
    var binding: ContinuousBinding? = null
    @JvmField
    var prayerId = 0
    @JvmField
    var prayerTime: Date = Date()
    @JvmField
    var prayerDate: Date = Date()
    @JvmField
    var prayedCount = 0
    @JvmField
    var qadaCount = 0
    /**
     * Created in onCreateView, so it must not be read before the view exists.
     */
    lateinit var viewModel: PrayerScheduler

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
        activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        val view = inflater.inflate(R.layout.sheet_log_prayer, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.close
        // Each lookup first stores its id in missingId, so a failed lookup falls through to the
        // throw with the right name; for example, if rv_entry is absent, the message names
        // rv_entry.
        val close = ViewFinder.findChildViewById(R.id.close, view) as ImageView?
        if (close != null) {
            missingId = R.id.image
            val image = ViewFinder.findChildViewById(R.id.image, view) as ImageView?
            if (image != null) {
                // The inflated root itself is cast, so the layout's top element must be a
                // LinearLayout or this cast throws.
                val layout = view as LinearLayout
                missingId = R.id.rv_entry
                val rvEntry = ViewFinder.findChildViewById(R.id.rv_entry, view) as RecyclerView?
                if (rvEntry != null) {
                    missingId = R.id.tvArabicTitle
                    val tvArabicTitle = ViewFinder.findChildViewById(R.id.tvArabicTitle, view) as TextView?
                    if (tvArabicTitle != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewFinder.findChildViewById(R.id.tv_title, view) as TextView?
                        if (tvTitle != null) {
                            // Built only once all five children are non-null.
                            val continuousBinding = ContinuousBinding(layout, close, image, rvEntry, tvArabicTitle, tvTitle)
                            binding = continuousBinding

                            // Scoped to this fragment's own store, so the view model lives as long
                            // as the sheet, not as long as the host activity.
                            viewModel = ViewModelProvider(
                                viewModelStore,
                                defaultViewModelProviderFactory,
                                defaultViewModelCreationExtras
                            ).get(PrayerScheduler::class.java)
                            // dialog!! requires that the fragment is running as a dialog when its
                            // view is created.
                            dialog!!.setOnShowListener(TajweedSheetShowListener(5))

                            // Arguments are required, and a sheet created without a bundle throws
                            // here; a missing "prayer_id" reads as 0.
                            val args = arguments!!
                            prayerId = args.getInt("prayer_id")
                            (continuousBinding.tvArabicTitle as TextView).text = arabicPrayerNames[prayerId]
                            continuousBinding.tvArabicTitle.setTextColor(Color.parseColor(prayerColors[prayerId]))
                            // An id outside 0..4 matches no branch, but the array lookups above
                            // would already have thrown.
                            when (prayerId) {
                                0 -> (continuousBinding.image as ImageView).setImageResource(R.drawable.ic_prayer_res_0)
                                1 -> (continuousBinding.image as ImageView).setImageResource(R.drawable.ic_prayer_res_1)
                                2 -> (continuousBinding.image as ImageView).setImageResource(R.drawable.ic_prayer_res_2)
                                3 -> (continuousBinding.image as ImageView).setImageResource(R.drawable.ic_prayer_res_3)
                                4 -> (continuousBinding.image as ImageView).setImageResource(R.drawable.ic_prayer_res_4)
                            }
                            // New Date objects are created before their millis are set, so a Date
                            // assigned to these fields from outside is not changed.
                            prayerTime = Date()
                            prayerDate = Date()
                            // A missing key reads as 0, which is the epoch.
                            prayerTime.time = args.getLong("prayer_time")
                            prayerDate.time = args.getLong("prayer_date")
                            (continuousBinding.tvTitle as TextView).text =
                                getString(R.string.did_you_offer_prayer, resources.getStringArray(R.array._5_prayer_names)[prayerId])

                            (continuousBinding.close as ImageView).setOnClickListener(BackClickListener(this, 14))

                            // The calendar is cleared and then set from prayerDate, so it holds
                            // exactly that instant for the day lookup.
                            val calendar = Calendar.getInstance()
                            calendar.clear()
                            calendar.time = prayerDate
                            // The records are indexed by prayerId; a null entry leaves both counts
                            // at 0.
                            val calviVel = viewModel.getDayRecords(calendar).get(prayerId) as DayRecord?
                            if (calviVel != null) {
                                prayedCount = calviVel.status
                                qadaCount = calviVel.logId
                            }

                            (continuousBinding.rvEntry as RecyclerView).layoutManager = LinearLayoutManager(attachedContext)
                            // The counts and dates are all filled in before the adapter is created
                            // with this sheet.
                            val adapter = TajweedAdapter(this, attachedContext)
                            continuousBinding.rvEntry.adapter = adapter

                            // Only a fully bound view is returned; every other path ends in the
                            // throw below.
                            return layout
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the sheet holds no views after they are destroyed.
        binding = null
    }

    /**
     * When activityHolder is set, dismissing the sheet also finishes the host. Its payload must be a
     * LogPrayerActivity, or the cast throws.
     */
    override fun onDismiss(di: DialogInterface) {
        // The base class handles the dismiss first, and only then is the host finished.
        super.onDismiss(di)
        val holder = this.activityHolder
        if (holder != null) {
            (holder.payload as LogPrayerActivity).finish()
        }
    }
}
