package privera.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dao.welverex.TaggedHolder;
import audio.AudioCallback;
import audio.AudioService;
import retrofit2.Call;

public class RemoteSearchViewModel extends ViewModel {

    public TaggedHolder apiClient;

    /**
     * Cancels the pending request, if any, and starts a new one whose result is posted to the returned data.
     */
    public LiveData search(String searchTerm) {
        TaggedHolder client = apiClient;
        MutableLiveData result = new MutableLiveData();
        // sharedCall is static, so a search from any instance cancels the last pending call. The
        // new call is then stored and enqueued.
        Call previousCall = TaggedHolder.sharedCall;
        if (previousCall != null) {
            previousCall.cancel();
        }
        (TaggedHolder.sharedCall = ((AudioService) client.payload).fetchAudio(searchTerm)).enqueue(new AudioCallback(result, 0));
        return result;
    }
}
