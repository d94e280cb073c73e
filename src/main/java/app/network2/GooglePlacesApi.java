package app.network2;

import com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.google.IslamicPlacesResponse;

import app.request.GetRequest;
import app.request.UrlParam;

/**
 * GET of a caller-supplied address, parsed as the Google IslamicPlacesResponse.
 */
public interface GooglePlacesApi {

    @GetRequest
    retrofit2.d_2<IslamicPlacesResponse> fetchGooglePlaces(@UrlParam String url);
}
