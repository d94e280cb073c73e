package app.binding;

import com.selsavel.android.muslimandquranpro.data.model.zakat.Zakat;

import app.bridge.EntityUpdateAdapter;

import app.data.query.ColumnInfoFactory;

import app.database.SqlDatabase;

import third.binding.ArticleList_3;

/**
 * Callback taking a SqlDatabase; index picks which field of the binding receives the zakat array.
 * The fields are plain Objects, so each cast fails with ClassCastException unless the binding was
 * built with matching types.
 */
public final class CallbackDispatcher implements ArticleList_3 {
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
        SqlDatabase sqlDatabase = (SqlDatabase) obj;
        switch (i) {
            case 0:
                ((EntityUpdateAdapter) this.binding.moreIcon).writeEntities(sqlDatabase, this.zakats);
                break;
            case 1:
                ((ColumnInfoFactory) this.binding.headerView).writeEntities(sqlDatabase, this.zakats);
                break;
            default:
                ((EntityUpdateAdapter) this.binding.articleList).writeEntities(sqlDatabase, this.zakats);
                break;
        }
        return null;
    }
}
