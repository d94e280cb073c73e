/*
 * Gets the device position for a map screen and reports it to a MapLocationListener.
 * requestLastLocation asks the fused location client for its cached position and passes the result
 * to a success listener that is tied to the activity. onLocationChanged handles fixes from the
 * platform LocationManager: it unregisters itself, then passes the latitude and longitude on as a
 * LatLng. isGpsEnabled checks the GPS provider and tells the listener when that provider is off.
 */
package com.selsavel.android.muslimandquranpro;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;

public final class LocationUpdater implements LocationListener {
    public final Activity activity;
    public final LocationResultCallback fallbackListener;
    public final FusedLocationProviderClient fusedClient;
    public final LocationRequest.Builder requestBuilder;
    public final LocationManager locationManager;
    public final Context context;
    public final Object callback;

    public LocationUpdater(FragmentActivity fragmentActivity, Context context, MapLocationListener mapLocationListener) {
        this.activity = (Activity) fragmentActivity;
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The listener is stored as Object and cast back to MapLocationListener wherever it is
        // used.
        this.callback = mapLocationListener;
        this.fusedClient = LocationServices.getFusedLocationProviderClient(context);
        // The Builder's argument is the update interval in milliseconds, here 100 ms.
        this.requestBuilder = new LocationRequest.Builder(100L);
        this.fallbackListener = new LocationResultCallback(this,1);
    }

    public final void requestLastLocation() {
        Task lastLocation = this.fusedClient.getLastLocation();
        androidx.media3.exoplayer.TargetCallback successListener = new androidx.media3.exoplayer.TargetCallback(this,12);
        // Because the activity is passed here, the success listener is removed when the activity
        // stops, so a result never reaches a stopped screen.
        lastLocation.addOnSuccessListener(this.activity,successListener);
    }

    /** Whether the GPS provider is on, telling no one. */
    public final boolean isLocationEnabled() {
        return this.locationManager.isProviderEnabled("gps");
    }

    public final boolean isGpsEnabled() {
        if (this.locationManager.isProviderEnabled("gps")) {
            return true;
        }
        ((MapLocationListener) this.callback).onLocationUnavailable();
        return false;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Removing updates first makes this a one-shot listener: once the first fix is handled, no
        // further fixes are delivered.
        this.locationManager.removeUpdates(this);
        ((MapLocationListener) this.callback).onLocationResolved(new LatLng(location.getLatitude(),location.getLongitude()));
    }
}
