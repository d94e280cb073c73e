package app.audio;

import java.util.concurrent.TimeUnit;

import app.dao.impl.ItemSearchBinding;

import converter.ConverterFactories;

import okhttp3.b0_2;
import okhttp3.c0_2;

import retrofit2.p0_2;

/**
 * Builds one shared Retrofit instance when the class loads. Every caller uses this same instance.
 */
public final class AudioApiClient {

    public static final p0_2 retrofit;

    static {
        ItemSearchBinding builder = com.google.android.gms.internal.ads.c_2.u("https://cdn.media-host.example/nooraniqaida/audio/");
        builder.addItem(ConverterFactories.create());
        b0_2 clientBuilder = new b0_2();
        clientBuilder.b(1L, TimeUnit.MINUTES);
        // The client is created after the one-minute setting, so the setting applies to it.
        builder.primary = new c0_2(clientBuilder);
        retrofit = builder.build();
    }
}
