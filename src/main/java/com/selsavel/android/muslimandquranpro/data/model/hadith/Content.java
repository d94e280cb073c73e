/*
 * Holds one hadith-collection row as a mutable, serializable bean. It carries English and Arabic
 * names, texts and info strings, optional translation text with its code, narrator strings,
 * position fields, book and kitab ids, and bookmark state. Callers fill it either with the
 * no-argument constructor and setters, or with the long constructor. The long constructor sets
 * every field except id, isBookmarked and bookmarkDateTime, which keep 0, false and null until
 * their setters run.
 */
package com.selsavel.android.muslimandquranpro.data.model.hadith;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class Content implements Serializable {
    @Nullable
    private Integer number, abIndex;
    @Nullable
    private String engName, arabicName, translationText, translationCode, arabicInfo, engInfo, narratedBy, translationNarratedBy, arabicText, engText;
    @Nullable
    private boolean isTranslated, isBookmarked;
    @NonNull
    private int index, bookId;
    /**
     * Starts at 0 and only setId changes it, because neither constructor takes an id.
     */
    private int id = 0;
    @Nullable
    private Integer kitabId;
    @NonNull
    private boolean isHeader;
    @Nullable
    private String bookmarkDateTime;

    /**
     * Leaves every reference field null, the ints 0 and the flags false, for code that builds the
     * object field by field.
     */
    public Content() {
    }

    @Nullable
    public Integer getAbIndex() {
        return abIndex;
    }

    @Nullable
    public String getArabicInfo() {
        return arabicInfo;
    }

    @Nullable
    public String getArabicName() {
        return arabicName;
    }

    @Nullable
    public String getArabicText() {
        return arabicText;
    }

    public int getBookId() {
        return bookId;
    }

    @Nullable
    public String getBookmarkDateTime() {
        return bookmarkDateTime;
    }

    @Nullable
    public String getEngInfo() {
        return engInfo;
    }

    @Nullable
    public String getEngName() {
        return engName;
    }

    @Nullable
    public String getEngText() {
        return engText;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    @Nullable
    public Integer getKitabId() {
        return kitabId;
    }

    @Nullable
    public String getNarratedBy() {
        return narratedBy;
    }

    @Nullable
    public Integer getNumber() {
        return number;
    }

    @Nullable
    public String getTranslationCode() {
        return translationCode;
    }

    @Nullable
    public String getTranslationNarratedBy() {
        return translationNarratedBy;
    }

    @Nullable
    public String getTranslationText() {
        return translationText;
    }

    /**
     * The getter uses the is prefix while the setter is setBookmarked, so under JavaBeans naming
     * the property is bookmarked. The same holds for header and translated.
     */
    public boolean isBookmarked() {
        return isBookmarked;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public boolean isTranslated() {
        return isTranslated;
    }

    public void setAbIndex(@Nullable Integer abIndex) {
        this.abIndex = abIndex;
    }

    public void setArabicInfo(@Nullable String arabicInfo) {
        this.arabicInfo = arabicInfo;
    }

    public void setArabicName(@Nullable String arabicName) {
        this.arabicName = arabicName;
    }

    public void setArabicText(@Nullable String arabicText) {
        this.arabicText = arabicText;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookmarkDateTime(String bookmarkDateTime) {
        this.bookmarkDateTime = bookmarkDateTime;
    }

    public void setBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public void setEngInfo(@Nullable String engInfo) {
        this.engInfo = engInfo;
    }

    public void setEngName(@Nullable String engName) {
        this.engName = engName;
    }

    public void setEngText(@Nullable String engText) {
        this.engText = engText;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKitabId(@Nullable Integer kitabId) {
        this.kitabId = kitabId;
    }

    public void setNarratedBy(@Nullable String narratedBy) {
        this.narratedBy = narratedBy;
    }

    public void setNumber(@Nullable Integer number) {
        this.number = number;
    }

    public void setTranslated(boolean translated) {
        isTranslated = translated;
    }

    public void setTranslationCode(@Nullable String translationCode) {
        this.translationCode = translationCode;
    }

    public void setTranslationNarratedBy(@Nullable String translationNarratedBy) {
        this.translationNarratedBy = translationNarratedBy;
    }

    public void setTranslationText(@Nullable String translationText) {
        this.translationText = translationText;
    }

    /**
     * The argument order differs from the field declaration order: index comes second, after
     * number, and engText comes before arabicText. Many neighbouring parameters share a type, so
     * two swapped strings or ints compile silently; check positions when adding a parameter.
     */
    public Content(@Nullable Integer number, int index, @Nullable Integer abIndex, @Nullable String engName, @Nullable String arabicName, @Nullable String arabicInfo, @Nullable String engInfo, @Nullable String narratedBy, @Nullable String translationNarratedBy, @Nullable String engText, @Nullable String arabicText, @Nullable String translationText, @Nullable String translationCode, boolean isTranslated, boolean isHeader, int bookId, @Nullable Integer kitabId) {
        this.number = number;
        this.index = index;
        this.abIndex = abIndex;
        this.engName = engName;
        this.arabicName = arabicName;
        this.arabicInfo = arabicInfo;
        this.engInfo = engInfo;
        this.narratedBy = narratedBy;
        this.translationNarratedBy = translationNarratedBy;
        this.engText = engText;
        this.arabicText = arabicText;
        this.translationText = translationText;
        this.translationCode = translationCode;
        this.isTranslated = isTranslated;
        this.isHeader = isHeader;
        this.bookId = bookId;
        this.kitabId = kitabId;
    }


}
