/*
 * Records a coloured mark on one verse: its verId, verse number, surahId and juz, its English and
 * Arabic titles, a background colour, a foreground colour and a dateTime string. Unlike Bookmark
 * and Note, the id here is a constructor argument, so the caller supplies it up front. Every field
 * is then read and replaced through matching getters and setters, with no checks or conversions.
 */
package com.selsavel.android.muslimandquranpro.data.model.quran;

import androidx.annotation.NonNull;

public class Highlight {

    /**
     * Has no initialiser, and the constructor always assigns it from its first argument.
     */
    private int id;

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
     * Both colours are kept as strings exactly as passed, and nothing here parses or validates
     * their format.
     */
    @NonNull
    private String bgColor;
    @NonNull
    private String fgColor;
    @NonNull
    private String dateTime;

    /**
     * Argument order matters: after id come the four ints verId, verseNo, surahId and juz, and the
     * last three strings are bgColor, fgColor and dateTime. Same-typed arguments passed in swapped
     * positions still compile and land in the wrong fields.
     */
    public Highlight(int id, int verId, int verseNo, int surahId, int juz, @NonNull String engTitle, @NonNull String arabicTitle, @NonNull String bgColor, @NonNull String fgColor, @NonNull String dateTime) {
        this.id = id;
        this.verId = verId;
        this.verseNo = verseNo;
        this.surahId = surahId;
        this.juz = juz;
        this.engTitle = engTitle;
        this.arabicTitle = arabicTitle;
        this.bgColor = bgColor;
        this.fgColor = fgColor;
        this.dateTime = dateTime;
    }

    @NonNull
    public String getArabicTitle() {
        return arabicTitle;
    }

    @NonNull
    public String getBgColor() {
        return bgColor;
    }

    @NonNull
    public String getDateTime() {
        return dateTime;
    }

    @NonNull
    public String getEngTitle() {
        return engTitle;
    }

    @NonNull
    public String getFgColor() {
        return fgColor;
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

    public void setBgColor(@NonNull String bgColor) {
        this.bgColor = bgColor;
    }

    public void setDateTime(@NonNull String dateTime) {
        this.dateTime = dateTime;
    }

    public void setEngTitle(@NonNull String engTitle) {
        this.engTitle = engTitle;
    }

    public void setFgColor(@NonNull String fgColor) {
        this.fgColor = fgColor;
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
