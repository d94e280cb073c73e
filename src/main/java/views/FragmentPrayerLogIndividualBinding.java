/*
 * Gathers the prayer log screen's views so the screen reads them as fields instead of looking each
 * one up: the root, the back and close controls, and one switch for each of the five prayers.
 */
package views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The views of fragment_prayer_log_individual, in the order its screen looks them up.
 */
public final class FragmentPrayerLogIndividualBinding {
    public final LinearLayout root;
    public final ConstraintLayout back;
    public final ImageView close;
    public final SwitchMaterial asr;
    public final SwitchMaterial dhuhr;
    public final SwitchMaterial fajr;
    public final SwitchMaterial isha;
    public final SwitchMaterial maghrib;

    /**
     * The switches come in alphabetical order of their prayers, not their order in the day, so
     * swapping two arguments silently swaps which switch a field holds.
     */
    public FragmentPrayerLogIndividualBinding(LinearLayout root, ConstraintLayout back, ImageView close,
            SwitchMaterial asr, SwitchMaterial dhuhr, SwitchMaterial fajr, SwitchMaterial isha,
            SwitchMaterial maghrib) {
        this.root = root;
        this.back = back;
        this.close = close;
        this.asr = asr;
        this.dhuhr = dhuhr;
        this.fajr = fajr;
        this.isha = isha;
        this.maghrib = maghrib;
    }
}
