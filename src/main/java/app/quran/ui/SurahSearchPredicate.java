package app.quran.ui;

import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioItem;

import java.util.function.Predicate;

/**
 * Keeps ElvoLioItem entries of type 5 whose index number equals surahNo; other objects fail
 * the cast.
 */
public final class SurahSearchPredicate implements Predicate {

    public final int surahNo;

    public SurahSearchPredicate(int surahNo) {
        this.surahNo = surahNo;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        ElvoLioItem item = (ElvoLioItem) obj;
        return item.getIndexNumber() == this.surahNo && item.getType() == 5;
    }
}
