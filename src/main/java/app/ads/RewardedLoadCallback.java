/*
 * Receives the result of RewardedAd.load and forwards it to a RewardedAdHandler (kind 0) or a
 * RewardHolder (any other kind). On failure it passes the error code and text to the owner's
 * handler. On success it tells the handler, attaches the owner's FullScreenAdCallback, stores the
 * ad in the owner's adapter for a later show, and then notifies listener if one is set.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import ads.AdLoadListener;

import scar.RewardHolder;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final int kind;
    public final Object owner;

    public RewardedLoadCallback(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            case 0: {
                super.onAdFailedToLoad(loadAdError);
                ScarRewardedAdHandler scarRewardedAdHandler = ((RewardedAdHandler) this.owner).handler;
                int code = loadAdError.getCode();
                String error = loadAdError.toString();
                scarRewardedAdHandler.onAdFailedToLoad(code, error);
                break;
            }
            default: {
                super.onAdFailedToLoad(loadAdError);
                int code = loadAdError.getCode();
                String error = loadAdError.toString();
                ((RewardHolder) this.owner).handler.onAdFailedToLoad(code, error);
                break;
            }
        }
    }

    public final void onAdLoaded(RewardedAd rewardedAd) {
        switch (this.kind) {
            case 0: {
                super.onAdLoaded(rewardedAd);
                RewardedAdHandler rewardedAdHandler = (RewardedAdHandler) this.owner;
                rewardedAdHandler.handler.onAdLoaded();
                FullScreenAdCallback fullScreenCallback = rewardedAdHandler.fullScreenCallback;
                // The content callback is attached before the ad is stored for showing, so open,
                // click, impression and dismiss events all reach the handler.
                rewardedAd.setFullScreenContentCallback(fullScreenCallback);
                // Storing the ad here is what lets FullScreenAdAdapter.show play it; until then
                // show reports an error.
                rewardedAdHandler.adapter.ad = rewardedAd;
                AdLoadListener adLoadListener = rewardedAdHandler.listener;
                // listener is optional; when it is null the ad is still stored and only this
                // notification is skipped.
                if (adLoadListener != null) {
                    adLoadListener.onAdLoaded();
                    break;
                }
                break;
            }
            default: {
                super.onAdLoaded(rewardedAd);
                RewardHolder rewardHolder = (RewardHolder) this.owner;
                rewardHolder.handler.onAdLoaded();
                rewardedAd.setFullScreenContentCallback(rewardHolder.fullScreenCallback);
                rewardHolder.adapter.ad = rewardedAd;
                AdLoadListener listener = rewardHolder.listener;
                if (listener != null) {
                    listener.onAdLoaded();
                    break;
                }
                break;
            }
        }
    }
}
