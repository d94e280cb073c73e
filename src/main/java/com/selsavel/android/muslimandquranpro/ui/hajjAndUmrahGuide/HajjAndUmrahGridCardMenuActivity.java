/*
 * Shows a Hajj or Umrah guide menu whose entries are read from a pipe-separated text file, with
 * the content stored in Play asset packs. onCreate binds the views, reads the intent extras and
 * either fetches the pack, keeping the loader visible, or calls loadContent right away.
 * loadContent fills a two-column grid and, for files with a brace-marked section line, a second
 * vertical list. onSubMenuItemSelected opens HajjAndUmrahWebViewActivity for a tapped item, or
 * first fetches the pack that item needs. A banner ad is loaded on each resume unless the user has
 * premium, and it is torn down again by onResult.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.AppUtils;
import app.media.DimensionUtils;
import app.bridge.ViewFinder;
import app.subscription.ResultCallback;
import app.ui.binding.ShapeSpecBuilder;
import adapters.HadithAdapter;
import files.AudioFileUtils;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Objects;

/**
 * Acts as the item listener for both adapters through SubMenuItemListener, and as a ResultCallback
 * through onResult, which removes the ad.
 */
public class HajjAndUmrahGridCardMenuActivity extends AppCompatActivity implements SubMenuItemListener, ResultCallback {

    /**
     * Holds the views found in onCreate in ShapeSpecBuilder's slots, for example topLeftCorner is
     * the back button, topLeftSize the loader, topRightSize the main content, bottomLeftSize and
     * bottomRightSize the two lists.
     */
    public ShapeSpecBuilder binding;
    public String toolbarTitle;
    public AdView adView;

    /**
     * Set to this in onCreate and used as the Context for adapters, file reading and intents, so
     * it is null before onCreate runs.
     */
    public HajjAndUmrahGridCardMenuActivity activity;
    public static final int DEFAULT_FLAG = 0;

    public AssetPackManager assetPackManager;
    /**
     * Pack holding this screen's content, picked in onCreate from the directory extra.
     */
    public String assetPackName;

    public HadithAdapter adapter;
    public HajjAndUmrahGuideAdapter guideAdapter;

    /**
     * menuItems feeds the grid; lines keeps the raw lines of the menu file read in loadContent.
     */
    public LinkedList menuItems, lines;
    public String filePath, basePath, directory;
    public final String tag = "TAG112233";
    /**
     * Set only by loadContent, whose parsing decides whether the header text and the section list
     * are shown.
     */
    public String headerText = null, sectionHeaderText = null;
    public LinkedList sectionItems = null;
    public boolean hasHeader = false, hasSections = false, umrahGuideType = false, showLegends;

    /**
     * Set just before each fetch: false when the page's own pack is requested, true when a tapped
     * item's pack is requested, with that item kept in selectedItem.
     */
    public boolean awaitingSelection;
    public subMenuItem selectedItem;

    // Runs the default back handling of AppCompatActivity for the given activity
    public static void callSuperOnBackPressed(HajjAndUmrahGridCardMenuActivity activity) {
        // The call goes through the private superOnBackPressed because a static method cannot call
        // super on another instance.
        activity.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent; the root must be a RelativeLayout because of the cast passed to
        // setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_hajj_and_umrah_grid_card_menu, null, false);

        // Bind the required views; a missing one aborts with its resource name
        int id;
        // Each break leaves this labelled block and reaches the throw below, with id still holding
        // the view that was not found, so the message names the missing resource.
        missingId:
        {
            id = R.id.action_back;
            ImageButton actionBack = (ImageButton) ViewFinder.findChildViewById(id, view);
            if (actionBack == null) break missingId;

            id = R.id.ad_container_view;
            RelativeLayout adContainerView = (RelativeLayout) ViewFinder.findChildViewById(id, view);
            if (adContainerView == null) break missingId;

            id = R.id.arrow;
            // arrow, premium, tv_premium and tv_premium_desc are only required to exist and are
            // not kept in the binding.
            if ((ImageView) ViewFinder.findChildViewById(id, view) == null) break missingId;

            id = R.id.download_progress;
            CircularProgressBar downloadProgress = (CircularProgressBar) ViewFinder.findChildViewById(id, view);
            if (downloadProgress == null) break missingId;

            id = R.id.layout_upgrade;
            ConstraintLayout layoutUpgrade = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
            if (layoutUpgrade == null) break missingId;

            id = R.id.loader;
            LinearLayout loader = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (loader == null) break missingId;

            id = R.id.main_content;
            LinearLayout mainContent = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (mainContent == null) break missingId;

            id = R.id.premium;
            if ((ImageView) ViewFinder.findChildViewById(id, view) == null) break missingId;

            id = R.id.rv_data1;
            RecyclerView rvData1 = (RecyclerView) ViewFinder.findChildViewById(id, view);
            if (rvData1 == null) break missingId;

            id = R.id.rv_data2;
            RecyclerView rvData2 = (RecyclerView) ViewFinder.findChildViewById(id, view);
            if (rvData2 == null) break missingId;

            id = R.id.toolbar;
            Toolbar toolbarView = (Toolbar) ViewFinder.findChildViewById(id, view);
            if (toolbarView == null) break missingId;

            id = R.id.toolbar_title;
            TextView toolbarTitleView = (TextView) ViewFinder.findChildViewById(id, view);
            if (toolbarTitleView == null) break missingId;

            id = R.id.tv_premium;
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) break missingId;

            id = R.id.tv_premium_desc;
            if ((TextView) ViewFinder.findChildViewById(id, view) == null) break missingId;

            id = R.id.tv_text1;
            TextView tvText1 = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvText1 == null) break missingId;

            id = R.id.tv_text2;
            TextView tvText2 = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvText2 == null) break missingId;

            // Fills the binding only after every lookup has succeeded, so binding is never partly
            // filled.
            ShapeSpecBuilder viewBinding = new ShapeSpecBuilder(0);
            viewBinding.topLeftCorner = actionBack;
            viewBinding.topRightCorner = adContainerView;
            viewBinding.bottomLeftCorner = downloadProgress;
            viewBinding.bottomRightCorner = layoutUpgrade;
            viewBinding.topLeftSize = loader;
            viewBinding.topRightSize = mainContent;
            viewBinding.bottomLeftSize = rvData1;
            viewBinding.bottomRightSize = rvData2;
            viewBinding.topEdge = toolbarView;
            viewBinding.bottomEdge = toolbarTitleView;
            viewBinding.leftEdge = tvText1;
            viewBinding.rightEdge = tvText2;
            binding = viewBinding;
            setContentView((RelativeLayout) view);

            activity = this;

            assetPackManager = AssetPackManagerFactory.getInstance(getApplicationContext());

            Intent intent = getIntent();
            // A missing string extra gives null, and a missing boolean extra gives false.
            toolbarTitle = intent.getStringExtra("toolbarTitle");
            filePath = intent.getStringExtra("filePath");
            directory = intent.getStringExtra("directory");
            umrahGuideType = intent.getBooleanExtra("umrahGuideType", false);
            showLegends = intent.getBooleanExtra("showLegends", false);

            Toolbar toolbar = (Toolbar) binding.topEdge;
            setSupportActionBar(toolbar);
            // The toolbar is made the action bar and then hidden; the visible title comes from the
            // toolbar_title TextView.
            getSupportActionBar().hide();
            ((TextView) binding.bottomEdge).setText(toolbarTitle);

            Window window = getWindow();
            window.setStatusBarColor(getColor(R.color.white_three));
            // The light status bar flag gives dark icons, which stay readable on the white_three
            // background.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            // Created only here, so each loadContent call appends to this same list.
            menuItems = new LinkedList<>();

            // Objects.equals tolerates a null directory; any value but "Umrah", null included,
            // selects the Hajj pack.
            if (Objects.equals(directory, "Umrah")) assetPackName = getString(R.string.module_assets_umrah);
            else assetPackName = getString(R.string.module_assets_hajj);

            // A null location means the pack is not on the device, so the main content is swapped
            // for the loader and a fetch is started instead of reading files.
            if (assetPackManager.getPackLocation(assetPackName) == null) {
                ((LinearLayout) binding.topRightSize).setVisibility(View.GONE);
                ((LinearLayout) binding.topLeftSize).setVisibility(View.VISIBLE);

                awaitingSelection = false;
                assetPackManager.fetch(Collections.singletonList(assetPackName));
            } else {
                loadContent(assetPackName);
            }

            ((ImageButton) binding.topLeftCorner).setOnClickListener(new CardMenuClickListener(this, DEFAULT_FLAG));
            ((ConstraintLayout) binding.bottomRightCorner).setOnClickListener(new CardMenuClickListener(this, 1));

            // Adaptive banner width is in dp: for example, 1080 px at density 3.0 gives 360 dp.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = AppUtils.getDisplayMetrics(display);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);
            // The banner height comes back in dp and is turned into pixels with
            // DimensionUtils.toPixels, then applied to layout_upgrade with full width.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            int height = adSize.getHeight();
            RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) DimensionUtils.toPixels(this, height));
            ((ConstraintLayout) binding.bottomRightCorner).setLayoutParams(layoutParams);
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Always hides the loader and shows the main content, then parses the menu file at filePath
     * only if the pack is installed; with no pack location the main content stays empty.
     */
    public final void loadContent(String assetPackName) {

        ((LinearLayout) binding.topLeftSize).setVisibility(View.GONE);
        ((LinearLayout) binding.topRightSize).setVisibility(View.VISIBLE);
        AssetPackLocation assetPackPath = assetPackManager.getPackLocation(assetPackName);

        if (assetPackPath != null) {
            basePath = assetPackPath.assetsPath();
            // The file is read through the activity context, so activity must already be set.
            lines = new LinkedList(AudioFileUtils.readLines(this.activity, filePath));

            if (umrahGuideType) {
                for (int i = 1; i < lines.size(); i++) {
                    String[] fields = ((String) lines.get(i)).split("\\|");
                    String embeddedFilePath = basePath + "/" + directory + "/" + fields[4];
                    menuItems.add(new subMenuItem(fields[0], fields[1], embeddedFilePath));
                }
            } else {

                hasHeader = true;
                headerText = (String) lines.get(0);

                // Stays 100 when no section header line is found
                int sectionIndex = 100;
                for (int i = 1; i < lines.size(); i++) {
                    if(!((String) lines.get(i)).contains("{")) {

                        String[] fields = ((String) lines.get(i)).split("\\|");
                        String embeddedFilePath = basePath + "/" + directory + "/" + fields[4];
                        menuItems.add(new subMenuItem(fields[0], fields[1], embeddedFilePath));

                    } else {
                        sectionIndex = i;
                        hasSections = true;
                        break;
                    }

                }

                if(hasSections) {

                    sectionHeaderText = (String) lines.get(sectionIndex);

                    sectionItems = new LinkedList<>();
                    int c = 0;

                    // Each section line's position c picks its pack and folder: c 0 uses this
                    // directory in the Hajj pack, c 1 to 5 use Umrah, c 6 LandmarksHaram and c 7
                    // or more LandmarksMecca. For example, the third line (c 2) ending in "f.html"
                    // becomes "/Umrah/f.html" in the Umrah pack. These paths carry no basePath; it
                    // is added when the item is tapped.
                    for (int j = sectionIndex + 1; j < lines.size(); j++) {

                        String[] fields = ((String) lines.get(j)).split("\\|");
                        String fp, m;
                        if(c == 0) {
                            fp = "/" + directory + "/" + fields[4];
                            m = getString(R.string.module_assets_hajj);
                        }
                        else if (c > 0 && c < 6) {
                            fp = "/Umrah/" + fields[4];
                            m = getString(R.string.module_assets_umrah);
                        }
                        else if (c == 6) {
                            fp = "/LandmarksHaram/" + fields[4];
                            m = getString(R.string.module_assets_landmarks_haram);
                        }
                        else {
                            fp = "/LandmarksMecca/" + fields[4];
                            m = getString(R.string.module_assets_landmarks_mecca);
                        }

                        sectionItems.add(new subMenuItem(fields[0], fields[1], fp, m));
                        c++;
                    }

                }
            }

            // The grid has two columns.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);

            adapter = new HadithAdapter(activity, umrahGuideType, this);
            ((RecyclerView) binding.bottomLeftSize).setLayoutManager(layoutManager);
            ((RecyclerView) binding.bottomLeftSize).setAdapter(adapter);
            // The adapter gets the same list object, not a copy, and notifyDataSetChanged redraws
            // it because the list was set after setAdapter.
            adapter.items = menuItems;
            adapter.notifyDataSetChanged();

            if (hasHeader) {

                ((TextView) binding.leftEdge).setVisibility(View.VISIBLE);
                // Strips the brace markers and [NEWLINE] tokens, so "{Rites[NEWLINE]}" shows as
                // "Rites".
                headerText = headerText.replace("{","");
                headerText = headerText.replace("}","");
                headerText = headerText.replace("[NEWLINE]","");

                ((TextView) binding.leftEdge).setText(headerText);
            }

            if(hasSections) {

                ((TextView) binding.rightEdge).setVisibility(View.VISIBLE);
                sectionHeaderText = sectionHeaderText.replace("{","");
                sectionHeaderText = sectionHeaderText.replace("}","");
                sectionHeaderText = sectionHeaderText.replace("[NEWLINE]","");

                ((TextView) binding.rightEdge).setText(sectionHeaderText);
                ((RecyclerView) binding.bottomRightSize).setVisibility(View.VISIBLE);

                // Section items go in a single vertical list, separate from the grid.
                guideAdapter = new HajjAndUmrahGuideAdapter(activity, this);
                LinearLayoutManager llayoutManager = new LinearLayoutManager(activity);

                ((RecyclerView) binding.bottomRightSize).setLayoutManager(llayoutManager);
                ((RecyclerView) binding.bottomRightSize).setAdapter(guideAdapter);
                guideAdapter.items = sectionItems;
                guideAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Registered only between onResume and onPause, so pack state updates are heard only while
     * this screen is in the foreground.
     */
    public final AssetPackStateListener stateListener = new AssetPackStateListener(this, 0);

    @Override
    public final void onResume() {
        assetPackManager.registerListener(stateListener);

        // Premium is checked on each resume: without it a banner is loaded into the ad container
        // and the returned AdView is kept; with it any existing banner is destroyed and the
        // container is hidden.
        if(!((MyApplication) getApplication()).hasPremium()){
            adView = MyApplication.loadBanner(this, (RelativeLayout) binding.topRightCorner, adView);
        } else {
            if(adView != null){
                adView.destroy();
                adView = null;
            }
            ((RelativeLayout) binding.topRightCorner).setVisibility(View.GONE);
        }

        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();

        assetPackManager.unregisterListener(stateListener);

        if(adView != null) {
            // Pauses the banner while the screen is hidden; onResume either reloads it through
            // loadBanner or destroys it.
            adView.pause();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(adView != null) {
            // Releases the banner's resources and drops the reference when the activity ends.
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public final void onSubMenuItemSelected(subMenuItem value) {
        // Grid items are built without a pack name and already carry a full path, so they open
        // directly; section items name a pack that must be installed first.
        if(value.getDynamicAssetName() != null){

            if (assetPackManager.getPackLocation(value.getDynamicAssetName()) == null) {

                ((LinearLayout) binding.topRightSize).setVisibility(View.GONE);
                ((LinearLayout) binding.topLeftSize).setVisibility(View.VISIBLE);

                // Records the pending tap so the item is still available once the fetch finishes.
                awaitingSelection = true;
                selectedItem = value;

                assetPackManager.fetch(Collections.singletonList(value.getDynamicAssetName()));

            } else {

                AssetPackLocation assetPackPath = assetPackManager.getPackLocation(value.getDynamicAssetName());

                // Prefixes the pack's assets path once; setFilePath changes the item held in
                // guideAdapter's list, so on a second tap the contains check stops a double
                // prefix. For example "/Umrah/f.html" becomes assetsPath + "/Umrah/f.html".
                if (!value.getFilePath().contains(assetPackPath.assetsPath())) {
                    value.setFilePath(assetPackPath.assetsPath() + value.getFilePath());
                }

                // putExtra needs subMenuItem to be Serializable or Parcelable for the item to
                // reach the web view screen.
                startActivity(new Intent(activity, HajjAndUmrahWebViewActivity.class)
                        .putExtra("item", value)
                        .putExtra("showLegends", showLegends)
                );
            }

        } else {
            startActivity(new Intent(activity, HajjAndUmrahWebViewActivity.class)
                    .putExtra("item", value)
                    .putExtra("showLegends", showLegends)
            );
        }
    }

    @Override
    public final void onResult() {
        if(adView != null) {
            adView.destroy();
            adView = null;
        }
        ((RelativeLayout) binding.topRightCorner).setVisibility(View.GONE);
    }

    /**
     * Private wrapper that lets callSuperOnBackPressed run AppCompatActivity's back handling for a
     * given instance.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
