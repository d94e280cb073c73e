package app.network2;

import androidx.lifecycle.h0_2;

import okhttp3.o0_2;

import retrofit2.d_2;
import retrofit2.g_2;
import retrofit2.n0;

/**
 * Both index branches behave the same.
 */
public final class ResultCallback implements g_2 {
    public final int index;
    public final h0_2 result;

    public ResultCallback(h0_2 resultData, int i) {
        this.index = i;
        this.result = resultData;
    }

    @Override // retrofit2.g_2
    public final void p(d_2 d_2Var, Throwable th) {
        switch (this.index) {
            case 0:
                if (!d_2Var.isCanceled()) {
                    this.result.h(null);
                    return;
                }
                return;
            default:
                if (!d_2Var.isCanceled()) {
                    this.result.h(null);
                    return;
                }
                return;
        }
    }

    @Override // retrofit2.g_2
    public final void t(d_2 d_2Var, n0 n0Var) {
        switch (this.index) {
            case 0:
                if (n0Var.a.k()) {
                    this.result.h((o0_2) n0Var.b);
                    return;
                } else {
                    this.result.h(null);
                    return;
                }
            default:
                if (n0Var.a.k()) {
                    this.result.h((o0_2) n0Var.b);
                    return;
                } else {
                    this.result.h(null);
                    return;
                }
        }
    }
}
