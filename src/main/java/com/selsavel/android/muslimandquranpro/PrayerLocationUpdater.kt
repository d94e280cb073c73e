package com.selsavel.android.muslimandquranpro

import com.selsavel.android.muslimandquranpro.data.model.CityModel
import java.io.IOException
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.api2.ServiceLocator
import org.json.JSONException
import org.json.JSONObject

class PrayerLocationUpdater {

    /***
     * Uses GoogleMaps GeoCode service to get the address of the current location
     * @param url the request URL that has been built for the current location
     * @param city the city that receives the resolved address
     */
    fun autoReverseGeoCoding(
        url: String,
        city: CityModel
    ) {
        // Network I/O and JSON parsing run on the IO dispatcher, and every outcome is posted back
        // to Main, so the callbacks below may touch UI state.
        CoroutineScope(Dispatchers.IO).launch {
            // call Geocode API
            try {
                val c = ServiceLocator.geoCodeApi
                val response = c.getAddressFromLatLong(url)
                if (response.isSuccessful) {
                    try {
                        val jsonString = response.body()!!.string()
                        val json = JSONObject(jsonString)

                        // Check if status are "OK"
                        if (json["status"] == "OK") {
                            val results =
                                json.getJSONArray("results")
                            // Only the first result is read. An empty "results" array throws
                            // JSONException here and is reported as a failure.
                            val result = results.getJSONObject(0)
                            val addressArray = result.getJSONArray("address_components")
                            for (i in 0 until addressArray.length()) {
                                val obj = addressArray.getJSONObject(i)
                                val types = addressArray.getJSONObject(i).getJSONArray("types")
                                for (a in 0 until types.length()) {
                                    // Find the country and it's two letter isoCode
                                    if (types[a] == "country") {
                                        city.countryCode = obj.getString("short_name")
                                        city.countryName = obj.getString("long_name")
                                    }
                                    // Find the region/state
                                    if (types[a] == "administrative_area_level_1") {
                                        city.state = obj.getString("short_name")
                                    }
                                    // Find the city
                                    if (city.cityName == null) {
                                        if (types[a] == "locality") {
                                            city.cityName = obj.getString("short_name")
                                        }
                                        if (types[a] == "sublocality") {
                                            city.cityName = obj.getString("short_name")
                                        }
                                        if (types[a] == "sublocality_level_4") {
                                            city.cityName = obj.getString("short_name")
                                        }
                                        if (types[a] == "sublocality_level_5") {
                                            city.cityName = obj.getString("short_name")
                                        }
                                        if (types[a] == "sublocality_level_3") {
                                            city.cityName = obj.getString("short_name")
                                        }
                                        if (types[a] == "sublocality_level_2") {
                                            city.cityName = obj.getString("short_name")
                                        }
                                        if (types[a] == "sublocality_level_1") {
                                            city.cityName = obj.getString("short_name")
                                        }
                                        if (types[a] == "administrative_area_level_3") {
                                            city.cityName = obj.getString("short_name")
                                        }
                                        if (types[a] == "administrative_area_level_2") {
                                            city.cityName = obj.getString("short_name")
                                        }
                                    }
                                }
                            }

                            //Get current timeZone
                            val tz = GregorianCalendar().timeZone
                            // This is the device's default zone, not the geocoded location's zone.
                            // rawOffset leaves out daylight saving.
                            val rawOffset = tz.rawOffset

                            //convert the rawOffset from milliseconds to hours as a double
                            val offsetHours = TimeUnit.MINUTES.convert(
                                rawOffset.toLong(),
                                TimeUnit.MILLISECONDS
                            ) / 60.toDouble()
                            city.timeZone = offsetHours
                            launch(Dispatchers.Main) {
                                setPrayerSetting(city)
                            }
                        } else {
                            // do this if the google map GeoCode is not successful
                            launch(Dispatchers.Main) {
                                reverseGeocodeManually(city)
                            }
                        }
                    } catch (e: JSONException) {
                        launch(Dispatchers.Main) {
                            notifyFailure()
                        }
                    } catch (e: IOException) {
                        launch(Dispatchers.Main) {
                            notifyFailure()
                        }
                    }
                } else {
                    launch(Dispatchers.Main) {
                        notifyFailure()
                    }
                }
            } catch (e: IOException) {
                // Catches IOException thrown by the call itself, before any response exists.
                launch(Dispatchers.Main) {
                    notifyFailure()
                }
            }
        }
    }

    private fun onVerifiedTimesFailure() {
        // The listener is reset before it receives the current city.
        listener.reset()
        listener.update(currentCity)
    }

    private fun onVerifiedTimesSuccess(city: CityModel) {
        // Begin to get Mosque placeholders
        val cn = city.countryCode
        setMosqueImagesSequence(cn)
    }

}
