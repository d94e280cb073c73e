/*
 * Shows a bottom sheet that lets the user pick a greeting-card background from a grid, with a
 * horizontal category strip that has "All" first and nine categories after it. onCreateView builds
 * the whole catalog from per-category counts and marks a fixed set of names as bundled with the
 * app. For every other name it checks the app's external downloads folder and queues missing
 * files. startDownloads fetches the queued images in coroutines tied to the view lifecycle and
 * refreshes matching grid cells on the main thread. Picking an item forwards it to the hosting
 * activity and dismisses the sheet, and dismissing cancels any pending downloads.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCardBgData
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCategory
import app.bridge.ViewFinder
import app.media.DimensionUtils
import app.dispatch.DispatchingLambda
import app.recordings.SheetShowListener
import app.recordings.SwitchClickListener
import files.AudioFileUtils
import app.ui.binding.DirectionStepsBinding
import ralbenix.FontClient
import ralbenix.FontService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.awaitResponse
import java.io.File
import java.text.DecimalFormat
import java.text.Format
import kotlin.math.roundToInt

/**
 * Acts as the adapter's BackgroundPickerView, so grid selections come back here before they are
 * passed on to the activity.
 */
class GreetingCardBackgroundsBottomSheet : BottomSheetDialogFragment(), BackgroundPickerView {
    private lateinit var binding: DirectionStepsBinding
    private lateinit var apiService: FontService
    private lateinit var context: Context
    /**
     * Holds the full catalog in creation order, so each item's id equals its position here.
     */
    private lateinit var items: ArrayList<GreetingCardBgData>
    /**
     * Holds the items that are neither bundled nor found on disk; startDownloads works from this
     * list.
     */
    private lateinit var downloadItems: ArrayList<GreetingCardBgData>
    /**
     * Stays null until the first startDownloads call, which lets onDismiss tell whether any jobs
     * were started.
     */
    private var downloadJobs: ArrayList<Job>? = null
    lateinit var greetingBgAdapter: GreetingCardBgAdapter
    /**
     * categoryNames, folderNames and sizes are parallel lists indexed 0..8, and category ids run
     * 1..9, so lookups from an item use category - 1.
     */
    private val categoryNames = listOf(
        "MQP_CardBG_GC_Mosques_",
        "MQP_CardBG_GC_Quran_",
        "MQP_CardBG_GC_Patterns_",
        "MQP_CardBG_GC_Abstract_",
        "MQP_CardBG_GC_Plain_",
        "MQP_CardBG_GC_Nature_",
        "MQP_CardBG_GC_Animals_",
        "MQP_CardBG_GC_Birds_",
        "MQP_CardBG_GC_Marinelife_")
    private val folderNames = listOf(
        "01_Mosques",
        "02_Quran",
        "03_Patterns",
        "04_Abstract",
        "05_Plain",
        "06_Nature",
        "07_Animals",
        "08_Birds",
        "09_Marine life")
    /**
     * These counts add up to 373; skipping Animals 38 leaves 372 items with ids 0..371.
     */
    private val sizes = listOf(
        58,
        35,
        44,
        48,
        14,
        42,
        45,
        48,
        39)
    private lateinit var listener: BackgroundPickerView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept so that onCreateView and showBackgrounds can reach resources and the external files
        // directory.
        this.context = context
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.sheet_greeting_background, container, false)
        // Looks up a required child view and fails when the layout lacks it
        fun requireChild(id: Int): View = ViewFinder.findChildView(id, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val close = requireChild(R.id.close) as ImageView
        requireChild(R.id.header) as RelativeLayout
        requireChild(R.id.mcvLoader) as MaterialCardView
        val rvCategories = requireChild(R.id.rvCategories) as RecyclerView
        val rvData = requireChild(R.id.rvData) as RecyclerView
        val separator1 = requireChild(R.id.separator1)
        val separator2 = requireChild(R.id.separator2)
        binding = DirectionStepsBinding(view as RelativeLayout, close, rvCategories, rvData, separator1, separator2)
        apiService = FontClient.retrofit.create(FontService::class.java)
        val root = binding.root as RelativeLayout
        // The hosting activity must implement BackgroundPickerView, or this cast throws
        // ClassCastException.
        listener = getActivity() as BackgroundPickerView
        getDialog()?.setOnShowListener(SheetShowListener(8))
        (binding.close as ImageView).setOnClickListener(SwitchClickListener(this, 13))
        val categories: ArrayList<GreetingCategory> =
                ArrayList<GreetingCategory>()
        // The synthetic "All" entry gets id 0, which the download refresh treats as showing every
        // category.
        var category = GreetingCategory()
        category.id = 0
        category.name = context.getResources().getString(R.string.all)
        categories.add(category)
        var id = 0
        // Pads the index to two digits, so j = 5 in the Plain category gives
        // "MQP_CardBG_GC_Plain_05".
        val formatter: Format = DecimalFormat("00")
        items = ArrayList()
        downloadItems = ArrayList()
        for (i in 0..8) {
            category = GreetingCategory()
            category.id = i + 1
            category.name = (
                getResources().getStringArray(R.array.greeting_card_bg_categories)
                    .get(i)
            )
            categories.add(category)
            for (j in 1..sizes[i]) {
                // Animals number 38 is left out of the catalog. Because id only advances for items
                // that are added, ids stay consecutive.
                if (i == 6 && j == 38) continue
                val data = GreetingCardBgData()
                // A consecutive id doubles as an index into the adapter's allItems when a download
                // finishes.
                data.id = id++
                data.type = 1
                data.category = category.id
                data.name = categoryNames[i] + formatter.format(j)
                // These backgrounds ship with the app instead of being downloaded
                when (data.name) {
                    "MQP_CardBG_GC_Quran_12", "MQP_CardBG_GC_Quran_23", "MQP_CardBG_GC_Quran_32", "MQP_CardBG_GC_Mosques_30", "MQP_CardBG_GC_Mosques_43", "MQP_CardBG_GC_Mosques_50", "MQP_CardBG_GC_Mosques_20", "MQP_CardBG_GC_Patterns_28", "MQP_CardBG_GC_Patterns_10", "MQP_CardBG_GC_Patterns_11", "MQP_CardBG_GC_Patterns_30", "MQP_CardBG_GC_Nature_06", "MQP_CardBG_GC_Nature_05", "MQP_CardBG_GC_Nature_25", "MQP_CardBG_GC_Nature_39", "MQP_CardBG_GC_Animals_19", "MQP_CardBG_GC_Animals_27", "MQP_CardBG_GC_Animals_37", "MQP_CardBG_GC_Animals_36", "MQP_CardBG_GC_Animals_07", "MQP_CardBG_GC_Abstract_37", "MQP_CardBG_GC_Abstract_35", "MQP_CardBG_GC_Abstract_46", "MQP_CardBG_GC_Plain_07", "MQP_CardBG_GC_Birds_15", "MQP_CardBG_GC_Plain_05", "MQP_CardBG_GC_Plain_12"-> data.isLocal = true
                    else -> data.isLocal = false;
                }
                if (!data.isLocal) {
                    // Builds a path such as
                    // "GreetingCardData/BG/05_Plain/MQP_CardBG_GC_Plain_01.jpg" relative to the
                    // downloads directory.
                    val path: String = "GreetingCardData/BG/" + folderNames[i] + "/" + data.name + ".jpg"
                    val file: File = File(
                            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.getPath(), path)
                    // A file already on disk counts as downloaded; otherwise the item joins the
                    // download queue.
                    if (file.exists()) data.isDownloaded = true else downloadItems.add(data)
                }
                items.add(data)
            }
        }
        val adapter = GreetingCardAdapter(categories, DispatchingLambda(this, 5))
        (binding.rvCategories as RecyclerView).setLayoutManager(
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        (binding.rvCategories as RecyclerView).setAdapter(adapter)
        ViewCompat.setNestedScrollingEnabled(binding.rvCategories as RecyclerView, false)
        // The cell width is 92% of the screen split across three columns. On a 1080 px screen that
        // gives 331.2 px wide and about 426.2 px tall once multiplied by heightWidthFactor.
        var widthPercent: Float = 0.92f / 3
        var heightWidthFactor: Float = 1.2869565f
        val itemWidth: Float = this.getResources().getDisplayMetrics().widthPixels * widthPercent
        var margin: Float = DimensionUtils.dpToPx(context, 4f)
        greetingBgAdapter = GreetingCardBgAdapter(
                itemWidth, itemWidth * heightWidthFactor,
                margin.roundToInt(),
                margin.roundToInt()
        )
        (binding.rvData as RecyclerView).setLayoutManager(GridLayoutManager(context, 3))
        // Selections from the grid reach this sheet's showBackground.
        greetingBgAdapter.listener = this
        (binding.rvData as RecyclerView).setAdapter(greetingBgAdapter)
        greetingBgAdapter.setItems(items)
        // Downloads start only after the adapter holds the items, because completed downloads
        // update allItems and displayItems.
        if (downloadItems.size > 0) {
            startDownloads()
        }
        return root
    }

    /**
     * Returns null if the request throws or the response is unsuccessful. On success it returns
     * the body right away, while saving happens in a separately launched coroutine.
     */
    private suspend fun downloadImage(data: GreetingCardBgData): ResponseBody? {
        val response = try {
            // The file name is taken from folderNames by the item's category, which must be 1..9
            // here.
            val url: String = ("https://cdn.cards-host.example/greetingcardsv2/" + folderNames.get(
                    data.category - 1
            ) + "/" + data.name + ".jpg")
            apiService.fetchFont(url).awaitResponse()
        } catch (e: Exception) {
            return null
        }
        try {
            if (response.isSuccessful) {
                val body: ResponseBody = response.body()!!
                // Launching here lets the function return without waiting for the file write to
                // finish.
                viewLifecycleOwner.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        AudioFileUtils.saveResponseBody(
                                context,
                                0,
                                body,
                                folderNames.get(data.category - 1),
                                data.name + ".jpg"
                        )
                        // Marks the shared item object itself as downloaded, so later
                        // startDownloads calls skip it.
                        data.isDownloaded = true
                        withContext(Dispatchers.Main) {
                            // Writes the item back into allItems at index data.id, relying on ids
                            // matching catalog positions.
                            greetingBgAdapter.allItems.set(data.id, data)
                            // Only the visible list needs a redraw, which is the case when "All"
                            // (0) or the item's own category is selected.
                            if (greetingBgAdapter.selectedCategory == 0 || greetingBgAdapter.selectedCategory == data.category) {
                                for (i in greetingBgAdapter.displayItems.indices) {
                                    val background: GreetingCardBgData = greetingBgAdapter.displayItems.get(i)
                                    // Finds the displayed row by id, then updates and redraws just
                                    // that cell.
                                    if (background.id == data.id) {
                                        background.isDownloaded = data.isDownloaded
                                        greetingBgAdapter.notifyItemChanged(i)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                return body
            }
        } catch (e: Exception) {
        }
        return null
    }

    override fun clearSelection() {
    }

    /**
     * Hands the choice to the activity, then closes the sheet.
     */
    override fun showBackground(background: GreetingCardBgData) {
        listener.showBackground(background)
        dismiss()
    }

    override fun showEmptyState() {
    }

    /**
     * Cancels the previous batch before starting a new one, so repeated calls do not run duplicate
     * downloads.
     */
    fun startDownloads() {
        if (downloadJobs != null) {
            for (job in downloadJobs!!) {
                job.cancel()
            }
        }
        downloadJobs = ArrayList<Job>()
        for (data in downloadItems) {
            // Items already downloaded, for example by an earlier batch, are not requested again.
            if (data.isLocal || data.isDownloaded) continue
            downloadJobs?.add(
                    viewLifecycleOwner.lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            downloadImage(data)
                        }
                    }
            )
        }
    }

    /**
     * Cancelling on dismiss stops pending requests; jobs launched on viewLifecycleOwner also end
     * when the view is destroyed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (downloadJobs != null) {
            for (job in downloadJobs!!) job.cancel()
        }
    }

    /**
     * Rebuilds the download queue from the given list using the same on-disk path check as
     * onCreateView, skipping bundled items. The download starts only when something is missing.
     */
    override fun showBackgrounds(data: ArrayList<GreetingCardBgData>) {
        downloadItems = ArrayList<GreetingCardBgData>()
        for (background in data) {
            if (background.isLocal) continue
            val path: String = ("GreetingCardData/BG/" + folderNames[background.category - 1]
                    + "/" + background.name + ".jpg")
            val file: File = File(
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.getPath(), path)
            if (!file.exists()) downloadItems.add(background)
        }
        if (downloadItems.size > 0) {
            startDownloads()
        }
    }
}
