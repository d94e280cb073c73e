/*
 * Retrofit interface that GETs any given URL and returns the raw, unconverted response body.
 */
package app.network;

import retrofit2.http.GET;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface PageService {

    @GET
    Call<ResponseBody> fetchPage(@Url String url);
}
