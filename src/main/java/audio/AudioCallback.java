package audio;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.h0_2;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every index behaves the same way. A 2xx response passes its body to h, while a non-2xx response
 * or an uncancelled failure passes null.
 */
public final class AudioCallback implements Callback {
    public final int index;
    public final h0_2 liveData;

    public AudioCallback(h0_2 liveData, int index) {
        this.index = index;
        this.liveData = liveData;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        switch (this.index) {
            case 0:
                // A cancelled call passes nothing to h.
                if (!call.isCanceled()) {
                    ((e0_2) this.liveData).h(null);
                    return;
                }
                return;
            case 1:
                if (!call.isCanceled()) {
                    ((e0_2) this.liveData).h(null);
                    return;
                }
                return;
            default:
                if (!call.isCanceled()) {
                    ((e0_2) this.liveData).h(null);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.index) {
            case 0: {
                // isSuccessful means a 200–299 status. Any other status passes null rather than
                // the error body.
                if (response.isSuccessful()) {
                    e0_2 data = (e0_2) this.liveData;
                    Object body = response.body();
                    data.h((ResponseBody) body);
                    return;
                }
                ((e0_2) this.liveData).h(null);
                return;
            }
            case 1: {
                if (response.isSuccessful()) {
                    e0_2 data = (e0_2) this.liveData;
                    Object body = response.body();
                    data.h((ResponseBody) body);
                    return;
                }
                ((e0_2) this.liveData).h(null);
                return;
            }
            default: {
                if (response.isSuccessful()) {
                    e0_2 data = (e0_2) this.liveData;
                    Object body = response.body();
                    data.h((ResponseBody) body);
                    return;
                }
                ((e0_2) this.liveData).h(null);
                return;
            }
        }
    }
}
