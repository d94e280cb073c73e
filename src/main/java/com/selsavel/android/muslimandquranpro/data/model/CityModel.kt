package com.selsavel.android.muslimandquranpro.data.model

/**
 * The chosen city, kept as JSON under "city_details" in the app's preferences; Gson writes and
 * reads the fields by these names. timeZone is the offset from GMT in hours.
 */
class CityModel {
    var cityName: String? = null
    var countryName: String? = null
    var countryCode: String? = null
    var state: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var timeZone: Double = 0.0
}
