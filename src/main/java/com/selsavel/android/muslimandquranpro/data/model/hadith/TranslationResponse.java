/*
 * Gson maps the translation JSON onto these classes: the "sentences" array becomes Sentence
 * objects, each holding its translated and its source text.
 */
package com.selsavel.android.muslimandquranpro.data.model.hadith;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A translation answer: the text comes back in sentences, each translated on its own. */
public class TranslationResponse implements Serializable {
    /**
     * Starts empty, so an answer without the "sentences" key leaves an empty list rather than
     * null.
     */
    @SerializedName("sentences")
    private List<Sentence> sentences = new ArrayList<>();

    public List<Sentence> getSentences() {
        return sentences;
    }

    public static class Sentence implements Serializable {
        @SerializedName("trans")
        private String trans;
        @SerializedName("orig")
        private String orig;

        public String getTrans() {
            return trans;
        }

        public String getOrig() {
            return orig;
        }
    }
}
