// Stand-in for Google Maps (com.google.android.gms.maps, play-services-maps): the served map draws
// and calls back only through the Google Play services app, which no device here has. This map
// keeps what the app sets (markers, lines, camera, settings, listeners) and draws nothing.
// The map's controls and gestures: kept as set.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbar = true, myLocationButton = true, rotateGestures = true, zoomGestures = true, scrollGestures = true;

    UiSettings() {}

    public void setMapToolbarEnabled(boolean enabled) { mapToolbar = enabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }
    public void setZoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; }
    public void setScrollGesturesEnabled(boolean enabled) { scrollGestures = enabled; }
    public boolean isMapToolbarEnabled() { return mapToolbar; }
    public boolean isRotateGesturesEnabled() { return rotateGestures; }
    public boolean isZoomGesturesEnabled() { return zoomGestures; }
    public boolean isScrollGesturesEnabled() { return scrollGestures; }
}
