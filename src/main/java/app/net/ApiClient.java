package app.net;

import app.dao.impl.ItemSearchBinding;
import converter.ConverterFactories;
import java.util.concurrent.TimeUnit;
import okhttp3.b0_2;
import okhttp3.c0_2;
import retrofit2.p0_2;

/**
 * Built once in the static initializer, so every user of retrofit shares this single instance.
 */
public final class ApiClient {
    public static final p0_2 retrofit;

    static {
        ItemSearchBinding builder = com.google.android.gms.internal.ads.c_2.u("https://localhost/");
        builder.addItem(ConverterFactories.create());

        b0_2 clientBuilder = new b0_2();
        clientBuilder.b(1L, TimeUnit.MINUTES);
        builder.primary = new c0_2(clientBuilder);

        retrofit = builder.build();
    }
}
