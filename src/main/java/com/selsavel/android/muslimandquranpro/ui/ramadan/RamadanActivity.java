/*
 * Builds the Ramadan hub screen. It checks that every required view in the layout exists, keeps
 * eight of them in a binding, attaches numbered click listeners, and sizes one bound view to the
 * height of an adaptive banner ad. The banner follows the activity lifecycle: onResume loads it
 * unless the application reports premium, onPause pauses it, and onDestroy, onResult and the
 * premium branch of onResume destroy it. Each teardown clears the field so later lifecycle calls
 * skip the banner, and onResult and the premium branch also hide the view held in binding.b.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.SharedViewBinding;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;

import app.bridge.ViewFinder;
import app.clicks.AppUtils;
import app.media.DimensionUtils;
import app.subscription.ResultCallback;

/**
 * Implements ResultCallback so that outside code can make this screen drop its banner through
 * onResult.
 */
public class RamadanActivity extends AppCompatActivity implements ResultCallback {

    /**
     * Set once in onCreate; its fields are read later and cast back to the view types that were
     * checked during lookup.
     */
    public SharedViewBinding binding;

    /**
     * Null when no banner is held; onResume passes the current value to MyApplication.loadBanner
     * and stores whatever that call returns.
     */
    public AdView adView;

    public static final int DEFAULT_FLAG = 0;


    /**
     * Performs the same teardown as the premium branch of onResume, and depends on binding having
     * been set in onCreate.
     */
    @Override
    public final void onResult() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        ((RelativeLayout) binding.b).setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent; the root is later cast to ConstraintLayout, so the layout's top
        // element must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_ramadan, null, false);
        // Holds the ID of the most recent lookup, so the exception at the end names the view that
        // failed.
        int id;
        id = R.id.action_back;
        ImageButton actionBack = (ImageButton) ViewFinder.findChildViewById(id, view);
        if (actionBack != null) {
            id = R.id.ad_container_view;
            RelativeLayout adContainerView = (RelativeLayout) ViewFinder.findChildViewById(id, view);
            if (adContainerView != null) {
                // Arrows, icons, header and premium views are only checked for presence and are
                // not kept; a missing one still stops creation with its ID.
                if (((ImageView) ViewFinder.findChildViewById((id = R.id.arrow), view)) != null) {
                    if (((ImageView) ViewFinder.findChildViewById((id = R.id.arrow1), view)) != null) {
                        if (((ImageView) ViewFinder.findChildViewById((id = R.id.arrow2), view)) != null) {
                            if (((ImageView) ViewFinder.findChildViewById((id = R.id.arrow3), view)) != null) {
                                if (((ImageView) ViewFinder.findChildViewById((id = R.id.arrow4), view)) != null) {
                                    if (((ImageView) ViewFinder.findChildViewById((id = R.id.arrow5), view)) != null) {
                                        id = R.id.ashras_duas;
                                        RelativeLayout ashrasDuas = (RelativeLayout) ViewFinder.findChildViewById(id, view);
                                        if (ashrasDuas != null) {
                                            id = R.id.fasting_tracker;
                                            RelativeLayout fastingTracker = (RelativeLayout) ViewFinder.findChildViewById(id, view);
                                            if (fastingTracker != null) {
                                                if (((ImageView) ViewFinder.findChildViewById((id = R.id.header), view)) != null) {
                                                    if (((ImageView) ViewFinder.findChildViewById((id = R.id.icon1), view)) != null) {
                                                        if (((ImageView) ViewFinder.findChildViewById((id = R.id.icon2), view)) != null) {
                                                            if (((ImageView) ViewFinder.findChildViewById((id = R.id.icon3), view)) != null) {
                                                                if (((ImageView) ViewFinder.findChildViewById((id = R.id.icon4), view)) != null) {
                                                                    if (((ImageView) ViewFinder.findChildViewById((id = R.id.icon5), view)) != null) {
                                                                        id = R.id.layout_upgrade;
                                                                        ConstraintLayout layoutUpgrade = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                                                                        if (layoutUpgrade != null) {
                                                                            if (((ImageView) ViewFinder.findChildViewById((id = R.id.premium), view)) != null) {
                                                                                id = R.id.ramadan_duas;
                                                                                RelativeLayout ramadanDuas = (RelativeLayout) ViewFinder.findChildViewById(id, view);
                                                                                if (ramadanDuas != null) {
                                                                                    id = R.id.ramadan_timings;
                                                                                    RelativeLayout ramadanTimings = (RelativeLayout) ViewFinder.findChildViewById(id, view);
                                                                                    if (ramadanTimings != null) {
                                                                                        id = R.id.suhoor_and_iftar;
                                                                                        RelativeLayout suhoorAndIftar = (RelativeLayout) ViewFinder.findChildViewById(id, view);
                                                                                        if (suhoorAndIftar != null) {
                                                                                            if (((TextView) ViewFinder.findChildViewById((id = R.id.tv_premium), view)) != null) {
                                                                                                if (((TextView) ViewFinder.findChildViewById((id = R.id.tv_premium_desc), view)) != null) {
                                                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                                                    this.binding = new SharedViewBinding(root,
                                                                                                            actionBack,
                                                                                                            adContainerView,
                                                                                                            ashrasDuas,
                                                                                                            fastingTracker,
                                                                                                            layoutUpgrade,
                                                                                                            ramadanDuas,
                                                                                                            ramadanTimings,
                                                                                                            suhoorAndIftar);
                                                                                                    // The content view is set only after every check
                                                                                                    // passes, so a failed lookup throws before anything
                                                                                                    // is shown.
                                                                                                    setContentView(root);

                                                                                                    ((RelativeLayout) binding.d).setOnClickListener(new RamadanNavClickListener(this, 0));
                                                                                                    ((RelativeLayout) binding.g).setOnClickListener(new RamadanNavClickListener(this, 1));
                                                                                                    ((RelativeLayout) binding.f).setOnClickListener(new RamadanNavClickListener(this, 2));
                                                                                                    ((RelativeLayout) binding.c).setOnClickListener(new RamadanNavClickListener(this, 3));
                                                                                                    ((RelativeLayout) binding.h).setOnClickListener(new RamadanNavClickListener(this, 4));

                                                                                                    ((ImageButton) binding.a).setOnClickListener(new RamadanNavClickListener(this, 5));
                                                                                                    ((ConstraintLayout) binding.e).setOnClickListener(new RamadanNavClickListener(this, 6));

                                                                                                    // The width in dp is pixels divided by density; for
                                                                                                    // example, 1080 px at density 3.0 gives 360 dp, and
                                                                                                    // that value is passed as the banner width.
                                                                                                    DisplayMetrics displayMetrics = AppUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
                                                                                                    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
                                                                                                    // adSize.getHeight() is in dp and goes through
                                                                                                    // DimensionUtils.dpToPx before being used as the
                                                                                                    // layout height; the width matches the parent.
                                                                                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) DimensionUtils.dpToPx(this, adSize.getHeight()));
                                                                                                    ((ConstraintLayout) binding.e).setLayoutParams(params);

                                                                                                    // Returning here skips the exception below, which is
                                                                                                    // reached only when a lookup returned null.
                                                                                                    return;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the failing view's ID, and getResourceName turns it into a readable name
        // for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Nulling the field after destroy means any later check sees no banner instead of a
        // destroyed AdView.
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Does nothing when no banner is held, for example for premium users or after onResult.
        if (adView != null) adView.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, so a premium status reported on return removes the banner.
        // Otherwise the existing AdView is handed to loadBanner, and its result replaces the
        // field.
        if (!((MyApplication) getApplication()).hasPremium()) {
            adView = MyApplication.loadBanner(this, (RelativeLayout) binding.b, adView);
        } else {
            // Matches the teardown in onResult: destroy the banner, clear the field, and hide
            // binding.b.
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
            ((RelativeLayout) binding.b).setVisibility(View.GONE);
        }
    }
}
