package app.binding;

import com.selsavel.android.muslimandquranpro.data.model.zakat.Zakat;

import app.bridge.EntityUpdateAdapter;

import app.data.query.ColumnInfoFactory;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Callback taking a SQLiteConnection; index picks which field of the binding receives the zakat array.
 * The fields are plain Objects, so each cast fails with ClassCastException unless the binding was
 * built with matching types.
 */
public final class CallbackDispatcher implements Function1 {
    public final int index;
    public final ArticleVideoBinding binding;
    public final Zakat[] zakats;

    public CallbackDispatcher(ArticleVideoBinding articleVideoBinding, Zakat[] zakatArr, int i) {
        this.index = i;
        this.binding = articleVideoBinding;
        this.zakats = zakatArr;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        int i = this.index;
        SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
        switch (i) {
            case 0:
                ((EntityUpdateAdapter) this.binding.moreIcon).handleMultiple(sqlDatabase, this.zakats);
                break;
            case 1:
                ((ColumnInfoFactory) this.binding.headerView).insert(sqlDatabase, this.zakats);
                break;
            default:
                ((EntityUpdateAdapter) this.binding.articleList).handleMultiple(sqlDatabase, this.zakats);
                break;
        }
        return null;
    }
}
