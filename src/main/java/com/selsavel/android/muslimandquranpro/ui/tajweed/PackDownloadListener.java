/*
 * Forwards Play asset pack state updates to one screen picked at construction: the int type
 * chooses which activity subclass the stored AppCompatActivity is cast to and which binding views
 * are touched. On each update the listener reads status() once and then does at most one of three
 * things: sets a CircularProgressBar percentage, calls the screen's own load or check method, or
 * hides one view and shows another. The two final fields are the only state, so one instance
 * serves one screen for its whole life, and type and activity have to be passed as a matching
 * pair.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.selsavel.android.muslimandquranpro.ui.pelverel.PrayerActivity;
import com.selsavel.android.muslimandquranpro.ui.pelverel.PrayerPelveRelActivity;
import com.selsavel.android.muslimandquranpro.ui.pelverel.WuduStepsActivity;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

// Handles asset pack state updates for the activity selected by type.
public final class PackDownloadListener implements AssetPackStateUpdateListener {

    /**
     * Within this class it is read only by the switch in onStateUpdate. Because it is final, the
     * branch it picks is fixed for the life of the listener, and negative values also reach the
     * default branch.
     */
    public final int type;

    /**
     * Stored under the base type and downcast again inside every case on every update; the
     * listener holds this reference, so the activity stays reachable while the listener does.
     */
    public final AppCompatActivity activity;

    /**
     * Types 0–19 map to tajweed screens, 20 to PrayerActivity and 21 to PrayerPelveRelActivity.
     * Any other value maps to WuduStepsActivity. A mismatched pair compiles but fails with
     * ClassCastException on the first update.
     */
    public PackDownloadListener(AppCompatActivity activity, int type) {
        // Neither field is checked for null or range here, so a bad pair surfaces only when an
        // update arrives.
        this.type = type;
        this.activity = activity;
    }

    /**
     * Receives each state update of the asset pack. Status 2 drives a progress ring from the bytes
     * downloaded out of the total, and status 4 hands off to the activity. For the tajweed screens, statuses 0, 5 and 6 swap
     * a pair of layouts. Every other status is ignored.
     */
    @Override
    public final void onStateUpdate(AssetPackState obj) {
        // Branching is on the construction-time type and never on anything in the state, so two
        // listeners with different types handle the same update differently.
        switch (this.type) {
            case 0: {
                // Aliases the parameter; status() is called once into a local, so every comparison
                // below in this case tests that one value.
                AssetPackState state = obj;
                // The cast runs before the status is examined, so a mismatched activity throws
                // even on statuses this case would ignore, such as 1 or 3.
                TajweedCombinedLettersActivity tajweedCombinedLettersActivity = (TajweedCombinedLettersActivity) this.activity;
                int status = state.status();
                // Status 0 falls to the else branch, which does the same as 5 and 6.
                // View.GONE removes the loader (fastingDua) and View.VISIBLE shows the failed
                // layout (root).
                if (status != 0) {
                    // Progress is a percentage: 3,000,000 of 12,000,000 bytes gives 25.0.
                    // Multiplying by 100.0d makes the division double, so large counts cannot
                    // overflow. A total of 0 gives Infinity or NaN rather than an exception.
                    if (status == 2) {
                        ((CircularProgressBar) tajweedCombinedLettersActivity.binding.tvIftarCounter).setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        // This branch touches no views; the ring keeps the last percentage this
                        // listener set, and whatever the screen shows next comes from loadLessons.
                        tajweedCombinedLettersActivity.loadLessons();
                    } else if (status == 5) {
                        ((LinearLayout) tajweedCombinedLettersActivity.binding.fastingDua).setVisibility(View.GONE);
                        ((LinearLayout) tajweedCombinedLettersActivity.binding.root).setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        ((LinearLayout) tajweedCombinedLettersActivity.binding.fastingDua).setVisibility(View.GONE);
                        ((LinearLayout) tajweedCombinedLettersActivity.binding.root).setVisibility(View.VISIBLE);
                    }
                } else {
                    ((LinearLayout) tajweedCombinedLettersActivity.binding.fastingDua).setVisibility(View.GONE);
                    ((LinearLayout) tajweedCombinedLettersActivity.binding.root).setVisibility(View.VISIBLE);
                }
                // Without this break control would fall into case 1, recast the same activity to
                // TajweedHamzatulWasiActivity and throw ClassCastException.
                break;
            }
            // Same status handling as case 0, with downloadProgress as the progress ring, loader
            // hidden and failed shown.
            case 1: {
                AssetPackState state = obj;
                // The binding fields below are cast to CircularProgressBar and LinearLayout, so
                // the inflated views must be those classes or subclasses; any other view class
                // throws ClassCastException when that branch runs.
                TajweedHamzatulWasiActivity tajweedHamzatulWasiActivity = (TajweedHamzatulWasiActivity) this.activity;
                int status = state.status();
                if (status != 0) {
                    if (status == 2) {
                        ((CircularProgressBar) tajweedHamzatulWasiActivity.binding.downloadProgress).setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        // Completion calls showLessons; nothing here hides the loader, so any
                        // change to loader or failed after a finished download is left to that
                        // method.
                        tajweedHamzatulWasiActivity.showLessons();
                    } else if (status == 5) {
                        ((LinearLayout) tajweedHamzatulWasiActivity.binding.loader).setVisibility(View.GONE);
                        ((LinearLayout) tajweedHamzatulWasiActivity.binding.failed).setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        ((LinearLayout) tajweedHamzatulWasiActivity.binding.loader).setVisibility(View.GONE);
                        ((LinearLayout) tajweedHamzatulWasiActivity.binding.failed).setVisibility(View.VISIBLE);
                    }
                } else {
                    ((LinearLayout) tajweedHamzatulWasiActivity.binding.loader).setVisibility(View.GONE);
                    ((LinearLayout) tajweedHamzatulWasiActivity.binding.failed).setVisibility(View.VISIBLE);
                }
                // Each case ends in its own break, so exactly one activity cast runs per update.
                break;
            }
            // downloadProgress takes setProgress without a cast; loader is hidden and failedLayout
            // shown.
            case 2: {
                AssetPackState state = obj;
                // Only loader is cast in this case; failedLayout, like downloadProgress, is called
                // as declared on the binding, so its declared type already carries setVisibility.
                TajweedHarakaatActivity tajweedHarakaatActivity = (TajweedHarakaatActivity) this.activity;
                int status = state.status();
                if (status != 0) {
                    if (status == 2) {
                        // The double result is narrowed to float: 1 of 3 bytes gives
                        // 33.333333333333336, stored as about 33.333332f, which is ample precision
                        // for a ring.
                        tajweedHarakaatActivity.binding.downloadProgress.setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        // On completion control passes to loadLesson, and this listener does
                        // nothing further for that update.
                        tajweedHarakaatActivity.loadLesson();
                    } else if (status == 5) {
                        ((LinearLayout) tajweedHarakaatActivity.binding.loader).setVisibility(View.GONE);
                        // Repeat updates with the same status do no harm: setting GONE and VISIBLE
                        // again leaves the same two views in the same state.
                        tajweedHarakaatActivity.binding.failedLayout.setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        ((LinearLayout) tajweedHarakaatActivity.binding.loader).setVisibility(View.GONE);
                        tajweedHarakaatActivity.binding.failedLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((LinearLayout) tajweedHarakaatActivity.binding.loader).setVisibility(View.GONE);
                    tajweedHarakaatActivity.binding.failedLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
            // The same on TajweedHuroofLeenActivity: downloadingLayout hidden, noInternetLayout shown.
            case 3: {
                AssetPackState state = obj;
                // Cast to TajweedHuroofLeenActivity; its binding exposes downloadProgress,
                // downloadingLayout and noInternetLayout without casts.
                TajweedHuroofLeenActivity tajweedHuroofLeenActivity = (TajweedHuroofLeenActivity) this.activity;
                int status = state.status();
                if (status != 0) {
                    if (status == 2) {
                        // 750 of 1,000 bytes gives 75,000.0 / 1,000 = 75.0; as bytesDownloaded
                        // nears totalBytesToDownload the value nears 100.0.
                        tajweedHuroofLeenActivity.binding.downloadProgress.setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        // The same loadLesson method name is the completion target in cases 2, 7,
                        // 9, 11 and 14, each on its own activity class.
                        tajweedHuroofLeenActivity.loadLesson();
                    } else if (status == 5) {
                        // GONE takes downloadingLayout out of layout as well as out of sight, so
                        // its space is released for noInternetLayout, whereas INVISIBLE would keep
                        // the gap.
                        tajweedHuroofLeenActivity.binding.downloadingLayout.setVisibility(View.GONE);
                        tajweedHuroofLeenActivity.binding.noInternetLayout.setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        tajweedHuroofLeenActivity.binding.downloadingLayout.setVisibility(View.GONE);
                        tajweedHuroofLeenActivity.binding.noInternetLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    tajweedHuroofLeenActivity.binding.downloadingLayout.setVisibility(View.GONE);
                    tajweedHuroofLeenActivity.binding.noInternetLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Progress goes to progressRing; llBottom is hidden and llProgress shown, with no casts
            // needed.
            case 4: {
                AssetPackState state = obj;
                TajweedHuroofMuqattaatActivity tajweedHuroofMuqattaatActivity = (TajweedHuroofMuqattaatActivity) this.activity;
                int status = state.status();
                if (status != 0) {
                    if (status == 2) {
                        tajweedHuroofMuqattaatActivity.binding.progressRing.setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        // Completion calls checkLessonDownload; the ring and the llBottom and
                        // llProgress pair stay as they were.
                        tajweedHuroofMuqattaatActivity.checkLessonDownload();
                    } else if (status == 5) {
                        // Statuses 5 and 6 repeat these exact two calls, and status 0 repeats them
                        // in the outer else, so a change to this screen's failure display has to
                        // be made in all three places.
                        tajweedHuroofMuqattaatActivity.binding.llBottom.setVisibility(View.GONE);
                        tajweedHuroofMuqattaatActivity.binding.llProgress.setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        tajweedHuroofMuqattaatActivity.binding.llBottom.setVisibility(View.GONE);
                        tajweedHuroofMuqattaatActivity.binding.llProgress.setVisibility(View.VISIBLE);
                    }
                } else {
                    tajweedHuroofMuqattaatActivity.binding.llBottom.setVisibility(View.GONE);
                    tajweedHuroofMuqattaatActivity.binding.llProgress.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Progress goes to downloadProgress; loader is hidden and failed shown.
            case 5: {
                AssetPackState state = obj;
                // Cast to TajweedLettersInGroupActivity; loader and failed are used without casts
                // here, unlike the same-named fields in case 1.
                TajweedLettersInGroupActivity tajweedLettersInGroupActivity = (TajweedLettersInGroupActivity) this.activity;
                int status = state.status();
                if (status != 0) {
                    if (status == 2) {
                        tajweedLettersInGroupActivity.binding.downloadProgress.setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        // Completion hands over to loadLessonOrDownload; the listener itself
                        // starts no download.
                        tajweedLettersInGroupActivity.loadLessonOrDownload();
                    } else if (status == 5) {
                        tajweedLettersInGroupActivity.binding.loader.setVisibility(View.GONE);
                        tajweedLettersInGroupActivity.binding.failed.setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        tajweedLettersInGroupActivity.binding.loader.setVisibility(View.GONE);
                        tajweedLettersInGroupActivity.binding.failed.setVisibility(View.VISIBLE);
                    }
                } else {
                    tajweedLettersInGroupActivity.binding.loader.setVisibility(View.GONE);
                    tajweedLettersInGroupActivity.binding.failed.setVisibility(View.VISIBLE);
                }
                break;
            }
            // TajweedLongVowelsActivity: uploadButton is cast to CircularProgressBar for the
            // percentage, footerPanel is hidden and audioPanel shown on statuses 0, 5 and 6, and
            // completion calls onAssetPackReady.
            case 6: {
                AssetPackState state = obj;
                TajweedLongVowelsActivity tajweedLongVowelsActivity = (TajweedLongVowelsActivity) this.activity;
                int status = state.status();
                if (status != 0) {
                    if (status == 2) {
                        ((CircularProgressBar) tajweedLongVowelsActivity.binding.uploadButton).setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        // onAssetPackReady is also the completion target of cases 10 and 13.
                        tajweedLongVowelsActivity.onAssetPackReady();
                    } else if (status == 5) {
                        ((LinearLayout) tajweedLongVowelsActivity.binding.footerPanel).setVisibility(View.GONE);
                        ((LinearLayout) tajweedLongVowelsActivity.binding.audioPanel).setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        ((LinearLayout) tajweedLongVowelsActivity.binding.footerPanel).setVisibility(View.GONE);
                        ((LinearLayout) tajweedLongVowelsActivity.binding.audioPanel).setVisibility(View.VISIBLE);
                    }
                } else {
                    ((LinearLayout) tajweedLongVowelsActivity.binding.footerPanel).setVisibility(View.GONE);
                    ((LinearLayout) tajweedLongVowelsActivity.binding.audioPanel).setVisibility(View.VISIBLE);
                }
                break;
            }
            // Progress goes to firstSection; contentContainer is hidden and secondSection shown.
            case 7: {
                AssetPackState state = obj;
                // Cast to TajweedMakharijActivity; firstSection, contentContainer and
                // secondSection depend on the casts below matching their inflated classes.
                TajweedMakharijActivity tajweedMakharijActivity = (TajweedMakharijActivity) this.activity;
                int status = state.status();
                if (status != 0) {
                    if (status == 2) {
                        ((CircularProgressBar) tajweedMakharijActivity.binding.firstSection).setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        // Completion calls loadLesson; a further status-2 update would still move
                        // the firstSection ring, since every update is handled afresh.
                        tajweedMakharijActivity.loadLesson();
                    } else if (status == 5) {
                        ((LinearLayout) tajweedMakharijActivity.binding.contentContainer).setVisibility(View.GONE);
                        ((LinearLayout) tajweedMakharijActivity.binding.secondSection).setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        ((LinearLayout) tajweedMakharijActivity.binding.contentContainer).setVisibility(View.GONE);
                        ((LinearLayout) tajweedMakharijActivity.binding.secondSection).setVisibility(View.VISIBLE);
                    }
                } else {
                    ((LinearLayout) tajweedMakharijActivity.binding.contentContainer).setVisibility(View.GONE);
                    ((LinearLayout) tajweedMakharijActivity.binding.secondSection).setVisibility(View.VISIBLE);
                }
                break;
            }
            // Progress goes to downloadProgress; nextLesson is hidden and failed shown. Case 9
            // uses the same fields.
            case 8: {
                AssetPackState state = obj;
                // Cast to TajweedPracticeFromQuranActivity; nextLesson is the view hidden on
                // statuses 0, 5 and 6.
                TajweedPracticeFromQuranActivity tajweedPracticeFromQuranActivity = (TajweedPracticeFromQuranActivity) this.activity;
                int status = state.status();
                if (status != 0) {
                    if (status == 2) {
                        ((CircularProgressBar) tajweedPracticeFromQuranActivity.binding.downloadProgress).setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        // Completion delegates to checkLessonPack, and no view is changed in this
                        // branch.
                        tajweedPracticeFromQuranActivity.checkLessonPack();
                    } else if (status == 5) {
                        ((LinearLayout) tajweedPracticeFromQuranActivity.binding.nextLesson).setVisibility(View.GONE);
                        ((LinearLayout) tajweedPracticeFromQuranActivity.binding.failed).setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        ((LinearLayout) tajweedPracticeFromQuranActivity.binding.nextLesson).setVisibility(View.GONE);
                        ((LinearLayout) tajweedPracticeFromQuranActivity.binding.failed).setVisibility(View.VISIBLE);
                    }
                } else {
                    ((LinearLayout) tajweedPracticeFromQuranActivity.binding.nextLesson).setVisibility(View.GONE);
                    ((LinearLayout) tajweedPracticeFromQuranActivity.binding.failed).setVisibility(View.VISIBLE);
                }
                break;
            }
            case 9: {
                AssetPackState state = obj;
                TajweedPunctuationMarksActivity tajweedPunctuationMarksActivity = (TajweedPunctuationMarksActivity) this.activity;
                int status = state.status();
                if (status != 0) {
                    if (status == 2) {
                        ((CircularProgressBar) tajweedPunctuationMarksActivity.binding.downloadProgress).setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        tajweedPunctuationMarksActivity.loadLesson();
                    } else if (status == 5) {
                        ((LinearLayout) tajweedPunctuationMarksActivity.binding.nextLesson).setVisibility(View.GONE);
                        ((LinearLayout) tajweedPunctuationMarksActivity.binding.failed).setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        ((LinearLayout) tajweedPunctuationMarksActivity.binding.nextLesson).setVisibility(View.GONE);
                        ((LinearLayout) tajweedPunctuationMarksActivity.binding.failed).setVisibility(View.VISIBLE);
                    }
                } else {
                    ((LinearLayout) tajweedPunctuationMarksActivity.binding.nextLesson).setVisibility(View.GONE);
                    ((LinearLayout) tajweedPunctuationMarksActivity.binding.failed).setVisibility(View.VISIBLE);
                }
                break;
            }
            // TajweedQalqalahActivity: subtitleText receives the percentage, dividerNine is hidden
            // and actionButton shown, with no casts, and completion calls onAssetPackReady.
            case 10: {
                AssetPackState state = obj;
                TajweedQalqalahActivity tajweedQalqalahActivity = (TajweedQalqalahActivity) this.activity;
                int status = state.status();
                if (status != 0) {
                    if (status == 2) {
                        // subtitleText takes setProgress without a cast, so its declared binding
                        // type already provides setProgress.
                        tajweedQalqalahActivity.binding.subtitleText.setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        tajweedQalqalahActivity.onAssetPackReady();
                    } else if (status == 5) {
                        // On this screen statuses 0, 5 and 6 switch dividerNine off and
                        // actionButton on, instead of a loader and failed pair.
                        tajweedQalqalahActivity.binding.dividerNine.setVisibility(View.GONE);
                        tajweedQalqalahActivity.binding.actionButton.setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        tajweedQalqalahActivity.binding.dividerNine.setVisibility(View.GONE);
                        tajweedQalqalahActivity.binding.actionButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    tajweedQalqalahActivity.binding.dividerNine.setVisibility(View.GONE);
                    tajweedQalqalahActivity.binding.actionButton.setVisibility(View.VISIBLE);
                }
                break;
            }
            // TajweedRuleOfGhunnahActivity: ring fourthSection, seventhSection hidden, fifthSection shown.
            case 11: {
                AssetPackState state = obj;
                TajweedRuleOfGhunnahActivity tajweedRuleOfGhunnahActivity = (TajweedRuleOfGhunnahActivity) this.activity;
                int status = state.status();
                if (status != 0) {
                    if (status == 2) {
                        ((CircularProgressBar) tajweedRuleOfGhunnahActivity.binding.fourthSection).setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        // Completion calls loadLesson; the three section views are left as they
                        // are.
                        tajweedRuleOfGhunnahActivity.loadLesson();
                    } else if (status == 5) {
                        ((LinearLayout) tajweedRuleOfGhunnahActivity.binding.seventhSection).setVisibility(View.GONE);
                        ((LinearLayout) tajweedRuleOfGhunnahActivity.binding.fifthSection).setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        ((LinearLayout) tajweedRuleOfGhunnahActivity.binding.seventhSection).setVisibility(View.GONE);
                        ((LinearLayout) tajweedRuleOfGhunnahActivity.binding.fifthSection).setVisibility(View.VISIBLE);
                    }
                } else {
                    ((LinearLayout) tajweedRuleOfGhunnahActivity.binding.seventhSection).setVisibility(View.GONE);
                    ((LinearLayout) tajweedRuleOfGhunnahActivity.binding.fifthSection).setVisibility(View.VISIBLE);
                }
                break;
            }
            // Progress goes to circularProgress; loaderLayout hidden and footerRow shown, on
            // TajweedRuleOfLaamActivity.
            case 12: {
                AssetPackState state = obj;
                // Cast to TajweedRuleOfLaamActivity; none of the binding fields used below needs a
                // cast.
                TajweedRuleOfLaamActivity tajweedRuleOfLaamActivity = (TajweedRuleOfLaamActivity) this.activity;
                int status = state.status();
                if (status != 0) {
                    if (status == 2) {
                        tajweedRuleOfLaamActivity.binding.circularProgress.setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        // checkDownloadState is the completion target here, and this branch
                        // changes no view itself.
                        tajweedRuleOfLaamActivity.checkDownloadState();
                    } else if (status == 5) {
                        tajweedRuleOfLaamActivity.binding.loaderLayout.setVisibility(View.GONE);
                        tajweedRuleOfLaamActivity.binding.footerRow.setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        tajweedRuleOfLaamActivity.binding.loaderLayout.setVisibility(View.GONE);
                        tajweedRuleOfLaamActivity.binding.footerRow.setVisibility(View.VISIBLE);
                    }
                } else {
                    tajweedRuleOfLaamActivity.binding.loaderLayout.setVisibility(View.GONE);
                    tajweedRuleOfLaamActivity.binding.footerRow.setVisibility(View.VISIBLE);
                }
                break;
            }
            // TajweedRuleOfMaddActivity: prevIcon takes the percentage, audioPanel is hidden and
            // bannerView shown, and completion calls onAssetPackReady.
            case 13: {
                AssetPackState state = obj;
                TajweedRuleOfMaddActivity tajweedRuleOfMaddActivity = (TajweedRuleOfMaddActivity) this.activity;
                int status = state.status();
                if (status != 0) {
                    if (status == 2) {
                        // prevIcon takes setProgress without a cast; 9 of 10 bytes gives 90.0.
                        tajweedRuleOfMaddActivity.binding.prevIcon.setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        tajweedRuleOfMaddActivity.onAssetPackReady();
                    } else if (status == 5) {
                        // Here audioPanel is the view hidden, while in case 6 a field of the same
                        // name is the one made visible; binding names are local to each screen's
                        // layout.
                        tajweedRuleOfMaddActivity.binding.audioPanel.setVisibility(View.GONE);
                        tajweedRuleOfMaddActivity.binding.bannerView.setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        tajweedRuleOfMaddActivity.binding.audioPanel.setVisibility(View.GONE);
                        tajweedRuleOfMaddActivity.binding.bannerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    tajweedRuleOfMaddActivity.binding.audioPanel.setVisibility(View.GONE);
                    tajweedRuleOfMaddActivity.binding.bannerView.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Progress goes to circularProgress; scrollPanel is hidden and footerPanel shown.
            case 14: {
                AssetPackState state = obj;
                // Cast to TajweedRuleOfNoonActivity; circularProgress, scrollPanel and footerPanel
                // need no casts.
                TajweedRuleOfNoonActivity tajweedRuleOfNoonActivity = (TajweedRuleOfNoonActivity) this.activity;
                int status = state.status();
                if (status != 0) {
                    if (status == 2) {
                        tajweedRuleOfNoonActivity.binding.circularProgress.setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        tajweedRuleOfNoonActivity.loadLesson();
                    } else if (status == 5) {
                        // footerPanel is shown here, while case 6 hides a field of the same name
                        // on another screen.
                        tajweedRuleOfNoonActivity.binding.scrollPanel.setVisibility(View.GONE);
                        tajweedRuleOfNoonActivity.binding.footerPanel.setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        tajweedRuleOfNoonActivity.binding.scrollPanel.setVisibility(View.GONE);
                        tajweedRuleOfNoonActivity.binding.footerPanel.setVisibility(View.VISIBLE);
                    }
                } else {
                    tajweedRuleOfNoonActivity.binding.scrollPanel.setVisibility(View.GONE);
                    tajweedRuleOfNoonActivity.binding.footerPanel.setVisibility(View.VISIBLE);
                }
                break;
            }
            // TajweedRuleOfRaaActivity: downloadProgress, loader and failed are cast as in case 1,
            // and completion calls checkAssetPack.
            case 15: {
                AssetPackState state = obj;
                TajweedRuleOfRaaActivity tajweedRuleOfRaaActivity = (TajweedRuleOfRaaActivity) this.activity;
                int status = state.status();
                if (status != 0) {
                    if (status == 2) {
                        ((CircularProgressBar) tajweedRuleOfRaaActivity.binding.downloadProgress).setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        tajweedRuleOfRaaActivity.checkAssetPack();
                    } else if (status == 5) {
                        ((LinearLayout) tajweedRuleOfRaaActivity.binding.loader).setVisibility(View.GONE);
                        ((LinearLayout) tajweedRuleOfRaaActivity.binding.failed).setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        ((LinearLayout) tajweedRuleOfRaaActivity.binding.loader).setVisibility(View.GONE);
                        ((LinearLayout) tajweedRuleOfRaaActivity.binding.failed).setVisibility(View.VISIBLE);
                    }
                } else {
                    ((LinearLayout) tajweedRuleOfRaaActivity.binding.loader).setVisibility(View.GONE);
                    ((LinearLayout) tajweedRuleOfRaaActivity.binding.failed).setVisibility(View.VISIBLE);
                }
                break;
            }
            // As for the muqattaat screen (progressRing, llBottom, llProgress), on
            // TajweedRuleOfTanweenActivity.
            case 16: {
                AssetPackState state = obj;
                // Cast to TajweedRuleOfTanweenActivity, whose binding fields need no casts.
                TajweedRuleOfTanweenActivity tajweedRuleOfTanweenActivity = (TajweedRuleOfTanweenActivity) this.activity;
                int status = state.status();
                if (status != 0) {
                    if (status == 2) {
                        tajweedRuleOfTanweenActivity.binding.progressRing.setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        // loadLessonContent is the completion target here and in cases 17 and 18.
                        tajweedRuleOfTanweenActivity.loadLessonContent();
                    } else if (status == 5) {
                        tajweedRuleOfTanweenActivity.binding.llBottom.setVisibility(View.GONE);
                        tajweedRuleOfTanweenActivity.binding.llProgress.setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        tajweedRuleOfTanweenActivity.binding.llBottom.setVisibility(View.GONE);
                        tajweedRuleOfTanweenActivity.binding.llProgress.setVisibility(View.VISIBLE);
                    }
                } else {
                    tajweedRuleOfTanweenActivity.binding.llBottom.setVisibility(View.GONE);
                    tajweedRuleOfTanweenActivity.binding.llProgress.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Progress goes to downloadProgress; rightPanel is hidden and infoPanel shown. Cases 18
            // and 19 use downloadProgress, loader and failed.
            case 17: {
                AssetPackState state = obj;
                // Cast to TajweedShortFormActivity, whose hide-and-show pair is rightPanel and
                // infoPanel.
                TajweedShortFormActivity tajweedShortFormActivity = (TajweedShortFormActivity) this.activity;
                int status = state.status();
                if (status != 0) {
                    if (status == 2) {
                        tajweedShortFormActivity.binding.downloadProgress.setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        tajweedShortFormActivity.loadLessonContent();
                    } else if (status == 5) {
                        // Statuses 5, 6 and 0 all reach this same pair of calls, so all three
                        // paths must change together.
                        tajweedShortFormActivity.binding.rightPanel.setVisibility(View.GONE);
                        tajweedShortFormActivity.binding.infoPanel.setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        tajweedShortFormActivity.binding.rightPanel.setVisibility(View.GONE);
                        tajweedShortFormActivity.binding.infoPanel.setVisibility(View.VISIBLE);
                    }
                } else {
                    tajweedShortFormActivity.binding.rightPanel.setVisibility(View.GONE);
                    tajweedShortFormActivity.binding.infoPanel.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 18: {
                AssetPackState state = obj;
                // Cast to TajweedSingleLettersActivity; loader and failed are used without casts,
                // as in case 5.
                TajweedSingleLettersActivity tajweedSingleLettersActivity = (TajweedSingleLettersActivity) this.activity;
                int status = state.status();
                if (status != 0) {
                    if (status == 2) {
                        tajweedSingleLettersActivity.binding.downloadProgress.setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        tajweedSingleLettersActivity.loadLessonContent();
                    } else if (status == 5) {
                        tajweedSingleLettersActivity.binding.loader.setVisibility(View.GONE);
                        tajweedSingleLettersActivity.binding.failed.setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        tajweedSingleLettersActivity.binding.loader.setVisibility(View.GONE);
                        tajweedSingleLettersActivity.binding.failed.setVisibility(View.VISIBLE);
                    }
                } else {
                    tajweedSingleLettersActivity.binding.loader.setVisibility(View.GONE);
                    tajweedSingleLettersActivity.binding.failed.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 19: {
                AssetPackState state = obj;
                // Cast to TajweedSukoonActivity, using the same binding names as case 18.
                TajweedSukoonActivity tajweedSukoonActivity = (TajweedSukoonActivity) this.activity;
                int status = state.status();
                if (status != 0) {
                    if (status == 2) {
                        tajweedSukoonActivity.binding.downloadProgress.setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                    } else if (status == 4) {
                        // Completion calls checkAssetsAndLoad on the activity.
                        tajweedSukoonActivity.checkAssetsAndLoad();
                    } else if (status == 5) {
                        tajweedSukoonActivity.binding.loader.setVisibility(View.GONE);
                        tajweedSukoonActivity.binding.failed.setVisibility(View.VISIBLE);
                    } else if (status == 6) {
                        tajweedSukoonActivity.binding.loader.setVisibility(View.GONE);
                        tajweedSukoonActivity.binding.failed.setVisibility(View.VISIBLE);
                    }
                } else {
                    tajweedSukoonActivity.binding.loader.setVisibility(View.GONE);
                    tajweedSukoonActivity.binding.failed.setVisibility(View.VISIBLE);
                }
                break;
            }
            // PrayerActivity handles only statuses 2 and 4, so statuses 0, 5 and 6 change no view,
            // unlike every tajweed case above.
            case 20: {
                AssetPackState state = obj;
                // Its binding's seekBar is cast to CircularProgressBar below, so that view must
                // inflate as one.
                PrayerActivity prayerActivity = (PrayerActivity) this.activity;
                int status = state.status();
                // The test is the reverse of the tajweed cases: any status other than 2 goes to
                // the inner check, and the progress update sits in the else branch.
                if (status != 2) {
                    if (status == 4) {
                        // assetPackName is read from the activity when completion arrives, not
                        // captured when the listener was built, so the field's value at that
                        // moment is what gets loaded.
                        prayerActivity.loadPrayerStructure(prayerActivity.assetPackName);
                    }
                } else {
                    ((CircularProgressBar) prayerActivity.binding.seekBar).setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                }
                break;
            }
            // Progress goes to the download ring, and status 4 loads the steps for the activity's
            // assetPackName.
            case 21: {
                AssetPackState state = obj;
                PrayerPelveRelActivity prayerPelveRelActivity = (PrayerPelveRelActivity) this.activity;
                int status = state.status();
                if (status != 2) {
                    if (status == 4) {
                        // loadSteps receives the activity's assetPackName as it stands at
                        // completion time.
                        prayerPelveRelActivity.loadSteps(prayerPelveRelActivity.assetPackName);
                    }
                } else {
                    ((CircularProgressBar) prayerPelveRelActivity.binding.separator).setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                }
                break;
            }
            // There is no range check, so a type such as 23 or -1 selects this branch and its
            // WuduStepsActivity cast.
            default: {
                AssetPackState state = obj;
                WuduStepsActivity wuduStepsActivity = (WuduStepsActivity) this.activity;
                int status = state.status();
                // Same shape as cases 20 and 21: only 2 and 4 act, with progress in the else
                // branch.
                if (status != 2) {
                    if (status == 4) {
                        // Completion loads the guide for the activity's current assetPackName.
                        wuduStepsActivity.loadWuduGuide(wuduStepsActivity.assetPackName);
                    }
                } else {
                    ((CircularProgressBar) wuduStepsActivity.binding.d).setProgress((float) ((state.bytesDownloaded() * 100.0d) / state.totalBytesToDownload()));
                }
                // This break ends the last branch, so removing it would not change behaviour.
                break;
            }
        }
    }
}
