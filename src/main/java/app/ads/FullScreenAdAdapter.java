/*
 * Loads and shows a full-screen Google ad: interstitial when adType is 0, rewarded for any other
 * value. loadAd passes the config's link and the request to InterstitialAd.load or
 * RewardedAd.load, using the load callback held by handler; for rewarded ads that callback stores
 * the loaded ad in the ad field. show then plays the stored ad, or reports an error through
 * unityListener when none is stored.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import ads.AdConfig;
import ads.AdShowable;

import adsource.AdSource;

import app.bridge.TaggedAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.a_2;
import com.unity3d.scar.adapter.common.b_2;

public final class FullScreenAdAdapter extends ActivityClickListener implements AdShowable {
    public final int adType;

    public FullScreenAdAdapter(Context context, AdConfig config, AdSource source, b_2 listener, int adType) {
        // The kind passed on is always 0; only adType chooses the ad format.
        super(context, config, source, listener, 0);
        this.adType = adType;
    }

    @Override
    public final void loadAd(AdRequest request) {
        switch (adType) {
            case 0: {
                AdConfig config = (AdConfig) this.config;
                String link = config.link;
                // handler must be an InterstitialAdHandler in this branch and a RewardedAdHandler
                // in the default branch, or the cast fails.
                InterstitialLoadCallback callback = ((InterstitialAdHandler)(AdHandlerBase) handler).interstitialCallback;
                InterstitialAd.load(context, link, request, callback);
                break;
            }
            default: {
                RewardedAdHandler rewardedAdHandler = (RewardedAdHandler)(AdHandlerBase) handler;
                AdConfig config2 = (AdConfig) this.config;
                String link2 = config2.link;
                RewardedLoadCallback loadCallback = rewardedAdHandler.loadCallback;
                RewardedAd.load(context, link2, request, loadCallback);
                break;
            }
        }
    }

    @Override
    public final void show(Activity activity) {
        switch (adType) {
            case 0: {
                Object obj = this.ad;
                // A null ad, as before any load has succeeded, is reported through handleError and
                // not shown.
                if (obj != null) {
                    InterstitialAd ad = (InterstitialAd) obj;
                    ad.show(activity);
                } else {
                    ((b_2) this.unityListener).handleError(a_2.a((AdConfig) this.config));
                }
                break;
            }
            default: {
                Object obj = this.ad;
                if (obj != null) {
                    RewardedAd ad = (RewardedAd) obj;
                    RewardedAdHandler rewardedAdHandler = (RewardedAdHandler)(AdHandlerBase) handler;
                    // The handler's TaggedAdapter of kind 5 goes to RewardedAd.show as the reward
                    // listener.
                    TaggedAdapter serverSideCallback = rewardedAdHandler.serverSideCallback;
                    ad.show(activity, serverSideCallback);
                } else {
                    ((b_2) this.unityListener).handleError(a_2.a((AdConfig) this.config));
                }
                break;
            }
        }
    }
}
