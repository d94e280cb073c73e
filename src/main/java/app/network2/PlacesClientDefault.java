package app.network2;

import java.util.concurrent.TimeUnit;

import okhttp3.b0_2;
import okhttp3.c0_2;

import retrofit2.p0_2;

import app.converter.BodyConverterFactory;
import app.http.ServiceBuilder;

/**
 * Like GooglePlacesClient but without RequestInterceptor; built once at class load with the
 * localhost base URL.
 */
public final class PlacesClientDefault {

    public static final p0_2 retrofit;

    static {
        ServiceBuilder builder = com.google.android.gms.internal.ads.c_2.u("https://localhost/");
        builder.addFactory(BodyConverterFactory.create());
        b0_2 clientBuilder = new b0_2();
        clientBuilder.b(1L, TimeUnit.MINUTES);
        builder.client = new c0_2(clientBuilder);
        retrofit = builder.build();
    }
}
