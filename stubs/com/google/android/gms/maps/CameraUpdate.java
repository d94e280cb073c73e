// Stand-in for Google Maps (com.google.android.gms.maps, play-services-maps): the served map draws
// and calls back only through the Google Play services app, which no device here has. This map
// keeps what the app sets (markers, lines, camera, settings, listeners) and draws nothing.
// A camera move: works out the new position from the map's current one and its size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import java.util.function.Function;

public final class CameraUpdate {
    final Function<GoogleMap, CameraPosition> move;

    CameraUpdate(Function<GoogleMap, CameraPosition> move) {
        this.move = move;
    }
}
