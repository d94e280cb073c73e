package viewmodel;

import androidx.lifecycle.ViewModel;

import app.bridge.TaggedAdapter;

/** Holds the shared repository that TajweedMakharijActivity downloads its videos through. */
public class DownloadViewModel extends ViewModel {

    public TaggedAdapter target;

}
