/*
 * Retrofit interface for downloading one font file, given its path relative to the client's base
 * URL.
 */
package ralbenix;

import retrofit2.http.Streaming;
import retrofit2.http.GET;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface FontService {
    @GET
    @Streaming
    Call<ResponseBody> fetchFont(@Url String file);
}
