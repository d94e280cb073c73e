/*
 * Lists the six kalimas in a RecyclerView under a collapsing app bar and shows a banner ad to
 * users without premium. onCreate inflates the layout, requires most views to exist and wraps them
 * in a CalendarEventItemBinding. It also styles the status bar for the running API level, fills
 * the adapter with six KalimaItem entries and sizes one container for an adaptive banner. As the
 * app bar scrolls, onOffsetChanged fades the header views and switches the toolbar between
 * transparent and solid, with toolbarCollapsed recording the current state. The lifecycle methods
 * and onResult share the adView field: onResume loads or removes it based on premium state,
 * onPause pauses it and onDestroy releases it.
 */
package com.selsavel.android.muslimandquranpro.ui.sixkalmas;

import app.recordings.MultiViewAdapter;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;

import recycler.RecyclerViewUtils;

import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener;

import androidx.core.content.ContextCompat;

import java.util.LinkedList;

import app.bridge.ViewFinder;

import ui.kalima.listeners.SixKalmasClickListener;

import app.subscription.ResultCallback;

import app.clicks.AppUtils;

import app.media.DimensionUtils;

import app.ui.binding.CalendarEventItemBinding;

public class SixKalmasActivity extends AppCompatActivity implements OnOffsetChangedListener, ResultCallback {

    public static final int DEFAULT_INDEX = 0;
    /**
     * A raw list of the six KalimaItem entries, assigned directly to the adapter.
     */
    public LinkedList kalimaItems;

    public CalendarEventItemBinding binding;

    /**
     * The current banner, or null when none is loaded or after it has been destroyed; every method
     * that uses it checks for null first.
     */
    public AdView adView;
    /**
     * Starts as true, so the first offset callback below the threshold takes the expanded branch,
     * hiding dayText and making the toolbar transparent.
     */
    public boolean toolbarCollapsed;


    public SixKalmasActivity() {
        this.toolbarCollapsed = true;
    }

    @Override
    public final void onResult() {
        // Same teardown as the premium branch of onResume: destroy the banner, drop the reference
        // so later lifecycle calls skip it, and hide the layout held in binding.titleLayout.
        BaseAdView baseAdView = this.adView;
        if (baseAdView != null) {
            baseAdView.destroy();
            this.adView = null;
        }
        ((RelativeLayout) this.binding.titleLayout).setVisibility(View.GONE);
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // The ratio runs from 0 when fully expanded to 1 when fully collapsed; for example, a
        // range of 300 and an offset of -150 give 0.5. A range of 0 with an offset of 0 gives NaN,
        // which fails the test below and takes the expanded branch.
        float max = ((float) Math.abs(i)) / ((float) totalScrollRange);
        // At 0.4 and above the header counts as collapsed, and dayText alpha ramps as
        // ratio*1.66-0.66: about 0.004 at 0.4, 0.17 at 0.5 and 1.0 at full collapse.
        if (max >= 0.4f) {
            // toolbarCollapsed makes the visibility and tint switch happen once each time the
            // ratio crosses 0.4, not on every callback.
            if (!this.toolbarCollapsed) {
                ((TextView) this.binding.dayText).setVisibility(View.VISIBLE);
                setToolbarTransparent(false);
                this.toolbarCollapsed = true;
            }
            ((TextView) this.binding.dayText).setAlpha((max * 1.66f) - 0.66f);
            return;
        }
        // Below 0.4 the expanded header fades as it scrolls: fadeText is given the ratio with
        // factors 2.5 and 5.0, and the avatar alpha 1-3*ratio is 1 at 0 and 0.4 at 0.2.
        RecyclerViewUtils.fadeText(max, 2.5f, 1.0f, (TextView) this.binding.dateText);
        RecyclerViewUtils.fadeText(max, 5.0f, 1.0f, (TextView) this.binding.nameText);
        ((ImageView) this.binding.avatarView).setAlpha(1.0f - (max * 3.0f));
        if (this.toolbarCollapsed) {
            ((TextView) this.binding.dayText).setVisibility(View.GONE);
            setToolbarTransparent(true);
            this.toolbarCollapsed = false;
        }
    }

    /**
     * Tints the view held in binding.rootView: transparent over the expanded header and the
     * six_kalimas_text_primary color once collapsed.
     */
    public final void setToolbarTransparent(boolean yes) {
        if (yes) {
            ((Toolbar) this.binding.rootView).setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.transparent)));
        } else {
            ((Toolbar) this.binding.rootView).setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.six_kalimas_text_primary)));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent, so the result can be passed straight to setContentView below.
        View view = getLayoutInflater().inflate(R.layout.activity_six_kalimas, null, false);

        // Bind the screen's views; each required one must be present in the layout
        ImageButton backButton = (ImageButton) ViewFinder.find(R.id.action_back, view);
        if (backButton == null) {
            throw missingView(view, R.id.action_back);
        }
        RelativeLayout adContainer = (RelativeLayout) ViewFinder.find(R.id.ad_container_view, view);
        if (adContainer == null) {
            throw missingView(view, R.id.ad_container_view);
        }
        // arrow, premium, tv_premium and tv_premium_desc only have to exist; none of them is kept.
        if (ViewFinder.find(R.id.arrow, view) == null) {
            throw missingView(view, R.id.arrow);
        }
        // collapsing_title, main_appbar, toolbar_image and tv_description are looked up without a
        // null check, so their binding slots may hold null.
        TextView collapsingTitle = (TextView) ViewFinder.find(R.id.collapsing_title, view);
        ConstraintLayout upgradeLayout = (ConstraintLayout) ViewFinder.find(R.id.layout_upgrade, view);
        if (upgradeLayout == null) {
            throw missingView(view, R.id.layout_upgrade);
        }
        AppBarLayout mainAppBar = (AppBarLayout) ViewFinder.find(R.id.main_appbar, view);
        if (ViewFinder.find(R.id.premium, view) == null) {
            throw missingView(view, R.id.premium);
        }
        RecyclerView dataList = (RecyclerView) ViewFinder.find(R.id.rv_data, view);
        if (dataList == null) {
            throw missingView(view, R.id.rv_data);
        }
        TextView titleText = (TextView) ViewFinder.find(R.id.title, view);
        if (titleText == null) {
            throw missingView(view, R.id.title);
        }
        Toolbar toolbar = (Toolbar) ViewFinder.find(R.id.toolbar, view);
        if (toolbar == null) {
            throw missingView(view, R.id.toolbar);
        }
        ImageView toolbarImage = (ImageView) ViewFinder.find(R.id.toolbar_image, view);
        TextView descriptionText = (TextView) ViewFinder.find(R.id.tv_description, view);
        if (ViewFinder.find(R.id.tv_premium, view) == null) {
            throw missingView(view, R.id.tv_premium);
        }
        if (ViewFinder.find(R.id.tv_premium_desc, view) == null) {
            throw missingView(view, R.id.tv_premium_desc);
        }

        this.binding = new CalendarEventItemBinding(view, backButton, adContainer, collapsingTitle, upgradeLayout,
                mainAppBar, dataList, titleText, toolbar, toolbarImage, descriptionText);
        setContentView(view);
        Window window = getWindow();
        // On API 30 and above, APPEARANCE_LIGHT_STATUS_BARS asks for dark
        // status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Lets the layout draw behind the system bars; the older branch gets content under the
            // status bar through the layout flags set below.
            window.setDecorFitsSystemWindows(false);
            WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController != null) {
                insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.six_kalimas_text_primary));
        } else {
            // setStatusBarColor needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            // in order to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.six_kalimas_text_primary));
            // Content lays out under the status bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        MultiViewAdapter myAdapter = new MultiViewAdapter(this, this, 28);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ((RecyclerView) binding.moreText).setLayoutManager(linearLayoutManager);
        ((RecyclerView) binding.moreText).setAdapter(myAdapter);

        kalimaItems = new LinkedList();
        // Six entries with ids 0 to 5. Each passes the numbered resource (first_kalma and so on)
        // as number, the name resource as engName, the word_of_ resource as engMeaning and a
        // Unicode-escaped literal as arabicName.
        kalimaItems.add(new KalimaItem(
                0,
                getString(R.string.first_kalma),
                getString(R.string.tayyibah),
                getString(R.string.word_of_purity),
                "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f\u200e \u0627\u064e\u0644\u0637\u064e\u0651\u064a\u0650\u0651\u0628\u064e\u0629"
        ));
        kalimaItems.add(new KalimaItem(
                1,
                getString(R.string.second_kalma),
                getString(R.string.shahadah),
                getString(R.string.word_of_evidence),
                "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f\u200e \u0627\u064e\u0644\u0634\u064e\u0651\u0647\u064e\u0627\u062f\u064e\u0629"
        ));
        kalimaItems.add(new KalimaItem(
                2,
                getString(R.string.third_kalma),
                getString(R.string.tamjeed),
                getString(R.string.word_of_majesty),
                "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0627\u064e\u0644\u062a\u064e\u0651\u0645\u0652\u062c\u0650\u064a\u062f\u0652"
        ));
        kalimaItems.add(new KalimaItem(
                3,
                getString(R.string.fourth_kalma),
                getString(R.string.tawheed),
                getString(R.string.word_of_oneness),
                "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0627\u064e\u0644\u062a\u064e\u0651\u0648\u0652\u062d\u0650\u064a\u062f\u0652\u200e"
        ));
        kalimaItems.add(new KalimaItem(
                4,
                getString(R.string.fifth_kalma),
                getString(R.string.istighfar),
                getString(R.string.word_of_penitence),
                "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0625\u0650\u0633\u0652\u062a\u0650\u063a\u0652\u0641\u064e\u0627\u0631\u0652"
        ));
        kalimaItems.add(new KalimaItem(
                5,
                getString(R.string.sixth_kalma),
                getString(R.string.radd_kufr),
                getString(R.string.word_of_rejection_of_disbelief),
                "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0631\u064e\u062f\u0651\u0652 \u0627\u064e\u0644\u0652\u0643\u064f\u0641\u0652\u0631\u0652"
        ));
        // The list is assigned to the field directly, so notifyDataSetChanged is what makes the
        // RecyclerView redraw with it.
        myAdapter.items = kalimaItems;
        myAdapter.notifyDataSetChanged();

        // Guarded because this binding slot may hold a view that was looked up without a null
        // check.
        AppBarLayout appBarLayout = (AppBarLayout) binding.selectView;
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
        }

        ((ImageButton) binding.iconView).setOnClickListener(new SixKalmasClickListener(this, 0));
        ((ConstraintLayout) binding.contentLayout).setOnClickListener(new SixKalmasClickListener(this, 1));

        // Sizes the adaptive banner: the screen width is converted to dp, for example 1080 px at
        // density 2.75 gives 392 dp. AdSize returns a height in dp, which dpToPx turns back into
        // pixels, and it is applied with full width (-1 is MATCH_PARENT) to the view held in
        // binding.contentLayout.
        DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        AdSize adWidth = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, (int) DimensionUtils.dpToPx(this, adWidth.getHeight()));
        ((ConstraintLayout) binding.contentLayout).setLayoutParams(layoutParams);
    }

    private static NullPointerException missingView(View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the banner and clears the field, so nothing touches it after destruction.
        BaseAdView baseAdView = this.adView;
        if (baseAdView != null) {
            baseAdView.destroy();
            this.adView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        BaseAdView baseAdView = this.adView;
        if (baseAdView != null) {
            // Only pauses the banner; the reference is kept so onResume can pass it back to
            // loadBanner.
            baseAdView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, so a change in premium state takes effect when the screen comes
        // back to the foreground.
        if (!((MyApplication) getApplication()).hasPremium()) {
            // The current adView is passed in and the returned one replaces it, so a banner left
            // from an earlier resume goes back into loadBanner.
            this.adView = MyApplication.loadBanner(this, (RelativeLayout) this.binding.titleLayout, this.adView);
            return;
        }
        BaseAdView baseAdView = this.adView;
        if (baseAdView != null) {
            baseAdView.destroy();
            this.adView = null;
        }
        ((RelativeLayout) this.binding.titleLayout).setVisibility(View.GONE);
    }
}
