package androidx.recyclerview.widget;

/**
 * The span lookup that the tajweed letter grids (combined letters, kind 2; rule of laam, kind 3)
 * and the main menu page's five-column grid (kind 1) set on their GridLayoutManager. The lookup
 * gets no adapter, so it can't tell the letter grids' header rows from letters: each position
 * takes one span, as the grid's default lookup gives. The main menu's first row is always its
 * header (GreetingCardFontAdapter's menu mode), which takes the whole row.
 */
public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;

    public HeaderSpanSizeLookup(int kind) {
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int position) {
        return kind == 1 && position == 0 ? 5 : 1;
    }
}
