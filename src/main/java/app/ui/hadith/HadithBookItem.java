/*
 * Plain holder for one hadith book row: its id, English name and intro text.
 */
package app.ui.hadith;

public final class HadithBookItem {

    public String bookIntro;
    public int bookId;
    public String englishName;
}
