/*
 * Chooses prayer-time settings for a city and applies them on the main dispatcher through
 * PrayerLocationUpdater.applyPrayerSettings. The city's coordinates are tested against the
 * polygons from CalculationMethod in list order, and the first polygon that contains them supplies
 * a methodID. That methodID is matched without regard to case against calculationMethodList to set
 * the method index and name. Imsak is switched on for the country codes MY, ID and SG, and
 * imsakTime is always reset to zero.
 */
package com.selsavel.android.muslimandquranpro

import com.google.maps.android.PolyUtil
import com.google.android.gms.maps.model.LatLng
import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.selectCalculationMethod(
    updater: PrayerLocationUpdater,
    requestedCity: CityModel
) {
    val cityPos = LatLng(requestedCity.latitude, requestedCity.longitude)

    val readyPolygonsList = CalculationMethod().readyPolygonsList
    var isPolygonFound = false
    var polygonIndex = 0
    //1-find method (first polygon that contains the city)

    for (n in readyPolygonsList.indices) {
        // Each polygon is tested with geodesic edges off and then on, so a point inside under
        // either edge model counts as contained.
        if (PolyUtil.containsLocation(
                cityPos,
                readyPolygonsList[n].points,
                false
            ) || PolyUtil.containsLocation(cityPos, readyPolygonsList[n].points, true)
        ) {
            isPolygonFound = true
            polygonIndex = n
            break
        }
    }

    //2-set method info
    val calculationMethodList = CalculationMethod().calculationMethodList
    val settingsModel = PrayerTimeSettingsModel()
    if (isPolygonFound) {

        // When no method in the list has the polygon's methodID, calMethodIndex and calMethodName
        // keep their PrayerTimeSettingsModel defaults.
        for (j in calculationMethodList.indices) {
            if (readyPolygonsList[polygonIndex].methodID.equals(
                    calculationMethodList[j].methodID,
                    ignoreCase = true
                )
            ) {
                settingsModel.calMethodIndex = j
                settingsModel.calMethodName = calculationMethodList[j].methodName
                break
            }
        }
    } else {
        // With no containing polygon the method is fixed at index 13, so calculationMethodList
        // must hold at least 14 entries.
        settingsModel.calMethodIndex = 13
        settingsModel.calMethodName = calculationMethodList[13].methodName
    }

    //3-set imsak
    requestedCity.countryCode?.let {
        if (it.equals("MY", ignoreCase = true) || it.equals("ID", ignoreCase = true) || it.equals(
                "SG",
                ignoreCase = true
            )
        ) {
            settingsModel.isImsakEnabled = true
        } else {
            settingsModel.isImsakEnabled = false
        }
    }
    settingsModel.imsakTime = 0

    launch(Dispatchers.Main) {
        PrayerLocationUpdater.applyPrayerSettings(updater, requestedCity, settingsModel)
    }

}
