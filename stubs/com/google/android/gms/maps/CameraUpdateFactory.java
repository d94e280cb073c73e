// Stand-in for Google Maps (com.google.android.gms.maps, play-services-maps): the served map draws
// and calls back only through the Google Play services app, which no device here has. This map
// keeps what the app sets (markers, lines, camera, settings, listeners) and draws nothing.
// Makes camera moves. A bounds move picks the largest zoom (Web Mercator, 256 dp tiles) at which
// the bounds fit the map's view less its padding and the given padding (at least a pixel),
// centred on them.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(map -> new CameraPosition(target, zoom, map.camera.tilt, map.camera.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(map -> new CameraPosition(map.camera.target, zoom, map.camera.tilt, map.camera.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            double west = Projection.x(bounds.southwest), east = Projection.x(bounds.northeast);
            double north = Projection.y(bounds.northeast), south = Projection.y(bounds.southwest);
            double tile = 256 * map.view.getResources().getDisplayMetrics().density;
            double width = Math.max(1, map.view.getWidth() - map.padding[0] - map.padding[2] - 2 * padding);
            double height = Math.max(1, map.view.getHeight() - map.padding[1] - map.padding[3] - 2 * padding);
            double scale = Math.min(width / ((east - west) * tile), height / ((south - north) * tile));
            float zoom = (float) Math.max(0, Math.min(21, Math.log(scale) / Math.log(2)));
            LatLng centre = Projection.latLng((west + east) / 2, (north + south) / 2);
            return new CameraPosition(centre, zoom, map.camera.tilt, map.camera.bearing);
        });
    }
}
