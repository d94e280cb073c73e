package tracker;

import android.content.Context;

import app.data.query.ObjectHolder;

import com.selsavel.android.muslimandquranpro.data.db.fasting.FastingDatabase;

/**
 * The fasting tracker's data: the Fasting table's DAO of the shared FastingDatabase.
 */
public final class FastingRepository {
    public final ObjectHolder dao;

    public FastingRepository(Context context) {
        dao = FastingDatabase.getInstance(context).getFastingDao();
    }
}
