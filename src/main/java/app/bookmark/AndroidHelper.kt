/*
 * Holds two untyped slots whose meaning depends on the constructor used: lazily built span
 * drawers, a DAO with its query result, or a database with a name callback. drawAnnotations casts
 * both slots to Lazy, so it works only on an object built by the drawable constructor. It maps
 * each "fill" or "unfill" Annotation span to line numbers and horizontal bounds from the Layout.
 * It then hands them to the single-line or multi-line drawer.
 */
package app.bookmark

import android.app.Application
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Annotation
import android.text.Layout
import android.text.Spanned
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.work.impl.constraints.SingleLineDrawerFactory
import app.data.query.ColumnInfoFactory as NameCallback
import com.selsavel.android.muslimandquranpro.data.db.privera.PriveRaDatabase
import com.selsavel.android.muslimandquranpro.data.db.islamicBabyNames.IslamicBabyNamesDatabase
import com.selsavel.android.muslimandquranpro.data.db.moodSupplication.MoodSupplicationDatabase
import app.dao.welverex.CursorReader as DaoQuery
import render.DrawerFactory
import spans.AnimationEndListener

class AndroidHelper {

    @JvmField
    val first: Any?

    @JvmField
    var second: Any?

    /** The DAO of the notes provider (the same object as first), as the notes screens name it. */
    @JvmField
    var dao: Any? = null

    /** The mood category DAO (type 0), as the mood dua screen reads it. */
    val categoryDao: Any? get() = first

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * Each matching span's start and end offsets become line numbers, which pick the drawer and
     * bound the lines it paints.
     */
    fun drawAnnotations(canvas: Canvas, spanned: Spanned, layout: Layout) {
        val annotations = spanned.getSpans(0, spanned.length, Annotation::class.java)
        for (annotation in annotations) {
            if (annotation.value == "fill" || annotation.value == "unfill") {
                val start = spanned.getSpanStart(annotation)
                val end = spanned.getSpanEnd(annotation)
                val lineStart = layout.getLineForOffset(start)
                val lineEnd = layout.getLineForOffset(end)
                // getParagraphDirection is 1 for left-to-right text and -1 for right-to-left text.
                // So x1 moves one pixel against the text direction and x2 one pixel along it: a
                // left-to-right span from 100 to 200 gives x1 99 and x2 201.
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
                // The annotation value is passed on, so the drawer chooses between the fill and
                // unfill look.
                drawer.draw(canvas, layout, lineStart, lineEnd, x1, x2, annotation.value)
            }
        }
    }

    constructor(application: Application, type: Int) {
        when (type) {
            12 -> {
                // Type 12 makes second a LiveData that reruns DaoQuery(4) whenever the DuaNote
                // table changes.
                val dao = PriveRaDatabase.getInstance(application).duaNoteDao()
                first = dao
                second = (dao.db as RoomDatabase).invalidationTracker
                    .createLiveData(arrayOf("DuaNote"), true, DaoQuery(4))
            }
            else -> {
                val dao = MoodSupplicationDatabase.getInstance(application).moodCategoryDao()
                first = dao
                // For any other type the query runs once inside the constructor and its List is
                // stored, so second does not follow later table changes.
                second = performBlocking(dao.primary as RoomDatabase, true, false, DaoQuery(12)) as List<*>
            }
        }
        // Only this constructor fills dao; the other constructors leave it null.
        dao = first
    }

    constructor(database: IslamicBabyNamesDatabase) {
        first = database
        second = NameCallback(6)
    }

    /** The baby names DAO's Name insert adapter (second), as the add-name action reads it. */
    val nameInsertAdapter: Any? get() = second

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
        // lazy defers building each drawer until drawAnnotations first reads it.
        first = lazy(SingleLineDrawerFactory(9, singleDrawable, altSingleDrawable))
        second = lazy(
            DrawerFactory(leftDrawable, midDrawable, rightDrawable, altLeftDrawable, altMidDrawable, altRightDrawable, 1)
        )
    }
}
