/*
 * Builds one shared Retrofit instance when the class loads. It uses a localhost base URL, a Gson
 * converter and an OkHttp client with a one-minute read timeout, so services that take full URLs
 * can share it.
 */
package app.net;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public static final Retrofit retrofit;

    static {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://localhost/");
        builder.addConverterFactory(GsonConverterFactory.create());

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(1L, TimeUnit.MINUTES);
        builder.client(clientBuilder.build());

        retrofit = builder.build();
    }
}
