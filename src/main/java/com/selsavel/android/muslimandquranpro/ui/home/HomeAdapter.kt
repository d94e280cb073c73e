/*
 * Drives several unrelated RecyclerView lists through one adapter by switching on a mode number
 * fixed at construction. Each constructor stores its inputs in the untyped fields context, items
 * and data and picks the mode; getItemCount, onCreateViewHolder and onBindViewHolder then cast
 * those fields back according to that mode. View holders are built with the adapter itself, and
 * binding reads the adapter's fields back through them, above all selectedPosition. Depending on
 * mode, a row counts as selected when selectedPosition equals its index, its year, its code or its
 * chapter id. Each bind resets a recycled row before marking it, and selectBackground moves the
 * background selection and rebinds that row.
 */
package com.selsavel.android.muslimandquranpro.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.c_2
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod
import com.selsavel.android.muslimandquranpro.ui.hisnulchapter.WelverexChapterActivity
import com.selsavel.android.muslimandquranpro.ui.islamicGallery.CategoryViewHolder
import com.selsavel.android.muslimandquranpro.ui.islamicGallery.IslamicGalleryGridFragment
import com.selsavel.android.muslimandquranpro.ui.prayer.CalculationMethodViewHolder
import com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationListFragment
import com.selsavel.android.muslimandquranpro.ui.ramadan.FastingYearViewHolder
import com.selsavel.android.muslimandquranpro.util.YearView
import app.articles.ClickDispatcher
import app.dao.impl.ItemSearchBinding
import cards.GradientCardBinding
import app.model4.TranslatedNames as ChapterLanguages
import app.core.TaskHolder
import androidx.core.content.ContextCompat
import app.selrivan.ChapterViewHolder
import app.calvivel.ui.HomeOptionHolder
import app.calvivel.ui.YearCalendarHolder
import app.media.DimensionUtils
import recycler.RecyclerViewUtils
import app.translation.DownloadClickListener
import app.translation.TranslationFile
import app.translation.TranslationViewHolder2
import app.bridge.ViewFinder
import java.io.File

/**
 * One adapter serves several unrelated lists. The mode is fixed by the constructor in viewType,
 * and context, items and data hold different things in each mode. In mode 0, data holds card
 * backgrounds. In mode 1, items holds day counts. In mode 2, data holds category names. In mode 3,
 * data holds calculation methods. In modes 4 and 6, items holds years and data maps year to
 * entries. In mode 5, data holds labels and context holds codes. In mode 7, data holds translation
 * files and items holds the fragment. In any other mode, context
 * holds chapters and data holds the activity.
 */
class HomeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The calculation method list's click handler (mode 3): its rows read its fragment. */
    @JvmField var itemListener: Any? = null
    /**
     * In most modes this holds the host Context, but mode 0 overwrites it with the parent's
     * context when rows are created, and binding code then casts it back to Context.
     */
    @JvmField var context: Any? = null
    /**
     * Left null by the no-argument, chapter and single-Int constructors, so modes 0, 5 and 9 never
     * read it.
     */
    @JvmField var items: Any? = null
    @JvmField var data: Any? = null
    /**
     * Its meaning depends on mode. It is a row index in modes 0, 1, 2, 3 and 7, a code from the
     * parallel code list in mode 5, a year in modes 4 and 6, and a chapter _id in the chapter
     * mode. -1 matches no row.
     */
    @JvmField var selectedPosition = 0
    /**
     * Fixed per instance. onCreateViewHolder and onBindViewHolder switch on this value and ignore
     * RecyclerView's per-row type, so every row of one adapter uses the same layout and holder.
     */
    val viewType: Int


    /**
     * General constructor: any mode, with the selection, the list and the map supplied by the
     * caller. Modes 4 and 6 use it, pairing a year list in items with a year-keyed map in data.
     */
    constructor(
        context: AppCompatActivity,
        selectedPosition: Int,
        items: ArrayList<*>?,
        data: HashMap<*, *>?,
        viewType: Int
    ) {
        this.viewType = viewType
        this.context = context
        this.selectedPosition = selectedPosition
        this.items = items
        this.data = data
    }

    /**
     * Gallery category list in mode 2. selectedPosition starts at 0, so the first category is
     * highlighted until it is changed.
     */
    constructor(context: Context?, data: Array<String?>?, items: IslamicGalleryGridFragment?) {
        this.viewType = 2
        this.context = context
        this.data = data
        selectedPosition = 0
        this.items = items
    }

    /**
     * Background list in mode 0, starting empty. selectedPosition -1 matches no row, so no tick
     * shows until selectBackground finds a name. The caller fills data before any rows appear.
     */
    constructor() {
        this.viewType = 0
        data = ArrayList<Bg?>()
        selectedPosition = -1
    }

    /**
     * Three-argument constructor. Mode 3 moves the list into data; every other mode keeps it in
     * items.
     */
    constructor(context: FragmentActivity?, items: ArrayList<*>?, viewType: Int) {
        this.viewType = viewType
        when (viewType) {
            3 -> {
                selectedPosition = -1
                // Mode 3 reads its calculation methods from data, so the list is stored there. -1
                // leaves every method unhighlighted at first.
                data = items
                this.context = context
            }

            else -> {
                // Modes such as the day-count list of mode 1 read their list from items.
                this.context = context
                this.items = items
            }
        }
    }

    /**
     * Chapter mode. 9 matches no branch in the switches, so this mode always takes the else
     * branches. The activity in data supplies colours and drawables when rows are bound.
     */
    constructor(activity: WelverexChapterActivity?, chapters: List<*>?, selectedPosition: Int) {
        this.viewType = 9
        this.selectedPosition = selectedPosition
        context = chapters
        data = activity
    }

    /**
     * Prayer-log options in mode 5. The caller passes a code rather than a row index, and binding
     * compares it with the code list below.
     */
    constructor(selectedPosition: Int) {
        this.viewType = 5
        data = ArrayList<Any?>(
            mutableListOf<String>(
                "Prayer in Congregation (Jama’ah)",
                "Prayer Alone",
                "Prayed Late(Qaza)",
                "Missed",
                "Missed due to menstrual cycle",
                "Unknown / Unlogged"
            )
        )
        // Codes run parallel to the labels by index, with the last two swapped. Label index 4
        // carries code 5 and index 5 carries code 4. Passing 5 therefore ticks "Missed due to
        // menstrual cycle", and passing 4 ticks "Unknown / Unlogged".
        context = ArrayList<Int?>(listOf<Int>(0, 1, 2, 3, 5, 4))
        this.selectedPosition = selectedPosition
    }

    /**
     * Translation file list in mode 7. The fragment kept in items is read during binding for the
     * current translation setting and for theme colours.
     */
    constructor(fragment: QuranTranslationListFragment?, context: FragmentActivity?, files: ArrayList<*>) {
        viewType = 7
        items = fragment
        selectedPosition = -1
        // The files are copied into a new ArrayList owned by the adapter, so later additions or
        // removals in the caller's list do not change the rows.
        data = ArrayList<Any?>()
        (data as ArrayList<Any?>).addAll(files)
        selectedPosition = -1
        this.context = context
    }

    /**
     * Mode 0 only. Finds the background whose name equals bg's name, makes it the selection, and
     * rebinds that row so its tick appears.
     */
    fun selectBackground(bg: Bg?) {
        val backgrounds = data as ArrayList<Bg?>?

        if (bg != null) {
            // Linear search by name, and the first match wins, so with duplicate names the
            // earliest row is selected. A null list or a null entry throws here.
            for (i in 0..<backgrounds!!.size) {
                if ((backgrounds[i]!!.name == bg.name)) {
                    selectedPosition = i
                    break
                }
            }
        }

        // Runs even when bg is null or no name matched. In that case the row at the unchanged
        // selection is rebound.
        notifyItemChanged(selectedPosition)
    }

    /** selectBackground under the name the home cards' background rows call. */
    fun setImage(bg: Bg?) = selectBackground(bg)

    /**
     * Casts the list that belongs to the current mode and returns its size.
     */
    override fun getItemCount(): Int {
        when (viewType) {
            // Modes 0, 1 and 5 assert non-null with !!, so a missing list throws. The other modes
            // count a missing list as zero rows.
            0 -> return (data as ArrayList<Bg?>?)!!.size
            1 -> return (items as List<Int?>?)!!.size
            2 -> return (data as Array<String?>?)?.size ?: 0
            3 -> return (data as ArrayList<CalculationMethod?>?)?.size ?: 0
            4 -> return (items as List<Int?>?)?.size ?: 0
            5 -> return (data as ArrayList<String?>?)!!.size
            6 -> return (items as List<Int?>?)?.size ?: 0
            7 -> return (data as ArrayList<TranslationFile?>?)?.size ?: 0
            else -> return (context as List<ChapterLanguages?>?)?.size ?: 0
        }
    }

    /**
     * Builds the holder for the adapter's fixed mode. The viewType parameter is never read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            2 -> {
                val view = c_2.g(parent, R.layout.item_islamic_gallery_category, parent, false)
                if (view == null) {
                    // Creation stops with an exception that names the root view.
                    throw NullPointerException("rootView")
                }
                // The category layout's root must itself be the TextView. It is passed as both the
                // root and the label of the binding.
                val textView = view as TextView
                val itemBinding = TaskHolder(4, textView, textView)
                return CategoryViewHolder(
                    this,
                    itemBinding
                )
            }

            1 -> {
                val view = c_2.g(parent, R.layout.item_islamic_date_adjust, parent, false)
                return DateOptionViewHolder(
                    this,
                    view
                )
            }

            0 -> {
                val displayMetrics = parent.context.resources.displayMetrics
                // card width is a fixed share of the screen width, height keeps an 84:66 ratio
                val width = displayMetrics.widthPixels * 0.14666666f

                // Worked example on a 1080-pixel-wide screen: width 1080 × 0.14666666 ≈ 158.4 px,
                // and height 158.4 × 84 / 66 ≈ 201.6 px. Both values are converted to whole pixels
                // by DimensionUtils.roundToPx below.
                val maxHeight = width * (84f / 66f)

                // The shared context field is overwritten with the parent's context, replacing
                // what the constructor stored. It is read as a Context just below.
                context = parent.context
                // A 2 dp gap becomes the left and right margin of each card.
                val spacingLeftDp: Float = DimensionUtils.dpToPx((context as Context?)!!, 2f)

                val round = DimensionUtils.roundToPx(spacingLeftDp)

                val minMargin = round
                val layoutParams =
                    RelativeLayout.LayoutParams(DimensionUtils.roundToPx(width), DimensionUtils.roundToPx(maxHeight))
                layoutParams.setMargins(minMargin, 0, minMargin, 0)
                val view = c_2.g(parent, R.layout.item_home_card_bg, parent, false)
                // missingId moves forward before each lookup. When a lookup fails, the exception
                // names the first view that was not found.
                var missingId = R.id.bg
                val backgroundView = ViewFinder.findChildViewById(R.id.bg, view) as ImageView?
                if (backgroundView != null) {
                    val rootLayout = view as RelativeLayout
                    missingId = R.id.pgLoading
                    if (ViewFinder.findChildViewById(R.id.pgLoading, view) as ProgressBar? != null) {
                        missingId = R.id.tick
                        val tickView = ViewFinder.findChildViewById(R.id.tick, view) as ImageView?
                        if (tickView != null) {
                            // The root layout fills both the first and the third slot of the
                            // binding. The third slot is resized below and receives the click
                            // listener when rows are bound.
                            val itemBinding = GradientCardBinding(rootLayout, backgroundView, rootLayout, tickView)
                            val holder =
                                HomeBaseViewHolder(
                                    this,
                                    parent.context,
                                    itemBinding
                                )
                            val binding = holder.binding
                            val layout = binding.third as RelativeLayout?
                            val imageView = binding.second as ImageView
                            // Gives the root the computed card size and the 2 dp side margins.
                            layout!!.setLayoutParams(layoutParams)
                            val outline = ViewOutlineProvider.BACKGROUND
                            // The image is clipped to the outline of its background, so the bitmap
                            // takes the shape of that drawable.
                            imageView.setOutlineProvider(outline)
                            imageView.clipToOutline = true
                            return holder
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            3 -> {
                val view = c_2.g(parent, R.layout.item_player_timing_cal_method, parent, false)
                return CalculationMethodViewHolder(this, view)
            }

            // Same layout checks as mode 6, but with item_year2, the year_view id and
            // GradientCardBinding. Mode 6 uses item_year1, year_view1 and ItemSearchBinding.
            4 -> {
                val view = c_2.g(parent, R.layout.item_year2, parent, false)
                var missingId = R.id.header
                if (ViewFinder.findChildViewById(R.id.header, view) as RelativeLayout? != null) {
                    missingId = R.id.tv_current_year
                    val currentYearView = ViewFinder.findChildViewById(R.id.tv_current_year, view) as TextView?
                    if (currentYearView != null) {
                        missingId = R.id.tv_year
                        val yearTextView = ViewFinder.findChildViewById(R.id.tv_year, view) as TextView?
                        if (yearTextView != null) {
                            missingId = R.id.year_view
                            val yearView = ViewFinder.findChildViewById(R.id.year_view, view) as YearView?
                            if (yearView != null) {
                                val rootLayout = view as RelativeLayout
                                val itemBinding =
                                    GradientCardBinding(rootLayout, currentYearView, yearTextView, yearView)
                                return FastingYearViewHolder(this, itemBinding)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            5 -> {
                val view = c_2.g(parent, R.layout.item_prayer_log_default, parent, false)
                return HomeOptionHolder(this, view)
            }

            6 -> {
                val view = c_2.g(parent, R.layout.item_year1, parent, false)
                var missingId = R.id.header
                if (ViewFinder.findChildViewById(R.id.header, view) as RelativeLayout? != null) {
                    missingId = R.id.tv_current_year
                    val currentYearView = ViewFinder.findChildViewById(R.id.tv_current_year, view) as TextView?
                    if (currentYearView != null) {
                        missingId = R.id.tv_year
                        val yearTextView = ViewFinder.findChildViewById(R.id.tv_year, view) as TextView?
                        if (yearTextView != null) {
                            missingId = R.id.year_view1
                            val yearView = ViewFinder.findChildViewById(R.id.year_view1, view) as YearView?
                            if (yearView != null) {
                                val rootLayout = view as RelativeLayout
                                val itemBinding =
                                    ItemSearchBinding(rootLayout, currentYearView, yearTextView, yearView)
                                return YearCalendarHolder(this, itemBinding)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            // Translation file rows. The holder receives this adapter and reaches the fragment
            // through it.
            7 -> {
                val view = c_2.g(parent, R.layout.item_quran_translation_file, parent, false)
                return TranslationViewHolder2(this, view)
            }

            else -> {
                // The chapter mode, and any unlisted mode, use the chapter category row.
                val view = c_2.g(parent, R.layout.item_chapter_category, parent, false)
                return ChapterViewHolder(this, view)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.viewType) {
            0 -> {
                val h = holder as HomeBaseViewHolder

                val item = (data as ArrayList<Bg?>?)!![position]
                val context: Context = h.context
                val binding = h.binding
                val adapter = h.owner
                // Names in this list are loaded from the app's assets; every other name is loaded
                // from the downloaded card data on external storage.
                when (item!!.name) {
                    "MQP_CardBG_GC_Abstract_37",
                    "MQP_CardBG_GC_Abstract_46",
                    "MQP_CardBG_GC_Plain_05",
                    "MQP_CardBG_GC_Plain_07",
                    "MQP_CardBG_GC_Plain_12",
                    "MQP_CardBG_GC_Nature_05",
                    "MQP_CardBG_GC_Nature_06",
                    "MQP_CardBG_GC_Nature_25",
                    "MQP_CardBG_GC_Nature_39",
                    "MQP_CardBG_GC_Patterns_10",
                    "MQP_CardBG_GC_Patterns_11",
                    "MQP_CardBG_GC_Patterns_28",
                    "MQP_CardBG_GC_Patterns_30",
                    "MQP_CardBG_GC_Abstract_35",
                    "MQP_CardBG_GC_Birds_15",
                    "MQP_CardBG_GC_Quran_12",
                    "MQP_CardBG_GC_Quran_23",
                    "MQP_CardBG_GC_Quran_32",
                    "MQP_CardBG_GC_Animals_07",
                    "MQP_CardBG_GC_Animals_19",
                    "MQP_CardBG_GC_Animals_27",
                    "MQP_CardBG_GC_Animals_36",
                    "MQP_CardBG_GC_Animals_37",
                    "MQP_CardBG_GC_Mosques_20",
                    "MQP_CardBG_GC_Mosques_30",
                    "MQP_CardBG_GC_Mosques_43",
                    "MQP_CardBG_GC_Mosques_50" -> {
                        // bundled backgrounds come from the assets
                        val path = "greetingCards/BG/" + item.name + ".jpg"
                        // use closes the asset stream after decoding. A missing asset throws from
                        // open rather than yielding null.
                        val bitmap = context.assets.open(path).use { inputStream ->
                            BitmapFactory.decodeStream(inputStream)
                        }
                        (binding.second as ImageView).setImageBitmap(bitmap)
                    }

                    else -> {
                        // other backgrounds are read from the downloaded card data
                        var path = ""
                        // The folder is chosen by substring, checked in order: Mosques, then
                        // Quran, then Patterns. "MQP_CardBG_GC_Quran_40" resolves to
                        // "GreetingCardData/BG/02_Quran/MQP_CardBG_GC_Quran_40.jpg". A name with
                        // none of the three words leaves the folder empty, giving
                        // "GreetingCardData/BG//<name>.jpg".
                        if (item.name.contains("Mosques")) {
                            path = "01_Mosques"
                        } else if (item.name.contains("Quran")) {
                            path = "02_Quran"
                        } else if (item.name.contains("Patterns")) {
                            path = "03_Patterns"
                        }
                        // getExternalFilesDir can return null when shared storage is unavailable,
                        // and !! then throws.
                        val path1 = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
                        val path2 = "GreetingCardData/BG/" + path + "/" + item.name + ".jpg"
                        val file = File(path1, path2)
                        // BitmapFactory.decodeFile returns null for a missing or undecodable file,
                        // which leaves the image empty.
                        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                        (binding.second as ImageView).setImageBitmap(bitmap)
                    }
                }
                (binding.fourth as ImageView).visibility = View.GONE
                // The tick is hidden first and shown again only on the selected row, because a
                // recycled holder may still carry the tick from another position. This comparison
                // uses the holder's adapterPosition. Clicks on the root then go to a
                // ClickDispatcher that holds the holder and this adapter.
                if (h.adapterPosition == adapter!!.selectedPosition) {
                    binding.fourth.visibility = View.VISIBLE
                }

                (binding.third as RelativeLayout?)!!.setOnClickListener(
                    ClickDispatcher(2, h, adapter)
                )
            }

            1 -> {
                val h = holder as DateOptionViewHolder
                // The day count is used twice: as the quantity that picks the plural form and as
                // the format argument. With 3, the form of R.plurals.day for 3 is filled with 3. A
                // null entry throws.
                val title =
                    (context as Context?)!!.resources.getQuantityString(
                        R.plurals.day,
                        (items as List<Int?>?)?.get(position)!!, (items as List<Int?>?)!![position]
                    )

                val checkedIcon = h.checkedIcon
                h.titleView.text = title
                // Mode 1 selects by row index. INVISIBLE hides the icon but keeps its space, so
                // row layout does not shift with the selection.
                if (position == h.owner.selectedPosition) {
                    checkedIcon.visibility = View.VISIBLE
                } else {
                    checkedIcon.visibility = View.INVISIBLE
                }

            }

            2 -> {
                val holder = holder as CategoryViewHolder
                val context = context as Context?
                val binding = holder.binding
                (binding.secondary as TextView?)!!.text = (data as Array<String?>)[position]
                // Mode 2 selects by row index. The selected category gets the gallery's primary
                // tint with light text; the others get the inverse colour pair.
                if (position == selectedPosition) {
                    (binding.secondary as TextView?)!!.backgroundTintList = ContextCompat.getColorStateList(
                        context!!, R.color.islamic_gallery_primary
                    )
                    (binding.secondary as TextView?)!!.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.white_three
                        )
                    )
                } else {
                    (binding.secondary as TextView?)!!.backgroundTintList = ContextCompat.getColorStateList(
                        context!!, R.color.white_two
                    )
                    (binding.secondary as TextView?)!!.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.islamic_gallery_primary
                        )
                    )
                }
            }

            3 -> {
                val viewHolder = holder as CalculationMethodViewHolder
                // A null list or a null method throws here.
                val item = (data as ArrayList<CalculationMethod?>?)!![position]!!
                val checkedIcon = viewHolder.checkedIcon
                val calendarDetailsView = viewHolder.calendarDetailsView
                val countryDetailsView = viewHolder.countryDetailsView
                val contentLayout = viewHolder.contentLayout
                val calendarView = viewHolder.calendarView
                val countryView = viewHolder.countryView
                val titleView = viewHolder.titleView
                val adapter = viewHolder.adapter
                val selectedPosition = adapter!!.selectedPosition
                val context = adapter.context as Context?
                if (position == selectedPosition) {
                    titleView.setTextColor(Color.parseColor("#FFFFFF"))
                    countryView!!.setTextColor(Color.parseColor("#FFFFFF"))
                    calendarView!!.setTextColor(Color.parseColor("#FFFFFF"))
                    countryDetailsView!!.setTextColor(Color.parseColor("#b3b3b3"))
                    calendarDetailsView!!.setTextColor(Color.parseColor("#b3b3b3"))
                    checkedIcon!!.visibility = View.VISIBLE
                    contentLayout!!.background = context!!.getDrawable(R.drawable.bg_16_corners)
                    // The rounded drawable is set first, and its colour is then replaced with the
                    // dark fill.
                    RecyclerViewUtils.setBackgroundColor(
                        "#1a1a1a", contentLayout
                    )
                } else {
                    titleView.setTextColor(Color.parseColor("#1a1a1a"))
                    countryView!!.setTextColor(Color.parseColor("#333333"))
                    calendarView!!.setTextColor(Color.parseColor("#333333"))
                    countryDetailsView!!.setTextColor(Color.parseColor("#666666"))
                    calendarDetailsView!!.setTextColor(Color.parseColor("#666666"))
                    checkedIcon!!.visibility = View.INVISIBLE
                    contentLayout!!.background =
                        context!!.getDrawable(R.drawable.white_ripple_16_corners)
                }
                // Rows are numbered from 1: position 0 shows "1) " before the method name.
                titleView.text = (position + 1).toString() + ") " + item.methodName


                val builder = StringBuilder()

                // Builds three lines. With fajrAngle 18, maghribSelector 0 and maghribAngle 1, and
                // ishaSeletor 1 with ishaMinutes 90, the result is "Fajr: 18°", then "Maghrib:
                // 1°", then "Isha: " followed by the minute plural text for 90.
                builder.append("Fajr: ").append(item.fajrAngle).append("°")


                // A selector of 0 shows the angle. Any other value shows the minute count through
                // a plural resource, where the count is both the quantity and the format argument.
                if (item.maghribSelector == 0) {
                    builder.append("\nMaghrib: ").append(item.maghribAngle).append("°")
                } else {
                    builder.append("\nMaghrib: ").append(
                        context.resources.getQuantityString(
                            R.plurals.minute_after_sunset,
                            item.maghribMinutes,
                            item.maghribMinutes
                        )
                    )
                }
                if (item.ishaSeletor == 0) {
                    builder.append("\nIsha: ").append(item.ishaAngle).append("°")
                } else {
                    builder.append("\nIsha: ").append(
                        context.resources.getQuantityString(
                            R.plurals.minute,
                            item.ishaMinutes, item.ishaMinutes
                        )
                    )
                }

                calendarDetailsView.text = builder

                countryDetailsView.text = item.methodUsedinCountries

            }

            4 -> {
                val h = holder as FastingYearViewHolder
                // In mode 4, selectedPosition holds a year. The header text is shown only on the
                // row whose year equals it; all other rows hide it with GONE. A null year entry
                // throws.
                val year: Int = (items as List<Int?>?)!![position]!!
                val binding = h.binding
                val adapter = h.host
                if (year == h.host.selectedPosition) {
                    (binding.second as TextView?)!!.visibility = View.VISIBLE
                } else {
                    (binding.second as TextView?)!!.visibility = View.GONE
                }
                // The year is used as the key into the map held in data. A year with no entry
                // yields null, which is passed on to setFasting. The element type is not checked
                // by the cast.
                val fasting = (adapter.data as HashMap<*, *>?)!![year] as List<Nothing>?
                (binding.fourth as YearView?)!!.setFasting(fasting)


                (binding.third as TextView?)!!.text = "$year"
                (binding.fourth as YearView?)!!.setYear(year)
            }

            5 -> {
                val h = holder as HomeOptionHolder
                val item = (data as ArrayList<String?>?)!![position]
                val checkedIcon = h.checkedIcon

                h.titleView.text = item
                val adapter = h.adapter
                // The row's code comes from the parallel list in context, so the tick follows the
                // code rather than the row index; see the code list built in the constructor.
                val value = (adapter!!.context as ArrayList<Int?>?)!![position]
                if (value == adapter.selectedPosition) {
                    checkedIcon.visibility = View.VISIBLE
                } else {
                    checkedIcon.visibility = View.INVISIBLE
                }
            }

            6 -> {
                val h = holder as YearCalendarHolder
                // Same rules as mode 4: the header shows only when selectedPosition equals this
                // row's year.
                val year: Int = (items as List<Int?>?)!![position]!!
                val binding = h.binding
                val host = h.eventHandler
                if (year == host.selectedPosition) {
                    (binding.secondary as TextView?)!!.visibility = View.VISIBLE
                } else {
                    (binding.secondary as TextView?)!!.visibility = View.GONE
                }

                val titleYear = binding.items as TextView?
                val calendar = binding.extras as YearView?
                titleYear!!.text = "$year"
                // Same year-keyed lookup as mode 4, passed to setCalviVel. A missing year passes
                // null.
                calendar!!.setCalviVel((host.data as HashMap<*, *>?)!![year] as List<Nothing>?)

                calendar.setYear(year)
            }

            7 -> {
                val viewHolder = holder as TranslationViewHolder2
                val file = (data as ArrayList<TranslationFile?>?)!![position]
                val progressBar = viewHolder.progressBar
                val contentLayout = viewHolder.contentLayout
                val downloadIcon = viewHolder.downloadIcon
                val progressLayout = viewHolder.progressLayout
                val sizeView = viewHolder.sizeView
                val deleteIcon = viewHolder.deleteIcon
                val doneIcon = viewHolder.doneIcon
                val adapter = viewHolder.adapter
                val titleView = viewHolder.titleView

                titleView!!.text = file!!.title
                viewHolder.nameView!!.text = file.fileName
                // The size is shown in kilobytes below 1024 KB and in megabytes otherwise. 512,000
                // bytes gives 500.00 kb, and 1,572,864 bytes gives 1536 KB, shown as 1.50 mb.
                // String.format uses the default locale, so the decimal separator can differ.
                val sizeKb = file.size / 1024.0
                if (sizeKb < 1024) {
                    sizeView!!.text = String.format("%.2f", sizeKb) + " kb"
                } else {
                    sizeView!!.text = String.format("%.2f", sizeKb / 1024) + " mb"
                }
                // The fragment is held in items. Its selectedPosition indexes the translation list
                // in the saved settings, and the name found there is the current translation. An
                // index outside that list throws.
                val f = adapter!!.items as QuranTranslationListFragment?
                val translation =
                    f!!.preferenceHelper.getSettings().translationText.translationList[f.selectedPosition].name
                // A non-empty name equal to this file's name, ignoring case, makes this row the
                // adapter's selection during binding. Nothing clears it here, so a previous
                // selection stays until another matching row is bound.
                if (!translation.isEmpty() && translation.equals(
                        file.fileName, ignoreCase = true
                    )
                ) {
                    adapter.selectedPosition = position
                }
                // Every state view and colour is reset before the status branch, so a recycled row
                // cannot keep icons or styling from another file.
                sizeView.visibility = View.GONE
                downloadIcon!!.visibility = View.GONE
                progressLayout!!.visibility = View.GONE
                doneIcon!!.visibility = View.GONE
                contentLayout!!.setBackgroundResource(R.drawable.white_ripple_16_corners)
                viewHolder.nameView!!.setTextColor(Color.parseColor(f.theme.settingsTextColorSectionHeader))
                titleView.setTextColor(Color.parseColor("#1a1a1a"))
                doneIcon.visibility = View.GONE
                deleteIcon!!.visibility = View.GONE
                progressBar!!.progress = 0f

                // Each status shows a single control group: 0 shows the download icon and size, 1
                // shows the progress area with the file's progress, and any other value styles the
                // row as a completed download.
                when (file.status) {
                    0 -> {
                        //not downloaded
                        downloadIcon.visibility = View.VISIBLE
                        sizeView.visibility = View.VISIBLE
                        progressLayout.visibility = View.GONE
                        doneIcon.visibility = View.GONE
                        deleteIcon.visibility = View.GONE
                    }

                    1 -> {
                        //downloading
                        downloadIcon.visibility = View.GONE
                        sizeView.visibility = View.GONE
                        progressLayout.visibility = View.VISIBLE
                        doneIcon.visibility = View.GONE
                        progressBar.progress = file.progress
                        deleteIcon.visibility = View.GONE
                    }

                    else -> {
                        //completed
                        sizeView.visibility = View.GONE
                        downloadIcon.visibility = View.GONE
                        progressLayout.visibility = View.GONE
                        doneIcon.visibility = View.GONE
                        deleteIcon.visibility = View.GONE
                        // A completed file that is the current translation gets the theme's
                        // selection colour, white text and the done icon. Other completed files
                        // get the plain background and the delete icon.
                        if (position == adapter.selectedPosition) {
                            contentLayout.setBackgroundResource(R.drawable.bg_16_corners)
                            contentLayout.backgroundTintList = ColorStateList.valueOf(
                                Color.parseColor(
                                    f.theme.settingsBGSelectionLargeButton
                                )
                            )
                            viewHolder.nameView!!.setTextColor(Color.parseColor("#FFFFFF"))
                            titleView.setTextColor(Color.parseColor("#FFFFFF"))
                            doneIcon.visibility = View.VISIBLE
                            deleteIcon.visibility = View.GONE
                        } else {
                            contentLayout.setBackgroundResource(R.drawable.white_ripple_16_corners)
                            viewHolder.nameView!!.setTextColor(Color.parseColor(f.theme.settingsTextColorSectionHeader))
                            titleView.setTextColor(Color.parseColor("#1a1a1a"))
                            doneIcon.visibility = View.GONE
                            deleteIcon.visibility = View.VISIBLE
                        }
                    }
                }



                // The delete icon and the progress area get the same listener type for this file
                // and position. The two are told apart only by the last argument, 0 or 1.
                deleteIcon.setOnClickListener(
                    DownloadClickListener(
                        viewHolder, file, position, 0
                    )
                )
                progressLayout.setOnClickListener(
                    DownloadClickListener(
                        viewHolder, file, position, 1
                    )
                )
            }

            else -> {
                // In the chapter mode, context holds the chapter entries and data holds the
                // activity used for colours and drawables.
                val h = holder as ChapterViewHolder
                val language = (context as List<ChapterLanguages?>?)!![position]
                val card = h.contentView
                val title = h.nameView
                title!!.text = language!!.en
                val adapter = h.owner
                // Here selectedPosition holds a chapter _id, not a row index. The row whose entry
                // _id matches gets the active background and white title; every other row gets the
                // search-book styling.
                if (adapter!!.selectedPosition == language._id) {
                    title.setTextColor((adapter.data as WelverexChapterActivity?)!!.getColor(R.color.white))
                    card!!.background =
                        ContextCompat.getDrawable((adapter.data as WelverexChapterActivity?)!!, R.drawable.bg_chapter_category_item_active)
                } else {
                    title.setTextColor((adapter.data as WelverexChapterActivity?)!!.getColor(R.color.search_book_color))
                    card!!.background =
                        ContextCompat.getDrawable((adapter.data as WelverexChapterActivity?)!!, R.drawable.bg_search_book_item)
                }
            }
        }
    }
}
