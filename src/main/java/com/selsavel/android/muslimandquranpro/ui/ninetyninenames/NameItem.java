/*
 * Holds the texts, serial number and image size for one name. They are set once in the constructor
 * and only read afterwards.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import java.io.Serializable;

public class NameItem implements Serializable {
    private int sr;
    private int imageWidth;
    private int imageHeight;
    private String translation;
    private String transliteration;
    private String detailedMeaning;
    private String explanation1;
    private String explanation2;

    /**
     * Argument order differs from field order: sr comes fifth, imageWidth sixth, explanation2
     * seventh and imageHeight last, so callers must pass values in exactly this order.
     */
    public NameItem(String transliteration, String translation, String detailedMeaning, String explanation1, int sr, int imageWidth, String explanation2, int imageHeight) {
        this.sr = sr;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.transliteration = transliteration;
        this.translation = translation;
        this.detailedMeaning = detailedMeaning;
        this.explanation1 = explanation1;
        this.explanation2 = explanation2;
    }

    /**
     * Serial number; DisplayCardBottomSheet shows it and builds the image resource name from it.
     */
    public final int getSr() {
        return sr;
    }

    public final int getImageHeight() {
        return imageHeight;
    }

    public final int getImageWidth() {
        return imageWidth;
    }

    public final String getTransliteration() {
        return transliteration;
    }

    public final String getTranslation() {
        return translation;
    }

    public final String getDetailedMeaning() {
        return detailedMeaning;
    }

    public final String getExplanation1() {
        return explanation1;
    }

    public final String getExplanation2() {
        return explanation2;
    }
}
