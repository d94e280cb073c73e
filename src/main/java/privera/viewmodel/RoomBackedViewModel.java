package privera.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.room.z_2;

import app.bookmark.AndroidHelper;

public class RoomBackedViewModel extends AndroidViewModel {

    public final z_2 database;
    public final AndroidHelper databaseProvider;

    public RoomBackedViewModel(@NonNull Application application) {
        super(application);
        this.databaseProvider = new AndroidHelper(application, 12);
        // payload is cast to z_2 during construction, so a provider holding another type fails
        // here with ClassCastException.
        this.database = (z_2) databaseProvider.payload;
    }
}
