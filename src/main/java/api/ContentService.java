/*
 * Two Retrofit GET calls, each returning the raw response body from a caller-supplied URL.
 */
package api;

import retrofit2.http.GET;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ContentService {
    @GET
    Call<ResponseBody> fetchSection(@Url String url);

    @GET
    Call<ResponseBody> fetchChapter(@Url String url);
}
