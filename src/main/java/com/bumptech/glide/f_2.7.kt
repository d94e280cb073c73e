package com.bumptech.glide

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.icu.util.IslamicCalendar
import android.widget.RemoteViews
import com.google.android.gms.internal.ads.c_2
import com.google.android.play.core.assetpacks.internal.al_2
import com.google.android.play.core.assetpacks.q0_2
import com.google.android.play.core.assetpacks.y_2
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsActivity
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle3.PrayerTimingsStyle3SmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle4.PrayerTimingsStyle4SmallAppWidgetProvider
import hijri.HijriMonths
import recyclerview.RecyclerViewUtils
import text.StringUtils
import widgets.WidgetUtils
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Widget update routines for the two small prayer-timing widget styles, plus the
// routine that applies a binary patch stream.
// Other members of this class used here:
//   fun L(s: String, calendar: Calendar, context: Context): Calendar
//   fun t(context: Context, calendar: Calendar): ArrayList<*>
//   fun e(bs: ByteArray, stream: DataInputStream, output: q0_2, length: Int, remaining: Long)
//   fun c(bs: ByteArray, source: y_2, output: q0_2, offset: Long, length: Int, remaining: Long)
abstract class f_2 {
    /**
     * Shared state that both widget routines overwrite on every call. b, c and d hold the
     * prayer-time strings for today, tomorrow and yesterday, and e holds the names at the same
     * indices. Z sets g and f_3, and a0 sets h.
     */
    companion object {

        @JvmField
        var a: Boolean? = null
        @JvmField
        var b: ArrayList<*>? = null
        @JvmField
        var c: ArrayList<*>? = null
        @JvmField
        var d: ArrayList<*>? = null
        @JvmField
        var e: ArrayList<*>? = null
        @JvmField
        var f_3: Int = 0
        @JvmField
        var g: Boolean = false
        @JvmField
        var h: Int = 0

        /**
         * Picks the prayer to show on the style 3 small widget. It is the previous prayer,
         * labelled "now", while within an hour of it and before the midpoint to the next one.
         * Otherwise it is the next prayer, labelled "next". The views are then pushed to every
         * style 3 small widget.
         */
        @JvmStatic
        fun Z(context: Context) {
            // Construct the RemoteViews object
            val views = RemoteViews(context.packageName, R.layout.prayer_timings_style_3_small_appwidget_layout)
            e = ArrayList<Any?>(c_2.t(context, R.array._7_prayer_names))
            b = ArrayList<Any?>()
            var calendar: Calendar = Calendar.getInstance()
            b = t(context, calendar)
            c = ArrayList<Any?>()
            // The calendar is changed in place, so these steps must stay in order. +1 gives
            // tomorrow, then -2 lands on yesterday (day 10 → 11 → 9).
            calendar.add(Calendar.DATE, 1)
            c = t(context, calendar)
            d = ArrayList<Any?>()
            calendar.add(Calendar.DATE, -2)
            d = t(context, calendar)
            g = true
            val currentTimeCalendar = Calendar.getInstance()
            val sharedPreferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            val timeFormat = sharedPreferences.getInt("time_format", 0)
            // Decides how the seven entries are laid out, based on whether yesterday's entry 6 is
            // an afternoon or evening time. With format 0 that means the string lacks "AM".
            // Otherwise it means the parsed HH:mm hour is 12 or later.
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
            // Entry 6 is the last prayer of the day, so all of 0..6 are scanned. The first one
            // still ahead of now is the next prayer.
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
                // Every one of today's prayers has passed, so the gap from today's entry 6 to
                // tomorrow's entry 0 decides between "now" and "next".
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
                    // Worked example: entry 6 at 20:00 and tomorrow's entry 0 at 04:00 give a
                    // midpoint of 00:00 and a threshold of 21:00. At 20:30 entry 6 is "now"; at
                    // 21:30 the widget shows "next".
                    val halfTimeDifference = (tomorrowFajrTime - todayIshaTime) / 2
                    val nextPrayerTime = todayIshaTime + halfTimeDifference
                    val threshold = todayIshaTime + (1000 * 60 * 60).toLong()
                    if (currentTimeCalendar.timeInMillis <= threshold && currentTimeCalendar.timeInMillis <= nextPrayerTime) {
                        g = false
                        // f_3 of 7 matches neither when-branch below, so the name and time views
                        // keep whatever they showed before. This relies on the partial update.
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
                    if (currentPrayerIndex == 0) {
                        val customCalendar: Calendar = Calendar.getInstance()
                        // When the next prayer is entry 0, the previous one is yesterday's entry
                        // 6, resolved against yesterday's date.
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
                    if (currentTimeCalendar.timeInMillis <= threshold && currentTimeCalendar.timeInMillis <= nearestPrayerTime2) {
                        g = false
                        // -6 marks yesterday's entry 6, read from d rather than b.
                        f_3 = if (currentPrayerIndex == 0) -6 else currentPrayerIndex - 1
                    } else {
                        g = true
                        f_3 = currentPrayerIndex
                    }
                }
            } else {
                // In this layout entry 6 comes before entry 0, so only 0..5 are scanned.
                // Yesterday's entry 6, resolved against today's date, must already have passed for
                // today's list to apply.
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
                        // In this layout tomorrow's entry 6 follows today's entry 5, so that pair
                        // takes the role of the late-night gap.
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
                        // Unlike the other layout, yesterday's entry 6 is resolved against today's
                        // date here.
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
                    // Now is still before that prayer, so it is the next one.
                    g = true
                    f_3 = -6
                }
            }
            // The request code keeps this PendingIntent distinct from the app's others.
            // FLAG_UPDATE_CURRENT refreshes an existing one, and Android 12+ requires an explicit
            // mutability flag.
            val intent = Intent(context, PrayerTimingsActivity::class.java)
            // Construct a pending intent: pending intent delivered when a user clicks on a widget.
            val pendingIntent = PendingIntent.getActivity(
                context,
                166031,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Set up a pending intent handler when a user clicks on widget specific area.
            views.setOnClickPendingIntent(com.ironsource.adqualitysdk.sdk.R.id.content, pendingIntent)
            // Indices 0..6 read today's list, and -6 reads yesterday's entry 6. The name view gets
            // an "@" appended before the time is set.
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
            }
            if (g) {
                views.setTextViewText(R.id.tv_next_now, context.getString(R.string.next))
            } else {
                views.setTextViewText(R.id.tv_next_now, context.getString(R.string.now))
            }
            //present date in different format
            val format1 = SimpleDateFormat("EEE", Locale.US)
            var cal: Calendar = Calendar.getInstance()
            // Dates earlier than the one built from (622, 6, 16) are clamped to it, so the Islamic
            // calendar is never given an earlier date.
            val t1 = WidgetUtils.createCalendar(622, 6, 16)
            if (cal.before(t1)) {
                cal.clear()
                cal.set(t1.get(Calendar.YEAR), t1.get(Calendar.MONTH), t1.get(Calendar.DAY_OF_MONTH))
            }
            val date = Date(cal.timeInMillis)
            val day = format1.format(date)
            val authenticIslamicCalendar = IslamicCalendar()
            // IslamicCalendar months are 0-based, matching the indexing into MONTH_NAMES.
            authenticIslamicCalendar.setTime(cal.time)
            views.setTextViewText(
                R.id.tv_date, StringUtils.appendWithCalendarField(
                    StringBuilder().append(day).append(", ").append(authenticIslamicCalendar.get(Calendar.DATE)).append(" "),
                    HijriMonths.MONTH_NAMES[authenticIslamicCalendar.get(Calendar.MONTH)], " ", authenticIslamicCalendar, 1
                )
            )
            val simpleDateFormat2 = SimpleDateFormat("d MMMM yyyy", Locale.US)
            //present date in different format
            val presentDay2 = simpleDateFormat2.format(Date(cal.timeInMillis))
            views.setTextViewText(R.id.tv_gregorian_date, presentDay2)
            // When the stored JSON yields no CityModel, the location text falls back to
            // location_unavailable.
            val getCityDetailsObject = sharedPreferences.getString("city_details", null)
            val cityDetails: CityModel? = c_2.l(
                CityModel::class.java,
                Gson(),
                getCityDetailsObject
            ) as CityModel?
            if (cityDetails != null) {
                val cityInfo = StringBuilder()
                // A missing city name is shown as unknown_city, and the country is appended only
                // when present.
                if (cityDetails.cityName == null) {
                    cityInfo.append(context.getString(R.string.unknown_city))
                } else {
                    cityInfo.append(cityDetails.cityName)
                }
                if (cityDetails.countryName != null) {
                    HomeUtils.appendCountryName(cityInfo, ", ", cityDetails)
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
            // A partial update merges into the widgets' existing views, so any view not set above
            // keeps its previous content.
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetIds, views)

        }

        /**
         * Applies a patch stream to output, copying literal bytes from the patch and ranges from
         * source. Header: a 4-byte magic, then a version byte that must be 4. Opcode 0 ends the
         * stream.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun a(source: y_2?, input: InputStream?, output: q0_2?, patchLength: Long) {
            // Scratch buffer shared by every copy.
            val buffer = ByteArray(16384)
            val bufferedInputStream = BufferedInputStream(input, 4096)
            val dataInputStream = DataInputStream(bufferedInputStream)
            val readInt = dataInputStream.readInt()
            if (readInt != -771763713) {
                throw al_2("Unexpected magic=" + String.format("%x", readInt))
            }
            // read() returns -1 at end of stream, and that too fails the version check.
            val read = dataInputStream.read()
            if (read != 4) {
                throw al_2(RecyclerViewUtils.concat("Unexpected version=", read))
            }
            var bytesProcessed = 0L
            try {
                while (true) {
                    // remaining is the output budget left, patchLength minus the bytes already
                    // produced.
                    val remaining = patchLength - bytesProcessed
                    val opcode = dataInputStream.read()
                    // The stream ended before the terminating 0 opcode.
                    if (opcode == -1) {
                        throw IOException("Patch file overrun")
                    }
                    if (opcode == 0) {
                        break
                    }
                    val length: Int
                    when (opcode) {
                        // Literal runs: 247 takes an unsigned 16-bit length, and 248 takes a
                        // 32-bit length.
                        247 -> {
                            length = dataInputStream.readUnsignedShort()
                            e(buffer, dataInputStream, output, length, remaining)
                        }

                        248 -> {
                            length = dataInputStream.readInt()
                            e(buffer, dataInputStream, output, length, remaining)
                        }

                        // Source copies: the opcode fixes the field widths. 249 uses a u16 offset
                        // and u8 length; 250 u16/u16; 251 u16/int; 252 int/u8; 253 int/u16; 254
                        // int/int; 255 long/int.
                        249 -> {
                            val sourceOffset = dataInputStream.readUnsignedShort().toLong()
                            length = dataInputStream.read()
                            // Only single-byte reads return -1. The wider DataInputStream reads
                            // throw EOFException on their own.
                            if (length == -1) {
                                throw IOException("Unexpected end of patch")
                            }
                            c(buffer, source, output, sourceOffset, length, remaining)
                        }

                        250 -> {
                            val sourceOffset = dataInputStream.readUnsignedShort().toLong()
                            length = dataInputStream.readUnsignedShort()
                            c(buffer, source, output, sourceOffset, length, remaining)
                        }

                        251 -> {
                            val sourceOffset = dataInputStream.readUnsignedShort().toLong()
                            length = dataInputStream.readInt()
                            c(buffer, source, output, sourceOffset, length, remaining)
                        }

                        252 -> {
                            val sourceOffset = dataInputStream.readInt().toLong()
                            length = dataInputStream.read()
                            if (length == -1) {
                                throw IOException("Unexpected end of patch")
                            }
                            c(buffer, source, output, sourceOffset, length, remaining)
                        }

                        253 -> {
                            val sourceOffset = dataInputStream.readInt().toLong()
                            length = dataInputStream.readUnsignedShort()
                            c(buffer, source, output, sourceOffset, length, remaining)
                        }

                        254 -> {
                            val sourceOffset = dataInputStream.readInt().toLong()
                            length = dataInputStream.readInt()
                            c(buffer, source, output, sourceOffset, length, remaining)
                        }

                        255 -> {
                            val readLong = dataInputStream.readLong()
                            length = dataInputStream.readInt()
                            c(buffer, source, output, readLong, length, remaining)
                        }

                        else -> {
                            // Opcodes 1..246 copy that many literal bytes from the patch itself
                            length = opcode
                            e(buffer, dataInputStream, output, length, remaining)
                        }
                    }
                    // Both literal and copy ops advance the output count by their length.
                    bytesProcessed += length.toLong()
                }
            } catch (error: Throwable) {
                // Whatever was written is flushed before the error propagates. The normal path
                // flushes the same way.
                output!!.flush()
                throw error
            }
            output!!.flush()
        }

        /**
         * Same prayer selection as Z for the style 4 small widget. It always shows the next prayer
         * (h) and the hours and minutes left until it.
         */
        @JvmStatic
        fun a0(context: Context) {
            // Construct the RemoteViews object
            val views = RemoteViews(context.packageName, R.layout.prayer_timings_style_4_small_appwidget_layout)
            e = ArrayList<Any?>(c_2.t(context, R.array._7_prayer_names))
            b = ArrayList<Any?>()
            var calendar: Calendar = Calendar.getInstance()
            b = t(context, calendar)
            c = ArrayList<Any?>()
            calendar.add(Calendar.DATE, 1)
            c = t(context, calendar)
            d = ArrayList<Any?>()
            calendar.add(Calendar.DATE, -2)
            d = t(context, calendar)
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
                // h is 7 when all seven of today's prayers have passed.
                if (currentPrayerIndex == -1) {
                    h = 7
                } else {
                    h = currentPrayerIndex
                }
            } else {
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
                        // h 6 here means tomorrow's entry 6.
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
            val nextPrayerTime: Long = when (h) {
                -6 -> L(
                    d!![6] as String,
                    timeLeftCalendar,
                    context
                ).timeInMillis

                // h of 6 is always resolved against tomorrow's date, whichever branch set it.
                6 -> L(
                    b!![6] as String,
                    Calendar.getInstance().apply {
                        add(Calendar.DATE, 1)
                    },
                    context
                ).timeInMillis

                else -> L(
                    b!![h] as String,
                    timeLeftCalendar,
                    context
                ).timeInMillis
            }
            // Hours wrap at 24 and minutes at 60. 5,400,000 ms left shows 1 h 30 min.
            val timeRemaining: Long = nextPrayerTime - timeLeftCalendar.timeInMillis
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
                    // Shown as "<to> <name> @<time>".
                    prayerNameToDisplay = context.getString(R.string.to) + " " + (e!![h] as String) + " @" + (b!![h] as String)
                }

                -6 -> {prayerNameToDisplay = context.getString(R.string.to) + " " + (e!![6] as String) + " @" + (d!![6] as String)}
            }
            views.setTextViewText(R.id.tv_prayer_name_time, prayerNameToDisplay)

            //present date in different format
            val format1 = SimpleDateFormat("EEE", Locale.US)
            // cal is the same object as timeLeftCalendar, so the clamp below also changes it. It
            // must stay after timeRemaining is computed.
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
                R.id.tv_date, StringUtils.appendWithCalendarField(
                    StringBuilder().append(day).append(", ").append(authenticIslamicCalendar.get(Calendar.DATE)).append(" "),
                    HijriMonths.MONTH_NAMES[authenticIslamicCalendar.get(Calendar.MONTH)], " ", authenticIslamicCalendar, 1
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
                    HomeUtils.appendCountryName(cityInfo, ", ", cityDetails)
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
            // Only style 4 small widgets receive these views.
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetIds, views)
        }
    }
}
