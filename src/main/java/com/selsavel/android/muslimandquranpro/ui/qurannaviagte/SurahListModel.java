/*
 * Serializable holder for one surah entry: its number, verse count, an int flag, English and two
 * Arabic name strings, and a translation. Each field has a getter and a setter, with no validation
 * and no derived values.
 */
package com.selsavel.android.muslimandquranpro.ui.qurannaviagte;

import java.io.Serializable;

public class SurahListModel implements Serializable {
    /**
     * Kept as an int rather than a boolean; this class does not restrict it to particular values.
     */
    private int isMakkiSurah;
    private String surahNameArabic;
    /**
     * A second Arabic name string, set independently of surahNameArabic.
     */
    private String surahNameArabic1;
    private String surahNameEng;
    private int surahNo;
    private String translation;
    private int verses;

    public final int getIsMakkiSurah() {
        return this.isMakkiSurah;
    }

    public final String getSurahNameArabic() {
        return this.surahNameArabic;
    }

    public final String getSurahNameArabic1() {
        return this.surahNameArabic1;
    }

    public final String getSurahNameEng() {
        return this.surahNameEng;
    }

    public final int getSurahNo() {
        return this.surahNo;
    }

    public final String getTranslation() {
        return this.translation;
    }

    public final int getVerses() {
        return this.verses;
    }

    public final void setIsMakkiSurah(int i) {
        this.isMakkiSurah = i;
    }

    public final void setSurahNameArabic(String str) {
        this.surahNameArabic = str;
    }

    public final void setSurahNameArabic1(String str) {
        this.surahNameArabic1 = str;
    }

    public final void setSurahNameEng(String str) {
        this.surahNameEng = str;
    }

    public final void setSurahNo(int i) {
        this.surahNo = i;
    }

    public final void setTranslation(String str) {
        this.translation = str;
    }

    public final void setVerses(int i) {
        this.verses = i;
    }
}
