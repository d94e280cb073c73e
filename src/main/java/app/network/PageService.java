package app.network;

import app.http.GetRequest;
import app.http.UrlParam;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface PageService {

    /**
     * No path is fixed in the annotation; each call passes the page address as its url argument.
     */
    @GetRequest
    Call<ResponseBody> fetchPage(@UrlParam String url);
}
