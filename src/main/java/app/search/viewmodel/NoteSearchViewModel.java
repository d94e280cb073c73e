/*
 * Runs searches through PageService.fetchPage and gives each result back as a fresh
 * MutableLiveData, filled by a LiveDataCallback. initRepository must run before
 * fetchSearchResults, which otherwise dereferences a null repository. The repository and the
 * in-flight call both sit in static TaggedDelegate fields, so every instance shares them.
 */
package app.search.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.bridge.TaggedDelegate;
import app.network.PageService;
import com.selsavel.android.muslimandquranpro.data.remote.google.LiveDataCallback;
import retrofit2.Call;

public class NoteSearchViewModel extends ViewModel {
    public TaggedDelegate repository;

    public final MutableLiveData fetchSearchResults(String searchString) {
        TaggedDelegate searchRepository = this.repository;
        MutableLiveData data = new MutableLiveData();
        Call call = TaggedDelegate.retrofit;
        // Cancelling the previously stored call leaves only the latest query running, across all
        // instances.
        if (call != null) {
            call.cancel();
        }
        Call fetchPage = ((PageService) searchRepository.target).fetchPage(searchString);
        TaggedDelegate.retrofit = fetchPage;
        fetchPage.enqueue(new LiveDataCallback(data, 1));
        return data;
    }

    public final void initRepository() {
        if (TaggedDelegate.instance == null) {
            // Created once on first use and reused afterwards.
            TaggedDelegate.instance = new TaggedDelegate(24);
        }
        this.repository = TaggedDelegate.instance;
    }
}
