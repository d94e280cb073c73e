package com.bumptech.glide

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.icu.util.IslamicCalendar
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.EdgeEffect
import android.widget.RemoteViews
import app.tasks.StringUtils
import app.prayer.PrayerTimesRepository
import androidx.activity.SystemBarStyle
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import c0.SettingsResponse
import app.core.PrayerTimesCalculator
import com.google.android.gms.internal.ads.c_2
import com.google.android.play.core.assetpacks.q0_2
import com.google.android.play.core.assetpacks.y_2
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.db.fasting.FastingDatabase
import com.selsavel.android.muslimandquranpro.data.db.quran.QuranDatabase
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranLastReadSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanTrackerLargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.ramadan.TrackerEvent
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat
import app.fasting.FastingEntry
import app.data.query.DateQuery
import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.io.Serializable
import java.util.ArrayDeque
import java.util.Calendar
import k.ActionHandle
import kotlin.math.min
import app.core2.TaskHolder
import app.core2.TypedHolder
import qa.SourceRangeReader
import u0.EdgeEffectApi31
import vn.ValueSerializer
import yn.ValueEncoder

abstract class f_2 {

    companion object {
        @JvmField
        var todayPrayerTimes: ArrayList<*>? = null
        @JvmField
        var tomorrowTimes: ArrayList<*>? = null
        @JvmField
        var yesterdayTimes: ArrayList<*>? = null
        @JvmField
        var prayerNames: ArrayList<*>? = null
        @JvmField
        var isNextPrayer = false
        @JvmField
        var currentPrayerIndex2 = 0

        private const val WORK_BUFFER_SIZE = 16384

        @JvmStatic
        fun updateAllWidgets(context: ContextWrapper) {
            // Widgets update in this order, and one that throws stops the rest.
            updateWidget2(context)
            updateWidget1(context)
            updateMediumWidget(context)
            updateWidget4(context)
            updateStyle3Widget(context)
            updateStyle4Widget(context)
        }

        @JvmStatic
        fun updateQuranLastReadWidget(context: Context) {
            val views = RemoteViews(context.packageName, R.layout.quran_last_read_small_appwidget_layout)

            val sharedPref = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)

            val editor = sharedPref.edit()

            val islamicLaunch = Calendar.getInstance()
            islamicLaunch.clear()
            islamicLaunch[622, Calendar.JULY] = 16
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            calendar.clear()
            calendar[year, month] = day
            // The date is today with time fields cleared, but never earlier than 16 July 622.
            if (calendar.before(islamicLaunch)) {
                calendar.clear()
                calendar[islamicLaunch[Calendar.YEAR], islamicLaunch[Calendar.MONTH]] =
                    islamicLaunch[Calendar.DAY_OF_MONTH]
            }

            val currentDate = Calendar.getInstance()
            currentDate.clear()
            currentDate[calendar[Calendar.YEAR], calendar[Calendar.MONTH]] =
                calendar[Calendar.DAY_OF_MONTH]

            val versesDao = QuranDatabase.getInstance(context).secondaryDao()

            // With nothing saved, surah 1 verse 1 is shown.
            val savedSurahNo = sharedPref.getInt("quran_surah", 1)
            val savedVerseNo = sharedPref.getInt("quran_verse", 1)

            // Both intents carry the surah and verse of this looked-up entry, while the labels
            // below use the saved numbers.
            val verses = versesDao.getVersePage(savedSurahNo, savedVerseNo)

            // The request codes 158031 and 158032 keep the two PendingIntents apart, since extras
            // don't count when the system matches them.
            views.setOnClickPendingIntent(
                com.ironsource.adqualitysdk.sdk.R.id.content,
                PendingIntent.getActivity(
                    context,
                    158031,
                    Intent(context, QuranActivity::class.java)
                        .putExtra("surahNo", verses.surahNo)
                        .putExtra("verseNo", verses.verseNo),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )

            views.setTextViewText(R.id.tv_surah, verses.transliteration)

            views.setTextViewText(R.id.tv_ayat, context.getString(R.string.ayat_, savedVerseNo))
            views.setTextViewText(R.id.tv_surah_and_ayat, savedSurahNo.toString() + "/" + savedVerseNo)

            views.setOnClickPendingIntent(
                R.id.layout_trial_expired,
                PendingIntent.getActivity(
                    context,
                    158032,
                    Intent(context, QuranActivity::class.java)
                        .putExtra("surahNo", verses.surahNo)
                        .putExtra("verseNo", verses.verseNo),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )

            val appWidgetManager = AppWidgetManager.getInstance(context)
            // A partial update merges into the current views, so only the clicks and texts set
            // here change.
            appWidgetManager.partiallyUpdateAppWidget(
                StringUtils.getAppWidgetIds(
                    context,
                    QuranLastReadSmallAppWidgetProvider::class.java,
                    AppWidgetManager.getInstance(context)
                ), views
            )
        }

        @JvmStatic
        fun updateRamadanTrackerWidget(context: Context) {

            val sharedPref =
                context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)

            val editor = sharedPref.edit()

            val islamicLaunch = StringUtils.calendarOf(622, Calendar.JULY, 16)
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            calendar.clear()
            calendar[year, month] = day
            // Dates before 16 July 622 are raised to that day. Later dates are today with time
            // fields cleared.
            if (calendar.before(islamicLaunch)) {
                calendar.clear()
                calendar[islamicLaunch[Calendar.YEAR], islamicLaunch[Calendar.MONTH]] =
                    islamicLaunch[Calendar.DAY_OF_MONTH]
            }

            val hijriCalendar = IslamicCalendar()
            hijriCalendar.time = calendar.time

            // The tracker covers the whole Hijri month that contains the clamped day.
            val hijriMonth = hijriCalendar[Calendar.MONTH]
            val hijriYear = hijriCalendar[Calendar.YEAR]

            val fastingDao = FastingDatabase.getInstance(context).fastingDao()

            val trackerEvents = java.util.ArrayList<TrackerEvent>()

            // This is day 1 of that Hijri month. traverseCal then walks the month in Gregorian
            // days, one cell per day.
            val startCal = IslamicCalendar()
            startCal.clear()
            startCal[Calendar.DAY_OF_MONTH] = 1
            startCal[IslamicCalendar.MONTH] = hijriMonth
            startCal[IslamicCalendar.YEAR] = hijriYear

            val traverseCal = Calendar.getInstance()
            traverseCal.clear()
            traverseCal.time = startCal.time

            val firstCal = Calendar.getInstance()
            firstCal.clear()
            firstCal.time = traverseCal.time

            var fastingStatus: FastingEntry?

            // Event type 3 marks a day with a fasting record, 2 a day without one, 1 a blank cell.
            for (dayOfMonth in 1..startCal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                val time = traverseCal.time
                // A null result means there is no fasting record for that date.
                fastingStatus = performBlocking(
                    fastingDao.db as RoomDatabase,
                    true,
                    false,
                    DateQuery(time, 0)
                ) as FastingEntry?
                val trackerEvent = TrackerEvent()
                trackerEvent.setDayOfMonth(dayOfMonth)

                if (fastingStatus != null) {
                    trackerEvent.setEventType(3)
                    trackerEvent.setFastingStatus(fastingStatus.fastingStatus)
                } else
                    trackerEvent.setEventType(2)

                trackerEvents.add(trackerEvent)

                traverseCal.add(Calendar.DAY_OF_MONTH, 1)
            }

            val firstDay = Calendar.getInstance()
            // firstDay keeps the current time of day, which does not change the weekday.
            firstDay[firstCal[Calendar.YEAR], firstCal[Calendar.MONTH]] = firstCal[Calendar.DAY_OF_MONTH]
            firstDay.firstDayOfWeek = Calendar.SUNDAY
            val firstDayOfWeek = firstDay[Calendar.DAY_OF_WEEK]

            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, whatever firstDayOfWeek says.
            // A month starting on Wednesday (4) gets 3 blank cells before day 1.
            for (i in 0 until firstDayOfWeek - 1) {
                val trackerEvent = TrackerEvent()
                trackerEvent.setEventType(1)
                // Blank cells are identical, so inserting each one at index 0 keeps the order
                // correct.
                trackerEvents.add(0, trackerEvent)
            }

            editor.putString("ramadan_tracker_large_widget_data", Gson().toJson(trackerEvents))
            // apply updates the in-memory preferences at once, so the notify below already sees
            // the new JSON.
            editor.apply()

            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.notifyAppWidgetViewDataChanged(
                StringUtils.getAppWidgetIds(
                    context,
                    RamadanTrackerLargeAppWidgetProvider::class.java,
                    AppWidgetManager.getInstance(context)
                ), R.id.gv_events
            )
        }

        @JvmStatic
        fun calculatePrayerTimes(
            context: Context,
            calendar: Calendar
        ): ArrayList<*> {
            val sharedPref = AppSharedPreferences(context, 0)
            val cityDetails = sharedPref.getCityDetails()
            val prayerCalSettings = sharedPref.getPrayerTimingsSettingsDetails()

            val prayerTimeCalendar = PrayerTimesCalculator()
            val method: CalculationMethod
            // Index 1 takes c_2.j(1) and passes it to c_2.y with the stored settings. Every other
            // index reads c_2.r() directly and must be in range.
            if (prayerCalSettings.getCalMethodIndex() == 1) {
                method = c_2.j(1) as CalculationMethod
                c_2.y(prayerCalSettings, method)
            } else {
                method =
                    c_2.r()[prayerCalSettings.getCalMethodIndex()] as CalculationMethod
            }
            prayerTimeCalendar.prayerSettings = method
            prayerTimeCalendar.timeFormat = sharedPref.getTimeFormat()
            prayerTimeCalendar.highLatitudeMethod = prayerCalSettings.getHighLatitudeMethod()
            prayerTimeCalendar.asrSchool = prayerCalSettings.getAsarCalculationIndex()
            prayerTimeCalendar.adjustmentMode = c_2.d(
                prayerCalSettings,
                prayerTimeCalendar
            )

            // Verified times for this date go into the calculation along with the computed
            // settings.
            val verifiedPrayerTime = PrayerTimesRepository.loadVerifiedTimes(context, calendar)

            val prayerTimes = prayerTimeCalendar.getPrayerTimes(
                calendar,
                cityDetails.getLatitude(),
                cityDetails.getLongitude(),
                cityDetails.getTimeZone(),
                verifiedPrayerTime
            )
            return prayerTimes
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyFromSource(
            workBuffer: ByteArray,
            input: y_2,
            output: q0_2,
            inputOffset: Long,
            copyLength: Int,
            outputTotal: Long
        ) {
            var copyLength = copyLength
            if (copyLength < 0) throw IOException("copyLength negative")

            if (inputOffset < 0) throw IOException("inputOffset negative")

            // This checks only this one copy against outputTotal. All three checks run before any
            // stream is opened, so bad arguments leave the output untouched.
            if (copyLength.toLong() > outputTotal) throw IOException("Output length overrun")

            try {
                val reader = SourceRangeReader(input, inputOffset, copyLength.toLong())
                // start is clamped first. The end is then clamped and turned back into a length
                // relative to start before it goes to k.
                val stream = synchronized(reader) {
                    val length = reader.endOffset - reader.startOffset
                    val start = reader.clampPosition(reader.startOffset)
                    val end = reader.clampPosition(length + start) - start
                    reader.source.k(start, end)
                }
                // use closes the stream even when a check below throws. With copyLength 0 the
                // stream is still opened and closed, but nothing is written.
                stream.use { `in` ->
                    while (copyLength > 0) {
                        // workBuffer must hold at least min(copyLength, WORK_BUFFER_SIZE) bytes.
                        val readLen = min(copyLength, WORK_BUFFER_SIZE)
                        var offset = 0
                        // read() may return fewer bytes than asked for, so each chunk is filled in
                        // a loop before it is written.
                        while (offset < readLen) { // read until buffer full
                            val read = `in`.read(
                                workBuffer,
                                offset,
                                readLen - offset
                            )
                            if (read == -1) throw IOException("truncated input stream")

                            offset += read
                        }
                        output.write(workBuffer, 0, readLen)
                        copyLength -= readLen
                    }
                }
            } catch (e: EOFException) {
                // An EOFException is reported as the same underrun error copyFromStream uses, and
                // the cause is kept.
                throw IOException("patch underrun", e)
            }
        }

        /**
         * Copies `copyLength` bytes from a data stream to the output.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyFromStream(
            workBuffer: ByteArray,
            `in`: DataInputStream,
            output: q0_2,
            copyLength: Int,
            outputTotal: Long
        ) {
            var copyLength = copyLength
            if (copyLength < 0) throw IOException("copyLength negative")

            if (copyLength.toLong() > outputTotal) throw IOException("Output length overrun")

            while (copyLength > 0) {
                val readLen = min(copyLength, WORK_BUFFER_SIZE)
                try {
                    // readFully throws EOFException rather than returning short, so a truncated
                    // stream never writes a partial chunk.
                    `in`.readFully(workBuffer, 0, readLen)
                    output.write(workBuffer, 0, readLen)
                } catch (e: EOFException) {
                    // Unlike copyFromSource, the EOFException is not kept as the cause here.
                    throw IOException("patch underrun")
                }

                copyLength -= readLen
            }
        }

        @JvmStatic
        fun toBundle(vararg pairs: Pair<String, Any?>): Bundle {
            // Capacity is the pair count. If a key repeats, the last value wins.
            val bundle = Bundle(pairs.size)

            for ((key, value) in pairs) {
                when (value) {
                    // A null value is stored as a null String, so the key is still present.
                    null -> bundle.putString(key, null)

                    is Boolean -> bundle.putBoolean(key, value)

                    is Byte -> bundle.putByte(key, value)

                    is Char -> bundle.putChar(key, value)

                    is Double -> bundle.putDouble(key, value)

                    is Float -> bundle.putFloat(key, value)

                    is Int -> bundle.putInt(key, value)

                    is Long -> bundle.putLong(key, value)

                    is Short -> bundle.putShort(key, value)

                    is Bundle -> bundle.putBundle(key, value)

                    is CharSequence -> bundle.putCharSequence(key, value)

                    is Parcelable -> bundle.putParcelable(key, value)

                    is BooleanArray -> bundle.putBooleanArray(key, value)

                    is ByteArray -> bundle.putByteArray(key, value)

                    is CharArray -> bundle.putCharArray(key, value)

                    is DoubleArray -> bundle.putDoubleArray(key, value)

                    is FloatArray -> bundle.putFloatArray(key, value)

                    is IntArray -> bundle.putIntArray(key, value)

                    is LongArray -> bundle.putLongArray(key, value)

                    is ShortArray -> bundle.putShortArray(key, value)

                    is Array<*> -> {
                        // Arrays are matched before the plain Serializable case because every Java
                        // array is Serializable. componentType is never null for an array.
                        val componentType = value::class.java.componentType

                        @Suppress("UNCHECKED_CAST") // Checked by reflection.
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType!!) -> {
                                bundle.putParcelableArray(key, value as Array<Parcelable>)
                            }

                            // String is tested before CharSequence so String arrays can be read
                            // back with getStringArray.
                            String::class.java.isAssignableFrom(componentType) -> {
                                bundle.putStringArray(key, value as Array<String>?)
                            }

                            CharSequence::class.java.isAssignableFrom(componentType) -> {
                                bundle.putCharSequenceArray(key, value as Array<CharSequence>?)
                            }

                            // Other Serializable element types store the whole array as one value.
                            // Element types matching none of these branches throw.
                            Serializable::class.java.isAssignableFrom(componentType) -> {
                                bundle.putSerializable(key, value as Serializable?)
                            }

                            else -> {
                                val valueType = componentType.canonicalName
                                throw IllegalArgumentException(
                                    "Illegal value array type " + valueType
                                            + " for key \"" + key + "\""
                                )
                            }
                        }
                    }

                    is Serializable -> bundle.putSerializable(key, value)

                    is IBinder -> bundle.putBinder(key, value)

                    is Size -> bundle.putSize(key, value)

                    is SizeF -> bundle.putSizeF(key, value)

                    else -> {
                        val valueType = value::class.java.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value type " + valueType
                                    + " for key \"" + key + "\""
                        )
                    }
                }
            }

            return bundle
        }

        /**
         * Coerces a value into the inclusive range `minimumValue`..`maximumValue`.
         * @param minimumValue the lower bound for the range.
         * @param maximumValue the upper bound for the range.
         * @return `value` if it's in the range, or `minimumValue` if it is less than `minimumValue`,
         * or `maximumValue` if it is greater than `maximumValue`.
         */
        @JvmStatic
        fun coerceIn(
            value: Float,
            minimumValue: Float,
            maximumValue: Float
        ): Float {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            }
            // A NaN value fails both comparisons and comes back unchanged. A NaN bound also gets
            // past the range check above.
            return when {
                value < minimumValue -> minimumValue
                value > maximumValue -> maximumValue
                else -> value
            }
        }

        /** Coerces a value into the inclusive range 0..`maximumValue`. */
        @JvmStatic
        fun coerceInFromZero(value: Int, maximumValue: Int) : Int {
            if (maximumValue < 0) throw java.lang.IllegalArgumentException("Cannot coerce value to " +
                    "an empty range: maximum $maximumValue is less than minimum 0.")

            if (value < 0) return 0

            if (value > maximumValue) return maximumValue

            return value
        }

        @JvmStatic
        fun clamp(value: Long) : Long {
            // Bounds are ±(2^62 - 1), so a clamped result negates without overflow, and the sum of
            // two clamped values still fits in a Long.
            val maximum = 4611686018427387903L
            val minimum = -maximum

            return when {
                value < minimum -> minimum
                value > maximum -> maximum
                else -> value
            }
        }

        /** Returns a [ByteArray] of `size` bytes assembled from the arrays taken off the front of [stack]. */
        @JvmStatic
        fun takeBytes(size: Int, stack : ArrayDeque<ByteArray>): ByteArray {
            // An empty deque yields an empty array whatever `size` is. Otherwise the deque must
            // hold at least `size` bytes from its head, or remove() throws NoSuchElementException.
            if (stack.isEmpty()) return ByteArray(0)
            var written = 0
            val result = stack.remove()

            // A head of exactly `size` bytes is returned as is, not copied.
            if (result.size == size) return result

            val remaining = size - result.size

            // copyOf pads with zeros up to `size`. If the head is longer than `size` it is
            // truncated instead, remaining goes negative and the loop below is skipped.
            val readCopy = result.copyOf(size)

            // Example: size 10 with heads of 4, 3 and 5 bytes gives remaining 6. The 3 bytes land
            // at offset 4, then 3 of the 5 land at offset 7. The last 2 bytes are dropped, not
            // pushed back.
            while (written < remaining) {
                val copy = stack.remove()
                val copyBytes = min(remaining - written, copy.size)
                System.arraycopy(copy, 0, readCopy, size - remaining + written, copyBytes)
                written += copyBytes
            }

            return readCopy
        }

        /**
         * Checks that `toIndex` is not greater than `size`.
         * @throws IndexOutOfBoundsException if `toIndex` is greater than `size`.
         */
        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun encodeNullableValue(encoder: ValueEncoder, serializer: ValueSerializer, value: Any?) {

            // A nullable serializer receives null values itself. Only a non-nullable one needs
            // encodeNull for null.
            if (serializer.descriptor.isNullable) {
                encoder.encodeSerializableValue(serializer, value)
            } else if (value == null) {
                encoder.encodeNull()
            } else {
                encoder.encodeSerializableValue(serializer, value)
            }

        }

        @JvmStatic
        fun getEdgeDistance(effect: EdgeEffect): Float {
            // EdgeEffect distance is only read from API 31 on. Older versions report 0.
            return if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectApi31.getDistance(effect)
            } else {
                0.0f
            }
        }
    }

    abstract val isSupported: Boolean

    /**
     * By default no listener is created.
     */
    open fun createListener(activity: TaskHolder): ActionHandle? = null

    // Override in subclass
    abstract fun showAd(
        context: Context,
        adFormat: UnityAdFormat,
        adData: SettingsResponse,
        listener: TypedHolder
    )

    abstract fun onResume()

    abstract fun onDestroy()

    abstract fun loadAd(
        context: Context,
        adFormat: String?,
        adFormat1: UnityAdFormat,
        adData: SettingsResponse,
        listener: TypedHolder
    )

    abstract fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean

    open fun handleKeyEvent(event: KeyEvent): Boolean = false

    abstract val context: Context

    open fun onReset() {}

    abstract fun reset()

    abstract fun setLoading(loading: Boolean)

    abstract fun setupSystemBars(
        systemStyle: SystemBarStyle,
        navStyle: SystemBarStyle,
        window: Window,
        decorView: View,
        left: Boolean,
        right: Boolean
    )

    abstract fun setTitle(title: CharSequence)

    /**
     * isEnabled, isActive and isVisible are false unless a subclass overrides them.
     */
    open val isEnabled: Boolean
        get() = false

    abstract fun setEnabledState(enabled: Boolean)

    open val isActive: Boolean
        get() = false

    abstract fun setVisibleState(visible: Boolean)

    open val isVisible: Boolean
        get() = false

    abstract fun getLayoutId(): Int

    open fun setWindow(window: Window) {
    }
}
