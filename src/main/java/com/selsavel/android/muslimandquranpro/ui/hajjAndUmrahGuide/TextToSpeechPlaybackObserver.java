/*
 * Handles one text-to-speech response for a single speech and either continues or finishes the
 * job. While text remains, text over 5000 characters is cut at sentence ends into a leading chunk
 * and a remainder. The activity's playSpeech is then called with that remainder and with
 * sourceText extended by this response through InputUtils.appendTranslation. When text is null,
 * that translation is saved under the book, chapter and item keys and, depending on mode, played
 * from its file or loaded into the player. A null response shows an error instead.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeech;
import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeechResponse;

import audio.AudioFileUtils;
import core.HomeUtils;
import input.InputUtils;
import app.tasks.StringUtils;

public final class TextToSpeechPlaybackObserver implements Observer {
    public final TextToSpeech primarySpeech;
    /**
     * Text still to speak; null means nothing is left and the result is saved.
     */
    public final String text;
    /**
     * 0 plays the saved file directly and 1 loads it into the player; any other value only saves
     * it.
     */
    public final int mode;
    public final String bookId;
    public final String chapterId;
    public final String itemId;
    public final String sourceText;
    public final HajjAndUmrahWebViewActivity activity;

    public TextToSpeechPlaybackObserver(HajjAndUmrahWebViewActivity activity, String text, TextToSpeech primarySpeech, String bookId, String chapterId, String itemId, int mode, String sourceText) {
        this.activity = activity;
        this.text = text;
        this.primarySpeech = primarySpeech;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.itemId = itemId;
        this.mode = mode;
        this.sourceText = sourceText;
    }

    @Override
    public void onChanged(Object obj) {
        TextToSpeechResponse textToSpeechResponse = (TextToSpeechResponse) obj;
        final int DEFAULT_CODE = HajjAndUmrahWebViewActivity.DEFAULT_CODE;
        final HajjAndUmrahWebViewActivity hajjAndUmrahWebViewActivity = activity;
        String str = itemId;
        if (textToSpeechResponse != null) {
            String fullText = text;
            TextToSpeech speech = primarySpeech;
            String book = bookId;
            String chapter = chapterId;
            String item = str;
            int i = 0;
            int playMode = mode;
            String source = sourceText;
            if (fullText != null) {
                // Texts longer than 5000 characters are split at sentence ends; the remainder is passed on
                if (((double) fullText.length()) / 5000.0d > 1.0d) {
                    // Only lengths above 5000 reach here, because 5000/5000.0 is exactly 1.0. The
                    // lookbehind splits after each period and keeps the period with its sentence,
                    // so "A. B." yields "A." and " B.".
                    String[] split = fullText.split("(?<=\\.)");
                    String chunk = "";
                    int length = split.length;
                    int consumed = 0;
                    while (i < length) {
                        String sentence = split[i];
                        if (InputUtils.combinedLength(chunk, sentence) > 5000) {
                            if (consumed == 0) {
                                // A 7000-character first sentence that fails the check yields a
                                // 5000-character chunk. split[0] keeps its last 2000 characters,
                                // so the remainder loop, which starts at index 0, passes them on.
                                chunk = sentence.substring(0, 5000);
                                split[0] = sentence.substring(5000);
                            }
                            break;
                        }
                        consumed++;
                        chunk = StringUtils.concat(chunk, sentence);
                        i++;
                    }
                    // Sentences from index consumed onward are appended to the builder returned by
                    // createBuilder and become the text for the next round.
                    StringBuilder remainder = InputUtils.createBuilder(chunk, speech);
                    while (consumed < split.length) {
                        remainder.append(split[consumed]);
                        consumed++;
                    }
                    hajjAndUmrahWebViewActivity.playSpeech(speech, book, chapter, item, playMode, remainder.toString(), InputUtils.appendTranslation(textToSpeechResponse, InputUtils.toBuilder(source)));
                    return;
                }
                speech.getInput().setText(fullText);
                hajjAndUmrahWebViewActivity.playSpeech(speech, book, chapter, item, playMode, null, InputUtils.appendTranslation(textToSpeechResponse, new StringBuilder().append(source)));
                return;
            }
            // The translation is saved with the same book, chapter, item and mode that
            // getAudioPath receives below.
            AudioFileUtils.saveTranslation(hajjAndUmrahWebViewActivity.getApplicationContext(), book, chapter, item, InputUtils.appendTranslation(textToSpeechResponse, InputUtils.toBuilder(source)), playMode);
            if (playMode == 0) {
                hajjAndUmrahWebViewActivity.playFile(AudioFileUtils.getAudioPath(hajjAndUmrahWebViewActivity.getApplicationContext(), book, chapter, item, playMode));
            } else if (playMode == 1) {
                final String audioPath = AudioFileUtils.getAudioPath(hajjAndUmrahWebViewActivity.getApplicationContext(), book, chapter, item, playMode);
                hajjAndUmrahWebViewActivity.setAudioFile(audioPath);
                hajjAndUmrahWebViewActivity.showPlayer();

                // Playback restarts from 0 only when translationPlayer is idle; otherwise the file
                // is set and the player shown, but playback is not started.
                if (!hajjAndUmrahWebViewActivity.translationPlayer.isPlaying()) {
                    hajjAndUmrahWebViewActivity.prepareAudio();
                    hajjAndUmrahWebViewActivity.setTranslationPlaying(true);
                    hajjAndUmrahWebViewActivity.playbackPlayer.seekTo(0);
                    hajjAndUmrahWebViewActivity.playbackPlayer.start();
                }
            }

            return;
        }
        // On a null response nothing is saved or played; itemId goes to showError and an error
        // dialog opens.
        hajjAndUmrahWebViewActivity.showError(str, true);
        HomeUtils.showDialogAlert(hajjAndUmrahWebViewActivity, hajjAndUmrahWebViewActivity.getString(R.string.error_message), null);
    }
}
