/*
 * Retrofit interface that GETs a caller-supplied address and parses the body as
 * IslamicPlacesResponse.
 */
package app.network;

import com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.google.IslamicPlacesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface GooglePlacesApi {

    @GET
    Call<IslamicPlacesResponse> fetchGooglePlaces(@Url String url);
}
