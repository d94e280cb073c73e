/*
 * Requests the file whose relative path is the given audio name.
 */
package audio;

import retrofit2.http.GET;
import retrofit2.http.Path;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface AudioService {
    @GET("{audio}")
    Call<ResponseBody> fetchAudio(@Path("audio") String audio);

}
