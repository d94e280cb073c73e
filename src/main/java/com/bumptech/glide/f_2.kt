/*
 * Refreshes home screen widgets for prayer times in four styles, prayer logs, last-read hadith and
 * Quran, and a fasting tracker, and holds helpers for edge effects, streams, ranges, bundles and a
 * packed mesh format. Each prayer-time routine fills shared lists through t for yesterday, today
 * and tomorrow, compares them with the clock through L, records its choice in companion fields and
 * pushes a partial update to every instance of one provider. Those fields are unlocked statics, so
 * each routine assigns them before reading, and two routines running at once would overwrite each
 * other's values. The log and tracker routines store a month of grid cells as JSON preferences and
 * ask the widget collection to reload.
 */
package com.bumptech.glide

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.icu.util.IslamicCalendar
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.EdgeEffect
import android.widget.RemoteViews
import androidx.activity.SystemBarStyle
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.model.BookContent
import kd.AdStateListener
import app.bridge.RoomQueryRunner
import app.calvivel.ui.DayRecord
import app.clicks.AppUtils
import app.clicks.ThemeColors
import app.core.PrayerTimesCalculator
import app.core.TaskHolder
import app.core.TypedHolder
import app.data.query.DateQuery
import app.fasting.FastingEntry
import app.model.NameTranslation
import app.prayer.PrayerTimesRepository
import app.prayer.model.Prayer
import app.util.WidgetUtils
import c0.SettingsResponse
import com.google.android.gms.internal.ads.c_2
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.db.calviVel.CalviVelDatabase
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarActivity
import com.selsavel.android.muslimandquranpro.ui.calviVel.LogPrayerActivity
import com.selsavel.android.muslimandquranpro.data.db.fasting.FastingDatabase
import com.selsavel.android.muslimandquranpro.data.db.hadith.HadithDatabase
import com.selsavel.android.muslimandquranpro.data.db.hadith.HadithDatabase_Impl
import com.selsavel.android.muslimandquranpro.data.db.quran.QuranDatabase
import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity
import com.selsavel.android.muslimandquranpro.ui.home.appendCountryName
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsActivity
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithLastReadExtraSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithLastReadSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerLogs.LogEvent
import com.selsavel.android.muslimandquranpro.widgets.prayerLogs.PrayerLogsLargeCalenderAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerLogs.PrayerLogsLargeCalenderWidgetService
import com.selsavel.android.muslimandquranpro.widgets.prayerLogs.PrayerLogsMediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle1.PrayerTimingsStyle1LargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle1.PrayerTimingsStyle1MediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2ExtraSmallPortraitAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2LargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2MediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2SmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle3.PrayerTimingsStyle3SmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle4.PrayerTimingsStyle4SmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranLastReadSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanTrackerLargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.ramadan.TrackerEvent
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat
import core.HomeUtils
import h3.Segment
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.zip.Inflater
import k.ActionHandle
import kotlin.math.min
import l3.BitReader
import m2.Curve
import prayer.CalviVelDao
import q1.BufferReader
import q1.LocaleSettings
import kotlinx.serialization.KSerializer as ValueSerializer
import kotlinx.serialization.encoding.Encoder as ValueEncoder

// The app's home screen widget and date helpers, with a few byte and range helpers.
// T refreshes the large prayer-times home screen widget: it works out the current and
// next prayer from the stored timetables and fills in the widget's texts, styles and time left.
// Z and a0 are the widget update routines for the two small prayer-timing widget styles. The
// asset-pack patch routines merged in from Play Core (a, c, e over its streams) stay out.
abstract class f_2 {

    companion object {

        @JvmField
        var a: Boolean? = null

        // Prayer times of today, tomorrow and yesterday
        lateinit var b: ArrayList<String>
        /**
         * S, T, U, Z and a0 each replace b, c and d as whole lists from t before reading them;
         * reading one before any of those routines has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var c: ArrayList<String>
        lateinit var d: ArrayList<String>

        // Prayer names
        lateinit var e: ArrayList<String>

        // Whether the next prayer is emphasised instead of the current one
        @JvmField
        var g = false

        // Index of the upcoming prayer; -6 while yesterday's last prayer is still ahead
        @JvmField
        var h = 0
        /**
         * U and Z set this to the entry they show as the main prayer: -6 for yesterday's entry 6,
         * 0 to 6 for today's entries and 7 for tomorrow's entry 0. g gives its role: true when
         * that entry is the next prayer, false while it is still current.
         */
        @JvmField
        var f_3 = 0

        /**
         * Seven time strings for today, read by V, Y and X with yesterdayTimes and tomorrowTimes
         * for the days around it; each of those three routines reassigns all three lists from t
         * before using them.
         */
        lateinit var todayPrayerTimes : ArrayList<String>
        lateinit var yesterdayTimes : ArrayList<String>
        /**
         * Assigned only in X. Reading it before that call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var tomorrowTimes : ArrayList<String>
        /**
         * Seven names from the _7_prayer_names array, assigned by V and X before their display
         * code reads them.
         */
        lateinit var prayerNames : ArrayList<String>
        /**
         * V, Y and X write this in the same -6, 0 to 7 scheme as f_3, naming the entry shown as
         * the main prayer; isNextPrayer, just below, is true when that entry is still ahead and
         * false while it is current.
         */
        @JvmField var currentPrayerIndex : Int = 0
        @JvmField var isNextPrayer : Boolean = false
        @JvmField var cachedFlag: Boolean? = null

        @JvmField var currentPrayerIndex2 : Int = 0


        /**
         * On API 31 and later onPullDistance applies the pull and returns how much of it the
         * effect consumed; earlier versions only have onPull, so the whole delta is returned as
         * consumed.
         */
        @JvmStatic
        fun A(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return effect.onPullDistance(deltaDistance, displacement)
            }
            effect.onPull(deltaDistance, displacement)
            return deltaDistance
        }

        // Parses the "mesh" boxes of a projection payload, stored raw ("raw ") or deflate-compressed ("dfl8").
        @JvmStatic
        fun C(input: BufferReader): ArrayList<Curve>? {
            // Starts as the given reader. It is swapped for a new buffer holding inflated bytes
            // when the payload is compressed, and all child boxes are then read from whichever
            // reader ends up here.
            var source = input
            // Only a leading byte of 0 is handled; any other value returns null straight away
            // without reading further.
            if (input.readUnsignedByte() == 0) {
                // The next seven bytes are skipped unread, and the int after them is a tag that
                // chooses between compressed and uncompressed child boxes.
                input.skipBytes(7)
                val encoding = input.readInt()
                if (encoding == 1684433976) {
                    source = BufferReader()
                    // Inflater(true) expects raw deflate data with no zlib header or trailer.
                    val inflater = Inflater(true)
                    val inflated: Boolean
                    try {
                        // In the compressed case the rest of the input goes through
                        // LocaleSettings.inflate into the fresh BufferReader; a false result makes
                        // the whole parse return null.
                        inflated = LocaleSettings.inflate(input, source, inflater)
                    } catch (e: Throwable) {
                        // end() frees the inflater's native memory. It is called on the exception
                        // path, the failure path and the success path alike, so no exit leaks it.
                        inflater.end()
                        throw e
                    }
                    if (!inflated) {
                        inflater.end()
                        return null
                    }
                    inflater.end()
                } else if (encoding != 1918990112) {
                    // Any tag other than the two handled above is rejected with null.
                    return null
                }
                // Meshes are kept in box order. Boxes of other types are skipped, so a payload
                // with no mesh box returns an empty list rather than null.
                val meshes = ArrayList<Curve>()
                var position = source.position
                val limit = source.limit
                // position marks the start of the current box, and the loop ends once it reaches
                // the limit of whichever buffer is in use.
                while (position < limit) {
                    // A box's size counts from its own first byte, including the size int, so a
                    // 40-byte box starting at position 100 ends at 140 and the next box starts
                    // there.
                    val childEnd = source.readInt() + position
                    // A size of zero or less, or one that runs past the limit, ends the whole
                    // parse with null; this also guarantees that every loop pass moves forward.
                    if (childEnd <= position || childEnd > limit) {
                        return null
                    }
                    // Only boxes whose type int equals the mesh tag are decoded; the jump to
                    // childEnd below passes over everything else.
                    if (source.readInt() == 1835365224) {
                        // Any return@parse null inside this block marks the mesh as malformed, and
                        // the check after the block turns that into null for the whole call.
                        val mesh: Curve? = run parse@{
                            val vertexCount = source.readInt()
                            // At most 10000 vertex values are accepted; each is read as an int and
                            // reinterpreted bit for bit as a Float.
                            if (vertexCount > 10000) {
                                return@parse null
                            }
                            val vertices = FloatArray(vertexCount)
                            for (i in 0 until vertexCount) {
                                vertices[i] = Float.fromBits(source.readInt())
                            }
                            // Each coordinate takes five entries from the vertex table: the first
                            // three become positions and the last two texture coordinates when
                            // segments are built. At most 32000 coordinates are accepted.
                            val coordinateCount = source.readInt()
                            if (coordinateCount > 32000) {
                                return@parse null
                            }
                            val log2 = Math.log(2.0)
                            // Bit width of one packed index, enough for a signed delta up to twice
                            // the table size: for 100 vertices log2(200) is about 7.64, so 8 bits
                            // are read per index.
                            val vertexIndexBits = Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt()
                            val data = source.data
                            // The bit reader shares the byte array of source and starts where the
                            // int reads stopped, converted from bytes to bits.
                            val bitReader = BitReader(data, data.size)
                            bitReader.setPosition(source.position * 8)
                            val coordinates = FloatArray(coordinateCount * 5)
                            // One running index per component: entry j of each coordinate is
                            // stored as a delta from entry j of the coordinate before, starting
                            // from 0.
                            val previousIndices = IntArray(5)
                            var coordinateIndex = 0
                            for (i in 0 until coordinateCount) {
                                for (j in 0 until 5) {
                                    // Zig-zag example: encoded 5 gives (5 shr 1) xor -1, which is
                                    // -3, and encoded 4 gives 2 xor 0, which is 2, so small steps
                                    // in either direction need few bits.
                                    val encoded = bitReader.readBits(vertexIndexBits)
                                    // zig-zag decoded delta against the previous index of this component
                                    val index = ((encoded shr 1) xor -(encoded and 1)) + previousIndices[j]
                                    // A decoded index outside the vertex table marks the mesh
                                    // malformed.
                                    if (index >= vertexCount || index < 0) {
                                        return@parse null
                                    }
                                    coordinates[coordinateIndex] = vertices[index]
                                    previousIndices[j] = index
                                    coordinateIndex++
                                }
                            }
                            // Rounds the bit position up to the next whole byte before the 32-bit
                            // segment count: position 13 becomes 20, and clearing the low three
                            // bits leaves 16.
                            bitReader.setPosition((bitReader.getPosition() + 7) and 7.inv())
                            val segmentCount = bitReader.readBits(32)
                            val segments = arrayOfNulls<Segment>(segmentCount)
                            for (i in 0 until segmentCount) {
                                // Each segment header holds an 8-bit texture id, an 8-bit draw
                                // mode and a 32-bit vertex count, and the count is capped at
                                // 128000.
                                val textureId = bitReader.readBits(8)
                                val drawMode = bitReader.readBits(8)
                                val segmentVertexCount = bitReader.readBits(32)
                                if (segmentVertexCount > 128000) {
                                    return@parse null
                                }
                                // Packed coordinate indices take their width from the coordinate
                                // count, the same way vertex indices took theirs from the vertex
                                // count.
                                val coordinateIndexBits = Math.ceil(Math.log(coordinateCount * 2.0) / log2).toInt()
                                val segmentVertices = FloatArray(segmentVertexCount * 3)
                                val textureCoordinates = FloatArray(segmentVertexCount * 2)
                                // The running coordinate index starts again at 0 for every
                                // segment, and each vertex adds its decoded delta to it.
                                var index = 0
                                for (k in 0 until segmentVertexCount) {
                                    val encoded = bitReader.readBits(coordinateIndexBits)
                                    index = ((encoded shr 1) xor -(encoded and 1)) + index
                                    if (index < 0 || index >= coordinateCount) {
                                        return@parse null
                                    }
                                    // Vertex k writes three position floats at k*3 and two texture
                                    // floats at k*2, copied from coordinate index*5 onwards: for k
                                    // = 2 and index 7, positions 6 to 8 take coordinates 35 to 37
                                    // and texture slots 4 and 5 take 38 and 39.
                                    val vertexOffset = k * 3
                                    val coordinateOffset = index * 5
                                    segmentVertices[vertexOffset] = coordinates[coordinateOffset]
                                    segmentVertices[vertexOffset + 1] = coordinates[coordinateOffset + 1]
                                    segmentVertices[vertexOffset + 2] = coordinates[coordinateOffset + 2]
                                    val textureOffset = k * 2
                                    textureCoordinates[textureOffset] = coordinates[coordinateOffset + 3]
                                    textureCoordinates[textureOffset + 1] = coordinates[coordinateOffset + 4]
                                }
                                segments[i] = Segment(textureId, segmentVertices, textureCoordinates, drawMode)
                            }
                            Curve(segments)
                        }
                        // One malformed mesh discards every mesh already collected.
                        if (mesh == null) {
                            return null
                        }
                        meshes.add(mesh)
                    }
                    // The next box position comes from the declared size, not from the bit reader,
                    // so however many bits a mesh consumed, parsing resumes exactly at childEnd.
                    source.setPosition(childEnd)
                    position = childEnd
                }
                return meshes
            }
            return null
        }

        @JvmStatic
        fun D(runnable: Runnable) {
            // postDelayed with 0 still queues the runnable on the main looper, so it runs on a
            // later pass of the main thread and never inside this call, even when D is called from
            // that thread.
            Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
        }

        // Same bounds as the range, walked with the given positive step in the range's direction.
        @JvmStatic
        fun K(range: IntProgression, step: Int): IntProgression {
            // Zero or negative steps are rejected before any progression is built.
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            // The new step takes the sign of the old one: 10 downTo 1 with step 3 becomes
            // fromClosedRange(10, 1, -3), giving 10, 7, 4 and 1, while 1..10 with step 4 gives 1,
            // 5 and 9.
            val directedStep = if (range.step <= 0) -step else step
            return IntProgression.fromClosedRange(range.first, range.last, directedStep)
        }

        /**
         * Returns a Calendar on the day of cal at the hour and minute parsed from time; seconds
         * and milliseconds are 0 because the parsed Date carries none. Every prayer-time routine
         * here turns a time string into an instant this way.
         */
        @JvmStatic
        fun L(time: String?, cal: Calendar, context: Context): Calendar {
            val prefs = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
            prefs.edit()
            var timeFormat = SimpleDateFormat("hh:mm a", Locale.US)
            // time_format 0 selects the 12-hour pattern with an AM/PM marker, and any other value
            // selects 24-hour HH:mm. Locale.US makes the marker the English AM or PM whatever the
            // device language.
            val currentTimeFormat = prefs.getInt("time_format", 0)
            if (currentTimeFormat == 0) {
                timeFormat = SimpleDateFormat("hh:mm a", Locale.US)
            } else {
                timeFormat = SimpleDateFormat("HH:mm", Locale.US)
            }
            var date: Date? = null
            try {
                // The string must fit the chosen pattern: with format 0, '05:12 PM' parses, but
                // '17:12' has no marker and raises ParseException.
                date = timeFormat.parse(time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val timeCal: Calendar = Calendar.getInstance()
            timeCal.setTime(date)
            // Only the hour and minute come from the parsed value; year, month and day come from
            // cal. '05:12 PM' with cal on some day D gives D at 17:12:00.000 in the default time
            // zone.
            timeCal.set(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),
                timeCal.get(Calendar.HOUR_OF_DAY),
                timeCal.get(Calendar.MINUTE)
            )

            return timeCal
        }

        // The widget routines read their time strings through this name.
        private fun parsePrayerTime(time: String, day: Calendar, context: Context): Calendar = L(time, day, context)

        // Reads the whole source into one array; each new chunk is larger than the last.
        @JvmStatic
        @Throws(IOException::class)
        fun M(source: InputStream): ByteArray {
            // Chunks are kept in the order they were filled and joined by k at the end; 20 is only
            // the deque's initial capacity.
            val chunks = ArrayDeque<ByteArray>(20)
            // highestOneBit(0) is 0, so the first chunk is 128 bytes. Chunks then grow fourfold
            // below 4096 and twofold from there: 128, 512, 2048, 8192, 16384 and so on.
            var chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
            var totalLength = 0
            // 2147483639 caps the total byte count; each chunk is shortened so the running total
            // can never pass it.
            while (totalLength < 2147483639) {
                val size = Math.min(chunkSize, 2147483639 - totalLength)
                val chunk = ByteArray(size)
                // A chunk joins the deque before it is filled, so the last one may be partly
                // written or empty; k copies only totalLength bytes.
                chunks.add(chunk)
                var offset = 0
                while (offset < size) {
                    // read may return fewer bytes than asked for, so the inner loop keeps filling
                    // the same chunk until it is full or the stream ends.
                    val read = source.read(chunk, offset, size - offset)
                    if (read == -1) {
                        // End of stream: a 100-byte stream ends here as k(100, [one 128-byte
                        // chunk]), which returns the first 100 bytes.
                        return k(totalLength, chunks)
                    }
                    offset += read
                    totalLength += read
                }
                // Growth is computed as a Long and saturated to the Int range, so a very large
                // chunk size cannot wrap around.
                val grown = chunkSize.toLong() * (if (chunkSize < 4096) 4 else 2)
                chunkSize = if (grown > 2147483647L) {
                    Int.MAX_VALUE
                } else if (grown < -2147483648L) {
                    Int.MIN_VALUE
                } else {
                    grown.toInt()
                }
            }
            // At the cap one more byte is probed; if the stream still has data, the whole input
            // cannot fit in one array.
            if (source.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return k(2147483639, chunks)
        }

        @JvmStatic
        fun N(color: Int): String {
            // Alpha is scaled to a fraction with three decimals: 0x80FF0000 gives
            // 'rgba(255,0,0,0.502)'. Locale.US keeps the decimal separator a dot.
            val components = arrayOf<Any>(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0)
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", *components)
        }

        // Range from start up to, but not including, end.
        @JvmStatic
        fun O(start: Int, end: Int): IntRange {
            // end - 1 would overflow for Int.MIN_VALUE, so that case returns the empty range
            // directly. O(2, 5) is 2..4, and O(5, 5) is the empty 5..4.
            if (end <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(start, end - 1)
        }

        /**
         * Writes one Hijri date line into the date view of the style 1 and style 2 medium and
         * large prayer widgets and of the style 3 and 4 small ones, and adds the Gregorian date on
         * styles 3 and 4. Each update is partial, so every other view on those widgets keeps what
         * other routines set.
         */
        @JvmStatic
        fun P(context: Context) {
            val currentCalendar = Calendar.getInstance()
            val prefs = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
            prefs.edit()

            // Month index 6 is July in java.util.Calendar. A clock reading before year 622, day 16
            // of that month is moved to that day before the Islamic conversion.
            val minDate = Calendar.getInstance().apply {
                clear()
                set(622, 6, 16)
            }
            if (currentCalendar.before(minDate)) {
                currentCalendar.clear()
                currentCalendar.set(minDate[Calendar.YEAR], minDate[Calendar.MONTH], minDate[Calendar.DAY_OF_MONTH])
            }

            // Setting the Islamic calendar's time to the Gregorian instant converts the date; the
            // fields read afterwards are Hijri day, month and year.
            val islamicCalendar = IslamicCalendar()
            islamicCalendar.time = currentCalendar.time
            // Among these routines only P adds the islamic_date_adjustment preference, a signed
            // number of days defaulting to 0, to the Hijri date. The weekday still comes from the
            // unadjusted Gregorian day.
            val islamicAdjustment = prefs.getInt("islamic_date_adjustment", 0)
            islamicCalendar.add(Calendar.DAY_OF_MONTH, islamicAdjustment)

            // Gregorian date
            val gregorianFormat = SimpleDateFormat("EEE", Locale.US)
            val gregorianDate = gregorianFormat.format(Date(currentCalendar.timeInMillis))

            // For a Friday on Hijri day 12 of month index 8 in year 1445, the line is 'Fri, 12 '
            // followed by MONTH_NAMES[8] and ' 1445'.
            val islamicDateFormatted = "$gregorianDate, ${islamicCalendar[Calendar.DAY_OF_MONTH]} ${HomeUtils.MONTH_NAMES[islamicCalendar[Calendar.MONTH]]} ${islamicCalendar[Calendar.YEAR]}"

            // set current date to widgets

            //update Medium widget
            val remoteViewSmallStyle2 = RemoteViews(context.packageName, R.layout.prayer_timings_style_2_medium_appwidget_layout)
            remoteViewSmallStyle2.setTextViewText(R.id.tv_date, islamicDateFormatted)
            // WidgetUtils supplies the ids for each provider class, and one RemoteViews is applied
            // to all of them.
            val appWidgetIDSmallStyle2 = WidgetUtils.getAppWidgetIds(
                context,
                PrayerTimingsStyle2MediumAppWidgetProvider::class.java,
                AppWidgetManager.getInstance(context)
            )
            // partiallyUpdateAppWidget merges only the actions recorded here into each widget's
            // current views, so names, times and colours set by the other routines stay in place.
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(
                appWidgetIDSmallStyle2,
                remoteViewSmallStyle2
            )

            //update Large widget
            val remoteViewLargeStyle2 = RemoteViews(context.packageName, R.layout.prayer_timings_style_2_large_appwidget_layout)
            remoteViewLargeStyle2.setTextViewText(R.id.tv_date, islamicDateFormatted)
            val appWidgetIDLargeStyle2 = WidgetUtils.getAppWidgetIds(
                context,
                PrayerTimingsStyle2LargeAppWidgetProvider::class.java,
                AppWidgetManager.getInstance(context)
            )
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(
                appWidgetIDLargeStyle2,
                remoteViewLargeStyle2
            )

            //update Medium widget
            val remoteViewSmallStyle1 = RemoteViews(context.packageName, R.layout.prayer_timings_style_1_medium_appwidget_layout)
            remoteViewSmallStyle1.setTextViewText(R.id.tv_date, islamicDateFormatted)
            val appWidgetIDSmallStyle1 = WidgetUtils.getAppWidgetIds(
                context,
                PrayerTimingsStyle1MediumAppWidgetProvider::class.java,
                AppWidgetManager.getInstance(context)
            )
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(
                appWidgetIDSmallStyle1,
                remoteViewSmallStyle1
            )

            //update Large widget
            val remoteViewLargeStyle1 = RemoteViews(context.packageName, R.layout.prayer_timings_style_1_large_appwidget_layout)
            remoteViewLargeStyle1.setTextViewText(R.id.tv_date, islamicDateFormatted)
            val appWidgetIDLargeStyle1 = WidgetUtils.getAppWidgetIds(
                context,
                PrayerTimingsStyle1LargeAppWidgetProvider::class.java,
                AppWidgetManager.getInstance(context)
            )
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(
                appWidgetIDLargeStyle1,
                remoteViewLargeStyle1
            )

            //update Small widget
            val remoteViewStyle4 = RemoteViews(context.packageName, R.layout.prayer_timings_style_4_small_appwidget_layout)
            remoteViewStyle4.setTextViewText(R.id.tv_date, islamicDateFormatted)

            // Styles 3 and 4 also get the Gregorian date in 'd MMMM yyyy' form: the day number,
            // the full English month name and a four-digit year.
            val gregorianFormat2 = SimpleDateFormat("d MMMM yyyy", Locale.US)
            val gregorianDate2 = gregorianFormat2.format(Date(currentCalendar.timeInMillis))
            remoteViewStyle4.setTextViewText(R.id.tv_gregorian_date, gregorianDate2)

            val appWidgetIDStyle4 = WidgetUtils.getAppWidgetIds(
                context,
                PrayerTimingsStyle4SmallAppWidgetProvider::class.java,
                AppWidgetManager.getInstance(context)
            )
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(
                appWidgetIDStyle4,
                remoteViewStyle4
            )

            //update Small widget
            val remoteViewStyle3 = RemoteViews(context.packageName, R.layout.prayer_timings_style_3_small_appwidget_layout)

            // Built exactly like islamicDateFormatted, so style 3 shows the same Hijri text as the
            // other styles.
            val islamicDateFormatted3 = "${SimpleDateFormat("EEE", Locale.US).format(Date(currentCalendar.timeInMillis))}, ${islamicCalendar[Calendar.DAY_OF_MONTH]} ${HomeUtils.MONTH_NAMES[islamicCalendar[Calendar.MONTH]]} ${islamicCalendar[Calendar.YEAR]}"

            remoteViewStyle3.setTextViewText(R.id.tv_date, islamicDateFormatted3)

            val gregorianFormat3 = SimpleDateFormat("d MMMM yyyy", Locale.US)
            val gregorianDate3 = gregorianFormat3.format(Date(currentCalendar.timeInMillis))
            remoteViewStyle3.setTextViewText(R.id.tv_gregorian_date, gregorianDate3)

            val appWidgetIDStyle3 = WidgetUtils.getAppWidgetIds(
                context,
                PrayerTimingsStyle3SmallAppWidgetProvider::class.java,
                AppWidgetManager.getInstance(context)
            )
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(
                appWidgetIDStyle3,
                remoteViewStyle3
            )
        }

        /**
         * Points the small and extra-small hadith widgets at one hadith. The title is the kitab's
         * English name when the content row has a kitabId and the book's otherwise, and a tap on
         * either widget opens HadithContentActivity at that hadith.
         */
        @JvmStatic
        fun Q(contextWrapper: Context) {
            val prefs = contextWrapper.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
            prefs.edit()

            // hadith_index, or 0 when unset, goes with the reference DAO into the query that
            // selects the row shown.
            val widgetIndex = prefs.getInt("hadith_index", 0)
            var isOpenBook = false
            val hadithBook: NameTranslation?
            val database = HadithDatabase.getInstance(contextWrapper)
            // The reference DAO's content by abIndex, with its book
            val bookResult = performBlocking(database, true, false, AdStateListener(database.getReferenceDao(), widgetIndex, 0)) as BookContent

            val sunnah = database.getKitabDao()

            //fetch reference line to fill Hadith details
            if (bookResult.content.kitabId != null) {
                // The kitab row is fetched only when the content has a kitabId. The blocking
                // helper hands back the query result directly, so this method waits on the
                // database.
                val kitabId: Int = bookResult.content.kitabId!!
                hadithBook = performBlocking(sunnah.db as HadithDatabase_Impl, true, false, RoomQueryRunner(kitabId, 4)) as NameTranslation?
                isOpenBook = true
            } else {
                hadithBook = null
            }

            //update Small widget
            val remoteViewSmall = RemoteViews(contextWrapper.packageName, R.layout.hadith_last_read_small_appwidget_layout)

            // The title source follows isOpenBook, which is true only when a kitab lookup ran.
            if (isOpenBook) {
                remoteViewSmall.setTextViewText(R.id.tv_title, hadithBook!!.engName)
            } else {
                remoteViewSmall.setTextViewText(R.id.tv_title, bookResult.book.engName)
            }

            // Intent to open the last read hadith
            val intent = Intent(contextWrapper, HadithContentActivity::class.java)

            // Without a kitab the intent carries only bookId; with one it adds kitabId. Both mark
            // the launch as coming from a bookmark and pass the hadith number as the scroll
            // position.
            if (bookResult.content.kitabId == null) {
                intent.putExtra("bookId", bookResult.content.bookId)
                    .putExtra("fromBookmark", true)
                    .putExtra("scrollPosition", bookResult.content.number)
            } else {
                intent.putExtra("bookId", bookResult.content.bookId)
                    .putExtra("kitabId", bookResult.content.kitabId)
                    .putExtra("fromBookmark", true)
                    .putExtra("scrollPosition", bookResult.content.number)
            }

            // One PendingIntent with request code 150031 serves both widget sizes, so both always
            // open the same hadith.
            val pendingIntent = PendingIntent.getActivity(contextWrapper, 150031, intent, 201326592)

            remoteViewSmall.setOnClickPendingIntent(com.selsavel.android.muslimandquranpro.R.id.content, pendingIntent)

            // The ids here come straight from AppWidgetManager for the provider's ComponentName
            // rather than through WidgetUtils.
            val appWidgetIDSmall = AppWidgetManager.getInstance(contextWrapper).getAppWidgetIds(ComponentName(contextWrapper, HadithLastReadSmallAppWidgetProvider::class.java))
            AppWidgetManager.getInstance(contextWrapper).partiallyUpdateAppWidget(appWidgetIDSmall, remoteViewSmall)

            //update Extra-small widget
            val remoteViewExtraSmall = RemoteViews(contextWrapper.packageName, R.layout.hadith_last_read_extra_small_appwidget_layout)

            if (isOpenBook) {
                remoteViewExtraSmall.setTextViewText(R.id.tv_title, hadithBook!!.engName)
            } else {
                remoteViewExtraSmall.setTextViewText(R.id.tv_title, bookResult.book.engName)
            }

            remoteViewExtraSmall.setOnClickPendingIntent(com.selsavel.android.muslimandquranpro.R.id.content, pendingIntent)

            val appWidgetIDExtraSmall = AppWidgetManager.getInstance(contextWrapper).getAppWidgetIds(ComponentName(contextWrapper, HadithLastReadExtraSmallAppWidgetProvider::class.java))
            AppWidgetManager.getInstance(contextWrapper).partiallyUpdateAppWidget(appWidgetIDExtraSmall, remoteViewExtraSmall)
        }

        //logs widget update Prayer logs

        @JvmStatic
        fun R(context: Context) {
            // Rebuilds the month grid of the large prayer-log widget. Each day of the current
            // month gets one LogEvent with a count derived from that day's logged prayers, and
            // blank cells in front put day 1 under its weekday with Sunday first. The cells are
            // stored as JSON, then the widget's collection reloads them.
            val eventList = ArrayList<LogEvent>()
            val prefs = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            // startCal and calendar both begin at midnight on the 1st of the current month,
            // because clear() drops every field before day, month and year are set. startCal stays
            // there for the day count and weekday, while calendar moves one day per loop pass.
            val startCal = Calendar.getInstance()
            startCal.clear()
            startCal[Calendar.DAY_OF_MONTH] = 1
            startCal[Calendar.MONTH] = Calendar.getInstance()[Calendar.MONTH]
            startCal[Calendar.YEAR] = Calendar.getInstance()[Calendar.YEAR]
            val calendar = Calendar.getInstance()
            calendar.clear()
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar[Calendar.MONTH] = Calendar.getInstance()[Calendar.MONTH]
            calendar[Calendar.YEAR] = Calendar.getInstance()[Calendar.YEAR]

            // getActualMaximum gives the month's real length, 28 to 31 days.
            for (i in 1..startCal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                val calviVelDao = CalviVelDatabase.getInstance(context).calviVelDao()
                var prayerRecords = java.util.ArrayList<DayRecord>()
                var builtInPrayerNames = context.resources.getStringArray(R.array._5_prayer_names)

                // Five placeholders indexed by prayer code 0 to 4. A logged prayer replaces the
                // placeholder at its own code, so stored codes must lie in 0..4.
                prayerRecords.add(DayRecord(0))
                prayerRecords.add(DayRecord(1))
                prayerRecords.add(DayRecord(2))
                prayerRecords.add(DayRecord(3))
                prayerRecords.add(DayRecord(4))

                //      Today's Prayers data
                val todayPrayerRecords = performBlocking(calviVelDao.database, true, false, DateQuery(calendar.time, 2)) as List<Prayer>
                // Each stored row's id and status are unwrapped with !!, so a row missing either
                // throws NullPointerException.
                for (prayerObj in todayPrayerRecords) {
                    val mPrayer = DayRecord()
                    mPrayer.logId = prayerObj.id!!
                    mPrayer.prayerCode = prayerObj.prayerId
                    mPrayer.status = prayerObj.prayerStatus!!
                    prayerRecords[mPrayer.prayerCode] = mPrayer
                }

                //     Check if all prayers are logged
                var unLoggedPrayerCount = 0
                // completedPrayerCount starts at 1 and rises for each status 6;
                // unLoggedPrayerCount counts statuses below 3. Statuses 3 to 5, and any above 6,
                // add to neither.
                var completedPrayerCount = 1
                for (z in prayerRecords.indices) {
                    if (prayerRecords[z].status < 3) {
                        unLoggedPrayerCount++
                    } else if (prayerRecords[z].status == 6) {
                        completedPrayerCount++
                    }
                }

                var prayerLogsCount: Int
                // Only five prayers all at status 6 bring the count to 6, and then 6 is stored.
                // Otherwise the number below 3 is stored: three at status 1 and two at status 6
                // give completed 3, so 3 is stored.
                if (completedPrayerCount == 6) {
                    prayerLogsCount = completedPrayerCount
                } else {
                    prayerLogsCount = unLoggedPrayerCount
                }

                // Day numbers run from 1 to the month's length, in calendar order.
                eventList.add(LogEvent(i, prayerLogsCount))
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            startCal.firstDayOfWeek = Calendar.SUNDAY
            // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday whatever firstDayOfWeek says, so
            // a month starting on a Wednesday (4) gets three blank cells.
            val prayerDate = startCal[Calendar.DAY_OF_WEEK] - 1
            for (k in 0 until prayerDate) {
                val mLogEvent = LogEvent()
                // Blank cells are marked by markItemTypeOne and inserted at index 0, ahead of the
                // day cells.
                mLogEvent.markItemTypeOne()
                eventList.add(0, mLogEvent)
            }

            // apply() updates the in-memory preferences at once and writes to disk later, so a
            // read in this process right afterwards sees the new JSON.
            editor.putString("prayer_logs_large_calender_widget_data", Gson().toJson(eventList))
            editor.apply()

            val remoteViews = RemoteViews(context.packageName, R.layout.prayer_logs_large_calender_appwidget_layout)

            val prayerCal = Calendar.getInstance()
            val currentLang = prefs.getString("app_language", null)
            // The month name follows app_language when it is set and the device locale otherwise;
            // the year is appended as a number.
            val prayerMonth = prayerCal.getDisplayName(Calendar.MONTH, Calendar.LONG, if (currentLang != null) Locale(currentLang) else Locale.getDefault())
            remoteViews.setTextViewText(R.id.tv_date, prayerMonth + " " + prayerCal[Calendar.YEAR])
            // The month's days come from the calendar service; a tap opens the prayer logs calendar.
            remoteViews.setRemoteAdapter(R.id.gv_events, Intent(context, PrayerLogsLargeCalenderWidgetService::class.java))
            // Each grid cell's tap is merged into this template. FLAG_MUTABLE lets the fill-in
            // intent add its extras, and FLAG_UPDATE_CURRENT keeps a single PendingIntent for
            // request code 9512093.
            remoteViews.setPendingIntentTemplate(R.id.gv_events, PendingIntent.getActivity(context, 9512093,
                Intent(context, CalviVelCalendarActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE))

            val appWidgetID = WidgetUtils.getAppWidgetIds(
                context,
                PrayerLogsLargeCalenderAppWidgetProvider::class.java,
                AppWidgetManager.getInstance(context)
            )
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetID, remoteViews)
            // After the partial update sets the header, adapter and template,
            // notifyAppWidgetViewDataChanged makes the grid fetch its items again so the rebuilt
            // month appears.
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetID, R.id.gv_events)
        }



        // Refreshes the medium prayer log widget for the current prayer.
        @JvmStatic
        fun S(context: Context) {
            // Shows the prayer in progress with its time, two buttons that open LogPrayerActivity
            // for it, and button colours chosen from the value stored for it.
            val sharedPref = context.getSharedPreferences(
                "Muslim&QuranProData",
                Context.MODE_PRIVATE
            )
            val editor = sharedPref.edit()
            // Here e holds the five loggable prayer names, while T, U, Z and a0 store seven names
            // in e, so e's length depends on which routine ran last.
            e = ArrayList(c_2.t(context, R.array._5_prayer_names))
            b = ArrayList()
            var calendar = Calendar.getInstance()
            // One Calendar serves all three lists: b for today, then one day back for d and two
            // days forward for c.
            b = t(context, calendar)
            d = ArrayList()
            calendar.add(Calendar.DATE, -1)
            d = t(context, calendar)
            c = ArrayList()
            calendar.add(Calendar.DATE, 2)
            c = t(context, calendar)
            var dayAdder = 0
            calendar = Calendar.getInstance()
            // The clock is read once, so every comparison below uses the same instant.
            val currentTimeMillis = calendar.timeInMillis
            // Before the day's first time, the previous day's last prayer is still the current one.
            if (currentTimeMillis < L(b[0], calendar, context).timeInMillis) {
                // -4 marks the time before today's entry 0: prayer 4 is still in progress and
                // belongs to yesterday.
                dayAdder = -4
                calendar = Calendar.getInstance()
                calendar.add(Calendar.DATE, -1)
            } else if (currentTimeMillis < L(b[2], calendar, context).timeInMillis) {
                dayAdder = 0
            } else if (currentTimeMillis < L(b[3], calendar, context).timeInMillis) {
                dayAdder = 1
            } else if (currentTimeMillis < L(b[4], calendar, context).timeInMillis) {
                dayAdder = 2
            } else if (currentTimeMillis < L(b[5], calendar, context).timeInMillis) {
                dayAdder = 3
            } else {
                dayAdder = 4
            }

            // abs maps -4 to 4, so before b[0] the prayer index is 4 and the date below moves back
            // a day.
            val prayerIndex = Math.abs(dayAdder)
            val widget = RemoteViews(context.packageName, R.layout.prayer_logs_medium_appwidget_layout)
            val calviVelDao: CalviVelDao =
                CalviVelDatabase.getInstance(context).calviVelDao()
            val date = Calendar.getInstance()
            date.clear()
            // date is midnight today, or yesterday in the -4 case. It is both the lookup key for
            // countByDate and the prayer_date extra.
            date.set(
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            )
            if (dayAdder == -4)date.add(Calendar.DATE,-1)
            // A null result means nothing is stored for this prayer and date; the colour code
            // below splits the non-null values at 3.
            val isPrayed: Int? =
                calviVelDao.countByDate(date.time, prayerIndex)
            // The current prayer and its time. Yes and No open its log sheet, as its reminder does:
            // the sheet writes the status that the user picks there and calls S again.
            val prayerTime = if (dayAdder == -4) d[5] else b[if (prayerIndex == 0) 0 else prayerIndex + 1]
            widget.setTextViewText(R.id.tv_log_your_prayer, context.getString(R.string.log_your_prayer, e[prayerIndex]))
            widget.setTextViewText(R.id.tv_time, prayerTime)
            // Both buttons share one PendingIntent under request code 9512094. FLAG_UPDATE_CURRENT
            // replaces the extras of an existing one, so the latest prayer id, date and time
            // always apply.
            val logPrayer = PendingIntent.getActivity(context, 9512094, Intent(context, LogPrayerActivity::class.java)
                .putExtra("prayer_id", prayerIndex).putExtra("prayer_date", date.timeInMillis)
                .putExtra("prayer_time", L(prayerTime, date, context).timeInMillis), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            widget.setOnClickPendingIntent(R.id.tv_yes, logPrayer)
            widget.setOnClickPendingIntent(R.id.tv_no, logPrayer)
            val defaultThemeColors = ThemeColors()
            // When no theme JSON is stored, a default ThemeColors goes to
            // AppUtils.saveToPreferences before the value is read back below.
            if (sharedPref.getString("prayer_logs_medium_widget_theme", null) == null)
                AppUtils.saveToPreferences(defaultThemeColors, editor, "prayer_logs_medium_widget_theme")
            val themeColors: ThemeColors = c_2.l(ThemeColors::class.java, Gson(), sharedPref.getString(
                    "prayer_logs_medium_widget_theme", null)) as ThemeColors
            val themeName = themeColors.themeName
            val backgroundColor = themeColors.backgroundColor
            val textColor = themeColors.textColor
            val cardColor = themeColors.cardColor
            // Colours the yes and no buttons by the logged value; the white theme uses fixed colours.
            if(themeName != context.getString(R.string.white)) {
                // Three cases per theme: null leaves both buttons in neutral colours, a value
                // below 3 gives Yes the emphasis colours, and any other value gives No the
                // emphasis colours.
                if (isPrayed == null) {
                    widget.setTextColor(
                        R.id.tv_yes,
                        WidgetUtils.applyColorFilter(cardColor, widget, R.id.iv_bg_tv_yes, "setColorFilter", textColor)
                    )
                    widget.setTextColor(
                        R.id.tv_no,
                        WidgetUtils.applyColorFilter(cardColor, widget, R.id.iv_bg_tv_no, "setColorFilter", textColor)
                    )
                } else if (isPrayed < 3) {
                    widget.setTextColor(
                        R.id.tv_yes,
                        WidgetUtils.applyColorFilter("#ffffff", widget, R.id.iv_bg_tv_yes, "setColorFilter", backgroundColor)
                    )
                    widget.setTextColor(
                        R.id.tv_no,
                        WidgetUtils.applyColorFilter(cardColor, widget, R.id.iv_bg_tv_no, "setColorFilter", textColor)
                    )

                } else {
                    widget.setTextColor(
                        R.id.tv_no,
                        WidgetUtils.applyColorFilter("#ffffff", widget, R.id.iv_bg_tv_no, "setColorFilter", backgroundColor)
                    )
                    widget.setTextColor(
                        R.id.tv_yes,
                        WidgetUtils.applyColorFilter(cardColor, widget, R.id.iv_bg_tv_yes, "setColorFilter", textColor)
                    )
                }
            }
            else{
                if (isPrayed == null) {
                    widget.setTextColor(
                        R.id.tv_yes,
                        WidgetUtils.applyColorFilter("#F2F2F2", widget, R.id.iv_bg_tv_yes, "setColorFilter", "#808080")
                    )
                    widget.setTextColor(
                        R.id.tv_no,
                        WidgetUtils.applyColorFilter("#F2F2F2", widget, R.id.iv_bg_tv_no, "setColorFilter", "#808080")
                    )
                } else if (isPrayed < 3) {
                    widget.setTextColor(
                        R.id.tv_yes,
                        WidgetUtils.applyColorFilter("#d6f8ca", widget, R.id.iv_bg_tv_yes, "setColorFilter", "#558f40")
                    )
                    widget.setTextColor(
                        R.id.tv_no,
                        WidgetUtils.applyColorFilter("#F2F2F2", widget, R.id.iv_bg_tv_no, "setColorFilter", "#808080")
                    )
                } else {
                    widget.setTextColor(
                        R.id.tv_no,
                        WidgetUtils.applyColorFilter("#ffcaca", widget, R.id.iv_bg_tv_no, "setColorFilter", "#bd5757")
                    )
                    widget.setTextColor(
                        R.id.tv_yes,
                        WidgetUtils.applyColorFilter("#F2F2F2", widget, R.id.iv_bg_tv_yes, "setColorFilter", "#808080")
                    )
                }
            }
            val ids = WidgetUtils.getAppWidgetIds(
                context,
                PrayerLogsMediumAppWidgetProvider::class.java,
                AppWidgetManager.getInstance(context)
            )
            // The label, time, buttons and colours reach every medium prayer-log widget in one
            // partial update.
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(ids, widget)
        }


        /**
         * Refreshes the large style 1 widget. It sets h to the upcoming entry among yesterday's,
         * today's and tomorrow's seven times and sets g to whether h or the entry before it is
         * emphasised. It then fills the six list slots with the entries after h and shows the
         * hours and minutes left until h.
         */
        @JvmStatic
        fun T(context: Context) {

            //Get prayer names
            e = ArrayList(c_2.t(context, R.array._7_prayer_names))

            //Calculate today prayer times
            b = ArrayList()
            val date = Calendar.getInstance()
            // t runs three times on one Calendar moved +1 and then -2, so c holds tomorrow and d
            // holds yesterday.
            b = t(context, date)

            //Calculate tomorrow prayer times
            c = ArrayList()
            date.add(Calendar.DATE, 1)
            c = t(context, date)

            //Calculate yesterday prayer times
            d = ArrayList()
            date.add(Calendar.DATE, -2)
            d = t(context, date)

            g = true

            //Determine current and next prayer
            val now = Calendar.getInstance()
            var next: Calendar
            var now2: Calendar
            val next2: Calendar
            var prayerIndex: Int
            //prayerIndex: -6 yesterday's last prayer still ahead, -1 all of today's prayers passed

            val settings = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
            settings.edit()

            val isPM: Boolean
            // The branch depends on yesterday's entry 6. At or after noon, that entry fell before
            // midnight and all seven of today's entries are searched. Before noon, entry 6 counts
            // as falling after midnight, so each day's entry 6 belongs to the next calendar day
            // and only entries 0 to 5 are searched.
            isPM = if (settings.getInt("time_format", 0) == 0) {
                // A 12-hour string counts as afternoon unless it contains 'AM': '11:40 PM' gives
                // true and '12:15 AM' gives false.
                !d[6].contains("AM")
            } else {
                val adf = SimpleDateFormat("HH:mm", Locale.US)
                try {
                    // A 24-hour string is parsed and its hour decides: '23:40' gives true, '00:15'
                    // gives false. A ParseException is passed to c_2.m, and whatever that returns
                    // is thrown.
                    val date2 = adf.parse(d[6])
                    val cal = Calendar.getInstance()
                    cal.time = date2
                    cal[Calendar.HOUR_OF_DAY] >= 12
                } catch (e: ParseException) {
                    throw c_2.m(e, e)
                }

            }
            if (isPM) {
                prayerIndex = 0
                // Finds the first of today's seven entries later than now, or -1 when none is: at
                // 14:00, with b[2] at 13:00 and b[3] at 16:30, it stops at 3.
                while (true) {
                    if (prayerIndex >= 7) {
                        prayerIndex = -1
                        break
                    }
                    now2 = L(b[prayerIndex], now, context)
                    if (now.timeInMillis < now2.timeInMillis)
                        break
                    prayerIndex++
                }
                if (prayerIndex == -1) {
                    //now > Today Isha, get tomorrow Fajr time as next
                    next = Calendar.getInstance()
                    next.add(Calendar.DATE, 1)
                    next2 = L(c[0], next, context)
                    now2 = L(b[5], now, context)
                    val diff = next2.timeInMillis - now2.timeInMillis
                    val hourInMilli: Long = 60 * 60 * 1000
                    val nextIn20Minut = now2.timeInMillis + diff / 2
                    // 7 says every entry of today has passed, so tomorrow's entry 0 is next.
                    h = 7
                    g = now.timeInMillis > now2.timeInMillis + hourInMilli || now.timeInMillis > nextIn20Minut
                } else {
                    next2 = L(b[prayerIndex], now, context)
                    if (prayerIndex == 0) {
                        now2 = Calendar.getInstance()
                        now2.add(Calendar.DATE, -1)
                        // For index 0 the earlier time is yesterday's entry 6 on yesterday's date.
                        now2 = L(d[6], now2, context)
                    } else
                        now2 = L(b[prayerIndex - 1], now, context)
                    // g turns true once now is more than an hour past the earlier time or past the
                    // midpoint to the later one. With 13:00 and 16:30 the midpoint is 14:45: at
                    // 13:40 g stays false, and at 14:10 the hour has passed, so g is true.
                    val diff = next2.timeInMillis - now2.timeInMillis
                    val hourInMilli: Long = 60 * 60 * 1000
                    val nextIn20Minut = now2.timeInMillis + diff / 2
                    // h is the upcoming entry; the display below shows the entry before it as main
                    // and h as next.
                    h = prayerIndex
                    isNextAfterHalfway@ run {
                        g = now.timeInMillis > now2.timeInMillis + hourInMilli || now.timeInMillis > nextIn20Minut /*half of the time between current and next prayer*/
                    }
                }
            } else {
                // Uses d[6] on today's date: before it, yesterday's entry 6 is still ahead, which
                // is the -6 case; from it on, today's entries 0 to 5 are searched.
                if (now.timeInMillis >= L(d[6], now, context).timeInMillis) {
                    prayerIndex = 0
                    while (true) {
                        // Only six entries are searched, because in this branch entry 6 falls
                        // after midnight.
                        if (prayerIndex >= 6) {
                            prayerIndex = -1
                            break
                        }
                        now2 = L(b[prayerIndex], now, context)
                        if (now.timeInMillis < now2.timeInMillis)
                            break
                        prayerIndex++
                    }
                } else
                    prayerIndex = -6
                if (prayerIndex == -6) {
                    //now < today Fajr, get today Fajr time as next
                    g = true
                    h = -6/*Yesterday isha to today Fajr*/
                } else if (prayerIndex == -1) {
                    //now > Today Isha, get tomorrow Fajr time as next
                    next = Calendar.getInstance()
                    next.add(Calendar.DATE, 1)
                    // When all six have passed, the later time is entry 6 of today's list on
                    // tomorrow's date, and h becomes 6.
                    next2 = L(b[6], next, context)
                    now2 = L(b[5], now, context)
                    val diff = next2.timeInMillis - now2.timeInMillis
                    val hourInMilli: Long = 60 * 60 * 1000
                    val nextIn20Minut = now2.timeInMillis + diff / 2
                    h = 6/*Today isha to Tomorrow fajr*/
                    g = now.timeInMillis > now2.timeInMillis + hourInMilli || now.timeInMillis > nextIn20Minut
                } else {
                    next2 = L(b[prayerIndex], now, context)
                    if (prayerIndex == 0)//time now(i.e 00:20) still yesterday Isha Time
                        // d[6] goes on today's date here, since in this branch it falls after
                        // midnight.
                        now2 = L(d[6], now, context)
                    else
                        now2 = L(b[prayerIndex - 1], now, context)
                    val diff = next2.timeInMillis - now2.timeInMillis
                    val hourInMilli: Long = 60 * 60 * 1000
                    val nextIn20Minut = now2.timeInMillis + diff / 2
                    h = prayerIndex
                    g = now.timeInMillis > now2.timeInMillis + hourInMilli || now.timeInMillis > nextIn20Minut /*half of the time between current and next prayer*/
                }
            }

            val date2 = Calendar.getInstance()
            date2[Calendar.SECOND] = 0
            date2.add(Calendar.MINUTE, 1)

            //Get new view and calendar
            val view = RemoteViews(context.packageName, R.layout.prayer_timings_style_1_large_appwidget_layout)
            val sdf = SimpleDateFormat("EEE", Locale.US)
            val calendar = Calendar.getInstance()
            val islamicCalendarCreationDate = WidgetUtils.createCalendar(622, 6, 16)
            //set calendar to islamic calendar if before creation date of islamic calendar
            if (calendar.before(islamicCalendarCreationDate)) {
                calendar.clear()
                // The month is read back from the calendar created above, so whatever month
                // numbering WidgetUtils.createCalendar uses carries over unchanged.
                calendar[islamicCalendarCreationDate[Calendar.YEAR], islamicCalendarCreationDate[Calendar.MONTH]] =
                    islamicCalendarCreationDate[Calendar.DAY_OF_MONTH]
            }
            val dayName = sdf.format(Date(calendar.timeInMillis))

            // ICU's IslamicCalendar counts months from 0, so its MONTH indexes
            // HomeUtils.MONTH_NAMES directly. android.icu.util.IslamicCalendar needs API level
            // 24 or later.
            val fajrCalendar = IslamicCalendar()
            // The Hijri date follows the device day alone; the islamic_date_adjustment preference
            // that P applies is not read here.
            fajrCalendar.time = calendar.time

            //Display hijri date on widget
            var sb = StringBuilder().append(dayName).append(", ").append(fajrCalendar[IslamicCalendar.DAY_OF_MONTH]).append(" ")

            view.setTextViewText(
                R.id.tv_date, WidgetUtils.buildDateText(
                    sb,
                    HomeUtils.MONTH_NAMES[fajrCalendar[IslamicCalendar.MONTH]],
                    " ", fajrCalendar, 1
                )
            )

            // The city_details JSON and a Gson instance go to c_2.l; a null result shows
            // location_unavailable.
            val o = c_2.l(CityModel::class.java, Gson(), settings.getString("city_details", null)) as CityModel?
            if (o != null) {
                sb = StringBuilder()

                // A stored city without a name shows unknown_city, and a country, when set, is
                // added through appendCountryName with ', ' before it.
                if (o.cityName == null) sb.append(context.getString(R.string.unknown_city))
                else sb.append(o.cityName)

                if (o.countryName != null) {
                    sb.appendCountryName(", ", o)
                }

                view.setTextViewText(R.id.tv_location, sb.toString())
            } else view.setTextViewText(R.id.tv_location, context.getString(R.string.location_unavailable))

            //Emphasise either the current or the next prayer on widget
            if (!g) {
                // With g false, tv_prayer_now is 23 sp, the next row is smaller,
                // view_vertical_line_main is hidden and view_vertical_line shown. With g true the
                // sizes and the two lines swap, and the time left grows to 18 sp.
                view.setTextViewTextSize(R.id.tv_now, TypedValue.COMPLEX_UNIT_SP, 13f)
                view.setTextViewTextSize(R.id.tv_prayer_now, TypedValue.COMPLEX_UNIT_SP, 23f)
                view.setViewVisibility(R.id.view_vertical_line_main, View.GONE)

                view.setTextViewTextSize(R.id.tv_next, TypedValue.COMPLEX_UNIT_SP, 11f)
                view.setTextViewTextSize(R.id.tv_prayer_next, TypedValue.COMPLEX_UNIT_SP, 16f)
                view.setTextViewTextSize(R.id.tv_time_left, TypedValue.COMPLEX_UNIT_SP, 12f)
                view.setViewVisibility(R.id.view_vertical_line, View.VISIBLE)
            } else {
                view.setTextViewTextSize(R.id.tv_now, TypedValue.COMPLEX_UNIT_SP, 11f)
                view.setTextViewTextSize(R.id.tv_prayer_now, TypedValue.COMPLEX_UNIT_SP, 16f)
                view.setViewVisibility(R.id.view_vertical_line_main, View.VISIBLE)

                view.setTextViewTextSize(R.id.tv_next, TypedValue.COMPLEX_UNIT_SP, 13f)
                view.setTextViewTextSize(R.id.tv_prayer_next, TypedValue.COMPLEX_UNIT_SP, 23f)
                view.setTextViewTextSize(R.id.tv_time_left, TypedValue.COMPLEX_UNIT_SP, 18f)
                view.setViewVisibility(R.id.view_vertical_line, View.GONE)
            }

            //Determine main and next prayer text
            var mainPrayerText = context.getString(R.string.error)
            // Both texts start as the error string, which stays only when h is outside -6 and 0 to
            // 7.
            var nextPrayerText = context.getString(R.string.error)
            // For every h, the six slots hold the six entries after entry h, wrapping from today's
            // list into tomorrow's with the day label switched: for h = 3 they are b[4], b[5],
            // b[6], c[0], c[1] and c[2].
            when (h) {
                -6 -> {
                    // For -6, yesterday's entries 5 and 6 are main and next, so the slots hold
                    // today's entries 0 to 5.
                    mainPrayerText = e[5] + " " + d[5]
                    nextPrayerText = e[6] + " " + d[6]

                    view.setTextViewText(R.id.tv_prayer1_name, e[0])
                    view.setTextViewText(R.id.tv_prayer1_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer1_time, b[0])
                    view.setTextViewText(R.id.tv_prayer2_name, e[1])
                    view.setTextViewText(R.id.tv_prayer2_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer2_time, b[1])
                    view.setTextViewText(R.id.tv_prayer3_name, e[2])
                    view.setTextViewText(R.id.tv_prayer3_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer3_time, b[2])
                    view.setTextViewText(R.id.tv_prayer4_name, e[3])
                    view.setTextViewText(R.id.tv_prayer4_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer4_time, b[3])
                    view.setTextViewText(R.id.tv_prayer5_name, e[4])
                    view.setTextViewText(R.id.tv_prayer5_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer5_time, b[4])
                    view.setTextViewText(R.id.tv_prayer6_name, e[5])
                    view.setTextViewText(R.id.tv_prayer6_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer6_time, b[5])
                }
                0 -> {
                    // For h = 0, yesterday's entry 6 is main and today's entry 0 is next.
                    mainPrayerText = e[6] + " " + d[6]
                    nextPrayerText = e[0] + " " + b[0]

                    view.setTextViewText(R.id.tv_prayer1_name, e[1])
                    view.setTextViewText(R.id.tv_prayer1_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer1_time, b[1])
                    view.setTextViewText(R.id.tv_prayer2_name, e[2])
                    view.setTextViewText(R.id.tv_prayer2_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer2_time, b[2])
                    view.setTextViewText(R.id.tv_prayer3_name, e[3])
                    view.setTextViewText(R.id.tv_prayer3_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer3_time, b[3])
                    view.setTextViewText(R.id.tv_prayer4_name, e[4])
                    view.setTextViewText(R.id.tv_prayer4_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer4_time, b[4])
                    view.setTextViewText(R.id.tv_prayer5_name, e[5])
                    view.setTextViewText(R.id.tv_prayer5_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer5_time, b[5])
                    view.setTextViewText(R.id.tv_prayer6_name, e[6])
                    view.setTextViewText(R.id.tv_prayer6_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer6_time, b[6])
                }
                1 -> {
                    // For h from 1 to 6 the pair is fixed: main is entry h-1 and next is entry h,
                    // both from today's list.
                    mainPrayerText = e[0] + " " + b[0]
                    nextPrayerText = e[1] + " " + b[1]

                    view.setTextViewText(R.id.tv_prayer1_name, e[2])
                    view.setTextViewText(R.id.tv_prayer1_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer1_time, b[2])
                    view.setTextViewText(R.id.tv_prayer2_name, e[3])
                    view.setTextViewText(R.id.tv_prayer2_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer2_time, b[3])
                    view.setTextViewText(R.id.tv_prayer3_name, e[4])
                    view.setTextViewText(R.id.tv_prayer3_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer3_time, b[4])
                    view.setTextViewText(R.id.tv_prayer4_name, e[5])
                    view.setTextViewText(R.id.tv_prayer4_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer4_time, b[5])
                    view.setTextViewText(R.id.tv_prayer5_name, e[6])
                    view.setTextViewText(R.id.tv_prayer5_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer5_time, b[6])
                    view.setTextViewText(R.id.tv_prayer6_name, e[0])
                    // The first slot after b[6] switches to tomorrow's label and list.
                    view.setTextViewText(R.id.tv_prayer6_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer6_time, c[0])
                }
                2 -> {
                    mainPrayerText = e[1] + " " + b[1]
                    nextPrayerText = e[2] + " " + b[2]

                    view.setTextViewText(R.id.tv_prayer1_name, e[3])
                    view.setTextViewText(R.id.tv_prayer1_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer1_time, b[3])
                    view.setTextViewText(R.id.tv_prayer2_name, e[4])
                    view.setTextViewText(R.id.tv_prayer2_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer2_time, b[4])
                    view.setTextViewText(R.id.tv_prayer3_name, e[5])
                    view.setTextViewText(R.id.tv_prayer3_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer3_time, b[5])
                    view.setTextViewText(R.id.tv_prayer4_name, e[6])
                    view.setTextViewText(R.id.tv_prayer4_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer4_time, b[6])
                    view.setTextViewText(R.id.tv_prayer5_name, e[0])
                    view.setTextViewText(R.id.tv_prayer5_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer5_time, c[0])
                    view.setTextViewText(R.id.tv_prayer6_name, e[1])
                    view.setTextViewText(R.id.tv_prayer6_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer6_time, c[1])
                }
                3 -> {
                    mainPrayerText = e[2] + " " + b[2]
                    nextPrayerText = e[3] + " " + b[3]

                    view.setTextViewText(R.id.tv_prayer1_name, e[4])
                    view.setTextViewText(R.id.tv_prayer1_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer1_time, b[4])
                    view.setTextViewText(R.id.tv_prayer2_name, e[5])
                    view.setTextViewText(R.id.tv_prayer2_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer2_time, b[5])
                    view.setTextViewText(R.id.tv_prayer3_name, e[6])
                    view.setTextViewText(R.id.tv_prayer3_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer3_time, b[6])
                    view.setTextViewText(R.id.tv_prayer4_name, e[0])
                    view.setTextViewText(R.id.tv_prayer4_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer4_time, c[0])
                    view.setTextViewText(R.id.tv_prayer5_name, e[1])
                    view.setTextViewText(R.id.tv_prayer5_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer5_time, c[1])
                    view.setTextViewText(R.id.tv_prayer6_name, e[2])
                    view.setTextViewText(R.id.tv_prayer6_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer6_time, c[2])
                }
                4 -> {
                    mainPrayerText = e[3] + " " + b[3]
                    nextPrayerText = e[4] + " " + b[4]

                    view.setTextViewText(R.id.tv_prayer1_name, e[5])
                    view.setTextViewText(R.id.tv_prayer1_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer1_time, b[5])
                    view.setTextViewText(R.id.tv_prayer2_name, e[6])
                    view.setTextViewText(R.id.tv_prayer2_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer2_time, b[6])
                    view.setTextViewText(R.id.tv_prayer3_name, e[0])
                    view.setTextViewText(R.id.tv_prayer3_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer3_time, c[0])
                    view.setTextViewText(R.id.tv_prayer4_name, e[1])
                    view.setTextViewText(R.id.tv_prayer4_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer4_time, c[1])
                    view.setTextViewText(R.id.tv_prayer5_name, e[2])
                    view.setTextViewText(R.id.tv_prayer5_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer5_time, c[2])
                    view.setTextViewText(R.id.tv_prayer6_name, e[3])
                    view.setTextViewText(R.id.tv_prayer6_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer6_time, c[3])
                }
                5 -> {
                    mainPrayerText = e[4] + " " + b[4]
                    nextPrayerText = e[5] + " " + b[5]

                    view.setTextViewText(R.id.tv_prayer1_name, e[6])
                    view.setTextViewText(R.id.tv_prayer1_day, context.getString(com.selsavel.android.muslimandquranpro.R.string.today))
                    view.setTextViewText(R.id.tv_prayer1_time, b[6])
                    view.setTextViewText(R.id.tv_prayer2_name, e[0])
                    view.setTextViewText(R.id.tv_prayer2_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer2_time, c[0])
                    view.setTextViewText(R.id.tv_prayer3_name, e[1])
                    view.setTextViewText(R.id.tv_prayer3_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer3_time, c[1])
                    view.setTextViewText(R.id.tv_prayer4_name, e[2])
                    view.setTextViewText(R.id.tv_prayer4_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer4_time, c[2])
                    view.setTextViewText(R.id.tv_prayer5_name, e[3])
                    view.setTextViewText(R.id.tv_prayer5_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer5_time, c[3])
                    view.setTextViewText(R.id.tv_prayer6_name, e[4])
                    view.setTextViewText(R.id.tv_prayer6_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer6_time, c[4])
                }
                6 -> {
                    mainPrayerText = e[5] + " " + b[5]
                    nextPrayerText = e[6] + " " + b[6]

                    view.setTextViewText(R.id.tv_prayer1_name, e[0])
                    view.setTextViewText(R.id.tv_prayer1_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer1_time, c[0])
                    view.setTextViewText(R.id.tv_prayer2_name, e[1])
                    view.setTextViewText(R.id.tv_prayer2_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer2_time, c[1])
                    view.setTextViewText(R.id.tv_prayer3_name, e[2])
                    view.setTextViewText(R.id.tv_prayer3_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer3_time, c[2])
                    view.setTextViewText(R.id.tv_prayer4_name, e[3])
                    view.setTextViewText(R.id.tv_prayer4_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer4_time, c[3])
                    view.setTextViewText(R.id.tv_prayer5_name, e[4])
                    view.setTextViewText(R.id.tv_prayer5_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer5_time, c[4])
                    view.setTextViewText(R.id.tv_prayer6_name, e[5])
                    view.setTextViewText(R.id.tv_prayer6_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer6_time, c[5])
                }
                7 -> {
                    // All seven of today's prayers are over: main is today's entry 6, next is
                    // tomorrow's entry 0, and the slots hold tomorrow's entries 1 to 6.
                    mainPrayerText = e[6] + " " + b[6]
                    nextPrayerText = e[0] + " " + c[0]

                    view.setTextViewText(R.id.tv_prayer1_name, e[1])
                    view.setTextViewText(R.id.tv_prayer1_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer1_time, c[1])
                    view.setTextViewText(R.id.tv_prayer2_name, e[2])
                    view.setTextViewText(R.id.tv_prayer2_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer2_time, c[2])
                    view.setTextViewText(R.id.tv_prayer3_name, e[3])
                    view.setTextViewText(R.id.tv_prayer3_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer3_time, c[3])
                    view.setTextViewText(R.id.tv_prayer4_name, e[4])
                    view.setTextViewText(R.id.tv_prayer4_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer4_time, c[4])
                    view.setTextViewText(R.id.tv_prayer5_name, e[5])
                    view.setTextViewText(R.id.tv_prayer5_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer5_time, c[5])
                    view.setTextViewText(R.id.tv_prayer6_name, e[6])
                    view.setTextViewText(R.id.tv_prayer6_day, context.getString(R.string.tomorrow))
                    view.setTextViewText(R.id.tv_prayer6_time, c[6])
                }
            }

            view.setTextViewText(R.id.tv_prayer_now, mainPrayerText)
            view.setTextViewText(R.id.tv_prayer_next, nextPrayerText)

            //Set countdown text to time remaining
            val currentIndex = h
            // -6 counts down to d[6] on the day of calendar. prayerIndex == -1 is checked before h
            // because that case needs tomorrow's date: h is then 7 in the afternoon branch,
            // counting to c[0], or 6 in the other branch, counting to b[6]. Every other h counts
            // to b[h] today.
            val timeLeft: Long = if (currentIndex == -6) {
                L(d[6], calendar, context).timeInMillis - calendar.timeInMillis
            } else if (prayerIndex == -1) {
                val tomorrow = Calendar.getInstance()
                tomorrow.add(Calendar.DATE, 1)
                L(if (isPM) c[0] else b[6], tomorrow, context).timeInMillis - calendar.timeInMillis
            } else {
                L(b[currentIndex], calendar, context).timeInMillis - calendar.timeInMillis
            }
            // Takes the whole minutes and hours of the remaining milliseconds: 7,530,000 ms is 125
            // minutes, giving minutes 5 and hours 2. The % 24 keeps hours below 24.
            val minutes = (timeLeft / (60 * 1000) % 60).toInt()
            val hours = (timeLeft / (60 * 60 * 1000) % 24).toInt()
            var remainingHoursTxt = ""

            // Hours below 10 take the '- 0' prefix and minutes below 10 the ':0' separator, so
            // both fields come out zero-padded.
            if (hours < 10) {
                remainingHoursTxt = WidgetUtils.formatHourText("- 0", hours)
            } else {
                remainingHoursTxt = WidgetUtils.formatHourText("- ", hours)
            }

            view.setTextViewText(
                R.id.tv_time_left, if (minutes < 10) {
                    WidgetUtils.formatTimeLeft(minutes, remainingHoursTxt, ":0")
                } else {
                    WidgetUtils.formatTimeLeft(minutes, remainingHoursTxt, ":")
                }
            )

            //Update widget
            val widgetIds = WidgetUtils.getAppWidgetIds(
                context,
                PrayerTimingsStyle1LargeAppWidgetProvider::class.java,
                AppWidgetManager.getInstance(context)
            )

            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(widgetIds, view)
        }


        /**
         * Refreshes the medium style 1 widget. It sets f_3 to the entry shown as main and g to
         * whether that entry is next. It then writes the date, label, main text and location, plus
         * six times with a colour per row and an alarm icon per row.
         */
        @JvmStatic
        fun U(ctx: Context) {
            // Get prayer names.
            e = ArrayList(c_2.t(ctx, R.array._7_prayer_names))

            // Calculate prayer times of today.
            b = ArrayList()
            val currentCalendar = Calendar.getInstance()
            b = t(ctx, currentCalendar)

            // Calculate prayer times of tomorrow.
            c = ArrayList()
            currentCalendar.add(Calendar.DATE, +1)
            c = t(ctx, currentCalendar)

            // Calculate prayer times of day before.
            d = ArrayList()
            currentCalendar.add(Calendar.DATE, -2)
            d = t(ctx, currentCalendar)

            g = true

            // The clock is read once; every comparison and midpoint below uses that instant, and L
            // takes today's date from it.
            val nowCalendar = Calendar.getInstance()
            // AppSharedPreferences(ctx, 0) supplies the time format, theme colours, city and alarm
            // settings read below.
            val pref = AppSharedPreferences(ctx, 0)

            // Whether yesterday's last prayer time falls at or after noon.
            val lastPrayerAfterNoon: Boolean
            // Same afternoon test on yesterday's entry 6 as in T, with the format taken from
            // getTimeFormat.
            if (pref.getTimeFormat() == 0) {
                lastPrayerAfterNoon = !d[6].contains("AM")
            } else {
                val format: DateFormat = SimpleDateFormat("HH:mm", Locale.US)
                lastPrayerAfterNoon = try {
                    val date = format.parse(d[6])
                    val lastPrayerCalendar = Calendar.getInstance()
                    lastPrayerCalendar.time = date
                    lastPrayerCalendar.get(Calendar.HOUR_OF_DAY) >= 12
                } catch (ex: ParseException) {
                    throw c_2.m(ex, ex)
                }
            }

            // A prayer stays "now" for up to an hour after its time, but not past the midpoint
            // to the next prayer; -6 stands for yesterday's last prayer.
            if (lastPrayerAfterNoon) {
                // Finds the first of today's seven entries later than now, or -1 when all have
                // passed.
                var index = 0
                while (true) {
                    if (index >= 7) {
                        index = -1
                        break
                    }
                    if (nowCalendar.timeInMillis < L(b[index], nowCalendar, ctx).timeInMillis) {
                        break
                    }
                    index++
                }

                // When all seven have passed, the earlier time is today's entry 6 and the later
                // time is tomorrow's entry 0. Within an hour of entry 6 and not past the midpoint,
                // entry 6 stays current (f_3 6, g false); after that, tomorrow's entry 0 is next
                // (f_3 7).
                if (index == -1) {
                    val tomorrowCalendar = Calendar.getInstance()
                    tomorrowCalendar.add(Calendar.DATE, 1)
                    val nextTime = L(c[0], tomorrowCalendar, ctx).timeInMillis
                    val prevTime = L(b[6], nowCalendar, ctx).timeInMillis
                    val midPoint = prevTime + (nextTime - prevTime) / 2L
                    if (nowCalendar.timeInMillis <= prevTime + 3600000L &&
                        nowCalendar.timeInMillis <= midPoint
                    ) {
                        g = false
                        f_3 = 6
                        val midnightCalendar = Calendar.getInstance()
                        midnightCalendar.set(
                            midnightCalendar.get(Calendar.YEAR),
                            midnightCalendar.get(Calendar.MONTH),
                            midnightCalendar.get(Calendar.DATE),
                            0, 0, 0
                        )
                        midnightCalendar.add(Calendar.DATE, 1)
                    } else {
                        g = true
                        // 7: every prayer of today has passed; tomorrow's first (c[0]) is next.
                        f_3 = 7
                        val midnightCalendar = Calendar.getInstance()
                        midnightCalendar.set(
                            midnightCalendar.get(Calendar.YEAR),
                            midnightCalendar.get(Calendar.MONTH),
                            midnightCalendar.get(Calendar.DATE),
                            0, 0, 0
                        )
                        midnightCalendar.add(Calendar.DATE, 1)
                    }
                } else {
                    // With an upcoming entry: while the earlier prayer is current, f_3 is index -
                    // 1, or -6 for index 0, and g is false. Otherwise f_3 is index and g is true.
                    val nextTime = L(b[index], nowCalendar, ctx).timeInMillis
                    // For the first prayer of the day, the previous one is yesterday's last prayer
                    // d[6], passed with yesterday's date.
                    val prevTime = if (index == 0) {
                        L(d[6], Calendar.getInstance().apply { add(Calendar.DATE, -1) }, ctx).timeInMillis
                    } else {
                        L(b[index - 1], nowCalendar, ctx).timeInMillis
                    }
                    val midPoint = prevTime + (nextTime - prevTime) / 2L
                    // This is T's test inverted: now at most an hour after the earlier time and
                    // not past the midpoint keeps the earlier prayer current. At 13:40, between
                    // 13:00 and 16:30, both conditions hold.
                    if (nowCalendar.timeInMillis <= prevTime + 3600000L &&
                        nowCalendar.timeInMillis <= midPoint
                    ) {
                        g = false
                        if (index == 0) {
                            f_3 = -6
                        } else {
                            f_3 = index - 1
                        }
                    } else {
                        g = true
                        f_3 = index
                    }
                }
            } else {
                var index: Int
                // Same split as T's second branch: before d[6] on today's date, f_3 is -6 with g
                // true; afterwards only entries 0 to 5 are searched.
                if (nowCalendar.timeInMillis >= L(d[6], nowCalendar, ctx).timeInMillis) {
                    index = 0
                    while (true) {
                        if (index >= 6) {
                            index = -1
                            break
                        }
                        if (nowCalendar.timeInMillis < L(b[index], nowCalendar, ctx).timeInMillis) {
                            break
                        }
                        index++
                    }
                } else {
                    index = -6
                }

                if (index == -6) {
                    g = true
                    f_3 = -6
                } else if (index == -1) {
                    val tomorrowCalendar = Calendar.getInstance()
                    tomorrowCalendar.add(Calendar.DATE, 1)
                    // The later time is entry 6 dated tomorrow; f_3 is 5 while entry 5 is current
                    // and 6 otherwise.
                    val nextTime = L(b[6], tomorrowCalendar, ctx).timeInMillis
                    val prevTime = L(b[5], nowCalendar, ctx).timeInMillis
                    val midPoint = prevTime + (nextTime - prevTime) / 2L
                    if (nowCalendar.timeInMillis <= prevTime + 3600000L &&
                        nowCalendar.timeInMillis <= midPoint
                    ) {
                        g = false
                        f_3 = 5
                    } else {
                        g = true
                        f_3 = 6
                    }
                } else {
                    val nextTime = L(b[index], nowCalendar, ctx).timeInMillis
                    val prevTime = if (index == 0) {
                        // For index 0 the earlier time is d[6] on today's date, since in this
                        // branch it falls after midnight.
                        L(d[6], nowCalendar, ctx).timeInMillis
                    } else {
                        L(b[index - 1], nowCalendar, ctx).timeInMillis
                    }
                    val midPoint = prevTime + (nextTime - prevTime) / 2L
                    if (nowCalendar.timeInMillis <= prevTime + 3600000L &&
                        nowCalendar.timeInMillis <= midPoint
                    ) {
                        g = false
                        if (index == 0) {
                            f_3 = -6
                        } else {
                            f_3 = index - 1
                        }
                    } else {
                        g = true
                        f_3 = index
                    }
                }
            }

            // Construct the RemoteViews object.
            val views =
                RemoteViews(ctx.packageName, R.layout.prayer_timings_style_1_medium_appwidget_layout)
            // Theme colours: textColor for rows still to come and hintColor for rows already
            // passed.
            val colors = pref.getPrayerTimingsStyle1MediumWidgetTheme()

            // Set the date of prayer times.
            val dateFormat: DateFormat = SimpleDateFormat("EEE", Locale.US)
            val cal = Calendar.getInstance()
            val minDate = WidgetUtils.createCalendar(622, 6, 16)
            if (cal.before(minDate)) {
                cal.clear()
                cal.set(minDate[Calendar.YEAR], minDate[Calendar.MONTH], minDate[Calendar.DATE])
            }
            val gregorian = dateFormat.format(Date(cal.timeInMillis))
            val hijriCalendar = IslamicCalendar()
            hijriCalendar.time = cal.time
            val hijri =
                WidgetUtils.buildDateText(
                    StringBuilder()
                        .append(gregorian)
                        .append(", ")
                        .append(hijriCalendar.get(Calendar.DAY_OF_MONTH))
                        .append(" "),
                    HomeUtils.MONTH_NAMES[hijriCalendar.get(Calendar.MONTH)], " ",
                    hijriCalendar,
                    1
                )
            views.setTextViewText(R.id.tv_date, hijri)

            if (g) {
                views.setTextViewText(
                    R.id.tv_next_now,
                    ctx.getString(R.string.next_prayer)
                )
            } else {
                views.setTextViewText(R.id.tv_next_now, ctx.getString(R.string.now))
            }

            var mainPrayer = ctx.getString(R.string.error)

            // Rows before the main entry get hintColor and later rows get textColor, with each
            // WidgetUtils call pairing a colour with a view id. -6 and 0 leave every row in
            // textColor, and row 6 is never recoloured here.
            when (f_3) {
                -6 -> {
                    mainPrayer = e[6] + " @" + d[6]
                    val upcoming = colors.textColor
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer1_name, upcoming, R.id.tv_prayer1_time)
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer2_name, upcoming, R.id.tv_prayer2_time)
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer3_name, upcoming, R.id.tv_prayer3_time)
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer4_name, upcoming, R.id.tv_prayer4_time)
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer5_name, upcoming, R.id.tv_prayer5_time)
                }
                0 -> {
                    mainPrayer = e[0] + " @" + b[0]
                    val upcoming = colors.textColor
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer1_name, upcoming, R.id.tv_prayer1_time)
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer2_name, upcoming, R.id.tv_prayer2_time)
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer3_name, upcoming, R.id.tv_prayer3_time)
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer4_name, upcoming, R.id.tv_prayer4_time)
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer5_name, upcoming, R.id.tv_prayer5_time)
                }
                1 -> {
                    mainPrayer = e[1] + " @" + b[1]
                    val passed = colors.hintColor
                    val upcoming = colors.textColor
                    views.setTextColor(R.id.tv_prayer1_name, Color.parseColor(passed))
                    WidgetUtils.setTextColorPair(colors.hintColor, views, R.id.tv_prayer1_time, upcoming, R.id.tv_prayer2_name)
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer2_time, upcoming, R.id.tv_prayer3_name)
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer3_time, upcoming, R.id.tv_prayer4_name)
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer4_time, upcoming, R.id.tv_prayer5_name)
                    views.setTextColor(R.id.tv_prayer5_time, Color.parseColor(upcoming))
                }
                2 -> {
                    mainPrayer = e[2] + " @" + b[2]
                    val passed = colors.hintColor
                    val upcoming = colors.textColor
                    views.setTextColor(R.id.tv_prayer1_name, Color.parseColor(passed))
                    WidgetUtils.setTextColorPair(colors.hintColor, views, R.id.tv_prayer1_time, upcoming, R.id.tv_prayer2_name)
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer2_time, upcoming, R.id.tv_prayer3_name)
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer3_time, upcoming, R.id.tv_prayer4_name)
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer4_time, upcoming, R.id.tv_prayer5_name)
                    views.setTextColor(R.id.tv_prayer5_time, Color.parseColor(upcoming))
                }
                3 -> {
                    mainPrayer = e[3] + " @" + b[3]
                    val passed = colors.hintColor
                    val upcoming = colors.textColor
                    views.setTextColor(R.id.tv_prayer1_name, Color.parseColor(passed))
                    views.setTextColor(R.id.tv_prayer1_time, Color.parseColor(colors.hintColor))
                    views.setTextColor(R.id.tv_prayer2_name, Color.parseColor(colors.hintColor))
                    WidgetUtils.setTextColorPair(colors.hintColor, views, R.id.tv_prayer2_time, upcoming, R.id.tv_prayer3_name)
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer3_time, upcoming, R.id.tv_prayer4_name)
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer4_time, upcoming, R.id.tv_prayer5_name)
                    views.setTextColor(R.id.tv_prayer5_time, Color.parseColor(upcoming))
                }
                4 -> {
                    mainPrayer = e[4] + " @" + b[4]
                    val passed = colors.hintColor
                    val upcoming = colors.textColor
                    val passed2 = colors.hintColor
                    WidgetUtils.setTextColorPair(passed, views, R.id.tv_prayer1_name, passed2, R.id.tv_prayer1_time)
                    WidgetUtils.setTextColorPair(passed2, views, R.id.tv_prayer2_name, passed2, R.id.tv_prayer2_time)
                    WidgetUtils.setTextColorPair(passed2, views, R.id.tv_prayer3_name, passed2, R.id.tv_prayer3_time)
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer4_name, upcoming, R.id.tv_prayer4_time)
                    WidgetUtils.setTextColorPair(upcoming, views, R.id.tv_prayer5_name, upcoming, R.id.tv_prayer5_time)
                }
                5 -> {
                    mainPrayer = e[5] + " @" + b[5]
                    val passed = colors.hintColor
                    WidgetUtils.setTextColorPair(passed, views, R.id.tv_prayer1_name, passed, R.id.tv_prayer1_time)
                    WidgetUtils.setTextColorPair(passed, views, R.id.tv_prayer2_name, passed, R.id.tv_prayer2_time)
                    WidgetUtils.setTextColorPair(passed, views, R.id.tv_prayer3_name, passed, R.id.tv_prayer3_time)
                    WidgetUtils.setTextColorPair(passed, views, R.id.tv_prayer4_name, passed, R.id.tv_prayer4_time)
                    views.setTextColor(R.id.tv_prayer5_name, Color.parseColor(colors.textColor))
                    views.setTextColor(R.id.tv_prayer5_time, Color.parseColor(colors.textColor))
                }
                // Rows 1-5 are all passed. The current prayer b[6] is the unrecoloured row 6; at 7
                // tomorrow's first prayer is next.
                6, 7 -> {
                    mainPrayer = if (f_3 == 7) e[0] + " @" + c[0] else e[6] + " @" + b[6]
                    val passed = colors.hintColor
                    WidgetUtils.setTextColorPair(passed, views, R.id.tv_prayer1_name, passed, R.id.tv_prayer1_time)
                    WidgetUtils.setTextColorPair(passed, views, R.id.tv_prayer2_name, passed, R.id.tv_prayer2_time)
                    WidgetUtils.setTextColorPair(passed, views, R.id.tv_prayer3_name, passed, R.id.tv_prayer3_time)
                    WidgetUtils.setTextColorPair(passed, views, R.id.tv_prayer4_name, passed, R.id.tv_prayer4_time)
                    WidgetUtils.setTextColorPair(passed, views, R.id.tv_prayer5_name, passed, R.id.tv_prayer5_time)
                }
                else -> {
                }
            }

            views.setTextViewText(R.id.tv_prayer_main, mainPrayer)

            // The city comes from getCityDetails here, rather than from parsing the city_details
            // JSON as T does.
            val cityModel = pref.getCityDetails()
            if (cityModel != null) {
                val cityName = StringBuilder()
                if (cityModel.cityName == null) {
                    cityName.append(ctx.getString(R.string.unknown_city))
                } else {
                    cityName.append(cityModel.cityName)
                }

                if (cityModel.countryName != null) {
                    cityName.appendCountryName(", ", cityModel)
                }

                views.setTextViewText(R.id.tv_location, cityName.toString())
            } else {
                views.setTextViewText(
                    R.id.tv_location,
                    ctx.getString(R.string.location_unavailable)
                )
            }

            // Update prayer list.
            views.setTextViewText(R.id.tv_prayer1_time, b[0].replace(' ', '\n'))
            // Entry 1 has no row: row 1 is entry 0, and rows 2 to 6 are entries 2 to 6. Replacing
            // the space moves a 12-hour marker to its own line, so '05:12 AM' shows as '05:12'
            // over 'AM'; 24-hour strings have no space and stay unchanged.
            views.setTextViewText(R.id.tv_prayer2_time, b[2].replace(' ', '\n'))
            views.setTextViewText(R.id.tv_prayer3_time, b[3].replace(' ', '\n'))
            views.setTextViewText(R.id.tv_prayer4_time, b[4].replace(' ', '\n'))
            views.setTextViewText(R.id.tv_prayer5_time, b[5].replace(' ', '\n'))
            views.setTextViewText(R.id.tv_prayer6_time, b[6].replace(' ', '\n'))

            // Set prayer alarm icons.
            val prayerAlarms = pref.getPrayerAlarmSettings()

            // Alarm settings sit one index above the time entries: row 1 (entry 0) reads
            // prayerAlarms[1], and rows 2 to 6 read [3] to [7]. Disabled shows the no-notification
            // icon; sound 0 shows the silent icon, 1 or 2 the alarm icon, and any other value the
            // adhan icon.
            if (!prayerAlarms[1].isAlarmEnabled) {
                views.setImageViewResource(R.id.iv_prayer1_alarm, R.drawable.ic_no_notification)
            } else if (prayerAlarms[1].alarmSoundSelection == 0) {
                views.setImageViewResource(R.id.iv_prayer1_alarm, R.drawable.ic_alarm_silent)
            } else if (prayerAlarms[1].alarmSoundSelection == 1
                || prayerAlarms[1].alarmSoundSelection == 2
            ) {
                views.setImageViewResource(R.id.iv_prayer1_alarm, R.drawable.ic_alarm)
            } else {
                views.setImageViewResource(R.id.iv_prayer1_alarm, R.drawable.ic_alarm_adhan)
            }

            if (!prayerAlarms[3].isAlarmEnabled) {
                views.setImageViewResource(R.id.iv_prayer2_alarm, R.drawable.ic_no_notification)
            } else if (prayerAlarms[3].alarmSoundSelection == 0) {
                views.setImageViewResource(R.id.iv_prayer2_alarm, R.drawable.ic_alarm_silent)
            } else if (prayerAlarms[3].alarmSoundSelection == 1
                || prayerAlarms[3].alarmSoundSelection == 2
            ) {
                views.setImageViewResource(R.id.iv_prayer2_alarm, R.drawable.ic_alarm)
            } else {
                views.setImageViewResource(R.id.iv_prayer2_alarm, R.drawable.ic_alarm_adhan)
            }

            if (!prayerAlarms[4].isAlarmEnabled) {
                views.setImageViewResource(R.id.iv_prayer3_alarm, R.drawable.ic_no_notification)
            } else if (prayerAlarms[4].alarmSoundSelection == 0) {
                views.setImageViewResource(R.id.iv_prayer3_alarm, R.drawable.ic_alarm_silent)
            } else if (prayerAlarms[4].alarmSoundSelection == 1
                || prayerAlarms[4].alarmSoundSelection == 2
            ) {
                views.setImageViewResource(R.id.iv_prayer3_alarm, R.drawable.ic_alarm)
            } else {
                views.setImageViewResource(R.id.iv_prayer3_alarm, R.drawable.ic_alarm_adhan)
            }

            if (!prayerAlarms[5].isAlarmEnabled) {
                views.setImageViewResource(R.id.iv_prayer4_alarm, R.drawable.ic_no_notification)
            } else if (prayerAlarms[5].alarmSoundSelection == 0) {
                views.setImageViewResource(R.id.iv_prayer4_alarm, R.drawable.ic_alarm_silent)
            } else if (prayerAlarms[5].alarmSoundSelection == 1
                || prayerAlarms[5].alarmSoundSelection == 2
            ) {
                views.setImageViewResource(R.id.iv_prayer4_alarm, R.drawable.ic_alarm)
            } else {
                views.setImageViewResource(R.id.iv_prayer4_alarm, R.drawable.ic_alarm_adhan)
            }

            if (!prayerAlarms[6].isAlarmEnabled) {
                views.setImageViewResource(R.id.iv_prayer5_alarm, R.drawable.ic_no_notification)
            } else if (prayerAlarms[6].alarmSoundSelection == 0) {
                views.setImageViewResource(R.id.iv_prayer5_alarm, R.drawable.ic_alarm_silent)
            } else if (prayerAlarms[6].alarmSoundSelection == 1
                || prayerAlarms[6].alarmSoundSelection == 2
            ) {
                views.setImageViewResource(R.id.iv_prayer5_alarm, R.drawable.ic_alarm)
            } else {
                views.setImageViewResource(R.id.iv_prayer5_alarm, R.drawable.ic_alarm_adhan)
            }

            if (!prayerAlarms[7].isAlarmEnabled) {
                views.setImageViewResource(R.id.iv_prayer6_alarm, R.drawable.ic_no_notification)
            } else if (prayerAlarms[7].alarmSoundSelection == 0) {
                views.setImageViewResource(R.id.iv_prayer6_alarm, R.drawable.ic_alarm_silent)
            } else if (prayerAlarms[7].alarmSoundSelection == 1
                || prayerAlarms[7].alarmSoundSelection == 2
            ) {
                views.setImageViewResource(R.id.iv_prayer6_alarm, R.drawable.ic_alarm)
            } else {
                views.setImageViewResource(R.id.iv_prayer6_alarm, R.drawable.ic_alarm_adhan)
            }

            // Update the widget view.
            val widgetIds =
                WidgetUtils.getAppWidgetIds(
                    ctx, PrayerTimingsStyle1MediumAppWidgetProvider::class.java,
                    AppWidgetManager.getInstance(ctx)
                )
            AppWidgetManager.getInstance(ctx).partiallyUpdateAppWidget(widgetIds, views)
        }


        /**
         * Refreshes the prayer-times home-screen widget: loads the times for yesterday, today
         * and tomorrow, works out which prayer is current or next, and sets the labels on the views.
         */
        @JvmStatic
        fun V(context: Context) {
            // 1. Initialize Views
            val remoteViews = RemoteViews(
                context.packageName,
                R.layout.prayer_timings_style_2_extra_small_portrait_appwidget_layout
            )

            // 2. Setup Data (Names and Times)
            prayerNames = ArrayList(c_2.t(context, com.selsavel.android.muslimandquranpro.R.array._7_prayer_names))
            // All three lists come from t on one Calendar moved +1 and then -2, as in T.
            todayPrayerTimes = ArrayList()
            val todayCalendar = Calendar.getInstance()
            todayPrayerTimes = t(context, todayCalendar)

            tomorrowTimes = ArrayList()
            todayCalendar.add(Calendar.DATE, 1)
            tomorrowTimes = t(context, todayCalendar)

            yesterdayTimes = ArrayList()
            todayCalendar.add(Calendar.DATE, -2)
            yesterdayTimes = t(context, todayCalendar)

            // 3. Logic for Current/Next Prayer
            isNextPrayer = true
            // The clock is read once, so every comparison below uses the same instant.
            val currentTime = Calendar.getInstance()
            // Any non-zero time_format counts as 24-hour.
            val is24HourTime = c_2.getIntPreference(
                context,
                "Muslim&QuranProData",
                0,
                0,
                "time_format"
            ) != 0

            // Same afternoon test on yesterday's entry 6 as in T.
            var isAfterMaghrib = false
            if (!is24HourTime) {
                isAfterMaghrib = !yesterdayTimes[6].contains("AM")
            } else {
                val sdf24 = SimpleDateFormat("HH:mm", Locale.US)
                try {
                    val maghribTime = sdf24.parse(yesterdayTimes[6])
                    val maghribCal = Calendar.getInstance().apply { time = maghribTime }
                    isAfterMaghrib = maghribCal.get(Calendar.HOUR_OF_DAY) >= 12
                } catch (e: ParseException) {
                    throw c_2.m(e, e)
                }
            }

            if (isAfterMaghrib) {
                // indexOfFirst yields the first of today's seven entries after now, or -1 when all
                // are past.
                var index = (0..6).indexOfFirst { currentTime.timeInMillis < parsePrayerTime(todayPrayerTimes[it], currentTime, context).timeInMillis }
                if (index == -1) {
                    val tomorrowCal = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
                    val tomorrowFajr = parsePrayerTime(tomorrowTimes[0], tomorrowCal, context).timeInMillis
                    val maghribTime = parsePrayerTime(todayPrayerTimes[6], currentTime, context).timeInMillis
                    val mid = maghribTime + ((tomorrowFajr - maghribTime) / 2)
                    // More than an hour after today's entry 6, or past the midpoint to tomorrow's
                    // entry 0, makes tomorrow's entry 0 next with index 7; until then entry 6
                    // stays current.
                    if (currentTime.timeInMillis > maghribTime + 60 * 60 * 1000L || currentTime.timeInMillis > mid) {
                        isNextPrayer = true; currentPrayerIndex = 7
                        Calendar.getInstance().apply { set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH),0,0,0); add(Calendar.DATE, 1) }
                    } else {
                        isNextPrayer = false; currentPrayerIndex = 6
                    }
                } else {
                    val nextTime = parsePrayerTime(todayPrayerTimes[index], currentTime, context).timeInMillis
                    // For index 0, the earlier time is yesterday's entry 6 on yesterday's date.
                    val prevTime = if (index == 0) parsePrayerTime(yesterdayTimes[6], Calendar.getInstance().apply{add(Calendar.DATE,-1)}, context).timeInMillis else parsePrayerTime(todayPrayerTimes[index-1], currentTime, context).timeInMillis
                    val mid = prevTime + ((nextTime - prevTime) / 2)
                    // Same boundary as T: exactly one hour after the earlier time, or exactly at
                    // the midpoint, still counts as current.
                    if (currentTime.timeInMillis > prevTime + 60 * 60 * 1000L || currentTime.timeInMillis > mid) {
                        isNextPrayer = true; currentPrayerIndex = index
                    } else {
                        isNextPrayer = false; currentPrayerIndex = if (index == 0) -6 else index - 1
                    }
                }
            } else {
                // Before d[6] on today's date the index is -6; otherwise only entries 0 to 5 are
                // searched, because in this branch entry 6 falls after midnight.
                val index = if (currentTime.timeInMillis >= parsePrayerTime(yesterdayTimes[6], currentTime, context).timeInMillis) {
                    (0..5).indexOfFirst { currentTime.timeInMillis < parsePrayerTime(todayPrayerTimes[it], currentTime, context).timeInMillis }
                } else -6
                if (index == -6) { isNextPrayer = true; currentPrayerIndex = -6 }
                else if (index == -1) {
                    val tomorrowCal = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
                    // The later time is entry 6 dated tomorrow; index 5 stays current until the
                    // hour or the midpoint passes, and then 6 is next.
                    val tomorrowFajr = parsePrayerTime(todayPrayerTimes[6], tomorrowCal, context).timeInMillis
                    val ishaTime = parsePrayerTime(todayPrayerTimes[5], currentTime, context).timeInMillis
                    val mid = ishaTime + ((tomorrowFajr - ishaTime) / 2)
                    if (currentTime.timeInMillis > ishaTime + 60 * 60 * 1000L || currentTime.timeInMillis > mid) {
                        isNextPrayer = true; currentPrayerIndex = 6
                        Calendar.getInstance().apply { set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH),0,0,0); add(Calendar.DATE, 1) }
                    } else {
                        isNextPrayer = false; currentPrayerIndex = 5
                    }
                } else {
                    val nextTime = parsePrayerTime(todayPrayerTimes[index], currentTime, context).timeInMillis
                    val prevTime = if (index == 0) parsePrayerTime(yesterdayTimes[6], currentTime, context).timeInMillis else parsePrayerTime(todayPrayerTimes[index-1], currentTime, context).timeInMillis
                    val mid = prevTime + ((nextTime - prevTime) / 2)
                    if (currentTime.timeInMillis > prevTime + 60 * 60 * 1000L || currentTime.timeInMillis > mid) {
                        isNextPrayer = true; currentPrayerIndex = index
                    } else {
                        isNextPrayer = false; currentPrayerIndex = if (index == 0) -6 else index - 1
                    }
                }
            }
            // 4. Set Widget Text Content
            val contentIntent = PendingIntent.getActivity(
                context, 161031,
                Intent(context, PrayerTimingsActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Tapping the widget opens PrayerTimingsActivity through request code 161031.
            remoteViews.setOnClickPendingIntent(com.selsavel.android.muslimandquranpro.R.id.content, contentIntent)

            // Handle text setting
            when (currentPrayerIndex) {
                -6 -> { // Yesterday's last prayer
                    // The main line shows the chosen entry through c_2.q and c_2.z. The secondary
                    // line shows the neighbour on the other side: the previous entry when main is
                    // next, the following entry when main is current.
                    val text = c_2.q(remoteViews, R.id.tv_prayer_name_main, prayerNames[6], """@""")
                    c_2.z(text, yesterdayTimes[6], remoteViews, R.id.tv_prayer_time_main)

                    // For -6, main is yesterday's entry 6, and its neighbours are yesterday's
                    // entry 5 and today's entry 0.
                    if (isNextPrayer) c_2.z(StringBuilder(prayerNames[5] + """@"""), yesterdayTimes[5], remoteViews, R.id.tv_prayer_name_time_secondary)
                    else c_2.z(StringBuilder(prayerNames[0] + """@"""), todayPrayerTimes[0], remoteViews, R.id.tv_prayer_name_time_secondary)
                }
                0 -> { // First prayer of the day
                    val text = c_2.q(remoteViews, R.id.tv_prayer_name_main, prayerNames[0], """@""")
                    c_2.z(text, todayPrayerTimes[0], remoteViews, R.id.tv_prayer_time_main)

                    // Entry 0's previous neighbour is yesterday's entry 6.
                    if (isNextPrayer) c_2.z(StringBuilder(prayerNames[6] + """@"""), yesterdayTimes[6], remoteViews, R.id.tv_prayer_name_time_secondary)
                    else c_2.z(StringBuilder(prayerNames[1] + """@"""), todayPrayerTimes[1], remoteViews, R.id.tv_prayer_name_time_secondary)
                }
                in 1..5 -> { // Middle prayers
                    val text = c_2.q(remoteViews, R.id.tv_prayer_name_main, prayerNames[currentPrayerIndex], """@""")
                    c_2.z(text, todayPrayerTimes[currentPrayerIndex], remoteViews, R.id.tv_prayer_time_main)

                    if (isNextPrayer) c_2.z(StringBuilder(prayerNames[currentPrayerIndex - 1] + """@"""), todayPrayerTimes[currentPrayerIndex - 1], remoteViews, R.id.tv_prayer_name_time_secondary)
                    else c_2.z(StringBuilder(prayerNames[currentPrayerIndex + 1] + """@"""), todayPrayerTimes[currentPrayerIndex + 1], remoteViews, R.id.tv_prayer_name_time_secondary)
                }
                6 -> { // Last prayer of the day
                    val text = c_2.q(remoteViews, R.id.tv_prayer_name_main, prayerNames[currentPrayerIndex], """@""")
                    c_2.z(text, todayPrayerTimes[currentPrayerIndex], remoteViews, R.id.tv_prayer_time_main)

                    // Entry 6's following neighbour is tomorrow's entry 0.
                    if (isNextPrayer) c_2.z(StringBuilder(prayerNames[currentPrayerIndex - 1] + """@"""), todayPrayerTimes[currentPrayerIndex - 1], remoteViews, R.id.tv_prayer_name_time_secondary)
                    else c_2.z(StringBuilder(prayerNames[0] + """@"""), tomorrowTimes[0], remoteViews, R.id.tv_prayer_name_time_secondary)
                }
                7 -> { // All of today's prayers are over: tomorrow's first is next
                    c_2.z(c_2.q(remoteViews, R.id.tv_prayer_name_main, prayerNames[0], """@"""), tomorrowTimes[0], remoteViews, R.id.tv_prayer_time_main)
                    c_2.z(StringBuilder(prayerNames[6] + """@"""), todayPrayerTimes[6], remoteViews, R.id.tv_prayer_name_time_secondary)
                }
            }

            // Label for "NEXT" vs "NOW"
            if (isNextPrayer) {
                // When main is next, the secondary line is the current prayer, so the two labels
                // swap with isNextPrayer.
                remoteViews.setTextViewText(R.id.tv_next_now_main, context.getString(com.selsavel.android.muslimandquranpro.R.string.next_prayer))
                remoteViews.setTextViewText(R.id.tv_next_now_secondary, context.getString(com.selsavel.android.muslimandquranpro.R.string.now_prayer))
            } else {
                remoteViews.setTextViewText(R.id.tv_next_now_main, context.getString(com.selsavel.android.muslimandquranpro.R.string.now_prayer))
                remoteViews.setTextViewText(R.id.tv_next_now_secondary, context.getString(com.selsavel.android.muslimandquranpro.R.string.next_prayer))
            }

            // 5. Update the Widget
            val appWidgetIds = WidgetUtils.getAppWidgetIds(context, PrayerTimingsStyle2ExtraSmallPortraitAppWidgetProvider::class.java, AppWidgetManager.getInstance(context))
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetIds, remoteViews)
        }


        // The large style-2 widget is built by updateWidget4 in PrayerWidgetHelper.kt.
        @JvmStatic
        fun W(context: Context) = updateWidget4(context)

        /**
         * Refreshes the medium style 2 widget. It sets currentPrayerIndex and isNextPrayer by the
         * same hour-or-midpoint rule as U, then writes the date, next/now label, main name and
         * time, location, and today's entries 0 to 5.
         */
        @JvmStatic
        fun Y(context: Context)
        {

            todayPrayerTimes = ArrayList()
            val today = Calendar.getInstance()
            todayPrayerTimes = t(context,today)

            yesterdayTimes = ArrayList()
            // today moves back one day for yesterdayTimes; tomorrowTimes uses a fresh Calendar one
            // day ahead.
            today.add(Calendar.DAY_OF_MONTH,-1)
            yesterdayTimes = t(context,today)
            tomorrowTimes = t(context, Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) })

            // true when yesterday's last prayer time lies in the afternoon or evening
            var isAmPregnant = false
            isNextPrayer = true

            // The clock is read once, so every comparison below uses the same instant.
            val today2 = Calendar.getInstance()

            val prefs: SharedPreferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = prefs.edit();
            // time_format 0 tests the string for 'AM'; any other value parses it as HH:mm.
            when (prefs.getInt("time_format",0))
            {
                0->
                {
                    isAmPregnant = !yesterdayTimes[6].contains("AM",false)


                }

                else ->
                {
                    val sdf = SimpleDateFormat("HH:mm",Locale.US)
                    try
                    {
                        val date = sdf.parse(yesterdayTimes[6])
                        val cal = Calendar.getInstance()
                        cal.time = date
                        val hour: Int = cal.get(Calendar.HOUR_OF_DAY)
                        isAmPregnant = hour >= 12
                    }

                    catch (e: ParseException)
                    {
                        throw c_2.m(e, e)
                    }
                }
            }

            if(isAmPregnant)
            {
                // Only the Triple's first value is used, as the search result; its two strings
                // stay empty.
                var prayerName = Triple(-1,"","")
                for(index in 0..6)
                {
                    if(today2.timeInMillis < parsePrayerTime(todayPrayerTimes[index],today2,context).timeInMillis)
                    {
                        prayerName = Triple(index,"","")
                        break
                    }
                }

                // A prayer stays "now" for up to an hour after it starts, but not past the halfway point to the next one
                when(prayerName.first) {
                    -1 -> {
                        val addOneDay = Calendar.getInstance()
                        addOneDay.add(Calendar.DAY_OF_MONTH,1)
                        val latterHalfStart2 = parsePrayerTime(tomorrowTimes[0],addOneDay,context).timeInMillis
                        val latterHalfEnd2 = parsePrayerTime(todayPrayerTimes[6],today2,context).timeInMillis
                        val middle2 = latterHalfEnd2 + (latterHalfStart2 - latterHalfEnd2)/2

                        // Within an hour of today's entry 6 and not past the midpoint to
                        // tomorrow's entry 0, entry 6 is current; otherwise index 7 makes
                        // tomorrow's entry 0 next.
                        if(today2.timeInMillis <= (latterHalfEnd2 + 3600000) && today2.timeInMillis <= middle2 )
                        {
                            isNextPrayer = false
                            currentPrayerIndex = 6
                            val tomorrowMidnight = Calendar.getInstance()
                            tomorrowMidnight.set(tomorrowMidnight.get(Calendar.YEAR),tomorrowMidnight.get(Calendar.MONTH),tomorrowMidnight.get(Calendar.DAY_OF_MONTH),0,0)
                            val abovePg = (tomorrowMidnight.timeInMillis - today2.timeInMillis)
                        }

                        else
                        {
                            isNextPrayer = true
                            // 7 means every prayer of today has passed: tomorrow's first is next.
                            currentPrayerIndex = 7
                            val tomorrowMidnight = Calendar.getInstance()
                            tomorrowMidnight.set(tomorrowMidnight.get(Calendar.YEAR), tomorrowMidnight.get(Calendar.MONTH), tomorrowMidnight.get(Calendar.DAY_OF_MONTH), 0, 0)

                        }
                    }
                    0->
                    {
                        val latterHalfStart = parsePrayerTime(todayPrayerTimes[0],today2,context).timeInMillis

                        val yesterday = Calendar.getInstance()
                        yesterday.add(Calendar.DAY_OF_MONTH,-1)
                        val latterHalfEnd =
                            parsePrayerTime(yesterdayTimes[6], yesterday,context).timeInMillis

                        val middle = latterHalfEnd + (latterHalfStart-latterHalfEnd)/2

                        // Index 0 is compared with yesterday's entry 6 on yesterday's date; while
                        // that prayer is current, the index is -6.
                        if(today2.timeInMillis <= (latterHalfEnd + 3600000) && today2.timeInMillis <= middle )
                        {

                            isNextPrayer = false
                            currentPrayerIndex = -6

                        }

                        else
                        {
                            isNextPrayer = true
                            currentPrayerIndex = 0

                        }
                    }
                    in 1..7 ->
                    {
                        // The search yields -1 or 0 to 6, and earlier arms take -1 and 0, so this
                        // arm only sees 1 to 6.
                        val latterHalfStart = parsePrayerTime(todayPrayerTimes[prayerName.first],today2,context).timeInMillis

                        val latterHalfEnd = parsePrayerTime(todayPrayerTimes[prayerName.first-1], today2,context).timeInMillis

                        val middle = latterHalfEnd + (latterHalfStart-latterHalfEnd)/2
                        if(today2.timeInMillis <= (latterHalfEnd + 3600000) && today2.timeInMillis <= middle)
                        {
                            isNextPrayer = false
                            currentPrayerIndex = prayerName.first-1

                        }

                        else
                        {
                            isNextPrayer = true
                            currentPrayerIndex = prayerName.first


                        }
                    }

                }

            }
            else{
                // -6 while yesterday's last prayer has not started yet, else the next of today's first six prayers (-1 when all have passed)
                var nextFirstHalf : Triple<Int,String,String> = Triple(-6,"","")

                // Before d[6] on today's date, the -6 default stands; from then on only entries 0
                // to 5 are searched.
                if(today2.timeInMillis >= parsePrayerTime(yesterdayTimes[6],today2,context).timeInMillis)
                {
                    nextFirstHalf = Triple(-1,"","")
                    for(index in 0..5)
                    {
                        if(today2.timeInMillis < parsePrayerTime(todayPrayerTimes[index],today2,context).timeInMillis)
                        {
                            nextFirstHalf = Triple(index,"","")

                            break
                        }
                    }

                }
                when( nextFirstHalf.first)
                {
                    -6 ->
                    {
                        isNextPrayer = true
                        currentPrayerIndex = -6

                    }

                    -1 ->
                    {
                        val addDay = Calendar.getInstance()
                        addDay.add(Calendar.DAY_OF_MONTH,1)
                        // When all six have passed, entry 6 dated tomorrow is the later time; 5
                        // stays current within the hour and before the midpoint, and then 6 is
                        // next.
                        val nextPrayerStart = parsePrayerTime(todayPrayerTimes[6],addDay,context).timeInMillis

                        val startOfIsha = parsePrayerTime(todayPrayerTimes[5],today2,context).timeInMillis
                        val middle2 = startOfIsha + (nextPrayerStart - startOfIsha)/2

                        if(today2.timeInMillis <= (startOfIsha + 3600000) && today2.timeInMillis <= middle2 )
                        {
                            isNextPrayer = false
                            currentPrayerIndex = 5
                            val tomorrowMidnight = Calendar.getInstance()
                            tomorrowMidnight.set(tomorrowMidnight.get(Calendar.YEAR),tomorrowMidnight.get(Calendar.MONTH),tomorrowMidnight.get(Calendar.DAY_OF_MONTH),0,0)

                        }
                        else
                        {
                            isNextPrayer =  true
                            currentPrayerIndex = 6
                            val tomorrowMidnight = Calendar.getInstance()
                            tomorrowMidnight.set(tomorrowMidnight.get(Calendar.YEAR), tomorrowMidnight.get(Calendar.MONTH), tomorrowMidnight.get(Calendar.DAY_OF_MONTH), 0, 0)

                        }
                    }
                    in 0..6 ->
                    {
                        // Arms are tried in order, so -6 and -1 never reach this arm and it only
                        // sees 0 to 5. For 0, the earlier time is d[6] on today's date.
                        val latterHalfStart = parsePrayerTime(todayPrayerTimes[nextFirstHalf.first],today2,context).timeInMillis
                        var startOfCurrentPrayer =0L

                        if(nextFirstHalf.first ==0)
                        {
                            startOfCurrentPrayer = parsePrayerTime(yesterdayTimes[6],today2,context).timeInMillis
                        }
                        else
                        {
                            startOfCurrentPrayer = parsePrayerTime(todayPrayerTimes[nextFirstHalf.first-1],today2,context).timeInMillis
                        }
                        val middle2 = startOfCurrentPrayer + (latterHalfStart - startOfCurrentPrayer)/2

                        if(today2.timeInMillis <= (startOfCurrentPrayer + 3600000) && today2.timeInMillis <= middle2)
                        {
                            isNextPrayer = false
                            if(nextFirstHalf.first ==0)
                            {
                                currentPrayerIndex = -6
                            }
                            else
                            {
                                currentPrayerIndex = nextFirstHalf.first-1
                            }

                        }
                        else
                        {

                            isNextPrayer = true
                            currentPrayerIndex = nextFirstHalf.first
                        }
                    }

                }
            }
            // The names go into a local list here, so prayerNames keeps whatever V or X last
            // stored.
            val prayerNamesIn7 = ArrayList<String>(c_2.t(context, R.array._7_prayer_names))

            val views =
                RemoteViews(context.packageName, R.layout.prayer_timings_style_2_medium_appwidget_layout);

            val sdfDay = SimpleDateFormat("EEE",Locale.US)
            val calGregorian = Calendar.getInstance()
            // Same year-622 floor and Hijri date line as T.
            val cal2 = WidgetUtils.createCalendar(622,6,16)
            if (calGregorian.before(cal2)) {
                calGregorian.clear()
                calGregorian.set(cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH), cal2.get(Calendar.DAY_OF_MONTH))
            }

            val day = sdfDay.format(Date(calGregorian.timeInMillis))
            val calHijri = IslamicCalendar()
            calHijri.setTime(calGregorian.getTime())
            val dateToday =  StringBuilder()
                .append(day)
                .append(", ")
                .append(calHijri.get(Calendar.DAY_OF_MONTH))
                .append(" ")
            views.setTextViewText(
                R.id.tv_date,
                WidgetUtils.buildDateText(dateToday, HomeUtils.MONTH_NAMES[calHijri.get(Calendar.MONTH)], " ", calHijri, 1)
            )

            if (isNextPrayer) {
                views.setTextViewText(
                    R.id.tv_next_now,
                    context.getString(R.string.next_prayer)
                );

            } else {
                views.setTextViewText(
                    R.id.tv_next_now,
                    context.getString(R.string.now_prayer)
                );

            }

            // -6, 0 to 6 and 7 (tomorrow's first prayer) set the main name and time.
            when (currentPrayerIndex) {
                -6 -> {
                    // Main name and time: yesterday's entry 6 for -6, today's entry for 0 to 6,
                    // and tomorrow's entry 0 for 7.
                    views.setTextViewText(
                        R.id.tv_prayer_name_main,
                        prayerNamesIn7[6]
                    )
                    views.setTextViewText(
                        R.id.tv_prayer_time_main,
                        yesterdayTimes[6]
                    )
                }

                0, 1, 2, 3, 4, 5, 6 ->
                {

                    views.setTextViewText(
                        R.id.tv_prayer_name_main,
                        prayerNamesIn7[currentPrayerIndex]
                    )
                    views.setTextViewText(
                        R.id.tv_prayer_time_main,
                        todayPrayerTimes[currentPrayerIndex]

                    )
                }
                7 -> {
                    views.setTextViewText(R.id.tv_prayer_name_main, prayerNamesIn7[0])
                    views.setTextViewText(R.id.tv_prayer_time_main, tomorrowTimes[0])
                }
            }

            val gson = Gson()
            val json = prefs.getString("city_details", null)
            val country: CityModel? = c_2.l(CityModel::class.java, gson, json) as CityModel?
            if (country != null)
            {
                val stringBuilder: StringBuilder = StringBuilder()
                val cityName = country.getCityName()
                if (cityName == null) {
                    stringBuilder.append(context.getString(R.string.unknown_city))
                } else {
                    stringBuilder.append(cityName)
                }
                val countryName = country.getCountryName()
                if (countryName != null) {
                    stringBuilder.appendCountryName(", ", country)
                }
                views.setTextViewText(R.id.tv_location, stringBuilder.toString());
            } else {
                views.setTextViewText(R.id.tv_location, context.getString(R.string.location_unavailable));
            }


            // The six rows show today's entries 0 to 5; entry 6 is not listed on this layout.
            views.setTextViewText(
                        R.id.tv_prayer1_time,
                        todayPrayerTimes[0]
                    )
            views.setTextViewText(
                        R.id.tv_prayer2_time,
                        todayPrayerTimes[1]
                    )
            views.setTextViewText(
                        R.id.tv_prayer3_time,
                        todayPrayerTimes[2]
                    )
            views.setTextViewText(
                        R.id.tv_prayer4_time,
                        todayPrayerTimes[3]
                    )
            views.setTextViewText(
                        R.id.tv_prayer5_time,
                        todayPrayerTimes[4]
                    )
            views.setTextViewText(
                        R.id.tv_prayer6_time,
                        todayPrayerTimes[5]
                    )

            val appWidgetIds = WidgetUtils.getAppWidgetIds(context, PrayerTimingsStyle2MediumAppWidgetProvider::class.java, AppWidgetManager.getInstance(context))
            val manager = AppWidgetManager.getInstance(context)

            manager.partiallyUpdateAppWidget(appWidgetIds, views);

        }

        /**
         * Refreshes the small style 2 widget, choosing currentPrayerIndex and isNextPrayer as Y
         * does and using V's two-line display of the chosen entry and its neighbour.
         */
        @JvmStatic
        fun X(context: Context)
        {
            val views =
                RemoteViews(context.packageName, R.layout.prayer_timings_style_2_small_appwidget_layout);
            // X assigns prayerNames and all three time lists before reading them, so it does not
            // depend on V or Y having run.
            prayerNames = ArrayList(c_2.t(context, R.array._7_prayer_names))

            todayPrayerTimes = ArrayList()
            val today = Calendar.getInstance()
            todayPrayerTimes = t(context,today)

            tomorrowTimes = ArrayList()
            today.add(Calendar.DAY_OF_MONTH,1)
            tomorrowTimes = t(context,today)

            yesterdayTimes = ArrayList()
            today.add(Calendar.DAY_OF_MONTH,-2)
            yesterdayTimes = t(context,today)

            // true when yesterday's last prayer time lies in the afternoon or evening
            var isAmPregnant = false
            isNextPrayer = true

            // The clock is read once, so every comparison below uses the same instant.
            val today2 = Calendar.getInstance()
            // time_format is read through c_2.getIntPreference, as in V; 0 tests the string for
            // 'AM'.
            when (c_2.getIntPreference(context, "Muslim&QuranProData", 0, 0, "time_format")) {
                0 ->
                {
                    isAmPregnant = !yesterdayTimes[6].contains("AM",false)
                }

                else ->
                {
                    val sdf = SimpleDateFormat("HH:mm", Locale.US)
                    try
                    {
                        val date = sdf.parse(yesterdayTimes[6])
                        val cal = Calendar.getInstance()
                        cal.time = date
                        val hour: Int = cal.get(Calendar.HOUR_OF_DAY)
                        isAmPregnant = hour >= 12
                    }

                    catch (e: ParseException)
                    {
                        throw c_2.m(e, e)
                    }
                }
            }

            if(isAmPregnant)
            {
                var prayerName = Triple(-1,"","")
                for(index in 0..6)
                {
                    if(today2.timeInMillis < parsePrayerTime(todayPrayerTimes[index],today2,context).timeInMillis)
                    {
                        prayerName = Triple(index,"","")
                        break
                    }
                }

                // A prayer stays "now" for up to an hour after it starts, but not past the halfway point to the next one
                when(prayerName.first) {
                    -1 -> {
                        val addOneDay = Calendar.getInstance()
                        addOneDay.add(Calendar.DAY_OF_MONTH,1)
                        val latterHalfStart2 = parsePrayerTime(tomorrowTimes[0],addOneDay,context).timeInMillis
                        val latterHalfEnd2 = parsePrayerTime(todayPrayerTimes[6],today2,context).timeInMillis
                        val middle2 = latterHalfEnd2 + (latterHalfStart2 - latterHalfEnd2)/2

                        // Entry 6 stays current within an hour of it and before the midpoint to
                        // tomorrow's entry 0; otherwise the index becomes 7.
                        if(today2.timeInMillis <= (latterHalfEnd2 + 3600000) && today2.timeInMillis <= middle2 )
                        {
                            isNextPrayer = false
                            currentPrayerIndex = 6


                        }

                        else
                        {
                            isNextPrayer = true
                            currentPrayerIndex = 7

                            val tomorrowMidnight = Calendar.getInstance()
                            tomorrowMidnight.set(tomorrowMidnight.get(Calendar.YEAR), tomorrowMidnight.get(Calendar.MONTH), tomorrowMidnight.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
                            tomorrowMidnight.add(Calendar.DAY_OF_MONTH, 1)
                        }
                    }
                    0->
                    {
                        val latterHalfStart = parsePrayerTime(todayPrayerTimes[0],today2,context).timeInMillis
                        val yesterday = Calendar.getInstance()
                        yesterday.add(Calendar.DAY_OF_MONTH,-1)
                        // Here yesterday's entry 6 goes on yesterday's date, whereas the other
                        // branch places d[6] on today's date.
                        val latterHalfEnd = parsePrayerTime(yesterdayTimes[6], yesterday,context).timeInMillis
                        val middle = latterHalfEnd + (latterHalfStart-latterHalfEnd)/2

                        if(today2.timeInMillis <= (latterHalfEnd + 3600000) && today2.timeInMillis <= middle )
                        {
                            isNextPrayer = false
                            currentPrayerIndex = -6 // yesterday's last prayer


                        }

                        else
                        {
                            isNextPrayer = true
                            currentPrayerIndex = 0
                        }
                    }
                    in 1..7 ->
                    {
                        // The earlier time is entry k-1 and the later time entry k; since the
                        // search stops at 6, the 7 in this arm's range is never matched.
                        val latterHalfStart = parsePrayerTime(todayPrayerTimes[prayerName.first],today2,context).timeInMillis
                        val latterHalfEnd = parsePrayerTime(todayPrayerTimes[prayerName.first-1], today2,context).timeInMillis
                        val middle = latterHalfEnd + (latterHalfStart-latterHalfEnd)/2

                        if(today2.timeInMillis <= (latterHalfEnd + 3600000) && today2.timeInMillis <= middle)
                        {

                            isNextPrayer = false
                            currentPrayerIndex = prayerName.first-1

                        }

                        else
                        {
                            isNextPrayer = true
                            currentPrayerIndex = prayerName.first
                        }


                    }

                }

            }
            else{
                // -6 while yesterday's last prayer has not started yet, else the next of today's first six prayers (-1 when all have passed)
                var nextFirstHalf : Triple<Int,String,String> = Triple(-6,"","")

                if(today2.timeInMillis >= parsePrayerTime(yesterdayTimes[6],today2,context).timeInMillis)
                {
                    nextFirstHalf = Triple(-1,"","")
                    for(index in 0..5)
                    {
                        if(today2.timeInMillis < parsePrayerTime(todayPrayerTimes[index],today2,context).timeInMillis)
                        {
                            nextFirstHalf = Triple(index,"","")

                            break
                        }
                    }

                }
                when( nextFirstHalf.first)
                {
                    -6 ->
                    {
                        isNextPrayer = true
                        currentPrayerIndex = -6

                    }

                    -1 ->
                    {
                        val addDay = Calendar.getInstance()
                        addDay.add(Calendar.DAY_OF_MONTH,1)
                        // The later time is entry 6 of today's list dated tomorrow, as in Y.
                        val nextPrayerStart = parsePrayerTime(todayPrayerTimes[6],addDay,context).timeInMillis

                        val startOfIsha = parsePrayerTime(todayPrayerTimes[5],today2,context).timeInMillis
                        val middle2 = startOfIsha + (nextPrayerStart - startOfIsha)/2

                        if(today2.timeInMillis <= (startOfIsha + 3600000) && today2.timeInMillis <= middle2 )
                        {
                            isNextPrayer = false
                            currentPrayerIndex = 5
                        }
                        else
                        {
                            isNextPrayer =  true
                            currentPrayerIndex = 6

                            val tomorrowMidnight = Calendar.getInstance()
                            tomorrowMidnight.set(tomorrowMidnight.get(Calendar.YEAR), tomorrowMidnight.get(Calendar.MONTH), tomorrowMidnight.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
                            tomorrowMidnight.add(Calendar.DAY_OF_MONTH, 1)
                        }
                    }
                    in 0..6 ->
                    {
                        val latterHalfStart = parsePrayerTime(todayPrayerTimes[nextFirstHalf.first],today2,context).timeInMillis
                        var startOfCurrentPrayer = 0L


                        if(nextFirstHalf.first ==0)
                        {
                            startOfCurrentPrayer = parsePrayerTime(yesterdayTimes[6],today2,context).timeInMillis
                        }
                        else
                        {
                            startOfCurrentPrayer = parsePrayerTime(todayPrayerTimes[nextFirstHalf.first-1],today2,context).timeInMillis
                        }
                        val middle2 = startOfCurrentPrayer + (latterHalfStart - startOfCurrentPrayer)/2


                        // Worked case: previous entry 13:00, next entry 16:30, now 13:40. That is
                        // within the hour and before 14:45, so the previous entry is current.
                        if(today2.timeInMillis <= (startOfCurrentPrayer + 3600000) && today2.timeInMillis <= middle2)
                        {
                            isNextPrayer = false
                            if(nextFirstHalf.first ==0)
                            {
                                currentPrayerIndex = -6
                            }
                            else
                            {
                                currentPrayerIndex = nextFirstHalf.first-1
                            }
                        }


                        else
                        {

                            isNextPrayer = true

                            currentPrayerIndex = nextFirstHalf.first

                        }
                    }

                }



            }

    // The main line follows currentPrayerIndex and the secondary line shows its neighbour, chosen
    // as in V.
    when(currentPrayerIndex){
        -6->
        {

            c_2.z(c_2.q(views,
                R.id.tv_prayer_name_main,
                prayerNames[6],
                "@"),
                yesterdayTimes[6],
                views,
                R.id.tv_prayer_time_main)

            if (isNextPrayer)
            {
                // For -6 with next, yesterday's entry 5 fills the secondary line.
                c_2.z(
                    StringBuilder().append(prayerNames[5]).append(
                        "@"
                    ),
                    yesterdayTimes[5],
                    views,
                    R.id.tv_prayer_name_time_secondary
                )
            }

            else
            {
                c_2.z(
                    StringBuilder().append(prayerNames[0]).append("@"),todayPrayerTimes[0],views, R.id.tv_prayer_name_time_secondary)
            }

        }

        0->
        {
            c_2.z(c_2.q(views,
                R.id.tv_prayer_name_main,
                prayerNames[0],
                "@"),
                todayPrayerTimes[0],
                views,
                R.id.tv_prayer_time_main)

            if (isNextPrayer)
            {
                c_2.z(StringBuilder().append(prayerNames[6]).append("@"),yesterdayTimes[6],views, R.id.tv_prayer_name_time_secondary)
            }
            else
            {
                c_2.z(StringBuilder().append(prayerNames[1]).append("@"),todayPrayerTimes[1],views, R.id.tv_prayer_name_time_secondary)
            }
        }

        in 1..5->
        {
            c_2.z(c_2.q(views,
                R.id.tv_prayer_name_main,
                prayerNames[currentPrayerIndex],
                "@"),
                todayPrayerTimes[currentPrayerIndex],
                views,
                R.id.tv_prayer_time_main)


            if (isNextPrayer)
            {
                c_2.z(
                    StringBuilder().append(prayerNames[currentPrayerIndex-1]).append(
                        "@"
                    ),
                    todayPrayerTimes[currentPrayerIndex-1],
                    views,
                    R.id.tv_prayer_name_time_secondary
                )
            }
            else
            {
                // A middle prayer in progress shows the following entry as its secondary line.
                c_2.z(StringBuilder().append(prayerNames[currentPrayerIndex+1]).append("@"),todayPrayerTimes[currentPrayerIndex+1],views, R.id.tv_prayer_name_time_secondary)

            }
        }
        6 -> {
            c_2.z(c_2.q(views,
                R.id.tv_prayer_name_main,
                prayerNames[currentPrayerIndex],
                "@"),
                todayPrayerTimes[currentPrayerIndex],
                views,
                R.id.tv_prayer_time_main)

            if (isNextPrayer)
            {
                c_2.z(
                    StringBuilder().append(prayerNames[currentPrayerIndex-1]).append(
                        "@"
                    ),
                    todayPrayerTimes[currentPrayerIndex-1],
                    views,
                    R.id.tv_prayer_name_time_secondary
                )
            }
            else
            {
                c_2.z(StringBuilder().append(prayerNames[0]).append("@"),tomorrowTimes[0],views, R.id.tv_prayer_name_time_secondary)

            }
        }
        7 -> { // All of today's prayers are over: tomorrow's first is next
            c_2.z(c_2.q(views, R.id.tv_prayer_name_main, prayerNames[0], "@"), tomorrowTimes[0], views, R.id.tv_prayer_time_main)
            c_2.z(StringBuilder().append(prayerNames[6]).append("@"), todayPrayerTimes[6], views, R.id.tv_prayer_name_time_secondary)
        }
    }

            // The labels follow isNextPrayer as in V.
            if(isNextPrayer)
            {
                views.setTextViewText(R.id.tv_next_now_main,context.getString(R.string.next_prayer))
                views.setTextViewText(R.id.tv_next_now_secondary,context.getString( R.string.now_prayer))

            }
            else{
                views.setTextViewText(R.id.tv_next_now_main,context.getString( R.string.now_prayer))
                views.setTextViewText(R.id.tv_next_now_secondary,context.getString(R.string.next_prayer))
            }

            val appWidgetIds = WidgetUtils.getAppWidgetIds(context, PrayerTimingsStyle2SmallAppWidgetProvider::class.java, AppWidgetManager.getInstance(context))
            val manager = AppWidgetManager.getInstance(context)

            manager.partiallyUpdateAppWidget(appWidgetIds, views);


        }


        /**
         * Refreshes the small style 3 widget. It chooses f_3 and g as U does, then writes one
         * name-and-time line, the next/now label, the Hijri and Gregorian dates and the location.
         */
        @JvmStatic
        fun Z(context: Context) {
            // Construct the RemoteViews object
            val views = RemoteViews(context.packageName, R.layout.prayer_timings_style_3_small_appwidget_layout)
            e = ArrayList(c_2.t(context, R.array._7_prayer_names))
            b = ArrayList()
            var calendar: Calendar = Calendar.getInstance()
            b = t(context, calendar)
            c = ArrayList()
            calendar.add(Calendar.DATE, 1)
            c = t(context, calendar)
            d = ArrayList()
            calendar.add(Calendar.DATE, -2)
            d = t(context, calendar)
            g = true
            // The clock is read once, so every comparison below uses the same instant.
            val currentTimeCalendar = Calendar.getInstance()
            val sharedPreferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            val timeFormat = sharedPreferences.getInt("time_format", 0)
            // Same afternoon test on yesterday's entry 6 as in T.
            val showAMPM = if (timeFormat == 0) {
                !(d!![6] as String).contains("AM")
            } else {
                val dateFormat = SimpleDateFormat("HH:mm", Locale.US)
                try {
                    val date = dateFormat.parse(d!![6] as String)
                    val parsedCalendar: Calendar = Calendar.getInstance()
                    parsedCalendar.time = date
                    parsedCalendar.get(Calendar.HOUR_OF_DAY) >= 12
                } catch (e: ParseException) {
                    throw c_2.m(e, e)
                }
            }
            if (showAMPM) {
                var currentPrayerIndex: Int = -1
                // Finds the first of today's seven entries later than now; -1 stays when all are
                // past.
                for (index in 0..6) {
                    if (currentTimeCalendar.timeInMillis < L(
                            b!![index] as String,
                            currentTimeCalendar,
                            context
                        ).timeInMillis
                    ) {
                        currentPrayerIndex = index
                        break
                    }
                }
                if (currentPrayerIndex == -1) {
                    val tomorrowCalendar: Calendar = Calendar.getInstance()
                    tomorrowCalendar.add(Calendar.DATE, 1)
                    val tomorrowFajrTime = L(
                        c!![0] as String,
                        tomorrowCalendar,
                        context
                    ).timeInMillis
                    val todayIshaTime = L(
                        b!![6] as String,
                        currentTimeCalendar,
                        context
                    ).timeInMillis
                    // Computes the midpoint between today's entry 6 and tomorrow's entry 0, and a
                    // threshold one hour after entry 6; while now is before both, entry 6 stays
                    // current.
                    val halfTimeDifference = (tomorrowFajrTime - todayIshaTime) / 2
                    val nextPrayerTime = todayIshaTime + halfTimeDifference
                    val threshold = todayIshaTime + (1000 * 60 * 60).toLong()
                    if (currentTimeCalendar.timeInMillis <= threshold && currentTimeCalendar.timeInMillis <= nextPrayerTime) {
                        g = false
                        f_3 = 6
                    } else {
                        g = true
                        f_3 = 7
                        val customCalendar = Calendar.getInstance()
                        customCalendar.set(
                            customCalendar.get(Calendar.YEAR),
                            customCalendar.get(Calendar.MONTH),
                            customCalendar.get(Calendar.DATE),
                            0,
                            0,
                            0
                        )
                        customCalendar.add(Calendar.DATE, 1)
                    }
                } else {
                    val nextPrayerTime = L(
                        b!![currentPrayerIndex] as String,
                        currentTimeCalendar,
                        context
                    ).timeInMillis
                    var previousPrayerTime: Long
                    // For index 0, the earlier time is yesterday's entry 6 on yesterday's date.
                    if (currentPrayerIndex == 0) {
                        val customCalendar: Calendar = Calendar.getInstance()
                        customCalendar.add(Calendar.DATE, -1)
                        previousPrayerTime = L(
                            d!![6] as String,
                            customCalendar,
                            context
                        ).timeInMillis
                    } else {
                        previousPrayerTime =
                            L(
                                b!![currentPrayerIndex - 1] as String,
                                currentTimeCalendar,
                                context
                            ).timeInMillis
                    }
                    val halfTimeDifference = (nextPrayerTime - previousPrayerTime) / 2
                    val nearestPrayerTime2 = previousPrayerTime + halfTimeDifference
                    val threshold =
                        previousPrayerTime + (1000 * 60 * 60).toLong() // 60 minutes * 60 seconds * 1000 milliseconds
                    // At 13:40, between 13:00 and 16:30, both limits hold, so f_3 is the earlier
                    // entry with g false; at 14:10 the hour has passed, so f_3 is index with g
                    // true.
                    if (currentTimeCalendar.timeInMillis <= threshold && currentTimeCalendar.timeInMillis <= nearestPrayerTime2) {
                        g = false
                        f_3 = if (currentPrayerIndex == 0) -6 else currentPrayerIndex - 1
                    } else {
                        g = true
                        f_3 = currentPrayerIndex
                    }
                }
            } else {
                // Before d[6] on today's date, the else branch gives -6 with g true.
                if (currentTimeCalendar.timeInMillis >= L(
                        d!![6] as String,
                        currentTimeCalendar,
                        context
                    ).timeInMillis
                ) {
                    var index = -1
                    for (i in 0..5) {
                        if (currentTimeCalendar.timeInMillis < L(
                                b!![i] as String,
                                currentTimeCalendar,
                                context
                            ).timeInMillis
                        ) {
                            index = i
                            break
                        }
                    }
                    if (index == -1) {
                        val tomorrowCalendar: Calendar = Calendar.getInstance()
                        tomorrowCalendar.add(Calendar.DATE, 1)
                        // For -1, the later time is entry 6 of today's list dated tomorrow.
                        val tomorrowFajrTime = L(
                            b!![6] as String,
                            tomorrowCalendar,
                            context
                        ).timeInMillis
                        val todayIshaTime = L(
                            b!![5] as String,
                            currentTimeCalendar,
                            context
                        ).timeInMillis
                        val halfTimeDifference = (tomorrowFajrTime - todayIshaTime) / 2
                        val nextPrayerTime = todayIshaTime + halfTimeDifference
                        val threshold = todayIshaTime + (1000 * 60 * 60).toLong()
                        if (currentTimeCalendar.timeInMillis <= threshold && currentTimeCalendar.timeInMillis <= nextPrayerTime) {
                            g = false
                            f_3 = 5
                        } else {
                            g = true
                            f_3 = 6
                            val customCalendar = Calendar.getInstance()
                            customCalendar.set(
                                customCalendar.get(Calendar.YEAR),
                                customCalendar.get(Calendar.MONTH),
                                customCalendar.get(Calendar.DATE),
                                0,
                                0,
                                0
                            )
                            customCalendar.add(Calendar.DATE, 1)
                        }
                    } else {
                        val nextPrayerTime = L(
                            b!![index] as String,
                            currentTimeCalendar,
                            context
                        ).timeInMillis
                        // For index 0, the earlier time is d[6] dated today, since this branch has
                        // it after midnight.
                        val previousPrayerTime: Long =
                            if (index == 0) L(
                                d!![6] as String,
                                currentTimeCalendar,
                                context
                            ).timeInMillis
                            else L(
                                b!![index - 1] as String,
                                currentTimeCalendar,
                                context
                            ).timeInMillis
                        val halfTimeDifference = (nextPrayerTime - previousPrayerTime) / 2
                        val nearestPrayerTime2 = previousPrayerTime + halfTimeDifference
                        val threshold = previousPrayerTime + (1000 * 60 * 60).toLong()

                        // within an hour of the previous prayer and before the midpoint to the next one
                        if (currentTimeCalendar.timeInMillis <= threshold && currentTimeCalendar.timeInMillis <= nearestPrayerTime2) {
                            // Previous prayer
                            g = false
                            f_3 = if (index == 0) -6 else index - 1
                        } else {
                            // Next prayer
                            g = true
                            f_3 = index
                        }
                    }
                } else {
                    g = true
                    f_3 = -6
                }
            }
            // A tap on the widget opens PrayerTimingsActivity under request code 166031.
            val intent = Intent(context, PrayerTimingsActivity::class.java)
            // Construct a pending intent: pending intent delivered when a user clicks on a widget.
            val pendingIntent = PendingIntent.getActivity(
                context,
                166031,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Set up a pending intent handler when a user clicks on widget specific area.
            views.setOnClickPendingIntent(com.selsavel.android.muslimandquranpro.R.id.content, pendingIntent)
            // Indices 0..6 read today's list, -6 reads yesterday's entry 6 and 7 tomorrow's entry 0.
            // The name view gets an "@" appended before the time is set.
            when (f_3) {
                0, 1, 2, 3, 4, 5, 6 -> c_2.z(
                    c_2.q(views, R.id.tv_prayer_name, e!![f_3] as CharSequence, "@"),
                    b!![f_3] as String,
                    views,
                    R.id.tv_prayer_time
                )

                -6 -> c_2.z(
                    c_2.q(views, R.id.tv_prayer_name, e!![6] as CharSequence, "@"),
                    d!![6] as String,
                    views,
                    R.id.tv_prayer_time
                )
                7 -> c_2.z(c_2.q(views, R.id.tv_prayer_name, e!![0] as CharSequence, "@"), c!![0], views, R.id.tv_prayer_time)
            }
            if (g) {
                // This layout is labelled with the short R.string.next and R.string.now strings.
                views.setTextViewText(R.id.tv_next_now, context.getString(R.string.next))
            } else {
                views.setTextViewText(R.id.tv_next_now, context.getString(R.string.now))
            }
            //present date in different format
            val format1 = SimpleDateFormat("EEE", Locale.US)
            var cal: Calendar = Calendar.getInstance()
            // Same year-622 floor as T before the Hijri conversion.
            val t1 = WidgetUtils.createCalendar(622, 6, 16)
            if (cal.before(t1)) {
                cal.clear()
                cal.set(t1.get(Calendar.YEAR), t1.get(Calendar.MONTH), t1.get(Calendar.DAY_OF_MONTH))
            }
            val date = Date(cal.timeInMillis)
            val day = format1.format(date)
            val authenticIslamicCalendar = IslamicCalendar()
            authenticIslamicCalendar.setTime(cal.time)
            views.setTextViewText(
                R.id.tv_date, WidgetUtils.buildDateText(
                    StringBuilder().append(day).append(", ").append(authenticIslamicCalendar.get(Calendar.DATE)).append(" "),
                    HomeUtils.MONTH_NAMES[authenticIslamicCalendar.get(Calendar.MONTH)], " ", authenticIslamicCalendar, 1
                )
            )
            // The Gregorian line uses the 'd MMMM yyyy' pattern, as in P.
            val simpleDateFormat2 = SimpleDateFormat("d MMMM yyyy", Locale.US)
            //present date in different format
            val presentDay2 = simpleDateFormat2.format(Date(cal.timeInMillis))
            views.setTextViewText(R.id.tv_gregorian_date, presentDay2)
            // The city_details JSON goes through c_2.l, with the same name and country rules as T.
            val getCityDetailsObject = sharedPreferences.getString("city_details", null)
            val cityDetails: CityModel? = c_2.l(
                CityModel::class.java,
                Gson(),
                getCityDetailsObject
            ) as CityModel?
            if (cityDetails != null) {
                val cityInfo = StringBuilder()
                if (cityDetails.cityName == null) {
                    cityInfo.append(context.getString(R.string.unknown_city))
                } else {
                    cityInfo.append(cityDetails.cityName)
                }
                if (cityDetails.countryName != null) {
                    cityInfo.appendCountryName(", ", cityDetails)
                }
                views.setTextViewText(R.id.tv_location, cityInfo.toString())
            } else {
                views.setTextViewText(
                    R.id.tv_location,
                    context.getString(R.string.location_unavailable)
                )
            }

            // Instruct the widget manager to update the widget.
            val appWidgetIds: IntArray = WidgetUtils.getAppWidgetIds(
                context,
                PrayerTimingsStyle3SmallAppWidgetProvider::class.java,
                AppWidgetManager.getInstance(context)
            )
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetIds, views)

        }

        /**
         * Refreshes the small style 4 widget. It sets h to the upcoming entry without any
         * current-or-next choice, then shows the hours and minutes left until that entry, its name
         * and time, the Hijri and Gregorian dates and the location.
         */
        @JvmStatic
        fun a0(context: Context) {
            // Construct the RemoteViews object
            val views = RemoteViews(context.packageName, R.layout.prayer_timings_style_4_small_appwidget_layout)
            e = ArrayList(c_2.t(context, R.array._7_prayer_names))
            b = ArrayList()
            var calendar: Calendar = Calendar.getInstance()
            b = t(context, calendar)
            c = ArrayList()
            calendar.add(Calendar.DATE, 1)
            c = t(context, calendar)
            d = ArrayList()
            calendar.add(Calendar.DATE, -2)
            d = t(context, calendar)
            // The clock is read once, so every comparison below uses the same instant.
            val currentTimeCalendar = Calendar.getInstance()
            val sharedPreferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            val timeFormat = sharedPreferences.getInt("time_format", 0)
            val showAMPM = if (timeFormat == 0) {
                !(d!![6] as String).contains("AM")
            } else {
                val dateFormat = SimpleDateFormat("HH:mm", Locale.US)
                try {
                    val date = dateFormat.parse(d!![6] as String)
                    val parsedCalendar: Calendar = Calendar.getInstance()
                    parsedCalendar.time = date
                    parsedCalendar.get(Calendar.HOUR_OF_DAY) >= 12
                } catch (e: ParseException) {
                    throw c_2.m(e, e)
                }
            }
            // In the afternoon branch, h is the first of today's seven entries after now, or 7
            // when all have passed.
            if (showAMPM) {
                var currentPrayerIndex: Int = -1
                for (index in 0..6) {
                    if (currentTimeCalendar.timeInMillis < L(
                            b!![index] as String,
                            currentTimeCalendar,
                            context
                        ).timeInMillis
                    ) {
                        currentPrayerIndex = index
                        break
                    }
                }
                if (currentPrayerIndex == -1) {
                    h = 7
                } else {
                    h = currentPrayerIndex
                }
            } else {
                // In the other branch, h is -6 before d[6] on today's date; otherwise it is the
                // first of entries 0 to 5 after now, or 6 when all six have passed.
                if (currentTimeCalendar.timeInMillis >= L(
                        d!![6] as String,
                        currentTimeCalendar,
                        context
                    ).timeInMillis
                ) {
                    var index = -1
                    for (i in 0..5) {
                        if (currentTimeCalendar.timeInMillis < L(
                                b!![i] as String,
                                currentTimeCalendar,
                                context
                            ).timeInMillis
                        ) {
                            index = i
                            break
                        }
                    }
                    if (index == -1) {
                        h = 6
                    } else {
                        h = index
                    }
                } else {
                    h = -6
                }
            }
            //Here set time left to the widget
            val progressTime: Calendar =
                Calendar.getInstance()
            // set seconds as 0
            progressTime.set(Calendar.SECOND, 0)
            progressTime.add(Calendar.MINUTE, 1)
            val timeLeftCalendar: Calendar =
                Calendar.getInstance()
            // Countdown target: -6 is d[6] today, 7 is tomorrow's entry 0, 6 is entry 6 of today's
            // list dated tomorrow, and any other h is b[h] today.
            val nextPrayerTime: Long = when (h) {
                -6 -> L(
                    d!![6] as String,
                    timeLeftCalendar,
                    context
                ).timeInMillis

                6 -> L(
                    b!![6] as String,
                    Calendar.getInstance().apply {
                        add(Calendar.DATE, 1)
                    },
                    context
                ).timeInMillis

                7 -> L(c!![0], Calendar.getInstance().apply { add(Calendar.DATE, 1) }, context).timeInMillis
                else -> L(
                    b!![h] as String,
                    timeLeftCalendar,
                    context
                ).timeInMillis
            }
            val timeRemaining: Long = nextPrayerTime - timeLeftCalendar.timeInMillis
            // hr_mins receives hours mod 24 and minutes mod 60: 3,720,000 ms remaining gives 1 and
            // 2.
            views.setTextViewText(
                R.id.tv_time_left, context.getString(
                    R.string.hr_mins,
                    (timeRemaining / 3600000 % 24).toInt(),
                    (timeRemaining / 60000 % 60).toInt()
                )
            )

            var prayerNameToDisplay = ""
            when (h) {
                0, 1, 2, 3, 4, 5, 6 -> {
                    // The line is 'to', the name, ' @' and the time of entry h, using yesterday's
                    // entry 6 for -6 and tomorrow's entry 0 for 7.
                    prayerNameToDisplay = context.getString(R.string.to) + " " + (e!![h] as String) + " @" + (b!![h] as String)
                }

                -6 -> {prayerNameToDisplay = context.getString(R.string.to) + " " + (e!![6] as String) + " @" + (d!![6] as String)}
                7 -> {prayerNameToDisplay = context.getString(R.string.to) + " " + e!![0] + " @" + c!![0]}
            }
            views.setTextViewText(R.id.tv_prayer_name_time, prayerNameToDisplay)

            //present date in different format
            val format1 = SimpleDateFormat("EEE", Locale.US)
            // cal is the same object as timeLeftCalendar, and the floor below may clear it, so the
            // countdown above has to be computed first.
            var cal: Calendar = timeLeftCalendar
            val t1 = WidgetUtils.createCalendar(622, 6, 16)
            if (cal.before(t1)) {
                cal.clear()
                cal.set(t1.get(Calendar.YEAR), t1.get(Calendar.MONTH), t1.get(Calendar.DAY_OF_MONTH))
            }
            val date = Date(cal.timeInMillis)
            val day = format1.format(date)
            val authenticIslamicCalendar = IslamicCalendar()
            authenticIslamicCalendar.setTime(cal.time)
            views.setTextViewText(
                R.id.tv_date, WidgetUtils.buildDateText(
                    StringBuilder().append(day).append(", ").append(authenticIslamicCalendar.get(Calendar.DATE)).append(" "),
                    HomeUtils.MONTH_NAMES[authenticIslamicCalendar.get(Calendar.MONTH)], " ", authenticIslamicCalendar, 1
                )
            )
            val simpleDateFormat2 = SimpleDateFormat("d MMMM yyyy", Locale.US)
            //present date in different format
            val presentDay2 = simpleDateFormat2.format(Date(cal.timeInMillis))
            views.setTextViewText(R.id.tv_gregorian_date, presentDay2)
            val getCityDetailsObject = sharedPreferences.getString("city_details", null)
            val cityDetails: CityModel? = c_2.l(
                CityModel::class.java,
                Gson(),
                getCityDetailsObject
            ) as CityModel?
            if (cityDetails != null) {
                val cityInfo = StringBuilder()
                if (cityDetails.cityName == null) {
                    cityInfo.append(context.getString(R.string.unknown_city))
                } else {
                    cityInfo.append(cityDetails.cityName)
                }
                if (cityDetails.countryName != null) {
                    cityInfo.appendCountryName(", ", cityDetails)
                }
                views.setTextViewText(R.id.tv_location, cityInfo.toString())
            } else {
                views.setTextViewText(
                    R.id.tv_location,
                    context.getString(R.string.location_unavailable)
                )
            }

            // Instruct the widget manager to update the widget.
            val appWidgetIds: IntArray = WidgetUtils.getAppWidgetIds(
                context,
                PrayerTimingsStyle4SmallAppWidgetProvider::class.java,
                AppWidgetManager.getInstance(context)
            )
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetIds, views)
        }

        /**
         * Refreshes six prayer-time widgets one after another: style 1 medium (U) and large (T),
         * style 2 medium (Y), then updateWidget4, style 3 small (Z) and style 4 small (a0). V and
         * X are not called. Each routine shown here assigns the shared fields it reads before
         * reading them, so no result carries over from one call to the next.
         */
        @JvmStatic
        fun b0(context: ContextWrapper) {
            U(context)
            T(context)
            Y(context)
            updateWidget4(context)
            Z(context)
            a0(context)
        }

        /**
         * Points the small Quran last-read widget at the stored surah and verse. The title is the
         * verse row's transliteration, followed by an ayat line and a 'surah/verse' line, and a
         * tap opens QuranActivity at that verse.
         */
        @JvmStatic
        fun c0(context: Context) {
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
            if (calendar.before(islamicLaunch)) {
                calendar.clear()
                calendar[islamicLaunch[Calendar.YEAR], islamicLaunch[Calendar.MONTH]] =
                    islamicLaunch[Calendar.DAY_OF_MONTH]
            }

            val currentDate = Calendar.getInstance()
            currentDate.clear()
            currentDate[calendar[Calendar.YEAR], calendar[Calendar.MONTH]] =
                calendar[Calendar.DAY_OF_MONTH]

            val versesDao = QuranDatabase.getInstance(context).getSecondaryDao()

            // With nothing stored, surah 1 and verse 1 are used.
            val savedSurahNo = sharedPref.getInt("quran_surah", 1)
            val savedVerseNo = sharedPref.getInt("quran_verse", 1)

            // The row from fetchQuranVerse supplies the intent extras and the title; the verse
            // numbers shown as text come from the preferences.
            val verses = versesDao.fetchQuranVerse(savedSurahNo, savedVerseNo)

            // The two click targets use request codes 158031 and 158032. PendingIntents whose
            // intents are equal apart from extras, and whose codes are equal, are the same object,
            // so the distinct codes keep these two separate.
            views.setOnClickPendingIntent(
                com.selsavel.android.muslimandquranpro.R.id.content,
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
            // For surah 2 and verse 255, this line reads '2/255'.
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
            appWidgetManager.partiallyUpdateAppWidget(
                WidgetUtils.getAppWidgetIds(
                    context,
                    QuranLastReadSmallAppWidgetProvider::class.java,
                    AppWidgetManager.getInstance(context)
                ), views
            )
        }

        /**
         * Rebuilds the month grid of the large Ramadan tracker widget for the current Hijri month.
         * Each Hijri day gets one TrackerEvent carrying that day's fasting record when there is
         * one, and blank cells in front put day 1 under its weekday. The cells are stored as JSON,
         * then the grid is told to reload.
         */
        @JvmStatic
        fun d0(context: Context) {

            val sharedPref =
                context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)

            val editor = sharedPref.edit()

            // Dates before year 622, month 6 (July), day 16 are floored to that day before the
            // Hijri conversion, as in P.
            val islamicLaunch = WidgetUtils.createCalendar(622, Calendar.JULY, 16)
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            // calendar keeps only year, month and day; clear() drops the time, so the conversion
            // works from midnight.
            calendar.clear()
            calendar[year, month] = day
            if (calendar.before(islamicLaunch)) {
                calendar.clear()
                calendar[islamicLaunch[Calendar.YEAR], islamicLaunch[Calendar.MONTH]] =
                    islamicLaunch[Calendar.DAY_OF_MONTH]
            }

            val hijriCalendar = IslamicCalendar()
            hijriCalendar.time = calendar.time

            val hijriMonth = hijriCalendar[Calendar.MONTH]
            val hijriYear = hijriCalendar[Calendar.YEAR]

            val fastingDao = FastingDatabase.getInstance(context).getFastingDao()

            val trackerEvents = java.util.ArrayList<TrackerEvent>()

            // startCal is day 1 of the current Hijri month; traverseCal copies that instant into a
            // Gregorian Calendar and moves one day per Hijri day.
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
                // The loop runs to getActualMaximum of the Islamic calendar, so its length is the
                // Hijri month's 29 or 30 days, not the Gregorian month's.
                val time = traverseCal.time
                // Each day's lookup blocks on the fasting database with DateQuery(time, 0); null
                // means there is no record for that day.
                fastingStatus = performBlocking(
                    fastingDao.target as RoomDatabase,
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

            // firstDay keeps the current time of day but takes day 1's Gregorian date, which is
            // all DAY_OF_WEEK needs.
            val firstDay = Calendar.getInstance()
            firstDay[firstCal[Calendar.YEAR], firstCal[Calendar.MONTH]] = firstCal[Calendar.DAY_OF_MONTH]
            firstDay.firstDayOfWeek = Calendar.SUNDAY
            val firstDayOfWeek = firstDay[Calendar.DAY_OF_WEEK]

            // DAY_OF_WEEK - 1 blank cells go in front: none when day 1 is a Sunday, six when it is
            // a Saturday.
            for (i in 0 until firstDayOfWeek - 1) {
                val trackerEvent = TrackerEvent()
                trackerEvent.setEventType(1)
                trackerEvents.add(0, trackerEvent)
            }

            // Unlike R, this pushes no RemoteViews: only the stored JSON changes, and the grid is
            // asked to reload.
            editor.putString("ramadan_tracker_large_widget_data", Gson().toJson(trackerEvents))
            editor.apply()

            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.notifyAppWidgetViewDataChanged(
                WidgetUtils.getAppWidgetIds(
                    context,
                    RamadanTrackerLargeAppWidgetProvider::class.java,
                    AppWidgetManager.getInstance(context)
                ), R.id.gv_events
            )
        }

        /**
         * Returns the seven formatted prayer times for the day of calendar at the stored city. It
         * uses the stored calculation method, time format, high-latitude rule, Asr school and
         * adjustments. A stored city is required: cityDetails!! throws NullPointerException when
         * getCityDetails returns null.
         */
        @JvmStatic
        fun t(
            context: Context,
            calendar: Calendar
        ): ArrayList<String> {
            val sharedPref = AppSharedPreferences(context, 0)
            val cityDetails = sharedPref.getCityDetails()
            val prayerCalSettings = sharedPref.getPrayerTimingsSettingsDetails()

            val prayerTimeCalendar = PrayerTimesCalculator()
            val method: CalculationMethod
            // Method index 1 takes c_2.j(1) and hands it to c_2.y with the settings. Any other
            // index picks from the list that c_2.r() returns, so the index must lie within that
            // list.
            if (prayerCalSettings.getCalMethodIndex() == 1) {
                method = c_2.j(1) as CalculationMethod
                c_2.y(prayerCalSettings, method)
            } else {
                method =
                    c_2.r()[prayerCalSettings.getCalMethodIndex()] as CalculationMethod
            }
            prayerTimeCalendar.prayerSettings = method
            // The strings come out in this format, and L later parses them with the pattern it
            // picks from time_format, so the two settings must agree or parsing fails.
            prayerTimeCalendar.timeFormat = sharedPref.getTimeFormat()
            prayerTimeCalendar.highLatitudeMethod = prayerCalSettings.getHighLatitudeMethod()
            prayerTimeCalendar.asrSchool = prayerCalSettings.getAsarCalculationIndex()
            prayerTimeCalendar.adjustmentMode = c_2.d(
                prayerCalSettings,
                prayerTimeCalendar
            )

            // The verified times stored for the day, as PrayerTimesRepository loads them, go to
            // the calculator together with the coordinates and time zone.
            @Suppress("UNCHECKED_CAST")
            val verifiedPrayerTime = PrayerTimesRepository.loadVerifiedTimes(context, calendar) as ArrayList<String>

            val prayerTimes = prayerTimeCalendar.getPrayerTimes(
                calendar,
                cityDetails!!.getLatitude(),
                cityDetails.getLongitude(),
                cityDetails.getTimeZone(),
                verifiedPrayerTime
            )
            // The calculator's list holds the seven times as formatted strings.
            @Suppress("UNCHECKED_CAST")
            return prayerTimes as ArrayList<String>
        }

        /**
         * Packs key-value pairs into a Bundle, choosing the typed put method by each value's
         * run-time type; any other type throws IllegalArgumentException naming the key. When a key
         * repeats, the last value wins.
         */
        @JvmStatic
        fun toBundle(vararg pairs: Pair<String, Any?>): Bundle {
            // pairs.size only sizes the Bundle in advance.
            val bundle = Bundle(pairs.size)

            for ((key, value) in pairs) {
                // Branch order matters: Bundle comes before Parcelable, CharSequence before
                // Parcelable and Serializable so strings stay CharSequence, and arrays before the
                // Serializable catch-all that would otherwise take them.
                when (value) {
                    // A null value is stored as a null String under its key.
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
                        // The element class picks the method. String[] gets putStringArray because
                        // String is tested before CharSequence, and arrays of other Serializable
                        // elements are stored whole through putSerializable.
                        val componentType = value::class.java.componentType

                        @Suppress("UNCHECKED_CAST") // Checked by reflection.
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType!!) -> {
                                bundle.putParcelableArray(key, value as Array<Parcelable>)
                            }

                            String::class.java.isAssignableFrom(componentType) -> {
                                bundle.putStringArray(key, value as Array<String>?)
                            }

                            CharSequence::class.java.isAssignableFrom(componentType) -> {
                                bundle.putCharSequenceArray(key, value as Array<CharSequence>?)
                            }

                            Serializable::class.java.isAssignableFrom(componentType) -> {
                                bundle.putSerializable(key, value as Serializable?)
                            }

                            else -> {
                                // Arrays of any other element type are rejected with that type's
                                // canonical name.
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
        fun g(
            value: Float,
            minimumValue: Float,
            maximumValue: Float
        ): Float {
            // An inverted range throws, as in g(1f, 5f, 2f). Within a valid range, g(7f, 0f, 5f)
            // is 5f and g(-1f, 0f, 5f) is 0f; a NaN value fails both comparisons and comes back
            // unchanged.
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            }
            return when {
                value < minimumValue -> minimumValue
                value > maximumValue -> maximumValue
                else -> value
            }
        }

        /** Coerces a value into the inclusive range 0..`maximumValue`. */
        @JvmStatic
        fun h(value: Int, maximumValue: Int) : Int {
            // h(-3, 10) is 0, h(12, 10) is 10 and h(4, 10) is 4; a maximum of 0 always yields 0.
            if (maximumValue < 0) throw java.lang.IllegalArgumentException("Cannot coerce value to " +
                    "an empty range: maximum $maximumValue is less than minimum 0.")

            if (value < 0) return 0

            if (value > maximumValue) return maximumValue

            return value
        }

        /**
         * Limits a Long to a band symmetric around zero: values above the bound become the bound
         * and values below its negation become the negation, so Long.MAX_VALUE and Long.MIN_VALUE
         * both end up inside it.
         */
        @JvmStatic
        fun clamp(value: Long) : Long {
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
        fun k(size: Int, stack : ArrayDeque<ByteArray>): ByteArray {
            // An empty deque yields an empty array whatever size says.
            if (stack.isEmpty()) return ByteArray(0)
            var written = 0
            // Chunks are removed as they are used, so the deque is consumed by this call.
            val result = stack.remove()

            // A first chunk of exactly size bytes is returned as is, without copying.
            if (result.size == size) return result

            val remaining = size - result.size

            // copyOf truncates or zero-pads the first chunk to size. With size 100 and a 128-byte
            // first chunk it returns the first 100 bytes, and the loop below never runs because
            // remaining is negative.
            val readCopy = result.copyOf(size)

            while (written < remaining) {
                val copy = stack.remove()
                val copyBytes = min(remaining - written, copy.size)
                // Each later chunk fills the next gap: size 700 over chunks of 128, 512 and 2048
                // copies 512 bytes to offset 128, then 60 bytes to offset 640.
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
        fun encodeNullableValue(encoder: ValueEncoder, serializer: ValueSerializer<Any?>, value: Any?) {

            // A nullable descriptor lets the serializer handle null itself; otherwise null becomes
            // encodeNull and any other value goes through the serializer.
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
            // Before API 31 an EdgeEffect has no distance query, so 0 is reported.
            return if (Build.VERSION.SDK_INT >= 31) {
                effect.distance
            } else {
                0.0f
            }
        }
    }

    abstract val isSupported: Boolean

    /**
     * Null unless a subclass supplies an ActionHandle for the given TaskHolder.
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

    /**
     * Leaves every key event unhandled unless overridden.
     */
    open fun handleKeyEvent(event: KeyEvent): Boolean = false

    abstract val context: Context

    /**
     * Does nothing by default, unlike the abstract reset below, which every subclass must supply.
     */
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
     * false unless a subclass overrides it; isActive and isVisible below have the same default.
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

    /**
     * Ignores the window unless overridden.
     */
    open fun setWindow(window: Window) {
    }
}
