/*
 * A RecyclerView holder for a native ad row, built from a binding whose root is a NativeAdView.
 * The constructor wires the remove-ad button to a ClickDispatcher with index 2. It then registers
 * the child views for media, headline, body, call to action and icon, so the ad view knows where
 * each asset sits before an ad is set on it.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.selsavel.android.muslimandquranpro.R;

import calendar.CrashlyticsHolder;
import app.clicks.ClickDispatcher;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public final CardsController owner;
    public final NativeAdView adView;

    public NativeAdViewHolder(CardsController homeAdapter, CrashlyticsHolder crashlyticsHolder) {
        super((NativeAdView) crashlyticsHolder.root);
        this.owner = homeAdapter;
        // The binding's nativeAdView field must be a NativeAdView, or this cast throws.
        this.adView = (NativeAdView) crashlyticsHolder.nativeAdView;
        this.adView.findViewById(R.id.remove_ad).setOnClickListener(new ClickDispatcher(this, 2));
        NativeAdView nativeAdView = this.adView;
        // Each findViewById looks up a child by id. A layout that lacks one of these ids registers
        // null for that asset.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
    }
}
