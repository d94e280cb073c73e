/*
 * Holds the data for one juz row: English and Arabic names, a display string, the 1-based start
 * and end surah and verse, and a verse count. JuzFragment fills every field through the setters,
 * and the getters return the values as set. It implements Serializable, and all of its fields are
 * Strings or ints.
 */
package com.selsavel.android.muslimandquranpro.ui.qurannaviagte;

import java.io.Serializable;

public class JuzzListModel implements Serializable {
    private String juzzNameEng; // Name of Juz eg : Juz 1
    /**
     * One line of the juz names asset, matched to the juz by its position in the file.
     */
    private String juzzNameArabic;
    private String indexDetails; // Juzz index details, start and end surah:verse
    private int startSuratIndex; // starts from 1
    private int startVerseIndex; // starts from 1
    private int endSuratIndex; // starts from 1
    private int endVerseIndex; // starts from 1

    /**
     * Copied from juzTotalVerses or juzTotalVersesAlt, so it follows the same text-type choice as
     * the start and end fields. It is stored as given, not computed from those fields.
     */
    private int totalVerses;

    public final String getJuzzNameEng() {
        return juzzNameEng;
    }

    public final String getJuzzNameArabic() {
        return juzzNameArabic;
    }

    public final String getIndexDetails() {
        return indexDetails;
    }

    public final int getStartSuratIndex() {
        return startSuratIndex;
    }

    public final int getStartVerseIndex() {
        return startVerseIndex;
    }

    public final int getEndSuratIndex() {
        return endSuratIndex;
    }

    public final int getEndVerseIndex() {
        return endVerseIndex;
    }

    public final int getTotalVerses() {
        return totalVerses;
    }

    public final void setJuzzNameEng(final String juzzNameEng) {
        this.juzzNameEng = juzzNameEng;
    }

    public final void setJuzzNameArabic(final String juzzNameArabic) {
        this.juzzNameArabic = juzzNameArabic;
    }

    public final void setIndexDetails(final String str) {
        this.indexDetails = str;
    }

    public final void setStartSuratIndex(final int suratIndex) {
        this.startSuratIndex = suratIndex;
    }

    public final void setStartVerseIndex(final int verseIndex) {
        this.startVerseIndex = verseIndex;
    }

    public final void setEndSuratIndex(final int suratIndex) {
        this.endSuratIndex = suratIndex;
    }

    public final void setEndVerseIndex(final int verseIndex) {
        this.endVerseIndex = verseIndex;
    }

    public final void setTotalVerses(final int totalVerses) {
        this.totalVerses = totalVerses;
    }
}
