package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.dao.welverex.CursorReader;

import com.selsavel.android.muslimandquranpro.data.model.zakat.Zakat;

/**
 * The zakat screens' model, holding the zakat repository.
 */
public class ZakatViewModel extends AndroidViewModel {
    public final ZakatRepository repository;

    public ZakatViewModel(@NonNull Application application) {
        super(application);
        repository = new ZakatRepository(application);
    }

    /** The latest saved zakat (greatest dateCreated), or null when none is saved. */
    public Zakat getZakatData() {
        return (Zakat) DBUtil.performBlocking((RoomDatabase) repository.daoSession.root, true, false, new CursorReader(28));
    }

    public Zakat getZakatInfo() { return getZakatData(); }
}
