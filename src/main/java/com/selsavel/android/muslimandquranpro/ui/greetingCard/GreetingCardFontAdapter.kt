/*
 * Feeds five unrelated RecyclerView lists from one adapter class: greeting-card font families, the
 * main menu, a list of minute offsets, tajweed lessons and obbetro books. The mode fixed by the
 * chosen constructor picks the branch in getItemCount, getItemViewType, onCreateViewHolder and
 * onBindViewHolder, so those four always agree on the row type for a position. Creation inflates a
 * layout and looks up each required child view in turn, throwing a NullPointerException that names
 * the first one missing. Binding reads the untyped fields back through casts, first resets each
 * recycled row, then applies that row's state and selection. The two companion helpers load
 * greeting-card typefaces from bundled assets or from downloaded files.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.applovin.impl.pa_2
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.internal.ads.c_2
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.ui.home.GreetingCardViewHolder
import com.selsavel.android.muslimandquranpro.ui.home.HomeItem
import com.selsavel.android.muslimandquranpro.ui.home.ItemLongClickListener
import com.selsavel.android.muslimandquranpro.ui.home.MainMenuActivity
import com.selsavel.android.muslimandquranpro.ui.prayer.SelectableCardViewHolder
import com.selsavel.android.muslimandquranpro.ui.tafseersetting.ObbetroBookFragment
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedLessonViewHolder
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedLessonsActivity
import font.Fonts as FontFamily
import app.obbetro.BookActionListener
import app.obbetro.BookItem
import app.obbetro.BookViewHolder
import app.ui.binding.HajjAndUmrahBinding
import app.ui.binding.ShapeSpecBuilder
import categories.CategoriesBinding
import views.ItemBinding as CacheRequest
import summary.CategorySummaryBinding
import app.bridge.ViewFinder as ViewLookup
import androidx.core.content.res.ResourcesCompat

import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * One adapter serves five unrelated lists, chosen by `mode` in the constructor: 0 greeting-card
 * fonts, 1 main menu, 2 the list built from a FragmentActivity and a list of Ints, 3 tajweed
 * lessons, 4 obbetro books. The untyped fields below mean different things per mode, and every
 * read casts them, so a value of the wrong type for the active mode fails with a
 * ClassCastException at bind time.
 */
class GreetingCardFontAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row data per mode: mode 0 FontFamily objects, mode 2 Ints shown as minutes, mode 3 a
     * progress percentage for the lesson at the same position, and mode 4 BookItems. Mode 1 never
     * reads it.
     */
    @JvmField
    var items: List<Any?>? = null
    /**
     * Mode 0 starts at -1 and is set while binding the row whose style matches the chosen font
     * name. Mode 1 takes it from the constructor. Mode 2 marks the row that shows the check icon,
     * mode 3 the lesson drawn with the "recent" layout. Mode 4 starts at -1 and is set while
     * binding the book that matches the saved setting.
     */
    @JvmField
    var selectedPosition = 0
    /**
     * Mode 0 holds the download directory path (a String). Mode 2 reads it as the String passed
     * into the minute format strings. Mode 3 holds the TajweedTitleData list that gives both the
     * row count and the row content. Mode 4 holds the FragmentActivity whose assets supply book
     * covers.
     */
    var source: Any? = null
    /**
     * Mode 0 GreetingCardTextCallback, mode 1 MainMenuActivity, mode 2 FragmentActivity (read back
     * as a Context), mode 4 ObbetroBookFragment, whose preferences pick the selected book.
     */
    @JvmField
    var host: Any? = null
    /** The main menu page's row ids, moved along with the rows (the drag callback), and its item listener. */
    @JvmField
    var itemIds: java.util.ArrayList<Any?>? = null
    @JvmField
    var listener: Any? = null
    /**
     * Fixed once by the constructor that ran; every override switches on it, and 4 is the value
     * that reaches the `else` branches.
     */
    val mode: Int
    /**
     * Mode 0 holds the chosen font name, compared with each style's fontName. Mode 1 holds the
     * HomeItem list that gives count and rows. Mode 3 holds the TajweedLessonsActivity whose
     * assets provide lesson icons. Mode 4 holds the LayoutInflater built in its constructor.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Tajweed-lesson mode. Nothing else is set here, so source, items and extra must be assigned
     * before the list is bound: getItemCount reads source, and binding casts extra and indexes
     * items.
     */
    constructor() {
        mode = 3
    }

    /**
     * Offset-list mode. The host is read back as a Context when binding, and each element of items
     * is cast to Int. Source is not set here, so the format argument stays null until it is
     * assigned.
     */
    constructor(host: FragmentActivity, items: ArrayList<*>) {
        mode = 2
        this.host = host
        this.items = items
    }

    /**
     * Font-family mode. The chosen font name goes into extra and the download directory into
     * source. selectedPosition starts at -1 until a bound row matches the font name.
     */
    constructor(
        fontName: String,
        dirPath: String?,
        data: ArrayList<*>,
        host: GreetingCardTextCallback?
    ) {
        mode = 0
        this.source = dirPath
        this.items = data
        this.host = host
        this.extra = fontName
        selectedPosition = -1
    }

    /**
     * Main-menu mode. extra, the HomeItem list, is not set here, so getItemCount reports 0 until
     * it is assigned.
     */
    constructor(host: MainMenuActivity, selectedPosition: Int) {
        mode = 1
        this.host = host
        this.selectedPosition = selectedPosition
    }

    /**
     * Book mode. The incoming list is copied into a new ArrayList, so adding to or removing from
     * the caller's list later does not change this adapter's rows. The inflater kept in extra is
     * the one onCreateViewHolder uses for both book layouts.
     */
    constructor(
        host: ObbetroBookFragment, context: FragmentActivity, items: ArrayList<*>
    ) {
        mode = 4
        this.host = host
        selectedPosition = -1
        // The new list is created here and filled on the next line, so the cast on that line
        // always holds.
        this.items = ArrayList<Any?>()
        (this.items as ArrayList<Any?>).addAll(items)
        this.selectedPosition = -1
        source = context
        // Built once from the activity and reused for every row created later.
        extra = LayoutInflater.from(context as Context)
    }

    /**
     * Modes 0 and 2 dereference items with `!!` and throw if it was never set. Modes 1, 3 and 4
     * report 0 for a null list.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> items!!.size
            1 -> {
                // Menu rows come from extra rather than items. The count includes position 0,
                // which becomes the header row.
                val extra1 = extra as List<*>?
                extra1?.size ?: 0
            }

            2 -> items!!.size
            3 -> {
                // Lesson count comes from source. Binding also reads items[position], so items
                // needs at least as many entries as source.
                val source1 = source as List<*>?
                source1?.size ?: 0
            }

            else -> items?.size ?: 0
        }
    }


    /**
     * Mode 0: 1 for a family without a single `font` (the four-style card), 2 otherwise. Mode 1: 0
     * for the header at position 0, 1 for every menu row. Mode 4: the book's rtl value. Modes 2
     * and 3 use the default type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            // Example: a FontFamily whose font is null gives type 1 and is created as a
            // ThemeViewHolder; one with a font gives type 2 and a BackgroundViewHolder.
            // onBindViewHolder repeats this test, so its holder casts match.
            0 -> if ((items!![position] as FontFamily).font == null) 1 else 2
            1 -> if (position == 0) 0 else 1
            4 -> (items!![position] as BookItem).rtl
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Each branch inflates its own layout and returns the holder type that onBindViewHolder casts
     * to for the same mode. A view type this method does not expect falls through to the last
     * layout in its branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                // Type 1: a family card with regular, medium, bold and italic blocks, each with
                // its own text views, container and shimmer.
                if (viewType == 1) {
                    val context: Context = parent.context
                    val rootView = c_2.g(
                        parent,
                        R.layout.item_greeting_fonts, parent, false
                    )
                    // Id of the first child view that could not be found
                    var missingId = R.id.bold
                    // Each lookup is nested inside the previous success, and missingId moves
                    // forward just before the next lookup. When any lookup returns null, the throw
                    // below names that exact view. Example: bold and bold1 found, italic not
                    // found, so missingId is R.id.italic and the message carries its resource
                    // name.
                    val boldText = ViewLookup.findChildById(R.id.bold, rootView) as TextView?
                    if (boldText != null) {
                        missingId = R.id.bold1
                        val boldText2 = ViewLookup.findChildById(R.id.bold1, rootView) as TextView?
                        if (boldText2 != null) {
                            missingId = R.id.italic
                            val italicText = ViewLookup.findChildById(R.id.italic, rootView) as TextView?
                            if (italicText != null) {
                                missingId = R.id.italic1
                                val italicText2 = ViewLookup.findChildById(R.id.italic1, rootView) as TextView?
                                if (italicText2 != null) {
                                    missingId = R.id.layoutBold
                                    val layoutBold =
                                        ViewLookup.findChildById(R.id.layoutBold, rootView) as ConstraintLayout?
                                    if (layoutBold != null) {
                                        missingId = R.id.layoutItalic
                                        val layoutItalic =
                                            ViewLookup.findChildById(R.id.layoutItalic, rootView) as ConstraintLayout?
                                        if (layoutItalic != null) {
                                            missingId = R.id.layoutMedium
                                            val layoutMedium =
                                                ViewLookup.findChildById(R.id.layoutMedium, rootView) as ConstraintLayout?
                                            if (layoutMedium != null) {
                                                missingId = R.id.layoutRegular
                                                val layoutRegular =
                                                    ViewLookup.findChildById(R.id.layoutRegular, rootView) as ConstraintLayout?
                                                if (layoutRegular != null) {
                                                    missingId = R.id.medium
                                                    val mediumText =
                                                        ViewLookup.findChildById(R.id.medium, rootView) as TextView?
                                                    if (mediumText != null) {
                                                        missingId = R.id.medium1
                                                        val mediumText2 =
                                                            ViewLookup.findChildById(R.id.medium1, rootView) as TextView?
                                                        if (mediumText2 != null) {
                                                            missingId = R.id.name
                                                            val nameView =
                                                                ViewLookup.findChildById(R.id.name, rootView) as TextView?
                                                            if (nameView != null) {
                                                                missingId = R.id.regular
                                                                val regularText =
                                                                    ViewLookup.findChildById(R.id.regular, rootView) as TextView?
                                                                if (regularText != null) {
                                                                    missingId = R.id.regular1
                                                                    val regularText2 =
                                                                        ViewLookup.findChildById(R.id.regular1, rootView) as TextView?
                                                                    if (regularText2 != null) {
                                                                        missingId = R.id.shimmerBold
                                                                        val shimmerBold =
                                                                            ViewLookup.findChildById(R.id.shimmerBold, rootView) as ShimmerFrameLayout?
                                                                        if (shimmerBold != null) {
                                                                            missingId = R.id.shimmerItalic
                                                                            val shimmerItalic =
                                                                                ViewLookup.findChildById(R.id.shimmerItalic, rootView) as ShimmerFrameLayout?
                                                                            if (shimmerItalic != null) {
                                                                                missingId = R.id.shimmerMedium
                                                                                val shimmerMedium =
                                                                                    ViewLookup.findChildById(R.id.shimmerMedium, rootView) as ShimmerFrameLayout?
                                                                                if (shimmerMedium != null) {
                                                                                    missingId = R.id.shimmerRegular
                                                                                    val shimmerRegular =
                                                                                        ViewLookup.findChildById(R.id.shimmerRegular, rootView) as ShimmerFrameLayout?
                                                                                    if (shimmerRegular != null) {
                                                                                        // The holder stores this adapter, the binding and
                                                                                        // the parent's context. Binding reads all three back
                                                                                        // to load typefaces and update selection.
                                                                                        return ThemeViewHolder(
                                                                                            this, HajjAndUmrahBinding(
                                                                                                rootView as ConstraintLayout,
                                                                                                boldText,
                                                                                                boldText2,
                                                                                                italicText,
                                                                                                italicText2,
                                                                                                layoutBold,
                                                                                                layoutItalic,
                                                                                                layoutMedium,
                                                                                                layoutRegular,
                                                                                                mediumText,
                                                                                                mediumText2,
                                                                                                nameView,
                                                                                                regularText,
                                                                                                regularText2,
                                                                                                shimmerBold,
                                                                                                shimmerItalic,
                                                                                                shimmerMedium,
                                                                                                shimmerRegular
                                                                                            ),
                                                                                            context
                                                                                        )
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
                    }
                    // Reached only when one of the lookups above returned null. getResourceName
                    // turns the id into a readable name for the message.
                    throw NullPointerException(
                        "Missing required view with ID: ${
                            rootView.resources.getResourceName(
                                missingId
                            )
                        }"
                    )
                }
                // Any other type in font mode (in practice 2) gets the single-font card: one
                // preview text view, a name label and a shimmer.
                val context2: Context = parent.context
                val rootView2 = c_2.g(
                    parent,
                    R.layout.item_greeting_single_font, parent, false
                )
                var missingId2 = R.id.font
                val fontView = ViewLookup.findChildById(R.id.font, rootView2) as TextView?
                if (fontView != null) {
                    missingId2 = R.id.name
                    val nameView2 = ViewLookup.findChildById(R.id.name, rootView2) as TextView?
                    if (nameView2 != null) {
                        missingId2 = R.id.shimmer
                        val shimmer = ViewLookup.findChildById(R.id.shimmer, rootView2) as ShimmerFrameLayout?
                        if (shimmer != null) {
                            // The root must be a ConstraintLayout, or this cast throws a
                            // ClassCastException instead of the missing-view error.
                            return BackgroundViewHolder(
                                this, CategoriesBinding(
                                    rootView2 as ConstraintLayout,
                                    fontView,
                                    nameView2,
                                    shimmer
                                ), context2
                            )
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ${
                        rootView2.resources.getResourceName(
                            missingId2
                        )
                    }"
                )
            }

            // Menu mode. Position 0 is the header (type 0); every other position is a menu row.
            1 -> {
                // Non-header rows need six child views; the header below is built from
                // CategorySummaryBinding without any lookups.
                if (viewType != 0) {
                    val rootView3 = c_2.g(
                        parent,
                        R.layout.item_main_menu, parent, false
                    )
                    var missingId3 = R.id.card
                    val card = ViewLookup.findChildById(R.id.card, rootView3) as RelativeLayout?
                    if (card != null) {
                        missingId3 = R.id.color
                        val color = ViewLookup.findChildById(R.id.color, rootView3) as RelativeLayout?
                        if (color != null) {
                            missingId3 = R.id.icon
                            val icon = ViewLookup.findChildById(R.id.icon, rootView3) as ImageView?
                            if (icon != null) {
                                missingId3 = R.id.minus
                                // Looked up without a cast, so any View type under this id is
                                // accepted.
                                val minus: View? = ViewLookup.findChildById(R.id.minus, rootView3)
                                if (minus != null) {
                                    missingId3 = R.id.remove
                                    val remove = ViewLookup.findChildById(R.id.remove, rootView3) as LinearLayout?
                                    if (remove != null) {
                                        missingId3 = R.id.tv_title
                                        val tvTitle = ViewLookup.findChildById(R.id.tv_title, rootView3) as TextView?
                                        if (tvTitle != null) {
                                            // The root must be a RelativeLayout; card, color, icon
                                            // and tvTitle are what onBindViewHolder uses for each
                                            // row.
                                            return GreetingCardViewHolder(
                                                this, CacheRequest(
                                                    rootView3 as RelativeLayout,
                                                    card,
                                                    color,
                                                    icon,
                                                    minus,
                                                    remove,
                                                    tvTitle
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: ${
                            rootView3.resources.getResourceName(
                                missingId3
                            )
                        }"
                    )
                }
                // The header holder is created here but onBindViewHolder does not bind position 0,
                // so its content comes from the holder and binding alone.
                return ActionViewHolder(
                    this,
                    CategorySummaryBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }
            // Offset-list mode needs no lookups here; the holder receives the inflated root and
            // supplies spacer, checkedIcon and titleView to binding.
            2 -> {
                val rootView4 = c_2.g(
                    parent,
                    R.layout.item_player_snooze, parent, false
                )
                return SelectableCardViewHolder(this, rootView4)
            }
            // Lesson mode. The same missing-id chain guards ten child views.
            3 -> {
                val rootView5 = c_2.g(
                    parent,
                    R.layout.item_tajweed_lesson, parent, false
                )
                // Cast before any lookup: a root that is not a ConstraintLayout fails with
                // ClassCastException rather than the missing-view error.
                val rootLayout = rootView5 as ConstraintLayout
                var missingId5 = R.id.icon
                val icon2 = ViewLookup.findChildById(R.id.icon, rootView5) as ImageView?
                if (icon2 != null) {
                    missingId5 = R.id.layoutRecent
                    val layoutRecent = ViewLookup.findChildById(R.id.layoutRecent, rootView5) as ConstraintLayout?
                    if (layoutRecent != null) {
                        missingId5 = R.id.mainLayout
                        val mainLayout2 = ViewLookup.findChildById(R.id.mainLayout, rootView5) as ConstraintLayout?
                        if (mainLayout2 != null) {
                            missingId5 = R.id.progress
                            val progress = ViewLookup.findChildById(R.id.progress, rootView5) as ProgressBar?
                            if (progress != null) {
                                missingId5 = R.id.progressRecent
                                val progressRecent = ViewLookup.findChildById(R.id.progressRecent, rootView5) as ProgressBar?
                                if (progressRecent != null) {
                                    missingId5 = R.id.tvContinue
                                    val tvContinue = ViewLookup.findChildById(R.id.tvContinue, rootView5) as TextView?
                                    if (tvContinue != null) {
                                        missingId5 = R.id.tvLessonProgress
                                        val tvLessonProgress = ViewLookup.findChildById(R.id.tvLessonProgress, rootView5) as TextView?
                                        if (tvLessonProgress != null) {
                                            missingId5 = R.id.tvNumber
                                            val tvNumber = ViewLookup.findChildById(R.id.tvNumber, rootView5) as TextView?
                                            if (tvNumber != null) {
                                                missingId5 = R.id.tvProgress
                                                val tvProgress = ViewLookup.findChildById(R.id.tvProgress, rootView5) as TextView?
                                                if (tvProgress != null) {
                                                    missingId5 = R.id.tvSubTitle
                                                    val tvSubTitle = ViewLookup.findChildById(R.id.tvSubTitle, rootView5) as TextView?
                                                    if (tvSubTitle != null) {
                                                        missingId5 = R.id.tvTitle
                                                        val tvTitle2 = ViewLookup.findChildById(R.id.tvTitle, rootView5) as TextView?
                                                        if (tvTitle2 != null) {
                                                            // The binding object is filled field by field. The
                                                            // root also serves as cardLayout, which binding
                                                            // tints with the lesson's primary background color.
                                                            val lessonBinding = ShapeSpecBuilder(0)
                                                            lessonBinding.root = rootLayout
                                                            lessonBinding.cardLayout = rootLayout
                                                            lessonBinding.icon = icon2
                                                            lessonBinding.layoutRecent = layoutRecent
                                                            lessonBinding.progress = progress
                                                            lessonBinding.progressRecent = progressRecent
                                                            lessonBinding.tvContinue = tvContinue
                                                            lessonBinding.tvLessonProgress = tvLessonProgress
                                                            lessonBinding.tvNumber = tvNumber
                                                            lessonBinding.tvProgress = tvProgress
                                                            lessonBinding.tvSubTitle = tvSubTitle
                                                            lessonBinding.tvTitle = tvTitle2
                                                            return TajweedLessonViewHolder(this, lessonBinding)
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
                throw NullPointerException(
                    "Missing required view with ID: ${
                        rootView5.resources.getResourceName(
                            missingId5
                        )
                    }"
                )
            }

            else -> {
                // Book mode only. `extra` holds the inflater set by the ObbetroBookFragment
                // constructor.
                val inflater = extra as LayoutInflater
                // Type 0 (from BookItem.rtl) selects the left-to-right layout; every other value
                // selects the right-to-left one.
                val layout = if (viewType == 0) inflater.inflate(
                    R.layout.item_obbetro_book_lr,
                    parent,
                    false
                ) else inflater.inflate(R.layout.item_obbetro_book_rl, parent, false)
                // Both layouts go into the same holder type, so they must share the child views
                // that BookViewHolder exposes.
                return BookViewHolder(this, layout)
            }
        }
    }

    /**
     * Each branch casts the holder to the type onCreateViewHolder made for the same mode and row
     * type. Rows are recycled, so each branch sets every view state it changes instead of relying
     * on the default look.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                // Same null test as getItemViewType, so a null font always pairs with a
                // ThemeViewHolder.
                if ((items!![position] as FontFamily).font == null) {
                    val themeHolder = holder as ThemeViewHolder
                    val themeItem = items!![position] as FontFamily
                    val context = themeHolder.context
                    val binding = themeHolder.binding
                    val adapter = themeHolder.adapter
                    // Downloaded styles in this card load from "<source>/<family name>" inside the
                    // download folder; see loadDownloadedTypeface for the full path.
                    val dirPath = adapter.source as String?
                    val nameView = binding.nameView as TextView
                    val italicLayout = binding.italicLayout as ConstraintLayout
                    val boldLayout = binding.boldLayout as ConstraintLayout
                    val mediumLayout = binding.mediumLayout as ConstraintLayout
                    val regularLayout = binding.regularLayout as ConstraintLayout
                    val regularPreview = binding.regularPreview as TextView
                    val shimmerItalic = binding.shimmerItalic as ShimmerFrameLayout
                    val shimmerBold = binding.shimmerBold as ShimmerFrameLayout
                    val shimmerMedium = binding.shimmerMedium as ShimmerFrameLayout
                    val shimmerRegular = binding.shimmerRegular as ShimmerFrameLayout
                    val regularText = binding.regularText as TextView
                    nameView.text = themeItem.name
                    // Reset step: all four blocks first get the unselected background and light
                    // text. The state and selection steps below then overwrite them, so a recycled
                    // card never keeps the previous family's highlight.
                    regularLayout.setBackgroundResource(R.drawable.bg_greeting_card_font)
                    mediumLayout.setBackgroundResource(R.drawable.bg_greeting_card_font)
                    val mediumText = binding.mediumText as TextView
                    mediumText.setTextColor(Color.parseColor("#E6E6E6"))
                    val mediumPreview = binding.mediumPreview as TextView
                    mediumPreview.setTextColor(Color.parseColor("#E6E6E6"))
                    boldLayout.setBackgroundResource(R.drawable.bg_greeting_card_font)
                    val boldText = binding.boldText
                    boldText.setTextColor(Color.parseColor("#E6E6E6"))
                    val boldPreview = binding.boldPreview as TextView
                    boldPreview.setTextColor(Color.parseColor("#E6E6E6"))
                    italicLayout.setBackgroundResource(R.drawable.bg_greeting_card_font)
                    val italicText = binding.italicText as TextView
                    italicText.setTextColor(Color.parseColor("#E6E6E6"))
                    val italicPreview = binding.italicPreview as TextView
                    italicPreview.setTextColor(Color.parseColor("#E6E6E6"))
                    // Each style goes through the same three cases: bundled (isLocal) loads from
                    // assets, downloaded loads from a file, and anything else shows a running
                    // shimmer with a fallback typeface and light text. The `!!` requires every
                    // four-style family to carry all four style entries.
                    if (themeItem.regular!!.isLocal) {
                        shimmerRegular.visibility = View.GONE
                        shimmerRegular.stopShimmer()
                        regularText.typeface =
                            loadAssetTypeface(
                                adapter,
                                context,
                                themeItem.regular?.displayName,
                                themeItem.regular?.extension
                            )
                        // A ready style shows dark text, which marks it as usable, unlike the
                        // light text of a style still unavailable.
                        regularText.setTextColor(Color.parseColor("#333333"))
                        regularPreview.setTextColor(Color.parseColor("#333333"))
                    } else if (themeItem.regular!!.isDownloaded) {
                        shimmerRegular.visibility = View.GONE
                        shimmerRegular.stopShimmer()
                        regularText.setTextColor(Color.parseColor("#333333"))
                        regularPreview.setTextColor(Color.parseColor("#333333"))
                        // Example with made-up values: source "Families", family name "Sample",
                        // displayName "Sample-Regular", extension "ttf" gives
                        // "…/Download/GreetingCardData/Fonts/Families/Sample/Sample-Regular.ttf"
                        // under the app's external files directory.
                        regularText.typeface = loadDownloadedTypeface(
                            adapter,
                            context,
                            dirPath + "/" + themeItem.name,
                            themeItem.regular?.displayName,
                            themeItem.regular?.extension
                        )
                    } else {
                        shimmerRegular.visibility = View.VISIBLE
                        shimmerRegular.startShimmer()
                        // A style that is not available yet still previews in the bundled
                        // sf_pro_text_regular font, so the block is never left without a typeface.
                        regularText.typeface = ResourcesCompat.getFont(context, R.font.sf_pro_text_regular)
                        regularText.setTextColor(Color.parseColor("#E6E6E6"))
                        regularPreview.setTextColor(Color.parseColor("#E6E6E6"))
                    }
                    // Medium follows the same bundled / downloaded / unavailable cases as regular,
                    // using its own block, shimmer and preview.
                    if (themeItem.medium!!.isLocal) {
                        shimmerMedium.visibility = View.GONE
                        shimmerMedium.stopShimmer()
                        mediumText.typeface = loadAssetTypeface(
                            adapter, context,
                            themeItem.medium?.displayName, themeItem.medium?.extension
                        )
                        mediumText.setTextColor(Color.parseColor("#333333"))
                        mediumPreview.setTextColor(Color.parseColor("#333333"))
                    } else if (themeItem.medium!!.isDownloaded) {
                        shimmerMedium.visibility = View.GONE
                        shimmerMedium.stopShimmer()
                        mediumText.setTextColor(Color.parseColor("#333333"))
                        mediumPreview.setTextColor(Color.parseColor("#333333"))
                        mediumText.typeface =
                            loadDownloadedTypeface(
                                adapter, context, dirPath + "/" +
                                        themeItem.name, themeItem.medium?.displayName,
                                themeItem.medium?.extension
                            )
                    } else {
                        shimmerMedium.visibility = View.VISIBLE
                        shimmerMedium.startShimmer()
                        mediumText.typeface = ResourcesCompat.getFont(context, R.font.sf_pro_text_regular)
                        mediumText.setTextColor(Color.parseColor("#E6E6E6"))
                        mediumPreview.setTextColor(Color.parseColor("#E6E6E6"))
                    }
                    // Bold uses the same three cases; here boldText is used without a cast because
                    // the binding field already has a usable type.
                    if (themeItem.bold!!.isLocal) {
                        shimmerBold.visibility = View.GONE
                        shimmerBold.stopShimmer()
                        boldText.typeface = loadAssetTypeface(
                            adapter, context,
                            themeItem.bold?.displayName, themeItem.bold?.extension
                        )
                        boldText.setTextColor(Color.parseColor("#333333"))
                        boldPreview.setTextColor(Color.parseColor("#333333"))
                    } else if (themeItem.bold!!.isDownloaded) {
                        shimmerBold.visibility = View.GONE
                        shimmerBold.stopShimmer()
                        boldText.setTextColor(Color.parseColor("#333333"))
                        boldPreview.setTextColor(Color.parseColor("#333333"))
                        boldText.typeface = loadDownloadedTypeface(
                            adapter, context,
                            dirPath + "/" + themeItem.name,
                            themeItem.bold?.displayName, themeItem.bold?.extension
                        )
                    } else {
                        shimmerBold.visibility = View.VISIBLE
                        shimmerBold.startShimmer()
                        boldText.typeface = ResourcesCompat.getFont(context, R.font.sf_pro_text_regular)
                        boldText.setTextColor(Color.parseColor("#E6E6E6"))
                        boldPreview.setTextColor(Color.parseColor("#E6E6E6"))
                    }
                    // Italic uses the same three cases and is the last style checked before the
                    // selection step.
                    if (themeItem.italic!!.isLocal) {
                        shimmerItalic.visibility = View.GONE
                        shimmerItalic.stopShimmer()
                        italicText.typeface = loadAssetTypeface(
                            adapter,
                            context, themeItem.italic?.displayName, themeItem.italic?.extension
                        )
                        italicText.setTextColor(Color.parseColor("#333333"))
                        italicPreview.setTextColor(Color.parseColor("#333333"))
                    } else if (themeItem.italic!!.isDownloaded) {
                        shimmerItalic.visibility = View.GONE
                        shimmerItalic.stopShimmer()
                        italicText.setTextColor(Color.parseColor("#333333"))
                        italicPreview.setTextColor(Color.parseColor("#333333"))
                        italicText.typeface = loadDownloadedTypeface(
                            adapter, context,
                            dirPath + "/" + themeItem.name,
                            themeItem.italic?.displayName, themeItem.italic?.extension
                        )
                    } else {
                        shimmerItalic.visibility = View.VISIBLE
                        shimmerItalic.startShimmer()
                        italicText.typeface = ResourcesCompat.getFont(context, R.font.sf_pro_text_regular)
                        italicText.setTextColor(Color.parseColor("#E6E6E6"))
                        italicPreview.setTextColor(Color.parseColor("#E6E6E6"))
                    }
                    // The chosen name is compared with regular, medium, bold and italic in that
                    // order, and only the first match is highlighted with white text. `==` on
                    // nullable Strings means a null extra matches only a style whose fontName is
                    // also null.
                    if (adapter.extra as String? == themeItem.regular?.fontName) {
                        regularLayout.setBackgroundResource(R.drawable.bg_greeting_card_font_select)
                        regularText.setTextColor(Color.parseColor("#FFFFFF"))
                        regularPreview.setTextColor(Color.parseColor("#FFFFFF"))
                        // selectedPosition is updated as a side effect of binding and is never
                        // cleared when no style matches. It holds the position of the last bound
                        // row that matched.
                        adapter.selectedPosition = themeHolder.adapterPosition
                    } else if (adapter.extra as String? == themeItem.medium?.fontName) {
                        mediumLayout.setBackgroundResource(R.drawable.bg_greeting_card_font_select)
                        mediumText.setTextColor(Color.parseColor("#FFFFFF"))
                        mediumPreview.setTextColor(Color.parseColor("#FFFFFF"))
                        adapter.selectedPosition = themeHolder.adapterPosition
                    } else if (adapter.extra as String? == themeItem.bold?.fontName) {
                        boldLayout.setBackgroundResource(R.drawable.bg_greeting_card_font_select)
                        boldText.setTextColor(Color.parseColor("#FFFFFF"))
                        boldPreview.setTextColor(Color.parseColor("#FFFFFF"))
                        adapter.selectedPosition = themeHolder.adapterPosition
                    } else if (adapter.extra as String? == themeItem.italic?.fontName) {
                        italicLayout.setBackgroundResource(R.drawable.bg_greeting_card_font_select)
                        italicText.setTextColor(Color.parseColor("#FFFFFF"))
                        italicPreview.setTextColor(Color.parseColor("#FFFFFF"))
                        adapter.selectedPosition = themeHolder.adapterPosition
                    }
                    // Only bundled or downloaded styles get a click listener. Other styles get
                    // null, so a recycled card does not keep a listener from the family it showed
                    // before. The last argument identifies the style: 0 regular, 1 medium, 2 bold,
                    // 3 italic.
                    if (themeItem.regular!!.isLocal || themeItem.regular!!.isDownloaded) regularLayout.setOnClickListener(
                        FontStyleClickListener(
                            binding, adapter, themeHolder,
                            themeItem, 0
                        )
                    ) else regularLayout.setOnClickListener(null)
                    if (themeItem.medium!!.isLocal || themeItem.medium!!.isDownloaded) mediumLayout.setOnClickListener(
                        FontStyleClickListener(
                            binding, adapter, themeHolder,
                            themeItem, 1
                        )
                    ) else mediumLayout.setOnClickListener(null)
                    if (themeItem.bold!!.isLocal || themeItem.bold!!.isDownloaded) boldLayout.setOnClickListener(
                        FontStyleClickListener(
                            binding, adapter, themeHolder,
                            themeItem, 2
                        )
                    ) else boldLayout.setOnClickListener(null)
                    if (themeItem.italic!!.isLocal || themeItem.italic!!.isDownloaded) italicLayout.setOnClickListener(
                        FontStyleClickListener(
                            binding, adapter, themeHolder,
                            themeItem, 3
                        )
                    ) else italicLayout.setOnClickListener(null)
                } else {
                    // Single-font family card: one preview, one name and one shimmer, with the
                    // same three cases as a style in the four-style card.
                    val backgroundViewHolder = holder as BackgroundViewHolder
                    val themeItem2 = items!![position] as FontFamily
                    val context2 = backgroundViewHolder.context
                    val binding2 = backgroundViewHolder.binding
                    val adapter2 = backgroundViewHolder.adapter
                    val nameView2 = binding2.nameView as TextView
                    val shimmer = binding2.shimmer as ShimmerFrameLayout
                    val fontView = binding2.fontView as TextView
                    nameView2.text = themeItem2.name
                    if (themeItem2.font!!.isLocal) {
                        fontView.setTextColor(Color.parseColor("#333333"))
                        shimmer.visibility = View.GONE
                        shimmer.stopShimmer()
                        fontView.typeface = loadAssetTypeface(
                            adapter2, context2,
                            themeItem2.font?.displayName, themeItem2.font?.extension
                        )
                        // Bundled fonts keep the default font padding.
                        fontView.includeFontPadding = true
                    } else if (themeItem2.font!!.isDownloaded) {
                        fontView.setTextColor(Color.parseColor("#333333"))
                        shimmer.visibility = View.GONE
                        shimmer.stopShimmer()
                        // Unlike the four-style card, the directory passed here is source itself,
                        // with no family-name subfolder.
                        fontView.typeface = loadDownloadedTypeface(
                            adapter2, context2, adapter2.source as String?,
                            themeItem2.font?.displayName, themeItem2.font?.extension
                        )
                        // Padding is turned off for one font whose displayName matches exactly
                        // (case-sensitive); every other font keeps it. A null displayName compares
                        // as not equal, so padding stays on.
                        fontView.includeFontPadding =
                            !themeItem2.font?.displayName.equals("Digory_Doodles_PS", false)
                    } else {
                        fontView.setTextColor(Color.parseColor("#E6E6E6"))
                        shimmer.visibility = View.VISIBLE
                        shimmer.startShimmer()
                        fontView.typeface = ResourcesCompat.getFont(context2, R.font.sf_pro_text_regular)
                        fontView.includeFontPadding = true
                    }
                    // The selected font's preview gets a light grey tint and records its position
                    // in selectedPosition.
                    if (adapter2.extra as String? == themeItem2.font?.fontName) {
                        fontView.backgroundTintList = (ColorStateList.valueOf(Color.parseColor("#F2F2F2")))
                        adapter2.selectedPosition = backgroundViewHolder.adapterPosition
                    } else {
                        c_2.w(fontView, "#00F2F2F2")
                    }
                    if (themeItem2.font!!.isLocal || themeItem2.font!!.isDownloaded) (binding2.root as ConstraintLayout).setOnClickListener(
                        pa_2(
                            binding2, adapter2, backgroundViewHolder,
                            themeItem2, 2
                        )
                    )
                }
                return
            }

            // Menu mode. Position 0 is the header and is left as created; every other position
            // binds one HomeItem.
            1 -> {
                if (position != 0) {
                    val greetingCardViewHolder = holder as GreetingCardViewHolder
                    // Rows come from extra, indexed by the same position that getItemCount
                    // counted, header included. The `!!` below requires each non-header entry to
                    // be non-null.
                    val homeItem = extra as List<*>
                    val item = homeItem[position] as HomeItem?
                    val binding3 = greetingCardViewHolder.binding
                    val title = binding3.title as TextView
                    title.text = item!!.label
                    (binding3.icon as ImageView).setImageResource(item.iconRes)
                    (binding3.color as RelativeLayout).backgroundTintList = ColorStateList.valueOf(item.color)
                    (binding3.card as RelativeLayout).setOnLongClickListener(
                        ItemLongClickListener(
                            greetingCardViewHolder,
                            greetingCardViewHolder, 1
                        )
                    )
                }
                return
            }

            // Offset-list mode: each row shows one Int from items as a count of minutes, formatted
            // together with the String in source.
            2 -> {
                val selectableCardViewHolder = holder as SelectableCardViewHolder
                val i = items!![position] as Int
                val spacer = selectableCardViewHolder.spacer
                val checkedIcon = selectableCardViewHolder.checkedIcon
                val titleView = selectableCardViewHolder.titleView
                val nameView3 = selectableCardViewHolder.adapter
                val context3 = nameView3.host as Context

                // Positions 0 through 5 use the "before" string, and 6 onward the "after" string.
                // Example: position 3 with value 10 formats _minutes_before with 10 and source;
                // position 7 with 10 uses _minutes_after.
                if (position <= 5) {
                    titleView.text = context3.getString(R.string._minutes_before, i, nameView3.source as String?)
                } else {
                    titleView.text = context3.getString(R.string._minutes_after, i, nameView3.source as String?)
                }
                // Only the row equal to selectedPosition shows the check. INVISIBLE rather than
                // GONE keeps the icon's space, so titles line up across rows.
                if (position == nameView3.selectedPosition) {
                    checkedIcon.visibility = View.VISIBLE
                } else {
                    checkedIcon.visibility = View.INVISIBLE
                }
                // The spacer appears only under position 11, the twelfth row; every other row
                // hides it.
                if (position == 11) {
                    spacer.visibility = View.VISIBLE
                } else {
                    spacer.visibility = View.GONE
                }
                return
            }

            // Lesson mode: the lesson text and colors come from source[position], and the progress
            // value comes from items[position].
            3 -> {
                val tajweedLessonViewHolder = holder as TajweedLessonViewHolder
                val tajweedTitleData = (source as List<*>)[position] as TajweedTitleData
                val tajweedAdapter = tajweedLessonViewHolder.adapter
                val tajweedTitleBinding = tajweedLessonViewHolder.binding
                val cardLayout = tajweedTitleBinding.cardLayout as ConstraintLayout
                val tvProgress = tajweedTitleBinding.tvProgress as TextView
                val progressRecent = tajweedTitleBinding.progressRecent as ProgressBar
                val tvContinue = tajweedTitleBinding.tvContinue as TextView
                val layoutRecent = tajweedTitleBinding.layoutRecent as ConstraintLayout
                val progress = tajweedTitleBinding.progress as ProgressBar

                // The color fields are parsed from strings; a malformed value makes parseColor or
                // toColorInt throw IllegalArgumentException and stops this bind.
                cardLayout.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(tajweedTitleData.primaryBackgroundColor))
                val tvNumber = tajweedTitleBinding.tvNumber as TextView
                tvNumber.backgroundTintList =
                    ColorStateList.valueOf(tajweedTitleData.secondaryBackgroundColor.toColorInt())
                tvNumber.setTextColor(tajweedTitleData.textColor.toColorInt())
                // setText receives a String here, so the id is shown as text rather than being
                // used as a resource id.
                tvNumber.setText(tajweedTitleData.id.toString())
                (tajweedTitleBinding.tvTitle as TextView).text = tajweedTitleData.title
                (tajweedTitleBinding.tvSubTitle as TextView).text = tajweedTitleData.description

                try {
                    // The icon is read from the activity held in extra at
                    // "tajweed/MainScreen/<image>.png". A missing or unreadable asset is rethrown
                    // as RuntimeException, so it ends the bind with an exception rather than
                    // leaving the icon empty.
                    val inputStream: InputStream = (tajweedAdapter.extra as TajweedLessonsActivity).assets
                        .open("tajweed/MainScreen/${tajweedTitleData.image}.png")
                    val bitmap = BitmapFactory.decodeStream(inputStream)
                    (tajweedTitleBinding.icon as ImageView).setImageBitmap(bitmap)
                    inputStream.close()
                } catch (ex: IOException) {
                    throw RuntimeException(ex)
                }

                // The selected lesson shows the "recent" panel with its percentage and bar and
                // hides the small bar. Every other lesson hides the panel and shows the small bar
                // only when its progress is nonzero.
                if (tajweedAdapter.selectedPosition == position) {
                    layoutRecent.backgroundTintList =
                        ColorStateList.valueOf(tajweedTitleData.secondaryBackgroundColor.toColorInt())
                    (tajweedTitleBinding.tvLessonProgress as TextView).setTextColor(tajweedTitleData.textColor.toColorInt())
                    tvProgress.setTextColor(tajweedTitleData.textColor.toColorInt())
                    tvContinue.setTextColor(tajweedTitleData.textColor.toColorInt())
                    // Index 2 of compoundDrawablesRelative is the end drawable, so the layout must
                    // give tvContinue one. mutate() keeps the color filter from reaching other
                    // views that share the same drawable state.
                    tvContinue.compoundDrawablesRelative[2].mutate().colorFilter =
                        PorterDuffColorFilter(
                            tajweedTitleData.textColor.toColorInt(),
                            PorterDuff.Mode.SRC_IN
                        )
                    // This assumes textColor is in #AARRGGBB form. Example: "#FF1A7F5A" →
                    // substring(3) "1A7F5A" → "#1a1A7F5A", which keeps the same RGB with alpha
                    // 0x1a.
                    tvContinue.backgroundTintList =
                        ColorStateList.valueOf(("#1a" + tajweedTitleData.textColor.substring(3)).toColorInt())
                    // Shown as a percentage, e.g. items[position] = 40 gives "40%". The same
                    // value, cast to Int, drives the bar below.
                    tvProgress.text = "${tajweedAdapter.items!![position]}%"
                    progressRecent.progressTintList =
                        ColorStateList.valueOf(tajweedTitleData.textColor.toColorInt())
                    progressRecent.progressBackgroundTintList =
                        ColorStateList.valueOf(("#1a" + tajweedTitleData.textColor.substring(3)).toColorInt())
                    progressRecent.progress = tajweedAdapter.items!![position] as Int
                    layoutRecent.visibility = View.VISIBLE
                    progress.visibility = View.GONE
                } else {
                    layoutRecent.visibility = View.GONE
                    // A lesson with 0 progress shows no bar at all, rather than an empty one.
                    if (tajweedAdapter.items!![position] as Int != 0) {
                        progress.progressTintList =
                            ColorStateList.valueOf(tajweedTitleData.textColor.toColorInt())
                        progress.progressBackgroundTintList =
                            ColorStateList.valueOf(
                                ("#1a" + tajweedTitleData.textColor.substring(3)).toColorInt()
                            )
                        progress.progress = tajweedAdapter.items!![position] as Int
                        progress.visibility = View.VISIBLE
                    } else {
                        progress.visibility = View.GONE
                    }
                }
                return
            }

            else -> {
                // Book mode: every row is first reset, then shaped by the book's state and by
                // whether it is the selected book.
                val bookViewHolder = holder as BookViewHolder
                val item = items!![position] as BookItem
                val separator = bookViewHolder.separator
                val progressBar = bookViewHolder.progressBar
                val imageView = bookViewHolder.imageView
                val sizeView = bookViewHolder.sizeView
                val contentLayout = bookViewHolder.contentLayout
                val downloadIcon = bookViewHolder.downloadIcon
                val progressLayout = bookViewHolder.progressLayout
                val adapter = bookViewHolder.adapter
                val descView = bookViewHolder.descView
                val doneIcon = bookViewHolder.doneIcon
                val deleteIcon = bookViewHolder.deleteIcon
                val titleView = bookViewHolder.titleView
                val nameView = bookViewHolder.nameView

                titleView.text = item.name
                nameView.text = item.name

                // An author equal to the literal text "(null)", in any letter case, counts as
                // absent, and only the language is shown.
                if (!item.author.equals("(null)", ignoreCase = true)) {
                    descView.text = item.language + " | " + item.author
                } else {
                    descView.text = item.language
                }

                // mutate() gives this row's background its own drawable state before recoloring,
                // so other covers sharing the drawable keep their colors. The background must be a
                // GradientDrawable or the cast throws.
                val toBackground = bookViewHolder.imageView.background.mutate() as GradientDrawable
                toBackground.setColor(Color.parseColor(item.backgroundColor))
                toBackground.invalidateSelf()

                titleView.setTextColor(Color.parseColor(item.textColor))
                // The cover is read from "obbetroData/<coverDrawable>.png" in the assets of the
                // Context held in source. An IOException leaves the image empty instead of failing
                // the bind.
                try {
                    imageView.setImageDrawable(
                        Drawable.createFromStream(
                            (adapter.source as Context).assets.open("obbetroData/" + item.coverDrawable + ".png"),
                            null
                        )
                    )
                } catch (ex: IOException) {
                    imageView.setImageDrawable(null)
                }
                // The book whose key matches the saved obbetro setting, ignoring case, becomes the
                // selected row. An empty setting selects nothing.
                val obbetro = (adapter.host as ObbetroBookFragment).preferences.getSettings().obbetro.obbetro

                // selectedPosition is only ever set here, never reset to -1. Once a row matches,
                // it stays selected until another matching row is bound.
                if (obbetro.isNotEmpty() && obbetro.equals(item.key, ignoreCase = true)) {
                    adapter.selectedPosition = position
                }
                // Reset block: every indicator is hidden and the light, unselected look is
                // restored before the state switch, so a recycled row never shows the previous
                // book's icons or colors.
                downloadIcon.visibility = View.GONE
                progressLayout.visibility = View.GONE
                doneIcon.visibility = View.GONE
                contentLayout.setBackgroundResource(R.drawable.white_ripple_16_corners)
                contentLayout.backgroundTintList = null
                nameView.setTextColor("#1a1a1a".toColorInt())
                descView.setTextColor("#1a1a1a".toColorInt())
                doneIcon.visibility = View.GONE
                deleteIcon.visibility = View.GONE
                progressBar.progress = 0f
                sizeView.visibility = View.VISIBLE
                sizeView.text = "${item.sizeLabel}${item.sizeText}"
                // State 0 shows only the download icon; state 1 shows the progress layout filled
                // from item.progress. Any other state hides both and shows the row as either
                // selected or deletable.
                when (item.state) {
                    0 -> {
                        downloadIcon.visibility = View.VISIBLE
                        progressLayout.visibility = View.GONE
                        doneIcon.visibility = View.GONE
                        deleteIcon.visibility = View.GONE
                    }

                    1 -> {
                        downloadIcon.visibility = View.GONE
                        progressLayout.visibility = View.VISIBLE
                        doneIcon.visibility = View.GONE
                        progressBar.progress = item.progress.toFloat()
                        deleteIcon.visibility = View.GONE
                    }

                    else -> {
                        downloadIcon.visibility = View.GONE
                        progressLayout.visibility = View.GONE
                        doneIcon.visibility = View.GONE
                        deleteIcon.visibility = View.GONE
                        // The selected row gets a dark background, white text and the done icon,
                        // and hides its size and delete icon.
                        if (position == adapter.selectedPosition) {
                            contentLayout.setBackgroundResource(R.drawable.bg_16_corners)
                            contentLayout.backgroundTintList = (ColorStateList.valueOf("#1a1a1a".toColorInt()))
                            nameView.setTextColor("#FFFFFF".toColorInt())
                            descView.setTextColor("#FFFFFF".toColorInt())
                            doneIcon.visibility = View.VISIBLE
                            deleteIcon.visibility = View.GONE
                            sizeView.visibility = View.GONE
                        } else {
                            contentLayout.setBackgroundResource(R.drawable.white_ripple_16_corners)
                            nameView.setTextColor("#1a1a1a".toColorInt())
                            descView.setTextColor("#1a1a1a".toColorInt())
                            doneIcon.visibility = View.GONE
                            // The book with id 74 never shows the delete icon; every other
                            // non-selected book in this state does.
                            if (item.id == 74) {
                                deleteIcon.visibility = View.GONE
                            } else {
                                deleteIcon.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                // Both listeners are attached on every bind, whatever the icon visibility. The
                // trailing constant tells the actions apart: 0 for the delete icon, 1 for the
                // progress layout.
                deleteIcon.setOnClickListener(
                    BookActionListener(
                        bookViewHolder,
                        item,
                        position,
                        0
                    )
                )
                progressLayout.setOnClickListener(
                    BookActionListener(
                        bookViewHolder,
                        item,
                        position,
                        1
                    )
                )
                // The divider is hidden only under the last book; with one book the only row has
                // none.
                if (position == adapter.items!!.size - 1) {
                    separator.visibility = View.GONE
                } else {
                    separator.visibility = View.VISIBLE
                }
                return
            }
        }
    }

    /**
     * Typeface loaders shared by the family and single-font cards; the adapter argument is
     * accepted but not read.
     */
    companion object {
        @JvmStatic
        fun loadAssetTypeface(
            adapter: GreetingCardFontAdapter,
            context: Context,
            fileName: String?,
            extension: String?
        ): Typeface {
            // Loads "greetingCards/Fonts/<fileName>.<extension>" from the app's assets; a null
            // part is concatenated as the text "null" into the path.
            return Typeface.createFromAsset(
                context.assets,
                "greetingCards/Fonts/" + fileName + "." + extension
            )
        }

        @JvmStatic
        fun loadDownloadedTypeface(
            adapter: GreetingCardFontAdapter,
            context: Context,
            dirPath: String?,
            fileName: String?,
            extension: String?,
        ): Typeface {
            // getExternalFilesDir returns null when shared storage is not available, and the `!!`
            // then throws a NullPointerException.
            val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val fontPath =
                externalFilesDir!!.path + "/GreetingCardData/Fonts/" + dirPath + "/" + fileName + "." + extension
            // The file is read directly from the built path; no existence check is done before
            // Typeface.createFromFile is called.
            return Typeface.createFromFile(File(fontPath))
        }
    }
}
