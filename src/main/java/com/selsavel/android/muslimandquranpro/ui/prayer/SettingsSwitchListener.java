/*
 * Reacts to toggles of several settings switches, choosing the branch by a switch id fixed at
 * construction. Each branch casts the stored fragment to the screen that id serves, so a
 * mismatched fragment fails with ClassCastException. Ids 0 to 3 act on a prayer-timings settings
 * screen: automatic calculation, the auto-verified summary, the Imsak flag and device location.
 * Any other id acts on an Islamic date adjustment screen. The branches change layout visibility
 * and write settings through the fragment's preference helper; for automatic mode and date
 * adjustment they also refresh the displayed texts from the stored values.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.selsavel.android.muslimandquranpro.PrayerLocationUpdater;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.CityModel;
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod;
import com.selsavel.android.muslimandquranpro.ui.home.IslamicDateAdjustmentFragment;
import core.HomeUtils;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import recycler.RecyclerViewUtils;
import timezone.CountryOffset;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (switchId) {
            case 0: {
                PrayerTimingsSettingFragment fragment2 = (PrayerTimingsSettingFragment) fragment;
                //start adjusting prayer timings to auto settings

                if (isChecked) {
                    // layoutAuto stays hidden while automatic mode is on; the off branch shows it
                    // again.
                    fragment2.binding.layoutAuto.setVisibility(View.GONE);
                    fragment2.settings.setAutomaticEnabled(true);
                    CityModel cityModel = fragment2.prefsHelper.getCityDetails();

                    //code for setting the calculation method
                    int i;
                    String assignedCalculationMethodID;
                    // Six slots, one per manual correction entry written below; they start at
                    // zero.
                    int[] assignedCorrectionsArr = {0, 0, 0, 0, 0, 0};
                    double customFajrAngle;
                    double customIshaAngle;

                    try {
                        String countryCode = cityModel.getCountryCode();

                        // Reads the whole settings asset into a buffer sized by available() and
                        // parses it as UTF-8 JSON. A missing file or bad JSON is caught below,
                        // which skips all storing in this block.
                        InputStream is = fragment2.activity.getAssets().open("MQPPrayerTimesSettings.json");
                        int size = is.available();
                        byte[] buffer = new byte[size];
                        is.read(buffer);
                        is.close();
                        String json = new String(buffer, StandardCharsets.UTF_8);
                        JSONObject obj = new JSONObject(json);
                        JSONObject settingsObj = obj.getJSONObject("AutoSettings");
                        JSONObject autoSettingsObj = null;

                        // France's entry is an array whose first object is used. Other countries
                        // are a plain object keyed by country code, and a code absent from
                        // AutoSettings leaves autoSettingsObj null, so the location fallback runs.
                        if ("FR".equalsIgnoreCase(countryCode)) {
                            JSONArray arr = settingsObj.getJSONArray("FR");
                            autoSettingsObj = arr.getJSONObject(0);
                        } else if (settingsObj.has(countryCode)) {
                            autoSettingsObj = settingsObj.getJSONObject(countryCode);
                        }

                        // A UIPTL convention is handled like a missing entry and also goes to the
                        // location fallback.
                        if (autoSettingsObj != null && !autoSettingsObj.getString("convention").equalsIgnoreCase("UIPTL")) {
                            assignedCalculationMethodID = autoSettingsObj.getString("convention");

                            CalculationMethod method = new CalculationMethod();
                            ArrayList<CalculationMethod> calculationMethodList = new ArrayList<>();
                            calculationMethodList = method.getCalculationMethodList();


                            // Scans every method without stopping, matching ids
                            // case-insensitively. If none matches, the settings are stored
                            // unchanged apart from the automatic flag.
                            for (i = 0; i < calculationMethodList.size(); i++) {
                                method = calculationMethodList.get(i);
                                if (method.getMethodID().equalsIgnoreCase(assignedCalculationMethodID)) {
                                    if (assignedCalculationMethodID.equalsIgnoreCase("Custom")) {
                                        // The method is kept by its position in
                                        // getCalculationMethodList(), so that list's order must
                                        // stay stable for stored settings to keep their meaning.
                                        fragment2.settings.setCalMethodIndex(i);
                                        fragment2.settings.setCalMethodName(method.getMethodName());

                                        // corrections must hold at least six integers. A shorter
                                        // array throws JSONException, so the settings are never
                                        // stored and the reload after this block drops the
                                        // in-memory changes.
                                        JSONArray correctionsArr = autoSettingsObj.getJSONArray("corrections");
                                        assignedCorrectionsArr[0] = correctionsArr.getInt(0);
                                        assignedCorrectionsArr[1] = correctionsArr.getInt(1);
                                        assignedCorrectionsArr[2] = correctionsArr.getInt(2);
                                        assignedCorrectionsArr[3] = correctionsArr.getInt(3);
                                        assignedCorrectionsArr[4] = correctionsArr.getInt(4);
                                        assignedCorrectionsArr[5] = correctionsArr.getInt(5);

                                        fragment2.settings.getManualCorrectionsList().get(0).setCorrectValue(assignedCorrectionsArr[0]);
                                        // The stored index is the correction shifted by 60: a
                                        // correction of -3 gets index 57, 0 gets 60 and 5 gets 65.
                                        fragment2.settings.getManualCorrectionsList().get(0).setCorrectedValueIndex(assignedCorrectionsArr[0] + 60);
                                        fragment2.settings.getManualCorrectionsList().get(1).setCorrectValue(assignedCorrectionsArr[1]);
                                        fragment2.settings.getManualCorrectionsList().get(1).setCorrectedValueIndex(assignedCorrectionsArr[1] + 60);
                                        fragment2.settings.getManualCorrectionsList().get(2).setCorrectValue(assignedCorrectionsArr[2]);
                                        fragment2.settings.getManualCorrectionsList().get(2).setCorrectedValueIndex(assignedCorrectionsArr[2] + 60);
                                        fragment2.settings.getManualCorrectionsList().get(3).setCorrectValue(assignedCorrectionsArr[3]);
                                        fragment2.settings.getManualCorrectionsList().get(3).setCorrectedValueIndex(assignedCorrectionsArr[3] + 60);
                                        fragment2.settings.getManualCorrectionsList().get(4).setCorrectValue(assignedCorrectionsArr[4]);
                                        fragment2.settings.getManualCorrectionsList().get(4).setCorrectedValueIndex(assignedCorrectionsArr[4] + 60);
                                        fragment2.settings.getManualCorrectionsList().get(5).setCorrectValue(assignedCorrectionsArr[5]);
                                        fragment2.settings.getManualCorrectionsList().get(5).setCorrectedValueIndex(assignedCorrectionsArr[5] + 60);

                                        customFajrAngle = autoSettingsObj.getDouble("angle-fajr");
                                        customIshaAngle = autoSettingsObj.getDouble("angle-isha");
                                        fragment2.settings.getPrayerCustomMethod().setFajrAngle(customFajrAngle);
                                        fragment2.settings.getPrayerCustomMethod().setIshaAngle(customIshaAngle);


                                    } else {
                                        fragment2.settings.setCalMethodIndex(i);
                                        fragment2.settings.setCalMethodName(method.getMethodName());

                                        JSONArray correctionsArr = autoSettingsObj.getJSONArray("corrections");
                                        assignedCorrectionsArr[0] = correctionsArr.getInt(0);
                                        assignedCorrectionsArr[1] = correctionsArr.getInt(1);
                                        assignedCorrectionsArr[2] = correctionsArr.getInt(2);
                                        assignedCorrectionsArr[3] = correctionsArr.getInt(3);
                                        assignedCorrectionsArr[4] = correctionsArr.getInt(4);
                                        assignedCorrectionsArr[5] = correctionsArr.getInt(5);

                                        fragment2.settings.getManualCorrectionsList().get(0).setCorrectValue(assignedCorrectionsArr[0]);
                                        fragment2.settings.getManualCorrectionsList().get(0).setCorrectedValueIndex(assignedCorrectionsArr[0] + 60);
                                        fragment2.settings.getManualCorrectionsList().get(1).setCorrectValue(assignedCorrectionsArr[1]);
                                        fragment2.settings.getManualCorrectionsList().get(1).setCorrectedValueIndex(assignedCorrectionsArr[1] + 60);
                                        fragment2.settings.getManualCorrectionsList().get(2).setCorrectValue(assignedCorrectionsArr[2]);
                                        fragment2.settings.getManualCorrectionsList().get(2).setCorrectedValueIndex(assignedCorrectionsArr[2] + 60);
                                        fragment2.settings.getManualCorrectionsList().get(3).setCorrectValue(assignedCorrectionsArr[3]);
                                        fragment2.settings.getManualCorrectionsList().get(3).setCorrectedValueIndex(assignedCorrectionsArr[3] + 60);
                                        fragment2.settings.getManualCorrectionsList().get(4).setCorrectValue(assignedCorrectionsArr[4]);
                                        fragment2.settings.getManualCorrectionsList().get(4).setCorrectedValueIndex(assignedCorrectionsArr[4] + 60);
                                        fragment2.settings.getManualCorrectionsList().get(5).setCorrectValue(assignedCorrectionsArr[5]);
                                        fragment2.settings.getManualCorrectionsList().get(5).setCorrectedValueIndex(assignedCorrectionsArr[5] + 60);
                                    }
                                }
                            }
                            // Only the table-driven path stores the settings in this block.
                            fragment2.prefsHelper.setPrayerTimingsSettings(fragment2.settings);
                        } else {
                            // no usable convention for this country: work it out from the current location
                            fragment2.popupWindow = HomeUtils.showAlertPopup(fragment2.activity, fragment2.getString(R.string.we_are_finding_your_current_location), fragment2.getView());
                            // The automatic flag passed here is read from stored settings, so it
                            // does not include the change made to the in-memory settings above.
                            PrayerLocationUpdater updater = new PrayerLocationUpdater(fragment2.activity, new LatLng(21.422491, 39.826194),
                                    fragment2.prefsHelper.getPrayerTimingsSettingsDetails().isAutomaticEnabled(), fragment2);
                            updater.selectCalculationMethod(cityModel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Reloads stored settings before refreshing the labels. On the fallback path
                    // or after an exception, this replaces the in-memory copy, including the
                    // automatic flag set above.
                    fragment2.settings = fragment2.prefsHelper.getPrayerTimingsSettingsDetails();
                    fragment2.binding.calculation.setText(fragment2.settings.getCalMethodName());
                    // The option arrays are indexed directly by the stored indices, so each stored
                    // index must lie within its array.
                    fragment2.binding.asr.setText(fragment2.asrOptions[fragment2.settings.getAsarCalculationIndex()]);
                    fragment2.binding.latitude.setText(fragment2.latitudeOptions[fragment2.settings.getHighLatitudeMethod()]);
                    String correctionStr = "";
                    // Every value is followed by a comma before trimTrailing is applied, so six
                    // zero corrections first give 0,0,0,0,0,0, with a trailing comma.
                    for (i = 0; i < fragment2.settings.getManualCorrectionsList().size(); i++) {
                        correctionStr = correctionStr.concat(fragment2.settings.getManualCorrectionsList().get(i).getCorrectValue() + ",");
                    }
                    correctionStr = RecyclerViewUtils.trimTrailing(1, 0, correctionStr);
                    fragment2.binding.correction.setText(correctionStr);
                    fragment2.binding.daylight.setText(fragment2.dayLightOptions[fragment2.settings.getDayLightSaving()]);
                    fragment2.binding.tvInfo.setText(fragment2.getString(R.string.prayer_times_verified_method, fragment2.settings.getCalMethodName()));
                    fragment2.binding.tvInfo1.setText(fragment2.settings.getCalMethodName());
                    fragment2.updateVerifiedState();
                } else {
                    // Turning automatic mode off only stores the flag; the method, corrections and
                    // angles chosen earlier remain.
                    fragment2.binding.layoutAuto.setVisibility(View.VISIBLE);
                    fragment2.settings.setAutomaticEnabled(false);
                    fragment2.prefsHelper.setPrayerTimingsSettings(fragment2.settings);
                }
                break;
            }
            case 1: {
                PrayerTimingsSettingFragment prayerTimingsSettingFragment = (PrayerTimingsSettingFragment) fragment;
                // Turning off collapses to the summary and also unchecks switchAuto, which fires
                // that switch's own listener if it has one. Turning on does nothing here.
                if (!isChecked) {
                    prayerTimingsSettingFragment.binding.layoutAutoVerified.setVisibility(View.GONE);
                    prayerTimingsSettingFragment.binding.layoutAutoSwitch.setVisibility(View.VISIBLE);
                    prayerTimingsSettingFragment.binding.switchAuto.setChecked(false);
                    return;
                }
                return;
            }
            case 2: {
                PrayerTimingsSettingFragment prayerTimingsSettingFragment2 = (PrayerTimingsSettingFragment) fragment;
                // Each toggle is stored at once.
                prayerTimingsSettingFragment2.settings.setImsakEnabled(isChecked);
                prayerTimingsSettingFragment2.prefsHelper.setPrayerTimingsSettings(prayerTimingsSettingFragment2.settings);
                return;
            }
            case 3: {
                PrayerTimingsSettingFragment pfg = (PrayerTimingsSettingFragment) fragment;
                if (isChecked) {
                    // With device location on, the permission request runs and nothing is stored
                    // here; auto-location is written only when the switch ends up off.
                    if (pfg.locationHelper.isLocationEnabled()) {
                        pfg.requestLocationPermission();
                    } else {
                        // If this same listener is on switchLocation, this call re-enters with
                        // isChecked false, which shows the manual layout and stores auto-location
                        // off.
                        pfg.binding.switchLocation.setChecked(false);

                        // A new dialog is built only when none exists, the current one is hidden,
                        // or it shows a different title, so repeated toggles don't stack copies of
                        // the same prompt.
                        if (pfg.locationDialog == null || !pfg.locationDialog.isShowing() || !pfg.dialogTitle.getText().toString().equalsIgnoreCase(pfg.getString(R.string.turn_on_device_location))) {
                            View view = LayoutInflater.from(pfg.activity).inflate(R.layout.dialog_location_alert, null);
                            AlertDialog.Builder builder = new AlertDialog.Builder(pfg.activity, R.style.QuranNoteTitleAlertDialogTheme);
                            builder.setView(view);
                            pfg.dialogTitle = view.findViewById(R.id.tv_heading);
                            pfg.dialogTitle.setText(pfg.getString(R.string.turn_on_device_location));

                            TextView tvAlert = view.findViewById(R.id.tv_message);
                            tvAlert.setText(pfg.getString(R.string.enable_device_location_desc));

                            // The positive button goes through LocationSettingsClickListener with
                            // action code 1.
                            builder.setPositiveButton(R.string.open_settings, new LocationSettingsClickListener(pfg, 1));

                            pfg.locationDialog = builder.create();
                            // The window is styled between create() and show(), since the dialog
                            // must already be created to reach it.
                            pfg.locationDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(pfg.activity, R.drawable
                                    .dialog_bg_12_corners));
                            pfg.locationDialog.show();
                        }
                    }
                } else {
                    // Switching off shows layoutLocation, hides tvLocation and stores
                    // auto-location as off.
                    pfg.binding.layoutLocation.setVisibility(View.VISIBLE);
                    pfg.binding.tvLocation.setVisibility(View.GONE);
                    pfg.prefsHelper.setAutoLocation(isChecked);
                }
                break;
            }
            default: {
                // Any id other than 0 to 3 lands here and expects an Islamic date adjustment
                // fragment.
                IslamicDateAdjustmentFragment ifg = (IslamicDateAdjustmentFragment) fragment;
                int position = 0;
                if (isChecked) {
                    ((RecyclerView) ifg.binding.rvDate).setVisibility(View.GONE);
                    // Looks up the stored offset for the city's country; the first entry whose
                    // code matches case-insensitively wins.
                    CityModel cityModel = ifg.prefs.getCityDetails();
                    List<CountryOffset> prefOffset = ifg.prefs.getIslamicDateOffset().dateOffsetList;
                    CountryOffset dateOffset;
                    Integer offsetInt = null;
                    if (cityModel.getCountryCode() != null) {
                        dateOffset = null;
                        for (int j = 0; j < prefOffset.size(); j++) {
                            CountryOffset candidate = prefOffset.get(j);
                            if (candidate.code.equalsIgnoreCase(cityModel.getCountryCode())) {
                                dateOffset = candidate;
                                break;
                            }
                        }
                        if (dateOffset != null) {
                            offsetInt = dateOffset.adjustment;
                        }
                    }
                    // With no country code or no matching entry, auto mode is stored as off and
                    // the adjustment is reset to 0, even though the switch was turned on.
                    if (offsetInt != null) {
                        ifg.prefs.setIslamicDateAuto(true);
                        ifg.prefs.setIslamicDateAdjustment(offsetInt);
                    } else {
                        ifg.prefs.setIslamicDateAuto(false);
                        ifg.prefs.setIslamicDateAdjustment(0);
                    }

                    // Every offset equal to the stored adjustment is selected and the adapter
                    // refreshed. The loop does not stop, so with duplicate offsets the last match
                    // stays selected.
                    for (int i = 0; i < ifg.offsets.size(); i++) {
                        if (ifg.prefs.getIslamicDateAdjustment() == (int) ifg.offsets.get(i)) {
                            ifg.offsetAdapter.selectedPosition = i;
                            ifg.offsetAdapter.notifyDataSetChanged();
                        }
                    }
                    ifg.updateDateTexts();
                    com.bumptech.glide.f_2.P(ifg.requireContext());
                } else {
                    ((RecyclerView) ifg.binding.rvDate).setVisibility(View.VISIBLE);
                    // Turning auto off keeps the current adjustment, so the position computed
                    // below still reflects it.
                    ifg.prefs.setIslamicDateAuto(false);
                }

                // Update adjustment text based on the current adjustment value if found, else the 0.
                for (int i = -2; i <= 2; i++) {
                    if (i == ifg.prefs.getIslamicDateAdjustment()) {
                        // Maps adjustments -2 to 2 onto positions 0 to 4; for example, an
                        // adjustment of -1 gives position 1 and 2 gives 4.
                        position = i + 2;
                        break;
                    }
                }
                ifg.updateOffsetText(position);
                break;
            }
        }
    }

    public final int switchId;
    public final Fragment fragment;

    /**
     * switchId picks the branch in onCheckedChanged; fgn must be the fragment type that branch
     * casts to.
     */
    public SettingsSwitchListener(Fragment fgn, int i) {
        this.switchId = i;
        this.fragment = fgn;
    }
}
