/*
 * Stores the prayer timings screen's views in public final fields; the caller has already resolved
 * them. The constructor copies each argument to the field of the same name and checks nothing.
 * Besides platform widgets it holds two app views, the round timings view and a custom view pager.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.selsavel.android.muslimandquranpro.CustomViewPager;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerRoundTimings;

/**
 * The views of activity_prayer_timings, in the order its screen looks them up.
 */
public final class PrayerTimingsBinding {
    public final RelativeLayout rootLayout;
    public final ImageButton backButton;
    /**
     * settingsButton (an ImageButton) and settingButton (an AppCompatButton) are distinct views
     * with near-identical names; check the type before attaching a listener.
     */
    public final ImageButton settingsButton;
    public final AppCompatButton settingButton;
    public final Button timetableButton;
    public final ImageView image;
    public final LinearLayout dateLayout;
    public final RelativeLayout messageLayout;
    public final LinearLayout shareLayout;
    public final RelativeLayout locationLayout;
    /**
     * nextButton and previousButton are both ImageViews, so swapping them in the constructor call
     * compiles without warning.
     */
    public final ImageView nextButton;
    public final ConstraintLayout prayerCard;
    public final PrayerRoundTimings prayerRoundTimings;
    public final ImageView previousButton;
    public final NestedScrollView scrollView;
    /**
     * Typed as plain View, so any view type can be bound to separator.
     */
    public final View separator;
    public final RelativeLayout shareRow;
    public final TextView subTitle;
    public final TextView title;
    public final TextView tvDate;
    public final TextView tvIslamicDate;
    public final TextView tvLocMsg;
    public final TextView tvNextPrayer;
    public final TextView tvNowPrayer;
    public final CustomViewPager customViewPager;

    /**
     * Takes twenty-five parameters in field order. Many share a type, such as the seven TextViews
     * from subTitle to tvNowPrayer, so callers must keep exactly this order.
     */
    public PrayerTimingsBinding(RelativeLayout rootLayout, ImageButton backButton, ImageButton settingsButton,
            AppCompatButton settingButton, Button timetableButton, ImageView image, LinearLayout dateLayout,
            RelativeLayout messageLayout, LinearLayout shareLayout, RelativeLayout locationLayout,
            ImageView nextButton, ConstraintLayout prayerCard, PrayerRoundTimings prayerRoundTimings,
            ImageView previousButton, NestedScrollView scrollView, View separator, RelativeLayout shareRow,
            TextView subTitle, TextView title, TextView tvDate, TextView tvIslamicDate, TextView tvLocMsg,
            TextView tvNextPrayer, TextView tvNowPrayer, CustomViewPager customViewPager) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.settingsButton = settingsButton;
        this.settingButton = settingButton;
        this.timetableButton = timetableButton;
        this.image = image;
        this.dateLayout = dateLayout;
        this.messageLayout = messageLayout;
        this.shareLayout = shareLayout;
        this.locationLayout = locationLayout;
        this.nextButton = nextButton;
        this.prayerCard = prayerCard;
        this.prayerRoundTimings = prayerRoundTimings;
        this.previousButton = previousButton;
        this.scrollView = scrollView;
        this.separator = separator;
        this.shareRow = shareRow;
        this.subTitle = subTitle;
        this.title = title;
        this.tvDate = tvDate;
        this.tvIslamicDate = tvIslamicDate;
        this.tvLocMsg = tvLocMsg;
        this.tvNextPrayer = tvNextPrayer;
        this.tvNowPrayer = tvNowPrayer;
        this.customViewPager = customViewPager;
    }
}
