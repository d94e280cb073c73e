package viewmodel;

import android.content.Context;

import com.selsavel.android.muslimandquranpro.data.db.calviVel.CalviVelDatabase;

import prayer.CalviVelDao;

/**
 * The prayer log's data: the CalviVel table's DAO of the shared CalviVelDatabase.
 */
public final class PrayerLogRepository {
    public final CalviVelDao dao;

    public PrayerLogRepository(Context context) {
        dao = CalviVelDatabase.getInstance(context).calviVelDao();
    }
}
