/*
 * Delivers a Retrofit call's outcome into a MutableLiveData: a successful response posts its body
 * as a ResponseBody, while an unsuccessful response or a non-cancelled failure posts null. A
 * cancelled call posts nothing.
 */
package app.network;

import androidx.lifecycle.MutableLiveData;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both index branches behave the same.
 */
public final class ResultCallback implements Callback {
    public final int index;
    /**
     * setValue must run on the main thread, so this callback relies on being invoked there.
     */
    public final MutableLiveData result;

    public ResultCallback(MutableLiveData resultData, int i) {
        this.index = i;
        this.result = resultData;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call d_2Var, Throwable th) {
        switch (this.index) {
            case 0:
                // Skipping cancelled calls leaves observers holding their previous value instead
                // of a null.
                if (!d_2Var.isCanceled()) {
                    this.result.setValue(null);
                    return;
                }
                return;
            default:
                if (!d_2Var.isCanceled()) {
                    this.result.setValue(null);
                    return;
                }
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call d_2Var, Response n0Var) {
        switch (this.index) {
            case 0:
                if (n0Var.isSuccessful()) {
                    // The cast fails if the call was built for a parsed model rather than a raw
                    // body.
                    this.result.setValue((ResponseBody) n0Var.body());
                    return;
                } else {
                    this.result.setValue(null);
                    return;
                }
            default:
                if (n0Var.isSuccessful()) {
                    this.result.setValue((ResponseBody) n0Var.body());
                    return;
                } else {
                    this.result.setValue(null);
                    return;
                }
        }
    }
}
