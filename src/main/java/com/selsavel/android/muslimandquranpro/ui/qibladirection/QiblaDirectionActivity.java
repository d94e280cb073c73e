/*
 * Shows the direction to the Kaaba on a map and, on devices with a compass sensor, on a compass
 * face with a sun marker. onCreate binds every view, colors the status bar, applies the saved
 * compass style, records the current date and time and creates the orientation sensor. The
 * location flow then calls back into onLocationResolved or onLocationUnavailable.
 * onLocationResolved places both markers, computes the bearing shown as the Qibla angle, frames
 * the camera, works out the sun's altitude and azimuth from the stored date fields and the
 * position, and only then attaches and starts the orientation sensor. Listener classes receive
 * this activity, and its public fields are the state they can reach, while the lifecycle methods
 * pause and resume the sensor and ad banner and close the calibration dialog.
 */
package com.selsavel.android.muslimandquranpro.ui.qibladirection;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import androidx.constraintlayout.widget.ConstraintSet;

import app.core.OrientationSensor;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.NetworkViewModel;
import com.selsavel.android.muslimandquranpro.MapLocationListener;
import com.selsavel.android.muslimandquranpro.LocationUpdater;
import com.selsavel.android.muslimandquranpro.R;

import app.ui.binding.ActivityQiblaDirectionBinding;

import androidx.appcompat.app.AlertDialog;

import app.qibla.map.ClickListener;

import app.adapter.CallbackAdapter;

import java.util.Calendar;
import java.util.TimeZone;

import app.bridge.ViewFinder;

import app.subscription.ResultCallback;

import app.clicks.AppUtils;

import app.media.DimensionUtils;

import app.qibla.map.LayoutListener;
import app.qibla.map.QiblaPolylineCallback;
import app.qibla.map.TransitionListener;

import app.adapter.MultiListener;

/**
 * Receives location outcomes through MapLocationListener and a result signal through
 * ResultCallback, whose onResult removes the ad banner.
 */
public class QiblaDirectionActivity extends AppCompatActivity implements MapLocationListener, ResultCallback {

    /**
     * Cleared at the start of each toggleMapExpansion call.
     */
    public boolean transitioning = false;
    /**
     * True while the map uses the expanded layout; flipped at the end of toggleMapExpansion and
     * checked by onBackPressed to collapse instead of leaving.
     */
    public boolean expanded = false;

    public ActivityQiblaDirectionBinding binding;
    public TextView accuracyText;
    public AdView adView;
    /**
     * Zero, used as the padding of the expanded map and as the fallback compass number when a
     * returned result carries none.
     */
    public static final int DEFAULT_INT = 0;
    /**
     * margin is 8 dp in pixels, set in onCreate; bottomPadding is added to it for the bottom map
     * padding when the map collapses.
     */
    public int bottomPadding, margin;
    /**
     * Qibla bearing in degrees clockwise from north, kept within 0 to 360 by onLocationResolved.
     */
    public float bearing;
    /**
     * Compass accuracy level read by updateAccuracyText: 0 or 1 shows low, 2 medium, 3 high.
     */
    public int accuracy;
    public Marker marker;
    public Polyline polyline;
    /**
     * Both are set in onLocationResolved; fitCameraToBounds needs them non-null.
     */
    public LatLng kaaba, userLocation;

    /**
     * Calibration dialog, built on first use and reused afterwards.
     */
    public AlertDialog dialog;
    public GoogleMap googleMap;
    public OrientationSensor orientationSensor;
    /**
     * Installed as the orientation sensor's listener once a location is resolved on a device with
     * a compass.
     */
    public final CallbackAdapter callbackAdapter = new CallbackAdapter(this, 16);

    /**
     * Local date and time captured once in onCreate, with the month counted 1 to 12; the sun
     * position uses these, not the time the location arrives.
     */
    public int year, month, day, hour, minute;
    /**
     * Results of the sun computation in degrees; an altitude above 0 means the sun is above the
     * horizon.
     */
    public double sunAltitude, sunAzimuth;
    /**
     * Folds an angle into 0 to 360 by whole turns, e.g. 725 becomes 365 and then 5, and -30
     * becomes 330; 0 and 360 both stay as they are.
     */
    public static double normalizeAngle(double angle) {
        while (angle > 360) angle -= 360;
        while (angle < 0) angle += 360;
        return angle;
    }

    /**
     * Sine of an angle given in degrees, converted to radians first, e.g. sinDeg(30) is about 0.5.
     */
    public static double sinDeg(double deg) {
        return Math.sin(deg * Math.PI / 180.0);
    }

    /**
     * Cosine counterpart of sinDeg, e.g. cosDeg(60) is about 0.5.
     */
    public static double cosDeg(double deg) {
        return Math.cos(deg * Math.PI / 180.0);
    }

    public NetworkViewModel networkViewModel;
    /**
     * Built in onCreate with this activity for all three arguments; requestLocationPermission asks
     * it whether GPS is on.
     */
    public LocationUpdater locationUpdater;
    /**
     * Compass style number; applyCompassStyle builds drawable names from it.
     */
    public int compassStyle;

    /**
     * When this callback fires, the banner is destroyed, its reference dropped so later lifecycle
     * calls skip it, and its container hidden.
     */
    @Override
    public final void onResult() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        binding.adContainerView.setVisibility(View.GONE);
    }

    /**
     * With remove true, both toolbar buttons lose their background; otherwise the theme's action
     * bar item background is resolved through its attribute and set on both, so they get the
     * theme's touch feedback.
     */
    public final void setActionButtonBackground(boolean remove) {
        if (remove) {
            binding.actionBack.setBackgroundResource(0);
            binding.actionCompassWarn.setBackgroundResource(0);
        } else {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.actionBarItemBackground, typedValue, true);
            binding.actionBack.setBackgroundResource(typedValue.resourceId);
            binding.actionCompassWarn.setBackgroundResource(typedValue.resourceId);
        }
    }

    /**
     * Frames the camera so the user and the Kaaba are both in view with a 28 dp inset, animating
     * there and handing a QiblaPolylineCallback to the animation.
     */
    public final void fitCameraToBounds() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(userLocation);
        builder.include(kaaba);

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), (int) DimensionUtils.dpToPx(this, 28));
        googleMap.animateCamera(cameraUpdate, new QiblaPolylineCallback(this));
    }

    /**
     * Builds the dialog on the first call and reuses it afterwards, so the GIF and background are
     * set only once. accuracyText points at the dialog's label, so updateAccuracyText can refresh
     * it while the dialog is open. The finishing and destroyed checks keep the dialog from being
     * shown for an activity on its way out, which would fail.
     */
    public final void showCompassCalibrateDialog(){
        if(!isFinishing() && !isDestroyed()) {
            if (dialog == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_compass_calibrate, null);
                accuracyText = view.findViewById(R.id.tv_type);
                updateAccuracyText();
                ImageView gifImageView = view.findViewById(R.id.gif);
                // Plays the calibration animation from the app's assets.
                com.bumptech.glide.Glide.with(QiblaDirectionActivity.this)
                        .asGif()
                        .load("file:///android_asset/qibla/calib.gif")
                        .into(gifImageView);
                AlertDialog.Builder dialogBinder = new AlertDialog.Builder(this, R.style.QiblaCompassCalibrateDialogTheme);
                dialogBinder.setView(view);
                // A null listener, so the button only closes the dialog.
                dialogBinder.setPositiveButton(getString(R.string.done), null);
                dialog = dialogBinder.create();

                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(QiblaDirectionActivity.this, R.drawable.dialog_bg_12_corners));
                }

                if (!isFinishing() && !isDestroyed()) {
                    dialog.show();
                }
            } else {
                // A hidden dialog is reopened with fresh text; when it is already showing, only
                // the text changes.
                if (!dialog.isShowing() && !isFinishing() && !isDestroyed()) {
                    updateAccuracyText();
                    dialog.show();
                } else {
                    updateAccuracyText();
                }
            }

        }
    }

    /**
     * Fine and coarse location are checked only when the location updater reports GPS as enabled;
     * with GPS off, nothing happens here.
     */
    public final void requestLocationPermission() {
        if(locationUpdater.isGpsEnabled()) {
            com.bumptech.glide.PermissionCheck.check(this, null, this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new MultiListener(this, 18));
        }
    }

    /**
     * Switches between the normal layout and the full-map layout, reading the old state first.
     * Collapsing turns off rotate, zoom and scroll gestures and pads the map by margin, plus the
     * header height at the top and bottomPadding at the bottom. Expanding turns the gestures on
     * and removes all padding.
     */
    public final void toggleMapExpansion() {
        transitioning = false;
        int modeRef;
        boolean expandVal = expanded;
        if(expandVal) {
            googleMap.getUiSettings().setRotateGesturesEnabled(false);
            googleMap.getUiSettings().setZoomGesturesEnabled(false);
            googleMap.getUiSettings().setScrollGesturesEnabled(false);
            googleMap.setPadding(margin, binding.header.getHeight() + margin, margin, bottomPadding + margin);
            modeRef = R.layout.activity_qibla_direction;
        } else {
            googleMap.getUiSettings().setRotateGesturesEnabled(true);
            googleMap.getUiSettings().setZoomGesturesEnabled(true);
            googleMap.getUiSettings().setScrollGesturesEnabled(true);
            googleMap.setPadding(DEFAULT_INT, DEFAULT_INT, DEFAULT_INT, DEFAULT_INT);
            modeRef = R.layout.activity_qibla_direction_expand;
        }

        // The target layout's constraints come from a freshly inflated copy and are applied to the
        // live root, so the views stay the same objects and only their positions change;
        // ChangeBounds animates over 300 ms, and the listener gets the state from before the
        // toggle.
        ConstraintSet cs = new ConstraintSet();
        cs.clone((ConstraintLayout) LayoutInflater.from(getApplicationContext()).inflate(modeRef, null));
        cs.applyTo(binding.root);
        Transition transition = new ChangeBounds();
        transition.setDuration(300);
        transition.addListener(new TransitionListener(this, expandVal));
        TransitionManager.beginDelayedTransition(binding.root, transition);

        // Without premium, the current banner is passed to loadBanner and replaced by what it
        // returns; with premium, it is destroyed and its container hidden.
        if(!((MyApplication)  getApplication()).hasPremium()) {
            adView = MyApplication.loadBanner(this, binding.adContainerView, adView);
        } else {
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            binding.adContainerView.setVisibility(View.GONE);
        }
        // Flipped last, so every step above sees the state from before the toggle.
        expanded = !expanded;
    }

    /**
     * Runs once a position is known: shows the controls, draws the markers, shows the Qibla angle
     * and frames the map, then sets up the compass only if the device has one.
     */
    @Override
    public final void onLocationResolved(LatLng location) {
        userLocation = location;

        binding.layoutController.setVisibility(View.VISIBLE);
        binding.layoutMsg.setVisibility(View.GONE);

        PackageManager pm = getPackageManager();
        // Fixed coordinates of the Kaaba, repeated below in the Location used for the bearing.
        kaaba = new LatLng(21.422487, 39.826206);

        // The Kaaba icon is anchored at 80 percent of its height, so a point near its base sits on
        // the position; the user icon is centred.
        googleMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.8f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), com.bumptech.glide.DrawableUtils.drawableId(this, "ic_qibla"))))
                .position(kaaba));

        googleMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), com.bumptech.glide.DrawableUtils.drawableId(this, "ic_loc"))))
                .position(userLocation));

        // Location objects are built only to use bearingTo, which gives the initial great-circle
        // bearing from the user to the Kaaba in the range -180 to 180 degrees.
        Location pos = new Location("");
        pos.setLatitude(this.userLocation.latitude);
        pos.setLongitude(this.userLocation.longitude);

        Location kaabaLocation = new Location("");
        kaabaLocation.setLatitude(21.422487);
        kaabaLocation.setLongitude(39.826206);

        bearing = pos.bearingTo(kaabaLocation);
        // Negative bearings are shifted into 0 to 360, e.g. -45 becomes 315, so the label reads as
        // a compass heading.
        if(bearing < 0) {
            bearing = bearing + 360;
        }

        // Rounded to whole degrees, e.g. 292.6 shows as 293°.
        binding.tvQiblaAngle.setText(Math.round(bearing) + "°");
        // Top padding clears the header and toolbar plus 20 dp, and bottom padding clears the
        // bottom panel plus 8 dp. When the banner is visible, its height is added too, so the
        // framed markers do not end up behind these overlays.
        if(binding.adContainerView.getVisibility() == View.VISIBLE) {
            googleMap.setPadding((int) DimensionUtils.dpToPx(this, 8), binding.header.getHeight() + binding.toolbar.getHeight() + (int) DimensionUtils.dpToPx(this, 20), 0, binding.layoutBottom.getHeight() + (int) DimensionUtils.dpToPx(this, 8) + binding.adContainerView.getHeight());
        } else {
            googleMap.setPadding((int) DimensionUtils.dpToPx(this, 8), binding.header.getHeight() + binding.toolbar.getHeight() + (int) DimensionUtils.dpToPx(this, 20), 0, binding.layoutBottom.getHeight() + (int) DimensionUtils.dpToPx(this, 8));
        }
        fitCameraToBounds();

        // Without a compass sensor, only a notice is shown; the sun position, warning button and
        // orientation sensor are all skipped.
        if (!pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            binding.tvNoCompass.setVisibility(View.VISIBLE);
        } else {
            // Position of the sun for the current local date and time at the user's location
            float year = this.year;
            // Float copies, so the month and year shift below leaves the fields untouched.
            float month = this.month;
            float day = this.day;
            float hour = this.hour;
            float min = this.minute;

            // The current offset includes daylight saving; e.g. +05:30 gives 5.5 hours.
            float tz = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0f;

            // Local clock hours as a decimal, e.g. 14:30 gives 14.5 and hoursDec about 0.604;
            // subtracting tz_dec in the day count turns local time into universal time.
            double ut = hour + min / 60.0f;
            double hoursDec = ut / 24.0;
            double tz_dec = tz / 24.0f;

            // Gregorian calendar correction from the century, e.g. a century value of 20 gives b =
            // 2 - 20 + 5 = -13.
            double aHour = Math.floor(year / 100.0f);
            double b = 2 - aHour + Math.floor(aHour / 4);

            // January and February count as months 13 and 14 of the previous year, so a leap day
            // falls at the end of the counted year; e.g. month 2 becomes 14 and the year drops by
            // one.
            if (month < 3) {
                year--;
                month += 12;
            }

            // Julian day from the standard calendar formula, with the day fraction added and the
            // zone offset removed.
            double jd = Math.floor(365.25 * year) + Math.floor(30.6001 * (month + 1)) + day + 1720994.5 + b + hoursDec - tz_dec;

            // Days counted from the standard reference epoch, the base for the low-precision solar
            // formulas below.
            jd = jd - 2451545.0;

            // Mean longitude of the sun, advancing about 0.9856 degrees a day.
            double L = 280.460 + 0.9856474 * jd;
            L = normalizeAngle(L);

            // Mean anomaly of the sun, folded into 0 to 360 the same way.
            double g = 357.528 + (0.9856003 * jd);
            g = normalizeAngle(g);

            // Ecliptic longitude: the mean longitude plus the equation of centre terms, which add
            // at most about 1.9 degrees.
            double solarLongitude = (L + 1.915 * sinDeg(g)) + (0.020 * sinDeg(2 * g));
            solarLongitude = normalizeAngle(solarLongitude);

            // Obliquity of the ecliptic, about 23.44 degrees and shrinking very slowly.
            double e = 23.439 - 0.0000004 * jd;

            // atan only returns -90 to 90, so the branches below add half turns until L minus the
            // right ascension drops below 10. For example, with L at 200, atan gives about 18.5
            // and L minus that is 181.5, so 180 is added to give 198.5. With L at 300, atan gives
            // about -57.8, which becomes 122.2 and then 302.2.
            double rightAscension = Math.toDegrees(Math.atan(cosDeg(e) * Math.tan(solarLongitude * Math.PI / 180.0)));
            if (rightAscension < 0) {
                rightAscension += 180;

                if ((L - rightAscension) >= 10) {
                    rightAscension += 180;
                }
            } else {
                if ((L - rightAscension) >= 10) {
                    rightAscension += 180;

                    if ((L - rightAscension) >= 10) {
                        rightAscension += 180;
                    }
                }
            }

            // Universal time in hours, e.g. 14.5 local hours at +5.5 gives 9.
            double meanSolarTime = ut - tz;

            // Hour angle of the sun at Greenwich: 15 degrees per hour of universal time plus a
            // half turn, corrected by L minus the right ascension; adding the east longitude makes
            // it local.
            double hourAngle = 15 * meanSolarTime + (180 + (L - rightAscension));
            hourAngle = hourAngle + userLocation.longitude;
            // Only values above 360 are reduced, by whole turns.
            while (hourAngle > 360) {
                hourAngle -= 360;
            }

            // Declination from the obliquity and the ecliptic longitude.
            double declination = Math.toDegrees(Math.asin(sinDeg(e) * sinDeg(solarLongitude)));

            double phi = userLocation.latitude;
            // Altitude from the spherical triangle of latitude, declination and hour angle.
            sunAltitude = Math.toDegrees(Math.asin(sinDeg(phi) * sinDeg(declination) + cosDeg(phi) * cosDeg(declination) * cosDeg(hourAngle)));

            // atan gives -90 to 90, so the azimuth quadrant is chosen from which half turn the
            // hour angle lies in and from the sign of the raw angle.
            double Aprime = Math.toDegrees(Math.atan(sinDeg(hourAngle) / (sinDeg(userLocation.latitude) * cosDeg(hourAngle) - cosDeg(userLocation.latitude) * Math.tan(declination * Math.PI / 180))));
            if (hourAngle < 180) {
                if (Aprime < 0) {
                    sunAzimuth = Aprime + 360;
                } else {
                    sunAzimuth = Aprime + 180;
                }
            } else {
                if (Aprime < 0) {
                    sunAzimuth = Aprime + 180;
                } else {
                    sunAzimuth = Aprime;
                }
            }
            // INVISIBLE rather than GONE, so the sun image keeps its space when the sun is below
            // the horizon.
            if (sunAltitude > 0) {
                binding.imgSun.setVisibility(View.VISIBLE);
            } else {
                binding.imgSun.setVisibility(View.INVISIBLE);
            }
            // The listener is attached before start; onResume restarts the sensor only once this
            // listener is set.
            binding.actionCompassWarn.setVisibility(View.VISIBLE);
            orientationSensor.listener = callbackAdapter;
            orientationSensor.start();
        }
    }

    /**
     * Binds the views, styles the status bar, reads the saved compass style and the current time,
     * creates the sensor, wires every button and sizes the upgrade panel to the banner's height.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.activity_qibla_direction, null, false);
        // Looks up every required view; the first missing one is reported below
        int missingId;
        // Each lookup stores its id in missingId before searching, so leaving the block early
        // keeps the id of the first view not found. Some views are only checked for presence and
        // not kept, and binding is assigned only when the block runs to its end.
        bindViews:
        {
            missingId = R.id.action_back;
            ImageButton actionBack = (ImageButton) ViewFinder.findChildViewById(R.id.action_back, rootView);
            if (actionBack == null) break bindViews;
            missingId = R.id.action_compass_warn;
            ImageButton actionCompassWarn = (ImageButton) ViewFinder.findChildViewById(R.id.action_compass_warn, rootView);
            if (actionCompassWarn == null) break bindViews;
            missingId = R.id.ad_container_view;
            RelativeLayout adContainerView = (RelativeLayout) ViewFinder.findChildViewById(R.id.ad_container_view, rootView);
            if (adContainerView == null) break bindViews;
            missingId = R.id.angle1;
            TextView angle1 = (TextView) ViewFinder.findChildViewById(R.id.angle1, rootView);
            if (angle1 == null) break bindViews;
            missingId = R.id.angle12;
            TextView angle12 = (TextView) ViewFinder.findChildViewById(R.id.angle12, rootView);
            if (angle12 == null) break bindViews;
            missingId = R.id.angle15;
            TextView angle15 = (TextView) ViewFinder.findChildViewById(R.id.angle15, rootView);
            if (angle15 == null) break bindViews;
            missingId = R.id.angle17;
            TextView angle17 = (TextView) ViewFinder.findChildViewById(R.id.angle17, rootView);
            if (angle17 == null) break bindViews;
            missingId = R.id.angle2;
            TextView angle2 = (TextView) ViewFinder.findChildViewById(R.id.angle2, rootView);
            if (angle2 == null) break bindViews;
            missingId = R.id.angle20;
            TextView angle20 = (TextView) ViewFinder.findChildViewById(R.id.angle20, rootView);
            if (angle20 == null) break bindViews;
            missingId = R.id.arrow;
            if ((ImageView) ViewFinder.findChildViewById(R.id.arrow, rootView) == null) break bindViews;
            missingId = R.id.btn_setting;
            AppCompatButton btnSetting = (AppCompatButton) ViewFinder.findChildViewById(R.id.btn_setting, rootView);
            if (btnSetting == null) break bindViews;
            missingId = R.id.close_top;
            if ((Barrier) ViewFinder.findChildViewById(R.id.close_top, rootView) == null) break bindViews;
            missingId = R.id.content_bottom;
            if ((Guideline) ViewFinder.findChildViewById(R.id.content_bottom, rootView) == null) break bindViews;
            missingId = R.id.controller_bottom;
            if ((Barrier) ViewFinder.findChildViewById(R.id.controller_bottom, rootView) == null) break bindViews;
            missingId = R.id.header;
            LinearLayout header = (LinearLayout) ViewFinder.findChildViewById(R.id.header, rootView);
            if (header == null) break bindViews;
            missingId = R.id.header_top;
            if ((Guideline) ViewFinder.findChildViewById(R.id.header_top, rootView) == null) break bindViews;
            missingId = R.id.ic_close;
            RelativeLayout icClose = (RelativeLayout) ViewFinder.findChildViewById(R.id.ic_close, rootView);
            if (icClose == null) break bindViews;
            missingId = R.id.ic_device_angle;
            if ((ImageView) ViewFinder.findChildViewById(R.id.ic_device_angle, rootView) == null) break bindViews;
            missingId = R.id.ic_qibla_angle;
            if ((ImageView) ViewFinder.findChildViewById(R.id.ic_qibla_angle, rootView) == null) break bindViews;
            missingId = R.id.img_controller;
            ImageView imgController = (ImageView) ViewFinder.findChildViewById(R.id.img_controller, rootView);
            if (imgController == null) break bindViews;
            missingId = R.id.img_fix;
            ImageView imgFix = (ImageView) ViewFinder.findChildViewById(R.id.img_fix, rootView);
            if (imgFix == null) break bindViews;
            missingId = R.id.img_north;
            ImageView imgNorth = (ImageView) ViewFinder.findChildViewById(R.id.img_north, rootView);
            if (imgNorth == null) break bindViews;
            missingId = R.id.img_qibla;
            ImageView imgQibla = (ImageView) ViewFinder.findChildViewById(R.id.img_qibla, rootView);
            if (imgQibla == null) break bindViews;
            missingId = R.id.img_qibla1;
            ImageView imgQibla1 = (ImageView) ViewFinder.findChildViewById(R.id.img_qibla1, rootView);
            if (imgQibla1 == null) break bindViews;
            missingId = R.id.img_sun;
            ImageView imgSun = (ImageView) ViewFinder.findChildViewById(R.id.img_sun, rootView);
            if (imgSun == null) break bindViews;
            missingId = R.id.layout_bottom;
            RelativeLayout layoutBottom = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_bottom, rootView);
            if (layoutBottom == null) break bindViews;
            missingId = R.id.layout_compass;
            if ((RelativeLayout) ViewFinder.findChildViewById(R.id.layout_compass, rootView) == null) break bindViews;
            missingId = R.id.layout_controller;
            RelativeLayout layoutController = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_controller, rootView);
            if (layoutController == null) break bindViews;
            missingId = R.id.layout_gps;
            RelativeLayout layoutGps = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_gps, rootView);
            if (layoutGps == null) break bindViews;
            missingId = R.id.layout_msg;
            RelativeLayout layoutMsg = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_msg, rootView);
            if (layoutMsg == null) break bindViews;
            missingId = R.id.layout_upgrade;
            ConstraintLayout layoutUpgrade = (ConstraintLayout) ViewFinder.findChildViewById(R.id.layout_upgrade, rootView);
            if (layoutUpgrade == null) break bindViews;
            missingId = R.id.left_margin;
            if ((Guideline) ViewFinder.findChildViewById(R.id.left_margin, rootView) == null) break bindViews;
            missingId = R.id.map;
            MapView mapView = (MapView) ViewFinder.findChildViewById(R.id.map, rootView);
            if (mapView == null) break bindViews;
            missingId = R.id.premium;
            if ((ImageView) ViewFinder.findChildViewById(R.id.premium, rootView) == null) break bindViews;
            missingId = R.id.right_margin;
            if ((Guideline) ViewFinder.findChildViewById(R.id.right_margin, rootView) == null) break bindViews;
            ConstraintLayout root = (ConstraintLayout) rootView;
            missingId = R.id.shadow;
            if ((ImageView) ViewFinder.findChildViewById(R.id.shadow, rootView) == null) break bindViews;
            missingId = R.id.shadow1;
            if ((ImageView) ViewFinder.findChildViewById(R.id.shadow1, rootView) == null) break bindViews;
            missingId = R.id.shadow_bottom;
            if ((Guideline) ViewFinder.findChildViewById(R.id.shadow_bottom, rootView) == null) break bindViews;
            missingId = R.id.toolbar;
            RelativeLayout toolbar = (RelativeLayout) ViewFinder.findChildViewById(R.id.toolbar, rootView);
            if (toolbar == null) break bindViews;
            missingId = R.id.tv_device_angle;
            TextView tvDeviceAngle = (TextView) ViewFinder.findChildViewById(R.id.tv_device_angle, rootView);
            if (tvDeviceAngle == null) break bindViews;
            missingId = R.id.tv_loc_msg;
            TextView tvLocMsg = (TextView) ViewFinder.findChildViewById(R.id.tv_loc_msg, rootView);
            if (tvLocMsg == null) break bindViews;
            missingId = R.id.tvNoCompass;
            TextView tvNoCompass = (TextView) ViewFinder.findChildViewById(R.id.tvNoCompass, rootView);
            if (tvNoCompass == null) break bindViews;
            missingId = R.id.tv_premium;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_premium, rootView) == null) break bindViews;
            missingId = R.id.tv_premium_desc;
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_premium_desc, rootView) == null) break bindViews;
            missingId = R.id.tv_qibla_angle;
            TextView tvQiblaAngle = (TextView) ViewFinder.findChildViewById(R.id.tv_qibla_angle, rootView);
            if (tvQiblaAngle == null) break bindViews;
            missingId = R.id.tv_theme;
            TextView tvTheme = (TextView) ViewFinder.findChildViewById(R.id.tv_theme, rootView);
            if (tvTheme == null) break bindViews;
            missingId = R.id.view;
            View divider = ViewFinder.findChildViewById(R.id.view, rootView);
            if (divider == null) break bindViews;
            binding = new ActivityQiblaDirectionBinding(root, actionBack, actionCompassWarn, adContainerView,
                    angle1, angle12, angle15, angle17, angle2, angle20, btnSetting, header, icClose, imgController,
                    imgFix, imgNorth, imgQibla, imgQibla1, imgSun, layoutBottom, layoutController, layoutGps, layoutMsg,
                    layoutUpgrade, mapView, root, toolbar, tvDeviceAngle, tvLocMsg, tvNoCompass, tvQiblaAngle, tvTheme,
                    divider);
        }
        // A null binding means the block was left early; the exception names the missing id's
        // resource.
        if (binding == null) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView(binding.root);

        Window window = getWindow();
        // From API level 30, content draws behind the system bars and the status bar gets the
        // light appearance, which makes its icons dark. Older versions get the same status bar
        // color through window flags and the layout-fullscreen UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)  {
            window.setDecorFitsSystemWindows(false);
            WindowInsetsController windowInsetsController = window.getInsetsController();
            if (windowInsetsController != null) {
                windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.qibla_direction_primary));
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.qibla_direction_primary));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        networkViewModel = new NetworkViewModel(this);
        locationUpdater = new LocationUpdater(this, this, this);
        // The compass style is read from private preferences, with style 1 when none is saved.
        SharedPreferences sharedPreferences = getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        compassStyle = sharedPreferences.getInt("selectedCompass", 1);

        applyCompassStyle(compassStyle);

        // Calendar months start at 0, hence the plus one for the 1-to-12 month the sun formula
        // expects.
        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);

        margin = (int) DimensionUtils.dpToPx(this, 8);

        orientationSensor = new OrientationSensor(this);

        // The layout listener receives the saved state and runs on layout passes, once the bottom
        // panel has a size.
        binding.layoutBottom.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, savedInstanceState));
        setActionButtonBackground(false);

        // Hidden until a location arrives on a device with a compass.
        binding.actionCompassWarn.setVisibility(View.GONE);
        // One listener class serves all the buttons, each told apart by the index passed to it.
        binding.actionBack.setOnClickListener(new ClickListener(this, 0));
        binding.actionCompassWarn.setOnClickListener(new ClickListener(this, 1));
        binding.layoutGps.setOnClickListener(new ClickListener(this, 2));
        binding.icClose.setOnClickListener(new ClickListener(this, 3));
        binding.tvTheme.setOnClickListener(new ClickListener(this, 4));
        binding.btnSetting.setOnClickListener(new ClickListener(this, 5));
        binding.layoutController.setOnClickListener(new ClickListener(this, 6));
        binding.layoutUpgrade.setOnClickListener(new ClickListener(this, 7));
        // The adaptive banner width is the screen width in dp, e.g. 1080 px at density 3 gives
        // 360; the upgrade panel is then given that banner's height converted back to pixels.
        DisplayMetrics outMetrics = AppUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) DimensionUtils.dpToPx(this, adSize.getHeight()));
        binding.layoutUpgrade.setLayoutParams(params);
    }

    /**
     * Request code 1003 with RESULT_OK applies the compass number carried in the number extra, or
     * 0 when it is absent; codes 1005 and 1007 restart the permission flow.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                applyCompassStyle(data.getIntExtra("number", DEFAULT_INT));
            }
        } else if(requestCode == 1005 || requestCode == 1007){
            requestLocationPermission();
        }
    }

    /**
     * Back first collapses an expanded map; it leaves the screen only from the normal layout.
     */
    @Override
    public final void onBackPressed() {
        if(expanded) {
            toggleMapExpansion();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The adapter is detached before the sensor is unregistered, so the sensor no longer holds it,
     * and the banner is destroyed before the superclass tears down.
     */
    @Override
    public final void onDestroy() {
        if (orientationSensor != null) {
            orientationSensor.listener = null;
            orientationSensor.sensorManager.unregisterListener(orientationSensor);
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        super.onDestroy();
    }

    /** Closes the screen's dialog before location permission is asked, or once it is denied for good. */
    public final void dismissLocationDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the dialog so it does not outlive the paused window, pauses the banner, and
     * unregisters the sensor while keeping its listener, which lets onResume restart it.
     */
    @Override
    public final void onPause() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
        if (orientationSensor != null) {
            orientationSensor.sensorManager.unregisterListener(orientationSensor);
        }
    }

    /**
     * Request code 1004 with the first permission granted (0 is PERMISSION_GRANTED) runs the
     * permission flow again; other results are ignored here.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1004 && grantResults.length > 0 && grantResults[0] == 0) {
            requestLocationPermission();
        }
    }

    /**
     * The sensor restarts only if it already has a listener, so it stays off until a location is
     * resolved; the banner is loaded or removed by premium state, as in toggleMapExpansion.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (orientationSensor != null && orientationSensor.listener != null) {
            orientationSensor.start();
        }
        if(!((MyApplication) getApplication()).hasPremium()) {
            adView = MyApplication.loadBanner(this, binding.adContainerView, adView);
        } else {
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            binding.adContainerView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the current target and zoom and changes only the bearing, animating over 1 ms so the
     * turn is practically instant.
     */
    public final void rotateCamera(float bearing) {
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude))
                .zoom(googleMap.getCameraPosition().zoom)
                .bearing(bearing)
                .build();

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1, null);
    }

    /**
     * Shows the message panel asking for device location and relabels the settings button to
     * match.
     */
    @Override
    public final void onLocationUnavailable() {
        binding.layoutMsg.setVisibility(View.VISIBLE);
        binding.tvLocMsg.setText(getString(R.string.enable_device_location_qibla));
        binding.btnSetting.setText(getString(R.string.turn_on_device_location));
    }

    /** The map is ready: the location is asked for, and its arrival draws the Kaaba, the user and the line between. */
    public final void showQiblaOnMap() {
        requestLocationPermission();
    }

    /** The network is up (the connectivity LiveData said true): with no location yet, it is asked for again, as the places map does. */
    public final void refreshDirection() {
        if (userLocation == null) {
            requestLocationPermission();
        }
    }

    /**
     * Shows the message panel asking for the location permission and relabels the button to open
     * device settings.
     */
    public final void showPermissionDenied() {
        binding.layoutMsg.setVisibility(View.VISIBLE);
        binding.tvLocMsg.setText(getString(R.string.enable_location_permission_qibla));
        binding.btnSetting.setText(getString(R.string.open_device_settings));
    }

    /**
     * Drawable names come from the number, e.g. 5 gives compass_5_fix, compass_5_north,
     * compass_5_sun, compass_5_qibla and compass_5_qibla_. All extra overlays are hidden first,
     * then at most one is shown: an angle label for styles 1, 2, 12, 15, 17 and 20, the second
     * Qibla image for 5, and none for any other number.
     */
    public final void applyCompassStyle(int number) {
        compassStyle = number;
        binding.imgFix.setImageResource(com.bumptech.glide.DrawableUtils.drawableId(this, "compass_" + number + "_fix"));
        binding.imgNorth.setImageResource(com.bumptech.glide.DrawableUtils.drawableId(this, "compass_" + number + "_north"));
        binding.imgSun.setImageResource(com.bumptech.glide.DrawableUtils.drawableId(this, "compass_" + number + "_sun"));
        binding.imgQibla.setImageResource(com.bumptech.glide.DrawableUtils.drawableId(this, "compass_" + number + "_qibla"));
        binding.imgQibla1.setImageResource(com.bumptech.glide.DrawableUtils.drawableId(this, "compass_" + number + "_qibla_"));

        binding.imgQibla1.setVisibility(View.GONE);
        binding.angle1.setVisibility(View.GONE);
        binding.angle2.setVisibility(View.GONE);
        binding.angle12.setVisibility(View.GONE);
        binding.angle15.setVisibility(View.GONE);
        binding.angle17.setVisibility(View.GONE);
        binding.angle20.setVisibility(View.GONE);

        switch (number) {
            case 1:
                binding.angle1.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.angle2.setVisibility(View.VISIBLE);
                break;
            case 5:
                binding.imgQibla1.setVisibility(View.VISIBLE);
                break;
            case 12:
                binding.angle12.setVisibility(View.VISIBLE);
                break;
            case 15:
                binding.angle15.setVisibility(View.VISIBLE);
                break;
            case 17:
                binding.angle17.setVisibility(View.VISIBLE);
                break;
            case 20:
                binding.angle20.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Does nothing until the dialog has created its label; values outside 0 to 3 leave the current
     * text unchanged.
     */
    public final void updateAccuracyText() {
        if (accuracyText != null) {
            int currentAccuracy = this.accuracy;
            if (currentAccuracy == 0 || currentAccuracy == 1) {
                accuracyText.setText(getString(R.string.low));
            } else if (currentAccuracy == 2) {
                accuracyText.setText(getString(R.string.medium));
            } else if (currentAccuracy == 3) {
                accuracyText.setText(getString(R.string.high));
            }
        }
    }
}
