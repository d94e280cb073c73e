package network.api2;

import app.dao.impl.ItemSearchBinding;

import converter.ResponseConverterFactory;

import interceptor.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.b0_2;
import okhttp3.c0_2;

import retrofit2.p0_2;

public final class RetrofitClient {

    /**
     * Built once at class load, so every caller shares one client and its logging interceptor.
     */
    public static final p0_2 retrofit;

    static {
        b0_2 okHttpClient = new b0_2();
        okHttpClient.a(new LoggingInterceptor(1));
        okHttpClient.b(1L, TimeUnit.MINUTES);

        c0_2 okHttpClient2 = new c0_2(okHttpClient);

        ItemSearchBinding builder = com.google.android.gms.internal.ads.c_2.u("https://localhost/");
        builder.addFactory(ResponseConverterFactory.create());

        // The HTTP client is assigned before build() so that the built instance uses it.
        builder.primary = okHttpClient2;
        retrofit = builder.build();
    }
}
