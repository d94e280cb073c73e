/*
 * Stores a user note attached to a verse: a dateTime string, a title and a desc body, plus the
 * verse's verId, verse number, surahId, juz and its English and Arabic titles. The constructor
 * takes everything except id, which starts at 0 and changes only through setId, and every other
 * field has a plain getter and setter.
 */
package com.selsavel.android.muslimandquranpro.data.model.quran;

import androidx.annotation.NonNull;

public class Note {

    /**
     * Stays 0 until setId is called, because no constructor argument covers it.
     */
    private int id = 0;

    @NonNull
    private String dateTime;
    @NonNull
    private String title;
    /**
     * A free-text body kept as given; title and desc are independent strings, and nothing ties
     * their contents or lengths together.
     */
    @NonNull
    private String desc;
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
     * Unlike Bookmark and Highlight, the strings dateTime, title and desc come first, the four
     * verse ints follow, and engTitle and arabicTitle come last. Several arguments share a type,
     * so a reordered call still compiles and fills the wrong fields.
     */
    public Note(@NonNull String dateTime, @NonNull String title, @NonNull String desc, int verId, int verseNo, int surahId, int juz, @NonNull String engTitle, @NonNull String arabicTitle) {
        this.dateTime = dateTime;
        this.title = title;
        this.desc = desc;
        this.verId = verId;
        this.verseNo = verseNo;
        this.surahId = surahId;
        this.juz = juz;
        this.engTitle = engTitle;
        this.arabicTitle = arabicTitle;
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
    public String getDesc() {
        return desc;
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

    @NonNull
    public String getTitle() {
        return title;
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

    public void setDesc(@NonNull String desc) {
        this.desc = desc;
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

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    public void setVerId(int verId) {
        this.verId = verId;
    }

    public void setVerseNo(int verseNo) {
        this.verseNo = verseNo;
    }
}
