/*
 * Builds one shared Retrofit instance in the static initializer, when the class first loads, with
 * Gson body conversion and a custom OkHttp client.
 */
package app.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public static final Retrofit retrofit;

    static {
        // placeholder base URL
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://localhost/");
        builder.addConverterFactory(GsonConverterFactory.create());
        // 1-minute timeout
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        // Only the read timeout is changed; connect and write timeouts keep OkHttp's defaults.
        httpBuilder.readTimeout(1, TimeUnit.MINUTES);
        builder.client(httpBuilder.build());
        retrofit = builder.build();
    }
}
