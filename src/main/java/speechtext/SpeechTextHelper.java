/*
 * Each method passes its arguments unchanged to the matching input.InputUtils helper and returns
 * that result, so the dua screens' names run the same code as InputUtils.
 */
package speechtext;

import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeech;
import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeechResponse;

import input.InputUtils;

/**
 * The speech request helpers of input.InputUtils under the names that the dua screens use.
 */
public final class SpeechTextHelper {
    /**
     * Private, so the class cannot be instantiated from outside.
     */
    private SpeechTextHelper() {
    }

    public static int combinedLength(String first, String second) {
        return InputUtils.combinedLength(first, second);
    }

    public static StringBuilder newBuilder(String start) {
        return InputUtils.newBuilder(start);
    }

    public static String appendAudioContent(TextToSpeechResponse response, StringBuilder gathered) {
        return InputUtils.appendAudioContent(response, gathered);
    }

    /**
     * This name differs from its target, setInputText.
     */
    public static StringBuilder applyFirstPart(String chunk, TextToSpeech speech) {
        return InputUtils.setInputText(chunk, speech);
    }
}
