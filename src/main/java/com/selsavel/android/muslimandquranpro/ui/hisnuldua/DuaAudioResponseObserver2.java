/*
 * Handles the result of a text-to-speech request for one dua or hadith item and passes it to the
 * screen that observerType selects: 0 is the Welverex dua screen, 1 the Ramadan duas, 2 the other
 * Ramadan duas, 3 the mood duas, and any other value hadith content. Each branch casts the shared
 * activity and item to that screen's types and then takes one of three paths. A null response ends
 * the screen's playback through its own stop or reset method and shows the error dialog. A
 * non-null response with text set hands the audio to the screen's play method together with any
 * text still to be spoken, and text over 5000 characters is split at sentence ends. When text is
 * null, the audio is saved to a file and played according to playMode.
 */
package com.selsavel.android.muslimandquranpro.ui.hisnuldua;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeech;
import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeechResponse;
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.DuaItem;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanDuasActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanOtherDuaActivity;

import audio.AudioFileUtils;
import app.model.ContentWithNotes;
import core.HomeUtils;
import speechtext.SpeechTextHelper;
import app.tasks.StringUtils;

/**
 * Implements the raw Observer, so onChanged receives a plain Object. Every cast inside it depends
 * on observerType matching the activity, item and response types passed in, and a mismatch throws
 * ClassCastException.
 */
public final class DuaAudioResponseObserver2 implements Observer {

    // Selects which screen this observer serves
    public final int observerType;
    /**
     * Cast in onChanged to the screen chosen by observerType. Fields of that screen, such as its
     * adapter, its position tracker and its playing flags, are read and written directly.
     */
    public final AppCompatActivity activity;
    /**
     * Text still to be spoken. When it is non-null, the audio is passed on together with this
     * text. When it is null, the audio is saved to a file instead.
     */
    public final String text;
    /**
     * Request object handed on to the screen's play method. When text fits in one request, its
     * input text is overwritten with text before being handed on.
     */
    public final TextToSpeech speech;
    /**
     * The dua or hadith entry being played. Its concrete type depends on observerType, and its id
     * names the saved audio file and is used to read the file back.
     */
    public final Object item;
    /**
     * List position of the item. It is written into the screen's tracking field after a save and
     * is passed unchanged to the play methods.
     */
    public final int position;
    /**
     * In the save path, 0 plays the saved file as Arabic or recitation and 1 as translation. Any
     * other value saves the file, clears the loading marker and tracks the position, but starts no
     * player.
     */
    public final int playMode;
    /**
     * Passed to newBuilder, or placed at the start of a plain StringBuilder, before the response's
     * audio content is added, in both the play path and the save path.
     */
    public final String languageCode;

    /**
     * Stores every argument as given. Nothing happens until onChanged is called with the response.
     */
    public DuaAudioResponseObserver2(AppCompatActivity activity, String text, TextToSpeech speech, Object item,
                                     int position, int playMode, String languageCode, int observerType) {
        this.observerType = observerType;
        this.activity = activity;
        this.text = text;
        this.speech = speech;
        this.item = item;
        this.position = position;
        this.playMode = playMode;
        this.languageCode = languageCode;
    }

    /**
     * Receives the TextToSpeechResponse or null. Each case ends in return, so a single call
     * updates only one screen.
     */
    @Override
    public final void onChanged(Object o) {

        switch (this.observerType) {
            // Welverex dua screen, where item is the privera DuaWithNotes and the file id comes
            // from dua.get_id().
            case 0: {

                WelverexDuaActivity activity = (WelverexDuaActivity) this.activity;
                DuaWithNotes duaWithNotes = (DuaWithNotes) item;
                TextToSpeechResponse response = (TextToSpeechResponse) o;
                // A null response goes to the else branch. That branch clears the adapter's
                // loading marker and stops playback before showing the dialog.
                if (response != null) {
                    int mPosition = WelverexDuaActivity.DEFAULT_POSITION;
                    int resolvedPosition = position;
                    int resolvedPlayMode = playMode;

                    if (text != null) {
                        // Texts longer than 5000 characters are split at sentence ends
                        boolean isSplitNeeded = text.length() / 5000.0 > 1;
                        // Example: 5000 characters gives 5000 / 5000.0 = 1.0, which is not split,
                        // while 5001 characters gives about 1.0002, which is split.
                        if (isSplitNeeded) {
                            // The lookbehind splits after each period and keeps the period with
                            // its sentence, so "A. B. C" becomes "A.", " B." and " C", and joining
                            // the parts gives back the original text.
                            String[] items = text.split("(?<=\\.)");
                            String firstItems = "";
                            // i counts the parts taken into firstItems. The loop stops at the
                            // first part for which combinedLength exceeds 5000, so sentences are
                            // never taken out of order. If the first sentence alone is too long,
                            // its first 5000 characters are taken and the rest stays at index 0.
                            int i = 0;
                            for (String part : items) {
                                if (SpeechTextHelper.combinedLength(firstItems, part) > 5000) {
                                    break;
                                }
                                firstItems = StringUtils.concat(firstItems, part);
                                i++;
                            }
                            if (i == 0) {
                                int cut = Math.min(items[0].length(), 5000);
                                firstItems = items[0].substring(0, cut);
                                items[0] = items[0].substring(cut);
                            }
                            // The first chunk and the request go to applyFirstPart. Every part
                            // from index i onward is then appended to the builder it returns, in
                            // order. Example: parts P0 to P3 where the length check first fails on
                            // P2 leave i at 2, so P2 and P3 are appended.
                            StringBuilder input = SpeechTextHelper.applyFirstPart(firstItems, speech);
                            while (i < items.length) {
                                input.append(items[i]);
                                i++;
                            }

                            // Play first part
                            activity.playDuaAudioPart(speech, duaWithNotes, resolvedPosition, resolvedPlayMode, input.toString(),
                                    SpeechTextHelper.appendAudioContent(response, SpeechTextHelper.newBuilder(languageCode)), false);
                            // Returning here skips the single-request path below, which would
                            // overwrite the request input with the whole text.
                            return;
                        }
                        // Add the input to the speech
                        speech.getInput().setText(text);

                        // Play first part
                        activity.playDuaAudioPart(speech, duaWithNotes, resolvedPosition, resolvedPlayMode, null,
                                SpeechTextHelper.appendAudioContent(response, new StringBuilder().append(languageCode)), false);
                    } else {

                        // Save the file
                        AudioFileUtils.saveWelverexAudio(activity.getApplicationContext(), duaWithNotes.dua.get_id(), resolvedPlayMode,
                                SpeechTextHelper.newBuilder(languageCode).append(response.getAudioContent()).toString());

                        // Update the adapter
                        activity.duaAdapter.setLoadingPosition(0);
                        // Track
                        activity.playingPosition = resolvedPosition;

                        // Before this dispatch the file is saved, the loading marker is cleared
                        // and playingPosition is updated. Mode 0 then plays the file as Arabic,
                        // and mode 1 loads it into the translation player.
                        if (resolvedPlayMode == 0)
                            activity.playArabicFile(duaWithNotes.dua.get_id(),
                                    AudioFileUtils.getWelverexAudioPath(activity.getApplicationContext(), duaWithNotes.dua.get_id(), resolvedPlayMode),
                                    duaWithNotes);
                        else if (resolvedPlayMode == 1) {
                            // The path is rebuilt from the same id and playMode used for saving,
                            // so the save call and this lookup must keep using the same arguments.
                            activity.prepareTranslationPlayer(AudioFileUtils.getWelverexAudioPath(activity.getApplicationContext(), duaWithNotes.dua.get_id(), resolvedPlayMode));
                            boolean bothLanguages = activity.bothLanguages;
                            // The two branches together mean translation starts now unless both
                            // languages are on and Arabic is still playing. In that case the
                            // translation is only prepared here.
                            if (!bothLanguages)
                                activity.playTranslationFile(duaWithNotes.dua.get_id(), duaWithNotes);
                            else if (bothLanguages && !activity.isArabicPlaying)
                                activity.playTranslationFile(duaWithNotes.dua.get_id(), duaWithNotes);
                        }
                    }

                } else {
                    // reset the tracking variable
                    activity.duaAdapter.setLoadingPosition(0);
                    // Track
                    int i = duaWithNotes.dua.get_id();
                    // Stop player
                    activity.stopPlayback(true);
                    // Show alert
                    HomeUtils.showDialogAlert(activity, activity.getString(R.string.error_message), null);
                }

                return;
            }
            // Ramadan duas screen, where item is a DuaItem. The flow matches case 0, but the file
            // is saved and read under category 0 and the position goes to currentIndex.
            case 1: {

                RamadanDuasActivity dua1Activity = (RamadanDuasActivity) this.activity;
                DuaItem dua = (DuaItem) item;
                TextToSpeechResponse response1 = (TextToSpeechResponse) o;

                // A null response leads to resetPlayer(true) and the error dialog, after the
                // loading marker is cleared.
                if (response1 != null) {
                    int mPosition1 = RamadanDuasActivity.DEFAULT_INDEX;
                    int resolvedPosition = position;
                    int resolvedPlayMode = playMode;

                    if (text != null) {
                        // Same length test as case 0: more than 5000 characters means the text is
                        // split.
                        boolean isSplitNeeded1 = text.length() / 5000.0 > 1;
                        if (isSplitNeeded1) {
                            // Same sentence split as case 0. When the first sentence alone exceeds
                            // the limit, items1[0] is shortened in place to the part that was not
                            // taken.
                            String[] items1 = text.split("(?<=\\.)");
                            String firstItems1 = "";
                            int i = 0;
                            for (String part : items1) {
                                if (SpeechTextHelper.combinedLength(firstItems1, part) > 5000) {
                                    break;
                                }
                                firstItems1 = StringUtils.concat(firstItems1, part);
                                i++;
                            }
                            if (i == 0) {
                                int cut = Math.min(items1[0].length(), 5000);
                                firstItems1 = items1[0].substring(0, cut);
                                items1[0] = items1[0].substring(cut);
                            }
                            // The builder from applyFirstPart collects every untaken part,
                            // starting with the remainder of items1[0] when i is 0.
                            StringBuilder input1 = SpeechTextHelper.applyFirstPart(firstItems1, speech);
                            while (i < items1.length) {
                                input1.append(items1[i]);
                                i++;
                            }
                            // Play first part
                            dua1Activity.playSpeech(speech, dua, resolvedPosition, resolvedPlayMode, input1.toString(),
                                    SpeechTextHelper.appendAudioContent(response1, SpeechTextHelper.newBuilder(languageCode)), false);
                            // Ends the call so the unsplit playSpeech call below does not also
                            // run.
                            return;
                        }
                        // Add the input to the speech
                        speech.getInput().setText(text);

                        // Play first part
                        dua1Activity.playSpeech(speech, dua, resolvedPosition, resolvedPlayMode, null,
                                SpeechTextHelper.appendAudioContent(response1, new StringBuilder().append(languageCode)), false);
                    } else {
                        // Save the file
                        AudioFileUtils.saveRamadanAudio(dua1Activity.getApplicationContext(), dua.id,
                                SpeechTextHelper.appendAudioContent(response1, SpeechTextHelper.newBuilder(languageCode)), resolvedPlayMode, 0);
                        // Update the adapter
                        dua1Activity.duaAdapter.setLoadingPosition(0);
                        // Track
                        dua1Activity.currentIndex = resolvedPosition;

                        // The file saved just above is read back with the same id, playMode and
                        // category 0, so these calls must stay in step with saveRamadanAudio.
                        if (resolvedPlayMode == 0)
                            dua1Activity.playRecitation(dua.id, dua,
                                    AudioFileUtils.getRamadanAudioPath(dua1Activity.getApplicationContext(), dua.id, resolvedPlayMode, 0));
                        else if (resolvedPlayMode == 1) {
                            // Mode 1 first gives the saved file to the translation audio player.
                            dua1Activity.prepareTranslationAudio(AudioFileUtils.getRamadanAudioPath(dua1Activity.getApplicationContext(), dua.id, resolvedPlayMode, 0));
                            boolean isDualAudio = dua1Activity.isDualAudio;
                            // Translation starts right away unless dual audio is on and Arabic is
                            // still playing.
                            if (!isDualAudio)
                                dua1Activity.playTranslationAudio(dua.id, dua);
                            else if (isDualAudio && !dua1Activity.arabicPlaying)
                                dua1Activity.playTranslationAudio(dua.id, dua);
                        }
                    }
                } else {
                    // reset the tracking variable
                    dua1Activity.duaAdapter.setLoadingPosition(0);
                    // Track
                    int i = dua.id;
                    // Stop player
                    dua1Activity.resetPlayer(true);
                    // Show alert
                    HomeUtils.showDialogAlert(dua1Activity, dua1Activity.getString(R.string.error_message), null);
                }

                return;
            }
            // Other Ramadan duas screen. It saves and reads files under activity3.category, sets
            // no loading marker or index, and its play method takes no trailing flag.
            case 2: {

                RamadanOtherDuaActivity activity3 = (RamadanOtherDuaActivity) this.activity;
                DuaItem duaItem3 = (DuaItem) item;
                TextToSpeechResponse response3 = (TextToSpeechResponse) o;
                int mValue3 = RamadanOtherDuaActivity.DEFAULT_VALUE;

                // On a null response this screen only calls stopAllPlayback before the dialog,
                // with no adapter update.
                if (response3 != null) {
                    int playMode3 = this.playMode;

                    if (text != null) {
                        // The position is read only on the text path, because the save path below
                        // neither tracks nor passes a position.
                        int position3 = this.position;
                        boolean isSplitNeeded3 = text.length() / 5000.0 > 1;
                        if (isSplitNeeded3) {
                            // Same period-keeping split as the other cases. The parts joined back
                            // in order give the full text.
                            String[] items3 = text.split("(?<=\\.)");
                            String firstItems3 = "";
                            int i = 0;
                            for (String part : items3) {
                                if (SpeechTextHelper.combinedLength(firstItems3, part) > 5000) {
                                    break;
                                }
                                firstItems3 = StringUtils.concat(firstItems3, part);
                                i++;
                            }
                            if (i == 0) {
                                int cut = Math.min(items3[0].length(), 5000);
                                firstItems3 = items3[0].substring(0, cut);
                                items3[0] = items3[0].substring(cut);
                            }
                            // All parts from index i onward follow the first chunk, so no sentence
                            // is dropped.
                            StringBuilder input3 = SpeechTextHelper.applyFirstPart(firstItems3, speech);
                            while (i < items3.length) {
                                input3.append(items3[i]);
                                i++;
                            }
                            // Play first part
                            activity3.playSpeechChunks(speech, duaItem3, position3, playMode3, input3.toString(),
                                    SpeechTextHelper.appendAudioContent(response3, SpeechTextHelper.newBuilder(languageCode)));
                            // Ends here so the request input is not overwritten with the full text
                            // below.
                            return;
                        }
                        // Add the input to the speech
                        speech.getInput().setText(text);

                        // Play first part
                        activity3.playSpeechChunks(speech, duaItem3, position3, playMode3, null,
                                SpeechTextHelper.appendAudioContent(response3, new StringBuilder().append(languageCode)));
                    } else {
                        // Save the file
                        AudioFileUtils.saveRamadanAudio(activity3.getApplicationContext(), duaItem3.id,
                                SpeechTextHelper.appendAudioContent(response3, SpeechTextHelper.newBuilder(languageCode)), playMode3, activity3.category);
                        // Track
                        if (playMode3 == 0)
                            activity3.playRecitation(duaItem3.id, duaItem3,
                                    AudioFileUtils.getRamadanAudioPath(activity3.getApplicationContext(), duaItem3.id, playMode3, activity3.category));
                        else if (playMode3 == 1) {
                            // Mode 1 hands the saved file's path to playSpeechUrl, then starts
                            // speechPlayer directly rather than through a screen method.
                            activity3.playSpeechUrl(AudioFileUtils.getRamadanAudioPath(activity3.getApplicationContext(), duaItem3.id, playMode3, activity3.category));
                            boolean speechActive = activity3.speechActive;
                            // The stop button is shown and the player started unless speech is
                            // active and isPlaying is set, the same gate as on the other screens.
                            if (!speechActive) {
                                activity3.showStopButton();
                                activity3.speechPlayer.start();
                            } else if (speechActive && !activity3.isPlaying) {
                                activity3.showStopButton();
                                activity3.speechPlayer.start();
                            }
                        }
                    }
                } else {
                    // Stop all audio
                    activity3.stopAllPlayback();
                    // Show alert
                    HomeUtils.showDialogAlert(activity3, activity3.getString(R.string.error_message), null);
                }

                return;
            }
            // The mood screen. Its DuaWithNotes comes from the moodSupplication model package, not
            // the privera one used in case 0.
            case 3: {

                // Mood screen. It reads ids through getId(), uses the adapter field named adapter
                // and the mood file helpers, and otherwise follows case 0.
                MoodDuaActivity activity = (MoodDuaActivity) this.activity;
                com.selsavel.android.muslimandquranpro.data.model.moodSupplication.DuaWithNotes duaWithNotes =
                        (com.selsavel.android.muslimandquranpro.data.model.moodSupplication.DuaWithNotes) item;
                TextToSpeechResponse response2 = (TextToSpeechResponse) o;

                // A null response clears the loading marker, calls finishPlayback(true) and shows
                // the dialog.
                if (response2 != null) {
                    int mPosition2 = MoodDuaActivity.DEFAULT_STATE;
                    int resolvedPosition = position;
                    int resolvedPlayMode = playMode;

                    if (text != null) {
                        // Same 5000-character threshold as the other screens.
                        boolean isSplitNeeded = text.length() / 5000.0 > 1;
                        if (isSplitNeeded) {
                            String[] items = text.split("(?<=\\.)");
                            String firstItems = "";
                            int i = 0;
                            for (String part : items) {
                                if (SpeechTextHelper.combinedLength(firstItems, part) > 5000) {
                                    break;
                                }
                                firstItems = StringUtils.concat(firstItems, part);
                                i++;
                            }
                            if (i == 0) {
                                int cut = Math.min(items[0].length(), 5000);
                                firstItems = items[0].substring(0, cut);
                                items[0] = items[0].substring(cut);
                            }
                            // The text passed on is the builder from applyFirstPart plus every
                            // untaken sentence in order.
                            StringBuilder input = SpeechTextHelper.applyFirstPart(firstItems, speech);
                            while (i < items.length) {
                                input.append(items[i]);
                                i++;
                            }
                            // Play first part
                            activity.playTranslationAudio(speech, duaWithNotes, resolvedPosition, resolvedPlayMode, input.toString(),
                                    SpeechTextHelper.appendAudioContent(response2, SpeechTextHelper.newBuilder(languageCode)), false);
                            // Skips the unsplit path, which would put the whole text into the
                            // request.
                            return;
                        }
                        // Add the input to the speech
                        speech.getInput().setText(text);

                        // Play first part
                        activity.playTranslationAudio(speech, duaWithNotes, resolvedPosition, resolvedPlayMode, null,
                                SpeechTextHelper.appendAudioContent(response2, new StringBuilder().append(languageCode)), false);
                    } else {
                        // Save the file
                        AudioFileUtils.saveMoodAudio(activity.getApplicationContext(), duaWithNotes.dua.getId(), resolvedPlayMode,
                                SpeechTextHelper.newBuilder(languageCode).append(response2.getAudioContent()).toString());
                        // Update the adapter
                        activity.adapter.setLoadingPosition(0);
                        // Track
                        activity.currentIndex = resolvedPosition;
                        // Same playMode dispatch as case 0. Mode 0 plays the Arabic file without
                        // passing the item.
                        if (resolvedPlayMode == 0)
                            activity.playArabicFile(duaWithNotes.dua.getId(),
                                    AudioFileUtils.getMoodAudioPath(activity.getApplicationContext(), duaWithNotes.dua.getId(), resolvedPlayMode));
                        else if (resolvedPlayMode == 1) {
                            // The path is rebuilt with the same id and playMode that saveMoodAudio
                            // used.
                            activity.prepareTranslationFile(AudioFileUtils.getMoodAudioPath(activity.getApplicationContext(), duaWithNotes.dua.getId(), resolvedPlayMode));
                            // Translation plays unless both recitations are set and Arabic is
                            // still playing.
                            boolean hasBothRecitations = activity.hasBothRecitations;
                            if (!hasBothRecitations)
                                activity.playTranslationOnly(duaWithNotes.dua.getId());
                            else if (hasBothRecitations && !activity.arabicPlaying)
                                activity.playTranslationOnly(duaWithNotes.dua.getId());
                        }
                    }

                } else {
                    // reset the tracking variable
                    activity.adapter.setLoadingPosition(0);
                    // Track
                    int i = duaWithNotes.dua.getId();
                    // Stop player
                    activity.finishPlayback(true);
                    // Show alert
                    HomeUtils.showDialogAlert(activity, activity.getString(R.string.error_message), null);
                }

                // Ends the mood case.
                return;
            }
            // Every observerType other than 0 to 3 lands here and is treated as the hadith content
            // screen.
            default: {
                HadithContentActivity activity = (HadithContentActivity) this.activity;
                ContentWithNotes contentWithNotes = (ContentWithNotes) item;
                TextToSpeechResponse response = (TextToSpeechResponse) o;

                // A null response clears contentAdapter's loading marker, calls resetPlayers(true)
                // and shows the dialog.
                if (response != null) {
                    int mPosition = HadithContentActivity.VERSION_PLACEHOLDER;
                    int resolvedPosition = position;
                    int resolvedPlayMode = playMode;

                    if (text != null) {
                        // Text longer than 5000 characters is split at periods, as on the other
                        // screens.
                        boolean isSplitNeeded = text.length() / 5000.0 > 1;

                        if (isSplitNeeded) {
                            String[] items = text.split("(?<=\\.)");
                            String firstItems = "";
                            int i = 0;
                            for (String part : items) {

                                // Stops at the first sentence that would push the chunk past 5000
                                // characters, keeping sentence order.
                                if (SpeechTextHelper.combinedLength(firstItems, part) > 5000) {
                                    break;
                                }
                                firstItems = StringUtils.concat(firstItems, part);
                                i++;
                            }
                            if (i == 0) {
                                int cut = Math.min(items[0].length(), 5000);
                                firstItems = items[0].substring(0, cut);
                                items[0] = items[0].substring(cut);
                            }
                            // Untaken parts from index i onward are appended after the first
                            // chunk.
                            StringBuilder input = SpeechTextHelper.applyFirstPart(firstItems, speech);
                            while (i < items.length) {
                                input.append(items[i]);
                                i++;
                            }

                            // Play first part
                            activity.playSingleAudio(speech, contentWithNotes, resolvedPosition, resolvedPlayMode, input.toString(),
                                    SpeechTextHelper.appendAudioContent(response, SpeechTextHelper.newBuilder(languageCode)), false);
                            // Prevents the unsplit playSingleAudio call from also running.
                            return;
                        }
                        // Add the input to the speech
                        speech.getInput().setText(text);

                        // Play first part
                        activity.playSingleAudio(speech, contentWithNotes, resolvedPosition, resolvedPlayMode, null,
                                SpeechTextHelper.appendAudioContent(response, new StringBuilder().append(languageCode)), false);
                    } else {

                        // Save the file
                        AudioFileUtils.saveHadithAudio(activity.getApplicationContext(), contentWithNotes.content.getId(), resolvedPlayMode,
                                SpeechTextHelper.newBuilder(languageCode).append(response.getAudioContent()).toString());

                        // Update the adapter
                        activity.contentAdapter.setLoadingPosition(0);
                        // Track
                        activity.currentPlayingIndex = resolvedPosition;

                        // Mode 0 plays the saved hadith file with its content entry, and mode 1
                        // loads it into the translation player.
                        if (resolvedPlayMode == 0)
                            activity.playHadithAudio(contentWithNotes.content.getId(),
                                    AudioFileUtils.getHadithAudioPath(activity.getApplicationContext(), contentWithNotes.content.getId(), resolvedPlayMode),
                                    contentWithNotes);
                        else if (resolvedPlayMode == 1) {
                            // The path is rebuilt from the content id and playMode used by
                            // saveHadithAudio.
                            activity.prepareTranslationPlayer(AudioFileUtils.getHadithAudioPath(activity.getApplicationContext(), contentWithNotes.content.getId(), resolvedPlayMode));
                            boolean audioEnabled = activity.audioEnabled;
                            // Translation starts unless audio is enabled and the hadith audio is
                            // still playing.
                            if (!audioEnabled)
                                activity.playTranslationOnly(contentWithNotes.content.getId(), contentWithNotes);
                            else if (audioEnabled && !activity.hadithPlaying)
                                activity.playTranslationOnly(contentWithNotes.content.getId(), contentWithNotes);
                        }
                    }

                } else {
                    // reset the tracking variable
                    activity.contentAdapter.setLoadingPosition(0);
                    // Track
                    int i = contentWithNotes.content.getId();
                    // Stop player
                    activity.resetPlayers(true);
                    // Show alert
                    HomeUtils.showDialogAlert(activity, activity.getString(R.string.error_message), null);
                }
                // Ends the hadith case, which is also the last case.
                return;
            }
        }
    }
}
