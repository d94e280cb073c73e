/*
 * Builds one shared Retrofit instance at class load, using Gson conversion and an OkHttp client
 * with a one-minute read timeout.
 */
package api;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public final class RetrofitClient {

    public static final Retrofit retrofit;

    static {
        // Absolute URLs passed through @Url replace this base.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://localhost/");
        builder.addConverterFactory(GsonConverterFactory.create());
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(1L, TimeUnit.MINUTES);
        builder.client(clientBuilder.build());
        retrofit = builder.build();
    }

}
