/*
 * Reacts to a nearby places search result by turning its first hit into an IslamicPlace on one of
 * three home activities. The kind picks the activity class, as it does for the location callback.
 * Each branch needs a non-null response with status "OK" and at least one result. It builds the
 * place with its distance from the stored origin and saves it on the activity. Only when card 9 is
 * in the activity's card list does it push the place to the card adapter. It then starts a
 * download keyed on origin and destination. The activity observes that download, so the handler is
 * tied to the activity's lifecycle.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;
import com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.google.IslamicPlacesResponse;
import com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.google.Result;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace;

public final class HomeNearbyPlaceObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final AppCompatActivity activity;
    /**
     * The user's position when the search ran. It is used for the distance and as the start point
     * of the follow-up request.
     */
    public final LatLng origin;

    public HomeNearbyPlaceObserver(AppCompatActivity appCompatActivity, LatLng latLng, int i) {
        this.kind = i;
        this.activity = appCompatActivity;
        this.origin = latLng;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        AppCompatActivity appCompatActivity = this.activity;
        LatLng latLng = this.origin;
        switch (i) {
            case 0:
                IslamicPlacesResponse islamicPlacesResponse = (IslamicPlacesResponse) obj;
                Home1Activity home1Activity = (Home1Activity) appCompatActivity;
                // The status check ignores case, so "ok" passes too. An empty results list ends
                // the call here without changing the activity.
                if (islamicPlacesResponse != null && islamicPlacesResponse.getStatus().equalsIgnoreCase("OK") && islamicPlacesResponse.getResults().size() > 0 && islamicPlacesResponse.getResults().size() > 0) {
                    // Only the first result is used. Any other results in the response are
                    // dropped.
                    Result result = islamicPlacesResponse.getResults().get(0);
                    LatLng latLng2 = new LatLng(result.getGeometry().getLocation().getLat(), result.getGeometry().getLocation().getLng());
                    String placeId = result.getPlaceId();
                    String name = result.getName();
                    String vicinity = result.getVicinity();
                    double lat = result.getGeometry().getLocation().getLat();
                    double lng = result.getGeometry().getLocation().getLng();
                    // The sixth argument is the straight-line distance from the origin to the
                    // place's geometry location, worked out by SearchAndPlaceUtils.distanceMeters.
                    // The last argument is always 1 in every branch.
                    home1Activity.islamicPlace = new IslamicPlace(placeId, name, vicinity, lat, lng, com.bumptech.glide.SearchAndPlaceUtils.distanceMeters(latLng, latLng2), 1);
                    // Card type 9 is the nearby place card. Without it, the place is still stored
                    // on the activity but nothing is shown or downloaded.
                    if (home1Activity.cardItems.contains(9)) {
                        home1Activity.cardAdapter.setIslamicPlace(true, true, home1Activity.islamicPlace);
                        IslamicPlace islamicPlace = home1Activity.islamicPlace;
                        // Reads the user's distance format preference, which defaults to 0 when
                        // unset. It is passed to the observer that reads the download.
                        int i2 = home1Activity.preferences.sharedPreferences.getInt("distance_format", 0);
                        // Fills a fixed request template by text replacement. The origin latitude
                        // and longitude each appear twice and are replaced everywhere.
                        // String.valueOf writes the doubles in plain form, so an origin of
                        // (21.4225, 39.8262) puts "21.4225" and "39.8262" into both of its slots.
                        String replace = "https://www.google.com/earth/rpc/search?q=from:[ORIGIN_LAT],[ORIGIN_LON] to:[DEST_LAT],[DEST_LON]&ie=utf-8&hl=en&gl=us&sll=[ORIGIN_LAT],[ORIGIN_LON]&sspn=0.0.0135945,0.0281149&client=earth-client&cv=7.3.3.7699&maxads=2&output=xml&prune=earth&oe=utf8&useragent=GoogleEarth/7.3.3.7699(Macintosh;Mac%20OS%20X%20(10.15.4);en;kml:2.2;client:Pro;type:default)".replace("[ORIGIN_LAT]", String.valueOf(latLng.latitude)).replace("[ORIGIN_LON]", String.valueOf(latLng.longitude)).replace("[DEST_LAT]", String.valueOf(islamicPlace.latLng.latitude)).replace("[DEST_LON]", String.valueOf(islamicPlace.latLng.longitude));
                        // Observing with the activity as owner means the response is only
                        // delivered while the activity is started. Kind 0 makes the
                        // PlaceImageObserver cast to Home1Activity.
                        home1Activity.prayerAlarmHelper.download(replace).observe(home1Activity, new PlaceImageObserver(home1Activity, i2, latLng, islamicPlace, 0));
                        return;
                    }
                    return;
                }
                return;
            // Matches kind 0 step for step, but on Home2Activity: the download goes through
            // placesRepository and PlaceImageObserver gets kind 1.
            case 1:
                IslamicPlacesResponse islamicPlacesResponse2 = (IslamicPlacesResponse) obj;
                Home2Activity home2Activity = (Home2Activity) appCompatActivity;
                if (islamicPlacesResponse2 != null && islamicPlacesResponse2.getStatus().equalsIgnoreCase("OK") && islamicPlacesResponse2.getResults().size() > 0 && islamicPlacesResponse2.getResults().size() > 0) {
                    Result result2 = islamicPlacesResponse2.getResults().get(0);
                    LatLng latLng3 = new LatLng(result2.getGeometry().getLocation().getLat(), result2.getGeometry().getLocation().getLng());
                    String placeId2 = result2.getPlaceId();
                    String name2 = result2.getName();
                    String vicinity2 = result2.getVicinity();
                    double lat2 = result2.getGeometry().getLocation().getLat();
                    double lng2 = result2.getGeometry().getLocation().getLng();
                    home2Activity.islamicPlace = new IslamicPlace(placeId2, name2, vicinity2, lat2, lng2, com.bumptech.glide.SearchAndPlaceUtils.distanceMeters(latLng, latLng3), 1);
                    if (home2Activity.cardItems.contains(9)) {
                        home2Activity.cardAdapter.setIslamicPlace(true, true, home2Activity.islamicPlace);
                        IslamicPlace islamicPlace2 = home2Activity.islamicPlace;
                        int i3 = home2Activity.preferences.sharedPreferences.getInt("distance_format", 0);
                        String replace2 = "https://www.google.com/earth/rpc/search?q=from:[ORIGIN_LAT],[ORIGIN_LON] to:[DEST_LAT],[DEST_LON]&ie=utf-8&hl=en&gl=us&sll=[ORIGIN_LAT],[ORIGIN_LON]&sspn=0.0.0135945,0.0281149&client=earth-client&cv=7.3.3.7699&maxads=2&output=xml&prune=earth&oe=utf8&useragent=GoogleEarth/7.3.3.7699(Macintosh;Mac%20OS%20X%20(10.15.4);en;kml:2.2;client:Pro;type:default)".replace("[ORIGIN_LAT]", String.valueOf(latLng.latitude)).replace("[ORIGIN_LON]", String.valueOf(latLng.longitude)).replace("[DEST_LAT]", String.valueOf(islamicPlace2.latLng.latitude)).replace("[DEST_LON]", String.valueOf(islamicPlace2.latLng.longitude));
                        home2Activity.placesRepository.download(replace2).observe(home2Activity, new PlaceImageObserver(home2Activity, i3, latLng, islamicPlace2, 1));
                        return;
                    }
                    return;
                }
                return;
            // Any other kind is handled as Home4Activity, which names its fields differently
            // (cardOrder, adapter, prefs). Its download result goes to an AudioDownloadObserver
            // that gets only the format and the activity, not the origin or the place.
            default:
                IslamicPlacesResponse islamicPlacesResponse3 = (IslamicPlacesResponse) obj;
                Home4Activity home4Activity = (Home4Activity) appCompatActivity;
                if (islamicPlacesResponse3 != null && islamicPlacesResponse3.getStatus().equalsIgnoreCase("OK") && islamicPlacesResponse3.getResults().size() > 0 && islamicPlacesResponse3.getResults().size() > 0) {
                    Result result3 = islamicPlacesResponse3.getResults().get(0);
                    LatLng latLng4 = new LatLng(result3.getGeometry().getLocation().getLat(), result3.getGeometry().getLocation().getLng());
                    String placeId3 = result3.getPlaceId();
                    String name3 = result3.getName();
                    String vicinity3 = result3.getVicinity();
                    double lat3 = result3.getGeometry().getLocation().getLat();
                    double lng3 = result3.getGeometry().getLocation().getLng();
                    home4Activity.islamicPlace = new IslamicPlace(placeId3, name3, vicinity3, lat3, lng3, com.bumptech.glide.SearchAndPlaceUtils.distanceMeters(latLng, latLng4), 1);
                    if (home4Activity.cardOrder.contains(9)) {
                        home4Activity.adapter.setIslamicPlace(true, true, home4Activity.islamicPlace);
                        IslamicPlace islamicPlace3 = home4Activity.islamicPlace;
                        int i4 = home4Activity.prefs.sharedPreferences.getInt("distance_format", 0);
                        String replace3 = "https://www.google.com/earth/rpc/search?q=from:[ORIGIN_LAT],[ORIGIN_LON] to:[DEST_LAT],[DEST_LON]&ie=utf-8&hl=en&gl=us&sll=[ORIGIN_LAT],[ORIGIN_LON]&sspn=0.0.0135945,0.0281149&client=earth-client&cv=7.3.3.7699&maxads=2&output=xml&prune=earth&oe=utf8&useragent=GoogleEarth/7.3.3.7699(Macintosh;Mac%20OS%20X%20(10.15.4);en;kml:2.2;client:Pro;type:default)".replace("[ORIGIN_LAT]", String.valueOf(latLng.latitude)).replace("[ORIGIN_LON]", String.valueOf(latLng.longitude)).replace("[DEST_LAT]", String.valueOf(islamicPlace3.latLng.latitude)).replace("[DEST_LON]", String.valueOf(islamicPlace3.latLng.longitude));
                        home4Activity.drawerHelper.download(replace3).observe(home4Activity, new AudioDownloadObserver(i4, 0, home4Activity));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
