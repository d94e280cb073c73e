/*
 * Menu screen for the Hajj and Umrah guide. onCreate inflates the layout, checks that required
 * views exist and gathers them into a binding, styles the status bar, and reads the root order
 * text file into menuEntries. Each open method takes one fixed line of that file, splits it on
 * '|', and starts a sub-screen with the title from field 1 and the file from field 4. An intent
 * extra can open one section automatically after a short delay. The banner ad is loaded on each
 * resume unless the user has premium, and it is torn down when premium is reported through
 * onResult.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;

import app.bridge.ViewFinder;
import app.clicks.AppUtils;
import app.media.DimensionUtils;
import app.subscription.ResultCallback;
import app.ui.binding.HajjAndUmrahBinding;

import androidx.core.content.ContextCompat;
import files.AudioFileUtils;

import java.util.LinkedList;

/**
 * Also listens to app bar scrolling to fade the header images, and receives onResult to drop the
 * ad.
 */
public class HajjAndUmrahActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener, ResultCallback {
    public HajjAndUmrahBinding binding;
    /**
     * Lines of the root order file. The open methods read indexes 1, 2, 4, 7 and 8, so the file
     * needs at least nine lines for every section to open.
     */
    public LinkedList<String> menuEntries;
    /**
     * Null whenever no banner is active. It is created in onResume and destroyed on premium or on
     * destroy.
     */
    public AdView adView_banner;
    /**
     * Set in onCreate and used as the Context for the Intents in the open methods.
     */
    public HajjAndUmrahActivity self;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Prefix for both the root order file and every filePath extra handed to the sub-screens.
     */
    private static final String DIR_PATH = "hajjAndUmrahGuide/AllOrdersTxtFiles/";
    private static final String ROOT_ORDER_FILE = "Root_Order.txt";

    /**
     * Lets code outside the class run the inherited back behaviour through the private
     * superOnBackPressed.
     */
    public static void callSuperBackPressed(HajjAndUmrahActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, then attached by setContentView below.
        View view = getLayoutInflater().inflate(R.layout.activity_hajj_and_umrah, null, false);
        ImageButton actionBack = (ImageButton) requireView(R.id.action_back, view);
        RelativeLayout adContainer = (RelativeLayout) requireView(R.id.ad_container_view, view);
        // The header images, app bar and collapsing layout are looked up without requireView, so
        // they may be null without an error.
        ImageView appBarImg1 = (ImageView) ViewFinder.findChildView(R.id.app_bar_img_1, view);
        ImageView appBarImg2 = (ImageView) ViewFinder.findChildView(R.id.app_bar_img_2, view);
        ImageView appBarImg3 = (ImageView) ViewFinder.findChildView(R.id.app_bar_img_3, view);
        // Checked only for presence and not kept; a missing view throws here.
        requireView(R.id.arrow, view);
        LinearLayout etiquettes = (LinearLayout) requireView(R.id.layout_etiquettes, view);
        LinearLayout grandMosque = (LinearLayout) requireView(R.id.layout_grand_mosque, view);
        LinearLayout hajjGuide = (LinearLayout) requireView(R.id.layout_hajj_guide, view);
        LinearLayout hajjUmrahBooks = (LinearLayout) requireView(R.id.layout_hajj_umrah_books, view);
        LinearLayout historicalPlaces = (LinearLayout) requireView(R.id.layout_historical_places, view);
        LinearLayout historicalPlacesMedina = (LinearLayout) requireView(R.id.layout_historical_places_medina, view);
        LinearLayout introduction = (LinearLayout) requireView(R.id.layout_introduction, view);
        LinearLayout prophetMosque = (LinearLayout) requireView(R.id.layout_prophet_mosque, view);
        LinearLayout umrahGuide = (LinearLayout) requireView(R.id.layout_umrah_guide, view);
        ConstraintLayout upgrade = (ConstraintLayout) requireView(R.id.layout_upgrade, view);
        AppBarLayout mainAppbar = (AppBarLayout) ViewFinder.findChildView(R.id.main_appbar, view);
        CollapsingToolbarLayout mainCollapsing = (CollapsingToolbarLayout) ViewFinder.findChildView(R.id.main_collapsing, view);
        requireView(R.id.premium, view);
        TextView title = (TextView) requireView(R.id.title, view);
        Toolbar toolbar = (Toolbar) requireView(R.id.toolbar, view);
        requireView(R.id.tv_premium, view);
        requireView(R.id.tv_premium_desc, view);
        // The layout root must be a RelativeLayout or this cast fails.
        RelativeLayout root = (RelativeLayout) view;
        binding = new HajjAndUmrahBinding(root, actionBack, adContainer, appBarImg1, appBarImg2, appBarImg3,
                etiquettes, grandMosque, hajjGuide, hajjUmrahBooks, historicalPlaces, historicalPlacesMedina,
                introduction, prophetMosque, umrahGuide, upgrade, mainAppbar, title, toolbar);
        setContentView(root);
        Window window = getWindow();
        // API 30 and later use the insets controller; older versions use window flags. Both paths
        // set the same status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
            WindowInsetsController windowInsetsController = window.getInsetsController();
            if (windowInsetsController != null) {
                // Requests light status bar appearance, which gives dark status bar icons.
                windowInsetsController.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.hajj_umrah_guide_text_primary));
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.hajj_umrah_guide_text_primary));
            // Lets the content lay out behind the status bar while keeping the layout stable when
            // system bars change.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        self = this;
        AppBarLayout appBarLayout = binding.mainAppbar;
        // Skips scroll fading when the layout has no main_appbar.
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
        }
        setSupportActionBar(binding.toolbar);
        // The toolbar is registered and then hidden; the screen title is shown in the separate
        // title TextView.
        getSupportActionBar().hide();
        binding.title.setText(getString(R.string.menu_hajj_and_umrah_guide));
        // Paths are relative to DIR_PATH, for example
        // "hajjAndUmrahGuide/AllOrdersTxtFiles/Root_Order.txt".
        menuEntries = new LinkedList<>(AudioFileUtils.readLines(self, DIR_PATH + ROOT_ORDER_FILE));
        Intent intent = getIntent();
        // Opens the requested section directly: 0 hajj guide, 1 umrah guide, 2 books, 3 Mecca places, 4 Medina places
        if (intent.hasExtra("hajj_guide") && intent.getBooleanExtra("hajj_guide", false)) {
            new Handler(Looper.getMainLooper()).postDelayed(new HajjAndUmrahActionRunnable(this, 0), 350);
        } else {
            if (intent.hasExtra("umrah_guide") && intent.getBooleanExtra("umrah_guide", false)) {
                new Handler(Looper.getMainLooper()).postDelayed(new HajjAndUmrahActionRunnable(this, 1), 350);
            } else {
                if (intent.hasExtra("books") && intent.getBooleanExtra("books", false)) {
                    new Handler(Looper.getMainLooper()).postDelayed(new HajjAndUmrahActionRunnable(this, 2), 350);
                } else {
                    if (intent.hasExtra("mecca_places") && intent.getBooleanExtra("mecca_places", false)) {
                        new Handler(Looper.getMainLooper()).postDelayed(new HajjAndUmrahActionRunnable(this, 3), 350);
                    } else {
                        if (intent.hasExtra("madina_places") && intent.getBooleanExtra("madina_places", false)) {
                            new Handler(Looper.getMainLooper()).postDelayed(new HajjAndUmrahActionRunnable(this, 4), 350);
                        }
                    }
                }
            }
        }
        // Each view gets its own action code. The codes do not follow the layout order: books use
        // 1, upgrade uses 2 and the guide sections use 3 to 10.
        binding.actionBack.setOnClickListener(new HajjAndUmrahMenuClickListener(this, 0));
        binding.introduction.setOnClickListener(new HajjAndUmrahMenuClickListener(this, 3));
        binding.umrahGuide.setOnClickListener(new HajjAndUmrahMenuClickListener(this, 4));
        binding.hajjGuide.setOnClickListener(new HajjAndUmrahMenuClickListener(this, 5));
        binding.grandMosque.setOnClickListener(new HajjAndUmrahMenuClickListener(this, 6));
        binding.historicalPlaces.setOnClickListener(new HajjAndUmrahMenuClickListener(this, 7));
        binding.prophetMosque.setOnClickListener(new HajjAndUmrahMenuClickListener(this, 8));
        binding.etiquettes.setOnClickListener(new HajjAndUmrahMenuClickListener(this, 9));
        binding.historicalPlacesMedina.setOnClickListener(new HajjAndUmrahMenuClickListener(this, 10));
        binding.hajjUmrahBooks.setOnClickListener(new HajjAndUmrahMenuClickListener(this, 1));
        binding.upgrade.setOnClickListener(new HajjAndUmrahMenuClickListener(this, 2));
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = AppUtils.getDisplayMetrics(display);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Screen width in dp for the adaptive banner, for example 1080 px / 2.625 density = 411
        // dp.
        int adWidth = (int) (widthPixels / density);
        AdSize size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        // The banner height comes back in dp and is converted to pixels for layout params.
        float height = DimensionUtils.convertDpToPixel(this, size.getHeight());
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) height
        );
        // Gives the upgrade layout full width and the same pixel height as an anchored banner.
        binding.upgrade.setLayoutParams(relativeParams);
    }

    // Looks up a view the layout requires and reports its resource name when it is missing.
    private static View requireView(int id, View root) {
        View found = ViewFinder.findChildView(id, root);
        if (found == null) {
            // The message carries the full resource name of the missing view, such as a
            // package-qualified "id/title".
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView_banner != null) {
            adView_banner.destroy();
            // Cleared so onPause and onResume do not touch a destroyed view.
            adView_banner = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView_banner != null) adView_banner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Premium is checked on every resume, so a purchase made elsewhere takes effect when the
        // user returns.
        boolean hasPurchased = ((MyApplication) getApplication()).hasPremium();
        if (!hasPurchased) {
            // loadBanner receives the current banner and returns the one to keep.
            adView_banner = MyApplication.loadBanner(this, (RelativeLayout) binding.adContainer, adView_banner);
        } else {
            if (adView_banner != null) {
                adView_banner.destroy();
                adView_banner = null;
            }
            ((RelativeLayout) binding.adContainer).setVisibility(View.GONE);
        }
    }

    /**
     * Same teardown as the premium branch of onResume: destroy any banner and hide its container.
     */
    @Override
    public void onResult() {
        if (adView_banner != null) {
            adView_banner.destroy();
            adView_banner = null;
        }
        ((RelativeLayout) binding.adContainer).setVisibility(View.GONE);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // Goes from 0 when expanded to 1 when fully collapsed. For offset -300 of range 600 it
        // gives 0.5, so the alphas become 0.3, 0.2 and 0.1. With a range of 0 the ratio is NaN or
        // infinite, the test fails and the alphas stay unchanged.
        float percentage = ((float) Math.abs(verticalOffset)) / (float) totalScrollRange;
        // From 0.9 on no update runs, so the images keep their last alphas. Each image fades at a
        // faster rate than the one before.
        if (percentage < 0.9f) {
            binding.appBarImg1.setAlpha(1f - (1.4f * percentage));
            binding.appBarImg2.setAlpha(1f - (1.6f * percentage));
            binding.appBarImg3.setAlpha(1f - (1.8f * percentage));
        }
    }

    public final void openHajjGuide() {
        // Root line index 2. Split on a literal pipe: for a line like "a|Hajj Guide|b|c|hajj.txt",
        // the title is "Hajj Guide" and the path is DIR_PATH plus "hajj.txt". A line with fewer
        // than five fields throws ArrayIndexOutOfBoundsException.
        String menu = menuEntries.get(2);
        String[] arr = menu.split("\\|");
        String toolbarTitle = arr[1];
        String txt_file = arr[4];
        // Uses the card grid screen with legends shown and files from the "Hajj" directory.
        startActivity(new Intent(self, HajjAndUmrahGridCardMenuActivity.class)
                .putExtra("toolbarTitle", toolbarTitle)
                .putExtra("filePath", DIR_PATH + txt_file)
                .putExtra("directory", "Hajj")
                .putExtra("showLegends", true));
    }

    public final void openUmrahGuide() {
        // Root line index 1. It opens the same card grid screen as Hajj, with the "Umrah"
        // directory and the umrahGuideType flag instead of legends.
        String menu = menuEntries.get(1);
        String[] arr = menu.split("\\|");
        String toolbarTitle = arr[1];
        String txt_file = arr[4];
        startActivity(new Intent(self, HajjAndUmrahGridCardMenuActivity.class)
                .putExtra("toolbarTitle", toolbarTitle)
                .putExtra("filePath", DIR_PATH + txt_file)
                .putExtra("directory", "Umrah")
                .putExtra("umrahGuideType", true));
    }

    public final void openHajjBooks() {
        // Root line index 8, the highest index read, opened in the books screen with only a title
        // and a file path.
        String menu = menuEntries.get(8);
        String[] arr = menu.split("\\|");
        String toolbarTitle = arr[1];
        String txt_file = arr[4];
        startActivity(new Intent(self, HajjAndUmrahBooksActivity.class)
                .putExtra("toolbarTitle", toolbarTitle)
                .putExtra("filePath", DIR_PATH + txt_file));
    }

    public final void openMeccaPlaces() {
        // Root line index 4. It opens the picture grid with the "LandmarksMecca" directory.
        String menu = menuEntries.get(4);
        String[] arr = menu.split("\\|");
        String toolbarTitle = arr[1];
        String txt_file = arr[4];
        startActivity(new Intent(self, HajjAndUmrahGridPictureMenuActivity.class)
                .putExtra("toolbarTitle", toolbarTitle)
                .putExtra("filePath", DIR_PATH + txt_file)
                .putExtra("directory", "LandmarksMecca"));
    }

    public final void openMadinaPlaces() {
        // Root line index 7. It opens the same picture grid as Mecca, with the "LandmarksMedina"
        // directory.
        String menu = menuEntries.get(7);
        String[] arr = menu.split("\\|");
        String toolbarTitle = arr[1];
        String txt_file = arr[4];
        startActivity(new Intent(self, HajjAndUmrahGridPictureMenuActivity.class)
                .putExtra("toolbarTitle", toolbarTitle)
                .putExtra("filePath", DIR_PATH + txt_file)
                .putExtra("directory", "LandmarksMedina"));
    }

    private void superOnBackPressed() {
        // Runs AppCompatActivity's own back handling for callSuperBackPressed.
        super.onBackPressed();
    }

}
