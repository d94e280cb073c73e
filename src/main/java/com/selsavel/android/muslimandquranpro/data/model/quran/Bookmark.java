/*
 * Holds one saved reference to a verse: its verId, verse number, surahId, juz, the English and
 * Arabic titles and a dateTime string, all given to the constructor and read or replaced through
 * plain getters and setters. The id is not a constructor argument, so a freshly built Bookmark
 * reports 0 until setId assigns a value.
 */
package com.selsavel.android.muslimandquranpro.data.model.quran;

import androidx.annotation.NonNull;

public class Bookmark {

    /**
     * Every new instance starts at 0 because the constructor leaves this field alone, so a caller
     * that needs a distinct value has to call setId.
     */
    private int id = 0;

    @NonNull
    private int verId;
    @NonNull
    private int verseNo;
    @NonNull
    private int surahId;
    @NonNull
    private int juz;
    @NonNull
    private String engTitle;
    @NonNull
    private String arabicTitle;
    /**
     * Stored as text with no parsing or format check, so getDateTime returns exactly the string
     * that was passed in.
     */
    @NonNull
    private String dateTime;

    public Bookmark(int verId, int verseNo, int surahId, int juz, @NonNull String engTitle, @NonNull String arabicTitle, @NonNull String dateTime) {
        this.verId = verId;
        this.verseNo = verseNo;
        this.surahId = surahId;
        this.juz = juz;
        this.engTitle = engTitle;
        this.arabicTitle = arabicTitle;
        this.dateTime = dateTime;
    }

    @NonNull
    public String getArabicTitle() {
        return arabicTitle;
    }

    @NonNull
    public String getDateTime() {
        return dateTime;
    }

    @NonNull
    public String getEngTitle() {
        return engTitle;
    }

    public int getId() {
        return id;
    }

    public int getJuz() {
        return juz;
    }

    public int getSurahId() {
        return surahId;
    }

    public int getVerId() {
        return verId;
    }

    public int getVerseNo() {
        return verseNo;
    }

    public void setArabicTitle(@NonNull String arabicTitle) {
        this.arabicTitle = arabicTitle;
    }

    public void setDateTime(@NonNull String dateTime) {
        this.dateTime = dateTime;
    }

    public void setEngTitle(@NonNull String engTitle) {
        this.engTitle = engTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJuz(int juz) {
        this.juz = juz;
    }

    public void setSurahId(int surahId) {
        this.surahId = surahId;
    }

    public void setVerId(int verId) {
        this.verId = verId;
    }

    public void setVerseNo(int verseNo) {
        this.verseNo = verseNo;
    }
}
