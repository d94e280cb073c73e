/*
 * Holds one manzil row: its number, English and Arabic names, two display strings and a start
 * position given as surah and ayah. ManzilFragment sets the fields; ayah has no setter, and only
 * resetAyah changes it, to 1.
 */
package com.selsavel.android.muslimandquranpro.ui.qurannaviagte;

import java.io.Serializable;

public class ManzilListModel implements Serializable {
    private int manzil; // Manzil number (1-7)
    private String manzilNameEng; // Manzil name in English (e.g., "Manzil 1")
    private String manzilNameArabic; // Manzil name in Arabic (e.g., "المنزل الاول")
    /**
     * The transliterated start-surah name, a colon and the ayah. For manzil 4 this is the entry
     * for surah 17 followed by ":1".
     */
    private String manzilDesc;
    private String manzilIndexDetails;
    /**
     * The 1-based start surah, copied from the fragment's table of start surahs.
     */
    private int surah;
    /**
     * Stays at the int default 0 until resetAyah is called.
     */
    private int ayah;
    private int displayVerseIndex;

    public final int getManzil() {
        return manzil;
    }

    public final String getManzilNameEng() {
        return manzilNameEng;
    }

    public final String getManzilNameArabic() {
        return manzilNameArabic;
    }

    public final String getManzilDesc() {
        return manzilDesc;
    }

    public final String getManzilIndexDetails() {
        return manzilIndexDetails;
    }

    public final int getSurah() {
        return surah;
    }

    public final int getAyah() {
        return ayah;
    }

    public final void setManzil(int manzil) {
        this.manzil = manzil;
    }

    public final void setManzilNameEng(String manzilNameEng) {
        this.manzilNameEng = manzilNameEng;
    }

    public final void setManzilNameArabic(String manzilNameArabic) {
        this.manzilNameArabic = manzilNameArabic;
    }

    public final void setManzilDesc(String manzilDesc) {
        this.manzilDesc = manzilDesc;
    }

    public final void setSurah(int surah) {
        this.surah = surah;
    }

    public final void resetAyah() {
        this.ayah = 1;
    }

    public final void setManzilIndexDetails(String manzilIndexDetails) {
        this.manzilIndexDetails = manzilIndexDetails;
    }
}
