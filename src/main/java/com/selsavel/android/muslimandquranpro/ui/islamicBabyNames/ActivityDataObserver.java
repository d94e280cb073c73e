/*
 * Passes each observed value to one of many screens. The constructor pairs a target screen with a
 * mode number, and onChanged casts both the target and the emitted value to the types that mode
 * expects. It then writes into that screen's public adapter, binding and view fields. Most modes
 * take a list, swap it into an adapter, refresh it and show or hide an empty view. The rest take a
 * download progress pair, a permission or sensor flag, a font or URL key, or an HTTP response
 * body. A mode that does not match its target throws ClassCastException on the first emission, so
 * each observer must be built with the mode that belongs to its screen.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import android.graphics.Color;
import android.os.Environment;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.islamicBabyNames.Name;
import com.selsavel.android.muslimandquranpro.data.model.quran.Note;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.hadithbookmark.HadithBookmarkActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.HadithAllNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnulbookmark.WelverexBookmarkActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.WelverexAllNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaAllNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaBookmarkActivity;
import com.selsavel.android.muslimandquranpro.ui.qibladirection.QiblaDirectionActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.mellalor.QuranScriptSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.BookmarksFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.HighlightsFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.NotesFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannote.QuranNoteListActivity;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterDetailFragment;
import com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationListFragment;
import com.selsavel.android.muslimandquranpro.ui.zakat.NisabBottomSheet;

import core.HomeUtils;
import app.quran.ui.QuranClickListener;
import app.quran.ui.QuranOptionClickListener;
import app.dispatch.SettingsData;
import mellalor.listeners.ScriptSettingClickListener;
import tasks.TaskRunnable;
import app.tasks.StringUtils;
import audio.AudioFileUtils;
import app.translation.TranslationDownloadTask;
import app.translation.TranslationFile;
import recycler.RecyclerViewUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Keeps no state of its own between emissions; every effect lands in the target's fields or views.
 */
public final class ActivityDataObserver implements Observer {

    /**
     * Fixed at construction; it decides both the cast applied to target and the cast and handling
     * of each emitted value.
     */
    public final int mode;
    public final Object target;

    /**
     * @param target the screen whose views are updated with the observed data
     * @param n selects which screen {@code target} is and how the data is handled
     */
    public ActivityDataObserver(Object target, int n) {

        this.mode = n;
        this.target = target;
    }

    /**
     * Runs once per emission. The list branches replace the adapter's data outright instead of
     * appending, so a repeated emission of the same list leaves the screen as it was.
     */
    @Override
    public final void onChanged(Object newData) {
        // Any mode outside 0 to 17 falls to the default branch, which treats target as a
        // WelverexAllNoteActivity.
        switch (mode) {
            case 0:
                IslamicBabyNamesActivity activity = (IslamicBabyNamesActivity) target;
                // The emitted list is copied into allNames rather than kept by reference, so later
                // changes to the emitted list do not reach the activity.
                List < Name> names = (List < Name>) newData;

                // Each emission is the whole Name table (the query runs again after every change),
                // so it replaces the list.
                activity.allNames.clear();
                activity.allNames.addAll(names);
                // Called only after allNames holds the new emission.
                activity.rebuildNameList();
                break;
            case 1:
                IslamicBabyNamesBookmarkActivity activity1 = (IslamicBabyNamesBookmarkActivity) target;
                List < Name> bookmarks = (List < Name>) newData;
                // A fresh list is built on every emission, so the previous adapter list is dropped
                // rather than edited.
                final ArrayList < BabyNameItem> items = new ArrayList<>();
                for (Name name : bookmarks) {
                    BabyNameItem item = new BabyNameItem(name);
                    items.add(item);
                }

                activity1.adapter.items = items;
                activity1.adapter.notifyDataSetChanged();
                // The touch helper is handed the same list instance as the adapter, so swipe
                // handling and the adapter agree on positions.
                activity1.touchHelper.items = items;

                // An empty result shows emptyLayout; any item hides it again, so the layout
                // follows the latest emission.
                if (items.size() == 0) {
                    activity1.binding.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    activity1.binding.emptyLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                IslamicPlacesActivity islamicPlacesActivity = (IslamicPlacesActivity) target;
                Boolean isPermissionGranted = (Boolean) newData;

                // Acts only while no user location is known and the flag is true. A null Boolean
                // would throw on unboxing here.
                if (islamicPlacesActivity.userLatLng == null && isPermissionGranted) {
                    islamicPlacesActivity.requestLocationPermission();
                }
                break;
            case 3:
                NisabBottomSheet nisabBottomSheet = (NisabBottomSheet) target;
                final ResponseBody body = (ResponseBody) newData;

                // A null body shows the error_message dialog and leaves nisabPrice and the text
                // field unchanged.
                if (body != null) {
                    try {
                        /*Gold price per ounce converted to price per gram, multiplied by 87.48*/
                        String goldPrice = body.string();
                        // Takes the second comma-separated field and strips quotes and the closing
                        // bracket, so [a,"2000"] yields 2000. A body with no second field or a
                        // non-numeric one is caught below like a failed read.
                        String goldPriceUponOunce = goldPrice.split(",")[1].replace("\"", "").replace("]", "");
                        // Example: 2000 per ounce divided by 31.1035 gives about 64.30 per gram;
                        // times 87.48 that is about 5625.1, which is stored in nisabPrice and
                        // shown formatted.
                        double goldPriceUponGram = Double.parseDouble(goldPriceUponOunce) / 31.1035;
                        double goldPriceUponGraminPKR = goldPriceUponGram * 87.48;
                        nisabBottomSheet.nisabPrice = goldPriceUponGraminPKR;

                        ((EditText) nisabBottomSheet.binding.c).setText(HomeUtils.formatNumber(nisabBottomSheet.nisabPrice));
                    } catch (IOException | ArrayIndexOutOfBoundsException | NumberFormatException e) {
                        // Read and parse failures are only logged, so the field keeps whatever
                        // value it had before.
                        e.printStackTrace();
                    }
                } else {
                    HomeUtils.showDialogAlert(nisabBottomSheet.context, nisabBottomSheet.getString(R.string.error_message), null);
                }
                break;
            case 4:
                List moodNotes = (List) newData;

                MoodDuaAllNoteActivity moodDuaAllNoteActivity = (MoodDuaAllNoteActivity) target;
                moodDuaAllNoteActivity.adapter.items = moodNotes;
                moodDuaAllNoteActivity.adapter.notifyDataSetChanged();

                // The empty view is hidden for any non-empty list and shown for an empty one.
                if (moodNotes.size() > 0) {
                    moodDuaAllNoteActivity.binding.emptyView.setVisibility(View.GONE);
                } else {
                    moodDuaAllNoteActivity.binding.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                List duaBookmarks = (List) newData;

                MoodDuaBookmarkActivity moodDuaBookmarkActivity = (MoodDuaBookmarkActivity) target;
                moodDuaBookmarkActivity.adapter.items = duaBookmarks;
                moodDuaBookmarkActivity.adapter.notifyDataSetChanged();

                if (duaBookmarks.size() > 0) {
                    moodDuaBookmarkActivity.binding.emptyView.setVisibility(View.GONE);
                    moodDuaBookmarkActivity.binding.bookmarkCount.setVisibility(View.VISIBLE);
                    // The count is passed twice: once to pick the plural form and once as the
                    // format argument, so 3 bookmarks select the plural for 3 and print 3.
                    moodDuaBookmarkActivity.binding.bookmarkCount.setText(moodDuaBookmarkActivity.getResources().getQuantityString(R.plurals.bookmark_count, duaBookmarks.size(), duaBookmarks.size()));
                } else {
                    moodDuaBookmarkActivity.binding.emptyView.setVisibility(View.VISIBLE);
                    moodDuaBookmarkActivity.binding.bookmarkCount.setVisibility(View.GONE);
                }
                break;
            case 6:
                QiblaDirectionActivity qiblaDirectionActivity = (QiblaDirectionActivity) target;
                Boolean isSensorCallHandle = (Boolean) newData;

                if (isSensorCallHandle) {
                    qiblaDirectionActivity.refreshDirection();
                }
                break;
            case 7:
                QuranActivity quranActivity = (QuranActivity) target;
                // first is the text for the title view; second is a progress value. Above 0 it is
                // shown as is. At 0 or below the bars are set to 1, so -1 also leaves the bars at
                // 1. At 100 or more the finished branch runs, and at exactly -1 the reset branch
                // runs. Values between only update the bars and the title.
                Pair < String, Float > data = (Pair < String, Float>) newData;

                // Resolved on every emission; the finished branch uses it for the option listener
                // and the reset branch for the nav bar background.
                ThemeQuran theme = AudioFileUtils.resolveTheme(quranActivity, QuranActivity.settings.getTheme());
                // Each view is null-checked on its own, so the bars and title update independently
                // when only some of them exist.
                if (quranActivity.progressBar != null) {
                    if (data.second > 0) {
                        quranActivity.progressBar.setProgress(data.second);
                    } else {
                        quranActivity.progressBar.setProgress(1);
                    }
                }

                if (quranActivity.bottomProgressBar != null) {
                    if (data.second > 0) {
                        quranActivity.bottomProgressBar.setProgress(data.second);
                    } else {
                        quranActivity.bottomProgressBar.setProgress(1);
                    }
                }

                if (quranActivity.titleView != null) {
                    quranActivity.titleView.setText(data.first);
                }

                // Finished state: the action icon becomes a red delete icon, the loading view is
                // hidden, the button switches to QuranOptionClickListener mode 0, and an open
                // progress dialog is closed.
                if (data.second >= 100) {
                    if (quranActivity.actionIcon != null) {
                        quranActivity.actionIcon.setImageDrawable(quranActivity.getDrawable(R.drawable.ic_delete));
                        quranActivity.actionIcon.setColorFilter(Color.parseColor("#E12600"), android.graphics.PorterDuff.Mode.SRC_IN);
                        // loadingView and actionButton are used without their own null check, so
                        // this branch expects them to exist whenever actionIcon does.
                        quranActivity.loadingView.setVisibility(View.GONE);
                        quranActivity.actionIcon.setVisibility(View.VISIBLE);
                        quranActivity.actionButton.setOnClickListener(new QuranOptionClickListener(quranActivity, theme, 0));
                    }

                    if (quranActivity.progressDialog != null && quranActivity.progressDialog.isShowing()) {
                        quranActivity.progressDialog.dismiss();
                    }
                } else if (data.second == -1) {
                    if (quranActivity.actionIcon != null) {
                        quranActivity.actionIcon.setVisibility(View.VISIBLE);
                        quranActivity.loadingView.setVisibility(View.GONE);
                        quranActivity.actionButton.setOnClickListener(new QuranClickListener(quranActivity, 15));
                    }

                    if (quranActivity.navBar != null) {
                        RecyclerViewUtils.applyBackground(theme.quranBGNavBar, quranActivity.navBar);
                        quranActivity.navShowView.setVisibility(View.VISIBLE);
                        quranActivity.navHideView.setVisibility(View.GONE);
                        quranActivity.navBar.setOnClickListener(new QuranClickListener(quranActivity, 16));
                    }
                }
                break;
            case 8:
                QuranScriptSettingFragment quranScriptSettingFragment = (QuranScriptSettingFragment) target;
                Pair < String, Float > data1 = (Pair < String, Float>) newData;

                // binding.progressView is always updated. downloadProgress and sizeText exist only
                // while their views are attached, so they are null-checked. The same
                // 0-or-below-to-1 rule as the Quran case applies.
                if (data1.second > 0) {
                    quranScriptSettingFragment.binding.progressView.setProgress(data1.second);
                } else {
                    quranScriptSettingFragment.binding.progressView.setProgress(1);
                }

                if (quranScriptSettingFragment.downloadProgress != null) {
                    if (data1.second > 0) {
                        quranScriptSettingFragment.downloadProgress.setProgress(data1.second);
                    } else {
                        quranScriptSettingFragment.downloadProgress.setProgress(1);
                    }
                }

                if (quranScriptSettingFragment.sizeText != null) {
                    quranScriptSettingFragment.sizeText.setText(data1.first);
                }

                // Finished state: a red delete icon replaces the status icon, the progress layout
                // is hidden, the two click targets switch to ScriptSettingClickListener modes 5
                // and 6, and an open bottom sheet is closed.
                if (data1.second >= 100) {
                    quranScriptSettingFragment.binding.statusIcon.setImageDrawable(quranScriptSettingFragment.activity.getDrawable(R.drawable.ic_delete));
                    quranScriptSettingFragment.binding.statusIcon.setColorFilter(Color.parseColor("#E12600"), android.graphics.PorterDuff.Mode.SRC_IN);
                    ((RelativeLayout) quranScriptSettingFragment.binding.progressLayout).setVisibility(View.GONE);
                    quranScriptSettingFragment.binding.statusIcon.setVisibility(View.VISIBLE);

                    quranScriptSettingFragment.binding.downloadButton.setOnClickListener(new ScriptSettingClickListener(quranScriptSettingFragment, 5));
                    ((RelativeLayout) quranScriptSettingFragment.binding.scriptLayout).setOnClickListener(new ScriptSettingClickListener(quranScriptSettingFragment, 6));

                    if (quranScriptSettingFragment.bottomSheetDialog != null && quranScriptSettingFragment.bottomSheetDialog.isShowing()) {
                        quranScriptSettingFragment.bottomSheetDialog.dismiss();
                    }
                } else if (data1.second == -1) {
                    quranScriptSettingFragment.binding.statusIcon.setVisibility(View.VISIBLE);
                    ((RelativeLayout) quranScriptSettingFragment.binding.progressLayout).setVisibility(View.GONE);

                    if (quranScriptSettingFragment.downloadLayout != null) {
                        RecyclerViewUtils.applyBackground(quranScriptSettingFragment.theme.quranBGNavBar, quranScriptSettingFragment.downloadLayout);
                        quranScriptSettingFragment.startLayout.setVisibility(View.VISIBLE);
                        quranScriptSettingFragment.stopLayout.setVisibility(View.GONE);
                        quranScriptSettingFragment.downloadLayout.setOnClickListener(new ScriptSettingClickListener(quranScriptSettingFragment, 7));
                    }

                    quranScriptSettingFragment.binding.downloadButton.setOnClickListener(new ScriptSettingClickListener(quranScriptSettingFragment, 8));
                    ((RelativeLayout) quranScriptSettingFragment.binding.scriptLayout).setOnClickListener(new ScriptSettingClickListener(quranScriptSettingFragment, 9));
                }
                break;
            case 9:
                List bookmarks1 = (List) newData;

                BookmarksFragment bookmarksFragment = (BookmarksFragment) target;
                bookmarksFragment.adapter.items = bookmarks1;
                bookmarksFragment.adapter.notifyDataSetChanged();

                if (bookmarks1.size() > 0) {
                    bookmarksFragment.binding.emptyLayout.setVisibility(View.GONE);
                    // Posted to the list's message queue, so it runs after this callback returns
                    // rather than in the middle of the adapter refresh.
                    bookmarksFragment.binding.recyclerList.post(new TaskRunnable(bookmarksFragment, 14));
                } else {
                    bookmarksFragment.binding.emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 10:
                List highlights = (List) newData;

                HighlightsFragment highlightsFragment = (HighlightsFragment) target;
                highlightsFragment.adapter.items = highlights;
                highlightsFragment.adapter.notifyDataSetChanged();

                if (highlights.size() > 0) {
                    highlightsFragment.binding.emptyLayout.setVisibility(View.GONE);
                    // Same pattern as the bookmarks case, with TaskRunnable mode 16 queued only
                    // when there is something to show.
                    highlightsFragment.binding.recyclerList.post(new TaskRunnable(highlightsFragment, 16));
                } else {
                    highlightsFragment.binding.emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 11:
                List notes = (List) newData;

                NotesFragment notesFragment = (NotesFragment) target;
                notesFragment.adapter.items = notes;
                notesFragment.adapter.notifyDataSetChanged();

                if (notes.size() > 0) {
                    notesFragment.binding.notesEmpty.setVisibility(View.GONE);
                    // Mode 20 is queued only for a non-empty list; an empty one just shows
                    // notesEmpty.
                    notesFragment.binding.recyclerList.post(new TaskRunnable(notesFragment, 20));
                } else {
                    notesFragment.binding.notesEmpty.setVisibility(View.VISIBLE);
                }
                break;
            case 12:
                List hajjAndUmrahListList = (List) newData;

                HadithBookmarkActivity hadithBookmarkActivity = (HadithBookmarkActivity) target;
                hadithBookmarkActivity.adapter.items = hajjAndUmrahListList;
                hadithBookmarkActivity.adapter.notifyDataSetChanged();

                if (hajjAndUmrahListList.size() > 0) {
                    hadithBookmarkActivity.binding.emptyView.setVisibility(View.GONE);
                    hadithBookmarkActivity.binding.bookmarkCount.setVisibility(View.VISIBLE);
                    // The bookmark count label is shown only when there is at least one entry and
                    // hidden with the empty view otherwise.
                    hadithBookmarkActivity.binding.bookmarkCount.setText(hadithBookmarkActivity.getResources().getQuantityString(R.plurals.bookmark_count, hajjAndUmrahListList.size(), hajjAndUmrahListList.size()));
                } else {
                    hadithBookmarkActivity.binding.emptyView.setVisibility(View.VISIBLE);
                    hadithBookmarkActivity.binding.bookmarkCount.setVisibility(View.GONE);
                }
                break;
            case 13:
                List notes1 = (List) newData;

                QuranNoteListActivity quranNoteListActivity = (QuranNoteListActivity) target;
                quranNoteListActivity.adapter.items = notes1;
                quranNoteListActivity.adapter.notifyDataSetChanged();
                ((TextView) quranNoteListActivity.binding.toolbarTitle).setText(R.string.toolbar_notes);

                // The subtitle is built from the first note only: a note with title T and verse 7
                // gives "T: 7". For an empty list the subtitle keeps its previous text.
                if (notes1 != null && notes1.size() > 0) {
                    ((TextView) quranNoteListActivity.binding.subtitle).setText(String.format("%s: %d", ((Note) notes1.get(0)).getEngTitle(), ((Note) notes1.get(0)).getVerseNo()));
                }
                break;
            case 14:
                // The emitted string is matched case-insensitively against each item's arabicFont.
                // The scan runs only if the string starts with the languageCode of the first
                // adapter item; otherwise index stays -1 and nothing updates.
                String arbFont = (String) newData;
                ReciterDetailFragment reciterDetailFragment = (ReciterDetailFragment) target;
                int index = -1;

                if (arbFont.startsWith(((SettingsData) reciterDetailFragment.fragmentAdapter.items.get(0)).languageCode)) {
                    for (Object itm : reciterDetailFragment.fragmentAdapter.items) {
                        SettingsData value = (SettingsData) itm;
                        if (value.arabicFont.equalsIgnoreCase(String.valueOf(arbFont))) {
                            // repeatCount is used as a 1-based position, so an item with
                            // repeatCount 3 updates adapter position 2.
                            index = value.repeatCount - 1;
                            break;
                        }
                    }
                }

                if (index > -1) {
                    String transliByteSize, translationSize;

                    SettingsData item = (SettingsData) reciterDetailFragment.fragmentAdapter.items.get(index);
                    File file1 = new File(item.sourceName);

                    /*Total size in KB/MB*/
                    double arabicByte = (item.transFontSize / 1024.0);
                    // Example: a transFontSize of 512000 bytes is 500 KB and prints "500.00 kb";
                    // 5242880 bytes is 5120 KB, which is not under 1024, so it prints "5.00 mb".
                    transliByteSize = arabicByte < 1024 ? String.format("%.2f", arabicByte).concat(" kb") : String.format("%.2f", arabicByte / 1024.0).concat(" mb");

                    if (file1.exists() && file1.listFiles().length != 0) {
                        /*Size of the files already in the folder in KB/MB*/
                        double translationByte = 0;
                        for (File file : file1.listFiles()) {
                            translationByte += file.length();
                        }

                        translationByte = (translationByte / 1024.0);
                        // Example: two 600 KB files sum to 1200 KB, which prints "1.17 mb / ",
                        // ready to be joined in front of the total.
                        translationSize = translationByte < 1024 ? String.format("%.2f", translationByte).concat(" kb / ") : String.format("%.2f", translationByte / 1024.0).concat(" mb / ");
                    } else {
                        // A missing or empty folder counts as nothing downloaded yet.
                        translationSize = "0 kb / ";
                    }

                    /*Downloaded file count and size label*/
                    if (file1.exists()) {
                        // transliFontSize becomes the number of entries now in the folder, or 0
                        // when the folder does not exist.
                        item.transliFontSize = file1.listFiles().length;
                        item.displayName = StringUtils.join(translationSize, transliByteSize);
                    } else {
                        item.transliFontSize = 0;
                        item.displayName = transliByteSize;
                    }

                    // The file count as a percentage of arabicFontSize: 3 files against 4 gives
                    // 75.0. With arabicFontSize 0 the double division yields Infinity, or NaN for
                    // 0 files, instead of throwing.
                    item.playbackSpeed = item.transliFontSize * 100.0 / item.arabicFontSize;

                    // Completion is handled once. appearPopup stops later emissions at 100 from
                    // calling onDownloadComplete again, and displayName drops the downloaded-size
                    // prefix and keeps only the total.
                    if (item.playbackSpeed == 100 && !item.appearPopup) {
                        item.themeIndex = 2;
                        item.displayName = transliByteSize;
                        item.appearPopup = true;
                        reciterDetailFragment.downloader.onDownloadComplete();
                    }

                    // Only the changed row is refreshed, not the whole list.
                    reciterDetailFragment.fragmentAdapter.notifyItemChanged(index);
                }
                break;
            case 15:
                List moodNotes1 = (List) newData;

                HadithAllNoteActivity hadithAllNoteActivity = (HadithAllNoteActivity) target;
                hadithAllNoteActivity.adapter.items = moodNotes1;
                hadithAllNoteActivity.adapter.notifyDataSetChanged();

                if (moodNotes1.size() > 0) {
                    hadithAllNoteActivity.binding.emptyView.setVisibility(View.GONE);
                } else {
                    hadithAllNoteActivity.binding.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case 16:
                QuranTranslationListFragment quranTranslationListFragment = (QuranTranslationListFragment) target;
                // first is a download URL and second an integer percent. The URL must start with
                // selectedName before the list is scanned for an exact, case-insensitive URL
                // match.
                Pair < String, Integer > progressData = (Pair < String, Integer>) newData;
                int translationIndex = -1;

                if (progressData.first.startsWith(quranTranslationListFragment.selectedName)) {
                    for (Object itm2 : (List) quranTranslationListFragment.translationAdapter.data) {
                        TranslationFile value2 = (TranslationFile) itm2;
                        if (value2.url.equalsIgnoreCase(progressData.first)) {
                            // The item's own position field is the index used for both the list
                            // lookup and the row refresh.
                            translationIndex = value2.position;
                            break;
                        }
                    }
                }

                if (translationIndex > -1) {
                    TranslationFile item2 = (TranslationFile) ((List) quranTranslationListFragment.translationAdapter.data).get(translationIndex);
                    item2.progress = progressData.second;

                    // Only exactly 100 marks the item as state 2 and gives it a new
                    // TranslationDownloadTask aimed at TranslationFiles under the app's external
                    // Downloads directory; other values only store the percent.
                    if (progressData.second == 100) {
                        item2.state = 2;
                        item2.task = new TranslationDownloadTask(item2.url, item2.title, quranTranslationListFragment.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath().concat("/TranslationFiles/"), item2.fileName, item2.fileSize);
                    }

                    quranTranslationListFragment.translationAdapter.notifyItemChanged(translationIndex);
                }
                break;
            case 17:
                List bookmarks2 = (List) newData;

                WelverexBookmarkActivity welverexBookmarkActivity = (WelverexBookmarkActivity) target;
                welverexBookmarkActivity.bookmarkAdapter.items = bookmarks2;
                welverexBookmarkActivity.bookmarkAdapter.notifyDataSetChanged();

                if (bookmarks2.size() > 0) {
                    welverexBookmarkActivity.binding.emptyView.setVisibility(View.GONE);
                    welverexBookmarkActivity.binding.bookmarkCount.setVisibility(View.VISIBLE);
                    // The count label follows the same plural rule as the other bookmark screens.
                    welverexBookmarkActivity.binding.bookmarkCount.setText(welverexBookmarkActivity.getResources().getQuantityString(R.plurals.bookmark_count, bookmarks2.size(), bookmarks2.size()));
                } else {
                    welverexBookmarkActivity.binding.emptyView.setVisibility(View.VISIBLE);
                    welverexBookmarkActivity.binding.bookmarkCount.setVisibility(View.GONE);
                }
                break;
            default:
                // Unlike the other list branches, this one writes to the adapter's notes field
                // rather than items.
                List notes2 = (List) newData;

                WelverexAllNoteActivity welverexAllNoteActivity = (WelverexAllNoteActivity) target;
                welverexAllNoteActivity.adapter.notes = notes2;
                welverexAllNoteActivity.adapter.notifyDataSetChanged();

                if (notes2.size() > 0) {
                    welverexAllNoteActivity.binding.emptyView.setVisibility(View.GONE);
                } else {
                    welverexAllNoteActivity.binding.emptyView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
