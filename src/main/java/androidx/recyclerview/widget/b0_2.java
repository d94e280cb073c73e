package androidx.recyclerview.widget;

/**
 * The span lookup that the tajweed letter grids (combined letters, kind 2; rule of laam, kind 3)
 * set on their GridLayoutManager. The lookup gets no adapter, so it can't tell header rows from
 * letters: each position takes one span, as the grid's default lookup gives.
 */
public final class b0_2 extends GridLayoutManager.SpanSizeLookup {
    public final int kind;

    public b0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
