package app.api;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.h0_2;

import com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.google.IslamicPlacesResponse;

import okhttp3.o0_2;

import retrofit2.d_2;
import retrofit2.g_2;
import retrofit2.n0;

/**
 * One callback class serves several requests. kind picks how the response body is cast, and it
 * must match the request's body type or the cast throws ClassCastException.
 */
public final class ApiCallback implements g_2 {

    public final int kind;
    public final h0_2 liveData;

    public ApiCallback(h0_2 liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void p(d_2 call, Throwable t) {
        // Every kind treats failure alike: null goes to h unless the call was canceled, in which
        // case liveData is left untouched.
        switch (kind) {
            case 0:
                if (!call.isCanceled()) {
                    liveData.h(null);
                }
                break;
            case 1:
                if (!call.isCanceled()) {
                    liveData.h(null);
                }
                break;
            case 2:
                if (!call.isCanceled()) {
                    liveData.h(null);
                }
                break;
            default:
                if (!call.isCanceled()) {
                    liveData.h(null);
                }
                break;
        }
    }

    @Override
    public final void t(d_2 call, n0 response) {
        switch (kind) {
            case 0: {
                boolean successful = response.a.k();
                e0_2 data = this.liveData;
                // A response whose check fails sends null, the same value a failed call sends, so
                // observers can't tell the two apart.
                if (successful) {
                    data.h((o0_2) response.b);
                } else {
                    data.h(null);
                }
                break;
            }
            // Only kind 1 expects an IslamicPlacesResponse body; every other kind expects o0_2.
            case 1: {
                boolean successful = response.a.k();
                e0_2 data = this.liveData;
                if (successful) {
                    data.h((IslamicPlacesResponse) response.b);
                } else {
                    data.h(null);
                }
                break;
            }
            case 2: {
                boolean successful = response.a.k();
                e0_2 data = this.liveData;
                if (successful) {
                    data.h((o0_2) response.b);
                } else {
                    data.h(null);
                }
                break;
            }
            default: {
                boolean successful = response.a.k();
                e0_2 data = this.liveData;
                if (successful) {
                    data.h((o0_2) response.b);
                } else {
                    data.h(null);
                }
                break;
            }
        }
    }
}
