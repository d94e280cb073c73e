/*
 * Mutable, Serializable row holder for one hizb or quarter-hizb entry. HizbFragment copies the
 * numeric fields from a JSON object, then derives the four text fields from them.
 */
package com.selsavel.android.muslimandquranpro.ui.qurannaviagte;

import java.io.Serializable;

public class HizbListModel implements Serializable {
    private int juz;
    private int hizb;
    /**
     * A value of 1 marks the start of a whole hizb; 2 to 4 select quarter labels in HizbFragment,
     * which indexes its label arrays directly with this value.
     */
    private int quarterNo;
    /**
     * An int flag, 0 or 1, used as an index into HizbFragment's half labels rather than as a
     * boolean.
     */
    private int isHalfJuz;
    private String hizbNameEng;
    private String hizbNameArabic;
    /**
     * Transliterated surah name plus ayah; hizbIndexDetails holds the same position using the
     * other surah name list and toArabicNumeralText.
     */
    private String hizbDesc;
    private String hizbIndexDetails;
    /**
     * 1-based surah number; HizbFragment subtracts one before indexing its surah name lists.
     */
    private int surah;
    private int ayah;

    public final int getJuz() {
        return juz;
    }

    public final void setJuz(int juz) {
        this.juz = juz;
    }

    public final int getHizb() {
        return hizb;
    }

    public final void setHizb(int hizb) {
        this.hizb = hizb;
    }

    public final int getQuarterNo() {
        return quarterNo;
    }

    public final void setQuarterNo(int quarterNo) {
        this.quarterNo = quarterNo;
    }

    public final int getIsHalfJuz() {
        return isHalfJuz;
    }

    public final void setIsHalfJuz(int isHalfJuz) {
        this.isHalfJuz = isHalfJuz;
    }

    public final String getHizbNameEng() {
        return hizbNameEng;
    }

    public final void setHizbNameEng(String hizbNameEng) {
        this.hizbNameEng = hizbNameEng;
    }

    public final String getHizbNameArabic() {
        return hizbNameArabic;
    }

    public final void setHizbNameArabic(String hizbNameArabic) {
        this.hizbNameArabic = hizbNameArabic;
    }

    public final String getHizbDesc() {
        return hizbDesc;
    }

    public final void setHizbDesc(String hizbDesc) {
        this.hizbDesc = hizbDesc;
    }

    public final String getHizbIndexDetails() {
        return hizbIndexDetails;
    }

    public final void setHizbIndexDetails(String hizbIndexDetails) {
        this.hizbIndexDetails = hizbIndexDetails;
    }

    public final int getSurah() {
        return surah;
    }

    public final void setSurah(int surah) {
        this.surah = surah;
    }

    public final int getAyah() {
        return ayah;
    }

    public final void setAyah(int ayah) {
        this.ayah = ayah;
    }
}
