package app.net;

import http.Cached;
import http.GetRequest;
import http.UrlParam;

import okhttp3.o0_2;

import retrofit2.d_2;

public interface ChapterApi {
    @GetRequest
    @Cached
    d_2<o0_2> fetchBody(@UrlParam String url);

    /**
     * Same request as fetchBody, without the Cached annotation.
     */
    @GetRequest
    d_2<o0_2> fetchPlain(@UrlParam String url);
}
