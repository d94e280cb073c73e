package app.net;

import http.Cached;
import retrofit2.http.GET;
import retrofit2.http.Url;

import okhttp3.o0_2;

import retrofit2.d_2;

public interface ChapterApi {
    @GET
    @Cached
    d_2<o0_2> fetchBody(@Url String url);

    /**
     * Same request as fetchBody, without the Cached annotation.
     */
    @GET
    d_2<o0_2> fetchPlain(@Url String url);
}
