/*
 * Retrofit interface with one GET call whose full address is supplied at call time and whose
 * response body is returned unparsed.
 */
package network;

import retrofit2.http.GET;
import retrofit2.http.Url;
import okhttp3.ResponseBody;
import retrofit2.Call;

public interface ApiService {

    @GET
    public Call<ResponseBody> fetch(@Url String url);

}
