package app.audio;

import http.GetRequest;
import http.PathParam;

import okhttp3.o0_2;

import retrofit2.d_2;

public interface AudioService {

    /**
     * The audio value is resolved relative to the base URL set in AudioApiClient.
     */
    @GetRequest("{audio}")
    d_2<o0_2> fetchAudio(@PathParam("audio") String audio);
}
