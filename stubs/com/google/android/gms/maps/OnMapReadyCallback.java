// Stand-in for Google Maps (com.google.android.gms.maps, play-services-maps): the served map draws
// and calls back only through the Google Play services app, which no device here has. This map
// keeps what the app sets (markers, lines, camera, settings, listeners) and draws nothing.
// Receives the map once it is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
