package com.selsavel.android.muslimandquranpro.data.model.hadith;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The speech service's answer to a TextToSpeech request: the spoken audio, Base64 encoded.
 */
public class TextToSpeechResponse implements Serializable {

    @SerializedName("audioContent")
    private String audioContent;

    public String getAudioContent() {
        return audioContent;
    }
}
