/*
 * Holds one read-only note row together with a count and two surah titles. Values enter only
 * through the constructor and leave only through getters. The class is Serializable, so a whole
 * row can be written out with Java serialization.
 */
package com.selsavel.android.muslimandquranpro.data.db.quran;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class NoteWithCount implements Serializable {
    private int id;
    @NonNull
    private String dateTime;
    @NonNull
    private String title;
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
    private int count;
    @NonNull
    private String engTitle;
    @NonNull
    private String arabicTitle;

    /**
     * The argument order differs from the field order: dateTime comes before id, and count sits
     * between engTitle and arabicTitle. Callers must pass values in exactly this sequence; for
     * example, NoteWithCount(dateTime, 5, verId, ...) stores 5 as id.
     */
    public NoteWithCount(String dateTime, int id, int verId, int verseNo, int surahId, String title, String desc, int juz, String engTitle, int count, String arabicTitle) {
        this.id = id;
        this.dateTime = dateTime;
        this.title = title;
        this.desc = desc;
        this.verId = verId;
        this.verseNo = verseNo;
        this.surahId = surahId;
        this.juz = juz;
        this.count = count;
        this.engTitle = engTitle;
        this.arabicTitle = arabicTitle;
    }

    public final String getArabicTitle() {
        return this.arabicTitle;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getDateTime() {
        return this.dateTime;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getEngTitle() {
        return this.engTitle;
    }

    public final int getId() {
        return this.id;
    }

    public final int getJuz() {
        return this.juz;
    }

    public final int getSurahId() {
        return this.surahId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getVerId() {
        return this.verId;
    }

    public final int getVerseNo() {
        return this.verseNo;
    }

}
