/*
 * Fetches a reverse-geocoding response for the given URL through ServiceLocator.mainApi, copies
 * time zone offset, coordinates, country, state and city name from its JSON into the passed
 * CityModel, and then hands the model to manualReverseSetPrayer. Each result is delivered in a
 * coroutine launched on the main dispatcher. A network error or an unsuccessful HTTP status calls
 * notifyFailure, while JSON and body-read errors go to manualReverseNotifyFailure2 and
 * manualReverseNotifyFailure3.
 */
package com.selsavel.android.muslimandquranpro

import com.selsavel.android.muslimandquranpro.data.model.CityModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.api.ServiceLocator
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.Calendar

internal suspend fun CoroutineScope.manualReverseGeoCoding(
    url: String, model: CityModel, updater: PrayerLocationUpdater,
) {
    val response = try {
        ServiceLocator.mainApi.value.reverseGeocode(url)
    } catch (e: IOException) {
        launch(Dispatchers.Main) { updater.notifyFailure() }
        // Returning stops the function here, because response has no value to check after a failed
        // request.
        return
    }
    if (response.isSuccessful) {
        try {
            val respStr = response.body()!!.string()
            val json = JSONObject(respStr)
            val tz = json.getJSONObject("TimeZone")
            // The model is written field by field, so a JSONException partway through leaves the
            // earlier fields already overwritten.
            model.timeZone = tz.getDouble("GmtOffset")
            val pos = json.getJSONObject("GeoPosition")
            model.latitude = pos.getDouble("Latitude")
            model.longitude = pos.getDouble("Longitude")
            model.countryCode = json.getJSONObject("Country").getString("ID")
            model.countryName = json.getJSONObject("Country").getString("LocalizedName")
            model.state = json.getJSONObject("AdministrativeArea").getString("LocalizedName")
            model.cityName = json.getString("LocalizedName")
            // This is reached only after every field above was read without an exception.
            launch(Dispatchers.Main) { manualReverseSetPrayer(updater, model) }

        } catch (e: JSONException) {
            launch(Dispatchers.Main) {
                manualReverseNotifyFailure2(updater)
            }

        } catch (e: IOException) {
            launch(Dispatchers.Main) {
                manualReverseNotifyFailure3(updater)
            }

        }
    } else {
        launch(Dispatchers.Main) {
            updater.notifyFailure()
        }
    }
}
