package app.ads;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import scar.BannerHolder;
import scar.BannerAdContainer;

/**
 * kind selects the owner: 0 BannerAdWrapper and 3 BannerHolder get every event forwarded, while 1
 * Home1Activity and 2 Home2Activity react only to load failures.
 */
public final class AdEventListener extends AdListener {
    public final int kind;
    public final Object owner;

    public AdEventListener(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    public void onAdClicked() {
        switch (this.kind) {
            case 0: {
                super.onAdClicked();
                ((BannerAdWrapper) this.owner).handler.onAdClicked();
                break;
            }
            case 3: {
                super.onAdClicked();
                ((BannerHolder) this.owner).listener.onAdClicked();
                break;
            }
            // Kinds 1 and 2 land here, as in every event except a load failure, and only call
            // super.
            default: {
                super.onAdClicked();
                break;
            }
        }
    }

    public void onAdClosed() {
        switch (this.kind) {
            case 0: {
                super.onAdClosed();
                ((BannerAdWrapper) this.owner).handler.onAdClosed();
                break;
            }
            case 3: {
                super.onAdClosed();
                ((BannerHolder) this.owner).listener.onAdClosed();
                break;
            }
            default: {
                super.onAdClosed();
                break;
            }
        }
    }

    /**
     * Every kind other than 0, 1 and 2 is treated as having a BannerHolder owner in the default
     * branch, so kind 3 is handled there.
     */
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            case 0: {
                super.onAdFailedToLoad(loadAdError);
                // Undoes the addView done in BannerAdHandler.loadAd so the failed view leaves the
                // layout; skipped if the container or view is null.
                BannerAdWrapper wrapper = (BannerAdWrapper) this.owner;
                BannerAdHandler bannerAdHandler = wrapper.bannerHandler;
                RelativeLayout relativeLayout = bannerAdHandler.container;
                if (relativeLayout != null) {
                    AdView adView = bannerAdHandler.adView;
                    if (adView != null) {
                        relativeLayout.removeView(adView);
                    }
                }
                ScarBannerAdHandler scarBannerAdHandler = wrapper.handler;
                int code = loadAdError.getCode();
                String message = loadAdError.getMessage();
                // Banners pass the error's message, while the full-screen callbacks pass
                // toString().
                scarBannerAdHandler.onAdFailedToLoad(code, message);
                break;
            }
            case 1: {
                // The home screens get no super call; they only rearrange cards.
                Home1Activity home1Activity = (Home1Activity) this.owner;
                MyApplication adsApplication = (MyApplication) home1Activity.getApplication();
                boolean isLoading = home1Activity.adLoader.isLoading();
                // Cards are rearranged only once the loader has stopped loading and the user has
                // no premium.
                if (!isLoading && !adsApplication.hasPremium()) {
                    home1Activity.arrangePrayerCards();
                }
                break;
            }
            case 2: {
                Home2Activity home2Activity = (Home2Activity) this.owner;
                MyApplication adsApplication2 = (MyApplication) home2Activity.getApplication();
                boolean isLoading2 = home2Activity.adLoader.isLoading();
                if (!isLoading2 && !adsApplication2.hasPremium()) {
                    home2Activity.arrangeCards();
                }
                break;
            }
            default: {
                super.onAdFailedToLoad(loadAdError);
                BannerHolder holder = (BannerHolder) this.owner;
                BannerAdContainer bannerAdContainer = holder.container;
                // Same cleanup as kind 0, using the BannerHolder's container.
                RelativeLayout relativeLayout2 = bannerAdContainer.container;
                if (relativeLayout2 != null) {
                    AdView adView2 = bannerAdContainer.adView;
                    if (adView2 != null) {
                        relativeLayout2.removeView(adView2);
                    }
                }
                String message2 = loadAdError.getMessage();
                holder.listener.onAdFailedToLoad(loadAdError.getCode(), message2);
                break;
            }
        }
    }

    public void onAdImpression() {
        switch (this.kind) {
            case 0: {
                super.onAdImpression();
                ((BannerAdWrapper) this.owner).handler.onAdImpression();
                break;
            }
            case 3: {
                super.onAdImpression();
                ((BannerHolder) this.owner).listener.onAdImpression();
                break;
            }
            default: {
                super.onAdImpression();
                break;
            }
        }
    }

    public void onAdLoaded() {
        switch (this.kind) {
            case 0: {
                super.onAdLoaded();
                ((BannerAdWrapper) this.owner).handler.onAdLoaded();
                break;
            }
            case 3: {
                super.onAdLoaded();
                ((BannerHolder) this.owner).listener.onAdLoaded();
                break;
            }
            default: {
                super.onAdLoaded();
                break;
            }
        }
    }

    public void onAdOpened() {
        switch (this.kind) {
            case 0: {
                super.onAdOpened();
                ((BannerAdWrapper) this.owner).handler.onAdOpened();
                break;
            }
            case 3: {
                super.onAdOpened();
                ((BannerHolder) this.owner).listener.onAdOpened();
                break;
            }
            default: {
                super.onAdOpened();
                break;
            }
        }
    }
}
