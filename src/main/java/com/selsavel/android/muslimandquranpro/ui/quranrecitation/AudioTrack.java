package com.selsavel.android.muslimandquranpro.ui.quranrecitation;

/**
 * Mutable holder for one track. surah and ayah locate its verse in the list.
 */
public final class AudioTrack {
    public String audioKey;
    public int surah;
    public int ayah;
    public String text;
    public String reciterName;
    public int durationMs;
    public boolean downloaded;
    public boolean selected;

    /** audioKey (the track's address), surah and ayah as the Quran reader reads them. */
    public String getUrl() { return audioKey; }
    public int getSurahNo() { return surah; }
    public int getVerseNo() { return ayah; }
}
