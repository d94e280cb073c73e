package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.room.util.DBUtil;

import app.data.query.FastingAndEventQuery;
import app.events.CalendarEvent;

import com.selsavel.android.muslimandquranpro.data.db.islamicCalendar.EventDatabase;

/**
 * The Islamic calendar and events screens' model, holding the calendar's repository.
 */
public class CalendarViewModel extends AndroidViewModel {
    public final CalendarRepository repository;

    public CalendarViewModel(@NonNull Application application) {
        super(application);
        repository = new CalendarRepository(application);
    }

    /** The first stored event on this Hijri day and month (1 to 12), or null when there is none. */
    public CalendarEvent findEvent(int day, int month) {
        return (CalendarEvent) DBUtil.performBlocking(EventDatabase.getInstance(getApplication()), true, false,
                new FastingAndEventQuery(day, month, 1));
    }
}
