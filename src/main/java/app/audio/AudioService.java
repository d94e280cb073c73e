/*
 * Requests the given relative path under the Retrofit base URL and returns the raw body.
 */
package app.audio;

import retrofit2.http.GET;
import retrofit2.http.Path;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface AudioService {

    @GET("{audio}")
    Call<ResponseBody> fetchAudio(@Path("audio") String audio);
}
