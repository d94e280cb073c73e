/*
 * Builds one shared Retrofit instance when the class first loads, with a Gson converter and an
 * OkHttp client; service interfaces such as ContentApi are created from it.
 */
package app.network.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    public static final Retrofit retrofit;

    static {
        // Requests pass absolute URLs, so the base URL is only a placeholder.
        final Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://localhost/");
        builder.addConverterFactory(GsonConverterFactory.create());

        final OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // Only the read timeout is changed, to one minute; the connect and write timeouts keep the
        // OkHttp defaults.
        okHttpBuilder.readTimeout(1L, TimeUnit.MINUTES);
        builder.client(okHttpBuilder.build());
        retrofit = builder.build();
    }
}
