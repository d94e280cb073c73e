package network.api;

import network.http.GetRequest;
import network.http.UrlParam;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ApiService {

    /**
     * Each call supplies its full target URL as the parameter and gets back the raw response body.
     */
    @GetRequest
    Call<ResponseBody> fetchContent(@UrlParam String url);
}
