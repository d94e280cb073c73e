package recitation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import audio.AudioCallback;

import libraryversion.GenericCallback;

import network.ApiService;

import retrofit2.Call;

/**
 * Downloads a dua's recitation through the ApiService that callback (GenericCallback kind 26)
 * holds. One download stays in flight: a new one cancels the call kept in
 * GenericCallback.currentCall, which the screen also cancels when playback stops.
 */
public class RecitationViewModel extends ViewModel {
    public GenericCallback callback;

    public final LiveData fetchAudio(String url) {
        MutableLiveData live = new MutableLiveData();
        Call call = GenericCallback.currentCall;
        if (call != null) {
            call.cancel();
        }
        Call fetch = ((ApiService) callback.delegate).fetch(url);
        GenericCallback.currentCall = fetch;
        fetch.enqueue(new AudioCallback(live, 0));
        return live;
    }
}
