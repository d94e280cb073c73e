/*
 * A location callback that passes the first usable location fix to one of three home activities,
 * so that activity can search for nearby mosques. The kind given to the constructor picks the
 * activity class that the stored activity is cast to. Each branch does the same work: it skips a
 * null result, and for each non-null location it builds a LatLng, stops further updates on the
 * fused client, and calls the activity's searchNearbyMosques.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.location.Location;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;

public final class HomeLocationCallback extends LocationCallback {
    public final int kind;
    public final AppCompatActivity activity;
    /**
     * May be null; the branches then skip removing updates but still run the search.
     */
    public final FusedLocationProviderClient locationClient;

    /**
     * The kind must match the activity's real class: 0 for Home1Activity, 1 for Home2Activity,
     * anything else for Home4Activity. A wrong pairing throws ClassCastException on the first
     * result.
     */
    public HomeLocationCallback(AppCompatActivity appCompatActivity, FusedLocationProviderClient fusedLocationProviderClient, int i) {
        this.kind = i;
        this.activity = appCompatActivity;
        this.locationClient = fusedLocationProviderClient;
    }

    @Override // com.google.android.gms.location.LocationCallback
    public final void onLocationResult(LocationResult locationResult) {
        int i = this.kind;
        FusedLocationProviderClient fusedLocationProviderClient = this.locationClient;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0:
                Home1Activity home1Activity = (Home1Activity) appCompatActivity;
                // A null result ends the call without a search.
                if (locationResult != null) {
                    for (Location location : locationResult.getLocations()) {
                        // Null entries in the location list are skipped. A result with several
                        // locations starts one search for each non-null entry.
                        if (location != null) {
                            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                            if (fusedLocationProviderClient != null) {
                                // Stops updates for the callback held in the activity's
                                // bannerLoader field. A one-shot fix therefore does not keep
                                // calling back and starting new searches.
                                fusedLocationProviderClient.removeLocationUpdates(home1Activity.bannerLoader);
                            }
                            int i2 = Home1Activity.initialValue;
                            // The LatLng is built from the fix's latitude and longitude alone;
                            // altitude and accuracy are dropped.
                            home1Activity.searchNearbyMosques(latLng);
                        }
                    }
                    return;
                }
                return;
            case 1:
                Home2Activity home2Activity = (Home2Activity) appCompatActivity;
                if (locationResult != null) {
                    for (Location location2 : locationResult.getLocations()) {
                        if (location2 != null) {
                            LatLng latLng2 = new LatLng(location2.getLatitude(), location2.getLongitude());
                            if (fusedLocationProviderClient != null) {
                                // Home2Activity keeps its registered callback in locationCallback,
                                // and updates on that callback are removed here.
                                fusedLocationProviderClient.removeLocationUpdates(home2Activity.locationCallback);
                            }
                            int i3 = Home2Activity.initialValue;
                            home2Activity.searchNearbyMosques(latLng2);
                        }
                    }
                    return;
                }
                return;
            // Any kind other than 0 or 1 lands here and assumes a Home4Activity. Its registered
            // callback is read from the dataHolder field.
            default:
                Home4Activity home4Activity = (Home4Activity) appCompatActivity;
                if (locationResult != null) {
                    for (Location location3 : locationResult.getLocations()) {
                        if (location3 != null) {
                            LatLng latLng3 = new LatLng(location3.getLatitude(), location3.getLongitude());
                            if (fusedLocationProviderClient != null) {
                                fusedLocationProviderClient.removeLocationUpdates(home4Activity.dataHolder);
                            }
                            boolean z = Home4Activity.iapEnabled;
                            home4Activity.searchNearbyMosques(latLng3);
                        }
                    }
                    return;
                }
                return;
        }
    }
}
