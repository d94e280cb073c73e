package viewmodel;

import android.content.Context;

import calendar.CrashlyticsHolder;

import com.selsavel.android.muslimandquranpro.data.db.islamicCalendar.EventDatabase;

/**
 * The Islamic calendar's data: the Event table's DAO of the shared EventDatabase.
 */
public final class CalendarRepository {
    public final CrashlyticsHolder eventDao;

    public CalendarRepository(Context context) {
        eventDao = EventDatabase.getInstance(context).eventDao();
    }
}
