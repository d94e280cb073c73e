package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.bridge.TaggedAdapter;
import app.core.TypedHolder;
import app.model.dua.MultilingualVerse;
import app.task.BookmarkUpdateTask;

public class BookmarkViewModel extends AndroidViewModel {

    public final TaggedAdapter repository;

    public BookmarkViewModel(@NonNull Application application) {
        super(application);
        repository = new TaggedAdapter(application, 26);
    }

    /** The mood dua screen saves an edited dua (its translation, bookmark) through the mood dua DAO. */
    public void updateDua(MultilingualVerse dua) {
        new BookmarkUpdateTask((TypedHolder) repository.getDuaDao(), 0).execute(new MultilingualVerse[]{dua});
    }

}
