// Stand-in for Google Play services location (com.google.android.gms.location): the served client
// reaches locations only through the Google Play services app, which no device here has, so this
// one hands on to android.location.
// The client: the last location is the newest that LocationManager knows of its providers, and
// updates come from the provider that the request's priority picks.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Works from LocationManager alone rather than fusing sources. The last location is the newest fix
 * by time among enabled providers. Each callback maps to one listener in a process-wide table, so
 * registering a callback again replaces its earlier updates.
 */
public class FusedLocationProviderClient {
    private static final Map<LocationCallback, LocationListener> LISTENERS = new HashMap<>();
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        try {
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
            }
            return Tasks.forResult(newest);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // PRIORITY_LOW_POWER and balanced power both fall to the network provider, and high
        // accuracy uses GPS alone.
        String provider = request.priority == Priority.PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER
                : request.priority == Priority.PRIORITY_PASSIVE ? LocationManager.PASSIVE_PROVIDER
                : LocationManager.NETWORK_PROVIDER;
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        try {
            synchronized (LISTENERS) {
                LocationListener old = LISTENERS.put(callback, listener);
                if (old != null) locationManager.removeUpdates(old);
            }
            locationManager.requestLocationUpdates(provider, request.intervalMillis, request.minUpdateDistanceMeters, listener,
                    looper != null ? looper : Looper.getMainLooper());
            return Tasks.forResult(null);
        } catch (SecurityException | IllegalArgumentException e) {
            synchronized (LISTENERS) {
                LISTENERS.remove(callback);
            }
            return Tasks.forException(e);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (LISTENERS) {
            listener = LISTENERS.remove(callback);
        }
        if (listener != null) locationManager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
