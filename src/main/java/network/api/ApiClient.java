package network.api;

import com.google.android.gms.internal.ads.c_2;

import java.util.concurrent.TimeUnit;

import app.dao.impl.ItemSearchBinding;

import network.converter.ConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds one Retrofit instance that is built once when the class loads and shared by every caller.
 */
public final class ApiClient {
    public static final Retrofit retrofit;

    static {

        ItemSearchBinding retrofitBuilder = c_2.u("https://localhost/");
        retrofitBuilder.addItem(ConverterFactory.create());
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        okBuilder.b(1L, TimeUnit.MINUTES);
        retrofitBuilder.primary = new OkHttpClient(okBuilder);
        retrofit = retrofitBuilder.build();
    }
}
