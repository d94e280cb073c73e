package privera.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.bookmark.AndroidHelper;

public class RoomBackedViewModel extends AndroidViewModel {

    public final LiveData database;
    public final AndroidHelper databaseProvider;

    public RoomBackedViewModel(@NonNull Application application) {
        super(application);
        this.databaseProvider = new AndroidHelper(application, 12);
        // The provider's second slot (the DuaNote LiveData) is cast during construction, so a
        // provider holding another type fails here with ClassCastException.
        this.database = (LiveData) databaseProvider.second;
    }

    /** The notes screens' name for the provider that holds the DAO. */
    public AndroidHelper getRepository() {
        return databaseProvider;
    }
}
