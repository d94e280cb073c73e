/*
 * Builds one shared Retrofit instance when the class loads, using Gson for conversion and an
 * OkHttp client that allows up to one minute per read; relative paths resolve against the base URL
 * set here.
 */
package app.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    public static final Retrofit retrofit;

    static {
        Retrofit.Builder binding = new Retrofit.Builder().baseUrl("https://localhost/");
        binding.addConverterFactory(GsonConverterFactory.create());
        OkHttpClient.Builder activityListener = new OkHttpClient.Builder();
        activityListener.readTimeout(1L, TimeUnit.MINUTES);
        binding.client(activityListener.build());
        retrofit = binding.build();
    }
}
