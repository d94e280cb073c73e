package app.api;

import app.http.GetRequest;
import app.http.UrlParam;

import okhttp3.o0_2;

import retrofit2.d_2;

/**
 * Each call supplies its whole address through the url parameter.
 */
public interface ResponseService {
    @GetRequest
    d_2<o0_2> fetchUrl(@UrlParam String url);
}
