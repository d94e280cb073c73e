package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * The Islamic calendar and events screens' model, holding the calendar's repository.
 */
public class CalendarViewModel extends AndroidViewModel {
    public final CalendarRepository repository;

    public CalendarViewModel(@NonNull Application application) {
        super(application);
        repository = new CalendarRepository(application);
    }
}
