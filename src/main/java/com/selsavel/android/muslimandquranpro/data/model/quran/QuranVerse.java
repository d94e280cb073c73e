/*
 * Plain mutable record of one Quran verse: its surah number and names, verse id and number, juz
 * and mushaf page numbers, three script texts, an optional translation, and two per-verse flags
 * for bookmark and note. The full constructor fills every field except the two flags, which start
 * false. The androidx nullness annotations are lint hints only; nothing checks them at runtime.
 */
package com.selsavel.android.muslimandquranpro.data.model.quran;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class QuranVerse {
    @NonNull
    private int surahNo; // surah number
    @NonNull
    private String name; // surah name
    @NonNull
    private String transliteration;
    @NonNull
    private int verseId; // id of Quran Verse
    @NonNull
    private int verseNo; // verse number
    @NonNull
    private int juzNo;
    /**
     * This is the only String field whose annotation allows null, so getTranslation may return
     * null even after the full constructor runs.
     */
    @Nullable
    private String translation;
    @Nullable
    private boolean isBookmarked;
    @Nullable
    private boolean isNoteAdded;
    @NonNull
    private String indoPak;
    @NonNull
    private String mushaf;
    @NonNull
    private int mushafPageNo;
    @NonNull
    private String uthmanic;

    /**
     * Arguments run surahNo, name, transliteration, verseId, verseNo, juzNo, translation, indoPak,
     * mushaf, mushafPageNo, uthmanic. Several neighbours share a type, so swapping two ints or two
     * Strings still compiles and silently stores the wrong values.
     */
    public QuranVerse(int surahNo, @androidx.annotation.NonNull String name, @androidx.annotation.NonNull String transliteration,
          int verseId, int verseNo, int juzNo,
          @Nullable String translation, @androidx.annotation.NonNull String indoPak,
          @androidx.annotation.NonNull String mushaf, int mushafPageNo,
          @androidx.annotation.NonNull String uthmanic) {
        this.surahNo = surahNo;
        this.name = name;
        this.transliteration = transliteration;
        this.verseId = verseId;
        this.verseNo = verseNo;
        this.juzNo = juzNo;
        this.translation = translation;
        this.indoPak = indoPak;
        this.mushaf = mushaf;
        this.mushafPageNo = mushafPageNo;
        this.uthmanic = uthmanic;
    }

    public QuranVerse() {
    }

    @androidx.annotation.NonNull
    public String getIndoPak() {
        return indoPak;
    }

    public int getJuzNo() {
        return juzNo;
    }

    @androidx.annotation.NonNull
    public String getMushaf() {
        return mushaf;
    }

    public int getMushafPageNo() {
        return mushafPageNo;
    }

    @androidx.annotation.NonNull
    public String getName() {
        return name;
    }

    public int getSurahNo() {
        return surahNo;
    }

    @Nullable
    public String getTranslation() {
        return translation;
    }

    @androidx.annotation.NonNull
    public String getTransliteration() {
        return transliteration;
    }

    @androidx.annotation.NonNull
    public String getUthmanic() {
        return uthmanic;
    }

    public int getVerseId() {
        return verseId;
    }

    public int getVerseNo() {
        return verseNo;
    }

    /**
     * Neither constructor sets this flag or isNoteAdded, so both read false until setBookmarked or
     * setNoteAdded changes them.
     */
    public boolean isBookmarked() {
        return isBookmarked;
    }

    public boolean isNoteAdded() {
        return isNoteAdded;
    }

    public void setBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public void setIndoPak(@androidx.annotation.NonNull String indoPak) {
        this.indoPak = indoPak;
    }

    public void setJuzNo(int juzNo) {
        this.juzNo = juzNo;
    }

    public void setMushaf(@androidx.annotation.NonNull String mushaf) {
        this.mushaf = mushaf;
    }

    public void setMushafPageNo(int mushafPageNo) {
        this.mushafPageNo = mushafPageNo;
    }

    public void setName(@androidx.annotation.NonNull String name) {
        this.name = name;
    }

    public void setNoteAdded(boolean noteAdded) {
        isNoteAdded = noteAdded;
    }

    public void setSurahNo(int surahNo) {
        this.surahNo = surahNo;
    }

    public void setTranslation(@Nullable String translation) {
        this.translation = translation;
    }

    public void setTransliteration(@androidx.annotation.NonNull String transliteration) {
        this.transliteration = transliteration;
    }

    public void setUthmanic(@androidx.annotation.NonNull String uthmanic) {
        this.uthmanic = uthmanic;
    }

    /**
     * verseId and verseNo are stored separately, and nothing here keeps them consistent with each
     * other or with surahNo.
     */
    public void setVerseId(int verseId) {
        this.verseId = verseId;
    }

    public void setVerseNo(int verseNo) {
        this.verseNo = verseNo;
    }
}
