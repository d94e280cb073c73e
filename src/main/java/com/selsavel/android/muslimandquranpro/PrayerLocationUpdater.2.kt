package com.selsavel.android.muslimandquranpro

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Environment
import app.prayer.PrayerRepository
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerSource
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.isNetworkAvailable
import org.json.JSONException
import java.io.File
import java.io.IOException
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Resolves a city for location and stores its prayer settings. Network steps run on
 * Dispatchers.IO; without a connection the listener gets hideLoading followed by showLoading.
 */
class PrayerLocationUpdater(
    val context: Context,
    val location: LatLng?,
    val refresh: Boolean,
    val listener: LocationUpdateListener
) {

    companion object {

        @JvmStatic
        fun applyPrayerSettings(
            prayerLocationUpdater: PrayerLocationUpdater,
            cityDetails: CityModel,
            prayerTimeSettings: PrayerTimeSettingsModel
        ) {
            val refresh = prayerLocationUpdater.refresh
            val listener = prayerLocationUpdater.listener
            val context = prayerLocationUpdater.context
            val repository = PrayerRepository(context)

            // A country code is needed to look up sources. The let block always yields Unit, so
            // the run branch below executes only for a null code.
            cityDetails.countryCode?.let {
                try {

                    val sources = repository.findSources(
                        LatLng(
                            cityDetails.latitude,
                            cityDetails.longitude
                        ), it
                    )

                    if (sources.size > 0) {
                        // Fetching the verified times
                        prayerLocationUpdater.candidates = ArrayList<PrayerSource>()
                        prayerLocationUpdater.fetchVerifiedTimes(
                            cityDetails,
                            prayerTimeSettings,
                            sources,
                            0
                        )


                    } else {
                        val settingsPreferences =
                            AppSharedPreferences(context, 1)
                        settingsPreferences.setCityDetails(Gson().toJson(cityDetails))
                        // Clearing prayerVerified and deleting verified_times.txt together leave
                        // no verified times for the stored city.
                        prayerTimeSettings.prayerVerified = null
                        settingsPreferences.setPrayerTimingsSettingsJson(
                            Gson().toJson(
                                prayerTimeSettings
                            )
                        )

                        // getExternalFilesDir returns null when external storage is unavailable,
                        // and the !! then throws.
                        val filePath: String =
                            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path +
                                    "/prayer/" +
                                    "verified_times.txt"

                        val file = File(filePath)

                        if (file.exists()) {
                            file.delete()
                        }

                        val countryCode = settingsPreferences.sharedPreferences
                            .getString("mosque_images_country_code", "")

                        // Mosque images are reloaded only when no country code is stored or the
                        // stored value does not contain the current one.
                        if ((countryCode.isNullOrEmpty()
                                    || !countryCode.contains(cityDetails.countryCode))
                        ) {
                            CoroutineScope(Dispatchers.IO).launch {
                                setMosqueImagesSequence(cityDetails.countryCode)
                            }
                        }

                        listener.hideLoading()
                        listener.setVisible(refresh)
                    }

                } catch (ignored: JSONException) {
                    // Only JSON and IO exceptions are caught here; either one ends loading and
                    // asks the listener to refresh.
                    prayerLocationUpdater.notifyFailure()
                } catch (ignored: IOException) {
                    prayerLocationUpdater.notifyFailure()
                }
            } ?: run {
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


    lateinit var candidates: ArrayList<PrayerSource>


    fun fetchVerifiedTimes(
        cityDetails: CityModel?,
        prayerTimeSettings: PrayerTimeSettingsModel?,
        sources: ArrayList<PrayerSource>,
        i: Int
    ) {
        // sources[i] must be a valid index; the first call passes 0.
        if (context.isNetworkAvailable()) {
            val url =
                "https://cdn.muslimandquran.com/prayertimes/MQPPrayerTimes/" + sources[i].id + ".json"
            CoroutineScope(Dispatchers.IO).launch {

                callFetchVerifiedTimes(url, i, sources, this@PrayerLocationUpdater, cityDetails, prayerTimeSettings)
            }

        } else {
            listener.hideLoading()
            listener.showLoading()
        }
    }

    fun notifyFailure() {
        listener.hideLoading()
        listener.refresh()
    }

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
        CoroutineScope(Dispatchers.IO).launch {
            selectCalculationMethod(
                cityDetails.latitude, cityDetails.longitude,
                this@PrayerLocationUpdater
            )
        }
    }


    fun setPrayerSetting(cityDetails: CityModel) {
        // Without a country code, the calculation method is chosen from latitude and longitude
        // instead.
        if (cityDetails.countryCode != null) {
            CoroutineScope(Dispatchers.IO).launch {
                setPrayerSetting(this@PrayerLocationUpdater, cityDetails)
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
        // location must be non-null here, otherwise the !! throws.
        val cityDetails = CityModel(location!!.latitude, location.longitude)

        if (context.isNetworkAvailable()) {
            val url =
                "https://maps.googleapis.com/maps/api/geocode/json?latlng=" +
                        cityDetails.latitude.toString() + "," + cityDetails.longitude.toString() +
                        "&sensor=true&language=eng&key=" +
                        context.getString(R.string.google_map_api_key)
            if (context.isNetworkAvailable()) {
                CoroutineScope(Dispatchers.IO).launch {
                    autoReverseGeoCoding(url, cityDetails, this@PrayerLocationUpdater)
                }
            } else {
                listener.hideLoading()
                listener.showLoading()
            }
        } else {
            val mCalendar = GregorianCalendar()
            val mTimeZone = mCalendar.timeZone
            // rawOffset excludes daylight saving. Milliseconds become minutes, then /60 gives
            // hours: UTC+5:30 is 19,800,000 ms, which is 330 minutes and a timeZone of 5.5.
            val mGMfsetFromUTC = mTimeZone.rawOffset
            val timezone =
                TimeUnit.MINUTES.convert(mGMfsetFromUTC.toLong(), TimeUnit.MILLISECONDS)
                    .toDouble() / 60
            cityDetails.timeZone = timezone
            val gcd = Geocoder(context, Locale.getDefault())
            // From API 33 the address arrives asynchronously through the listener, so on that path
            // this method sets no city fields and no prayer setting.
            if (Build.VERSION.SDK_INT >= 33) {
                gcd.getFromLocation(
                    location.latitude, location.longitude,
                    1, BackClickListener(cityDetails, this@PrayerLocationUpdater)
                )
            } else {
                var address: Address? = null
                try {
                    val addresses =
                        gcd.getFromLocation(location.latitude, location.longitude, 1)
                    // If no address is found, every field becomes null. A null countryCode makes
                    // setPrayerSetting fall through to selectCalculationMethod.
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
}
