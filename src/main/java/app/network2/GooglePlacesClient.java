package app.network2;

import java.util.concurrent.TimeUnit;

import okhttp3.b0_2;
import okhttp3.c0_2;

import retrofit2.p0_2;

import app.converter.BodyConverterFactory;
import app.http.ServiceBuilder;
import app.interceptor.RequestInterceptor;

/**
 * One client built at class load with RequestInterceptor(1) and a one-minute value. The base URL
 * is localhost; the APIs take the address as a parameter.
 */
public final class GooglePlacesClient {
    public static final p0_2 retrofit;

    static {
        b0_2 clientBuilder = new b0_2();
        clientBuilder.a(new RequestInterceptor(1));
        clientBuilder.b(1L, TimeUnit.MINUTES);
        c0_2 client = new c0_2(clientBuilder);

        ServiceBuilder builder = com.google.android.gms.internal.ads.c_2.u("https://localhost/");
        builder.addFactory(BodyConverterFactory.create());
        builder.client = client;
        retrofit = builder.build();
    }
}
