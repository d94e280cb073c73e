package com.selsavel.android.muslimandquranpro.ui.home

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Template
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TextBox
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimingsGradient
import com.selsavel.android.muslimandquranpro.data.model.prayer.SunData
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.sticker.StickerView2
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardHandler
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardLayout
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener
import app.ui.binding.HomeBinding
import app.ui.ClockListener
import androidx.appcompat.app.AlertDialog
import g2.RecyclerViewUtils
import androidx.core.content.ContextCompat
import app.ui.BooleanCallback
import j9.CardLayoutParams
import app.bridge.ActivityBinding
import app.media.DimensionUtils
import app.subscription.ResultCallback
import ya.AudioFileUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Calendar

/**
 * Home screen activity; the prayer card header reacts to app bar scrolling, and the sky or mosque
 * background is refreshed on timers posted to handler2.
 */
class Home1Activity : AppCompatActivity(), BooleanCallback, ClockListener,
    PrayerActionListener, PrayerScreenCallbackB, PrayerCardCallback, HomeCallbacks, ResultCallback, IndexCallback {

    //binding
    lateinit var binding: ActivityBinding
    lateinit var preferences: AppSharedPreferences
    lateinit var islamicPlace: IslamicPlace
    var fraction: Float = 0F
    lateinit var bannerLoader: HomeLocationCallback
    lateinit var adView: AdView
    val items = ArrayList<Any>()
    var isCardExpanded = false
    val handler2 = Handler(Looper.getMainLooper())
    val refreshTask = Runnable { refreshSkyBackground() }
    val greetingCardHandler = GreetingCardHandler(this, 2)
    lateinit var gregorianCalendar: Calendar
    lateinit var calendar: Calendar
    lateinit var dayStartTime: Calendar
    lateinit var dayEndTime: Calendar
    var backgroundMode = 0
    var hasCompass = false
    lateinit var today: Calendar
    var currentSkyIndex = -1
    var cardProgress = 0f


    override fun onOffsetChanged(appBarLayout: AppBarLayout?, oldVerticalOffset: Int) {
        val totalScrollRange: Int = appBarLayout!!.totalScrollRange
        // Scroll distance available before the toolbar alone remains. For example, a scroll range
        // of 600 px and a 150 px toolbar gives 450 px. Offsets past it are clamped, so newFraction
        // stays between 0 and 1 (an offset of -300 gives 0.667; -500 gives 1).
        val oldFraction: Float = (totalScrollRange - (binding.homeBinding as HomeBinding).toolbar.height).toFloat()
        val slideOffset = Math.abs(oldVerticalOffset)
        var total = slideOffset.toFloat()
        if (total > oldFraction) {
            total = oldFraction
        }
        val newFraction: Float = Math.abs(total) / oldFraction
        // The per-fraction animations run only when the fraction changed since the last call. The
        // collapsed/expanded toolbar styling below runs on every call.
        if (newFraction != cardProgress) {
            updateHeaderState(newFraction)
            onSlideOffset(newFraction)
            updateHeaderMargins(newFraction)
            (binding.homeBinding as HomeBinding).collapsedBackground.setAlpha(newFraction)
            updateCollapsedAlpha(newFraction)
            if (isCardExpanded) {
                toggleCollapsedView(newFraction)
                setFadeProgress(newFraction)
                updateCardFade(newFraction)
                animateFade(newFraction)
                updateSkyScale(newFraction)
                updateTitleTransition(newFraction)
                if (hasCompass) {
                    setBottomBarAlpha(newFraction)
                }
            } else {
                (binding.homeBinding as HomeBinding).headerContent.setTranslationX(0 * newFraction)
            }
        }
        // Only a fully collapsed header gets the 1dp elevation, dark icons and collapsed titles.
        // Any smaller fraction restores the expanded look.
        if (newFraction == 1f) {
            (binding.homeBinding as HomeBinding).toolbar.setCollapsed(true)
            (binding.homeBinding as HomeBinding).toolbar.setElevation(DimensionUtils.dpToPx(this@Home1Activity, 1F))
            (binding.homeBinding as HomeBinding).primaryToolbarIcon.setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN)
            (binding.homeBinding as HomeBinding).secondaryToolbarIcon.setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN)
            (binding.homeBinding as HomeBinding).expandedTitleText.setAlpha(0f)
            (binding.homeBinding as HomeBinding).expandedSubtitleText.setAlpha(0f)
            (binding.homeBinding as HomeBinding).collapsedTitleText.setAlpha(1f)
            (binding.homeBinding as HomeBinding).collapsedSubtitleText.setAlpha(1f)
        } else {
            (binding.homeBinding as HomeBinding).toolbar.setCollapsed(false)
            (binding.homeBinding as HomeBinding).toolbar.setElevation(0f)
            (binding.homeBinding as HomeBinding).primaryToolbarIcon.setColorFilter(getColor(R.color.home_primary), PorterDuff.Mode.SRC_IN)
            (binding.homeBinding as HomeBinding).secondaryToolbarIcon.setColorFilter(getColor(R.color.home_primary), PorterDuff.Mode.SRC_IN)
            (binding.homeBinding as HomeBinding).expandedTitleText.setAlpha(1f)
            (binding.homeBinding as HomeBinding).expandedSubtitleText.setAlpha(1f)
            (binding.homeBinding as HomeBinding).collapsedTitleText.setAlpha(0f)
            (binding.homeBinding as HomeBinding).collapsedSubtitleText.setAlpha(0f)
        }
        // Remembered so the next offset callback can skip unchanged fractions.
        cardProgress = newFraction
    }


    fun updateHeaderMargins(slideOffset: Float) {
        val margin: Float = resources.getDimension(R.dimen.default_horizontal_margin)
        // The side margin shrinks linearly with the fraction. With a 16 px margin, 0.5 gives 8 px
        // and 1 gives 0.
        val newHorizontalMargin = (margin - slideOffset * margin).toInt()
        val layoutParams: ViewGroup.MarginLayoutParams = CardLayoutParams(0)
        layoutParams.setMargins(newHorizontalMargin, resources.getDimension(R.dimen.toolbar_height).toInt(), newHorizontalMargin, 0)
        (binding.homeBinding as HomeBinding).headerCard.setLayoutParams(layoutParams)
    }


    fun toggleCollapsedView(slideOffset: Float) {
        // The expanded indicator is shown only within the first 5% of collapse and is hidden for
        // anything beyond.
        if (slideOffset <= 0.05) {
            if ((binding.homeBinding as HomeBinding).expandedIndicator.visibility == View.GONE) {
                (binding.homeBinding as HomeBinding).expandedIndicator.visibility = View.VISIBLE
            }
            RecyclerViewUtils.animateAlpha(slideOffset, 20f, 1f, (binding.homeBinding as HomeBinding).expandedIndicator)
        } else {
            if ((binding.homeBinding as HomeBinding).expandedIndicator.visibility == View.VISIBLE) {
                (binding.homeBinding as HomeBinding).expandedIndicator.visibility = View.GONE
            }
        }
    }


    fun createCardBitmap(template: TemplateWithProperties): Bitmap {
        val stickerView = StickerView2(this)
        val originalWidth = resources.displayMetrics.widthPixels - DimensionUtils.dpToPx(this, 32F)
        // The card keeps a 1 : 1.32 aspect ratio. For example, a 1080 px screen minus 32dp (96 px
        // at density 3) gives 984 × 1298 px.
        val originalHeight = originalWidth * 1.32f
        stickerView.setSize(originalWidth.toInt(), originalHeight.toInt())
        val widthSpec = View.MeasureSpec.makeMeasureSpec(DimensionUtils.dpToPx(this, originalWidth).toInt(), View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(DimensionUtils.dpToPx(this, originalHeight).toInt(), View.MeasureSpec.EXACTLY)
        stickerView.measure(widthSpec, heightSpec)
        stickerView.layout(0, 0, stickerView.getMeasuredWidth(), stickerView.getMeasuredHeight())
        var drawable: Drawable?
        if (isCardBackground(template.template.getBackgroundImage())) {
            val fileName = com.google.android.gms.internal.ads.c_2.o(template.template, StringBuilder(), ".jpg")
            drawable = null
            // If the asset is missing, drawable stays null and the card is drawn without a
            // background.
            try {
                val `is`: InputStream = assets.open("greetingCards/BG/" + fileName)
                drawable = Drawable.createFromStream(`is`, null)
                `is`.close()
            } catch (e: IOException) {
            }
        } else {
            // The subfolder is chosen by a substring of the background name. A name matching none
            // of the three leaves the folder segment empty.
            val folder = (if (template.template.getBackgroundImage().contains("Mosques")
                    ) { "01_Mosques" } else if (template.template.getBackgroundImage().contains("Quran")
            ) { "02_Quran" } else if (template.template.getBackgroundImage().contains("Patterns")
            ) { "03_Patterns" } else { "" })
            val baseDir: String = (getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) as File
                    ).getPath()
            val builder = com.mbridge.msdk.advanced.signal.c_2.l("GreetingCardData/BG/", folder, "/")
            val fileName = com.google.android.gms.internal.ads.c_2.o(template.template, builder, ".jpg")
            // Drawable.createFromPath returns null when the file is absent or cannot be decoded,
            // which also leaves the card without a background.
            drawable = Drawable.createFromPath(File(baseDir, fileName).getAbsolutePath())
        }
        stickerView.setBackground(drawable)
        stickerView.invalidate()
        stickerView.postInvalidate()
        for (sticker in template.stickers) {
            stickerView.addSticker(createSticker(sticker, originalWidth, heightSpec.toFloat()))
        }
        for (textBox in template.textBoxes) {
            stickerView.addSticker(createTextSticker(textBox, originalWidth, originalHeight))
        }
        val layout = GreetingCardLayout(this, 2)
        layout.addView(stickerView)
        return stickerView.createRoundedBitmap()
    }


    /**
     * Builds three text boxes in fixed positions: 0 holds the prayer name at size 20, 1 the
     * duration at size 80 in the "noorehuda" font, and 2 the prayer time at size 20. All use the
     * saved background's text color.
     */
    fun buildGreetingProperties(prayerName: String, duration: String, prayerTime: String): TemplateWithProperties {
        val template = TemplateWithProperties()
        val properties: Bg = preferences.greetingCardBackground
        template.template = Template(properties.name, getCategoryIndex(properties.name), properties.color, properties.overlayColor).apply { type = 2 }
        template.template.overlayOpacity = properties.overlayOpcacity
        template.stickers = ArrayList()
        template.textBoxes = ArrayList()
        val topText = TextBox()
        topText.text = prayerName
        topText.color = properties.color
        topText.fontSize = 20
        topText.position = 0
        template.textBoxes.add(topText)
        val mainText = TextBox()
        mainText.text = duration
        mainText.color = properties.color
        mainText.fontSize = 80
        mainText.fontName = "noorehuda"
        mainText.position = 1
        template.textBoxes.add(mainText)
        val bottomText = TextBox()
        bottomText.text = prayerTime
        bottomText.color = properties.color
        bottomText.fontSize = 20
        bottomText.position = 2
        template.textBoxes.add(bottomText)
        return template
    }


    fun refreshSkyBackground() {
        // Drops every pending callback on handler2, so at most one refresh is scheduled after this
        // call.
        handler2.removeCallbacksAndMessages(null)
        val settings = preferences.prayerCardSettings
        if (settings.type == 0) {
            backgroundMode = 0
            applyTextColors(0)
            // The gradient is loaded with one less than the stored gradientIndex.
            loadGradientBackground(settings.gradientIndex - 1)
        } else if (settings.type == 1) {
            backgroundMode = 1
            applyTextColors(1)
            showMosqueBackground()
        } else if (settings.type == 2) {
            val now = Calendar.getInstance()
            // Today's date combined with the current clock time, so it compares directly with
            // dayStartTime and dayEndTime.
            now.set(today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH], now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE], now[Calendar.SECOND])
            if (settings.isSwitchBetweenMosqueAndSky) {
                // In the first hour after dayStartTime the sky is shown, and a refresh is posted
                // for when that hour ends. For example, 20 minutes in gives a 40-minute delay. In
                // the last hour before dayEndTime the sky is shown with no refresh posted.
                // Otherwise the mosque is shown until one hour before dayEndTime.
                if (now.timeInMillis - dayStartTime.timeInMillis <= 3600000L) {
                    backgroundMode = 2
                    handler2.postDelayed(refreshTask, 3600000L - (now.timeInMillis - dayStartTime.timeInMillis))
                } else if (dayEndTime.timeInMillis - now.timeInMillis <= 3600000L) {
                    backgroundMode = 2
                } else {
                    backgroundMode = 1
                    handler2.postDelayed(refreshTask, dayEndTime.timeInMillis - now.timeInMillis - 3600000L)
                }
            } else {
                backgroundMode = 2
            }
            if (backgroundMode == 2) {
                // Seconds between calendar and gregorianCalendar, split evenly into prayerCardId()
                // slots with integer division. For example, 3 h = 10800 s over 6 slots gives 1800
                // s per slot.
                val spanSeconds: Long = ((gregorianCalendar.timeInMillis - calendar.timeInMillis) / 1000L
                        ) / prayerCardId()
                val currentMillis: Long = now.timeInMillis
                val index: Int = com.google.android.gms.internal.ads.c_2.e(calendar, currentMillis, 1000L, spanSeconds).toInt()
                try {
                    // The image name is prayerName() + "_" + index + ".png". If opening it fails,
                    // the previous sky image stays.
                    val `is`: InputStream = assets.open("skyConditions/images/" + prayerName() + "_" + index + ".png")
                    setSkyBitmap(BitmapFactory.decodeStream(`is`))
                    `is`.close()
                } catch (ignored: IOException) {
                }
                applyTextColors(2)
                // The next refresh fires at the start of the following slot, calendar + (index +
                // 1) × spanSeconds. For index 2 and 1800 s that is 5400 s after calendar. No
                // refresh is posted after the last slot.
                if (index < prayerCardId() - 1) {
                    val trigger = Calendar.getInstance()
                    trigger.clear()
                    trigger.timeInMillis = calendar.timeInMillis
                    trigger.add(Calendar.SECOND, ((index + 1) * spanSeconds).toInt())
                    handler2.postDelayed(refreshTask, trigger.timeInMillis - now.timeInMillis)
                }
            } else if (backgroundMode == 1) {
                applyTextColors(1)
                showMosqueBackground()
            }
        }
    }


    /**
     * Config 0 uses a white header and a white body at alpha 0xB3 (about 70%). Config 1 derives
     * both colors from the mosque palette. Any other value reads the sky gradient JSON.
     */
    fun applyTextColors(configType: Int) {
        val headerColor: Int
        val bodyColor: Int
        when (configType) {
            0 -> {
                headerColor = Color.parseColor("#FFFFFF")
                bodyColor = Color.parseColor("#B3FFFFFF")
            }
            1 -> {
                val mosqueIndex = preferences.mosqueIndex
                val mosqueImages = preferences.mosqueImages
                // mosqueIndex -2 and -1 select fixed palettes. Any other value must be a valid
                // index into mosqueImages.
                val palette: ViewPagerDotColors = if (mosqueIndex == -2) {
                    AudioFileUtils.loadColorPalette(this, 1)
                } else if (mosqueIndex == -1) {
                    AudioFileUtils.loadColorPalette(this, 28)
                } else {
                    AudioFileUtils.loadColorPalette(this, mosqueImages[mosqueIndex] as Int)
                }
                val topColor: FloatArray = palette.minuteOffsets
                // Palette components are fractions 0..1, scaled to 0..255 and padded to two hex
                // digits. For example, 0.05 × 255 = 12.75 rounds to 13, giving "d" and then "0d".
                val r = Math.round(topColor[0] * 255f).let { Integer.toHexString(it) }
                val g = Math.round(topColor[1] * 255f).let { Integer.toHexString(it) }
                val b = Math.round(topColor[2] * 255f).let { Integer.toHexString(it) }
                val headerBuilder = StringBuilder("#")
                if (r.length == 1) { headerBuilder.append("0") }
                headerBuilder.append(r)
                if (g.length == 1) { headerBuilder.append("0") }
                headerBuilder.append(g)
                if (b.length == 1) { headerBuilder.append("0") }
                headerColor = Color.parseColor(headerBuilder.append(b).toString())
                val middleColor: FloatArray = palette.secondOffsets
                val r2: String = Integer.toHexString(Math.round(middleColor[0] * 255f))
                val g2: String = Integer.toHexString(Math.round(middleColor[1] * 255f))
                val b2: String = Integer.toHexString(Math.round(middleColor[2] * 255f))
                // The body color is built as #AARRGGBB. The alpha is round(81.6) = 82, which is
                // hex "52".
                val bodyBuilder = StringBuilder("#")
                // fixed alpha prefix for the translucent panels
                bodyBuilder.append(Integer.toHexString(Math.round(81.6f)))
                if (r2.length == 1) { bodyBuilder.append("0") }
                bodyBuilder.append(r2)
                if (g2.length == 1) { bodyBuilder.append("0") }
                bodyBuilder.append(g2)
                if (b2.length == 1) { bodyBuilder.append("0") }
                bodyColor = Color.parseColor(bodyBuilder.append(b2).toString())
            }
            else -> {
                val gradientData: PrayerTimingsGradient
                try {
                    val stream: InputStream = assets.open("skyConditions/PrayerTimingsGradientData.json")
                    val size: Int = stream.available()
                    val buffer = ByteArray(size)
                    stream.read(buffer)
                    stream.close()
                    gradientData = Gson().fromJson<PrayerTimingsGradient>(String(buffer, StandardCharsets.UTF_8),
                        object : TypeToken<PrayerTimingsGradient>() {}.type) as PrayerTimingsGradient
                } catch (exception: IOException) {
                    // A missing or unreadable gradient file aborts with a RuntimeException instead
                    // of falling back to a color.
                    throw RuntimeException(exception)
                }
                // Only the first sunData entry is used.
                val sunData: SunData = gradientData.sunData[0]
                val textColor = Color.parseColor(sunData.mainScreenTextColor)
                // Opacity is boosted by 1.5 before scaling to 255. For example, 0.2 becomes 0.3 ×
                // 255 = 76.5, rounded to 77, which is "4d". mainScreenBgColor must be six hex
                // digits without "#" for the eight-digit string to parse.
                val alphaHex = Integer.toHexString(Math.round((sunData.mainScreenTopBGOpacity * 1.5).toFloat() * 255f)
                    ).let { hex -> if (hex.length == 1) "0$hex" else hex }
                val overlayColor = Color.parseColor("#$alphaHex${sunData.mainScreenBgColor}")
                headerColor = textColor
                bodyColor = overlayColor
            }
        }
        // The header color goes to every card text and icon, and the body color to every overlay.
        with(binding.homeBinding as HomeBinding) {
            firstCardText.setTextColor(headerColor)
            secondCardText.setTextColor(headerColor)
            expandedTitleText.setTextColor(headerColor)
            expandedSubtitleText.setTextColor(headerColor)
            thirdCardText.setTextColor(headerColor)
            fourthCardText.setTextColor(headerColor)
            fifthCardText.setTextColor(headerColor)
            sixthCardText.setTextColor(headerColor)
            seventhCardText.setTextColor(headerColor)
            eighthCardText.setTextColor(headerColor)
            firstCardIcon.setColorFilter(headerColor, PorterDuff.Mode.SRC_IN)
            secondCardIcon.setColorFilter(headerColor, PorterDuff.Mode.SRC_IN)
            firstOverlay.setOverlayColor(bodyColor)
            secondOverlay.setOverlayColor(bodyColor)
            thirdOverlay.setOverlayColor(bodyColor)
            fourthOverlay.setOverlayColor(bodyColor)
            fifthOverlay.setOverlayColor(bodyColor)
            sixthOverlay.setOverlayColor(bodyColor)
            seventhOverlay.setOverlayColor(bodyColor)
        }
    }


    fun showContactSupportDialog(categories: Array<String>, items: String) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_location_alert, null)
        val builder = AlertDialog.Builder(this, R.style.QuranNoteTitleAlertDialogTheme)
        builder.setView(view)
        (view.findViewById<View>(R.id.tv_heading) as TextView).setText(getString(R.string.contact_customer_support))
        (view.findViewById<View>(R.id.tv_message) as TextView).setText(getString(R.string.contact_customer_support_alert))
        // Both buttons share one listener class and are told apart by the last argument: 0 for
        // yes, 1 for no.
        builder.setPositiveButton(R.string.yes, ContactSupportClickListener(this, categories, items, 0))
        builder.setNegativeButton(R.string.no, ContactSupportClickListener(this, categories, items, 1))
        val dialog: Dialog = builder.create()
        // Replaces the default window background with the 12-corner dialog drawable before
        // showing.
        dialog.window!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.dialog_bg_12_corners))
        dialog.show()
    }


    /**
     * Clears the old drawable and background first, so a null bitmap leaves the view empty.
     */
    fun setSkyBitmap(bitmap: Bitmap?) {
        (binding.homeBinding as HomeBinding).skyImage.setImageDrawable(null)
        (binding.homeBinding as HomeBinding).skyImage.setBackground(null)
        (binding.homeBinding as HomeBinding).skyImage.setImageBitmap(bitmap)
    }
}
