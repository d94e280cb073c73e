/*
 * Runs a loop that turns the speech text for a dua, mood dua or hadith into audio, one
 * text-to-speech reply at a time. While text remains, each reply cuts off the next chunk of at
 * most 5000 characters and loads it into the main request through InputUtils.applyInput or
 * setText. It then calls the host's requestSpeech again with the leftover text and with this
 * reply's audio added after the audio gathered so far. Once no text remains, the gathered audio is
 * written to a file and that file starts playing. The alternate request's text then goes through
 * the same chunking via requestAltSpeech, starting from an empty prefix. A null reply stops
 * playback and shows an error alert instead.
 */
package com.selsavel.android.muslimandquranpro.ui.hisnuldua;

import app.model.ContentWithNotes;
import app.tasks.TaskRunnable;
import audio.AudioFileUtils;
import core.HomeUtils;
import input.InputUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeech;
import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeechResponse;
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Receives one text-to-speech response and decides the next request. Mode 0 serves
 * WelverexDuaActivity, mode 1 serves MoodDuaActivity, and any other mode serves
 * HadithContentActivity. extra must be the item type matching that activity, or the cast fails.
 * text is the speech text still to be sent, and prefix is the audio content collected so far.
 */
public final class DuaAudioResponseObserver implements Observer {
    /**
     * Host screen, cast in onChanged to the activity type that mode selects.
     */
    public final AppCompatActivity activity;
    /**
     * Second request: its input text is chunked and sent through requestAltSpeech only after the
     * main audio has been saved and started.
     */
    public final TextToSpeech altSpeech;
    public final Object extra;
    /**
     * Position of the item in the host's list. It is passed on to every follow-up request and is
     * written to the host's playing-index field when playback starts.
     */
    public final int index;
    /**
     * Set once at construction and never changed, so one observer always serves the same host
     * type.
     */
    public final int mode;
    public final String prefix;
    /**
     * Main request: its input text is replaced with each chunk before the request is sent again.
     */
    public final TextToSpeech speech;
    public final String text;

    /**
     * Argument order differs from field order: str is text, the two TextToSpeech values are main
     * then alternate, obj is extra, i is index, str2 is prefix and i2 is mode.
     */
    public DuaAudioResponseObserver(AppCompatActivity appCompatActivity, String str, TextToSpeech textToSpeech, TextToSpeech textToSpeech2, Object obj, int i, String str2, int i2) {
        this.mode = i2;
        this.activity = appCompatActivity;
        this.text = str;
        this.speech = textToSpeech;
        this.altSpeech = textToSpeech2;
        this.extra = obj;
        this.index = i;
        this.prefix = str2;
    }

    /**
     * Every branch returns after at most one next step: another main chunk, the save-and-play step
     * followed by the first alternate request, or an error alert.
     */
    @Override
    public final void onChanged(Object obj) {
        int i;
        String str;
        int i2;
        String str2;
        switch (this.mode) {
            case 0:
                WelverexDuaActivity welverexDuaActivity = (WelverexDuaActivity) this.activity;
                DuaWithNotes duaWithNotes = (DuaWithNotes) this.extra;
                TextToSpeechResponse textToSpeechResponse = (TextToSpeechResponse) obj;
                // A null reply means failure; it skips all chunking and goes to the alert branch
                // at the end of this case.
                if (textToSpeechResponse != null) {
                    int i3 = WelverexDuaActivity.DEFAULT_POSITION;
                    // A non-null text means more main speech remains. Only when text is null is
                    // the gathered audio complete and saved.
                    if (this.text != null) {
                        // Texts over 5000 characters are sent in parts, split after each period
                        if (this.text.length() / 5000.0d > 1.0d) {
                            // The lookbehind split keeps each period at the end of its own piece,
                            // so joining the pieces gives back the original text; "A. B." splits
                            // into "A." and " B.".
                            String[] split = this.text.split("(?<=\\.)");
                            int length = split.length;
                            String str3 = "";
                            int i4 = 0;
                            int i5 = 0;
                            // Greedy packing: pieces are appended in order while combinedLength of
                            // the chunk and the next piece stays at or under 5000. On exit, i2 is
                            // the index of the first piece not taken, or length when every piece
                            // fits.
                            while (true) {
                                if (i5 >= length) {
                                    i2 = i4;
                                    break;
                                }
                                String str4 = split[i5];
                                if (InputUtils.combinedLength(str3, str4) > 5000) {
                                    // When nothing has been taken yet and the very first piece
                                    // already pushes combinedLength past 5000, that piece is cut
                                    // hard. Its first 5000 characters become the chunk and its
                                    // tail stays at index 0, where it leads the leftover text; a
                                    // 7000-character sentence gives a 5000 and a 2000 character
                                    // part. A later piece that does not fit is not cut; it simply
                                    // starts the next round.
                                    if (i4 == 0) {
                                        str3 = str4.substring(0, 5000);
                                        split[i5] = str4.substring(5000);
                                    }
                                    i2 = i4;
                                    break;
                                }
                                str3 = TaskRunnable.concat(str3, str4);
                                i4++;
                                i5++;
                            }
                            // The chunk and the main request go to applyInput. The pieces from i2
                            // on are appended to the builder it returns, and that string becomes
                            // the remaining text for the next round.
                            StringBuilder o = InputUtils.applyInput(str3, this.speech);
                            List asList = Arrays.asList(split);
                            while (i2 < asList.size()) {
                                o.append((String) asList.get(i2));
                                i2++;
                            }
                            // This reply's audio is appended after prefix, so the gathered audio
                            // keeps the order in which the chunks were sent. Every requestSpeech
                            // call here passes false as the last argument.
                            welverexDuaActivity.requestSpeech(this.speech, this.altSpeech, duaWithNotes, this.index, o.toString(), InputUtils.appendAudioContent(textToSpeechResponse, InputUtils.builderOf(this.prefix)), false);
                            return;
                        }
                        // At most 5000 characters are left (exactly 5000 gives a ratio of 1.0 and
                        // is not split). The whole text becomes the last chunk, and null is passed
                        // as the remaining text, the state the branch below treats as finished.
                        this.speech.getInput().setText(this.text);
                        welverexDuaActivity.requestSpeech(this.speech, this.altSpeech, duaWithNotes, this.index, null, InputUtils.appendAudioContent(textToSpeechResponse, new StringBuilder().append(this.prefix)), false);
                        return;
                    }
                    // The audio is saved under the dua id and slot 0 before playAudio, because
                    // playback reads the file from the path that getDuaAudioPath builds for the
                    // same id and slot.
                    AudioFileUtils.saveDuaAudio(welverexDuaActivity.getApplicationContext(), duaWithNotes.dua.get_id(), 0, InputUtils.builderOf(this.prefix).append(textToSpeechResponse.getAudioContent()).toString());
                    welverexDuaActivity.duaAdapter.setExpandedId(0);
                    // Set before playback starts; the previous and next buttons in
                    // WelverexDuaClickListener step from this value.
                    welverexDuaActivity.playingPosition = this.index;
                    welverexDuaActivity.playAudio(duaWithNotes.dua.get_id(), AudioFileUtils.getDuaAudioPath(welverexDuaActivity.getApplicationContext(), duaWithNotes.dua.get_id(), 0), duaWithNotes);
                    // The alternate text goes through the same greedy packing, read this time from
                    // altSpeech's current input rather than from the text field.
                    if (this.altSpeech.getInput().getText().length() / 5000.0d > 1.0d) {
                        String[] split2 = this.altSpeech.getInput().getText().split("(?<=\\.)");
                        int length2 = split2.length;
                        int i6 = 0;
                        String str5 = "";
                        int i7 = 0;
                        while (true) {
                            if (i6 >= length2) {
                                str2 = str5;
                                break;
                            }
                            String str6 = split2[i6];
                            str2 = str5;
                            if (InputUtils.combinedLength(str2, str6) > 5000) {
                                // Same hard cut at 5000 characters when the very first piece alone
                                // is too long.
                                if (i7 == 0) {
                                    str2 = str6.substring(0, 5000);
                                    split2[i6] = str6.substring(5000);
                                }
                                break;
                            } else {
                                str5 = TaskRunnable.concat(str2, str6);
                                i7++;
                                i6++;
                            }
                        }
                        // The leftover pieces start at i7, the count of pieces taken into the
                        // chunk, or the array length when all of them fit.
                        StringBuilder o2 = InputUtils.applyInput(str2, this.altSpeech);
                        List asList2 = Arrays.asList(split2);
                        while (true) {
                            int i8 = i7;
                            if (i8 >= asList2.size()) {
                                // The alternate round starts with an empty audio prefix, so none
                                // of the main audio carries over into it.
                                welverexDuaActivity.requestAltSpeech(this.altSpeech, duaWithNotes, this.index, o2.toString(), "");
                                return;
                            }
                            i7 = i8 + 1;
                            o2.append((String) asList2.get(i8));
                        }
                    } else {
                        // Alternate text of 5000 characters or fewer is sent whole, with no
                        // remaining text.
                        welverexDuaActivity.requestAltSpeech(this.altSpeech, duaWithNotes, this.index, null, "");
                        return;
                    }
                } else {
                    // On failure the expanded item is reset and playback is stopped with true
                    // before the generic error alert is shown.
                    welverexDuaActivity.duaAdapter.setExpandedId(0);
                    duaWithNotes.dua.get_id();
                    welverexDuaActivity.stopPlayback(true);
                    HomeUtils.showDialogAlert(welverexDuaActivity, welverexDuaActivity.getString(R.string.error_message), null);
                    return;
                }
            case 1:
                // Same flow as case 0 for the mood screen. It differs in the adapter field, in
                // using currentIndex as the playing position, in getId for the item id and in a
                // playAudio call without the item.
                MoodDuaActivity moodDuaActivity = (MoodDuaActivity) this.activity;
                com.selsavel.android.muslimandquranpro.data.model.moodSupplication.DuaWithNotes duaWithNotes2 = (com.selsavel.android.muslimandquranpro.data.model.moodSupplication.DuaWithNotes) this.extra;
                TextToSpeechResponse textToSpeechResponse2 = (TextToSpeechResponse) obj;
                // Here the null-reply error path comes first and the normal flow follows it.
                if (textToSpeechResponse2 == null) {
                    moodDuaActivity.adapter.setExpandedId(0);
                    duaWithNotes2.dua.getId();
                    moodDuaActivity.stopPlayback(true);
                    HomeUtils.showDialogAlert(moodDuaActivity, moodDuaActivity.getString(R.string.error_message), null);
                    return;
                }
                int i9 = MoodDuaActivity.DEFAULT_STATE;
                if (this.text != null) {
                    // Same greedy packing of sentence pieces, up to 5000 characters per chunk, as
                    // in case 0.
                    if (this.text.length() / 5000.0d > 1.0d) {
                        String[] split3 = this.text.split("(?<=\\.)");
                        int length3 = split3.length;
                        String str7 = "";
                        int i10 = 0;
                        int i11 = 0;
                        while (true) {
                            if (i11 >= length3) {
                                i = i10;
                                break;
                            }
                            String str8 = split3[i11];
                            if (InputUtils.combinedLength(str7, str8) > 5000) {
                                // An oversized first piece is cut at 5000 characters, and its tail
                                // stays in place to lead the leftover text.
                                if (i10 == 0) {
                                    str7 = str8.substring(0, 5000);
                                    split3[i11] = str8.substring(5000);
                                }
                                i = i10;
                                break;
                            }
                            str7 = TaskRunnable.concat(str7, str8);
                            i10++;
                            i11++;
                        }
                        StringBuilder o3 = InputUtils.applyInput(str7, this.speech);
                        List asList3 = Arrays.asList(split3);
                        while (i < asList3.size()) {
                            o3.append((String) asList3.get(i));
                            i++;
                        }
                        moodDuaActivity.requestSpeech(this.speech, this.altSpeech, duaWithNotes2, this.index, o3.toString(), InputUtils.appendAudioContent(textToSpeechResponse2, InputUtils.builderOf(this.prefix)), false);
                        return;
                    }
                    // This is the last main chunk; the null remaining text makes the next step the
                    // save step.
                    this.speech.getInput().setText(this.text);
                    moodDuaActivity.requestSpeech(this.speech, this.altSpeech, duaWithNotes2, this.index, null, InputUtils.appendAudioContent(textToSpeechResponse2, new StringBuilder().append(this.prefix)), false);
                    return;
                }
                // Saved under the mood dua id and slot 0 before playAudio reads it back from
                // getMoodDuaAudioPath.
                AudioFileUtils.saveMoodDuaAudio(moodDuaActivity.getApplicationContext(), duaWithNotes2.dua.getId(), 0, InputUtils.builderOf(this.prefix).append(textToSpeechResponse2.getAudioContent()).toString());
                moodDuaActivity.adapter.setExpandedId(0);
                moodDuaActivity.currentIndex = this.index;
                moodDuaActivity.playAudio(duaWithNotes2.dua.getId(), AudioFileUtils.getMoodDuaAudioPath(moodDuaActivity.getApplicationContext(), duaWithNotes2.dua.getId(), 0));
                // The alternate text is chunked the same way; 5000 characters or fewer go in a
                // single request.
                if (this.altSpeech.getInput().getText().length() / 5000.0d > 1.0d) {
                    String[] split4 = this.altSpeech.getInput().getText().split("(?<=\\.)");
                    int length4 = split4.length;
                    String str9 = "";
                    int i12 = 0;
                    int i13 = 0;
                    while (true) {
                        if (i13 >= length4) {
                            str = str9;
                            break;
                        }
                        String str10 = split4[i13];
                        str = str9;
                        if (InputUtils.combinedLength(str, str10) > 5000) {
                            if (i12 == 0) {
                                str = str10.substring(0, 5000);
                                split4[i13] = str10.substring(5000);
                            }
                            break;
                        } else {
                            str9 = TaskRunnable.concat(str, str10);
                            i12++;
                            i13++;
                        }
                    }
                    StringBuilder o4 = InputUtils.applyInput(str, this.altSpeech);
                    List asList4 = Arrays.asList(split4);
                    while (true) {
                        int i14 = i12;
                        if (i14 >= asList4.size()) {
                            // The leftover alternate text and an empty prefix start a new
                            // collection of audio.
                            moodDuaActivity.requestAltSpeech(this.altSpeech, duaWithNotes2, this.index, o4.toString(), "");
                            return;
                        }
                        i12 = i14 + 1;
                        o4.append((String) asList4.get(i14));
                    }
                } else {
                    moodDuaActivity.requestAltSpeech(this.altSpeech, duaWithNotes2, this.index, null, "");
                    return;
                }
            default:
                // Hadith version of the same flow. Its packing uses for loops, but i16 still ends
                // as the count of pieces taken, or length5 when no piece breaks the loop.
                HadithContentActivity hadithContentActivity = (HadithContentActivity) this.activity;
                ContentWithNotes contentWithNotes = (ContentWithNotes) this.extra;
                TextToSpeechResponse textToSpeechResponse3 = (TextToSpeechResponse) obj;
                if (textToSpeechResponse3 != null) {
                    int i15 = HadithContentActivity.VERSION_PLACEHOLDER;
                    if (this.text != null) {
                        if (this.text.length() / 5000.0d > 1.0d) {
                            String[] split5 = this.text.split("(?<=\\.)");
                            int length5 = split5.length;
                            String str11 = "";
                            int i16 = 0;
                            for (int i17 = 0; i17 < length5; i17++) {
                                String str12 = split5[i17];
                                if (InputUtils.combinedLength(str11, str12) > 5000) {
                                    // Hard cut for an oversized first piece, as in the other
                                    // cases.
                                    if (i16 == 0) {
                                        str11 = str12.substring(0, 5000);
                                        split5[i17] = str12.substring(5000);
                                    }
                                    break;
                                }
                                str11 = TaskRunnable.concat(str11, str12);
                                i16++;
                            }
                            StringBuilder o5 = InputUtils.applyInput(str11, this.speech);
                            List asList5 = Arrays.asList(split5);
                            for (int i18 = i16; i18 < asList5.size(); i18++) {
                                o5.append((String) asList5.get(i18));
                            }
                            hadithContentActivity.requestSpeech(this.speech, this.altSpeech, contentWithNotes, this.index, o5.toString(), InputUtils.appendAudioContent(textToSpeechResponse3, InputUtils.builderOf(this.prefix)), false);
                            return;
                        }
                        // Text of 5000 characters or fewer is sent whole as the last main chunk.
                        this.speech.getInput().setText(this.text);
                        hadithContentActivity.requestSpeech(this.speech, this.altSpeech, contentWithNotes, this.index, null, InputUtils.appendAudioContent(textToSpeechResponse3, new StringBuilder().append(this.prefix)), false);
                        return;
                    }
                    // Saved under the content id and slot 0, then played from getHadithAudioPath
                    // with the same id and slot.
                    AudioFileUtils.saveHadithAudio(hadithContentActivity.getApplicationContext(), contentWithNotes.content.getId(), 0, InputUtils.builderOf(this.prefix).append(textToSpeechResponse3.getAudioContent()).toString());
                    hadithContentActivity.contentAdapter.setExpandedId(0);
                    hadithContentActivity.currentPlayingIndex = this.index;
                    hadithContentActivity.playAudio(contentWithNotes.content.getId(), AudioFileUtils.getHadithAudioPath(hadithContentActivity.getApplicationContext(), contentWithNotes.content.getId(), 0), contentWithNotes);
                    // Alternate text over 5000 characters is packed the same way, and the leftover
                    // is passed on with an empty prefix.
                    if (this.altSpeech.getInput().getText().length() / 5000.0d > 1.0d) {
                        String[] split6 = this.altSpeech.getInput().getText().split("(?<=\\.)");
                        int length6 = split6.length;
                        String str13 = "";
                        int i19 = 0;
                        for (int i20 = 0; i20 < length6; i20++) {
                            String str14 = split6[i20];
                            if (InputUtils.combinedLength(str13, str14) > 5000) {
                                if (i19 == 0) {
                                    str13 = str14.substring(0, 5000);
                                    split6[i20] = str14.substring(5000);
                                }
                                break;
                            }
                            str13 = TaskRunnable.concat(str13, str14);
                            i19++;
                        }
                        StringBuilder o6 = InputUtils.applyInput(str13, this.altSpeech);
                        List asList6 = Arrays.asList(split6);
                        for (int i21 = i19; i21 < asList6.size(); i21++) {
                            o6.append((String) asList6.get(i21));
                        }
                        hadithContentActivity.requestAltSpeech(this.altSpeech, contentWithNotes, this.index, o6.toString(), "");
                        return;
                    }
                    hadithContentActivity.requestAltSpeech(this.altSpeech, contentWithNotes, this.index, null, "");
                    return;
                }
                // Failure path: resets the expanded item, stops playback with true and shows the
                // generic error alert.
                hadithContentActivity.contentAdapter.setExpandedId(0);
                contentWithNotes.content.getId();
                hadithContentActivity.stopPlayback(true);
                HomeUtils.showDialogAlert(hadithContentActivity, hadithContentActivity.getString(R.string.error_message), null);
                return;
        }
    }
}
