/*
 * Handles taps on the greeting card editor by branching on an action id fixed when the listener is
 * built, so each button gets its own instance over the same activity. Most branches read or flip
 * state kept on GreetingCardActivity, such as the three content flags, the text mode flag and the
 * selected tool index, then call back into it to rebuild stickers, move guidelines or open bottom
 * sheets. The three content toggles share one pattern: guard, flip a flag, restyle its button,
 * then rebuild the text stickers on whichever sticker canvas the current mode uses. Saving writes
 * a template row first and then one row per sticker linked to its id, while sharing sends either
 * plain text or a rendered PNG of the canvas.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.Layout
import android.text.TextPaint
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import core.HomeUtils
import app.media.DimensionUtils
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Sticker
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Template
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TextBox
import com.selsavel.android.muslimandquranpro.sticker.DrawableSticker
import com.selsavel.android.muslimandquranpro.sticker.StickerView
import com.selsavel.android.muslimandquranpro.sticker.TextSticker
import java.io.File
import java.io.FileOutputStream
import android.os.Bundle

/**
 * The listener holds no state of its own; actionId only chooses the branch in onClick, and all
 * effects land on the activity passed in.
 */
class GreetingCardClickListener(
    val activity: GreetingCardActivity,
    val actionId: Int
) : View.OnClickListener {

    /**
     * The clicked view is never read, so the same branch runs no matter which view the listener is
     * attached to.
     */
    override fun onClick(view: View?) {
        when (actionId) {
            // The guard below returns before anything changes when the other two parts are both
            // off, so this toggle can never switch off the last visible part. If at least one flag
            // starts true, at least one stays true.
            0 -> { // transliteration toggle
                if (!activity.hasArabic && !activity.hasTranslation) {
                    HomeUtils.showDialogAlert(
                        activity,
                        activity.getString(R.string.greeting_alert),
                        null
                    )
                    return
                }
                
                // The flag is flipped before the button is restyled and before the stickers are
                // rebuilt, so both steps see the new value.
                activity.hasTransliteration = !activity.hasTransliteration
                
                if (activity.hasTransliteration) {
                    (activity.binding.labelFive as AppCompatButton).background = activity.resources.getDrawable(R.drawable.bg_greeting_btn_active, null)
                    (activity.binding.labelFive as AppCompatButton).setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    (activity.binding.labelFive as AppCompatButton).background = activity.resources.getDrawable(R.drawable.bg_greeting_btn_inactive, null)
                    (activity.binding.labelFive as AppCompatButton).setTextColor(Color.parseColor("#666666"))
                }
                
                // In text mode the whole second canvas is cleared and rebuilt with fresh text in a
                // fixed dark colour. Otherwise the card canvas keeps its stickers and the text
                // boxes are refreshed without regenerating their text.
                if (activity.textModeActive) {
                    (activity.binding.dividerFourteen as StickerView).removeAll()
                    activity.addTextBoxStickers("#1A1A1A", regenerateText = true)
                } else {
                    // Flipped text stickers are gathered first and removed only after the scan,
                    // because removing them during the index loop would shift the list under the
                    // fixed size.
                    val flippedTextStickers = ArrayList<TextSticker>()
                    var i = 0
                    val size = (activity.binding.dividerThirteen as StickerView).stickers.size
                    while (i < size) {
                        if ((activity.binding.dividerThirteen as StickerView).stickers[i] is TextSticker) {
                            val textSticker = (activity.binding.dividerThirteen as StickerView).stickers[i] as TextSticker
                            if (textSticker.isFlipped) {
                                flippedTextStickers.add(textSticker)
                            }
                        }
                        i++
                    }
                    
                    (activity.binding.dividerThirteen as StickerView).stickers.removeAll(flippedTextStickers)
                    // The gathered stickers are put back through addSticker in the order they were
                    // found, so they pass through the view's own add path and not just the raw
                    // list.
                    val innerIterator = flippedTextStickers.iterator()
                    while (innerIterator.hasNext()) {
                        val sticker = innerIterator.next()
                        (activity.binding.dividerThirteen as StickerView).addSticker(sticker)
                    }
                    // On the card canvas the text boxes take the template's sticker colour instead
                    // of the fixed text mode colour.
                    val backgroundColor = activity.templateWithProperties.template.stickerColor
                    
                    activity.addTextBoxStickers(backgroundColor, regenerateText = false)
                    (activity.binding.dividerThirteen as StickerView).setCurrentSticker(null)
                }
                return
            }
            1 -> {
                // The top panel is hidden before the download starts.
                activity.binding.topPanel.visibility = View.GONE
                activity.downloadTemplateImage()
                return
            }
            2 -> { // open the add sheet
                // The sheet is looked up by its tag so a second tap while it is open does not
                // stack another copy. A new instance is still built on every tap but is only shown
                // when none is found.
                val existingSheet = activity.supportFragmentManager.findFragmentByTag("GreetingCardAddBottomSheet")
                val bottomSheet = GreetingCardAddBottomSheet()
                if (existingSheet == null) {
                    bottomSheet.show(activity.supportFragmentManager, "GreetingCardAddBottomSheet")
                }
                return
            }
            3 -> { // reset tool selection
                // Tags 3 and 4 do the same thing. Setting the index to -1 means no tab is
                // selected, so the next tab tap at any index passes the inequality check in
                // branches 7 to 12.
                activity.setTopGuideline(0)
                activity.selectedToolIndex = -1
                activity.hideKeyboard()
                return
            }
            4 -> { // reset tool selection
                activity.setTopGuideline(0)
                activity.selectedToolIndex = -1
                activity.hideKeyboard()
                return
            }
            5 -> {
                // Tags 5 and 6 both collapse the bottom guideline to zero.
                activity.setBottomGuideline(0)
                return
            }
            6 -> {
                activity.setBottomGuideline(0)
                return
            }
            7 -> { // tools tab selection
                // A tab is reselected only when it differs from the current one, so tapping the
                // open tab again does nothing.
                if (activity.selectedToolIndex != 0) {
                    activity.selectToolTab(0)
                    return
                }
                return
            }
            8 -> {
                if (activity.selectedToolIndex != 1) {
                    activity.selectToolTab(1)
                    return
                }
                return
            }
            9 -> {
                if (activity.selectedToolIndex != 2) {
                    activity.selectToolTab(2)
                    return
                }
                return
            }
            10 -> { // close greeting card editor
                // Closing goes through the activity's back handling, so whatever it does on back
                // also runs here.
                activity.onBackPressed()
                return
            }
            11 -> {
                if (activity.selectedToolIndex != 3) {
                    activity.selectToolTab(3)
                    return
                }
                return
            }
            12 -> {
                if (activity.selectedToolIndex != 4) {
                    activity.selectToolTab(4)
                    return
                }
                return
            }
            13 -> { // open the templates sheet
                // Same tag check as the add sheet, keyed on the templates sheet's own tag.
                val existingSheet = activity.supportFragmentManager.findFragmentByTag("GreetingCardTemplatesSheet")
                val bottomSheet = GreetingCardTemplatesSheet()
                if (existingSheet == null) {
                    bottomSheet.show(activity.supportFragmentManager, "GreetingCardTemplatesSheet")
                }
                return
            }
            14 -> { // save the current card as a user-defined template
                // The copy takes the background, category, sticker colour and overlay tint through
                // the constructor, then copies opacity, blur and type one by one, and marks the
                // copy as user defined.
                val template = Template(
                    activity.templateWithProperties.template.backgroundImage,
                    activity.templateWithProperties.template.category,
                    activity.templateWithProperties.template.stickerColor,
                    activity.templateWithProperties.template.overlayTint
                )
                template.overlayOpacity = activity.templateWithProperties.template.overlayOpacity
                template.blur = activity.templateWithProperties.template.blur
                template.type = activity.templateWithProperties.template.type
                template.setUserDefine(true)
                // The template row is inserted first because every sticker and text box row below
                // needs its returned id. The !! further down throws if that id is null, after the
                // template row has already been written.
                val templateId = activity.templateViewModel.repository.templateDao.insertTemplate(template)
                
                var i = 0
                val size = (activity.binding.dividerThirteen as StickerView).stickers.size
                // Only DrawableSticker and TextSticker entries are saved; any other sticker type
                // in the list is skipped.
                while (i < size) {
                    if ((activity.binding.dividerThirteen as StickerView).stickers[i] is DrawableSticker) {
                        val drawableSticker = (activity.binding.dividerThirteen as StickerView).stickers[i] as DrawableSticker
                        val matrix = drawableSticker.matrix
                        val sticker = Sticker()
                        sticker.color = drawableSticker.tintColor
                        sticker.name = drawableSticker.tag
                        // Matrix.getValues fills nine entries, and indices 2 and 5 are the x and y
                        // translation read below.
                        val aArr = FloatArray(9)
                        matrix.getValues(aArr)
                        // positions are stored relative to a 922dp wide card
                        val widthScale = 922.0f / DimensionUtils.pxToDp(activity, activity.canvasWidth.toFloat())
                        // The rect string holds the top left corner from the matrix translation
                        // and the displayed width and height, each being the sticker's base size
                        // times the matrix scale, all in the shape [[x,y],[w,h]].
                        sticker.rect = "[[" + DimensionUtils.pxToDp(activity, aArr[2] * widthScale) + "," + DimensionUtils.pxToDp(activity, widthScale * aArr[5]) + "],[" + DimensionUtils.pxToDp(activity, (drawableSticker.getScale(matrix) * drawableSticker.getWidth()) * widthScale) + "," + DimensionUtils.pxToDp(activity, (drawableSticker.getScale(matrix) * drawableSticker.getHeight()) * widthScale) + "]]"
                        sticker.rotation = drawableSticker.getRotation()
                        sticker.templateId = templateId!!
                        activity.templateViewModel.repository.templateDao.insertSticker(sticker)
                    } else if ((activity.binding.dividerThirteen as StickerView).stickers[i] is TextSticker) {
                        val textSticker = (activity.binding.dividerThirteen as StickerView).stickers[i] as TextSticker
                        val matrix2 = textSticker.matrix
                        val textBox = TextBox()
                        val alignment = textSticker.alignment
                        // ALIGN_NORMAL is stored as 0, ALIGN_CENTER as 1, and any other alignment
                        // falls through to 2.
                        textBox.alignment = if (alignment == Layout.Alignment.ALIGN_NORMAL) 0 else if (alignment == Layout.Alignment.ALIGN_CENTER) 1 else 2
                        textBox.text = textSticker.text
                        textBox.color = textSticker.color
                        textBox.opacity = textSticker.textPaint.getAlpha()
                        val shadowColor = textSticker.shadowColor
                        // Shadow fields are written only when the sticker has a shadow colour;
                        // otherwise the TextBox keeps its defaults.
                        if (shadowColor != null) {
                            textBox.shadowColor = shadowColor
                            textBox.shadowOpacity = textSticker.shadowRadius
                        }
                        textBox.fontName = textSticker.fontName
                        textBox.fontSize = textSticker.maxLines
                        val aArr2 = FloatArray(9)
                        matrix2.getValues(aArr2)
                        // Same scale as for drawable stickers, recomputed for each sticker from
                        // the current canvas width.
                        val widthScale2 = 922.0f / DimensionUtils.pxToDp(activity, activity.canvasWidth.toFloat())
                        textBox.rect = "[[" + DimensionUtils.pxToDp(activity, aArr2[2] * widthScale2) + "," + DimensionUtils.pxToDp(activity, widthScale2 * aArr2[5]) + "],[" + DimensionUtils.pxToDp(activity, (textSticker.getScale(matrix2) * textSticker.getWidth()) * widthScale2) + "," + DimensionUtils.pxToDp(activity, (textSticker.getScale(matrix2) * textSticker.getHeight()) * widthScale2) + "]]"
                        textBox.rotation = textSticker.getRotation()
                        textBox.letterSpacing = textSticker.translateX
                        textBox.lineHeightMultiple = textSticker.scale
                        textBox.templateId = templateId!!
                        activity.templateViewModel.repository.templateDao.insertTextBox(textBox)
                    }
                    i++
                }
                // The success dialog is shown once, after every row has been inserted.
                HomeUtils.showDialogAlert(activity, activity.getString(R.string.saved_successfully), null)
                return
            }
            15 -> { // open background options (overlay opacity and blur)
                val existingSheet = activity.supportFragmentManager.findFragmentByTag("GreetingCardBackgroundMoreBottomSheet")
                val bottomSheet = GreetingCardBackgroundMoreBottomSheet()
                if (existingSheet == null) {
                    // The sheet gets the template's current overlay opacity and blur through its
                    // arguments, so it opens on the values already applied.
                    val args = Bundle()
                    args.putFloat("overLayOpacity", activity.templateWithProperties.template.overlayOpacity)
                    args.putFloat("bgBlurOpacity", activity.templateWithProperties.template.blur)
                    bottomSheet.arguments = args
                    bottomSheet.show(activity.supportFragmentManager, "GreetingCardBackgroundMoreBottomSheet")
                }
                return
            }
            16 -> { // share as text or as a watermarked image
                // Text mode shares the enabled parts as plain text. Each part is read from the
                // activity's launch intent, and the !! throws if an enabled part's extra is
                // missing.
                if (activity.textModeActive) {
                    val stringBuilder = StringBuilder()
                    // Parts are joined in a fixed order of Arabic, transliteration, translation,
                    // with a blank line after each of the first two when present.
                    if (activity.hasArabic) {
                        stringBuilder.append(activity.intent.getStringExtra("arabic")!!)
                        stringBuilder.append("\n\n")
                    }
                    if (activity.hasTransliteration) {
                        stringBuilder.append(activity.intent.getStringExtra("transliteration")!!)
                        stringBuilder.append("\n\n")
                    }
                    if (activity.hasTranslation) {
                        stringBuilder.append(activity.intent.getStringExtra("translation")!!)
                    }
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString())
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)))
                } else {
                    // The image always goes to images/image.png in the cache directory, so each
                    // share overwrites the last file. mkdirs runs only when the folder is not
                    // there yet.
                    val cacheDir = activity.getCacheDir()
                    val dir = File(cacheDir, "images")
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    val imgFile = File(dir, "image.png")
                    // The output stream is opened before drawing and closed only after compress,
                    // so an exception while drawing leaves it open.
                    val out = FileOutputStream(imgFile)
                    
                    val rootView = activity.binding.dividerThirteen as StickerView
                    val colorHex = activity.templateWithProperties.template.stickerColor
                    // The active sticker is cleared before the view draws itself into the bitmap,
                    // so the rendered canvas has no sticker marked active.
                    rootView.activeSticker = null
                    val bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888)
                    val bitmapCanvas = Canvas(bitmap)
                    val viewContext = rootView.context
                    val rim = DimensionUtils.dpToPx(viewContext, 16.0f)
                    val path = Path()
                    // Corners are clipped to a 16 dp radius before the view is drawn; the clip is
                    // on the bitmap canvas, so the logo and text drawn later are clipped as well.
                    path.addRoundRect(RectF(0.0f, 0.0f, rootView.getWidth().toFloat(), rootView.getHeight().toFloat()), rim, rim, Path.Direction.CW)
                    bitmapCanvas.clipPath(path)
                    rootView.draw(bitmapCanvas)
                    
                    // app logo in the bottom left corner, tinted with the template colour
                    val paint = Paint()
                    val drawable = viewContext.resources.getDrawable(R.drawable.main_icon_white, null)
                    // The logo drawable is first drawn into its own bitmap at its intrinsic size
                    // so tintBitmap has a bitmap to recolour.
                    val logo = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    val logoCanvas = Canvas(logo)
                    drawable.setBounds(0, 0, logoCanvas.width, logoCanvas.height)
                    drawable.draw(logoCanvas)
                    val logoBitmap = StickerView.tintBitmap(logo, Color.parseColor(colorHex))
                    // The logo sits 50 px in from the left and 50 px up from the bottom. With a
                    // 1000 px tall bitmap and a 100 px logo, it spans 850 to 950 vertically.
                    bitmapCanvas.drawBitmap(logoBitmap, 50.0f, (bitmapCanvas.height - drawable.intrinsicHeight - 50).toFloat(), paint)
                    
                    val typeface = ResourcesCompat.getFont(viewContext, R.font.sf_pro_text_semi_bold)
                    // Flag 1 is Paint.ANTI_ALIAS_FLAG. The text size is 11 scaled pixels, so it
                    // follows the user's font scale setting.
                    val textPaint = TextPaint(1)
                    textPaint.setTypeface(typeface)
                    textPaint.color = Color.parseColor(colorHex)
                    textPaint.textSize = 11.0f * viewContext.resources.displayMetrics.scaledDensity
                    val watermarkTag = "Muslim & Quran Pro"
                    val rect = Rect()
                    // The measured text height is used only to place the baseline near the logo's
                    // vertical centre.
                    textPaint.getTextBounds(watermarkTag, 0, watermarkTag.length, rect)
                    // x leaves a 20 px gap after the logo, which ends at 50 px plus its width.
                    val x = (drawable.intrinsicWidth + 70).toFloat()
                    val tCanvas = bitmapCanvas
                    // With a 1000 px bitmap, a 100 px logo and text bounds 30 px tall, the
                    // baseline is 1000 - 50 - (50 - 15) = 915, just below the logo's centre at
                    // 900. rect.height() / 2 is integer division, so an odd height loses half a
                    // pixel.
                    bitmapCanvas.drawText(watermarkTag, x, tCanvas.height - 50 - ((drawable.intrinsicHeight / 2.0f) - rect.height() / 2), textPaint)
                    
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.close()
                    
                    // The file is shared through FileProvider with this authority, so the
                    // receiving app gets a content URI and not a raw file path.
                    val uri = FileProvider.getUriForFile(activity, "com.selsavel.android.muslimandquranpro.fileprovider", imgFile)
                    val intent2 = Intent(Intent.ACTION_SEND)
                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving
                    // app open the content URI.
                    intent2.addFlags(1)
                    intent2.putExtra(Intent.EXTRA_STREAM, uri)
                    intent2.setType("image/*")
                    // Unlike the text share, the image intent is started directly and not wrapped
                    // in a chooser.
                    activity.startActivity(intent2)
                }
                return
            }
            // Same guard and rebuild pattern as the transliteration toggle, here for the Arabic
            // part and the actionButton view.
            17 -> { // arabic toggle
                if (!activity.hasTransliteration && !activity.hasTranslation) {
                    HomeUtils.showDialogAlert(
                        activity,
                        activity.getString(R.string.greeting_alert),
                        null
                    )
                    return
                }
                
                activity.hasArabic = !activity.hasArabic
                
                if (activity.hasArabic) {
                    activity.binding.actionButton.backgroundTintList
                    activity.binding.actionButton.background = activity.resources.getDrawable(R.drawable.bg_greeting_btn_active, null)
                    activity.binding.actionButton.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    activity.binding.actionButton.background = activity.resources.getDrawable(R.drawable.bg_greeting_btn_inactive, null)
                    activity.binding.actionButton.setTextColor(Color.parseColor("#666666"))
                }
                
                if (activity.textModeActive) {
                    (activity.binding.dividerFourteen as StickerView).removeAll()
                    activity.addTextBoxStickers("#1A1A1A", regenerateText = true)
                } else {
                    val flippedTextStickers2 = ArrayList<TextSticker>()
                    var j = 0
                    val size2 = (activity.binding.dividerThirteen as StickerView).stickers.size
                    while (j < size2) {
                        if ((activity.binding.dividerThirteen as StickerView).stickers[j] is TextSticker) {
                            val textSticker2 = (activity.binding.dividerThirteen as StickerView).stickers[j] as TextSticker
                            if (textSticker2.isFlipped) {
                                flippedTextStickers2.add(textSticker2)
                            }
                        }
                        j++
                    }
                    
                    (activity.binding.dividerThirteen as StickerView).stickers.removeAll(flippedTextStickers2)
                    val innerIterator2 = flippedTextStickers2.iterator()
                    while (innerIterator2.hasNext()) {
                        val sticker2 = innerIterator2.next()
                        (activity.binding.dividerThirteen as StickerView).addSticker(sticker2)
                    }
                    val backgroundColor2 = activity.templateWithProperties.template.stickerColor
                    
                    activity.addTextBoxStickers(backgroundColor2, regenerateText = false)
                    (activity.binding.dividerThirteen as StickerView).setCurrentSticker(null)
                }
                return
            }
            else -> { // translation toggle
                // Any actionId not matched above lands here and acts as the translation toggle,
                // with the same guard that keeps at least one part visible.
                if (!activity.hasArabic && !activity.hasTransliteration) {
                    HomeUtils.showDialogAlert(
                        activity,
                        activity.getString(R.string.greeting_alert),
                        null
                    )
                    return
                }
                
                activity.hasTranslation = !activity.hasTranslation
                
                if (activity.hasTranslation) {
                    (activity.binding.labelFour as AppCompatButton).background = activity.resources.getDrawable(R.drawable.bg_greeting_btn_active, null)
                    (activity.binding.labelFour as AppCompatButton).setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    (activity.binding.labelFour as AppCompatButton).background = activity.resources.getDrawable(R.drawable.bg_greeting_btn_inactive, null)
                    (activity.binding.labelFour as AppCompatButton).setTextColor(Color.parseColor("#666666"))
                }
                
                // Rebuilds on the same canvas and with the same colours as the other two toggles,
                // so all three end with the same sticker layout for a given mode.
                if (activity.textModeActive) {
                    (activity.binding.dividerFourteen as StickerView).removeAll()
                    activity.addTextBoxStickers("#1A1A1A", regenerateText = true)
                } else {
                    val flippedTextStickers3 = ArrayList<TextSticker>()
                    var k = 0
                    val size3 = (activity.binding.dividerThirteen as StickerView).stickers.size
                    while (k < size3) {
                        if ((activity.binding.dividerThirteen as StickerView).stickers[k] is TextSticker) {
                            val textSticker3 = (activity.binding.dividerThirteen as StickerView).stickers[k] as TextSticker
                            if (textSticker3.isFlipped) {
                                flippedTextStickers3.add(textSticker3)
                            }
                        }
                        k++
                    }
                    
                    (activity.binding.dividerThirteen as StickerView).stickers.removeAll(flippedTextStickers3)
                    val innerIterator3 = flippedTextStickers3.iterator()
                    while (innerIterator3.hasNext()) {
                        val sticker3 = innerIterator3.next()
                        (activity.binding.dividerThirteen as StickerView).addSticker(sticker3)
                    }
                    val backgroundColor3 = activity.templateWithProperties.template.stickerColor
                    
                    activity.addTextBoxStickers(backgroundColor3, regenerateText = false)
                    (activity.binding.dividerThirteen as StickerView).setCurrentSticker(null)
                }
                return
            }
        }
        
    }
}
