package api;

import http.GetRequest;
import http.PathParam;

import okhttp3.o0_2;

import retrofit2.d_2;

public interface ImageService {
    /**
     * The image argument is substituted as the whole relative path.
     */
    @GetRequest("{image}")
    d_2<o0_2> getImage(@PathParam("image") String image);
}
