/*
 * Handles clicks for the Quran reading screen with one class. Each instance carries a fixed action
 * id, and onClick switches on it to act on the owning QuranActivity. The branches read and write
 * the activity's state directly: currentPosition, currentItem, the static currentSearchIndex,
 * scrollSpeed, the auto-scroll flags and the settings object. They persist changes through
 * settingsPrefs. Navigation branches move the list, then save the verse and surah and refresh the
 * juz header in a fixed order. Layout branches rewrite the display and search flags before
 * reloading the items, and the audio sheet and obbetro panel toggles jointly decide when the
 * bottom bar may hide.
 */
package app.quran.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selsavel.android.muslimandquranpro.PinchRecyclerView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranItem;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.QuranNavigateActivity;
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioActivity;
import com.selsavel.android.muslimandquranpro.ui.quransetting.QuranSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedMultiTypeAdapter;
import app.articles.ClickDispatcher;
import app.core.ResizableContainer;
import audio.AudioFileUtils;
import recycler.RecyclerViewUtils;
import app.view.DateConverter;

import java.util.Locale;

/**
 * Holds only its two final fields, so one instance per button is enough. Every instance shares and
 * mutates the same QuranActivity from the click callbacks Android delivers on the main thread.
 */
public final class QuranClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 28 have their own cases, and any other value
     * falls to the default branch.
     */
    public final int actionId;
    /**
     * The screen every branch reads and changes. It is set once and never replaced.
     */
    public final QuranActivity activityContext;

    /**
     * Copies no activity state. Branches read the activity live at click time, so a listener built
     * early still sees the current position, settings and search results.
     */
    public QuranClickListener(QuranActivity quranActivity, int actionId) {
        this.actionId = actionId;
        this.activityContext = quranActivity;
    }

    /**
     * Runs exactly one action per click and ignores the clicked view. Each branch ends in break or
     * return with no shared code after the switch, so a return here has the same effect as a
     * break.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.actionId;
        QuranActivity quranActivity = this.activityContext;
        switch (action) {
            case 0:
                // View.isShown also requires every ancestor to be visible. A bar inside a hidden
                // parent therefore counts as hidden and gets the show animation.
                if (quranActivity.binding.bottomBar.isShown()) {
                    View bottomBar = quranActivity.binding.bottomBar;
                    bottomBar.startAnimation(DateConverter.hideAnimation(bottomBar));
                    break;
                } else {
                    View bottomBar2 = quranActivity.binding.bottomBar;
                    bottomBar2.startAnimation(DateConverter.showAnimation(bottomBar2));
                    break;
                }
            case 1:
                // Header button action 1 steps back by surah. Any other value steps back by juz
                // using section.juzNo. In both modes nothing moves at position 0.
                if (quranActivity.settings.getHeaderBtnAction() == 1) {
                    int surahNumber = quranActivity.currentItem.surah.no;
                    int position = quranActivity.currentPosition;
                    if (position > 0) {
                        // Surahs 2 and 109 skip the search and jump straight to item 1.
                        if (surahNumber != 2 && surahNumber != 109) {
                            // passedCurrent flips the first time the walk leaves the current
                            // surah. From then on surahNumber holds the previous surah, and the
                            // next change in surah marks the item just before that surah starts.
                            boolean passedCurrent = false;
                            // Walks backward and never reads index 0. Example: surah 6 spans items
                            // 20 to 30, surah 5 spans 10 to 19, surah 4 ends at 9, and the current
                            // position is 25. At 19 surahNumber becomes 5, at 9 the second test
                            // fires, and the position becomes 11. If no second change appears
                            // above index 0, the loop ends and nothing moves.
                            for (int index = position; index > 0; index--) {
                                QuranItem quranItem = quranActivity.quranItems.get(index);
                                if (!passedCurrent && surahNumber != quranItem.surah.no) {
                                    surahNumber = quranItem.surah.no;
                                    passedCurrent = true;
                                }
                                // Cannot fire on the iteration that set passedCurrent, because
                                // surahNumber was just made equal to this item's surah.
                                if (surahNumber != quranItem.surah.no) {
                                    // index is the last item of the surah before the one found. So
                                    // index + 2 lands on the second item of the found surah, not
                                    // its first.
                                    quranActivity.currentPosition = index + 2;
                                    quranActivity.layoutManager.scrollToPositionWithOffset(quranActivity.currentPosition, 0);
                                    quranActivity.currentItem = quranActivity.quranItems.get(quranActivity.currentPosition);
                                    // Layout types 1 and 2 hold one verse per item in verse, so
                                    // that verse's number is saved. Other layouts hold a list in
                                    // verses, and the first entry's number is saved instead. The
                                    // same split repeats after every jump below.
                                    if (quranActivity.settings.getLayoutType() == 1 || quranActivity.settings.getLayoutType() == 2) {
                                        quranActivity.settingsPrefs.saveVerseNumber(quranActivity.currentItem.verse.no);
                                    } else {
                                        quranActivity.settingsPrefs.saveVerseNumber(quranActivity.currentItem.verses.get(0).getNo());
                                    }
                                    // After each jump, the saved verse, the saved surah, the c0
                                    // call and updateJuzHeader run in this order. Each runs only
                                    // after currentItem already points at the new item.
                                    quranActivity.settingsPrefs.setQuranSurah(quranActivity.currentItem.surah.no);
                                    com.bumptech.glide.f_2.c0(quranActivity);
                                    quranActivity.updateJuzHeader();
                                    return;
                                }
                            }
                        } else {
                            // Item 1 rather than 0 is used, matching the backward walks, which
                            // also never land on index 0.
                            quranActivity.layoutManager.scrollToPositionWithOffset(1, 0);
                            quranActivity.currentPosition = 1;
                            quranActivity.currentItem = quranActivity.quranItems.get(1);
                            if (quranActivity.settings.getLayoutType() == 1 || quranActivity.settings.getLayoutType() == 2) {
                                quranActivity.settingsPrefs.saveVerseNumber(quranActivity.currentItem.verse.no);
                            } else {
                                quranActivity.settingsPrefs.saveVerseNumber(quranActivity.currentItem.verses.get(0).getNo());
                            }
                            quranActivity.settingsPrefs.setQuranSurah(quranActivity.currentItem.surah.no);
                            com.bumptech.glide.f_2.c0(quranActivity);
                            quranActivity.updateJuzHeader();
                            break;
                        }
                    }
                } else {
                    // The same two-phase walk as the surah branch, but on juz numbers. Juz 2 jumps
                    // straight to item 1.
                    int sectionNumber = quranActivity.currentItem.section.juzNo;
                    int sectionPosition = quranActivity.currentPosition;
                    if (sectionPosition > 0) {
                        if (sectionNumber != 2) {
                            boolean passedSection = false;
                            for (int sectionIndex = sectionPosition; sectionIndex > 0; sectionIndex--) {
                                QuranItem sectionItem = quranActivity.quranItems.get(sectionIndex);
                                if (!passedSection && sectionNumber != sectionItem.section.juzNo) {
                                    sectionNumber = sectionItem.section.juzNo;
                                    passedSection = true;
                                }
                                if (sectionNumber != sectionItem.section.juzNo) {
                                    // Lands on the first item after the boundary, one earlier than
                                    // the surah walk. Example: juz 5 spans items 100 to 140, juz 4
                                    // spans 60 to 99, juz 3 ends at 59, and the current position
                                    // is 120. sectionNumber becomes 4 at 99, the test fires at 59,
                                    // and the position becomes 60.
                                    quranActivity.currentPosition = sectionIndex + 1;
                                    // The test reads the juz found behind the current one, not the
                                    // current juz. For these six numbers the offset becomes 2, as
                                    // in the surah walk. If sectionNumber were 15 in the example
                                    // above, the position would be 61.
                                    if (sectionNumber == 29 || sectionNumber == 28 || sectionNumber == 26 || sectionNumber == 18 || sectionNumber == 17 || sectionNumber == 15) {
                                        quranActivity.currentPosition = sectionIndex + 2;
                                    }
                                    quranActivity.layoutManager.scrollToPositionWithOffset(quranActivity.currentPosition, 0);
                                    quranActivity.currentItem = quranActivity.quranItems.get(quranActivity.currentPosition);
                                    if (quranActivity.settings.getLayoutType() == 1 || quranActivity.settings.getLayoutType() == 2) {
                                        quranActivity.settingsPrefs.saveVerseNumber(quranActivity.currentItem.verse.no);
                                    } else {
                                        quranActivity.settingsPrefs.saveVerseNumber(quranActivity.currentItem.verses.get(0).getNo());
                                    }
                                    quranActivity.settingsPrefs.setQuranSurah(quranActivity.currentItem.surah.no);
                                    com.bumptech.glide.f_2.c0(quranActivity);
                                    quranActivity.updateJuzHeader();
                                    return;
                                }
                            }
                        } else {
                            quranActivity.layoutManager.scrollToPositionWithOffset(1, 0);
                            quranActivity.currentPosition = 1;
                            quranActivity.currentItem = quranActivity.quranItems.get(1);
                            if (quranActivity.settings.getLayoutType() == 1 || quranActivity.settings.getLayoutType() == 2) {
                                quranActivity.settingsPrefs.saveVerseNumber(quranActivity.currentItem.verse.no);
                            } else {
                                quranActivity.settingsPrefs.saveVerseNumber(quranActivity.currentItem.verses.get(0).getNo());
                            }
                            quranActivity.settingsPrefs.setQuranSurah(quranActivity.currentItem.surah.no);
                            com.bumptech.glide.f_2.c0(quranActivity);
                            quranActivity.updateJuzHeader();
                            break;
                        }
                    }
                }
                break;
            case 2:
                // Passes false, no query and -1, the same arguments each layout switch uses before
                // reloading the items.
                quranActivity.showSearchNavigation(false, null, -1);
                break;
            case 3:
                // Steps forward by surah or, for any other header action, by juz. The guard does
                // nothing on the last item. Otherwise the walk starts at the current item itself.
                if (quranActivity.settings.getHeaderBtnAction() == 1) {
                    int nextSurahNumber = quranActivity.currentItem.surah.no;
                    if (quranActivity.currentPosition < quranActivity.quranItems.size() - 1) {
                        for (int nextIndex = quranActivity.currentPosition; nextIndex < quranActivity.quranItems.size(); nextIndex++) {
                            if (nextSurahNumber != quranActivity.quranItems.get(nextIndex).surah.no) {
                                // Lands one past the first item of the next surah. Example: the
                                // current position is 25 in surah 6 and surah 7 starts at 31. The
                                // test fires at 31 and the position becomes 32. If no later surah
                                // exists, the loop ends without moving.
                                quranActivity.currentPosition = nextIndex + 1;
                                quranActivity.layoutManager.scrollToPositionWithOffset(quranActivity.currentPosition, 0);
                                quranActivity.currentItem = quranActivity.quranItems.get(quranActivity.currentPosition);
                                if (quranActivity.settings.getLayoutType() == 1 || quranActivity.settings.getLayoutType() == 2) {
                                    quranActivity.settingsPrefs.saveVerseNumber(quranActivity.currentItem.verse.no);
                                } else {
                                    quranActivity.settingsPrefs.saveVerseNumber(quranActivity.currentItem.verses.get(0).getNo());
                                }
                                quranActivity.settingsPrefs.setQuranSurah(quranActivity.currentItem.surah.no);
                                com.bumptech.glide.f_2.c0(quranActivity);
                                quranActivity.updateJuzHeader();
                                return;
                            }
                        }
                    }
                } else {
                    // Juz mode lands exactly on the first item with a different juz, with no
                    // offset. It passes over any item whose verse is null, even when its juz
                    // differs.
                    int nextSectionNumber = quranActivity.currentItem.section.juzNo;
                    if (quranActivity.currentPosition < quranActivity.quranItems.size() - 1) {
                        for (int nextSectionIndex = quranActivity.currentPosition; nextSectionIndex < quranActivity.quranItems.size(); nextSectionIndex++) {
                            QuranItem nextItem = quranActivity.quranItems.get(nextSectionIndex);
                            if (nextItem.verse != null && nextSectionNumber != nextItem.section.juzNo) {
                                quranActivity.currentPosition = nextSectionIndex;
                                quranActivity.layoutManager.scrollToPositionWithOffset(nextSectionIndex, 0);
                                quranActivity.currentItem = quranActivity.quranItems.get(quranActivity.currentPosition);
                                if (quranActivity.settings.getLayoutType() == 1 || quranActivity.settings.getLayoutType() == 2) {
                                    quranActivity.settingsPrefs.saveVerseNumber(quranActivity.currentItem.verse.no);
                                } else {
                                    quranActivity.settingsPrefs.saveVerseNumber(quranActivity.currentItem.verses.get(0).getNo());
                                }
                                quranActivity.settingsPrefs.setQuranSurah(quranActivity.currentItem.surah.no);
                                com.bumptech.glide.f_2.c0(quranActivity);
                                quranActivity.updateJuzHeader();
                                return;
                            }
                        }
                    }
                }
                break;
            case 4:
                // Request code 1000 lets the activity's result callback tell this screen apart
                // from the 1001 used by action 9.
                quranActivity.startActivityForResult(new Intent(quranActivity, QuranNavigateActivity.class), 1000);
                break;
            case 5:
                // A new sheet is built on every click. It is shown only when the fragment manager
                // holds no fragment with this tag; otherwise the new sheet is discarded.
                DialogFragment settingsSheet = new QuranSettingsBottomSheet();
                if (quranActivity.getSupportFragmentManager().findFragmentByTag("QuranSettingsBottomSheet") == null) {
                    settingsSheet.show(quranActivity.getSupportFragmentManager(), "QuranSettingsBottomSheet");
                }
                break;
            case 6:
                quranActivity.onBackPressed();
                break;
            case 7:
                // currentSearchIndex is a static Integer, so its value is shared by every
                // QuranActivity. The bound keeps it at most size - 1. With an empty result list
                // the test reads 0 < -1, and nothing happens.
                if (QuranActivity.currentSearchIndex.intValue() < quranActivity.searchManager.results.size() - 1) {
                    QuranActivity.currentSearchIndex = Integer.valueOf(QuranActivity.currentSearchIndex.intValue() + 1);
                    // The counter is one-based. Moving from index 0 among 12 results shows "2 of
                    // 12".
                    quranActivity.binding.pageCounter.setText(String.format(Locale.getDefault(), "%d of %d",
                            Integer.valueOf(QuranActivity.currentSearchIndex.intValue() + 1), Integer.valueOf(quranActivity.searchManager.results.size())));
                    // Results of type 5 go to the obbetro panel. All other types highlight inside
                    // the Quran list. The side not used gets -1, so no stale highlight remains
                    // there.
                    if (quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getType() != 5) {
                        // Argument order differs between the two calls: scrollToVerse takes surah
                        // then verse, while setCurrentVerse takes verse then surah.
                        quranActivity.scrollToVerse(quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getSurahNo(), quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getVerseNo());
                        quranActivity.setCurrentVerse(quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getVerseNo(), quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getSurahNo());
                        quranActivity.quranAdapter.highlightPosition = quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getIndexNumber();
                        quranActivity.quranAdapter.highlightOffset = quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getSubIndex();
                        TajweedMultiTypeAdapter elementAdapter = quranActivity.obbetroAdapter;
                        elementAdapter.selectedPosition = -1;
                        elementAdapter.headerViewType = -1;
                    } else {
                        QuranAdapter quranAdapter = quranActivity.quranAdapter;
                        quranAdapter.highlightPosition = -1;
                        quranAdapter.highlightOffset = -1;
                        quranActivity.obbetroAdapter.selectedPosition = quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getIndexNumber();
                        quranActivity.obbetroAdapter.headerViewType = quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getSubIndex();
                        quranActivity.showObbetro(quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getSurahNo(), quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getVerseNo(), true);
                    }
                    // Both adapters are refreshed in full, because one side just gained a
                    // highlight and the other was just reset to -1.
                    quranActivity.quranAdapter.notifyDataSetChanged();
                    quranActivity.obbetroAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            case 8:
                // Mirror of action 7 stepping backwards, stopping at index 0. Example: index 3
                // among 12 results becomes 2 and shows "3 of 12".
                if (QuranActivity.currentSearchIndex.intValue() > 0) {
                    QuranActivity.currentSearchIndex = Integer.valueOf(QuranActivity.currentSearchIndex.intValue() - 1);
                    quranActivity.binding.pageCounter.setText(String.format(Locale.getDefault(), "%d of %d",
                            Integer.valueOf(QuranActivity.currentSearchIndex.intValue() + 1), Integer.valueOf(quranActivity.searchManager.results.size())));
                    if (quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getType() != 5) {
                        quranActivity.scrollToVerse(quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getSurahNo(), quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getVerseNo());
                        quranActivity.setCurrentVerse(quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getVerseNo(), quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getSurahNo());
                        quranActivity.quranAdapter.highlightPosition = quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getIndexNumber();
                        quranActivity.quranAdapter.highlightOffset = quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getSubIndex();
                        TajweedMultiTypeAdapter elementAdapter2 = quranActivity.obbetroAdapter;
                        elementAdapter2.selectedPosition = -1;
                        elementAdapter2.headerViewType = -1;
                    } else {
                        QuranAdapter quranAdapter2 = quranActivity.quranAdapter;
                        quranAdapter2.highlightPosition = -1;
                        quranAdapter2.highlightOffset = -1;
                        quranActivity.obbetroAdapter.selectedPosition = quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getIndexNumber();
                        quranActivity.obbetroAdapter.headerViewType = quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getSubIndex();
                        quranActivity.showObbetro(quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getSurahNo(), quranActivity.searchManager.results.get(QuranActivity.currentSearchIndex.intValue()).getVerseNo(), true);
                    }
                    quranActivity.quranAdapter.notifyDataSetChanged();
                    quranActivity.obbetroAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            case 9:
                quranActivity.startActivityForResult(new Intent(quranActivity, ElvoLioActivity.class), 1001);
                break;
            case 10:
                // Three states. Running stops the scroll and resets the icon. Paused resumes only
                // under the position test below. Idle starts scrolling directly.
                if (quranActivity.autoScrollActive) {
                    quranActivity.autoScrollActive = false;
                    quranActivity.binding.playIcon.setImageResource(R.drawable.ic_verse_play);
                    ((PinchRecyclerView) quranActivity.binding.recyclerView).stopScroll();
                    break;
                } else if (quranActivity.autoScrollPaused) {
                    // When no item is completely visible, the layout manager returns
                    // RecyclerView.NO_POSITION (-1). That value still satisfies both comparisons,
                    // so scrolling restarts.
                    if (quranActivity.layoutManager.findFirstCompletelyVisibleItemPosition() < quranActivity.quranItems.size() && quranActivity.layoutManager.findFirstCompletelyVisibleItemPosition() != quranActivity.quranItems.size()) {
                        quranActivity.startAutoScroll();
                        break;
                    }
                } else {
                    quranActivity.startAutoScroll();
                    break;
                }
                break;
            case 11:
                ((PinchRecyclerView) quranActivity.binding.recyclerView).stopScroll();
                quranActivity.speedSheet = new BottomSheetDialog(quranActivity);
                View inflate = quranActivity.getLayoutInflater().inflate(R.layout.sheet_scroll_speed, null);
                quranActivity.speedSheet.setContentView(inflate);
                NumberPicker numberPicker = (NumberPicker) inflate.findViewById(R.id.np_speed);
                // Picker values 1 to 20 relate to scrollSpeed by value = (21000 - scrollSpeed) /
                // 1000, so a lower scrollSpeed gives a higher multiplier.
                numberPicker.setMinValue(1);
                numberPicker.setMaxValue(20);
                numberPicker.setWrapSelectorWheel(false);
                String[] speedLabels = new String[20];
                for (int speed = 1; speed <= 20; speed++) {
                    speedLabels[speed - 1] = RecyclerViewUtils.withSuffix(speed, "x");
                }
                numberPicker.setDisplayedValues(speedLabels);
                // The Done button is looked up on the dialog after setContentView has given it a
                // layout. Color.parseColor throws IllegalArgumentException if the theme string is
                // not a valid colour.
                ImageButton imageButton = (ImageButton) quranActivity.speedSheet.findViewById(R.id.done);
                // settings is reached through the class name here, so it is a static field and the
                // same object as quranActivity.settings used elsewhere.
                imageButton.setColorFilter(Color.parseColor(AudioFileUtils.resolveTheme(quranActivity, QuranActivity.settings.getTheme()).quranBGNavBar), PorterDuff.Mode.SRC_IN);
                // ClickDispatcher receives the picker itself rather than a number, so it can read
                // whatever value is selected when Done is pressed.
                imageButton.setOnClickListener(new ClickDispatcher(15, quranActivity, numberPicker));
                // Example: the 6000 default gives 15, the 20000 limit gives 1, and the 1000 limit
                // gives 20. The int cast truncates, so 6500 gives 14 rather than 14.5.
                numberPicker.setValue((int) ((21000.0f - quranActivity.scrollSpeed) / 1000.0f));
                quranActivity.speedSheet.show();
                // The dismiss listener is attached after show, which is fine because dismissal can
                // only happen later.
                quranActivity.speedSheet.setOnDismissListener(new com.vungle.ads.internal.presenter.SpeedSheetDismissListener(quranActivity, 1));
                break;
            case 12:
                // Timer and scroller both receive mode 0 here and mode 1 in action 13. The timer
                // is started before the smooth scroll begins.
                new ScrollStopTimer(quranActivity, 0).start();
                quranActivity.smoothScroller = new ActivityScrollSpeedScroller(quranActivity, quranActivity.binding.recyclerView.getContext(), 0);
                quranActivity.smoothScroller.setTargetPosition(0);
                quranActivity.layoutManager.startSmoothScroll(quranActivity.smoothScroller);
                break;
            case 13:
                new ScrollStopTimer(quranActivity, 1).start();
                quranActivity.smoothScroller = new ActivityScrollSpeedScroller(quranActivity, quranActivity.binding.recyclerView.getContext(), 1);
                // Targets the last item. With an empty list this is -1.
                quranActivity.smoothScroller.setTargetPosition(quranActivity.quranItems.size() - 1);
                quranActivity.layoutManager.startSmoothScroll(quranActivity.smoothScroller);
                break;
            case 14:
                // Slower step: scrollSpeed grows by 1000, and the step is refused past 20000, the
                // 1x end of the scale. Example: 6000 becomes 7000, and the label reads "14.0x"
                // because a float is concatenated.
                float slowerSpeed = quranActivity.scrollSpeed + 1000.0f;
                if (slowerSpeed <= 20000.0f) {
                    ((SharedPreferences.Editor) quranActivity.settingsPrefs.editor).putFloat("quran_scroll_speed", slowerSpeed).apply();
                    // Reads the value back from preferences with 6000 as the default, so the field
                    // matches what was stored.
                    quranActivity.scrollSpeed = quranActivity.settingsPrefs.prefs.getFloat("quran_scroll_speed", 6000.0f);
                    quranActivity.binding.speedText.setText((21000.0f - quranActivity.scrollSpeed) / 1000.0f + "x");
                    // startAutoScroll is called again only while scrolling is active. A paused or
                    // idle scroll just keeps the new speed for its next start.
                    if (quranActivity.autoScrollActive) {
                        quranActivity.startAutoScroll();
                        break;
                    }
                }
                break;
            case 15:
                // Actions 15, 16 and 23 all run the same font download check.
                quranActivity.checkFontDownloadState();
                break;
            case 16:
                quranActivity.checkFontDownloadState();
                break;
            case 17:
                // Faster step, the reverse of action 14, refused below 1000, the 20x end. Example:
                // 6000 becomes 5000, and the label reads "16.0x".
                float fasterSpeed = quranActivity.scrollSpeed - 1000.0f;
                if (fasterSpeed >= 1000.0f) {
                    ((SharedPreferences.Editor) quranActivity.settingsPrefs.editor).putFloat("quran_scroll_speed", fasterSpeed).apply();
                    quranActivity.scrollSpeed = quranActivity.settingsPrefs.prefs.getFloat("quran_scroll_speed", 6000.0f);
                    quranActivity.binding.speedText.setText((21000.0f - quranActivity.scrollSpeed) / 1000.0f + "x");
                    if (quranActivity.autoScrollActive) {
                        quranActivity.startAutoScroll();
                        break;
                    }
                }
                break;
            case 18:
                QuranSettingsBottomSheet quranSettingsBottomSheet = new QuranSettingsBottomSheet();
                Bundle bundle = new Bundle();
                // Opens the same settings sheet with the "obbetro" flag set. It shares its tag
                // with action 5, so only one of the two can be open at a time.
                bundle.putBoolean("obbetro", true);
                quranSettingsBottomSheet.setArguments(bundle);
                if (quranActivity.getSupportFragmentManager().findFragmentByTag("QuranSettingsBottomSheet") == null) {
                    quranSettingsBottomSheet.show(quranActivity.getSupportFragmentManager(), "QuranSettingsBottomSheet");
                }
                break;
            case 19:
                quranActivity.stopAudioPlayback();
                break;
            case 20:
                quranActivity.dialog.dismiss();
                break;
            case 21:
                // Acts only when layout 4 is not already active, so a repeat tap triggers no
                // reload.
                if (quranActivity.settings.getLayoutType() != 4) {
                    // The layout type is saved first. The second save below stores the adjusted
                    // display and search flags.
                    quranActivity.setWindowLayout(4);
                    quranActivity.settings.setLayoutType(4);
                    quranActivity.settingsPrefs.saveSettings(quranActivity.settings);
                    // Listeners are detached so the setChecked calls below sync the boxes without
                    // firing the activity's listeners. They are reattached afterwards.
                    quranActivity.arabicCheck.setOnCheckedChangeListener(null);
                    quranActivity.translationCheck.setOnCheckedChangeListener(null);
                    quranActivity.transliterationCheck.setOnCheckedChangeListener(null);
                    boolean isDisplay = quranActivity.settings.getArabicText().isDisplay();
                    boolean isDisplay2 = quranActivity.settings.getTranslationText().isDisplay();
                    boolean isDisplay3 = quranActivity.settings.getTransliterationText().isDisplay();
                    // With Arabic shown, Arabic becomes the only text, and search drops
                    // translation and transliteration. Without Arabic, translation and
                    // transliteration may not both stay on, so transliteration is hidden. Example:
                    // Arabic off with both others on leaves translation alone.
                    if (isDisplay) {
                        quranActivity.settings.getTranslationText().setDisplay(false);
                        quranActivity.settings.getTransliterationText().setDisplay(false);
                        if (quranActivity.settings.getSearch().isTranslation()) {
                            quranActivity.settings.getSearch().setTranslation(false);
                        }
                        if (quranActivity.settings.getSearch().isTransliteration()) {
                            quranActivity.settings.getSearch().setTransliteration(false);
                        }
                    } else if (isDisplay2 && isDisplay3) {
                        quranActivity.settings.getTransliterationText().setDisplay(false);
                    }
                    quranActivity.settingsPrefs.saveSettings(quranActivity.settings);
                    quranActivity.arabicCheck.setChecked(quranActivity.settings.getArabicText().isDisplay());
                    quranActivity.translationCheck.setChecked(quranActivity.settings.getTranslationText().isDisplay());
                    quranActivity.transliterationCheck.setChecked(quranActivity.settings.getTransliterationText().isDisplay());
                    quranActivity.arabicCheck.setOnCheckedChangeListener(quranActivity.arabicListener);
                    quranActivity.translationCheck.setOnCheckedChangeListener(quranActivity.translationListener);
                    quranActivity.transliterationCheck.setOnCheckedChangeListener(quranActivity.transliterationListener);
                    // Search navigation is reset and the items reloaded last, once the settings
                    // and the boxes agree.
                    quranActivity.showSearchNavigation(false, null, -1);
                    quranActivity.loadQuranItems();
                    break;
                }
                break;
            case 22:
                quranActivity.cancelFontDownload();
                break;
            case 23:
                quranActivity.checkFontDownloadState();
                break;
            case 24:
                // Theme colours are resolved once per click. Color.parseColor below throws if a
                // chosen colour string is invalid.
                ThemeQuran resolveTheme = AudioFileUtils.resolveTheme(quranActivity, quranActivity.settings.getTheme());
                // The audio sheet's visibility is the toggle state. If shown, it is closed and the
                // normal bar colours are restored. Otherwise it opens with the selection colours.
                if (quranActivity.audioSheet.isShown()) {
                    quranActivity.audioSheet.setVisibility(View.GONE);
                    LinearLayout bottomBarCard = (LinearLayout) quranActivity.binding.bottomBarCard;
                    RecyclerViewUtils.setBackgroundTint(resolveTheme.quranBGBottomBarButtonCard, bottomBarCard);
                    quranActivity.binding.bottomBarIcon.setColorFilter(Color.parseColor(resolveTheme.quranTintHLBottomBar), PorterDuff.Mode.SRC_IN);
                    // The bottom bar stays up while the obbetro panel is expanded. It hides only
                    // when both panels are closed.
                    if (!quranActivity.obbetroContainer.isExpanded()) {
                        quranActivity.setBottomBarVisibility(false);
                        break;
                    }
                } else {
                    quranActivity.audioSheet.setVisibility(View.VISIBLE);
                    quranActivity.binding.bottomBarIcon.setColorFilter(Color.parseColor(resolveTheme.quranTintSelectionBottomBarButtonCard), PorterDuff.Mode.SRC_IN);
                    ((LinearLayout) quranActivity.binding.bottomBarCard).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(resolveTheme.quranBGSelectionBottomBarButtonCard)));
                    // Opening always shows the bottom bar, whatever state the obbetro panel is in.
                    quranActivity.setBottomBarVisibility(true);
                    break;
                }
                break;
            case 25:
                // Layout 1 forces Arabic and translation on. It leaves transliteration and every
                // search flag as they were.
                if (quranActivity.settings.getLayoutType() != 1) {
                    quranActivity.setWindowLayout(1);
                    quranActivity.settings.setLayoutType(1);
                    quranActivity.settingsPrefs.saveSettings(quranActivity.settings);
                    quranActivity.arabicCheck.setOnCheckedChangeListener(null);
                    quranActivity.translationCheck.setOnCheckedChangeListener(null);
                    quranActivity.transliterationCheck.setOnCheckedChangeListener(null);
                    quranActivity.settings.getArabicText().setDisplay(true);
                    quranActivity.settings.getTranslationText().setDisplay(true);
                    quranActivity.settingsPrefs.saveSettings(quranActivity.settings);
                    quranActivity.arabicCheck.setChecked(quranActivity.settings.getArabicText().isDisplay());
                    quranActivity.translationCheck.setChecked(quranActivity.settings.getTranslationText().isDisplay());
                    quranActivity.transliterationCheck.setChecked(quranActivity.settings.getTransliterationText().isDisplay());
                    quranActivity.arabicCheck.setOnCheckedChangeListener(quranActivity.arabicListener);
                    quranActivity.translationCheck.setOnCheckedChangeListener(quranActivity.translationListener);
                    quranActivity.transliterationCheck.setOnCheckedChangeListener(quranActivity.transliterationListener);
                    quranActivity.showSearchNavigation(false, null, -1);
                    quranActivity.loadQuranItems();
                    break;
                }
                break;
            case 26:
                if (quranActivity.settings.getLayoutType() != 2) {
                    quranActivity.setWindowLayout(2);
                    quranActivity.settings.setLayoutType(2);
                    quranActivity.settingsPrefs.saveSettings(quranActivity.settings);
                    quranActivity.arabicCheck.setOnCheckedChangeListener(null);
                    quranActivity.translationCheck.setOnCheckedChangeListener(null);
                    quranActivity.transliterationCheck.setOnCheckedChangeListener(null);
                    boolean isDisplay7 = quranActivity.settings.getArabicText().isDisplay();
                    boolean isDisplay8 = quranActivity.settings.getTranslationText().isDisplay();
                    boolean isDisplay9 = quranActivity.settings.getTransliterationText().isDisplay();
                    // After this chain, Arabic is always displayed: it is turned on if it was off,
                    // and the other branches run only when it was already on. When Arabic was on,
                    // translation and transliteration end as exactly one shown if both or neither
                    // were. When Arabic had to be turned on, they are left as found.
                    if (!isDisplay7) {
                        quranActivity.settings.getArabicText().setDisplay(true);
                    } else if (isDisplay8 && isDisplay9) {
                        quranActivity.settings.getTransliterationText().setDisplay(false);
                        if (quranActivity.settings.getSearch().isTransliteration()) {
                            quranActivity.settings.getSearch().setTransliteration(false);
                        }
                    } else if (!isDisplay8 && !isDisplay9) {
                        quranActivity.settings.getTranslationText().setDisplay(true);
                    }
                    // If no search target is left, the first displayed text becomes one, in the
                    // order Arabic, transliteration, translation. In layout 2 Arabic is always
                    // shown by this point, so this sets Quran text search.
                    if (!quranActivity.settings.getSearch().isQuranText() && !quranActivity.settings.getSearch().isTransliteration() && !quranActivity.settings.getSearch().isTranslation() && !quranActivity.settings.getSearch().isObbetro()) {
                        if (quranActivity.settings.getArabicText().isDisplay()) {
                            quranActivity.settings.getSearch().setQuranText(true);
                        } else if (quranActivity.settings.getTransliterationText().isDisplay()) {
                            quranActivity.settings.getSearch().setTransliteration(true);
                        } else if (quranActivity.settings.getTranslationText().isDisplay()) {
                            quranActivity.settings.getSearch().setTranslation(true);
                        }
                    }
                    quranActivity.settingsPrefs.saveSettings(quranActivity.settings);
                    quranActivity.arabicCheck.setChecked(quranActivity.settings.getArabicText().isDisplay());
                    quranActivity.translationCheck.setChecked(quranActivity.settings.getTranslationText().isDisplay());
                    quranActivity.transliterationCheck.setChecked(quranActivity.settings.getTransliterationText().isDisplay());
                    quranActivity.arabicCheck.setOnCheckedChangeListener(quranActivity.arabicListener);
                    quranActivity.translationCheck.setOnCheckedChangeListener(quranActivity.translationListener);
                    quranActivity.transliterationCheck.setOnCheckedChangeListener(quranActivity.transliterationListener);
                    quranActivity.showSearchNavigation(false, null, -1);
                    quranActivity.loadQuranItems();
                    break;
                }
                break;
            case 27:
                if (quranActivity.settings.getLayoutType() != 3) {
                    quranActivity.setWindowLayout(3);
                    quranActivity.settings.setLayoutType(3);
                    quranActivity.settingsPrefs.saveSettings(quranActivity.settings);
                    quranActivity.arabicCheck.setOnCheckedChangeListener(null);
                    quranActivity.translationCheck.setOnCheckedChangeListener(null);
                    quranActivity.transliterationCheck.setOnCheckedChangeListener(null);
                    boolean isDisplay4 = quranActivity.settings.getArabicText().isDisplay();
                    boolean isDisplay5 = quranActivity.settings.getTranslationText().isDisplay();
                    boolean isDisplay6 = quranActivity.settings.getTransliterationText().isDisplay();
                    // The same rule as layout 4. Arabic, when shown, becomes the only text.
                    // Otherwise transliteration is hidden when both it and translation are on.
                    if (isDisplay4) {
                        quranActivity.settings.getTranslationText().setDisplay(false);
                        quranActivity.settings.getTransliterationText().setDisplay(false);
                        if (quranActivity.settings.getSearch().isTranslation()) {
                            quranActivity.settings.getSearch().setTranslation(false);
                        }
                        if (quranActivity.settings.getSearch().isTransliteration()) {
                            quranActivity.settings.getSearch().setTransliteration(false);
                        }
                    } else if (isDisplay5 && isDisplay6) {
                        quranActivity.settings.getTransliterationText().setDisplay(false);
                    }
                    // Example: Arabic is on and search covers only translation. The translation
                    // flag was cleared above, so all four flags are now off, and Quran text search
                    // is turned on.
                    if (!quranActivity.settings.getSearch().isQuranText() && !quranActivity.settings.getSearch().isTransliteration() && !quranActivity.settings.getSearch().isTranslation() && !quranActivity.settings.getSearch().isObbetro()) {
                        if (quranActivity.settings.getArabicText().isDisplay()) {
                            quranActivity.settings.getSearch().setQuranText(true);
                        } else if (quranActivity.settings.getTransliterationText().isDisplay()) {
                            quranActivity.settings.getSearch().setTransliteration(true);
                        } else if (quranActivity.settings.getTranslationText().isDisplay()) {
                            quranActivity.settings.getSearch().setTranslation(true);
                        }
                    }
                    quranActivity.settingsPrefs.saveSettings(quranActivity.settings);
                    quranActivity.arabicCheck.setChecked(quranActivity.settings.getArabicText().isDisplay());
                    quranActivity.translationCheck.setChecked(quranActivity.settings.getTranslationText().isDisplay());
                    quranActivity.transliterationCheck.setChecked(quranActivity.settings.getTransliterationText().isDisplay());
                    quranActivity.arabicCheck.setOnCheckedChangeListener(quranActivity.arabicListener);
                    quranActivity.translationCheck.setOnCheckedChangeListener(quranActivity.translationListener);
                    quranActivity.transliterationCheck.setOnCheckedChangeListener(quranActivity.transliterationListener);
                    quranActivity.showSearchNavigation(false, null, -1);
                    quranActivity.loadQuranItems();
                    break;
                }
                break;
            case 28:
                // Works on a SettingsModel freshly loaded from preferences, not on
                // quranActivity.settings. The expanded state of obbetroContainer decides which way
                // the panel toggles.
                ThemeQuran resolveTheme2 = AudioFileUtils.resolveTheme(quranActivity, quranActivity.settings.getTheme());
                SettingsModel loadSettingsModel = quranActivity.settingsPrefs.loadSettingsModel();
                if (!quranActivity.obbetroContainer.isExpanded()) {
                    // The title is replaced only when the stored one is non-empty. An empty stored
                    // title keeps the current text.
                    if (!loadSettingsModel.getObbetro().getObbetroTitle().isEmpty()) {
                        quranActivity.obbetroTitle.setText(loadSettingsModel.getObbetro().getObbetroTitle());
                    }
                    // The header and content are made visible, and the flag saved, before expand
                    // runs.
                    ResizableContainer container = quranActivity.obbetroContainer;
                    ((RelativeLayout) container.headerLayout).setVisibility(View.VISIBLE);
                    ((FrameLayout) container.contentLayout).setVisibility(View.VISIBLE);
                    loadSettingsModel.getObbetro().setObbetro(true);
                    quranActivity.settingsPrefs.saveSettings(loadSettingsModel);
                    quranActivity.obbetroContainer.expand();
                    ((ImageView) quranActivity.binding.obbetroButton).setColorFilter(Color.parseColor(resolveTheme2.quranTintSelectionBottomBarButtonCard), PorterDuff.Mode.SRC_IN);
                    ((LinearLayout) quranActivity.binding.obbetroButtonCard).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(resolveTheme2.quranBGSelectionBottomBarButtonCard)));
                    quranActivity.setBottomBarVisibility(true);
                    break;
                } else {
                    // Collapsing restores the normal button colours. It hides the bottom bar only
                    // if the audio sheet is not shown, mirroring action 24.
                    loadSettingsModel.getObbetro().setObbetro(false);
                    quranActivity.obbetroContainer.collapse();
                    ((ImageView) quranActivity.binding.obbetroButton).setColorFilter(Color.parseColor(resolveTheme2.quranTintHLBottomBar), PorterDuff.Mode.SRC_IN);
                    LinearLayout obbetroButtonCard = (LinearLayout) quranActivity.binding.obbetroButtonCard;
                    RecyclerViewUtils.setBackgroundTint(resolveTheme2.quranBGBottomBarButtonCard, obbetroButtonCard);
                    if (!quranActivity.audioSheet.isShown()) {
                        quranActivity.setBottomBarVisibility(false);
                        break;
                    }
                }
                break;
            default:
                // Reached by any action id without a case of its own, and runs the same call as
                // action 22.
                quranActivity.cancelFontDownload();
                break;
        }
    }
}
