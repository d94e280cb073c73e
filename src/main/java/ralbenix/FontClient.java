package ralbenix;

import app.dao.impl.ItemSearchBinding;

import com.google.android.gms.internal.ads.c_2;

import converter.ConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.b0_2;
import okhttp3.c0_2;

import retrofit2.p0_2;

/**
 * Built once when the class loads and shared by every font request, so all requests use the same
 * base address, converter and HTTP client settings.
 */
public final class FontClient {
    public static final p0_2 retrofit;

    static {
        // The base address ends in a slash so relative file names resolve beneath the last path
        // segment instead of replacing it.
        ItemSearchBinding builder = c_2.u("https://cdn.fonts.example/greetingcardsv2/gcfonts/");
        builder.addItem(ConverterFactory.create());

        b0_2 clientBuilder = new b0_2();
        // The amount 1 is read in minutes, so changing only the unit changes the limit by a factor
        // of sixty.
        clientBuilder.b(1L, TimeUnit.MINUTES);

        builder.primary = new c0_2(clientBuilder);
        retrofit = builder.build();
    }

}
