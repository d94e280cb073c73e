/*
 * Draws a dashed geodesic line on the activity's map from the kaaba to the user's location when
 * the map reports that the callback has finished. The activity's polyline field makes sure the
 * line is added only once. A cancelled callback draws nothing.
 */
package app.qibla.map

import android.graphics.Color
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import com.selsavel.android.muslimandquranpro.ui.qibladirection.QiblaDirectionActivity
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import utils.NetworkUtils

class QiblaPolylineCallback(val activity: QiblaDirectionActivity) :
    GoogleMap.CancelableCallback {

    override fun onCancel() {}

    override fun onFinish() {
        // This guard stops a second line from being added if onFinish runs again.
        if (activity.polyline == null) {
            // The lengths are in pixels and repeat along the whole line: 20 dash, 35 gap, 25 dash.
            val dashPattern = ArrayList<PatternItem>().apply {
                add(Dash(20f))
                add(Gap(35f))
                add(Dash(25f))
            }

            val lineOptions = PolylineOptions().apply {
                width(10f)
                color(Color.parseColor("#1a1a1a"))
                // The kaaba is the first vertex, so the line runs from the kaaba to the computed
                // point.
                add(activity.kaaba)
                
                val start = activity.userLocation
                val end = activity.kaaba

                val lat1 = Math.toRadians(start.latitude)
                val lng1 = Math.toRadians(start.longitude)
                val lat2 = Math.toRadians(end.latitude)
                val lng2 = Math.toRadians(end.longitude)

                // Initial bearing from the start point towards the end point
                val bearing = NetworkUtils.wrapInRange(
                    Math.toDegrees(
                        atan2(
                            sin(lng2 - lng1) * cos(lat2),
                            cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(lng2 - lng1)
                        )
                    ), -180.0, 180.0
                )
                // Example: a start at (0, 0) and an end at (0, 10) give atan2(sin 10°, 0), which
                // is a bearing of 90 degrees.
                val bearingRad = Math.toRadians(bearing)

                // Point at zero distance from the start along that bearing
                val distRad = 0.0
                // Because distRad is 0, this reduces to sin(lat1), and newLon reduces to lng1
                // whenever cos(lat1) is positive, so the point is the user's own location.
                val sinFinalLat = sin(lat1) * cos(distRad) +
                        cos(lat1) * sin(distRad) * cos(bearingRad)
                val newLon = lng1 + atan2(
                    sin(bearingRad) * sin(distRad) * cos(lat1),
                    cos(distRad) - sin(lat1) * sinFinalLat
                )

                add(LatLng(Math.toDegrees(asin(sinFinalLat)), Math.toDegrees(newLon)))
                // Geodesic segments follow the great circle, so the line bends on the flat map.
                geodesic(true)
                pattern(dashPattern)
                jointType(JointType.ROUND)
            }
            // Storing the returned Polyline is what makes the null check above skip later calls.
            activity.polyline = activity.googleMap.addPolyline(lineOptions)
        }
    }
}
