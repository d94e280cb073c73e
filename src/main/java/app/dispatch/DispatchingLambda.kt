/*
 * Routes a single-argument callback to one of several behaviours, picked by an integer kind, with
 * target holding the object that behaviour acts on. Kinds 1 to 8 are UI steps: they append text to
 * a list, push a mosque model into the home screen's top-card view model, show a downloaded
 * greeting-card template, filter backgrounds, or apply picked colours. Kinds 25 and 26 read from
 * the SQLiteConnection passed in. Each makes two passes over one statement: it collects relation
 * keys, loads the related rows through the dao, then builds the result objects. Kind 28 calls a
 * stored no-argument function, and any other kind returns null.
 */
package app.dispatch

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment

import android.view.View
import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.internal.ads.c_2
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Template
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Sticker
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TextBox
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties
import com.selsavel.android.muslimandquranpro.data.model.hadith.Content
import com.selsavel.android.muslimandquranpro.presentation.home.HomeActivity
import com.selsavel.android.muslimandquranpro.presentation.mosque.MosqueUiModel
import com.selsavel.android.muslimandquranpro.presentation.topcard.TopCardViewModel
import com.selsavel.android.muslimandquranpro.sticker.StickerView
import com.selsavel.android.muslimandquranpro.sticker.TextSticker
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardActivity
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardBackgroundsBottomSheet
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardColorPickerFragment
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardShadowColorFragment
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardStickerColorFragment
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardTextColorFragment

import app.bridge.HadithBookmarkState
import app.dao.impl.ItemSearchBinding
import app.model.Surah as Book
import app.model.Reference2
import app.model.HadithResult
import app.model.Kitab
import files.AudioFileUtils as DownloadUtils

import java.io.File
import java.util.ArrayList



import okhttp3.ResponseBody as o0_2


/**
 * target is cast to a different type in each branch, so it must match the kind it was paired with.
 * A mismatch fails with ClassCastException when invoke runs, not when the object is built.
 */
class DispatchingLambda(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * The suppression covers generic casts such as ArrayList<String> and () -> Any?. Their type
     * arguments are erased and cannot be checked at runtime, so a wrong element type would only
     * fail later, where an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Each handled branch returns from inside its own block. The UI kinds return Unit and the
        // query kinds return a list.
        when (kind) {
            1 -> {
                // The incoming string is appended as given, so duplicates and empty strings are
                // kept.
                val list = target as ArrayList<String>
                val text = arg as String
                list.add(text)
                return Unit
            }
            3 -> {
                val activity = target as HomeActivity
                val mosque = arg as MosqueUiModel
                // Writing value replaces the mosque model held by topCardViewModel.mosqueCardFlow;
                // nothing else in the activity is touched by this branch.
                val v = HomeActivity.defaultIndex
                val value = activity.topCardViewModel
                val mosqueUiState = value.mosqueCardFlow
                mosqueUiState.value = mosque
                return Unit
            }
            4 -> {
                val activity = target as GreetingCardActivity
                val names = activity.phraseNames
                // A null body counts as a failed download. The else branch then only hides and
                // stops the shimmer and shows topPanel, and it leaves the editing buttons as they
                // were.
                val responseBody = arg as o0_2?
                if (responseBody != null) {
                    val template = activity.templateWithProperties.template
                    // template.category is one-based against phraseNames. Category 1 picks
                    // names[0] and category 3 picks names[2]; a category of 0, or one above the
                    // array size, throws.
                    val category = names[template.category - 1]
                    val builder = StringBuilder()
                    val templateWithProperties = activity.templateWithProperties
                    val fileName = c_2.o(templateWithProperties.template, builder, ".jpg")
                    // The body is saved under the category with the file name returned by c_2.o.
                    // The image is then read back from disk below rather than from the body, so
                    // this save has to finish first.
                    DownloadUtils.saveResponseBody(activity, 1, responseBody, category, fileName)
                    val template1 = activity.templateWithProperties.template
                    val category1 = names[template1.category - 1]
                    val externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    // getExternalFilesDir can return null when shared storage is not available,
                    // and the !! then throws NullPointerException.
                    val externalStoragePath = externalFilesDir!!.getPath()
                    val builder1 = StringBuilder()
                    // The read path is GreetingCardData/Templates/<category>/ followed by the
                    // c_2.o result, relative to the app's Downloads files directory. For the image
                    // to load, this path has to match where saveResponseBody put the same category
                    // and name.
                    builder1.append("GreetingCardData/Templates/").append(category1).append('/')
                    val templateWithProperties1 = activity.templateWithProperties
                    val fileName1 = c_2.o(templateWithProperties1.template, builder1, ".jpg")
                    val file = File(externalStoragePath, fileName1)
                    val binding = activity.binding
                    // Drawable.createFromPath returns null when the file cannot be decoded, which
                    // leaves dividerThirteen without a background rather than failing.
                    binding.dividerThirteen.setBackground(Drawable.createFromPath(file.absolutePath))
                    binding.dividerThirteen.invalidate()
                    val view = binding.dividerThirteen
                    view.invalidate()
                    // Once the image is set, the shimmer placeholder dividerTwelve is hidden and
                    // stopped, and rootRelative and scrollPanel become visible.
                    binding.dividerTwelve.visibility = View.GONE
                    (binding.dividerTwelve as ShimmerFrameLayout).stopShimmer()
                    binding.rootRelative.visibility = View.VISIBLE
                    val view1 = binding.scrollPanel
                    view1.setVisibility(View.VISIBLE)
                    // labelThree and labelTwo get the primary tint and become enabled and
                    // clickable only on this success path. If the body was null they keep their
                    // prior state.
                    val primaryColor = activity.getColor(R.color.greeting_card_primary)
                    val colorStateList = ColorStateList.valueOf(primaryColor)
                    binding.labelThree.setBackgroundTintList(colorStateList)
                    val primaryColor1 = activity.getColor(R.color.greeting_card_primary)
                    val colorStateList1 = ColorStateList.valueOf(primaryColor1)
                    binding.labelTwo.setBackgroundTintList(colorStateList1)
                    val appCompatButton = binding.labelThree
                    appCompatButton.setEnabled(true)
                    val appCompatButton1 = binding.labelThree
                    appCompatButton1.setClickable(true)
                    val appCompatButton2 = binding.labelTwo
                    appCompatButton2.setEnabled(true)
                    val appCompatButton3 = binding.labelTwo
                    appCompatButton3.setClickable(true)
                } else {
                    val binding1 = activity.binding
                    binding1.dividerTwelve.visibility = View.GONE
                    (binding1.dividerTwelve as ShimmerFrameLayout).stopShimmer()
                    binding1.topPanel.visibility = View.VISIBLE
                }
                return Unit
            }
            5 -> {
                val sheet = target as GreetingCardBackgroundsBottomSheet
                val intValue = arg as Int
                // The int is turned into its decimal text for the adapter's filter, so 3 becomes
                // "3". The matching itself happens inside greetingBgAdapter's filter.
                sheet.greetingBgAdapter.filter.filter(intValue.toString())
                return Unit
            }
            6 -> {
                val fragment = target as GreetingCardShadowColorFragment
                val color = arg as String
                val activity = fragment.listener as GreetingCardActivity
                val binding = activity.binding
                // The current sticker must be a TextSticker; a null or non-text sticker makes this
                // cast throw before any colour is handled.
                val textSticker = (binding.dividerThirteen as StickerView).getCurrentSticker() as TextSticker
                // "*" clears the shadow by passing null and "#" opens the colour picker. Any other
                // string goes to setShadowColor unchanged as the colour.
                if (color == "*") {
                    textSticker.setShadowColor(null)
                } else if (color == "#") {
                    val bundle = Bundle()
                    val binding1 = activity.binding
                    val textSticker1 = (binding1.dividerThirteen as StickerView).getCurrentSticker() as TextSticker
                    // The picker receives the sticker's current shadow colour under "hexColor", so
                    // it starts from the present value.
                    bundle.putString("hexColor", textSticker1.shadowColor)
                    val greetingCardColorPickerFragment = GreetingCardColorPickerFragment()
                    greetingCardColorPickerFragment.setArguments(bundle)
                    val fragmentManager = activity.supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    val binding2 = activity.binding
                    val containerId = binding2.dividerEight.getId()
                    // replace swaps out whatever fragment is in the dividerEight container, and
                    // commit schedules the transaction rather than running it at once.
                    transaction.replace(containerId, greetingCardColorPickerFragment, null)
                    transaction.commit()
                } else {
                    textSticker.setShadowColor(color)
                }
                // dividerThirteen is invalidated in all three cases so the sticker view redraws;
                // in the "#" case nothing has changed yet at this point.
                val view = activity.binding.dividerThirteen
                view.invalidate()
                return Unit
            }
            7 -> {
                val fragment = target as GreetingCardStickerColorFragment
                val color = arg as String
                val activity = fragment.listener as GreetingCardActivity
                // Kinds 7 and 8 behave the same for the sticker and text colour fragments: each
                // hands the colour string to onColorPicked. The fragment's listener must be the
                // GreetingCardActivity.
                activity.onColorPicked(color)
                return Unit
            }
            8 -> {
                val fragment = target as GreetingCardTextColorFragment
                val color = arg as String
                val activity = fragment.listener as GreetingCardActivity
                activity.onColorPicked(color)
                return Unit
            }
            25 -> {
                val dao = target as ItemSearchBinding
                val connection = arg as SQLiteConnection
                // Reads every Template row. The statement is closed in finally whether the reads
                // succeed or throw.
                val statement = connection.prepare("SELECT * FROM Template")
                try {
                    // Column indexes are resolved by name once, before stepping, so a missing
                    // column throws before any row is read.
                    val id = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val backgroundImage = androidx.room.util.getColumnIndexOrThrow(statement, "backgroundImage")
                    val type = androidx.room.util.getColumnIndexOrThrow(statement, "type")
                    val category = androidx.room.util.getColumnIndexOrThrow(statement, "category")
                    val stickerColor = androidx.room.util.getColumnIndexOrThrow(statement, "stickerColor")
                    val overlayTint = androidx.room.util.getColumnIndexOrThrow(statement, "overlayTint")
                    val overlayOpacity = androidx.room.util.getColumnIndexOrThrow(statement, "overlayOpacity")
                    val blur = androidx.room.util.getColumnIndexOrThrow(statement, "blur")
                    val isUserDefine = androidx.room.util.getColumnIndexOrThrow(statement, "isUserDefine")
                    val textBoxes = LongSparseArray<ArrayList<TextBox>>()
                    val stickers = LongSparseArray<ArrayList<Sticker>>()
                    // First pass collects the template ids whose relations have to be loaded.
                    while (statement.step()) {
                        // Both maps are keyed by the same template id. containsKey keeps the first
                        // list when ids repeat, so two rows with id 7 share one list, and a null
                        // id adds no key.
                        val textBoxKey = if (statement.isNull(id)) null else statement.getLong(id)
                        if (textBoxKey != null && !textBoxes.containsKey(textBoxKey)) {
                            textBoxes.put(textBoxKey, ArrayList())
                        }
                        val stickerKey = if (statement.isNull(id)) null else statement.getLong(id)
                        if (stickerKey != null && !stickers.containsKey(stickerKey)) {
                            stickers.put(stickerKey, ArrayList())
                        }
                    }
                    // reset rewinds the statement so the same query can be stepped a second time
                    // once the relation maps are filled.
                    statement.reset()
                    // The loaders get the connection and the keyed maps between the two passes;
                    // the second pass only reads the lists back by id, so this order must hold.
                    dao.loadTextBoxes(connection, textBoxes)
                    dao.loadStickers(connection, stickers)
                    val list = ArrayList<Any>()
                    while (statement.step()) {
                        // A row whose nine columns are all null yields a null template, but it
                        // still produces a TemplateWithProperties entry.
                        val template: Template? = if (statement.isNull(id) && statement.isNull(backgroundImage) && statement.isNull(type) && statement.isNull(category) && statement.isNull(stickerColor) && statement.isNull(overlayTint) && statement.isNull(overlayOpacity) && statement.isNull(blur) && statement.isNull(isUserDefine)) {
                            null
                        } else {
                            val backgroundImageText = if (statement.isNull(backgroundImage)) null else statement.getText(backgroundImage)
                            // category, type, overlayOpacity, blur and isUserDefine are read
                            // without null checks, unlike the text columns, which map NULL to
                            // null.
                            val categoryValue = statement.getLong(category).toInt()
                            val stickerColorText = if (statement.isNull(stickerColor)) null else statement.getText(stickerColor)
                            val overlayTintText = if (statement.isNull(overlayTint)) null else statement.getText(overlayTint)
                            val item = Template(backgroundImageText, categoryValue, stickerColorText, overlayTintText)
                            item.setId(statement.getLong(id))
                            val typeValue = statement.getLong(type).toInt()
                            item.setType(typeValue)
                            // Opacity and blur are read as doubles and narrowed to Float for the
                            // setters.
                            val opacity = statement.getDouble(overlayOpacity).toFloat()
                            item.setOverlayOpacity(opacity)
                            val blurValue = statement.getDouble(blur).toFloat()
                            item.setBlur(blurValue)
                            // Any value whose low 32 bits are nonzero counts as user-defined, so 1
                            // gives true and 0 gives false.
                            val userDefined = statement.getLong(isUserDefine).toInt() != 0
                            item.setUserDefine(userDefined)
                            item
                        }
                        val textBoxKey = if (statement.isNull(id)) null else statement.getLong(id)
                        // A null id gets a fresh empty list instead of a map lookup. Otherwise the
                        // entry gets the list the first pass created for that id, after the
                        // loaders ran.
                        val textBoxList = if (textBoxKey != null) textBoxes.get(textBoxKey) else ArrayList<Nothing>()
                        val stickerKey = if (statement.isNull(id)) null else statement.getLong(id)
                        val stickerList = if (stickerKey != null) stickers.get(stickerKey) else ArrayList<Nothing>()
                        val properties = TemplateWithProperties()
                        properties.template = template
                        properties.textBoxes = textBoxList
                        properties.stickers = stickerList
                        list.add(properties)
                    }
                    // The list holds one TemplateWithProperties per row, in the order the query
                    // returns rows, and is empty when the table has no rows.
                    return list
                } finally {
                    statement.close()
                }
            }
            26 -> {
                val dao = target as HadithBookmarkState
                val db = arg as SQLiteConnection
                // Only bookmarked, non-header Content rows are read, newest bookmarkDateTime
                // first, and that order carries into the returned list.
                val statement = db.prepare("SELECT * FROM Content WHERE Content.isHeader = 0 AND isBookmarked = 1 order by bookmarkDateTime desc")
                try {
                    val id = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val number = androidx.room.util.getColumnIndexOrThrow(statement, "number")
                    val index = androidx.room.util.getColumnIndexOrThrow(statement, "index")
                    val abIndex = androidx.room.util.getColumnIndexOrThrow(statement, "abIndex")
                    val engName = androidx.room.util.getColumnIndexOrThrow(statement, "engName")
                    val arabicName = androidx.room.util.getColumnIndexOrThrow(statement, "arabicName")
                    val arabicInfo = androidx.room.util.getColumnIndexOrThrow(statement, "arabicInfo")
                    val engInfo = androidx.room.util.getColumnIndexOrThrow(statement, "engInfo")
                    val narratedBy = androidx.room.util.getColumnIndexOrThrow(statement, "narratedBy")
                    val translationNarratedBy = androidx.room.util.getColumnIndexOrThrow(statement, "translationNarratedBy")
                    val engText = androidx.room.util.getColumnIndexOrThrow(statement, "engText")
                    val arabicText = androidx.room.util.getColumnIndexOrThrow(statement, "arabicText")
                    val translationText = androidx.room.util.getColumnIndexOrThrow(statement, "translationText")
                    val translationCode = androidx.room.util.getColumnIndexOrThrow(statement, "translationCode")
                    val isTranslated = androidx.room.util.getColumnIndexOrThrow(statement, "isTranslated")
                    val isHeader = androidx.room.util.getColumnIndexOrThrow(statement, "isHeader")
                    val isBookmarked = androidx.room.util.getColumnIndexOrThrow(statement, "isBookmarked")
                    val bookmarkDateTime = androidx.room.util.getColumnIndexOrThrow(statement, "bookmarkDateTime")
                    val bookId = androidx.room.util.getColumnIndexOrThrow(statement, "bookId")
                    val kitabId = androidx.room.util.getColumnIndexOrThrow(statement, "kitabId")
                    // books and kitabs start with a null placeholder per key, while references
                    // start with an empty list per content id.
                    val books = LongSparseArray<Book?>()
                    val kitabs = LongSparseArray<Kitab?>()
                    val references = LongSparseArray<ArrayList<Reference2>>()
                    // First pass collects the keys of the related rows to load.
                    while (statement.step()) {
                        // put with null on an existing key just overwrites the placeholder, so a
                        // repeated book or kitab id leaves one entry and a null id adds none.
                        val bookKey = if (statement.isNull(bookId)) null else statement.getLong(bookId)
                        if (bookKey != null) {
                            books.put(bookKey, null)
                        }
                        val kitabKey = if (statement.isNull(kitabId)) null else statement.getLong(kitabId)
                        if (kitabKey != null) {
                            kitabs.put(kitabKey, null)
                        }
                        val contentKey = if (statement.isNull(id)) null else statement.getLong(id)
                        if (contentKey != null && !references.containsKey(contentKey)) {
                            references.put(contentKey, ArrayList())
                        }
                    }
                    // Rewinds the statement for the second pass, which has to see the same rows as
                    // the first.
                    statement.reset()
                    // The three loaders run with the collected keys before any HadithResult is
                    // built; the second pass reads books, kitabs and references back from these
                    // same maps.
                    dao.loadBooks(db, books)
                    dao.loadKitabs(db, kitabs)
                    dao.loadReferences(db, references)
                    val list = ArrayList<Any>()
                    while (statement.step()) {
                        // If all twenty columns are null the content is null, yet a HadithResult
                        // is still added for that row.
                        val content = if (statement.isNull(id) && statement.isNull(number) && statement.isNull(index) && statement.isNull(abIndex) && statement.isNull(engName) && statement.isNull(arabicName) && statement.isNull(arabicInfo) && statement.isNull(engInfo) && statement.isNull(narratedBy) && statement.isNull(translationNarratedBy) && statement.isNull(engText) && statement.isNull(arabicText) && statement.isNull(translationText) && statement.isNull(translationCode) && statement.isNull(isTranslated) && statement.isNull(isHeader) && statement.isNull(isBookmarked) && statement.isNull(bookmarkDateTime) && statement.isNull(bookId) && statement.isNull(kitabId)) {
                            null
                        } else {
                            val item = Content()
                            // id is narrowed from Long to Int, so 4294967297 would become 1.
                            item.setId(statement.getLong(id).toInt())
                            item.setNumber(if (statement.isNull(number)) null else statement.getLong(number).toInt())
                            item.setIndex(statement.getLong(index).toInt())
                            item.setAbIndex(if (statement.isNull(abIndex)) null else statement.getLong(abIndex).toInt())
                            item.setEngName(if (statement.isNull(engName)) null else statement.getText(engName))
                            item.setArabicName(if (statement.isNull(arabicName)) null else statement.getText(arabicName))
                            item.setArabicInfo(if (statement.isNull(arabicInfo)) null else statement.getText(arabicInfo))
                            item.setEngInfo(if (statement.isNull(engInfo)) null else statement.getText(engInfo))
                            item.setNarratedBy(if (statement.isNull(narratedBy)) null else statement.getText(narratedBy))
                            item.setTranslationNarratedBy(if (statement.isNull(translationNarratedBy)) null else statement.getText(translationNarratedBy))
                            item.setEngText(if (statement.isNull(engText)) null else statement.getText(engText))
                            item.setArabicText(if (statement.isNull(arabicText)) null else statement.getText(arabicText))
                            item.setTranslationText(if (statement.isNull(translationText)) null else statement.getText(translationText))
                            item.setTranslationCode(if (statement.isNull(translationCode)) null else statement.getText(translationCode))
                            // Each flag is true for any nonzero value, such as 1 or 2, and false
                            // for 0. Because of the WHERE clause, isHeader always ends up false
                            // and isBookmarked true here.
                            item.setTranslated(statement.getLong(isTranslated).toInt() != 0)
                            item.setHeader(statement.getLong(isHeader).toInt() != 0)
                            item.setBookmarked(statement.getLong(isBookmarked).toInt() != 0)
                            item.setBookmarkDateTime(if (statement.isNull(bookmarkDateTime)) null else statement.getText(bookmarkDateTime))
                            item.setBookId(statement.getLong(bookId).toInt())
                            item.setKitabId(if (statement.isNull(kitabId)) null else statement.getLong(kitabId).toInt())
                            item
                        }
                        val bookKey = if (statement.isNull(bookId)) null else statement.getLong(bookId)
                        // A null bookId or kitabId gives a null book or kitab. Otherwise the
                        // result is whatever the map holds for that key, which is still null if
                        // the loader left the placeholder.
                        val book = if (bookKey != null) books.get(bookKey) else null
                        val kitabKey = if (statement.isNull(kitabId)) null else statement.getLong(kitabId)
                        val kitab = if (kitabKey != null) kitabs.get(kitabKey) else null
                        val contentKey = if (statement.isNull(id)) null else statement.getLong(id)
                        // A null id gets a new empty list rather than an entry from the map.
                        val referenceList = if (contentKey != null) references.get(contentKey) else ArrayList<Nothing>()
                        val hadithResult = HadithResult()
                        hadithResult.content = content
                        hadithResult.book = book
                        hadithResult.kitab = kitab
                        hadithResult.references = referenceList
                        list.add(hadithResult)
                    }
                    // Holds one HadithResult per matching row, in bookmark order; it is empty when
                    // nothing is bookmarked.
                    return list
                } finally {
                    statement.close()
                }
            }
            28 -> {
                // target must be a no-argument function, and its result, including null or Unit,
                // is returned as is.
                val function = target as () -> Any?
                val result = function.invoke()
                return result
            }
        }
        // Reached only for kinds without a branch, such as 2 or 27, which makes invoke a no-op
        // that returns null.
        return null
    }

}
