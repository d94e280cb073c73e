/*
 * Serializable holder for one ruba row. RubaFragment copies the integer fields from the index JSON
 * into it and stores the display strings it derives from them. The getters expose the values those
 * strings are built from.
 */
package com.selsavel.android.muslimandquranpro.ui.qurannaviagte;

import java.io.Serializable;

public class RubaListModel implements Serializable {
    /**
     * Ayah number within its surah, shown after the colon in rubaDesc and in numeral form in
     * rubaIndexDetails.
     */
    private int ayah;
    private int displayVerseIndex;
    private int juz;
    /**
     * Index into RubaFragment's two label arrays. Only 0, 1 and 2 build a row; any other value
     * throws there.
     */
    private int nameType;
    private int ruba;
    private String rubaDesc;
    private String rubaIndexDetails;
    private String rubaNameArabic;
    private String rubaNameEng;
    private int special;
    /**
     * Surah number starting at 1. RubaFragment reads both surah-name lists at surah - 1.
     */
    private int surah;

    public final int getAyah() {
        return this.ayah;
    }

    public final int getJuz() {
        return this.juz;
    }

    public final int getNameType() {
        return this.nameType;
    }

    public final String getRubaDesc() {
        return this.rubaDesc;
    }

    public final String getRubaIndexDetails() {
        return this.rubaIndexDetails;
    }

    public final String getRubaNameArabic() {
        return this.rubaNameArabic;
    }

    public final String getRubaNameEng() {
        return this.rubaNameEng;
    }

    public final int getSurah() {
        return this.surah;
    }

    public final void setAyah(int i) {
        this.ayah = i;
    }

    public final void setJuz(int i) {
        this.juz = i;
    }

    public final void setNameType(int i) {
        this.nameType = i;
    }

    public final void setRuba(int i) {
        this.ruba = i;
    }

    public final void setRubaDesc(String str) {
        this.rubaDesc = str;
    }

    public final void setRubaIndexDetails(String str) {
        this.rubaIndexDetails = str;
    }

    public final void setRubaNameArabic(String str) {
        this.rubaNameArabic = str;
    }

    public final void setRubaNameEng(String str) {
        this.rubaNameEng = str;
    }

    public final void setSpecial(int i) {
        this.special = i;
    }

    public final void setSurah(int i) {
        this.surah = i;
    }
}
