/*
 * Builds one shared Retrofit instance once, when the class loads, that parses JSON with Gson and
 * sends its requests through an OkHttp client whose read timeout is one minute.
 */
package app.audio;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AudioApiClient {

    public static final Retrofit retrofit;

    static {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://cdn.media-host.example/nooraniqaida/audio/");
        builder.addConverterFactory(GsonConverterFactory.create());
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(1L, TimeUnit.MINUTES);
        builder.client(clientBuilder.build());
        retrofit = builder.build();
    }
}
