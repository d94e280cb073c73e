/*
 * Models a JSON request body made of three nested objects that Gson maps through the
 * @SerializedName keys: input holding text, voice holding languageCode, and audioConfig holding
 * audioEncoding. There are no explicit constructors, so callers create each part, fill it with its
 * setter and attach it to the outer object before serializing.
 */
package com.selsavel.android.muslimandquranpro.data.model.hadith;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class TextToSpeech implements Serializable {

    /**
     * Under Gson's default settings a null field is left out of the JSON, so any part that is
     * never set is simply missing from the output.
     */
    @SerializedName("audioConfig")
    private AudioConfig audioConfig;

    public AudioConfig getAudioConfig() {
        return audioConfig;
    }

    public void setAudioConfig(AudioConfig audioConfig) {
        this.audioConfig = audioConfig;
    }

    @SerializedName("input")
    private Input input;

    public Input getInput() {
        return input;
    }

    public void setInput(Input input) {
        this.input = input;
    }

    @SerializedName("voice")
    private Voice voice;

    public Voice getVoice() {
        return voice;
    }

    public void setVoice(Voice voice) {
        this.voice = voice;
    }

    /**
     * The nested classes are static, so Gson can instantiate them without an enclosing
     * TextToSpeech.
     */
    public static class Input implements Serializable {
        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class Voice implements Serializable {
        @SerializedName("languageCode")
        private String languageCode;

        public String getLanguageCode() {
            return languageCode;
        }

        public void setLanguageCode(String languageCode) {
            this.languageCode = languageCode;
        }
    }

    public static class AudioConfig implements Serializable {

        /**
         * Accepts any string, since no allowed encodings are checked here.
         */
        @SerializedName("audioEncoding")
        private String audioEncoding;

        public String getAudioEncoding() {
            return audioEncoding;
        }

        public void setAudioEncoding(String audioEncoding) {
            this.audioEncoding = audioEncoding;
        }
    }
}
