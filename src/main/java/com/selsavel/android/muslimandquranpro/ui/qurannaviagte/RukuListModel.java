/*
 * Serializable data holder for one ruku row. RukuFragment fills it from the index JSON along with
 * the strings it derives. The start and end surah and ayah pairs give each row's verse range, and
 * the getters feed the title and description formats.
 */
package com.selsavel.android.muslimandquranpro.ui.qurannaviagte;

import java.io.Serializable;

public class RukuListModel implements Serializable {
    private int displayVerseIndex;
    private int endAyah;
    private int endSurah;
    private int juz;
    private int ruku;
    /**
     * Built by RukuFragment in the form "<totalVerses> Verses (<startSurah>:<startAyah> -
     * <endSurah>:<endAyah>)".
     */
    private String rukuDesc;
    private String rukuIndexDetails;
    private String rukuNameArabic;
    private String rukuNameEng;
    private int rukuNumberInJuz;
    private int rukuNumberInSurah;
    private int startAyah;
    /**
     * Surah numbers start at 1. RukuFragment reads the surah-name list at startSurah - 1 and
     * endSurah - 1.
     */
    private int startSurah;
    /**
     * Taken as given from the JSON and printed first in rukuDesc. It is not derived from startAyah
     * and endAyah, and nothing checks that the two agree.
     */
    private int totalVerses;

    public final void setStartAyah(int i) {
        this.startAyah = i;
    }

    public final void setStartSurah(int i) {
        this.startSurah = i;
    }

    public final void setTotalVerses(int i) {
        this.totalVerses = i;
    }

    public final int getEndAyah() {
        return this.endAyah;
    }

    public final int getEndSurah() {
        return this.endSurah;
    }

    public final int getJuz() {
        return this.juz;
    }

    public final int getRuku() {
        return this.ruku;
    }

    public final String getRukuDesc() {
        return this.rukuDesc;
    }

    public final String getRukuIndexDetails() {
        return this.rukuIndexDetails;
    }

    public final String getRukuNameArabic() {
        return this.rukuNameArabic;
    }

    public final String getRukuNameEng() {
        return this.rukuNameEng;
    }

    public final int getStartAyah() {
        return this.startAyah;
    }

    public final int getStartSurah() {
        return this.startSurah;
    }

    public final int getTotalVerses() {
        return this.totalVerses;
    }

    public final void setEndAyah(int i) {
        this.endAyah = i;
    }

    public final void setEndSurah(int i) {
        this.endSurah = i;
    }

    public final void setJuz(int i) {
        this.juz = i;
    }

    public final void setRuku(int i) {
        this.ruku = i;
    }

    public final void setRukuDesc(String str) {
        this.rukuDesc = str;
    }

    public final void setRukuIndexDetails(String str) {
        this.rukuIndexDetails = str;
    }

    public final void setRukuNameArabic(String str) {
        this.rukuNameArabic = str;
    }

    public final void setRukuNameEng(String str) {
        this.rukuNameEng = str;
    }

    public final void setRukuNumberInJuz(int i) {
        this.rukuNumberInJuz = i;
    }

    public final void setRukuNumberInSurah(int i) {
        this.rukuNumberInSurah = i;
    }
}
