// Stand-in for Google Maps (com.google.android.gms.maps, play-services-maps): the served map draws
// and calls back only through the Google Play services app, which no device here has. This map
// keeps what the app sets (markers, lines, camera, settings, listeners) and draws nothing.
// Between the world and the map view, in Web Mercator with 256 dp tiles: the camera's target sits
// at the centre of the view less its padding. The bearing and tilt are not applied.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    /** The world's x of a point, 0 to 1 from west to east. */
    static double x(LatLng point) {
        return point.longitude / 360 + 0.5;
    }

    /** The world's y of a point, 0 to 1 from north to south. */
    static double y(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng latLng(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), (x - 0.5) * 360);
    }

    public VisibleRegion getVisibleRegion() {
        double world = 256 * map.view.getResources().getDisplayMetrics().density * Math.pow(2, map.camera.zoom);
        int[] padding = map.padding;
        double left = x(map.camera.target) - (padding[0] + (map.view.getWidth() - padding[0] - padding[2]) / 2.0) / world;
        double top = y(map.camera.target) - (padding[1] + (map.view.getHeight() - padding[1] - padding[3]) / 2.0) / world;
        LatLng northwest = latLng(Math.max(0, left), Math.max(0, top));
        LatLng southeast = latLng(Math.min(1, left + map.view.getWidth() / world), Math.min(1, top + map.view.getHeight() / world));
        return new VisibleRegion(new LatLngBounds(new LatLng(southeast.latitude, northwest.longitude),
                new LatLng(northwest.latitude, southeast.longitude)));
    }
}
