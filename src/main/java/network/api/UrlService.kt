package network.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/** The location and prayer-time lookups; each call supplies the whole target through url. */
interface UrlService {
    @GET
    suspend fun reverseGeocode(@Url url: String): Response<ResponseBody>

    @GET
    suspend fun getAddressFromLatLong(@Url url: String): Response<ResponseBody>

    @GET
    suspend fun fetchTimes(@Url url: String): Response<ResponseBody>
}
