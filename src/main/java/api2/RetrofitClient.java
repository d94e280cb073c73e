package api2;

import com.google.android.gms.internal.ads.c_2;

import converter.JsonConverterFactory;

import java.util.concurrent.TimeUnit;

import app.dao.impl.ItemSearchBinding;

import okhttp3.b0_2;
import okhttp3.c0_2;

import retrofit2.p0_2;

public final class RetrofitClient {

    /**
     * Built once when the class loads, so every caller shares this instance and the converter and
     * client set on it.
     */
    public static final p0_2 retrofit;

    static {
        // Placeholder base URL; the service methods are called with absolute URLs.
        ItemSearchBinding baseUrl = c_2.u("https://localhost/");
        baseUrl.addConverterFactory(JsonConverterFactory.create());
        b0_2 client = new b0_2();
        client.b(1, TimeUnit.MINUTES);
        baseUrl.client = new c0_2(client);
        retrofit = baseUrl.build();
    }

}
