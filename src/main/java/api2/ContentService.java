package api2;

import http.GetRequest;
import http.UrlParam;

import okhttp3.o0_2;

import retrofit2.Call;

/**
 * Both calls take the full target URL as their only argument.
 */
public interface ContentService {
    @GetRequest
    Call<o0_2> fetchSection(@UrlParam String url);

    @GetRequest
    Call<o0_2> fetchChapter(@UrlParam String url);
}
