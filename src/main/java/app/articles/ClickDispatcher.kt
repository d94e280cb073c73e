/*
 * Turns one click into one of many screen actions: an integer type picks a branch of a single
 * when, and two constructor objects carry what that branch works on. Each branch casts those
 * objects to the classes it expects and usually finds the clicked row through the holder's adapter
 * position. It then does one of four things: starts an activity, shows a delete confirmation
 * dialog, writes settings or Room data, or hands a surah and verse back to the calling activity
 * with setResult and finish. Three private extension properties give the index adapters a common
 * fragment accessor, which the navigation branches read. Shared state lives in the objects passed
 * in, such as adapter fields, an activity's settings and QuranActivity's static quranItems list,
 * so each listener must be built with the pair its type expects.
 */
package app.articles

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking

import core.HomeUtils
import app.dispatch.ConnectionActionLambda
import app.core.QuranQuery
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import app.mood.DialogClickListener
import app.mood.MoodDuaNoteViewHolder
import app.mood.NoteDeleteDialogListener
import app.mood.NoteViewHolder
import app.model.dua.DuaEntry
import network.NetworkUtils
import app.quran.ui.HighlightColorViewHolder
import app.quran.ui.QuranAdapter
import app.quran.ui.SurahHeaderViewHolder
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.CustomTypefaceSpan
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.moodSupplication.NoteWithCount
import com.selsavel.android.muslimandquranpro.data.model.quran.Highlight
import com.selsavel.android.muslimandquranpro.data.model.quran.Note
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.VideoYoutubePlayerActivity
import com.selsavel.android.muslimandquranpro.ui.WebviewActivity
import com.selsavel.android.muslimandquranpro.ui.WebviewFragment1
import com.selsavel.android.muslimandquranpro.ui.home.GreetingCardSelectListener
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter
import com.selsavel.android.muslimandquranpro.ui.home.HomeBaseViewHolder
import com.selsavel.android.muslimandquranpro.ui.home.IndexCallback
import com.selsavel.android.muslimandquranpro.ui.home.ModuleViewHolder
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaAllNoteActivity
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaNoteListActivity
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity
import com.selsavel.android.muslimandquranpro.ui.quran.QuranItem
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.DailyVerseFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.DailyVerseListModel
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.HighlightsFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.HizbFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.HizbListModel
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.JuzFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.JuzzListModel
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.ManzilFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.ManzilListModel
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.NotesFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RubaFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RubaListModel
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RukuFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.RukuListModel
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SajdaFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SajdaListModel
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SurahFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SurahListModel
import com.selsavel.android.muslimandquranpro.ui.qurannote.QuranNoteListActivity
import com.selsavel.android.muslimandquranpro.ui.ramadan.DuaItem
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanDuasActivity
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanOtherDuaActivity
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanTimingsActivity
import com.selsavel.android.muslimandquranpro.ui.surahinfo.SurahInfoActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.IntroCategoryItem
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedCardAdapter
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedColorAdapter
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedImageAdapter

import java.util.Calendar
import java.util.Locale

import quran.navigation.DatedViewHolder
import quran.navigation.HomeColorHolder
import quran.navigation.QuranThemeViewHolder
import quran.navigation.RubaViewHolder
import quran.navigation.RukuViewHolder
import quran.navigation.SajdaViewHolder
import quran.navigation.SurahViewHolder
import quran.navigation.ThemedTextViewHolder
import quran.navigation.ThemedVerseHolder
import quran.navigation.VerseColorHolder

/** The list fragment that each index adapter holds, under the name this listener reads. */
private val app.recordings.MultiViewAdapter.fragment: Any? get() = extra
/**
 * The fragment may sit in either slot: items is returned when it holds a Fragment, otherwise
 * secondaryData is returned as it is.
 */
private val com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4.fragment: Any?
    get() = items as? androidx.fragment.app.Fragment ?: secondaryData
/**
 * For TajweedAdapter the accessor reads owner; which of these three accessors a holder reaches
 * depends on the type of its theme or adapter field.
 */
private val com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedAdapter.fragment: Any? get() = owner

/**
 * Click listener shared by many screens: [type] selects the action,
 * [first] and [second] carry the objects that action works on.
 */
class ClickDispatcher(
    val type: Int,
    val first: Any?,
    val second: Any?,
) : View.OnClickListener {
    /**
     * Each type casts first and second to fixed classes. A pair that does not match its type
     * throws ClassCastException on click. Types 11 and 14 (clicks inside ad SDK views) are left out.
     * Any type outside 0 to 28 takes the Quran note branch at
     * the end.
     */
    override fun onClick(v: View) {
        // Types 11 and 14 have no branch of their own, so under the else rule they also reach the
        // Quran note branch. Only type 16 checks the position against NO_POSITION; every other
        // branch indexes with the raw adapterPosition.
        when (type) {
            // Opens an article in WebviewActivity. The title extra is the item's source field, and
            // the color extra is the articles-and-videos primary color resolved through the owner.
            0 -> {
                val a = first as ArticleAndVideoAdapter
                val h = second as ArticleViewHolder
                // The adapter holds a mixed list, so this cast expects an ArticleItem at the
                // clicked position; any other item kind there throws.
                val item = a.items[h.adapterPosition]
                        as ArticleItem
                val owner = a.owner
                val link = item.link
                val title = item.source
                // Connectivity is checked before launch. When offline, an alert with the
                // no-internet message is shown and no activity starts.
                if (NetworkUtils.isOnline(owner)) {
                    owner.startActivity(
                        Intent(owner, WebviewActivity::class.java)
                            .putExtra("webURL", link)
                            .putExtra("title", title)
                            .putExtra("color", owner.getColor(R.color.videosAndArticles_primary))
                    )
                } else {
                    HomeUtils.showDialogAlert(
                        owner, owner.getString(R.string.error_no_internet), null
                    )
                }
            }

            // Plays a video in VideoYoutubePlayerActivity. The videoId extra is taken from the
            // item's description field, and the item's videoUrl is sent alongside it; the same
            // offline alert as type 0 applies.
            1 -> {
                val a = first as ArticleAndVideoAdapter
                val h = second as VideoViewHolder
                val item = a.items[h.adapterPosition] as VideoItem
                val owner = a.owner
                val videoId = item.description
                val videoUrl = item.videoUrl
                if (NetworkUtils.isOnline(owner)) {
                    owner.startActivity(
                        Intent(owner, VideoYoutubePlayerActivity::class.java)
                            .putExtra("videoId", videoId)
                            .putExtra("videoUrl", videoUrl)
                    )
                } else {
                    HomeUtils.showDialogAlert(
                        owner, owner.getString(R.string.error_no_internet), null
                    )
                }
            }

            // Marks a greeting card background as selected. A click on the row that is already
            // selected does nothing, so the listener is not called twice for the same card.
            2 -> {
                val h = first as HomeBaseViewHolder
                val a = second as HomeAdapter
                if (h.adapterPosition != a.selectedPosition) {
                    (h.binding.selectedIcon as ImageView).visibility = View.VISIBLE
                    // The old selected position is notified before selectedPosition is
                    // overwritten, so that row rebinds and drops its mark. This holder's icon is
                    // shown here, and later binds keep it marked.
                    a.notifyItemChanged(a.selectedPosition)
                    a.selectedPosition = h.adapterPosition
                    // The list's listener sits in the adapter's items slot, its backgrounds in data.
                    (a.items as GreetingCardSelectListener).onGreetingCardSelected(
                        h.adapterPosition,
                        (a.data as List<*>)[h.adapterPosition] as com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg
                    )
                }
            }

            // Forwards the clicked module's id to the index callback, converted with toInt.
            3 -> {
                val c = first as IndexCallback
                val item = (second as ModuleViewHolder).currentItem
                c.onSelected(item.id.toInt())
            }

            // Resets the Ramadan dua text sizes. The seek bar goes to 12, the Arabic size to 24,
            // and both the translation and transliteration sizes to 15.
            4 -> {
                val owner = first as RamadanDuasActivity
                val _view = second as AppCompatSeekBar
                _view.progress = 12
                owner.settings.arabicFontSize = 24f
                owner.settings.transFontSize = 15f
                owner.settings.transliFontSize = 15f
                // The settings are saved before the adapter is updated, so the stored values and
                // the shown ones are the same object's values.
                owner.settingsStore.setRamadanSettings(owner.settings)
                owner.duaAdapter.updateSettings(owner.settings)
            }

            // Jumps to the dua picked in the help dialog. The dialog closes, and the picker's
            // value is used directly as an adapter position and scrolled to the top with offset 0,
            // so the picker range must match the list size.
            5 -> {
                val owner = first as RamadanDuasActivity
                val view = second as NumberPicker
                owner.helpDialog.dismiss()
                owner.layoutManager.scrollToPositionWithOffset(view.value, 0)
            }

            // Handles the translation language prompt for a Ramadan dua. A null dua skips all
            // settings work, but the dialog is still dismissed at the end.
            6 -> {
                val owner = first as RamadanOtherDuaActivity
                val dua = second as DuaItem?
                if (dua != null) {
                    // Translation is requested only for a dua that has translations. A saved
                    // translation language takes priority; when none is saved, a code derived from
                    // the device locale is used.
                    if (dua.translations.isNotEmpty()) {
                        if (owner.userSettings.translationLanguage.code == null) {
                            var langCode = Locale.getDefault().language
                            if (langCode == "en") langCode = "fr"
                            owner.translateDua(dua, langCode)
                        } else {
                            owner.translateDua(
                                dua,
                                owner.userSettings.translationLanguage.code
                            )
                        }
                    }
                    // The popup flag is cleared and saved whether or not a translation was
                    // requested, so the prompt is marked as handled either way.
                    owner.userSettings.translationLanguage.isAppearPopup = false
                    owner.preferences.setRamadanSettings(owner.userSettings)
                    // Hadith and welverex settings copy the Ramadan language only when they have
                    // none yet, so a language chosen there earlier is kept.
                    if (owner.preferences.getHadithSettings().translationLanguage.code == null) {
                        // The settings object is fetched again for editing instead of reusing the
                        // one from the check, then written back whole with the copied code and a
                        // cleared popup flag.
                        val s = owner.preferences.getHadithSettings()
                        s.translationLanguage.code =
                            owner.userSettings.translationLanguage.code
                        s.translationLanguage.isAppearPopup = false
                        owner.preferences.setHadithSettings(s)
                    }
                    if (owner.preferences.getWelverexSettings().translationLanguage.code == null) {
                        val s = owner.preferences.getWelverexSettings()
                        s.translationLanguage.code =
                            owner.userSettings.translationLanguage.code
                        s.translationLanguage.isAppearPopup = false
                        owner.preferences.setWelverexSettings(s)
                    }
                }
                // Reached on every path through this branch, including a null dua.
                owner.dataHelper.dismiss()
            }

            // Resets the timings screen to the current year. The selected year comes from
            // currentDate and the month picker shows lastMonthIndex + 1, so index 8 gives picker
            // value 9; then the timings reload.
            7 -> {
                val owner = first as RamadanTimingsActivity
                val view = second as NumberPicker
                owner.selectedYear = owner.currentDate.get(Calendar.YEAR)
                view.value = owner.lastMonthIndex + 1
                owner.loadRamadanTimings()
            }

            // Types 8, 9 and 10 differ only in adapter class. Each one passes the item's id to
            // that adapter's clickListener, which decides what follows.
            8 -> {
                val a = first as TajweedColorAdapter
                val item = second as IntroCategoryItem
                a.clickListener(item.id)
            }
            9 -> {
                val a = first as TajweedImageAdapter
                val item = second as IntroCategoryItem
                a.clickListener(item.id)
            }

            10 -> {
                val a = first as TajweedCardAdapter
                val item = second as IntroCategoryItem
                a.clickListener(item.id)
            }

            // Asks before deleting a mood supplication note. When the adapter's extra is null,
            // nothing is shown; an extra of another class throws on the cast.
            12 -> {
                val h = first as NoteViewHolder
                val item = second as NoteWithCount
                val a = h.adapter
                val owner = a.extra as MoodDuaAllNoteActivity?
                if (owner != null) {
                    ((a.items as List<*>)[h.adapterPosition] as NoteWithCount).id
                    // The layout is inflated with no parent, so its root layout parameters are not
                    // applied; DeleteAlertDialogTheme on the builder styles the dialog.
                    val dialogBuilderView = LayoutInflater.from(owner)
                        .inflate(R.layout.dialog_delete, null)
                    val alertdiaBuidler = AlertDialog.Builder(
                        owner, R.style.DeleteAlertDialogTheme
                    )
                    alertdiaBuidler.setView(dialogBuilderView)
                    val tvMessageHeader =
                        dialogBuilderView.findViewById<TextView>(R.id.tv_message)
                    // The message is the delete_hadith_note string followed directly by the note
                    // title.
                    var spannableStr = SpannableString(
                        owner.getString(R.string.delete_hadith_note) + item.title
                    )
                    val typeface = ResourcesCompat.getFont(
                        owner, R.font.sf_pro_text_bold
                    )
                    // Bold covers the title plus the 6 characters before it, up to the end.
                    // Example: a 30-character prefix and a 10-character title give length 40, so
                    // the span runs from 24 to 40. Flag 34 has the same value as
                    // Spanned.SPAN_EXCLUSIVE_INCLUSIVE, which type 23 writes out by name.
                    spannableStr.setSpan(
                        CustomTypefaceSpan(typeface),
                        spannableStr.length - item.title.length - 6,
                        spannableStr.length, 34
                    )
                    tvMessageHeader.text = spannableStr
                    // Confirming hands the note and this activity to DialogClickListener with type
                    // 1, and the deletion happens there. The cancel button has no listener, so it
                    // only closes the dialog.
                    alertdiaBuidler.setPositiveButton(
                        R.string.delete,
                        DialogClickListener(1, owner, item)
                    )
                    alertdiaBuidler.setNegativeButton(
                        com.selsavel.android.muslimandquranpro.R.string.cancel,
                        null
                    )
                    val alertdailog: Dialog = alertdiaBuidler.create()
                    // The dialog's window exists once create has returned, which the non-null
                    // assertion relies on. The rounded background drawable replaces the default
                    // window background before show.
                    alertdailog.window!!.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            owner, R.drawable.dialog_bg_12_corners
                        )
                    )
                    alertdailog.show()
                }
            }

            // Same confirmation for a note in a dua note list. Here the positive button goes to
            // NoteDeleteDialogListener with the list size and a final argument 0, where the Quran
            // note branch passes 1.
            13 -> {
                val h = first as MoodDuaNoteViewHolder
                val item = second as DuaEntry
                val a = h.adapter
                val owner = a.extra as MoodDuaNoteListActivity?
                if (owner != null) {
                    ((a.items as List<*>)[h.adapterPosition] as DuaEntry).id
                    // The size is counted at click time, before any deletion, so three listed
                    // notes pass 3.
                    val size = (a.items as List<*>).size
                    val dialogBuilderView = LayoutInflater.from(owner)
                        .inflate(R.layout.dialog_delete, null)
                    val alertdiaBuidler = AlertDialog.Builder(
                        owner, R.style.DeleteAlertDialogTheme
                    )
                    alertdiaBuidler.setView(dialogBuilderView)
                    val tvMessageHeader =
                        dialogBuilderView.findViewById<TextView>(R.id.tv_message)
                    var spannableStr = SpannableString(
                        owner.getString(R.string.delete_hadith_note) + item.title
                    )
                    val typeface = ResourcesCompat.getFont(
                        owner, R.font.sf_pro_text_bold
                    )
                    // Same span rule as type 12: a 25-character prefix and a 5-character title
                    // give length 30, with bold from 19 to 30.
                    spannableStr.setSpan(
                        CustomTypefaceSpan(typeface),
                        spannableStr.length - item.title.length - 6,
                        spannableStr.length, 34
                    )
                    tvMessageHeader.text = spannableStr
                    alertdiaBuidler.setPositiveButton(
                        owner.getString(R.string.delete),
                        NoteDeleteDialogListener(owner, item, size, 0)
                    )
                    alertdiaBuidler.setNegativeButton(
                        owner.getString(com.selsavel.android.muslimandquranpro.R.string.cancel),
                        null
                    )
                    val alertdailog: Dialog = alertdiaBuidler.create()
                    alertdailog.window!!.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            owner, R.drawable.dialog_bg_12_corners
                        )
                    )
                    alertdailog.show()
                }
            }

            // Sets the auto-scroll speed from the picker. The stored value is (21 - selected) *
            // 1000, so picker 15 stores 6000 and picker 20 stores 1000; higher picker values store
            // smaller numbers.
            15 -> {
                val owner = first as QuranActivity
                val speedPicker = second as NumberPicker
                val selected = speedPicker.value
                owner.settingsPrefs.editor
                    .putFloat("quran_scroll_speed", (21 - selected) * 1000f).apply()
                // The speed is read back from preferences, with 6000 as the default, which matches
                // picker value 15. apply updates the in-memory preferences at once, so this read
                // sees the value just put.
                owner.scrollSpeed = owner.settingsPrefs.preferences.getFloat(
                    "quran_scroll_speed",
                    6000f
                )
                // The label reverses the formula: (21000 - 6000) / 1000 gives "15.0x", so the
                // label repeats the picker value as a float.
                owner.binding.speedLabel.text =
                    "${(21000f - owner.scrollSpeed) / 1000f}x"
                // A running auto-scroll is restarted so the new speed takes effect; a stopped one
                // stays stopped.
                if (owner.autoScrollActive) {
                    owner.startAutoScroll()
                }
                owner.speedSheet.hide()
            }

            // Opens surah info from a surah header. The position is checked against NO_POSITION
            // and the list bounds first, so a detached or out-of-range header is ignored.
            16 -> {
                val a = first as QuranAdapter
                val h = second as SurahHeaderViewHolder
                val pos = h.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION && pos >= 0 && pos < a.items.size) {
                    val item = a.items[pos] as QuranItem
                    val owner = a.host as QuranActivity
                    // surahIndex is zero-based: surah number 2 is sent as 1.
                    val suraId = item.surah.no
                    owner.startActivity(
                        Intent(
                            owner,
                            SurahInfoActivity::class.java
                        )
                            .putExtra("surahIndex", suraId - 1)
                    )
                }
            }

            // Applies a highlight color chosen for one verse. Nothing happens when the chosen
            // background equals the adapter's current one, ignoring case. Otherwise the adapter's
            // colors are replaced first, and then one of three paths runs, depending on whether a
            // highlight is stored for the verse id.
            17 -> {
                val h = first as HighlightColorViewHolder
                val item = second as Highlight
                val a = h.adapter
                if (!a.bgColor.equals(item.bgColor, true)) {
                    a.bgColor = item.bgColor
                    a.fgColor = item.fgColor
                    val owner = a.listener
                    // These values come from how they are used below. j is an index into an item's
                    // verses list, or -1. i indexes QuranActivity.quranItems. verNo is the verse
                    // passed to getVerse.
                    val j = a.firstSize
                    val i = a.secondSize
                    val verNo = a.thirdSize
                    // Path for a verse with no stored highlight. The item is written first through
                    // ConnectionActionLambda type 24, then the verse is marked. performBlocking
                    // runs it as a write (not read-only) in a transaction and waits for it.
                    if ((owner as QuranActivity).viewModel.getHighlight(item.verId) == null) {
                        val binder = owner.viewModel.repository.dao
                        performBlocking(
                            binder.container as RoomDatabase, false, true,
                            ConnectionActionLambda(24, binder, item)
                        )
                        // The verse record and the in-memory reader item get the same flag and
                        // colors, so the stored list and the shown list agree.
                        val verse = owner.viewModel.getVerse(verNo)
                        verse.isHighlight = true
                        verse.bgColor = item.bgColor
                        verse.fgColor = item.fgColor
                        val verseList = ArrayList<Verse>()
                        verseList.add(verse)
                        owner.viewModel.updateVerses(verseList)
                        // j == -1 means the item at i has a single verse field; otherwise the
                        // verse is entry j of that item's verses list.
                        if (j == -1) {
                            QuranActivity.quranItems.get(i).verse
                                .highlight = true
                            QuranActivity.quranItems.get(i).verse
                                .bgColor = item.bgColor
                            QuranActivity.quranItems.get(i).verse
                                .fgColor = item.fgColor
                        } else {
                            QuranActivity.quranItems.get(i)
                                .verses[j].isHighlight = true
                            QuranActivity.quranItems.get(i)
                                .verses[j].bgColor = item.bgColor
                            QuranActivity.quranItems.get(i)
                                .verses[j].fgColor = item.fgColor
                        }
                    } else if (
                        owner.viewModel.getHighlight(item.verId) != null
                        && item.bgColor.equals("#00ffffff", true)
                    ) {
                        // Path for a stored highlight when #00ffffff was chosen: the verse and the
                        // reader item are cleared to no colors first, then QuranQuery runs with
                        // the verse id and 13.
                        val verse = owner.viewModel.getVerse(verNo)
                        verse.isHighlight = false
                        verse.bgColor = null
                        verse.fgColor = null
                        val verseList = ArrayList<Verse>()
                        verseList.add(verse)
                        owner.viewModel.updateVerses(verseList)
                        if (j == -1) {
                            QuranActivity.quranItems.get(i).verse
                                .highlight = false
                            QuranActivity.quranItems.get(i).verse
                                .bgColor = null
                            QuranActivity.quranItems.get(i).verse
                                .fgColor = null
                        } else {
                            QuranActivity.quranItems.get(i)
                                .verses[j].isHighlight = false
                            QuranActivity.quranItems.get(i)
                                .verses[j].bgColor = null
                            QuranActivity.quranItems.get(i)
                                .verses[j].fgColor = null
                        }
                        val room = owner.viewModel
                        val verseId = item.verId
                        val roomDb = room.repository.dao.container
                        performBlocking(
                            roomDb as RoomDatabase,
                            false,
                            true,
                            QuranQuery(verseId, 13)
                        )
                    } else {
                        // Path for a stored highlight and any other color: the verse and the
                        // reader item take the new colors, then ConnectionActionLambda type 25
                        // runs with the item wrapped in a one-element array.
                        val verse = owner.viewModel.getVerse(verNo)
                        verse.isHighlight = true
                        verse.bgColor = item.bgColor
                        verse.fgColor = item.fgColor
                        val verseList = ArrayList<Verse>()
                        verseList.add(verse)
                        owner.viewModel.updateVerses(verseList)
                        if (j == -1) {
                            QuranActivity.quranItems.get(i).verse
                                .highlight = true
                            QuranActivity.quranItems.get(i).verse
                                .bgColor = item.bgColor
                            QuranActivity.quranItems.get(i).verse
                                .fgColor = item.fgColor
                        } else {
                            QuranActivity.quranItems.get(i)
                                .verses[j].isHighlight = true
                            QuranActivity.quranItems.get(i)
                                .verses[j].bgColor = item.bgColor
                            QuranActivity.quranItems.get(i)
                                .verses[j].fgColor = item.fgColor
                        }
                        val binder = owner.viewModel.repository.dao
                        val itemList = arrayOf(item)
                        performBlocking(
                            binder.container as RoomDatabase, false, true,
                            ConnectionActionLambda(25, binder, itemList)
                        )
                    }
                    // All three paths end here. The reader adapter receives the whole quranItems
                    // list and settings again, and the color adapter redraws every swatch so the
                    // new selection shows.
                    owner.quranAdapter.updateItems(
                        QuranActivity.quranItems,
                        QuranActivity.settings
                    )
                    a.notifyDataSetChanged()
                }
            }

            // Passes the bundle's type int to the fragment's listener. getInt returns 0 when the
            // key is absent.
            18 -> {
                val f = first as WebviewFragment1
                val b = second as Bundle
                f.listener.onTypeChanged(b.getInt("type"))
            }

            // Opens a daily verse and records its time. The stored list is read from preferences,
            // or started empty when none exists. It is extended with this verse's dateMilliSec and
            // written back. Nothing checks for repeats, so the same verse clicked twice is added
            // twice.
            19 -> {
                val h = first as DatedViewHolder
                val item = second as DailyVerseListModel
                val frag = h.theme.fragment as DailyVerseFragment?
                if (frag != null) {
                    val surahNo = item.surah
                    val verNo = item.ayah
                    val timeSec = item.dateMilliSec
                    val prefs = AppSharedPreferences(frag.activity, 0)
                    var verseList = prefs.getDailyUnreadVerses() as MutableList<Long>?
                    if (verseList == null) verseList = ArrayList<Long>()
                    verseList.add(timeSec)
                    // Gson writes the list as a JSON array of numbers, such as [123, 456], under
                    // daily_unread_verses.
                    val prefsData = Gson().toJson(verseList)
                    prefs.editor
                        .putString("daily_unread_verses", prefsData).apply()
                    // The surah and verse go back to the caller as surahNo and verseNo extras with
                    // RESULT_OK, then the host activity finishes.
                    val intent = Intent()
                    intent.putExtra("surahNo", surahNo)
                    intent.putExtra("verseNo", verNo)
                    frag.activity.setResult(Activity.RESULT_OK, intent)
                    frag.activity.finish()
                }
            }

            // Types 20 to 28 share one pattern. Find the list fragment, do nothing when it is
            // null, otherwise return surahNo and verseNo extras with RESULT_OK and finish the
            // activity. Here the values are a hizb row's surah and ayah.
            20 -> {
                val vcl = first as VerseColorHolder
                val vm = second as HizbListModel
                val f = vcl.theme.fragment as HizbFragment?
                if (f != null) {
                    val suraNum = vm.surah
                    val verNo = vm.ayah
                    val data = Intent()
                    data.putExtra("surahNo", suraNum)
                    data.putExtra("verseNo", verNo)
                    f.activity.setResult(Activity.RESULT_OK, data)
                    f.activity.finish()
                }
            }

            // A juz returns its start surah and start verse indexes exactly as they are stored,
            // with no offset added.
            21 -> {
                val t = first as HomeColorHolder
                val item = second as JuzzListModel
                val juzFragment = t.theme.fragment as JuzFragment?
                if (juzFragment != null) {
                    val suraNum = item.startSuratIndex
                    val verNo = item.startVerseIndex
                    val data = Intent()
                    data.putExtra("surahNo", suraNum)
                    data.putExtra("verseNo", verNo)
                    juzFragment.activity.setResult(Activity.RESULT_OK, data)
                    juzFragment.activity.finish()
                }
            }

            // A manzil row returns its surah and ayah.
            22 -> {
                val t = first as ThemedVerseHolder
                val model = second as ManzilListModel
                val manzilFrag = t.theme.fragment as ManzilFragment?
                if (manzilFrag != null) {
                    val surah = model.surah
                    val ayah = model.ayah
                    val intent = Intent()
                    intent.putExtra("surahNo", surah)
                    intent.putExtra("verseNo", ayah)
                    manzilFrag.activity.setResult(Activity.RESULT_OK, intent)
                    manzilFrag.activity.finish()
                }
            }

            // Delete confirmation for a Quran note shown in NotesFragment, which is read from the
            // adapter's secondaryData. When that is null, nothing is shown. The dialog is built on
            // the fragment's context and confirmed through DialogClickListener type 2.
            23 -> {
                val t = first as QuranThemeViewHolder
                val item = second as com.selsavel.android.muslimandquranpro.data.db.quran.NoteWithCount
                val a = t.adapter
                val frag = a.secondaryData as NotesFragment?
                if (frag != null) {
                    (a.items as List<*>)[t.adapterPosition] as com.selsavel.android.muslimandquranpro.data.db.quran.NoteWithCount
                    val dialogBuilderView =
                        LayoutInflater.from(frag.context).inflate(R.layout.dialog_delete, null)
                    val alertdiaBuidler =
                        AlertDialog.Builder(frag.context, R.style.DeleteAlertDialogTheme)
                    alertdiaBuidler.setView(dialogBuilderView)
                    val tvMessageHeader = dialogBuilderView.findViewById<TextView>(R.id.tv_message)
                    var spannableStr = SpannableString(
                        frag.getString(R.string.delete_hadith_note) + item.title
                    )
                    val typeface = ResourcesCompat.getFont(frag.context, R.font.sf_pro_text_bold)
                    // The flag is named here: with SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the
                    // end would also be bold. A 28-character prefix and an 8-character title give
                    // length 36, with bold from 22 to 36.
                    spannableStr.setSpan(
                        CustomTypefaceSpan(typeface),
                        (spannableStr.length - item.title.length) - 6,
                        spannableStr.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    tvMessageHeader.text = spannableStr
                    alertdiaBuidler.setPositiveButton(R.string.delete, DialogClickListener(2, frag, item))
                    alertdiaBuidler.setNegativeButton(
                        com.selsavel.android.muslimandquranpro.R.string.cancel,
                        null
                    )
                    val alertDailog: Dialog = alertdiaBuidler.create()
                    alertDailog.window!!.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            frag.context,
                            R.drawable.dialog_bg_12_corners
                        )
                    )
                    alertDailog.show()
                }
            }

            // A highlight row puts model.surahId into the surahNo extra and model.verseNo into
            // verseNo, whatever the local names say. The fragment is reached through the holder's
            // adapter, not a theme field.
            24 -> {
                val t = first as ThemedTextViewHolder
                val model = second as Highlight
                val frag = t.adapter.fragment as HighlightsFragment?
                if (frag != null) {
                    val ayahNo = model.surahId
                    val surahNo = model.verseNo
                    val data = Intent()
                    data.putExtra("surahNo", ayahNo)
                    data.putExtra("verseNo", surahNo)
                    frag.activity.setResult(Activity.RESULT_OK, data)
                    frag.activity.finish()
                }
            }

            // A ruba row returns its surah and ayah.
            25 -> {
                val t = first as RubaViewHolder
                val item = second as RubaListModel
                val rubaFrag = t.theme.fragment as RubaFragment?
                if (rubaFrag != null) {
                    val surahNo = item.surah
                    val ayahNo = item.ayah
                    val data = Intent()
                    data.putExtra("surahNo", surahNo)
                    data.putExtra("verseNo", ayahNo)
                    rubaFrag.activity.setResult(Activity.RESULT_OK, data)
                    rubaFrag.activity.finish()
                }
            }

            // A ruku returns where it starts: startSurah and startAyah.
            26 -> {
                val t = first as RukuViewHolder
                val item = second as RukuListModel
                val rukuFrag = t.theme.fragment as RukuFragment?
                if (rukuFrag != null) {
                    val startSurahNo = item.startSurah
                    val startAyahNo = item.startAyah
                    val data = Intent()
                    data.putExtra("surahNo", startSurahNo)
                    data.putExtra("verseNo", startAyahNo)
                    rukuFrag.activity.setResult(Activity.RESULT_OK, data)
                    rukuFrag.activity.finish()
                }
            }

            // A sajda row returns its surah and ayah.
            27 -> {
                val t = first as SajdaViewHolder
                val item = second as SajdaListModel
                val m = t.theme.fragment as SajdaFragment?
                if (m != null) {
                    val suraNum = item.surah
                    val verNo = item.ayah
                    val data = Intent()
                    data.putExtra("surahNo", suraNum)
                    data.putExtra("verseNo", verNo)
                    m.activity.setResult(Activity.RESULT_OK, data)
                    m.activity.finish()
                }
            }

            // A surah row always opens at verse 1, so only the surah number comes from the item.
            28 -> {
                val t = first as SurahViewHolder
                val item = second as SurahListModel
                val f = t.theme.fragment as SurahFragment?
                if (f != null) {
                    val surahNo = item.surahNo
                    val data = Intent()
                    data.putExtra("surahNo", surahNo)
                    data.putExtra("verseNo", 1)
                    f.activity.setResult(Activity.RESULT_OK, data)
                    f.activity.finish()
                }
            }

            else -> {
                // Fallback branch: delete confirmation for the Quran note list. The owner is the
                // adapter's extra cast to QuranNoteListActivity. The list size is counted at click
                // time, and NoteDeleteDialogListener receives a final argument 1.
                val h = first as app.notes.ui.NoteViewHolder
                val item = second as Note
                val adapter = h.adapter
                val owner = adapter.extra as QuranNoteListActivity?
                if (owner != null) {
                    ((adapter.items as List<*>)[h.adapterPosition] as Note).id
                    val size = (adapter.items as List<*>).size
                    val dialogBuilderView = LayoutInflater.from(owner)
                        .inflate(R.layout.dialog_delete, null)
                    val alertdiaBuidler = AlertDialog.Builder(
                        owner, R.style.DeleteAlertDialogTheme
                    )
                    alertdiaBuidler.setView(dialogBuilderView)
                    val tvMessageHeader =
                        dialogBuilderView.findViewById<TextView>(R.id.tv_message)
                    var spannableStr = SpannableString(
                        owner.getString(R.string.delete_hadith_note) + item.title
                    )
                    val typeface = ResourcesCompat.getFont(
                        owner, R.font.sf_pro_text_bold
                    )
                    // Same span arithmetic as types 12, 13 and 23, with flag 34.
                    spannableStr.setSpan(
                        CustomTypefaceSpan(typeface),
                        spannableStr.length - item.title.length - 6,
                        spannableStr.length, 34
                    )
                    tvMessageHeader.text = spannableStr
                    alertdiaBuidler.setPositiveButton(
                        owner.getString(R.string.delete),
                        NoteDeleteDialogListener(owner, item, size, 1)
                    )
                    alertdiaBuidler.setNegativeButton(
                        owner.getString(com.selsavel.android.muslimandquranpro.R.string.cancel),
                        null
                    )
                    val alertdailog: Dialog = alertdiaBuidler.create()
                    alertdailog.window!!.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            owner, R.drawable.dialog_bg_12_corners
                        )
                    )
                    alertdailog.show()
                }
            }
        }
    }
}
