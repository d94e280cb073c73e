/*
 * Runs place searches through the shared GenericCallback and returns LiveData right away, before
 * the enqueued call finishes. The pending call sits in a static field, so a new search from any
 * instance cancels the one still running. initRepository must be called first so that repository
 * is not null.
 */
package app.quran.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.ApiCallback;
import app.network.GooglePlacesApi;

import libraryversion.GenericCallback;

import retrofit2.Call;

public class SearchViewModel extends ViewModel {
    public GenericCallback repository;

    public final MutableLiveData search(String query) {
        GenericCallback repo = this.repository;
        MutableLiveData m = new MutableLiveData();
        Call previous = GenericCallback.pendingCallback;
        if (previous != null) {
           previous.cancel();
        }

        Call call = ((GooglePlacesApi) repo.delegate).fetchGooglePlaces(query);
        GenericCallback.pendingCallback = call;
        call.enqueue(new ApiCallback(m, 1));
        return m;
    }

    public final void initRepository() {
        if (GenericCallback.sharedInstance == null) {
            GenericCallback.sharedInstance = new GenericCallback(22);
        }

        this.repository = GenericCallback.sharedInstance;
    }
}
