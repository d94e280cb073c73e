/*
 * Carries one verse's content and placement: several Arabic text forms, an optional translation
 * and transliteration, the numbers no, absoluteIndex, surahNo and surahId, the page numbers
 * indoPakPageNo and mushafPageNo, and the optional strings hizb, juz, manzil, ruba, ruku and
 * sajda. A second group of fields is left out of the constructor and is filled in afterwards only
 * through setters: the bookmarked, highlight, note and read flags and two colour strings. Until
 * then the flags read false and the colours null, and verseId likewise starts at 0. An empty
 * constructor also exists for building an instance entirely through setters.
 */
package com.selsavel.android.muslimandquranpro.data.model.quran;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Verse {

    /**
     * These four flags are primitives, so each starts false and stays false until its setter runs;
     * neither constructor touches them.
     */
    @Nullable
    private boolean isBookmarked;
    @Nullable
    private boolean isHighlight;
    @Nullable
    private boolean isNoteAdded;
    @Nullable
    private boolean isRead;
    /**
     * Both colour strings are null on a new Verse and change only through setBgColor and
     * setFgColor, which carry no nullness annotation, unlike most setters here.
     */
    @Nullable
    private String bgColor;
    @Nullable
    private String fgColor;

    /**
     * Starts at 0 because neither constructor sets it, so it holds another value only after
     * setVerseId is called.
     */
    private int verseId = 0;

    @Nullable
    private String hizb;
    @NonNull
    private int indoPakPageNo;
    /**
     * juzNo is an int and juz is a separate nullable string. They are not kept in step, so setting
     * one leaves the other unchanged.
     */
    @NonNull
    private int juzNo;
    @Nullable
    private String juz;
    @Nullable
    private String manzil;
    @NonNull
    private int mushafPageNo;
    @Nullable
    private String ruba;
    @Nullable
    private String ruku;
    @Nullable
    private String sajda;
    @NonNull
    private int surahNo;
    @Nullable
    private String translation;
    @Nullable
    private String transliteration;
    /**
     * absoluteIndex and no are independent ints, and nothing here computes either one from the
     * other or from surahNo.
     */
    @NonNull
    private int absoluteIndex;
    /**
     * The text forms arabicClean, indoPak, mushaf and uthmanic are annotated non-null, while
     * indoPakTajweed is nullable, so getIndoPakTajweed can return null.
     */
    @NonNull
    private String arabicClean;
    @NonNull
    private String indoPak;
    @Nullable
    private String indoPakTajweed;
    @NonNull
    private String mushaf;
    @NonNull
    private int no;
    @NonNull
    private String uthmanic;
    /**
     * surahId and surahNo are two separate ints, each passed to the constructor, and neither is
     * derived from the other.
     */
    @NonNull
    private int surahId;

    /**
     * Takes twenty arguments in field-declaration order from hizb to surahId, leaving out verseId,
     * the four flags and the two colours. Many arguments share a type, so one passed in the wrong
     * position still compiles.
     */
    public Verse(@Nullable String hizb, int indoPakPageNo, int juzNo, @Nullable String juz, @Nullable String manzil, int mushafPageNo, @Nullable String ruba, @Nullable String ruku, @Nullable String sajda, int surahNo, @Nullable String translation, @Nullable String transliteration, int absoluteIndex, @NonNull String arabicClean, @NonNull String indoPak, @Nullable String indoPakTajweed, @NonNull String mushaf, int no, @NonNull String uthmanic, int surahId) {
        this.hizb = hizb;
        this.indoPakPageNo = indoPakPageNo;
        this.juzNo = juzNo;
        this.juz = juz;
        this.manzil = manzil;
        this.mushafPageNo = mushafPageNo;
        this.ruba = ruba;
        this.ruku = ruku;
        this.sajda = sajda;
        this.surahNo = surahNo;
        this.translation = translation;
        this.transliteration = transliteration;
        this.absoluteIndex = absoluteIndex;
        this.arabicClean = arabicClean;
        this.indoPak = indoPak;
        this.indoPakTajweed = indoPakTajweed;
        this.mushaf = mushaf;
        this.no = no;
        this.uthmanic = uthmanic;
        this.surahId = surahId;
    }

    public int getAbsoluteIndex() {
        return absoluteIndex;
    }

    @NonNull
    public String getArabicClean() {
        return arabicClean;
    }

    @Nullable
    public String getBgColor() {
        return bgColor;
    }

    @Nullable
    public String getFgColor() {
        return fgColor;
    }

    @Nullable
    public String getHizb() {
        return hizb;
    }

    @NonNull
    public String getIndoPak() {
        return indoPak;
    }

    public int getIndoPakPageNo() {
        return indoPakPageNo;
    }

    @Nullable
    public String getIndoPakTajweed() {
        return indoPakTajweed;
    }

    @Nullable
    public String getJuz() {
        return juz;
    }

    public int getJuzNo() {
        return juzNo;
    }

    @Nullable
    public String getManzil() {
        return manzil;
    }

    @NonNull
    public String getMushaf() {
        return mushaf;
    }

    public int getMushafPageNo() {
        return mushafPageNo;
    }

    public int getNo() {
        return no;
    }

    @Nullable
    public String getRuba() {
        return ruba;
    }

    @Nullable
    public String getRuku() {
        return ruku;
    }

    @Nullable
    public String getSajda() {
        return sajda;
    }

    public int getSurahId() {
        return surahId;
    }

    public int getSurahNo() {
        return surahNo;
    }

    @Nullable
    public String getTranslation() {
        return translation;
    }

    @Nullable
    public String getTransliteration() {
        return transliteration;
    }

    @NonNull
    public String getUthmanic() {
        return uthmanic;
    }

    public int getVerseId() {
        return verseId;
    }

    public boolean isBookmarked() {
        return isBookmarked;
    }

    public boolean isHighlight() {
        return isHighlight;
    }

    public boolean isNoteAdded() {
        return isNoteAdded;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAbsoluteIndex(int absoluteIndex) {
        this.absoluteIndex = absoluteIndex;
    }

    public void setArabicClean(@NonNull String arabicClean) {
        this.arabicClean = arabicClean;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * The setter names drop the "is" prefix of their fields, so isBookmarked is written by
     * setBookmarked and read by isBookmarked().
     */
    public void setBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public void setFgColor(String fgColor) {
        this.fgColor = fgColor;
    }

    public void setHighlight(boolean highlight) {
        isHighlight = highlight;
    }

    public void setHizb(@Nullable String hizb) {
        this.hizb = hizb;
    }

    public void setIndoPak(@NonNull String indoPak) {
        this.indoPak = indoPak;
    }

    public void setIndoPakPageNo(int indoPakPageNo) {
        this.indoPakPageNo = indoPakPageNo;
    }

    public void setIndoPakTajweed(@Nullable String indoPakTajweed) {
        this.indoPakTajweed = indoPakTajweed;
    }

    public void setJuz(@Nullable String juz) {
        this.juz = juz;
    }

    public void setJuzNo(int juzNo) {
        this.juzNo = juzNo;
    }

    public void setManzil(@Nullable String manzil) {
        this.manzil = manzil;
    }

    public void setMushaf(@NonNull String mushaf) {
        this.mushaf = mushaf;
    }

    public void setMushafPageNo(int mushafPageNo) {
        this.mushafPageNo = mushafPageNo;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public void setNoteAdded(boolean noteAdded) {
        isNoteAdded = noteAdded;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setRuba(@Nullable String ruba) {
        this.ruba = ruba;
    }

    public void setRuku(@Nullable String ruku) {
        this.ruku = ruku;
    }

    public void setSajda(@Nullable String sajda) {
        this.sajda = sajda;
    }

    public void setSurahId(int surahId) {
        this.surahId = surahId;
    }

    public void setSurahNo(int surahNo) {
        this.surahNo = surahNo;
    }

    public void setTranslation(@Nullable String translation) {
        this.translation = translation;
    }

    public void setTransliteration(@Nullable String transliteration) {
        this.transliteration = transliteration;
    }

    public void setUthmanic(@NonNull String uthmanic) {
        this.uthmanic = uthmanic;
    }

    public void setVerseId(int verseId) {
        this.verseId = verseId;
    }

    /**
     * Leaves every int at 0, every flag false and every string null until setters fill them.
     */
    public Verse() {
    }
}
