/*
 * Fetches a URL through the repository's service and returns a new LiveData that is handed to the
 * Dispatcher callback.
 */
package ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dispatch.Dispatcher;

import app.dispatch.ActionDispatcher;

import network.api.RemoteService;

import retrofit2.Call;

public class TransliterationViewModel extends ViewModel
{
    public ActionDispatcher repository;

    public final MutableLiveData fetch(String str) {
        ActionDispatcher repository = this.repository;
        MutableLiveData liveData = new MutableLiveData();
        // Only one request runs at a time: cancel the previous one
        Call call = ActionDispatcher.currentCall;
        if (call != null) {
            call.cancel();
        }
        (ActionDispatcher.currentCall = ((RemoteService) repository.getService()).fetchUrl(str)).enqueue(new Dispatcher(liveData, 29));
        return liveData;
    }

}
