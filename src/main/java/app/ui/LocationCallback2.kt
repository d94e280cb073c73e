/*
 * Observes LiveData for LocationBottomSheet, and kind picks which value it expects. Kind 0 takes a
 * Boolean and only ends the searching state. Other kinds take a ResponseBody that holds a JSON
 * array of locations. Each element becomes a CityItem in sheet.searchResults, and then the adapter
 * is refreshed. A null body, or a failure while reading or parsing, hides the loading view and
 * shows the shared error dialog over contentLayout.
 */
package app.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import core.HomeUtils
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationBottomSheet
import hd.CityItem
import java.io.IOException
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException

class LocationCallback2(val sheet: LocationBottomSheet, val kind: Int) : Observer<Any?> {


    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if a null or non-Boolean value arrives. Only true changes
                // anything; false leaves the searching state as it is.
                val bool = o as Boolean
                if (bool) sheet.setSearching(false)
            }
            else -> {
                val response = o as ResponseBody?
                if (response != null) {
                    try {
                        // The list is cleared before parsing. If a later element fails, the items
                        // added so far stay in the list, and the catch blocks still notify the
                        // adapter so they are shown.
                        sheet.searchResults.clear()
                        (sheet.binding.loadingLayout as LinearLayout).visibility = View.GONE
                        // string() reads the whole body. Each element must have Country.ID,
                        // Country.LocalizedName, AdministrativeArea.LocalizedName, LocalizedName
                        // and Key; a missing key or a non-array body throws JSONException.
                        val obj = JSONArray(response.string())
                        // 0..<length runs zero times for an empty array, so "[]" leaves
                        // searchResults empty.
                        for (i in 0..<obj.length()) {
                            sheet.searchResults.add(
                                CityItem().apply {
                                    countryCode = obj.getJSONObject(i).getJSONObject("Country").getString("ID")
                                    countryName = obj
                                        .getJSONObject(i)
                                        .getJSONObject("Country")
                                        .getString("LocalizedName")
                                    state = obj
                                        .getJSONObject(i)
                                        .getJSONObject("AdministrativeArea")
                                        .getString("LocalizedName")
                                    cityName = obj.getJSONObject(i).getString("LocalizedName")
                                    locationKey = obj.getJSONObject(i).getString("Key")
                                }
                            )
                        }
                        // The no-results view is only made visible here. It is not hidden when
                        // results do exist.
                        if (sheet.searchResults.size == 0)
                            (sheet.binding.noResultsLayout as RelativeLayout).visibility = View.VISIBLE
                        sheet.adapter.notifyDataSetChanged()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        sheet.adapter.notifyDataSetChanged()
                        (sheet.binding.loadingLayout as LinearLayout).visibility = View.GONE
                        HomeUtils.showDialogAlert(
                            sheet.contextActivity,
                            sheet.getString(R.string.error_message),
                            sheet.binding.contentLayout as RelativeLayout
                        )
                    } catch (e: IOException) {
                        // IOException comes from reading the response body in string().
                        e.printStackTrace()
                        sheet.adapter.notifyDataSetChanged()
                        (sheet.binding.loadingLayout as LinearLayout).visibility = View.GONE
                        HomeUtils.showDialogAlert(
                            sheet.contextActivity,
                            sheet.getString(R.string.error_message),
                            sheet.binding.contentLayout as RelativeLayout
                        )
                    }
                } else {
                    (sheet.binding.loadingLayout as LinearLayout).visibility = View.GONE
                    HomeUtils.showDialogAlert(
                        sheet.contextActivity,
                        sheet.getString(R.string.error_message),
                        sheet.binding.contentLayout as RelativeLayout
                    )
                }
            }
        }
    }
}
