package app.audio;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.h0_2;

import okhttp3.o0_2;

import retrofit2.d_2;
import retrofit2.g_2;
import retrofit2.n0;

/**
 * All three modes behave identically. The live data receives the body on success and null on
 * failure.
 */
public final class AudioCallback implements g_2 {

    public final h0_2 liveData;
    public final int mode;

    public AudioCallback(h0_2 liveData, int mode) {
        this.mode = mode;
        this.liveData = liveData;
    }

    @Override
    public final void p(d_2 call, Throwable error) {
        switch (mode) {
            case 0:
                // A cancelled call posts nothing, so observers keep their last value. Any other
                // failure posts null.
                if (!call.isCanceled()) {
                    this.liveData.h(null);
                }
                break;
            case 1:
                if (!call.isCanceled()) {
                    this.liveData.h(null);
                }
                break;
            default:
                if (!call.isCanceled()) {
                    this.liveData.h(null);
                }
        }
    }

    @Override
    public final void t(d_2 call, n0 response) {
        switch (mode) {
            case 0: {
                // A non-successful response posts null, the same as a network failure. Observers
                // cannot distinguish the two cases.
                boolean successful = response.a.k();
                e0_2 target = this.liveData;
                if (successful) {
                    target.h((o0_2) response.b);
                } else {
                    target.h(null);
                }
                break;
            }
            case 1: {
                boolean successful = response.a.k();
                e0_2 target = this.liveData;
                if (successful) {
                    target.h((o0_2) response.b);
                } else {
                    target.h(null);
                }
                break;
            }
            default: {
                boolean successful = response.a.k();
                e0_2 target = this.liveData;
                if (successful) {
                    target.h((o0_2) response.b);
                } else {
                    target.h(null);
                }
            }
        }

    }
}
