/*
 * Builds one shared Retrofit instance when the class loads. It uses an OkHttp client with a
 * request interceptor, a one-minute read timeout and Gson conversion. Absolute addresses passed
 * through @Url replace the base URL.
 */
package app.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import app.interceptor.RequestInterceptor;

public final class GooglePlacesClient {
    public static final Retrofit retrofit;

    static {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The interceptor is added before build(), so it applies to every call made through this
        // client.
        clientBuilder.addInterceptor(new RequestInterceptor(1));
        clientBuilder.readTimeout(1L, TimeUnit.MINUTES);
        OkHttpClient client = clientBuilder.build();

        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://localhost/");
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(client);
        retrofit = builder.build();
    }
}
