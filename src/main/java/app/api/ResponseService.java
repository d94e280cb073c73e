package app.api;

import app.http.GetRequest;
import app.http.UrlParam;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Each call supplies its whole address through the url parameter.
 */
public interface ResponseService {
    @GetRequest
    Call<ResponseBody> fetchUrl(@UrlParam String url);
}
