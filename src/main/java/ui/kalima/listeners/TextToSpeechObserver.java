/*
 * Observes a TextToSpeechResponse and reacts according to whether text was supplied. With text,
 * the text is placed into textToSpeech's input, cut to whole sentences totalling at most 5000
 * characters when it is longer. Without text, the response's audio is saved under kalima.id and
 * mode; mode 0 then plays it as the Arabic file, and mode 1 prepares it and plays the translation
 * audio unless recitesBoth is set and Arabic is paused. A null response resets the players and
 * shows an error.
 */
package ui.kalima.listeners;

import androidx.lifecycle.Observer;

import core.HomeUtils;
import app.tasks.TextFormatter;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeechResponse;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaContentActivity;

import input.InputUtils;
import audio.AudioFileUtils;

public final class TextToSpeechObserver implements Observer {

    public final KalimaContentActivity activity;
    public final int mode;
    public final String text;
    public final com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeech textToSpeech;
    public final KalimaItem2 kalima;

    public TextToSpeechObserver(KalimaContentActivity activity, String text, com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeech textToSpeech, KalimaItem2 kalima, int index, int mode) {
        this.activity = activity;
        this.text = text;
        this.textToSpeech = textToSpeech;
        this.kalima = kalima;
        this.mode = mode;
    }

    @Override
    public void onChanged(Object o) {
        TextToSpeechResponse textToSpeechResponse = (TextToSpeechResponse) o;
        int indexOf = KalimaContentActivity.defaultIndex;
        if(textToSpeechResponse != null && text != null) {
            // d is the text length divided by 5000, so only text longer than 5000 characters takes
            // the splitting path; e.g. 12000 characters gives 2.4.
            double d = text.length() / 5000.0;
            double check = 1;
            if(d > check) {
                String textInput = "";
                // The lookbehind split keeps each period at the end of its own sentence, so
                // joining the pieces in order rebuilds the text.
                String[] eachSentence = text.split("(?<=\\.)");

                int i = 0;

                // Collect whole sentences while the input stays within 5000 characters
                for (String s : eachSentence) {
                    // i ends as the number of sentences taken; the first sentence that would push
                    // the total past 5000 stops the loop, even if later ones are shorter.
                    int length = InputUtils.combinedLength(textInput, s);
                    if (length > 5000) {
                        break;
                    } else {
                        textInput = TextFormatter.concat(textInput, s);
                    }
                    i++;
                }

                textToSpeech.getInput().setText(textInput);

                for (int j = i; j < eachSentence.length; j++) {
                    String s = eachSentence[j];
                }

                textToSpeechResponse.getAudioContent();
            } else {
                textToSpeech.getInput().setText(text);
                textToSpeechResponse.getAudioContent();
            }
        } else if(textToSpeechResponse != null && text == null){
            // The same id and mode are passed to the save and to the path lookup so both refer to
            // one file.
            AudioFileUtils.saveAudioContent(activity.getApplicationContext(), kalima.id, mode, String.valueOf(textToSpeechResponse.getAudioContent()));

            if (mode == 0) {
                activity.playArabicFile(AudioFileUtils.getKalimaAudioPath(activity.getApplicationContext(), kalima.id, mode), kalima);
            } else if (mode == 1) {
                activity.prepareAudio(AudioFileUtils.getKalimaAudioPath(activity.getApplicationContext(), kalima.id, mode));
                if (!activity.recitesBoth) {
                    activity.playTranslationAudio(kalima);
                } else if (activity.recitesBoth && !activity.isArabicPaused()) {
                    activity.playTranslationAudio(kalima);
                }
            }
        }else{
            // Reached when the response is null, whether or not text was supplied.
            activity.resetPlayers(true);
            HomeUtils.showDialogAlert(activity, activity.getString(R.string.error_message),null);
        }
        return;
    }
}
