/*
 * Predicate that matches one object against verseNo and surahNo; kind selects the element class
 * and which fields are compared.
 */
package app.quran.ui;

import com.selsavel.android.muslimandquranpro.data.model.obbetro.ObbetroModel;
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioItem;

import java.util.function.Predicate;

public final class VerseMatchPredicate implements Predicate {

    public final int kind;
    public final int verseNo;
    public final int surahNo;

    /**
     * Argument order is verseNo, surahNo, kind, unlike the field order.
     */
    public VerseMatchPredicate(int verseNo, int surahNo, int kind) {
        this.kind = kind;
        this.verseNo = verseNo;
        this.surahNo = surahNo;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Kinds 0 and 1 run the same comparison on a ElvoLioItem; every other kind expects a
        // ObbetroModel.
        switch (this.kind) {
            case 0: {
                ElvoLioItem item = (ElvoLioItem) obj;
                // For kinds 0 and 1, the item's index number is compared with verseNo and its type
                // with surahNo.
                return item.getIndexNumber() == this.verseNo && item.getType() == this.surahNo;
            }
            case 1: {
                ElvoLioItem item = (ElvoLioItem) obj;
                return item.getIndexNumber() == this.verseNo && item.getType() == this.surahNo;
            }
            default: {
                // Any kind other than 0 or 1 needs an ObbetroModel, which matches when both its
                // verse and surah numbers equal the fields.
                ObbetroModel model = (ObbetroModel) obj;
                return model.getVerseNo() == this.verseNo && model.getSurahNo() == this.surahNo;
            }
        }
    }
}
