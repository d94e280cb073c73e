package app.network;

import app.http.GetRequest;
import app.http.UrlParam;

import okhttp3.o0_2;

import retrofit2.d_2;

public interface PageService {

    /**
     * No path is fixed in the annotation; each call passes the page address as its url argument.
     */
    @GetRequest
    d_2<o0_2> fetchPage(@UrlParam String url);
}
