/*
 * Builds a shuffled order of mosque background image ids from the bundled asset
 * MosquesBGsMetaData.json and saves it, together with the given country code, in shared
 * preferences. Each entry of the data array is itself an array: element 0 is the image id and
 * element 5 is compared with countryCode. Matching entries go to a local list and all others go to
 * a general list. Both lists are shuffled and then interleaved so that a local image leads each
 * group of three.
 */
package com.selsavel.android.muslimandquranpro

import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Collections
import org.json.JSONObject

internal fun PrayerLocationUpdater.setMosqueImagesSequence(countryCode: String) {
    val json: String
    val jsonStream = context.assets.open("mosques/MosquesBGsMetaData.json")
    val bufferedReader = BufferedReader(InputStreamReader(jsonStream, Charsets.UTF_8))
    json = bufferedReader.use { it.readText() }
    val metaDataJson = JSONObject(json).getJSONArray("data")

    val localMosquesImages = java.util.ArrayList<Int>()
    val mosquesImages = ArrayList<Int>()
    val copyOfLocalMosquesImagesList: ArrayList<Int>
    val copyOfMosquesImagesList: ArrayList<Int>

    for (n in 0 until metaDataJson.length()) {
        val jMosque = metaDataJson.getJSONArray(n)
        // Entries whose id is 1 or 28 are left out of both lists.
        if (jMosque.getInt(0) == 1 || jMosque.getInt(0) == 28) {
            continue
        }
        val mosqueContentCountry: Any = jMosque.get(5)
        // The comparison uses equals on an untyped value, so element 5 matches only when it is a
        // String equal to countryCode.
        if (mosqueContentCountry == countryCode) {
            localMosquesImages.add(jMosque.getInt(0))
        } else {
            mosquesImages.add(jMosque.getInt(0))
        }
    }
    copyOfLocalMosquesImagesList = localMosquesImages.toMutableList() as ArrayList<Int>
    Collections.shuffle(copyOfLocalMosquesImagesList)
    copyOfMosquesImagesList = mosquesImages.toMutableList() as ArrayList<Int>
    Collections.shuffle(copyOfMosquesImagesList)

    // every third slot takes a local image while any are left
    val finalList = ArrayList<Int>()
    var j = 0
    var k = 0
    // With 2 local and 4 other ids the order is local, other, other, local, other, other.
    for (i in 0 until copyOfLocalMosquesImagesList.size + copyOfMosquesImagesList.size) {
        if (i % 3 == 0 && j < copyOfLocalMosquesImagesList.size) {
            finalList.add(copyOfLocalMosquesImagesList[j])
            j++
        } else if (k < copyOfMosquesImagesList.size) {
            finalList.add(copyOfMosquesImagesList[k])
            k++
        }
    }
    val prefs = AppSharedPreferences(context, 1)
    val sharedPreferences = prefs.sharedPreferences
    // The country code is stored next to the list, recording which country the saved order was
    // built for.
    sharedPreferences.edit().putString("mosque_images_country_code", countryCode).apply()
    sharedPreferences.edit().putString("mosque_images", Gson().toJson(finalList)).apply()
}
