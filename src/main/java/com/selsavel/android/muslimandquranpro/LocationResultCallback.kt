package com.selsavel.android.muslimandquranpro

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng

/**
 * `LocationCallback` with two variants. Each instance takes an owner reference so the
 * callback can reach back to the surrounding controller/service.
 *
 * Variants:
 * - [BACKGROUND]: [ForegroundOnlyLocationService]. Stores the last location on the service
 * and measures its distance to the saved city.
 * - any other value: [LocationUpdater]. For each location, removes the location updates
 * and notifies the [MapLocationListener].
 */
class LocationResultCallback(
    val owner: Any,
    val kind: Int
) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        when (kind) {
            BACKGROUND -> {
                super.onLocationResult(locationResult)
                val s = owner as ForegroundOnlyLocationService
                s.lastLocation = locationResult.lastLocation
                val cityDetails = s.prefs?.getCityDetails()
                // Both lastLocation and the saved city details must be present, otherwise the !!
                // throws NullPointerException.
                val newLatLng = LatLng(s.lastLocation!!.latitude, s.lastLocation!!.longitude)
                val oldLatLng = LatLng(cityDetails!!.latitude, cityDetails.longitude)
                val distance_change = com.google.maps.android.SphericalUtil.computeDistanceBetween(newLatLng, oldLatLng)
                if (distance_change >= 500) {
                    LatLng(s.lastLocation!!.latitude, s.lastLocation!!.longitude)
                    s.applicationContext
                }
            }

            else -> {
                val u = owner as LocationUpdater
                // Every non-null location in the batch is reported, so onLocationResolved can run
                // several times for one result. Each call first removes the updates for
                // fallbackListener.
                locationResult?.locations?.forEach { location ->
                    if (location != null) {
                        val currentLatLng = LatLng(location.latitude, location.longitude)
                        u.fusedClient?.removeLocationUpdates(u.fallbackListener)
                        (u.callback as MapLocationListener).onLocationResolved(currentLatLng)
                    }
                }
            }
        }
    }

    companion object {
        private const val BACKGROUND = 0
    }
}
