package tracker;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.data.query.DateQuery;
import app.fasting.FastingEntry;

import java.util.Date;

/**
 * The fasting tracker screens' model: reads a day's fasting status and stores new entries through
 * the Fasting table's DAO.
 */
public class FastingTrackerViewModel extends AndroidViewModel {
    public final FastingRepository repository;

    public FastingTrackerViewModel(@NonNull Application application) {
        super(application);
        repository = new FastingRepository(application);
    }

    /**
     * The status stored for the exact day given (0 when nothing is stored, 1 kept, 2 missed).
     */
    public int getFastingStatus(Date date) {
        Object status = DBUtil.performBlocking(database(), true, false, new DateQuery(date, 1));
        return status == null ? 0 : (Integer) status;
    }

    /**
     * Inserts the entry and returns the id that SQLite gave its row.
     */
    @SuppressWarnings("unchecked")
    public Long insertEntry(FastingEntry entry) {
        EntityInsertAdapter<Object> adapter = (EntityInsertAdapter<Object>) repository.dao.value;
        return DBUtil.performBlocking(database(), false, true,
                connection -> adapter.insertAndReturnId(connection, entry));
    }

    private RoomDatabase database() {
        return (RoomDatabase) repository.dao.target;
    }
}
