package audio;

import java.util.concurrent.TimeUnit;

import converter.JsonConverterFactory;

import network.ServiceBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AudioClient {
    /**
     * One shared Retrofit instance, built once when the class loads.
     */
    public static final Retrofit retrofit;

    static {
        // Retrofit requires the base URL to end in '/', so relative paths append to it.
        ServiceBuilder builder = com.google.android.gms.internal.ads.c_2.u("https://cdn.app.example/welverex/audio/");
        builder.addConverterFactory(JsonConverterFactory.create());
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.b(1L, TimeUnit.MINUTES);
        builder.client = new OkHttpClient(clientBuilder);
        retrofit = builder.build();
    }
}
