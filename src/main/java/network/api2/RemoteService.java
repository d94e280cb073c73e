package network.api2;

import http.GetRequest;
import http.UrlParam;

import okhttp3.o0_2;

import retrofit2.d_2;

public interface RemoteService {
    /**
     * No path is given, so each call supplies the whole target through url.
     */
    @GetRequest
    d_2<o0_2> fetchUrl(@UrlParam String url);
}
