/*
 * Turns the outcome of a Retrofit call into one value posted to a LiveData. A successful HTTP
 * status posts the response body, and anything else posts null. Modes 0, 1 and every other mode
 * take the same steps, so observers only need to check for null.
 */
package app.audio;

import androidx.lifecycle.MutableLiveData;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AudioCallback implements Callback {

    public final MutableLiveData liveData;
    public final int mode;

    public AudioCallback(MutableLiveData liveData, int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        switch (mode) {
            case 0:
                // A cancelled call posts nothing, so a cancel never shows up to observers as a
                // failed load.
                if (!call.isCanceled()) {
                    this.liveData.postValue(null);
                }
                break;
            case 1:
                if (!call.isCanceled()) {
                    this.liveData.postValue(null);
                }
                break;
            default:
                if (!call.isCanceled()) {
                    this.liveData.postValue(null);
                }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (mode) {
            case 0: {
                boolean successful = response.isSuccessful();
                MutableLiveData target = this.liveData;
                if (successful) {
                    // postValue may be called from a background thread, and the value reaches
                    // observers later on the main thread.
                    target.postValue((ResponseBody) response.body());
                } else {
                    // A non-2xx status, for example 404, makes isSuccessful false and is reported
                    // the same way as a network failure, as null.
                    target.postValue(null);
                }
                break;
            }
            case 1: {
                boolean successful = response.isSuccessful();
                MutableLiveData target = this.liveData;
                if (successful) {
                    target.postValue((ResponseBody) response.body());
                } else {
                    target.postValue(null);
                }
                break;
            }
            default: {
                boolean successful = response.isSuccessful();
                MutableLiveData target = this.liveData;
                if (successful) {
                    target.postValue((ResponseBody) response.body());
                } else {
                    target.postValue(null);
                }
            }
        }

    }
}
