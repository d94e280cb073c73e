package app.quran.ui;

import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioItem;

import java.util.function.Predicate;

/**
 * Works only on ElvoLioItem; any other object throws ClassCastException.
 */
public final class SearchRangePredicate implements Predicate {

    public final int surahNo;
    public final int fromIndex;
    public final int toIndex;

    public SearchRangePredicate(int surahNo, int fromIndex, int toIndex) {
        this.surahNo = surahNo;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Translation matches (type 3) lying inside the given range
        ElvoLioItem item = (ElvoLioItem) obj;
        // This is containment, not overlap: a match that starts before fromIndex or ends after
        // toIndex is rejected.
        return item.getIndexNumber() == this.surahNo && item.getType() == 3
                && item.getStartRange() >= this.fromIndex && item.getEndRange() <= this.toIndex;
    }
}
