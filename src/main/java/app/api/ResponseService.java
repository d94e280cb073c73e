/*
 * A single GET endpoint that takes the URL to fetch at call time and returns the raw response body
 * without conversion.
 */
package app.api;

import retrofit2.http.GET;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ResponseService {
    @GET
    Call<ResponseBody> fetchUrl(@Url String url);
}
