/*
 * Builds one Retrofit instance at class load, with a Gson converter and an OkHttp client whose
 * read timeout is one minute.
 */
package com.selsavel.android.muslimandquranpro.data.remote.google;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the shared Retrofit instance.
 */
public final class RetrofitProvider {

  public static final Retrofit retrofit;

  static {
    // Both calls in this package pass full addresses through @Url, and those replace this base
    // URL.
    Retrofit.Builder builder = com.google.android.gms.internal.ads.c_2.u("https://localhost/");
    builder.addConverterFactory(GsonConverterFactory.create());
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    clientBuilder.readTimeout(1L, TimeUnit.MINUTES);
    builder.client(clientBuilder.build());
    retrofit = builder.build();
  }

}
