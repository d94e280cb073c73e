package map.markers;

import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.collections.MarkerManager;

import java.util.Collection;

/**
 * A group of markers on the places map (the user's arrow, the chosen place's marker):
 * android-maps-utils' marker collection, whose markers the callers read as a field.
 */
public class MarkerGroup extends MarkerManager.Collection {
    /** The group's markers, a read-only live view. */
    public final Collection<Marker> markers = getMarkers();

    public MarkerGroup(MarkerManager markerManager) {
        markerManager.super();
    }
}
