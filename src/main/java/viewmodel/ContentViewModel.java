/*
 * Android view model that only owns a TaggedDelegate built from the application and the constant
 * 26, exposed as its repository field.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.bridge.TaggedDelegate;

public class ContentViewModel extends AndroidViewModel {

    public final TaggedDelegate repository;

    public ContentViewModel(@NonNull Application application) {
        super(application);
        repository = new TaggedDelegate(application, 26);
    }

}
