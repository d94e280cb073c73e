/*
 * Loads a mosque metadata JSON asset, where each entry of "data" is an array read by fixed column
 * positions. The code orders mosque ids for display, maps ids to LocationData, and downloads image
 * files into the app's external Downloads/MosqueImages folder. preloadMosqueImages ties these
 * steps together: for each id it looks up the entry from ensureMosquesLoaded, takes the file name
 * from calculationMethod, checks hasMosqueImage, downloads the file, and writes it. Nothing is
 * cached, so every call reads and parses the asset again.
 */
package com.selsavel.android.muslimandquranpro.data1.repository_imp

import android.content.Context
import android.os.Environment
import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.ui.home.LocationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.File
import app.local.SessionManager

class MosqueRepositoryImpl(
    val context: Context
) {

    /**
     * Reads the stored "city_details" JSON. If it is missing or has no country code, the result is
     * the full id list in shuffled order.
     */
    suspend fun prepareMosqueSequence(session: SessionManager): List<Int> = withContext(Dispatchers.IO) {
        val localJsonCityDetails = session.preferences.getString("city_details", null)
        val cityModal = localJsonCityDetails?.let {
            session.gson.fromJson<CityModel>(it, CityModel::class.java)
        }

        val sequence = mutableListOf<Int>()

        val countryCode = cityModal?.countryCode
        if (countryCode == null) {
            val allMosques = getMosqueIds(null, false)
            val shuffledMosques = allMosques.toMutableList().apply { shuffle() }
            sequence.addAll(shuffledMosques)
            return@withContext sequence
        }

        // --- Step 2: Load Mosque IDs for Country ---
        val countryMosques = getMosqueIds(countryCode, false).toMutableList().apply { shuffle() }
        val countryMandatoryMosques = getMosqueIds(countryCode, true).toMutableList().apply { shuffle() }

        // --- Step 3: Build 1:3 sequence ---
        var mandatoryIndex = 0
        var countryIndex = 0
        val totalImages = countryMosques.size + countryMandatoryMosques.size
        for (i in 0 until totalImages) {
            // Indexes divisible by 3 take a matching-country id while any remain, and the other
            // ids fill the rest. For example, with 2 matching and 5 other ids, the loop gives
            // M,O,O,M,O,O,O.
            if (i % 3 == 0 && mandatoryIndex < countryMandatoryMosques.size) {
                sequence.add(countryMandatoryMosques[mandatoryIndex++])
            } else if (countryIndex < countryMosques.size) {
                sequence.add(countryMosques[countryIndex++])
            }
        }

        sequence
    }

    /**
     * Mosque ids of the metadata asset: with local, those of the country, otherwise the others
     * (all of them without a country). Ids 1 and 28 are left out, as in the stored sequence.
     */
    fun getMosqueIds(countryCode: String?, local: Boolean): List<Int> {
        // The whole asset is read and parsed on every call.
        val json = context.assets.open("mosques/MosquesBGsMetaData.json").bufferedReader().use { it.readText() }
        val data = JSONObject(json).getJSONArray("data")
        val ids = ArrayList<Int>()
        for (n in 0 until data.length()) {
            val row = data.getJSONArray(n)
            val id = row.getInt(0)
            if (id == 1 || id == 28) continue
            // An id is kept only when the result of the equality test matches local, so the two
            // flag values split the rows.
            if ((row.get(5) == countryCode) == local) ids.add(id)
        }
        return ids
    }

    /**
     * Creates a new OkHttpClient on each call. Returns the body bytes on a successful response,
     * and null on any other response or any thrown exception.
     */
    suspend fun downloadMosqueImage(fileName: String): ByteArray? = withContext(Dispatchers.IO) {
        try {
            val client = OkHttpClient()
            val request = Request.Builder()
                .url("https://cdn.app.example/homescreenmosques/v2/iPhone/$fileName")
                .method("GET", null)
                .build()
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    // Returns from the use block, which closes the response after the body is
                    // read.
                    return@use response.body?.bytes()
                } else {
                    return@use null
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }

    /**
     * Reads the fields from columns 0, 2–4 and 6–11. A row without one of these columns makes the
     * getters throw, which fails the whole call.
     */
    suspend fun ensureMosquesLoaded(): Map<Int, LocationData> = withContext(Dispatchers.IO) {
        val jsonString = context.assets.open("mosques/MosquesBGsMetaData.json").bufferedReader().use { it.readText() }
        val jsonObject = JSONObject(jsonString)
        val dataArray = jsonObject.getJSONArray("data")

        val mosqueMap = mutableMapOf<Int, LocationData>()

        for (i in 0 until dataArray.length()) {
            val itemArray = dataArray.getJSONArray(i)

            val id = itemArray.getInt(0)

            val mosque = LocationData().apply {
                this.id = id
                this.name = itemArray.getString(2)
                this.city = itemArray.getString(3)
                this.country = itemArray.getString(4)
                this.latitude = itemArray.getDouble(6)
                this.longitude = itemArray.getDouble(7)
                this.timeZone = itemArray.getString(8)
                this.calculationMethod = itemArray.getString(9)

                val minuteOffsetArray = itemArray.getJSONArray(10)
                val secondOffsetArray = itemArray.getJSONArray(11)

                // optDouble gives NaN for an entry that is not a number, so the stored float is
                // NaN.
                this.minuteOffsets = FloatArray(minuteOffsetArray.length()) {
                    minuteOffsetArray.optDouble(it).toFloat()
                }

                this.secondOffsets = FloatArray(secondOffsetArray.length()) {
                    secondOffsetArray.optDouble(it).toFloat()
                }
            }

            // Column 12 is read but its value is not kept
            itemArray.getInt(12)

            // If an id appears twice, the later row replaces the earlier one.
            mosqueMap[id] = mosque
        }

        mosqueMap
    }

    /** The mosque of the metadata asset with this id, or null; its image file name is in calculationMethod. */
    suspend fun getMosque(id: Int): LocationData? = ensureMosquesLoaded()[id]

    /**
     * getExternalFilesDir returns null when that storage is unavailable, and this function then
     * returns null.
     */
    private fun mosqueImageFile(fileName: String?): File? =
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.let { File(it, "MosqueImages/$fileName") }

    /** Whether this image has been downloaded into the Downloads folder's MosqueImages. */
    fun hasMosqueImage(fileName: String?): Boolean = fileName != null && mosqueImageFile(fileName)?.exists() == true

    /**
     * Downloads the images of ids[start..end] (clamped to the list) that are not stored yet into
     * MosqueImages; an image that fails to download is skipped.
     */
    suspend fun preloadMosqueImages(ids: List<Int>, start: Int, end: Int) = withContext(Dispatchers.IO) {
        val mosques = ensureMosquesLoaded()
        // Clamps the range to the list. For example, with 5 ids, start -2 and end 10 become 0..4.
        // If start is greater than end, nothing is loaded.
        for (index in start.coerceAtLeast(0)..end.coerceAtMost(ids.lastIndex)) {
            // Ids that have no metadata entry are skipped.
            val fileName = mosques[ids[index]]?.calculationMethod ?: continue
            if (hasMosqueImage(fileName)) continue
            val bytes = downloadMosqueImage(fileName) ?: continue
            val file = mosqueImageFile(fileName) ?: continue
            // Creates the MosqueImages folder before the first write.
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
        }
    }
}
