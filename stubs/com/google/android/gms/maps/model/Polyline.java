// Stand-in for Google Maps (com.google.android.gms.maps, play-services-maps): the served map draws
// and calls back only through the Google Play services app, which no device here has. This map
// keeps what the app sets (markers, lines, camera, settings, listeners) and draws nothing.
// A line on the map: it keeps its points and look until it is removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> polylines;
    private final List<LatLng> points;
    private final List<PatternItem> pattern;
    private final float width;
    private final int color;
    private final boolean geodesic;
    private boolean visible;

    /** A line of the map's list. */
    public Polyline(List<Polyline> polylines, PolylineOptions options) {
        this.polylines = polylines;
        points = new ArrayList<>(options.points);
        pattern = options.pattern;
        width = options.width;
        color = options.color;
        geodesic = options.geodesic;
        visible = options.visible;
    }

    public void remove() { polylines.remove(this); }
    public List<LatLng> getPoints() { return new ArrayList<>(points); }
    public List<PatternItem> getPattern() { return pattern; }
    public float getWidth() { return width; }
    public int getColor() { return color; }
    public boolean isGeodesic() { return geodesic; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
