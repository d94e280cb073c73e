/*
 * Starts network requests through a shared Dispatcher and returns a MutableLiveData that is handed
 * to the enqueued Retrofit callback. initRepository must run before either fetch, since both read
 * repository and the getClass() call fails on null. Each fetch kind keeps its pending call in its
 * own static slot on Dispatcher and cancels the previous one first, so a new request stops only
 * the earlier request of the same kind.
 */
package app.viewmodel.recitation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import audio.AudioCallback;

import app.dispatch.Dispatcher;

import app.network.api.ContentApi;

import retrofit2.Call;

public class RecitationViewModel extends ViewModel {
    public Dispatcher repository;

    public final MutableLiveData fetchReciter(String str) {
        Dispatcher repo = this.repository;
        repo.getClass();
        MutableLiveData live = new MutableLiveData();
        Call call = Dispatcher.activeCall;
        if (call != null) {
            call.cancel();
        }
        Call fetchPath = ((ContentApi) repo.target).fetchWithReferer(str);
        Dispatcher.activeCall = fetchPath;
        fetchPath.enqueue(new AudioCallback(live, 2));
        return live;
    }

    public final MutableLiveData fetchReciters(String str) {
        Dispatcher repo = this.repository;
        repo.getClass();
        MutableLiveData live = new MutableLiveData();
        Call call = Dispatcher.queuedCall;
        if (call != null) {
            call.cancel();
        }
        Call fetchPath = ((ContentApi) repo.target).fetchWithHaramainAgent(str);
        Dispatcher.queuedCall = fetchPath;
        fetchPath.enqueue(new app.audio.AudioCallback(live, 1));
        return live;
    }

    public final void initRepository() {
        if (Dispatcher.lastInstance == null) {
            // The Dispatcher is created once and kept in a static field, so every view model that
            // calls this shares the same instance.
            Dispatcher.lastInstance = new Dispatcher(27);
        }
        Dispatcher repo = Dispatcher.lastInstance;
        this.repository = repo;
    }
}
