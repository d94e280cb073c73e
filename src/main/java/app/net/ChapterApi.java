/*
 * Declares two GET calls that take a full URL and return raw response bodies; only fetchBody
 * carries Cached.
 */
package app.net;

import http.Cached;
import retrofit2.http.GET;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ChapterApi {
    @GET
    @Cached
    Call<ResponseBody> fetchBody(@Url String url);

    @GET
    Call<ResponseBody> fetchPlain(@Url String url);
}
