package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.dao.welverex.TaggedHolder;

/**
 * Gives preferences access through the Application context.
 */
public class PreferencesViewModel extends AndroidViewModel {

    public final TaggedHolder preferences;

    public PreferencesViewModel(@NonNull Application application) {
        super(application);
        preferences = new TaggedHolder(application);
    }

}
