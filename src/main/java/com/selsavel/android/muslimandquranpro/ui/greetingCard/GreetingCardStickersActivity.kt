/*
 * Shows the greeting-card sticker categories in a list and turns a chosen sticker into a card that
 * opens in GreetingCardActivity. onCreate builds 27 GreetingCardStickerData entries from string
 * arrays and imageCounts, then hands them to MultiViewAdapter with this activity as listener.
 * onStickerSelected shows a bottom sheet for one category. Sticker picks that arrive through
 * onStickerCategoryChosen or onItemPicked go to openTemplate, which loads a stored template
 * matching the sticker name or falls back to buildBackgroundTemplate. Each path ends by starting
 * GreetingCardActivity with a TemplateWithProperties under the "template" extra.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import recycler.RecyclerViewUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.dao.impl.LookupCallable
import app.dao.impl.ItemSearchBinding as TemplateDaoImpl
import app.recordings.MultiViewAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCardStickerData
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Sticker
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Template
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TextBox
import font.GreetingCardBg
import java.io.BufferedReader
import java.util.Locale
import com.selsavel.android.muslimandquranpro.MyApplication
import screenbindings.ActivityGreetingCardStickersBinding
import viewmodel.TemplateViewModel
import app.bridge.ViewFinder as ViewLookup

class GreetingCardStickersActivity : AppCompatActivity(), GreetingCardStickerBottomSheetListener, TemplatePickerListener, StickerPickerListener {
    lateinit var templateViewModel: TemplateViewModel
    lateinit var binding: ActivityGreetingCardStickersBinding
    /**
     * Holds one image count per sticker category, 27 in all. Entry i becomes the imagesCount of
     * the category with id i + 1, so the loop in onCreate needs this list and both title arrays to
     * hold at least 27 entries.
     */
    val imageCounts: MutableList<Int> = mutableListOf(
        16, 14, 11, 6, 21, 26, 28, 9, 43, 16, 30, 20, 11, 8, 25, 10, 10, 13, 11, 6, 29, 15, 15, 16, 11, 23, 18
    )

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, and each required child is looked up by id. A
        // missing child throws a NullPointerException naming the resource, so layout changes fail
        // here at startup.
        val view = layoutInflater.inflate(R.layout.activity_greeting_card_stickers, null, false)
        val actionBack = ViewLookup.findChildViewById(R.id.action_back, view) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.action_back))
        val rvData = ViewLookup.findChildViewById(R.id.rv_data, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_data))
        val templates = ViewLookup.findChildViewById(R.id.templates, view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.templates))
        // The title and toolbar are only checked for presence; the binding keeps just the back
        // button, the list and the templates button.
        ViewLookup.findChildViewById(R.id.title, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        ViewLookup.findChildViewById(R.id.toolbar, view) as Toolbar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val root = view as RelativeLayout
        binding = ActivityGreetingCardStickersBinding(root, actionBack, rvData, templates)
        setContentView(root)
        val window = window
        // On API 30 and up, content is drawn behind the system bars and the status bar gets dark
        // icons. Older versions get a similar layout through deprecated flags. Both branches set
        // the same status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
            window.statusBarColor = ContextCompat.getColor(this, R.color.greeting_card_primary)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.greeting_card_primary)
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
        // The view model is scoped to this activity, so openTemplate reuses the same instance and
        // its repository.
        templateViewModel = ViewModelProvider(this)[TemplateViewModel::class.java]

        val imagesCountsList: ArrayList<GreetingCardStickerData> = arrayListOf()
        // Ids run from 1 to 27 while array and list positions run from 0 to 26. For example, i = 8
        // yields id 9 with imagesCount 43.
        for (i in 0..26) {
            imagesCountsList.add(
                GreetingCardStickerData().apply {
                    id = i + 1
                    title =
                        resources.getStringArray(R.array.greeting_card_stickers_titles)[i]
                    subTitle =
                        resources.getStringArray(R.array.greeting_card_stickers_sub_titles)[i]
                    imagesCount = imageCounts[i]
                }
            )

        }
        val adapter = MultiViewAdapter(this, imagesCountsList, this)
        RecyclerViewUtils.setUp(binding.rvData as RecyclerView)
        (binding.rvData as RecyclerView).adapter = adapter

        (binding.actionBack as ImageButton).setOnClickListener { finish() }
        (binding.templates as RelativeLayout).setOnClickListener {
            // Opens the template list screen instead of a single category.
            val intent = Intent(this, GreetingCardListActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Opens the stored template for a sticker name, or a generated card when none is found or
     * premium is missing. The index is passed unchanged to buildBackgroundTemplate, which treats
     * it as a 1-based category id.
     */
    fun openTemplate(index: Int, stickerName: String) {
        // Runs LookupCallable on the template DAO's Room database through performBlocking and
        // reads the result as a nullable row id. Null means there is no stored template for this
        // sticker name.
        val database = (templateViewModel.repository.dao as TemplateDaoImpl).database
        val item =
            performBlocking(database, true, true, LookupCallable(stickerName, 0)) as Long?
        if (item != null) {
            // loadTemplate is given the row id found above; its background image name decides the
            // path below.
            val template = templateViewModel.loadTemplate(item)
            // Listed backgrounds open directly; all others need the premium check.
            when (template.template.backgroundImage) {
                "Barakallah_BG3",
                "EidUlAzha_BG7",
                "JumaaMubaraka_BG3",
                "EidUlFitar_BG1",
                "LabbaikAllahomLabbaik_BG3",
                "Manjadawajada_BG2",
                "youmearfa_BG4",
                "inallahwainailayhirajiun_BG6",
                "Ameen_BG1",
                "ramadanmubarak_BG4" -> {
                    val intent = Intent(this, GreetingCardActivity::class.java)
                    intent.putExtra("template", template)
                    startActivity(intent)
                }

                else -> {
                    // Backgrounds outside the free list open as stored only with premium. Without
                    // premium the user gets a generated card for the same sticker instead of the
                    // stored template.
                    if ((application as MyApplication).hasPremium()) {
                        val intent = Intent(this, GreetingCardActivity::class.java)
                        intent.putExtra("template", template)
                        startActivity(intent)
                    } else {
                        buildBackgroundTemplate(index, stickerName)
                    }
                }
            }
        } else {
            // When no stored template exists for this name, a card is always built from the
            // bundled backgrounds.
            buildBackgroundTemplate(index, stickerName)
        }
    }
    /**
     * Builds a one-sticker card from the bundled background JSON, reading and parsing the asset on
     * every call. It picks the category's default background, derives the template category from
     * that background's name and adds one or two upper-cased text boxes. The index must run from 1
     * to the length of the string arrays, because they are read at index - 1.
     */
    fun buildBackgroundTemplate(index: Int, stickerName: String){
                val bufferedReader: BufferedReader =
                    assets.open("greetingCards/BG/GreetingCardsBg.json").bufferedReader()
                val jsonString = bufferedReader.use { it.readText() }
                val type = object : TypeToken<GreetingCardBg>() {}.type
                // Gson maps the JSON onto GreetingCardBg, and its bgs list is indexed below.
                val obj: GreetingCardBg = Gson().fromJson(jsonString, type)
                // Default background for each sticker category.
                val item = obj.bgs[when (index) {
                    // Maps category ids 1 to 27 to positions in bgs; for example, index 9 picks
                    // bgs[120]. Any other index falls back to bgs[0]. The list must hold at least
                    // 331 entries for id 27 to work.
                    1 -> 19
                    2 -> 29
                    3 -> 42
                    4 -> 49
                    5 -> 69
                    6 -> 80
                    7 -> 89
                    8 -> 103
                    9 -> 120
                    10 -> 122
                    11 -> 102
                    12 -> 185
                    13 -> 187
                    14 -> 196
                    15 -> 141
                    16 -> 143
                    17 -> 148
                    18 -> 233
                    19 -> 234
                    20 -> 253
                    21 -> 267
                    22 -> 277
                    23 -> 289
                    24 -> 297
                    25 -> 306
                    26 -> 307
                    27 -> 330
                    else -> 0
                }]
                val templateWithProperties = TemplateWithProperties()
                val category = item.name
                templateWithProperties.template =
                    Template(
                        item.name, when {
                            // The checks run in this order and the first substring match wins. For
                            // example, a name containing both "Quran" and "Patterns" gets 2, and a
                            // name matching none gets 0.
                            category.contains("Mosques") -> 1
                            category.contains("Quran") -> 2
                            category.contains("Patterns") -> 3
                            category.contains("Abstract") -> 4
                            category.contains("Solid") -> 5
                            category.contains("Nature") -> 6
                            category.contains("Animals") -> 7
                            category.contains("Birds") -> 8
                            category.contains("Marine") -> 9
                            else -> 0
                        }, item.color, item.overlayColor
                    )
                // Type and overlay opacity are set after construction, so every generated template
                // has type 2 and the background entry's opacity.
                templateWithProperties.template.type = 2
                templateWithProperties.template.overlayOpacity = item.overlayOpcacity
                // The sticker takes its color from the background entry, as do both text boxes, so
                // all elements of the card share item.color.
                val sticker = Sticker()
                sticker.color = item.color
                sticker.name = stickerName
                templateWithProperties.stickers = mutableListOf()
                templateWithProperties.stickers.add(sticker)
                val arabicText = TextBox()
                // The first text box, at position 0, takes this category's translation entry.
                // Locale.ROOT keeps the upper-casing the same whatever the device locale is.
                arabicText.text = resources.getStringArray(R.array.greeting_card_stickers_translation)[index - 1].uppercase(Locale.ROOT)
                arabicText.color = item.color
                arabicText.position = 0
                templateWithProperties.textBoxes = mutableListOf()
                templateWithProperties.textBoxes.add(arabicText)
                // A second box, at position 2, is added only when this category's transliteration
                // entry is non-empty.
                if(resources.getStringArray(R.array.greeting_card_stickers_transliteration)[index - 1] != ""){
                    val translationText = TextBox()
                    translationText.text = resources.getStringArray(R.array.greeting_card_stickers_transliteration)[index - 1].uppercase(Locale.ROOT)
                    translationText.color = item.color
                    translationText.position = 2
                    templateWithProperties.textBoxes.add(translationText)
                }
                val intent = Intent(this, GreetingCardActivity::class.java)
                intent.putExtra("template", templateWithProperties)
                startActivity(intent)

    }

    /**
     * Opens a template picked from a list as it is, with no premium check.
     */
    override fun onTemplateSelected(
        template: TemplateWithProperties?
    ) {
        val intent = Intent(this, GreetingCardActivity::class.java)
        intent.putExtra("template", template)
        startActivity(intent)
    }

    override fun onStickerCategoryChosen(index: Int, name: String) {
        // Both picker callbacks take the same path through openTemplate.
        openTemplate(index, name)
    }

    override fun onItemPicked(index: Int, name: String) {
        openTemplate(index, name)
    }

    override fun onStickerSelected(greetingCardStickerData: GreetingCardStickerData?) {
        val greetingCardStickerBottomSheet =
            GreetingCardStickerBottomSheet()
        /*This condition prevents displaying more than one bottom sheet at a time.*/
        if (supportFragmentManager.findFragmentByTag("GreetingCardStickerBottomSheet") == null) {
            val args = Bundle()
            // Passes the category under "item", the same key that GreetingCardStickersFragment
            // reads back.
            args.putSerializable("item", greetingCardStickerData)
            greetingCardStickerBottomSheet.arguments = args
            greetingCardStickerBottomSheet.show(
                supportFragmentManager, "GreetingCardStickerBottomSheet"
            )
        }
    }

}
