package calendar;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.List;

import app.bridge.RoomQueryRunner;
import app.events.CalendarEvent;

/**
 * The Event table's DAO, with the fields that EventDatabase_Impl sets. The database hands out a
 * CrashlyticsHolder, which carries this role with its others.
 */
public class EventDaoImpl {
    public RoomDatabase database;
    public Object adapter;

    public List<CalendarEvent> getEventsByMonth(int month) {
        return (List<CalendarEvent>) DBUtil.performBlocking(database, true, false, new RoomQueryRunner(month, 24));
    }

    /** The Event insert adapter, read by the insert lambda. */
    public Object getCalendarEventInsertAdapter() {
        return adapter;
    }
}
