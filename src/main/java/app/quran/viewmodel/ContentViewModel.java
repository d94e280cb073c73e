/*
 * Starts requests through the shared CallbackHolder and returns LiveData that the callbacks fill
 * once a response arrives. Each request kind keeps its running call in a static field on
 * CallbackHolder, so a new request from any instance cancels the previous one of that kind.
 * initRepository must run first, or repository is null.
 */
package app.quran.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.adapter.MultiListener;
import app.bridge.CallbackHolder;
import app.network.PlacesApi;
import app.network.ResultCallback;

import retrofit2.Call;

public class ContentViewModel extends ViewModel {
    public CallbackHolder repository;

    public final MutableLiveData loadItems(String url) {
        CallbackHolder repo = this.repository;
        MutableLiveData m = new MutableLiveData();
        Call call = CallbackHolder.apiServiceAlt;
        if (call != null) {
            call.cancel();
        }

        call = ((PlacesApi) repo.target).fetchFoursquareRaw(url);
        CallbackHolder.apiServiceAlt = call;
        // The LiveData is returned before the call finishes, so it starts with no value.
        call.enqueue(new ResultCallback(m, 0));
        return m;
    }

    /** A page's raw body (the home screens' route search), as loadItems fetches it. */
    public final MutableLiveData download(String url) {
        return loadItems(url);
    }

    public final MutableLiveData loadDetails(String uri) {
        CallbackHolder repo = this.repository;
        MutableLiveData m = new MutableLiveData();
        Call previous = CallbackHolder.apiService;
        if (previous != null) {
            previous.cancel();
        }

        Call call = ((PlacesApi) repo.target).fetchFoursquarePlaces(uri);
        CallbackHolder.apiService = call;
        call.enqueue(new MultiListener(m, 27));
        return m;
    }

    public final void initRepository() {
        if (CallbackHolder.sharedInstance == null) {
            // The holder is created once and then shared by every view model that calls
            // initRepository.
            CallbackHolder.sharedInstance = new CallbackHolder(19);
        }

        this.repository = CallbackHolder.sharedInstance;
    }
}
