// Stand-in for Google Play services location (com.google.android.gms.location): the served client
// reaches locations only through the Google Play services app, which no device here has, so this
// one hands on to android.location.
// Receives location updates.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {}
}
