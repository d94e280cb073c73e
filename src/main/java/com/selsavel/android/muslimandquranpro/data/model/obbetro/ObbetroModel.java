/*
 * Plain Serializable holder pairing a text value (obbetro) with two titles and a surah and verse
 * number, read and written only through its getters and setters.
 */
package com.selsavel.android.muslimandquranpro.data.model.obbetro;

import java.io.Serializable;

public class ObbetroModel implements Serializable {
    /**
     * Package-private fields with no initializers: the three strings start as null and surahNo and
     * verseNo start at 0 until a setter runs, and other classes in this package can also read and
     * write them directly.
     */
    String obbetro;
    String labelTitle;
    int surahNo;
    int verseNo;
    String arabicTitle;

    public String getArabicTitle() {
        return arabicTitle;
    }

    public String getLabelTitle() {
        return labelTitle;
    }

    public int getSurahNo() {
        return surahNo;
    }

    public String getObbetro() {
        return obbetro;
    }

    public int getVerseNo() {
        return verseNo;
    }

    public void setArabicTitle(String arabicTitle) {
        this.arabicTitle = arabicTitle;
    }

    public void setLabelTitle(String labelTitle) {
        this.labelTitle = labelTitle;
    }

    public void setSurahNo(int surahNo) {
        this.surahNo = surahNo;
    }

    public void setObbetro(String obbetro) {
        this.obbetro = obbetro;
    }

    public void setVerseNo(int verseNo) {
        this.verseNo = verseNo;
    }
}
