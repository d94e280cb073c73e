package audio;

import http.GetRequest;
import http.PathParam;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface AudioService {
    /**
     * The audio argument fills the path, which resolves against the client's base URL.
     */
    @GetRequest("{audio}")
    Call<ResponseBody> fetchAudio(@PathParam("audio") String audio);

}
