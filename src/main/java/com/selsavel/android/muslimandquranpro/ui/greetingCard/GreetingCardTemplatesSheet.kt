/*
 * Shows greeting-card templates in a bottom sheet, downloads template images the device lacks,
 * renders a thumbnail for each downloaded one and passes a picked template to the host activity.
 * onCreateView looks up the views, creates the Retrofit service and the view model, and observes
 * the template list. downloadAll starts one coroutine per missing image: downloadImage fetches it,
 * saveImage writes it and marks the item downloaded, then setAdapterGreetingCardBitmap rebuilds
 * the card offscreen and swaps the bitmap into the adapter on the main thread. downloadJobs is
 * shared by downloadAll and onDismiss. downloadItems and greetingTemplateAdapter are not assigned
 * here and must be set before those paths run.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.c_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.assetpacks.z1_2
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateData
import com.selsavel.android.muslimandquranpro.presentation.home.ObserverAdapter
import com.selsavel.android.muslimandquranpro.sticker.DrawableSticker
import com.selsavel.android.muslimandquranpro.sticker.StickerView2
import com.selsavel.android.muslimandquranpro.sticker.TextSticker
import files.AudioFileUtils
import app.bridge.ViewFinder as ViewLookup
import app.media.DimensionUtils
import app.recordings.SheetShowListener
import viewmodel.TemplateViewModel
import ralbenix.FontClient
import ralbenix.FontService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import retrofit2.awaitResponse
import java.io.File
import java.io.IOException
import java.util.Locale

class GreetingCardTemplatesSheet : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: z1_2
    /**
     * Read only by downloadAll, which throws if this was never assigned.
     */
    lateinit var downloadItems: ArrayList<TemplateData>
    /**
     * Null until the first downloadAll; each call replaces it with a fresh list, and onDismiss
     * cancels whatever it holds.
     */
    var downloadJobs: ArrayList<Job>? = null
    lateinit var templateViewModel: TemplateViewModel
    lateinit var apiService: FontService
    /**
     * Used at the end of every render on the main thread, so it must be assigned before the first
     * download finishes.
     */
    lateinit var greetingTemplateAdapter: GreetingCardTemplateAdapter
    /**
     * Private field that hides the Fragment's own context accessor; set in onAttach, so it is
     * usable from then on, including after detach.
     */
    private lateinit var context: Context
    /**
     * Chooses which of the two button pairs updateEditVisibility shows.
     */
    var editMode = false
    lateinit var listener: TemplatePickerListener
    /**
     * Indexed by category - 1, so category 1 maps to "01_Ahlan Wasahlan" and category 27 to
     * "27_Ramadan Kareem"; category 0 or above 27 throws IndexOutOfBoundsException. The same name
     * is used in the download URL, the save folder and the local read path, so all three stay in
     * step.
     */
    val templateFolderNames = listOf(
        "01_Ahlan Wasahlan",
        "02_Alhamdulliah",
        "03_Allah u Akbar",
        "04_Ameen",
        "05_Asalamalakim",
        "06_Bismillah", 
        "07_Eid Mubarak",
        "08_Barakallah",
        "09_Eid MIlad Saeed",
        "10_Eid Mubarak",
        "11_Eid MIlad Nabi",
        "12_InshAllah",
        "13_inallah waina ilayhi rajiun",
        "14_JazakAllah", 
        "15_Jumaa Mubaraka",
        "16_la hawla wala quwwata",
        "17_Kullu Am Wa Antum Bikhair",
        "18_Labbaik Allahom Labbaik",
        "19_Mashallah",
        "20_Manjadawajada",
        "21_youm e arfa",
        "22_rabbi zidni ilma",
        "23_subhan allah",
        "24_jazakallah khair",
        "25_laillahaillah",
        "26_ramadan mubarak",
        "27_Ramadan Kareem"
    )
    /**
     * Used only for templates whose type is not 1 and whose background is not bundled; such
     * categories must fall in 1..9.
     */
    val backgroundFolderNames = listOf(
        "01_Mosques",
        "02_Quran",
        "03_Patterns",
        "04_Abstract",
        "05_Plain",
        "06_Nature",
        "07_Animals",
        "08_Birds",
        "09_Marine life"
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned view is handed to the dialog by the fragment.
        val view = inflater.inflate(R.layout.sheet_greeting_card_templates, container, false)

        // Thrown when a required child view is missing from the layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each lookup is cast to a nullable type so that a missing child reaches missingView,
        // which reports the resource name instead of failing later with a bare NPE. The header is
        // looked up only for this check.
        val close = ViewLookup.findChildViewById(R.id.close, view) as ImageView?
            ?: throw missingView(R.id.close)
        ViewLookup.findChildViewById(R.id.header, view) as RelativeLayout?
            ?: throw missingView(R.id.header)
        val layoutEdit = ViewLookup.findChildViewById(R.id.layoutEdit, view) as ConstraintLayout?
            ?: throw missingView(R.id.layoutEdit)
        val rvCategories = ViewLookup.findChildViewById(R.id.rvCategories, view) as RecyclerView?
            ?: throw missingView(R.id.rvCategories)
        val rvData = ViewLookup.findChildViewById(R.id.rvData, view) as RecyclerView?
            ?: throw missingView(R.id.rvData)
        val separator1 = ViewLookup.findChildViewById(R.id.separator1, view) as View?
            ?: throw missingView(R.id.separator1)
        val separator2 = ViewLookup.findChildViewById(R.id.separator2, view) as View?
            ?: throw missingView(R.id.separator2)
        val tvCancel = ViewLookup.findChildViewById(R.id.tvCancel, view) as TextView?
            ?: throw missingView(R.id.tvCancel)
        val tvCount = ViewLookup.findChildViewById(R.id.tvCount, view) as TextView?
            ?: throw missingView(R.id.tvCount)
        val tvDelete = ViewLookup.findChildViewById(R.id.tvDelete, view) as TextView?
            ?: throw missingView(R.id.tvDelete)
        val tvEdit = ViewLookup.findChildViewById(R.id.tvEdit, view) as TextView?
            ?: throw missingView(R.id.tvEdit)

        // Assumes the layout's root element is a RelativeLayout; any other root throws
        // ClassCastException.
        val root = view as RelativeLayout
        binding = z1_2(
            root, close, layoutEdit, rvCategories, rvData,
            separator1, separator2, tvCancel, tvCount, tvDelete, tvEdit
        )

        // A new service is created every time the view is created.
        apiService = FontClient.retrofit.create(FontService::class.java)

        // Scoped to this fragment's own ViewModelStore, so the view model lives as long as the
        // sheet and is not shared with the activity.
        val viewModelProvider = ViewModelProvider(
            viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        templateViewModel = viewModelProvider[TemplateViewModel::class.java]
        // The host activity must implement TemplatePickerListener, or this cast throws
        // ClassCastException.
        listener = activity as TemplatePickerListener

        // The safe call skips registering the show listener when no dialog exists.
        dialog?.setOnShowListener(SheetShowListener(12))
        (binding.a as ImageView).setOnClickListener(TemplatesSheetClickListener(this, 0))
        // Observed with the fragment as owner, so the callback receives each template list while
        // the fragment is at least started.
        templateViewModel.templates.observe(this, ObserverAdapter(
            TemplatesLoadedCallback(this, 0),
            2))

        (binding.j as TextView).setOnClickListener(TemplatesSheetClickListener(this, 1))
        (binding.i as TextView).setOnClickListener(TemplatesSheetClickListener(this, 2))
        (binding.g as TextView).setOnClickListener(TemplatesSheetClickListener(this, 3))

        return root
    }

    /**
     * Cancels in-flight downloads when the sheet closes. The list is kept, and cancelling a
     * finished job does nothing, so a later downloadAll can cancel it again without harm.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (downloadJobs != null && downloadJobs!!.isNotEmpty()) {
            for (job in downloadJobs!!) job.cancel()
        }
    }

    /**
     * Exact, case-sensitive match. A listed key is read from the bundled assets under
     * greetingCards/Templates, and any other key is read from the downloads folder.
     */
    fun isCustomBackground(key: String): Boolean {
        when (key) {
            "Barakallah_BG3",
            "EidUlAzha_BG7",
            "JumaaMubaraka_BG3",
            "EidUlFitar_BG1",
            "LabbaikAllahomLabbaik_BG3",
            "Manjadawajada_BG2",
            "youmearfa_BG4",
            "inallahwainailayhirajiun_BG6",
            "Ameen_BG1",
            "ramadanmubarak_BG4" -> return true
        }

        return false
    }

    /**
     * Same rule for non-type-1 templates: a listed key comes from assets under greetingCards/BG,
     * and anything else comes from the downloaded BG folders.
     */
    fun isMqpCardBackground(key: String): Boolean {
        when (key) {
            "MQP_CardBG_GC_Nature_05",
            "MQP_CardBG_GC_Nature_06",
            "MQP_CardBG_GC_Nature_25",
            "MQP_CardBG_GC_Nature_39",
            "MQP_CardBG_GC_Plain_05",
            "MQP_CardBG_GC_Plain_07",
            "MQP_CardBG_GC_Plain_12",
            "MQP_CardBG_GC_Patterns_10",
            "MQP_CardBG_GC_Patterns_11",
            "MQP_CardBG_GC_Patterns_28",
            "MQP_CardBG_GC_Patterns_30",
            "MQP_CardBG_GC_Abstract_35",
            "MQP_CardBG_GC_Abstract_37",
            "MQP_CardBG_GC_Abstract_46",
            "MQP_CardBG_GC_Quran_12",
            "MQP_CardBG_GC_Quran_23",
            "MQP_CardBG_GC_Quran_32",
            "MQP_CardBG_GC_Animals_07",
            "MQP_CardBG_GC_Animals_19",
            "MQP_CardBG_GC_Animals_27",
            "MQP_CardBG_GC_Animals_36",
            "MQP_CardBG_GC_Animals_37",
            "MQP_CardBG_GC_Birds_15",
            "MQP_CardBG_GC_Mosques_20",
            "MQP_CardBG_GC_Mosques_30",
            "MQP_CardBG_GC_Mosques_43",
            "MQP_CardBG_GC_Mosques_50" -> return true
        }

        return false
    }

    /**
     * Cancels the previous batch first, so only the latest batch runs. Items that are local or
     * already downloaded are skipped. For example, 5 items with 2 local and 1 downloaded start 2
     * jobs. Jobs run in the view lifecycle scope, so this must be called while the view exists,
     * and the jobs end when it is destroyed.
     */
    fun downloadAll() {
        if (downloadJobs != null && downloadJobs!!.isNotEmpty()) {
            for (job in downloadJobs!!) job.cancel()
        }
        downloadJobs = ArrayList()

        for (template in downloadItems) {
            if (!template.isLocal && !template.isDownloaded) {
                val job = viewLifecycleOwner.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        downloadImage(template)
                    }
                }
                downloadJobs?.add(job)
            }
        }
    }

    /**
     * Builds the URL from the category folder and the item name, e.g. category 7 with name X gives
     * ".../07_Eid Mubarak/X.jpg", with spaces left as they are. Returns the body on success and
     * null otherwise. Saving runs in a separate coroutine, so the body is returned before the file
     * is written.
     */
    suspend fun downloadImage(item: TemplateData): ResponseBody? {
        try {
            val url = ("https://cdn.cards.example/greetingcardsv2/templates/"
                + templateFolderNames[item.category - 1] + "/" + item.name) + ".jpg"

            return when (val response = apiService.fetchFont(url).awaitResponse()) {
                else -> {
                    // raw().isSuccessful is true only for 2xx codes. A null body makes !! throw,
                    // which the catch below turns into null.
                    if (response.raw().isSuccessful) {
                        val body = response.body()!!
                        viewLifecycleOwner.lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                                saveImage(body, item)
                            }
                        }
                        body
                    } else null
                }
            }
        } catch (e: Exception) {
            // Every exception ends here as null, including network errors, a bad category index
            // and coroutine cancellation.
            return null
        }
    }

    /**
     * isDownloaded is set only after saveFile returns without throwing, so a thrown save leaves
     * the item eligible for the next downloadAll.
     */
    private suspend fun saveImage(body: ResponseBody, template: TemplateData) {
        AudioFileUtils.saveFile(context, 1, body,
            (templateFolderNames[template.category - 1]), (template.name + ".jpg"))

        template.isDownloaded = true

        // viewLifecycleOwner is read on the main thread, and the rendering itself is then moved to
        // Default.
        withContext(Dispatchers.Main) {
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.Default) {
                    setAdapterGreetingCardBitmap(template)
                }
            }
        }
    }

    /**
     * The listener gets the full template model from the view model by id before the sheet closes.
     */
    fun selectTemplate(item: TemplateData) {
        listener.onTemplateSelected(templateViewModel.getTemplate(item.id))
        dismiss()
    }

    /**
     * The two pairs are always toggled oppositely: edit mode hides the first pair and shows the
     * second, and normal mode does the reverse.
     */
    fun updateEditVisibility() {
        if (editMode) {
            (binding.j as TextView).visibility = View.GONE
            (binding.h as TextView).visibility = View.GONE
            (binding.i as TextView).visibility = View.VISIBLE
            (binding.g as TextView).visibility = View.VISIBLE
        } else {
            (binding.j as TextView).visibility = View.VISIBLE
            (binding.h as TextView).visibility = View.VISIBLE
            (binding.i as TextView).visibility = View.GONE
            (binding.g as TextView).visibility = View.GONE
        }
    }

    /**
     * Rebuilds one card at thumbnail size in an offscreen StickerView2: background first, then
     * image stickers, then text boxes. It then stores the rounded bitmap on the item and updates
     * the adapter. isAdded is checked before any resources access because resources throws once
     * the fragment is detached.
     */
    suspend fun setAdapterGreetingCardBitmap(item: TemplateData) {
        val model = templateViewModel.getTemplate(item.id)
        if (!isAdded) return

        // Worked example: on a 1080 px wide screen, renderWidth ≈ 322.56 and renderHeight ≈
        // 426.24, so setSize receives 322 x 426.
        val screenWidth = resources.displayMetrics.widthPixels.toFloat()
        val renderWidth = screenWidth * 0.29866666f
        val renderHeight = renderWidth * 1.3214285f

        val stickerView = StickerView2(context).apply {
            setSize(renderWidth.toInt(), renderHeight.toInt())
            // EXACTLY specs followed by layout at the origin give the detached view a real size,
            // which it needs before it can draw.
            measure(
                View.MeasureSpec.makeMeasureSpec(
                    DimensionUtils.toPixels(context, renderWidth).toInt(),
                    View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                    DimensionUtils.toPixels(context, renderHeight).toInt(),
                    View.MeasureSpec.EXACTLY))
            layout(0, 0, measuredWidth, measuredHeight)
        }
        // Type 1 takes its background from template images, and any other type takes it from BG
        // images. Each side uses bundled assets for whitelisted keys and downloaded files
        // otherwise. A missing asset gives a null background through the caught IOException.
        stickerView.background = if (model.template.type == 1) {
            if (isCustomBackground(model.template.backgroundImage)) {
                val bgFile = c_2.o(model.template, StringBuilder(), ".jpg")
                try {
                    val input = context.assets.open("greetingCards/Templates/$bgFile")
                    val drawable = Drawable.createFromStream(input, null)
                    drawable.also {
                        // A failed close keeps the decoded drawable
                        try { input.close() }
                        catch (e: IOException) {}
                    }
                }
                catch (e: IOException) { null }
            }
            else {
                val folder = templateFolderNames[model.template.category - 1]
                // The !! throws when external storage is unavailable. The file read is
                // <downloads>/GreetingCardData/Templates/<folder>/<name>.
                val path = context
                    .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
                    .path
                val sb = StringBuilder("GreetingCardData/Templates/").append(folder).append('/')
                val bgFile = c_2.o(model.template, sb, ".jpg")
                // Returns null when the file is missing or cannot be decoded, leaving the card
                // without a background.
                Drawable.createFromPath(File(path, bgFile).absolutePath)
            }
        }
        else {
            if (isMqpCardBackground(model.template.backgroundImage)) {
                val bgFile = c_2.o(model.template, StringBuilder(), ".jpg")
                try {
                    val input = context.assets.open("greetingCards/BG/$bgFile")
                    val drawable = Drawable.createFromStream(input, null)
                    drawable.also {
                        // A failed close keeps the decoded drawable
                        try { input.close() }
                        catch (e: IOException) {}
                    }
                }
                catch (e: IOException) { null }
            }
            else {
                val folder = backgroundFolderNames[model.template.category - 1]
                val path = context
                    .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
                    .path
                val sb = StringBuilder("GreetingCardData/BG/").append(folder).append('/')
                val bgFile = c_2.o(model.template, sb, ".jpg")

                Drawable.createFromPath(File(path, bgFile).absolutePath)
            }
        }
        stickerView.invalidate()
        stickerView.postInvalidate()

        // Sticker drawables are looked up by lowercased name. An unknown name yields id 0, and
        // getDrawable then throws Resources.NotFoundException. If toDimen returns 322.56,
        // scaleFactor is 0.35.
        for (json in model.stickers) {
            val scaleFactor = DimensionUtils.toDimen(context, renderWidth) / 922f
            val drawableID = context.resources.getIdentifier(
                json.name.lowercase(Locale.getDefault()),
                "drawable", context.packageName)
            val drawable = context.resources.getDrawable(drawableID, null)
            val left: Float
            val top: Float
            val width: Int
            val height: Int
            // Without a rect, the sticker is centered. Example: intrinsic width 100, factor 13 and
            // scale 0.35 give 100*13/2*0.35 = 227.5, which becomes 227, and left = (322.56 - 227)
            // / 2 ≈ 47.8.
            if (json.rect == null) {
                val sizeFactor = if (json.name
                        .lowercase(Locale.getDefault())
                        .startsWith("allah_name_")) 3.3f
                    else 13f

                width = ((drawable.intrinsicWidth * sizeFactor) / 2 * scaleFactor).toInt()
                height = ((drawable.intrinsicHeight * sizeFactor) / 2 * scaleFactor).toInt()
                left = (renderWidth - width) / 2f
                top = (renderHeight - height) / 2f
            }
            else {
                try {
                    // rect is read as [[x, y], [w, h]] in design units, scaled, then converted by
                    // toPixels. Malformed JSON becomes a RuntimeException that aborts the whole
                    // render.
                    val rect = JSONArray(json.rect)
                    left = DimensionUtils.toPixels(
                        context, rect.getJSONArray(0).getDouble(0).toFloat() * scaleFactor
                    )
                    top = DimensionUtils.toPixels(
                        context, rect.getJSONArray(0).getDouble(1).toFloat() * scaleFactor
                    )
                    width = DimensionUtils.toPixels(
                        context,
                        rect.getJSONArray(1).getDouble(0).toFloat() * scaleFactor
                    ).toInt()
                    height = DimensionUtils.toPixels(
                        context,
                        rect.getJSONArray(1).getDouble(1).toFloat() * scaleFactor
                    ).toInt()
                }
                catch (e: JSONException) {
                    throw RuntimeException(e)
                }
            }
            // A width or height of 0 makes createBitmap throw IllegalArgumentException.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)

            // Checked again because the render may outlast the fragment, and resources is read
            // next.
            if (!isAdded) return
            val drawable1 = BitmapDrawable(resources, bitmap)
            val sticker = DrawableSticker(drawable1)
            sticker.tag = json.name
            val matrix = sticker.matrix
            // Rotation is posted before translation, so the sticker turns about its own origin and
            // is then moved to left/top.
            matrix.postRotate(json.rotation)
            sticker.applyTint(json.color)
            matrix.postTranslate(left, top)
            stickerView.addSticker(sticker)
        }

        // Scriptina and Betterworks text is lowercased, and every other font is uppercased. Sizes
        // use the same scaleFactor as the stickers.
        for (json in model.textBoxes) {
            val scaleFactor = DimensionUtils.toDimen(
                context, renderWidth) / 922f
            val textSticker = TextSticker(context)

            if (json.fontName == "Scriptina" || json.fontName == "Betterworks") {
                textSticker.text = json.text.lowercase(Locale.getDefault())
            } else {
                textSticker.text = json.text.uppercase(Locale.getDefault())
            }
            textSticker.setAlignment2(json.alignment)
            var textSize = json.fontSize * scaleFactor
            textSticker.measureTextSize = textSticker.dpToPx(textSize)
            textSticker.setTextSize(textSize)

            textSticker.maxLines = json.fontSize
            textSticker.setFontName(json.fontName)
            // Spacing is applied only when it differs from its default, so 0 spacing and a
            // multiplier of 1 leave the sticker's own values.
            if (json.letterSpacing != 0f) {
                val letterSpacing = json.letterSpacing
                val scaledLetterSpacing = json.letterSpacing * scaleFactor
                textSticker.translateX = letterSpacing
                textSticker.lineSpacingExtra = scaledLetterSpacing
                textSticker.textPaint.letterSpacing = scaledLetterSpacing
            }
            if (json.lineHeightMultiple != 1f) {
                textSticker.lineSpacingMultiplier = json.lineHeightMultiple
                textSticker.lineSpacingMultiplier = json.lineHeightMultiple
            }
            textSticker.updateLayout(
                renderWidth, renderHeight, json.rect, scaleFactor, json.position)
            val matrix = textSticker.matrix
            matrix.postRotate(json.rotation)
            textSticker.setColor(json.color)
            textSticker.setAlpha(json.opacity)
            stickerView.addSticker(textSticker)
        }

        // Gives stickerView a parent that is never attached to a window.
        android.widget.FrameLayout(context).addView(stickerView)

        // The bitmap is stored on the item before the adapter step, which puts this same item into
        // the adapter's list.
        item.bitmap = stickerView.createRoundedBitmap()

        withContext(Dispatchers.Main) {
            greetingTemplateAdapter.apply {
                // Only the visible category (0 = all) holds this template
                if (selectedCount == 0 || selectedCount == item.category) {
                    for (index in templates.indices) {
                        val template = templates[index]
                        // Matches by id and replaces only the first hit. If no entry matches,
                        // nothing is changed or notified.
                        if (template.id == item.id) {
                            templates[index] = item
                            template.isDownloaded = item.isDownloaded
                            notifyItemChanged(index)
                            break
                        }
                    }
                }
            }
        }
    }
}
