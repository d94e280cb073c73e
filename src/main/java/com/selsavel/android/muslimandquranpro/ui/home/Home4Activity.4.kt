package com.selsavel.android.muslimandquranpro.ui.home

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.icu.util.IslamicCalendar
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import anim.AlphaHelper
import app.bridge.ActivityBinding
import app.bridge.ApplicationHolder
import app.bridge.TaggedAdapter
import app.bridge.TaggedDelegate
import app.ui.BooleanCallback
import clock.ClockListener
import com.google.android.gms.internal.ads.c_2
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardSettingModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimingsGradient
import com.selsavel.android.muslimandquranpro.data.model.prayer.SunData
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.greetingCard.RoundedOutlineProvider
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener
import app.dispatch4.Dispatcher
import app.dao.welverex.TaggedHolder
import media.AudioFileUtils
import app.subscription.ResultCallback
import tracker.UsageTracker
import viewmodel.HadithViewModel
import app.ui.binding.HomeBinding
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class Home4Activity : AppCompatActivity(), ClockListener, DeltaListener, BooleanCallback,
    PrayerActionListener, DataUpdateListener, PrayerCardCallback, HomeCallbacks,
    ResultCallback {

    companion object {
        @JvmField
        var bannerHidden = false
    }

    lateinit var dayStartTime: Calendar
    lateinit var dayEndTime: Calendar
    lateinit var currentPrayerStart: Calendar
    lateinit var currentPrayerEnd: Calendar
    var currentPrayerIndex = 0

    /**
     * -1 until schedulePrayerRefresh reaches the Hijri day computation during Ramadan.
     */
    var hijriDay = -1
    var hijriDecade = -1

    var backgroundType = 0 // 0: sky gradient, 1: mosque image, 2: time-based sky
    lateinit var adapter: PrayerCardAdapter
    /**
     * Used only for prayerRefreshTask, so clearing all of its callbacks affects only that task.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Used only for mosqueSwitchTask.
     */
    val clickHandler = Handler(Looper.getMainLooper())
    val prayerRefreshTask = ClickHandler(this, 2)
    val mosqueSwitchTask = ClickHandler(this, 5)

    var hasAnimatedTitle = false
    var hasAnimatedCard = false
    var hasAnimatedSubtitle = false
    var hasAnimatedFooter = false
    lateinit var binding: ActivityBinding

    lateinit var todayPrayerTimes: ArrayList<String>
    lateinit var tomorrowPrayerTimes: ArrayList<String>
    lateinit var usageTracker: UsageTracker
    lateinit var hadithViewModel: HadithViewModel
    lateinit var prefs: AppSharedPreferences
    lateinit var currentDate: Calendar
    lateinit var islamicDate: IslamicCalendar
    var isStarted = false
    var scrollFraction = 0.0f
    val outlineProvider = RoundedOutlineProvider(this, 4)

    fun updateLabelFade(fraction: Float) {
        if (fraction <= 0.3) {
            // 3.33 × 0.3 ≈ 1.0, so the scaled fraction spans about 0..1 across this range. Above
            // 0.3 the label is fully hidden.
            AlphaHelper.fadeOut(fraction, 3.33f, 1.0f, (binding.content as HomeBinding).headerLabel)
            return
        }
        (binding.content as HomeBinding).headerLabel.alpha = 0.0f
    }

    fun setHeaderTexts(title: String?, subtitle: String?, methodName: String?) {
        (binding.content as HomeBinding).firstTitleText.setText(title)
        (binding.content as HomeBinding).firstSubtitleText.setText(subtitle)
        (binding.content as HomeBinding).secondTitleText.setText(title)
        (binding.content as HomeBinding).secondSubtitleText.setText(subtitle)
        (binding.content as HomeBinding).thirdTitleText.setText(title)
        (binding.content as HomeBinding).thirdSubtitleText.setText(subtitle)
        (binding.content as HomeBinding).thirdTitleText.post(ClickHandler(this, 6))
        (binding.content as HomeBinding).thirdSubtitleText.post(ClickHandler(this, 7))
        // Posted runnables run on the main thread only after this method returns, so every one of
        // them sees these flags already cleared.
        hasAnimatedTitle = false
        hasAnimatedSubtitle = false
        hasAnimatedCard = false
        hasAnimatedFooter = false
        (binding.content as HomeBinding).secondTitleText.post(ClickHandler(this, 8))
        (binding.content as HomeBinding).firstTitleText.post(ClickHandler(this, 9))
        (binding.content as HomeBinding).secondSubtitleText.post(ClickHandler(this, 10))
        (binding.content as HomeBinding).firstSubtitleText.post(ClickHandler(this, 11))
        (binding.content as HomeBinding).prayerMethodText.setText(getString(R.string.view_prayer_method, methodName))
    }

    override fun refreshBanner() {
        if (!(application as MyApplication).isAdFree()) {
            MyApplication.showBannerAd(this, (binding.content as HomeBinding).bannerContainer, null)
            return
        }
        // This flag lives in the companion, so it is shared by every instance, and this class only
        // ever sets it to true.
        bannerHidden = true
        (binding.content as HomeBinding).bannerContainer.visibility = View.GONE
        adapter.removeAdItem()
    }

    fun updatePanelFade(fraction: Float) {
        if (fraction <= 0.9) {
            if ((binding.content as HomeBinding).fadingCard.visibility == View.GONE) {
                (binding.content as HomeBinding).fadingCard.visibility = View.VISIBLE
            }
            // Example: 0.45 gives about 0.50, and 0.9 gives 0.001. The card is nearly transparent
            // when it switches to GONE above 0.9.
            val alpha = 1.0f - fraction * 1.11f
            (binding.content as HomeBinding).fadingCard.alpha = alpha
            return
        }
        if ((binding.content as HomeBinding).fadingCard.visibility == View.VISIBLE) {
            (binding.content as HomeBinding).fadingCard.visibility = View.GONE
        }
    }

    override fun onDeltaChange(position: Int) {
        // The position is shifted down by one, the same way refreshSkyCard shifts
        // getGradientIndex().
        applyPrayerCardGradient(position - 1)
    }

    /**
     * Refreshes the prayer card for Ramadan.
     *
     * Outside Ramadan the card is refreshed without Ramadan data. During Ramadan the Sehri and Iftar
     * times are computed, the card is updated with the current state and a refresh is scheduled.
     */
    fun schedulePrayerRefresh() {
        // Clears any queued refresh, so repeated calls never stack more than the one posted below.
        mainHandler.removeCallbacksAndMessages(null)

        // Compares against ICU's IslamicCalendar month constant, read from the adjusted Hijri date
        // held in islamicDate.
        if (islamicDate.get(Calendar.MONTH) != IslamicCalendar.RAMADAN) {
            // Outside Ramadan the prayer card is shown without Ramadan data
            adapter.refreshPrayerCard(1)
            return
        }

        val delegate = TaggedDelegate(this, 5)
        val currentPrayerDate = Calendar.getInstance()
        // Apply the user's Hijri date adjustment
        currentPrayerDate.add(Calendar.DATE, prefs.getIslamicDateAdjustment())

        // Today's Maghrib (Iftar) time
        var iftarDisplayDate = delegate.buildCalendar(
            currentPrayerDate.get(Calendar.DATE),
            currentPrayerDate.get(Calendar.MONTH),
            currentPrayerDate.get(Calendar.YEAR),
            todayPrayerTimes[4]
        )

        // Decide whether to switch to the next day's timings
        val isPastMaghrib: Boolean
        // A result above 59 counts today's Maghrib as passed. From then on the card shows the next
        // Ramadan day, built from tomorrow's timings.
        if (c_2.e(iftarDisplayDate, currentPrayerDate.timeInMillis, 1000, 60) > 59) {
            // Example: on day 30 of a 30-day Hijri month, 31 > 30, so there is no next Ramadan
            // day.
            if (islamicDate.get(Calendar.DAY_OF_MONTH) + 1 > islamicDate.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                // Last day of the month: no next Ramadan day to show
                adapter.refreshPrayerCard(1)
                return
            }
            isPastMaghrib = true
        } else {
            isPastMaghrib = false
        }

        val imsakTime: PrayerTimeSettingsModel = prefs.getPrayerTimingsSettingsDetails()
        var currentDisplayDate = Calendar.getInstance()

        if (imsakTime.isImsakEnabled()) {
            val fajrTime = todayPrayerTimes[0]
            // 0 selects the 12-hour pattern. The pattern must match how the stored timing strings
            // were written, or parse throws.
            val df: DateFormat = if (prefs.getTimeFormat() == 0)
                SimpleDateFormat("hh:mm a", Locale.US)
            else
                SimpleDateFormat("HH:mm", Locale.US)

            try {
                val c2 = Calendar.getInstance()
                // Only the time of day matters here, because just the formatted time string is
                // passed on to buildCalendar.
                c2.time = df.parse(fajrTime)
                // Integer division truncates. Example: 600 s gives 10 min, so Fajr 05:00 becomes
                // 04:50, and 90 s gives only 1 min.
                c2.add(Calendar.MINUTE, -imsakTime.getImsakTime() / 60) // Imsak time is stored in seconds

                val fajrMinusTime = df.format(c2.time)
                currentDisplayDate = delegate.buildCalendar(
                    currentPrayerDate.get(Calendar.DATE),
                    currentPrayerDate.get(Calendar.MONTH),
                    currentPrayerDate.get(Calendar.YEAR),
                    fajrMinusTime
                )
            } catch (e: ParseException) {
                // On a parse failure, currentDisplayDate keeps the value from
                // Calendar.getInstance(), so Sehri is treated as the current moment.
                e.printStackTrace()
            }
        } else {
            currentDisplayDate = delegate.buildCalendar(
                currentPrayerDate.get(Calendar.DATE),
                currentPrayerDate.get(Calendar.MONTH),
                currentPrayerDate.get(Calendar.YEAR),
                todayPrayerTimes[0]
            )
        }

        if (isPastMaghrib) {
            // Use tomorrow's Sehri and Iftar times
            currentDisplayDate = delegate.buildCalendar(
                currentPrayerDate.get(Calendar.DATE),
                currentPrayerDate.get(Calendar.MONTH),
                currentPrayerDate.get(Calendar.YEAR),
                tomorrowPrayerTimes[0]
            )
            // buildCalendar was given today's date fields, so both times are moved forward one day
            // here.
            currentDisplayDate.add(Calendar.DAY_OF_MONTH, 1)
            iftarDisplayDate = delegate.buildCalendar(
                currentPrayerDate.get(Calendar.DATE),
                currentPrayerDate.get(Calendar.MONTH),
                currentPrayerDate.get(Calendar.YEAR),
                tomorrowPrayerTimes[4]
            )
            iftarDisplayDate.add(Calendar.DAY_OF_MONTH, 1)
        }

        val hijriCalendar = IslamicCalendar()
        // The Hijri day is taken at Sehri time, so after Maghrib the shown day is the next one.
        // The date adjustment is already included through currentPrayerDate.
        hijriCalendar.time = currentDisplayDate.time

        val rawHijriDay = hijriCalendar.get(Calendar.DAY_OF_MONTH)

        hijriDay = rawHijriDay
        // Example: day 15 gives 2 and day 30 gives 3.
        hijriDecade = when {
            rawHijriDay <= 10 -> 1
            rawHijriDay <= 20 -> 2
            rawHijriDay <= 30 -> 3
            else -> hijriDecade // Keep previous value if day is out of range
        }

        // Card state passed to the adapter, computed from the distances to Iftar and Sehri
        val timeDifferenceIftar = c_2.e(
            currentPrayerDate,
            iftarDisplayDate.timeInMillis,
            1000,
            60
        )
        val iftarState = if (timeDifferenceIftar > -1 && timeDifferenceIftar <= 90) 1 else -1

        val timeRemainingForIftar = c_2.e(
            iftarDisplayDate, currentPrayerDate.timeInMillis,
            1000, 60
        )
        val duaState = if (timeRemainingForIftar > -1 && timeRemainingForIftar <= 30) 1 else iftarState

        val timeRemaining = c_2.e(
            currentPrayerDate, currentDisplayDate.timeInMillis,
            1000, 60
        )
        // Later checks overwrite earlier ones. A Sehri-window match (0) wins over an Iftar-window
        // match (1), and -1 remains only when no window matches.
        var cardState = if (timeRemaining > -1 && timeRemaining <= 120) 0 else duaState

        val timeRemainingRamadanCard = c_2.e(
            currentDisplayDate, currentPrayerDate.timeInMillis,
            1000, 60
        )
        if (timeRemainingRamadanCard > -1 && timeRemainingRamadanCard <= 60) {
            cardState = 0
        }

        // Less than an hour before Sehri
        val timeDifference =
            currentDisplayDate.timeInMillis - currentPrayerDate.timeInMillis
        val minutesLeft = timeDifference / 1000 / 60 // Convert to minutes

        // The order of these checks decides the mode when windows overlap. Before-Sehri is 1,
        // after-Sehri is 2, before-Iftar is 3, after-Iftar is 4. Example: 59 min 59 s before Sehri
        // truncates to 59 and matches.
        if (timeDifference > -1 && minutesLeft < 60) {
            adapter.setRamadanData(
                TaggedDelegate(this as Any, 9),
                isPastMaghrib,
                hijriDay,
                cardState,
                currentDisplayDate.timeInMillis,
                iftarDisplayDate.timeInMillis,
                1,
                prefs.getTimeFormat()
            )
            return
        }

        // Less than 15 minutes after Sehri
        val timeDifferenceAnim = currentPrayerDate.timeInMillis - currentDisplayDate.timeInMillis
        val minutesLeftAnim = timeDifferenceAnim / 1000 / 60 // Convert to minutes

        if (timeDifferenceAnim > -1 && minutesLeftAnim < 15) {
            val updatedCalendar = Calendar.getInstance().apply {
                clear()
                set(
                    currentDisplayDate.get(Calendar.YEAR),
                    currentDisplayDate.get(Calendar.MONTH),
                    currentDisplayDate.get(Calendar.DAY_OF_MONTH),
                    currentDisplayDate.get(Calendar.HOUR_OF_DAY),
                    currentDisplayDate.get(Calendar.MINUTE)
                )
                add(Calendar.MINUTE, 15)
            }
            adapter.setRamadanData(
                ApplicationHolder(this, 9),
                isPastMaghrib,
                hijriDay,
                cardState,
                currentDisplayDate.timeInMillis,
                iftarDisplayDate.timeInMillis,
                2,
                prefs.getTimeFormat()
            )
            return
        }

        // Less than an hour before Iftar
        val timeDifferenceDua = iftarDisplayDate.timeInMillis - currentPrayerDate.timeInMillis
        val minutesLeftDua = timeDifferenceDua / 1000 / 60 // Convert to minutes

        if (timeDifferenceDua > -1 && minutesLeftDua < 60) {
            adapter.setRamadanData(
                TaggedAdapter(this, 9),
                isPastMaghrib,
                hijriDay,
                cardState,
                currentDisplayDate.timeInMillis,
                iftarDisplayDate.timeInMillis,
                3,
                prefs.getTimeFormat()
            )
            return
        }

        // Less than 15 minutes after Iftar
        val timeDifferenceEmptyCup = currentPrayerDate.timeInMillis - iftarDisplayDate.timeInMillis
        val minutesLeftEmptyCup = timeDifferenceEmptyCup / 1000 / 60 // Convert to minutes

        if (timeDifferenceEmptyCup > -1 && minutesLeftEmptyCup < 15) {
            val updatedCalendar = Calendar.getInstance().apply {
                clear()
                set(
                    iftarDisplayDate.get(Calendar.YEAR),
                    iftarDisplayDate.get(Calendar.MONTH),
                    iftarDisplayDate.get(Calendar.DAY_OF_MONTH),
                    iftarDisplayDate.get(Calendar.HOUR_OF_DAY),
                    iftarDisplayDate.get(Calendar.MINUTE)
                )
                add(Calendar.MINUTE, 15)
            }
            adapter.setRamadanData(
                TaggedHolder(this, 6),
                isPastMaghrib,
                hijriDay,
                cardState,
                currentDisplayDate.timeInMillis,
                iftarDisplayDate.timeInMillis,
                4,
                prefs.getTimeFormat()
            )
            return
        }

        adapter.setRamadanData(
            Dispatcher(this, 9),
            isPastMaghrib,
            hijriDay,
            cardState,
            currentDisplayDate.timeInMillis,
            iftarDisplayDate.timeInMillis,
            -1,
            prefs.getTimeFormat()
        )

        // Schedule the next refresh an hour before Sehri, an hour before Iftar, or an hour after today's Maghrib
        currentDisplayDate.add(Calendar.MINUTE, -60)
        val timeDiff = currentDisplayDate.timeInMillis - currentPrayerDate.timeInMillis
        if (timeDiff > -1) {
            mainHandler.postDelayed(prayerRefreshTask, timeDiff)
            return
        }

        iftarDisplayDate.add(Calendar.MINUTE, -60)
        val timeDiff2 = iftarDisplayDate.timeInMillis - currentPrayerDate.timeInMillis
        if (timeDiff2 > -1) {
            mainHandler.postDelayed(prayerRefreshTask, timeDiff2)
            return
        }

        // Reached only when Sehri and Iftar are both less than an hour away or already past. When
        // isPastMaghrib is true, no refresh is posted here.
        if (!isPastMaghrib) {
            val calendar = delegate.buildCalendar(
                currentPrayerDate.get(Calendar.DATE),
                currentPrayerDate.get(Calendar.MONTH),
                currentPrayerDate.get(Calendar.YEAR),
                todayPrayerTimes[4]
            )

            val updatedCalendar = Calendar.getInstance().apply {
                clear() // Clears all fields to prepare for a new date
                set(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
                )
                add(Calendar.MINUTE, 60)
            }

            // clear() and set() drop seconds and milliseconds, so the refresh lands on the whole
            // minute an hour after today's Maghrib.
            val delay = updatedCalendar.timeInMillis - currentPrayerDate.timeInMillis
            mainHandler.postDelayed(prayerRefreshTask, delay)
        }
    }

    /**
     * Refreshes the prayer card background according to the prayer card settings.
     *
     * - 0: a sky background with a gradient.
     * - 1: a mosque image.
     * - 2: a sky image that changes with the time of day, optionally switching to the mosque image.
     */
    fun refreshSkyCard() {
        // Cancels a queued mosqueSwitchTask, so each refresh leaves at most the one it posts.
        clickHandler.removeCallbacksAndMessages(null)
        val cardSetting: PrayerCardSettingModel = prefs.getPrayerCardSettings()
        if (cardSetting.getType() == 0) {
            this.backgroundType = 0
            applyCardBackground(0)
            applyThemeColors(this.backgroundType)
            applyPrayerCardGradient(cardSetting.getGradientIndex() - 1)
        } else if (cardSetting.getType() == 1) {
            this.backgroundType = 1
            applyCardBackground(1)
            applyThemeColors(this.backgroundType)
            loadMosqueImage()
        } else if (cardSetting.getType() == 2) {

            // Current time of day on the displayed date
            val calendar = Calendar.getInstance()
            // Keeps the present time of day but moves it to the date in currentDate. Milliseconds
            // from getInstance() are kept.
            calendar.set(
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND)
            )

            if (cardSetting.isSwitchBetweenMosqueAndSky()) {
                // The mosque image is chosen only when now is more than an hour after the prayer
                // start and more than an hour before its end.
                if (calendar.timeInMillis - currentPrayerStart.timeInMillis > 60 * 60 * 1000) {
                    if (currentPrayerEnd.timeInMillis - calendar.timeInMillis > 60 * 60 * 1000) {
                        this.backgroundType = 1
                        clickHandler.postDelayed(
                            mosqueSwitchTask,
                            3600000 - (currentPrayerEnd.timeInMillis - calendar.timeInMillis)
                        )
                    } else {
                        this.backgroundType = 2
                    }
                } else {
                    this.backgroundType = 2
                    // Within the first hour after the prayer starts, the sky is shown and a switch
                    // is queued for start + 1 h. Example: 20 min after the start gives a 40 min
                    // delay.
                    clickHandler.postDelayed(
                        mosqueSwitchTask,
                        3600000 - (calendar.timeInMillis - currentPrayerStart.timeInMillis)
                    )
                }
            } else
                this.backgroundType = 2

            if (this.backgroundType == 2) {
                // This is in seconds. Example: a 12 h day is 43200 s, and with currentPrayerIndex
                // 2 (divisor 9) each interval is 4800 s.
                val totalDuration = (dayEndTime.timeInMillis - dayStartTime.timeInMillis) / 1000

                val dayMultiplier = when (currentPrayerIndex) {
                    0 -> 4
                    1 -> 5
                    2 -> 9
                    3 -> 4
                    4 -> 6
                    else -> 2
                }

                val intervalDuration = totalDuration / dayMultiplier

                // Get the number of times the interval fits between the start and current time
                val countOfIntervals = c_2.e(
                    dayStartTime, calendar.timeInMillis,
                    1000, intervalDuration
                )
                // The index forms the asset name, e.g. "<key>_3.png".
                val index = countOfIntervals.toInt()
                try {
                    val inputStream =
                        assets.open("skyConditions/images/" + this.getCurrentPrayerKey() + "_" + index + ".png")
                    val bitmap = BitmapFactory.decodeStream(inputStream)
                    setBackgroundImage(bitmap)
                    inputStream.close()
                } catch (e: IOException) {
                    // No image for this interval; the background stays unchanged
                }
                applyCardBackground(2)
                applyThemeColors(this.backgroundType)
            } else if (this.backgroundType == 1) {
                applyCardBackground(1)
                applyThemeColors(this.backgroundType)
                loadMosqueImage()
            }
        }
    }

    /**
     * Sets the text and icon colors based on the specified theme.
     *
     * @param themeType The theme type to apply:
     *           - 0 represents the sky gradient card.
     *           - 1 represents the mosque image card, colored from the image's palette.
     *           - 2 represents the time-based sky card, colored from the gradient data.
     */
    fun applyThemeColors(themeType: Int) {
        val textColor: Int
        val secondaryTextColor: Int

        if (themeType == 0) {
            textColor = Color.parseColor("#FFFFFF")
            secondaryTextColor = Color.parseColor("#B3FFFFFF")
        } else if (themeType == 1) {
            val index = prefs.getMosqueIndex()
            val imageSet = prefs.getMosqueImages()
            // Indexes -2 and -1 pass fixed arguments to extractColors instead of reading the
            // stored image list.
            val dominantColors = when (index) {
                -2 -> AudioFileUtils.extractColors(this, 1)
                -1 -> AudioFileUtils.extractColors(this, 28)
                else -> {
                    // The element is cast to Int, so the stored list must hold Int values at this
                    // index.
                    val drawableId = imageSet[index]

                    AudioFileUtils.extractColors(this, drawableId as Int)
                }
            }

            // Hex color string of the primary palette color
            val colorValues1 = dominantColors.primaryRgb
            val red = colorValues1[0]
            val green = colorValues1[1]
            val blue = colorValues1[2]

            val hex1 = StringBuilder()
            hex1.append("#")
            // Palette components are fractions 0..1 scaled to 0..255. A single hex digit is
            // zero-padded, e.g. 0.02 × 255 = 5.1 → 5 → "05", giving "#RRGGBB".
            var hexValue = Integer.toHexString(Math.round(red * 1.0f * 255))
            if (hexValue.length == 1)
                hex1.append("0")
            hex1.append(hexValue)
            hexValue = Integer.toHexString(Math.round(green * 1.0f * 255))
            if (hexValue.length == 1)
                hex1.append("0")
            hex1.append(hexValue)
            hexValue = Integer.toHexString(Math.round(blue * 1.0f * 255))
            if (hexValue.length == 1)
                hex1.append("0")
            hex1.append(hexValue)
            textColor = Color.parseColor(hex1.toString())

            // Hex color string of the secondary palette color with a fixed alpha
            val colorValues2 = dominantColors.secondaryRgb
            val red2 = colorValues2[0]
            val green2 = colorValues2[1]
            val blue2 = colorValues2[2]

            val hex2 = StringBuilder()
            hex2.append("#")
            // 81.6 rounds to 82, which is hex "52", a fixed alpha of about 32 % (82/255). It is
            // always two digits, so no padding is needed and the result reads "#52RRGGBB".
            hex2.append(Integer.toHexString(Math.round(81.6f)))
            var hexValue2 = Integer.toHexString(Math.round(red2 * 255))
            if (hexValue2.length == 1)
                hex2.append("0")
            hex2.append(hexValue2)
            hexValue2 = Integer.toHexString(Math.round(green2 * 255))
            if (hexValue2.length == 1)
                hex2.append("0")
            hex2.append(hexValue2)
            hexValue2 = Integer.toHexString(Math.round(blue2 * 255))
            if (hexValue2.length == 1)
                hex2.append("0")
            hex2.append(hexValue2)
            secondaryTextColor = Color.parseColor(hex2.toString())
        } else {
            try {
                val inputStream =
                    assets.open("skyConditions/" + "PrayerTimingsGradientData" + ".json")
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                val json = String(buffer, StandardCharsets.UTF_8)
                val gson = Gson()
                val type = PrayerGradientTypeTokenB().b
                val prayerTimingsGradient: PrayerTimingsGradient = gson.fromJson(json, type)
                val sunData: SunData =
                    prayerTimingsGradient.sunData[0]
                textColor = Color.parseColor(sunData.mainScreenTextColor)
                // for opacity values
                val topBottomOpacity = 1.5 * sunData.mainScreenTopBGOpacity

                val topBottomOpacField = Integer.toHexString(Math.round(topBottomOpacity.toFloat() * 255f))
                val topBottomOpacFieldFinal = if (topBottomOpacField.length == 1) {
                    // Add 0 to the left.
                    "0$topBottomOpacField"
                } else {
                    topBottomOpacField
                }
                val tbGradientFinal =
                    "#" + topBottomOpacFieldFinal + sunData.mainScreenBgColor
                secondaryTextColor = Color.parseColor(tbGradientFinal)
            } catch (e: IOException) {
                // A missing or unreadable asset is rethrown unchecked and ends the call.
                throw RuntimeException(e)
            }
        }

        (binding.content as HomeBinding).firstInfoText.setTextColor(textColor)
        (binding.content as HomeBinding).headerLabel.setTextColor(textColor)
        (binding.content as HomeBinding).thirdTitleText.setTextColor(textColor)
        (binding.content as HomeBinding).thirdSubtitleText.setTextColor(textColor)
        (binding.content as HomeBinding).secondInfoText.setTextColor(textColor)

        (binding.content as HomeBinding).thirdInfoText.setTextColor(textColor)
        (binding.content as HomeBinding).fourthInfoText.setTextColor(textColor)
        (binding.content as HomeBinding).fifthInfoText.setTextColor(textColor)
        (binding.content as HomeBinding).sixthInfoText.setTextColor(textColor)
        (binding.content as HomeBinding).prayerMethodText.setTextColor(textColor)

        (binding.content as HomeBinding).firstIcon.setColorFilter(
            textColor,
            PorterDuff.Mode.SRC_IN
        )
        (binding.content as HomeBinding).secondIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)

        (binding.content as HomeBinding).firstCard.setTintColor(secondaryTextColor)
        (binding.content as HomeBinding).secondCard.setTintColor(secondaryTextColor)
        (binding.content as HomeBinding).thirdCard.setTintColor(secondaryTextColor)

        (binding.content as HomeBinding).fadingCard.setTintColor(secondaryTextColor)
        (binding.content as HomeBinding).fourthCard.setTintColor(secondaryTextColor)
        (binding.content as HomeBinding).fifthCard.setTintColor(secondaryTextColor)
        (binding.content as HomeBinding).sixthCard.setTintColor(secondaryTextColor)
    }
}
