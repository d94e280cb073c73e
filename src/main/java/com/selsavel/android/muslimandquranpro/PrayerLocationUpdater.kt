/*
 * Turns a device location or a chosen city into stored prayer-time settings, and moves a UI
 * listener through its loading, visible and failure states. resolveCityFromLocation builds a
 * CityModel from coordinates, using a web geocoding request or the platform Geocoder.
 * setPrayerSetting then sends that city either to prayer-setting loading or to calculation-method
 * selection. The static applyPrayerSettings either starts fetching verified times from the city's
 * prayer sources, or saves the city and settings and deletes the cached verified-times file.
 * Network work runs on IO coroutines, and autoReverseGeoCoding hands its results back on the main
 * dispatcher; candidates must be assigned before verified-times fetching starts.
 */
package com.selsavel.android.muslimandquranpro

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Environment
import app.prayer.PrayerTimesRepository
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerSource
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import java.io.File
import java.io.IOException
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.api.ServiceLocator
import network.isNetworkAvailable
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the inputs shared by every step: context for preferences, strings and files; location,
 * read only by resolveCityFromLocation, which needs it non-null; refresh, passed straight to
 * listener.setVisible; and listener, which receives every UI callback.
 */
class PrayerLocationUpdater(
    val context: Context,
    val location: LatLng?,
    val refresh: Boolean,
    val listener: ContentCallbacks
) {

    companion object {

        /**
         * Static entry point that takes its context, refresh flag and listener from the given
         * updater. A non-null country code leads to a prayer-source lookup. A null country code
         * only saves the city and settings and ends loading.
         */
        @JvmStatic
        fun applyPrayerSettings(
            prayerLocationUpdater: PrayerLocationUpdater,
            cityDetails: CityModel,
            prayerTimeSettings: PrayerTimeSettingsModel
        ) {
            val refresh = prayerLocationUpdater.refresh
            val listener = prayerLocationUpdater.listener
            val context = prayerLocationUpdater.context
            val repository = PrayerTimesRepository(context)

            cityDetails.countryCode?.let {
                try {

                    // Looks up prayer sources for the city's coordinates within its country code;
                    // the lambda parameter it is that country code.
                    val sources = repository.findSources(
                        LatLng(
                            cityDetails.latitude,
                            cityDetails.longitude
                        ), it
                    )

                    if (sources.size > 0) {
                        // Fetching the verified times
                        prayerLocationUpdater.candidates = ArrayList<JSONObject>()
                        prayerLocationUpdater.fetchVerifiedTimes(
                            cityDetails,
                            prayerTimeSettings,
                            @Suppress("UNCHECKED_CAST") (sources as ArrayList<PrayerSource>),
                            0
                        )


                    } else {
                        // With no sources, the city and settings are saved with prayerVerified
                        // cleared, so the stored settings no longer carry verified times.
                        val settingsPreferences =
                            AppSharedPreferences(context, 1)
                        settingsPreferences.setCityDetails(Gson().toJson(cityDetails))
                        prayerTimeSettings.prayerVerified = null
                        settingsPreferences.setPrayerTimingsSettingsJson(
                            Gson().toJson(
                                prayerTimeSettings
                            )
                        )

                        val filePath: String =
                            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path +
                                    "/prayer/" +
                                    "verified_times.txt"

                        val file = File(filePath)

                        // Removes verified times cached under the downloads directory's prayer
                        // folder for an earlier city; the result of delete is ignored.
                        if (file.exists()) {
                            file.delete()
                        }

                        val countryCode = settingsPreferences.preferences
                            .getString("mosque_images_country_code", "")

                        // The stored value is checked by substring. If it is empty or does not
                        // already include this code, mosque images are loaded on an IO coroutine
                        // without waiting for them; if it already holds the code, nothing is
                        // reloaded.
                        if ((countryCode.isNullOrEmpty()
                                    || !countryCode.contains(it))
                        ) {
                            CoroutineScope(Dispatchers.IO).launch {
                                prayerLocationUpdater.setMosqueImagesSequence(it)
                            }
                        }

                        // Ends the loading state, and setVisible receives the refresh flag given
                        // to the constructor.
                        listener.hideLoading()
                        listener.setVisible(refresh)
                    }

                } catch (ignored: JSONException) {
                    // A JSONException or IOException from findSources or the saving steps ends in
                    // notifyFailure; other exception types are not caught here.
                    prayerLocationUpdater.notifyFailure()
                } catch (ignored: IOException) {
                    prayerLocationUpdater.notifyFailure()
                }
            } ?: run {
                // Null country code: the same saving and file removal as the no-sources case, but
                // with no source lookup and no mosque-image check.
                val settingsPreferences = AppSharedPreferences(context, 1)
                settingsPreferences.setCityDetails(Gson().toJson(cityDetails))
                prayerTimeSettings.prayerVerified = null
                settingsPreferences.setPrayerTimingsSettingsJson(
                    Gson().toJson(
                        prayerTimeSettings
                    )
                )

                val filePath: String =
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
                        .path + "/prayer/" + "verified_times.txt"

                val file = File(filePath)

                if (file.exists()) {
                    file.delete()
                }

                listener.hideLoading()
                listener.setVisible(refresh)
            }

        }

    }


    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException;
     * applyPrayerSettings assigns it just before the first fetch.
     */
    lateinit var candidates: ArrayList<JSONObject>


    /**
     * i indexes sources, so it must be within range or sources[i] throws
     * IndexOutOfBoundsException; applyPrayerSettings starts at 0. The URL is the source id plus
     * ".json" under a fixed path, so id 12 gives ".../MQPPrayerTimes/12.json". The request and
     * index are then passed to fetchVerifiedTimesStep on an IO coroutine.
     */
    fun fetchVerifiedTimes(
        cityDetails: CityModel,
        prayerTimeSettings: PrayerTimeSettingsModel,
        sources: ArrayList<PrayerSource>,
        i: Int
    ) {
        if (context.isNetworkAvailable()) {
            val url =
                "https://cdn.muslimandquran.com/prayertimes/MQPPrayerTimes/" + sources[i].id + ".json"
            CoroutineScope(Dispatchers.IO).launch {

                fetchVerifiedTimesStep(this@PrayerLocationUpdater, url, i, sources, cityDetails, prayerTimeSettings)
            }

        } else {
            // Without a network connection no request is made, and the listener's loading
            // indicator is hidden and then shown again.
            listener.hideLoading()
            listener.showLoading()
        }
    }

    /**
     * Shared failure ending: loading is hidden and the listener is asked to refresh.
     */
    fun notifyFailure() {
        listener.hideLoading()
        listener.refresh()
    }

    /**
     * Fallback geocoding request built from the city's coordinates, written with Double.toString
     * and joined as "lat,lng", asking for English with details off. The request is passed to
     * manualReverseGeoCoding on an IO coroutine.
     */
    fun reverseGeocodeManually(cityDetails: CityModel) {
        val latitude = cityDetails.latitude.toString()
        val longitude = cityDetails.longitude.toString()

        val url =

            "https://api.accuweather.com/locations/v1/cities/geoposition/search.json?q=" +
                    latitude + "," + longitude + "&" +
                    "apikey=" + context.getString(R.string.accuweather_api_key) + "" +
                    "&language=en&details=false"
        if (context.isNetworkAvailable()) {
            CoroutineScope(Dispatchers.IO).launch {

                manualReverseGeoCoding(url, cityDetails, this@PrayerLocationUpdater)
            }
        } else {
            listener.hideLoading()
            listener.showLoading()
        }
    }

    fun selectCalculationMethod(cityDetails: CityModel) {
        // The two-argument call inside resolves to a different selectCalculationMethod, not to
        // this one-argument member, so it does not recurse.
        CoroutineScope(Dispatchers.IO).launch {
            selectCalculationMethod(this@PrayerLocationUpdater, cityDetails)
        }
    }


    fun setPrayerSetting(cityDetails: CityModel) {
        // A known country code allows settings to be loaded for that country; without one, the
        // code falls back to choosing a calculation method.
        if (cityDetails.countryCode != null) {
            CoroutineScope(Dispatchers.IO).launch {
                loadPrayerSettings(this@PrayerLocationUpdater, cityDetails)
            }
        } else {
            selectCalculationMethod(cityDetails)
        }
    }




    /**
     * Resolves the city name, country and timezone from the GPS coordinates.
     * With a network connection the Google Geocoding API is used; otherwise the time zone
     * is taken from the device and the address from Android's built in Geocoder.
     */
    fun resolveCityFromLocation() {
        // location!! throws NullPointerException if the updater was built with a null location.
        val cityDetails = CityModel(location!!.latitude, location.longitude)

        if (context.isNetworkAvailable()) {
            val url =
                "https://maps.googleapis.com/maps/api/geocode/json?latlng=" +
                        cityDetails.latitude.toString() + "," + cityDetails.longitude.toString() +
                        "&sensor=true&language=eng&key=" +
                        context.getString(R.string.google_map_api_key)
            if (context.isNetworkAvailable()) {
                CoroutineScope(Dispatchers.IO).launch {
                    autoReverseGeoCoding(url, cityDetails)
                }
            } else {
                listener.hideLoading()
                listener.showLoading()
            }
        } else {
            // Offline path: the time zone is the device's raw UTC offset in hours, without
            // daylight saving. For UTC+5:30, rawOffset 19800000 ms converts to 330 minutes, and
            // 330.0 / 60 gives 5.5.
            val mCalendar = GregorianCalendar()
            val mTimeZone = mCalendar.timeZone
            val mGMfsetFromUTC = mTimeZone.rawOffset
            val timezone =
                TimeUnit.MINUTES.convert(mGMfsetFromUTC.toLong(), TimeUnit.MILLISECONDS)
                    .toDouble() / 60
            cityDetails.timeZone = timezone
            val gcd = Geocoder(context, Locale.getDefault())
            // From API 33 the address arrives asynchronously, and the listener sets the city fields
            // and the prayer setting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                gcd.getFromLocation(
                    location.latitude, location.longitude,
                    1,
                    object : Geocoder.GeocodeListener {
                        // An empty list makes address null, so every city field becomes null;
                        // setPrayerSetting then goes to calculation-method selection because
                        // countryCode is null.
                        override fun onGeocode(addresses: MutableList<Address>) {
                            val address = addresses.firstOrNull()
                            cityDetails.countryName = address?.countryName
                            cityDetails.state = address?.adminArea
                            cityDetails.cityName = address?.locality
                            cityDetails.countryCode = address?.countryCode
                            setPrayerSetting(cityDetails)
                        }

                        override fun onError(errorMessage: String?) {
                            listener.hideLoading()
                            listener.showLoading()
                        }
                    }
                )
            } else {
                // Before API 33 the lookup runs synchronously on the calling thread. A null or
                // empty result leaves address null, and an IOException ends with loading hidden
                // and shown again.
                var address: Address? = null
                try {
                    val addresses =
                        gcd.getFromLocation(location.latitude, location.longitude, 1)
                    if (addresses != null) {
                        address = addresses.firstOrNull()
                    }
                    cityDetails.countryName = address?.countryName
                    cityDetails.state = address?.adminArea
                    cityDetails.cityName = address?.locality
                    cityDetails.countryCode = address?.countryCode
                    setPrayerSetting(cityDetails)


                } catch (e: IOException) {
                    e.printStackTrace()
                    listener.hideLoading()
                    listener.showLoading()
                }
            }
        }
    }


    /***
     * Uses GoogleMaps GeoCode service to get the address of the current location
     * @param url the request URL that has been built for the current location
     * @param city the city that receives the resolved address
     */
    fun autoReverseGeoCoding(
        url: String,
        city: CityModel
    ) {
        // The whole request runs in its own IO coroutine. Each UI follow-up is launched as a child
        // coroutine on Dispatchers.Main.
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
                            // Only the first result is used; its address components are scanned in
                            // order.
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
                launch(Dispatchers.Main) {
                    notifyFailure()
                }
            }
        }
    }

    /**
     * Ends a verified-times failure the same way as every other failure, through notifyFailure.
     */
    private fun onVerifiedTimesFailure() {
        notifyFailure()
    }

    /**
     * Starts mosque-image loading for the city's country code; a null code returns without doing
     * anything.
     */
    internal fun onVerifiedTimesSuccess(city: CityModel) {
        // Begin to get Mosque placeholders
        val cn = city.countryCode
        setMosqueImagesSequence(cn ?: return)
    }
}
