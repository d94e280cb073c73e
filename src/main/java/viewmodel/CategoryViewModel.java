package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.util.List;

import app.bookmark.AndroidHelper;

/**
 * The mood supplications' categories: the helper holds the mood supplication database's category
 * DAO, and the categories as read when the model was made.
 */
public class CategoryViewModel extends AndroidViewModel {
    public final AndroidHelper helper;
    /** The category DAO's holder, as the mood dua screen reads it. */
    public AndroidHelper getRepository() { return helper; }
    public final List categories;

    public CategoryViewModel(@NonNull Application application) {
        super(application);
        helper = new AndroidHelper(application, 0);
        categories = (List) helper.second;
    }
}
