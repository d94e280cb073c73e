package app.maps;

import com.google.android.gms.maps.model.LatLng;

public final class WebMercatorProjection {

    public final double worldSize;

    public WebMercatorProjection(double worldSize) {
        this.worldSize = worldSize;
    }

    // Converts a coordinate to a point in the projected world of size worldSize
    public final Point2 toPoint(LatLng latLng) {
        // With worldSize 256, LatLng(0, 0) gives x = 0.5 and y = 0.5, which is the point (128,
        // 128). Northern latitudes give y below 0.5.
        double x = (latLng.longitude / 360.0) + 0.5;
        double siny = Math.sin(Math.toRadians(latLng.latitude));
        // At latitude ±90 the log term is infinite, so the poles have no finite y.
        double y = 0.5 * Math.log((1 + siny) / (1 - siny)) / -(2 * Math.PI) + 0.5;
        return new Point2(x * worldSize, y * worldSize);
    }

    // Converts a projected point back into latitude/longitude
    public final LatLng toLatLng(Point2 point) {
        // Reverses toPoint. For (128, 128) in a 256 world, latRadians is 0 and atan(1) doubled is
        // 90°, so latitude comes out as 0.
        double lng = (point.x / worldSize - 0.5) * 360.0;
        double latRadians = (0.5 - point.y / worldSize) * 2.0 * Math.PI;
        double lat = 90.0 - Math.toDegrees(2.0 * Math.atan(Math.exp(-latRadians)));
        return new LatLng(lat, lng);
    }
}
