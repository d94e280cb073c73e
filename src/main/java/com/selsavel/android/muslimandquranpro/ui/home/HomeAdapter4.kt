/*
 * Drives several unrelated RecyclerView lists from one adapter class: feed cards, two tajweed
 * intro lists, editable tasbeeh rows, prayer notification switches, juz rows, Quran notes, verse
 * highlights and reciters. Each constructor fixes a kind and stores its arguments in four untyped
 * fields. Every override branches on that kind and casts the fields back to the types that kind
 * expects, so a field's meaning changes from kind to kind. onCreateViewHolder looks up each row's
 * required child views and throws if one is missing, and onBindViewHolder fills those views from
 * the item at the position and attaches listeners. filter rebuilds a shown list from a full list
 * in place and redraws every row.
 */
package com.selsavel.android.muslimandquranpro.ui.home

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.c_2
import com.google.android.material.card.MaterialCardView
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.db.quran.NoteWithCount
import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings
import com.selsavel.android.muslimandquranpro.data.model.quran.Highlight
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran
import com.selsavel.android.muslimandquranpro.data.model.reciter.Speaker
import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh
import com.selsavel.android.muslimandquranpro.ui.onboarding.NotificationsActivity
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.JuzFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.JuzzListModel
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterListFragment
import com.selsavel.android.muslimandquranpro.ui.tajweed.IntroCategoryItem
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedCardAdapter
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedColorAdapter
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedImageAdapter
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedIntroSheetCallback
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.EditTasbeehActivity
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.TasbeehListViewHolder

import app.articles.ClickDispatcher
import core.HomeUtils
import app.bridge.ViewFinder
import app.media.FontDownloader
import app.dispatch.ReciterViewHolder2
import app.quran.ui.ItemTouchListener
import app.ui.NotificationSwitchListener
import app.ui.PrayerSwitchViewHolder
import app.ui.binding.LessonItemBinding
import app.ui.binding.PrayerRowBinding
import app.ui.binding.ShapeSpecBuilder
import quran.navigation.HomeColorHolder
import quran.navigation.NoteClickListener
import quran.navigation.QuranThemeViewHolder
import quran.navigation.ThemedTextViewHolder
import androidx.work.impl.SharedViewBinding
import app.binding.ActivityCategoryBinding
import summary.CategorySummaryBinding
import cache.CacheRequest
import app.time.DateTimeUtils
import recycler.RecyclerViewUtils
import androidx.core.content.ContextCompat
import recycler.RecyclerViewUtils as InputUtils
import app.action.DatabaseAction

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale

class HomeAdapter4 : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * For the juz kind and the first constructor this holds the ThemeQuran. For the tajweed kinds
     * it holds the Context, for the tasbeeh kind the activity (read back as a Context when
     * binding), and for the prayer kind the callback activity. The reciter kind and the non-juz
     * branch of filter treat it as the shown list of Speaker.
     */
    @JvmField
    var primaryData: Any? = null
    /**
     * The row list for the feed, tajweed, tasbeeh, note and highlight kinds, as getItemCount and
     * onBindViewHolder read it. The prayer kind stores its activity here instead, the juz kind its
     * JuzFragment, and the speaker branch of filter reads it as the full, unfiltered list.
     */
    @JvmField
    var items: Any? = null
    /**
     * Holds the BitmapFactory.Options for both tajweed kinds and the Fragment for the first
     * constructor. For the prayer kind it holds the prayer name array, for the reciter kind the
     * Context, and for the juz kind the filtered list that getItemCount and onBind read.
     */
    @JvmField
    var secondaryData: Any? = null
    /**
     * Holds the listener or DatabaseAction that tajweed holders receive, the alarm list for prayer
     * rows and the FeedCardsActivity for feed rows. It also holds the ReciterListFragment for
     * reciters and the full juz list that filter copies from. The note and highlight kinds read it
     * as a Context.
     */
    @JvmField
    var host: Any? = null
    /** The tasbeeh list's screen, as the drag callback reads it. */
    @JvmField
    var context: Any? = null
    /**
     * Fixed at construction and read by every override. Each constructor stores its arguments in
     * the same four untyped fields, so what primaryData, items, secondaryData and host hold
     * depends on this value.
     */
    val kind: Int

    /**
     * Two separate code spaces live here. The TYPE_ values select the adapter kind stored in kind.
     * The ITEM_VIEW_TYPE_ values are view types that getItemViewType returns only for the feed
     * kind, so TYPE_FEED and ITEM_VIEW_TYPE_HEADER both being 0 never clash.
     */
    companion object {
        private const val TYPE_FEED = 0
        private const val TYPE_TAJWEED_CARD = 1
        private const val TYPE_INTRO_CARD = 2
        private const val TYPE_TASBEEH_ITEM = 3
        private const val TYPE_PRAYER_NOTIF = 4
        private const val TYPE_JUZ_ITEM = 5
        private const val TYPE_QURAN_NOTE = 6
        private const val TYPE_VERSE_HIGHLIGHT = 7
        private const val TYPE_RECITER_ITEM = 8
        /**
         * Returned for a feed item whose day is null. onCreateViewHolder then builds a
         * CategorySummaryBinding header row, and onBind gives it the included or excluded title.
         */
        private const val ITEM_VIEW_TYPE_HEADER = 0
        /**
         * Returned for every feed item with a non-null day, which gets the feed card layout. No
         * feed row uses view type 1.
         */
        private const val ITEM_VIEW_TYPE_ITEM = 2
    }

    /**
     * The only constructor whose kind comes from the caller. It stores the theme in primaryData,
     * the fragment in secondaryData and the activity in host. items stays null, so kinds that
     * count items with a null-safe cast report 0 rows until items is assigned. The note and
     * highlight kinds read host as a Context, which the activity here satisfies.
     */
    constructor(
        context: FragmentActivity,
        parentFragment: Fragment,
        themeQuran: ThemeQuran,
        type: Int
    ) : super() {
        kind = type
        secondaryData = parentFragment
        host = context
        primaryData = themeQuran
    }

    /** Tajweed intro image adapter (type 2). */
    constructor(
        context: Context,
        dataList: ArrayList<IntroCategoryItem>,
        bitmapOptions: BitmapFactory.Options,
        listener: TajweedIntroSheetCallback
    ) : super() {
        // host keeps the TajweedIntroSheetCallback that onCreateViewHolder hands to every
        // TajweedCardAdapter it builds. secondaryData keeps the bitmap options passed to the same
        // holders.
        kind = TYPE_INTRO_CARD
        primaryData = context
        items = dataList
        secondaryData = bitmapOptions
        host = listener
    }

    /** Tajweed intro cards adapter (type 1). */
    constructor(
        context: Context,
        dataList: ArrayList<IntroCategoryItem>,
        bitmapOptions: BitmapFactory.Options,
        databaseAction: DatabaseAction
    ) : super() {
        // Both holder types built for this kind, the header and the image row, receive the
        // DatabaseAction from host. Their type is chosen per item through getItemViewType.
        kind = TYPE_TAJWEED_CARD
        primaryData = context
        items = dataList
        secondaryData = bitmapOptions
        host = databaseAction
    }

    /**
     * The tasbeeh activity arrives twice. The first argument is stored as both primaryData and
     * context, and the second as secondaryData. onBind reads the holder's adapter primaryData as
     * the Context for string lookups.
     */
    constructor(
        editTasbeehActivity: EditTasbeehActivity,
        data: List<Tasbeeh>,
        secondaryContext: EditTasbeehActivity
    ) : super() {
        kind = TYPE_TASBEEH_ITEM
        primaryData = editTasbeehActivity
        context = editTasbeehActivity
        items = data
        // host starts as a fresh empty list owned by this adapter instance.
        host = ArrayList<Any>()
        secondaryData = secondaryContext
    }

    /**
     * The alarm list goes into host and sets the row count, while the names array read here is
     * indexed by the same position in onBind. The array therefore needs at least as many entries
     * as there are alarms, or binding the extra rows throws an index exception.
     */
    constructor(
        notificationsActivity: NotificationsActivity,
        alarmNotifications: ArrayList<AlarmSettings>,
        callbackActivity: NotificationsActivity
    ) : super() {
        kind = TYPE_PRAYER_NOTIF
        items = notificationsActivity
        host = alarmNotifications
        primaryData = callbackActivity
        // The names are read once from resources at construction, so they follow the configuration
        // that was current then.
        secondaryData = notificationsActivity.resources.getStringArray(R.array._7_prayer_names)
    }

    /**
     * Only the fragment and the theme are stored. secondaryData, the shown list, and host, the
     * full list that filter copies from, stay null here, so getItemCount reports 0 until
     * secondaryData holds a list.
     */
    constructor(
        juzFragment: JuzFragment,
        themeQuran: ThemeQuran
    ) : super() {
        kind = TYPE_JUZ_ITEM
        items = juzFragment
        primaryData = themeQuran
    }

    /** Feed cards adapter (type 0). */
    constructor(
        context: FeedCardsActivity
    ) : super() {
        // Only the activity is stored, in host. The header holder later reads it back as
        // FeedCardsActivity to load its titles, and getItemCount gives 0 until items holds the
        // HomeItem list.
        kind = TYPE_FEED
        host = context
    }

    /** Reciter list adapter (type 8). */
    constructor(
        fragment: ReciterListFragment,
        context: FragmentActivity
    ) : super() {
        // The fragment goes into host, where onBind reads selectedIndex and strings and filter
        // reads the not-found layout. primaryData, the shown speaker list, stays null here, so the
        // count is 0 until it is assigned.
        kind = TYPE_RECITER_ITEM
        host = fragment
        secondaryData = context
    }

    /**
     * Matches the query against names case-insensitively, lowercasing both sides under the default
     * locale. It clears the shown list and refills it in place from the full list, then redraws
     * all rows. Example: with juz names "Juz 1" and "Juz 2", the query "2" keeps only the second
     * entry, and an empty query restores both.
     */
    fun filter(text: String) {
        if (kind == TYPE_JUZ_ITEM) {
            (secondaryData as ArrayList<JuzzListModel>).clear()
            // An empty query copies the whole full list back in its stored order, with no matching
            // at all.
            if (text.isEmpty()) {
                (secondaryData as ArrayList<JuzzListModel>).addAll(host as ArrayList<JuzzListModel>)
            } else {
                // An item is added once even when both its English and Arabic names match, because
                // the two tests are joined by one or inside a single if.
                val query = text.lowercase(Locale.getDefault())
                (host as ArrayList<JuzzListModel>).forEach { item ->
                    if (item.juzzNameEng.lowercase(Locale.getDefault()).contains(query) ||
                        item.juzzNameArabic.lowercase(Locale.getDefault()).contains(query)
                    ) {
                        (secondaryData as ArrayList<JuzzListModel>).add(
                            item
                        )
                    }
                }
            }
            // The redraw happens before the empty check, so the list is cleared on screen even
            // when nothing matched.
            notifyDataSetChanged()
            // Only a zero-size result touches the fragment's empty layout; a non-empty result
            // leaves that layout as it is.
            if ((secondaryData as ArrayList<JuzzListModel>).size == 0) {
                // For the juz kind items holds the JuzFragment. A null fragment skips showing the
                // empty layout, but its binding is force-unwrapped once the fragment is present.
                val juzFragment = items as JuzFragment?
                if (juzFragment != null) {
                    (juzFragment.binding!!.juzzEmptyLay as RelativeLayout).setVisibility(View.VISIBLE)
                }
            }
            // The early return keeps the speaker branch below from running on juz lists.
            return
        }

        // Every other kind filters speakers: primaryData is the shown list and items the full
        // list. When primaryData is null the let block is skipped, and nothing is cleared or
        // redrawn.
        primaryData?.let { dataList ->
            (dataList as ArrayList<Speaker>).clear()
            if (text.isEmpty()) {
                // Restores every speaker from items, keeping their stored order.
                dataList.addAll(items as ArrayList<Speaker>)
            } else {
                // A speaker is kept when its name or its language contains the lowercased query,
                // so a query can match the language alone.
                val query = text.lowercase(Locale.getDefault())
                (items as ArrayList<Speaker>).forEach { item ->
                    if (item.name.lowercase(Locale.getDefault()).contains(query) ||
                        item.language.lowercase(Locale.getDefault()).contains(query)
                    ) {
                        dataList.add(item)
                    }
                }
            }
            // After redrawing, an empty result shows the not-found layout on the
            // ReciterListFragment held in host.
            notifyDataSetChanged()
            if (dataList.size == 0) {
                ((host as ReciterListFragment).binding.reciterNotFound as RelativeLayout)
                    .setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Picks the list each kind keeps its rows in. The null-safe casts give 0 while that list is
     * unset. The two tajweed kinds and the prayer kind cast without a null check and so expect the
     * list set by their constructors.
     */
    override fun getItemCount(): Int {
        return when (kind) {
            TYPE_FEED -> {
                (items as List<*>?)?.size ?: 0
            }
            TYPE_TAJWEED_CARD -> {
                (items as ArrayList<*>).size
            }

            TYPE_INTRO_CARD -> {
                (items as ArrayList<*>).size
            }

            TYPE_TASBEEH_ITEM -> {
                (items as List<*>?)?.size ?: 0
            }

            // The prayer kind counts the alarms in host, not the names array in secondaryData.
            TYPE_PRAYER_NOTIF -> {
                (host as ArrayList<*>).size
            }

            // Counts the filtered list, so each filter call changes the row count.
            TYPE_JUZ_ITEM -> {
                (secondaryData as ArrayList<JuzzListModel>?)?.size ?: 0
            }

            TYPE_QURAN_NOTE -> {
                (items as List<NoteWithCount>?)?.size ?: 0
            }

            TYPE_VERSE_HIGHLIGHT -> {
                (items as List<Highlight>?)?.size ?: 0
            }

            // Counts the shown speaker list that filter rebuilds, not the full list in items.
            TYPE_RECITER_ITEM -> {
                (primaryData as ArrayList<Speaker>?)?.size ?: 0
            }

            else -> {
                (primaryData as Array<String>).size
            }
        }
    }

    /**
     * Only the tajweed lists use the position as the id. Every other kind uses the default from
     * super.
     */
    override fun getItemId(position: Int): Long {
        // Only the two tajweed kinds return the position as the id; any other kind returns the id
        // from super.
        return when (kind) {
            TYPE_TAJWEED_CARD -> position.toLong()
            TYPE_INTRO_CARD -> position.toLong()
            else -> super.getItemId(position)
        }
    }

    /**
     * Only the feed kind and the tajweed card kind choose their own view types. Every other kind
     * returns super's value, which onCreateViewHolder never looks at because it branches on kind
     * alone.
     */
    override fun getItemViewType(position: Int): Int {
        return when (kind) {
            TYPE_FEED -> {
                // A feed item with no day is a section header. Example: items [header, card, card,
                // header, card] give the view types 0, 2, 2, 0, 2.
                if ((items as List<HomeItem>)[position].day == null)
                    ITEM_VIEW_TYPE_HEADER
                else
                    ITEM_VIEW_TYPE_ITEM
            }

            // The item's own id becomes the view type. onCreateViewHolder builds the header-style
            // row only for id 0 and the image row for any other id. onBind tests the same id, so
            // the holder's class always matches the cast it makes there.
            TYPE_TAJWEED_CARD -> {
                (items as ArrayList<IntroCategoryItem>)[position].id
            }

            else -> {
                super.getItemViewType(position)
            }
        }
    }

    /**
     * Each branch gets a row view for its layout from c_2.g and then looks up its required
     * children one at a time. viewId always holds the id last looked up, so when a lookup returns
     * null the thrown NullPointerException names the first missing child. A kind with no branch
     * here throws an AssertionError that carries the kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            TYPE_FEED -> {
                if (viewType == ITEM_VIEW_TYPE_HEADER) {
                    // Header rows for the feed use the generated CategorySummaryBinding and are
                    // wrapped in a FooterViewHolder that keeps a reference to this adapter.
                    val binding = CategorySummaryBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                    return FooterViewHolder(this, binding)
                } else {
                    // The card row requires thirteen children in this fixed order, from add
                    // through view_top. Each lookup runs only after the one before it succeeded.
                    val view = c_2.g(parent, R.layout.item_feed_card, parent, false)
                    var viewId = R.id.add
                    val cardAdd = ViewFinder.findChildView(viewId, view) as RelativeLayout?
                    if (cardAdd != null) {
                        viewId = R.id.card
                        val cardCard = ViewFinder.findChildView(viewId, view) as RelativeLayout?
                        if (cardCard != null) {
                            viewId = R.id.color
                            val cardColor = ViewFinder.findChildView(viewId, view) as RelativeLayout?
                            if (cardColor != null) {
                                viewId = R.id.controllers
                                val controllers = ViewFinder.findChildView(viewId, view) as LinearLayout?
                                if (controllers != null) {
                                    viewId = R.id.detail
                                    val detail = ViewFinder.findChildView(viewId, view) as RelativeLayout?
                                    if (detail != null) {
                                        viewId = R.id.drag
                                        val drag = ViewFinder.findChildView(viewId, view) as LinearLayout?
                                        if (drag != null) {
                                            viewId = R.id.icon
                                            val icon = ViewFinder.findChildView(viewId, view) as ImageView?
                                            if (icon != null) {
                                                viewId = R.id.iconAppLauncher
                                                val iconLauncher =
                                                    ViewFinder.findChildView(viewId, view) as MaterialCardView?
                                                if (iconLauncher != null) {
                                                    viewId = R.id.layoutIcon
                                                    val layoutIcon =
                                                        ViewFinder.findChildView(viewId, view) as RelativeLayout?
                                                    if (layoutIcon != null) {
                                                        viewId = R.id.remove
                                                        val remove =
                                                            ViewFinder.findChildView(viewId, view) as LinearLayout?
                                                        if (remove != null) {
                                                            viewId = R.id.tv_subtitle
                                                            val tvSubTitle =
                                                                ViewFinder.findChildView(viewId, view) as TextView?
                                                            if (tvSubTitle != null) {
                                                                viewId = R.id.tv_title
                                                                val tvTitle =
                                                                    ViewFinder.findChildView(viewId, view) as TextView?
                                                                if (tvTitle != null) {
                                                                    viewId = R.id.view_bottom
                                                                    val viewBottom =
                                                                        ViewFinder.findChildView(viewId, view)
                                                                    if (viewBottom != null) {
                                                                        viewId = R.id.view_top
                                                                        val viewTop =
                                                                            ViewFinder.findChildView(viewId, view)
                                                                        if (viewTop != null) {
                                                                            // The root is cast to RelativeLayout only after
                                                                            // every lookup passed, so a layout with a different
                                                                            // root type fails here with a ClassCastException.
                                                                            val rootLayout = view as RelativeLayout
                                                                            // Children are stored under corner, size and edge
                                                                            // names that onBind reads back under the same names.
                                                                            // For example, topLeftCorner is the add view,
                                                                            // topLeftSize the drag handle, bottomLeftSize the
                                                                            // icon and leftEdge the title. Renaming a slot on
                                                                            // one side needs the same change on the other.
                                                                            val shapeSpec = ShapeSpecBuilder(0)
                                                                            shapeSpec.topRightCorner = rootLayout
                                                                            shapeSpec.topLeftCorner = cardAdd
                                                                            shapeSpec.bottomLeftCorner = cardCard
                                                                            shapeSpec.bottomRightCorner = cardColor
                                                                            shapeSpec.topLeftSize = drag
                                                                            shapeSpec.bottomLeftSize = icon
                                                                            shapeSpec.bottomRightSize = iconLauncher
                                                                            shapeSpec.topRightSize = remove
                                                                            shapeSpec.bottomEdge = tvSubTitle
                                                                            shapeSpec.leftEdge = tvTitle
                                                                            shapeSpec.topEdge = viewBottom
                                                                            shapeSpec.rightEdge = viewTop
                                                                            shapeSpec.root = rootLayout
                                                                            // remove and add are each stored a second time, as
                                                                            // contentLayout and actionLayout, and the root is
                                                                            // stored as both topRightCorner and root.
                                                                            shapeSpec.contentLayout = remove
                                                                            shapeSpec.actionLayout = cardAdd
                                                                            return ChapterViewHolder(this, shapeSpec)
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
                    // Reached only when one of the nested lookups returned null. getResourceName
                    // turns the saved viewId into its resource name for the message.
                    throw NullPointerException("Missing required view with ID: ${
                        view.resources.getResourceName(
                            viewId
                        )
                    }")
                }
            }

            TYPE_TAJWEED_CARD -> {
                // View type 0 comes only from an item whose id is 0 and gets the header layout.
                // Any other id falls to the image layout below.
                if (viewType == 0) {
                    val itemView =
                        c_2.g(parent, R.layout.item_tajweed_intro_header1, parent, false)
                    var viewId = R.id.arrow
                    val arrow = ViewFinder.findChildView(viewId, itemView) as LinearLayout?
                    if (arrow != null) {
                        viewId = R.id.ivArrow
                        val ivArrow = ViewFinder.findChildView(viewId, itemView) as ImageView?
                        if (ivArrow != null) {
                            viewId = R.id.tvTitle
                            val tvTitle = ViewFinder.findChildView(viewId, itemView) as TextView?
                            if (tvTitle != null) {
                                // Header rows become TajweedColorAdapter holders, which receive
                                // the row binding and the DatabaseAction from host.
                                return TajweedColorAdapter(
                                    LessonItemBinding(
                                        itemView as ConstraintLayout,
                                        arrow,
                                        ivArrow,
                                        tvTitle
                                    ), host as DatabaseAction
                                )
                            }
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: ${
                            itemView.resources.getResourceName(
                                viewId
                            )
                        }"
                    )
                } else {
                    // Image rows take the bitmap options from secondaryData and pass them to the
                    // TajweedImageAdapter together with the row binding and the DatabaseAction.
                    val bitmapOptions = secondaryData as BitmapFactory.Options
                    val item =
                        c_2.g(parent, R.layout.item_tajweed_intro1, parent, false)
                    var viewId = R.id.arrow
                    val arrowLayout = ViewFinder.findChildView(viewId, item) as LinearLayout?
                    if (arrowLayout != null) {
                        viewId = R.id.contentImage
                        val contentImage = ViewFinder.findChildView(viewId, item) as ImageView?
                        if (contentImage != null) {
                            viewId = R.id.descImage
                            val descImage = ViewFinder.findChildView(viewId, item) as ImageView?
                            if (descImage != null) {
                                viewId = R.id.ivArrow
                                val ivArrow = ViewFinder.findChildView(viewId, item) as ImageView?
                                if (ivArrow != null) {
                                    viewId = R.id.tvDesc
                                    val tvDesc = ViewFinder.findChildView(viewId, item) as TextView?
                                    if (tvDesc != null) {
                                        viewId = R.id.tvTitle
                                        val tvTitle = ViewFinder.findChildView(viewId, item) as TextView?
                                        if (tvTitle != null) {
                                            return TajweedImageAdapter(
                                                bitmapOptions,
                                                ActivityCategoryBinding(
                                                    item as ConstraintLayout,
                                                    arrowLayout,
                                                    contentImage,
                                                    descImage,
                                                    ivArrow,
                                                    tvDesc,
                                                    tvTitle
                                                ), host as DatabaseAction
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: ${
                        item.resources.getResourceName(
                            viewId
                        )
                    }")
                }
            }

            // Intro cards need only the image and the title. The options from secondaryData and
            // the sheet callback from host go to each TajweedCardAdapter.
            TYPE_INTRO_CARD -> {
                val binding = secondaryData as BitmapFactory.Options
                val itemView =
                    c_2.g(parent, R.layout.item_tajweed_intro2, parent, false)
                var viewId = R.id.contentImage
                val contentImage = ViewFinder.findChildView(viewId, itemView) as ImageView?
                if (contentImage != null) {
                    viewId = R.id.tvTitle
                    val tvTitle = ViewFinder.findChildView(viewId, itemView) as TextView?
                    if (tvTitle != null) {
                        // FontDownloader only carries the root, image and title here. onBind reads
                        // the title and image back through the label and image extensions at the
                        // end of the file.
                        return TajweedCardAdapter(
                            binding,
                            FontDownloader(
                                itemView as ConstraintLayout,
                                contentImage,
                                tvTitle,
                                8
                            ),
                            host as TajweedIntroSheetCallback
                        )
                    }
                }
                throw NullPointerException("Missing required view with ID: ${
                    itemView.resources.getResourceName(
                        viewId
                    )
                }")
            }

            // The tasbeeh row root must be a CardView, and it is passed twice to CacheRequest
            // ahead of the drag icon, the image and the three texts.
            TYPE_TASBEEH_ITEM -> {
                val itemView =
                    c_2.g(parent, R.layout.item_edit_tasbeeh, parent, false)
                val rootView = itemView as CardView
                var viewId = R.id.iv_drag
                val ivDrag = ViewFinder.findChildView(viewId, itemView) as ImageView?
                if (ivDrag != null) {
                    viewId = R.id.iv_image
                    val ivImage = ViewFinder.findChildView(viewId, itemView) as ImageView?
                    if (ivImage != null) {
                        viewId = R.id.tv_last_recited
                        val tvLastRecited = ViewFinder.findChildView(viewId, itemView) as TextView?
                        if (tvLastRecited != null) {
                            viewId = R.id.tv_name
                            val tvName = ViewFinder.findChildView(viewId, itemView) as TextView?
                            if (tvName != null) {
                                viewId = R.id.tv_type
                                val tvType = ViewFinder.findChildView(viewId, itemView) as TextView?
                                if (tvType != null) {
                                    // The holder keeps this adapter, and onBind reaches the
                                    // Context through it.
                                    return TasbeehListViewHolder(
                                        this,
                                        CacheRequest(
                                            rootView,
                                            rootView,
                                            ivDrag,
                                            ivImage,
                                            tvLastRecited,
                                            tvName,
                                            tvType
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ${
                    itemView.resources.getResourceName(
                        viewId
                    )
                }")
            }

            // The prayer row has no lookups. PrayerSwitchViewHolder receives the whole view and
            // exposes switcher and prayerText, which onBind uses.
            TYPE_PRAYER_NOTIF -> {
                return PrayerSwitchViewHolder(
                    this, c_2.g(
                        parent, R.layout.item_prayer_notification, parent, false
                    )
                )
            }

            TYPE_JUZ_ITEM -> {
                // Juz rows use the generated bindings.CacheRequest. onBind reads its views through
                // the headingText, subText, detailText and container extensions at the end of the
                // file.
                val binding = bindings.CacheRequest.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                return HomeColorHolder(this, binding)
            }

            // Note rows check every child, arrow included, before building PrayerRowBinding.
            // onBind reads that binding back under names such as titleText, dayText and
            // bottomLayout.
            TYPE_QURAN_NOTE -> {
                val itemView =
                    c_2.g(parent, R.layout.item_quran_all_note, parent, false)
                var viewId = R.id.arrow
                val arrow = ViewFinder.findChildView(viewId, itemView) as ImageView?
                if (arrow != null) {
                    viewId = R.id.content
                    val content = ViewFinder.findChildView(viewId, itemView) as RelativeLayout?
                    if (content != null) {
                        viewId = R.id.cross_img
                        val crossImg = ViewFinder.findChildView(viewId, itemView) as ImageView?
                        if (crossImg != null) {
                            viewId = R.id.edit_img
                            val editImg = ViewFinder.findChildView(viewId, itemView) as ImageView?
                            if (editImg != null) {
                                viewId = R.id.info
                                val info = ViewFinder.findChildView(viewId, itemView) as LinearLayout?
                                if (info != null) {
                                    viewId = R.id.layout_info
                                    val layoutInfo = ViewFinder.findChildView(viewId, itemView) as LinearLayout?
                                    if (layoutInfo != null) {
                                        viewId = R.id.more
                                        val more = ViewFinder.findChildView(viewId, itemView) as RelativeLayout?
                                        if (more != null) {
                                            viewId = R.id.tv_arabic_name
                                            val tvArabicName =
                                                ViewFinder.findChildView(viewId, itemView) as TextView?
                                            if (tvArabicName != null) {
                                                viewId = R.id.tv_date
                                                val tvDate = ViewFinder.findChildView(viewId, itemView) as TextView?
                                                if (tvDate != null) {
                                                    viewId = R.id.tv_eng_name
                                                    val tvEngName =
                                                        ViewFinder.findChildView(viewId, itemView) as TextView?
                                                    if (tvEngName != null) {
                                                        viewId = R.id.tv_more
                                                        val tvMore =
                                                            ViewFinder.findChildView(viewId, itemView) as TextView?
                                                        if (tvMore != null) {
                                                            viewId = R.id.tv_note
                                                            val tvNote =
                                                                ViewFinder.findChildView(viewId, itemView) as TextView?
                                                            if (tvNote != null) {
                                                                viewId = R.id.tv_title
                                                                val tvTitle =
                                                                    ViewFinder.findChildView(viewId, itemView) as TextView?
                                                                if (tvTitle != null) {
                                                                    viewId = R.id.tv_type
                                                                    val tvType =
                                                                        ViewFinder.findChildView(viewId, itemView) as TextView?
                                                                    if (tvType != null) {
                                                                        viewId = R.id.tv_verse
                                                                        val tvVerse =
                                                                            ViewFinder.findChildView(viewId, itemView) as TextView?
                                                                        if (tvVerse != null) {
                                                                            viewId = R.id.view
                                                                            val view =
                                                                                ViewFinder.findChildView(viewId, itemView)
                                                                            // The two plain views are looked up without a cast
                                                                            // because they are only passed on as View.
                                                                            if (view != null) {
                                                                                viewId = R.id.view1
                                                                                val view1 =
                                                                                    ViewFinder.findChildView(viewId, itemView)
                                                                                if (view1 != null) {
                                                                                    return QuranThemeViewHolder(
                                                                                        this,
                                                                                        PrayerRowBinding(
                                                                                            itemView as RelativeLayout,
                                                                                            content,
                                                                                            crossImg,
                                                                                            editImg,
                                                                                            info,
                                                                                            more,
                                                                                            tvArabicName,
                                                                                            tvDate,
                                                                                            tvEngName,
                                                                                            tvMore,
                                                                                            tvNote,
                                                                                            tvTitle,
                                                                                            tvType,
                                                                                            tvVerse,
                                                                                            view,
                                                                                            view1
                                                                                        )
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
                throw NullPointerException("Missing required view with ID: ${
                    itemView.resources.getResourceName(
                        viewId
                    )
                }")
            }

            TYPE_VERSE_HIGHLIGHT -> {
                val itemView =
                    c_2.g(parent, R.layout.item_verse_highlight, parent, false)
                // Verse highlight rows take the colour swatch and the separator as plain views.
                // The content layout must be a ConstraintLayout and the four texts TextViews.
                var viewId = R.id.color
                val color = ViewFinder.findChildView(viewId, itemView)
                if (color != null) {
                    viewId = R.id.content
                    val content = ViewFinder.findChildView(viewId, itemView) as ConstraintLayout?
                    if (content != null) {
                        viewId = R.id.separator
                        val separator = ViewFinder.findChildView(viewId, itemView)
                        if (separator != null) {
                            viewId = R.id.tv_arabic_name
                            val tvArabicName = ViewFinder.findChildView(viewId, itemView) as TextView?
                            if (tvArabicName != null) {
                                viewId = R.id.tv_eng_name
                                val tvEngName = ViewFinder.findChildView(viewId, itemView) as TextView?
                                if (tvEngName != null) {
                                    viewId = R.id.tv_type
                                    val tvType =
                                        ViewFinder.findChildView(viewId, itemView) as TextView?
                                    if (tvType != null) {
                                        viewId = R.id.tv_verse
                                        val tvVerse = ViewFinder.findChildView(viewId, itemView) as TextView?
                                        if (tvVerse != null) {
                                            return ThemedTextViewHolder(this,
                                                SharedViewBinding(itemView as RelativeLayout,
                                                    color,
                                                    content,
                                                    separator,
                                                    tvArabicName,
                                                    tvEngName,
                                                    tvType,
                                                    tvVerse
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Names the first id that was missing, following the same pattern as the other
                // branches.
                throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(viewId)}")
            }

            TYPE_RECITER_ITEM -> {
                // Reciter rows require eight children, each of which must have the exact view
                // class in its cast.
                val itemView =
                    c_2.g(parent, R.layout.item_reciter, parent, false)
                var viewId = R.id.content
                val content = ViewFinder.findChildView(viewId, itemView) as RelativeLayout?
                if (content != null) {
                    viewId = R.id.icon
                    val icon = ViewFinder.findChildView(viewId, itemView) as ImageView?
                    if (icon != null) {
                        viewId = R.id.image
                        val image = ViewFinder.findChildView(viewId, itemView) as RelativeLayout?
                        if (image != null) {
                            viewId = R.id.reciter_img
                            val reciterImg = ViewFinder.findChildView(viewId, itemView) as ImageView?
                            if (reciterImg != null) {
                                viewId = R.id.tick
                                val tick = ViewFinder.findChildView(viewId, itemView) as ImageView?
                                if (tick != null) {
                                    viewId = R.id.translation_img
                                    val translationImg = ViewFinder.findChildView(viewId, itemView) as ImageView?
                                    if (translationImg != null) {
                                        viewId = R.id.tv_flag_name
                                        val tvFlagName = ViewFinder.findChildView(viewId, itemView) as TextView?
                                        if (tvFlagName != null) {
                                            viewId = R.id.tv_name
                                            val tvName = ViewFinder.findChildView(viewId, itemView) as TextView?
                                            if (tvName != null) {
                                                // The binding receives the root and seven children.
                                                // onBind addresses them only through the binding's
                                                // own short member names.
                                                return ReciterViewHolder2(
                                                    this, SharedViewBinding(
                                                        itemView as RelativeLayout,
                                                        content,
                                                        icon,
                                                        reciterImg,
                                                        tick,
                                                        translationImg,
                                                        tvFlagName,
                                                        tvName
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ${
                    itemView.resources.getResourceName(
                        viewId
                    )
                }")
            }

            else -> throw AssertionError(kind)
        }
    }

    /**
     * Reads each row's item from its kind's list at the position and writes it into the holder's
     * views. Where a visibility or colour is changed, most branches set both outcomes, because
     * recycled rows carry over the state of the item they showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            TYPE_FEED -> {
                // Header rows are found by recomputing the view type, so the item at the position
                // must still have a null day.
                if (getItemViewType(position) == ITEM_VIEW_TYPE_HEADER) {
                    val footerHolder = holder as FooterViewHolder
                    // paddingPx comes from the holder, and the activity for strings is reached
                    // through the holder's adapter host.
                    val margin = footerHolder.paddingPx
                    val context = footerHolder.host.host as FeedCardsActivity
                    val binding = footerHolder.binding
                    // Position 0 is the first header: included items, subtitle shown and even
                    // padding. Any later header is the excluded section, with no subtitle and
                    // doubled top padding. Example: paddingPx 16 gives padding 16, 32, 16, 16 for
                    // a later header and 16 on every side at position 0.
                    if (position != 0) {
                        (binding.title as TextView).text = context.getString(R.string.excluded_items)
                        (binding.subtitle as TextView).visibility = View.GONE
                        (binding.container as RelativeLayout).setPadding(
                            margin,
                            margin + margin,
                            margin,
                            margin
                        )
                    } else {
                        (binding.title as TextView).text = context.getString(R.string.included_items)
                        (binding.subtitle as TextView).visibility = View.VISIBLE
                        (binding.container as RelativeLayout).setPadding(margin, margin, margin, margin)
                    }
                } else {
                    // Card rows read back the views that onCreateViewHolder stored under the
                    // corner and edge names.
                    val chapterViewHolder = holder as ChapterViewHolder
                    val hijriDate = (items as List<HomeItem>)[position]
                    val shapeSpec = chapterViewHolder.binding
                    // A disabled item shows the add view, hides the drag handle and remove views,
                    // and tints the colour view with a fixed grey string. An enabled item reverses
                    // the three visibilities and tints with the item's year value used as a colour
                    // int.
                    if (!hijriDate.enabled) {
                        (shapeSpec.topLeftCorner as RelativeLayout).visibility = View.VISIBLE
                        (shapeSpec.topLeftSize as LinearLayout).visibility = View.GONE
                        (shapeSpec.topRightSize as LinearLayout).visibility = View.GONE
                        // The tint comes from a colour string through RecyclerViewUtils rather
                        // than from the item.
                        RecyclerViewUtils.applyTint("#d9d9d9", shapeSpec.bottomRightCorner as RelativeLayout)
                    } else {
                        (shapeSpec.topLeftCorner as RelativeLayout).visibility = View.GONE
                        (shapeSpec.topLeftSize as LinearLayout).visibility = View.VISIBLE
                        (shapeSpec.topRightSize as LinearLayout).visibility = View.VISIBLE
                        (shapeSpec.bottomRightCorner as RelativeLayout).backgroundTintList =
                            ColorStateList.valueOf(hijriDate.year)
                    }
                    // Aliases for the title, the colour layout, the launcher card and the
                    // subtitle, which the lines below use.
                    val leftEdge = shapeSpec.leftEdge as TextView
                    val rightEdge = shapeSpec.bottomRightCorner as RelativeLayout
                    val hijriDateView = shapeSpec.bottomRightSize as MaterialCardView
                    val bottomEdge = shapeSpec.bottomEdge as TextView
                    leftEdge.text = hijriDate.label
                    val hijriDateText = hijriDate.secondaryLabel
                    // The subtitle is shown only when secondaryLabel is non-null, and it is hidden
                    // again otherwise so that a recycled row does not keep an old subtitle.
                    if (hijriDateText != null) {
                        bottomEdge.text = hijriDateText
                        bottomEdge.visibility = View.VISIBLE
                    } else {
                        bottomEdge.visibility = View.GONE
                    }
                    // Exactly one of the launcher card and the colour layout is visible. A day of
                    // 18 shows the card, and any other day shows the colour layout.
                    if (hijriDate.day == 18) {
                        hijriDateView.visibility = View.VISIBLE
                        rightEdge.visibility = View.GONE
                    } else {
                        hijriDateView.visibility = View.GONE
                        rightEdge.visibility = View.VISIBLE
                    }
                    (shapeSpec.bottomLeftSize as ImageView).setImageResource(hijriDate.month)
                    // The long-click listener on the card view is attached only to enabled items.
                    if (hijriDate.enabled) {
                        (shapeSpec.bottomLeftCorner as RelativeLayout).setOnLongClickListener(
                            ItemLongClickListener(
                                chapterViewHolder,
                                chapterViewHolder,
                                0
                            )
                        )
                    }
                }
            }

            // Both tajweed holder types index the holder's colour arrays by position, so each
            // array needs at least as many entries as there are items.
            TYPE_TAJWEED_CARD -> {
                val categoryItem = (items as ArrayList<IntroCategoryItem>)[position]
                val actionType = categoryItem.title
                // Uses the same id test as getItemViewType, so the cast matches the holder created
                // for this position.
                if (categoryItem.id == 0) {
                    val colorViewHolder = holder as TajweedColorAdapter
                    val binding = colorViewHolder.binding
                    InputUtils.applyBackgroundColor(
                        binding.contentLayout,
                        colorViewHolder.backgroundColors[position]
                    )
                    binding.label.text = actionType
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so every entry in textColors must be a valid colour string.
                    binding.icon.setColorFilter(
                        Color.parseColor(colorViewHolder.textColors[position]),
                        PorterDuff.Mode.SRC_IN
                    )
                    val overlay = binding.container
                    RecyclerViewUtils.applyColor(
                        colorViewHolder.overlayColors[position],
                        overlay
                    )
                    // The click on the content layout goes through ClickDispatcher with the code
                    // 8, the holder and the item.
                    binding.contentLayout.setOnClickListener(
                        ClickDispatcher(
                            8,
                            colorViewHolder,
                            categoryItem
                        )
                    )
                } else {
                    // Image rows bind the title, the description, the arrow tint and the overlay
                    // colour the same way, then load two image files.
                    val imageViewHolder = holder as TajweedImageAdapter
                    val binding = imageViewHolder.binding
                    val contentLayout = binding.rootLayout as ConstraintLayout
                    val descImage = binding.descImage as ImageView
                    val contentImage = binding.contentImage as ImageView
                    InputUtils.applyBackgroundColor(
                        contentLayout,
                        imageViewHolder.backgroundColors[position]
                    )
                    (binding.tvTitle as TextView).text = actionType
                    (binding.tvDesc as TextView).text = categoryItem.desc
                    (binding.ivArrow as ImageView).setColorFilter(
                        Color.parseColor(imageViewHolder.textColors[position]),
                        PorterDuff.Mode.SRC_IN
                    )
                    val overlay = binding.arrowLayout as LinearLayout
                    RecyclerViewUtils.applyColor(
                        imageViewHolder.overlayColors[position],
                        overlay
                    )
                    // The content image is decoded from the file named by contentImage plus
                    // ".png", using the holder's options. BitmapFactory returns null for data it
                    // cannot decode, which clears the image but leaves it visible.
                    try {
                        contentImage.setImageBitmap(
                            BitmapFactory.decodeStream(
                                FileInputStream(File(categoryItem.contentImage + ".png")),
                                null,
                                imageViewHolder.options
                            )
                        )
                        contentImage.visibility = View.VISIBLE
                    } catch (e: IOException) {
                        contentImage.visibility = View.GONE
                    }
                    try {
                        // The description image is decoded without options, and its stream is
                        // closed after a successful decode.
                        val inputStream = FileInputStream(File(categoryItem.descImage + ".png"))
                        descImage.setImageBitmap(BitmapFactory.decodeStream(inputStream))
                        descImage.visibility = View.VISIBLE
                        inputStream.close()
                    } catch (e: IOException) {
                        descImage.visibility = View.GONE
                    }
                    // A click on the root goes through ClickDispatcher with the code 9, the holder
                    // and the item.
                    binding.rootLayout.setOnClickListener(
                        ClickDispatcher(
                            9,
                            imageViewHolder,
                            categoryItem
                        )
                    )
                }
            }

            // Intro cards set the title, tint the image by position from the holder's colors, then
            // try to load the content image file.
            TYPE_INTRO_CARD -> {
                val introItem = (items as ArrayList<IntroCategoryItem>)[position]
                val introItemHolder = holder as TajweedCardAdapter
                val introItemBinding = introItemHolder.binding
                (introItemBinding.label as TextView).text = introItem.title
                val introItemContentImage = introItemBinding.image as ImageView
                // Applied before the image is loaded, so the filter also affects the decoded
                // bitmap once it is set.
                introItemContentImage.setColorFilter(
                    Color.parseColor(introItemHolder.colors[position]),
                    PorterDuff.Mode.SRC_IN
                )
                try {
                    val inputStream = FileInputStream(File(introItem.contentImage + ".png"))
                    introItemContentImage.setImageBitmap(
                        BitmapFactory.decodeStream(
                            inputStream,
                            null,
                            introItemHolder.options
                        )
                    )
                    inputStream.close()
                } catch (ex: IOException) {
                    // Without the image file the view keeps its current image
                }
                (introItemBinding.rootLayout as ConstraintLayout).setOnClickListener(
                    ClickDispatcher(
                        10,
                        introItemHolder,
                        introItem
                    )
                )
            }

            // Tasbeeh rows bind the title, the last-recited text, the type label and a drag-touch
            // listener.
            TYPE_TASBEEH_ITEM -> {
                val tasbeehViewHolder = holder as TasbeehListViewHolder
                val tasbeeh = (items as List<Tasbeeh?>)[position]
                // The Context for strings is the holder's adapter primaryData, which the tasbeeh
                // constructor set to the activity.
                val baseContext = tasbeehViewHolder.adapter.primaryData as Context
                val itemBinding = tasbeehViewHolder.binding
                val tvTitle = itemBinding.titleText as TextView
                val tvLastRecited = itemBinding.subText as TextView
                val tvType = itemBinding.detailText as TextView
                // A null item in the list throws a NullPointerException here.
                tvTitle.text = tasbeeh!!.getTasbeehTitle()
                // A null last-recited value is shown through the same format string, with the text
                // for never in place of a value.
                if (tasbeeh.getLastRecited() == null) {
                    tvLastRecited.text = baseContext.getString(
                        R.string.last_recited,
                        baseContext.getString(R.string.never)
                    )
                } else {
                    tvLastRecited.text = baseContext.getString(
                        R.string.last_recited,
                        tasbeeh.getLastRecited()
                    )
                }
                // Types 0 to 4 each choose a label. Any other value leaves the label as it was,
                // which on a recycled row is the previous item's text.
                when (tasbeeh.getTasbeehType()) {
                    0 -> {
                        tvType.text = baseContext.getString(R.string.Allah_name)
                    }

                    1 -> {
                        tvType.text = baseContext.getString(R.string.verse_suran)
                    }

                    2 -> {
                        tvType.text = baseContext.getString(R.string.durood)
                    }

                    3 -> {
                        tvType.text = baseContext.getString(R.string.kalima)
                    }

                    4 -> {
                        tvType.text = baseContext.getString(R.string.general)
                    }
                }
                // The touch listener goes on the drag icon, receiving the holder twice and the
                // code 3.
                val dragIcon = itemBinding.icon as ImageView
                dragIcon.setOnTouchListener(
                    ItemTouchListener(
                        tasbeehViewHolder,
                        tasbeehViewHolder,
                        3
                    )
                )
            }

            // Prayer rows pair the alarm at this position in host with the name at the same
            // position in secondaryData.
            TYPE_PRAYER_NOTIF -> {
                val notificationViewHolder = holder as PrayerSwitchViewHolder
                val alarmSettings = (host as ArrayList<AlarmSettings>)[position]
                val notificationSwitch = notificationViewHolder.switcher
                // The old listener is removed first, so that setChecked on a recycled row cannot
                // fire the listener attached for an earlier position.
                notificationSwitch.setOnCheckedChangeListener(null)
                notificationViewHolder.prayerText.text =
                    (notificationViewHolder.adapter.secondaryData as Array<String>)[position]
                // The switch shows whether the alarm is enabled before the new listener for this
                // position is attached.
                notificationSwitch.setChecked(alarmSettings.isAlarmEnabled())
                notificationSwitch.setOnCheckedChangeListener(
                    NotificationSwitchListener(
                        notificationViewHolder,
                        position
                    )
                )
            }

            // Juz rows read the filtered list in secondaryData, so positions follow the current
            // filter result.
            TYPE_JUZ_ITEM -> {
                val juzItemViewHolder = holder as HomeColorHolder
                // After filter, this position indexes the filtered list, not the full list in
                // host, so the item passed to ClickDispatcher is the filtered one.
                val juzItemModel = (secondaryData as ArrayList<JuzzListModel>)[position]
                val juzItemBinding = juzItemViewHolder.binding
                (juzItemBinding.headingText as TextView).text = juzItemModel.getJuzzNameArabic()
                (juzItemBinding.subText as TextView).text = juzItemModel.getJuzzNameEng()
                (juzItemBinding.detailText as TextView).text =
                    "${juzItemModel.getTotalVerses()} Verses ( ${juzItemModel.getStartSuratIndex()}:${juzItemModel.getStartVerseIndex()} - ${juzItemModel.getEndSuratIndex()}:${juzItemModel.getEndVerseIndex()} )"
                (juzItemBinding.titleText as TextView).text = juzItemModel.getIndexDetails()
                (juzItemBinding.container as RelativeLayout).setOnClickListener(
                    ClickDispatcher(
                        21,
                        juzItemViewHolder,
                        juzItemModel
                    )
                )
            }

            // Note rows fill the binding's texts from a NoteWithCount and attach five click
            // listeners.
            TYPE_QURAN_NOTE -> {
                val noteViewHolder = holder as QuranThemeViewHolder
                val quranNote = (items as List<NoteWithCount>)[position]
                val noteBinding = noteViewHolder.binding
                val isMoreContent = noteBinding.dayText
                val actionLayout = noteBinding.bottomLayout
                // The Arabic title is joined with the verse number after HomeUtils converts it to
                // Arabic numeral text. The English line below is formatted as title, colon and
                // decimal number.
                noteBinding.titleText.text =
                    "${quranNote.getArabicTitle()}: ${HomeUtils.toArabicNumeralText(quranNote.getVerseNo())}"
                noteBinding.timeText.text =
                    String.format("%s: %d", quranNote.getEngTitle(), quranNote.getVerseNo())
                // The Latin juz label uses the plain number. The Arabic line joins a fixed Arabic
                // prefix to the converted number and then passes the whole string through
                // toExtendedArabicDigits.
                noteBinding.statusText.text = "Juz ${quranNote.getJuz()}"
                noteBinding.moreText.text = HomeUtils.toExtendedArabicDigits(
                    "جزء" + HomeUtils.toArabicNumeral(quranNote.getJuz())
                )
                // The note's date and time are formatted through DateTimeUtils.format.
                noteBinding.dateText.text = DateTimeUtils.format(quranNote.getDateTime())
                noteBinding.countText.text = quranNote.getDesc()
                noteBinding.nameText.text = quranNote.getTitle()
                // The more-notes text counts the other notes, so a count of 3 shows the plural
                // string for 2 and reveals the bottom layout. A count of 1 or less hides the
                // layout and blanks the text.
                if (quranNote.getCount() > 1) {
                    actionLayout.visibility = View.VISIBLE
                    // The plural text is resolved through the adapter's host, cast to a Context.
                    isMoreContent.text = (noteViewHolder.adapter.host as Context).resources
                        .getQuantityString(
                            R.plurals.more_note_count,
                            quranNote.getCount() - 1, quranNote.getCount() - 1
                        )
                } else {
                    actionLayout.visibility = View.GONE
                    isMoreContent.text = ""
                }
                // NoteClickListener codes 0 to 3 tell the four tap targets apart. The left image
                // instead goes through ClickDispatcher with the note itself.
                noteBinding.rightImage.setOnClickListener(
                    NoteClickListener(
                        noteViewHolder,
                        0
                    )
                )
                noteBinding.leftImage.setOnClickListener(
                    ClickDispatcher(
                        23,
                        noteViewHolder,
                        quranNote
                    )
                )
                noteBinding.listLayout.setOnClickListener(
                    NoteClickListener(
                        noteViewHolder,
                        1
                    )
                )
                actionLayout.setOnClickListener(
                    NoteClickListener(
                        noteViewHolder,
                        2
                    )
                )
                noteBinding.innerLayout.setOnClickListener(
                    NoteClickListener(
                        noteViewHolder,
                        3
                    )
                )
            }

            // Highlight rows repeat the note row's title and juz formatting, then colour the
            // swatch and attach a click listener.
            TYPE_VERSE_HIGHLIGHT -> {
                val highlightViewHolder = holder as ThemedTextViewHolder
                val highlightItem = (items as List<Highlight>)[position]
                val highlightBinding = highlightViewHolder.binding
                (highlightBinding.e as TextView).text =
                    "${highlightItem.getArabicTitle()}: ${HomeUtils.toArabicNumeralText(highlightItem.getVerseNo())}"
                val overlayLayout = highlightBinding.f as TextView
                overlayLayout.text =
                    String.format("%s: %d", highlightItem.getEngTitle(), highlightItem.getVerseNo())
                (highlightBinding.h as TextView).text = "Juz ${highlightItem.getJuz()}"
                (highlightBinding.g as TextView).text = HomeUtils.toExtendedArabicDigits(
                    "جزء" + HomeUtils.toArabicNumeral(highlightItem.getJuz())
                )
                // The swatch's background is replaced with a rounded drawable, loaded through the
                // host cast as a Context, and then tinted with the item's colour string. An
                // unparsable colour string makes Color.parseColor throw.
                val binding = highlightBinding.b as View
                binding.background =
                    ContextCompat.getDrawable(highlightViewHolder.adapter.host as Context, R.drawable.bg_6_corners)
                binding.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(highlightItem.getBgColor()))
                (highlightBinding.c as ConstraintLayout).setOnClickListener(
                    ClickDispatcher(
                        24,
                        highlightViewHolder,
                        highlightItem
                    )
                )
            }

            // Reciter rows take the Context from secondaryData and the fragment from host, reached
            // through the holder's adapter.
            TYPE_RECITER_ITEM -> {
                val reciterViewHolder = holder as ReciterViewHolder2
                val reciter = (primaryData as ArrayList<Speaker>)[position]
                val reciterAdapter = reciterViewHolder.adapter
                val context = reciterAdapter.secondaryData as Context
                val fragment = reciterAdapter.host as ReciterListFragment
                val reciterBinding = reciterViewHolder.binding
                // A reciter with a translation id hides the asset image and shows the other icon,
                // with fixed strings for the name and the language. Otherwise the image loads from
                // assets and the reciter's own name and language are shown.
                if (reciter.getTranslationId() != null) {
                    (reciterBinding.f as ImageView).visibility = View.VISIBLE
                    (reciterBinding.d as ImageView).visibility = View.GONE
                    (reciterBinding.h as TextView).text =
                        fragment.getString(R.string.auto_generated_recitation)
                    (reciterBinding.g as TextView).text = fragment.getString(R.string.any)
                } else {
                    // Glide loads the reciter's asset image from the radio_channel folder, by the
                    // image name plus ".png".
                    Glide.with(context).load(
                        "file:///android_asset/radio_channel/${reciter.getImageName()}.png"
                    ).into(reciterBinding.d as ImageView)
                    (reciterBinding.f as ImageView).visibility = View.GONE
                    (reciterBinding.d as ImageView).visibility = View.VISIBLE
                    (reciterBinding.h as TextView).text = reciter.getName()
                    (reciterBinding.g as TextView).text = reciter.getLanguage()
                }
                // The row at the fragment's selectedIndex gets white text, the selected
                // background, a visible tick-style image and a white tint. Every other row gets
                // dark text, the ripple background, a hidden image and the default arrow tint.
                if (fragment.selectedIndex == position) {
                    (reciterBinding.h as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                    (reciterBinding.g as TextView).setTextColor(Color.parseColor("#FFFFFF"))
                    (reciterBinding.b as RelativeLayout).setBackgroundResource(R.drawable.bg_reciter_select)
                    (reciterBinding.e as ImageView).visibility = View.VISIBLE
                    (reciterBinding.c as ImageView).setColorFilter(
                        ContextCompat.getColor(context, R.color.white),
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    (reciterBinding.h as TextView).setTextColor(Color.parseColor("#1a1a1a"))
                    (reciterBinding.g as TextView).setTextColor(Color.parseColor("#1a1a1a"))
                    (reciterBinding.b as RelativeLayout).setBackgroundResource(R.drawable.item_ripple)
                    (reciterBinding.e as ImageView).visibility = View.GONE
                    (reciterBinding.c as ImageView).setColorFilter(
                        ContextCompat.getColor(context, R.color.arrow_icon_default),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }

        }
    }
}

// The row views under the names this adapter reads them by.
private val com.google.android.play.core.assetpacks.z1_2?.reciterNotFound get() = this!!.noResultLayout
/**
 * The intro card's title is the FontDownloader's secondary view.
 */
private val FontDownloader.label get() = secondary
/**
 * The intro card's image is the FontDownloader's primary view, which onBind tints and fills.
 */
private val FontDownloader.image get() = primary
/**
 * Gives HomeColorHolder's views the binding name that onBind reads.
 */
private val HomeColorHolder.binding get() = views
/**
 * Juz rows show the Arabic name in arabicText.
 */
private val bindings.CacheRequest.headingText get() = arabicText
/**
 * Juz rows show the English name in descriptionText.
 */
private val bindings.CacheRequest.subText get() = descriptionText
/**
 * Juz rows show the verse count and the surah:verse range in referenceText.
 */
private val bindings.CacheRequest.detailText get() = referenceText
/**
 * The click listener for a juz row goes on the binding's root.
 */
private val bindings.CacheRequest.container get() = root
