package settings

import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import com.selsavel.android.muslimandquranpro.ui.home.Home4Activity

/**
 * The last known location's listener of the home screens' nearby-mosques card: kind 8 serves
 * Home1Activity, 9 Home2Activity, 10 Home4Activity. A known location starts the search at once; without one, the
 * screen's location callback is registered for a fresh fix, and searches when it comes.
 */
class PrayerTimeSettingHolder(
    private val activity: Any,
    private val client: FusedLocationProviderClient,
    private val request: LocationRequest.Builder,
    private val kind: Int
) : OnSuccessListener<Location?> {

    override fun onSuccess(location: Location?) {
        val latLng = location?.let { LatLng(it.latitude, it.longitude) }
        when (kind) {
            8 -> {
                val home = activity as Home1Activity
                if (latLng != null) home.searchNearbyMosques(latLng)
                else client.requestLocationUpdates(request.build(), home.bannerLoader, Looper.getMainLooper())
            }
            9 -> {
                val home = activity as Home2Activity
                if (latLng != null) home.searchNearbyMosques(latLng)
                else client.requestLocationUpdates(request.build(), home.locationCallback, Looper.getMainLooper())
            }
            else -> {
                val home = activity as Home4Activity
                if (latLng != null) home.searchNearbyMosques(latLng)
                else client.requestLocationUpdates(request.build(), home.dataHolder, Looper.getMainLooper())
            }
        }
    }
}
