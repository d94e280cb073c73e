/*
 * Handles every button of the Ramadan dua reader screen, choosing the behaviour from the action id
 * given at construction. Each case reads and writes state owned by the activity, mainly
 * currentPosition into duaList. It then calls back into the activity to show a dua, play or stop
 * audio, or open sheets. The audio case checks for two local files per dua, and the translation
 * case saves the toggled dua through AudioFileUtils before redrawing.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.ClearTextClickListener;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.SearchTextWatcher;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter;

import app.articles.ClickDispatcher;
import core.HomeUtils;
import audio.AudioFileUtils;
import recycler.RecyclerViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class RamadanDuaActionListener implements View.OnClickListener {
    /**
     * 0 back, 1 next, 2 previous, 3 switch between the first two duas, 4 copy, 5 play or stop
     * audio, 6 share, 7 translation, anything else stops speech playback.
     */
    public final int actionId;
    public final RamadanOtherDuaActivity activity;

    public RamadanDuaActionListener(RamadanOtherDuaActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (actionId) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                int nextIndex = activity.currentPosition;
                // Moves forward only while a later dua exists, and showDua receives the index from
                // before the move: at position 2 of 5, currentPosition becomes 3 and showDua gets
                // 2. On the last dua nothing happens.
                if (nextIndex < activity.duaList.size() - 1) {
                    activity.currentPosition = nextIndex + 1;
                    activity.showDua(nextIndex);
                    return;
                }
                return;
            case 2:
                int currentIndex = activity.currentPosition;
                // Mirrors the next button: at position 3, currentPosition becomes 2 and showDua
                // gets 3; at position 0 nothing happens.
                if (currentIndex > 0) {
                    int duaNo = currentIndex - 1;
                    activity.currentPosition = duaNo;
                    activity.showDua(currentIndex);
                    return;
                }
                return;
            case 3:
                int position = activity.currentPosition;
                // Only positions 0 and 1 react, each switching to the other while showDua gets the
                // old position; from position 2 onward the click does nothing.
                if (position == 0) {
                    activity.currentPosition = position + 1;
                    activity.showDua(position);
                    return;
                } else if (position == 1) {
                    activity.currentPosition = position - 1;
                    activity.showDua(position);
                    return;
                } else {
                    return;
                }
            case 4:
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text is the Arabic, a blank line, then the meaning of the current
                // dua.
                ClipData clip = ClipData.newPlainText("text", activity.duaList.get(activity.currentPosition).arabic + "\n\n" + activity.duaList.get(activity.currentPosition).meaning);
                clipboard.setPrimaryClip(clip);
                clipboard.setPrimaryClip(clip);
                HomeUtils.showDialogAlert(activity, activity.getString(R.string.copied_to_clipboard), null);
                break;
            case 5:
                // A tag of "0" or a visible loading bar starts playback, and any other state only
                // stops it; the tag must be non-null for equals to be called.
                if (activity.binding.errorImage.getTag().equals("0") || activity.binding.loadingBar.isShown()) {
                    activity.stopAllPlayback();

                    DuaItem currentDua = activity.duaList.get(activity.currentPosition);
                    int shlok = activity.currentPosition;
                    // playbackMode starts at -1 and is set to 0 only in the two branches where the
                    // variant 1 file is missing.
                    activity.playbackMode = -1;
                    activity.speechActive = true;

                    // Variant 0 of the dua's audio path is the file given to playRecitation and
                    // variant 1 is the file given to playSpeechUrl; each flag records whether that
                    // file is already on disk.
                    boolean recitationReady = new File(AudioFileUtils.getRamadanAudioPath(activity.getApplicationContext(), currentDua.id, 0, activity.category)).exists();
                    boolean speechReady = new File(AudioFileUtils.getRamadanAudioPath(activity.getApplicationContext(), currentDua.id, 1, activity.category)).exists();

                    // Both files are present, so both are played straight from disk.
                    if (recitationReady && speechReady) {
                        activity.playRecitation(currentDua.id, currentDua, AudioFileUtils.getRamadanAudioPath(activity.getApplicationContext(), currentDua.id, 0, activity.category));

                        activity.playSpeechUrl(AudioFileUtils.getRamadanAudioPath(activity.getApplicationContext(), currentDua.id, 1, activity.category));
                    } else if (!recitationReady &&
                            speechReady) {
                        // Only variant 1 is present: playDuaAudio gets 0 and the variant 1 file is
                        // played from disk.
                        activity.playDuaAudio(currentDua, shlok, 0);

                        activity.playSpeechUrl(AudioFileUtils.getRamadanAudioPath(activity.getApplicationContext(), currentDua.id, 1, activity.category));
                    } else if (recitationReady &&
                            !speechReady
                    ) {
                        // Only variant 0 is present: playDuaAudio gets 1 and the variant 0 file is
                        // played from disk.
                        activity.playbackMode = 0;
                        activity.playDuaAudio(currentDua, shlok, 1);
                        activity.playRecitation(currentDua.id, currentDua, AudioFileUtils.getRamadanAudioPath(activity.getApplicationContext(), currentDua.id, 0, activity.category));

                    } else if (!recitationReady &&
                            !speechReady
                    ) {
                        // Neither file is present: playDuaAudio gets 2 and nothing is played from
                        // disk here.
                        activity.playbackMode = 0;
                        activity.playDuaAudio(currentDua, shlok, 2);
                    }

                } else {
                    activity.stopAllPlayback();
                }
                break;
            case 6:
                // The shared text joins the dua's arabic, roman and meaning fields in that order,
                // with blank lines between them.
                String shareTranslation = activity.duaList.get(activity.currentPosition).arabic;
                String shareRoman = activity.duaList.get(activity.currentPosition).roman;
                String shareTransliteration = activity.duaList.get(activity.currentPosition).meaning;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareTranslation + "\n\n" + shareRoman + "\n\n" + shareTransliteration);
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_via)));
                break;
            case 7:
                DuaItem item = activity.duaList.get(activity.currentPosition);
                if (item.translated) {
                    // The record is serialised with "!" between fields before and after the flag
                    // flips, so key and value differ only in the translated field, for example
                    // ...!true!... becomes ...!false!...; these three lines must stay in this
                    // order.
                    String key = item.arabic + "!" + item.roman + "!" + item.meaning + "!" + item.translatedMeaning + "!" + item.translatedLanguage + "!" + item.translated + "!" + item.reference + "!" + item.title;
                    item.translated = false;
                    String value = item.arabic + "!" + item.roman + "!" + item.meaning + "!" + item.translatedMeaning + "!" + item.translatedLanguage + "!" + item.translated + "!" + item.reference + "!" + item.title;
                    AudioFileUtils.updateRamadanDua(activity, key, value, activity.category);
                    // The same item object is written back into duaList before refreshDua redraws
                    // the screen from it.
                    activity.duaList.set(activity.currentPosition, item);
                    activity.refreshDua();
                } else {
                    // The language sheet opens when the settings ask for the popup or when no
                    // translation language has been chosen yet.
                    if (activity.userSettings.getTranslationLanguage().isAppearPopup() || activity.userSettings.getTranslationLanguage().getCode() == null) {
                        activity.dataHelper = new com.google.android.material.bottomsheet.BottomSheetDialog(activity);
                        View sheetView = activity.getLayoutInflater().inflate(R.layout.sheet_translation, null);
                        activity.dataHelper.setContentView(sheetView);
                        RecyclerView recyclerView = sheetView.findViewById(R.id.rv_data);
                        TextInputEditText etSearch = sheetView.findViewById(R.id.et_search);
                        RelativeLayout root = sheetView.findViewById(R.id.root);
                        activity.noResultView = sheetView.findViewById(R.id.no_result);

                        // The sheet's root gets the full width and the activity's sheetHeight.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.sheetHeight);
                        root.setLayoutParams(params);

                        ImageView clearIcon = sheetView.findViewById(R.id.clear_icon);
                        ImageView ivTranslate = sheetView.findViewById(R.id.done);
                        int color;
                        // Category 1 tints the done icon with the icon colour at the current
                        // position, so getIconColors must have an entry for that index; other
                        // categories use the suhoor primary colour.
                        if (activity.category == 1) {
                            color = Color.parseColor(activity.getIconColors()[activity.currentPosition]);
                        } else {
                            color = ContextCompat.getColor(activity, R.color.ramadan_suhoor_primary);
                        }
                        ivTranslate.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                        // Tapping done goes through ClickDispatcher action 6 with the item being
                        // translated.
                        ivTranslate.setOnClickListener(new ClickDispatcher(6, activity, item));

                        String selectedCode = activity.userSettings.getTranslationLanguage().getCode() != null ? activity.userSettings.getTranslationLanguage().getCode() : Locale.getDefault().getLanguage();
                        // Without a chosen language, an English device locale falls back to French
                        if (activity.userSettings.getTranslationLanguage().getCode() == null && selectedCode.equals("en")) {
                            selectedCode = "fr";
                        }
                        ArrayList<LanguageItem> languages = AudioFileUtils.getTranslationLanguages(activity);
                        activity.languageManager = new PrayerListAdapter(activity, languages, selectedCode, color, activity);

                        RecyclerViewUtils.setup(recyclerView);
                        recyclerView.setAdapter(activity.languageManager);
                        String code = selectedCode;
                        // Scrolls to the first language whose code equals the pre-selected one; if
                        // none matches, the list stays at the top.
                        for (int i = 0; i < languages.size(); i++) {
                            if (languages.get(i).getCode().equals(code)) {
                                recyclerView.scrollToPosition(i);
                                break;
                            }
                        }

                        // Search text goes to SearchTextWatcher action 4, and the clear icon
                        // empties the field through ClearTextClickListener action 3.
                        etSearch.addTextChangedListener(new SearchTextWatcher(activity, etSearch, clearIcon, 4));
                        clearIcon.setOnClickListener(new ClearTextClickListener(etSearch, 3));
                        activity.dataHelper.show();

                    } else if (item.translatedLanguage != null && item.translatedLanguage.equals(activity.userSettings.getTranslationLanguage().getCode())) {
                        String key = item.arabic + "!" + item.roman + "!" + item.meaning + "!" + item.translatedMeaning + "!" + item.translatedLanguage + "!" + item.translated + "!" + item.reference + "!" + item.title;
                        item.translated = true;
                        String value = item.arabic + "!" + item.roman + "!" + item.meaning + "!" + item.translatedMeaning + "!" + item.translatedLanguage + "!" + item.translated + "!" + item.reference + "!" + item.title;
                        AudioFileUtils.updateRamadanDua(activity, key, value, activity.category);
                        activity.duaList.set(activity.currentPosition, item);
                        activity.refreshDua();
                    } else {
                        // An empty meaning leaves nothing to translate, so the click does nothing.
                        // Otherwise translateDua gets the chosen code or the device language, with
                        // the same English-to-French fallback.
                        if (!item.meaning.isEmpty()) {
                            String address = (activity.userSettings.getTranslationLanguage().getCode() != null) ? activity.userSettings.getTranslationLanguage().getCode() : Locale.getDefault().getLanguage();
                            if (activity.userSettings.getTranslationLanguage().getCode() == null && address.equals("en")) {
                                address = "fr";
                            }
                            activity.translateDua(item, address);
                        }
                    }
                }
                break;
            default:
                // Any other action id stops speech playback and hides the buffering bar.
                activity.speechViewModel.stop();
                activity.binding.bufferBar.setVisibility(View.GONE);
        }
    }
}
