/*
 * Turns each reply to a text-to-speech request into either a further piece of work or a finished
 * audio file, for six reading screens that share one flow. A null reply ends the sequence with an
 * error alert. While text holds unsent words, the next piece of at most 5000 characters is
 * prepared and the rest is cut off behind it. The screen's play method then gets speech, the item,
 * position, the remaining text (null when the whole remainder fit) and prefix extended with this
 * reply's audio content. Once text is null, prefix plus this reply's audio is saved under the
 * item's id, and the saved file's path goes to that screen's player.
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
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaContentActivity;

import app.tasks.StringUtils;
import core.HomeUtils;
import app.model.ContentWithNotes;
import ui.kalima.listeners.KalimaItem2;
import input.InputUtils;
import audio.AudioFileUtils;

/**
 * Handles one text-to-speech reply. It either queues the next piece of a long text or, when
 * nothing is left, saves the joined audio and starts playback. kind picks the screen: 0 Welverex, 1
 * Ramadan, 2 other Ramadan duas, 3 mood duas, 4 hadith content, and any other value Kalima.
 * activity and target must be of the matching types, or the casts throw.
 */
public final class SpeechResponseObserver implements Observer<Object> {

    public final int kind;

    /**
     * Held as the base type and cast in each branch to the activity that kind names.
     */
    public final AppCompatActivity activity;
    /**
     * Text still to be spoken; null means this reply carries the last piece, so its audio is saved
     * and played.
     */
    public final String text;

    /**
     * The same request object is handed back to the screen for every piece; when the whole
     * remainder fits, its input text is set to that remainder here.
     */
    public final TextToSpeech speech;
    /**
     * The item being spoken, cast per kind to a Welverex or mood DuaWithNotes, a DuaItem, a
     * ContentWithNotes or a KalimaItem2; its id names the saved audio file.
     */
    public final Object target;
    /**
     * The item's list index, passed through to each play call and, in kinds 0, 1, 3 and 4, stored
     * as the screen's playing index once the file is ready.
     */
    public final int position;
    /**
     * Audio content of the replies received so far, joined as strings; each reply's content goes
     * after it, so the final file holds all pieces in request order.
     */
    public final String prefix;

    /**
     * The arguments arrive in a different order from the field declarations: activity, text,
     * speech, target, position, prefix, then kind.
     */
    public SpeechResponseObserver(AppCompatActivity context, String query, TextToSpeech speech, Object obj, int page, String root, int i) {
        this.kind = i;
        this.activity = context;
        this.text = query;
        this.speech = speech;
        this.target = obj;
        this.position = page;
        this.prefix = root;
    }

    @Override
    public final void onChanged(Object obj) {
        // index of the first sentence that no longer fits into the 5000 character request
        int next;
        Object obj2 = this.speech;
        Object obj3 = this.target;
        String str = this.text;
        String prefix = this.prefix;
        int i = this.position;
        Object obj4 = this.activity;
        // buffer1 gathers the current piece and length walks the sentence array; both start empty
        // or at zero on every reply.
        String buffer1 = "";
        int length = 0;
        switch (this.kind) {
            case 0:
                WelverexDuaActivity welverexDuaActivity = (WelverexDuaActivity) obj4;
                DuaWithNotes duaWithNotes = (DuaWithNotes) obj3;
                TextToSpeechResponse response = (TextToSpeechResponse) obj;
                // A null reply resets the adapter's audio state and shows an error alert; nothing
                // is saved and no retry is made.
                if (response == null) {
                    welverexDuaActivity.duaAdapter.setAudioState(0);
                    HomeUtils.showDialogAlert(welverexDuaActivity, welverexDuaActivity.getString(R.string.error_message), null);
                    return;
                } else if (str != null) {
                    // The double division avoids integer rounding: 5000 characters gives 1.0 and
                    // is sent whole, while 5001 gives about 1.0002 and is cut into pieces.
                    if (str.length() / 5000.0 <= 1.0) {
                        ((TextToSpeech) obj2).getInput().setText(str);
                        // Null goes in as the remaining text because nothing is left after this
                        // piece.
                        welverexDuaActivity.playTitleAudio((TextToSpeech) obj2, duaWithNotes, i, null, InputUtils.appendAudioContent(response, new StringBuilder().append(prefix)));
                        return;
                    }
                    // The lookbehind split keeps each period at the end of its sentence, so the
                    // pieces join back into the original: "A. B. C" becomes "A.", " B." and " C".
                    String[] split = str.split("(?<=\\.)");
                    int length2 = split.length;
                    next = 0;
                    // Whole sentences are taken in order while combinedLength stays within 5000.
                    // The first sentence that would exceed it ends the chunk, and next then points
                    // at it; a first sentence longer than 5000 gives its first 5000 characters.
                    while (length < length2) {
                        String buffer2 = split[length];
                        // Example: if the piece already holds two sentences and adding the third
                        // would pass 5000, the loop stops with next at 2, and the third sentence
                        // starts the rest.
                        if (InputUtils.combinedLength(buffer1, buffer2) > 5000) {
                            if (length == 0) {
                                // Only an oversized first sentence is cut: with 6200 characters
                                // the piece is its first 5000, and since next stays 0 the
                                // remaining 1200 are written back into split so that they lead the
                                // rest.
                                buffer1 = buffer2.substring(0, 5000);
                                split[length] = buffer2.substring(5000);
                            }
                            break;
                        }
                        buffer1 = StringUtils.concat(buffer1, buffer2);
                        next++;
                        length++;
                    }
                    // The builder returned here collects the unsent sentences, and its content
                    // becomes the remaining text handed to the play method.
                    StringBuilder sb2 = InputUtils.setInputText(buffer1, (TextToSpeech) obj2);
                    // Every sentence from next onward is appended, including the cut tail of an
                    // oversized first sentence.
                    while (next < split.length) {
                        sb2.append(split[next]);
                        next++;
                    }
                    // Here the remaining text, possibly empty, is passed on in place of null.
                    welverexDuaActivity.playTitleAudio((TextToSpeech) obj2, duaWithNotes, i, sb2.toString(), InputUtils.appendAudioContent(response, InputUtils.newBuilder(prefix)));
                    return;
                } else {
                    // The file is written before its path is handed to the player. The id and the
                    // 1 must match the getWelverexAudioPath call, or the player opens a different
                    // file.
                    AudioFileUtils.saveWelverexAudio(welverexDuaActivity.getApplicationContext(), duaWithNotes.dua.get_id(), 1, InputUtils.newBuilder(prefix).append(response.getAudioContent()).toString());
                    // The audio state is reset and playingPosition set only after the file is
                    // written, and both happen before the path reaches prepareTranslationPlayer.
                    welverexDuaActivity.duaAdapter.setAudioState(0);
                    welverexDuaActivity.playingPosition = i;
                    welverexDuaActivity.prepareTranslationPlayer(AudioFileUtils.getWelverexAudioPath(welverexDuaActivity.getApplicationContext(), duaWithNotes.dua.get_id(), 1));
                    return;
                }
            case 1:
                RamadanDuasActivity ramadanDuasActivity = (RamadanDuasActivity) obj4;
                DuaItem duaItem = (DuaItem) obj3;
                TextToSpeechResponse response2 = (TextToSpeechResponse) obj;
                if (response2 == null) {
                    ramadanDuasActivity.duaAdapter.setAudioState(0);
                    HomeUtils.showDialogAlert(ramadanDuasActivity, ramadanDuasActivity.getString(R.string.error_message), null);
                    return;
                } else if (str != null) {
                    // Same chunking as the Welverex case. Only the activity, item type and play
                    // method differ.
                    if (str.length() / 5000.0 <= 1.0) {
                        ((TextToSpeech) obj2).getInput().setText(str);
                        ramadanDuasActivity.playSpeechOnly((TextToSpeech) obj2, duaItem, i, null, InputUtils.appendAudioContent(response2, new StringBuilder().append(prefix)));
                        return;
                    }
                    String[] split2 = str.split("(?<=\\.)");
                    int length3 = split2.length;
                    next = 0;
                    while (length < length3) {
                        String buffer3 = split2[length];
                        if (InputUtils.combinedLength(buffer1, buffer3) > 5000) {
                            if (length == 0) {
                                buffer1 = buffer3.substring(0, 5000);
                                split2[length] = buffer3.substring(5000);
                            }
                            break;
                        }
                        buffer1 = StringUtils.concat(buffer1, buffer3);
                        next++;
                        length++;
                    }
                    StringBuilder sb4 = InputUtils.setInputText(buffer1, (TextToSpeech) obj2);
                    while (next < split2.length) {
                        sb4.append(split2[next]);
                        next++;
                    }
                    ramadanDuasActivity.playSpeechOnly((TextToSpeech) obj2, duaItem, i, sb4.toString(), InputUtils.appendAudioContent(response2, InputUtils.newBuilder(prefix)));
                    return;
                } else {
                    // Ramadan saving takes the audio before the two numbers, unlike the Welverex
                    // call; the 1 and 0 here must match those in getRamadanAudioPath below, or a
                    // different file is opened.
                    AudioFileUtils.saveRamadanAudio(ramadanDuasActivity.getApplicationContext(), duaItem.id, InputUtils.appendAudioContent(response2, InputUtils.newBuilder(prefix)), 1, 0);
                    ramadanDuasActivity.duaAdapter.setAudioState(0);
                    ramadanDuasActivity.currentIndex = i;
                    ramadanDuasActivity.prepareTranslationAudio(AudioFileUtils.getRamadanAudioPath(ramadanDuasActivity.getApplicationContext(), duaItem.id, 1, 0));
                    return;
                }
            case 2:
                RamadanOtherDuaActivity ramadanOtherDuaActivity = (RamadanOtherDuaActivity) obj4;
                DuaItem duaItem2 = (DuaItem) obj3;
                TextToSpeechResponse response3 = (TextToSpeechResponse) obj;
                // On this screen a null reply only shows the alert, and no adapter audio state is
                // reset.
                if (response3 == null) {
                    HomeUtils.showDialogAlert(ramadanOtherDuaActivity, ramadanOtherDuaActivity.getString(R.string.error_message), null);
                    return;
                } else if (str != null) {
                    if (str.length() / 5000.0 <= 1.0) {
                        ((TextToSpeech) obj2).getInput().setText(str);
                        // Other Ramadan duas use playSpeech for every piece, both when the whole
                        // remainder fits and for a chunk.
                        ramadanOtherDuaActivity.playSpeech((TextToSpeech) obj2, duaItem2, i, null, InputUtils.appendAudioContent(response3, new StringBuilder().append(prefix)));
                        return;
                    }
                    String[] split3 = str.split("(?<=\\.)");
                    int length4 = split3.length;
                    next = 0;
                    while (length < length4) {
                        String buffer4 = split3[length];
                        if (InputUtils.combinedLength(buffer1, buffer4) > 5000) {
                            if (length == 0) {
                                buffer1 = buffer4.substring(0, 5000);
                                split3[length] = buffer4.substring(5000);
                            }
                            break;
                        }
                        buffer1 = StringUtils.concat(buffer1, buffer4);
                        next++;
                        length++;
                    }
                    StringBuilder sb5 = InputUtils.setInputText(buffer1, (TextToSpeech) obj2);
                    while (next < split3.length) {
                        sb5.append(split3[next]);
                        next++;
                    }
                    ramadanOtherDuaActivity.playSpeech((TextToSpeech) obj2, duaItem2, i, sb5.toString(), InputUtils.appendAudioContent(response3, InputUtils.newBuilder(prefix)));
                    return;
                } else {
                    // The type comes from category and is read separately for saving and for the
                    // path. It must not change between the two calls.
                    AudioFileUtils.saveRamadanAudio(ramadanOtherDuaActivity.getApplicationContext(), duaItem2.id, InputUtils.appendAudioContent(response3, InputUtils.newBuilder(prefix)), 1, ramadanOtherDuaActivity.category);
                    // No playing index is stored here; the saved file's path goes straight to
                    // playSpeechUrl.
                    ramadanOtherDuaActivity.playSpeechUrl(AudioFileUtils.getRamadanAudioPath(ramadanOtherDuaActivity.getApplicationContext(), duaItem2.id, 1, ramadanOtherDuaActivity.category));
                    return;
                }
            case 3:
                MoodDuaActivity moodDuaActivity = (MoodDuaActivity) obj4;
                com.selsavel.android.muslimandquranpro.data.model.moodSupplication.DuaWithNotes duaWithNotes2 = (com.selsavel.android.muslimandquranpro.data.model.moodSupplication.DuaWithNotes) obj3;
                TextToSpeechResponse response4 = (TextToSpeechResponse) obj;
                // The checks run in reverse order here: a non-null reply is handled first, and the
                // null case falls through to the end of the branch.
                if (response4 != null) {
                    if (str != null) {
                        if (str.length() / 5000.0 <= 1.0) {
                            ((TextToSpeech) obj2).getInput().setText(str);
                            moodDuaActivity.playArabicAudio((TextToSpeech) obj2, duaWithNotes2, i, null, InputUtils.appendAudioContent(response4, new StringBuilder().append(prefix)));
                            return;
                        }
                        String[] split4 = str.split("(?<=\\.)");
                        int length5 = split4.length;
                        next = 0;
                        while (length < length5) {
                            String buffer5 = split4[length];
                            if (InputUtils.combinedLength(buffer1, buffer5) > 5000) {
                                if (length == 0) {
                                    buffer1 = buffer5.substring(0, 5000);
                                    split4[length] = buffer5.substring(5000);
                                }
                                break;
                            }
                            buffer1 = StringUtils.concat(buffer1, buffer5);
                            next++;
                            length++;
                        }
                        StringBuilder sb6 = InputUtils.setInputText(buffer1, (TextToSpeech) obj2);
                        while (next < split4.length) {
                            sb6.append(split4[next]);
                            next++;
                        }
                        moodDuaActivity.playArabicAudio((TextToSpeech) obj2, duaWithNotes2, i, sb6.toString(), InputUtils.appendAudioContent(response4, InputUtils.newBuilder(prefix)));
                        return;
                    }
                    // Mood duas are keyed by dua.getId(), and the same id and 1 are used for the
                    // path two lines below.
                    AudioFileUtils.saveMoodAudio(moodDuaActivity.getApplicationContext(), duaWithNotes2.dua.getId(), 1, InputUtils.newBuilder(prefix).append(response4.getAudioContent()).toString());
                    moodDuaActivity.adapter.setAudioState(0);
                    moodDuaActivity.currentIndex = i;
                    moodDuaActivity.prepareTranslationFile(AudioFileUtils.getMoodAudioPath(moodDuaActivity.getApplicationContext(), duaWithNotes2.dua.getId(), 1));
                    return;
                }
                // Reached only for a null reply: the audio state is reset and an error alert
                // shown, as in kinds 0 and 1.
                moodDuaActivity.adapter.setAudioState(0);
                HomeUtils.showDialogAlert(moodDuaActivity, moodDuaActivity.getString(R.string.error_message), null);
                return;
            case 4:
                HadithContentActivity hadithContentActivity = (HadithContentActivity) obj4;
                ContentWithNotes contentWithNotes = (ContentWithNotes) obj3;
                TextToSpeechResponse response5 = (TextToSpeechResponse) obj;
                // Hadith content follows the Welverex pattern, but uses contentAdapter and
                // currentPlayingIndex and keys its files by content.getId().
                if (response5 == null) {
                    hadithContentActivity.contentAdapter.setAudioState(0);
                    HomeUtils.showDialogAlert(hadithContentActivity, hadithContentActivity.getString(R.string.error_message), null);
                    return;
                } else if (str != null) {
                    if (str.length() / 5000.0 <= 1.0) {
                        ((TextToSpeech) obj2).getInput().setText(str);
                        hadithContentActivity.playTranslationAudio((TextToSpeech) obj2, contentWithNotes, i, null, InputUtils.appendAudioContent(response5, new StringBuilder().append(prefix)));
                        return;
                    }
                    String[] split5 = str.split("(?<=\\.)");
                    int length6 = split5.length;
                    next = 0;
                    while (length < length6) {
                        String buffer6 = split5[length];
                        if (InputUtils.combinedLength(buffer1, buffer6) > 5000) {
                            if (length == 0) {
                                buffer1 = buffer6.substring(0, 5000);
                                split5[length] = buffer6.substring(5000);
                            }
                            break;
                        }
                        buffer1 = StringUtils.concat(buffer1, buffer6);
                        next++;
                        length++;
                    }
                    StringBuilder sb8 = InputUtils.setInputText(buffer1, (TextToSpeech) obj2);
                    while (next < split5.length) {
                        sb8.append(split5[next]);
                        next++;
                    }
                    hadithContentActivity.playTranslationAudio((TextToSpeech) obj2, contentWithNotes, i, sb8.toString(), InputUtils.appendAudioContent(response5, InputUtils.newBuilder(prefix)));
                    return;
                } else {
                    // Saved under the content id with the same 1 that getHadithAudioPath receives,
                    // so saving and lookup refer to one file.
                    AudioFileUtils.saveHadithAudio(hadithContentActivity.getApplicationContext(), contentWithNotes.content.getId(), 1, InputUtils.newBuilder(prefix).append(response5.getAudioContent()).toString());
                    hadithContentActivity.contentAdapter.setAudioState(0);
                    hadithContentActivity.currentPlayingIndex = i;
                    hadithContentActivity.prepareTranslationPlayer(AudioFileUtils.getHadithAudioPath(hadithContentActivity.getApplicationContext(), contentWithNotes.content.getId(), 1));
                    return;
                }
            default:
                KalimaContentActivity kalimaContentActivity = (KalimaContentActivity) obj4;
                KalimaItem2 kalimaItem = (KalimaItem2) obj3;
                TextToSpeechResponse response6 = (TextToSpeechResponse) obj;
                // As in kind 2, a null reply only shows the alert and leaves the audio state
                // alone.
                if (response6 == null) {
                    HomeUtils.showDialogAlert(kalimaContentActivity, kalimaContentActivity.getString(R.string.error_message), null);
                    return;
                } else if (str != null) {
                    if (str.length() / 5000.0 <= 1.0) {
                        ((TextToSpeech) obj2).getInput().setText(str);
                        // Kalima pieces go through playSpeechWithRetry, both when the whole
                        // remainder fits and for a chunk.
                        kalimaContentActivity.playSpeechWithRetry((TextToSpeech) obj2, kalimaItem, i, null, InputUtils.appendAudioContent(response6, new StringBuilder().append(prefix)));
                        return;
                    }
                    String[] split6 = str.split("(?<=\\.)");
                    int length7 = split6.length;
                    next = 0;
                    while (length < length7) {
                        String buffer7 = split6[length];
                        if (InputUtils.combinedLength(buffer1, buffer7) > 5000) {
                            if (length == 0) {
                                buffer1 = buffer7.substring(0, 5000);
                                split6[length] = buffer7.substring(5000);
                            }
                            break;
                        }
                        buffer1 = StringUtils.concat(buffer1, buffer7);
                        next++;
                        length++;
                    }
                    StringBuilder sb10 = InputUtils.setInputText(buffer1, (TextToSpeech) obj2);
                    while (next < split6.length) {
                        sb10.append(split6[next]);
                        next++;
                    }
                    kalimaContentActivity.playSpeechWithRetry((TextToSpeech) obj2, kalimaItem, i, sb10.toString(), InputUtils.appendAudioContent(response6, InputUtils.newBuilder(prefix)));
                    return;
                } else {
                    // No playing index or adapter state is set for Kalima; the file is saved under
                    // kalimaItem.id and its path is handed to prepareAudio.
                    AudioFileUtils.saveKalimaAudio(kalimaContentActivity.getApplicationContext(), kalimaItem.id, 1, InputUtils.newBuilder(prefix).append(response6.getAudioContent()).toString());
                    kalimaContentActivity.prepareAudio(AudioFileUtils.getKalimaAudioPath(kalimaContentActivity.getApplicationContext(), kalimaItem.id, 1));
                    return;
                }
        }
    }
}
