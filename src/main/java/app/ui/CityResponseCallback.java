/*
 * Turns a raw HTTP response body from a location lookup into fields of a CityModel, then passes
 * the filled model to PrayerLocationUpdater so prayer settings can be applied. The same observer
 * class handles two response shapes, chosen by option. Option 0 reads a flat city record with
 * TimeZone, GeoPosition, Country and AdministrativeArea objects. Any other value reads a
 * place-details reply with status, geometry and address_components. On a null body or a parse
 * failure, the sheet's suggestion popup is dismissed and a generic error dialog is shown on the
 * sheet's root layout.
 */
package app.ui;

import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import core.HomeUtils;
import com.google.android.gms.maps.model.LatLng;
import com.selsavel.android.muslimandquranpro.PrayerLocationUpdater;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.CityModel;
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationBottomSheet;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CityResponseCallback implements Observer {
    /**
     * Filled in place, so whoever passed this model in sees the parsed values after onChanged
     * runs.
     */
    public final CityModel model;
    public final LocationBottomSheet sheet;
    /**
     * 0 selects the flat city parser; every other value selects the place-details parser.
     */
    public final int option;

    public CityResponseCallback(LocationBottomSheet locationBottomSheet, CityModel cityModel, int i) {
        this.option = i;
        this.sheet = locationBottomSheet;
        this.model = cityModel;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.option) {
            case 0:
                CityModel cityModel = this.model;
                // The emitted value is cast without a check, and a null emission is handled as a
                // failed request.
                ResponseBody responseBody = (ResponseBody) obj;
                LocationBottomSheet locationBottomSheet = this.sheet;
                if (responseBody != null) {
                    try {
                        // string() reads the whole body in one go; an IO failure or malformed JSON
                        // both land in the catch below.
                        JSONObject response = new JSONObject(responseBody.string());
                        // Each getter throws JSONException on a missing key, so the model can be
                        // left partly filled when the error dialog appears.
                        cityModel.setTimeZone(response.getJSONObject("TimeZone").getDouble("GmtOffset"));
                        JSONObject geoPosition = response.getJSONObject("GeoPosition");
                        cityModel.setLatitude(geoPosition.getDouble("Latitude"));
                        cityModel.setLongitude(geoPosition.getDouble("Longitude"));
                        cityModel.setCountryCode(response.getJSONObject("Country").getString("ID"));
                        cityModel.setCountryName(response.getJSONObject("Country").getString("LocalizedName"));
                        cityModel.setState(response.getJSONObject("AdministrativeArea").getString("LocalizedName"));
                        cityModel.setCityName(response.getString("LocalizedName"));
                        // Reference point: the Kaaba in Mecca
                        new PrayerLocationUpdater(locationBottomSheet.hostActivity, new LatLng(21.422491d, 39.826194d), false, locationBottomSheet).setPrayerSetting(cityModel);
                        return;
                    } catch (JSONException | IOException e) {
                        // The popup is closed before the alert, so only the error dialog is left
                        // on screen.
                        locationBottomSheet.suggestionPopup.dismiss();
                        e.printStackTrace();
                        HomeUtils.showDialogAlert(locationBottomSheet.attachedContext, locationBottomSheet.getString(R.string.error_message), (RelativeLayout) locationBottomSheet.binding.rootLayout);
                        return;
                    }
                } else {
                    locationBottomSheet.suggestionPopup.dismiss();
                    HomeUtils.showDialogAlert(locationBottomSheet.attachedContext, locationBottomSheet.getString(R.string.error_message), (RelativeLayout) locationBottomSheet.binding.rootLayout);
                    return;
                }
            default:
                ResponseBody placeBody = (ResponseBody) obj;
                LocationBottomSheet locationBottomSheet2 = this.sheet;
                // Declared outside the try so the status check below can use it; every path that
                // would leave it null returns first.
                JSONObject placeResponse = null;
                if (placeBody != null) {
                    try {
                        placeResponse = new JSONObject(placeBody.string());
                    } catch (JSONException | IOException e) {
                        locationBottomSheet2.suggestionPopup.dismiss();
                        HomeUtils.showDialogAlert(locationBottomSheet2.attachedContext, locationBottomSheet2.getString(R.string.error_message), (RelativeLayout) locationBottomSheet2.binding.rootLayout);
                        return;
                    }
                } else {
                    locationBottomSheet2.suggestionPopup.dismiss();
                    HomeUtils.showDialogAlert(locationBottomSheet2.attachedContext, locationBottomSheet2.getString(R.string.error_message), (RelativeLayout) locationBottomSheet2.binding.rootLayout);
                    return;
                }
                try {
                    // Only the exact status OK is parsed here. Any other status skips to
                    // reverseGeocodeManually with the model as it stands.
                    if (placeResponse.get("status").equals("OK")) {
                        CityModel cityModel2 = this.model;
                        JSONObject result = placeResponse.getJSONObject("result");
                        JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
                        cityModel2.setLatitude(location.getDouble("lat"));
                        cityModel2.setLongitude(location.getDouble("lng"));
                        // Each component carries a types array, and one component can match
                        // several checks below. For example, a component typed both country and
                        // political still sets both country fields.
                        JSONArray addressComponents = result.getJSONArray("address_components");
                        for (int i = 0; i < addressComponents.length(); i++) {
                            JSONObject component = addressComponents.getJSONObject(i);
                            JSONArray types = addressComponents.getJSONObject(i).getJSONArray("types");
                            for (int j = 0; j < types.length(); j++) {
                                if (types.get(j).equals("country")) {
                                    cityModel2.setCountryCode(component.getString("short_name"));
                                    cityModel2.setCountryName(component.getString("long_name"));
                                }
                                if (types.get(j).equals("administrative_area_level_1")) {
                                    // The state takes the short form of a first-level area; a
                                    // later component of the same type would overwrite it.
                                    cityModel2.setState(component.getString("short_name"));
                                }
                                // The city name comes from the first component in array order
                                // whose type is locality, a sublocality or a level 2 or 3 area.
                                // Once the name is set, later components are skipped. If the model
                                // already had a name before parsing, none of these branches
                                // replace it.
                                if (cityModel2.getCityName() == null) {
                                    if (types.get(j).equals("locality")) {
                                        cityModel2.setCityName(component.getString("short_name"));
                                    }
                                    if (types.get(j).equals("sublocality")) {
                                        cityModel2.setCityName(component.getString("short_name"));
                                    }
                                    if (types.get(j).equals("sublocality_level_4")) {
                                        cityModel2.setCityName(component.getString("short_name"));
                                    }
                                    if (types.get(j).equals("sublocality_level_5")) {
                                        cityModel2.setCityName(component.getString("short_name"));
                                    }
                                    if (types.get(j).equals("sublocality_level_3")) {
                                        cityModel2.setCityName(component.getString("short_name"));
                                    }
                                    if (types.get(j).equals("sublocality_level_2")) {
                                        cityModel2.setCityName(component.getString("short_name"));
                                    }
                                    if (types.get(j).equals("sublocality_level_1")) {
                                        cityModel2.setCityName(component.getString("short_name"));
                                    }
                                    if (types.get(j).equals("administrative_area_level_3")) {
                                        cityModel2.setCityName(component.getString("short_name"));
                                    }
                                    if (types.get(j).equals("administrative_area_level_2")) {
                                        cityModel2.setCityName(component.getString("short_name"));
                                    }
                                }
                            }
                        }
                        // utc_offset is given in minutes
                        this.model.setTimeZone(result.getDouble("utc_offset") / 60.0d);
                        // Uses the same fixed reference point as the flat-record branch.
                        new PrayerLocationUpdater(locationBottomSheet2.hostActivity, new LatLng(21.422491d, 39.826194d), false, locationBottomSheet2).setPrayerSetting(this.model);
                        return;
                    }
                    // Reached for any status other than OK; the coordinates are not read here, so
                    // the model is passed on with whatever it already held.
                    new PrayerLocationUpdater(locationBottomSheet2.hostActivity, new LatLng(21.422491d, 39.826194d), false, locationBottomSheet2).reverseGeocodeManually(this.model);
                    return;
                } catch (JSONException e) {
                    // A missing key inside the OK branch also ends here, possibly after some model
                    // fields were already written.
                    locationBottomSheet2.suggestionPopup.dismiss();
                    HomeUtils.showDialogAlert(locationBottomSheet2.attachedContext, locationBottomSheet2.getString(R.string.error_message), (RelativeLayout) locationBottomSheet2.binding.rootLayout);
                    return;
                }
        }
    }
}
