/*
 * Builds one shared Retrofit instance once, when the class loads. It uses a fixed base URL,
 * converts response bodies with Gson, and runs on an OkHttp client whose read timeout is one
 * minute.
 */
package api;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public final class ApiClient {
    public static final Retrofit retrofit;

    static {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://cdn.example/homescreenmosques/v2/iPhone/");
        builder.addConverterFactory(GsonConverterFactory.create());
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(1L, TimeUnit.MINUTES);
        builder.client(clientBuilder.build());
        retrofit = builder.build();
    }
}
