/*
 * Exposes a clustered group's map position, its items and a size.
 */
package map.cluster;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster {
    LatLng getPosition();

      Collection getItems();

      int getSize();

}
