/*
 * Declares two GET calls that each take a full URL through @Url and return the raw, unparsed
 * response body; they differ only in the fixed headers sent with each request.
 */
package app.network.api;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ContentApi {

    @GET
    @Headers({
        "referer: https://explorer.apis.google.com",
        "User-Agent: Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.100 Safari/537.36"
    })
    Call<ResponseBody> fetchWithReferer(@Url String url);

    @GET
    @Headers({"User-Agent: Haramain/1.60 (com.arvaan.haramain; build:1.13; iOS 13.2.0) Alamofire/4.6.0"})
    Call<ResponseBody> fetchWithHaramainAgent(@Url String url);
}
