/*
 * The greeting card editor screen. It builds its view binding by looking up each view by id, then
 * picks its mode from the intent. With a card, it draws the background, stickers and text boxes on
 * cardView; with only a text, it lays out text stickers on textView. Layout waits until the card
 * has been measured, because every stored position and size is scaled by scale() from a card 922
 * dp wide. Tool sheets and fragments call the listener methods, and those methods change the
 * current sticker of whichever view textModeActive selects. sticker, textBox and selectedToolIndex
 * carry state between those calls and the card's touch handler.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DispatchingLambda
import app.media.DimensionUtils
import app.ui.binding.ReaderScreenBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.internal.ads.c_2
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCardBgData
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Sticker
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Template
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TextBox
import com.selsavel.android.muslimandquranpro.sticker.DrawableSticker
import com.selsavel.android.muslimandquranpro.sticker.Sticker2
import com.selsavel.android.muslimandquranpro.sticker.StickerView
import com.selsavel.android.muslimandquranpro.sticker.TextSticker
import eightbitlab.com.blurview.BlurView
import keyboard.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import ralbenix.FontClient
import ralbenix.FontService
import viewmodel.TemplateViewModel
import java.io.File
import java.util.ArrayList
import java.util.Locale
import app.bridge.ViewFinder as ViewLookup

/**
 * The greeting card editor. It opens with a "template" extra (a card: background, stickers and
 * text boxes, drawn on dividerThirteen) or with "arabic", "transliteration", "translation",
 * "reference" and "fontName" extras (a text, laid out on dividerFourteen in text mode). The sheets
 * and tool fragments that it shows reach it through the listener interfaces below.
 */
class GreetingCardActivity : AppCompatActivity(), ShapeBottomSheetListener, StickerColorListener,
    ColorListener, ColorPickerListener, StickerBgListener, GreetingCardAddBottomSheetListener,
    StickerBottomSheetListener, TemplatePickerListener, AlignmentListener, BackgroundPickerView,
    GreetingCardFlag, StickerView.OnStickerOperationListener {

    /**
     * Built by hand in onCreate from find() lookups, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ReaderScreenBinding
    lateinit var templateViewModel: TemplateViewModel
    /**
     * The card being edited. onCreate sets it from the intent or a fallback, onTemplateSelected
     * replaces it, and showBackground changes its template in place.
     */
    lateinit var templateWithProperties: TemplateWithProperties

    /** The sticker or text box waiting for a tap on the card; GreetingCardHideTimer clears it. */
    var sticker: Sticker? = null
    /**
     * When set, and no sticker is waiting, the next tap on the card places a text sticker with
     * this box's font settings and the app name as its text.
     */
    var textBox: TextBox? = null

    /**
     * Which of the three text parts addTextBoxStickers draws, matched by box position: 0 for
     * Arabic, 1 for transliteration, anything else for translation.
     */
    var hasArabic = true
    var hasTransliteration = true
    var hasTranslation = true
    /**
     * Chooses textView over cardView for every edit. onCreate sets it, and onTemplateSelected
     * clears it.
     */
    var textModeActive = false

    /** The selected text tool tab, 0 to 4, or -1 when none is open. */
    var selectedToolIndex = -1
    /**
     * A read-only view of selectedToolIndex.
     */
    val selectedToolPosition: Int get() = selectedToolIndex

    /** The sticker colour list; a sticker's tint gives its index in the sticker colour fragment. */
    val colors: List<String> by lazy { GreetingCardStickerColorFragment().colors }

    /** The card's width in pixels; stored positions are scaled to a card 922 dp wide. */
    var canvasWidth = 0

    /** Folder of each template category; the entry at i holds category i + 1. */
    val phraseNames: Array<String> = arrayOf(
        "01_Ahlan Wasahlan", "02_Alhamdulliah", "03_Allah u Akbar", "04_Ameen", "05_Asalamalakim",
        "06_Bismillah", "07_Eid Mubarak", "08_Barakallah", "09_Eid MIlad Saeed", "10_Eid Mubarak",
        "11_Eid MIlad Nabi", "12_InshAllah", "13_inallah waina ilayhi rajiun", "14_JazakAllah",
        "15_Jumaa Mubaraka", "16_la hawla wala quwwata", "17_Kullu Am Wa Antum Bikhair",
        "18_Labbaik Allahom Labbaik", "19_Mashallah", "20_Manjadawajada", "21_youm e arfa",
        "22_rabbi zidni ilma", "23_subhan allah", "24_jazakallah khair", "25_laillahaillah",
        "26_ramadan mubarak", "27_Ramadan Kareem"
    )

    /** Background folders of the plain (type other than 1) backgrounds, by category. */
    private val backgroundFolderNames = arrayOf(
        "01_Mosques", "02_Quran", "03_Patterns", "04_Abstract", "05_Plain", "06_Nature",
        "07_Animals", "08_Birds", "09_Marine life"
    )

    /**
     * The card with the template's background and stickers; taps on it place waiting items.
     */
    private val cardView: StickerView get() = binding.dividerThirteen as StickerView
    /**
     * The text-mode layer, used in place of cardView whenever textModeActive is true.
     */
    private val textView: StickerView get() = binding.dividerFourteen as StickerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_greeting_card, null, false)
        // The arguments are positional, so their order must match ReaderScreenBinding's
        // constructor. A missing id fails at once in find() with the id's resource name.
        binding = ReaderScreenBinding(
            view as ConstraintLayout, find(view, R.id.btn_back), find(view, R.id.card_container),
            find(view, R.id.tv_place_hint), find(view, R.id.place_hint_overlay),
            find(view, R.id.banner_container), find(view, R.id.iv_templates), find<BlurView>(view, R.id.blur_view),
            find(view, R.id.btn_arabic), find(view, R.id.btn_add), find(view, R.id.btn_save),
            find(view, R.id.btn_share), find(view, R.id.btn_translation), find(view, R.id.btn_transliteration),
            find(view, R.id.iv_background_more), find(view, R.id.iv_backgrounds), find<EditText>(view, R.id.et_sticker_text),
            find(view, R.id.text_tools_outside), find(view, R.id.sticker_tools_outside),
            find<FrameLayout>(view, R.id.text_tools_container), find(view, R.id.sticker_tools_container),
            find(view, R.id.text_tools_panel), find<Guideline>(view, R.id.guideline_text_tools),
            find(view, R.id.guideline_sticker_tools), find(view, R.id.tab_keyboard), find(view, R.id.tab_font),
            find(view, R.id.tab_alignment), find(view, R.id.tab_text_color), find(view, R.id.tab_shadow),
            find(view, R.id.sticker_tools_panel), find<LinearLayout>(view, R.id.download_failed),
            find(view, R.id.editor_layout), find(view, R.id.toggles_bar), find<RecyclerView>(view, R.id.rv_tools),
            find(view, R.id.tab_divider_1), find(view, R.id.tab_divider_2), find(view, R.id.tab_divider_3),
            find(view, R.id.tab_divider_4), find(view, R.id.bottom_bar), find<ShimmerFrameLayout>(view, R.id.shimmer_card),
            find(view, R.id.overlay_view), find(view, R.id.sticker_view), find(view, R.id.text_sticker_view),
            find(view, R.id.text_mode_container), find(view, R.id.loading_layout), find<TextView>(view, R.id.tv_title)
        )
        setContentView(view)
        // The view model is scoped to this activity, so it survives configuration changes.
        templateViewModel = ViewModelProvider(this)[TemplateViewModel::class.java]

        // Text mode needs an "arabic" extra and no "template" extra. With both extras the template
        // wins, though the bottom panel is still shown.
        textModeActive = !intent.hasExtra("template") && intent.hasExtra("arabic")
        @Suppress("DEPRECATION")
        templateWithProperties = intent.getSerializableExtra("template") as TemplateWithProperties?
            ?: TemplateWithProperties().apply {
                // Fallback card for text mode, with empty sticker and text box lists, so later
                // reads of templateWithProperties find an initialised object.
                template = Template("", 5, "#1A1A1A", "#FFFFFF")
                stickers = mutableListOf()
                textBoxes = mutableListOf()
            }
        // The side panel belongs to text mode only; onTemplateSelected hides it again.
        binding.sidePanel.visibility = if (textModeActive) View.VISIBLE else View.GONE
        // Unlike the side panel, this panel depends only on the "arabic" extra being present.
        binding.bottomPanel.visibility = if (intent.hasExtra("arabic")) View.VISIBLE else View.GONE
        // Transliteration is offered only when the text has one.
        if (intent.getStringExtra("transliteration").isNullOrEmpty()) {
            hasTransliteration = false
            binding.labelFive.visibility = View.GONE
        }
        // All buttons are wired before the card is drawn, so taps during loading already reach
        // GreetingCardClickListener.
        setClickListeners()
        (binding.labelSix as EditText).addTextChangedListener(SearchTextWatcher(this, 0))
        // Only cardView gets the tap-to-place handler; the text-mode layer never places waiting
        // items.
        placeOnTap(cardView)
        cardView.onStickerOperationListener = this
        // Runs after the first layout pass, when cardView.width is measured. Read any earlier,
        // canvasWidth would be 0, scale() would be 0, and every sticker would shrink to the
        // 1-pixel minimum.
        cardView.post {
            canvasWidth = cardView.width
            if (textModeActive) {
                showCard()
                // Text mode takes its parts from the intent extras and draws them in dark text.
                addTextBoxStickers("#1A1A1A", regenerateText = true)
            } else {
                showTemplate()
            }
        }
    }

    /** Hides the loading shimmer and shows the card with its save and share buttons. */
    private fun showCard() {
        (binding.dividerTwelve as ShimmerFrameLayout).visibility = View.GONE
        binding.rootRelative.visibility = View.VISIBLE
        binding.scrollPanel.visibility = View.VISIBLE
        binding.labelTwo.isEnabled = true
        binding.labelThree.isEnabled = true
    }

    /**
     * T is erased at runtime, so a view of the wrong type passes here and only fails with
     * ClassCastException where the caller uses it as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> find(root: View, id: Int): T =
        ViewLookup.findChildViewById(id, root) as T?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    private fun setClickListeners() {
        // Each number is the action GreetingCardClickListener runs for that button, so changing a
        // pairing changes what the button does.
        val actions = listOf(
            binding.labelFive to 0, binding.topPanel to 1, binding.labelOne to 2, binding.progressOverlay to 3,
            binding.listPanel to 4, binding.audioPanel to 5, binding.footerPanel to 6, binding.nextIcon to 7,
            binding.prevIcon to 8, binding.bookmarkIcon to 9, binding.backButton to 10, binding.menuIcon to 11,
            binding.dividerSix to 12, binding.coverImage to 13, binding.labelTwo to 14, binding.shareIcon to 15,
            binding.labelThree to 16, binding.actionButton to 17, binding.labelFour to 18
        )
        for ((button, action) in actions) button.setOnClickListener(GreetingCardClickListener(this, action))
        binding.favoriteIcon.setOnClickListener {
            // The tag check stops a quick second tap from stacking another backgrounds sheet on
            // the first.
            if (supportFragmentManager.findFragmentByTag("GreetingCardBackgroundsBottomSheet") == null) {
                GreetingCardBackgroundsBottomSheet().show(supportFragmentManager, "GreetingCardBackgroundsBottomSheet")
            }
        }
    }

    /** A tap on the card places the waiting sticker or text box there; other touches move stickers. */
    @SuppressLint("ClickableViewAccessibility")
    private fun placeOnTap(view: StickerView) {
        // Returning false lets StickerView's own touch handling run. Only an ACTION_UP while
        // something waits is consumed, so ACTION_DOWN still reaches the view even then.
        view.setOnTouchListener { _, event ->
            val waitingSticker = sticker
            val waitingBox = textBox
            if (event.action != MotionEvent.ACTION_UP || (waitingSticker == null && waitingBox == null)) {
                return@setOnTouchListener false
            }
            // If both a sticker and a text box wait, the sticker is placed and the box is
            // discarded by the clearing below.
            if (waitingSticker != null) {
                drawableSticker(waitingSticker, event.x, event.y)?.let { view.addSticker(it); view.setCurrentSticker(it) }
            } else if (waitingBox != null) {
                waitingBox.text = getString(R.string.app_name)
                val textSticker = textSticker(waitingBox, waitingBox.color)
                // The layout is computed with no stored rect and position 1. setTranslate then
                // resets the whole matrix to a pure move to the tap point, replacing any transform
                // the layout set.
                textSticker.updateLayout(canvasWidth.toFloat(), view.height.toFloat(), null, scale(), 1)
                textSticker.matrix.setTranslate(event.x, event.y)
                view.addSticker(textSticker)
                view.setCurrentSticker(textSticker)
                // Opens the keyboard tab so the placeholder text can be replaced at once.
                selectToolTab(0)
            }
            // Both waiting items are cleared, so the next tap goes back to moving stickers; the
            // hint views hide with them.
            sticker = null
            textBox = null
            binding.titleText.visibility = View.GONE
            binding.separatorOne.visibility = View.GONE
            true
        }
    }

    /** Design units per pixel of dp: stored positions are for a card 922 dp wide. */
    private fun scale(): Float = DimensionUtils.pxToDp(this, canvasWidth) / 922f

    /** Draws the template's background, overlay, blur, stickers and text boxes on the card. */
    private fun showTemplate() {
        val template = templateWithProperties.template
        // Overlay opacity and blur are both applied as view alpha values.
        binding.seekBarView.alpha = template.overlayOpacity
        binding.dividerSeven.alpha = template.blur
        // Clears the old stickers, so picking another template redraws the card instead of
        // stacking items on it.
        cardView.removeAll()
        val background = loadBackground(template)
        // Only a type 1 card fetches a missing background from the network. Any other type with no
        // local image shows the card with a null background.
        if (background == null && template.type == 1) {
            downloadTemplateImage()
        } else {
            cardView.background = background
            showCard()
        }
        for (item in templateWithProperties.stickers ?: emptyList()) {
            drawableSticker(item, null, null)?.let { cardView.addSticker(it) }
        }
        // Text boxes use the template's stickerColor unless a box carries its own colour.
        addTextBoxStickers(template.stickerColor, regenerateText = false)
    }

    /** The background from the assets, or else from the downloads folder; null when neither has it. */
    private fun loadBackground(template: Template): Drawable? {
        // A type 1 card reads from the template folder; every other type reads from the plain
        // backgrounds folder.
        val assetFolder = if (template.type == 1) "greetingCards/Templates/" else "greetingCards/BG/"
        try {
            // The asset name comes from c_2.o with the folder prefix and ".jpg". use() closes the
            // stream, and any exception, such as a missing asset, moves on to the downloads
            // folder.
            assets.open(c_2.o(template, StringBuilder(assetFolder), ".jpg")).use { return Drawable.createFromStream(it, null) }
        } catch (e: Exception) {
            val folders = if (template.type == 1) phraseNames else backgroundFolderNames
            // Categories start at 1. For example, category 3 of type 1 gives "03_Allah u Akbar".
            // Category 0 or one past the list's end gives null.
            val folder = folders.getOrNull(template.category - 1) ?: return null
            // getExternalFilesDir returns null when shared storage is unavailable, and the card
            // then has no background.
            val root = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return null
            val prefix = StringBuilder(if (template.type == 1) "GreetingCardData/Templates/" else "GreetingCardData/BG/")
            val file = File(root, c_2.o(template, prefix.append(folder).append('/'), ".jpg"))
            return if (file.exists()) Drawable.createFromPath(file.absolutePath) else null
        }
    }

    /** Fetches the template's background; DispatchingLambda kind 4 saves and shows it, or shows the retry panel. */
    fun downloadTemplateImage() {
        val template = templateWithProperties.template
        (binding.dividerTwelve as ShimmerFrameLayout).visibility = View.VISIBLE
        // The address combines the template's category folder (category 1 is the first entry of
        // phraseNames) with its background image name.
        val url = "https://cdn.cards.example/greetingcardsv2/templates/" +
            phraseNames[template.category - 1] + "/" + template.backgroundImage + ".jpg"
        // lifecycleScope cancels the work when the activity is destroyed and resumes on the main
        // thread, so the dispatch below can touch views.
        lifecycleScope.launch {
            // The request runs on the IO dispatcher. Any exception or non-success response yields
            // null, which the dispatcher receives as a failed download.
            val body = withContext(Dispatchers.IO) {
                try {
                    val response = FontClient.retrofit.create(FontService::class.java).fetchFont(url).execute()
                    if (response.isSuccessful) response.body() else null
                } catch (e: Exception) {
                    null
                }
            }
            DispatchingLambda(this@GreetingCardActivity, 4).invoke(body)
        }
    }

    /** A sticker for the card: at (x, y) when given, else at its stored rect or centred. */
    private fun drawableSticker(item: Sticker, x: Float?, y: Float?): DrawableSticker? {
        // Drawables are looked up by the lowercased sticker name. An id of 0 means no such
        // drawable, and the sticker is skipped.
        val id = resources.getIdentifier(item.name.lowercase(Locale.getDefault()), "drawable", packageName)
        if (id == 0) return null
        val drawable = resources.getDrawable(id, null)
        val scale = scale()
        val rect = item.rect
        val width: Int
        val height: Int
        val left: Float
        val top: Float
        // A stored rect is used only when there is no tap point. A newly tapped shape always gets
        // its default size at the tap.
        if (rect == null || x != null) {
            // Example at scale 0.5 with a 48-pixel-wide drawable: an ordinary sticker gets 48 × 13
            // / 2 × 0.5 = 156 px, while an "allah_name_" one gets 48 × 3.3 / 2 × 0.5 = 39.6,
            // truncated to 39.
            val sizeFactor = if (item.name.lowercase(Locale.getDefault()).startsWith("allah_name_")) 3.3f else 13f
            width = (drawable.intrinsicWidth * sizeFactor / 2 * scale).toInt().coerceAtLeast(1)
            height = (drawable.intrinsicHeight * sizeFactor / 2 * scale).toInt().coerceAtLeast(1)
            // The sticker is centred on the tap point, or on the card's centre when there is none.
            left = (x ?: (canvasWidth / 2f)) - width / 2f
            top = (y ?: (cardView.height / 2f)) - height / 2f
        } else {
            // rect is a JSON array [[left, top], [width, height]] in design dp. Each value is
            // scaled and then turned into pixels, so [[100, 50], [200, 80]] at scale 0.5 becomes
            // dpToPx of 50, 25, 100 and 40.
            val json = JSONArray(rect)
            left = DimensionUtils.dpToPx(this, json.getJSONArray(0).getDouble(0).toFloat() * scale)
            top = DimensionUtils.dpToPx(this, json.getJSONArray(0).getDouble(1).toFloat() * scale)
            width = DimensionUtils.dpToPx(this, json.getJSONArray(1).getDouble(0).toFloat() * scale).toInt().coerceAtLeast(1)
            height = DimensionUtils.dpToPx(this, json.getJSONArray(1).getDouble(1).toFloat() * scale).toInt().coerceAtLeast(1)
        }
        // The drawable is rasterised once at its final size. The minimum of 1 avoids
        // Bitmap.createBitmap, which rejects zero sizes.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        val drawableSticker = DrawableSticker(BitmapDrawable(resources, bitmap))
        drawableSticker.tag = item.name
        // The rotation is applied about the bitmap's top-left corner, before the move into place.
        drawableSticker.matrix.postRotate(item.rotation)
        drawableSticker.applyTint(item.color)
        drawableSticker.matrix.postTranslate(left, top)
        return drawableSticker
    }

    private fun textSticker(box: TextBox, color: String): TextSticker {
        val textSticker = TextSticker(this)
        // Only these two fonts keep the text's case; every other font gets uppercase text.
        val keepCase = box.fontName == "Scriptina" || box.fontName == "Betterworks"
        textSticker.text = if (keepCase) box.text else box.text.uppercase(Locale.getDefault())
        textSticker.setFontName(box.fontName)
        val textSize = box.fontSize * scale()
        textSticker.setTextSize(textSize)
        textSticker.measureTextSize = textSticker.dpToPx(textSize)
        // maxLines stores the unscaled font size. selectToolTab reads it back as "fontSize", and
        // onFontSizeChanged writes it.
        textSticker.maxLines = box.fontSize
        textSticker.setAlignment2(box.alignment)
        // A colour on the box overrides the colour passed in.
        textSticker.setColor(box.color ?: color)
        return textSticker
    }

    /**
     * Lays out the shown parts (Arabic at position 0, transliteration 1, translation 2) as text
     * stickers in the given colour, replacing the earlier ones; flipped stickers are kept. With
     * regenerateText the parts come from the intent's extras, else from the template's text boxes.
     */
    fun addTextBoxStickers(color: String, regenerateText: Boolean) {
        val view = if (textModeActive) textView else cardView
        // Drawable stickers stay untouched, so relaying the text leaves shapes in place.
        view.stickers.removeAll { it is TextSticker && !it.flipped }
        val boxes = if (regenerateText) contentTextBoxes() else templateWithProperties.textBoxes ?: emptyList()
        for (box in boxes) {
            val shown = when (box.position) {
                0 -> hasArabic
                1 -> hasTransliteration
                else -> hasTranslation
            }
            // Hidden parts and empty texts are skipped; a text opened without a transliteration
            // extra yields an empty position 1 box.
            if (!shown || box.text.isEmpty()) continue
            val textSticker = textSticker(box, color)
            // Each part is laid out against the card size, with its stored rect (if any) and its
            // position.
            textSticker.updateLayout(canvasWidth.toFloat(), view.height.toFloat(), box.rect, scale(), box.position)
            view.addSticker(textSticker)
        }
        view.invalidate()
    }

    private fun contentTextBoxes(): List<TextBox> {
        val reference = intent.getStringExtra("reference")
        // The reference goes on its own line after the translation, so "In the name" with "1:1"
        // becomes "In the name\n1:1"; a missing reference adds nothing.
        val translation = intent.getStringExtra("translation").orEmpty() +
            (if (reference.isNullOrEmpty()) "" else "\n$reference")
        val texts = listOf(intent.getStringExtra("arabic").orEmpty(), intent.getStringExtra("transliteration").orEmpty(), translation)
        return texts.mapIndexed { position, text ->
            TextBox().also {
                it.text = text
                it.position = position
                // The Arabic part is drawn at size 40; transliteration and translation are drawn
                // at 24.
                it.fontSize = if (position == 0) 40 else 24
                // Only the Arabic part takes the "fontName" extra; the other parts keep TextBox's
                // default font.
                if (position == 0) intent.getStringExtra("fontName")?.let { font -> it.fontName = font }
            }
        }
    }

    /** Opens text tool tab index (keyboard, font, alignment, colour, shadow) for the selected text. */
    fun selectToolTab(index: Int) {
        // With no text sticker selected, nothing changes, including selectedToolIndex.
        val textSticker = (if (textModeActive) textView else cardView).currentSticker as? TextSticker ?: return
        selectedToolIndex = index
        val args = Bundle()
        val fragment: Fragment = when (index) {
            0 -> GreetingCardKeyboardFragment().also {
                (binding.labelSix as EditText).setText(textSticker.text)
                binding.labelSix.requestFocus()
            }
            1 -> GreetingCardFontFragment().also {
                args.putString("fontName", textSticker.fontName)
                args.putInt("fontSize", textSticker.maxLines)
            }
            2 -> GreetingCardAlignmentFragment().also {
                args.putInt("alignment", textSticker.alignment.ordinal)
            }
            3 -> GreetingCardTextColorFragment().also {
                // The text paint's alpha (0 to 255) is passed as the starting opacity.
                args.putInt("opacity", textSticker.textPaint.alpha)
            }
            else -> GreetingCardShadowColorFragment().also {
                // The shadow tab receives the current shadow radius under the "opacity" key.
                args.putInt("opacity", textSticker.shadowRadius)
            }
        }
        fragment.arguments = args
        // The order of this list matches the tab index, so exactly one tab shows as selected.
        val tabs = listOf(binding.nextIcon, binding.prevIcon, binding.bookmarkIcon, binding.menuIcon, binding.dividerSix)
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
        // Only the keyboard tab keeps the soft keyboard open.
        if (index != 0) hideKeyboard()
        // replace keeps a single tool fragment in the text tools container.
        supportFragmentManager.beginTransaction().replace(binding.dividerEight.id, fragment, null).commit()
        setTopGuideline(DimensionUtils.dpToPx(this, 250).toInt())
    }

    /** Height in pixels of the text tools area; 0 collapses it. */
    fun setTopGuideline(height: Int) {
        (binding.dividerTen as Guideline).setGuidelineEnd(height)
        // The panel hides together with the zero height, so a collapsed area also stops catching
        // taps.
        binding.listPanel.visibility = if (height == 0) View.GONE else View.VISIBLE
    }

    /** Height in pixels of the sticker tools area; 0 collapses it. */
    fun setBottomGuideline(height: Int) {
        (binding.dividerEleven as Guideline).setGuidelineEnd(height)
        // Mirrors setTopGuideline for the sticker tools panel below the card.
        binding.footerPanel.visibility = if (height == 0) View.GONE else View.VISIBLE
    }

    fun hideKeyboard() {
        // The keyboard is closed through the text edit field.
        KeyboardUtils.hideKeyboard(binding.labelSix, this, true)
    }

    /** A colour from the text or sticker colour list: "#" opens the picker, any other tints the selection. */
    fun onColorPicked(color: String) {
        val view = if (textModeActive) textView else cardView
        val current = view.currentSticker ?: return
        if (color == "#") {
            val picker = GreetingCardColorPickerFragment()
            picker.arguments = Bundle().also { it.putString("hexColor", current.tintColor) }
            // The picker opens in the text tools area for a text sticker, otherwise in the sticker
            // tools area, and starts from the current tint.
            val container = if (current is TextSticker) binding.dividerEight else binding.dividerNine
            supportFragmentManager.beginTransaction().replace(container.id, picker, null).commit()
            return
        }
        current.setTintColor(color)
        view.invalidate()
    }

    /**
     * The sticker colour list goes through the same path as text colours, including "#" for the
     * picker.
     */
    override fun onColorSelected(color: String) = onColorPicked(color)

    /**
     * "*" removes the shadow. Clearing shadowColor also stops later radius changes from drawing a
     * shadow.
     */
    override fun onShadowColorSelected(color: String) {
        val view = if (textModeActive) textView else cardView
        val textSticker = view.currentSticker as? TextSticker ?: return
        when (color) {
            "*" -> {
                textSticker.shadowColor = null
                textSticker.textPaint.clearShadowLayer()
            }
            "#" -> onColorPicked(color)
            else -> textSticker.setShadowColor(color)
        }
        view.invalidate()
    }

    /** The shadow bar's progress, 0 to 50, sets the shadow radius in tenths, drawn once a colour is set. */
    override fun onShadowOpacitySelected(progress: Int) {
        val view = if (textModeActive) textView else cardView
        val textSticker = view.currentSticker as? TextSticker ?: return
        // Integer division: a progress of 37 gives radius 3 and a y offset of -3, so the shadow
        // falls above the text.
        val radius = progress / 10
        textSticker.shadowRadius = radius
        textSticker.shadowColor?.let {
            textSticker.textPaint.setShadowLayer(radius.toFloat(), 0f, -radius.toFloat(), Color.parseColor(it))
        }
        view.invalidate()
    }

    /**
     * Only the font face changes here; size and alignment stay.
     */
    override fun onFontSelected(font: String) {
        val view = if (textModeActive) textView else cardView
        val textSticker = view.currentSticker as? TextSticker ?: return
        textSticker.setFontName(font)
        view.invalidate()
    }

    /** The size bar's progress plus 8 is the font size on a card 922 dp wide, scaled to this card. */
    override fun onFontSizeChanged(progress: Int) {
        val view = if (textModeActive) textView else cardView
        val textSticker = view.currentSticker as? TextSticker ?: return
        val fontSize = progress + 8
        // Example: a progress of 16 gives fontSize 24. On a 1080-pixel card where dpToPx(922) is
        // 2420, that is 24 × 1080 / 2420 ≈ 10.7. The Int product is formed first, then divided as
        // a Float.
        val textSize = fontSize * canvasWidth / DimensionUtils.dpToPx(this, 922f)
        textSticker.setTextSize(textSize)
        textSticker.measureTextSize = textSticker.dpToPx(textSize)
        textSticker.maxLines = fontSize
        view.invalidate()
    }

    /**
     * Both views are redrawn, so it does not matter which one holds the sticker.
     */
    override fun applyAlignment(alignment: Int) {
        val textSticker = (if (textModeActive) textView else cardView).currentSticker as? TextSticker ?: return
        textSticker.setAlignment2(alignment)
        cardView.invalidate()
        textView.invalidate()
    }

    /** A touched sticker shows its tools: a text the text tools, a shape or sticker its colour list. */
    override fun onStickerAdded(sticker: Sticker2) {
        // Touching a text closes the sticker tools. The keyboard tab opens only when no tab is
        // open, so an open font or colour tab stays.
        if (sticker is TextSticker) {
            setBottomGuideline(0)
            if (selectedToolIndex == -1) selectToolTab(0)
            return
        }
        setTopGuideline(0)
        selectedToolIndex = -1
        hideKeyboard()
        val fragment = GreetingCardStickerColorFragment()
        // indexOf gives -1 for a tint that is not in the list, and this is raised to 0, the first
        // colour.
        fragment.arguments = Bundle().also { it.putInt("colorIndex", colors.indexOf(sticker.tintColor).coerceAtLeast(0)) }
        supportFragmentManager.beginTransaction().replace(binding.dividerNine.id, fragment, null).commit()
        setBottomGuideline(DimensionUtils.dpToPx(this, 250).toInt())
    }

    /**
     * The shape waits for a tap on the card and takes the template's stickerColor;
     * GreetingCardHideTimer is started with the hint.
     */
    override fun onShapeAddInitiated(flag: Boolean, shapeName: String?) {
        binding.titleText.text = getString(R.string.tap_to_place_shape)
        GreetingCardHideTimer(this, 1).start()
        sticker = Sticker().also {
            it.name = shapeName.orEmpty()
            it.color = templateWithProperties.template.stickerColor
        }
        binding.titleText.visibility = View.VISIBLE
        binding.separatorOne.visibility = View.VISIBLE
    }

    override fun onTemplateSelected(template: TemplateWithProperties?) {
        // A null template leaves the editor unchanged. Otherwise the editor leaves text mode and
        // redraws the card from the new template.
        templateWithProperties = template ?: return
        textModeActive = false
        binding.sidePanel.visibility = View.GONE
        showTemplate()
    }

    /** A background picked in the backgrounds sheet replaces the card's background; the card becomes a background card (type 2). */
    override fun showBackground(bgData: GreetingCardBgData) {
        val template = templateWithProperties.template
        template.backgroundImage = bgData.name
        template.category = bgData.category
        template.type = 2
        // A background missing from both assets and downloads sets a null background, with no
        // download.
        cardView.background = loadBackground(template)
        cardView.invalidate()
    }

    /**
     * Backgrounds are listed by the sheet itself; the activity ignores these callbacks.
     */
    override fun showBackgrounds(backgrounds: ArrayList<GreetingCardBgData>) {}

    override fun showEmptyState() {}

    override fun clearSelection() {}

    /**
     * Back first closes an open text tool and the keyboard; only a second press leaves the screen.
     */
    override fun onBackPressed() {
        if (selectedToolIndex != -1) {
            setTopGuideline(0)
            selectedToolIndex = -1
            hideKeyboard()
            return
        }
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }
}
