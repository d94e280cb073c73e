package app.audio;

import retrofit2.http.GET;
import retrofit2.http.Path;

import okhttp3.o0_2;

import retrofit2.d_2;

public interface AudioService {

    /**
     * The audio value is resolved relative to the base URL set in AudioApiClient.
     */
    @GET("{audio}")
    d_2<o0_2> fetchAudio(@Path("audio") String audio);
}
