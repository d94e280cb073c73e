/*
 * Keeps two pixel counters for the reader list: barOffset, how far the header, footer and floating
 * controls are pushed off screen, and scrollOffset, the running scroll distance. onScrolled either
 * slides those views by barOffset or, while the auto-scroll controls are shown, refreshes the
 * juz-quarter indicator and page labels from the first visible row of QuranActivity.quranItems.
 * When scrolling stops, onScrollStateChanged snaps the bars through showBars or hideBars, which
 * set barOffset to 0 or maxBarOffset. It then stores the first visible row and the last-read surah
 * and verse. The height divisor comes from ActivityBoundItem.value.
 */
package app.quran.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.PinchRecyclerView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranItem;

import recycler.RecyclerViewUtils;
import core.HomeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll listener that slides the header, footer, sticker sheet and floating controls with the
 * list. It also refreshes the juz-quarter indicator, the page info and the last-read position.
 * Every method casts this to ActivityBoundItem, so any other subclass fails with
 * ClassCastException.
 */
public abstract class ReaderScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Whether the bars were last snapped shown; on idle it chooses between the 10px hide rule and
     * the 70px show rule. It starts true.
     */
    public boolean barsVisible;
    /**
     * 0 means fully shown and maxBarOffset means fully hidden; it is clamped at the start of
     * onScrolled and set outright by showBars and hideBars.
     */
    public int barOffset = 0;

    /**
     * Full travel of the bars, also used as the "near the top" limit for scrollOffset on idle.
     */
    public final int maxBarOffset;
    /**
     * Sum of dy since the last reset, compared with maxBarOffset when scrolling stops.
     */
    public int scrollOffset;

    public ReaderScrollListener(int maxBarOffset) {
        barsVisible = true;
        this.maxBarOffset = maxBarOffset;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Clamp the bar offset so it never goes beyond the min/max range
        if (barOffset > maxBarOffset) {
            // The previous call may overshoot: with max 200, barOffset 190 plus dy 30 gives 220,
            // which is cut back to 200 here before any view moves.
            barOffset = maxBarOffset;
        } else if (barOffset < 0) {
            barOffset = 0;
        }

        ActivityBoundItem listener = (ActivityBoundItem) this;
        QuranActivity activity = listener.activity;

        // While the auto-scroll controls are hidden, move the bars along with the scroll
        if (!activity.binding.autoScrollControls.isShown()) {
            // Divisor that turns barOffset into a fraction, so each view moves that fraction of
            // its own height.
            float height = listener.value;
            // Move the header only
            activity.binding.headerLayout.setTranslationY(-barOffset);
            // Move the footer and the sticker bottom sheet along with it
            float footerOffset = activity.binding.bottomBar.getHeight() / height * barOffset;
            // With bottomBar height 120, value 200 and barOffset 100, the footer moves 60px down;
            // the sticker sheet gets the same amount so both stay aligned.
            activity.binding.bottomBarLayout.setTranslationY(footerOffset);
            activity.stickersBottomSheet.setTranslationY(footerOffset);
            // Move to bottom, only half way while the audio sheet is shown
            float b = (activity.binding.floatingControls.getHeight() / height) * barOffset;
            // The half offset matches the endpoint hideBars uses while the audio sheet is shown.
            if (!activity.audioSheet.isShown()) {
                activity.binding.floatingControls.setTranslationY(b);
            } else {
                activity.binding.floatingControls.setTranslationY(b / 2);
            }
        } else {
            // Otherwise show the juz quarter and the page info of the first visible item
            int pos = activity.layoutManager.findFirstVisibleItemPosition();
            // Assumes at least one row is visible, so the position indexes quranItems.
            QuranItem quranItem = (QuranItem) QuranActivity.quranItems.get(pos);
            // Layout types 1 and 2 take the quarter straight from the row's rubaNo; other types
            // use it only for rows without a verse.
            if (QuranActivity.settings.getLayoutType() == 1 || QuranActivity.settings.getLayoutType() == 2) {
                // Only values 1 to 4 change the indicator; any other value leaves the previous
                // icon and text in place.
                switch (quranItem.rubaNo) {
                    case 1:
                        activity.binding.ivJuzIndicator.setImageResource(R.drawable.ic_juz_1);
                        activity.binding.tvJuzIndicator.setText(activity.getString(R.string.juz_1_4));
                        break;
                    case 2:
                        activity.binding.ivJuzIndicator.setImageResource(R.drawable.ic_juz_2);
                        activity.binding.tvJuzIndicator.setText(activity.getString(R.string.juz_1_2));
                        break;
                    case 3:
                        activity.binding.ivJuzIndicator.setImageResource(R.drawable.ic_juz_3);
                        activity.binding.tvJuzIndicator.setText(activity.getString(R.string.juz_3_4));
                        break;
                    case 4:
                        activity.binding.ivJuzIndicator.setImageResource(R.drawable.ic_juz_4);
                        activity.binding.tvJuzIndicator.setText(activity.getString(R.string.juz));
                        break;
                }
            } else {
                if (quranItem.verse == null) {
                    switch (quranItem.rubaNo) {
                        case 1:
                            activity.binding.ivJuzIndicator.setImageResource(R.drawable.ic_juz_1);
                            activity.binding.tvJuzIndicator.setText(activity.getString(R.string.juz_1_4));
                            break;
                        case 2:
                            activity.binding.ivJuzIndicator.setImageResource(R.drawable.ic_juz_2);
                            activity.binding.tvJuzIndicator.setText(activity.getString(R.string.juz_1_2));
                            break;
                        case 3:
                            activity.binding.ivJuzIndicator.setImageResource(R.drawable.ic_juz_3);
                            activity.binding.tvJuzIndicator.setText(activity.getString(R.string.juz_3_4));
                            break;
                        case 4:
                            activity.binding.ivJuzIndicator.setImageResource(R.drawable.ic_juz_4);
                            activity.binding.tvJuzIndicator.setText(activity.getString(R.string.juz));
                            break;
                    }
                } else {
                    List<Verse> verses = new ArrayList<>();
                    // Quarter number for each verse of the row, indexed in step with the offsets
                    // chosen below.
                    List<Integer> numbers = quranItem.verseRubaNo;
                    List<Integer> offsets = null;
                    // Type 1 picks indoPakOffsets, type 2 picks uthmanicOffsets, and any other
                    // type picks mushafOffsets.
                    if (QuranActivity.settings.getArabicText().getType() == 1) {
                        offsets = quranItem.verse.indoPakOffsets;
                    } else if (QuranActivity.settings.getArabicText().getType() == 2) {
                        offsets = quranItem.verse.uthmanicOffsets;
                    } else {
                        offsets = quranItem.verse.mushafOffsets;
                    }
                    RecyclerView.ViewHolder viewHolder = ((PinchRecyclerView) activity.binding.recyclerView).findViewHolderForAdapterPosition(pos);
                    TextView textView;
                    // Arabic text is preferred, then transliteration, then translation, the same
                    // order onScrollStateChanged uses, so both measure lines on the same view.
                    if (QuranActivity.settings.getArabicText().isDisplay()) {
                        textView = viewHolder.itemView.findViewById(R.id.tv_arabic_txt);
                    } else if (QuranActivity.settings.getTransliterationText().isDisplay()) {
                        textView = viewHolder.itemView.findViewById(R.id.tv_transliteration);
                    } else {
                        textView = viewHolder.itemView.findViewById(R.id.tv_translation);
                    }
                    // A negative top means the row is partly scrolled above the list edge, so the
                    // quarter depends on which line is still showing.
                    int top = viewHolder.itemView.getTop();
                    if (top < 0) {
                        // First line of the text that is still visible
                        int line = 0;
                        // Example: top -150 and line tops 0, 60, 120, 180 give -150+180 = 30 > 0,
                        // so line becomes 3; if no line qualifies it stays 0.
                        for (int i = 0; i < textView.getLineCount(); i++) {
                            int lineTop = textView.getLayout().getLineTop(i);
                            if (top + lineTop > 0) {
                                line = i;
                                break;
                            }
                        }

                        // Quarter of the first verse that starts on or after that line
                        int verseIndex = 1;
                        // Takes the first offset whose line is at or after the visible line; its
                        // index selects the quarter, and if none qualifies the value stays 1.
                        for (int i2 = 0; i2 < offsets.size(); i2++) {
                            int offset = offsets.get(i2);
                            if (textView.getLayout().getLineForOffset(offset) < line) {
                                continue;
                            }
                            // When offsets outnumber numbers, the value comes from
                            // RecyclerViewUtils.getFromEnd(1, numbers) instead of an index past
                            // the end of the list.
                            if (i2 >= numbers.size()) {
                                verseIndex = (Integer) RecyclerViewUtils.getFromEnd(1, numbers);
                            } else {
                                verseIndex = numbers.get(i2);
                            }
                            break;
                        }

                        switch (verseIndex) {
                            case 1:
                                activity.binding.ivJuzIndicator.setImageResource(R.drawable.ic_juz_1);
                                activity.binding.tvJuzIndicator.setText(activity.getString(R.string.juz_1_4));
                                break;
                            case 2:
                                activity.binding.ivJuzIndicator.setImageResource(R.drawable.ic_juz_2);
                                activity.binding.tvJuzIndicator.setText(activity.getString(R.string.juz_1_2));
                                break;
                            case 3:
                                activity.binding.ivJuzIndicator.setImageResource(R.drawable.ic_juz_3);
                                activity.binding.tvJuzIndicator.setText(activity.getString(R.string.juz_3_4));
                                break;
                            case 4:
                                activity.binding.ivJuzIndicator.setImageResource(R.drawable.ic_juz_4);
                                activity.binding.tvJuzIndicator.setText(activity.getString(R.string.juz));
                                break;
                        }
                    } else {
                        // The row's top is on screen, so the first verse's quarter is shown; this
                        // needs verseRubaNo to be non-empty.
                        switch (quranItem.verseRubaNo.get(0)) {
                            case 1:
                                activity.binding.ivJuzIndicator.setImageResource(R.drawable.ic_juz_1);
                                activity.binding.tvJuzIndicator.setText(activity.getString(R.string.juz_1_4));
                                break;
                            case 2:
                                activity.binding.ivJuzIndicator.setImageResource(R.drawable.ic_juz_2);
                                activity.binding.tvJuzIndicator.setText(activity.getString(R.string.juz_1_2));
                                break;
                            case 3:
                                activity.binding.ivJuzIndicator.setImageResource(R.drawable.ic_juz_3);
                                activity.binding.tvJuzIndicator.setText(activity.getString(R.string.juz_3_4));
                                break;
                            case 4:
                                activity.binding.ivJuzIndicator.setImageResource(R.drawable.ic_juz_4);
                                activity.binding.tvJuzIndicator.setText(activity.getString(R.string.juz));
                                break;
                        }
                    }
                }
            }
            String sec;
            String secArabic;
            // Example: surah 2 "Al-Baqarah" spanning juz 1 to 2 gives "2-Al-Baqarah / Juz 1 - 2".
            // The Arabic label joins the name and surah numeral with no separator.
            if (quranItem.section.hasMultipleJuzInPage) {
                sec = quranItem.surah.no + "-" + quranItem.surah.transliteration + " / Juz " + quranItem.section.juzNo + " - " + quranItem.section.endJuzNo;
                secArabic = quranItem.surah.name + HomeUtils.toArabicNumeral(quranItem.surah.no) + " / جزء" + HomeUtils.toArabicNumeral(quranItem.section.juzNo) + " - " + HomeUtils.toArabicNumeral(quranItem.section.endJuzNo);
            } else {
                sec = quranItem.surah.no + "-" + quranItem.surah.transliteration + " / Juz " + quranItem.section.juzNo;
                secArabic = quranItem.surah.name + HomeUtils.toArabicNumeral(quranItem.surah.no) + " / جزء" + HomeUtils.toArabicNumeral(quranItem.section.juzNo);
            }
            // Both labels are rewritten on every scroll event while the auto-scroll controls are
            // shown.
            activity.binding.tvPageInfo.setText(sec);
            activity.binding.tvPageInfoArabic.setText(secArabic);

        }

        // Add dy to the bar offset only while it is inside its range
        // or moving back into it; it is clamped again on the next call.
        if ((barOffset < maxBarOffset && dy > 0) || (barOffset > 0 && dy < 0)) {
            // With max 200 and barOffset 200, dy 15 is ignored but dy -15 brings it to 185.
            barOffset += dy;
        }

        // A negative total is reset to 0 on this call instead of adding dy, so that call's dy is
        // dropped.
        if (scrollOffset < 0) {
            scrollOffset = 0;
        } else {
            scrollOffset += dy;
        }
    }

    /**
     * Runs only on SCROLL_STATE_IDLE. It snaps the bars fully shown or hidden, then records the
     * first visible item. It updates header and page texts, saves the last-read surah and verse,
     * shows its obbetro, and stops auto-scroll at the list end.
     */
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // If the recyclerView is sitting still
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            // Near the top of the list, always show the bars
            if (scrollOffset < maxBarOffset) {
                // Still within one bar height of where scrollOffset started, so the bars are shown
                // whatever barOffset is.
                showBars();
            }

            // If the bars were visible, hide them once they are
            // more than 10px hidden, else show them again.
            else if (barsVisible) {
                if (barOffset > 10) {
                    // With barsVisible true, barOffset 11 hides the bars and barOffset 10 snaps
                    // them back.
                    hideBars();
                } else {
                    showBars();
                }
            }

            // If the bars were hidden, show them once more than
            // 70px of them have come back, else hide them fully.
            else if ((maxBarOffset - barOffset) > 70) {
                // With max 200 and bars hidden, barOffset 120 leaves 80 > 70 revealed, so they
                // show; barOffset 150 leaves 50, so they hide again.
                showBars();
            } else {
                hideBars();
            }

            ActivityBoundItem listener = (ActivityBoundItem) this;
            QuranActivity activity = listener.activity;
            // The position and item are stored on the activity, and every step below reads them
            // from there.
            activity.currentPosition = activity.layoutManager.findFirstVisibleItemPosition();
            activity.currentItem = (QuranItem) QuranActivity.quranItems.get(activity.currentPosition);
            String sec;
            String secArabic;
            if (activity.currentItem.section.hasMultipleJuzInPage) {
                // The header gets the surah and juz parts separately, built from the same values
                // as the page labels.
                activity.setHeaderTexts((activity.currentItem.surah.no + "-" + activity.currentItem.surah.transliteration), "Juz " + activity.currentItem.section.juzNo + " - " + activity.currentItem.section.endJuzNo);
                sec = activity.currentItem.surah.no + "-" + activity.currentItem.surah.transliteration + " / Juz " + activity.currentItem.section.juzNo + " - " + activity.currentItem.section.endJuzNo;
                secArabic = activity.currentItem.surah.name + HomeUtils.toArabicNumeral(activity.currentItem.surah.no) + " / جزء" + HomeUtils.toArabicNumeral(activity.currentItem.section.juzNo) + " - " + HomeUtils.toArabicNumeral(activity.currentItem.section.endJuzNo);
            } else {
                activity.setHeaderTexts((activity.currentItem.surah.no + "-" + activity.currentItem.surah.transliteration), "Juz " + activity.currentItem.section.juzNo);
                sec = activity.currentItem.surah.no + "-" + activity.currentItem.surah.transliteration + " / Juz " + activity.currentItem.section.juzNo;
                secArabic = activity.currentItem.surah.name + HomeUtils.toArabicNumeral(activity.currentItem.surah.no) + " / جزء" + HomeUtils.toArabicNumeral(activity.currentItem.section.juzNo);
            }
            activity.binding.tvPageInfo.setText(sec);
            activity.binding.tvPageInfoArabic.setText(secArabic);

            // In layout types 1 and 2 each row holds one verse, so that verse is saved directly.
            if (QuranActivity.settings.getLayoutType() == 1 || QuranActivity.settings.getLayoutType() == 2) {
                if (activity.currentItem.verse != null) {
                    activity.settingsPrefs.setLastReadSurah(activity.currentItem.surah.no);
                    activity.settingsPrefs.setLastReadVerse(activity.currentItem.verse.no);
                    activity.showObbetro(activity.currentItem.surah.no, activity.currentItem.verse.no, false);
                } else {
                    // A row without a verse saves the next row instead, so position 10 saves item
                    // 11's surah and verse; this needs that row to exist and carry a verse.
                    QuranItem q = (QuranItem) QuranActivity.quranItems.get(activity.currentPosition + 1);
                    activity.settingsPrefs.setLastReadSurah(q.surah.no);
                    activity.settingsPrefs.setLastReadVerse(q.verse.no);
                    activity.showObbetro(q.surah.no, q.verse.no, false);
                }
            } else {
                // In other layouts a row without a verse saves verse 1 of its surah.
                if (activity.currentItem.verse == null) {
                    activity.settingsPrefs.setLastReadSurah(activity.currentItem.surah.no);
                    activity.settingsPrefs.setLastReadVerse(1);
                    activity.showObbetro(activity.currentItem.surah.no, 1, false);
                } else {
                    List<Verse> verses = new ArrayList<>();
                    // The row's verses replace the empty list and are indexed in step with
                    // offsets.
                    verses = activity.currentItem.verses;
                    List<Integer> offsets = null;
                    if (QuranActivity.settings.getArabicText().getType() == 1) {
                        offsets = activity.currentItem.verse.indoPakOffsets;
                    } else if (QuranActivity.settings.getArabicText().getType() == 2) {
                        offsets = activity.currentItem.verse.uthmanicOffsets;
                    } else {
                        offsets = activity.currentItem.verse.mushafOffsets;
                    }

                    int pos = activity.layoutManager.findFirstVisibleItemPosition();
                    RecyclerView.ViewHolder viewHolder = ((PinchRecyclerView) activity.binding.recyclerView).findViewHolderForAdapterPosition(pos);

                    // No view holder means no laid-out text to measure yet.
                    if (viewHolder == null) {
                        // Item not laid out yet: scroll to it and resolve the verse shortly after
                        activity.layoutManager.scrollToPositionWithOffset(pos, 0);
                        // The row is first aligned to the list top, then after 50 ms
                        // LastReadVerseTask gets the listener, position, offsets and verses to
                        // resolve the verse.
                        new Handler(Looper.myLooper()).postDelayed(new com.applovin.impl.sdk.LastReadVerseTask(listener, pos, offsets, verses), 50L);
                    } else {
                        TextView textView;
                        if (QuranActivity.settings.getArabicText().isDisplay()) {
                            textView = viewHolder.itemView.findViewById(R.id.tv_arabic_txt);
                        } else if (QuranActivity.settings.getTransliterationText().isDisplay()) {
                            textView = viewHolder.itemView.findViewById(R.id.tv_transliteration);
                        } else {
                            textView = viewHolder.itemView.findViewById(R.id.tv_translation);
                        }
                        int top = viewHolder.itemView.getTop();
                        // A top at 0 or below the edge means the row starts on screen, so verse 1
                        // is saved rather than a measured verse.
                        if (top < 0) {
                            // First line of the text that is still visible
                            int line = 0;
                            for (int i = 0; i < textView.getLineCount(); i++) {
                                int lineTop = textView.getLayout().getLineTop(i);
                                if (top + lineTop > 0) {
                                    line = i;
                                    break;
                                }
                            }

                            // First verse that starts on or after that line
                            int verseNo = 1;
                            // Same line search as in onScrolled, but the index selects a Verse and
                            // its number instead of a quarter; if no offset qualifies, verse 1 is
                            // kept.
                            for (int i2 = 0; i2 < offsets.size(); i2++) {
                                int offset = offsets.get(i2);
                                if (textView.getLayout().getLineForOffset(offset) < line) {
                                    continue;
                                }
                                if (i2 >= verses.size()) {
                                    // Used when offsets outnumber verses, so the get never passes
                                    // the end of the list.
                                    verseNo = ((Verse) RecyclerViewUtils.getFromEnd(1, verses)).getNo();
                                } else {
                                    verseNo = verses.get(i2).getNo();
                                }
                                break;
                            }

                            // The surah is always the row's own; only the verse number comes from
                            // the measured line.
                            activity.settingsPrefs.setLastReadSurah(activity.currentItem.surah.no);
                            activity.settingsPrefs.setLastReadVerse(verseNo);
                            activity.showObbetro(activity.currentItem.surah.no, verseNo, false);
                        } else {
                            activity.settingsPrefs.setLastReadSurah(activity.currentItem.surah.no);
                            activity.settingsPrefs.setLastReadVerse(1);
                            activity.showObbetro(activity.currentItem.surah.no, 1, false);
                        }
                    }
                }
            }

            com.bumptech.glide.f_2.c0(activity.appContext);

            // canScrollVertically(1) is false once the list can move no further down, so
            // auto-scroll stops there, but only while its controls are shown.
            if (!((PinchRecyclerView) activity.binding.recyclerView).canScrollVertically(1) && activity.binding.autoScrollControls.isShown()) {
                activity.stopAutoScroll();
            }
        }
    }

    /**
     * Animates back to 0 only if some part is hidden, but always marks the bars as visible so the
     * next idle uses the 10px rule.
     */
    public final void showBars() {
        if (barOffset > 0) {
            QuranActivity activity = ((ActivityBoundItem) this).activity;
            // false asks the activity to show the header; hideBars passes true.
            activity.animateHeaderVisibility(false);
            activity.binding.bottomBarLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            activity.stickersBottomSheet.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            activity.binding.floatingControls.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            // Reset so the next onScrolled starts from the fully shown state.
            barOffset = 0;
        }
        barsVisible = true;
    }

    /**
     * Animates out only if not already fully hidden, then always marks the bars as hidden.
     */
    public final void hideBars() {
        if (barOffset < maxBarOffset) {
            QuranActivity activity = ((ActivityBoundItem) this).activity;
            activity.animateHeaderVisibility(true);
            // Footer and sticker sheet both move down by the bottom bar's height, so they stay
            // aligned.
            activity.binding.bottomBarLayout.animate().translationY(activity.binding.bottomBar.getHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
            activity.stickersBottomSheet.animate().translationY(activity.binding.bottomBar.getHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
            if (!activity.audioSheet.isShown()) {
                activity.binding.floatingControls.animate().translationY(activity.binding.floatingControls.getHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
            } else {
                // While the audio sheet is shown the floating controls move only half their
                // height, matching onScrolled.
                activity.binding.floatingControls.animate().translationY(activity.binding.floatingControls.getHeight() / 2).setInterpolator(new AccelerateInterpolator(2)).start();
            }
            // Pinned at the maximum so the next onScrolled clamp and the 70px rule start from
            // fully hidden.
            barOffset = maxBarOffset;
        }
        barsVisible = false;
    }
}
