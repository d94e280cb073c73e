package app.quran.ui;

/**
 * Chapter number, names and verse count. Only verseCount has an accessor.
 */
public final class ChapterInfo {
    public int index;
    public String name;
    public int verseCount;
    public String nameArabic;


    public final int getVerseCount() {
        return verseCount;
    }
}
