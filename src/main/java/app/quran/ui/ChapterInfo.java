package app.quran.ui;

/**
 * A reader row's surah, copied from its Surah: id, number, Arabic name and transliterated name.
 * Only the number has an accessor.
 */
public final class ChapterInfo {
    public int id;
    public String name;
    public int no;
    public String transliteration;


    public final int getNo() {
        return no;
    }
}
