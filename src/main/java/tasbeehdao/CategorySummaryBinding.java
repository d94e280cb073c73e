package tasbeehdao;

import com.selsavel.android.muslimandquranpro.data.db.tasbeeh.TasbeehDatabase;

/** The TasbeehHistory table's access: its reads and writes run on this database. */
public final class CategorySummaryBinding {
    public final TasbeehDatabase database;

    public CategorySummaryBinding(TasbeehDatabase database) {
        this.database = database;
    }
}
