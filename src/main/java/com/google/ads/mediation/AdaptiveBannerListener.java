package com.google.ads.mediation;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * The adaptive banner's listener (MyApplication.loadAdaptiveBanner): the screen's upgrade offer
 * stands where the banner would be while no banner shows, and gives way once one loads.
 */
public final class AdaptiveBannerListener extends AdListener {
    public final View upgradeLayout;
    public final ViewGroup container;

    public AdaptiveBannerListener(View upgradeLayout, ViewGroup container) {
        this.upgradeLayout = upgradeLayout;
        this.container = container;
    }

    @Override
    public void onAdLoaded() {
        if (upgradeLayout != null) {
            upgradeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (upgradeLayout != null) {
            upgradeLayout.setVisibility(View.VISIBLE);
        }
    }
}
