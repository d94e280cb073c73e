/*
 * Routes text-edit callbacks from many unrelated input fields through one TextWatcher, where the
 * integer mode picks both the class that target is cast to and how it reacts. Each callback
 * switches on mode to a private handler, and each handler switches on mode again before casting,
 * so a mode must match its target's class or the cast throws. onTextChanged does the
 * keystroke-time work: trimming a leading space, cancelling a running search and pending handler
 * callbacks, or recolouring a save button. afterTextChanged then filters list adapters, swaps the
 * search icon between a search glyph and a cross, and schedules delayed searches. The framework
 * calls onTextChanged before afterTextChanged for the same edit, so for the search modes the
 * cancel in the first and the delayed post in the second leave only the latest query scheduled.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.sticker.TextSticker
import com.selsavel.android.muslimandquranpro.sticker.StickerView
import com.selsavel.android.muslimandquranpro.ui.hadithnote.AddHadithNoteActivity
import com.selsavel.android.muslimandquranpro.ui.hadithseacrh.BelvaLinActivity
import com.selsavel.android.muslimandquranpro.ui.welverexSearch.WelverexSearchActivity
import com.selsavel.android.muslimandquranpro.ui.fenlato.AddFenlaToActivity
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CreateEventBottomSheet
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.AddMoodDuaNoteActivity
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.TranslationSettingFragment
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationBottomSheet
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.JuzFragment
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SurahFragment
import app.core.TypedHolder
import com.selsavel.android.muslimandquranpro.ui.qurannote.AddQuranNoteActivity
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterListFragment
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioActivity
import com.selsavel.android.muslimandquranpro.util.note.LineHeightEditText
import com.bumptech.glide.SearchAndPlaceUtils
import java.net.URLEncoder
import network.NetworkUtils
import app.dispatch.ActionDispatcher as PlaceSearchRepository

// The reciter list's search bar, in the slot its binding gives it.
private val com.google.android.play.core.assetpacks.z1_2.searchBar: TypedHolder get() = d as TypedHolder

/**
 * Shared text watcher; [mode] selects which screen [target] is and how it reacts to edits.
 */
class SearchTextWatcher(val target: Any, val mode: Int) : TextWatcher {

    /**
     * Required by TextWatcher; none of its arguments are read and mode is not consulted here.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // No screen reacts before the text changes.
    }

    /**
     * The start, before, count and s arguments are forwarded, but every handler reads the current
     * text from its target's binding instead. Mode 0 and any value outside 1 to 16 have no branch,
     * so those watchers react only in afterTextChanged.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (mode) {
            1, 2 -> handleTextChangeFirst(start, before, count, s)
            3 -> handleTextChangeSecond(start, before, count, s)
            4 -> handleTextChangeThird(start, before, count, s)
            5, 6 -> handleTextChangeFourth(start, before, count, s)
            7 -> handleTextChangeFifth(start, before, count, s)
            8 -> handleTextChangeSixth(start, before, count, s)
            9 -> handleTextChangeSeventh(start, before, count, s)
            10 -> handleTextChangeEighth(start, before, count, s)
            11 -> handleTextChangeNinth(start, before, count, s)
            12, 13 -> handleTextChangeTenth(start, before, count, s)
            14 -> handleTextChangeEleventh(start, before, count, s)
            15, 16 -> handleTextChangeTwelfth(start, before, count, s)
        }
    }

    /**
     * Runs once the edit is applied. Mode 0 goes to the sticker handler and mode 4 to the location
     * handler. The other listed modes except 1, 3, 7, 9 and 16 use handleEditableThird. Any
     * unlisted mode, for example 17, falls to the event-title handler, which casts target to
     * CreateEventBottomSheet.
     */
    override fun afterTextChanged(s: Editable) {
        when (mode) {
            0 -> handleEditableFirst(s)
            // An empty branch rather than a fall-through: without it these modes would reach else
            // and fail the CreateEventBottomSheet cast.
            1, 3, 7, 9, 16 -> { }
            2, 5, 6, 8 -> handleEditableThird(s)
            4 -> handleEditableFourth(s)
            10, 11, 12, 13 -> handleEditableThird(s)
            14 -> handleEditableThird(s)
            15 -> handleEditableThird(s)
            else -> handleEditableFifth(s)
        }
    }

    /**
     * Handles modes 1 and 2: the mood note's save-button colour and the first translation list's
     * leading-space trim.
     */
    private fun handleTextChangeFirst(start: Int, before: Int, count: Int, s: CharSequence) {
        when (mode) {
            1 -> {
                val p = target as AddMoodDuaNoteActivity
                // Trimmed emptiness decides the colour, so a note of only spaces or newlines
                // leaves the button in the disabled colour. Only the text colour is set here.
                if (p.binding.noteInput.text.toString().trim().isEmpty()) {
                    p.binding.saveButton.setTextColor(p.getColor(R.color.disable))
                } else {
                    p.binding.saveButton.setTextColor(p.getColor(R.color.mood_supplication_primary))
                }
            }
            2 -> {
                val p = target as TranslationSettingFragment
                // searchBar is a TypedHolder whose second slot holds the edit field; its first
                // slot holds the icon that handleEditableThird swaps.
                val text = (p.binding.searchBar.second as TextInputEditText).text.toString()
                // Only text that starts with a space is rewritten, and then trim also strips
                // trailing whitespace, so "  ab " becomes "ab" while "ab " is left alone. setText
                // fires the watchers again, but the trimmed text no longer starts with a space, so
                // this rewrite does not repeat.
                if (text.startsWith(" ")) {
                    (p.binding.searchBar.second as TextInputEditText).setText(text.trim())
                }
            }
        }
    }

    /**
     * Mode 3: reapplies the configured line spacing of a LineHeightEditText after every edit.
     */
    private fun handleTextChangeSecond(start: Int, before: Int, count: Int, s: CharSequence) {
        when (mode) {
            3 -> {
                val p = target as LineHeightEditText
                // Reset the spacing before applying the configured values again.
                p.setLineSpacing(0.0f, 1.0f)
                // TextView.setLineSpacing only relayouts when the values differ from the current
                // ones. The reset to 0 and 1 above therefore forces this call to take effect,
                // unless the configured values are themselves 0 extra and scale 1.
                p.setLineSpacing(p.extraLineSpacing, p.lineSpacingScale)
            }
        }
    }

    /**
     * Mode 4: keeps the location search field free of a leading space; the place lookup itself
     * runs in handleEditableFourth.
     */
    private fun handleTextChangeThird(start: Int, before: Int, count: Int, s: CharSequence) {
        when (mode) {
            4 -> {
                val p = target as LocationBottomSheet
                val text = (p.binding.searchInput as TextInputEditText).text.toString()
                if (text.startsWith(" ")) {
                    (p.binding.searchInput as TextInputEditText).setText(text.trim())
                }
            }
        }
    }

    /**
     * Modes 5 and 6 apply the same leading-space trim. SurahFragment's bar is reached through
     * searchLayout cast to TypedHolder rather than through a searchBar property.
     */
    private fun handleTextChangeFourth(start: Int, before: Int, count: Int, s: CharSequence) {
        when (mode) {
            5 -> {
                val p = target as JuzFragment
                val text = (p.binding.searchBar.second as TextInputEditText).text.toString()
                if (text.startsWith(" ")) {
                    (p.binding.searchBar.second as TextInputEditText).setText(text.trim())
                }
            }
            6 -> {
                val p = target as SurahFragment
                val text = ((p.binding.searchLayout as TypedHolder).second as TextInputEditText).text.toString()
                if (text.startsWith(" ")) {
                    ((p.binding.searchLayout as TypedHolder).second as TextInputEditText).setText(text.trim())
                }
            }
        }
    }

    /**
     * Mode 7: the same save-button rule as mode 1, using the Quran note's primary colour for
     * non-blank text.
     */
    private fun handleTextChangeFifth(start: Int, before: Int, count: Int, s: CharSequence) {
        when (mode) {
            7 -> {
                val p = target as AddQuranNoteActivity
                if (p.binding.noteInput.text.toString().trim().isEmpty()) {
                    p.binding.saveButton.setTextColor(p.getColor(R.color.disable))
                } else {
                    p.binding.saveButton.setTextColor(p.getColor(R.color.quran_primary))
                }
            }
        }
    }

    /**
     * Mode 8: leading-space trim for the reciter list. binding is nullable and dereferenced with
     * !!, so this must only run while the fragment's binding is set, otherwise it throws.
     */
    private fun handleTextChangeSixth(start: Int, before: Int, count: Int, s: CharSequence) {
        when (mode) {
            8 -> {
                val p = target as ReciterListFragment
                val text = (p.binding!!.searchBar.second as TextInputEditText).text.toString()
                if (text.startsWith(" ")) {
                    (p.binding!!.searchBar.second as TextInputEditText).setText(text.trim())
                }
            }
        }
    }

    /**
     * Mode 9: the save-button rule for the hadith note screen.
     */
    private fun handleTextChangeSeventh(start: Int, before: Int, count: Int, s: CharSequence) {
        when (mode) {
            9 -> {
                val p = target as AddHadithNoteActivity
                if (p.binding.noteInput.text.toString().trim().isEmpty()) {
                    p.binding.saveButton.setTextColor(p.getColor(R.color.disable))
                } else {
                    p.binding.saveButton.setTextColor(p.getColor(R.color.hadith_primary))
                }
            }
        }
    }

    /**
     * Mode 10: on every keystroke, first drops any search in flight and any queued reload, then
     * restores the idle layout if the field is blank. The new search is queued afterwards by
     * handleEditableThird.
     */
    private fun handleTextChangeEighth(start: Int, before: Int, count: Int, s: CharSequence) {
        when (mode) {
            10 -> {
                val p = target as ElvoLioActivity
                val text = (p.binding.searchBar.searchInput as TextInputEditText).text.toString()
                if (text.startsWith(" ")) {
                    (p.binding.searchBar.searchInput as TextInputEditText).setText(text.trim())
                }
                // The task is cancelled with interruption allowed, and searchState is reset
                // whether or not a task existed. searchState itself must be non-null or the !!
                // throws.
                val task = p.searchState!!.task
                if (task != null) task.cancel(true)
                p.searchState!!.reset()
                // Count text and results are cleared so results for the old query are not left
                // showing while the new one waits.
                p.binding.resultCount.text = ""
                p.resultAdapter!!.setResults(null)
                // A null token removes every pending callback and message on mainHandler,
                // including a reloadTask posted one second later by a previous edit.
                p.mainHandler!!.removeCallbacksAndMessages(null)
                // The field is re-read rather than using s, because the setText above may have
                // replaced the text.
                if ((p.binding.searchBar.searchInput as TextInputEditText).text.toString().trim().isEmpty()) {
                    p.binding.resultList.visibility = View.GONE
                    p.binding.resultCount.visibility = View.GONE
                    // In the idle layout, tags are shown when searchTags is non-null and the empty
                    // placeholder otherwise. The progress bar and no-result view are hidden either
                    // way.
                    if (p.searchTags != null) {
                        p.binding.tagsLayout.visibility = View.VISIBLE
                    } else {
                        p.binding.emptyLayout.visibility = View.VISIBLE
                    }
                    p.binding.progressBar.visibility = View.GONE
                    p.binding.noResultLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Mode 11: the same cancel-and-reset sequence as mode 10 for BelvaLinActivity, without a
     * separate search-state object. The adapter is cleared by passing null to addSearchItem.
     */
    private fun handleTextChangeNinth(start: Int, before: Int, count: Int, s: CharSequence) {
        when (mode) {
            11 -> {
                val p = target as BelvaLinActivity
                val text = (p.binding.searchBar.searchInput as TextInputEditText).text.toString()
                if (text.startsWith(" ")) {
                    (p.binding.searchBar.searchInput as TextInputEditText).setText(text.trim())
                }
                // searchTask is null-checked first, so an edit made before any search has started
                // cancels nothing.
                if (p.searchTask != null) p.searchTask!!.cancel(true)
                p.binding.resultCount.text = ""
                p.resultAdapter.addSearchItem(null)
                p.mainHandler.removeCallbacksAndMessages(null)
                if ((p.binding.searchBar.searchInput as TextInputEditText).text.toString().trim().isEmpty()) {
                    p.binding.resultList.visibility = View.GONE
                    p.binding.resultCount.visibility = View.GONE
                    // Here a non-null bookNames decides between the tags layout and the empty
                    // view.
                    if (p.bookNames != null) {
                        p.binding.tagsLayout.visibility = View.VISIBLE
                    } else {
                        p.binding.emptyLayout.visibility = View.VISIBLE
                    }
                    p.binding.loadingAnimation.visibility = View.GONE
                    p.binding.noResultLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Modes 12 and 13 cover two more TranslationSettingFragment classes from other packages, each
     * trimming a leading space exactly as mode 2 does. The fully qualified names keep them apart
     * from the imported class.
     */
    private fun handleTextChangeTenth(start: Int, before: Int, count: Int, s: CharSequence) {
        when (mode) {
            12 -> {
                val p = target as com.selsavel.android.muslimandquranpro.ui.hadithsetting.TranslationSettingFragment
                val text = (p.binding.searchBar.second as TextInputEditText).text.toString()
                if (text.startsWith(" ")) {
                    (p.binding.searchBar.second as TextInputEditText).setText(text.trim())
                }
            }
            13 -> {
                val p = target as com.selsavel.android.muslimandquranpro.ui.hinsulsetting.TranslationSettingFragment
                val text = (p.binding.searchBar.second as TextInputEditText).text.toString()
                if (text.startsWith(" ")) {
                    (p.binding.searchBar.second as TextInputEditText).setText(text.trim())
                }
            }
        }
    }

    /**
     * Mode 14: the cancel-and-reset sequence for WelverexSearchActivity, whose handler is
     * uiHandler and whose idle choice depends on recentSearches.
     */
    private fun handleTextChangeEleventh(start: Int, before: Int, count: Int, s: CharSequence) {
        when (mode) {
            14 -> {
                val p = target as WelverexSearchActivity
                val text = (p.binding.searchBar.searchInput as TextInputEditText).text.toString()
                if (text.startsWith(" ")) {
                    (p.binding.searchBar.searchInput as TextInputEditText).setText(text.trim())
                }
                if (p.searchTask != null) p.searchTask!!.cancel(true)
                p.binding.resultCount.text = ""
                p.searchAdapter.addWelverexSearchItem(null)
                // Removing every uiHandler callback drops a listener still queued by a previous
                // edit.
                p.uiHandler.removeCallbacksAndMessages(null)
                if ((p.binding.searchBar.searchInput as TextInputEditText).text.toString().trim().isEmpty()) {
                    p.binding.resultList.visibility = View.GONE
                    p.binding.resultCount.visibility = View.GONE
                    if (p.recentSearches != null) {
                        p.binding.tagsLayout.visibility = View.VISIBLE
                    } else {
                        p.binding.emptyLayout.visibility = View.VISIBLE
                    }
                    p.binding.loadingAnimation.visibility = View.GONE
                    p.binding.noResultLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Mode 15 trims a leading space for a fourth TranslationSettingFragment; mode 16 applies the
     * save-button rule for AddFenlaToActivity with its own primary colour.
     */
    private fun handleTextChangeTwelfth(start: Int, before: Int, count: Int, s: CharSequence) {
        when (mode) {
            15 -> {
                val p = target as com.selsavel.android.muslimandquranpro.ui.pelverel.TranslationSettingFragment
                val text = (p.binding.searchBar.second as TextInputEditText).text.toString()
                if (text.startsWith(" ")) {
                    (p.binding.searchBar.second as TextInputEditText).setText(text.trim())
                }
            }
            16 -> {
                val p = target as AddFenlaToActivity
                if (p.binding.noteInput.text.toString().trim().isEmpty()) {
                    p.binding.saveButton.setTextColor(p.getColor(R.color.disable))
                } else {
                    p.binding.saveButton.setTextColor(p.getColor(R.color.welverex_primary))
                }
            }
        }
    }

    /**
     * Mode 0 copies the whole field into the greeting card's currently selected sticker on every
     * edit.
     */
    private fun handleEditableFirst(s: Editable) {
        when (mode) {
            0 -> {
                val p = target as GreetingCardActivity
                // This mode requires a selected TextSticker; with no current sticker, or one of
                // another kind, the cast throws.
                val sticker = (p.binding.dividerThirteen as StickerView).currentSticker as TextSticker
                sticker.text = s.toString()
                // invalidate asks the StickerView to redraw, so the edited text appears on the
                // card.
                p.binding.dividerThirteen.invalidate()
            }
        }
    }

    /**
     * Handles afterTextChanged for the list screens (modes 2, 5, 6, 8, 12, 13 and 15) and the
     * search activities (modes 10, 11 and 14). List screens filter their adapter immediately;
     * search activities queue a delayed search.
     */
    private fun handleEditableThird(s: Editable) {
        when (mode) {
            2 -> {
                val p = target as TranslationSettingFragment
                (p.binding.noResultLayout as RelativeLayout).visibility = View.GONE
                // Blank means empty after trimming: the icon returns to the search glyph and the
                // adapter is filtered with an empty string. Otherwise the icon becomes a cross and
                // the untrimmed text is passed on, so "ab " reaches the adapter with its trailing
                // space. The tint is identical in both branches; only the drawable changes.
                if (s.toString().trim().isEmpty()) {
                    (p.binding.searchBar.first as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p.activity, R.drawable.ic_quran_search)
                    )
                    (p.binding.searchBar.first as ImageView).setColorFilter(
                        ContextCompat.getColor(p.activity, R.color.bookmark_inactive1),
                        PorterDuff.Mode.SRC_IN
                    )
                    p.adapter.filter("")
                } else {
                    (p.binding.searchBar.first as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p.activity, R.drawable.ic_search_cross)
                    )
                    (p.binding.searchBar.first as ImageView).setColorFilter(
                        ContextCompat.getColor(p.activity, R.color.bookmark_inactive1),
                        PorterDuff.Mode.SRC_IN
                    )
                    p.adapter.filter(s.toString())
                }
            }
            // Juz list: the same flow as mode 2, using juzAdapter.
            5 -> {
                val p = target as JuzFragment
                (p.binding.noResultLayout as RelativeLayout).visibility = View.GONE
                if (s.toString().trim().isEmpty()) {
                    (p.binding.searchBar.first as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p.activity, R.drawable.ic_quran_search)
                    )
                    (p.binding.searchBar.first as ImageView).setColorFilter(
                        ContextCompat.getColor(p.activity, R.color.bookmark_inactive1),
                        PorterDuff.Mode.SRC_IN
                    )
                    p.juzAdapter.filter("")
                } else {
                    (p.binding.searchBar.first as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p.activity, R.drawable.ic_search_cross)
                    )
                    (p.binding.searchBar.first as ImageView).setColorFilter(
                        ContextCompat.getColor(p.activity, R.color.bookmark_inactive1),
                        PorterDuff.Mode.SRC_IN
                    )
                    p.juzAdapter.filter(s.toString())
                }
            }
            // Surah list: the same flow, but the hidden view is noResultView and the icon sits in
            // the first slot of searchLayout.
            6 -> {
                val p = target as SurahFragment
                (p.binding.noResultView as RelativeLayout).visibility = View.GONE
                if (s.toString().trim().isEmpty()) {
                    ((p.binding.searchLayout as TypedHolder).first as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p.activity, R.drawable.ic_quran_search)
                    )
                    ((p.binding.searchLayout as TypedHolder).first as ImageView).setColorFilter(
                        ContextCompat.getColor(p.activity, R.color.bookmark_inactive1),
                        PorterDuff.Mode.SRC_IN
                    )
                    p.surahAdapter.filter("")
                } else {
                    ((p.binding.searchLayout as TypedHolder).first as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p.activity, R.drawable.ic_search_cross)
                    )
                    ((p.binding.searchLayout as TypedHolder).first as ImageView).setColorFilter(
                        ContextCompat.getColor(p.activity, R.color.bookmark_inactive1),
                        PorterDuff.Mode.SRC_IN
                    )
                    p.surahAdapter.filter(s.toString())
                }
            }
            // Reciter list: the same flow; every binding access uses !!, so binding must be set.
            8 -> {
                val p = target as ReciterListFragment
                (p.binding!!.noResultLayout as RelativeLayout).visibility = View.GONE
                if (s.toString().trim().isEmpty()) {
                    (p.binding!!.searchBar.first as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p.activity, R.drawable.ic_quran_search)
                    )
                    (p.binding!!.searchBar.first as ImageView).setColorFilter(
                        ContextCompat.getColor(p.activity, R.color.bookmark_inactive1),
                        PorterDuff.Mode.SRC_IN
                    )
                    p.adapter.filter("")
                } else {
                    (p.binding!!.searchBar.first as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p.activity, R.drawable.ic_search_cross)
                    )
                    (p.binding!!.searchBar.first as ImageView).setColorFilter(
                        ContextCompat.getColor(p.activity, R.color.bookmark_inactive1),
                        PorterDuff.Mode.SRC_IN
                    )
                    p.adapter.filter(s.toString())
                }
            }
            10 -> {
                val p = target as ElvoLioActivity
                // Mode 10 needs at least two non-blank characters before it searches. For example,
                // "a" trims to length 1 and is handled like empty text: the layout resets and
                // nothing is queued. "ab" has length 2 and schedules reloadTask.
                if (s.toString().trim().isEmpty() || s.toString().trim().length == 1) {
                    (p.binding.searchBar.searchIcon as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p, R.drawable.ic_quran_search)
                    )
                    p.binding.resultList.visibility = View.GONE
                    p.binding.resultCount.visibility = View.GONE
                    // Here the results are cleared and the adapter notified explicitly, whereas
                    // the onTextChanged path only calls setResults(null).
                    p.resultAdapter!!.setResults(null)
                    p.resultAdapter!!.notifyDataSetChanged()
                    p.binding.resultCount.text = ""
                    if (p.searchTags != null) {
                        p.binding.tagsLayout.visibility = View.VISIBLE
                    } else {
                        p.binding.emptyLayout.visibility = View.VISIBLE
                    }
                    p.binding.progressBar.visibility = View.GONE
                    p.binding.noResultLayout.visibility = View.GONE
                    // Removes any reloadTask still queued, so a query shortened to one character
                    // does not fire a search a second later.
                    p.mainHandler!!.removeCallbacksAndMessages(null)
                } else {
                    (p.binding.searchBar.searchIcon as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p, R.drawable.ic_search_cross)
                    )
                    // The trimmed query is stored before reloadTask is scheduled. On the
                    // short-text branch above, searchQuery is left unchanged.
                    p.searchQuery = s.toString().trim()
                    p.binding.resultList.visibility = View.VISIBLE
                    p.binding.resultCount.visibility = View.VISIBLE
                    // Waits 1000 ms, and the next keystroke's onTextChanged removes this callback
                    // first. Typing "abc" quickly therefore leaves only one run queued, one second
                    // after the "c".
                    p.mainHandler!!.postDelayed(p.reloadTask, 1000L)
                }
            }
            // Unlike mode 10, mode 11 searches from the first non-blank character.
            11 -> {
                val p = target as BelvaLinActivity
                if (s.toString().trim().isEmpty()) {
                    (p.binding.searchBar.searchIcon as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p, R.drawable.ic_quran_search)
                    )
                    p.binding.resultList.visibility = View.GONE
                    p.binding.resultCount.visibility = View.GONE
                    p.resultAdapter.addSearchItem(null)
                    p.resultAdapter.notifyDataSetChanged()
                    p.binding.resultCount.text = ""
                    if (p.bookNames != null) {
                        p.binding.tagsLayout.visibility = View.VISIBLE
                    } else {
                        p.binding.emptyLayout.visibility = View.VISIBLE
                    }
                    p.binding.loadingAnimation.visibility = View.GONE
                    p.binding.noResultLayout.visibility = View.GONE
                    // query is still assigned on the blank branch, so it becomes the empty string.
                    p.query = s.toString().trim()
                    p.mainHandler.removeCallbacksAndMessages(null)
                } else {
                    (p.binding.searchBar.searchIcon as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p, R.drawable.ic_search_cross)
                    )
                    // tabIndex is recomputed from the trimmed text on every non-blank edit, and is
                    // stored together with query before sheetListener is queued.
                    p.tabIndex = SearchAndPlaceUtils.arabicSearchMode(s.toString().trim())
                    p.query = s.toString().trim()
                    p.binding.resultList.visibility = View.VISIBLE
                    p.binding.resultCount.visibility = View.VISIBLE
                    // Uses the same one-second delay as mode 10; the next edit's
                    // removeCallbacksAndMessages in onTextChanged cancels it.
                    p.mainHandler.postDelayed(p.sheetListener, 1000L)
                }
            }
            // Modes 12 and 13 repeat the list flow of mode 2 for their own fragment classes.
            12 -> {
                val p = target as com.selsavel.android.muslimandquranpro.ui.hadithsetting.TranslationSettingFragment
                (p.binding.noResultLayout as RelativeLayout).visibility = View.GONE
                if (s.toString().trim().isEmpty()) {
                    (p.binding.searchBar.first as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p.activity, R.drawable.ic_quran_search)
                    )
                    (p.binding.searchBar.first as ImageView).setColorFilter(
                        ContextCompat.getColor(p.activity, R.color.bookmark_inactive1),
                        PorterDuff.Mode.SRC_IN
                    )
                    p.adapter.filter("")
                } else {
                    (p.binding.searchBar.first as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p.activity, R.drawable.ic_search_cross)
                    )
                    (p.binding.searchBar.first as ImageView).setColorFilter(
                        ContextCompat.getColor(p.activity, R.color.bookmark_inactive1),
                        PorterDuff.Mode.SRC_IN
                    )
                    p.adapter.filter(s.toString())
                }
            }
            13 -> {
                val p = target as com.selsavel.android.muslimandquranpro.ui.hinsulsetting.TranslationSettingFragment
                (p.binding.noResultLayout as RelativeLayout).visibility = View.GONE
                if (s.toString().trim().isEmpty()) {
                    (p.binding.searchBar.first as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p.activity, R.drawable.ic_quran_search)
                    )
                    (p.binding.searchBar.first as ImageView).setColorFilter(
                        ContextCompat.getColor(p.activity, R.color.bookmark_inactive1),
                        PorterDuff.Mode.SRC_IN
                    )
                    p.adapter.filter("")
                } else {
                    (p.binding.searchBar.first as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p.activity, R.drawable.ic_search_cross)
                    )
                    (p.binding.searchBar.first as ImageView).setColorFilter(
                        ContextCompat.getColor(p.activity, R.color.bookmark_inactive1),
                        PorterDuff.Mode.SRC_IN
                    )
                    p.adapter.filter(s.toString())
                }
            }
            // Mode 14 mirrors mode 11, with selectedTab, uiHandler and listener in place of
            // tabIndex, mainHandler and sheetListener.
            14 -> {
                val p = target as WelverexSearchActivity
                if (s.toString().trim().isEmpty()) {
                    (p.binding.searchBar.searchIcon as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p, R.drawable.ic_quran_search)
                    )
                    p.binding.resultList.visibility = View.GONE
                    p.binding.resultCount.visibility = View.GONE
                    p.searchAdapter.addWelverexSearchItem(null)
                    p.searchAdapter.notifyDataSetChanged()
                    p.binding.resultCount.text = ""
                    if (p.recentSearches != null) {
                        p.binding.tagsLayout.visibility = View.VISIBLE
                    } else {
                        p.binding.emptyLayout.visibility = View.VISIBLE
                    }
                    p.binding.loadingAnimation.visibility = View.GONE
                    p.binding.noResultLayout.visibility = View.GONE
                    // As in mode 11, query becomes the empty string on a blank field.
                    p.query = s.toString().trim()
                    p.uiHandler.removeCallbacksAndMessages(null)
                } else {
                    (p.binding.searchBar.searchIcon as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p, R.drawable.ic_search_cross)
                    )
                    p.selectedTab = SearchAndPlaceUtils.arabicSearchMode(s.toString().trim())
                    p.query = s.toString().trim()
                    p.binding.resultList.visibility = View.VISIBLE
                    p.binding.resultCount.visibility = View.VISIBLE
                    // Queued for 1000 ms and cancelled through uiHandler by the next edit's
                    // onTextChanged.
                    p.uiHandler.postDelayed(p.listener, 1000L)
                }
            }
            // Mode 15 is the last list screen using the immediate filter flow.
            15 -> {
                val p = target as com.selsavel.android.muslimandquranpro.ui.pelverel.TranslationSettingFragment
                (p.binding.noResultLayout as RelativeLayout).visibility = View.GONE
                if (s.toString().trim().isEmpty()) {
                    (p.binding.searchBar.first as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p.activity, R.drawable.ic_quran_search)
                    )
                    (p.binding.searchBar.first as ImageView).setColorFilter(
                        ContextCompat.getColor(p.activity, R.color.bookmark_inactive1),
                        PorterDuff.Mode.SRC_IN
                    )
                    p.adapter.filter("")
                } else {
                    (p.binding.searchBar.first as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p.activity, R.drawable.ic_search_cross)
                    )
                    (p.binding.searchBar.first as ImageView).setColorFilter(
                        ContextCompat.getColor(p.activity, R.color.bookmark_inactive1),
                        PorterDuff.Mode.SRC_IN
                    )
                    p.adapter.filter(s.toString())
                }
            }
        }
    }

    /**
     * Mode 4: place autocomplete for the location sheet. Short input clears the results and
     * cancels the outstanding call. Longer input builds a request URL and, when a network is
     * available, starts a fetch whose result is observed on the sheet.
     */
    private fun handleEditableFourth(s: Editable) {
        when (mode) {
            4 -> {
                val p = target as LocationBottomSheet
                val input = s.toString().trim()
                // The length test already covers empty input, so "" and "a" both take this branch
                // while "ab" starts a lookup.
                if (input.isEmpty() || input.length < 2) {
                    (p.binding.searchIcon as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p.hostActivity, R.drawable.ic_quran_search)
                    )
                    p.searchResults.clear()
                    p.resultsAdapter.notifyDataSetChanged()
                    (p.binding.errorLayout as RelativeLayout).visibility = View.GONE
                    (p.binding.progressLayout as LinearLayout).visibility = View.GONE
                    // currentCall is read from the shared PlaceSearchRepository object rather than
                    // from the sheet; when it is null, nothing is cancelled.
                    val call = PlaceSearchRepository.currentCall
                    if (call != null) {
                        call.cancel()
                    }
                } else {
                    (p.binding.searchIcon as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(p.hostActivity, R.drawable.ic_search_cross)
                    )
                    val querySLug = input
                    // The query is URL-encoded as UTF-8, so "New York" becomes "New+York". The key
                    // is read from a string resource.
                    val url = "https://maps.googleapis.com/maps/api/place/autocomplete/json?input=" + URLEncoder.encode(input, "UTF-8") + "&sensor=false&language=eng&key=" + p.getString(R.string.google_map_api_key)
                    (p.binding.errorLayout as RelativeLayout).visibility = View.GONE
                    // With a network, the list is cleared, setSearching(false) is called and the
                    // progress layout is shown. Without one, only setSearching(true) is called and
                    // the existing results stay.
                    if (NetworkUtils.isNetworkAvailable(p.hostActivity)) {
                        p.searchResults.clear()
                        p.resultsAdapter.notifyDataSetChanged()
                        p.setSearching(false)
                        (p.binding.progressLayout as LinearLayout).visibility = View.VISIBLE
                        // Observed with the sheet as owner. Each edit that reaches this point
                        // registers a new AudioDownloadCallback carrying the trimmed query as
                        // querySLug.
                        p.viewModel.fetch(url).observe(p, AudioDownloadCallback(24, p, querySLug))
                    } else {
                        p.setSearching(true)
                    }
                }
            }
        }
    }

    /**
     * Fallback for any mode not listed in afterTextChanged: tracks whether the event title is
     * present and tints the save button. hasTitle limits the tint changes to transitions between
     * empty and non-empty.
     */
    private fun handleEditableFifth(s: Editable) {
        val p = target as CreateEventBottomSheet
        val text = s.toString()
        // The raw length is tested, so a single space does not count as empty here. Empty text
        // clears hasTitle and applies the fixed hex tint.
        if (text.length == 0) {
            p.hasTitle = false
            p.binding.saveButton.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#e6e6e6"))
        } else if (text.length > 0 && text.startsWith(" ")) {
            p.binding.titleInput.setText(text.trim())
        } else if (!p.hasTitle) {
            p.hasTitle = true
            p.binding.saveButton.backgroundTintList =
                ColorStateList.valueOf(p.hostContext.getColor(R.color.islamic_events_1))
        }
    }
}
