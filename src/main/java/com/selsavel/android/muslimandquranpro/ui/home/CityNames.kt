package com.selsavel.android.muslimandquranpro.ui.home

import com.selsavel.android.muslimandquranpro.data.model.CityModel

/** Appends the separator and the city's country name, as in "Cairo, Egypt". */
fun StringBuilder.appendCountryName(separator: String, city: CityModel): StringBuilder =
    append(separator).append(city.countryName)
