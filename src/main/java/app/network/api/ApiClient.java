package app.network.api;

import com.google.android.gms.internal.ads.c_2;

import java.util.concurrent.TimeUnit;

import app.dao.impl.d_2;

import okhttp3.b0_2;
import okhttp3.c0_2;

import retrofit2.p0_2;

public final class ApiClient {

    /**
     * Built once when the class first loads, then shared by every caller.
     */
    public static final p0_2 retrofit;

    static {
        // Requests pass absolute URLs, so the base URL is only a placeholder.
        final d_2 builder = c_2.u("https://localhost/");
        builder.c(gp.a_2.c());

        final b0_2 okHttpBuilder = new b0_2();
        okHttpBuilder.b(1L, TimeUnit.MINUTES);
        builder.a = new c0_2(okHttpBuilder);
        retrofit = builder.e();
    }
}
