package com.bumptech.glide

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.icu.util.IslamicCalendar
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.EdgeEffect
import android.widget.RemoteViews

import app.tasks.StringUtils
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.core.HomeUtils
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.db.hadith.HadithDatabase
import com.selsavel.android.muslimandquranpro.data.db.hadith.HadithDatabase_Impl
import com.selsavel.android.muslimandquranpro.data.db.calviVel.CalviVelDatabase
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithLastReadExtraSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithLastReadSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerLogs.LogEvent
import com.selsavel.android.muslimandquranpro.widgets.prayerLogs.PrayerLogsLargeCalenderAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle1.PrayerTimingsStyle1LargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle1.PrayerTimingsStyle1MediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2LargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2MediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle3.PrayerTimingsStyle3SmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle4.PrayerTimingsStyle4SmallAppWidgetProvider
import app.calvivel.ui.DayRecord
import h3.Segment
import ic.ByteSource
import app.data.query.DateQuery
import app.model3.HadithBook
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.zip.Inflater
import app.bridge.IdQuery
import kn.IntSpan
import kn.SteppedSpan
import l3.BitReader
import m2.Curve
import q1.BufferReader
import q1.LocaleSettings
import app.prayer.model.CalviVel
import u0.EdgeEffectApi31
import u0.EdgeEffectLegacy

object f_2 {

    @JvmField
    var a: Boolean? = null

    @JvmField
    var b: ArrayList<Calendar>? = null

    @JvmField
    var c: ArrayList<Calendar>? = null

    @JvmField
    var d: ArrayList<Calendar>? = null

    @JvmField
    var e: ArrayList<Int>? = null

    @JvmField
    var f_3 = 0

    @JvmField
    var g = false

    @JvmField
    var h = 0

    @JvmStatic
    fun A(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        // From API 31 the platform reports how much of the pull it consumed; below that the whole
        // delta is returned as consumed.
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement)
        }
        EdgeEffectLegacy.onPull(effect, deltaDistance, displacement)
        return deltaDistance
    }

    // Parses the "mesh" boxes of a projection payload, stored raw ("raw ") or deflate-compressed ("dfl8").
    @JvmStatic
    fun C(input: BufferReader): ArrayList<Curve>? {
        var source = input
        // Only a first byte of 0 is accepted; the seven bytes after it are skipped before the
        // encoding tag is read.
        if (input.readUnsignedByte() == 0) {
            input.skipBytes(7)
            val encoding = input.readInt()
            if (encoding == 1684433976) {
                source = BufferReader()
                // Inflater(true) expects raw deflate data with no zlib header; end() is called on
                // every exit path to release the inflater's native memory.
                val inflater = Inflater(true)
                val inflated: Boolean
                try {
                    inflated = LocaleSettings.inflate(input, source, inflater)
                } catch (e: Throwable) {
                    inflater.end()
                    throw e
                }
                if (!inflated) {
                    inflater.end()
                    return null
                }
                inflater.end()
            } else if (encoding != 1918990112) {
                return null
            }
            val meshes = ArrayList<Curve>()
            var position = source.position
            val limit = source.limit
            while (position < limit) {
                // A child's declared size includes its own header, so its end must lie past its
                // start and inside the payload; a zero or negative size would otherwise loop
                // forever on the same offset.
                val childEnd = source.readInt() + position
                if (childEnd <= position || childEnd > limit) {
                    return null
                }
                if (source.readInt() == 1835365224) {
                    val mesh: Curve? = run parse@{
                        val vertexCount = source.readInt()
                        if (vertexCount > 10000) {
                            return@parse null
                        }
                        val vertices = FloatArray(vertexCount)
                        for (i in 0 until vertexCount) {
                            vertices[i] = Float.fromBits(source.readInt())
                        }
                        val coordinateCount = source.readInt()
                        if (coordinateCount > 32000) {
                            return@parse null
                        }
                        val log2 = Math.log(2.0)
                        // Zig-zag coding doubles the value range, so each index takes ceil(log2(2
                        // * vertexCount)) bits; for 1000 vertices that is ceil(10.97) = 11 bits.
                        val vertexIndexBits = Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt()
                        val data = source.data
                        // The bit reader works on the whole backing array and does not move the
                        // source's position; the setPosition(childEnd) call after each child
                        // resynchronises it.
                        val bitReader = BitReader(data, data.size)
                        bitReader.setPosition(source.position * 8)
                        // Each coordinate holds five floats: the first three become the position
                        // and the last two the texture coordinate when segments are built below.
                        val coordinates = FloatArray(coordinateCount * 5)
                        val previousIndices = IntArray(5)
                        var coordinateIndex = 0
                        for (i in 0 until coordinateCount) {
                            for (j in 0 until 5) {
                                val encoded = bitReader.readBits(vertexIndexBits)
                                // zig-zag decoded delta against the previous index of this component
                                val index = ((encoded shr 1) xor -(encoded and 1)) + previousIndices[j]
                                if (index >= vertexCount || index < 0) {
                                    return@parse null
                                }
                                coordinates[coordinateIndex] = vertices[index]
                                previousIndices[j] = index
                                coordinateIndex++
                            }
                        }
                        // Rounds up to the next byte boundary, for example bit 13 becomes 16,
                        // because the segment table starts byte-aligned.
                        bitReader.setPosition((bitReader.getPosition() + 7) and 7.inv())
                        val segmentCount = bitReader.readBits(32)
                        val segments = arrayOfNulls<Segment>(segmentCount)
                        for (i in 0 until segmentCount) {
                            val textureId = bitReader.readBits(8)
                            val drawMode = bitReader.readBits(8)
                            val segmentVertexCount = bitReader.readBits(32)
                            if (segmentVertexCount > 128000) {
                                return@parse null
                            }
                            val coordinateIndexBits = Math.ceil(Math.log(coordinateCount * 2.0) / log2).toInt()
                            val segmentVertices = FloatArray(segmentVertexCount * 3)
                            val textureCoordinates = FloatArray(segmentVertexCount * 2)
                            var index = 0
                            for (k in 0 until segmentVertexCount) {
                                val encoded = bitReader.readBits(coordinateIndexBits)
                                // Segment indices are deltas against the previous segment vertex,
                                // restarting from 0 in every segment; encoded 3 decodes to -2 and
                                // encoded 4 to 2.
                                index = ((encoded shr 1) xor -(encoded and 1)) + index
                                if (index < 0 || index >= coordinateCount) {
                                    return@parse null
                                }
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
                    // One malformed mesh rejects the whole payload instead of returning the meshes
                    // read so far.
                    if (mesh == null) {
                        return null
                    }
                    meshes.add(mesh)
                }
                // Children with any other type are skipped whole by jumping to their end.
                source.setPosition(childEnd)
                position = childEnd
            }
            return meshes
        }
        return null
    }

    @JvmStatic
    fun D(runnable: Runnable) {
        // Posting with no delay still runs the runnable on a later turn of the main loop, never
        // inline, even when called from the main thread.
        Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
    }

    // Same bounds as the range, walked with the given positive step in the range's direction.
    @JvmStatic
    fun K(range: IntSpan, step: Int): SteppedSpan {
        // The step's sign comes from the range: a range with step 0 or below counts down, so 3
        // becomes -3.
        if (step <= 0) {
            throw IllegalArgumentException("Step must be positive, was: $step.")
        }
        val directedStep = if (range.step <= 0) -step else step
        return SteppedSpan(range.first, range.last, directedStep)
    }

    @JvmStatic
    fun L(time: String?, cal: Calendar, context: Context): Calendar {
        val prefs = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
        prefs.edit()
        var timeFormat = SimpleDateFormat("hh:mm a", Locale.US)
        val currentTimeFormat = prefs.getInt("time_format", 0)
        // A stored format of 0 means 12-hour text such as "05:30 PM"; any other value means
        // 24-hour text such as "17:30".
        if (currentTimeFormat == 0) {
            timeFormat = SimpleDateFormat("hh:mm a", Locale.US)
        } else {
            timeFormat = SimpleDateFormat("HH:mm", Locale.US)
        }
        var date: Date? = null
        try {
            date = timeFormat.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val timeCal: Calendar = Calendar.getInstance()
        timeCal.setTime(date)
        // Only the hour and minute of the parsed time are moved onto the date of cal, so "05:30
        // PM" gives 17:30:00.000 on that day; cal itself is left unchanged.
        timeCal.set(
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH),
            timeCal.get(Calendar.HOUR_OF_DAY),
            timeCal.get(Calendar.MINUTE)
        )

        return timeCal
    }

    // Reads the whole source into one array; each new chunk is larger than the last.
    @JvmStatic
    @Throws(IOException::class)
    fun M(source: ByteSource): ByteArray {
        val chunks = ArrayDeque<ByteArray>(20)
        // Integer.highestOneBit(0) is 0, so the first chunk is 128 bytes.
        var chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2))
        var totalLength = 0
        // The total is capped at Int.MAX_VALUE minus 8; each chunk is trimmed so the sum never
        // passes that cap.
        while (totalLength < 2147483639) {
            val size = Math.min(chunkSize, 2147483639 - totalLength)
            val chunk = ByteArray(size)
            chunks.add(chunk)
            var offset = 0
            while (offset < size) {
                val read = source.read(chunk, offset, size - offset)
                if (read == -1) {
                    return k(totalLength, chunks)
                }
                offset += read
                totalLength += read
            }
            // Chunks grow fourfold below 4096 bytes and then double: 128, 512, 2048, 8192, 16384,
            // and so on.
            val grown = chunkSize.toLong() * (if (chunkSize < 4096) 4 else 2)
            chunkSize = if (grown > 2147483647L) {
                Int.MAX_VALUE
            } else if (grown < -2147483648L) {
                Int.MIN_VALUE
            } else {
                grown.toInt()
            }
        }
        // At the cap, one extra byte read tells a source of exactly that length apart from a
        // longer one.
        if (source.read() != -1) {
            throw OutOfMemoryError("input is too large to fit in a byte array")
        }
        return k(2147483639, chunks)
    }

    @JvmStatic
    fun N(color: Int): String {
        // Alpha is scaled to 0..1 with three decimals, so alpha 128 prints as 0.502; Locale.US
        // keeps the decimal point a dot.
        val components = arrayOf<Any>(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0)
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", *components)
    }

    // Range from start up to, but not including, end.
    @JvmStatic
    fun O(start: Int, end: Int): IntSpan {
        // End is exclusive; at Int.MIN_VALUE, end - 1 would overflow, so an empty range is
        // returned; O(0, 5) gives 0..4.
        if (end <= Int.MIN_VALUE) {
            return IntSpan.EMPTY
        }
        return IntSpan(start, end - 1, 1)
    }

    @JvmStatic
    fun P(context: Context) {
        val currentCalendar = Calendar.getInstance()
        val prefs = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
        prefs.edit()

        // Calendar months are zero-based, so 6 is July; earlier dates are clamped to this one
        // before conversion.
        val minDate = Calendar.getInstance().apply {
            clear()
            set(622, 6, 16)
        }
        if (currentCalendar.before(minDate)) {
            currentCalendar.clear()
            currentCalendar.set(minDate[Calendar.YEAR], minDate[Calendar.MONTH], minDate[Calendar.DAY_OF_MONTH])
        }

        val islamicCalendar = IslamicCalendar()
        islamicCalendar.time = currentCalendar.time
        val islamicAdjustment = prefs.getInt("islamic_date_adjustment", 0)
        // The user's day offset can roll the Islamic month and year as well.
        islamicCalendar.add(Calendar.DAY_OF_MONTH, islamicAdjustment)

        // Gregorian date
        val gregorianFormat = SimpleDateFormat("EEE", Locale.US)
        val gregorianDate = gregorianFormat.format(Date(currentCalendar.timeInMillis))

        // The weekday comes from the unadjusted Gregorian date, so the Islamic day offset never
        // changes it.
        val islamicDateFormatted = "$gregorianDate, ${islamicCalendar[Calendar.DAY_OF_MONTH]} ${HomeUtils.MONTH_NAMES[islamicCalendar[Calendar.MONTH]]} ${islamicCalendar[Calendar.YEAR]}"

        // set current date to widgets

        //update Medium widget
        val remoteViewSmallStyle2 = RemoteViews(context.packageName, R.layout.prayer_timings_style_2_medium_appwidget_layout)
        remoteViewSmallStyle2.setTextViewText(R.id.tv_date, islamicDateFormatted)
        val appWidgetIDSmallStyle2 = StringUtils.getWidgetIds(
            context,
            PrayerTimingsStyle2MediumAppWidgetProvider::class.java,
            AppWidgetManager.getInstance(context)
        )
        // A partial update changes only the date text and keeps the rest of each widget's views.
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(
            appWidgetIDSmallStyle2,
            remoteViewSmallStyle2
        )

        //update Large widget
        val remoteViewLargeStyle2 = RemoteViews(context.packageName, R.layout.prayer_timings_style_2_large_appwidget_layout)
        remoteViewLargeStyle2.setTextViewText(R.id.tv_date, islamicDateFormatted)
        val appWidgetIDLargeStyle2 = StringUtils.getWidgetIds(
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
        val appWidgetIDSmallStyle1 = StringUtils.getWidgetIds(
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
        val appWidgetIDLargeStyle1 = StringUtils.getWidgetIds(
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
        // Small styles 3 and 4 also show the Gregorian date, as in "5 March 2021".
        remoteViewStyle4.setTextViewText(R.id.tv_date, islamicDateFormatted)

        val gregorianFormat2 = SimpleDateFormat("d MMMM yyyy", Locale.US)
        val gregorianDate2 = gregorianFormat2.format(Date(currentCalendar.timeInMillis))
        remoteViewStyle4.setTextViewText(R.id.tv_gregorian_date, gregorianDate2)

        val appWidgetIDStyle4 = StringUtils.getWidgetIds(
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

        val islamicDateFormatted3 = "${SimpleDateFormat("EEE", Locale.US).format(Date(currentCalendar.timeInMillis))}, ${islamicCalendar[Calendar.DAY_OF_MONTH]} ${HomeUtils.MONTH_NAMES[islamicCalendar[Calendar.MONTH]]} ${islamicCalendar[Calendar.YEAR]}"

        remoteViewStyle3.setTextViewText(R.id.tv_date, islamicDateFormatted3)

        val gregorianFormat3 = SimpleDateFormat("d MMMM yyyy", Locale.US)
        val gregorianDate3 = gregorianFormat3.format(Date(currentCalendar.timeInMillis))
        remoteViewStyle3.setTextViewText(R.id.tv_gregorian_date, gregorianDate3)

        val appWidgetIDStyle3 = StringUtils.getWidgetIds(
            context,
            PrayerTimingsStyle3SmallAppWidgetProvider::class.java,
            AppWidgetManager.getInstance(context)
        )
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(
            appWidgetIDStyle3,
            remoteViewStyle3
        )
    }

    @JvmStatic
    fun Q(contextWrapper: HadithContentActivity) {
        val prefs = contextWrapper.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
        prefs.edit()

        val widgetIndex = prefs.getInt("hadith_index", 0)
        var isOpenBook = false
        val hadithBook: HadithBook?
        val database = HadithDatabase.getInstance(contextWrapper)
        val bookResult = database.getReferenceDao().getContentByIndex(widgetIndex)

        val sunnah = database.getKitabDataBase()

        //fetch reference line to fill Hadith details
        if (bookResult.content.kitabId != null) {
            val kitabId: Int = bookResult.content.kitabId!!
            hadithBook = performBlocking(sunnah.db as HadithDatabase_Impl, true, false, IdQuery(kitabId, 4)) as HadithBook?
            isOpenBook = true
        } else {
            hadithBook = null
        }

        //update Small widget
        val remoteViewSmall = RemoteViews(contextWrapper.packageName, R.layout.hadith_last_read_small_appwidget_layout)

        if (isOpenBook) {
            remoteViewSmall.setTextViewText(R.id.tv_title, hadithBook!!.engName)
        } else {
            remoteViewSmall.setTextViewText(R.id.tv_title, bookResult.book.engName)
        }

        // Intent to open the last read hadith
        val intent = Intent(contextWrapper, HadithContentActivity::class.java)

        // The kitabId extra is added only when the reference has one, so the opened activity must
        // cope with it missing.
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

        // Both hadith widgets share this one pending intent and open the same last-read position.
        val pendingIntent = PendingIntent.getActivity(contextWrapper, 150031, intent, 201326592)

        remoteViewSmall.setOnClickPendingIntent(com.ironsource.adqualitysdk.sdk.R.id.content, pendingIntent)

        val appWidgetIDSmall = AppWidgetManager.getInstance(contextWrapper).getAppWidgetIds(ComponentName(contextWrapper, HadithLastReadSmallAppWidgetProvider::class.java))
        AppWidgetManager.getInstance(contextWrapper).partiallyUpdateAppWidget(appWidgetIDSmall, remoteViewSmall)

        //update Extra-small widget
        val remoteViewExtraSmall = RemoteViews(contextWrapper.packageName, R.layout.hadith_last_read_extra_small_appwidget_layout)

        if (isOpenBook) {
            remoteViewExtraSmall.setTextViewText(R.id.tv_title, hadithBook!!.engName)
        } else {
            remoteViewExtraSmall.setTextViewText(R.id.tv_title, bookResult.book.engName)
        }

        remoteViewExtraSmall.setOnClickPendingIntent(com.ironsource.adqualitysdk.sdk.R.id.content, pendingIntent)

        val appWidgetIDExtraSmall = AppWidgetManager.getInstance(contextWrapper).getAppWidgetIds(ComponentName(contextWrapper, HadithLastReadExtraSmallAppWidgetProvider::class.java))
        AppWidgetManager.getInstance(contextWrapper).partiallyUpdateAppWidget(appWidgetIDExtraSmall, remoteViewExtraSmall)
    }

    //logs widget update Prayer logs

    @JvmStatic
    fun R(context: Context) {
        val eventList = ArrayList<LogEvent>()
        val prefs = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        val startCal = Calendar.getInstance()
        // Both calendars start at day 1 of the current month; startCal stays fixed for the month
        // length and weekday, while calendar advances one day per loop.
        startCal.clear()
        startCal[Calendar.DAY_OF_MONTH] = 1
        startCal[Calendar.MONTH] = Calendar.getInstance()[Calendar.MONTH]
        startCal[Calendar.YEAR] = Calendar.getInstance()[Calendar.YEAR]
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.MONTH] = Calendar.getInstance()[Calendar.MONTH]
        calendar[Calendar.YEAR] = Calendar.getInstance()[Calendar.YEAR]

        for (i in 1..startCal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            val calviVelDao = CalviVelDatabase.getInstance(context).calviVelDao()
            var prayerRecords = java.util.ArrayList<DayRecord>()
            var builtInPrayerNames = context.resources.getStringArray(R.array._5_prayer_names)

            // Placeholders for prayer codes 0 to 4 are overwritten by logged records, so every
            // logged prayerCode must lie in 0..4.
            prayerRecords.add(DayRecord(0))
            prayerRecords.add(DayRecord(1))
            prayerRecords.add(DayRecord(2))
            prayerRecords.add(DayRecord(3))
            prayerRecords.add(DayRecord(4))

            //      Today's Prayers data
            val todayPrayerRecords = performBlocking(calviVelDao.db as RoomDatabase, true, false, DateQuery(calendar.time, 2)) as List<CalviVel>
            for (prayerObj in todayPrayerRecords) {
                val mPrayer = DayRecord()
                mPrayer.logId = prayerObj.id!!
                mPrayer.prayerCode = prayerObj.prayerId
                mPrayer.status = prayerObj.prayerStatus!!
                prayerRecords[mPrayer.prayerCode] = mPrayer
            }

            //     Check if all prayers are logged
            var unLoggedPrayerCount = 0
            // Counting starts at 1, so reaching 6 means all five records have status 6; that day
            // stores 6, otherwise it stores the number of records with status below 3.
            var completedPrayerCount = 1
            for (z in prayerRecords.indices) {
                if (prayerRecords[z].status < 3) {
                    unLoggedPrayerCount++
                } else if (prayerRecords[z].status == 6) {
                    completedPrayerCount++
                }
            }

            var prayerLogsCount: Int
            if (completedPrayerCount == 6) {
                prayerLogsCount = completedPrayerCount
            } else {
                prayerLogsCount = unLoggedPrayerCount
            }

            eventList.add(LogEvent(i, prayerLogsCount))
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        startCal.firstDayOfWeek = Calendar.SUNDAY
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on a Wednesday (4) gets three leading
        // blank events that push day 1 under its column in a Sunday-first grid.
        val prayerDate = startCal[Calendar.DAY_OF_WEEK] - 1
        for (k in 0 until prayerDate) {
            val mLogEvent = LogEvent()
            mLogEvent.markItemTypeOne()
            eventList.add(0, mLogEvent)
        }

        // The JSON is committed with apply before the collection view is told its data changed.
        editor.putString("prayer_logs_large_calender_widget_data", Gson().toJson(eventList))
        editor.apply()

        val remoteViews = RemoteViews(context.packageName, R.layout.prayer_logs_large_calender_appwidget_layout)

        val prayerCal = Calendar.getInstance()
        val currentLang = prefs.getString("app_language", null)
        val prayerMonth = prayerCal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale(currentLang))
        remoteViews.setTextViewText(R.id.tv_date, prayerMonth + " " + prayerCal[Calendar.YEAR])

        val appWidgetID = StringUtils.getWidgetIds(
            context,
            PrayerLogsLargeCalenderAppWidgetProvider::class.java,
            AppWidgetManager.getInstance(context)
        )
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetID, R.id.gv_events)
    }
}
