/*
 * Bridges ad events from the SDK listener interfaces g_2 and p_2 to one of two callbacks held by a
 * VungleInterstitialAdapter. The action code fixed at construction picks the route: 0 sends events
 * to the callback returned by j, and any other value sends them to the one returned by k. Every
 * forwarding path first checks its callback for null and returns quietly if it is absent. Load
 * failures are converted with getAdError, logged and forwarded, while play failures are only
 * logged on both routes.
 */
package app.ads.vungle;

import android.util.Log;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;
import com.vungle.ads.g_2;
import com.vungle.ads.p_2;
import com.vungle.mediation.VungleInterstitialAdapter;

public final class VungleInterstitialListener implements g_2, p_2 {
    /**
     * Route selector: 0 targets the j callback, which is how VungleBannerLoader creates it, and
     * every other value targets the k callback.
     */
    public final int action;
    public final VungleInterstitialAdapter adapter;

    public VungleInterstitialListener(VungleInterstitialAdapter vungleInterstitialAdapter, int i2) {
        this.action = i2;
        this.adapter = vungleInterstitialAdapter;
    }

    private final void onBannerError(BaseAd baseAd) {
    }

    private final void onBannerReady(BaseAd baseAd) {
    }

    private final void onBannerClosed(BaseAd ad) {
    }

    private final void onBannerStarted(BaseAd ad) {
    }

    @Override
    public final void onAdClicked(BaseAd baseAd) {
        // On route 0 a click reports both clicked and opened, because onAdStart reports nothing on
        // that route; on the other route, opened comes from onAdStart instead.
        switch (this.action) {
            case 0:
                VungleInterstitialAdapter vungleInterstitialAdapter = this.adapter;
                if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
                    VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdClicked(vungleInterstitialAdapter);
                    VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdOpened(vungleInterstitialAdapter);
                    return;
                }
                return;
            default:
                VungleInterstitialAdapter vungleInterstitialAdapter2 = this.adapter;
                if (VungleInterstitialAdapter.k(vungleInterstitialAdapter2) != null) {
                    VungleInterstitialAdapter.k(vungleInterstitialAdapter2).onAdClicked(vungleInterstitialAdapter2);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdEnd(BaseAd baseAd) {
        // Only the k route learns that the ad closed; route 0 drops this event.
        switch (this.action) {
            case 0:
                return;
            default:
                VungleInterstitialAdapter vungleInterstitialAdapter = this.adapter;
                if (VungleInterstitialAdapter.k(vungleInterstitialAdapter) != null) {
                    VungleInterstitialAdapter.k(vungleInterstitialAdapter).onAdClosed(vungleInterstitialAdapter);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(BaseAd baseAd, VungleError vungleError) {
        switch (this.action) {
            case 0:
                // The VungleError is turned into an AdError once and used for both the warning log
                // and the callback, so the log is written even when no callback is set.
                AdError adError = VungleMediationAdapter.getAdError(vungleError);
                Log.w(VungleMediationAdapter.TAG, adError.toString());
                VungleInterstitialAdapter vungleInterstitialAdapter = this.adapter;
                if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
                    VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdFailedToLoad(vungleInterstitialAdapter, adError);
                    return;
                }
                return;
            default:
                AdError adError2 = VungleMediationAdapter.getAdError(vungleError);
                Log.w(VungleMediationAdapter.TAG, adError2.toString());
                VungleInterstitialAdapter vungleInterstitialAdapter2 = this.adapter;
                if (VungleInterstitialAdapter.k(vungleInterstitialAdapter2) != null) {
                    VungleInterstitialAdapter.k(vungleInterstitialAdapter2).onAdFailedToLoad(vungleInterstitialAdapter2, adError2);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdFailedToPlay(BaseAd baseAd, VungleError vungleError) {
        // Both routes behave the same here: the error is logged and no callback is told, so play
        // failures never reach the j or k callback.
        switch (this.action) {
            case 0:
                AdError adError = VungleMediationAdapter.getAdError(vungleError);
                Log.w(VungleMediationAdapter.TAG, adError.toString());
                return;
            default:
                AdError adError2 = VungleMediationAdapter.getAdError(vungleError);
                Log.w(VungleMediationAdapter.TAG, adError2.toString());
                return;
        }
    }

    /**
     * Impressions are not forwarded on either route; the method reads the code and returns.
     */
    @Override
    public final void onAdImpression(BaseAd baseAd) {
        int action = this.action;
    }

    @Override
    public final void onAdLeftApplication(BaseAd baseAd) {
        // Leaving the app is forwarded as is on each route, subject to the same null check.
        switch (this.action) {
            case 0:
                VungleInterstitialAdapter vungleInterstitialAdapter = this.adapter;
                if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
                    VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdLeftApplication(vungleInterstitialAdapter);
                    return;
                }
                return;
            default:
                VungleInterstitialAdapter vungleInterstitialAdapter2 = this.adapter;
                if (VungleInterstitialAdapter.k(vungleInterstitialAdapter2) != null) {
                    VungleInterstitialAdapter.k(vungleInterstitialAdapter2).onAdLeftApplication(vungleInterstitialAdapter2);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdLoaded(BaseAd baseAd) {
        switch (this.action) {
            case 0:
                VungleInterstitialAdapter vungleInterstitialAdapter = this.adapter;
                // A successful load reaches the route's callback only if that callback is set at
                // this moment; a load that arrives before it exists is not reported.
                if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
                    VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdLoaded(vungleInterstitialAdapter);
                    return;
                }
                return;
            default:
                VungleInterstitialAdapter vungleInterstitialAdapter2 = this.adapter;
                if (VungleInterstitialAdapter.k(vungleInterstitialAdapter2) != null) {
                    VungleInterstitialAdapter.k(vungleInterstitialAdapter2).onAdLoaded(vungleInterstitialAdapter2);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdStart(BaseAd baseAd) {
        // For the k route, the start of play is the event that reports the ad as opened.
        switch (this.action) {
            case 0:
                return;
            default:
                VungleInterstitialAdapter vungleInterstitialAdapter = this.adapter;
                if (VungleInterstitialAdapter.k(vungleInterstitialAdapter) != null) {
                    VungleInterstitialAdapter.k(vungleInterstitialAdapter).onAdOpened(vungleInterstitialAdapter);
                    return;
                }
                return;
        }
    }
}
