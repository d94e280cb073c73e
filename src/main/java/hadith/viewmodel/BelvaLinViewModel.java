/*
 * Runs a content query through the API held by service and returns LiveData that an AudioCallback
 * fills when the call finishes. The running call is kept in a static field, so a new query cancels
 * the previous one even across view model instances.
 */
package hadith.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;

import audio.AudioCallback;
import app.translation.ComponentHolder;
import network.api.ApiService;

public class BelvaLinViewModel extends ViewModel {

    public BelvaLinViewModel() {
    }

    public ComponentHolder service;

    public final MutableLiveData downloadAudio(String query) {
        ComponentHolder holder = service;
        MutableLiveData liveData = new MutableLiveData();
        // Cancel a search that is still running before starting a new one
        Call call = ComponentHolder.cachedCall;
        if (call != null) {
            call.cancel();
        }
        // The new call replaces the static field before it is enqueued, so the next query can
        // cancel it. service must be set first, or this line throws NullPointerException.
        ComponentHolder.cachedCall = ((ApiService) holder.api).fetchContent(query);
        ComponentHolder.cachedCall.enqueue(new AudioCallback(liveData, 28));
        return liveData;
    }

}
