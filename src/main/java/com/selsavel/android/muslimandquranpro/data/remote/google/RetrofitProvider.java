package com.selsavel.android.muslimandquranpro.data.remote.google;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Provides the shared Retrofit instance.
 */
public final class RetrofitProvider {

  public static final Retrofit retrofit;

  static {
    // Built once, when the class first loads. The base URL here is never used, because every
    // GoogleTranslateApi method passes an absolute @Url.
    jd.d_2 builder = com.google.android.gms.internal.ads.c_2.u("https://localhost/");
    builder.c(gp.a_2.c());
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    clientBuilder.b(1L, TimeUnit.MINUTES);
    builder.a = new OkHttpClient(clientBuilder);
    retrofit = builder.e();
  }

}
