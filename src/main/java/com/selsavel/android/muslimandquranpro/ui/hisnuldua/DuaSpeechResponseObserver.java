/*
 * Handles the result of a download or translation request for one dua or Kalima item and updates
 * the screen that observerType selects: 0 is the Welverex dua screen, 1 and 2 the Ramadan duas, 3
 * the other Ramadan duas, and 4 and any other value Kalima content. Audio cases save the
 * downloaded ResponseBody as the play-mode-0 file, start playing it, and hand the TextToSpeech
 * request on to the screen's next speech call. Translation cases 2 and 4 join the returned
 * sentences into the item's translation, pass the item's "!"-joined fields from before and after
 * the change to AudioFileUtils, and refresh the screen. On a null result every case clears that
 * screen's loading or playback state and shows the error dialog.
 */
package com.selsavel.android.muslimandquranpro.ui.hisnuldua;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeech;
import com.selsavel.android.muslimandquranpro.data.model.hadith.TranslationResponse;
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes;
import com.selsavel.android.muslimandquranpro.ui.ramadan.DuaItem;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanDuasActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanDuasAdapter;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanOtherDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaContentActivity;

import java.io.Serializable;

import audio.AudioFileUtils;
import core.HomeUtils;
import ui.kalima.listeners.KalimaItem2;
import okhttp3.ResponseBody;
import speechtext.SpeechTextHelper;
import app.tasks.StringUtils;

/**
 * Raw Observer: each case casts payload, item and the response to the types its screen needs.
 */
public final class DuaSpeechResponseObserver implements Observer {

    // Selects which screen this observer serves
    public final int observerType;
    /**
     * Cast in onChanged to the screen chosen by observerType. Its adapter, list, bindings and
     * player methods are used directly.
     */
    public final AppCompatActivity activity;
    /**
     * The dua or Kalima entry. Its id names the saved file, and in the translation cases its
     * fields are changed in place.
     */
    public final Object item;
    /**
     * List index of the item. It is used for tracking and play calls, and as the index for
     * List.set in the translation cases.
     */
    public final int position;
    // Either the TextToSpeech request or the translation's text value
    public final Serializable payload;

    /**
     * Used for the audio cases. The TextToSpeech is stored as the payload, which compiles only
     * because it is Serializable.
     */
    public DuaSpeechResponseObserver(AppCompatActivity activity, Object item, int position, TextToSpeech speech, int observerType) {
        this.observerType = observerType;
        this.activity = activity;
        this.item = item;
        this.position = position;
        this.payload = speech;
    }

    @Override
    public final void onChanged(Object o) {

        // Cases 2 and 4 read the payload as a language String and o as a TranslationResponse. All
        // other cases read a TextToSpeech and a ResponseBody. A mismatched observerType throws
        // ClassCastException.
        switch (this.observerType) {
            // Welverex dua: saves and plays the Arabic file first, then passes the request's text
            // to playTitleAudio, split when it exceeds 5000 characters.
            case 0: {
                WelverexDuaActivity activity1 = (WelverexDuaActivity) this.activity;
                DuaWithNotes duaWithNotes1 = (DuaWithNotes) item;
                TextToSpeech speech3 = (TextToSpeech) payload;
                ResponseBody body = (ResponseBody) o;

                if (body != null) {
                    int mPosition = WelverexDuaActivity.DEFAULT_POSITION;
                    // Save the first Arabic file
                    AudioFileUtils.saveWelverexAudioBody(activity1, body, duaWithNotes1.dua.get_id());
                    // Update the adapter
                    activity1.duaAdapter.setLoadingPosition(0);
                    // The same position goes into playingPosition and into both playTitleAudio
                    // calls.
                    int resolvedPosition = this.position;
                    // Track
                    activity1.playingPosition = resolvedPosition;
                    // Play
                    activity1.playArabicFile(duaWithNotes1.dua.get_id(),
                            AudioFileUtils.getWelverexAudioPath(activity1.getApplicationContext(), duaWithNotes1.dua.get_id(), 0),
                            duaWithNotes1);

                    // Texts longer than 5000 characters are split at sentence ends
                    if (speech3.getInput().getText().length() / 5000.0 > 1) {
                        // The text comes from the request's own input. More than 5000 characters,
                        // for example 5001 giving about 1.0002, means it is split.
                        String text = speech3.getInput().getText();
                        // The lookbehind keeps each period with its sentence, so the parts joined
                        // in order rebuild the text.
                        String[] items = text.split("(?<=\\.)");
                        String firstItems = "";
                        int i = 0;
                        for (String part : items) {
                            // Stops at the first sentence that would exceed 5000 characters and
                            // keeps sentence order. An overlong first sentence gives its first 5000
                            // characters, and the rest of it stays at items[0].
                            if (SpeechTextHelper.combinedLength(firstItems, part) > 5000) {
                                if (i == 0) {
                                    firstItems = part.substring(0, 5000);
                                    items[0] = part.substring(5000);
                                }
                                break;
                            }
                            firstItems = StringUtils.concat(firstItems, part);
                            i++;
                        }
                        // Every part from index i onward is appended after the first chunk.
                        // Example: parts P0 to P3 with the check failing on P2 leave i at 2, so P2
                        // and P3 are appended.
                        StringBuilder input = SpeechTextHelper.applyFirstPart(firstItems, speech3);
                        while (i < items.length) {
                            input.append(items[i]);
                            i++;
                        }

                        // The split remainder is passed on, and returning skips the unsplit call
                        // below.
                        activity1.playTitleAudio(speech3, duaWithNotes1, resolvedPosition, input.toString(), "");
                        return;
                    }
                    // Text within 5000 characters is passed with no remaining text.
                    activity1.playTitleAudio(speech3, duaWithNotes1, resolvedPosition, null, "");
                } else {
                    // reset the tracking variable
                    activity1.duaAdapter.setLoadingPosition(0);
                    // Track
                    int i = duaWithNotes1.dua.get_id();
                    // Stop player
                    activity1.stopPlayback(true);
                    // Show alert
                    HomeUtils.showDialogAlert(activity1, activity1.getString(R.string.error_message), null);
                }
                return;
            }

            // Ramadan dua audio: saves under play mode 0 and category 0, plays it, then asks for
            // translation speech without any splitting.
            case 1: {
                RamadanDuasActivity context = (RamadanDuasActivity) this.activity;
                DuaItem duaItem = (DuaItem) item;
                TextToSpeech speech = (TextToSpeech) payload;
                ResponseBody body = (ResponseBody) o;

                if (body != null) {
                    int value = RamadanDuasActivity.DEFAULT_INDEX;
                    // Save the file
                    AudioFileUtils.saveRamadanAudioBody(context.getApplicationContext(), duaItem.id, body, 0, 0);
                    // Update the adapter
                    context.duaAdapter.setLoadingPosition(0);
                    // Track
                    int resolvedPosition = context.currentIndex = this.position;
                    // Play the file
                    context.playRecitation(duaItem.id, duaItem,
                            AudioFileUtils.getRamadanAudioPath(context.getApplicationContext(), duaItem.id, 0, 0));
                    // resolvedPosition holds this.position, also just written to currentIndex, and
                    // the null argument means no remaining text.
                    context.requestTranslationSpeech(speech, duaItem, resolvedPosition, null, "");
                } else {
                    // reset the tracking variable
                    context.duaAdapter.setLoadingPosition(0);
                    // Track
                    int i = duaItem.id;
                    // Stop player
                    context.resetPlayer(true);
                    // Show alert
                    HomeUtils.showDialogAlert(context, context.getString(R.string.error_message), null);
                }
                return;
            }

            // Ramadan dua translation. The payload is the language String that ends up in
            // translationLanguage.
            case 2: {
                RamadanDuasActivity context2 = (RamadanDuasActivity) this.activity;
                DuaItem duaItem2 = (DuaItem) item;
                String translationLanguage2 = (String) payload;
                TranslationResponse translationResponse2 = (TranslationResponse) o;
                int value2 = RamadanDuasActivity.DEFAULT_INDEX;
                // Collects the translated text in sentence order, skipping sentences whose trans
                // value is null.
                StringBuilder builder2 = new StringBuilder();

                if (translationResponse2 != null) {
                    for (TranslationResponse.Sentence sentence : translationResponse2.getSentences()) {
                        if (sentence.getTrans() != null)
                            builder2.append(sentence.getTrans());
                    }
                    // Previous string
                    String previousString = duaItem2.title + "!" + duaItem2.arabicText + "!" + duaItem2.transliteration +
                            "!" + duaItem2.translation + "!" + duaItem2.translationLanguage + "!" + duaItem2.translated +
                            "!" + duaItem2.reference + "!" + duaItem2.category;
                    // Modify duaItem
                    duaItem2.translation = builder2.toString();
                    // Only translation, translationLanguage and translated change, so
                    // previousString and currentString differ just in those three fields. Both use
                    // the same eight-field "!" order.
                    duaItem2.translationLanguage = translationLanguage2;
                    duaItem2.translated = true;
                    // UI task
                    RamadanDuasAdapter adapter = context2.duaAdapter;
                    // Clears the loading marker and marks this dua's id as selected before the
                    // list is refreshed.
                    adapter.loadingPosition = 0;
                    adapter.selectedId = duaItem2.id;
                    // Current string
                    String currentString = duaItem2.title + "!" + duaItem2.arabicText + "!" + duaItem2.transliteration +
                            "!" + duaItem2.translation + "!" + duaItem2.translationLanguage + "!" + duaItem2.translated +
                            "!" + duaItem2.reference + "!" + duaItem2.category;

                    // Update the SharedPref
                    AudioFileUtils.updateRamadanDua(context2, previousString, currentString, 0);

                    // Update the list
                    context2.duaList.set(position, duaItem2);
                    // Update the adapter
                    RamadanDuasAdapter adapter2 = context2.duaAdapter;
                    // The list element at position is replaced first, so position must be a valid
                    // index into duaList. The adapter then uses duaList itself and redraws in
                    // full.
                    adapter2.items = context2.duaList;
                    adapter2.notifyDataSetChanged();
                } else {
                    // Handle the failure, update the UI or show an error message
                    RamadanDuasAdapter adapter = context2.duaAdapter;
                    // On failure, resetting loadingPosition and redrawing clears the loading state
                    // while leaving every item unchanged.
                    adapter.loadingPosition = 0;
                    // UI task
                    adapter.notifyDataSetChanged();
                    // Show alert
                    HomeUtils.showDialogAlert(context2, context2.getString(R.string.error_message), null);
                }
                return;
            }

            // Other Ramadan duas: saves under the screen's category, plays the file, then calls
            // playSpeech with the request. No adapter or index is updated here.
            case 3: {
                RamadanOtherDuaActivity context1 = (RamadanOtherDuaActivity) this.activity;
                DuaItem duaItem1 = (DuaItem) item;
                TextToSpeech speech1 = (TextToSpeech) payload;
                ResponseBody body = (ResponseBody) o;
                int value1 = RamadanOtherDuaActivity.DEFAULT_VALUE;

                if (body != null) {
                    // Save the file
                    AudioFileUtils.saveRamadanAudioBody(context1.getApplicationContext(), duaItem1.id, body, 0, context1.category);
                    // Play the file
                    context1.playRecitation(duaItem1.id, duaItem1,
                            AudioFileUtils.getRamadanAudioPath(context1.getApplicationContext(),
                                    duaItem1.id, 0, context1.category));
                    context1.playSpeech(speech1, duaItem1, this.position, null, "");

                } else {
                    // Handle the failure, update the UI or show an error message
                    context1.stopAllPlayback();
                    // Show alert
                    HomeUtils.showDialogAlert(context1, context1.getString(R.string.error_message), null);
                }
                return;
            }

            // Kalima translation. It mirrors case 2 but fills alternateTranslation and
            // languageCode, sets showAlternate, and hides the two loading views instead of using
            // an adapter.
            case 4: {
                KalimaContentActivity context3 = (KalimaContentActivity) this.activity;
                KalimaItem2 kalimaItem3 = (KalimaItem2) item;
                String translationLanguage = (String) payload;
                TranslationResponse response = (TranslationResponse) o;
                int value4 = KalimaContentActivity.defaultIndex;
                StringBuilder builder = new StringBuilder();

                if (response != null) {
                    for (TranslationResponse.Sentence sentence : response.getSentences()) {
                        if (sentence.getTrans() != null) {
                            builder.append(sentence.getTrans());
                        }
                    }

                    // Previous string
                    String previousString = kalimaItem3.arabic + "!" + kalimaItem3.transliteration + "!" + kalimaItem3.translation +
                            "!" + kalimaItem3.alternateTranslation + "!" + kalimaItem3.languageCode + "!" + kalimaItem3.showAlternate +
                            "!" + kalimaItem3.flag + "!" + kalimaItem3.note;
                    // Modify the item
                    kalimaItem3.alternateTranslation = builder.toString();
                    // previousString was built before these assignments, so it still holds the old
                    // alternateTranslation, languageCode and showAlternate values.
                    kalimaItem3.languageCode = translationLanguage;
                    kalimaItem3.showAlternate = true;
                    // UI task
                    context3.binding.loadingAnimation.setVisibility(View.GONE);
                    // Both loading views are hidden before the stored record and the list are
                    // updated.
                    context3.binding.loadingView.setVisibility(View.GONE);

                    // Current string
                    String currentString = kalimaItem3.arabic + "!" + kalimaItem3.transliteration + "!" + kalimaItem3.translation +
                            "!" + kalimaItem3.alternateTranslation + "!" + kalimaItem3.languageCode + "!" + kalimaItem3.showAlternate +
                            "!" + kalimaItem3.flag + "!" + kalimaItem3.note;

                    // Update the SharedPref
                    AudioFileUtils.updateKalima(context3, previousString, currentString);

                    // Update the list
                    context3.getKalimaContents().set(position, kalimaItem3);
                    // Update the adapter
                    context3.updateContentViews();
                } else {
                    // Failure hides the same two views, so both outcomes end with the loading
                    // views gone.
                    context3.binding.loadingAnimation.setVisibility(View.GONE);
                    context3.binding.loadingView.setVisibility(View.GONE);
                    // Show alert
                    HomeUtils.showDialogAlert(context3, context3.getString(R.string.error_message), null);
                }
                return;
            }

            // Every observerType other than 0 to 4 is treated as Kalima audio: save as play mode
            // 0, play the Arabic file, then call playSpeechWithRetry with the request.
            default: {
                KalimaContentActivity context = (KalimaContentActivity) this.activity;
                KalimaItem2 kalimaItem = (KalimaItem2) item;
                TextToSpeech speech = (TextToSpeech) payload;
                ResponseBody body = (ResponseBody) o;
                int value3 = KalimaContentActivity.defaultIndex;

                if (body != null) {
                    // Save the file
                    AudioFileUtils.saveKalimaAudioBody(context.getApplicationContext(), kalimaItem.id, body, 0);
                    // Play
                    context.playArabicFile(AudioFileUtils.getKalimaAudioPath(context.getApplicationContext(), kalimaItem.id, 0), kalimaItem);
                    // Passes the request and position with no remaining text, right after the
                    // Arabic file has started.
                    context.playSpeechWithRetry(speech, kalimaItem, this.position, null, "");
                } else {
                    // Handle the failure
                    context.resetPlayers(true);
                    // Shown after resetPlayers(true), so both players are reset before the dialog
                    // appears.
                    HomeUtils.showDialogAlert(context, context.getString(R.string.error_message), null);
                }
                return;
            }
        }
    }

    /**
     * Used for the translation cases, where payload is the language String. Its parameter order
     * puts payload before position, unlike the other constructor.
     */
    public DuaSpeechResponseObserver(AppCompatActivity activity, Object item, Serializable payload, int position, int observerType) {
        this.observerType = observerType;
        this.activity = activity;
        this.item = item;
        this.payload = payload;
        this.position = position;
    }
}
