/*
 * Declares a Retrofit GET that fetches a raw body for one path segment.
 */
package api;

import retrofit2.http.GET;
import retrofit2.http.Path;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ImageService {
    @GET("{image}")
    Call<ResponseBody> getImage(@Path("image") String image);
}
