package app.network;

import com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.fourSquare.IslamicPlacesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

/**
 * Both GET a caller-supplied address; the second returns the raw ResponseBody instead of the Foursquare
 * IslamicPlacesResponse model.
 */
public interface PlacesApi {
    @GET
    Call<IslamicPlacesResponse> fetchFoursquarePlaces(@Url String url);

    @GET
    Call<ResponseBody> fetchFoursquareRaw(@Url String url);
}
