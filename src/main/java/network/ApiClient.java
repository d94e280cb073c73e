package network;

import com.google.android.gms.internal.ads.c_2;

import java.util.concurrent.TimeUnit;

import gp.JsonConverterFactory;
import app.dao.impl.ItemSearchBinding;
import okhttp3.b0_2;
import okhttp3.c0_2;
import retrofit2.p0_2;

public final class ApiClient {
    
    /**
     * One shared instance, built once when the class loads.
     */
    public static final p0_2 retrofit;

    static {
        // The JSON converter is added before build, so every created service gets it.
        ItemSearchBinding builder = c_2.u("https://localhost/");
        builder.addConverterFactory(JsonConverterFactory.create());
        b0_2 clientBuilder = new b0_2();
        clientBuilder.b(1L, TimeUnit.MINUTES);
        builder.primary = new c0_2(clientBuilder);
        retrofit = builder.build();
    }

}
