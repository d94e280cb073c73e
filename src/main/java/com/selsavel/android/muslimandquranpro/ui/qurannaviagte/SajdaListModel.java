/*
 * Serializable holder for one sajda row. SajdaFragment stores the surah, ayah, sajda number and
 * type read from the index JSON, together with the display strings derived from them. The getters
 * expose all of these to other code.
 */
package com.selsavel.android.muslimandquranpro.ui.qurannaviagte;

import java.io.Serializable;

public class SajdaListModel implements Serializable {
    private int ayah;
    private int displayVerseIndex;
    private int sajda;
    private String sajdaDesc;
    private String sajdaIndexDetails;
    /**
     * Holds the labels entry chosen by sajdaType, set by SajdaFragment.
     */
    private String sajdaNameArabic;
    private String sajdaNameEng;
    /**
     * 0 or 1, used by SajdaFragment as an index into its labels array.
     */
    private int sajdaType;
    /**
     * Surah number starting at 1. SajdaFragment reads the surah-name lists at surah - 1.
     */
    private int surah;

    public final int getAyah() {
        return this.ayah;
    }

    public final int getSajda() {
        return this.sajda;
    }

    public final String getSajdaDesc() {
        return this.sajdaDesc;
    }

    public final String getSajdaIndexDetails() {
        return this.sajdaIndexDetails;
    }

    public final String getSajdaNameArabic() {
        return this.sajdaNameArabic;
    }

    public final String getSajdaNameEng() {
        return this.sajdaNameEng;
    }

    public final int getSajdaType() {
        return this.sajdaType;
    }

    public final int getSurah() {
        return this.surah;
    }

    public final void setAyah(int i) {
        this.ayah = i;
    }

    public final void setSajda(int i) {
        this.sajda = i;
    }

    public final void setSajdaDesc(String str) {
        this.sajdaDesc = str;
    }

    public final void setSajdaIndexDetails(String str) {
        this.sajdaIndexDetails = str;
    }

    public final void setSajdaNameArabic(String str) {
        this.sajdaNameArabic = str;
    }

    public final void setSajdaNameEng(String str) {
        this.sajdaNameEng = str;
    }

    public final void setSajdaType(int i) {
        this.sajdaType = i;
    }

    public final void setSurah(int i) {
        this.surah = i;
    }
}
