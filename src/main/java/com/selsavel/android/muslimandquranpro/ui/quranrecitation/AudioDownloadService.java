/*
 * Declares a Retrofit endpoint that streams a response body from any full URL as an RxJava
 * Observable.
 */
package com.selsavel.android.muslimandquranpro.ui.quranrecitation;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

interface AudioDownloadService {
    @GET
    @Streaming
    io.reactivex.rxjava3.core.Observable<ResponseBody> download(@Url String url);
}
