package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.bridge.TaggedAdapter;

public class BookmarkViewModel extends AndroidViewModel {

    public final TaggedAdapter repository;

    public BookmarkViewModel(@NonNull Application application) {
        super(application);
        repository = new TaggedAdapter(application, 26);
    }

}
