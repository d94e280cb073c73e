/*
 * Forwards full-screen content events from a Google interstitial or rewarded ad to the handler
 * held by owner, chosen by kind: 0 InterstitialAdHandler, 1 RewardedAdHandler, 2 AdLoadHolder, and
 * any other value RewardHolder. Each override first runs the FullScreenContentCallback default and
 * then calls the matching handler method, with "showed" reported as onAdOpened and "dismissed" as
 * onAdClosed. RewardedLoadCallback attaches an instance to the ad with
 * setFullScreenContentCallback once the ad has loaded, so for that ad these events arrive only
 * after the load.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import scar.AdLoadHolder;
import scar.RewardHolder;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    /**
     * Must match the owner's class; a mismatch throws ClassCastException on the first event.
     */
    public final int kind;
    public final Object owner;

    public FullScreenAdCallback(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    public final void onAdClicked() {
        switch (this.kind) {
            case 0: {
                // In every branch, super runs first, so the library default sees each event before
                // the handler does.
                super.onAdClicked();
                ((InterstitialAdHandler) this.owner).handler.onAdClicked();
                break;
            }
            case 1: {
                super.onAdClicked();
                ((RewardedAdHandler) this.owner).handler.onAdClicked();
                break;
            }
            case 2: {
                super.onAdClicked();
                ((AdLoadHolder) this.owner).handler.onAdClicked();
                break;
            }
            // Any kind other than 0, 1 or 2 is treated as a RewardHolder owner, so an unexpected
            // value fails at the cast and is not ignored.
            default: {
                super.onAdClicked();
                ((RewardHolder) this.owner).handler.onAdClicked();
                break;
            }
        }
    }

    /**
     * A dismissal is reported as onAdClosed; the ad stored in the adapter is not cleared here.
     */
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0: {
                super.onAdDismissedFullScreenContent();
                ((InterstitialAdHandler) this.owner).handler.onAdClosed();
                break;
            }
            case 1: {
                super.onAdDismissedFullScreenContent();
                ((RewardedAdHandler) this.owner).handler.onAdClosed();
                break;
            }
            case 2: {
                super.onAdDismissedFullScreenContent();
                ((AdLoadHolder) this.owner).handler.onAdClosed();
                break;
            }
            default: {
                super.onAdDismissedFullScreenContent();
                ((RewardHolder) this.owner).handler.onAdClosed();
                break;
            }
        }
    }

    /**
     * Show failures pass the AdError code and its full toString text, not only the message.
     */
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.kind) {
            case 0: {
                super.onAdFailedToShowFullScreenContent(adError);
                ScarInterstitialAdHandler scarInterstitialAdHandler = ((InterstitialAdHandler) this.owner).handler;
                int code = adError.getCode();
                String error = adError.toString();
                scarInterstitialAdHandler.onAdFailedToShow(code, error);
                break;
            }
            case 1: {
                super.onAdFailedToShowFullScreenContent(adError);
                ScarRewardedAdHandler scarRewardedAdHandler = ((RewardedAdHandler) this.owner).handler;
                int code = adError.getCode();
                String error = adError.toString();
                scarRewardedAdHandler.onAdFailedToShow(code, error);
                break;
            }
            case 2: {
                super.onAdFailedToShowFullScreenContent(adError);
                int code = adError.getCode();
                String error = adError.toString();
                ((AdLoadHolder) this.owner).handler.onAdFailedToShow(code, error);
                break;
            }
            default: {
                super.onAdFailedToShowFullScreenContent(adError);
                int code = adError.getCode();
                String error = adError.toString();
                ((RewardHolder) this.owner).handler.onAdFailedToShow(code, error);
                break;
            }
        }
    }

    /**
     * Impressions are forwarded under the same name.
     */
    public final void onAdImpression() {
        switch (this.kind) {
            case 0: {
                super.onAdImpression();
                ((InterstitialAdHandler) this.owner).handler.onAdImpression();
                break;
            }
            case 1: {
                super.onAdImpression();
                ((RewardedAdHandler) this.owner).handler.onAdImpression();
                break;
            }
            case 2: {
                super.onAdImpression();
                ((AdLoadHolder) this.owner).handler.onAdImpression();
                break;
            }
            default: {
                super.onAdImpression();
                ((RewardHolder) this.owner).handler.onAdImpression();
                break;
            }
        }
    }

    /**
     * The ad taking over the screen is reported as onAdOpened.
     */
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0: {
                super.onAdShowedFullScreenContent();
                ((InterstitialAdHandler) this.owner).handler.onAdOpened();
                break;
            }
            case 1: {
                super.onAdShowedFullScreenContent();
                ((RewardedAdHandler) this.owner).handler.onAdOpened();
                break;
            }
            case 2: {
                super.onAdShowedFullScreenContent();
                ((AdLoadHolder) this.owner).handler.onAdOpened();
                break;
            }
            default: {
                super.onAdShowedFullScreenContent();
                ((RewardHolder) this.owner).handler.onAdOpened();
                break;
            }
        }
    }
}
