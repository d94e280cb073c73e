/*
 * Serves many unrelated RecyclerView lists from one class, choosing layouts, binding and row
 * counts by the viewType fixed at construction (0 to 27, with any other value used for kalima
 * rows). The three untyped fields host, items and extra hold different things per type, such as
 * the row list, the Context or activity used for resources and assets, a theme, a listener or the
 * owner of the selected index, so each branch casts them to what that type's constructor stored.
 * onCreateViewHolder inflates the row layout and looks up its required child views, throwing a
 * NullPointerException that names the first one not found, and onBindViewHolder then fills the
 * holder from the item at the position. Holders built with this adapter read its fields back
 * through their own adapter or host reference while binding. Types 7, 9, 13 and 27 mix two row
 * kinds, whose per-item kind comes from getItemViewType and is passed back into
 * onCreateViewHolder.
 */
package app.recordings

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.icu.util.IslamicCalendar
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.SharedViewBinding

import com.android.text.styling.roundedbg.RoundedBgTextView
import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.c_2
import com.google.android.material.card.MaterialCardView
import com.google.android.play.core.assetpacks.s_2
import com.google.android.play.core.assetpacks.z1_2
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCardStickerData
import com.selsavel.android.muslimandquranpro.data.model.hadith.NoteWithCount
import com.selsavel.android.muslimandquranpro.data.model.islamicMedia.ChannelData
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeCorrection
import com.selsavel.android.muslimandquranpro.data.model.quran.Bookmark
import com.selsavel.android.muslimandquranpro.data.model.quran.Note
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran
import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh
import com.selsavel.android.muslimandquranpro.data.model.zakat.Zakat
import com.selsavel.android.muslimandquranpro.ui.book.BookActivity
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardFunctionAdapter
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingStickerAdapter
import com.selsavel.android.muslimandquranpro.ui.greetingCard.ItemClickListener
import com.selsavel.android.muslimandquranpro.ui.greetingCard.StickerPickerListener
import com.selsavel.android.muslimandquranpro.ui.greetingCard.StickerSelectionViewHolder
import com.selsavel.android.muslimandquranpro.ui.hadithnote.HadithAllNoteActivity
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.BookViewHolder2
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahBooksActivity
import com.selsavel.android.muslimandquranpro.ui.hisnulbookmark.WelverexBookmarkActivity
import com.selsavel.android.muslimandquranpro.ui.home.DateItem
import com.selsavel.android.muslimandquranpro.ui.home.HomeBindingViewHolder
import com.selsavel.android.muslimandquranpro.ui.home.HomeMaterialCardViewHolder
import com.selsavel.android.muslimandquranpro.ui.home.ListItemViewHolder
import com.selsavel.android.muslimandquranpro.ui.home.PlaceInfo
import com.selsavel.android.muslimandquranpro.ui.home.ThumbnailCallback
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event
import com.selsavel.android.muslimandquranpro.ui.islamicEvents.EventViewHolder
import com.selsavel.android.muslimandquranpro.ui.islamicEvents.IslamicEventsActivity
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaAllNoteActivity
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaBookmarkActivity
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodSupplicationCategoryActivity
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingViewHolder
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.DailyVerseListModel
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.HizbListModel
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.ManzilListModel
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RubaListModel
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RukuListModel
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SajdaListModel
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioActivity
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioItem
import com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationListFragment
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaItem
import com.selsavel.android.muslimandquranpro.ui.tajweed.TitleNumViewHolder
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedIntroItem
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedCardViewHolder
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.TasbeehCounterViewHolder
import com.selsavel.android.muslimandquranpro.ui.zakat.ZakatActivity
import com.selsavel.android.muslimandquranpro.ui.zakat.ZakatViewHolder
import com.rishabhharit.roundedimageview.RoundedImageView

import app.ui.binding.CalendarEventItemBinding
import app.ui.binding.PrayerRowBinding
import app.ui.binding.WelverexBookmarkBinding
import app.ui.binding.ListRowBinding
import app.ui.binding.ItemRowBinding
import bindings.RecordingItemBinding
import cards.CardBinding
import app.dao.impl.ItemSearchBinding
import bindings.CacheRequest
import rows.RowBinding
import views.SevenViewBinding
import app.quran.ui.MultiAdapter

import app.articles.ClickDispatcher
import bookmark.BookmarkRowClickListener
import bookmark.WelverexBookmarkViewHolder
import bookmark.WelverexCategoryViewHolder
import app.bridge.ViewFinder
import core.HomeUtils
import app.dispatch.ActionClickListener
import app.ui.hadithnote.HadithAllNoteClickListener
import app.ui.hadithnote.HadithAllNoteViewHolder
import app.media.DimensionUtils
import app.model.dua.ArabicPhrase
import app.model.dua.MoodEntry
import app.model4.ChapterInfo
import app.mood.BookmarkViewHolder
import app.mood.MoodCategoryViewHolder
import app.mood.MoodDuaBookmarkClickListener
import app.mood.MoodDuaBookmarkViewHolder
import app.notes.ui.NoteItemClickListener
import app.notes.ui.NoteViewHolder
import app.tasks.StringUtils
import app.translation.LanguageViewHolder
import app.ui.hadith.HadithBookItem
import app.ui.hadith.HadithBookViewHolder
import app.time.DateTimeUtils
import quran.navigation.DatedViewHolder
import quran.navigation.VerseColorHolder
import quran.navigation.JuzViewHolder
import quran.navigation.ThemedVerseHolder
import quran.navigation.RubaViewHolder
import quran.navigation.RukuViewHolder
import quran.navigation.SajdaViewHolder
import elvolio.engine.ElvoLioHolder
import app.util.InputUtils
import app.quran.ui.QuranFragmentBinding
import ui.kalima.listeners.BindingViewHolder
import recycler.RecyclerViewUtils

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.LinkedList
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Adapter shared by many lists of the app; [viewType] selects which list it serves
 * and how [host], [items] and [extra] are read.
 */
class MultiViewAdapter(@JvmField val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Untyped slot whose meaning depends on viewType. It holds the row list for types 2, 6, 9 and
     * 26, the activity that types 3, 11 and 14 read resources or assets from, a MultiAdapter for
     * type 4 and an ElvoLioActivity for type 25. Each branch casts it to whatever that type's
     * constructor stored, so a mismatch fails with a ClassCastException when the list is counted
     * or bound, not when the adapter is built.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Second untyped slot. For most types it is the Context or activity used for resources,
     * assets, Glide and shared preferences. For type 3 it is the adapter's own copy of the
     * language list, and for type 25 it is the ThemeQuran passed to that constructor. Type 16 rows
     * read a ThemeQuran from the host of the object their holder exposes as theme.
     */
    @JvmField
    var host: Any? = null

    /**
     * Third untyped slot, usually the row list whose size getItemCount reports and which the bind
     * code indexes by position. Some types keep something else here: the StickerPickerListener for
     * type 2, the BitmapFactory.Options for type 9, the HajjAndUmrahBooksActivity that holds the
     * selected index for type 3, and the QuranTranslationListFragment for type 26. For type 6 it
     * is the Calendar taken as the current time when countdowns are computed.
     */
    @JvmField
    var items: Any? = null
    /** View 25's (the Quran search's) results under the name its screen sets them by. */
    var dataList: Any? by this::items

    /** View 25: replaces the Quran search's results; the caller notifies the list. */
    fun setResults(results: Any?) {
        // Only the reference is stored. Because dataList delegates to items, the new value is seen
        // under both names, and getItemCount picks it up on its next call.
        items = results
    }

    /**
     * Generic form for types that need only extra and host. items stays null here, so types
     * counted with a null-tolerant cast report zero rows until a list is assigned. Types 7 and 8
     * cast items without a null check, so they need it set before the RecyclerView first asks for
     * the count.
     */
    constructor(viewType: Int, extra: Any?, host: Any?) : this(viewType) {
        this.extra = extra
        this.host = host
    }

    /**
     * Generic form that fills all three slots at once. The caller's list is kept by reference, so
     * later changes to it show up once the caller notifies the adapter.
     */
    constructor(host: AppCompatActivity?, items: List<*>?, extra: Any?, viewType: Int) : this(viewType) {
        this.host = host
        this.items = items
        this.extra = extra
    }

    /**
     * Generic form for FragmentActivity screens. Whether the rows go through extra or are assigned
     * to items afterwards depends on the viewType passed here.
     */
    constructor(host: FragmentActivity?, extra: Any?, viewType: Int) : this(viewType) {
        this.host = host
        this.extra = extra
    }

    /**
     * Type 9 (tajweed intro). extra holds the TajweedIntroItem rows and host the Context. items
     * holds the BitmapFactory.Options passed to decodeStream for each card image; null options
     * make decodeStream use its defaults.
     */
    constructor(context: Context, extra: ArrayList<*>?, options: BitmapFactory.Options?) : this(9) {
        this.host = context
        this.extra = extra
        this.items = options
    }

    /**
     * Type 2 (sticker sections). extra holds the GreetingCardStickerData sections. items holds the
     * StickerPickerListener that onCreateViewHolder hands to every new StickerSelectionViewHolder,
     * so it has to be set here before the first row is created.
     */
    constructor(context: Context, extra: ArrayList<*>?, listener: StickerPickerListener?) : this(2) {
        this.host = context
        this.extra = extra
        this.items = listener
    }

    /**
     * Type 6 (prayer countdowns) sets only host. The DateItem list in extra and the Calendar in
     * items must be assigned before the list is laid out: getItemCount reads extra, and the bind
     * code subtracts the time held in items.
     */
    constructor(host: AppCompatActivity?) : this(6) {
        this.host = host
    }

    /**
     * Type 8 (prayer time corrections). items holds PrayerTimeCorrection rows, and the bind code
     * reaches this adapter through the holder to spot the last row.
     */
    constructor(host: FragmentActivity?, items: ArrayList<*>?) : this(8) {
        this.host = host
        this.items = items
    }

    /**
     * Type 4: items holds PlaceInfo rows, and host must be a Context because Glide and resources
     * are taken from it.
     */
    constructor(host: AppCompatActivity?, extra: MultiAdapter?, items: List<*>?) : this(4) {
        this.host = host
        this.extra = extra
        this.items = items
    }

    /**
     * Type 25 (the ElvoLio search results). The first activity goes into extra and the theme into
     * host. items starts null and is filled later through setResults or addItem.
     */
    constructor(extra: ElvoLioActivity?, activity: ElvoLioActivity?, theme: ThemeQuran?) : this(25) {
        this.extra = extra
        this.host = theme
    }

    /**
     * Type 7 (Islamic events). items holds the mixed header and event rows. host holds the
     * activity whose shared preferences supply the date adjustment and the app language at bind
     * time.
     */
    constructor(host: IslamicEventsActivity?, items: LinkedList<*>?) : this(7) {
        this.host = host
        LayoutInflater.from(host)
        this.items = items
    }

    /**
     * Type 3 (Hajj and Umrah book languages). The activity is stored in items, where the bind code
     * reads selectedLanguageIndex, and in extra, where it serves as the Context for assets. host
     * gets a new ArrayList filled from list, so later edits to the caller's list don't reach the
     * adapter.
     */
    constructor(activity: HajjAndUmrahBooksActivity?, extra: HajjAndUmrahBooksActivity?, list: ArrayList<*>) : this(3) {
        items = activity
        val copy = ArrayList<Any?>()
        host = copy
        copy.addAll(list)
        this.extra = extra
    }

    /**
     * Type 26 (Quran translation languages) uses the type 3 arrangement with the slots moved. The
     * fragment in items supplies the selected index and the theme. extra holds the copied list,
     * which getItemCount and the last-row check read. host holds the activity used for assets and
     * dimensions.
     */
    constructor(fragment: QuranTranslationListFragment?, host: FragmentActivity?, list: ArrayList<*>) : this(26) {
        items = fragment
        val copy = ArrayList<Any?>()
        extra = copy
        copy.addAll(list)
        this.host = host
    }

    /**
     * Returns the size of whichever slot holds the rows for this type, so types 2, 3, 6, 9 and 26
     * count extra or host rather than items. Most branches return 0 when their slot is null; types
     * 2, 7, 8 and 9 cast without a null check and throw instead. Any viewType outside 0 to 27
     * expects items to be a LinkedList, the same kind the kalima branch of onBindViewHolder reads.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> (items as List<*>?)?.size ?: 0
            1 -> (items as ArrayList<*>?)?.size ?: 0
            2 -> (extra as ArrayList<*>).size
            3 -> (host as ArrayList<*>?)?.size ?: 0
            4, 5 -> (items as List<*>?)?.size ?: 0
            6 -> (extra as ArrayList<*>?)?.size ?: 0
            7, 8 -> (items as List<*>).size
            9 -> (extra as ArrayList<*>).size
            10, 11, 12, 13, 14 -> (items as List<*>?)?.size ?: 0
            15, 16, 17, 18 -> (items as ArrayList<*>?)?.size ?: 0
            19 -> (items as List<*>?)?.size ?: 0
            20, 21, 22 -> (items as ArrayList<*>?)?.size ?: 0
            23, 24, 25 -> (items as List<*>?)?.size ?: 0
            26 -> (extra as ArrayList<*>?)?.size ?: 0
            27 -> (items as List<*>?)?.size ?: 0
            else -> (items as LinkedList<*>?)?.size ?: 0
        }
    }

    /**
     * Types 7 and 9 use the position itself as the row id, so an id follows the position, not the
     * item, when rows are inserted or removed. Other types return the default from
     * RecyclerView.Adapter.
     */
    override fun getItemId(position: Int): Long {
        return when (viewType) {
            7 -> position.toLong()
            9 -> position.toLong()
            else -> super.getItemId(position)
        }
    }

    /**
     * Types 7, 9, 13 and 27 hold two kinds of row in one list, so the kind stored on each item
     * decides the layout and holder. The value returned here reaches onCreateViewHolder as its
     * type argument and is tested again inside onBindViewHolder. For example, an Event with
     * itemType 1 gets the month header layout, and any other value gets the event row. Other types
     * keep the single default kind.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            7 -> ((items as List<*>)[position] as Event).itemType
            9 -> ((extra as ArrayList<*>)[position] as TajweedIntroItem).type
            13 -> ((items as List<*>)[position] as ArabicPhrase).type
            27 -> ((items as List<*>)[position] as ChapterInfo).type
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Appends one ElvoLioItem and animates only its insertion. Passing null drops the whole list
     * and redraws, after which getItemCount reports zero rows. items must be null or a
     * MutableList, since the append goes through a MutableList cast.
     */
    fun addItem(item: ElvoLioItem?) {
        if (item == null) {
            items = null
            notifyDataSetChanged()
            return
        }
        // The first item added after a clear creates a fresh ArrayList, so the list is rebuilt
        // from empty rather than brought back.
        if ((items as List<*>?) == null) {
            items = ArrayList<Any?>()
        }
        @Suppress("UNCHECKED_CAST")
        (items as MutableList<Any?>).add(item)
        // The new item sits at size - 1: with three items already shown, the fourth lands at index
        // 3, and only that row is announced as inserted.
        notifyItemInserted((items as List<*>).size - 1)
    }

    /**
     * Binds one row by branching on the adapter's viewType, then casting the holder and the row
     * data to what that type's constructor and onCreateViewHolder set up. Types 0 to 15 and the
     * kalima fallback bind inline; 16 to 27 go to the private helpers below. Rows are recycled,
     * which is why branches such as 0, 5, 7 and 8 assign both the shown and the hidden state
     * instead of only the unusual one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            // Type 0 is an Islamic radio row. Its label doubles as an image file name, and the
            // play/stop slot shows the stop icon only for the selected station.
            0 -> {
                holder as RadioViewHolder
                // host has to be a Context here, since the colours, drawables and asset stream all
                // come from it.
                val context = host as Context
                val radio = (items as List<*>)[position] as RadioItem
                val binding = holder.binding
                val titleText = binding.components as TextView
                val playStopImage = binding.recyclerView as ImageView
                val iconText = binding.topButton as TextView
                val iconImage = binding.noResultView as ImageView
                titleText.text = radio.name
                val imageName = radio.label
                // Six specific label values are drawn as a coloured badge with two-letter initials
                // instead of an image. Each sets both its background and its text colour from its
                // own resource pair and hides the image view, so a recycled row's picture doesn't
                // show through.
                if (imageName == "Mohammed Osman Khan.png") {
                    iconImage.visibility = View.GONE
                    iconText.visibility = View.VISIBLE
                    iconText.background = ContextCompat.getDrawable(context, R.color.bg_mohammed_osman_khan)
                    iconText.setTextColor(ContextCompat.getColor(context, R.color.color_mohammed_osman_khan))
                    iconText.text = "MO"
                } else if (imageName == "Moeedh Alharthi.png") {
                    iconImage.visibility = View.GONE
                    iconText.visibility = View.VISIBLE
                    iconText.background = ContextCompat.getDrawable(context, R.color.bg_moeedh_alharthi)
                    iconText.setTextColor(ContextCompat.getColor(context, R.color.color_moeedh_alharthi))
                    iconText.text = "MA"
                } else if (imageName == "Mohammad Al-Abdullah.png") {
                    iconImage.visibility = View.GONE
                    iconText.visibility = View.VISIBLE
                    iconText.background = ContextCompat.getDrawable(context, R.color.bg_mohammad_al_abdullah)
                    iconText.setTextColor(ContextCompat.getColor(context, R.color.color_mohammad_al_abdullah))
                    iconText.text = "MA"
                } else if (imageName == "Mustafa raad Alazawy.png") {
                    iconImage.visibility = View.GONE
                    iconText.visibility = View.VISIBLE
                    iconText.background = ContextCompat.getDrawable(context, R.color.bg_mustafa_raad_alazawy)
                    iconText.setTextColor(ContextCompat.getColor(context, R.color.color_mustafa_raad_alazawy))
                    iconText.text = "MA"
                } else if (imageName == "Waleed Alnaehi.png") {
                    iconImage.visibility = View.GONE
                    iconText.visibility = View.VISIBLE
                    iconText.background = ContextCompat.getDrawable(context, R.color.bg_waleed_alnaehi)
                    iconText.setTextColor(ContextCompat.getColor(context, R.color.color_waleed_alnaehi))
                    iconText.text = "WA"
                } else if (imageName == "Yousef Bin Noah Ahmad.png") {
                    iconImage.visibility = View.GONE
                    iconText.visibility = View.VISIBLE
                    iconText.background = ContextCompat.getDrawable(context, R.color.bg_yousef_bin_noah_ahmad)
                    iconText.setTextColor(ContextCompat.getColor(context, R.color.color_yousef_bin_noah_ahmad))
                    iconText.text = "YN"
                } else {
                    iconText.visibility = View.GONE
                    iconImage.visibility = View.VISIBLE
                    // Any other label is opened as a file under islamicMedia/radioImages in the
                    // app's assets, so a label name.png opens islamicMedia/radioImages/name.png.
                    // An IOException clears the image rather than leaving the recycled one.
                    try {
                        val stream = context.assets.open("islamicMedia/radioImages/$imageName")
                        iconImage.setImageDrawable(Drawable.createFromStream(stream, null))
                        stream.close()
                    } catch (e: IOException) {
                        iconImage.setImageDrawable(null)
                    }
                }
                // Unselected rows clear the drawable, because a recycled holder may still carry
                // the stop icon of a station that was selected earlier.
                if (radio.selected) {
                    playStopImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_stop_radio))
                } else {
                    playStopImage.setImageDrawable(null)
                }
            }

            // Type 1 is a recording row, taken from an ArrayList of RecordingItem.
            1 -> {
                holder as ChannelViewHolder2
                val recording = (items as ArrayList<*>)[position] as RecordingItem
                holder.binding.tvTitle.text = recording.subtitle
                val binding = holder.binding
                binding.tvSurah.text = recording.title
                // The third line joins thumbnailUrl, a space and year-month-day exactly as the
                // numbers are stored, with no zero padding, so month 3 appears as 3 rather than
                // 03.
                val withDate = "${recording.thumbnailUrl} ${recording.year}-${recording.month}-${recording.day}"
                binding.tvWithDate.text = withDate
            }

            // Type 2 is one sticker section. Each holder owns a nested GreetingStickerAdapter
            // created in onCreateViewHolder. Binding swaps that adapter's data and count to this
            // section's and refreshes it as a whole, because a recycled holder may still show
            // another section's stickers.
            2 -> {
                holder as StickerSelectionViewHolder
                val context = host as Context
                val dataStickers = (extra as ArrayList<*>)[position] as GreetingCardStickerData
                val stickerAdapter = holder.adapter
                stickerAdapter.stickerData = dataStickers
                stickerAdapter.stickerCount = dataStickers.imagesCount
                stickerAdapter.notifyDataSetChanged()
                // The header shows the title and subtitle, the view-all text carries imagesCount
                // through the view_all_count format, and tapping the header layout hands this
                // section to ItemClickListener with action 1.
                val viewHolderBinding = holder.binding
                (viewHolderBinding.topButton as TextView).text = dataStickers.title
                (viewHolderBinding.recyclerView as TextView).text = dataStickers.subTitle
                (viewHolderBinding.components as TextView).text = context.getString(R.string.view_all_count, dataStickers.imagesCount)
                (viewHolderBinding.searchLayout as ConstraintLayout).setOnClickListener(ItemClickListener(holder, dataStickers, 1))
            }

            // Type 3 is a language chip. The selection owner, the asset Context and the row list
            // are all read through the adapter the holder refers to, not through local parameters.
            3 -> {
                holder as BookViewHolder2
                // Rows come from host, the copied list, not from items, which for this type holds
                // the activity.
                val model = (host as ArrayList<*>)[position] as LanguageItem
                val mainLayout = holder.mainLayout
                val contentLayout = holder.contentLayout
                val imageView = holder.flagView
                val adapter = holder.adapter
                val context = adapter.extra as HajjAndUmrahBooksActivity
                val titleView = holder.titleView
                titleView.text = model.title
                val thirdView = holder.nameView
                thirdView.text = model.name

                try {
                    // Flags are read from assets at languages/flags/<flag>.png, so a flag value en
                    // opens languages/flags/en.png. If the open fails, the image is cleared.
                    val inputStream = context.assets.open("languages/flags/" + model.flag + ".png")
                    imageView.setImageDrawable(Drawable.createFromStream(inputStream, null))
                } catch (e: IOException) {
                    imageView.setImageDrawable(null)
                }
                // The row whose position equals the activity's selectedLanguageIndex gets the
                // #1a1a1a tint and white text; every other row gets #f2f2f2 with #476740 text.
                // After the index changes, both the old and the new row have to be rebound before
                // the change shows.
                if (position == (adapter.items as HajjAndUmrahBooksActivity).selectedLanguageIndex) {
                    contentLayout.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#1a1a1a"))
                    titleView.setTextColor(Color.parseColor("#FFFFFF"))
                    thirdView.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    contentLayout.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#f2f2f2"))
                    titleView.setTextColor(Color.parseColor("#476740"))
                    thirdView.setTextColor(Color.parseColor("#476740"))
                }
                // The last chip gets a 48dp right margin on top of the usual 8dp left margin; with
                // five languages, only position 4 takes it. New LayoutParams are built in both
                // cases, so a recycled last chip loses the extra margin when it is reused
                // elsewhere.
                if (position == (adapter.host as ArrayList<*>).size - 1) {
                    val layoutParams =
                        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    layoutParams.setMargins(DimensionUtils.dpToPixels(context, 8f).toInt(), 0, DimensionUtils.dpToPixels(context, 48f).toInt(), 0)
                    mainLayout.layoutParams = layoutParams
                } else {
                    val layoutParams =
                        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    layoutParams.setMargins(DimensionUtils.dpToPixels(context, 8f).toInt(), 0, 0, 0)
                    mainLayout.layoutParams = layoutParams
                }
            }

            4 -> {
                holder as ListItemViewHolder
                val listItem = (items as List<*>)[position] as PlaceInfo
                // An item without a video id (city) shows the thumbnail placeholder icon, and a
                // video the play icon.
                if (listItem.city == null) {
                    (holder.binding.noResultView as ImageView).setImageResource(R.drawable.ic_thumbnail)
                } else {
                    (holder.binding.noResultView as ImageView).setImageResource(R.drawable.ic_video_play)
                }
                // Glide loads the item's latitude value as the image source into the rounded
                // thumbnail. ThumbnailCallback, set as the request listener, is given this item
                // and this holder.
                val request = Glide.with(host as Context).load(listItem.latitude)
                    .listener(ThumbnailCallback(listItem, holder))
                val binding = holder.binding
                request.into(binding.recyclerView as RoundedImageView)
                (binding.components as TextView).text = listItem.id
                (binding.topButton as TextView).text = listItem.title
            }

            // Type 5 is a channel card whose icon is a drawable looked up by name. Spaces in
            // bundelImageName become underscores and the result is lowercased with the default
            // locale, so Some Channel resolves to the drawable some_channel in this package.
            5 -> {
                holder as HomeMaterialCardViewHolder
                val dataItem = (items as List<*>)[position] as ChannelData
                val binding = holder.binding
                val iconImage = binding.icon
                val context = host as Context
                iconImage.setImageResource(
                    context.resources.getIdentifier(
                        dataItem.bundelImageName.replace(" ", "_").lowercase(Locale.getDefault()),
                        "drawable",
                        context.packageName
                    )
                )
                // Only the first card is rounded to 16dp. The others are reset to 0 so that a
                // holder recycled from position 0 doesn't keep its rounded corners.
                if (position == 0) {
                    binding.card.radius = DimensionUtils.dpToPixels(context, 16f)
                } else {
                    binding.card.radius = 0f
                }
            }

            // Type 6 is a prayer row with a countdown measured from the Calendar in items. The row
            // whose title matches the now string, ignoring case, counts down to the entry at index
            // 1 of extra. That list therefore needs at least two entries whenever such a row is
            // shown.
            6 -> {
                holder as HomeBindingViewHolder
                val model = (extra as ArrayList<*>)[position] as DateItem
                val title = model.title
                val context = host as Context
                if (title.equals(context.getString(R.string.now), ignoreCase = true)) {
                    val timeDiff = ((extra as ArrayList<*>)[1] as DateItem).calendar.timeInMillis - (items as Calendar).timeInMillis
                    // Hours are the whole hours of the difference and minutes the remainder:
                    // 5,400,000 ms gives hours 1 and minutes 90 % 60 = 30, shown as the ending
                    // text followed by the plurals for 1 hour and 30 minutes. Under an hour the
                    // hour part is skipped, yet the minute part is added even at 0. A negative
                    // difference skips the hours and shows a negative minute count.
                    val minutes = (timeDiff / 60000L % 60L).toInt()
                    val hours = (timeDiff / 3600000L).toInt()
                    val ending = StringBuilder()
                    ending.append(context.getString(R.string.ending_in))
                    if (hours > 0) {
                        ending.append(" ")
                        ending.append(context.resources.getQuantityString(R.plurals.hrs, hours, hours))
                    }
                    val text = ending.append(" ")
                        .append(context.resources.getQuantityString(R.plurals.mins, minutes, minutes))
                    (holder.binding.titleText as TextView).text = text
                    (holder.binding.tintLayout as LinearLayout).backgroundTintList =
                        ColorStateList.valueOf(context.getColor(com.selsavel.android.muslimandquranpro.R.color.white))
                } else {
                    // Other rows count down to their own calendar and use the starting text and
                    // the #f5fafb tint instead of white. Hours and minutes follow the same rule as
                    // the now row.
                    val timeDiff = model.calendar.timeInMillis - (items as Calendar).timeInMillis
                    val minutes = (timeDiff / 60000L % 60L).toInt()
                    val hours = (timeDiff / 3600000L).toInt()
                    val ending = StringBuilder()
                    ending.append(context.getString(R.string.starting_in))
                    if (hours > 0) {
                        ending.append(" ")
                        ending.append(context.resources.getQuantityString(R.plurals.hrs, hours, hours))
                    }
                    val text = ending.append(" ")
                        .append(context.resources.getQuantityString(R.plurals.mins, minutes, minutes))
                    (holder.binding.titleText as TextView).text = text
                    RecyclerViewUtils.applyBackgroundTint("#f5fafb", holder.binding.tintLayout as LinearLayout)
                }
                (holder.binding.subtitleText as TextView).text = model.title
                (holder.binding.detailText as TextView).text = model.subtitle + " " + model.detail.lowercase(Locale.getDefault())
            }

            // Type 7 mixes month headers (itemType 1) with event rows. getItemViewType already
            // chose the matching holder, so the casts below follow the same test.
            7 -> {
                if (getItemViewType(position) == 1) {
                    holder as com.selsavel.android.muslimandquranpro.ui.islamicEvents.BindingViewHolder
                    val itemData = (items as List<*>)[position] as Event
                    val binding = holder.binding
                    // The header's second view is hidden only on the first row and shown again
                    // on every other, since headers are recycled.
                    if (position == 0) {
                        (binding.second as View).visibility = View.GONE
                    } else {
                        (binding.second as View).visibility = View.VISIBLE
                    }
                    // A header takes its month name from HomeUtils.MONTH_NAMES, indexed by the
                    // item's month, and its text and tint colours from the item itself.
                    val monthHeader = binding.fourth as TextView
                    monthHeader.text = HomeUtils.MONTH_NAMES[itemData.month]
                    monthHeader.setTextColor(itemData.textColor)
                    monthHeader.backgroundTintList = ColorStateList.valueOf(itemData.backgroundColor)
                } else {
                    holder as EventViewHolder
                    val dropData = (items as List<*>)[position] as Event
                    val mBinding = holder.binding
                    val year = dropData.year
                    val month = dropData.month
                    val day = dropData.day
                    // The stored Islamic year, month and day go through ICU's IslamicCalendar and
                    // come out as the same instant in a GregorianCalendar. The month therefore
                    // follows ICU's numbering, which counts months from 0.
                    val calendar: android.icu.util.Calendar = IslamicCalendar(year, month, day)
                    // gregorian date of the islamic date
                    val gregorianCalendar = GregorianCalendar()
                    gregorianCalendar.time = calendar.time
                    val adapter = holder.adapter
                    val activity = adapter.host as IslamicEventsActivity
                    // Both preference reads in this branch use the app's private
                    // shared-preferences file. The adjustment defaults to 0 days when none is
                    // stored.
                    val prefSetting = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
                    prefSetting.edit()
                    // adjust the islamic date
                    gregorianCalendar.add(Calendar.DATE, -prefSetting.getInt("islamic_date_adjustment", 0))

                    val eventDate = gregorianCalendar.time
                    val nowDate = Date()
                    // Days are whole 24-hour spans between now and the event, truncated toward
                    // zero, so the label depends on the time of day as well as the date. An event
                    // 30 hours ahead gives -1 (one day left), one 12 hours ahead gives 0 (today),
                    // and one 36 hours past gives 1 (one day ago).
                    val daysCounter: Int = if (eventDate != null) {
                        ((nowDate.time - eventDate.time) / 86400000L).toInt()
                    } else {
                        0
                    }
                    if (daysCounter == 0) {
                        (mBinding.dateText as TextView).text = activity.getString(com.selsavel.android.muslimandquranpro.R.string.today)
                    } else if (daysCounter < 0) {
                        // A negative count is flipped to a positive days-left number before the
                        // plural form is chosen.
                        val daysLeft = daysCounter * -1
                        val dateText = mBinding.dateText as TextView
                        dateText.text = activity.resources.getQuantityString(R.plurals.day_left, daysLeft, daysLeft)
                    } else {
                        (mBinding.dateText as TextView).text =
                            activity.resources.getQuantityString(R.plurals.day_ago, daysCounter, daysCounter)
                    }

                    val eventName = mBinding.nameText as TextView
                    val dotImage = mBinding.line2
                    val dayTextView = mBinding.dayText as TextView
                    // The name line shows the Islamic date as day, short month name from
                    // HomeUtils.MONTH_SHORT_NAMES, and year.
                    eventName.text = "${dropData.day} ${HomeUtils.MONTH_SHORT_NAMES[dropData.month]} ${dropData.year}"
                    val monthCalendar = Calendar.getInstance()
                    // The day of month is set to 1 before the month is changed. Otherwise, on a
                    // day such as the 31st, moving to a shorter month would roll the calendar into
                    // the month after it; only the month name is read from this calendar.
                    monthCalendar.set(Calendar.DAY_OF_MONTH, 1)
                    monthCalendar.set(Calendar.MONTH, dropData.gregorianMonth)
                    val prefSettings = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
                    prefSettings.edit()
                    // The month name is localised with the app_language preference, then
                    // uppercased with the device's default locale, which can differ from the app
                    // language.
                    val language = prefSettings.getString("app_language", null)
                    val monthText = monthCalendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale(language))
                        .uppercase(Locale.getDefault())
                    // The day badge shows the month on one line and the Gregorian day below it,
                    // zero-padded to two digits, so day 5 appears as 05.
                    dayTextView.text = InputUtils.beginSegment(monthText, "\n")
                        .append(String.format("%02d", dropData.gregorianDate)).toString()
                    dayTextView.backgroundTintList = ColorStateList.valueOf(dropData.backgroundColor)
                    (mBinding.secondDateText as TextView).text = dropData.title
                    // The last row hides its connector with INVISIBLE rather than GONE, so the
                    // view still takes its space in the layout.
                    if (position == (adapter.items as List<*>).size - 1) {
                        dotImage.visibility = View.INVISIBLE
                    } else {
                        dotImage.visibility = View.VISIBLE
                    }
                }
            }

            // Type 8 is a manual prayer correction. The plural form is chosen from the absolute
            // value while the signed value is printed, so a correction of -3 uses the form for 3
            // and shows -3.
            8 -> {
                holder as PrayerTimingViewHolder
                val model = (items as List<*>)[position] as PrayerTimeCorrection
                val lastView = holder.spacer
                holder.titleView.text = model.prayerName
                val minutesView = holder.minutesView
                val adapter = holder.host
                val resources = (adapter.host as Context).resources
                val abs = Math.abs(model.correctValue)
                minutesView.text = resources.getQuantityString(R.plurals.minute, abs, model.correctValue)
                // Only the last row shows the spacer; every other row hides it again, since
                // holders move between positions.
                if (position == (adapter.items as List<*>).size - 1) {
                    lastView.visibility = View.VISIBLE
                } else {
                    lastView.visibility = View.GONE
                }
            }

            // Type 9 builds tajweed intro rows. Item type 0 is a header with a title and a number;
            // any other type is a card that also has a description and an image decoded from a
            // file. Each view is null-checked before use, so a layout without one of them simply
            // skips it.
            9 -> {
                val itemData = (extra as ArrayList<*>)[position] as TajweedIntroItem
                val type = itemData.type
                val number = itemData.number
                val title = itemData.title
                if (type == 0) {
                    val itemHolder = holder as TitleNumViewHolder
                    val titleView = itemHolder.titleView
                    if (titleView != null) {
                        titleView.text = title
                    }
                    val numView = itemHolder.numView
                    if (numView != null) {
                        numView.text = number.toString()
                    }
                } else {
                    val itemHolder = holder as TajweedCardViewHolder
                    val titleView = itemHolder.titleView
                    if (titleView != null) {
                        titleView.text = title
                    }
                    val descView = itemHolder.descView
                    if (descView != null) {
                        descView.text = itemData.desc
                    }
                    val numView = itemHolder.numView
                    if (numView != null) {
                        numView.text = number.toString()
                    }
                    // The image path is contentImage with .png appended, read as a plain file
                    // rather than an asset, and decoded with the options kept in items. If the
                    // file can't be opened, the IOException is swallowed and the image view keeps
                    // whatever it showed before.
                    try {
                        val file = File(itemData.contentImage + ".png")
                        val fis = FileInputStream(file)
                        val bitmap = BitmapFactory.decodeStream(fis, null, items as BitmapFactory.Options?)
                        val contentImage = itemHolder.contentImage
                        if (contentImage != null) {
                            contentImage.setImageBitmap(bitmap)
                        }
                        fis.close()
                    } catch (e: IOException) {
                    }
                }
            }

            // Type 10 is a tasbeeh counter row. A null lastRecited prints the never string inside
            // the last_recited format; otherwise the stored value is printed.
            10 -> {
                holder as TasbeehCounterViewHolder
                val context = host as Context
                val model = (items as List<*>)[position] as Tasbeeh
                val binding = holder.binding
                (binding.topButton as TextView).text = model.tasbeehTitle
                if (model.lastRecited == null) {
                    (binding.recyclerView as TextView).text = context.getString(R.string.last_recited, context.getString(R.string.never))
                } else {
                    (binding.recyclerView as TextView).text = context.getString(R.string.last_recited, model.lastRecited)
                }
                // tasbeehType chooses the icon and label: 0 Allah_name, 1 verse_suran, 2 durood, 3
                // kalma and 4 general, with 3 and 4 sharing the general icon. Any other value sets
                // neither, so the row keeps what the recycled view last showed.
                when (model.tasbeehType) {
                    0 -> {
                        (binding.searchLayout as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tasbeeh_allah_name))
                        (binding.components as TextView).text = context.getString(R.string.Allah_name)
                    }
                    1 -> {
                        (binding.searchLayout as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tasbeeh_verse_surah))
                        (binding.components as TextView).text = context.getString(R.string.verse_suran)
                    }
                    2 -> {
                        (binding.searchLayout as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tasbeeh_darood))
                        (binding.components as TextView).text = context.getString(R.string.durood)
                    }
                    3 -> {
                        (binding.searchLayout as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tasbeeh_general))
                        (binding.components as TextView).text = context.getString(R.string.kalma)
                    }
                    4 -> {
                        (binding.searchLayout as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_tasbeeh_general))
                        (binding.components as TextView).text = context.getString(R.string.general)
                    }
                }
            }

            // Type 11 is a zakat record. Paid and unpaid rows differ only in status tint, text
            // colour and label. If reading the paid state or the colours throws, the row falls
            // back to the unpaid look.
            11 -> {
                holder as ZakatViewHolder
                val activity = extra as ZakatActivity
                val zakat = (items as List<*>)[position] as Zakat
                try {
                    if (zakat.isPaid) {
                        val binding = holder.binding
                        val statusLayout = binding.fourth as LinearLayout
                        val statusText = binding.fifth as TextView
                        statusLayout.backgroundTintList =
                            ColorStateList.valueOf(activity.resources.getColor(R.color.zakat_paid_bg, null))
                        statusText.setTextColor(activity.resources.getColor(R.color.zakat_paid_text, null))
                        statusText.text = activity.getString(R.string.paid)
                    } else {
                        val binding = holder.binding
                        val statusLayout = binding.fourth as LinearLayout
                        val statusText = binding.fifth as TextView
                        statusLayout.backgroundTintList =
                            ColorStateList.valueOf(activity.resources.getColor(R.color.zakat_unpaid_bg, null))
                        statusText.setTextColor(activity.resources.getColor(R.color.zakat_unpaid_text, null))
                        statusText.text = activity.getString(R.string.unpaid)
                    }
                } catch (e: Exception) {
                    val binding = holder.binding
                    val statusLayout = binding.fourth as LinearLayout
                    val statusText = binding.fifth as TextView
                    statusLayout.backgroundTintList =
                        ColorStateList.valueOf(activity.resources.getColor(R.color.zakat_unpaid_bg, null))
                    statusText.setTextColor(activity.resources.getColor(R.color.zakat_unpaid_text, null))
                    statusText.text = activity.getString(R.string.unpaid)
                }
                // The date is formatted as d MMM yyyy with a fixed US locale, so month
                // abbreviations stay English whatever the device language. dateCreated is read as
                // epoch milliseconds.
                val formatter: DateFormat = SimpleDateFormat("d MMM yyyy", Locale.US)
                val dateCreated = zakat.dateCreated
                val dateString: String = formatter.format(Date(dateCreated))
                // The due and total amounts go through HomeUtils.formatNumber as doubles and are
                // followed by the record's currency in the zakat_due_ and total_assets_ formats.
                val binding = holder.binding
                (binding.third as TextView).text = dateString
                (binding.seventh as TextView).text = activity.getString(
                    R.string.zakat_due_,
                    HomeUtils.formatNumber(zakat.zakatDue.toDouble()),
                    zakat.currency
                )
                (binding.sixth as TextView).text = activity.getString(
                    R.string.total_assets_,
                    HomeUtils.formatNumber(zakat.totalAssets.toDouble()),
                    zakat.currency
                )
            }

            // Type 12 is a mood-supplication note that can stand for several notes; count holds
            // how many.
            12 -> {
                holder as app.mood.NoteViewHolder
                val note = (items as List<*>)[position] as com.selsavel.android.muslimandquranpro.data.model.moodSupplication.NoteWithCount
                val binding = holder.binding
                val imageView = binding.arrowImage as ImageView
                val moreText = binding.captionText
                val moreLayout = binding.overlayLayout as RelativeLayout
                val activity = holder.adapter.host as MoodDuaAllNoteActivity
                val imgSourceName = "mood_supplication_${note.categoryId}"
                val resources = activity.resources
                // The category image is the drawable named mood_supplication_<categoryId>, so
                // categoryId 4 resolves to mood_supplication_4. With no such drawable,
                // getIdentifier returns 0 and getDrawable throws Resources.NotFoundException, so
                // every category id shown needs a matching drawable.
                val imgResourceId = resources.getIdentifier(imgSourceName, "drawable", activity.packageName)
                imageView.setImageDrawable(resources.getDrawable(imgResourceId, null))
                binding.valueText.text = DateTimeUtils.format(note.dateTime)
                (binding.footerText as TextView).text = note.desc
                (binding.summaryText as TextView).text = note.title
                binding.titleText.text = activity.getString(R.string.mood_duas_title, note.category)
                binding.subtitleText.text = activity.getString(R.string.supplication_when_feeling_, note.category)
                (binding.labelText as TextView).text = activity.getString(R.string.dua_number, note.number)
                // A count above 1 shows the more box with count - 1, so three notes show the
                // plural for 2 more. With a single note, the box is hidden and its text cleared.
                if (note.count > 1) {
                    moreLayout.visibility = View.VISIBLE
                    moreText.text = activity.resources.getQuantityString(R.plurals.more_note_count, note.count - 1, note.count - 1)
                } else {
                    moreLayout.visibility = View.GONE
                    moreText.text = ""
                }
                (binding.badgeImage as ImageView).setOnClickListener(app.mood.NoteItemClickListener(holder, 0))
                (binding.iconImage as ImageView).setOnClickListener(ClickDispatcher(12, holder, note))
                (binding.secondaryLayout as RelativeLayout).setOnClickListener(app.mood.NoteItemClickListener(holder, 1))
                // The four NoteItemClickListener codes tell the listener which part of the row was
                // tapped. The icon image instead goes to ClickDispatcher with code 12 and the
                // note.
                moreLayout.setOnClickListener(app.mood.NoteItemClickListener(holder, 2))
                (binding.contentLayout as LinearLayout).setOnClickListener(app.mood.NoteItemClickListener(holder, 3))
            }

            // Type 13 mixes category headers (item type 1) with bookmarked duas. Both kinds take
            // their colours from the position through getDarkColor and getLightColor, so a
            // category's colour depends on where it sits in the list, not on the category itself.
            13 -> {
                if (getItemViewType(position) == 1) {
                    holder as BookmarkViewHolder
                    val phrase = (items as List<*>)[position] as ArabicPhrase
                    val adapter = holder.adapter
                    val darkColor = getDarkColor(adapter, position)
                    val context = adapter.host as MoodDuaBookmarkActivity
                    val categoriesTextColor = Color.parseColor(darkColor)
                    val binding = holder.binding
                    val rootLayout = binding.fourth as RelativeLayout
                    val arrowImageView = binding.second as ImageView
                    val crossImageView = binding.fifth as ImageView
                    val title = binding.seventh as TextView
                    val subtitle = binding.third as TextView
                    rootLayout.backgroundTintList = ColorStateList.valueOf(Color.parseColor(getLightColor(adapter, position)))
                    val imageView = binding.sixth as ImageView
                    val imgSourceName = "mood_supplication_${phrase.categoryId}"
                    val resources = context.resources
                    // This uses the same mood_supplication_<categoryId> drawable lookup as type
                    // 12, with the same need for a matching drawable.
                    val imgResourceId = resources.getIdentifier(imgSourceName, "drawable", context.packageName)
                    imageView.setImageDrawable(resources.getDrawable(imgResourceId, null))
                    subtitle.text = phrase.category
                    title.text = context.getString(R.string._supplication, phrase.category)
                    subtitle.setTextColor(categoriesTextColor)
                    title.setTextColor(categoriesTextColor)
                    // Both icon backgrounds use a colour that StringUtils.prefixed builds from the
                    // dark colour and a #1a prefix. The icons are tinted with the full dark colour
                    // through SRC_IN, which keeps each icon's shape and replaces its colour.
                    val color2 = StringUtils.prefixed(1, darkColor, StringBuilder("#1a"))
                    val mode = PorterDuff.Mode.SRC_IN
                    crossImageView.setColorFilter(categoriesTextColor, mode)
                    crossImageView.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color2))
                    arrowImageView.setColorFilter(categoriesTextColor, mode)
                    arrowImageView.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color2))
                } else {
                    // Dua rows show the Arabic text, the translation, the category title and the
                    // reference number, all in the dark colour. The row, the cross and the arrow
                    // each get a MoodDuaBookmarkClickListener with codes 0, 1 and 2.
                    holder as MoodDuaBookmarkViewHolder
                    val phrase = (items as List<*>)[position] as ArabicPhrase
                    val adapter = holder.adapter
                    val darkColor = getDarkColor(adapter, position)
                    val context = adapter.host as MoodDuaBookmarkActivity
                    val categoriesTextColor = Color.parseColor(darkColor)
                    val binding = holder.binding
                    val rootLayout = binding.c as RelativeLayout
                    val arabicText = binding.f as TextView
                    val translationText = binding.h as TextView
                    val referenceText = binding.i as TextView
                    val categoryText = binding.g as TextView
                    val arrowImageView = binding.b as ImageView
                    val crossImageView = binding.d as ImageView
                    rootLayout.backgroundTintList = ColorStateList.valueOf(Color.parseColor(getLightColor(adapter, position)))
                    val imageView = binding.e as ImageView
                    val imgSourceName = "mood_supplication_${phrase.categoryId}"
                    val resources = context.resources
                    val imgResourceId = resources.getIdentifier(imgSourceName, "drawable", context.packageName)
                    imageView.setImageDrawable(resources.getDrawable(imgResourceId, null))
                    categoryText.setTextColor(categoriesTextColor)
                    referenceText.setTextColor(categoriesTextColor)
                    translationText.setTextColor(categoriesTextColor)
                    arabicText.setTextColor(categoriesTextColor)
                    translationText.text = phrase.translation
                    arabicText.text = phrase.arabic
                    categoryText.text = context.getString(R.string.mood_duas_title, phrase.category)
                    referenceText.text = context.getString(R.string.reference_dua_number, phrase.number)
                    binding.c.setOnClickListener(MoodDuaBookmarkClickListener(holder, 0))
                    crossImageView.setOnClickListener(MoodDuaBookmarkClickListener(holder, 1))
                    arrowImageView.setOnClickListener(MoodDuaBookmarkClickListener(holder, 2))
                    val setBackGround1 = StringUtils.prefixed(1, darkColor, StringBuilder("#1a"))
                    val mode = PorterDuff.Mode.SRC_IN
                    crossImageView.setColorFilter(categoriesTextColor, mode)
                    crossImageView.backgroundTintList = ColorStateList.valueOf(Color.parseColor(setBackGround1))
                    arrowImageView.setColorFilter(categoriesTextColor, mode)
                    arrowImageView.backgroundTintList = ColorStateList.valueOf(Color.parseColor(setBackGround1))
                }
            }

            // Type 14 is the mood category grid. Its palette is the same 13 light and dark pairs
            // that getLightColor and getDarkColor return, chosen by position % 13, so position 15
            // uses index 2: #536c4b text on #eefde9. Changing one copy without the other makes
            // this grid and the bookmark list disagree.
            14 -> {
                val category = (items as List<*>)[position] as MoodEntry
                holder as MoodCategoryViewHolder
                val binding = holder.binding
                val rootLayout = binding.rootLayout
                val adapter = holder.adapter
                val colorList = arrayOf(
                    "#e9f8fd", "#fde9f7", "#eefde9", "#e9eefd", "#fcefe9", "#edeafd", "#fdf9e9",
                    "#e6eff1", "#fdf0e9", "#ede9fd", "#fde9e9", "#e6ebf1", "#e9fff7"
                )
                val index = position % 13
                RecyclerViewUtils.setBackgroundTint(colorList[index], rootLayout)
                val titleTextView = binding.titleText
                titleTextView.setTextColor(
                    Color.parseColor(
                        arrayOf(
                            "#3d565d", "#6c5364", "#536c4b", "#596177", "#6a564e", "#4f4b66", "#726f61",
                            "#4a5f63", "#715d52", "#635e79", "#795858", "#454c55", "#276850"
                        )[index]
                    )
                )
                val imageView = binding.iconImage
                val activity = adapter.extra as MoodSupplicationCategoryActivity
                // The icon is the drawable mood_supplication_<id>, the naming the note and
                // bookmark rows use with their categoryId. It is read through the
                // MoodSupplicationCategoryActivity kept in the adapter's extra.
                val imgSourceName = "mood_supplication_${category.id}"
                val resources = activity.resources
                val imgResourceId = resources.getIdentifier(imgSourceName, "drawable", activity.packageName)
                imageView.setImageDrawable(resources.getDrawable(imgResourceId, null))
                titleTextView.text = category.mood
            }

            // Type 15 is a hadith book row, striped by position: even rows take #f9f9f9 and
            // #f5f5f5, odd rows #ffffff and #fafafa.
            15 -> {
                holder as HadithBookViewHolder
                val welverexChapter = (items as ArrayList<*>)[position] as HadithBookItem
                val binding = holder.item
                if (position % 2 == 0) {
                    RecyclerViewUtils.setBackgroundTint("#f9f9f9", binding.contentLayout)
                    binding.backgroundLayout.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#f5f5f5"))
                } else {
                    RecyclerViewUtils.setBackgroundTint("#ffffff", binding.contentLayout)
                    binding.backgroundLayout.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#fafafa"))
                }
                val textView = binding.titleText
                val imageView = binding.iconImage
                // The title shows the numeric bookId as text and the description the English name.
                textView.text = welverexChapter.bookId.toString()
                binding.descText.text = welverexChapter.englishName
                // mutate() gives this row's icon background its own drawable state, so recolouring
                // it doesn't change other views that share the same background resource. Positions
                // 0 to 12 each have a fixed colour; from position 13 on no colour is set, and the
                // drawable keeps the one it already had.
                val background = imageView.background.mutate() as GradientDrawable
                when (position) {
                    0 -> background.setColor(-15986176)
                    1 -> background.setColor(-12231617)
                    2 -> background.setColor(-599386)
                    3 -> background.setColor(-6976685)
                    4 -> background.setColor(-13625054)
                    5 -> background.setColor(-14074241)
                    6 -> background.setColor(-1381654)
                    7 -> background.setColor(-1000097)
                    8 -> background.setColor(-7514285)
                    9 -> background.setColor(-9351888)
                    10 -> background.setColor(-7250396)
                    11 -> background.setColor(-6466035)
                    12 -> background.setColor(-4292480)
                }
                // invalidateSelf asks the background to redraw with its new colour.
                background.invalidateSelf()
                // The book picture is opened from hadith/book_images/<bookIntro>.png in the assets
                // of the BookActivity reached through the holder. A failed open is ignored,
                // leaving the previous image in place.
                try {
                    imageView.setImageDrawable(
                        Drawable.createFromStream(
                            (holder.adapter.host as BookActivity).assets.open("hadith/book_images/" + welverexChapter.bookIntro + ".png"),
                            null
                        )
                    )
                } catch (e: IOException) {
                }
            }

            // Types 16 to 27 are bound by the private helpers below. Each casts the holder and the
            // row data itself, as the inline branches do.
            16 -> bindDailyVerse(holder, position)
            17 -> bindHizb(holder, position)
            18 -> bindManzil(holder, position)
            19 -> bindJuz(holder, position)
            20 -> bindRuba(holder, position)
            21 -> bindRuku(holder, position)
            22 -> bindSajda(holder, position)
            23 -> bindQuranNote(holder, position)
            24 -> bindHadithNote(holder, position)
            25 -> bindSearchResult(holder, position)
            26 -> bindTranslation(holder, position)
            27 -> bindCategory(holder, position)

            else -> {
                // Kalima rows, used for any viewType outside 0 to 27, come from a LinkedList. The
                // number shown is id + 1, so id 0 is displayed as 1. Tapping the row goes to
                // ActionClickListener with code 4, this adapter and the holder.
                holder as BindingViewHolder
                val kalima = (items as LinkedList<*>)[position] as KalimaItem
                (holder.binding.seventh as TextView).text = (kalima.id + 1).toString()
                val binding = holder.binding
                (binding.fifth as RoundedBgTextView).text = kalima.engName
                (binding.sixth as RoundedBgTextView).text = kalima.engMeaning
                (binding.third as TextView).text = kalima.arabicName
                (binding.fourth as RelativeLayout).setOnClickListener(ActionClickListener(4, this, holder))
            }
        }
    }

    /**
     * Chooses the layout by the adapter's viewType; the type argument from getItemViewType only
     * matters for types 7, 9, 13 and 27. Most branches inflate a layout and look up each required
     * child by id, setting missingId before each lookup so the thrown NullPointerException names
     * the first view not found. Types 3, 8, 9, 17 to 21 and 26, and the event rows of type 7, hand
     * the view or a generated binding straight to their holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = c_2.g(parent, R.layout.item_islamic_radio, parent, false)
                val layout = view as ConstraintLayout
                var missingId = R.id.iv_icon
                val iconImage = ViewFinder.findChildViewById(R.id.iv_icon, view) as ImageView?
                if (iconImage != null) {
                    missingId = R.id.iv_play_stop
                    val playStopImage = ViewFinder.findChildViewById(R.id.iv_play_stop, view) as ImageView?
                    if (playStopImage != null) {
                        missingId = R.id.mcv_icon
                        if ((ViewFinder.findChildViewById(R.id.mcv_icon, view) as MaterialCardView?) != null) {
                            missingId = R.id.tv_icon
                            val iconText = ViewFinder.findChildViewById(R.id.tv_icon, view) as TextView?
                            if (iconText != null) {
                                missingId = R.id.tv_title
                                val titleText = ViewFinder.findChildViewById(R.id.tv_title, view) as TextView?
                                if (titleText != null) {
                                    // The order of these arguments decides which binding field
                                    // holds which view. The type 0 bind code reads the title from
                                    // components, the play icon from recyclerView, the initials
                                    // from topButton and the image from noResultView.
                                    val binding = QuranFragmentBinding(layout, layout, iconImage, playStopImage, iconText, titleText)
                                    return RadioViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the recorded id into its full package:id/name form, so the
                // message points at the exact id the layout lacks.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            1 -> {
                val view = c_2.g(parent, R.layout.item_islamic_media_recordings, parent, false)
                val layout = view as ConstraintLayout
                var missingId = R.id.iv_arrow
                // iv_arrow and iv_icon must be present but aren't kept in the binding; only the
                // surah, title and dated text views are bound.
                if ((ViewFinder.findChildViewById(R.id.iv_arrow, view) as ImageView?) != null) {
                    missingId = R.id.iv_icon
                    if ((ViewFinder.findChildViewById(R.id.iv_icon, view) as ImageView?) != null) {
                        missingId = R.id.tv_surah
                        val surahText = ViewFinder.findChildViewById(R.id.tv_surah, view) as TextView?
                        if (surahText != null) {
                            missingId = R.id.tv_title
                            val titleText = ViewFinder.findChildViewById(R.id.tv_title, view) as TextView?
                            if (titleText != null) {
                                missingId = R.id.tv_with_date
                                val withDateText = ViewFinder.findChildViewById(R.id.tv_with_date, view) as TextView?
                                if (withDateText != null) {
                                    val binding = RecordingItemBinding(layout, layout, surahText, titleText, withDateText)
                                    return ChannelViewHolder2(this, binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            2 -> {
                val displayMetrics = (host as Context).resources.displayMetrics
                // Sticker cells are sized from the screen width: the width is 0.29866666 of
                // widthPixels, the height 1.3125 times that, and both are rounded to whole pixels.
                // On a 1080-pixel-wide screen this gives 322.56 → 323 by 423.36 → 423.
                val width = displayMetrics.widthPixels * 0.29866666f
                val roundingUpWidth = width.roundToInt()
                val roundingUpHeight = (1.3125f * width).roundToInt()
                // Each holder gets its own GreetingStickerAdapter and GreetingCardFunctionAdapter,
                // built before inflation, so binding only has to swap data into them.
                val functionAdapter = GreetingCardFunctionAdapter(this, 2)
                val stickerAdapter = GreetingStickerAdapter(roundingUpWidth, roundingUpHeight, functionAdapter)
                val view = c_2.g(parent, R.layout.item_greeting_sticker_preview, parent, false)
                var missingId = R.id.arrow
                if ((ViewFinder.findChildViewById(R.id.arrow, view) as RelativeLayout?) != null) {
                    missingId = com.selsavel.android.muslimandquranpro.R.id.icon
                    if ((ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.icon, view) as ImageView?) != null) {
                        missingId = R.id.layoutHeader
                        val headerLayout = ViewFinder.findChildViewById(R.id.layoutHeader, view) as ConstraintLayout?
                        if (headerLayout != null) {
                            missingId = R.id.rvStickers
                            val recyclerView = ViewFinder.findChildViewById(R.id.rvStickers, view) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = R.id.tvSubTitle
                                val subTitleText = ViewFinder.findChildViewById(R.id.tvSubTitle, view) as TextView?
                                if (subTitleText != null) {
                                    missingId = R.id.tvTitle
                                    val titleText = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
                                    if (titleText != null) {
                                        missingId = R.id.tvViewAll
                                        val viewAllText = ViewFinder.findChildViewById(R.id.tvViewAll, view) as TextView?
                                        if (viewAllText != null) {
                                            val rootLayout = view as RelativeLayout
                                            val binding = QuranFragmentBinding(rootLayout, headerLayout, recyclerView, subTitleText, titleText, viewAllText)
                                            // items must already hold the StickerPickerListener
                                            // stored by the type 2 constructor. The nested list
                                            // scrolls horizontally and uses the sticker adapter
                                            // created above.
                                            val viewHolder = StickerSelectionViewHolder(binding, stickerAdapter, items as StickerPickerListener)
                                            val viewHolderBinding = viewHolder.binding
                                            (viewHolderBinding.noResultView as RecyclerView).layoutManager =
                                                LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
                                            (viewHolderBinding.noResultView as RecyclerView).adapter = stickerAdapter
                                            return viewHolder
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Types 3 and 26 inflate the same item_language layout but use different holder
            // classes, and each reads its rows and selection from different slots.
            3 -> {
                val view = c_2.g(parent, R.layout.item_language, parent, false)
                BookViewHolder2(this, view)
            }

            4 -> {
                val view = c_2.g(parent, R.layout.item_article_video, parent, false)
                val layout = view as LinearLayout
                var missingId = com.selsavel.android.muslimandquranpro.R.id.icon
                val iconImage = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.icon, view) as ImageView?
                if (iconImage != null) {
                    missingId = R.id.iv
                    // The article video row needs an icon, a rounded thumbnail, a source text and
                    // a title. The bind code swaps the icon between the thumbnail placeholder and
                    // the play image.
                    val thumbnailImage = ViewFinder.findChildViewById(R.id.iv, view) as RoundedImageView?
                    if (thumbnailImage != null) {
                        missingId = R.id.tv_source
                        val sourceText = ViewFinder.findChildViewById(R.id.tv_source, view) as TextView?
                        if (sourceText != null) {
                            missingId = R.id.tv_title
                            val titleText = ViewFinder.findChildViewById(R.id.tv_title, view) as TextView?
                            if (titleText != null) {
                                val binding = QuranFragmentBinding(layout, layout, iconImage, thumbnailImage, sourceText, titleText)
                                return ListItemViewHolder(this, binding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            5 -> {
                val view = c_2.g(parent, R.layout.item_other_channels, parent, false)
                val cardView = view as MaterialCardView
                // Type 5's card holds a single icon, so its one lookup throws directly instead of
                // tracking missingId.
                val iconImage = ViewFinder.findChildViewById(R.id.iv_icon, view) as ImageView?
                if (iconImage == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_icon))
                }
                val binding = CardBinding(cardView, cardView, iconImage)
                HomeMaterialCardViewHolder(this, binding)
            }

            6 -> {
                val view = c_2.g(parent, R.layout.item_prayer_with_counter, parent, false)
                val layout = view as LinearLayout
                var missingId = R.id.tv_counter
                val counterText = ViewFinder.findChildViewById(R.id.tv_counter, view) as TextView?
                if (counterText != null) {
                    missingId = R.id.tv_prayer_with_time
                    val prayerWithTimeText = ViewFinder.findChildViewById(R.id.tv_prayer_with_time, view) as TextView?
                    if (prayerWithTimeText != null) {
                        missingId = R.id.tv_title
                        val titleText = ViewFinder.findChildViewById(R.id.tv_title, view) as TextView?
                        if (titleText != null) {
                            // HomeBindingViewHolder receives only the binding, with no adapter
                            // reference, which is why the type 6 bind code reads host, extra and
                            // items from this adapter directly.
                            val binding = RowBinding(layout, layout, counterText, prayerWithTimeText, titleText)
                            return HomeBindingViewHolder(binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            7 -> {
                // Month headers are looked up by hand, and missingId is set to tv_month only after
                // that lookup fails. Event rows below use the generated CalendarEventItemBinding
                // instead.
                if (type == 1) {
                    val view = c_2.g(parent, R.layout.item_calendar_event_header, parent, false)
                    var missingId = com.selsavel.android.muslimandquranpro.R.id.line1
                    val line1 = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.line1, view)
                    if (line1 != null) {
                        missingId = R.id.line2
                        val line2 = ViewFinder.findChildViewById(R.id.line2, view)
                        if (line2 != null) {
                            val layout = view as ConstraintLayout
                            val monthText = ViewFinder.findChildViewById(R.id.tv_month, view) as TextView?
                            if (monthText != null) {
                                val binding = ItemSearchBinding(layout, line1, line2, monthText)
                                return com.selsavel.android.muslimandquranpro.ui.islamicEvents.BindingViewHolder(binding)
                            }
                            missingId = R.id.tv_month
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                // EventViewHolder takes this adapter so that the event bind code can reach host
                // and items through holder.adapter.
                val binding = CalendarEventItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                EventViewHolder(this, binding)
            }

            8 -> {
                // The raw view goes to PrayerTimingViewHolder along with this adapter, which the
                // bind code reads back as holder.host to get the Context and the list size.
                val view = c_2.g(parent, R.layout.item_player_manual_correction, parent, false)
                PrayerTimingViewHolder(this, view)
            }

            9 -> {
                // Type 9 inflates with attachToRoot false, because RecyclerView adds item views to
                // itself; attaching one to parent here would make that later add fail.
                if (type == 0) {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_tajweed_intro_header, parent, false)
                    TitleNumViewHolder(view)
                } else {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_tajweed_intro, parent, false)
                    TajweedCardViewHolder(view)
                }
            }

            10 -> {
                val view = c_2.g(parent, R.layout.item_tasbeeh, parent, false)
                var missingId = R.id.iv_arrow
                // iv_arrow must be present but isn't kept. The bind code reads searchLayout as an
                // ImageView, which is why image is passed second here, the place the type 2 branch
                // uses for its header layout.
                if ((ViewFinder.findChildViewById(R.id.iv_arrow, view) as ImageView?) != null) {
                    missingId = R.id.iv_image
                    val image = ViewFinder.findChildViewById(R.id.iv_image, view) as ImageView?
                    if (image != null) {
                        val layout = view as ConstraintLayout
                        missingId = R.id.tv_last_recited
                        val lastRecitedText = ViewFinder.findChildViewById(R.id.tv_last_recited, view) as TextView?
                        if (lastRecitedText != null) {
                            missingId = R.id.tv_name
                            val nameText = ViewFinder.findChildViewById(R.id.tv_name, view) as TextView?
                            if (nameText != null) {
                                missingId = R.id.tv_type
                                val typeText = ViewFinder.findChildViewById(R.id.tv_type, view) as TextView?
                                if (typeText != null) {
                                    val binding = QuranFragmentBinding(layout, image, layout, lastRecitedText, nameText, typeText)
                                    return TasbeehCounterViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            11 -> {
                val view = c_2.g(parent, R.layout.item_zakat, parent, false)
                // Zakat rows need seven views. Several binding classes share the simple name
                // ActivityCategoryBinding, so the package is written out to pick this one.
                var missingId = R.id.iv_arrow_right
                if ((ViewFinder.findChildViewById(R.id.iv_arrow_right, view) as ImageView?) != null) {
                    val layout = view as ConstraintLayout
                    missingId = R.id.layout_paid_unpaid
                    val paidLayout = ViewFinder.findChildViewById(R.id.layout_paid_unpaid, view) as LinearLayout?
                    if (paidLayout != null) {
                        missingId = R.id.tv_date
                        val dateText = ViewFinder.findChildViewById(R.id.tv_date, view) as TextView?
                        if (dateText != null) {
                            missingId = R.id.tv_paid_unpaid
                            val paidText = ViewFinder.findChildViewById(R.id.tv_paid_unpaid, view) as TextView?
                            if (paidText != null) {
                                missingId = R.id.tv_total_assets
                                val totalAssetsText = ViewFinder.findChildViewById(R.id.tv_total_assets, view) as TextView?
                                if (totalAssetsText != null) {
                                    missingId = R.id.tv_zakat_due
                                    val zakatDueText = ViewFinder.findChildViewById(R.id.tv_zakat_due, view) as TextView?
                                    if (zakatDueText != null) {
                                        val binding = app.binding.ActivityCategoryBinding(layout, layout, paidLayout, dateText, paidText, totalAssetsText, zakatDueText)
                                        return ZakatViewHolder(this, binding)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            12 -> {
                // Mood note rows run sixteen lookups in a fixed order and stop at the first absent
                // view. Fifteen of the views go into ListRowBinding with the root; arrow is
                // checked but not kept.
                val view = c_2.g(parent, R.layout.item_mood_dua_all_note, parent, false)
                var missingId = R.id.arrow
                if ((ViewFinder.findChildViewById(R.id.arrow, view) as ImageView?) != null) {
                    missingId = com.selsavel.android.muslimandquranpro.R.id.content
                    val content = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.content, view) as RelativeLayout?
                    if (content != null) {
                        missingId = R.id.cross_img
                        val crossImg = ViewFinder.findChildViewById(R.id.cross_img, view) as ImageView?
                        if (crossImg != null) {
                            missingId = R.id.edit_img
                            val editImg = ViewFinder.findChildViewById(R.id.edit_img, view) as ImageView?
                            if (editImg != null) {
                                missingId = R.id.img
                                val img = ViewFinder.findChildViewById(R.id.img, view) as ImageView?
                                if (img != null) {
                                    missingId = com.selsavel.android.muslimandquranpro.R.id.info
                                    val info = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.info, view) as LinearLayout?
                                    if (info != null) {
                                        missingId = R.id.more
                                        val more = ViewFinder.findChildViewById(R.id.more, view) as RelativeLayout?
                                        if (more != null) {
                                            missingId = R.id.tvCategory
                                            val tvCategory = ViewFinder.findChildViewById(R.id.tvCategory, view) as TextView?
                                            if (tvCategory != null) {
                                                missingId = R.id.tvCategory1
                                                val tvCategory1 = ViewFinder.findChildViewById(R.id.tvCategory1, view) as TextView?
                                                if (tvCategory1 != null) {
                                                    missingId = R.id.tv_date
                                                    val tvDate = ViewFinder.findChildViewById(R.id.tv_date, view) as TextView?
                                                    if (tvDate != null) {
                                                        missingId = R.id.tv_more
                                                        val tvMore = ViewFinder.findChildViewById(R.id.tv_more, view) as TextView?
                                                        if (tvMore != null) {
                                                            missingId = R.id.tv_note
                                                            val tvNote = ViewFinder.findChildViewById(R.id.tv_note, view) as TextView?
                                                            if (tvNote != null) {
                                                                missingId = R.id.tvNumber
                                                                val tvNumber = ViewFinder.findChildViewById(R.id.tvNumber, view) as TextView?
                                                                if (tvNumber != null) {
                                                                    missingId = R.id.tv_title
                                                                    val tvTitle = ViewFinder.findChildViewById(R.id.tv_title, view) as TextView?
                                                                    if (tvTitle != null) {
                                                                        missingId = com.selsavel.android.muslimandquranpro.R.id.view
                                                                        val divider = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.view, view)
                                                                        if (divider != null) {
                                                                            missingId = R.id.view1
                                                                            val divider1 = ViewFinder.findChildViewById(R.id.view1, view)
                                                                            if (divider1 != null) {
                                                                                val rootLayout = view as RelativeLayout
                                                                                val binding = ListRowBinding(
                                                                                    rootLayout, content, crossImg, editImg, img, info, more,
                                                                                    tvCategory, tvCategory1, tvDate, tvMore, tvNote, tvNumber,
                                                                                    tvTitle, divider, divider1
                                                                                )
                                                                                return app.mood.NoteViewHolder(this, binding)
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
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            13 -> {
                // The header layout (type 1) and the dua layout share lookups for arrow_img,
                // content, cross_img, img and tvCategory. The header binding keeps seven views
                // including the root, the dua binding ten.
                var missingId = R.id.tvCategory
                if (type == 1) {
                    val view = c_2.g(parent, R.layout.item_category_bookmark, parent, false)
                    val arrowImg = ViewFinder.findChildViewById(R.id.arrow_img, view) as ImageView?
                    if (arrowImg != null) {
                        val content = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.content, view) as RelativeLayout?
                        if (content != null) {
                            val crossImg = ViewFinder.findChildViewById(R.id.cross_img, view) as ImageView?
                            if (crossImg != null) {
                                val img = ViewFinder.findChildViewById(R.id.img, view) as ImageView?
                                if (img != null) {
                                    val tvCategory = ViewFinder.findChildViewById(R.id.tvCategory, view) as TextView?
                                    if (tvCategory != null) {
                                        missingId = R.id.tvCategory1
                                        val tvCategory1 = ViewFinder.findChildViewById(R.id.tvCategory1, view) as TextView?
                                        if (tvCategory1 != null) {
                                            val rootLayout = view as RelativeLayout
                                            val binding = app.views.ActivityCategoryBinding(rootLayout, arrowImg, content, crossImg, img, tvCategory, tvCategory1)
                                            return BookmarkViewHolder(this, binding)
                                        }
                                    }
                                } else {
                                    missingId = R.id.img
                                }
                            } else {
                                missingId = R.id.cross_img
                            }
                        } else {
                            missingId = com.selsavel.android.muslimandquranpro.R.id.content
                        }
                    } else {
                        missingId = R.id.arrow_img
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                val view = c_2.g(parent, R.layout.item_mood_dua_bookmark, parent, false)
                val arrowImg = ViewFinder.findChildViewById(R.id.arrow_img, view) as ImageView?
                if (arrowImg != null) {
                    val content = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.content, view) as RelativeLayout?
                    if (content != null) {
                        val crossImg = ViewFinder.findChildViewById(R.id.cross_img, view) as ImageView?
                        if (crossImg != null) {
                            val img = ViewFinder.findChildViewById(R.id.img, view) as ImageView?
                            if (img != null) {
                                val arabicText = ViewFinder.findChildViewById(R.id.tv_arabic_txt, view) as TextView?
                                if (arabicText != null) {
                                    val tvCategory = ViewFinder.findChildViewById(R.id.tvCategory, view) as TextView?
                                    if (tvCategory != null) {
                                        missingId = R.id.tv_eng_txt
                                        val engText = ViewFinder.findChildViewById(R.id.tv_eng_txt, view) as TextView?
                                        if (engText != null) {
                                            missingId = R.id.tvReference
                                            val referenceText = ViewFinder.findChildViewById(R.id.tvReference, view) as TextView?
                                            if (referenceText != null) {
                                                missingId = com.selsavel.android.muslimandquranpro.R.id.view
                                                val divider = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.view, view)
                                                if (divider != null) {
                                                    val rootLayout = view as RelativeLayout
                                                    val binding = z1_2(
                                                        rootLayout, arrowImg, content, crossImg, img, arabicText,
                                                        tvCategory, engText, referenceText, divider
                                                    )
                                                    return MoodDuaBookmarkViewHolder(this, binding)
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    missingId = R.id.tv_arabic_txt
                                }
                            } else {
                                missingId = R.id.img
                            }
                        } else {
                            missingId = R.id.cross_img
                        }
                    } else {
                        missingId = com.selsavel.android.muslimandquranpro.R.id.content
                    }
                } else {
                    missingId = R.id.arrow_img
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            14 -> {
                // Grid cells need only the image and the title besides the root layout.
                val view = c_2.g(parent, R.layout.item_mood_supplication_grid, parent, false)
                var missingId = R.id.img_src
                val imgSrc = ViewFinder.findChildViewById(R.id.img_src, view) as ImageView?
                if (imgSrc != null) {
                    missingId = R.id.tv_title
                    val titleText = ViewFinder.findChildViewById(R.id.tv_title, view) as TextView?
                    if (titleText != null) {
                        val layout = view as RelativeLayout
                        val binding = ItemRowBinding(layout, imgSrc, titleText)
                        return MoodCategoryViewHolder(this, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            15 -> {
                // Book rows keep five child views alongside the root in WelverexBookmarkBinding
                // for HadithBookViewHolder.
                val view = c_2.g(parent, R.layout.item_book, parent, false)
                var missingId = com.selsavel.android.muslimandquranpro.R.id.content
                val content = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.content, view) as RelativeLayout?
                if (content != null) {
                    missingId = com.selsavel.android.muslimandquranpro.R.id.icon
                    val icon = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.icon, view) as ImageView?
                    if (icon != null) {
                        missingId = R.id.img
                        val img = ViewFinder.findChildViewById(R.id.img, view) as ImageView?
                        if (img != null) {
                            missingId = R.id.tv_desc
                            val descText = ViewFinder.findChildViewById(R.id.tv_desc, view) as TextView?
                            if (descText != null) {
                                missingId = R.id.tv_name
                                val nameText = ViewFinder.findChildViewById(R.id.tv_name, view) as TextView?
                                if (nameText != null) {
                                    val rootLayout = view as RelativeLayout
                                    val binding = WelverexBookmarkBinding(rootLayout, content, icon, img, descText, nameText)
                                    return HadithBookViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            16 -> {
                // Daily verse rows require layout_info without keeping it. The other seven views
                // go into SharedViewBinding with the root for DatedViewHolder.
                val view = c_2.g(parent, R.layout.item_daily_verse, parent, false)
                var missingId = com.selsavel.android.muslimandquranpro.R.id.content
                val content = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.content, view) as RelativeLayout?
                if (content != null) {
                    missingId = R.id.iv_arrow
                    val arrowImage = ViewFinder.findChildViewById(R.id.iv_arrow, view) as ImageView?
                    if (arrowImage != null) {
                        missingId = R.id.layout_info
                        if ((ViewFinder.findChildViewById(R.id.layout_info, view) as LinearLayout?) != null) {
                            missingId = R.id.separator
                            val separator = ViewFinder.findChildViewById(R.id.separator, view)
                            if (separator != null) {
                                missingId = R.id.tv_arabic_name
                                val arabicNameText = ViewFinder.findChildViewById(R.id.tv_arabic_name, view) as TextView?
                                if (arabicNameText != null) {
                                    missingId = R.id.tv_date
                                    val dateText = ViewFinder.findChildViewById(R.id.tv_date, view) as TextView?
                                    if (dateText != null) {
                                        missingId = R.id.tv_eng_name
                                        val engNameText = ViewFinder.findChildViewById(R.id.tv_eng_name, view) as TextView?
                                        if (engNameText != null) {
                                            missingId = R.id.tvUnread
                                            val unreadText = ViewFinder.findChildViewById(R.id.tvUnread, view) as TextView?
                                            if (unreadText != null) {
                                                val rootLayout = view as RelativeLayout
                                                val binding = SharedViewBinding(
                                                    rootLayout, content, arrowImage, separator,
                                                    arabicNameText, dateText, engNameText, unreadText
                                                )
                                                return DatedViewHolder(this, binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            17 -> {
                // Types 17 to 21 share CacheRequest and differ only in the holder class.
                val binding = CacheRequest.inflate(LayoutInflater.from(parent.context), parent)
                VerseColorHolder(this, binding)
            }

            18 -> {
                val binding = CacheRequest.inflate(LayoutInflater.from(parent.context), parent)
                ThemedVerseHolder(this, binding)
            }

            // Juz rows use the same inflated row as the hizb, manzil, ruba and ruku lists, but
            // their bind code reads a Bookmark instead of a list model.
            19 -> {
                val binding = CacheRequest.inflate(LayoutInflater.from(parent.context), parent)
                JuzViewHolder(this, binding)
            }

            20 -> {
                val binding = CacheRequest.inflate(LayoutInflater.from(parent.context), parent)
                RubaViewHolder(this, binding)
            }

            21 -> {
                val binding = CacheRequest.inflate(LayoutInflater.from(parent.context), parent)
                RukuViewHolder(this, binding)
            }

            22 -> {
                // Sajda rows require layout_info without keeping it. Six views besides the root go
                // into SevenViewBinding.
                val view = c_2.g(parent, R.layout.item_sajda, parent, false)
                var missingId = com.selsavel.android.muslimandquranpro.R.id.content
                val content = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.content, view) as RelativeLayout?
                if (content != null) {
                    missingId = R.id.layout_info
                    if ((ViewFinder.findChildViewById(R.id.layout_info, view) as LinearLayout?) != null) {
                        missingId = R.id.separator
                        val separator = ViewFinder.findChildViewById(R.id.separator, view)
                        if (separator != null) {
                            missingId = R.id.tv_arabic_name
                            val arabicNameText = ViewFinder.findChildViewById(R.id.tv_arabic_name, view) as TextView?
                            if (arabicNameText != null) {
                                missingId = R.id.tv_eng_name
                                val engNameText = ViewFinder.findChildViewById(R.id.tv_eng_name, view) as TextView?
                                if (engNameText != null) {
                                    missingId = R.id.tv_type
                                    val typeText = ViewFinder.findChildViewById(R.id.tv_type, view) as TextView?
                                    if (typeText != null) {
                                        missingId = R.id.tv_verse
                                        val verseText = ViewFinder.findChildViewById(R.id.tv_verse, view) as TextView?
                                        if (verseText != null) {
                                            val rootLayout = view as RelativeLayout
                                            val binding = SevenViewBinding(rootLayout, content, separator, arabicNameText, engNameText, typeText, verseText)
                                            return SajdaViewHolder(this, binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            23 -> {
                // Quran note rows require info without keeping it. s_2 receives the root and eight
                // views.
                val view = c_2.g(parent, R.layout.item_quran_note, parent, false)
                var missingId = com.selsavel.android.muslimandquranpro.R.id.content
                val content = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.content, view) as RelativeLayout?
                if (content != null) {
                    missingId = R.id.cross_img
                    val crossImg = ViewFinder.findChildViewById(R.id.cross_img, view) as ImageView?
                    if (crossImg != null) {
                        missingId = R.id.edit_img
                        val editImg = ViewFinder.findChildViewById(R.id.edit_img, view) as ImageView?
                        if (editImg != null) {
                            missingId = com.selsavel.android.muslimandquranpro.R.id.info
                            if ((ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.info, view) as RelativeLayout?) != null) {
                                missingId = R.id.separator
                                val separator = ViewFinder.findChildViewById(R.id.separator, view)
                                if (separator != null) {
                                    missingId = R.id.space
                                    val space = ViewFinder.findChildViewById(R.id.space, view) as Space?
                                    if (space != null) {
                                        missingId = R.id.tv_date
                                        val dateText = ViewFinder.findChildViewById(R.id.tv_date, view) as TextView?
                                        if (dateText != null) {
                                            missingId = R.id.tv_note
                                            val noteText = ViewFinder.findChildViewById(R.id.tv_note, view) as TextView?
                                            if (noteText != null) {
                                                missingId = R.id.tv_title
                                                val titleText = ViewFinder.findChildViewById(R.id.tv_title, view) as TextView?
                                                if (titleText != null) {
                                                    val rootLayout = view as RelativeLayout
                                                    val binding = s_2(
                                                        rootLayout, content, crossImg, editImg, separator,
                                                        space, dateText, noteText, titleText, 9
                                                    )
                                                    return NoteViewHolder(this, binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            24 -> {
                // Hadith note rows run sixteen lookups. arrow is checked but not kept, and fifteen
                // views go into PrayerRowBinding with the root.
                val view = c_2.g(parent, R.layout.item_hadith_all_note, parent, false)
                var missingId = R.id.arrow
                if ((ViewFinder.findChildViewById(R.id.arrow, view) as ImageView?) != null) {
                    missingId = com.selsavel.android.muslimandquranpro.R.id.content
                    val content = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.content, view) as RelativeLayout?
                    if (content != null) {
                        missingId = R.id.cross_img
                        val crossImg = ViewFinder.findChildViewById(R.id.cross_img, view) as ImageView?
                        if (crossImg != null) {
                            missingId = R.id.edit_img
                            val editImg = ViewFinder.findChildViewById(R.id.edit_img, view) as ImageView?
                            if (editImg != null) {
                                missingId = com.selsavel.android.muslimandquranpro.R.id.info
                                val info = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.info, view) as LinearLayout?
                                if (info != null) {
                                    missingId = R.id.more
                                    val more = ViewFinder.findChildViewById(R.id.more, view) as RelativeLayout?
                                    if (more != null) {
                                        missingId = R.id.tv_book
                                        val tvBook = ViewFinder.findChildViewById(R.id.tv_book, view) as TextView?
                                        if (tvBook != null) {
                                            missingId = R.id.tv_date
                                            val tvDate = ViewFinder.findChildViewById(R.id.tv_date, view) as TextView?
                                            if (tvDate != null) {
                                                missingId = R.id.tv_kitab
                                                val tvKitab = ViewFinder.findChildViewById(R.id.tv_kitab, view) as TextView?
                                                if (tvKitab != null) {
                                                    missingId = R.id.tv_more
                                                    val tvMore = ViewFinder.findChildViewById(R.id.tv_more, view) as TextView?
                                                    if (tvMore != null) {
                                                        missingId = R.id.tv_note
                                                        val tvNote = ViewFinder.findChildViewById(R.id.tv_note, view) as TextView?
                                                        if (tvNote != null) {
                                                            missingId = R.id.tv_text
                                                            val tvText = ViewFinder.findChildViewById(R.id.tv_text, view) as TextView?
                                                            if (tvText != null) {
                                                                missingId = R.id.tv_title
                                                                val tvTitle = ViewFinder.findChildViewById(R.id.tv_title, view) as TextView?
                                                                if (tvTitle != null) {
                                                                    missingId = R.id.tv_title1
                                                                    val tvTitle1 = ViewFinder.findChildViewById(R.id.tv_title1, view) as TextView?
                                                                    if (tvTitle1 != null) {
                                                                        missingId = com.selsavel.android.muslimandquranpro.R.id.view
                                                                        val divider = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.view, view)
                                                                        if (divider != null) {
                                                                            missingId = R.id.view1
                                                                            val divider1 = ViewFinder.findChildViewById(R.id.view1, view)
                                                                            if (divider1 != null) {
                                                                                val rootLayout = view as RelativeLayout
                                                                                val binding = PrayerRowBinding(
                                                                                    rootLayout, content, crossImg, editImg, info, more,
                                                                                    tvBook, tvDate, tvKitab, tvMore, tvNote, tvText,
                                                                                    tvTitle, tvTitle1, divider, divider1
                                                                                )
                                                                                return HadithAllNoteViewHolder(this, binding)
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
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            25 -> {
                val view = c_2.g(parent, R.layout.item_quran_search, parent, false)
                var missingId = com.selsavel.android.muslimandquranpro.R.id.content
                // Search rows require content and layout_info without keeping them. The two name
                // views must be RoundedBgTextView, the class the search binder sets its annotated
                // text on.
                if ((ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.content, view) as RelativeLayout?) != null) {
                    missingId = R.id.layout_info
                    if ((ViewFinder.findChildViewById(R.id.layout_info, view) as LinearLayout?) != null) {
                        missingId = R.id.separator
                        val separator = ViewFinder.findChildViewById(R.id.separator, view)
                        if (separator != null) {
                            missingId = R.id.tv_arabic_name
                            val arabicNameText = ViewFinder.findChildViewById(R.id.tv_arabic_name, view) as RoundedBgTextView?
                            if (arabicNameText != null) {
                                missingId = R.id.tv_eng_name
                                val engNameText = ViewFinder.findChildViewById(R.id.tv_eng_name, view) as RoundedBgTextView?
                                if (engNameText != null) {
                                    missingId = R.id.tv_number
                                    val numberText = ViewFinder.findChildViewById(R.id.tv_number, view) as TextView?
                                    if (numberText != null) {
                                        missingId = R.id.tv_type
                                        val typeText = ViewFinder.findChildViewById(R.id.tv_type, view) as TextView?
                                        if (typeText != null) {
                                            val layout = view as RelativeLayout
                                            val binding = QuranFragmentBinding(layout, separator, arabicNameText, engNameText, numberText, typeText)
                                            return ElvoLioHolder(this, binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            26 -> {
                // This is the same layout as type 3, bound by LanguageViewHolder through
                // bindTranslation.
                val view = c_2.g(parent, R.layout.item_language, parent, false)
                LanguageViewHolder(this, view)
            }

            27 -> {
                // The chapter bookmark header (type 1) requires tv_kitab but doesn't pass it to
                // WelverexBookmarkBinding. Category rows keep the Arabic, book, English and kitab
                // text and a divider for s_2.
                var missingId = R.id.tv_kitab
                if (type == 1) {
                    val view = c_2.g(parent, R.layout.item_chapter_bookmark, parent, false)
                    val arrowImg = ViewFinder.findChildViewById(R.id.arrow_img, view) as ImageView?
                    if (arrowImg != null) {
                        val content = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.content, view) as RelativeLayout?
                        if (content != null) {
                            val crossImg = ViewFinder.findChildViewById(R.id.cross_img, view) as ImageView?
                            if (crossImg != null) {
                                val bookText = ViewFinder.findChildViewById(R.id.tv_book, view) as TextView?
                                if (bookText != null) {
                                    val engText = ViewFinder.findChildViewById(R.id.tv_eng_txt, view) as TextView?
                                    if (engText != null) {
                                        if ((ViewFinder.findChildViewById(R.id.tv_kitab, view) as TextView?) != null) {
                                            val rootLayout = view as RelativeLayout
                                            val binding = WelverexBookmarkBinding(rootLayout, arrowImg, content, crossImg, bookText, engText)
                                            return WelverexBookmarkViewHolder(this, binding)
                                        }
                                    } else {
                                        missingId = R.id.tv_eng_txt
                                    }
                                } else {
                                    missingId = R.id.tv_book
                                }
                            } else {
                                missingId = R.id.cross_img
                            }
                        } else {
                            missingId = com.selsavel.android.muslimandquranpro.R.id.content
                        }
                    } else {
                        missingId = R.id.arrow_img
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                val view = c_2.g(parent, R.layout.item_welverex_bookmark, parent, false)
                val arrowImg = ViewFinder.findChildViewById(R.id.arrow_img, view) as ImageView?
                if (arrowImg != null) {
                    val content = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.content, view) as RelativeLayout?
                    if (content != null) {
                        val crossImg = ViewFinder.findChildViewById(R.id.cross_img, view) as ImageView?
                        if (crossImg != null) {
                            val arabicText = ViewFinder.findChildViewById(R.id.tv_arabic_txt, view) as TextView?
                            if (arabicText != null) {
                                val bookText = ViewFinder.findChildViewById(R.id.tv_book, view) as TextView?
                                if (bookText != null) {
                                    val engText = ViewFinder.findChildViewById(R.id.tv_eng_txt, view) as TextView?
                                    if (engText != null) {
                                        val kitabText = ViewFinder.findChildViewById(R.id.tv_kitab, view) as TextView?
                                        if (kitabText != null) {
                                            missingId = com.selsavel.android.muslimandquranpro.R.id.view
                                            val divider = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.view, view)
                                            if (divider != null) {
                                                val rootLayout = view as RelativeLayout
                                                val binding = s_2(
                                                    rootLayout, arrowImg, content, crossImg, arabicText,
                                                    bookText, engText, kitabText, divider, 8
                                                )
                                                return WelverexCategoryViewHolder(this, binding)
                                            }
                                        }
                                    } else {
                                        missingId = R.id.tv_eng_txt
                                    }
                                } else {
                                    missingId = R.id.tv_book
                                }
                            } else {
                                missingId = R.id.tv_arabic_txt
                            }
                        } else {
                            missingId = R.id.cross_img
                        }
                    } else {
                        missingId = com.selsavel.android.muslimandquranpro.R.id.content
                    }
                } else {
                    missingId = R.id.arrow_img
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                val view = c_2.g(parent, R.layout.item_kalima, parent, false)
                // Kalima rows require layout_info, layout_name_meaning and space without keeping
                // them. The name and meaning views must be RoundedBgTextView, and the package of
                // ActivityCategoryBinding is written out to tell it apart from the other classes
                // of that name.
                var missingId = com.selsavel.android.muslimandquranpro.R.id.content
                val content = ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.content, view) as RelativeLayout?
                if (content != null) {
                    missingId = R.id.layout_info
                    if ((ViewFinder.findChildViewById(R.id.layout_info, view) as RelativeLayout?) != null) {
                        missingId = R.id.layout_name_meaning
                        if ((ViewFinder.findChildViewById(R.id.layout_name_meaning, view) as LinearLayout?) != null) {
                            missingId = R.id.separator
                            val separator = ViewFinder.findChildViewById(R.id.separator, view)
                            if (separator != null) {
                                missingId = R.id.space
                                if ((ViewFinder.findChildViewById(R.id.space, view) as Space?) != null) {
                                    missingId = R.id.tv_arabic_name
                                    val arabicNameText = ViewFinder.findChildViewById(R.id.tv_arabic_name, view) as TextView?
                                    if (arabicNameText != null) {
                                        missingId = R.id.tv_eng_meaning
                                        val engMeaningText = ViewFinder.findChildViewById(R.id.tv_eng_meaning, view) as RoundedBgTextView?
                                        if (engMeaningText != null) {
                                            missingId = R.id.tv_eng_name
                                            val engNameText = ViewFinder.findChildViewById(R.id.tv_eng_name, view) as RoundedBgTextView?
                                            if (engNameText != null) {
                                                missingId = R.id.tv_number
                                                val numberText = ViewFinder.findChildViewById(R.id.tv_number, view) as TextView?
                                                if (numberText != null) {
                                                    val rootLayout = view as RelativeLayout
                                                    val binding = databinding.ActivityCategoryBinding(
                                                        rootLayout, content, separator, arabicNameText,
                                                        engMeaningText, engNameText, numberText
                                                    )
                                                    return BindingViewHolder(binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * Unread verses are coloured from the ThemeQuran found as host of the holder's theme object,
     * and show the unread label. Read verses fall back to fixed greys (#666666 and #808080) and
     * hide it. The date is dateMilliSec run through the holder's own dateFormat, and a row tap
     * sends code 19 and the item to ClickDispatcher.
     */
    private fun bindDailyVerse(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DatedViewHolder
        val itemData = (items as ArrayList<*>)[position] as DailyVerseListModel
        val adapter = holder.theme
        val binding = holder.rowViews
        if (itemData.isUnread) {
            val titleText = binding.g as TextView
            val theme = adapter.host as ThemeQuran
            titleText.setTextColor(Color.parseColor(theme.indexScreenTextColorTitle))
            (binding.e as TextView).setTextColor(Color.parseColor(theme.indexScreenTextColorArabic))
            (binding.f as TextView).setTextColor(Color.parseColor(theme.indexScreenTextColorTitle))
            (binding.h as TextView).visibility = View.VISIBLE
            (binding.c as ImageView).setColorFilter(Color.parseColor(theme.indexScreenTextColorTitle), PorterDuff.Mode.SRC_IN)
        } else {
            (binding.g as TextView).setTextColor(Color.parseColor("#666666"))
            (binding.e as TextView).setTextColor(Color.parseColor("#808080"))
            (binding.f as TextView).setTextColor(Color.parseColor("#808080"))
            (binding.h as TextView).visibility = View.GONE
            (binding.c as ImageView).setColorFilter(Color.parseColor("#808080"), PorterDuff.Mode.SRC_IN)
        }
        (binding.e as TextView).text = itemData.surahNameArabic
        (binding.g as TextView).text = itemData.surahNameEng
        (binding.f as TextView).text = holder.dateFormat.format(itemData.dateMilliSec)
        (binding.b as RelativeLayout).setOnClickListener(ClickDispatcher(19, holder, itemData))
    }

    /**
     * Hizb rows copy four text fields straight from HizbListModel. The number passed to
     * ClickDispatcher differs per list (19 daily verse, 20 hizb, 22 manzil, 25 ruba, 26 ruku, 27
     * sajda, 29 Quran note, 12 mood note), and it is what tells one list's taps from another's.
     */
    private fun bindHizb(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VerseColorHolder
        val hizbData = (items as ArrayList<*>)[position] as HizbListModel
        val views = holder.views
        (views.arabicText as TextView).text = hizbData.hizbNameArabic
        (views.titleText as TextView).text = hizbData.hizbNameEng
        (views.descriptionText as TextView).text = hizbData.hizbDesc
        (views.referenceText as TextView).text = hizbData.hizbIndexDetails
        (views.root as RelativeLayout).setOnClickListener(ClickDispatcher(20, holder, hizbData))
    }

    /**
     * Manzil rows copy the same four fields as hizb rows, through ThemedVerseHolder, and send code
     * 22.
     */
    private fun bindManzil(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ThemedVerseHolder
        val manzilData = (items as ArrayList<*>)[position] as ManzilListModel
        val views = holder.views
        (views.arabicText as TextView).text = manzilData.manzilNameArabic
        (views.titleText as TextView).text = manzilData.manzilNameEng
        (views.descriptionText as TextView).text = manzilData.manzilDesc
        (views.referenceText as TextView).text = manzilData.manzilIndexDetails
        (views.root as RelativeLayout).setOnClickListener(ClickDispatcher(22, holder, manzilData))
    }

    /**
     * Juz rows read Bookmark objects from a List. The Arabic line joins arabicTitle, ': ' and
     * verseNo converted by HomeUtils.toArabicNumeralText. The English line uses '%s: %d', so
     * engTitle Title with verse 5 shows Title: 5. The bottom line puts a fixed Unicode-escaped
     * prefix before the juz number from toArabicNumeral and passes the whole string through
     * toExtendedArabicDigits.
     */
    private fun bindJuz(holder: RecyclerView.ViewHolder, position: Int) {
        holder as JuzViewHolder
        val juzData = (items as List<*>)[position] as Bookmark
        val binding = holder.binding
        (binding.arabicText as TextView).text = juzData.arabicTitle + ": " + HomeUtils.toArabicNumeralText(juzData.verseNo)
        val subtitleText = binding.titleText as TextView
        subtitleText.text = String.format("%s: %d", juzData.engTitle, juzData.verseNo)
        (binding.descriptionText as TextView).text = "Juz " + juzData.juz
        (binding.referenceText as TextView).text =
            HomeUtils.toExtendedArabicDigits("\u062c\u0632\u0621" + HomeUtils.toArabicNumeral(juzData.juz))
    }

    /**
     * Ruba rows copy four fields from RubaListModel and send code 25.
     */
    private fun bindRuba(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RubaViewHolder
        val rubaData = (items as ArrayList<*>)[position] as RubaListModel
        val binding = holder.binding
        (binding.arabicText as TextView).text = rubaData.rubaNameArabic
        (binding.titleText as TextView).text = rubaData.rubaNameEng
        (binding.descriptionText as TextView).text = rubaData.rubaDesc
        (binding.referenceText as TextView).text = rubaData.rubaIndexDetails
        (binding.root as RelativeLayout).setOnClickListener(ClickDispatcher(25, holder, rubaData))
    }

    /**
     * Ruku rows copy four fields from RukuListModel and send code 26.
     */
    private fun bindRuku(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RukuViewHolder
        val rukuData = (items as ArrayList<*>)[position] as RukuListModel
        val binding = holder.binding
        (binding.arabicText as TextView).text = rukuData.rukuNameArabic
        (binding.titleText as TextView).text = rukuData.rukuNameEng
        (binding.descriptionText as TextView).text = rukuData.rukuDesc
        (binding.referenceText as TextView).text = rukuData.rukuIndexDetails
        (binding.root as RelativeLayout).setOnClickListener(ClickDispatcher(26, holder, rukuData))
    }

    /**
     * sajdaType 1 gets the obligatory background with #86635a text, and any other value the
     * recommended background with #506e75. Both outcomes set the background and the colour, so a
     * recycled row never keeps the other style. A row tap sends code 27.
     */
    private fun bindSajda(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SajdaViewHolder
        val sajdaData = (items as ArrayList<*>)[position] as SajdaListModel
        val context = holder.adapter.host as Context
        val binding = holder.binding
        if (sajdaData.sajdaType == 1) {
            (binding.third as TextView).background = ContextCompat.getDrawable(context, R.drawable.bg_sajda_obligatory)
            binding.third.setTextColor(Color.parseColor("#86635a"))
        } else {
            (binding.third as TextView).background = ContextCompat.getDrawable(context, R.drawable.bg_sajda_recommended)
            binding.third.setTextColor(Color.parseColor("#506e75"))
        }
        binding.third.text = sajdaData.sajdaNameArabic
        (binding.fifth as TextView).text = sajdaData.sajdaNameEng
        (binding.seventh as TextView).text = sajdaData.sajdaDesc
        (binding.sixth as TextView).text = sajdaData.sajdaIndexDetails
        (binding.fourth as RelativeLayout).setOnClickListener(ClickDispatcher(27, holder, sajdaData))
    }

    /**
     * Quran note rows show the date formatted by DateTimeUtils, the description and the title. The
     * edit and cross icons and the row get NoteItemClickListener codes or ClickDispatcher code 29.
     */
    private fun bindQuranNote(holder: RecyclerView.ViewHolder, position: Int) {
        holder as NoteViewHolder
        val noteData = (items as List<*>)[position] as Note
        val binding = holder.binding
        val dateText = binding.h as TextView
        val spacer: View = binding.g as Space
        dateText.text = DateTimeUtils.format(noteData.dateTime)
        (binding.i as TextView).text = noteData.desc
        (binding.c as TextView).text = noteData.title
        (binding.e as ImageView).setOnClickListener(NoteItemClickListener(holder, 0))
        (binding.d as ImageView).setOnClickListener(ClickDispatcher(29, holder, noteData))
        (binding.b as RelativeLayout).setOnClickListener(NoteItemClickListener(holder, 1))
        // Only the last row shows its spacer. The early return keeps the GONE assignment below
        // from undoing that.
        if (position == (holder.adapter.items as List<*>).size - 1) {
            spacer.visibility = View.VISIBLE
            return
        }
        spacer.visibility = View.GONE
    }

    /**
     * Hadith notes follow the type 12 pattern: count - 1 more notes in the more box, codes 0 to 3
     * for HadithAllNoteClickListener, and the left image sent to ActionClickListener with code 1
     * and the note. A null kitabName leaves its text view unassigned, keeping the text it had
     * before.
     */
    private fun bindHadithNote(holder: RecyclerView.ViewHolder, position: Int) {
        holder as HadithAllNoteViewHolder
        val adapterData = (items as List<*>)[position] as NoteWithCount
        val binding = holder.binding
        val dateText = binding.dateText
        val moreText = binding.dayText
        val moreLayout = binding.bottomLayout
        dateText.text = DateTimeUtils.format(adapterData.dateTime)
        binding.countText.text = adapterData.desc
        binding.moreText.text = adapterData.title
        binding.titleText.text = adapterData.bookName
        binding.statusText.text = adapterData.refTitle
        binding.nameText.text = adapterData.refText
        if (adapterData.kitabName != null) {
            binding.timeText.text = adapterData.kitabName
        }
        // A count of 4 shows the plural for 3 more, with its resources read from the
        // HadithAllNoteActivity reached through the holder.
        if (adapterData.count > 1) {
            moreLayout.visibility = View.VISIBLE
            moreText.text = (holder.adapter.host as HadithAllNoteActivity).resources.getQuantityString(
                R.plurals.more_note_count,
                adapterData.count - 1, adapterData.count - 1
            )
        } else {
            moreLayout.visibility = View.GONE
            moreText.text = ""
        }
        binding.rightImage.setOnClickListener(HadithAllNoteClickListener(holder, 0))
        binding.leftImage.setOnClickListener(ActionClickListener(1, holder, adapterData))
        binding.listLayout.setOnClickListener(HadithAllNoteClickListener(holder, 1))
        moreLayout.setOnClickListener(HadithAllNoteClickListener(holder, 2))
        binding.innerLayout.setOnClickListener(HadithAllNoteClickListener(holder, 3))
    }

    /**
     * Results are numbered from 1 by position. Types 0 and 1 are surah-title matches and differ
     * only in which name carries the fill annotation. Type 5 and every other value show the verse
     * number after the Arabic name.
     */
    private fun bindSearchResult(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ElvoLioHolder
        val data = (items as List<*>)[position] as ElvoLioItem
        val binding = holder.binding
        val numberText = binding.topButton as TextView
        val englishText: TextView = binding.recyclerView as RoundedBgTextView
        val arabicText: TextView = binding.noResultView as RoundedBgTextView
        val typeText = binding.components as TextView
        numberText.text = (position + 1).toString()
        if (data.type == 0) {
            // The label puts noOfMatches into a fixed English format rather than a string
            // resource, so 3 matches shows Surah Title (3 Match) whatever the device language.
            typeText.text = String.format("Surah Title (%d Match)", data.noOfMatches)
            arabicText.text = data.arabicName
            val builder = SpannableStringBuilder()
            builder.append(data.englishName)
            // The span covers the whole name, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE keeps
            // text inserted later at either edge outside it. The Annotation only carries the key
            // fill for whatever reads the spans of the text view.
            builder.setSpan(Annotation("key", "fill"), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            englishText.text = builder
            return
        }
        if (data.type == 1) {
            typeText.text = String.format("Surah Title (%d Match)", data.noOfMatches)
            englishText.text = data.englishName
            val builder = SpannableStringBuilder()
            builder.append(data.arabicName)
            builder.setSpan(Annotation("key", "fill"), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            arabicText.text = builder
            return
        }
        // Type 5 is a obbetro match. The verse number follows the Arabic name after a colon,
        // formatted with Arabic locale rules.
        if (data.type == 5) {
            englishText.text = data.englishName
            typeText.text = String.format("Obbetro of Verse:%d (%d matches)", data.verseNo, data.noOfMatches)
            val arabicName = data.arabicName
            val verseNo = data.verseNo
            // With verseNo 7, the Arabic line becomes the name, a colon and 7 formatted by the ar
            // locale.
            arabicText.text = arabicName + ":" + String.format(Locale("ar"), "%d", verseNo)
            return
        }
        // Any other type is treated as a verse match, laid out like the obbetro case but with a
        // different label.
        englishText.text = data.englishName
        // verseNo 12 with 4 matches gives Verse:12 (4 matches). This %d uses the default locale,
        // unlike the Arabic verse number formatted just below.
        typeText.text = String.format("Verse:%d (%d matches)", data.verseNo, data.noOfMatches)
        val arabicName = data.arabicName
        val verseNo = data.verseNo
        arabicText.text = arabicName + ":" + String.format(Locale("ar"), "%d", verseNo)
    }

    /**
     * Follows the type 3 chip rules with different sources. Title, name and flag come from the
     * LanguageItem in extra, the selection from the fragment's selectedIndex, and the colours from
     * its theme's settingsBGNavBar, which fills the selected chip and colours the text of
     * unselected ones.
     */
    private fun bindTranslation(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LanguageViewHolder
        val mTranslationDemo = (extra as ArrayList<*>)[position] as LanguageItem
        val activityTextView = holder.mainLayout
        val editText = holder.contentLayout
        val time = holder.flagView
        val textView = holder.adapter
        val activity = textView.host as Context
        val data = holder.titleView
        data.text = mTranslationDemo.title
        val adapterData = holder.nameView
        adapterData.text = mTranslationDemo.name
        // Flags are read from the same languages/flags/<flag>.png assets as type 3, and a failed
        // open clears the image.
        try {
            time.setImageDrawable(
                Drawable.createFromStream(activity.assets.open("languages/flags/" + mTranslationDemo.flag + ".png"), null)
            )
        } catch (e: IOException) {
            time.setImageDrawable(null)
        }
        val fragment = textView.items as QuranTranslationListFragment
        if (position == fragment.selectedIndex) {
            editText.backgroundTintList = ColorStateList.valueOf(Color.parseColor(fragment.theme.settingsBGNavBar))
            data.setTextColor(Color.parseColor("#FFFFFF"))
            adapterData.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            RecyclerViewUtils.setBackgroundTint("#f2f2f2", editText)
            data.setTextColor(Color.parseColor(fragment.theme.settingsBGNavBar))
            adapterData.setTextColor(Color.parseColor(fragment.theme.settingsBGNavBar))
        }
        // The last chip gets the 48dp right margin, checked against the size of the copied list in
        // extra. The other chips get fresh params with only the 8dp left margin.
        if (position == (textView.extra as ArrayList<*>).size - 1) {
            val lParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            lParams.setMargins(DimensionUtils.dpToPixels(activity, 8f).toInt(), 0, DimensionUtils.dpToPixels(activity, 48f).toInt(), 0)
            activityTextView.layoutParams = lParams
        } else {
            val lParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            lParams.setMargins(DimensionUtils.dpToPixels(activity, 8f).toInt(), 0, 0, 0)
            activityTextView.layoutParams = lParams
        }
    }

    /**
     * Type 27 mixes chapter bookmark headers (type 1), which show only the category and chapter,
     * with chapter rows. Each chapter row sets three text views from ChapterInfo and gives three
     * views BookmarkRowClickListener codes 0, 1 and 2.
     */
    private fun bindCategory(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            holder as WelverexBookmarkViewHolder
            val welverexChapterBookMarkList = (items as List<*>)[position] as ChapterInfo
            val binding = holder.binding
            binding.descText.text = welverexChapterBookMarkList.category
            binding.titleText.text = welverexChapterBookMarkList.chapter
            return
        }
        holder as WelverexCategoryViewHolder
        val welverexChapter = (items as List<*>)[position] as ChapterInfo
        val binding = holder.binding
        (binding.h as TextView).text = welverexChapter.en
        (binding.f as TextView).text = welverexChapter.arabicTitle
        (binding.g as TextView).text = welverexChapter.category
        val numberText = binding.i as TextView
        val context: Context = holder.adapter.host as WelverexBookmarkActivity
        // The number comes from the chapter's _Id, placed in the welverex_number template.
        numberText.text = context.getString(R.string.welverex_number, welverexChapter._Id)
        (binding.d as RelativeLayout).setOnClickListener(BookmarkRowClickListener(holder, 0))
        (binding.e as ImageView).setOnClickListener(BookmarkRowClickListener(holder, 1))
        (binding.b as ImageView).setOnClickListener(BookmarkRowClickListener(holder, 2))
    }

    /**
     * Static colour helpers used by the type 13 rows, sharing the palette that type 14 writes out
     * inline.
     */
    companion object {

        /** Text colour of the mood item at [position]; the colours repeat every 13 items. */
        @JvmStatic
        fun getDarkColor(adapter: MultiViewAdapter?, position: Int): String {
            // Position 14 maps to index 1, giving #6c5364.
            return arrayOf(
                "#3d565d", "#6c5364", "#536c4b", "#596177", "#6a564e", "#4f4b66", "#726f61", "#4a5f63",
                "#715d52", "#635e79", "#795858", "#454c55", "#276850"
            )[position % 13]
        }

        /** Background colour of the mood item at [position]; the colours repeat every 13 items. */
        @JvmStatic
        fun getLightColor(adapter: MultiViewAdapter?, position: Int): String {
            // Position 14 maps to index 1, giving #fde9f7, the background paired with #6c5364.
            return arrayOf(
                "#e9f8fd", "#fde9f7", "#eefde9", "#e9eefd", "#fcefe9", "#edeafd", "#fdf9e9", "#e6eff1",
                "#fdf0e9", "#ede9fd", "#fde9e9", "#e6ebf1", "#e9fff7"
            )[position % 13]
        }
    }
}
