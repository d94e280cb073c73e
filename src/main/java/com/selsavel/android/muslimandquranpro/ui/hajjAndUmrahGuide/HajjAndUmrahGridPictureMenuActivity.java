/*
 * Shows a two-column grid of landmark entries for one guide section, chosen by the "directory"
 * intent extra, with the entries' images and map files taken from an on-demand asset pack.
 * onCreate binds the views, maps directory to an asset pack name, and then takes one of two paths.
 * If the pack's location is already known it builds the grid at once; otherwise it shows the
 * loader and asks the AssetPackManager to fetch the pack. showAssetPackMenu reads the text file
 * named by "filePath", splits each line on '|' into a subMenuItem whose paths sit under the pack's
 * assets path, and gives the list to the adapter. The banner ad is loaded or removed in onResume
 * depending on premium status, and onResult removes it too.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.SharedViewBinding;

import app.bridge.ViewFinder;
import app.subscription.ResultCallback;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionActivity;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import app.media.DimensionUtils;
import app.clicks.AppUtils;
import files.AudioFileUtils;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Objects;

public class HajjAndUmrahGridPictureMenuActivity extends AppCompatActivity implements ResultCallback {

    public static final int zeroValue = 0;

    /**
     * Views found in onCreate; as used here, a is the back button, b the ad container, d the
     * upgrade layout, e the loader, f the grid RecyclerView, g the toolbar and h the title text.
     */
    public SharedViewBinding binding;

    public String toolbarTitle;
    public String filePath;
    /**
     * Serves twice: it selects the asset pack in onCreate and names the folder inside the pack's
     * assets path that holds the entry files and their images folder.
     */
    public String directory;
    public AssetPackManager assetPackManager;
    public String assetPackName;
    public String assetPath;

    /**
     * Created empty in onCreate before showAssetPackMenu can run, which appends to it; the adapter
     * is given this same list object.
     */
    public LinkedList menuItems;
    public LinkedList menuLines;
    public HajjAndUmrahGuideAdapter adapter;
    public AdView adView;
    public HajjAndUmrahGridPictureMenuActivity activity;
    public final String tag = "TAG112233";

    /**
     * Takes the same steps as the premium branch of onResume: it destroys and drops any banner,
     * then hides the ad container.
     */
    @Override
    public final void onResult() {

        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        ((RelativeLayout) this.binding.b).setVisibility(View.GONE);
    }

    /**
     * Registered in onResume and unregistered in onPause; the same instance must be passed to both
     * calls so that the unregister matches.
     */
    public final AssetPackStateListener assetPackListener = new AssetPackStateListener(this, 1);

    /**
     * Switches from the loader to the grid before checking the pack, so if the location is still
     * null the method returns with the grid visible but empty.
     */
    public final void showAssetPackMenu(String assetPackName) {

        ((LinearLayout) this.binding.e).setVisibility(View.GONE);
        ((RecyclerView) this.binding.f).setVisibility(View.VISIBLE);


        AssetPackLocation assetPackLocation = this.assetPackManager.getPackLocation(assetPackName);
        if (assetPackLocation == null) {

            return;
        }

        assetPath = assetPackLocation.assetsPath();

        // Each line of the file named by filePath becomes one grid entry, in file order.
        menuLines = new LinkedList(AudioFileUtils.readLines(this.activity, filePath));

        for (int zeroValue3 = 0; zeroValue3 < menuLines.size(); zeroValue3++) {

            String[] newStr;
            // The pipe is escaped because split takes a regex, where a bare '|' means alternation.
            // Each line needs at least five fields or the indexing below throws
            // ArrayIndexOutOfBoundsException. For example "A|B|p.jpg|m.txt|1.5,2.5" with directory
            // "LandmarksMecca" gives icon <assets>/LandmarksMecca/images/p.jpg and map
            // <assets>/LandmarksMecca/m.txt.
            newStr = ((String) menuLines.get(zeroValue3)).split("\\|");

            String item0 = newStr[0];
            String item1 = newStr[1];
            String map = assetPath + "/" + directory + "/" + newStr[3];
            String icon = assetPath + "/" + directory + "/images/" + newStr[2];
            String newLatLong = newStr[4];

            menuItems.add(new subMenuItem(item0, item1, map, icon, newLatLong));
        }

        adapter = new HajjAndUmrahGuideAdapter(this.activity, this);
        // The 2 sets the column count of the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity, 2);
        ((RecyclerView) binding.f).setLayoutManager(gridLayoutManager);
        ((RecyclerView) binding.f).setAdapter(adapter);


        // The list is assigned straight to the adapter's field, so notifyDataSetChanged is needed
        // for the grid to redraw with it.
        adapter.items = menuItems;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_hajj_and_umrah_grid_picture_menu, null, false);

        // Look up the required views; the first missing one is reported below
        SharedViewBinding views = null;
        // missingId always holds the ID being looked up, so after a break it names the first view
        // that was not found.
        int missingId = R.id.action_back;
        // A labeled block: any break skips building the binding and leaves views null, which is
        // reported just after the block.
        findViews:
        {
            ImageButton backButton = (ImageButton) ViewFinder.findChildView(missingId, view);
            if (backButton == null) break findViews;
            missingId = R.id.ad_container_view;
            RelativeLayout adContainer = (RelativeLayout) ViewFinder.findChildView(missingId, view);
            if (adContainer == null) break findViews;
            missingId = R.id.arrow;
            // The arrow, premium, tv_premium and tv_premium_desc views are only checked for
            // presence; they are not kept in the binding.
            if (ViewFinder.findChildView(missingId, view) == null) break findViews;
            missingId = R.id.download_progress;
            CircularProgressBar downloadProgress = (CircularProgressBar) ViewFinder.findChildView(missingId, view);
            if (downloadProgress == null) break findViews;
            missingId = R.id.layout_upgrade;
            ConstraintLayout layoutUpgrade = (ConstraintLayout) ViewFinder.findChildView(missingId, view);
            if (layoutUpgrade == null) break findViews;
            missingId = R.id.loader;
            LinearLayout loader = (LinearLayout) ViewFinder.findChildView(missingId, view);
            if (loader == null) break findViews;
            missingId = R.id.premium;
            if (ViewFinder.findChildView(missingId, view) == null) break findViews;
            missingId = R.id.rv_data;
            RecyclerView rvData = (RecyclerView) ViewFinder.findChildView(missingId, view);
            if (rvData == null) break findViews;
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildView(missingId, view);
            if (toolbar == null) break findViews;
            missingId = R.id.toolbar_title;
            TextView titleView = (TextView) ViewFinder.findChildView(missingId, view);
            if (titleView == null) break findViews;
            missingId = R.id.tv_premium;
            if (ViewFinder.findChildView(missingId, view) == null) break findViews;
            missingId = R.id.tv_premium_desc;
            if (ViewFinder.findChildView(missingId, view) == null) break findViews;

            views = new SharedViewBinding((RelativeLayout) view, backButton, adContainer, downloadProgress, layoutUpgrade,
                    loader, rvData, toolbar, titleView);
        }
        if (views == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        binding = views;
        RelativeLayout root = (RelativeLayout) view;
        setContentView(root);

        activity = this;
        this.assetPackManager = AssetPackManagerFactory.getInstance(getApplicationContext());

        Intent intent = getIntent();
        // Any missing extra is null; a null or unlisted directory matches none of the branches
        // below and leaves assetPackName null.
        toolbarTitle = intent.getStringExtra("toolbarTitle");
        filePath = intent.getStringExtra("filePath");
        directory = intent.getStringExtra("directory");

        setSupportActionBar((Toolbar) this.binding.g);

        // The toolbar is still registered as the action bar, but the bar is hidden and the title
        // is shown through the separate title TextView instead.
        getSupportActionBar().hide();

        ((TextView) this.binding.h).setText(toolbarTitle);

        Window window = getWindow();
        window.setStatusBarColor(getColor(R.color.white_three));
        // The light status bar flag draws dark status icons, so they stay readable on the light
        // status bar color set above.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        // Must be created before showAssetPackMenu is called below, because that method appends to
        // it.
        menuItems = new LinkedList();

        if (Objects.equals(directory, "LandmarksHaram")) {

            assetPackName = getString(R.string.module_assets_landmarks_haram);
        } else if (Objects.equals(directory, "LandmarksMecca")) {

            assetPackName = getString(R.string.module_assets_landmarks_mecca);
        } else if (Objects.equals(directory, "LandmarksProphetsMosque")) {

            assetPackName = getString(R.string.module_assets_landmarks_prophets_mosque);
        } else if (Objects.equals(directory, "LandmarksMedina")) {

            assetPackName = getString(R.string.module_assets_landmarks_medina);
        }

        AssetPackLocation assetPackLocation = this.assetPackManager.getPackLocation(assetPackName);
        // A null location means the pack is not yet on the device: the grid is hidden, the loader
        // shown, and a download of the single pack is requested.
        if (assetPackLocation == null) {

            ((RecyclerView) this.binding.f).setVisibility(View.INVISIBLE);
            ((LinearLayout) this.binding.e).setVisibility(View.VISIBLE);

            this.assetPackManager.fetch(Collections.singletonList(assetPackName));
        } else {
            showAssetPackMenu(assetPackName);
        }

        ((ImageButton) this.binding.a).setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {

                onBackPressed();
            }
        });

        // upgrade layout click listener
        ((ConstraintLayout) this.binding.d).setOnClickListener(new View.OnClickListener() {
            public void onClick(View param1View) {
                
                Intent subscriptionIntent = new Intent(activity, SubscriptionActivity.class);
                // Opens the subscription screen with request code 0 when the upgrade layout is
                // tapped.
                startActivityForResult(subscriptionIntent, 0);
            }
        });

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = AppUtils.getDisplayMetrics(display);

        // Width in dp is widthPixels / density; for example 1080 px at density 2.75 gives 392 dp,
        // the width passed to the adaptive banner size below.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density));

        // Give the upgrade layout the height of the adaptive banner
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) DimensionUtils.dpToPx(this, adSize.getHeight()));
        ((ConstraintLayout) this.binding.d).setLayoutParams(adParams);

    }

    // pause or resume adView
    @Override
    public final void onPause() {
        super.onPause();

        // Stops asset pack state updates while the screen is not in the foreground; onResume
        // registers the listener again.
        assetPackManager.unregisterListener(assetPackListener);
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public final void onResume() {

        assetPackManager.registerListener(assetPackListener);

        // Premium status is checked on every resume, so a change is picked up whenever the screen
        // comes back to the foreground.
        if (!((MyApplication) getApplication()).hasPremium()) { // Load the banner ad

            // loadBanner is given the current AdView and its return value is kept as the banner to
            // pause and destroy later.
            adView = MyApplication.loadBanner(this, (RelativeLayout) binding.b, adView);

        } else {

            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            ((RelativeLayout) this.binding.b).setVisibility(View.GONE);
        }

        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Destroy the AdView.
        if (adView != null) {
            // Nulling the field after destroy keeps onPause and onResult from touching a destroyed
            // banner.
            adView.destroy();
            adView = null;
        }
    }


}
