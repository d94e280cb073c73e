package com.selsavel.android.muslimandquranpro.ui.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.icu.util.IslamicCalendar
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Sticker
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TextBox
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardGradient
import com.selsavel.android.muslimandquranpro.data.model.videosAndArticles.LanguageSelection
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.sticker.DrawableSticker
import com.selsavel.android.muslimandquranpro.sticker.TextSticker
import com.selsavel.android.muslimandquranpro.ui.greetingCard.OnPromoSelectedListener
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace
import app.ui.BooleanCallback
import app.ui.binding.HomeBinding
import app.bridge.ActivityBinding
import app.media.DimensionUtils
import app.clock.ClockListener
import com.selsavel.android.muslimandquranpro.ui.home.IndexCallback
import com.selsavel.android.muslimandquranpro.ui.home.DataUpdateListener
import app.helper.CalendarCardHelper
import network.NetworkUtils
import app.util.AudioFileUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import org.json.JSONArray
import org.json.JSONException

class Home1Activity : AppCompatActivity(), ClockListener, IndexCallback,
    BooleanCallback, PrayerActionListener, PrayerCardCallback, ResultCallback,
    DataUpdateListener, HomeCallbacks {

    lateinit var preferences: AppSharedPreferences
    lateinit var calendar: Calendar
    lateinit var selectedCalendar: Calendar
    lateinit var islamicCalendar: IslamicCalendar
    var backgroundDrawable: Drawable? = null
    var bannerLoader: HomeLocationCallback? = null
    var islamicPlace: IslamicPlace? = null
    var isReady: Boolean = false
    var scale: Float = 0f
    var currentTimeIndex: Int = 0
    val handler = Handler(Looper.getMainLooper())
    val greetingCardListener = OnPromoSelectedListener(this, 2)
    lateinit var appLocale: Locale
    lateinit var cardItems: ArrayList<Any>

    override fun onStart() {
        super.onStart()
        // The locale is rebuilt on every start, so a language change is picked up when the screen
        // returns.
        appLocale = Locale(preferences.appLanguage)
    }

    /**
     * Stickers are laid out against a 922 dp-wide reference canvas. For a canvas 461 dp wide the
     * factor is 0.5, so every size and offset is halved.
     */
    fun createSticker(item: Sticker, canvasWidth: Float, canvasHeight: Float): DrawableSticker {
        val scaleFactor = DimensionUtils.pxToDp(this, canvasWidth) / 922f
        val destLeft: Float
        val destTop: Float
        val width: Int
        val height: Int

        val resId = resources.getIdentifier(item.name.lowercase(Locale.getDefault()), "drawable", packageName)
        // getIdentifier returns 0 when no drawable has the lowercased sticker name, and loading
        // that id fails here instead of returning null.
        val drawable: Drawable = ResourcesCompat.getDrawable(resources, resId, null)!!

        if (item.rect == null) {
            // With no saved rect, the sticker takes its default size, centered on the canvas. With
            // a 100 px intrinsic width and a factor of 0.5, an allah_name_ sticker becomes 100 *
            // 3.3 / 2 * 0.5 = 82 px wide and any other becomes 325 px.
            val scale = if (item.name.lowercase(Locale.getDefault()).contains("allah_name_")) 3.3f else 13f
            width = (drawable.intrinsicWidth * scale / 2 * scaleFactor).toInt()
            height = (drawable.intrinsicHeight * scale / 2 * scaleFactor).toInt()

            destLeft = (canvasWidth - width) / 2
            destTop = (canvasHeight - height) / 2
        } else {
            try {
                // The rect is [[left, top], [width, height]] in reference dp. Each value is scaled
                // by the factor and then converted to pixels.
                val jsonRect = JSONArray(item.rect)

                val left = jsonRect.getJSONArray(0).getDouble(0).toFloat()
                val top = jsonRect.getJSONArray(0).getDouble(1).toFloat()
                destLeft = DimensionUtils.dpToPx(this, left * scaleFactor)
                destTop = DimensionUtils.dpToPx(this, top * scaleFactor)

                val rectWidth = jsonRect.getJSONArray(1).getDouble(0).toFloat()
                val rectHeight = jsonRect.getJSONArray(1).getDouble(1).toFloat()
                width = DimensionUtils.dpToPx(this, rectWidth * scaleFactor).toInt()
                height = DimensionUtils.dpToPx(this, rectHeight * scaleFactor).toInt()
            } catch (e: JSONException) {
                // A malformed rect becomes an unchecked failure, so the caller never receives a
                // half-built sticker.
                throw RuntimeException(e)
            }
        }

        // Bitmap.createBitmap rejects a width or height of 0, which a tiny rect or factor can
        // produce after truncation to Int.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The drawable is stretched to fill the bitmap, so the sticker takes the target size even
        // if that changes its aspect ratio.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        val resizedDrawable = BitmapDrawable(resources, bitmap)

        val drawableSticker = DrawableSticker(resizedDrawable)
        drawableSticker.tag = item.name

        val matrix = drawableSticker.matrix
        // The rotation must come before the translate so it turns the sticker about its own
        // origin. Reversing the order would also swing its position around the canvas origin.
        matrix.postRotate(item.rotation)
        drawableSticker.applyTint(item.color)

        matrix.postTranslate(destLeft, destTop)

        return drawableSticker
    }

    // Maps the current prayer index to a card number
    val prayerCardImageId: Int
        get() {
            // Indices 0 and 3 share card 4, and every index not listed, including 5, falls back to
            // card 2.
            return when (currentPrayerIndex) {
                0, 3 -> 4
                1 -> 5
                2 -> 9
                4 -> 6
                else -> 2
            }
        }

    override fun onDataUpdated() {
        updateCalendarState(
            Calendar.getInstance(),
            preferences.prayerCardSettings.isIslamicDate
        )

        if (cardItems.contains(1)) {
            scheduleNextPrayerCheck()
        } else {
            // Passing null clears every pending post on this handler, not only the prayer check.
            handler.removeCallbacksAndMessages(null)
            cardAdapter.removeItemType(1)
        }

        if (cardItems.contains(3)) {
            refreshDailyCards()
        } else {
            cardAdapter.removeItemType(3)
        }
    }

    fun loadGradientBackground(index: Int) {
        val gradient: Drawable?
        try {
            val inputStream = assets.open("PrayerCardGradientData.json")
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            val jsonString = String(buffer, StandardCharsets.UTF_8)
            val prayerCardGradient =
                Gson().fromJson<PrayerCardGradient>(jsonString, PrayerCardGradientAdapter2().type)
            // The index must exist in the asset's data list. A color string that Color.parseColor
            // cannot read throws here.
            val colors = prayerCardGradient.data[index].colors.map { Color.parseColor(it) }.toIntArray()
            gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
        val backgroundView = (binding.viewBinding as HomeBinding).backgroundView
        // The image is cleared because an ImageView draws its image over its background, and a
        // leftover image would hide the gradient.
        backgroundView.setImageBitmap(null)
        backgroundView.setImageDrawable(null)
        backgroundView.background = gradient
    }

    lateinit var calendarCardHelper: CalendarCardHelper

    fun loadRandomVideos(): ArrayList<PlaceInfo> {
        val videosAndArticles: LanguageSelection = preferences.videosAndArticlesSettings
        val selectedTopicList = ArrayList<PlaceInfo>()
        try {
            // Each raw file contributes only its first line, and it is opened whatever the
            // language flags say. Any failure is only logged, so the list holds whatever was added
            // before it.
            var inputStream = resources.openRawResource(R.raw.videos_articles_en)
            var reader = BufferedReader(InputStreamReader(inputStream))
            var line: String? = reader.readLine()
            if (videosAndArticles.isEnglish) {
                selectedTopicList.addAll(parseVideos(line!!))
            }

            inputStream = resources.openRawResource(R.raw.videos_articles_id)
            reader = BufferedReader(InputStreamReader(inputStream))
            line = reader.readLine()
            if (videosAndArticles.isIndonesia) {
                selectedTopicList.addAll(parseVideos(line!!))
            }

            inputStream = resources.openRawResource(R.raw.videos_articles_ms)
            reader = BufferedReader(InputStreamReader(inputStream))
            line = reader.readLine()
            if (videosAndArticles.isMalay) {
                selectedTopicList.addAll(parseVideos(line!!))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val videosIndexes = ArrayList<Int>()
        val articlesIndexes = ArrayList<Int>()
        for (i in selectedTopicList.indices) {
            // Entries with a null city count as videos and all others as articles.
            if (selectedTopicList[i].city == null) {
                videosIndexes.add(i)
            }
        }
        for (i in selectedTopicList.indices) {
            if (selectedTopicList[i].city != null) {
                articlesIndexes.add(i)
            }
        }
        videosIndexes.shuffle()
        articlesIndexes.shuffle()

        val selectedList = ArrayList<PlaceInfo>()
        var index = 0
        // At most 20 of each kind are kept, and the final shuffle mixes them. With 35 videos and 8
        // articles the result holds 28 entries.
        while (index < videosIndexes.size) {
            if (index != 20) {
                selectedList.add(selectedTopicList[videosIndexes[index]])
            } else break
            index++
        }
        index = 0
        while (index < articlesIndexes.size) {
            if (index != 20) {
                selectedList.add(selectedTopicList[articlesIndexes[index]])
            } else break
            index++
        }
        selectedList.shuffle()
        return selectedList
    }

    fun pickSeasonalGreeting(): String {
        var seasonId = 2
        val audioList = ArrayList<String>()
        // Calendar fields: 1 = year, 2 = month, 5 = day of month, 7 = day of week
        if (islamicCalendar.get(2) == 11 && islamicCalendar.get(5) >= 5 && islamicCalendar.get(5) <= 11) {
            seasonId = 3
        } else {
            val startCalendar = IslamicCalendar()
            startCalendar.clear()
            startCalendar.set(2, 8)
            startCalendar.set(5, 26)
            val startDate = HomeCalendarUtils.copyField(islamicCalendar, 1, startCalendar, 1)
            startDate.time = startCalendar.timeInMillis
            val endCalendar = IslamicCalendar()
            endCalendar.clear()
            endCalendar.set(2, 9)
            endCalendar.set(5, 6)
            val endDate = HomeCalendarUtils.copyField(islamicCalendar, 1, endCalendar, 1)
            endDate.time = endCalendar.timeInMillis
            val today = Date()
            today.time = islamicCalendar.timeInMillis
            // after and before are strict, so the exact start and end instants fall outside the
            // window.
            if (today.after(startDate) && today.before(endDate)) {
                seasonId = 4
            } else if (islamicCalendar.get(2) == 11 && islamicCalendar.get(5) >= 12 && islamicCalendar.get(5) <= 16) {
                seasonId = 5
            } else if (islamicCalendar.get(2) != 11 || islamicCalendar.get(5) != 2) {
                // Field 7 value 6 is Calendar.FRIDAY.
                if (islamicCalendar.get(7) == 6) {
                    seasonId = 6
                } else {
                    val periodStartCalendar = IslamicCalendar()
                    periodStartCalendar.clear()
                    periodStartCalendar.set(2, 7)
                    periodStartCalendar.set(5, 27)
                    val periodStart = HomeCalendarUtils.copyField(islamicCalendar, 1, periodStartCalendar, 1)
                    periodStart.time = periodStartCalendar.timeInMillis
                    val periodEndCalendar = IslamicCalendar()
                    periodEndCalendar.clear()
                    periodEndCalendar.set(2, 8)
                    periodEndCalendar.set(5, 26)
                    val periodEnd = HomeCalendarUtils.copyField(islamicCalendar, 1, periodEndCalendar, 1)
                    periodEnd.time = periodEndCalendar.timeInMillis
                    seasonId = if (today.after(periodStart) && today.before(periodEnd)) 7 else 1
                }
            }
        }

        // Rows are "greeting,seasonId"; the first row is skipped
        val greetings =
            AudioFileUtils.loadGreetingRows(this)
        var i = 1
        while (i < greetings.size) {
            val data: Array<String> =
                greetings[i].split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // The second column must be an integer, which is why the first row is skipped.
            if (Integer.parseInt(data[1]) == seasonId) {
                audioList.add(data[0])
            }
            i++
        }
        // If no row carries the chosen season, the list is empty and nextInt(0) throws.
        return audioList[Random().nextInt(audioList.size)]
    }

    fun getPrayerName(): String {
        // Indices 0 to 5 are named, and anything else maps to "qiyam".
        return when (currentPrayerIndex) {
            0 -> "fajr"
            1 -> "sunrise"
            2 -> "dhuhr"
            3 -> "asr"
            4 -> "maghrib"
            5 -> "isha"
            else -> "qiyam"
        }
    }

    fun createTextSticker(item: TextBox, canvasWidth: Float, canvasHeight: Float): TextSticker {
        val scaleFactor = DimensionUtils.pxToDp(this, canvasWidth) / 922f

        val sticker = TextSticker(this)
        // Only these two fonts show lowercase text, and every other font is forced to uppercase.
        if (item.fontName.equals("Scriptina") || item.fontName.equals("Betterworks")) {
            sticker.text = item.text.lowercase(Locale.getDefault())
        } else {
            sticker.text = item.text.uppercase(Locale.getDefault())
        }
        sticker.setTextAlign(item.alignment)
        // measureTextSize is in pixels while setTextSize gets the scaled value. baseFontSize keeps
        // the unscaled size.
        sticker.measureTextSize = sticker.dpToPx(item.fontSize * scaleFactor)
        sticker.setTextSize(item.fontSize * scaleFactor)
        sticker.baseFontSize = item.fontSize
        sticker.setFontName(item.fontName)
        // A spacing of 0 and a line height multiple of 1 are treated as defaults and left unset.
        if (item.letterSpacing != 0f) {
            val displayLetterSpacing = item.letterSpacing * scaleFactor
            sticker.letterSpacing = item.letterSpacing
            sticker.displayLetterSpacing = displayLetterSpacing
            sticker.paint.letterSpacing = displayLetterSpacing
        }
        if (item.lineHeightMultiple != 1f) {
            sticker.lineHeightMultiple = item.lineHeightMultiple
            sticker.displayLineHeightMultiple = item.lineHeightMultiple
        }

        sticker.updateLayout(
            canvasWidth,
            canvasHeight,
            item.rect,
            scaleFactor,
            item.position
        )

        sticker.matrix.postRotate(item.rotation)
        sticker.setColor(item.color)
        sticker.setAlpha(item.opacity)

        return sticker
    }

    /**
     * Nothing is inserted unless native ads are loaded. Positions use the card count taken before
     * any insertion.
     */
    fun arrangePrayerCards() {
        if (items.isNotEmpty()) {
            val cardCount = cardAdapter.itemsList.size
            cardAdapter.setNativeAds(items)
            when {
                cardCount > 11 -> {
                    // With one ad, or more than three, only position 4 is filled.
                    if (items.size == 3) {
                        cardAdapter.insertNativeAdAt(4)
                        cardAdapter.insertNativeAdAt(8)
                        val randomPosition =
                            Random().nextInt((cardCount - 1) - 10) + 11
                        cardAdapter.insertNativeAdAt(randomPosition)
                    } else if (items.size == 2) {
                        cardAdapter.insertNativeAdAt(4)
                        cardAdapter.insertNativeAdAt(8)
                    } else {
                        cardAdapter.insertNativeAdAt(4)
                    }
                }

                cardCount > 7 -> {
                    if (items.size >= 2) {
                        cardAdapter.insertNativeAdAt(4)
                        cardAdapter.insertNativeAdAt(8)
                    } else {
                        cardAdapter.insertNativeAdAt(4)
                    }
                }

                // Three cards or fewer get no ad.
                cardCount > 3 -> {
                    cardAdapter.insertNativeAdAt(4)
                }
            }
        }
    }

    /**
     * start and end are inclusive, and every element in that range must be an Int. When offline,
     * nothing is observed.
     */
    fun observeRange(list: ArrayList<Any>, start: Int, end: Int) {
        var i = start
        if (NetworkUtils.isConnected(this)) {
            while (i <= end) {
                val locationInfo = AudioFileUtils.getLocationInfo(this, (list[i] as Int))
                val calculationMethod = locationInfo.calculationMethod
                if (AudioFileUtils.isEnabled(this, calculationMethod)) {
                    val cardData =
                        calendarCardHelper.fetch(calculationMethod)
                    cardData.observe(
                        this,
                        HomeItemObserver(0, this, locationInfo))
                }
                i++
            }
        }
    }

    lateinit var cardAdapter: CardsController
    val items = ArrayList<Any>()
    var currentPrayerIndex: Int = 0
    var currentSkyIndex = -1
    var isInitialized = false

    lateinit var binding: ActivityBinding
}
