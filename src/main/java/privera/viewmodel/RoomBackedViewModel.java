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
        // payload is cast to LiveData during construction, so a provider holding another type fails
        // here with ClassCastException.
        this.database = (LiveData) databaseProvider.payload;
    }
}
