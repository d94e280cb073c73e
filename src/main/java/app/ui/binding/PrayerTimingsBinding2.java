/*
 * Holds the views of the prayer timings settings fragment as public final fields, copied one to
 * one from the constructor's arguments with no lookup or check. Most settings pair a LinearLayout
 * row with a TextView that shows its value, for example layoutAsr with asr and layoutCalculation
 * with calculation. There are also four SwitchCompat toggles.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of fragment_prayer_timings_settings, in the order its screen looks them up.
 */
public final class PrayerTimingsBinding2 {
    public final LinearLayout root;
    public final TextView asr;
    public final TextView calculation;
    public final ImageView close;
    public final TextView correction;
    public final TextView daylight;
    public final TextView latitude;
    public final LinearLayout layoutAsr;
    public final LinearLayout layoutAuto;
    /**
     * Unlike the other rows, the auto and verified rows are ConstraintLayouts, and each sits
     * beside its own switch, switchAuto or switchVerified.
     */
    public final ConstraintLayout layoutAutoSwitch;
    public final ConstraintLayout layoutAutoVerified;
    public final LinearLayout layoutCalculation;
    public final LinearLayout layoutCorrection;
    public final LinearLayout layoutDaylight;
    public final LinearLayout layoutLatitude;
    public final LinearLayout layoutLocation;
    public final TextView location;
    /**
     * The constructor takes the four switches in the order auto, imsak, location, verified; since
     * they share one type, swapping two of them compiles unnoticed.
     */
    public final SwitchCompat switchAuto;
    public final SwitchCompat switchImsak;
    public final SwitchCompat switchLocation;
    public final SwitchCompat switchVerified;
    public final TextView tvInfo;
    public final TextView tvInfo1;
    public final TextView tvLocation;
    public final TextView tvMosque;

    /**
     * After root the parameters follow the alphabetical field order, and callers must keep to it,
     * because neighbours share types, such as the TextViews from asr to latitude around the
     * ImageView close.
     */
    public PrayerTimingsBinding2(LinearLayout root, TextView asr, TextView calculation, ImageView close,
            TextView correction, TextView daylight, TextView latitude, LinearLayout layoutAsr,
            LinearLayout layoutAuto, ConstraintLayout layoutAutoSwitch, ConstraintLayout layoutAutoVerified,
            LinearLayout layoutCalculation, LinearLayout layoutCorrection, LinearLayout layoutDaylight,
            LinearLayout layoutLatitude, LinearLayout layoutLocation, TextView location,
            SwitchCompat switchAuto, SwitchCompat switchImsak, SwitchCompat switchLocation,
            SwitchCompat switchVerified, TextView tvInfo, TextView tvInfo1, TextView tvLocation,
            TextView tvMosque) {
        this.root = root;
        this.asr = asr;
        this.calculation = calculation;
        this.close = close;
        this.correction = correction;
        this.daylight = daylight;
        this.latitude = latitude;
        this.layoutAsr = layoutAsr;
        this.layoutAuto = layoutAuto;
        this.layoutAutoSwitch = layoutAutoSwitch;
        this.layoutAutoVerified = layoutAutoVerified;
        this.layoutCalculation = layoutCalculation;
        this.layoutCorrection = layoutCorrection;
        this.layoutDaylight = layoutDaylight;
        this.layoutLatitude = layoutLatitude;
        this.layoutLocation = layoutLocation;
        this.location = location;
        this.switchAuto = switchAuto;
        this.switchImsak = switchImsak;
        this.switchLocation = switchLocation;
        this.switchVerified = switchVerified;
        this.tvInfo = tvInfo;
        this.tvInfo1 = tvInfo1;
        this.tvLocation = tvLocation;
        this.tvMosque = tvMosque;
    }
}
