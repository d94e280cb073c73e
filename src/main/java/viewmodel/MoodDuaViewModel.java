package viewmodel;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import calendar.CrashlyticsHolder;
import com.selsavel.android.muslimandquranpro.data.db.moodSupplication.MoodSupplicationDatabase;

/**
 * The mood supplication notes: repository holds the notes DAO (as its delegate, where the note
 * tasks read it), and noteCount follows the number of saved notes.
 */
public class MoodDuaViewModel extends AndroidViewModel {
    public final CrashlyticsHolder repository;
    public final LiveData<Integer> noteCount;

    public MoodDuaViewModel(Application application) {
        super(application);
        MoodSupplicationDatabase database = MoodSupplicationDatabase.getInstance(application);
        repository = new CrashlyticsHolder();
        repository.delegate = database.moodDuaNoteDao();
        noteCount = database.getInvalidationTracker().createLiveData(new String[]{"DuaNote"}, false, () -> {
            try (Cursor cursor = database.query("SELECT COUNT(*) FROM DuaNote", null)) {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            }
        });
    }
}
