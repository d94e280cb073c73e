/*
 * Shows one submenu of the Hajj and Umrah guide. It fills the header image, title and description
 * from the launching intent, then reads a pipe-separated list file into one or two RecyclerView
 * lists whose entries point into the introduction asset pack. While that pack is not on the
 * device, onCreate hides the content behind a loader and requests a fetch; loadSection reverses
 * both and builds the lists. Selecting an entry opens HajjAndUmrahWebViewActivity. A banner is
 * loaded in onResume for non-premium users, paused in onPause, and destroyed in onDestroy, in
 * onResult or when premium is detected.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ViewFinder;
import databinding.ActivityHajjAndUmrahSubMenuBinding;
import app.clicks.AppUtils;
import files.AudioFileUtils;
import app.subscription.ResultCallback;
import app.media.DimensionUtils;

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

public class HajjAndUmrahSubMenuActivity extends AppCompatActivity implements SubMenuItemListener, ResultCallback {
    public final String tag = "TAG112233";
    public String toolbarTitle, imageName, title, description, filePath, directory, assetBasePath, introAssetPack;
    public HajjAndUmrahGuideAdapter adapter, sectionAdapter;
    /**
     * lines holds the raw file lines, items feeds the first list and sectionItems the second;
     * sectionItems stays null unless the file has a second brace header.
     */
    public LinkedList lines, items, sectionItems = null;
    /**
     * hasSection and alternateLayout start false, and hasIntro is false by the Java default for
     * fields.
     */
    public boolean hasIntro, hasSection = false, alternateLayout = false;
    public String introText = null, sectionText = null;
    public AdView adView;
    public ActivityHajjAndUmrahSubMenuBinding binding;
    public AssetPackManager assetPackManager;
    public HajjAndUmrahSubMenuActivity activity;
    /**
     * Registered in onResume and unregistered in onPause, so it listens for asset pack updates
     * only while the activity is resumed.
     */
    public final AssetPackStateListener assetStateListener = new AssetPackStateListener(this, 2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each required view is looked up by hand and passed to the binding constructor, so a
        // missing id throws at once instead of failing later when the view is used.
        final View root = getLayoutInflater().inflate(R.layout.activity_hajj_and_umrah_sub_menu, null, false);
        final ImageButton actionBack = (ImageButton) requireView(root, R.id.action_back);
        final RelativeLayout adContainerView = (RelativeLayout) requireView(root, R.id.ad_container_view);
        // The result is not kept here or for the premium views below, but the lookup still makes
        // creation fail if the view is absent from the layout.
        requireView(root, R.id.arrow);
        final CircularProgressBar downloadProgress = (CircularProgressBar) requireView(root, R.id.download_progress);
        final ImageView ivTop = (ImageView) requireView(root, R.id.iv_top);
        final LinearLayout layoutCategory1 = (LinearLayout) requireView(root, R.id.layout_category_1);
        final LinearLayout layoutCategory2 = (LinearLayout) requireView(root, R.id.layout_category_2);
        final ConstraintLayout layoutUpgrade = (ConstraintLayout) requireView(root, R.id.layout_upgrade);
        final LinearLayout loader = (LinearLayout) requireView(root, R.id.loader);
        final LinearLayout mainContent = (LinearLayout) requireView(root, R.id.main_content);
        requireView(root, R.id.premium);
        final RecyclerView rvData1 = (RecyclerView) requireView(root, R.id.rv_data_1);
        final RecyclerView rvData2 = (RecyclerView) requireView(root, R.id.rv_data_2);
        final Toolbar toolbar = (Toolbar) requireView(root, R.id.toolbar);
        final TextView toolbarTitleView = (TextView) requireView(root, R.id.toolbar_title);
        final TextView tvCategory1 = (TextView) requireView(root, R.id.tv_category_1);
        final TextView tvCategory2 = (TextView) requireView(root, R.id.tv_category_2);
        final TextView tvDescription = (TextView) requireView(root, R.id.tv_description);
        requireView(root, R.id.tv_premium);
        requireView(root, R.id.tv_premium_desc);
        final TextView tvTitle = (TextView) requireView(root, R.id.tv_title);
        binding = new ActivityHajjAndUmrahSubMenuBinding((RelativeLayout) root, actionBack, adContainerView,
                downloadProgress, ivTop, layoutCategory1, layoutCategory2, layoutUpgrade, loader, mainContent,
                rvData1, rvData2, toolbar, toolbarTitleView, tvCategory1, tvCategory2, tvDescription, tvTitle);
        setContentView(root);
        // activity serves as the Context for file reading, dp conversion, the adapters and the web
        // view intent.
        activity = this;

        assetPackManager = AssetPackManagerFactory.getInstance(getApplicationContext());
        introAssetPack = getString(R.string.module_assets_introduction);

        final Intent intent = getIntent();
        toolbarTitle = intent.getStringExtra("toolbarTitle");
        imageName = intent.getStringExtra("iv");
        title = intent.getStringExtra("title");
        description = intent.getStringExtra("description");
        filePath = intent.getStringExtra("filePath");
        directory = intent.getStringExtra("directory");
        // GMFlag matters only for files without a brace header, where it picks column 3 instead of
        // column 4 as the entry's file name.
        alternateLayout = intent.getBooleanExtra("GMFlag", false);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().hide();
        binding.toolbarTitle.setText(toolbarTitle);

        //Status bar color
        getWindow().setStatusBarColor(getColor(R.color.white_three));

        //For dark status bar icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Resolves the drawable by the name in the "iv" extra; getIdentifier returns 0 when no
        // drawable has that name.
        binding.ivTop.setImageResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
        binding.tvTitle.setText(title);
        binding.tvDescription.setText(description);

        // items is created before the pack check so that it exists whether loadSection runs now or
        // later.
        items = new LinkedList();

        //check if the asset pack is downloaded, then do the opening
        if (null == assetPackManager.getPackLocation(introAssetPack)) {
            binding.mainContent.setVisibility(View.GONE);
            binding.loader.setVisibility(View.VISIBLE);
            assetPackManager.fetch(Collections.singletonList(introAssetPack));
        } else {
            loadSection(introAssetPack);
        }
        binding.actionBack.setOnClickListener(new BackClickListener(this, 0));
        binding.layoutUpgrade.setOnClickListener(new BackClickListener(this, 1));

        final DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The adaptive banner takes its width in dp: a 1080 px wide screen at density 2.75 gives
        // 392 dp.
        final AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
        final int adHeight = (int) DimensionUtils.dpToPx(activity, adSize.getHeight());
        final RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, adHeight);
        // The upgrade prompt gets the banner's height converted back to pixels, so it fills the
        // same strip the ad would.
        binding.layoutUpgrade.setLayoutParams(adParams);
    }

    // Looks up a view of the inflated layout and fails the way a view binding does when it is missing.
    private static View requireView(View root, int id) {
        final View view = ViewFinder.findChildViewById(id, root);
        if (null == view) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public final void onSubMenuItemSelected(subMenuItem item) {
        // isIntroduction is passed as true for every selected item.
        startActivity(new Intent(activity, HajjAndUmrahWebViewActivity.class).putExtra("item", item).putExtra("isIntroduction", true));
    }

    @Override
    public final void onResult() {
        if (null != adView) {
            adView.destroy();
            adView = null;
        }
        binding.adContainerView.setVisibility(View.GONE);
    }

    /**
     * Whether the first line of the list file contains a brace decides which of the two parse
     * paths below is taken.
     */
    public final void loadSection(String module) {
        binding.loader.setVisibility(View.GONE);
        binding.mainContent.setVisibility(View.VISIBLE);
        final AssetPackLocation assetPackPath = assetPackManager.getPackLocation(module);
        // Returning here leaves the loader hidden and both lists empty.
        if (null == assetPackPath) return;
        assetBasePath = assetPackPath.assetsPath();

        //Read File
        lines = new LinkedList(AudioFileUtils.readLines(activity, filePath));
        // Trace: the lines "{Intro}", "a|b|c|d|x.html", "{More}", "e|f|g|h|y.html" give one intro
        // item, then the loop stops at index 2, so "{More}" becomes sectionText and index 3 goes
        // to sectionItems.
        if (lines.get(0).toString().contains("{")) {
            hasIntro = true;
            introText = lines.get(0).toString();
            // Starting at lines.size() means nothing is marked as a section when no second header
            // is found.
            int startPosition = lines.size();
            for (int i = 1; i < lines.size(); i++) {
                if (lines.get(i).toString().contains("{")) {
                    hasSection = true;
                    startPosition = i;
                    break;
                }
                final String line = lines.get(i).toString();
                // Each data line needs at least five pipe-separated fields, since fewer make
                // strArray[4] throw ArrayIndexOutOfBoundsException.
                String[] strArray = line.split("\\|");

                // This local filePath shadows the field that names the list file; the entry path
                // becomes assetBasePath, then directory, then field 4, for example
                // base/dir/x.html.
                final String filePath = directory + "/" + strArray[4];
                items.add(new subMenuItem(strArray[0], strArray[1], assetBasePath + "/" + filePath));
            }
            if (hasSection) {
                sectionText = lines.get(startPosition).toString();
                // Skips the header line itself so that only the data lines after it are parsed.
                startPosition += 1;
                sectionItems = new LinkedList();
                for (int j = startPosition; j < lines.size(); j++) {
                    String[] strArray = lines.get(j).toString().split("\\|");

                    final String filePath = directory + "/" + strArray[4];
                    sectionItems.add(new subMenuItem(strArray[0], strArray[1], assetBasePath + "/" + filePath));
                }
            }
        } else {
            for (Object object : lines) {
                final String line = object.toString();
                String[] strArray = line.split("\\|");
                // Column 3 holds the file name when alternateLayout is set, and column 4
                // otherwise.
                String filePath = alternateLayout ? directory + "/" + strArray[3] : directory + "/" + strArray[4];

                items.add(new subMenuItem(strArray[0], strArray[1], assetBasePath + "/" + filePath));
            }
        }

        adapter = new HajjAndUmrahGuideAdapter(activity, HajjAndUmrahSubMenuActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.rvData1.setLayoutManager(layoutManager);
        binding.rvData1.setAdapter(adapter);
        adapter.items = items;
        // The adapter's list is replaced by plain field assignment, so notifyDataSetChanged is
        // needed before the RecyclerView draws it.
        adapter.notifyDataSetChanged();

        if (hasIntro) {
            binding.layoutCategory1.setVisibility(View.VISIBLE);
            // Strips the braces and turns each [NEWLINE] marker into a line break:
            // "{Intro[NEWLINE]Text}" becomes "Intro" and "Text" on two lines.
            introText = introText.replace("{", "");
            introText = introText.replace("}", "");
            introText = introText.replace("[NEWLINE]", "\n");
            binding.tvCategory1.setText(introText);
        }
        if (hasSection) {
            // The second header and list are shown only when a second brace line was found.
            binding.layoutCategory2.setVisibility(View.VISIBLE);
            sectionText = sectionText.replace("{", "");
            sectionText = sectionText.replace("}", "");
            sectionText = sectionText.replace("[NEWLINE]", "\n");
            binding.tvCategory2.setText(sectionText);
            binding.rvData2.setVisibility(View.VISIBLE);
            sectionAdapter = new HajjAndUmrahGuideAdapter(activity, HajjAndUmrahSubMenuActivity.this);
            LinearLayoutManager layoutManagerSecond = new LinearLayoutManager(activity);
            binding.rvData2.setLayoutManager(layoutManagerSecond);
            binding.rvData2.setAdapter(sectionAdapter);
            sectionAdapter.items = sectionItems;
            sectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (null != adView) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Matches the registration in onResume.
        assetPackManager.unregisterListener(assetStateListener);
        if (null != adView) adView.pause();
    }

    @Override
    public final void onResume() {
        // The listener is registered before super.onResume, and onPause removes it again.
        assetPackManager.registerListener(assetStateListener);
        if (!((MyApplication) getApplication()).hasPremium()) {
            // loadBanner receives the current AdView, and the one it returns replaces the field.
            adView = MyApplication.loadBanner(HajjAndUmrahSubMenuActivity.this, binding.adContainerView, adView);
        } else {
            // Premium users get no banner: any existing one is destroyed and its container hidden.
            if (null != adView) {
                adView.destroy();
                adView = null;
            }
            binding.adContainerView.setVisibility(View.GONE);
        }
        super.onResume();
    }
}
