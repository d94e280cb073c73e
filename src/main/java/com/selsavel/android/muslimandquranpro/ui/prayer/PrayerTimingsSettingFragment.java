/*
 * Shows and edits the prayer-time settings. onCreateView checks that every child view exists,
 * builds the binding, loads the stored PrayerTimeSettingsModel and calls bindSettings, which fills
 * labels, location text and switch states while the switch listeners are detached. Row clicks go
 * to PrayerSettingsClickListener and switch changes go to SettingsSwitchListener, each picked by a
 * small integer code. For location, requestLocationPermission starts the check;
 * onRequestPermissionsResult and onActivityResult then either ask the user to turn on device
 * location or ask again, and a resolved position is handed to PrayerLocationUpdater. setVisible
 * saves the auto-location flag, reloads the settings, rebinds and then notifies the host listener.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.ContentCallbacks;
import com.selsavel.android.muslimandquranpro.LocationUpdater;
import com.selsavel.android.muslimandquranpro.MapLocationListener;
import com.selsavel.android.muslimandquranpro.PrayerLocationUpdater;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.CityModel;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;
import core.HomeUtils;
import app.ui.binding.PrayerTimingsBinding2;
import app.ui.BooleanCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import app.quran.ui.MultiAdapter;
import app.prayer.PrayerTimesRepository;
import app.text.StringUtils;
import app.bridge.ViewFinder;

import java.util.Calendar;

/**
 * Settings screen for prayer-time calculation, location mode and the auto, verified and imsak
 * switches. It also serves as the callback target for location lookups (MapLocationListener), the
 * auto-location toggle (BooleanCallback, via setVisible) and content events (refresh, showLoading,
 * hideLoading).
 */
public class PrayerTimingsSettingFragment extends Fragment implements MapLocationListener, BooleanCallback, ContentCallbacks {

    /**
     * View holder built in onCreateView and set to null in onDestroyView. setVisible checks it for
     * null before use.
     */
    public PrayerTimingsBinding2 binding;
    /**
     * Preferences wrapper created in onCreateView. It supplies the stored settings, the city
     * details and the auto_location flag read by bindSettings.
     */
    public AppSharedPreferences prefsHelper;
    /**
     * Host that receives replaceFragment calls from openSettingsList. It is the parent fragment
     * when one exists, otherwise the activity.
     */
    public HomeNavigator navigator;
    /**
     * Host callback told of every auto-location change at the end of setVisible. It is resolved
     * the same way as navigator.
     */
    public com.selsavel.android.muslimandquranpro.ui.prayer.BooleanCallback listener;
    public FragmentActivity activity;
    /**
     * Current settings model. It is reloaded from preferences in onCreateView, onHiddenChanged and
     * setVisible, and bindSettings and updateVerifiedState read it.
     */
    public PrayerTimeSettingsModel settings;
    /**
     * Location helper created at the end of onCreateView. The permission and activity-result
     * handlers ask it whether GPS is enabled.
     */
    public LocationUpdater locationHelper;
    /**
     * The "turn on device location" dialog, kept so that a second permission result does not stack
     * another copy on top.
     */
    public AlertDialog locationDialog;
    /**
     * Heading of locationDialog. It is compared against the expected text to decide whether the
     * showing dialog is already this prompt.
     */
    public TextView dialogTitle;
    /**
     * Dismissed by hideLoading when it is non-null.
     */
    public PopupWindow popupWindow;
    /**
     * Labels indexed by getAsarCalculationIndex. Only 0 and 1 are valid; any other index throws
     * ArrayIndexOutOfBoundsException when the screen is bound.
     */
    public final String[] asrOptions = new String[]{"Standard (Shafii,Maliki,Hanbali)", "Hanafi"};
    /**
     * Labels indexed by getHighLatitudeMethod, valid from 0 to 3. For example, index 2 shows
     * "1/7th of night".
     */
    public final String[] latitudeOptions = new String[]{"None", "Middle of the night", "1/7th of night", "Angle based method"};
    /**
     * Labels indexed by getDayLightSaving, valid from 0 to 4. For example, 0 shows "Auto" and 3
     * shows "-30 minutes".
     */
    public final String[] dayLightOptions = new String[]{"Auto", "+1 hour", "+30 minutes", "-30 minutes", "-1 hour"};

    /**
     * Caches the hosting activity. onCreateView and the other methods rely on it for preferences,
     * dialogs and permission checks.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    /**
     * Turns on options-menu callbacks for this fragment. No menu is built here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the layout and looks up each required view in a fixed order. It then wires the
     * binding, the hosts, the stored settings, the row click listeners and the location helper.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        // The root view is later cast to LinearLayout for the binding, so the layout's root must
        // be a LinearLayout.
        View view = inflater.inflate(R.layout.fragment_prayer_timings_settings, container, false);
        // Every child view is required; the first one that is missing is reported after this block
        int missingId;
        // A lookup that returns null leaves this labelled block early. missingId still holds the
        // failing id, so the exception below can name it.
        findViews:
        {
            missingId = R.id.asr;
            TextView asr = (TextView) ViewFinder.findChildViewById(R.id.asr, view);
            if (asr == null)
                break findViews;
            missingId = R.id.calculation;
            TextView calculation = (TextView) ViewFinder.findChildViewById(R.id.calculation, view);
            if (calculation == null)
                break findViews;
            missingId = R.id.close;
            ImageView close = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
            if (close == null)
                break findViews;
            missingId = R.id.correction;
            TextView correction = (TextView) ViewFinder.findChildViewById(R.id.correction, view);
            if (correction == null)
                break findViews;
            missingId = R.id.daylight;
            TextView daylight = (TextView) ViewFinder.findChildViewById(R.id.daylight, view);
            if (daylight == null)
                break findViews;
            missingId = R.id.default_prayer;
            // Several views are only checked for presence and not kept. The layout must still
            // contain them, or inflation fails with the same exception.
            if ((TextView) ViewFinder.findChildViewById(R.id.default_prayer, view) == null)
                break findViews;
            missingId = R.id.individual_prayer;
            if ((TextView) ViewFinder.findChildViewById(R.id.individual_prayer, view) == null)
                break findViews;
            missingId = R.id.latitude;
            TextView latitude = (TextView) ViewFinder.findChildViewById(R.id.latitude, view);
            if (latitude == null)
                break findViews;
            missingId = R.id.layout_asr;
            LinearLayout layoutAsr = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_asr, view);
            if (layoutAsr == null)
                break findViews;
            missingId = R.id.layout_auto;
            LinearLayout layoutAuto = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_auto, view);
            if (layoutAuto == null)
                break findViews;
            missingId = R.id.layout_auto_location;
            if ((ConstraintLayout) ViewFinder.findChildViewById(R.id.layout_auto_location, view) == null)
                break findViews;
            missingId = R.id.layout_auto_switch;
            ConstraintLayout layoutAutoSwitch = (ConstraintLayout) ViewFinder.findChildViewById(R.id.layout_auto_switch, view);
            if (layoutAutoSwitch == null)
                break findViews;
            missingId = R.id.layout_auto_verified;
            ConstraintLayout layoutAutoVerified = (ConstraintLayout) ViewFinder.findChildViewById(R.id.layout_auto_verified, view);
            if (layoutAutoVerified == null)
                break findViews;
            missingId = R.id.layout_calculation;
            LinearLayout layoutCalculation = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_calculation, view);
            if (layoutCalculation == null)
                break findViews;
            missingId = R.id.layout_correction;
            LinearLayout layoutCorrection = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_correction, view);
            if (layoutCorrection == null)
                break findViews;
            missingId = R.id.layout_daylight;
            LinearLayout layoutDaylight = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_daylight, view);
            if (layoutDaylight == null)
                break findViews;
            missingId = R.id.layout_latitude;
            LinearLayout layoutLatitude = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_latitude, view);
            if (layoutLatitude == null)
                break findViews;
            missingId = R.id.layout_location;
            LinearLayout layoutLocation = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_location, view);
            if (layoutLocation == null)
                break findViews;
            missingId = R.id.layout_remind;
            if ((RelativeLayout) ViewFinder.findChildViewById(R.id.layout_remind, view) == null)
                break findViews;
            missingId = R.id.location;
            TextView location = (TextView) ViewFinder.findChildViewById(R.id.location, view);
            if (location == null)
                break findViews;
            missingId = R.id.remind_prayer;
            if ((TextView) ViewFinder.findChildViewById(R.id.remind_prayer, view) == null)
                break findViews;
            missingId = R.id.switch_auto;
            SwitchCompat switchAuto = (SwitchCompat) ViewFinder.findChildViewById(R.id.switch_auto, view);
            if (switchAuto == null)
                break findViews;
            missingId = R.id.switch_imsak;
            SwitchCompat switchImsak = (SwitchCompat) ViewFinder.findChildViewById(R.id.switch_imsak, view);
            if (switchImsak == null)
                break findViews;
            missingId = R.id.switch_location;
            SwitchCompat switchLocation = (SwitchCompat) ViewFinder.findChildViewById(R.id.switch_location, view);
            if (switchLocation == null)
                break findViews;
            missingId = R.id.switch_verified;
            SwitchCompat switchVerified = (SwitchCompat) ViewFinder.findChildViewById(R.id.switch_verified, view);
            if (switchVerified == null)
                break findViews;
            missingId = R.id.title1;
            if ((TextView) ViewFinder.findChildViewById(R.id.title1, view) == null)
                break findViews;
            missingId = R.id.title2;
            if ((TextView) ViewFinder.findChildViewById(R.id.title2, view) == null)
                break findViews;
            missingId = R.id.title3;
            if ((TextView) ViewFinder.findChildViewById(R.id.title3, view) == null)
                break findViews;
            missingId = R.id.tv_auto;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_auto, view) == null)
                break findViews;
            missingId = R.id.tv_auto1;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_auto1, view) == null)
                break findViews;
            missingId = R.id.tv_info;
            TextView tvInfo = (TextView) ViewFinder.findChildViewById(R.id.tv_info, view);
            if (tvInfo == null)
                break findViews;
            missingId = R.id.tv_info1;
            TextView tvInfo1 = (TextView) ViewFinder.findChildViewById(R.id.tv_info1, view);
            if (tvInfo1 == null)
                break findViews;
            missingId = R.id.tv_location;
            TextView tvLocation = (TextView) ViewFinder.findChildViewById(R.id.tv_location, view);
            if (tvLocation == null)
                break findViews;
            missingId = R.id.tv_location1;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_location1, view) == null)
                break findViews;
            missingId = R.id.tv_mosque;
            TextView tvMosque = (TextView) ViewFinder.findChildViewById(R.id.tv_mosque, view);
            if (tvMosque == null)
                break findViews;
            missingId = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_title, view) == null)
                break findViews;
            missingId = R.id.tv_verify;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_verify, view) == null)
                break findViews;

            // The binding keeps only the views this class reads or writes. The order of the
            // arguments must match the PrayerTimingsBinding2 constructor.
            binding = new PrayerTimingsBinding2((LinearLayout) view, asr, calculation, close, correction, daylight,
                    latitude, layoutAsr, layoutAuto, layoutAutoSwitch, layoutAutoVerified, layoutCalculation,
                    layoutCorrection, layoutDaylight, layoutLatitude, layoutLocation, location, switchAuto,
                    switchImsak, switchLocation, switchVerified, tvInfo, tvInfo1, tvLocation, tvMosque);
            // The preferences wrapper has to exist before settings are read and before
            // bindSettings runs, because bindSettings reads prefsHelper directly.
            prefsHelper = new AppSharedPreferences(activity, 0);

            // Nested use takes the parent fragment as host, otherwise the activity. Whichever it
            // is must implement HomeNavigator and BooleanCallback (onValueChanged), or these casts throw
            // ClassCastException.
            if (getParentFragment() != null)
                navigator = (HomeNavigator) getParentFragment();
            else
                navigator = (HomeNavigator) activity;

            // Looked up in the same way as navigator, so a nested use reports auto-location
            // changes to the parent fragment and not to the activity.
            if (getParentFragment() != null)
                listener = (com.selsavel.android.muslimandquranpro.ui.prayer.BooleanCallback) getParentFragment();
            else
                listener = (com.selsavel.android.muslimandquranpro.ui.prayer.BooleanCallback) activity;

            // Settings must be loaded before bindSettings, which dereferences settings right away.
            settings = prefsHelper.getPrayerTimingsSettingsDetails();

            // The switch listener fields are final and set when the fragment is constructed, so
            // they already exist when bindSettings attaches them.
            bindSettings();

            // The code passed to PrayerSettingsClickListener tells it which row was tapped: 0 to 4
            // are the settings rows, 5 is the close icon and 6 is the manual location row.
            binding.layoutCalculation.setOnClickListener(new PrayerSettingsClickListener(this, 0));
            binding.layoutAsr.setOnClickListener(new PrayerSettingsClickListener(this, 1));
            binding.layoutLatitude.setOnClickListener(new PrayerSettingsClickListener(this, 2));
            binding.layoutCorrection.setOnClickListener(new PrayerSettingsClickListener(this, 3));
            binding.layoutDaylight.setOnClickListener(new PrayerSettingsClickListener(this, 4));
            binding.close.setOnClickListener(new PrayerSettingsClickListener(this, 5));
            binding.layoutLocation.setOnClickListener(new PrayerSettingsClickListener(this, 6));
            // The location helper receives this fragment as its MapLocationListener, so results
            // come back through onLocationResolved or onLocationUnavailable.
            locationHelper = new LocationUpdater(activity, getContext(), this);

            return view;
        }
        // Reached only by a break above. It turns the last recorded id into its resource name, for
        // example the name of the tv_mosque id if that view was absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is torn down. After this, anything that reads
        // binding without checking it would fail.
        binding = null;
    }

    /**
     * When the fragment is shown again, this refreshes the text labels from stored settings,
     * because a settings list screen may have changed them. The switches and the location rows are
     * not touched here.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            settings = prefsHelper.getPrayerTimingsSettingsDetails();
            binding.calculation.setText(settings.getCalMethodName());
            binding.asr.setText(asrOptions[settings.getAsarCalculationIndex()]);
            binding.latitude.setText(latitudeOptions[settings.getHighLatitudeMethod()]);
            // Each correction value is followed by a comma, so values 0, 2 and -1 build "0,2,-1,"
            // before StringUtils.slice is applied to the result.
            StringBuilder correction = new StringBuilder();
            for (int i = 0; i < settings.getManualCorrectionsList().size(); i++)
                correction.append(settings.getManualCorrectionsList().get(i).getCorrectValue()).append(",");
            correction = new StringBuilder(StringUtils.slice(1, 0, correction.toString()));
            binding.correction.setText(correction.toString());
            binding.daylight.setText(dayLightOptions[settings.getDayLightSaving()]);
            binding.tvInfo.setText(getString(R.string.prayer_times_verified_method, settings.getCalMethodName()));
            binding.tvInfo1.setText(settings.getCalMethodName());
        }
    }

    /**
     * This only acts on request code 1004 when the first permission was granted. A denial, an
     * empty result or another code does nothing.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1004) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // With permission granted but GPS off, the user is asked to enable location. With
                // GPS on, the permission check runs again and continues the flow.
                if (!locationHelper.isGpsEnabled()) {
                    // A new dialog is built unless one is already showing with the same heading.
                    // dialogTitle is set together with locationDialog, so it is non-null whenever
                    // that dialog exists.
                    if (locationDialog == null || !locationDialog.isShowing() || !dialogTitle.getText().toString().equalsIgnoreCase(getString(R.string.turn_on_device_location))) {
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_location_alert, null);
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, R.style.QuranNoteTitleAlertDialogTheme);
                        alertDialog.setView(dialogView);

                        dialogTitle = (TextView) dialogView.findViewById(R.id.tv_heading);
                        dialogTitle.setText(getString(R.string.turn_on_device_location));
                        TextView dialogMessage = (TextView) dialogView.findViewById(R.id.tv_message);
                        dialogMessage.setText(getString(R.string.enable_device_location_desc));

                        // The positive button's action is handled by LocationSettingsClickListener
                        // with code 0.
                        alertDialog.setPositiveButton(R.string.open_settings, new LocationSettingsClickListener(this, 0));
                        locationDialog = alertDialog.create();
                        // getWindow is called only after create(), because the dialog has no
                        // window before that.
                        locationDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.dialog_bg_12_corners));
                        locationDialog.show();
                    }
                } else
                    requestLocationPermission();
            }
        }
    }

    /**
     * Checks both fine and coarse location permissions for this fragment. The result is routed to
     * a MultiAdapter built with code 10.
     */
    public final void requestLocationPermission() {
        com.bumptech.glide.PermissionCheck.check(activity, this, activity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, new MultiAdapter(this, 10));
    }

    /**
     * Opens the list screen for one settings section. The section code is passed under the "type"
     * argument, and the host swaps fragments with code 2.
     */
    public final void openSettingsList(int settingsSection) {
        PrayerTimingsSettingListFragment prayerTimingsSettingsList = new PrayerTimingsSettingListFragment();
        Bundle args = new Bundle();
        args.putInt("type", settingsSection);
        prayerTimingsSettingsList.setArguments(args);
        navigator.replaceFragment(prayerTimingsSettingsList, 2);
    }


    /**
     * Applies stored settings and preferences to every view. The switch listeners are removed
     * first so that setChecked calls here do not fire them and write the values back, and they are
     * attached again at the end.
     */
    public final void bindSettings() {
        binding.switchAuto.setOnCheckedChangeListener(null);
        binding.switchVerified.setOnCheckedChangeListener(null);
        binding.switchImsak.setOnCheckedChangeListener(null);
        binding.switchLocation.setOnCheckedChangeListener(null);

        // State lists are matched to colours by position. The first entry (not checked) takes the
        // first colour and the second entry (checked) takes the second.
        int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}};
        int[] colors = new int[]{Color.parseColor("#008fa8"), Color.parseColor("#00a568")};
        com.mbridge.msdk.advanced.signal.ThumbTrackTinter.tintThumbTrack(states, colors, binding.switchVerified.getThumbDrawable());
        // Track colours use the same state order: a translucent teal track when off and a white
        // track when on.
        colors = new int[]{Color.parseColor("#4D008fa8"), Color.parseColor("#ffffff")};
        com.mbridge.msdk.advanced.signal.ThumbTrackTinter.tintThumbTrack(states, colors, binding.switchVerified.getTrackDrawable());


        // The mosque source is shown only when a verified entry exists. Otherwise tvMosque keeps
        // whatever text it had.
        if (settings.getPrayerVerified() != null)
            binding.tvMosque.setText(settings.getPrayerVerified().getSource());
        binding.switchLocation.setChecked(prefsHelper.preferences.getBoolean("auto_location", false));

        // Builds the location label. When the city name is null it uses the unknown_city string,
        // and it appends the country only when one is stored, joined with ", ".
        CityModel cityModel = prefsHelper.getCityDetails();
        StringBuilder name = new StringBuilder();
        if (cityModel.getCityName() == null)
            name.append(getString(R.string.unknown_city));
        else
            name.append(cityModel.getCityName());
        if (cityModel.getCountryName() != null)
            com.selsavel.android.muslimandquranpro.ui.home.HomeUtils.appendCountryName(name, ", ", cityModel);
        binding.tvLocation.setText(name.toString());
        binding.location.setText(name.toString());

        // With auto location on, the picker row is hidden and the resolved place is shown as text.
        // With it off, the picker row is shown instead.
        if (prefsHelper.preferences.getBoolean("auto_location", false)) {
            binding.layoutLocation.setVisibility(View.GONE);
            binding.tvLocation.setVisibility(View.VISIBLE);
        } else {
            binding.layoutLocation.setVisibility(View.VISIBLE);
            binding.tvLocation.setVisibility(View.GONE);
        }

        binding.calculation.setText(settings.getCalMethodName());
        binding.asr.setText(asrOptions[settings.getAsarCalculationIndex()]);
        binding.latitude.setText(latitudeOptions[settings.getHighLatitudeMethod()]);
        StringBuilder correction = new StringBuilder();
        for (int i = 0; i < settings.getManualCorrectionsList().size(); i++)
            correction.append(settings.getManualCorrectionsList().get(i).getCorrectValue()).append(",");
        correction = new StringBuilder(StringUtils.slice(1, 0, correction.toString()));
        binding.correction.setText(correction.toString());
        binding.daylight.setText(dayLightOptions[settings.getDayLightSaving()]);
        binding.tvInfo.setText(getString(R.string.prayer_times_verified_method, settings.getCalMethodName()));
        binding.tvInfo1.setText(settings.getCalMethodName());

        // These setChecked calls happen while the listeners are still detached, so they only
        // reflect the stored values.
        binding.switchAuto.setChecked(settings.isAutomaticEnabled());
        binding.switchImsak.setChecked(settings.isImsakEnabled());

        // When automatic mode is off, the manual-settings block is shown. When it is on,
        // visibility depends on whether verified times exist. This method never hides layoutAuto
        // itself.
        if (!settings.isAutomaticEnabled())
            binding.layoutAuto.setVisibility(View.VISIBLE);
        else
            updateVerifiedState();

        binding.switchAuto.setOnCheckedChangeListener(switchAutoListener);
        binding.switchVerified.setOnCheckedChangeListener(switchVerifiedListener);
        binding.switchImsak.setOnCheckedChangeListener(switchImsakListener);
        binding.switchLocation.setOnCheckedChangeListener(switchLocationListener);
    }

    /**
     * Called with the new auto-location state. It saves the state, refreshes the view if one
     * exists, and always notifies the host listener, even after the view has been destroyed.
     */
    @Override
    public final void setVisible(boolean isVisible) {
        SharedPreferences preferences = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The flag is written with apply(), so it is not written to disk synchronously before the
        // code below runs.
        editor.putBoolean("auto_location", isVisible);
        editor.apply();

        if (binding != null) {
            if (isVisible) {
                binding.layoutLocation.setVisibility(View.GONE);
                binding.tvLocation.setVisibility(View.VISIBLE);

                // The listener is detached around setChecked so that switching on programmatically
                // does not go back through switchLocationListener.
                binding.switchLocation.setOnCheckedChangeListener(null);
                binding.switchLocation.setChecked(true);
                binding.switchLocation.setOnCheckedChangeListener(switchLocationListener);
            }

            // If no settings JSON is stored yet, a default PrayerTimeSettingsModel is serialised
            // and saved, so the read below always finds a string.
            if (preferences.getString("prayer_timings_settings_details", null) == null) {
                PrayerTimeSettingsModel prayerTimeSettingsModel = new PrayerTimeSettingsModel();
                Gson gson = new Gson();
                String prayersData = gson.toJson(prayerTimeSettingsModel);
                editor.putString("prayer_timings_settings_details", prayersData);
                editor.apply();
            }

            // The settings are read back as JSON from the same preferences file and replace the
            // current model before bindSettings runs.
            settings = (PrayerTimeSettingsModel) com.google.android.gms.internal.ads.c_2.l(PrayerTimeSettingsModel.class, new Gson(), preferences.getString("prayer_timings_settings_details", null));
            bindSettings();
            // bindSettings only makes layoutAuto visible. When automatic mode is on, it is hidden
            // here instead.
            if (binding.switchAuto.isChecked())
                binding.layoutAuto.setVisibility(View.GONE);
        }


        listener.onValueChanged(isVisible);
    }

    /**
     * Converts resolved coordinates into a city through PrayerLocationUpdater, passing true and
     * this fragment as its content callbacks.
     */
    @Override
    public final void onLocationResolved(LatLng locationCoordinates) {
        new PrayerLocationUpdater(activity, locationCoordinates, true, this).resolveCityFromLocation();
    }

    /**
     * When no location is available, nothing on this screen changes.
     */
    @Override
    public final void onLocationUnavailable() {

    }

    /**
     * Reports a failure by showing the generic error message as an alert on the binding's root
     * view.
     */
    @Override
    public final void refresh() {
        HomeUtils.showDialogAlert(activity, getString(R.string.error_message), binding.root);
    }

    /**
     * After returning from request codes 1005 or 1007, the permission flow restarts only if GPS is
     * now on. Otherwise nothing happens.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1005 || requestCode == 1007) {
            if (locationHelper.isGpsEnabled())
                requestLocationPermission();
        }
    }


    /**
     * Shows the no-internet message as an alert on the root view rather than a progress indicator.
     */
    @Override
    public final void showLoading() {
        HomeUtils.showDialogAlert(activity, getString(R.string.no_internet_desc), binding.root);
    }

    /**
     * Switches between the verified block and the plain auto switch. When bindSettings calls it,
     * the switch listeners are still detached, so setChecked(true) does not fire them.
     */
    public final void updateVerifiedState() {
        if (settings.getPrayerVerified() != null) {
            // The verified block is shown only when a verified source is stored and the repository
            // has verified times for today's calendar date. If a source exists but no times do,
            // both layouts keep their current visibility.
            boolean exists = PrayerTimesRepository.hasVerifiedTimes(activity, Calendar.getInstance());
            if (exists) {
                binding.layoutAutoVerified.setVisibility(View.VISIBLE);
                binding.layoutAutoSwitch.setVisibility(View.GONE);
                binding.switchVerified.setChecked(true);
            }
        } else {
            binding.layoutAutoVerified.setVisibility(View.GONE);
            binding.layoutAutoSwitch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each switch listener carries a code that SettingsSwitchListener uses to tell the switches
     * apart: 0 auto, 1 verified, 2 imsak, 3 location.
     */
    public final SettingsSwitchListener switchAutoListener = new SettingsSwitchListener(this, 0);
    public final SettingsSwitchListener switchLocationListener = new SettingsSwitchListener(this, 3);
    public final SettingsSwitchListener switchImsakListener = new SettingsSwitchListener(this, 2);
    public final SettingsSwitchListener switchVerifiedListener = new SettingsSwitchListener(this, 1);


    /**
     * Closes the popup only when one has been set. Otherwise this does nothing.
     */
    @Override
    public final void hideLoading() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }


}
