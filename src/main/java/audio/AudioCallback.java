/*
 * Turns the outcome of a Retrofit call into a LiveData update: the response body on success, null
 * otherwise. Because postValue is used rather than setValue, results can be delivered from the
 * network thread, and observers receive them later on the main thread.
 */
package audio;

import androidx.lifecycle.MutableLiveData;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every index behaves the same way. A 2xx response passes its body to postValue, while a non-2xx response
 * or an uncancelled failure passes null.
 */
public final class AudioCallback implements Callback {
    /**
     * Selects a switch branch; any value other than 0 or 1 falls to the default branch.
     */
    public final int index;
    public final MutableLiveData liveData;

    public AudioCallback(MutableLiveData liveData, int index) {
        this.index = index;
        this.liveData = liveData;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        switch (this.index) {
            case 0:
                // A cancelled call passes nothing to postValue.
                if (!call.isCanceled()) {
                    this.liveData.postValue(null);
                    return;
                }
                return;
            case 1:
                if (!call.isCanceled()) {
                    this.liveData.postValue(null);
                    return;
                }
                return;
            default:
                if (!call.isCanceled()) {
                    this.liveData.postValue(null);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.index) {
            case 0: {
                // isSuccessful means a status code from 200 to 299. A 404, for example, takes the
                // path below and posts null, so observers see a failure instead of silence.
                if (response.isSuccessful()) {
                    MutableLiveData data = this.liveData;
                    Object body = response.body();
                    // The body is posted unread, so whoever observes it takes over the open
                    // stream.
                    data.postValue((ResponseBody) body);
                    return;
                }
                this.liveData.postValue(null);
                return;
            }
            case 1: {
                if (response.isSuccessful()) {
                    MutableLiveData data = this.liveData;
                    Object body = response.body();
                    data.postValue((ResponseBody) body);
                    return;
                }
                this.liveData.postValue(null);
                return;
            }
            default: {
                if (response.isSuccessful()) {
                    MutableLiveData data = this.liveData;
                    Object body = response.body();
                    data.postValue((ResponseBody) body);
                    return;
                }
                this.liveData.postValue(null);
                return;
            }
        }
    }
}
