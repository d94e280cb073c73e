package app.api;

import java.util.concurrent.TimeUnit;

import app.converter.ConverterFactory;
import app.dao.impl.ItemSearchBinding;

import okhttp3.b0_2;
import okhttp3.c0_2;

import retrofit2.p0_2;

/**
 * Holds one shared instance, built once when the class loads and reused by every caller.
 */
public final class ApiClient {

    public static final p0_2 retrofit;

    static {
        ItemSearchBinding binding = com.google.android.gms.internal.ads.c_2.u("https://localhost/");
        binding.addItem(ConverterFactory.create());
        b0_2 activityListener = new b0_2();
        activityListener.b(1L, TimeUnit.MINUTES);
        binding.primary = new c0_2(activityListener);
        retrofit = binding.build();
    }
}
