package api;

import com.google.android.gms.internal.ads.c_2;

import java.util.concurrent.TimeUnit;

import converter.ConverterFactory;

import app.dao.impl.ItemSearchBinding;

import okhttp3.b0_2;
import okhttp3.c0_2;

import retrofit2.p0_2;

/**
 * Built once when the class loads. Every caller shares this one instance and its fixed base URL.
 */
public final class ApiClient {
    public static final p0_2 retrofit;

    static {
        ItemSearchBinding builder = c_2.u("https://cdn.example/homescreenmosques/v2/iPhone/");
        builder.addItem(ConverterFactory.create());
        b0_2 clientBuilder = new b0_2();
        clientBuilder.b(1L, TimeUnit.MINUTES);
        builder.primary = new c0_2(clientBuilder);
        retrofit = builder.build();
    }
}
