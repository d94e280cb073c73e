package callbacks

import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationBottomSheet
import core.HomeUtils
import hd.CityItem
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import java.io.IOException

/**
 * Observer of the location sheet, by kind: 0 takes the network state (offline shows the warning
 * row), 1 takes the city search's response, an AccuWeather autocomplete array, and lists its
 * cities (name, region, country and the location key that the chosen row's details are fetched
 * by). A null or unreadable response hides the loading row and shows the error alert.
 */
class LocationSheetObserver(private val sheet: LocationBottomSheet, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> sheet.setSearching(value != true)
            else -> {
                val binding = sheet.binding
                binding.loadingLayout.visibility = View.GONE
                val body = value as ResponseBody?
                try {
                    if (body == null) throw IOException("no response")
                    val cities = JSONArray(body.string())
                    sheet.searchResults.clear()
                    for (i in 0 until cities.length()) {
                        val city = cities.getJSONObject(i)
                        val item = CityItem()
                        item.cityName = city.getString("LocalizedName")
                        item.state = city.optJSONObject("AdministrativeArea")?.optString("LocalizedName") ?: ""
                        item.countryName = city.optJSONObject("Country")?.optString("LocalizedName") ?: ""
                        item.countryCode = city.optJSONObject("Country")?.optString("ID") ?: ""
                        item.locationKey = city.getString("Key")
                        sheet.searchResults.add(item)
                    }
                    if (sheet.searchResults.isEmpty()) binding.noResultsLayout.visibility = View.VISIBLE
                    sheet.resultsAdapter.notifyDataSetChanged()
                } catch (e: JSONException) {
                    HomeUtils.showDialogAlert(sheet.attachedContext, sheet.getString(R.string.error_message), binding.rootLayout as RelativeLayout)
                } catch (e: IOException) {
                    HomeUtils.showDialogAlert(sheet.attachedContext, sheet.getString(R.string.error_message), binding.rootLayout as RelativeLayout)
                }
            }
        }
    }
}
