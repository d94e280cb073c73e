package app.quran.ui;

/**
 * Mutable page flags and indices of a reader row's section, copied from its QuranSection. The
 * fields start as false and 0.
 */
public final class PageState {
    public boolean hasMultipleJuzInPage;
    public boolean hasJuzNoInTitle;
    public boolean hasSurahNoInTitle;
    public int displayPageNo;
    public int endJuzNo;
    public int juzNo;
}
