/*
 * Describes one section by its bounds: start and end surah and verse numbers, start and end
 * indexes, the juz it begins in and the juz and verse where it ends, two page numbers, and flags
 * about titles and paging. Values arrive either all at once through the seventeen-argument
 * constructor or one by one through setters after the empty constructor, and getters return them
 * unchanged. Two fields, sectionId and hasMultipleJuz, sit outside the full constructor, so they
 * keep their defaults of 0 and false until their setters run.
 */
package com.selsavel.android.muslimandquranpro.data.model.quran;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class QuranSection {

    /**
     * Starts at 0 and is filled only through setSectionId, because neither constructor assigns it.
     */
    private int sectionId = 0;

    @Nullable
    private boolean hasMultipleJuz;

    /**
     * displayPageNo and pageNo are independent fields; neither is derived from the other, so each
     * must be supplied.
     */
    @NonNull
    private int displayPageNo;
    @NonNull
    private int endIndex;
    @NonNull
    private int endJuzNumber;
    @NonNull
    private int endJuzVerseNumber;
    @NonNull
    private int endSurahNo;
    @NonNull
    private int endVerseNo;
    @NonNull
    private boolean hasJuzNoInTitle;
    @NonNull
    private boolean hasMultipleJuzInPage;
    @NonNull
    private boolean hasSurahNoInTitle;
    @NonNull
    private boolean isIndoPakSection;
    @NonNull
    private boolean isNoPaging;
    @NonNull
    private int juzNo;
    @NonNull
    private int pageNo;
    @NonNull
    private int sectionNo;
    /**
     * startIndex and endIndex are stored as given, with no check that start does not exceed end. A
     * section spanning 10 to 25, for example, is held here as just two ints.
     */
    @NonNull
    private int startIndex;
    @NonNull
    private int startSurahNo;
    @NonNull
    private int startVerseNo;

    /**
     * The parameters follow a fixed pattern of six ints, then five booleans, then six more ints.
     * Same-typed values passed in the wrong position compile but are stored in the wrong fields.
     */
    public QuranSection(int displayPageNo, int endIndex, int endJuzNumber, int endJuzVerseNumber, int endSurahNo, int endVerseNo, boolean hasJuzNoInTitle, boolean hasMultipleJuzInPage, boolean hasSurahNoInTitle, boolean isIndoPakSection, boolean isNoPaging, int juzNo,
                        int pageNo, int sectionNo, int startIndex, int startSurahNo, int startVerseNo) {
        this.displayPageNo = displayPageNo;
        this.endIndex = endIndex;
        this.endJuzNumber = endJuzNumber;
        this.endJuzVerseNumber = endJuzVerseNumber;
        this.endSurahNo = endSurahNo;
        this.endVerseNo = endVerseNo;
        this.hasJuzNoInTitle = hasJuzNoInTitle;
        this.hasMultipleJuzInPage = hasMultipleJuzInPage;
        this.hasSurahNoInTitle = hasSurahNoInTitle;
        this.isIndoPakSection = isIndoPakSection;
        this.isNoPaging = isNoPaging;
        this.juzNo = juzNo;
        this.pageNo = pageNo;
        this.sectionNo = sectionNo;
        this.startIndex = startIndex;
        this.startSurahNo = startSurahNo;
        this.startVerseNo = startVerseNo;
    }

    public int getDisplayPageNo() {
        return displayPageNo;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getEndJuzNumber() {
        return endJuzNumber;
    }

    public int getEndJuzVerseNumber() {
        return endJuzVerseNumber;
    }

    public int getEndSurahNo() {
        return endSurahNo;
    }

    public int getEndVerseNo() {
        return endVerseNo;
    }

    public int getJuzNo() {
        return juzNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getSectionNo() {
        return sectionNo;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getStartSurahNo() {
        return startSurahNo;
    }

    public int getStartVerseNo() {
        return startVerseNo;
    }

    public boolean hasJuzNoInTitle() {
        return hasJuzNoInTitle;
    }

    /**
     * Returns false unless setHasMultipleJuz was called with true, because no constructor sets
     * this field.
     */
    public boolean hasMultipleJuz() {
        return hasMultipleJuz;
    }

    public boolean hasMultipleJuzInPage() {
        return hasMultipleJuzInPage;
    }

    public boolean hasSurahNoInTitle() {
        return hasSurahNoInTitle;
    }

    public boolean isIndoPakSection() {
        return isIndoPakSection;
    }

    public boolean isNoPaging() {
        return isNoPaging;
    }

    public void setDisplayPageNo(int displayPageNo) {
        this.displayPageNo = displayPageNo;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setEndJuzNumber(int endJuzNumber) {
        this.endJuzNumber = endJuzNumber;
    }

    public void setEndJuzVerseNumber(int endJuzVerseNumber) {
        this.endJuzVerseNumber = endJuzVerseNumber;
    }

    public void setEndSurahNo(int endSurahNo) {
        this.endSurahNo = endSurahNo;
    }

    public void setEndVerseNo(int endVerseNo) {
        this.endVerseNo = endVerseNo;
    }

    public void setHasJuzNoInTitle(boolean hasJuzNoInTitle) {
        this.hasJuzNoInTitle = hasJuzNoInTitle;
    }

    public void setHasMultipleJuz(boolean hasMultipleJuz) {
        this.hasMultipleJuz = hasMultipleJuz;
    }

    public void setHasMultipleJuzInPage(boolean hasMultipleJuzInPage) {
        this.hasMultipleJuzInPage = hasMultipleJuzInPage;
    }

    public void setHasSurahNoInTitle(boolean hasSurahNoInTitle) {
        this.hasSurahNoInTitle = hasSurahNoInTitle;
    }

    public void setIsIndoPakSection(boolean isIndoPakSection) {
        this.isIndoPakSection = isIndoPakSection;
    }

    public void setIsNoPaging(boolean isNoPaging) {
        this.isNoPaging = isNoPaging;
    }

    public void setJuzNo(int juzNo) {
        this.juzNo = juzNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionNo(int sectionNo) {
        this.sectionNo = sectionNo;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setStartSurahNo(int startSurahNo) {
        this.startSurahNo = startSurahNo;
    }

    public void setStartVerseNo(int startVerseNo) {
        this.startVerseNo = startVerseNo;
    }

    /**
     * Leaves every field at its default, 0 or false, so that callers can fill the object through
     * setters instead.
     */
    public QuranSection() {
    }
}
