/*
 * Keeps one screen's already-built views as final fields, so callers reach each view without
 * looking it up by id. The constructor only stores its arguments. It does no inflating, null
 * checks or listener setup, so every view must exist before it is called. Nothing here changes
 * after construction, so it holds no state beyond these references.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * The views of activity_about_image under the names AboutImageActivity reads: each prayer's sky
 * decorations (clouds, birds, sun, moon, stars) under the names of the calls that show them, the
 * prayer header, the mosque image details and the article. The constructor takes them in id order,
 * the root layout twice (it also takes the bottom inset as the footer).
 */
public final class AboutImageBinding {
    public final LinearLayout root;
    public final ImageButton backButton;
    public final AppCompatButton actionText;
    /**
     * These three hold the asr sky views: the first cloud, the second cloud and the sun, in that
     * order.
     */
    public final AppCompatImageView prayerIndexButtonA;
    public final AppCompatImageView prayerIndexButtonB;
    public final AppCompatImageView prayerIndexButtonC;
    /**
     * The next four hold dhuhr's views: the birds, the two clouds and the sun.
     */
    public final AppCompatImageView shuffleButton;
    public final AppCompatImageView nextButton;
    public final AppCompatImageView repeatButton;
    public final AppCompatImageView volumeButton;
    /**
     * These two hold the fajr cloud and the fajr stars.
     */
    public final AppCompatImageView bookmarkButton;
    public final AppCompatImageView searchButton;
    public final ImageView logoImage;
    public final ImageView iconView;
    /**
     * shareButton and copyButton hold the two isha clouds, ishaDecor the isha moon and noteButton
     * the stars that isha and qiyam share.
     */
    public final AppCompatImageView shareButton;
    public final AppCompatImageView copyButton;
    public final AppCompatImageView ishaDecor;
    public final AppCompatImageView noteButton;
    /**
     * From bodyLayout to dividerView, the fields hold the image details, location, prayer,
     * read-more and top layouts, in that order.
     */
    public final LinearLayout bodyLayout;
    public final RelativeLayout contentLayout;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout headerLayout;
    public final ConstraintLayout dividerView;
    /**
     * The next four hold maghrib's two birds, its cloud and its sun.
     */
    public final AppCompatImageView langButton;
    public final AppCompatImageView zoomInButton;
    public final AppCompatImageView speedButton;
    public final AppCompatImageView maghribDecor;
    /**
     * footerLayout is filled from the rootView2 argument, not from rootView, so it and root can
     * refer to different layouts.
     */
    public final LinearLayout footerLayout;
    /**
     * These hold the two qiyam clouds and the qiyam moon.
     */
    public final AppCompatImageView helpButton;
    public final AppCompatImageView brightnessButton;
    public final AppCompatImageView qiyamDecor;
    public final NestedScrollView scrollView;
    /**
     * The next five hold the sunrise birds, the two sunrise clouds and the sunrise sun.
     */
    public final AppCompatImageView playbackButton;
    public final AppCompatImageView fontButton;
    public final AppCompatImageView historyButton;
    public final AppCompatImageView reloadButton;
    public final AppCompatImageView settingsButton;
    public final Toolbar toolbar;
    /**
     * titleText holds tvImageLoc and subtitleText holds tvImageTitle. dateText and timeText hold
     * tvPrayer and tvPrayerDay.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView timeText;
    public final WebView webView;

    /**
     * Many parameters share the type AppCompatImageView. A caller that swaps two of them still
     * compiles but stores the wrong view in each field, so arguments must follow exactly the order
     * shown here.
     */
    public AboutImageBinding(LinearLayout rootView, ImageButton actionBack, AppCompatImageView asrCloud1, AppCompatImageView
            asrCloud2, AppCompatImageView asrSun, AppCompatButton btnShare, AppCompatImageView dhuhrBirds1,
            AppCompatImageView dhuhrCloud1, AppCompatImageView dhuhrCloud2, AppCompatImageView dhuhrSun,
            AppCompatImageView fajrCloud, AppCompatImageView fajrStars, ImageView image, ImageView
            imgPrayerArabic, AppCompatImageView ishaCloud1, AppCompatImageView ishaCloud2,
            AppCompatImageView ishaMoon, AppCompatImageView ishaQiyamStars, LinearLayout layoutImageDetails,
            RelativeLayout layoutLoc, ConstraintLayout layoutPrayer, RelativeLayout layoutReadMore,
            ConstraintLayout layoutTop, AppCompatImageView maghribBirds1, AppCompatImageView maghribBirds2,
            AppCompatImageView maghribCloud1, AppCompatImageView maghribSun, LinearLayout rootView2,
            AppCompatImageView qiyamCloud1, AppCompatImageView qiyamCloud2, AppCompatImageView qiyamMoon,
            NestedScrollView scrollView, AppCompatImageView sunRiseBirds1, AppCompatImageView sunRiseBirds2,
            AppCompatImageView sunRiseCloud1, AppCompatImageView sunRiseCloud2, AppCompatImageView
            sunRiseSun, Toolbar toolbar, TextView tvImageLoc, TextView tvImageTitle, TextView tvPrayer,
            TextView tvPrayerDay, WebView webView) {
        this.root = rootView;
        this.backButton = actionBack;
        // btnShare is stored third, although it is the sixth parameter. When a view is added or
        // moved, check both the parameter list and these assignments.
        this.actionText = btnShare;
        this.prayerIndexButtonA = asrCloud1;
        this.prayerIndexButtonB = asrCloud2;
        this.prayerIndexButtonC = asrSun;
        this.shuffleButton = dhuhrBirds1;
        this.nextButton = dhuhrCloud1;
        this.repeatButton = dhuhrCloud2;
        this.volumeButton = dhuhrSun;
        this.bookmarkButton = fajrCloud;
        this.searchButton = fajrStars;
        this.logoImage = image;
        this.iconView = imgPrayerArabic;
        this.shareButton = ishaCloud1;
        this.copyButton = ishaCloud2;
        this.ishaDecor = ishaMoon;
        this.noteButton = ishaQiyamStars;
        this.bodyLayout = layoutImageDetails;
        this.contentLayout = layoutLoc;
        this.rootLayout = layoutPrayer;
        this.headerLayout = layoutReadMore;
        this.dividerView = layoutTop;
        this.langButton = maghribBirds1;
        this.zoomInButton = maghribBirds2;
        this.speedButton = maghribCloud1;
        this.maghribDecor = maghribSun;
        this.footerLayout = rootView2;
        this.helpButton = qiyamCloud1;
        this.brightnessButton = qiyamCloud2;
        this.qiyamDecor = qiyamMoon;
        this.scrollView = scrollView;
        this.playbackButton = sunRiseBirds1;
        this.fontButton = sunRiseBirds2;
        this.historyButton = sunRiseCloud1;
        this.reloadButton = sunRiseCloud2;
        this.settingsButton = sunRiseSun;
        this.toolbar = toolbar;
        this.titleText = tvImageLoc;
        this.subtitleText = tvImageTitle;
        this.dateText = tvPrayer;
        this.timeText = tvPrayerDay;
        this.webView = webView;
    }
}
