/*
 * Carries the views of the prayer alarm screen as public final fields. The caller has already
 * found these views, and the constructor only stores its arguments, with no lookup or null check.
 * Images are named by prayer period (fajr, sunRise, dhuhr, asr, maghrib, isha, qiyam). They sit
 * beside two play controls with their containers, a seek bar with duration text, a radio group
 * with adhan and dua choices, and the dua scroll view with its Arabic, transliteration and
 * translation texts. A null passed in stays null in its field.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of activity_prayer_alarm, in the order its screen looks them up.
 */
public final class PrayerAlarmBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView asrCloud1;
    public final AppCompatImageView asrCloud2;
    public final AppCompatImageView asrSun;
    public final RelativeLayout close;
    public final AppCompatImageView dhuhrBirds1;
    public final AppCompatImageView dhuhrBirds2;
    public final AppCompatImageView dhuhrCloud1;
    public final AppCompatImageView dhuhrCloud2;
    public final AppCompatImageView dhuhrSun;
    public final ScrollView dua;
    public final AppCompatImageView fajrCloud;
    public final AppCompatImageView fajrStars;
    public final AppCompatImageView iconClose;
    public final AppCompatImageView ishaCloud1;
    public final AppCompatImageView ishaCloud2;
    public final AppCompatImageView ishaMoon;
    /**
     * One image named for both isha and qiyam; the qiyam group also has its own broken star,
     * clouds and moon.
     */
    public final AppCompatImageView ishaQiyamStars;
    public final ImageView ivAdhan;
    public final AppCompatImageView maghribBirds1;
    public final AppCompatImageView maghribBirds2;
    public final AppCompatImageView maghribCloud1;
    public final AppCompatImageView maghribCloud2;
    public final AppCompatImageView maghribSun;
    /**
     * play and play1 match playPause and playPause1 only by suffix, and this class does not tie a
     * control to its container.
     */
    public final ImageView play;
    public final AppCompatImageView play1;
    public final RelativeLayout playPause;
    public final RelativeLayout playPause1;
    public final AppCompatImageView qiyamBrokenStar;
    public final AppCompatImageView qiyamCloud1;
    public final AppCompatImageView qiyamCloud2;
    public final AppCompatImageView qiyamMoon;
    /**
     * rbAdhan and rbDua are held separately from their group rg, so a reader can take the choice
     * from the group or check a button directly.
     */
    public final RadioButton rbAdhan;
    public final RadioButton rbDua;
    public final RadioGroup rg;
    public final AppCompatSeekBar seekBar;
    public final TextView subTitle;
    public final AppCompatImageView sunRiseBirds1;
    public final AppCompatImageView sunRiseBirds2;
    public final AppCompatImageView sunRiseCloud1;
    public final AppCompatImageView sunRiseCloud2;
    public final AppCompatImageView sunRiseSun;
    public final TextView title;
    public final TextView tvDuaArabic;
    public final TextView tvDuaTranslation;
    public final TextView tvDuaTransliteration;
    /**
     * tvDuration and tvPlayerTitle are plain TextViews with no link to seekBar here; whatever
     * keeps them in step is outside this class.
     */
    public final TextView tvDuration;
    public final TextView tvPlayerTitle;

    /**
     * Arguments must come in the declared order, including rootAgain between rg and seekBar. Most
     * parameters share the type AppCompatImageView, so a swapped pair still compiles and binds the
     * wrong image.
     */
    public PrayerAlarmBinding(ConstraintLayout root, AppCompatImageView asrCloud1,
            AppCompatImageView asrCloud2, AppCompatImageView asrSun, RelativeLayout close,
            AppCompatImageView dhuhrBirds1, AppCompatImageView dhuhrBirds2, AppCompatImageView dhuhrCloud1,
            AppCompatImageView dhuhrCloud2, AppCompatImageView dhuhrSun, ScrollView dua,
            AppCompatImageView fajrCloud, AppCompatImageView fajrStars, AppCompatImageView iconClose,
            AppCompatImageView ishaCloud1, AppCompatImageView ishaCloud2, AppCompatImageView ishaMoon,
            AppCompatImageView ishaQiyamStars, ImageView ivAdhan, AppCompatImageView maghribBirds1,
            AppCompatImageView maghribBirds2, AppCompatImageView maghribCloud1,
            AppCompatImageView maghribCloud2, AppCompatImageView maghribSun, ImageView play,
            AppCompatImageView play1, RelativeLayout playPause, RelativeLayout playPause1,
            AppCompatImageView qiyamBrokenStar, AppCompatImageView qiyamCloud1,
            AppCompatImageView qiyamCloud2, AppCompatImageView qiyamMoon, RadioButton rbAdhan,
            RadioButton rbDua, RadioGroup rg, ConstraintLayout rootAgain, AppCompatSeekBar seekBar,
            TextView subTitle, AppCompatImageView sunRiseBirds1, AppCompatImageView sunRiseBirds2,
            AppCompatImageView sunRiseCloud1, AppCompatImageView sunRiseCloud2, AppCompatImageView sunRiseSun,
            TextView title, TextView tvDuaArabic, TextView tvDuaTranslation, TextView tvDuaTransliteration,
            TextView tvDuration, TextView tvPlayerTitle) {
        // Each argument goes to the field of the same name with no reordering, so a missing view
        // shows up only when a reader first uses that field.
        this.root = root;
        this.asrCloud1 = asrCloud1;
        this.asrCloud2 = asrCloud2;
        this.asrSun = asrSun;
        this.close = close;
        this.dhuhrBirds1 = dhuhrBirds1;
        this.dhuhrBirds2 = dhuhrBirds2;
        this.dhuhrCloud1 = dhuhrCloud1;
        this.dhuhrCloud2 = dhuhrCloud2;
        this.dhuhrSun = dhuhrSun;
        this.dua = dua;
        this.fajrCloud = fajrCloud;
        this.fajrStars = fajrStars;
        this.iconClose = iconClose;
        this.ishaCloud1 = ishaCloud1;
        this.ishaCloud2 = ishaCloud2;
        this.ishaMoon = ishaMoon;
        this.ishaQiyamStars = ishaQiyamStars;
        this.ivAdhan = ivAdhan;
        this.maghribBirds1 = maghribBirds1;
        this.maghribBirds2 = maghribBirds2;
        this.maghribCloud1 = maghribCloud1;
        this.maghribCloud2 = maghribCloud2;
        this.maghribSun = maghribSun;
        this.play = play;
        this.play1 = play1;
        this.playPause = playPause;
        this.playPause1 = playPause1;
        this.qiyamBrokenStar = qiyamBrokenStar;
        this.qiyamCloud1 = qiyamCloud1;
        this.qiyamCloud2 = qiyamCloud2;
        this.qiyamMoon = qiyamMoon;
        this.rbAdhan = rbAdhan;
        this.rbDua = rbDua;
        this.rg = rg;
        this.seekBar = seekBar;
        this.subTitle = subTitle;
        this.sunRiseBirds1 = sunRiseBirds1;
        this.sunRiseBirds2 = sunRiseBirds2;
        this.sunRiseCloud1 = sunRiseCloud1;
        this.sunRiseCloud2 = sunRiseCloud2;
        this.sunRiseSun = sunRiseSun;
        this.title = title;
        this.tvDuaArabic = tvDuaArabic;
        this.tvDuaTranslation = tvDuaTranslation;
        this.tvDuaTransliteration = tvDuaTransliteration;
        this.tvDuration = tvDuration;
        this.tvPlayerTitle = tvPlayerTitle;
    }
}
