package app.belvalin;

/**
 * A hadith book in the search screen's book filter: its id, its English name and whether the
 * search looks into it.
 */
public class BookItem {
    public int id;
    public String name;
    public boolean selected;

    public BookItem(int id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
    }
}
