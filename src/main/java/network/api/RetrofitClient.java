/*
 * Holds one Retrofit instance, built in a static initializer with Gson conversion, request logging
 * and a one-minute read timeout.
 */
package network.api;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

public final class RetrofitClient {

    /**
     * Built once at class load, so every caller shares one client and its logging interceptor.
     */
    public static final Retrofit retrofit;

    static {
        // An absolute @Url, as UrlService's methods take, replaces this base; relative paths
        // resolve against it.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://localhost/");
        builder.addConverterFactory(GsonConverterFactory.create());
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new HttpLoggingInterceptor());
        // Connect and write timeouts keep OkHttp's defaults.
        clientBuilder.readTimeout(1L, TimeUnit.MINUTES);
        builder.client(clientBuilder.build());
        retrofit = builder.build();
    }
}
