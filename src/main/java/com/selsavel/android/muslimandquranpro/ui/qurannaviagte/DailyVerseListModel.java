/*
 * Mutable, Serializable row holder for one day of the daily-verse list, filled through setters by
 * DailyVerseFragment and handed to the adapter as an item.
 */
package com.selsavel.android.muslimandquranpro.ui.qurannaviagte;

import java.io.Serializable;

public class DailyVerseListModel implements Serializable {
    private int surah;
    /**
     * The transliterated surah name, a colon and the ayah; surahNameArabic holds the other surah
     * name list with toArabicNumeralText applied to the ayah.
     */
    private String surahNameEng;
    private String surahNameArabic;
    private int ayah;
    /**
     * True unless the day's timestamp was found in the stored list.
     */
    private boolean unread;
    /**
     * Local midnight of the day this row stands for, in epoch milliseconds.
     */
    private long dateMilliSec;

    public final int getSurah() {
        return surah;
    }

    public final void setSurah(int surah) {
        this.surah = surah;
    }

    public final String getSurahNameEng() {
        return surahNameEng;
    }

    public final void setSurahNameEng(String surahNameEng) {
        this.surahNameEng = surahNameEng;
    }

    public final String getSurahNameArabic() {
        return surahNameArabic;
    }

    public final void setSurahNameArabic(String surahNameArabic) {
        this.surahNameArabic = surahNameArabic;
    }

    public final int getAyah() {
        return ayah;
    }

    public final void setAyah(int ayah) {
        this.ayah = ayah;
    }

    public final boolean isUnread() {
        return unread;
    }

    public final void setUnread(boolean unread) {
        this.unread = unread;
    }

    public final long getDateMilliSec() {
        return dateMilliSec;
    }

    public final void setDateMilliSec(long dateMilliSec) {
        this.dateMilliSec = dateMilliSec;
    }
}
