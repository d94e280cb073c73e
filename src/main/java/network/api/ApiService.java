/*
 * Declares a GET call whose full URL is supplied by each caller.
 */
package network.api;

import retrofit2.http.GET;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ApiService {

    @GET
    Call<ResponseBody> fetchContent(@Url String url);
}
