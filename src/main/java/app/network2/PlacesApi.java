package app.network2;

import com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.fourSquare.IslamicPlacesResponse;

import app.request.GetRequest;
import app.request.UrlParam;

import okhttp3.o0_2;

/**
 * Both GET a caller-supplied address; the second returns o0_2 instead of the Foursquare
 * IslamicPlacesResponse model.
 */
public interface PlacesApi {
    @GetRequest
    retrofit2.d_2<IslamicPlacesResponse> fetchFoursquarePlaces(@UrlParam String url);

    @GetRequest
    retrofit2.d_2<o0_2> fetchFoursquareRaw(@UrlParam String url);
}
