package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.room.util.DBUtil;

import app.calvivel.ui.DayRecord;
import app.data.query.DateQuery;
import app.prayer.model.Prayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The prayer log screens' model: a day's log as one record for each of the five prayers.
 */
public class PrayerScheduler extends AndroidViewModel {
    public static final int PRAYER_COUNT = 5;

    public final PrayerLogRepository repository;

    public PrayerScheduler(@NonNull Application application) {
        super(application);
        repository = new PrayerLogRepository(application);
    }

    /**
     * The records of the day given at midnight, indexed by prayer: a prayer with no log keeps
     * status 6; a logged one takes its stored status and its row id as logId.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<DayRecord> getPrayerLogs(Calendar day) {
        ArrayList<DayRecord> records = new ArrayList<>();
        for (int i = 0; i < PRAYER_COUNT; i++) {
            records.add(new DayRecord(i));
        }
        List<Prayer> logs = (List<Prayer>) DBUtil.performBlocking(repository.dao.database, true, false,
                new DateQuery(day.getTime(), 2));
        for (Prayer log : logs) {
            if (log.getPrayerId() >= 0 && log.getPrayerId() < PRAYER_COUNT) {
                DayRecord record = records.get(log.getPrayerId());
                record.status = log.getPrayerStatus();
                record.logId = log.getId();
            }
        }
        return records;
    }

    public ArrayList<DayRecord> getDayRecords(Calendar day) {
        return getPrayerLogs(day);
    }
}
