/*
 * Handles the response for a job that speaks a primary text and then a secondary one. While
 * primary text remains, it is split at sentence ends when it is over 5000 characters. playChunks
 * then gets the leftover, both speeches and the translation extended by this response. Once the
 * primary text is null, the translation is saved and played from file with mode 0. The secondary
 * speech's own input is then split the same way and started through playSpeech with mode 1. A null
 * response shows an error.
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

public final class TextToSpeechResultObserver implements Observer {
    public final TextToSpeech primarySpeech;
    /**
     * Started only after the primary text is used up, with mode 1 and an empty source string.
     */
    public final TextToSpeech secondarySpeech;
    /**
     * Primary text still to speak; null means the primary part is done.
     */
    public final String text;
    public final String bookId;
    public final String chapterId;
    public final String itemId;
    public final String sourceText;
    public final HajjAndUmrahWebViewActivity activity;

    public TextToSpeechResultObserver(HajjAndUmrahWebViewActivity activity, String text, TextToSpeech primarySpeech, TextToSpeech secondarySpeech, String bookId, String chapterId, String itemId, String sourceText) {
        this.activity = activity;
        this.text = text;
        this.primarySpeech = primarySpeech;
        this.secondarySpeech = secondarySpeech;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.itemId = itemId;
        this.sourceText = sourceText;
    }

    @Override
    public void onChanged(Object obj) {
        TextToSpeechResponse textToSpeechResponse = (TextToSpeechResponse) obj;
        final int DEFAULT_CODE = HajjAndUmrahWebViewActivity.DEFAULT_CODE;
        HajjAndUmrahWebViewActivity hajjAndUmrahWebViewActivity = activity;
        String str = itemId;
        if (textToSpeechResponse != null) {
            String secondaryChunk = "";
            String fullText = text;
            TextToSpeech firstSpeech = primarySpeech;
            TextToSpeech secondSpeech = secondarySpeech;
            String book = bookId;
            String chapter = chapterId;
            String item = str;
            int i = 0;
            String source = sourceText;
            if (fullText != null) {
                // Texts longer than 5000 characters are split at sentence ends; the remainder is passed on
                if (((double) fullText.length()) / 5000.0d > 1.0d) {
                    // Splitting happens only above 5000 characters: a 5001-character text gives
                    // 5001/5000.0 > 1, while 5000 gives exactly 1.0 and is spoken whole.
                    String[] split = fullText.split("(?<=\\.)");
                    int length = split.length;
                    String chunk = "";
                    int consumed = 0;
                    while (i < length) {
                        String sentence = split[i];
                        // Sentences are taken in order until the first one that fails the 5000
                        // check. If that is the first sentence, its first 5000 characters are the
                        // chunk and the rest of it starts the remainder.
                        if (InputUtils.combinedLength(chunk, sentence) > 5000) {
                            if (consumed == 0) {
                                chunk = sentence.substring(0, 5000);
                                split[0] = sentence.substring(5000);
                            }
                            break;
                        }
                        consumed++;
                        chunk = StringUtils.concat(chunk, sentence);
                        i++;
                    }
                    // Sentences from index consumed onward, including any cut-off tail left in
                    // split[0], are appended to the builder returned by createBuilder and passed
                    // on as the leftover text.
                    StringBuilder remainder = InputUtils.createBuilder(chunk, firstSpeech);
                    while (consumed < split.length) {
                        remainder.append(split[consumed]);
                        consumed++;
                    }
                    hajjAndUmrahWebViewActivity.playChunks(firstSpeech, secondSpeech, book, chapter, item, remainder.toString(), InputUtils.appendTranslation(textToSpeechResponse, InputUtils.toBuilder(source)));
                    return;
                }
                // Short text becomes the speech input as it is, and playChunks gets null where the
                // split path passes leftover text.
                firstSpeech.getInput().setText(fullText);
                hajjAndUmrahWebViewActivity.playChunks(firstSpeech, secondSpeech, book, chapter, item, null, InputUtils.appendTranslation(textToSpeechResponse, new StringBuilder().append(source)));
                return;
            }
            // Mode 0 is fixed here: the primary translation is saved and its file played right
            // away, before the secondary speech starts.
            AudioFileUtils.saveTranslation(hajjAndUmrahWebViewActivity.getApplicationContext(), book, chapter, item, InputUtils.appendTranslation(textToSpeechResponse, InputUtils.toBuilder(source)), 0);
            hajjAndUmrahWebViewActivity.playFile(AudioFileUtils.getAudioPath(hajjAndUmrahWebViewActivity.getApplicationContext(), book, chapter, item, 0));
            TextToSpeech nextSpeech = secondarySpeech;
            // The secondary input goes through the same 5000 split; i is still 0 here because the
            // only branch that advances it returns.
            if (((double) nextSpeech.getInput().getText().length()) / 5000.0d > 1.0d) {
                String[] secondarySplit = nextSpeech.getInput().getText().split("(?<=\\.)");
                int secondaryLength = secondarySplit.length;
                int secondaryConsumed = 0;
                while (i < secondaryLength) {
                    String sentence = secondarySplit[i];
                    if (InputUtils.combinedLength(secondaryChunk, sentence) > 5000) {
                        // The same cut applies here: a 7000-character first secondary sentence
                        // that fails the check leaves 5000 characters in secondaryChunk and 2000
                        // in secondarySplit[0].
                        if (secondaryConsumed == 0) {
                            secondaryChunk = sentence.substring(0, 5000);
                            secondarySplit[0] = sentence.substring(5000);
                        }
                        break;
                    }
                    secondaryConsumed++;
                    secondaryChunk = StringUtils.concat(secondaryChunk, sentence);
                    i++;
                }
                StringBuilder secondaryRemainder = InputUtils.createBuilder(secondaryChunk, nextSpeech);
                while (secondaryConsumed < secondarySplit.length) {
                    secondaryRemainder.append(secondarySplit[secondaryConsumed]);
                    secondaryConsumed++;
                }
                // The secondary speech runs with mode 1 and an empty source, so none of the
                // primary translation is carried into it.
                hajjAndUmrahWebViewActivity.playSpeech(nextSpeech, book, chapter, item, 1, secondaryRemainder.toString(), "");
                return;
            }
            hajjAndUmrahWebViewActivity.playSpeech(nextSpeech, book, chapter, item, 1, null, "");
            return;
        }
        // A null response skips all speech; itemId goes to showError and an error dialog opens.
        hajjAndUmrahWebViewActivity.showError(str, true);
        HomeUtils.showDialogAlert(hajjAndUmrahWebViewActivity, hajjAndUmrahWebViewActivity.getString(R.string.error_message), null);
    }
}
