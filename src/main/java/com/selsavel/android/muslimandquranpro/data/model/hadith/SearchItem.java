/*
 * Describes one search result as a serializable record. It holds the matched index and book id,
 * the book's English name, optional kitab names and id, optional chapter titles, reference text
 * and hadith texts in English and Arabic, an int type and the query string. Every field comes
 * through the single constructor and has a setter, so the object stays mutable after creation.
 */
package com.selsavel.android.muslimandquranpro.data.model.hadith;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class SearchItem implements Serializable {

    @NonNull
    private  int index, bookId;
    @NonNull
    private String bookEngName;
    @Nullable
    private String kitabEngName;
    /**
     * Stored as a plain int with no set of allowed values defined or checked here, so callers
     * decide what each number means.
     */
    @NonNull
    private int type;
    /**
     * Keeps the search text with each result, so code holding only the item still knows which
     * query produced it.
     */
    @NonNull
    private String mQuery;
    @Nullable
    private  String kitabArabicName;
    /**
     * null means no kitab id, which is distinct from an id of 0. Unboxing it into an int without a
     * check throws NullPointerException.
     */
    @Nullable
    private Integer kitabId;
    /**
     * Any of these five may be null, so display code needs a fallback for each.
     */
    @Nullable
    private String chapterTitleEng,chapterTitleArabic,refText,hadithTextEng,hadithTextArabic;

    /**
     * Takes arguments in field declaration order. index and bookId are adjacent ints and most
     * other parameters are strings, so positions must be matched with care.
     */
    public SearchItem(int index, int bookId, @NonNull String bookEngName, @Nullable String kitabEngName, int type, @NonNull String mQuery, @Nullable String kitabArabicName, @Nullable Integer kitabId, @Nullable String chapterTitleEng, @Nullable String chapterTitleArabic, @Nullable String refText, @Nullable String hadithTextEng, @Nullable String hadithTextArabic) {
        this.index = index;
        this.bookId = bookId;
        this.bookEngName = bookEngName;
        this.kitabEngName = kitabEngName;
        this.type = type;
        this.mQuery = mQuery;
        this.kitabArabicName = kitabArabicName;
        this.kitabId = kitabId;
        this.chapterTitleEng = chapterTitleEng;
        this.chapterTitleArabic = chapterTitleArabic;
        this.refText = refText;
        this.hadithTextEng = hadithTextEng;
        this.hadithTextArabic = hadithTextArabic;
    }

    @NonNull
    public String getBookEngName() {
        return bookEngName;
    }

    public int getBookId() {
        return bookId;
    }

    @Nullable
    public String getChapterTitleArabic() {
        return chapterTitleArabic;
    }

    @Nullable
    public String getChapterTitleEng() {
        return chapterTitleEng;
    }

    @Nullable
    public String getHadithTextArabic() {
        return hadithTextArabic;
    }

    @Nullable
    public String getHadithTextEng() {
        return hadithTextEng;
    }

    public int getIndex() {
        return index;
    }

    @Nullable
    public String getKitabArabicName() {
        return kitabArabicName;
    }

    @Nullable
    public String getKitabEngName() {
        return kitabEngName;
    }

    @Nullable
    public Integer getKitabId() {
        return kitabId;
    }

    @Nullable
    public String getRefText() {
        return refText;
    }

    public int getType() {
        return type;
    }

    /**
     * Because the getter is named getmQuery, JavaBeans-style tools see a property called mQuery,
     * paired with setmQuery.
     */
    @NonNull
    public String getmQuery() {
        return mQuery;
    }

    public void setBookEngName(@NonNull String bookEngName) {
        this.bookEngName = bookEngName;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChapterTitleArabic(@Nullable String chapterTitleArabic) {
        this.chapterTitleArabic = chapterTitleArabic;
    }

    public void setChapterTitleEng(@Nullable String chapterTitleEng) {
        this.chapterTitleEng = chapterTitleEng;
    }

    public void setHadithTextArabic(@Nullable String hadithTextArabic) {
        this.hadithTextArabic = hadithTextArabic;
    }

    public void setHadithTextEng(@Nullable String hadithTextEng) {
        this.hadithTextEng = hadithTextEng;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKitabArabicName(@Nullable String kitabArabicName) {
        this.kitabArabicName = kitabArabicName;
    }

    public void setKitabEngName(@Nullable String kitabEngName) {
        this.kitabEngName = kitabEngName;
    }

    public void setKitabId(@Nullable Integer kitabId) {
        this.kitabId = kitabId;
    }

    public void setRefText(@Nullable String refText) {
        this.refText = refText;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmQuery(@NonNull String mQuery) {
        this.mQuery = mQuery;
    }
}
