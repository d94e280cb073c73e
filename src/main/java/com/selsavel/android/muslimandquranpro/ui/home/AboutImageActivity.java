/*
 * Shows an about screen in one of two modes chosen by the launching intent: a mosque picture with
 * its name and place, or a prayer card with a gradient background, tinted text and icon, and an
 * article in a WebView. onCreate inflates the layout, looks up each required child view by id
 * inside a labelled block, and bundles them into an AboutImageBinding held in views; a missing
 * view ends the block early and throws with that id's resource name. The prayer mode picks a row
 * of gradientColors and the row at the same index of gradientStops by the prayerIndex extra, so
 * the two tables must stay in step. The image mode reads the stored mosque index from
 * AppSharedPreferences and loads the picture with Glide.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;

import audio.AudioFileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import app.media.DimensionUtils;
import app.bridge.ViewFinder;

import java.io.File;
import java.util.ArrayList;

public class AboutImageActivity extends AppCompatActivity {
    /**
     * Set once in onCreate, and only after every lookup has succeeded; every later step in
     * onCreate reaches the screen's views through this binding.
     */
    public AboutImageBinding views;
    /**
     * Filled only in the image mode of onCreate; the prayer mode leaves it null. Its name, city
     * and country feed the two text views, and its calculationMethod field is used as the
     * picture's file name.
     */
    public LocationData mosqueInfo;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Set to true at the end of onCreate and again in each onResume; no shown code sets it back to
     * false.
     */
    public boolean resumed;

    //Prayer Gradient Colors
    public final int[][] gradientColors = {

            // *****PRAYER 0********

            new int[] {
                    Color.parseColor("#d38859"),
                    Color.parseColor("#933b3f"),
                    Color.parseColor("#782133"),
                    Color.parseColor("#441029"),
                    Color.parseColor("#200a21"),
            },

            // *****PRAYER 1********

            new int[] {
                    Color.parseColor("#3b2b7e"),
                    Color.parseColor("#943770"),
                    Color.parseColor("#c04d6e"),
                    Color.parseColor("#e16875"),
                    Color.parseColor("#f5a69c"),
                    Color.parseColor("#f4af97"),
            },

            // *****PRAYER 2********

            new int[] {
                    Color.parseColor("#8dbced"),
                    Color.parseColor("#96c3f7"),
                    Color.parseColor("#94c1f5"),
                    Color.parseColor("#7cb5e9"),
                    Color.parseColor("#76b2e6"),
            },

            // *****PRAYER 3********

            new int[] {
                    Color.parseColor("#6f90e0"),
                    Color.parseColor("#c7a5ed"),
            },

            // *****PRAYER 4********

            new int[] {
                    Color.parseColor("#39217a"),
                    Color.parseColor("#a22e75"),
                    Color.parseColor("#d13764"),
                    Color.parseColor("#d86552"),
                    Color.parseColor("#e88f51"),
                    Color.parseColor("#ffd086"),
            },

            // *****PRAYER 5********

            new int[] {
                    Color.parseColor("#000409"),
                    Color.parseColor("#000409"),
            },

            // *****PRAYER 6********

            new int[] {
                    Color.parseColor("#15011d"),
                    Color.parseColor("#160121"),
                    Color.parseColor("#160125"),
                    Color.parseColor("#170229"),
                    Color.parseColor("#17022d"),
                    Color.parseColor("#180331"),
                    Color.parseColor("#180334"),
            },
    };

    /**
     * Gradient offsets for each prayer row, read together with the row at the same index in
     * gradientColors. Each row must hold exactly as many offsets as its colour row, because the
     * Android gradient constructors throw IllegalArgumentException when the lengths differ. For
     * example, row 0 has five colours and five offsets, and row 6 has seven of each. The offsets
     * rise from 0 to 1, so row 3's two colours blend evenly across the whole gradient.
     */
    public final float[][] gradientStops = {

            // ********PRAYER 0*********

            new float[] {0, 0.29f, 0.45f, 0.72f, 1.0f},

            // ********PRAYER 1*********

            new float[] {0.0f, 0.4f, 0.62f, 0.77f, 0.9f, 1.0f},


            // ********PRAYER 2*********

            new float[] {0, 0.3f, 0.54f, 0.78f, 1.0f},


            // ********PRAYER 3*********

            new float[] {0, 1},


            // ********PRAYER 4*********

            new float[] {0, 0.4f, 0.54f, 0.68f, 0.81f, 1.0f},


            // ********PRAYER 5*********

            new float[] {0, 1},


            // ********PRAYER 6*********

            new float[] {0.0f, 0.17f, 0.34f, 0.5f, 0.68f, 0.85f,1.0f},
    };

    /**
     * Builds the whole screen in one pass: view lookup, window setup, then the image or prayer
     * mode, then click listeners. The labelled block returns normally only when all views exist;
     * any break jumps past the return to the throw at the end.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and not attached, so the result is the layout's own root.
        // setContentView installs it later, only after the lookups pass.
        View view = getLayoutInflater().inflate(R.layout.activity_about_image, null, false);
        // Holds the id being searched for at each step. Because it is reassigned before every
        // lookup, its value after a break is the id that was missing.
        int missingId;
        // Every required view is looked up in turn; the first missing one aborts with its resource name
        lookup:
        {
            missingId = R.id.action_back;
            ImageButton actionBack = (ImageButton) ViewFinder.findChildViewById(R.id.action_back, view);
            if (actionBack == null) {
                break lookup;
            }
            missingId = R.id.asrCloud1;
            AppCompatImageView asrCloud1 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.asrCloud1, view);
            if (asrCloud1 == null) {
                break lookup;
            }
            missingId = R.id.asrCloud2;
            AppCompatImageView asrCloud2 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.asrCloud2, view);
            if (asrCloud2 == null) {
                break lookup;
            }
            missingId = R.id.asrSun;
            AppCompatImageView asrSun = (AppCompatImageView) ViewFinder.findChildViewById(R.id.asrSun, view);
            if (asrSun == null) {
                break lookup;
            }
            missingId = R.id.btn_share;
            AppCompatButton btnShare = (AppCompatButton) ViewFinder.findChildViewById(R.id.btn_share, view);
            if (btnShare == null) {
                break lookup;
            }
            missingId = R.id.dhuhrBirds1;
            AppCompatImageView dhuhrBirds1 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.dhuhrBirds1, view);
            if (dhuhrBirds1 == null) {
                break lookup;
            }
            missingId = R.id.dhuhrCloud1;
            AppCompatImageView dhuhrCloud1 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.dhuhrCloud1, view);
            if (dhuhrCloud1 == null) {
                break lookup;
            }
            missingId = R.id.dhuhrCloud2;
            AppCompatImageView dhuhrCloud2 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.dhuhrCloud2, view);
            if (dhuhrCloud2 == null) {
                break lookup;
            }
            missingId = R.id.dhuhrSun;
            AppCompatImageView dhuhrSun = (AppCompatImageView) ViewFinder.findChildViewById(R.id.dhuhrSun, view);
            if (dhuhrSun == null) {
                break lookup;
            }
            missingId = R.id.fajrCloud;
            AppCompatImageView fajrCloud = (AppCompatImageView) ViewFinder.findChildViewById(R.id.fajrCloud, view);
            if (fajrCloud == null) {
                break lookup;
            }
            missingId = R.id.fajrStars;
            AppCompatImageView fajrStars = (AppCompatImageView) ViewFinder.findChildViewById(R.id.fajrStars, view);
            if (fajrStars == null) {
                break lookup;
            }
            missingId = R.id.image;
            ImageView image = (ImageView) ViewFinder.findChildViewById(R.id.image, view);
            if (image == null) {
                break lookup;
            }
            missingId = R.id.img_prayer_arabic;
            ImageView imgPrayerArabic = (ImageView) ViewFinder.findChildViewById(R.id.img_prayer_arabic, view);
            if (imgPrayerArabic == null) {
                break lookup;
            }
            missingId = R.id.ishaCloud1;
            AppCompatImageView ishaCloud1 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.ishaCloud1, view);
            if (ishaCloud1 == null) {
                break lookup;
            }
            missingId = R.id.ishaCloud2;
            AppCompatImageView ishaCloud2 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.ishaCloud2, view);
            if (ishaCloud2 == null) {
                break lookup;
            }
            missingId = R.id.ishaMoon;
            AppCompatImageView ishaMoon = (AppCompatImageView) ViewFinder.findChildViewById(R.id.ishaMoon, view);
            if (ishaMoon == null) {
                break lookup;
            }
            missingId = R.id.ishaQiyamStars;
            AppCompatImageView ishaQiyamStars = (AppCompatImageView) ViewFinder.findChildViewById(R.id.ishaQiyamStars, view);
            if (ishaQiyamStars == null) {
                break lookup;
            }
            missingId = R.id.iv_arrow;
            // This view, iv_arrow1 and title are checked for presence only; the binding
            // constructor takes no argument for them.
            if (ViewFinder.findChildViewById(R.id.iv_arrow, view) == null) {
                break lookup;
            }
            missingId = R.id.iv_arrow1;
            if (ViewFinder.findChildViewById(R.id.iv_arrow1, view) == null) {
                break lookup;
            }
            missingId = R.id.layout_image_details;
            LinearLayout layoutImageDetails = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_image_details, view);
            if (layoutImageDetails == null) {
                break lookup;
            }
            missingId = R.id.layout_loc;
            RelativeLayout layoutLoc = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_loc, view);
            if (layoutLoc == null) {
                break lookup;
            }
            missingId = R.id.layout_prayer;
            ConstraintLayout layoutPrayer = (ConstraintLayout) ViewFinder.findChildViewById(R.id.layout_prayer, view);
            if (layoutPrayer == null) {
                break lookup;
            }
            missingId = R.id.layout_read_more;
            RelativeLayout layoutReadMore = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_read_more, view);
            if (layoutReadMore == null) {
                break lookup;
            }
            missingId = R.id.layoutTop;
            ConstraintLayout layoutTop = (ConstraintLayout) ViewFinder.findChildViewById(R.id.layoutTop, view);
            if (layoutTop == null) {
                break lookup;
            }
            missingId = R.id.maghribBirds1;
            AppCompatImageView maghribBirds1 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.maghribBirds1, view);
            if (maghribBirds1 == null) {
                break lookup;
            }
            missingId = R.id.maghribBirds2;
            AppCompatImageView maghribBirds2 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.maghribBirds2, view);
            if (maghribBirds2 == null) {
                break lookup;
            }
            missingId = R.id.maghribCloud1;
            AppCompatImageView maghribCloud1 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.maghribCloud1, view);
            if (maghribCloud1 == null) {
                break lookup;
            }
            missingId = R.id.maghribSun;
            AppCompatImageView maghribSun = (AppCompatImageView) ViewFinder.findChildViewById(R.id.maghribSun, view);
            if (maghribSun == null) {
                break lookup;
            }
            // The layout's root must be a LinearLayout, or this cast throws ClassCastException
            // before any later lookup runs.
            LinearLayout rootView = (LinearLayout) view;
            missingId = R.id.qiyamCloud1;
            AppCompatImageView qiyamCloud1 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.qiyamCloud1, view);
            if (qiyamCloud1 == null) {
                break lookup;
            }
            missingId = R.id.qiyamCloud2;
            AppCompatImageView qiyamCloud2 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.qiyamCloud2, view);
            if (qiyamCloud2 == null) {
                break lookup;
            }
            missingId = R.id.qiyamMoon;
            AppCompatImageView qiyamMoon = (AppCompatImageView) ViewFinder.findChildViewById(R.id.qiyamMoon, view);
            if (qiyamMoon == null) {
                break lookup;
            }
            missingId = R.id.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(R.id.scrollView, view);
            if (scrollView == null) {
                break lookup;
            }
            missingId = R.id.sunRiseBirds1;
            AppCompatImageView sunRiseBirds1 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.sunRiseBirds1, view);
            if (sunRiseBirds1 == null) {
                break lookup;
            }
            missingId = R.id.sunRiseBirds2;
            AppCompatImageView sunRiseBirds2 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.sunRiseBirds2, view);
            if (sunRiseBirds2 == null) {
                break lookup;
            }
            missingId = R.id.sunRiseCloud1;
            AppCompatImageView sunRiseCloud1 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.sunRiseCloud1, view);
            if (sunRiseCloud1 == null) {
                break lookup;
            }
            missingId = R.id.sunRiseCloud2;
            AppCompatImageView sunRiseCloud2 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.sunRiseCloud2, view);
            if (sunRiseCloud2 == null) {
                break lookup;
            }
            missingId = R.id.sunRiseSun;
            AppCompatImageView sunRiseSun = (AppCompatImageView) ViewFinder.findChildViewById(R.id.sunRiseSun, view);
            if (sunRiseSun == null) {
                break lookup;
            }
            missingId = R.id.title;
            if (ViewFinder.findChildViewById(R.id.title, view) == null) {
                break lookup;
            }
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
            if (toolbar == null) {
                break lookup;
            }
            missingId = R.id.tv_image_loc;
            TextView tvImageLoc = (TextView) ViewFinder.findChildViewById(R.id.tv_image_loc, view);
            if (tvImageLoc == null) {
                break lookup;
            }
            missingId = R.id.tv_image_title;
            TextView tvImageTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_image_title, view);
            if (tvImageTitle == null) {
                break lookup;
            }
            missingId = R.id.tv_prayer;
            TextView tvPrayer = (TextView) ViewFinder.findChildViewById(R.id.tv_prayer, view);
            if (tvPrayer == null) {
                break lookup;
            }
            missingId = R.id.tv_prayer_day;
            TextView tvPrayerDay = (TextView) ViewFinder.findChildViewById(R.id.tv_prayer_day, view);
            if (tvPrayerDay == null) {
                break lookup;
            }
            missingId = R.id.web_view;
            WebView webView = (WebView) ViewFinder.findChildViewById(R.id.web_view, view);
            if (webView == null) {
                break lookup;
            }

            // The argument order must match the AboutImageBinding constructor exactly. rootView is
            // passed in two positions.
            views = new AboutImageBinding(rootView, actionBack, asrCloud1, asrCloud2,
                    asrSun, btnShare, dhuhrBirds1, dhuhrCloud1, dhuhrCloud2,
                    dhuhrSun, fajrCloud, fajrStars, image, imgPrayerArabic,
                    ishaCloud1, ishaCloud2, ishaMoon, ishaQiyamStars, layoutImageDetails,
                    layoutLoc, layoutPrayer, layoutReadMore, layoutTop,
                    maghribBirds1, maghribBirds2, maghribCloud1, maghribSun, rootView,
                    qiyamCloud1, qiyamCloud2, qiyamMoon, scrollView, sunRiseBirds1,
                    sunRiseBirds2, sunRiseCloud1, sunRiseCloud2, sunRiseSun, toolbar,
                    tvImageLoc, tvImageTitle, tvPrayer, tvPrayerDay, webView);
            // Installs the inflated tree only after every lookup has succeeded. If a lookup fails,
            // the throw below happens without any content being set.
            setContentView(rootView);
            // Lets content draw under the system bars, so the footer has to pad itself for the
            // navigation bar in the listener below.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

            // Apply window insets for bottom
            ViewCompat.setOnApplyWindowInsetsListener(views.footerLayout, (v, insets) -> {
                // Only the navigation bar's bottom inset is applied. The view's own left, top and
                // right padding stay as they are.
                int bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomInset);
                // Returning CONSUMED stops these insets from being passed on to the footer's
                // children, so they are not padded a second time.
                return WindowInsetsCompat.CONSUMED;
            });
                // Clips this view to its background's outline, so its contents follow the
                // background's shape, for example rounded corners.
                views.dividerView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                views.dividerView.setClipToOutline(true);

            // A missing extra and a false extra both lead to the prayer mode.
            if (getIntent().hasExtra("image") && getIntent().getBooleanExtra("image", false)) {
                views.bodyLayout.setVisibility(View.VISIBLE);
                DisplayMetrics outMetrics = getResources().getDisplayMetrics();
                // Margin on each side of the picture area, in pixels.
                float padding = DimensionUtils.dpToPx(this, 8f);
                // The height is the screen width minus both margins, which gives a square area.
                // For example, if the 8 dp margin comes to 22 px on a 1080 px wide screen, the
                // height is 1080 - 44 = 1036 px.
                float height = outMetrics.widthPixels - padding * 2;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) height);
                params.setMargins((int) padding, 0, (int) padding, 0);
                views.dividerView.setLayoutParams(params);

                // Reads the user's stored mosque choice. Index 0 and up points into the stored
                // list of mosque images, and negative values pick a built-in default below.
                AppSharedPreferences prefs = new AppSharedPreferences(this, 0);
                int index = prefs.getMosqueIndex();
                ArrayList<Integer> mosques = prefs.getMosqueImages();

                // For a non-negative index, the list must hold at least index + 1 entries, or get
                // throws. The picture comes from the app's external Downloads folder under
                // MosqueImages, named by the location's calculationMethod.
                if (index > -1) {
                    mosqueInfo = AudioFileUtils.getLocationData(this, mosques.get(index));
                    ((RequestBuilder<?>) Glide.with(this)
                            .load(Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "MosqueImages/" + mosqueInfo.calculationMethod)))
                            .centerCrop())
                            .into(views.logoImage);
                } else {
                    // -2 selects location 1, and every other negative index, including -1, selects
                    // location 28. Both load their picture from the bundled assets under mosques
                    // rather than from storage.
                    if (index == -2) {
                        mosqueInfo = AudioFileUtils.getLocationData(this, 1);
                    } else {
                        mosqueInfo = AudioFileUtils.getLocationData(this, 28);
                    }
                    ((RequestBuilder<?>) Glide.with(this)
                            .load(Uri.parse("file:///android_asset/mosques/" + mosqueInfo.calculationMethod))
                            .centerCrop())
                            .into(views.logoImage);
                }

                // Shows the mosque name and a "city, country" line. For example, city "Mecca" and
                // country "Saudi Arabia" give "Mecca, Saudi Arabia".
                views.subtitleText.setText(mosqueInfo.name);
                views.titleText.setText(mosqueInfo.city + ", " + mosqueInfo.country);
                // Hides the prayer card and the article and shows only the picture and its
                // details. This is the reverse of the visibility set at the end of the prayer
                // mode.
                views.rootLayout.setVisibility(View.GONE);
                views.webView.setVisibility(View.GONE);
                views.logoImage.setVisibility(View.VISIBLE);
                views.bodyLayout.setVisibility(View.VISIBLE);

            } else {
                // With a WebViewClient set, links the user follows load inside this WebView
                // instead of being handed to another app.
                views.webView.setWebViewClient(new WebViewClient());
                DisplayMetrics outMetrics = getResources().getDisplayMetrics();
                // Clips the prayer card to its background outline, so the gradient drawn later
                // stays inside the card's shape.
                views.rootLayout.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                views.rootLayout.setClipToOutline(true);
                // The extra defaults to -1 when it is absent.
                int prayerIndex = getIntent().getIntExtra("prayerIndex", -1);

                // Indexing both string arrays requires prayerIndex to be a valid position in each;
                // the title and subtitle come from the same position.
                views.dateText.setText(getResources().getStringArray(R.array.prayer_about_titles)[prayerIndex]);
                views.timeText.setText(getResources().getStringArray(R.array.prayer_about_sub_titles)[prayerIndex]);

                prayerIndex = getIntent().getIntExtra("prayerIndex", -1);

                // Declare these outside the switch to avoid redeclaration errors
                RadialGradient radialGradient;
                LinearGradient linearGradient;
                ShapeDrawable shapeDrawable;

                // Each case from 0 to 6 loads an article, sets a gradient background from the
                // matching table rows, picks a text and icon colour, and reveals a case-specific
                // set of decoration views. Any other value changes none of these, yet the card and
                // WebView are still shown below.
                switch (prayerIndex) {
                    case 0:
                        views.webView.loadUrl("https://en.wikipedia.org/wiki/Fajr_prayer");
                        // This is the only radial gradient. It is centred horizontally and 359 dp
                        // down, with a radius 350 px beyond that distance. CLAMP repeats the edge
                        // colours outside the radius, so the card's corners keep the last colour.
                        radialGradient = new RadialGradient(
                                outMetrics.widthPixels / 2f, // Center X coordinate of the gradient
                                DimensionUtils.dpToPx(this, 359),           // Center Y coordinate of the gradient
                                DimensionUtils.dpToPx(this, 359) + 350,    // Radius of the gradient
                                gradientColors[prayerIndex],     // Array of colors to be used in the gradient
                                gradientStops[prayerIndex],      // Array of stops for the gradient colors
                                Shader.TileMode.CLAMP            // TileMode for the gradient
                        );
                        // RectShape fills the whole bounds of the card, and the shader set on the
                        // paint supplies the colours.
                        shapeDrawable = new ShapeDrawable(new RectShape());
                        shapeDrawable.getPaint().setShader(radialGradient);
                        views.rootLayout.setBackground(shapeDrawable);
                        views.dateText.setTextColor(Color.parseColor("#ffffff"));
                        views.timeText.setTextColor(Color.parseColor("#ffffff"));
                        // SRC_IN keeps the icon's shape but replaces its colours with the text
                        // colour, so the icon matches the text.
                        views.iconView.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                        views.iconView.setImageResource(R.drawable.about_prayer_0);
                        views.bookmarkButton.setVisibility(View.VISIBLE);
                        views.searchButton.setVisibility(View.VISIBLE);

                        break;
                    case 1:
                        views.webView.loadUrl("https://en.wikipedia.org/wiki/Sunrise");
                        // A vertical gradient from y = 0 down to 359 dp. REPEAT starts the colour
                        // sequence again below that height instead of holding the last colour.
                        linearGradient = new LinearGradient(
                                0f, 0f, 0f,
                                DimensionUtils.dpToPx(this, 359),
                                gradientColors[prayerIndex], gradientStops[prayerIndex],
                                Shader.TileMode.REPEAT);
                        shapeDrawable = new ShapeDrawable(new RectShape());
                        shapeDrawable.getPaint().setShader(linearGradient);
                        views.rootLayout.setBackground(shapeDrawable);
                        views.rootLayout.setBackground(shapeDrawable);
                        views.dateText.setTextColor(Color.parseColor("#ffffff"));
                        views.timeText.setTextColor(Color.parseColor("#ffffff"));
                        views.iconView.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                        views.iconView.setImageResource(R.drawable.about_prayer_1);
                        // Each case reveals its own set of views. None of the cases hides views
                        // that another case reveals, so each value shows only the views listed in
                        // its own case.
                        views.playbackButton.setVisibility(View.VISIBLE);
                        views.fontButton.setVisibility(View.VISIBLE);
                        views.historyButton.setVisibility(View.VISIBLE);
                        views.reloadButton.setVisibility(View.VISIBLE);
                        views.settingsButton.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        views.webView.loadUrl("https://en.wikipedia.org/wiki/Zuhr_prayer");
                        linearGradient = new LinearGradient(
                                0f, 0f, 0f,
                                DimensionUtils.dpToPx(this, 359),
                                gradientColors[prayerIndex], gradientStops[prayerIndex],
                                Shader.TileMode.REPEAT);
                        shapeDrawable = new ShapeDrawable(new RectShape());
                        shapeDrawable.getPaint().setShader(linearGradient);
                        views.rootLayout.setBackground(shapeDrawable);
                        views.rootLayout.setBackground(shapeDrawable);
                        // This case and case 3 use a dark text and icon colour instead of white,
                        // for contrast against their palettes.
                        views.dateText.setTextColor(Color.parseColor("#1c2c3c"));
                        views.timeText.setTextColor(Color.parseColor("#1c2c3c"));
                        views.iconView.setColorFilter(Color.parseColor("#1c2c3c"), PorterDuff.Mode.SRC_IN);
                        views.iconView.setImageResource(R.drawable.about_prayer_2);
                        views.shuffleButton.setVisibility(View.VISIBLE);
                        views.nextButton.setVisibility(View.VISIBLE);
                        views.repeatButton.setVisibility(View.VISIBLE);
                        views.volumeButton.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        views.webView.loadUrl("https://en.wikipedia.org/wiki/Asr_prayer");
                        linearGradient = new LinearGradient(
                                0f, 0f, 0f,
                                DimensionUtils.dpToPx(this, 359),
                                gradientColors[prayerIndex], gradientStops[prayerIndex],
                                Shader.TileMode.REPEAT);
                        shapeDrawable = new ShapeDrawable(new RectShape());
                        shapeDrawable.getPaint().setShader(linearGradient);
                        views.rootLayout.setBackground(shapeDrawable);
                        views.dateText.setTextColor(Color.parseColor("#373c6f"));
                        views.timeText.setTextColor(Color.parseColor("#373c6f"));
                        views.iconView.setColorFilter(Color.parseColor("#373c6f"), PorterDuff.Mode.SRC_IN);
                        views.iconView.setImageResource(R.drawable.about_prayer_3);
                        views.prayerIndexButtonA.setVisibility(View.VISIBLE);
                        views.prayerIndexButtonB.setVisibility(View.VISIBLE);
                        views.prayerIndexButtonC.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        views.webView.loadUrl("https://en.wikipedia.org/wiki/Maghrib_prayer");
                        linearGradient = new LinearGradient(
                                0f, 0f, 0f,
                                DimensionUtils.dpToPx(this, 359),
                                gradientColors[prayerIndex], gradientStops[prayerIndex],
                                Shader.TileMode.REPEAT);
                        shapeDrawable = new ShapeDrawable(new RectShape());
                        shapeDrawable.getPaint().setShader(linearGradient);
                        views.rootLayout.setBackground(shapeDrawable);
                        views.dateText.setTextColor(Color.parseColor("#ffffff"));
                        views.timeText.setTextColor(Color.parseColor("#ffffff"));
                        views.iconView.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                        views.iconView.setImageResource(R.drawable.about_prayer_4);
                        views.langButton.setVisibility(View.VISIBLE);
                        views.maghribDecor.setVisibility(View.VISIBLE);
                        views.zoomInButton.setVisibility(View.VISIBLE);
                        views.speedButton.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        views.webView.loadUrl("https://en.wikipedia.org/wiki/Isha_prayer");
                        linearGradient = new LinearGradient(
                                0f, 0f, 0f,
                                DimensionUtils.dpToPx(this, 359),
                                gradientColors[prayerIndex], gradientStops[prayerIndex],
                                Shader.TileMode.REPEAT);
                        shapeDrawable = new ShapeDrawable(new RectShape());
                        shapeDrawable.getPaint().setShader(linearGradient);
                        views.rootLayout.setBackground(shapeDrawable);
                        views.dateText.setTextColor(Color.parseColor("#ffffff"));
                        views.timeText.setTextColor(Color.parseColor("#ffffff"));
                        views.iconView.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                        views.iconView.setImageResource(R.drawable.about_prayer_5);
                        views.noteButton.setVisibility(View.VISIBLE);
                        views.shareButton.setVisibility(View.VISIBLE);
                        views.ishaDecor.setVisibility(View.VISIBLE);
                        views.copyButton.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        views.webView.loadUrl("https://en.wikipedia.org/wiki/Tahajjud");
                        linearGradient = new LinearGradient(
                                0f, 0f, 0f,
                                DimensionUtils.dpToPx(this, 359),
                                gradientColors[prayerIndex], gradientStops[prayerIndex],
                                Shader.TileMode.REPEAT);
                        shapeDrawable = new ShapeDrawable(new RectShape());
                        shapeDrawable.getPaint().setShader(linearGradient);
                        views.rootLayout.setBackground(shapeDrawable);
                        views.dateText.setTextColor(Color.parseColor("#ffffff"));
                        views.timeText.setTextColor(Color.parseColor("#ffffff"));
                        views.iconView.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                        views.iconView.setImageResource(R.drawable.about_prayer_6);
                        views.noteButton.setVisibility(View.VISIBLE);
                        views.helpButton.setVisibility(View.VISIBLE);
                        views.brightnessButton.setVisibility(View.VISIBLE);
                        views.qiyamDecor.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                // The reverse of the image mode: the card and article are shown, and the picture
                // and its details are hidden.
                views.rootLayout.setVisibility(View.VISIBLE);
                views.webView.setVisibility(View.VISIBLE);
                views.logoImage.setVisibility(View.GONE);
                views.bodyLayout.setVisibility(View.GONE);
            }

            // set resumed
            resumed = true;

            // Each clickable view gets its own AboutImageClickListener with this activity and a
            // distinct integer from 0 to 3.
            views.backButton.setOnClickListener(new AboutImageClickListener(this, 0));
            views.actionText.setOnClickListener(new AboutImageClickListener(this, 1));
            views.headerLayout.setOnClickListener(new AboutImageClickListener(this, 2));
            views.contentLayout.setOnClickListener(new AboutImageClickListener(this, 3));
            return;
        }
        // Reached only by a break out of the lookup block. missingId names the first view that was
        // not found, and its resource name goes into the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        // Sets the flag on every return to the foreground as well as on first creation.
        super.onResume();
        // set resumed
        resumed = true;
    }
}
