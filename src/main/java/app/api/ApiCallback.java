/*
 * Delivers the result of a Retrofit call into a MutableLiveData, with an integer kind fixed at
 * construction choosing how the body is cast. A successful HTTP response posts its body. An
 * unsuccessful response, or a failure of a call that was not cancelled, posts null, so observers
 * treat null as "no result". Because postValue is used, the callback may run on any thread and
 * observers still get the value on the main thread. A cancelled call posts nothing, so the
 * LiveData keeps its previous value.
 */
package app.api;

import androidx.lifecycle.MutableLiveData;

import com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.google.IslamicPlacesResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiCallback implements Callback {

    /**
     * Selects the body cast in onResponse; any value other than 0, 1 or 2 takes the default
     * branch, which behaves the same as 0 and 2.
     */
    public final int kind;
    public final MutableLiveData liveData;

    public ApiCallback(MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // All four branches act the same, so the kind has no effect on failures.
        switch (kind) {
            case 0:
                // Skipping cancelled calls means a deliberate cancellation is never reported to
                // observers as a network error.
                if (!call.isCanceled()) {
                    liveData.postValue(null);
                }
                break;
            case 1:
                if (!call.isCanceled()) {
                    liveData.postValue(null);
                }
                break;
            case 2:
                if (!call.isCanceled()) {
                    liveData.postValue(null);
                }
                break;
            default:
                if (!call.isCanceled()) {
                    liveData.postValue(null);
                }
                break;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 0: {
                boolean successful = response.isSuccessful();
                MutableLiveData data = this.liveData;
                if (successful) {
                    // The body itself can be null even on success (for example on a 204), and
                    // observers then get null just as on failure.
                    data.postValue((ResponseBody) response.body());
                } else {
                    // The error body of a non-2xx response is never read; observers only learn
                    // that there was no result.
                    data.postValue(null);
                }
                break;
            }
            // Only kind 1 expects an IslamicPlacesResponse body; every other kind expects ResponseBody.
            case 1: {
                boolean successful = response.isSuccessful();
                MutableLiveData data = this.liveData;
                if (successful) {
                    data.postValue((IslamicPlacesResponse) response.body());
                } else {
                    data.postValue(null);
                }
                break;
            }
            case 2: {
                boolean successful = response.isSuccessful();
                MutableLiveData data = this.liveData;
                if (successful) {
                    data.postValue((ResponseBody) response.body());
                } else {
                    data.postValue(null);
                }
                break;
            }
            default: {
                boolean successful = response.isSuccessful();
                MutableLiveData data = this.liveData;
                if (successful) {
                    data.postValue((ResponseBody) response.body());
                } else {
                    data.postValue(null);
                }
                break;
            }
        }
    }
}
