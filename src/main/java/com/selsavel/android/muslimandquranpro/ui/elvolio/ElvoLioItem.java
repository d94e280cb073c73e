/*
 * Holds one entry's values as a plain mutable bean: names, a query string, a start and end range,
 * surah, verse, sub-index, a type code and a match count. Each setter stores its argument as is
 * with no checks, and each getter returns the stored value, so unset ints read as 0 and unset
 * Strings as null.
 */
package com.selsavel.android.muslimandquranpro.ui.elvolio;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java object serialization; every field is a
 * primitive or a String, so the whole object serializes without extra work.
 */
public class ElvoLioItem implements Serializable {
    private int indexNumber;
    /**
     * mQuery is written and read through setQuery and getQuery, which are not named after the
     * field.
     */
    private String arabicName, englishName, mQuery;
    private int startRange, endRange;
    private int verseNo, subIndex;
    private int type;
    private int surahNo, no_of_matches;

    public final void setQuery(String query) {
        mQuery = query;
    }

    public final String getArabicName() {
        return arabicName;
    }

    public final int getEndRange() {
        return endRange;
    }

    public final String getEnglishName() {
        return englishName;
    }

    public final int getIndexNumber() {
        return indexNumber;
    }

    public final int getNoOfMatches() {
        return no_of_matches;
    }

    public final int getStartRange() {
        return startRange;
    }

    public final int getSubIndex() {
        return subIndex;
    }

    public final int getSurahNo() {
        return surahNo;
    }

    public final int getType() {
        return type;
    }

    public final int getVerseNo() {
        return verseNo;
    }

    public final String getQuery() {
        return mQuery;
    }

    public final void setArabicName(String arabicName) {
        this.arabicName = arabicName;
    }

    public final void setEndRange(int endRange) {
        this.endRange = endRange;
    }

    public final void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public final void setIndexNumber(int indexNumber) {
        this.indexNumber = indexNumber;
    }

    public final void setNoOfMatches(int no_of_matches) {
        this.no_of_matches = no_of_matches;
    }

    public final void setStartRange(int startRange) {
        this.startRange = startRange;
    }

    public final void setSubIndex(int subIndex) {
        this.subIndex = subIndex;
    }

    public final void setSurahNo(int surahNo) {
        this.surahNo = surahNo;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setVerseNo(int verseNo) {
        this.verseNo = verseNo;
    }
}
