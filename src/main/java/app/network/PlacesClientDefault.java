/*
 * Builds one shared Retrofit instance when the class loads, with Gson conversion and a one-minute
 * read timeout. Unlike the other places client, it adds no interceptor.
 */
package app.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PlacesClientDefault {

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
