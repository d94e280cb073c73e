/*
 * Walks an ordered list of prayer-time sources one index per call, fetching the given url and
 * moving on through the updater's fetchVerifiedTimes with cur + 1. Responses before the last index
 * are parsed and kept in updater.candidates, each tagged with its source. At the last index one
 * result is chosen and saved through PrayerTimesRepository, and the city and settings are written
 * to preferences. A failure moves on to the next source while one remains; otherwise a failure
 * callback runs on the main dispatcher.
 */
package com.selsavel.android.muslimandquranpro

import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerSource
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.api.ServiceLocator
import app.prayer.PrayerTimesRepository
import java.io.IOException
import java.net.UnknownHostException
import java.util.Calendar
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

// Source that each stored candidate body came from.
private val candidateSources: MutableMap<JSONObject, PrayerSource> = Collections.synchronizedMap(WeakHashMap())

internal suspend fun CoroutineScope.fetchVerifiedTimesStep(
    updater: PrayerLocationUpdater,
    url: String,
    cur: Int,
    prayerVerifiedArrayList: ArrayList<PrayerSource>,
    cityModel: CityModel,
    prayerTimeSettingsModel: PrayerTimeSettingsModel
) {
    // Fetch prayer times using the service
    val size = prayerVerifiedArrayList.size -1
    try {
        val response = ServiceLocator.prayerService.fetchTimes(url)
        val raw = response.raw()
        val body = response.body()

        if (raw.isSuccessful) {
            try {
                if (cur < size) {
                    val candidate = JSONObject(body!!.string())
                    // The source is recorded so the final choice can report where the chosen body
                    // came from, whatever its position in candidates.
                    candidateSources[candidate] = prayerVerifiedArrayList[cur]
                    updater.candidates!!.add(candidate)
                    // This call sits inside the try, so an IOException or JSONException that
                    // escapes it is also handled by the catches below.
                    updater.fetchVerifiedTimes(cityModel, prayerTimeSettingsModel, prayerVerifiedArrayList, cur + 1)
                } else {
                    val candidates = updater.candidates!!
                    // With one or no stored candidate, the final response's own body is saved
                    // instead, and its source is the one at the current index.
                    if (candidates.size > 1) {
                        var v = 0
                        val nd = ArrayList<Int>()
                        val start = Calendar.getInstance()
                        for (i in candidates.indices) {
                            val data = candidates[i].getJSONObject("data")
                            val prayerTimings = data.getJSONObject("prayertimes")
                            val dates = prayerTimings.names()
                            // The last key of prayertimes is read as day-month-year. Parts 15, 03
                            // and a year give day 15 and Calendar month 2, since Calendar months
                            // start at zero.
                            var lastPrayerTime = dates!!.getString(dates.length() - 1)
                            var lastPrayerTimeData = lastPrayerTime.split(Regex("-"))
                            lastPrayerTimeData = lastPrayerTimeData.dropLastWhile { it.isEmpty() }
                            val dt = lastPrayerTimeData.toTypedArray()
                            val end = Calendar.getInstance()
                            end.clear()
                            end[Calendar.DAY_OF_MONTH] = dt[0].toInt()
                            end[Calendar.MONTH] = dt[1].toInt() - 1
                            end[Calendar.YEAR] = dt[2].toInt()
                            val diff = end.timeInMillis - start.timeInMillis
                            // This counts whole days from now to that date, truncated. A date
                            // already past gives zero or a negative count.
                            val dayDiff = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()
                            nd.add(dayDiff)
                        }
                        // First candidate whose last listed date lies furthest ahead
                        val snd = nd.sorted()
                        // With nd = [10, 30, 30] the largest value is 30 and its first index is 1,
                        // so candidate 1 wins.
                        for (o in nd.indices) if (snd[snd.size - 1] == nd[o]) { v = o; break }
                        PrayerTimesRepository.saveVerifiedTimes(updater.context, candidates[v].toString())
                        // If the map holds no entry for that object, the source at index v in the
                        // list is used instead.
                        prayerTimeSettingsModel.prayerVerified = candidateSources[candidates[v]] ?: prayerVerifiedArrayList[v]
                    } else {
                        PrayerTimesRepository.saveVerifiedTimes(updater.context, body!!.string())
                        prayerTimeSettingsModel.prayerVerified = prayerVerifiedArrayList[cur]
                    }
                    AppSharedPreferences(updater.context, 0).apply {
                        setCityDetails(Gson().toJson(cityModel))
                        setPrayerTimingsSettingsJson(Gson().toJson(prayerTimeSettingsModel))
                        val cc = preferences.getString("mosque_images_country_code", "")
                        // Because && binds tighter than ||, the success callback runs when the
                        // stored code is empty or differs, case-sensitively, from the city's.
                        if (cc != null && cc.isEmpty() || !cc.equals(cityModel.countryCode, false)) {
                            launch(Dispatchers.Main) { updater.onVerifiedTimesSuccess(cityModel) }
                        }
                        // Loading is hidden after every save, whichever branch chose the times.
                        launch(Dispatchers.Main) { updater.listener.hideLoading(); updater.listener.setVisible(updater.refresh) }
                    }
                }
            } catch (ex: IOException) {
                if (cur < size)
                    updater.fetchVerifiedTimes(cityModel, prayerTimeSettingsModel, prayerVerifiedArrayList, cur + 1)
                else launch(Dispatchers.Main) {
                    fetchVerifiedTimesFailure3(updater)
                }
            } catch (ex: JSONException) {
                if (cur < size)
                    updater.fetchVerifiedTimes(cityModel, prayerTimeSettingsModel, prayerVerifiedArrayList, cur + 1)
                else launch(Dispatchers.Main) {
                    fetchVerifiedTimesFailure4(updater)
                }
            }
        } else {
            if (cur < size)
                updater.fetchVerifiedTimes(cityModel, prayerTimeSettingsModel, prayerVerifiedArrayList, cur + 1)
            else launch(Dispatchers.Main) {
                fetchVerifiedTimesFailure5(updater)
            }
        }
    } catch (ex: UnknownHostException) {
        launch(Dispatchers.Main) {
            fetchVerifiedTimesFailure6(updater)
        }
    } catch (ex: IOException) {
        if (cur < size)
            updater.fetchVerifiedTimes(cityModel, prayerTimeSettingsModel, prayerVerifiedArrayList, cur + 1)
        else launch(Dispatchers.Main) {
            fetchVerifiedTimesFailure6(updater)
        }
    }
}
