/*
 * Keeps four untyped slots whose meaning is set by the constructor that fills them. Each method
 * casts the slots back to the types its role stored, so a method of another role fails at the
 * cast. For Retrofit, the no-argument constructor comes first, then addConverterFactory and
 * baseUrl, and build comes last. The loaders append rows to caller-supplied lists keyed by
 * template id, and inflate checks the item_search layout before wrapping it.
 */
package app.dao.impl

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import app.data.query.ColumnInfoFactory
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.room.util.getColumnIndex
import app.bridge.ViewFinder
import androidx.collection.LongSparseArray
import app.defaults.Defaults
import app.maps.TextBubbleDrawable
import androidx.sqlite.SQLiteConnection
import app.sync.ViewModelLock
import com.android.text.styling.roundedbg.RoundedBgTextView
import com.google.maps.android.ui.RotationLayout
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Sticker
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Template
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TextBox
import java.util.Collections
import kotlin.reflect.KClass
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Four untyped slots shared by several roles: the item_search view binding, the sticker and
 * text box relation loaders, a Retrofit builder, a view model provider and a text bubble.
 */
class ItemSearchBinding {
    /**
     * JvmField exposes each slot as a plain public field with no accessors, so Java callers and
     * the aliases below share the same storage.
     */
    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    // The four slots under the names that the template DAO's callers and the background sheet
    // read. As the template DAO (GreetingCardTemplateDatabase_Impl fills it) they hold the
    // database and the insert adapters of Template, TextBox and Sticker rows.
    var primary: Any?
        get() = first
        set(value) { first = value }
    var secondary: Any?
        get() = second
        set(value) { second = value }
    var items: Any?
        get() = third
        set(value) { third = value }
    var extras: Any?
        get() = fourth
        set(value) { fourth = value }

    /** The template database, under both names its callers read. */
    val db: RoomDatabase get() = first as RoomDatabase
    val database: RoomDatabase get() = db

    /** Each insert returns the new row's id. */
    fun insertTemplate(template: Template): Long =
        performBlocking(db, false, true) { (second as ColumnInfoFactory).insertAndReturnId(it, template) }

    /**
     * Like insertTemplate, this runs through Room's performBlocking as a write inside a
     * transaction, blocking the caller; the adapter is the third slot here and the fourth for
     * stickers.
     */
    fun insertTextBox(textBox: TextBox): Long =
        performBlocking(db, false, true) { (third as ColumnInfoFactory).insertAndReturnId(it, textBox) }

    fun insertSticker(sticker: Sticker): Long =
        performBlocking(db, false, true) { (fourth as ColumnInfoFactory).insertAndReturnId(it, sticker) }

    /**
     * Used by inflate: root goes to first, and tvCount, tvSubtitle and tvTitle go to second, third
     * and fourth.
     */
    constructor(root: ViewGroup, tvCount: View, tvSubtitle: View, tvTitle: View) {
        first = root
        second = tvCount
        third = tvSubtitle
        fourth = tvTitle
    }

    companion object {
        /**
         * Checks the required children in a fixed order, and id always holds the one being
         * checked, so a missing view is named in the exception. For example, if tv_subtitle is
         * absent, the message ends with its resource name. content and icon are only checked, not
         * kept.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemSearchBinding {
            val view: View = inflater.inflate(R.layout.item_search, parent, false)
            var id = com.selsavel.android.muslimandquranpro.R.id.content
            if (ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.content, view) as RelativeLayout? != null) {
                id = com.selsavel.android.muslimandquranpro.R.id.icon
                if (ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.icon, view) as ImageView? != null) {
                    id = R.id.tv_count
                    val tvCount = ViewFinder.findChildViewById(R.id.tv_count, view) as TextView?
                    if (tvCount != null) {
                        id = R.id.tv_subtitle
                        val tvSubtitle = ViewFinder.findChildViewById(R.id.tv_subtitle, view) as TextView?
                        if (tvSubtitle != null) {
                            id = R.id.tv_title
                            val tvTitle = ViewFinder.findChildViewById(R.id.tv_title, view) as RoundedBgTextView?
                            if (tvTitle != null) {
                                // The root is cast to RelativeLayout, so a layout with another
                                // root type fails here instead of with the missing-view message.
                                return ItemSearchBinding(view as RelativeLayout, tvCount, tvSubtitle, tvTitle)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Appends to each list in map the Sticker rows whose templateId equals that list's key. Rows
     * for keys not in the map are skipped, and existing list contents are kept.
     */
    fun loadStickers(connection: SQLiteConnection, map: LongSparseArray<ArrayList<Sticker>>) {
        if (map.isEmpty()) {
            return
        }
        // 999 matches SQLite's long-standing default cap on bound parameters per statement; Room's
        // helper calls back here with smaller maps.
        if (map.size() > 999) {
            // too many keys for one query: load them in batches
            recursiveFetchLongSparseArray(map, true) { loadStickers(connection, it) }
            return
        }
        val builder = StringBuilder("SELECT `id`,`color`,`name`,`rect`,`rotation`,`templateId` FROM `Sticker` WHERE `templateId` IN (")
        appendPlaceholders(builder, map.size())
        val statement = connection.prepare(builder.append(")").toString())
        // Parameters are numbered from 1, one per key in key order, matching the placeholders
        // above.
        var argIndex = 1
        for (i in 0 until map.size()) {
            statement.bindLong(argIndex, map.keyAt(i))
            argIndex++
        }
        try {
            val keyIndex = getColumnIndex(statement, "templateId")
            // Without a templateId column, rows cannot be matched to keys, so nothing loads;
            // finally still closes the statement.
            if (keyIndex == -1) {
                return
            }
            while (statement.step()) {
                val list = map.get(statement.getLong(keyIndex))
                if (list != null) {
                    val sticker = Sticker()
                    // Positions follow the SELECT list. SQLite reads NULL as 0 in numeric columns,
                    // so only text columns are null-checked.
                    sticker.id = statement.getLong(0)
                    sticker.color = if (statement.isNull(1)) null else statement.getText(1)
                    sticker.name = if (statement.isNull(2)) null else statement.getText(2)
                    sticker.rect = if (statement.isNull(3)) null else statement.getText(3)
                    sticker.rotation = statement.getDouble(4).toFloat()
                    sticker.templateId = statement.getLong(5)
                    list.add(sticker)
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Same batching, binding and key matching as loadStickers, over the 15 TextBox columns.
     */
    fun loadTextBoxes(connection: SQLiteConnection, map: LongSparseArray<ArrayList<TextBox>>) {
        if (map.isEmpty()) {
            return
        }
        if (map.size() > 999) {
            // too many keys for one query: load them in batches
            recursiveFetchLongSparseArray(map, true) { loadTextBoxes(connection, it) }
            return
        }
        val builder = StringBuilder("SELECT `id`,`alignment`,`text`,`color`,`opacity`,`shadowColor`,`shadowOpacity`,`fontName`,`fontSize`,`rect`,`rotation`,`letterSpacing`,`lineHeightMultiple`,`position`,`templateId` FROM `TextBox` WHERE `templateId` IN (")
        appendPlaceholders(builder, map.size())
        val statement = connection.prepare(builder.append(")").toString())
        var argIndex = 1
        for (i in 0 until map.size()) {
            statement.bindLong(argIndex, map.keyAt(i))
            argIndex++
        }
        try {
            val keyIndex = getColumnIndex(statement, "templateId")
            if (keyIndex == -1) {
                return
            }
            while (statement.step()) {
                val list = map.get(statement.getLong(keyIndex))
                if (list != null) {
                    val box = TextBox()
                    box.id = statement.getLong(0)
                    // Integer columns are read as Long and narrowed with toInt, and real columns
                    // are read as Double and narrowed to Float.
                    box.alignment = statement.getLong(1).toInt()
                    box.text = if (statement.isNull(2)) null else statement.getText(2)
                    box.color = if (statement.isNull(3)) null else statement.getText(3)
                    box.opacity = statement.getLong(4).toInt()
                    box.shadowColor = if (statement.isNull(5)) null else statement.getText(5)
                    box.shadowOpacity = statement.getLong(6).toInt()
                    box.fontName = if (statement.isNull(7)) null else statement.getText(7)
                    box.fontSize = statement.getLong(8).toInt()
                    box.rect = if (statement.isNull(9)) null else statement.getText(9)
                    box.rotation = statement.getDouble(10).toFloat()
                    box.letterSpacing = statement.getDouble(11).toFloat()
                    box.lineHeightMultiple = statement.getDouble(12).toFloat()
                    box.position = statement.getLong(13).toInt()
                    box.templateId = statement.getLong(14)
                    list.add(box)
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Appends to the list that the no-argument constructor puts in third; build registers them in
     * this order.
     */
    @Suppress("UNCHECKED_CAST")
    fun addConverterFactory(factory: Converter.Factory) {
        (third as ArrayList<Converter.Factory>).add(factory)
    }

    fun baseUrl(baseUrl: String) {
        val url = baseUrl.toHttpUrl()
        val pathSegments = url.pathSegments
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $url")
        }
        second = url
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): Retrofit {
        // baseUrl must have run first.
        if ((second as HttpUrl?) == null) {
            throw IllegalStateException("Base URL required.")
        }
        // The no-argument constructor leaves first null, so unless a caller assigns the field,
        // each build makes a new OkHttpClient.
        val configuredFactory = first as Call.Factory?
        val callFactory = configuredFactory ?: OkHttpClient()
        // Retrofit puts its built-in converters before the added ones and its defaults after them;
        // added call adapters come before the default ones.
        val builder = Retrofit.Builder().baseUrl(second as HttpUrl).callFactory(callFactory)
        for (factory in third as ArrayList<Converter.Factory>) {
            builder.addConverterFactory(factory)
        }
        // fourth starts empty, so only adapters added directly through the field are registered.
        for (factory in fourth as ArrayList<CallAdapter.Factory>) {
            builder.addCallAdapterFactory(factory)
        }
        return builder.build()
    }

    /**
     * A new provider is made per call, but models live in the ViewModelStore in first, so the same
     * key and class return the same instance.
     */
    @Suppress("UNCHECKED_CAST")
    fun getViewModel(modelClass: KClass<*>, key: String): ViewModel {
        // One lock covers both lookup and creation, so two callers with the same key cannot each
        // create a model. A model of another class stored under the key is replaced.
        synchronized(fourth as ViewModelLock) {
            return ViewModelProvider(first as ViewModelStore, second as ViewModelProvider.Factory, third as CreationExtras)
                .get(key, modelClass.java as Class<ViewModel>)
        }
    }

    @Suppress("DEPRECATION")
    fun setBackground(drawable: Drawable) {
        // Copies the drawable's padding onto the container so the content sits inside the bubble's
        // border; a padding Rect of (8, 4, 8, 12) becomes the container's padding. second must
        // already hold a ViewGroup.
        val container: View = second as ViewGroup
        container.setBackgroundDrawable(drawable)
        val rect = Rect()
        drawable.getPadding(rect)
        container.setPadding(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * group is not stored; the four views fill the slots in order.
     */
    constructor(group: ViewGroup, firstView: View, secondView: View, thirdView: View, fourthView: View) {
        first = firstView
        second = secondView
        third = thirdView
        fourth = fourthView
    }

    /**
     * The fresh ViewModelLock in fourth is what getViewModel synchronizes on, one lock per
     * instance.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultExtras: CreationExtras) {
        first = store
        second = factory
        third = defaultExtras
        fourth = ViewModelLock()
    }

    @Suppress("DEPRECATION")
    constructor(context: Context, kind: Int) {
        when (kind) {
            // Kind 15 keeps only the application context and Defaults.DEFAULT; second and fourth
            // stay null, so setBackground fails for it.
            15 -> {
                first = context.applicationContext
                third = Defaults.DEFAULT
                return
            }
            else -> {
                // Other kinds build the text bubble: the container goes to second, its first child
                // to third (the cast throws unless it is a RotationLayout), and amu_text to
                // fourth.
                first = context
                val bubble = TextBubbleDrawable(context)
                val container = LayoutInflater.from(context).inflate(R.layout.amu_text_bubble, null) as ViewGroup
                second = container
                val rotationLayout: View = container.getChildAt(0) as RotationLayout
                third = rotationLayout
                fourth = rotationLayout.findViewById<TextView>(R.id.amu_text)
                bubble.color = -1
                setBackground(bubble)
                // findViewById may return null, hence the safe call.
                val textView = fourth as TextView?
                textView?.setTextAppearance(context, R.style.amu_Bubble_TextAppearance_Dark)
                return
            }
        }
    }

    /**
     * Starts both factory lists empty and leaves first and second null.
     */
    constructor() {
        third = ArrayList<Any?>()
        fourth = ArrayList<Any?>()
    }

    constructor(variant: Int)
}
