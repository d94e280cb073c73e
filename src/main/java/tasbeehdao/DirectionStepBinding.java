package tasbeehdao;

import com.selsavel.android.muslimandquranpro.data.db.tasbeeh.TasbeehDatabase;

/** The Tasbeeh table's access: its writes run as transactions on this database. */
public final class DirectionStepBinding {
    public final TasbeehDatabase database;

    public DirectionStepBinding(TasbeehDatabase database) {
        this.database = database;
    }
}
