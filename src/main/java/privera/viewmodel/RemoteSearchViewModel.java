package privera.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.h0_2;

import app.dao.welverex.TaggedHolder;
import app.network.LiveDataCallback;
import app.network.SearchService;

public class RemoteSearchViewModel extends ViewModel {

    public TaggedHolder apiClient;

    /**
     * Cancels the pending request, if any, and starts a new one whose result is posted to the returned data.
     */
    public e0_2 search(String searchTerm) {
        TaggedHolder client = apiClient;
        h0_2 result = new h0_2();
        // pendingCall is static, so a search from any instance cancels the last pending call. The
        // new call is then stored and enqueued.
        retrofit2.d_2 previousCall = TaggedHolder.pendingCall;
        if (previousCall != null) {
            previousCall.cancel();
        }
        (TaggedHolder.pendingCall = ((SearchService) client.service).search(searchTerm)).b(new LiveDataCallback(result, 0));
        return result;
    }
}
