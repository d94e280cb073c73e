/*
 * Builds one shared Retrofit instance, once, when the class is first loaded. It uses a Gson
 * converter and an OkHttp client whose read timeout is one minute.
 */
package ralbenix;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public final class FontClient {
    public static final Retrofit retrofit;

    static {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://cdn.fonts.example/greetingcardsv2/gcfonts/");
        builder.addConverterFactory(GsonConverterFactory.create());
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // A one-minute read timeout leaves room for slow font downloads, which are streamed
        // through FontService.
        clientBuilder.readTimeout(1L, TimeUnit.MINUTES);
        builder.client(clientBuilder.build());
        retrofit = builder.build();
    }

}
