package app.network;

import app.converter.ConverterProvider;
import app.dao.impl.ItemSearchBinding;

import com.google.android.gms.internal.ads.c_2;

import java.util.concurrent.TimeUnit;

import okhttp3.b0_2;
import okhttp3.c0_2;

import retrofit2.p0_2;

/**
 * The HTTP client is assigned to builder.primary before build(), and only after the timeout is set
 * on httpBuilder, so the built instance uses that timeout.
 */
public final class ApiClient {
    public static final p0_2 retrofit;

    static {
        // placeholder base URL
        ItemSearchBinding builder = c_2.u("https://localhost/");
        builder.addItem(ConverterProvider.create());
        // 1-minute timeout
        b0_2 httpBuilder = new b0_2();
        httpBuilder.b(1, TimeUnit.MINUTES);
        builder.primary = new c0_2(httpBuilder);
        retrofit = builder.build();
    }
}
