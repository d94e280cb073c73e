package app.bookmark

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.os.PowerManager
import android.text.Annotation
import android.text.Layout
import android.text.Spanned
import android.view.View
import android.widget.EditText
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.constraints.j_2
import babynames.NameCallback
import com.bumptech.glide.load.resource.bitmap.a_2
import com.selsavel.android.muslimandquranpro.data.db.privera.PriveRaDatabase
import com.selsavel.android.muslimandquranpro.data.db.islamicBabyNames.IslamicBabyNamesDatabase
import com.selsavel.android.muslimandquranpro.data.db.moodSupplication.MoodSupplicationDatabase
import dao.DaoQuery
import decode.CalendarEventCallback
import emoji.AppComponent
import emoji.WatcherEditableFactory
import playback.Log2
import pool.BitmapRecycler
import render.DrawerFactory
import spans.AnimationEndListener
import stream.ExceptionCapturingStream

/**
 * Each constructor decides what first and second hold, and each method casts them to the types its
 * own constructor stored. Calling a method on an instance built by a different constructor fails
 * with ClassCastException.
 */
class AndroidHelper : OnApplyWindowInsetsListener, CalendarEventCallback {

    @JvmField
    val first: Any?

    @JvmField
    var second: Any?

    /** The DAO of the notes provider (the same object as first), as the notes screens name it. */
    @JvmField
    var dao: Any? = null

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * Only annotations with the value "fill" or "unfill" are drawn. A span that lies on one line
     * uses the drawer in first, and a span that crosses lines uses the one in second.
     */
    fun drawAnnotations(canvas: Canvas, spanned: Spanned, layout: Layout) {
        val annotations = spanned.getSpans(0, spanned.length, Annotation::class.java)
        for (annotation in annotations) {
            if (annotation.value == "fill" || annotation.value == "unfill") {
                val start = spanned.getSpanStart(annotation)
                val end = spanned.getSpanEnd(annotation)
                val lineStart = layout.getLineForOffset(start)
                val lineEnd = layout.getLineForOffset(end)
                // Paragraph direction is 1 for left-to-right and -1 for right-to-left, so each
                // edge moves out by one pixel. For example, in left-to-right text, edges at 10.0
                // and 50.0 become x1 = 9 and x2 = 51.
                val x1 = (layout.getPrimaryHorizontal(start) +
                        layout.getParagraphDirection(lineStart) * -1).toInt()
                val x2 = (layout.getPrimaryHorizontal(end) +
                        layout.getParagraphDirection(lineEnd)).toInt()
                // single-line spans use the first drawer, spans across lines the second
                val drawer = if (lineStart == lineEnd) {
                    (first as Lazy<*>).value as AnimationEndListener
                } else {
                    (second as Lazy<*>).value as AnimationEndListener
                }
                drawer.draw(canvas, layout, lineStart, lineEnd, x1, x2, annotation.value)
            }
        }
    }

    /**
     * If the stream captured an exception, the decoded bitmap goes back to the pool before the
     * rethrow, so a failed decode does not keep it. With no exception, nothing happens.
     */
    override fun onDecoded(bitmap: Bitmap?, pool: BitmapRecycler) {
        val be = (second as ExceptionCapturingStream).exception
        if (be != null) {
            if (bitmap != null) {
                pool.recycle(bitmap)
            }
            throw be
        }
    }

    /**
     * The pager handles the insets first. If it consumes them, the children never receive them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val vp = second as ViewPager

        var res = ViewCompat.onApplyWindowInsets(view, insets)
        if (res.isConsumed) {
            return res
        }

        // The same Rect is reused on every pass, so each call overwrites the previous values.
        val viewRect = first as Rect
        //Get the values
        viewRect.left = res.systemWindowInsetLeft
        viewRect.top = res.systemWindowInsetTop
        viewRect.right = res.systemWindowInsetRight
        viewRect.bottom = res.systemWindowInsetBottom

        //Apply for each view present
        for (i in 0 until vp.childCount) {
            //Consume edge for each child view and update rect value to be lowest/minimum
            val childInsets = ViewCompat.dispatchApplyWindowInsets(vp.getChildAt(i), res)
            // Every child receives the same unreduced insets, and the rect keeps the smallest
            // value per edge. For example, if the top is 24 and two children return 0 and 24, the
            // reported top is 0.
            viewRect.left = Math.min(childInsets.systemWindowInsetLeft, viewRect.left)
            viewRect.top = Math.min(childInsets.systemWindowInsetTop, viewRect.top)
            viewRect.right = Math.min(childInsets.systemWindowInsetRight, viewRect.right)
            viewRect.bottom = Math.min(childInsets.systemWindowInsetBottom, viewRect.bottom)
        }

        //Apply the values to window insets
        res = res.replaceSystemWindowInsets(viewRect.left, viewRect.top, viewRect.right, viewRect.bottom)

        return res
    }

    override fun onBoundsObtained() {
        val dataCopy = first as a_2
        // The assignment runs under the monitor of this object, so it is ordered with any other
        // block synchronized on the same object.
        synchronized(dataCopy) {
            dataCopy.c = dataCopy.a.size
        }
    }

    constructor(application: Application, type: Int) {
        // Only 12 selects dua notes; every other value takes the mood supplication branch.
        when (type) {
            12 -> {
                val dao = PriveRaDatabase.getInstance(application).duaNoteDao()
                first = dao
                // This LiveData reruns the query whenever the DuaNote table changes.
                second = (dao.db as RoomDatabase).invalidationTracker
                    .createLiveData(arrayOf("DuaNote"), true, DaoQuery(4))
            }
            else -> {
                val dao = MoodSupplicationDatabase.getInstance(application).moodSupplicationDao()
                first = dao
                // The query runs on the calling thread, and the resulting list is stored once. It
                // does not refresh later.
                second = performBlocking(dao.db as RoomDatabase, true, false, DaoQuery(12)) as List<*>
            }
        }
        dao = first
    }

    constructor(database: IslamicBabyNamesDatabase) {
        first = database
        second = NameCallback(6)
    }

    constructor(
        singleDrawable: Drawable,
        leftDrawable: Drawable,
        midDrawable: Drawable,
        rightDrawable: Drawable,
        altSingleDrawable: Drawable,
        altLeftDrawable: Drawable,
        altMidDrawable: Drawable,
        altRightDrawable: Drawable
    ) {
        // Both drawers are lazy, so each is built only when the first span of its kind is drawn.
        first = lazy(j_2(9, singleDrawable, altSingleDrawable))
        second = lazy(
            DrawerFactory(leftDrawable, midDrawable, rightDrawable, altLeftDrawable, altMidDrawable, altRightDrawable, 1)
        )
    }

    constructor(context: Context) {
        first = context
        // A null second means no wake lock has been created yet. updateWakeLock depends on this.
        second = null
    }

    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        first = cryptoInfo
        second = MediaCodec.CryptoInfo.Pattern(/* blocksToEncrypt = */ 0, /* blocksToSkip = */ 0)
    }

    /**
     * The text watcher is attached before the editable factory is swapped in.
     */
    constructor(editText: EditText) {
        first = editText

        val textWatcher = AppComponent(editText)
        second = textWatcher
        editText.addTextChangedListener(textWatcher)

        // the shared editable factory is created once, guarded by its lock
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        // The class is loaded without being initialized. If loading fails,
                        // watcherClass stays unset but the factory is still installed.
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // the watcher class is optional
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

    constructor(viewPager: ViewPager) {
        second = viewPager
        first = Rect()
    }

    constructor() {
        first = Rect()
        second = Rect()
    }

    companion object {
        /**
         * Holding the helper's lock keeps creation, acquire and release from interleaving. If the
         * permission or the PowerManager is missing, the method returns without a lock, and the
         * next call tries again.
         */
        @JvmStatic
        fun updateWakeLock(
            helper: AndroidHelper,
            isWakeLockRequired: Boolean,
            enable: Boolean
        ) {
            synchronized(helper) {
                if (isWakeLockRequired && helper.second == null) {
                    val context = helper.first as Context
                    if (context.checkSelfPermission("android.permission.WAKE_LOCK") != PackageManager.PERMISSION_GRANTED) {
                        Log2.w(
                            "WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback",
                        )
                        return
                    }
                    val powerManager =
                        context.getSystemService(Context.POWER_SERVICE) as PowerManager?
                    if (powerManager == null) {
                        Log2.w("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.")
                        return
                    }
                    val lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager")
                    helper.second = lock
                    // Because the lock is not reference counted, repeated acquire calls do not
                    // stack, and one release frees it.
                    lock.setReferenceCounted(false)
                }
                // A lock that was never created has nothing to release.
                val wakeLock = helper.second as PowerManager.WakeLock? ?: return
                if (isWakeLockRequired && enable) {
                    wakeLock.acquire()
                } else {
                    wakeLock.release()
                }
            }
        }
    }
}
