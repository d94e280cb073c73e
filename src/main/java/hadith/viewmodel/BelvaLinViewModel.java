package hadith.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.h0_2;

import retrofit2.Call;

import app.callbacks.AdListener2;
import app.translation.ComponentHolder;
import network.api.ApiService;

public class BelvaLinViewModel extends ViewModel {

    public BelvaLinViewModel() {
    }

    public ComponentHolder service;

    public final h0_2 search(String query) {
        ComponentHolder holder = service;
        h0_2 liveData = new h0_2();
        // Cancel a search that is still running before starting a new one
        Call call = ComponentHolder.cachedCall;
        if (call != null) {
            call.cancel();
        }
        ComponentHolder.cachedCall = ((ApiService) holder.api).fetchContent(query);
        ComponentHolder.cachedCall.enqueue(new AdListener2(liveData, 28));
        return liveData;
    }

}
