package com.selsavel.android.muslimandquranpro.ui.home

import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.icu.util.IslamicCalendar
import android.os.Environment
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.google.android.gms.ads.AdView
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Sticker
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Template
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TextBox
import com.selsavel.android.muslimandquranpro.data.model.quran.QuranVerse
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.sticker.StickerView2
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardCallback
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardLayout
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener
import app.ui.binding.HomeActivityBinding
import app.ui.BooleanCallback
import recycler.RecyclerViewUtils
import ii.TemplateViewModel
import j9.ClockListener
import app.dao.impl.DuaQueryTask
import app.dao.impl.ItemSearchBinding
import app.bridge.ActivityBinding
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.Calendar
import java.util.Random
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.media.DimensionUtil
import app.subscription.ResultCallback
import audio.AudioFileUtils

class Home1Activity : AppCompatActivity(), ClockListener, BooleanCallback, PrayerActionListener,
    DataUpdateListener, PrayerCardCallback, HomeCallbacks, ResultCallback, IndexCallback {
    lateinit var binding: ActivityBinding
    lateinit var adView: AdView
    lateinit var bannerLoader: HomeLocationCallback
    lateinit var dayStartTime: Calendar
    lateinit var dayEndTime: Calendar
    lateinit var currentVerse: QuranVerse
    lateinit var contentAdapter: TemplateViewModel
    lateinit var preferences: AppSharedPreferences
    lateinit var calendar: Calendar
    lateinit var today: Calendar
    lateinit var islamicCalendar: IslamicCalendar
    var cardAlpha: Float = 0f
    var cardOffset: Float = 0f
    var cardRotation: Float = 0f
    var cardScale: Float = 0f

    var fraction: Float = 0f
    val greetingCardListener: GreetingCardCallback = GreetingCardCallback(this, 2)

    /**
     * Picks a greeting category from today's Islamic date, then stores the id of one random usable
     * template from that category under "daily_greeting_template_id".
     */
    fun scheduleDailyGreeting() {

        val islamicCal = HomeUtils.createIslamicCalendar()

        // Copies only year, month and day from islamicCalendar, so the ranges below work on a
        // fresh calendar with those fields alone.
        islamicCal.set(
            islamicCalendar.get(Calendar.YEAR),
            islamicCalendar.get(Calendar.MONTH),
            islamicCalendar.get(Calendar.DAY_OF_MONTH)
        )
        val day: Int = islamicCal.get(Calendar.DAY_OF_MONTH)
        // Calendar months are 0-based, so this makes month 1..12 to match the ranges below.
        val month: Int = islamicCal.get(Calendar.MONTH) + 1

        val categoryId: Int
        // Branch order matters: the first matching date window wins, and every fixed window is
        // checked before Friday, so a Friday inside a window still gets that window's category.
        categoryId = if (day >= 5 && day <= 11 && month == 12) {
            10
        } else if (
            (month == 9 && day >= 26) ||
            (month == 10 && day <= 5)
        ) {
            7
        } else if (day >= 12 && day <= 16 && month == 12) {
            18
        } else if (
            (day >= 29 && month == 11) ||
            (day <= 2 && month == 12)
        ) {
            21
        } else if (today.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            15
        } else if (day >= 28 && month == 8 || day <= 25 && month == 9) {
            26
        } else {
            // These four ids are always present, so the list is never empty and nextInt below
            // always gets a positive bound.
            val suggestedTemplates: MutableList<Int> = mutableListOf(13, 4, 20, 8)


            val assetTemplateNames: List<String> = listOf(
                "01_Ahlan Wasahlan",
                "02_Alhamdulliah",
                "03_Allah u Akbar",
                "04_Ameen",
                "05_Asalamalakim",
                "06_Bismillah",
                "07_Eid Mubarak",
                "08_Barakallah",
                "09_Eid MIlad Saeed",
                "10_Eid Mubarak",
                "11_Eid MIlad Nabi",
                "12_InshAllah",
                "13_inallah waina ilayhi rajiun",
                "14_JazakAllah",
                "15_Jumaa Mubaraka",
                "16_la hawla wala quwwata",
                "17_Kullu Am Wa Antum Bikhair",
                "18_Labbaik Allahom Labbaik",
                "19_Mashallah",
                "20_Manjadawajada",
                "21_youm e arfa",
                "22_rabbi zidni ilma",
                "23_subhan allah",
                "24_jazakallah khair",
                "25_laillahaillah",
                "26_ramadan mubarak",
                "27_Ramadan Kareem"
            )

            val metaUpdateCategories: List<Int> = listOf(1, 2, 3, 5, 6, 9, 11, 12, 14, 16, 17, 19, 22, 23, 24, 25, 27)

            for (category in metaUpdateCategories) {
                // Category ids are 1-based, so category 14 maps to index 13, "14_JazakAllah".
                val assetPath = "GreetingCardData/Templates/${assetTemplateNames[category - 1]}"
                val files = File(assetPath)
                    .listFiles()

                // listFiles() returns null when the path is not a readable directory. Only
                // categories with at least one file join the draw.
                if (files != null && files.size > 0) {
                    suggestedTemplates.add(category)
                }
            }

            val index = Random().nextInt(suggestedTemplates.size)
            val selectedCategoryId = suggestedTemplates.get(index)

            selectedCategoryId
        }

        val templatesList: MutableList<TemplateWithProperties> =
            ArrayList<TemplateWithProperties>()
        val assetTemplateNames: List<String> = Arrays.asList(
            "01_Ahlan Wasahlan",
            "02_Alhamdulliah",
            "03_Allah u Akbar",
            "04_Ameen",
            "05_Asalamalakim",
            "06_Bismillah",
            "07_Eid Mubarak",
            "08_Barakallah",
            "09_Eid MIlad Saeed",
            "10_Eid Mubarak",
            "11_Eid MIlad Nabi",
            "12_InshAllah",
            "13_inallah waina ilayhi rajiun",
            "14_JazakAllah",
            "15_Jumaa Mubaraka",
            "16_la hawla wala quwwata",
            "17_Kullu Am Wa Antum Bikhair",
            "18_Labbaik Allahom Labbaik",
            "19_Mashallah",
            "20_Manjadawajada",
            "21_youm e arfa",
            "22_rabbi zidni ilma",
            "23_subhan allah",
            "24_jazakallah khair",
            "25_laillahaillah",
            "26_ramadan mubarak",
            "27_Ramadan Kareem"
        )

        val queryBinding = contentAdapter.holder.item as ItemSearchBinding

        // Runs the query synchronously on the calling thread and returns that category's
        // templates.
        val templates: List<TemplateWithProperties> =
            performBlocking(
                queryBinding.primary as RoomDatabase,
                true,
                true,
                DuaQueryTask(
                    categoryId, 0, queryBinding
                )
            )

        for (template in templates) {
            // Special backgrounds are kept as they are. Any other template is kept only when its
            // background .jpg exists under the app's Downloads files directory.
            if (isSpecialBackground(template.template.backgroundImage)) {
                templatesList.add(template)
            } else {
                val assetPath: String =
                    "GreetingCardData/Templates"
                val selectedBackground: String = assetTemplateNames.get(template.template.category - 1)
                val path: String =
                    getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
                val uri =
                    (assetPath + selectedBackground + "/") + template.template.backgroundImage + ".jpg"
                val thumbnail = File(path, uri)
                if (thumbnail.exists()) {
                    templatesList.add(template)
                }
            }
        }
        // nextInt needs a positive bound. If no template passed the filter, this throws instead of
        // storing an id.
        val randomIndex = Random().nextInt(templatesList.size)
        val id = templatesList[randomIndex].template.id
        val editor = preferences.editor as SharedPreferences.Editor
        editor.putLong("daily_greeting_template_id", id)
        // apply() writes the preference asynchronously and does not report failure.
        editor.apply()
    }

    /**
     * Builds the card off-screen at the screen width less 32dp, with height 1.32 × width. For
     * example, a 1080px screen at density 3 gives 984 × 1298px.
     */
    fun renderGreetingCard(item: TemplateWithProperties): Bitmap {
        // create sticker view
        val stickerView = StickerView2(this)

        val resources: Resources = this@Home1Activity.resources
        val displayMetrics: DisplayMetrics = resources.getDisplayMetrics()
        val screenWidth = displayMetrics.widthPixels

        val card_width: Float = screenWidth - DimensionUtil.dpToPx(this, 32f)
        val card_height: Float = 1.32f * card_width
        // 1. Create and size StickerView
        stickerView.setSize(card_width.toInt(), card_height.toInt())
        stickerView.measure(
            View.MeasureSpec.makeMeasureSpec(
                DimensionUtil.dpToPx(this,
                    card_width
                ).toInt(),
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                DimensionUtil.dpToPx(this,
                    card_height
                ).toInt(),
                View.MeasureSpec.EXACTLY
            )
        )

        // Lays the view out at the origin with its measured size, so it can be drawn without being
        // shown.
        stickerView.layout(0, 0, stickerView.getMeasuredWidth(), stickerView.getMeasuredHeight())
        // 2. Build background drawable from assets or downloaded files
        var backgroundDrawable: Drawable? = null
        // Bundled backgrounds are read from assets; all others come from downloaded files.
        if(isCardBackground(item.template.backgroundImage)){
            val folder: String =
                "greetingCards/BG/"
            val uri =
                folder + item.template.backgroundImage + ".jpg"
            try {
                val ins: InputStream? = assets.open(uri)
                backgroundDrawable = Drawable.createFromStream(
                    ins,
                    null
                ) // optional name for debugging
                ins?.close()
            } catch (e: IOException) {
                // the card is drawn without a background
            }
        }
        else{
            // The folder is chosen by a substring of the image name. If nothing matches, the path
            // becomes "GreetingCardData/BG//<name>.jpg".
            var assetPath = ""
            if (item.template.backgroundImage.contains("Mosques")) {
                assetPath = "01_Mosques"
            } else if (item.template.backgroundImage.contains("Quran")) {
                assetPath = "02_Quran"
            } else if (item.template.backgroundImage.contains("Patterns")) {
                assetPath = "03_Patterns"
            }
            val path: String =
                getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
            val uri =
                ("GreetingCardData/BG/$assetPath/") + item.template.backgroundImage + ".jpg"
            val thumbnail = File(path, uri)

            // Returns null when the file cannot be decoded or is absent, which leaves the card
            // without a background.
            backgroundDrawable = Drawable.createFromPath(thumbnail.absolutePath)
        }
        stickerView.background = backgroundDrawable
        stickerView.invalidate()
        stickerView.postInvalidate()
        // 3. Add decorative stickers and continue with text
        for (sticker in item.stickers) {
            val stickerView2 = createSticker(sticker, card_width, card_height)
            stickerView.addSticker(stickerView2)
        }
        for (textBox in item.textBoxes) {
            val textSticker = createTextSticker(textBox, card_width, card_height)
            stickerView.addSticker(textSticker)
        }
        // 4. Convert to Bitmap
        val greetingCardLayout = GreetingCardLayout(this, 1)
        greetingCardLayout.addView(stickerView)
        return stickerView.createRoundedBitmap()

    }

    override fun onTabChanged(tab: Int) {
        // Tabs are numbered from 1 here, so tab 1 loads gradient 0.
        loadGradientBackground(tab - 1)
    }

    fun buildAllahNameTemplate(): TemplateWithProperties {
        val namesList: List<String> = AudioFileUtils.readNameLines(this, "en")
        // The same stored index selects the name line, the transliteration entry and the sticker
        // name, so all three stay in step.
        val allahName99: String = namesList.get(preferences.getDailyNinetyNineNamesIndex())
        val transliteration99Names: JSONArray = AudioFileUtils.readTransliterations(this)
        // Expects a line with at least one "=". For example, `X = "The Merciful";` gives ` "The
        // Merciful";`. Stripping quotes and semicolons leaves ` The Merciful`, and substring(1)
        // drops the leading space.
        val englishTranslation: String =
            allahName99.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[1].replace("\"", "").replace(";", "").substring(1)
        var transliteration: String? = ""
        try {
            // The array element must be a JSONObject with a "transliteration" key. A JSONException
            // is rethrown unchecked.
            transliteration =
                (transliteration99Names.get(preferences.getDailyNinetyNineNamesIndex()) as JSONObject).getString("transliteration")
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }


        val properties = TemplateWithProperties()
        val ninetyNineNames: Bg = preferences.getDailyNinetyNineNamesImage()
        properties.template = Template(
            ninetyNineNames.name,
            getCategoryIndex(ninetyNineNames.name),
            ninetyNineNames.color,
            ninetyNineNames.overlayColor
        ).apply {
            this.type = 2
        }
        properties.template.overlayOpacity = ninetyNineNames.overlayOpcacity

        //------------------sticker
        val sticker = Sticker()

        sticker.color = ninetyNineNames.color
        // Pads the 1-based number to two digits: index 4 gives "allah_name_05", and index 98 gives
        // "allah_name_99".
        sticker.name =
            if ((preferences.getDailyNinetyNineNamesIndex() + 1) < 10) "allah_name_0" + (preferences.getDailyNinetyNineNamesIndex() + 1) else "allah_name_" + (preferences.getDailyNinetyNineNamesIndex() + 1)
        properties.stickers = ArrayList<Sticker>()
        (properties.stickers as ArrayList<Sticker>).add(sticker)

        //------------------text
        properties.textBoxes = ArrayList<TextBox>()
        val transliterationTextBox = TextBox()

        transliterationTextBox.text = transliteration
        transliterationTextBox.color = ninetyNineNames.color
        transliterationTextBox.fontSize = 33
        transliterationTextBox.position = 0
        (properties.textBoxes as ArrayList<TextBox>).add(transliterationTextBox)

        val translationTextBox = TextBox()
        translationTextBox.text = englishTranslation
        translationTextBox.color = ninetyNineNames.color
        translationTextBox.fontSize = 33
        translationTextBox.position = 2
        (properties.textBoxes as ArrayList<TextBox>).add(translationTextBox)
        return properties
    }

    fun animateFade(progress: Float) {
        // The card fades only during the first 5% of progress, and 20 × 0.05 = 1. Past that point
        // it is fully hidden.
        if (progress <= 0.05) {
            RecyclerViewUtils.animateAlpha(progress, 20f, 1f, (binding.content as HomeActivityBinding).cardContainer)
        } else {
            (binding.content as HomeActivityBinding).cardContainer.alpha = 0f
        }
    }

    fun updateTitleTransition(progress: Float) {
        // At progress 1 the title shrinks from 32sp to 27sp, and the subtitle from 32sp to 16sp.
        val normalizedProgress = 5f * progress

        (binding.content as HomeActivityBinding).titleText.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            (32f - normalizedProgress)
        )
        (binding.content as HomeActivityBinding).subtitleText.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            (32f - (16f * progress))
        )

        (binding.content as HomeActivityBinding).titleText.translationY = (cardAlpha * progress)
        (binding.content as HomeActivityBinding).titleText.translationX = (cardOffset * progress)
        (binding.content as HomeActivityBinding).subtitleText.translationY = (cardScale * progress)
        (binding.content as HomeActivityBinding).subtitleText.translationX = (cardRotation * progress)
    }
}
