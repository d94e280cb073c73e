/*
 * Retrofit GET call to a full URL given per request, returning the raw body.
 */
package network.api;

import retrofit2.http.GET;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface RemoteService {
    @GET
    Call<ResponseBody> fetchUrl(@Url String url);
}
